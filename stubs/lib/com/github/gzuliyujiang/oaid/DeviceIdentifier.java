// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), written from the app's calls.
// register() asks for the OAID once at start-up and keeps it for the process, as the real one does.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public final class DeviceIdentifier {

    private static volatile String oaid;
    private static volatile boolean registered;

    private DeviceIdentifier() {
    }

    public static void register(Application application) {
        if (application == null || registered) {
            return;
        }
        registered = true;
        if (!DeviceID.supportedOAID(application)) {
            return;
        }
        DeviceID.getOAID(application, new IGetter() {
            @Override
            public void onOAIDGetComplete(String result) {
                oaid = result;
            }

            @Override
            public void onOAIDGetError(Exception error) {
                oaid = null;
            }
        });
    }
}
