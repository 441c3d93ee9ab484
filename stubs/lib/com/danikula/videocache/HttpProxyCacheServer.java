// Stand-in for AndroidVideoCache 2.7.x (com.danikula.videocache), written from the app's calls.
// A small HTTP server on 127.0.0.1: the player asks it for a video instead of the origin. A video
// that is fully cached is served from its file (with byte ranges); otherwise the origin is
// streamed through, and a request from the start is also written to the cache, growing
// <md5(url)><ext>.download until it is complete. Cache listeners hear the progress on the main
// thread. The cache folder keeps at most maxCacheSize bytes and maxCacheFilesCount files, oldest
// used first out.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpProxyCacheServer {

    private static final String PROXY_HOST = "127.0.0.1";
    private static final Pattern RANGE = Pattern.compile("[R,r]ange:[ ]?bytes=(\\d*)-");

    private final File cacheRoot;
    private final long maxCacheSize;
    private final int maxCacheFilesCount;
    private final Map<String, List<CacheListener>> listeners = new ConcurrentHashMap<>();
    private final Set<String> caching = Collections.synchronizedSet(new HashSet<>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService clients = Executors.newCachedThreadPool();
    private ServerSocket serverSocket;
    private int port;

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = builder.cacheRoot;
        maxCacheSize = builder.maxCacheSize;
        maxCacheFilesCount = builder.maxCacheFilesCount;
        cacheRoot.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(PROXY_HOST));
            port = serverSocket.getLocalPort();
            Thread accept = new Thread(this::acceptLoop, "videocache-accept");
            accept.setDaemon(true);
            accept.start();
        } catch (IOException e) {
            serverSocket = null;
        }
    }

    /** A cached file's uri, else the proxy's address for url, else url itself when the proxy is down. */
    public String getProxyUrl(String url) {
        if (isCached(url)) {
            File file = getCacheFile(url);
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        // Only an open socket is checked. The library first pings its own server and falls back to
        // the plain url when the ping fails.
        if (serverSocket == null || serverSocket.isClosed()) {
            return url;
        }
        try {
            return "http://" + PROXY_HOST + ":" + port + "/" + URLEncoder.encode(url, "utf-8");
        } catch (IOException e) {
            return url;
        }
    }

    public boolean isCached(String url) {
        return url != null && getCacheFile(url).exists();
    }

    /** Where url's complete cache file is (it may not exist yet). */
    public File getCacheFile(String url) {
        return new File(cacheRoot, fileName(url));
    }

    public void registerCacheListener(CacheListener cacheListener, String url) {
        if (cacheListener == null || url == null) {
            return;
        }
        List<CacheListener> list = listeners.get(url);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(url, list);
        }
        list.add(cacheListener);
        // Registering here also starts a background download of the whole video into the cache
        // when the video is neither cached nor being cached. The library's registerCacheListener
        // only adds the listener and fetches nothing.
        if (isCached(url)) {
            notifyListeners(url, getCacheFile(url), 100);
        } else if (!caching.contains(url)) {
            // Nobody is playing it yet: fetch it into the cache in the background.
            clients.execute(() -> {
                try {
                    streamFromOrigin(url, 0, null);
                } catch (IOException ignored) {
                    // listeners hear nothing more; the download can be asked for again
                }
            });
        }
    }

    /** The listener hears no more of any url. */
    public void unregisterCacheListener(CacheListener cacheListener) {
        for (List<CacheListener> list : listeners.values()) {
            list.remove(cacheListener);
        }
    }

    // ---- server ----

    private void acceptLoop() {
        while (serverSocket != null && !serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                clients.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            long offset = 0;
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                Matcher m = RANGE.matcher(line);
                if (m.find() && !m.group(1).isEmpty()) {
                    offset = Long.parseLong(m.group(1));
                }
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2 || parts[1].length() < 2) {
                s.getOutputStream().write("HTTP/1.1 400 Bad Request\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String url = URLDecoder.decode(parts[1].substring(1), "utf-8");
            OutputStream out = s.getOutputStream();
            if (isCached(url)) {
                serveFile(getCacheFile(url), url, offset, out);
            } else {
                streamFromOrigin(url, offset, out);
            }
        } catch (IOException ignored) {
            // the player went away
        }
    }

    private void serveFile(File file, String url, long offset, OutputStream out) throws IOException {
        file.setLastModified(System.currentTimeMillis());
        long length = file.length();
        offset = Math.min(offset, length);
        out.write(headers(offset, length, mime(url, null)).getBytes(StandardCharsets.US_ASCII));
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(offset);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        out.flush();
    }

    private static String headers(long offset, long length, String mime) {
        StringBuilder sb = new StringBuilder();
        sb.append(offset > 0 ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        sb.append("Accept-Ranges: bytes\r\n");
        if (length >= 0) {
            sb.append("Content-Length: ").append(length - offset).append("\r\n");
            if (offset > 0) {
                sb.append(String.format(Locale.US, "Content-Range: bytes %d-%d/%d\r\n", offset, length - 1, length));
            }
        }
        if (!TextUtils.isEmpty(mime)) {
            sb.append("Content-Type: ").append(mime).append("\r\n");
        }
        sb.append("\r\n");
        return sb.toString();
    }

    /**
     * Streams url from offset to out (when out is not null). A stream from the start is also
     * written to the cache when no other one is being written.
     */
    private void streamFromOrigin(String url, long offset, OutputStream out) throws IOException {
        // Only a request from byte 0 writes the cache, and a ranged request is passed straight
        // through. The library also serves a ranged request through its cache when the offset is
        // not far past what is already cached.
        boolean cacheIt = offset == 0 && caching.add(url);
        if (out == null && !cacheIt) {
            return;
        }
        File temp = new File(cacheRoot, fileName(url) + ".download");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(15_000);
            connection.setReadTimeout(15_000);
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                if (out != null) {
                    out.write(("HTTP/1.1 " + code + " Error\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                }
                return;
            }
            long total = connection.getContentLength();
            boolean partial = code == 206;
            long fullLength = total >= 0 ? total + (partial ? offset : 0) : -1;
            if (out != null) {
                out.write(headers(partial ? offset : 0, fullLength, mime(url, connection.getContentType()))
                        .getBytes(StandardCharsets.US_ASCII));
            }
            OutputStream file = cacheIt ? new FileOutputStream(temp) : null;
            long written = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (out != null) {
                        try {
                            out.write(buffer, 0, read);
                        } catch (IOException playerGone) {
                            out = null;
                            if (file == null) {
                                return;
                            }
                        }
                    }
                    if (file != null) {
                        file.write(buffer, 0, read);
                        written += read;
                        int percent = total > 0 ? (int) Math.min(99, written * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            notifyListeners(url, temp, percent);
                        }
                    }
                }
            } finally {
                if (file != null) {
                    file.close();
                }
            }
            if (out != null) {
                out.flush();
            }
            if (cacheIt && (total < 0 || written == total)) {
                File done = getCacheFile(url);
                if (temp.renameTo(done)) {
                    done.setLastModified(System.currentTimeMillis());
                    trim();
                    notifyListeners(url, done, 100);
                }
            }
        } finally {
            if (cacheIt) {
                caching.remove(url);
                temp.delete();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void notifyListeners(final String url, final File file, final int percents) {
        final List<CacheListener> list = listeners.get(url);
        if (list == null || list.isEmpty()) {
            return;
        }
        mainHandler.post(() -> {
            for (CacheListener listener : list) {
                listener.onCacheAvailable(file, url, percents);
            }
        });
    }

    /** Drops the least recently used complete files until size and count fit. */
    private synchronized void trim() {
        File[] files = cacheRoot.listFiles(f -> f.isFile() && !f.getName().endsWith(".download"));
        if (files == null) {
            return;
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        list.sort(Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File f : list) {
            size += f.length();
        }
        int count = list.size();
        for (File f : list) {
            if (size <= maxCacheSize && count <= maxCacheFilesCount) {
                break;
            }
            long length = f.length();
            if (f.delete()) {
                size -= length;
                count--;
            }
        }
    }

    private static String mime(String url, String fromOrigin) {
        if (!TextUtils.isEmpty(fromOrigin)) {
            return fromOrigin;
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        String mime = TextUtils.isEmpty(ext) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime != null ? mime : "video/mp4";
    }

    private static String fileName(String url) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        String name = md5(url);
        return TextUtils.isEmpty(ext) || ext.length() > 4 ? name : name + "." + ext;
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {

        private File cacheRoot;
        private long maxCacheSize = 512L * 1024 * 1024;
        private int maxCacheFilesCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            File base = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
            cacheRoot = new File(base, "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        /**
         * trim() keeps both limits together. In the library, setting the file count replaces the
         * size limit, and maxCacheSize replaces a count limit, so only the last of the two calls
         * applies.
         */
        public Builder maxCacheFilesCount(int count) {
            maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
