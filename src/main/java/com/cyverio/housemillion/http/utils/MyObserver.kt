/*
 * A base observer that forwards each non-null value to onSuccess and routes exceptions thrown
 * there to onError, which only logs them.
 */
package com.cyverio.housemillion.http.utils

import android.util.Log
import com.cyverio.housemillion.mvp.view.activity.BranddiaplayActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class MyObserver<T>(branddiaplayActivity: BranddiaplayActivity) : Observer<T>{
    var uuid: String? = null //标识
    override fun onError(e: Throwable) {
        e.printStackTrace()
        Log.e("msg", "-----?>请求出错的信息=$e")
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {
    }

    override fun onNext(value: T) {
        if (value != null) {
            try {
                onSuccess(value) //执行
            }catch (e:Exception){
                onError(e)
            }
        } else {
            // A null value calls onFaild with a fixed message instead of onSuccess; onSubscribe
            // and onComplete do nothing.
            onFaild("返回數據爲空")
        }


    }
    abstract fun onSuccess(t:T)
    abstract fun onFaild( msg:String)

}
