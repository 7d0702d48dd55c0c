package com.cyverio.housemillion.http.utils.openssl.entity

import java.io.Serializable

/**
 * clientid;
 * //业务内容
 * data;
 * //随机字符串
 * random;
 * //签名
 * sign;
 */
class BaseRequest:Serializable{
    /**
     * Params.get copies all four fields into the request map and requires each one to be non-null.
     */
    var clientid:String? = null
    var data:String? = null
    var random:String? = null
    var sign:String? = null
}
