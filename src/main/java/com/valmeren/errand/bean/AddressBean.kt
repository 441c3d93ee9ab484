package com.valmeren.errand.bean

import java.io.Serializable

/**
 * @param addressId 地址id
 * @param code 设备编号
 * @param address 地址
 * @param detailAddress 详细地址
 * @param defaultAddress 是否是默认地址
 * @param equipmentAddress 是否是设备地址
 * @param grant 身份 管理员ADMIN，社区助理RUNNER，普通用户NORMAL
 * @param houseNumber 门牌号
 * @param equipmentName 设备名称
 * @param name 联系人
 * @param phone 联系电话
 * @param serviceTime 服务时间介绍
 * @param village 村
 * @param payWay 支付方式
 */
data class AddressBean(
    var addressId: String?,
    var code: String?,
    var address: String?,
    var detailAddress: String?,
    var defaultAddress: Boolean,
    var equipmentAddress: Boolean,
    var grant: String?,
    var houseNumber: String?,
    var equipmentName: String?,
    var name: String?,
    var phone: String?,
    var serviceTime: String?,
    var village: String?,
    var payWay: Int
) : Serializable {
    /**
     * Maps the grant codes to display labels. A null or unrecognised grant yields an empty string
     * rather than failing.
     */
    fun getGrantName() = when (this.grant) {
        "NORMAL" -> "普通用户"
        "RUNNER" -> "社区助理"
        "ADMIN" -> "管理员"
        else -> ""
    }
}
