/*
 * Runs the upstream subscription on the IO scheduler and delivers results to downstream observers
 * on the Android main thread. The intermediate single-thread hop and the empty doOnSubscribe leave
 * that outcome unchanged.
 */
package com.cyverio.housemillion.http.utils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyObservableTransformer<T> : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .doOnSubscribe {
                }//请求是在io线程 加载数据是在Main线程
                .observeOn(AndroidSchedulers.mainThread())
    }
}
