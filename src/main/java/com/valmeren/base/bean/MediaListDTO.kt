/*
 * Describes one media entry; mediaType defaults to 1 and jumpType to 0 until they are set.
 */
package com.valmeren.base.bean

class MediaListDTO {
    /**
     * 媒体名称
     */
    var mediaName: String? = null

    /**
     * 媒体类型
     */
    var mediaType = 1

    /**
     * 媒体Url
     */
    var mediaUrl: String? = null

    /**
     * 跳转类型
     */
    var jumpType = 0

    /**
     * 跳转链接
     */
    var jumpLink: String? = null
}
