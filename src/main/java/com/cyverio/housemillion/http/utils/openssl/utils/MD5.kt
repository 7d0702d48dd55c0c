/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex characters.
 */
package com.cyverio.housemillion.http.utils.openssl.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5 {
    val instance: MessageDigest = MessageDigest.getInstance("MD5")

    fun md5(text: String):String{
        try {
            val bs = instance.digest(text.toByteArray())
            val buffer = StringBuffer()
            bs.forEach {
                // Masking with 0xFF turns a negative byte such as -1 into 255 (ff); a byte of 10
                // gives a and is padded to 0a.
                var so = Integer.toHexString(it.toInt() and 0xFF)
                if (so.length<2){
                    so = "0$so"
                }
                buffer.append(so)
            }
            return buffer.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }
}
