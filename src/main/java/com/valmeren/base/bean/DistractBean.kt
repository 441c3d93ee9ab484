/*
 * Immutable record whose six fields are all nullable; equality compares every field.
 */
package com.valmeren.base.bean

data class DistractBean(
    val id: Int?,
    val name: String?,
    val parentId: Int?,
    val grade: Int?,
    val province: Any?,
    val city: Any?
)
