package com.belletor.kulaims.listener

import com.belletor.kulaims.protobuf.RequestMessageProtobuf

/**
 * Told, on the main thread, whether a message was written to the IM connection.
 */
interface IMSMsgSentStatusListener {
    fun onSendSuccess(msg: RequestMessageProtobuf.RequestMessageModel?)

    fun onSendFailed(msg: RequestMessageProtobuf.RequestMessageModel?, errMsg: String?)
}
