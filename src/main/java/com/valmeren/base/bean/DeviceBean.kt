/*
 * Holds one device's details as a Serializable bean whose fields are mostly nullable and mutable,
 * so it can be filled in after construction and passed along whole. Only grant feeds derived
 * output, through getGrantName.
 */
package com.valmeren.base.bean

import java.io.Serializable

class DeviceBean : Serializable {
    //小仓库名称;设备名称
    var equipmentName: String? = null
    //安装详细地址
    var installDetails: String? = null
    var errorMsg: String? = null
    //设备二维码
    var qrCode: String? = null
    //授权人信息
    var grant: String? = null

    //设备编号
    var code: String? = null
    //联系电话
    var phone: String? = null
    //安装小区
    var installVillage: String? = null
    //收费方式(优惠)
    var payWay: Int? = null
    //可绑定的用户数量
    var bindNum: String? = null

    //设备状态
    var equipmentStatus: String? = null
    //当前电量
    var electricity: String? = null
    //设备是否绑定用户
    var bindStatus: Boolean = false
    //代理区域
    var agentArea: String? = null
    //安装地址
    var installAddress: String? = null
    //安装时间
    var createTime: String? = null
    //使用登记门牌号
    var houseNumber: String? = null
    //身份证号
    var identity: String? = null
    //上次使用时间
    var recentUseTime: String? = null
    //是否已激活
    var activeStatus: Boolean? = null

    //激活时间
    var activeTime: String? = null
    //绑定时间
    var bindTime: String? = null
    //激活人ID
    var activeUserId: String? = null
    //绑定人ID
    var bindUserId: String? = null
    //小仓库管理员名称
    var adminName: String? = null

    /**
     * Maps the grant code to a Chinese role label, for example "RUNNER" gives 社区助理. Null or any
     * unlisted code gives an empty string, so callers never receive null.
     */
    fun getGrantName(): String {
        // The when compares with equals, so matching is case-sensitive: "admin" gets the empty
        // label.
        return when (grant) {
            "ADMIN" -> {
                "管理员"
            }
            "RUNNER" -> {
                "社区助理"
            }
            "NORMAL" -> {
                "普通用户"
            }
            else -> {
                ""
            }
        }
    }

}
