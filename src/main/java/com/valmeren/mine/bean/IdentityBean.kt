/*
 * Describes one identity with a string id, an integer level and a display name.
 */
package com.valmeren.mine.bean

data class IdentityBean(
     val identityId: String,
     val identityLevel:Int,
     val identityName:String
)
