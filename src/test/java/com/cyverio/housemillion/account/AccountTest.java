package com.cyverio.housemillion.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cyverio.housemillion.AppTest;

import org.robolectric.RuntimeEnvironment;

/** What the account tests share: a screen that the app opens once a request has come back. */
abstract class AccountTest extends AppTest {

    /** Waits for the app to start a screen (after a request), then opens it as next(type) does. */
    static <T extends Activity> T awaitNext(Class<T> type) {
        await("the screen " + type.getSimpleName(),
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(type);
    }
}
