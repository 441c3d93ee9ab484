/*
 * Handles the result of an IM message send: a success is ignored, and any failure shows the same
 * fixed toast whatever the error text says.
 */
package com.valmeren.errand.ui.selectUptown

import app.ext.showSimpleToast
import com.belletor.kulaims.listener.IMSMsgSentStatusListener
import com.belletor.kulaims.protobuf.RequestMessageProtobuf

class MessageSentListener : IMSMsgSentStatusListener {
    override fun onSendSuccess(msg: RequestMessageProtobuf.RequestMessageModel?) {
    }

    override fun onSendFailed(msg: RequestMessageProtobuf.RequestMessageModel?, errMsg: String?) {
        showSimpleToast("网络繁忙，请稍后")
    }

}
