package com.cyverio.housemillion.mvp.view.iface;

/**
 * A screen that receives request replies: code "0" with the decrypted data on success, otherwise
 * the server's code with its message.
 */
public interface IBaseView {
    void showResult(String code, String data, String action);
}
