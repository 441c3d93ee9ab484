/*
 * File message payload with name, size, content type and URL.
 */
package com.belletor.kulaims.bean

open class FileMsgBean: BaseMsgBean() {
    var name: String? = null
    var size: Long? = null
    var contentType: String? = null
    var url: String? = null
}
