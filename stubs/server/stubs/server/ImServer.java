// Stand-in for the IM server, written from the app's IM client (app/im/ImSocketManager.kt,
// app/chat2/ImsChannelInitializer.java, app/chat2/ImsConnection.java, chat/ImMessageSender.kt).
// A Netty server on one port:
// - WebSocket on /ws?nickname=&avatar=&client=&user=&connect=1&ticket= . The client URL-encodes
//   the whole query once more (ImsChannelInitializer), so it is decoded once before it is split.
//   The ticket must be a CONNECT_TICKET that the API stand-in issued to that user
//   (ApiServer.ticketOwner), else the handshake is answered 401.
//   Each binary frame is one protobuf RequestMessageModel (com/belletor/kulaims/protobuf) whose
//   content is JSON; every request is answered with its own traceId, and messages are relayed to
//   the other member's connections as PUSH (ImStore).
// - HTTP POST /im/api/user with header ticket (an API_CURL_TICKET of body.userId) and body
//   {userId, systemId, userNickname?, userHeadImg?}; answered with the API's envelope.
// - Notices of system sessions (SYSTEM, ORDER, ...): ImServer.notice(api, userId, mark, payload) stores
//   one and pushes it, as the IM's own back end does; unreadNotices reads what the user has left unread.
// - The other side of the users' chats: ImServer.write(api, fromId, ...) is customer service (SERVICE)
//   or a deliverer writing to a user, as their own client would; sends(api, mode) makes the server
//   refuse the users' sends, or take them without an answer (a lost answer), until set back to "answer".
// Everything is kept in memory.
package stubs.server;

