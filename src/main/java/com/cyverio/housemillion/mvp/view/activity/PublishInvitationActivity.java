/*
 * Lets a user post a thread that offers a coin amount, and opens the user agreement page. Taps on
 * the publish and agreement buttons go through onViewClicked, which builds a parameter map and
 * hands it to HttpsPresenter. The presenter reports back through showResult with a code, the reply
 * data and an action tag, and that tag decides what happens next. A successful post sets RESULT_OK
 * and closes the screen so the caller can react. A successful agreement lookup opens
 * WebViewActivity on the returned URL.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PublishInvitationActivity extends HeadActivity implements IBaseView {

    protected void init() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_publish_invitation;
    }

    @BindView(R.id.et_Theme)
    EditText etTheme;
    @BindView(R.id.et_Integral)
    EditText etIntegral;
    @BindView(R.id.et_Content)
    EditText etContent;
    @BindView(R.id.btn_Publish)
    TextView btnPublish;
    @BindView(R.id.btn_Agreement)
    TextView btnAgreement;
    @BindView(R.id.mCheckBox)
    CheckBox mCheckBox;

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("发布帖子");
    }

    /**
     * Only code "0" is handled. Any other code, or an action tag not listed here, does nothing, so
     * this method shows no message on failure.
     */
    @Override
    public void showResult(String code, String data, String action) {
        if (code.equals("0")) {
            // This tag is the method name passed to request for the publish call, which is sent
            // without a separate tag.
            if (action.equals("ExchangeGcoin.Release")) {
                ToastUtil.showShort("帖子发布成功");
                setResult(RESULT_OK);
                finish();
            } else if (action.equals("agreement")) {
                if (!Common.empty(data)) {
                    // data is parsed as a JSON object, and a reply without "cont" opens nothing.
                    JSONObject jsonObject = JSON.parseObject(data);
                    if (jsonObject.containsKey("cont")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "用户协议和隐私政策");
                        bundle.putString("url", jsonObject.getString("cont"));
                        Common.openActivity(PublishInvitationActivity.this, WebViewActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                    }
                }
            }
        }
    }

    @OnClick({R.id.btn_Publish, R.id.btn_Agreement})
    public void onViewClicked(View view) {
        // Common.isFastClick ends the click early when it judges the tap too close to the last
        // one, so one tap does not send two requests.
        if (Common.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.btn_Publish:
                // The checks run in field order and stop at the first failure, so only one toast
                // shows per tap; the agreement box is checked last.
                if (Common.empty(etTheme.getText().toString())) {
                    ToastUtil.showShort("请输入主题");
                    return;
                }
                if (Common.empty(etIntegral.getText().toString())) {
                    ToastUtil.showShort("请输入百万币数量");
                    return;
                }
                if (Common.empty(etContent.getText().toString())) {
                    ToastUtil.showShort("发帖内容不能为空");
                    return;
                }
                if (!mCheckBox.isChecked()) {
                    ToastUtil.showShort("您需要同意用户协议和隐私政策方可发布");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("title", etTheme.getText().toString());
                map.put("cont", etContent.getText().toString());
                // uid comes from the shared app config held by HeadActivity, not from any field on
                // this screen.
                map.put("uid", appConfigPB.getUid());
                // The coin amount is sent as the raw text with no number check here, so only the
                // empty check above guards it.
                map.put("gcoinc", etIntegral.getText().toString());
                new HttpsPresenter(PublishInvitationActivity.this, PublishInvitationActivity.this).request(map, "ExchangeGcoin.Release");
                break;
            case R.id.btn_Agreement:
                // This reuses the map variable declared in the other case, because both cases
                // share one switch scope.
                map = new HashMap<>();
                map.put("cid", "103");
                map.put("action", "web");
                new HttpsPresenter(PublishInvitationActivity.this, PublishInvitationActivity.this).request(map, "Information.Single", "agreement");
                break;
        }
    }
}
