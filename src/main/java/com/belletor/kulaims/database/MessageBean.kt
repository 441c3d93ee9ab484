package com.belletor.kulaims.database

import java.io.Serializable

/**
 * The payload of a system message (system, device, order, ... sessions).
 */
open class MessageBean : Serializable {
    var msgTitle: String? = null
    var msgContent: String? = null
    /** What tapping the message does: one of [MsgMethodType]'s values. */
    var jumpMethod: Int? = null
    /** The web address (LINK), the app route (ROUT) or the HTML body (HTML). */
    var jumpUrl: String? = null
    /** When it was pushed (ms); the stored chat row's time stamp. */
    var pushTime: Long? = null

    enum class MsgMethodType(val value: Int) {
        LINK(1), // 网页
        ROUT(2), // 应用内路由
        HTML(3) // 富文本详情
    }
}
