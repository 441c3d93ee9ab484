/*
 * Holds a choice of express transfer points: a shared service time plus a list of points, each
 * carrying its own address, service time, picture and flags.
 */
package com.valmeren.errand.bean

import java.io.Serializable

data class SelectExpressPointBean(
    val serviceTime: String?,
    val transferPoints: List<TransferPoint>
) {
    /**
     * Serializable, unlike the outer class; codes is its only var field and defaults to a new
     * empty mutable list for each instance.
     */
    data class TransferPoint(
        val id: String?,
        val transferId: String?,
        val userId: String?,
        val transferName: String?,
        val type: Int?,
        val address: String?,
        val villages: String?,
        val villageList: Any?,
        val detailAddress: String?,
        val serviceTime: String?,
        val pictureUrl: String?,
        val version: Int?,
        val dltFlg: Boolean?,
        val createTime: String?,
        var codes:MutableList<String> = mutableListOf()
    ) : Serializable
}
