package com.belletor.kulaims.listener

/**
 * Told of each change of the IM connection's state.
 */
interface IMSConnectStatusListener {
    fun onConnecting()

    fun onConnected()

    fun onChannelActive()

    fun onChannelInactive()

    fun onDisconnected()

    fun onConnectFailed(errCode: Int, errMsg: String?)
}
