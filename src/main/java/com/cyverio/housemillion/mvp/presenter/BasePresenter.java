package com.cyverio.housemillion.mvp.presenter;

import java.lang.ref.WeakReference;

/**
 * Holds the view and the activity weakly, so a pending request keeps neither alive; getView()
 * returns null once the view is gone.
 */
public class BasePresenter<V, T> {

    private WeakReference<V> mViewRef;
    private WeakReference<T> mActivityRef;

    public BasePresenter(V view, T activity) {
        mViewRef = new WeakReference<>(view);
        mActivityRef = new WeakReference<>(activity);
    }

    public V getView() {
        return mViewRef.get();
    }

    public T getActivity() {
        return mActivityRef.get();
    }
}
