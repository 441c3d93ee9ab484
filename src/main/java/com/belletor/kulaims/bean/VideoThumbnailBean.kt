/*
 * Open holder for a thumbnail URL and size, with contentType defaulting to image/jpg.
 */
package com.belletor.kulaims.bean

open class VideoThumbnailBean {
    var url: String? = null
    var width = 0
    var height = 0
    var contentType: String? = "image/jpg"
}
