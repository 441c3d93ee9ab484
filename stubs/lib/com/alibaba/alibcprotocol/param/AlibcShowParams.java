// Stand-in for the Alibaba Baichuan trade SDK (com.baichuan.nb_trade / com.alibaba.alibcprotocol), written from the app's calls.
// How a page is shown: in which way, in which client app, and the link to come back by.
package com.alibaba.alibcprotocol.param;

public class AlibcShowParams {

    private OpenType openType;
    private String clientType;
    private String backUrl;

    public AlibcShowParams() {
    }

    public OpenType getOpenType() {
        return openType;
    }

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }
}
