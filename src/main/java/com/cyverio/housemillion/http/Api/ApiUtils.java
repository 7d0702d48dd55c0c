package com.cyverio.housemillion.http.Api;

import com.cyverio.housemillion.config.Constant;
import com.cyverio.housemillion.http.retrofit.HttpResponseBody;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The backend's requests, on Constant.BASE_URL: each API method name is a path relative to it.
 */
public class ApiUtils {

    private static UserApi userApi;

    public static UserApi getUserApi() {
        if (userApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(Constant.CONNECT_TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(Constant.READ_TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(Constant.WRITE_TIME_OUT, TimeUnit.SECONDS)
                    .build();
            userApi = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .client(client)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(UserApi.class);
        }
        return userApi;
    }

    public interface UserApi {

        /**
         * The signed, encrypted form fields (data, clientid, random, version, sign) to the API
         * method url.
         */
        @FormUrlEncoded
        @POST
        Observable<HttpResponseBody> postRequest(@Url String url, @FieldMap Map<String, String> fields);

        @POST
        Observable<HttpResponseBody> postRequest(@Url String url, @Body RequestBody body);

        /**
         * The SMS code request, on its own fixed path.
         */
        @FormUrlEncoded
        @POST(Constant.GET_VERIFYCODE)
        Observable<HttpResponseBody> postRequest_Verifycode(@FieldMap Map<String, String> fields);

        /**
         * Multipart upload: the signed fields as parts, the files as "FILES" parts.
         */
        @Multipart
        @POST
        Observable<ResponseBody> uploadFile(@Url String action, @PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> parts);

        /**
         * A file from an absolute URL or a path on the backend, streamed as it arrives.
         */
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url);
    }
}
