/*
 * Generic reply wrapper; isSuccess reads only the success flag, never code.
 */
package com.belletor.kulaims.bean

data class BaseResponse<T>(

    var code: String,
    var msg: String?,
    var success: Boolean,
    var resultObj: T?
) {
    fun isSuccess(): Boolean {
        return success
    }
}
