/*
 * Data class of five nullable token fields, and equality compares all five.
 */
package com.valmeren.base.bean

data class LoginSuccessBean(
    var accessToken: String?,
    var refreshToken: String?,
    var expires: String?,
    var scope: String?,
    var tokenType: String?
)
