package com.cyverio.housemillion.http.utils

object Content {

    val BASE_URL: String = "https://api.shop.example/"

}
