// Stand-in for alibcextend TopAuth (com.randy.alibcextend.auth), written from the app's calls.
// There is no Taobao sign-in here: the request ends in onError("-1", "SDK not available") on the main thread.
package com.randy.alibcextend.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class TopAuth {

    private TopAuth() {
    }

    public static void showAuthDialog(Activity activity, int iconResId, String appName, String appKey,
                                      final AuthCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError("-1", "SDK not available");
            }
        });
    }
}
