/*
 * Carries an error code string and an optional message, optionally wrapping the causing throwable.
 */
package com.valmeren.base.net

class ApiException : Exception {
    var msg: String? = ""
    var code: String

    constructor(throwable: Throwable, code: String) : super(throwable) {
        this.code = code
    }

    constructor(code: String, msg: String?) {
        this.code = code
        this.msg = msg
    }
}
