/*
 * Describes one residential area entry with its address, service fee, elevator and equipment
 * count. Every field has a default, so a no-argument instance is usable.
 */
package com.valmeren.errand.bean

import java.io.Serializable

class UptownBean : Serializable {
    var id = ""
    var isCheck = false
    var villageId = ""
    var userId = ""
    var village = ""
    var address = ""
    var detailAddress: String? = ""
    var serviceTime = ""
    var elevator = false
    var equipmentNum: Int? = 0
    var serviceFee: Double = 0.0
    var version: Int? = 1
    var createTime: String? = ""

}
