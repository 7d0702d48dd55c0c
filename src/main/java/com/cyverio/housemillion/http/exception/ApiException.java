package com.cyverio.housemillion.http.exception;

import java.io.IOException;

/**
 * A failed request: the server's code and message, or code "-1" with a message for a network or
 * reply error. For codes 5012 and 5013 msg holds the reply's decrypted data instead.
 */
public class ApiException extends Exception {

    private final String code;
    private final String msg;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public ApiException(Throwable cause) {
        this("-1", cause instanceof IOException ? "网络连接失败，请检查网络" : "数据解析失败");
        initCause(cause);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
