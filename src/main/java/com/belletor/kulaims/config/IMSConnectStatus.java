package com.belletor.kulaims.config;

/**
 * The states of the IM connection; errCode is the result code reported with them.
 */
public enum IMSConnectStatus {
    Connecting(0),
    Connected(1),
    ChannelActive(2),
    ChannelInactive(3),
    Disconnected(4),
    ConnectFailed(-1);

    private final int errCode;

    IMSConnectStatus(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
