// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), written from the app's calls.
// The real library reads the OAID from a phone maker's identifier service. This stand-in has no
// such service to talk to, so OAID is unsupported and every request ends in onOAIDGetError.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DeviceID {

    private DeviceID() {
    }

    /**
     * Whether this device has an OAID provider that can be read. None can be read here.
     */
    public static boolean supportedOAID(Context context) {
        return false;
    }

    /**
     * Asks for the OAID; the answer comes to the getter on the main thread, as in the real library.
     */
    public static void getOAID(Context context, final IGetter getter) {
        if (getter == null) {
            return;
        }
        final Exception error = new Exception("OAID unsupported: no OAID provider on this device");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getter.onOAIDGetError(error);
            }
        });
    }
}
