// Stand-in for the AMap location SDK (com.amap.api.location), written from the app's calls. AMap's
// positioning service can't be had here: startLocation answers, on the main thread, with the fix
// the phone was given (setPhoneFix, which the start's `locate` step calls), or, without one, with
// the error the SDK reports when it finds no position (13). Each start gives one answer: the app
// only asks for one-shot fixes.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** The SDK's error code when neither satellites nor networks give a position. */
    static final int ERROR_NO_POSITION = 13;

    private static volatile AMapLocation phoneFix;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    /** Where the phone is (with its address), or null when it has no fix. */
    public static void setPhoneFix(AMapLocation fix) {
        phoneFix = fix;
    }

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {
    }

    public static void updatePrivacyAgree(Context context, boolean agree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        AMapLocation fix = phoneFix;
        AMapLocation answer = fix == null ? new AMapLocation("") : new AMapLocation(fix);
        if (fix == null) {
            answer.setErrorCode(ERROR_NO_POSITION);
        } else if (option.isNeedAddress()) {
            answer.setProvince(fix.getProvince());
            answer.setCity(fix.getCity());
            answer.setDistrict(fix.getDistrict());
            answer.setAdCode(fix.getAdCode());
            answer.setPoiName(fix.getPoiName());
        }
        AMapLocationListener l = listener;
        if (l != null) {
            handler.post(() -> l.onLocationChanged(answer));
        }
    }

    /** Stops locating: an answer not given yet is not given. */
    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Releases the client: it gives no more answers. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
