package com.belletor.kulaims.database

import java.io.Serializable

/**
 * The payload of a system message (system, device, order, ... sessions).
 */
open class MessageBean : Serializable {
    var msgContent: String? = null
}
