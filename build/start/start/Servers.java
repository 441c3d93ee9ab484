package start;

import java.io.IOException;

/**
 * Starts the stand-in servers of stubs/ once per test JVM and points the app's address settings
 * (read by com.valmeren.base.config.Constants) at them.
 */
public final class Servers {
    public static stubs.server.ApiServer api;

    private Servers() {
    }

    public static synchronized void start() throws IOException {
        if (api != null) return;
        api = stubs.server.ApiServer.start(0);
        System.setProperty("alllove.baseUrl", api.baseUrl());
    }
}
