/*
 * Wraps each server reply: a code, message, success flag and nullable payload.
 */
package com.valmeren.base.net

data class BaseResponse<T>(
    var code: String,
    var msg: String?,
    var success: Boolean,
    var resultObj: T?
) {
    fun isSuccess(): Boolean = success
}
