package start;

import java.io.IOException;

/**
 * Starts the stand-in servers of stubs/ once per test JVM and points the app's address settings
 * (read by com.valmeren.base.config.Constants) at them; puts the locks of stubs/ near the phone in range.
 */
public final class Servers {
    public static stubs.server.ApiServer api;

    private Servers() {
    }

    public static synchronized void start() throws IOException {
        if (api != null) return;
        api = stubs.server.ApiServer.start(0);
        System.setProperty("alllove.baseUrl", api.baseUrl());
        stubs.server.ImServer im = stubs.server.ImServer.start(0, api);
        System.setProperty("alllove.imSocketUrl", im.socketUrl());
        System.setProperty("alllove.imHttpUrl", im.httpUrl());
        stubs.server.Lock.putInRange();
    }

    /**
     * Logs the user with this phone in (registering it when new), storing the tokens the way the
     * app does after a login; returns the user.
     */
    public static stubs.server.Accounts.User logIn(String phone) {
        stubs.server.Accounts.User user = api.accounts.findOrRegister(phone, "用户" + phone.substring(phone.length() - 4));
        java.util.Map<String, Object> tokens = api.accounts.issueTokens(user);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        com.valmeren.base.util.DataManager.INSTANCE.saveToken(
                gson.fromJson(gson.toJson(tokens), com.valmeren.base.bean.LoginSuccessBean.class));
        return user;
    }
}
