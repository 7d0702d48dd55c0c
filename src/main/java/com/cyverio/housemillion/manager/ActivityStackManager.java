package com.cyverio.housemillion.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The activities alive now, in the order they were created, so that logging out or leaving the app
 * can close them all.
 */
public class ActivityStackManager {

    private static ActivityStackManager mManager;
    private final Stack<Activity> mActivityStack = new Stack<>();

    public static ActivityStackManager getManager() {
        if (mManager == null) {
            mManager = new ActivityStackManager();
        }
        return mManager;
    }

    public void push(Activity activity) {
        mActivityStack.push(activity);
    }

    public void remove(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * Finishes every activity on the stack and empties it. Activities finish later, so their own
     * remove calls then find nothing.
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityStack.clear();
    }

    public void exitApp(Activity activity) {
        finishAllActivity();
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
