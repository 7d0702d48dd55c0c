/*
 * Declares the Retrofit endpoints. Form-encoded POSTs send their fields as a FormBody, which
 * HttpManager's request interceptor encrypts when the service is built on the encrypting client.
 */
package com.cyverio.housemillion.http.utils

import com.cyverio.housemillion.http.utils.openssl.entity.BaseResult
import com.cyverio.housemillion.mvp.model.branddispalybean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiService {
    //    通过品牌查选购货源
    @FormUrlEncoded
    @POST("Goods.Item.Brand")
    fun searchgoodsitem(@Field("keyword") keyword: String,@Field("page_num") page_num: Int,@Field("page_size") page_size: Int): Observable<BaseResult<Any>>

    @FormUrlEncoded
    @POST("Goods.Item.List")
    fun goodsitemlist(@Field("prov") prov: String,@Field("city") city: String,@Field("page_num") page_num: Int,@Field("page_size") page_size: Int): Observable<BaseResult<List<branddispalybean>>>

    @GET
    fun login(@Url url: String) :  Observable<BaseResult<Any>>
}
