/*
 * Builds the OkHttp clients and Retrofit services used for API calls. Both clients share one disk
 * cache and the cache and log interceptors. opsslClient adds requestInterceptor, which encrypts
 * and signs POST form fields through HttpTool.request, and openssldecode, which decrypts the
 * response data through HttpTool.response. retrofit uses the encrypting client, while
 * noopensslHttp builds a service on the plain one.
 */
package com.cyverio.housemillion.http.utils

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.cytenia.http.openssl.HttpTool
import com.cyverio.housemillion.MyApplication
import com.cyverio.housemillion.config.Constant
import com.cyverio.housemillion.http.utils.openssl.entity.BaseResult
import com.cyverio.housemillion.utils.Common
import com.cyverio.housemillion.utils.LOG
import com.cyverio.housemillion.utils.LogUtils
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.fastjson.FastJsonConverterFactory

object HttpManager {
    //连接超时
    private const val CONNECT_TIME_OUT = 30
    //读取超时
    private const val READ_TIME_OUT = 30
    //写入超时
    private const val WRITE_TIME_OUT = 30
    //是否调试Http 或者Retrofit
    private const val isDebug = true
    //okhttp 缓存
    private val cacheFile = File(MyApplication.mContext.externalCacheDir, Constant.OKHTTP_CACHE_DIR)
    /**
     * Created on first access to HttpManager from a path under MyApplication.mContext, so that
     * context must be set before any request is made.
     */
    private val cache = Cache(cacheFile, Constant.MAX_CACHE_SIZE_INBYTES)
    //okhttp 缓存拦截器
    private val cacheInterceptor: Interceptor = Interceptor { chain ->
        var request = chain.request()
        // Offline requests are forced to the cache; OkHttp answers a forced-cache miss with a 504
        // instead of going to the network.
        request = if (!Common.isNetWorkConnected(MyApplication.mContext)) {
            //如果没有网络,则从缓存中读取
            request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
        } else {
            request
        }
        var response = chain.proceed(request)
        // 有网络时 设置缓存超时时间为0
        if (Common.isNetWorkConnected(MyApplication.mContext)) {
            val header = "Cache-Control"
            val maxAge = "public, max-age=" + 0
            response = response.newBuilder()
                .header(header, maxAge)
                .removeHeader("Pragma")

                .build()
        } else {
            // 无网络时，设置超时为4周
            val header = "Cache-Control"
            // 28 days in seconds: 60 × 60 × 24 × 28 = 2,419,200.
            val max_stale = 60 * 60 * 24 * 28
            val maxAge = "public, only-if-cached, max-stale=$max_stale"
            response = response.newBuilder()
                .header(header, maxAge)
                .removeHeader("Pragma")
                .build()
        }
        return@Interceptor response
    }

    //okhttp 日志拦截器
    private val logging = HttpLoggingInterceptor {
        LogUtils.e("okHttp:$it")
    }.setLevel(HttpLoggingInterceptor.Level.BASIC)

    /**
     * 请求重写拦截器：对POST表单参数加密并签名
     */
    private var  requestInterceptor:Interceptor = Interceptor{ chain ->
        //添加统一的加密入参
        val request = chain.request()
        val newBuilder = request.newBuilder()
        // FORCE_NETWORK takes effect only on the paths below that send newBuilder, where it
        // replaces any FORCE_CACHE set by cacheInterceptor; the pass-through paths keep the
        // original request.
        newBuilder.cacheControl(CacheControl.FORCE_NETWORK)
        val oldUrl = request.url()
        newBuilder.url(oldUrl)
        Log.d("请求地址", request.url().toString())
        val response: Response
        if (request.method() == "POST") {
            if (request.body() is FormBody) {
                val oldBody: FormBody = request.body() as FormBody
                val buffer = StringBuffer()
                // Rebuilds the form as JSON object text, with each name and value quoted by
                // fastjson. For example, keyword=abc and page_num=1 become
                // {"keyword":"abc","page_num":"1"}. Every value stays a string, and an empty form
                // gives {}, which is still encrypted.
                buffer.append("{")
                for (i in 0 until oldBody.size()) {
                    buffer.append(JSONObject.toJSONString(oldBody.name(i)) + ":")
                    buffer.append(JSONObject.toJSONString(oldBody.value(i)))
                    if (i != oldBody.size() - 1) {
                        buffer.append(",")
                    }
                }
                buffer.append("}")
                // A form that already has a sign or clientid field is sent as is rather than
                // wrapped a second time.
                if (JSONObject.parseObject(buffer.toString()).get("sign") ==null && JSONObject.parseObject(buffer.toString()).get("clientid") ==null) {
                    Log.e("原始请求：", JSONObject.toJSONString(JSONObject.parseObject(buffer.toString())))

                    val baseRequest = HttpTool.request(JSONObject.parseObject(buffer.toString()))
                    Log.e("封装之后的数据：", JSONObject.toJSONString(baseRequest))
                    //重构请求
                    val bodyBuilder = FormBody.Builder()
                    bodyBuilder.add("clientid", baseRequest.clientid)
                    bodyBuilder.add("data", baseRequest.data)
                    bodyBuilder.add("random", baseRequest.random)
                    bodyBuilder.add("sign", baseRequest.sign)
                    newBuilder.method(request.method(), bodyBuilder.build())
                    response = chain.proceed(newBuilder.build())
                } else {
                    newBuilder.method(request.method(), request.body())
                    response = chain.proceed(newBuilder.build())
                }
            } else {
                if (null != request.body()) {
                    // A non-form POST with an empty body gets an envelope without data, signed
                    // over client id and random. A body of unknown length (-1) does not count as
                    // empty and is sent unchanged.
                    if (request.body()!!.contentLength() == 0L) {
                        val baseRequest = HttpTool.request<Any>(null)
                        Log.e("无参请求封装数据：", JSONObject.toJSONString(baseRequest))
                        //重构请求
                        val bodyBuilder = FormBody.Builder()
                        bodyBuilder.add("clientid", baseRequest.clientid)
                        bodyBuilder.add("random", baseRequest.random)
                        bodyBuilder.add("sign", baseRequest.sign)

                        newBuilder.method(request.method(), bodyBuilder.build())
                        return@Interceptor chain.proceed(newBuilder.build())
                    }
                }
                response = chain.proceed(request)

            }
        } else {
            Log.e("提示", "非post请求不进行加密")
            response = chain.proceed(request)

        }
        return@Interceptor response
    }

