/*
 * Sets or changes the payment password after an SMS verification code. init fills the phone field
 * from stored config and chooses the title and button label from whether a payment password is
 * already stored. The get-code button sends an SMS request, and its reply in showResult starts the
 * countdown button and stores the returned vcode in smsCode. The confirm handler checks the typed
 * code against smsCode and validates the password fields before sending the new password. A
 * successful reply returns RESULT_OK to the caller and closes the screen.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.cyverio.housemillion.widget.CountDownButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改支付密码
 */
public class ModifyPayPasswordActivity extends HeadActivity implements IBaseView {
    @BindView(R.id.et_OldPassword)
    EditText etOldPassword;
    @BindView(R.id.mCheck_OldPassword)
    CheckBox mCheckOldPassword;
    @BindView(R.id.et_Password)
    EditText etPassword;
    @BindView(R.id.mCheck_Password)
    CheckBox mCheckPassword;
    @BindView(R.id.et_RePassword)
    EditText etRePassword;
    @BindView(R.id.mCheck_RePassword)
    CheckBox mCheckRePassword;
    @BindView(R.id.et_Phone)
    EditText etPhone;
    @BindView(R.id.et_VerifyCode)
    EditText etVerifyCode;
    @BindView(R.id.btn_GetVerifyCode)
    CountDownButton btnGetVerifyCode;
    @BindView(R.id.mLayout_Password)
    LinearLayout mLayoutPassword;
    @BindView(R.id.mLayout_RePassword)
    LinearLayout mLayoutRePassword;
    @BindView(R.id.btn_Confirm)
    TextView btnConfirm;
    @BindView(R.id.mLayout_OldPassword)
    LinearLayout mLayout_OldPassword;

    /**
     * Holds the vcode from the last SMS reply. While it is still empty, any non-empty typed code
     * fails the comparison in onViewClicked, so a code must be requested first.
     */
    private String smsCode = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modifypaypassword;
    }

    /**
     * No intent data is read; the title is set in init instead, because it depends on the stored
     * payment password.
     */
    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {
        etPhone.setText(appConfigPB.getPhone());

        // An empty stored payment password means first-time setup, so the title and button read
        // "set" rather than "change"; the request sent later is the same in both cases.
        if (Common.empty(appConfigPB.getPaypasswprd())) {
            mActionBar.setTitle("设置支付密码");
            btnConfirm.setText("确认设置");
        } else {
            mActionBar.setTitle("修改支付密码");
            btnConfirm.setText("确认修改");
        }

        // Each checkbox switches only its own field between visible and masked text, keeping
        // TYPE_CLASS_TEXT in both states.
        mCheckOldPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//如果选中，显示密码
                    etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {//否则隐藏密码
                    etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        mCheckPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//如果选中，显示密码
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {//否则隐藏密码
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        mCheckRePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//如果选中，显示密码
                    etRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {//否则隐藏密码
                    etRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @OnClick({R.id.btn_Confirm, R.id.btn_GetVerifyCode})
    public void onViewClicked(View view) {
        // Returns early when Common.isFastClick reports true, which covers both buttons because
        // they share this handler.
        if (Common.isFastClick()) return;

        switch (view.getId()) {
            case R.id.btn_Confirm:
                // The checks run in order: code present, code equal to smsCode, old password, new
                // password, confirmation, then match. The first failure shows its toast and
                // nothing is sent. For example, with smsCode "4821" and a typed "4812", it stops
                // at the wrong-code message.
                if (Common.empty(etVerifyCode.getText().toString())) {
                    ToastUtil.showShort("验证码不能为空");
                } else if (!smsCode.equals(etVerifyCode.getText().toString())) {
                    ToastUtil.showShort("验证码错误");
                } else if (mLayout_OldPassword.getVisibility() == View.VISIBLE && Common.empty(etOldPassword.getText().toString())) {
                    ToastUtil.showShort("请输入6位旧支付密码");
                } else if (Common.empty(etPassword.getText().toString())) {
                    ToastUtil.showShort("请输入6位新支付密码");
                } else if (Common.empty(etRePassword.getText().toString())) {
                    ToastUtil.showShort("请确认6位新支付密码");
                } else if (!etRePassword.getText().toString().equals(etPassword.getText().toString())) {
                    ToastUtil.showShort("两次新支付密码输入不一致");
                } else {
                    // The payload holds just the user id and the new password; neither the old
                    // password nor the typed code is included.
                    Map<String, String> params = new HashMap<>();
                    params.put("uid", appConfigPB.getUid());
                    params.put("password", etPassword.getText().toString());

                    new HttpsPresenter(this, this).request(params, "Member.Modify.PaymentPassword");
                }
                break;
            case R.id.btn_GetVerifyCode:
                // The SMS request goes through execute rather than request, under the action
                // "ShortMessageService" that showResult matches on. The phone number is read from
                // the field at tap time, so whatever it holds then is the number submitted.
                Map<String, String> params = new HashMap<>();
                params.put("action", "verify_code");
                params.put("field1", appConfigPB.getUid());
                params.put("prm_url", "https://api.sms-gateway.example/SMS.Repassword");
                params.put("phone", etPhone.getText().toString());

                new HttpsPresenter(this, this).execute(params, "ShortMessageService");
                break;
        }
    }

    @Override
    public void showResult(String success, String data, String action) {
        // Nothing happens on a non-zero code, so a failed SMS request leaves smsCode unchanged and
        // does not start the countdown.
        if (success.equals("0")) {
            if (action.equals("Member.Modify.PaymentPassword")) {
                ToastUtil.showShort("支付密码设置成功");
                // RESULT_OK tells an activity that started this screen for a result that the
                // payment password was saved.
                setResult(RESULT_OK);

                ModifyPayPasswordActivity.this.finish();
            } else if (action.equals("ShortMessageService")) {
                ToastUtil.showShort("验证码发送成功，请注意查收您的短信息");
                // The countdown starts on the server's success reply, not on the tap.
                btnGetVerifyCode.start();

                // The reply is parsed only when non-empty. A body without a vcode key keeps the
                // previous smsCode, so an earlier code still matches.
                if (!Common.empty(data)) {
                    JSONObject json = JSON.parseObject(data);

                    if (json.containsKey("vcode")) {
                        smsCode = json.getString("vcode");
                    }
                }
            }
        }
    }

}
