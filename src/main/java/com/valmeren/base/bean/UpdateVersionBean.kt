/*
 * Serializable result of an update check, made of an inUpdate flag and an optional nested version
 * record.
 */
package com.valmeren.base.bean

import java.io.Serializable

class UpdateVersionBean : Serializable {
    var inUpdate = false
    /**
     * Null by default, so readers must check it before reading its fields.
     */
    var version: VersionDTO? = null

    /**
     * Implements Serializable as well, because a non-null instance stored in the serializable
     * outer class is serialized with it.
     */
    class VersionDTO : Serializable {
        var id = 0
        var createById: String? = null
        var createByName: String? = null
        var createByDate: String? = null
        var lastUpdateBy: String? = null
        var lastUpdateByName: String? = null
        var lastUpdateByDate: String? = null
        var updateType: Int? = null
        var updateTypeName: String? = null
        var packages: String? = null
        var status: Int? = null
        var updateAmount: Int? = null
        var size: Int? = null
        var spareUrl: String? = null
        var resourcesUrl: String? = null
        var publishTime: String? = null
        var version: String? = null
        var describes: String? = null
        /**
         * A non-null Int that defaults to 0, unlike the nullable numeric fields above.
         */
        var versionCode = 0
        var terminalType: Int? = null
        var terminalTypeName: String? = null
    }
}
