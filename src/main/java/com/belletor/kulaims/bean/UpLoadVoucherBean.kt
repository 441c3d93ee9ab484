/*
 * Mutable holder for upload credentials and storage bucket, path and region values; every field
 * starts null, and arn accepts any type.
 */
package com.belletor.kulaims.bean

class UpLoadVoucherBean {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var arn: Any? = null
    var assumedRoleUserId: String? = null
    var bucket: String? = null
    var domain: String? = null
    var expiration: String? = null
    var ossPath: String? = null
    var region: String? = null
    var regionSuffix: String? = null
    var requestId: String? = null
    var securityToken: String? = null
}
