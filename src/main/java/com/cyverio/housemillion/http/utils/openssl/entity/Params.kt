/*
 * Collects key-value pairs through chained add calls; get passes them to HttpTool.request, clears
 * them for reuse, and copies the clientid, data, random and sign fields of the result into a
 * string map.
 */
package com.cyverio.housemillion.http.utils.openssl.entity

import com.cytenia.http.openssl.HttpTool
import java.util.HashMap

class Params {
    private val params=HashMap<String,Any>()
    fun <T>add(key:String,t:T):Params{
        (params as MutableMap<String,T>)[key]=t
        return this
    }
    fun get():Map<String,String>{
        val request = HttpTool.request(params)
        params.clear()
        val m= HashMap<String,String>()
        m["clientid"]=request.clientid!!
        m["data"]=request.data!!
        m["random"]=request.random!!
        m["sign"]=request.sign!!
        return m
    }


}