    /**
     * 解析数据
     */
    private var openssldecode:Interceptor = Interceptor{ chain ->
        var response = chain.proceed(chain.request())
        val mediaType: MediaType? = response.body()?.contentType()
        // string() consumes the body, so every path below must attach a new body built from the
        // saved text.
        val originData = response.body()?.string()
        try {
            // A null body makes this throw, and the catch then returns the response as it stands.
            Log.e("原始返回数据",originData!!)
            val responseData = JSONObject.parseObject(originData,BaseResult::class.java)
            // A reply without data is passed through as its original text.
            if(responseData.data==null|| "${responseData.data}".isNullOrEmpty()){

                response = response.newBuilder()
                    .body(ResponseBody.create(mediaType, originData))
                    .build()
            }else{
                val pre = BaseResult<String>()
                pre.code=responseData.code
                pre.msg=responseData.msg
                // The data field is converted to its string form. If the server sent a JSON object
                // instead of ciphertext, decryption fails and the catch restores the original
                // body.
                pre.data="${ responseData.data}"

                val decoded =  HttpTool.response<Any>(pre)
                LOG.E("解析的数据",decoded)
                // The body becomes the JSON of a BaseResult whose data holds the decrypted value,
                // so Retrofit's fastjson converter parses plaintext into the declared type.
                val bodystr = JSONObject.toJSONString(decoded)
                response = response.newBuilder()
                    .body(ResponseBody.create(mediaType, bodystr))
                    .build()
            }

        }catch (e : Exception ){
            // Any parse or decrypt failure falls back to the undecrypted original text with the
            // same media type.
            e.printStackTrace()
            if (originData != null) {
                response = response.newBuilder()
                    .body(ResponseBody.create(mediaType, originData))
                    .build()
            }
        }


        return@Interceptor response
    }
    /**
     * Interceptors run on the request in the order they are added. openssldecode, being last, is
     * the first to see the server reply on the way back.
     */
    private val opsslClient = OkHttpClient.Builder()
        //设置超时时间
        .connectTimeout(CONNECT_TIME_OUT.toLong(), TimeUnit.SECONDS)
        .writeTimeout(WRITE_TIME_OUT.toLong(), TimeUnit.SECONDS)
        .readTimeout(READ_TIME_OUT.toLong(), TimeUnit.SECONDS)
        //设置缓存
        .retryOnConnectionFailure(true)
        .cache(cache)
        //设置日志拦截器
        .addInterceptor(cacheInterceptor)
        .addInterceptor(logging)
        .addInterceptor(requestInterceptor)
        .addInterceptor(openssldecode)
        .build()

    /**
     * 不经过解密的网络请求
     *
     */
    fun noopensslHttp(): ApiService {
        // Builds a new Retrofit service on each call. client is declared below, but it is read
        // only when this runs, after the object has been initialized.
        return Retrofit.Builder()
            .addConverterFactory(FastJsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(Content.BASE_URL)
            .client(client)
            .build()
            .create(ApiService::class.java)

    }
    //okhttp
    private val client = OkHttpClient.Builder()
        //设置超时时间
        .connectTimeout(CONNECT_TIME_OUT.toLong(), TimeUnit.SECONDS)
        .writeTimeout(WRITE_TIME_OUT.toLong(), TimeUnit.SECONDS)
        .readTimeout(READ_TIME_OUT.toLong(), TimeUnit.SECONDS)
        //设置缓存
        .retryOnConnectionFailure(true)
        .cache(cache)
        //设置日志拦截器
        .addInterceptor(cacheInterceptor)
        .addInterceptor(logging)

        .build()
    /**
     * A shared service built once with opsslClient, so its POST form fields are encrypted and its
     * responses decrypted.
     */
    var retrofit: ApiService = Retrofit.Builder()
            .addConverterFactory(FastJsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(Content.BASE_URL)
            .client(opsslClient)
            .build()
            .create(ApiService::class.java)

}
