/*
 * Image payload that adds width and height, defaulting to 0.
 */
package com.belletor.kulaims.bean

open class ImageMsgBean: FileMsgBean() {
    var width: Int? = 0
    var height: Int? = 0
}
