package com.cyverio.housemillion.http.observer;

import com.cyverio.housemillion.database.UpdateManager;
import com.cyverio.housemillion.http.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives what HttpRxObservable delivers for the request named action. The data of a success is
 * first handed to UpdateManager, which stores the user and app settings that some replies carry
 * (login, user information, basic information), then to onSuccess. isDisposed() is true once the
 * request has ended or was cancelled.
 */
public abstract class HttpRxObserver implements Observer<Object> {

    private final String mAction;
    private Disposable mDisposable;
    private boolean mDone;

    public HttpRxObserver(String action) {
        this.mAction = action;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        onStart(d);
    }

    @Override
    public void onNext(Object response) {
        try {
            UpdateManager.newUpdateManager().updateLocalDataBefore(response.toString(), mAction);
        } catch (Exception e) {
            onError(e);
            return;
        }
        onSuccess(response, mAction);
    }

    @Override
    public void onError(Throwable e) {
        mDone = true;
        onError(e instanceof ApiException ? (ApiException) e : new ApiException(e), mAction);
    }

    @Override
    public void onComplete() {
        mDone = true;
    }

    public boolean isDisposed() {
        return mDone || (mDisposable != null && mDisposable.isDisposed());
    }

    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    protected abstract void onStart(Disposable d);

    protected abstract void onError(ApiException e, String action);

    protected abstract void onSuccess(Object response, String action);
}
