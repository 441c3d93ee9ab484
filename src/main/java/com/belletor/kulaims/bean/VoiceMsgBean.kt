/*
 * Open FileMsgBean subclass that adds a duration, which stays null until assigned.
 */
package com.belletor.kulaims.bean

open class VoiceMsgBean : FileMsgBean() {
    var duration // 音频时长
            : Long? = null
}
