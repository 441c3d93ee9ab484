// Stand-in for the app's HTTP API server, written from the app's Retrofit interfaces and callers
// (com.valmeren.base.net.BaseApi, login.net.LoginApi, errand.net.ErrandApi, mine.net.MineApi).
// Data lives in memory. Every answer is the envelope of com/valmeren/base/net/BaseResponse.kt:
// {code, msg, success, resultObj}, HTTP 200, code "100200" on success. Paths are relative to the
// app's Constants.ServerConfig.baseUrl (Retrofit paths have no leading slash, and TokenInterceptor
// refreshes at baseUrl + "login/login/user"), so baseUrl() is "http://127.0.0.1:<port>/".
//
// To add endpoints: write a class with a static register(ApiServer s) that calls
// s.route(method, path, needsLogin, call -> resultObj) once per endpoint (see LoginRoutes), and add
// it to start(). A handler returns the resultObj (maps, lists, strings...) or throws Fail.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    /** Codes the app knows: success, access token expired (app refreshes), session invalid (app logs out). */
    public static final String OK = "100200", TOKEN_EXPIRED = "100424", TOKEN_INVALID = "500432";
    /** Codes of this stand-in for refused requests (the app only shows msg for them). */
    public static final String BAD_REQUEST = "100400", FAILED = "100500";
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: returns the resultObj, or throws Fail for a business error. */
    @FunctionalInterface
    public interface Handler { Object handle(Call call) throws Exception; }

    /** A refused request: answered with HTTP 200 and {code, msg, success:false, resultObj:null}. */
    public static final class Fail extends RuntimeException {
        public final String code;
        public Fail(String code, String msg) { super(msg); this.code = code; }
    }

    /** A handler result sent as is instead of inside the envelope (pages, images). */
    public record Raw(String contentType, byte[] bytes) {}

    private record Route(String method, String[] segments, boolean auth, Handler handler) {}

    private final Map<String, Route> exact = new ConcurrentHashMap<>();
    private final List<Route> templated = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "api-stub"); t.setDaemon(true); return t; });
    /** Users, tokens, SMS codes and IM tickets; shared by all route classes. */
    public final Accounts accounts = new Accounts();
    /** "METHOD /path" of each request answered, in order (for tests). */
    public final List<String> calls = java.util.Collections.synchronizedList(new ArrayList<>());
    /** The address, query included, of each request answered, in order (for tests). */
    public final List<String> uris = java.util.Collections.synchronizedList(new ArrayList<>());
    /** The version checkVersion offers (a VersionDTO map), null = "no newer version". */
    volatile Map<String, Object> versionOffer;

    private ApiServer(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.setExecutor(pool);
        http.createContext("/", ex -> { try { dispatch(ex); } finally { ex.close(); } });
    }

    public static ApiServer start(int port) { return start("127.0.0.1", port); }

    public static ApiServer start(String host, int port) {
        try {
            ApiServer s = new ApiServer(host, port);
            LoginRoutes.register(s);
            StartupRoutes.register(s);
            DeviceRoutes.register(s);
            CityRoutes.register(s);
            MineAccountRoutes.register(s);
            ErrandHelpRoutes.register(s);
            ErrandCommunityRoutes.register(s);
            MineMoreRoutes.register(s);
            MineOrderRoutes.register(s);
            ErrandOrderRoutes.register(s);
            HomePageRoutes.register(s);
            s.http.start();
            return s;
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer s = start(args.length > 1 ? args[1] : "127.0.0.1", port);
        System.out.println("API stand-in listening at " + s.baseUrl());
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    // ---- test hooks ----

    /** Makes every access token issued so far expired: the next call with one answers "100424". */
    public void expireAccessTokens() { accounts.expireAccessTokens(); }

    /** Makes every refresh token issued so far expired: the app's next refresh is refused ("500432"). */
    public void expireRefreshTokens() { accounts.expireRefreshTokens(); }

    /** The last SMS code printed for this phone (by any server in this JVM), or null. */
    public static String lastSmsCode(String phone) { return Accounts.lastSmsCode(phone); }

    /** Lets checkVersion offer this version to any app whose versionCode is lower. */
    public void offerVersion(String versionName, int versionCode, String url, String description, boolean force) {
        versionOffer = StartupRoutes.versionDto(versionName, versionCode, url, description, force);
    }

    /** Back to answering "no newer version". */
    public void withdrawVersion() { versionOffer = null; }

    /** Registers a user with this phone (and login password, may be null); returns its userId. */
    public String addUser(String phone, String password) {
        Accounts.User u = accounts.findOrRegister(phone, null);
        u.password = password;
        return u.userId;
    }

    /** For the IM stand-in: the userId a ticket from GET user/ticket was issued to, or null. */
    public String ticketOwner(String ticket) { return accounts.ticketOwner(ticket); }

    // ---- routing ----

    /** Registers one endpoint. path as in the Retrofit annotation, e.g. "user/address/{addressId}". */
    public void route(String method, String path, boolean needsLogin, Handler handler) {
        String p = strip(path);
        Route r = new Route(method.toUpperCase(Locale.ROOT), p.split("/"), needsLogin, handler);
        if (p.contains("{")) templated.add(r); else exact.put(r.method + " " + p, r);
    }

    private static String strip(String path) { return path.replaceAll("^/+|/+$", ""); }

    private Route find(String method, String path, Map<String, String> pathParams) {
        Route r = exact.get(method + " " + path);
        if (r != null) return r;
        String[] segs = path.split("/");
        for (Route t : templated) {
            if (!t.method.equals(method) || t.segments.length != segs.length) continue;
            Map<String, String> found = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < segs.length && match; i++) {
                String want = t.segments[i];
                if (want.startsWith("{") && want.endsWith("}")) found.put(want.substring(1, want.length() - 1), segs[i]);
                else match = want.equals(segs[i]);
            }
            if (match) { pathParams.putAll(found); return t; }
        }
        return null;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = strip(ex.getRequestURI().getPath());
        int status = 200;
        Map<String, Object> answer;
        Object raw = null;
        try {
            Call call = new Call(this, ex, method, path);
            Route r = find(method, path, call.pathParams);
            if (r == null) {
                boolean other = exact.keySet().stream().anyMatch(k -> k.endsWith(" " + path));
                status = other ? 405 : 404;
                answer = envelope(String.valueOf(status), "stand-in has no endpoint " + method + " /" + path, null);
            } else {
                if (r.auth) call.user = accounts.authenticate(call.header("Authorization"));
                Object result = r.handler.handle(call);
                if (result instanceof Raw) raw = result;
                answer = envelope(OK, "操作成功", result);
            }
        } catch (Fail f) {
            answer = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = envelope("500", String.valueOf(e), null);
        }
        byte[] out = raw instanceof Raw r ? r.bytes : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", raw instanceof Raw r ? r.contentType : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        System.out.println("[api] " + method + " /" + path + " -> " + (raw != null ? status : answer.get("code")));
        calls.add(method + " /" + path);
        uris.add(ex.getRequestURI().toString());
    }

    public static Map<String, Object> envelope(String code, String msg, Object resultObj) {
        return map("code", code, "msg", msg, "success", OK.equals(code), "resultObj", resultObj);
    }

    /** An ordered map from key/value pairs: map("a", 1, "b", null). */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** PageListBean: {total, size, current (string), pages (string), records}; current counts from 1. */
    public static Map<String, Object> page(List<?> all, int current, int size) {
        int from = Math.max(0, (current - 1) * size), to = Math.min(all.size(), from + size);
        List<Object> records = from < to ? new ArrayList<>(all.subList(from, to)) : new ArrayList<>();
        int pages = size <= 0 ? 0 : (all.size() + size - 1) / size;
        return map("total", all.size(), "size", size, "current", String.valueOf(current),
                "pages", String.valueOf(pages), "records", records);
    }

    /** One request: query, JSON or form body, path parameters, headers and (on login-only routes) the user. */
    public static final class Call {
        public final ApiServer server;
        public final String method, path;
        public final Map<String, String> query = new LinkedHashMap<>(), form = new LinkedHashMap<>(), pathParams = new HashMap<>();
        public final JsonObject body;
        /** The logged-in user; set on routes registered with needsLogin. */
        public Accounts.User user;
        private final HttpExchange ex;

        Call(ApiServer server, HttpExchange ex, String method, String path) throws IOException {
            this.server = server; this.ex = ex; this.method = method; this.path = path;
            pairs(ex.getRequestURI().getRawQuery(), query);
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject b = new JsonObject();
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) pairs(text, form);
            else if (!text.isEmpty()) {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) b = e.getAsJsonObject();
                } catch (RuntimeException e) { throw new Fail(BAD_REQUEST, "请求体不是JSON"); }
            }
            body = b;
        }

        /** Adds the name=value pairs of a query string or form body to into. */
        private static void pairs(String raw, Map<String, String> into) {
            if (raw != null) for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

        public String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        /** A parameter from the JSON or form body, else the query, else the path; null when absent or JSON null. */
        public String str(String name) {
            JsonElement e = body.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            if (form.containsKey(name)) return form.get(name);
            if (query.containsKey(name)) return query.get(name);
            return pathParams.get(name);
        }

        /** Like str, but a missing or blank value is refused with BAD_REQUEST. */
        public String need(String name) {
            String v = str(name);
            if (v == null || v.isBlank()) throw new Fail(BAD_REQUEST, "缺少参数" + name);
            return v.trim();
        }

        public Integer integer(String name) {
            String v = str(name);
            try { return v == null ? null : (int) Double.parseDouble(v.trim()); }
            catch (NumberFormatException e) { throw new Fail(BAD_REQUEST, "参数" + name + "不是数字"); }
        }

        /** The user when a valid access token came with the request, else null (never fails). */
        public Accounts.User optionalUser() {
            if (user != null) return user;
            try { return server.accounts.authenticate(header("Authorization")); } catch (Fail f) { return null; }
        }
    }
}
