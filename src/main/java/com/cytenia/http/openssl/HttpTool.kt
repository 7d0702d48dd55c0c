/*
 * Wraps outgoing business data into a signed, encrypted request envelope and turns an encrypted
 * response back into a typed result. request serializes the data to JSON with fastjson, encrypts
 * it with OpenSSlUtils, then signs the client id, the ciphertext and a random string with an
 * uppercase MD5. response copies code and msg, then decrypts the data string before binding it to
 * T. HttpManager's request and decode interceptors call these two on each encrypted exchange.
 */
package com.cytenia.http.openssl

import com.alibaba.fastjson.JSONObject
import com.cyverio.housemillion.http.utils.openssl.entity.BaseRequest
import com.cyverio.housemillion.http.utils.openssl.entity.BaseResult
import com.cyverio.housemillion.http.utils.openssl.utils.Base64
import com.cyverio.housemillion.http.utils.openssl.utils.MD5
import com.cyverio.housemillion.http.utils.openssl.utils.OpenSSlUtils
import com.cyverio.housemillion.http.utils.openssl.utils.RandomString
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * 加解密工具
 */
object HttpTool {

    /**
     * 封装请求实体
     *
     * @param data 业务数据
     * @return 业务数据实体(BaseRequest)
     */
     fun <T> request(data: T?): BaseRequest {

        val request = BaseRequest()
        request.clientid = "YOUR_CLIENT_ID"

        // A null data leaves request.data null, so the envelope carries only client id, random and
        // sign.
        data?.let {
            val json = JSONObject.toJSONString(it)
            request.data = OpenSSlUtils.encrypt(json)
        }

        // The 16-character random value is part of the signed text, so each call yields a
        // different sign even for equal data.
        request.random = RandomString.getRandom(16)


        // The signed text is a plain concatenation with no separators: client id, then the
        // ciphertext when present, then random.
        val sign = if (request.data == null) {
            "YOUR_CLIENT_ID" +    request.random
        } else {
            "YOUR_CLIENT_ID" +  request.data + request.random
        }

        request.sign = MD5.md5(sign).uppercase()

        return request
    }

    /**
     * 解析响应实体
     *
     * @param result 请求响应
     * @return 数据实体(BaseResult<T>)
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
     inline fun <reified T> response(result: BaseResult<String>): BaseResult<T> {

        val baseResult = BaseResult<T>()
        baseResult.code = result.code
        baseResult.msg = result.msg
        // The data is decrypted, parsed as JSON and re-serialized before fastjson binds it to T. A
        // null data leaves the result's data null, and decrypt or parse errors propagate to the
        // caller.
        result.data?.let { data ->
            val json = JSONObject.parse(OpenSSlUtils.decrypt(data)).toString()
            baseResult.data = JSONObject.parseObject(json, T::class.java)
        }

        return baseResult
    }

    @JvmStatic
    fun main(args: Array<String>) {
        // Decodes a fixed Base64 text and prints it as GBK.
        val html="PHA+5oiR5YWI5pS+5LiA57uE5Zu+54mH6K+V6K+V5pWI5p6cPC9wPjxwPjxpbWcgc3JjPSJodHRwOi8veHhsLnByZWRpY3RmdXR1cmUuY29tL3VwbG9hZC91cGxvYWRfaW1nLzIwMjAwNDE2L2RlNTVlOTQwOWM3ZGJlNWYyNjYyOTgyMDJhNzQxZjViLmpwZyIgYWx0PSJ1bmRlZmluZWQiPjxicj48L3A+PHA+PGJyPjwvcD48cD7nhLblkI7lnKjmnaXkuIDlvKDlkaI8L3A+PHA+PGltZyBzcmM9Imh0dHA6Ly94eGwucHJlZGljdGZ1dHVyZS5jb20vdXBsb2FkL3VwbG9hZF9pbWcvMjAyMDA0MTYvMDYxMGUwYWI5NTcxODVjOTYwNzFmNjFiMGEyZjhjZTIuanBnIiBhbHQ9InVuZGVmaW5lZCI+PGJyPjwvcD48cD48YnI+PC9wPjxwPuWTiOWTiOWTiOWTiOWTiOWTiO+8jOS9oOWwsei3n+S4quWCu+WtkOS8vOeahDwvcD4\\u003d"
        println(String(Base64.decode(html),charset = Charset.forName("gbk")))
    }
}
