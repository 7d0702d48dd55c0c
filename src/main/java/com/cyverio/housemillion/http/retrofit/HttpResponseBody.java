package com.cyverio.housemillion.http.retrofit;

/**
 * The reply envelope: code "0" on success, msg, and data, the Base64 of the AES-encrypted JSON
 * (empty or absent when there is nothing to return).
 */
public class HttpResponseBody {
    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
