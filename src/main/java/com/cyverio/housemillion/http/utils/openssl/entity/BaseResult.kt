package com.cyverio.housemillion.http.utils.openssl.entity

import java.io.Serializable

/**
 * The reply envelope of the Kotlin requests: code 0 on success, msg, and data (the encrypted text,
 * or what HttpTool.response decrypted from it).
 */
class BaseResult<T> : Serializable {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
