// Stand-in for the Alibaba Baichuan trade SDK (com.baichuan.nb_trade / com.alibaba.alibcprotocol), written from the app's calls.
// openByUrl hands the link to the shop app named by the show parameters when one answers it, and
// tells the callback whether it could.
package com.baichuan.nb_trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.OpenType;

import java.util.Map;

public final class AlibcTrade {

    private static final String TAOBAO_PACKAGE = "com.taobao.taobao";
    private static final int CODE_OPENED = 0;
    private static final int CODE_FAILED = -1;

    private AlibcTrade() {
    }

    /**
     * @param taokeParams the real SDK's AlibcTaokeParams; the app passes none.
     */
    public static void openByUrl(Activity activity, String url, AlibcShowParams showParams, Object taokeParams,
                                 Map<String, String> trackParams, AlibcTradeCallback callback) {
        String error = null;
        if (activity == null || url == null || url.isEmpty()) {
            error = "no activity or url";
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (showParams != null && showParams.getOpenType() == OpenType.Native
                    && "taobao".equals(showParams.getClientType())) {
                intent.setPackage(TAOBAO_PACKAGE);
            }
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                error = "no app to open " + url;
            } else {
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    error = "no app to open " + url;
                }
            }
        }
        if (callback != null) {
            if (error == null) {
                callback.onSuccess(CODE_OPENED, url);
            } else {
                callback.onFailure(CODE_FAILED, error);
            }
        }
    }
}
