package com.cyverio.housemillion.utils;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.ProductDetailActivity;

/**
 * The page's bridge to the app (window.TopicButtonClickEvent in WebViewActivity): a topic page's
 * product button calls onButtonClick(gno) to open that product.
 */
public class AndroidtoJs {

    private final Activity mActivity;

    public AndroidtoJs(Activity activity) {
        this.mActivity = activity;
    }

    @JavascriptInterface
    public void onButtonClick(final String gno) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("gno", gno);
                Common.openActivity(mActivity, ProductDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
    }
}
