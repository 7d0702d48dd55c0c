package com.cyverio.housemillion.http.observer;

import com.cyverio.housemillion.http.exception.ApiException;
import com.cyverio.housemillion.http.retrofit.HttpResponseBody;
import com.cyverio.housemillion.http.utils.openssl.utils.OpenSSlUtils;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.LogUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Turns a request's reply envelope into its decrypted data: code "0" gives the data's JSON text
 * ("" when there is none); any other code fails with ApiException(code, msg), and for 5012/5013
 * (a parking order that exists / is signed) msg carries the decrypted data. Network and reply
 * errors also become an ApiException. The request runs on the io threads, is given up when the
 * activity reaches event, and its result is delivered on the main thread.
 */
public class HttpRxObservable {

    public static Observable getObservable(Observable<HttpResponseBody> apiObservable, LifecycleProvider<ActivityEvent> lifecycle, ActivityEvent event, final String action) {
        return apiObservable
                .map(new Function<HttpResponseBody, Object>() {
                    @Override
                    public Object apply(HttpResponseBody body) throws Exception {
                        String data = Common.empty(body.getData()) ? "" : OpenSSlUtils.decrypt(body.getData());
                        LogUtils.w(action + " code:" + body.getCode() + " data:" + data);
                        if (!"0".equals(body.getCode())) {
                            if ("5012".equals(body.getCode()) || "5013".equals(body.getCode())) {
                                throw new ApiException(body.getCode(), data);
                            }
                            throw new ApiException(String.valueOf(body.getCode()), body.getMsg());
                        }
                        return data;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(Throwable throwable) {
                        return Observable.error(throwable instanceof ApiException ? throwable : new ApiException(throwable));
                    }
                })
                .compose(lifecycle.<Object>bindUntilEvent(event))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
