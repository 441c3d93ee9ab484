/*
 * Adds a video duration, width and height to FileMsgBean, each defaulting to zero.
 */
package com.belletor.kulaims.bean

class VideoMsgBean : FileMsgBean() {
    var duration: Long = 0
    var width = 0
    var height = 0
}
