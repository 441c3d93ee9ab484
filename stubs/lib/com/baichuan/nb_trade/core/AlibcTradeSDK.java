// Stand-in for the Alibaba Baichuan trade SDK (com.baichuan.nb_trade / com.alibaba.alibcprotocol), written from the app's calls.
// There is no Baichuan service here: initialisation reports "SDK not available" on the main thread.
package com.baichuan.nb_trade.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.baichuan.nb_trade.callback.AlibcTradeInitCallback;

import java.util.Map;

public final class AlibcTradeSDK {

    /** Code sent with the init failure. */
    private static final int SDK_NOT_AVAILABLE = -1;

    private AlibcTradeSDK() {
    }

    public static void asyncInit(Application application, Map<String, Object> params,
                                 final AlibcTradeInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(SDK_NOT_AVAILABLE, "SDK not available");
            }
        });
    }
}
