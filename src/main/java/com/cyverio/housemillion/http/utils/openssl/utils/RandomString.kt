/*
 * Builds a string of the requested length from digits and ASCII letters of both cases, each picked
 * uniformly at random; main prints a 10-character example.
 */
package com.cyverio.housemillion.http.utils.openssl.utils

import java.util.Random

object RandomString {

    private val str = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"

    fun getRandom(length: Int): String {
        val random = Random()
        val sb = StringBuffer()
        // A length of zero or less yields an empty string.
        if (length > 0) {
            for (i in 0..length - 1) {
                val number = random.nextInt(str.length)
                sb.append(str[number])
            }
        }
        return sb.toString()
    }


    @JvmStatic
    fun main(args: Array<String>) {
        val randomNum = getRandom(10)
        println(randomNum)
    }

}