import com.belletor.kulaims.protobuf.RequestMessageProtobuf.RequestMessageModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketServerHandshakerFactory;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.DefaultThreadFactory;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ImServer {
    private static final AttributeKey<String> USER = AttributeKey.valueOf("imUser");
    /** The IM stand-in started with each API stand-in, for the static helpers below. */
    private static final Map<ApiServer, ImServer> SERVERS = Collections.synchronizedMap(new WeakHashMap<>());

    private final ApiServer api;
    private final ImStore store;
    private final EventLoopGroup group = new NioEventLoopGroup(2, new DefaultThreadFactory("im-stub", true));
    private final Map<String, Set<Channel>> online = new ConcurrentHashMap<>();
    private Channel server;

    private ImServer(ApiServer api) {
        this.api = api;
        this.store = new ImStore(api);
    }

    /** Starts on 127.0.0.1:port (0 = any free port); tickets are checked with this API stand-in. */
    public static ImServer start(int port, ApiServer api) {
        ImServer s = new ImServer(api);
        s.server = new ServerBootstrap().group(s.group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(1 << 20), s.new Http(),
                                s.new Frames());
                    }
                })
                .bind("127.0.0.1", port).syncUninterruptibly().channel();
        SERVERS.put(api, s);
        return s;
    }

    public int port() { return ((InetSocketAddress) server.localAddress()).getPort(); }

    /** What Constants.ServerConfig.imSocketUrl holds: the client appends "?nickname=...". */
    public String socketUrl() { return "ws://127.0.0.1:" + port() + "/ws"; }

    /** What Constants.ServerConfig.imHttpUrl holds. */
    public String httpUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /**
     * The system (mark SYSTEM, EQUIPMENT, ORDER, POWER, PIAN or URGENT) sends userId a notice whose
     * payload is the JSON of a MessageBean; it is stored and pushed to the user's connections.
     */
    public static void notice(ApiServer api, String userId, String mark, String payload) {
        ImServer s = SERVERS.get(api);
        s.push(userId, s.store.notice(userId, mark, payload));
    }

    /** The account customer service writes from. */
    public static final String SERVICE = ImStore.SERVICE_ID;

    /** fromId (SERVICE, or a deliverer named fromNickname) writes text to userId; it is stored and pushed. */
    public static void write(ApiServer api, String fromId, String fromNickname, String userId, String text) {
        ImServer s = SERVERS.get(api);
        s.push(userId, s.store.write(fromId, fromNickname, userId, text));
    }

    /** How the users' sends are met from now on: "answer", "refuse" or "drop". */
    public static void sends(ApiServer api, String mode) {
        if (!List.of("answer", "refuse", "drop").contains(mode)) throw new IllegalArgumentException("sends " + mode);
        SERVERS.get(api).store.sends = mode;
    }

    /** How many messages of its chat with otherId userId has left unread, as the IM stand-in keeps it. */
    public static int unreadChat(ApiServer api, String userId, String otherId) {
        return SERVERS.get(api).store.unreadChat(userId, otherId);
    }

    private void push(String userId, ImStore.Out out) {
        RequestMessageModel msg = RequestMessageModel.newBuilder().setMagicNum(6832).setVersion("1.0.0")
                .setSerializeType("proto").setTraceId(UUID.randomUUID().toString()).setTraceType(out.traceType())
                .setContent(out.content()).setContentLength(out.content().length()).build();
        for (Channel ch : online.getOrDefault(userId, Set.of()))
            ch.writeAndFlush(new BinaryWebSocketFrame(Unpooled.wrappedBuffer(msg.toByteArray())));
    }

    /** userId's unread count in its system session with this mark, as the IM stand-in keeps it. */
    public static int unreadNotices(ApiServer api, String userId, String mark) {
        return SERVERS.get(api).store.unread(userId, mark);
    }

    public void stop() {
        server.close().syncUninterruptibly();
        group.shutdownGracefully();
    }

    // ---- HTTP: the WebSocket handshake and im/api/user ----

    private final class Http extends SimpleChannelInboundHandler<FullHttpRequest> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest req) {
            URI uri = URI.create(req.uri());
            String path = uri.getRawPath();
            if (path.equals("/ws") && "websocket".equalsIgnoreCase(req.headers().get(HttpHeaderNames.UPGRADE))) {
                handshake(ctx, req, uri.getRawQuery());
            } else if (path.equals("/im/api/user") && req.method().equals(HttpMethod.POST)) {
                reportUser(ctx, req);
            } else {
                answer(ctx, req, HttpResponseStatus.NOT_FOUND, ApiServer.envelope("404", "stand-in has no endpoint " + path, null));
            }
        }

        private void handshake(ChannelHandlerContext ctx, FullHttpRequest req, String rawQuery) {
            Map<String, String> q = query(rawQuery);
            String user = q.get("user"), ticket = q.get("ticket");
            String owner = ticket == null ? null : api.ticketOwner(ticket);
            if (user == null || user.isEmpty() || !user.equals(owner)) {
                System.out.println("[im] refused /ws for user " + user + ": ticket " + (owner == null ? "unknown" : "of " + owner));
                answer(ctx, req, HttpResponseStatus.UNAUTHORIZED, ApiServer.envelope("401", "ticket无效", null));
                return;
            }
            WebSocketServerHandshaker hs = new WebSocketServerHandshakerFactory(
                    "ws://" + req.headers().get(HttpHeaderNames.HOST) + "/ws", null, false, 1 << 20).newHandshaker(req);
            if (hs == null) {
                WebSocketServerHandshakerFactory.sendUnsupportedVersionResponse(ctx.channel());
                return;
            }
            store.login(user, q.get("nickname"), q.get("avatar"), q.get("client"));
            Channel ch = ctx.channel();
            ch.attr(USER).set(user);
            hs.handshake(ch, req).addListener(f -> {
                if (f.isSuccess()) {
                    online.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet()).add(ch);
                    ch.closeFuture().addListener(c -> online.getOrDefault(user, Set.of()).remove(ch));
                    System.out.println("[im] " + user + " connected");
                }
            });
        }

        private void reportUser(ChannelHandlerContext ctx, FullHttpRequest req) {
            Map<String, Object> result;
            try {
                JsonObject body = JsonParser.parseString(req.content().toString(StandardCharsets.UTF_8)).getAsJsonObject();
                String userId = body.has("userId") ? body.get("userId").getAsString() : null;
                String ticket = req.headers().get("ticket");
                if (userId == null || ticket == null || !userId.equals(api.ticketOwner(ticket))) {
                    result = ApiServer.envelope(ApiServer.BAD_REQUEST, "ticket无效", null);
                } else {
                    store.updateUser(userId, body.has("userNickname") ? body.get("userNickname").getAsString() : null,
                            body.has("userHeadImg") ? body.get("userHeadImg").getAsString() : null);
                    result = ApiServer.envelope(ApiServer.OK, "操作成功", null);
                }
            } catch (RuntimeException e) {
                result = ApiServer.envelope(ApiServer.BAD_REQUEST, "请求体不是JSON", null);
            }
            System.out.println("[im] POST /im/api/user -> " + result.get("code"));
            answer(ctx, req, HttpResponseStatus.OK, result);
        }

        private void answer(ChannelHandlerContext ctx, FullHttpRequest req, HttpResponseStatus status, Object body) {
            byte[] bytes = ApiServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status, Unpooled.wrappedBuffer(bytes));
            res.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json;charset=UTF-8");
            HttpUtil.setContentLength(res, bytes.length);
            boolean keepAlive = HttpUtil.isKeepAlive(req) && status == HttpResponseStatus.OK;
            var write = ctx.writeAndFlush(res);
            if (!keepAlive) write.addListener(ChannelFutureListener.CLOSE);
        }
    }

    /** The query decoded once as a whole (the client encoded it so), then split and decoded by pair. */
    static Map<String, String> query(String rawQuery) {
        Map<String, String> q = new HashMap<>();
        if (rawQuery == null) return q;
        for (String pair : URLDecoder.decode(rawQuery, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---- WebSocket frames ----

    private final class Frames extends SimpleChannelInboundHandler<WebSocketFrame> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, WebSocketFrame frame) throws Exception {
            if (frame instanceof PingWebSocketFrame) {
                ctx.writeAndFlush(new PongWebSocketFrame(frame.content().retain()));
            } else if (frame instanceof CloseWebSocketFrame) {
                ctx.writeAndFlush(frame.retain()).addListener(ChannelFutureListener.CLOSE);
            } else if (frame instanceof BinaryWebSocketFrame) {
                String user = ctx.channel().attr(USER).get();
                RequestMessageModel req = RequestMessageModel.parseFrom(ByteBufUtil.getBytes(frame.content()));
                System.out.println("[im] " + user + " traceType " + req.getTraceType());
                for (ImStore.Out out : store.handle(user, req.getTraceId(), req.getTraceType(), req.getContent())) {
                    RequestMessageModel msg = RequestMessageModel.newBuilder()
                            .setMagicNum(req.getMagicNum()).setVersion(req.getVersion())
                            .setSerializeType(req.getSerializeType())
                            .setTraceId(out.traceId() != null ? out.traceId() : UUID.randomUUID().toString())
                            .setTraceType(out.traceType()).setContent(out.content())
                            .setContentLength(out.content().length()).build();
                    Set<Channel> targets = out.toUserId().equals(user) ? Set.of(ctx.channel())
                            : online.getOrDefault(out.toUserId(), Set.of());
                    for (Channel ch : targets)
                        ch.writeAndFlush(new BinaryWebSocketFrame(Unpooled.wrappedBuffer(msg.toByteArray())));
                }
            }
        }
    }
}
