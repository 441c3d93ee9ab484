/*
 * Holds one banner record; every field is nullable, so callers must handle absent values.
 */
package com.valmeren.base.bean

data class BannerBean(
    val createTime: String?,
    val id: Int?,
    val img: String?,
    val imgName: String?,
    val jumpMethod: String?,
    val url: String?,
    val position: Int?,
    val positionMsg: String?,
    val rotationChartId: String?,
    val updateTime: String?,
)
