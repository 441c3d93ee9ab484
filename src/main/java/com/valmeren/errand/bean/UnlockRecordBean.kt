/*
 * Holds one unlock record with nullable, mutable fields, and a helper that turns the grant code
 * into a display label.
 */
package com.valmeren.errand.bean

data class UnlockRecordBean(
    var code: String?,
    var equipmentName: String?,
    var equipmentApplyId: String?,
    var createTime: String?,
    var grant: String?,
    var name: String?,
    var phone: String?,
    var portrait: String?,
) {
    /**
     * Any grant other than the three listed codes, null included, yields an empty string, never
     * null.
     */
    fun getGrantName(): String {
        return when (grant) {
            "NORMAL" -> "普通用户"
            "RUNNER" -> "社区助理"
            "ADMIN" -> "管理员"
            else -> ""
        }
    }
}
