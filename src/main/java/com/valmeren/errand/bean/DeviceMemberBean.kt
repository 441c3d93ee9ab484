/*
 * Holds one member's device grant; every field except the Int expireDay may be null, and it is
 * Serializable.
 */
package com.valmeren.errand.bean

import java.io.Serializable

data class DeviceMemberBean(
    var equipmentGrantId: String?,
    var expireTime: String?,
    var name: String?,
    var phone: String?,
    var portrait: String?,
    var expireDay: Int
) : Serializable
