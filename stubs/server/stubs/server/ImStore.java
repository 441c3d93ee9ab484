// Stand-in for the IM server, written from the app's IM client: the users, sessions and messages
// kept in memory, and the answer to each request by traceType. The JSON shapes are the ones
// app/chat2/MessageDispatcher.kt reads (com/belletor/kulaims/bean/MsgContentBody.kt), and the
// requests are the ones chat/ImMessageSender.kt builds. Answers of the types whose content the
// dispatcher URL-decodes are URL-encoded; the answers to 9 and 20 are plain JSON. A refused request
// is answered with plain JSON {code, message} (app/message/MessageConverter.java reads the code).
package stubs.server;

import static stubs.server.ApiServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class ImStore {
    /** AppMessage.TraceType values. */
    static final int HEARTBEAT = 0, CONVERSATION = 1, QUERY_CHAT_LIST = 2, SEND_MSG = 3, QUERY_MSG_BY_ID = 4,
            MSG_READ_RECEIPT = 6, PUSH = 7, DEL_CONVERSATION = 8, CREATE_SINGLE_CONVERSATION = 9,
            CS_MSG_READ_RECEIPT = 17, CS_QUERY_MSG_BY_ID = 18, CS_SEND_MSG = 19, CS_CREATE_CONVERSATION = 20,
            CS_QUERY_CHAT = 21;
    /** AppMessage.SessionType values. */
    static final int SINGLE = 1, CUSTOMER_SERVICE = 3, CUSTOM = 4;
    /** AppMessage.MsgContentType.CUSTOM: the payload of a notice. */
    static final int CUSTOM_MSG = 6;
    /** The account that customer-service sessions are held with. */
    static final String SERVICE_ID = "service";
    /** The sender of the notices of system sessions (no nickname: the app shows its own label). */
    static final String SYSTEM_ID = "system";

    static final class User {
        final String userId;
        String nickname, avatar, client;
        User(String userId) { this.userId = userId; }
    }

    static final class Message {
        final int index;
        final String fromId, toId, payload, id = UUID.randomUUID().toString();
        final int type;
        long createTime = System.currentTimeMillis();
        Message(int index, String fromId, String toId, String payload, int type) {
            this.index = index; this.fromId = fromId; this.toId = toId; this.payload = payload; this.type = type;
        }
    }

    static final class Session {
        final String id = UUID.randomUUID().toString().replace("-", "");
        final int type;
        final List<String> members;
        final List<Message> messages = new ArrayList<>();
        final Map<String, Integer> readUpTo = new HashMap<>();
        final Set<String> hiddenFor = new HashSet<>();
        /** systemSessionMark of a system session (SYSTEM, EQUIPMENT, ORDER, POWER, PIAN, URGENT); null for chats. */
        String mark;
        long updateTime = System.currentTimeMillis();
        Session(int type, String a, String b) { this.type = type; this.members = List.of(a, b); }
        String other(String userId) { return members.get(0).equals(userId) ? members.get(1) : members.get(0); }
        int unread(String userId) {
            int read = readUpTo.getOrDefault(userId, 0);
            return (int) messages.stream().filter(m -> m.index > read && !m.fromId.equals(userId)).count();
        }
    }

    /** One frame to send: to a user's connections, with the request's traceId (null = a new one). */
    record Out(String toUserId, String traceId, int traceType, String content) {}

    /** A refused request. */
    static final class Refused extends RuntimeException {
        final int code;
        final Map<String, Object> extra;
        Refused(int code, String message, Map<String, Object> extra) { super(message); this.code = code; this.extra = extra; }
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final ApiServer api;
    /** How sends (3, 19) are met: "answer" (stored and answered), "refuse" (answered 500) or "drop" (no answer). */
    volatile String sends = "answer";

    ImStore(ApiServer api) {
        this.api = api;
        User service = user(SERVICE_ID);
        service.nickname = "在线客服";
    }

    synchronized User user(String userId) { return users.computeIfAbsent(userId, User::new); }

    /** The connecting user's name and picture; an avatar sent as "null" means none. */
    synchronized void login(String userId, String nickname, String avatar, String client) {
        User u = user(userId);
        if (nickname != null && !nickname.isEmpty()) u.nickname = nickname;
        u.avatar = avatar == null || avatar.isEmpty() || avatar.equals("null") ? null : avatar;
        u.client = client;
    }

    /** POST im/api/user: new nickname and avatar, where given. */
    synchronized void updateUser(String userId, String nickname, String avatar) {
        User u = user(userId);
        if (nickname != null && !nickname.isEmpty()) u.nickname = nickname;
        if (avatar != null && !avatar.isEmpty()) u.avatar = avatar;
    }

    /** The frames that answer one request of userId: the answer first, then pushes to others. */
    synchronized List<Out> handle(String userId, String traceId, int traceType, String content) {
        List<Out> out = new ArrayList<>();
        try {
            JsonObject body = parse(content);
            switch (traceType) {
                case HEARTBEAT -> out.add(new Out(userId, traceId, traceType, json(map("text", "pong"))));
                case CONVERSATION -> out.add(encoded(userId, traceId, traceType, conversations(userId, body)));
                case QUERY_CHAT_LIST, CS_QUERY_CHAT -> {
                    Session s = memberSession(userId, str(body, "sessionId"));
                    out.add(encoded(userId, traceId, traceType, s.messages.stream().map(m -> message(s, m)).toList()));
                }
                case QUERY_MSG_BY_ID, CS_QUERY_MSG_BY_ID -> {
                    Session s = memberSession(userId, str(body, "sessionId"));
                    Set<Integer> wanted = indexes(body.get("messageIndexIds"));
                    out.add(encoded(userId, traceId, traceType,
                            s.messages.stream().filter(m -> wanted.contains(m.index)).map(m -> message(s, m)).toList()));
                }
                case SEND_MSG, CS_SEND_MSG -> {
                    if (sends.equals("refuse")) throw new Refused(500, "服务繁忙", map("sessionId", str(body, "toSessionId"), "messageIndex", 0));
                    if (sends.equals("answer")) send(userId, traceId, traceType, body, out);
                }
                case MSG_READ_RECEIPT, CS_MSG_READ_RECEIPT -> {
                    Session s = memberSession(userId, str(body, "sessionId"));
                    s.readUpTo.put(userId, s.messages.size());
                    out.add(encoded(userId, traceId, traceType, map("sessionId", s.id)));
                }
                case DEL_CONVERSATION -> {
                    Session s = memberSession(userId, str(body, "sessionId"));
                    s.hiddenFor.add(userId);
                    out.add(encoded(userId, traceId, traceType, map("sessionId", s.id)));
                }
                case CREATE_SINGLE_CONVERSATION -> out.add(new Out(userId, traceId, traceType, json(createSingle(userId, body))));
                case CS_CREATE_CONVERSATION -> {
                    Session s = find(CUSTOMER_SERVICE, userId, SERVICE_ID);
                    s.hiddenFor.remove(userId);
                    out.add(new Out(userId, traceId, traceType, json(session(userId, s))));
                }
                default -> throw new Refused(400, "不支持的traceType " + traceType, null);
            }
        } catch (Refused r) {
            Map<String, Object> m = map("code", r.code, "message", r.getMessage());
            if (r.extra != null) m.putAll(r.extra);
            out.clear();
            out.add(new Out(userId, traceId, traceType, json(m)));
        }
        return out;
    }

    /** MsgContentBody {sessionVOS, totalUnreadCount}: the user's visible sessions, newest first. */
    private Map<String, Object> conversations(String userId, JsonObject body) {
        int size = body.has("size") ? body.get("size").getAsInt() : 100;
        List<Session> mine = sessions.values().stream()
                .filter(s -> s.members.contains(userId) && !s.hiddenFor.contains(userId))
                .sorted(Comparator.comparingLong((Session s) -> s.updateTime).reversed())
                .limit(size).toList();
        int unread = mine.stream().mapToInt(s -> s.unread(userId)).sum();
        return map("sessionVOS", mine.stream().map(s -> session(userId, s)).toList(), "totalUnreadCount", unread);
    }

    private void send(String userId, String traceId, int traceType, JsonObject body, List<Out> out) {
        String sessionId = str(body, "toSessionId");
        Session s = sessions.get(sessionId);
        if (s == null || !s.members.contains(userId))
            throw new Refused(404, "会话不存在", map("sessionId", sessionId, "messageIndex", 0));
        int type = body.has("type") && !body.get("type").isJsonNull() ? body.get("type").getAsInt() : 1;
        Message m = post(s, userId, str(body, "payload"), type);
        out.add(encoded(userId, traceId, traceType, message(s, m)));
        out.add(pushed(s, m));
    }

    /** A message of fromId stored in s, later than the one before it; its writer has read the session up to it. */
    private static Message post(Session s, String fromId, String payload, int type) {
        Message m = new Message(s.messages.size() + 1, fromId, s.other(fromId), payload, type);
        if (!s.messages.isEmpty()) m.createTime = Math.max(m.createTime, s.messages.get(s.messages.size() - 1).createTime + 1);
        s.messages.add(m);
        s.readUpTo.put(fromId, m.index);
        s.updateTime = m.createTime;
        s.hiddenFor.clear();
        return m;
    }

    /** The PUSH of m to the other member. */
    private Out pushed(Session s, Message m) {
        Map<String, Object> push = message(s, m);
        push.put("session", map("id", s.id, "type", s.type, "systemSessionMark", null));
        return encoded(m.toId, null, PUSH, push);
    }

    /**
     * The other side (customer service, or a deliverer in a single chat) writes a text to userId, in
     * their session (made when there is none), as its own client sends it; answers the PUSH to userId.
     */
    synchronized Out write(String fromId, String fromNickname, String userId, String text) {
        if (user(fromId).nickname == null) user(fromId).nickname = fromNickname;
        Session s = find(fromId.equals(SERVICE_ID) ? CUSTOMER_SERVICE : SINGLE, userId, fromId);
        String encoded = URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
        return pushed(s, post(s, fromId, json(map("text", encoded)), 1));
    }

    /** How many of the messages in the chat of userId with otherId userId has not read. */
    synchronized int unreadChat(String userId, String otherId) {
        for (Session s : sessions.values())
            if (s.mark == null && s.members.contains(userId) && s.members.contains(otherId)) return s.unread(userId);
        return 0;
    }

    /** A notice of the user's system session with this mark (made when there is none): stored, and pushed. */
    synchronized Out notice(String userId, String mark, String payload) {
        Session s = null;
        for (Session x : sessions.values()) if (mark.equals(x.mark) && x.members.contains(userId)) s = x;
        if (s == null) {
            s = new Session(CUSTOM, SYSTEM_ID, userId);
            s.mark = mark;
            sessions.put(s.id, s);
        }
        Message m = new Message(s.messages.size() + 1, SYSTEM_ID, userId, payload, CUSTOM_MSG);
        s.messages.add(m);
        s.updateTime = m.createTime;
        s.hiddenFor.clear();
        Map<String, Object> push = message(s, m);
        push.put("session", map("id", s.id, "type", s.type, "systemSessionMark", mark));
        return encoded(userId, null, PUSH, push);
    }

    /** The user's unread count in the system session with this mark (0 when there is none). */
    synchronized int unread(String userId, String mark) {
        for (Session s : sessions.values()) if (mark.equals(s.mark) && s.members.contains(userId)) return s.unread(userId);
        return 0;
    }

    /** {toId, toHeadImage, toNickname, ticket, sessionType}; the ticket is a CREATE_SINGLE_SESSION_TICKET of userId. */
    private Map<String, Object> createSingle(String userId, JsonObject body) {
        String ticket = str(body, "ticket");
        if (ticket == null || !userId.equals(api.ticketOwner(ticket))) throw new Refused(401, "ticket无效", null);
        String toId = str(body, "toId");
        if (toId == null || toId.isEmpty() || toId.equals("null") || toId.equals(userId))
            throw new Refused(400, "缺少对方的用户", null);
        User to = user(toId);
        if (to.nickname == null) to.nickname = str(body, "toNickname");
        if (to.avatar == null) to.avatar = str(body, "toHeadImage");
        int type = body.has("sessionType") ? body.get("sessionType").getAsInt() : SINGLE;
        Session s = find(type, userId, toId);
        s.hiddenFor.remove(userId);
        return map("id", s.id, "sessionId", s.id, "toId", to.userId, "toNickname", to.nickname,
                "toHeadImage", to.avatar, "type", s.type);
    }

    /** The session of this type between a and b, made when there is none. */
    private Session find(int type, String a, String b) {
        for (Session s : sessions.values())
            if (s.type == type && s.members.contains(a) && s.members.contains(b)) return s;
        Session s = new Session(type, a, b);
        sessions.put(s.id, s);
        return s;
    }

    private Session memberSession(String userId, String sessionId) {
        Session s = sessionId == null ? null : sessions.get(sessionId);
        if (s == null || !s.members.contains(userId)) throw new Refused(404, "会话不存在", null);
        return s;
    }

    /** SessionBean as the user sees it: from* is the other member. */
    private Map<String, Object> session(String userId, Session s) {
        User other = user(s.other(userId));
        Message last = s.messages.isEmpty() ? null : s.messages.get(s.messages.size() - 1);
        return map("id", s.id, "sessionId", s.id, "fromId", other.userId, "fromNickname", other.nickname,
                "fromAvatar", other.avatar, "type", s.type, "updateTimeStamp", s.updateTime,
                "unreadCount", s.unread(userId), "systemSessionMark", s.mark,
                "lastMessage", last == null ? null : map("id", last.id, "fromId", last.fromId, "sessionId", s.id,
                        "createTimeStamp", last.createTime, "messageIndex", last.index, "payload", last.payload,
                        "type", last.type));
    }

    /** MsgContentBody of one message. */
    private Map<String, Object> message(Session s, Message m) {
        User from = user(m.fromId);
        return map("id", m.id, "sessionId", s.id, "sessionMessageId", m.id, "messageIndex", m.index,
                "fromId", m.fromId, "fromNickname", from.nickname, "fromHeadImg", from.avatar, "toId", m.toId,
                "payload", m.payload, "type", m.type, "createTimeStamp", m.createTime);
    }

    private static Set<Integer> indexes(JsonElement e) {
        Set<Integer> out = new HashSet<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsInt());
        else for (String x : e.getAsString().split(",")) if (!x.isBlank()) out.add(Integer.parseInt(x.trim()));
        return out;
    }

    private static Out encoded(String to, String traceId, int traceType, Object body) {
        // The app's EncodeUtils.urlDecode keeps '+' as it is, so a space goes as %20.
        return new Out(to, traceId, traceType, URLEncoder.encode(json(body), StandardCharsets.UTF_8).replace("+", "%20"));
    }

    private static String json(Object o) { return ApiServer.GSON.toJson(o); }

    private static JsonObject parse(String content) {
        try {
            JsonElement e = content == null || content.isBlank() ? null : JsonParser.parseString(content);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Refused(400, "content不是JSON", null);
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
