/*
 * Each screen built on it is pushed onto ActivityStackManager when created and removed when
 * destroyed. Its ButterKnife bindings are made once the layout is set and are released in
 * onDestroy. A back press also hides the soft keyboard and plays the push_left_in/push_right_out
 * animation.
 */
package com.cyverio.housemillion.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.manager.ActivityStackManager;

/**
 * Base for screens without the shared header: the subclass layout is the whole content. The order
 * is HeadActivity's: layout, binding, bundle data, then init().
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    protected Context mContext;
    protected Unbinder unBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed so that ActivityStackManager.finishAllActivity (logout, exit) closes this screen too.
        ActivityStackManager.getManager().push(this);
        // Must come before ButterKnife.bind, which looks up views in the content just set; bound
        // in the other order, the fields would find no views.
        setContentView(getContentViewId());
        // Set before the subclass hooks, so initBundleData and init can already use it.
        mContext = this;
        unBinder = ButterKnife.bind(this);
        // Runs before init, so whatever it reads is ready when init builds the screen.
        initBundleData();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unBinder != null) {
            unBinder.unbind();
        }
        ActivityStackManager.getManager().remove(this);
    }

    protected abstract int getContentViewId();

    /**
     * 初始化数据
     */
    protected abstract void init();

    protected abstract void initBundleData();

    //自定义隐藏虚拟键盘方法
    protected void hideKeyBoard() {
        // Hiding the keyboard needs the window token of the focused view; with nothing focused,
        // the method does nothing.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity first; overridePendingTransition called
        // right after the finish then chooses the exit animation.
        super.onBackPressed();
        hideKeyBoard();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }
}
