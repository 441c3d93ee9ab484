// Stand-in for Aliyun OSS (object storage), written from the app's use of the real OSS SDK
// (belletor/kulaims/utils/IMOSSUploader.kt: STS voucher from the API, then PutObject over HTTPS to
// "https://" + region + regionSuffix). It serves HTTPS on 127.0.0.1 with a certificate made at start
// (keytool), which this JVM - the phone - is made to trust, as a phone trusts the real OSS hosts.
// The SDK refuses an https endpoint that is an IP address, and under Robolectric it takes any name
// that resolves for one (its InetAddresses.isNumericAddress resolves the name), so the host is a
// name that does not resolve, HOST, reached through an HTTP CONNECT proxy of this stand-in
// (https.proxyHost), which joins that name to the HTTPS port and refuses every other host.
// PUT /<key> stores the object when the request is signed with a voucher this server issued
// ("Authorization: OSS <accessKeyId>:<signature>", x-oss-security-token); GET /<key> serves it.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class OssServer {
    private static final String PASS = "ossstand";
    public static final String HOST = "oss.alllove.invalid";
    public final String bucket = "alllove", ossPath = "app";
    /** key -> bytes of the stored objects. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** While set, every upload is refused as unauthorised (403), as OSS refuses an expired voucher. */
    public volatile boolean refusing;
    /** accessKeyId -> securityToken of the vouchers issued. */
    private final Map<String, String> vouchers = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpsServer https;

    private OssServer() throws Exception {
        File ks = File.createTempFile("oss-stand-in", ".p12");
        ks.delete();
        ks.deleteOnExit();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "oss", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + HOST, "-ext", "san=dns:" + HOST, "-storetype", "PKCS12",
                "-keystore", ks.getPath(), "-storepass", PASS, "-keypass", PASS).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) { store.load(in, PASS.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PASS.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "oss-stub"); t.setDaemon(true); return t; }));
        https.createContext("/", ex -> { try { handle(ex); } finally { ex.close(); } });
        https.start();
        trust(ks, store);
        proxy(https.getAddress().getPort());
    }

    /** The CONNECT proxy: "CONNECT HOST:443" is joined to the HTTPS port, anything else refused. */
    private static void proxy(int httpsPort) throws IOException {
        java.net.ServerSocket server = new java.net.ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    java.net.Socket in = server.accept();
                    Thread t = new Thread(() -> tunnel(in, httpsPort), "oss-proxy");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) { return; }
            }
        }, "oss-proxy");
        accept.setDaemon(true);
        accept.start();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
    }

    private static void tunnel(java.net.Socket in, int httpsPort) {
        try (in) {
            java.io.InputStream is = in.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = is.read();
                if (b < 0) return;
                head.append((char) b);
            }
            OutputStream os = in.getOutputStream();
            if (!head.toString().startsWith("CONNECT " + HOST + ":")) {
                os.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes());
                return;
            }
            try (java.net.Socket out = new java.net.Socket("127.0.0.1", httpsPort)) {
                os.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
                os.flush();
                Thread back = new Thread(() -> {
                    try { out.getInputStream().transferTo(os); } catch (IOException ignored) { }
                    try { in.close(); } catch (IOException ignored) { }
                }, "oss-proxy");
                back.setDaemon(true);
                back.start();
                is.transferTo(out.getOutputStream());
            }
        } catch (IOException ignored) { }
    }

    /**
     * The phone trusts this certificate for HOST (trust store and host name check), also where its
     * default TLS context was made before this stand-in started (HttpsURLConnection: Glide's loads).
     */
    private static void trust(File ks, KeyStore store) throws Exception {
        Certificate cert = store.getCertificate("oss");
        System.setProperty("javax.net.ssl.trustStore", ks.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        // the default trust manager is Conscrypt's under Robolectric, which ignores the property
        java.security.Security.setProperty("ssl.TrustManagerFactory.algorithm", "SunX509");
        javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory.getInstance("SunX509");
        tmf.init(store);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        HostnameVerifier before = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> {
            try {
                if (HOST.equals(host) && cert.equals(session.getPeerCertificates()[0])) return true;
            } catch (javax.net.ssl.SSLPeerUnverifiedException e) { return false; }
            return before.verify(host, session);
        });
    }

    private static final Map<ApiServer, OssServer> SERVERS = new ConcurrentHashMap<>();

    /** The OSS stand-in of this API server (started on first use). */
    public static OssServer of(ApiServer s) {
        return SERVERS.computeIfAbsent(s, k -> {
            try { return new OssServer(); } catch (Exception e) { throw new UncheckedIOException(new IOException(e)); }
        });
    }

    public String host() { return HOST + ":443"; }

    /** UpLoadVoucherBean: STS credentials; endpoint "https://" + region + regionSuffix; URL = domain + key. */
    public Map<String, Object> voucher() {
        String id = "STS." + HexFormat.of().formatHex(random.generateSeed(8));
        String token = HexFormat.of().formatHex(random.generateSeed(16));
        vouchers.put(id, token);
        return ApiServer.map("accessKeyId", id, "accessKeySecret", HexFormat.of().formatHex(random.generateSeed(12)),
                "securityToken", token, "bucket", bucket, "region", host(), "regionSuffix", "",
                "domain", "https://" + host() + "/", "ossPath", ossPath,
                "expiration", String.valueOf(System.currentTimeMillis() + 3600_000L));
    }

    private void handle(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = ex.getRequestBody().readAllBytes(), out = new byte[0];
        int status = 200;
        if ("PUT".equals(ex.getRequestMethod())) {
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            String id = auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.lastIndexOf(':')) : "";
            String token = vouchers.get(id);
            if (refusing || token == null || !token.equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                status = 403;
                out = "<Error><Code>InvalidAccessKeyId</Code></Error>".getBytes();
            } else {
                objects.put(key, body);
                try {
                    ex.getResponseHeaders().set("ETag", "\"" + HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(body)) + "\"");
                } catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
            }
        } else if (objects.containsKey(key)) {
            out = objects.get(key);
        } else {
            status = 404;
        }
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(random.nextLong()));
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        System.out.println("[oss] " + ex.getRequestMethod() + " /" + key + " -> " + status);
    }
}
