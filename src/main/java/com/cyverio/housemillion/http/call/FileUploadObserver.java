package com.cyverio.housemillion.http.call;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives an upload's (or a download's) reply, failure and progress in percent (100 when done).
 * Progress is reported on the thread that moves the bytes.
 */
public abstract class FileUploadObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onUpLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    @Override
    public void onComplete() {
    }

    /**
     * Reports bytesWritten of contentLength as a percentage.
     */
    public void onProgressChange(long bytesWritten, long contentLength) {
        onProgress(contentLength > 0 ? (int) (bytesWritten * 100 / contentLength) : 100);
    }

    public abstract void onUpLoadSuccess(T t);

    public abstract void onUpLoadFail(Throwable e);

    public abstract void onProgress(int progress);
}
