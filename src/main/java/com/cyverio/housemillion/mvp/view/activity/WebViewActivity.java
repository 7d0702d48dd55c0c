/*
 * Shows a web page inside the app's header screen. initBundleData reads the title, URL, isJumpHome
 * and requestNetwork extras, and init relies on those values already being set. init either loads
 * the URL directly or first asks the server for the page address using the no extra. In the second
 * case, showResult loads the android entry of the reply. Pages can call back into the app through
 * the TopicButtonClickEvent JavaScript object.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.os.Handler;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.mywebview.MyWebView;
import com.cyverio.housemillion.utils.AndroidtoJs;
import com.cyverio.housemillion.utils.Common;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends HeadActivity implements IBaseView {

    private String title = "标题";
    /**
     * Default page used when the intent carries no url extra.
     */
    private String url = "https://www.baidu.com";
    @BindView(R.id.webview)
    MyWebView webview;
    private boolean isJumpHome = false;
    /**是否请求网络获取H5链接*/
    private boolean requestNetwork = false;
    private String no = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init() {
        // When requestNetwork is set but no no extra is given, no request is sent and no page is
        // loaded.
        if (requestNetwork){
            if (!Common.empty(getIntent().getStringExtra("no"))) {
                no = getIntent().getStringExtra("no");
                Map<String, String> map = new HashMap<>();
                map.put("no",no);
                new HttpsPresenter(this,this).request(map,"Goods.Item.TopicActivityUrl");
            }
        }else {
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    webview.loadWebUrl(url);
                }
            }, 300);
        }
        /**添加调用页面 APP回调接口*/
        webview.addJavascriptInterface(new AndroidtoJs(this),"TopicButtonClickEvent");
    }

    @Override
    public void onBackPressed() {
        // The main screen is started before super finishes this activity, so back lands on the
        // main screen.
        if (isJumpHome){
            Common.openActivity(this,MainActivity.class,null, R.anim.push_right_in, R.anim.push_left_out);
        }
        super.onBackPressed();
    }

    @Override
    protected void initBundleData() {
        if (!Common.empty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
        }
        mActionBar.setTitle(title);
        if (!Common.empty(getIntent().getStringExtra("url"))) {
            url = getIntent().getStringExtra("url");
        }
        isJumpHome = getIntent().getBooleanExtra("isJumpHome",false);
        requestNetwork = getIntent().getBooleanExtra("requestNetwork",false);
    }

    @Override
    public void showResult(String code, String data, String url) {
        // Here url is the request name passed by the presenter, which hides the page URL field of
        // the same name.
        if (code.equals("0")){
            switch (url){
                case "Goods.Item.TopicActivityUrl":
                    if (!Common.empty(data)){
                        final JSONObject jsonObject = JSON.parseObject(data);
                        if (jsonObject.containsKey("android")){
                            new Handler().postDelayed(new Runnable(){
                                public void run() {
                                    webview.loadWebUrl(jsonObject.getString("android"));
                                }
                            }, 300);
                        }
                    }
                    break;
            }
        }
    }
}
