package com.cyverio.housemillion.listener;

/**
 * The activity lifecycle calls that HeadActivity forwards to its listener.
 */
public interface LifeCycleListener {
    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
