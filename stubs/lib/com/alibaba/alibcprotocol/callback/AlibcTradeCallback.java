// Stand-in for the Alibaba Baichuan trade SDK (com.baichuan.nb_trade / com.alibaba.alibcprotocol), written from the app's calls.
package com.alibaba.alibcprotocol.callback;

public interface AlibcTradeCallback {

    void onSuccess(int code, Object data);

    void onFailure(int code, String msg);
}
