/*
 * Holds the base URL shared by both Retrofit builders in HttpManager.
 */
package com.cyverio.housemillion.http.utils

import com.cyverio.housemillion.config.Constant

object Content {

    val BASE_URL: String = Constant.BASE_URL

}
