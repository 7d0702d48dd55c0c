/*
 * Resets a password by phone number in two steps through HttpsPresenter. Tapping the code button
 * stores the phone and sends an SMS request. showResult, called back with action
 * "ShortMessageService", starts the button countdown and keeps any "vcode" from the reply in
 * smsCode. Tapping confirm checks the form against phone and smsCode and, if every check passes,
 * sends "Member.ForgetPassword"; a success reply for that action closes the screen. Each checkbox
 * toggles whether its password field shows its text.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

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

public class ForgetPasswordActivity extends HeadActivity implements IBaseView {
    @BindView(R.id.et_Phone)
    EditText etPhone;
    @BindView(R.id.et_VerifyCode)
    EditText etVerifyCode;
    @BindView(R.id.btn_GetVerifyCode)
    CountDownButton btnGetVerifyCode;
    @BindView(R.id.et_Password)
    EditText etPassword;
    @BindView(R.id.mCheck_Password)
    CheckBox mCheckPassword;
    @BindView(R.id.et_RePassword)
    EditText etRePassword;
    @BindView(R.id.mCheck_RePassword)
    CheckBox mCheckRePassword;

    /**
     * Both hold the values from the last code request, and confirm compares the current inputs
     * against them.
     */
    private String smsCode = "";
    private String phone = "";

    @Override
    protected void init() {
        // The visible-password variation shows the characters and the password variation masks
        // them again. Each checkbox changes only its own field.
        mCheckPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        mCheckRePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etRePassword.setInputType(InputType.TYPE_CLASS_TEXT  | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("忘记密码");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forgetpassword;
    }

    @OnClick({R.id.btn_GetVerifyCode, R.id.btn_Confirm})
    public void onViewClicked(View view) {
        // A tap that Common.isFastClick flags is dropped entirely, so quick repeated taps do not
        // send duplicate requests.
        if (Common.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_GetVerifyCode: {
                if (Common.empty(etPhone.getText().toString())) {
                    ToastUtil.showShort("手机号码不能为空");
                    return;
                }
                // phone is recorded before any reply arrives, so it is the number that confirm
                // later requires. Only emptiness is checked here, not the 11-character length that
                // confirm checks.
                phone = etPhone.getText().toString();

                Map<String, String> map = new HashMap<>();
                map.put("action", "verify_code");
                map.put("prm_url", "https://apix.example/SMS.Login");
                map.put("phone", etPhone.getText().toString());

                // The action name passed here is the same string that showResult tests to
                // recognize this reply.
                new HttpsPresenter(this, this).execute(map, "ShortMessageService");
            }
            break;
            case R.id.btn_Confirm: {
                if (Common.empty(etPhone.getText().toString())) {
                    ToastUtil.showShort("手机号码不能为空");
                    return;
                }
                // This checks length only: any text of exactly 11 characters passes, whatever the
                // characters are.
                if (etPhone.getText().toString().length() != 11) {
                    ToastUtil.showShort("手机号码格式错误");
                    return;
                }
                if (Common.empty(etVerifyCode.getText().toString())) {
                    ToastUtil.showShort("验证码不能为空");
                    return;
                }
                // Fails if the phone field was edited after the code was requested, or if the
                // typed code differs from the vcode kept from the reply.
                if (!(phone.equals(etPhone.getText().toString())) || !(smsCode.equals(etVerifyCode.getText().toString()))) {
                    ToastUtil.showShort("验证码错误");
                    return;
                }
                if (Common.empty(etPassword.getText().toString())) {
                    ToastUtil.showShort("请输入密码");
                    return;
                }
                if (Common.empty(etRePassword.getText().toString())) {
                    ToastUtil.showShort("请确认输入密码");
                    return;
                }
                if (!etRePassword.getText().toString().equals(etPassword.getText().toString())) {
                    ToastUtil.showShort("两次密码输入不一致");
                    return;
                }
                // Only the phone and the new password are sent; the verification code is not part
                // of this request.
                Map<String, String> map = new HashMap<>();

                map.put("phone", etPhone.getText().toString());//手机号
                map.put("password", etPassword.getText().toString());//新密码

                new HttpsPresenter(this, this).request(map, "Member.ForgetPassword");
            }
            break;
        }
    }

    @Override
    public void showResult(String code, String dataJson, String action) {
        // Any code other than "0" is ignored without a message, and both action branches run only
        // on success.
        if (code.equals("0")) {
            if (action.equals("Member.ForgetPassword")) {
                ToastUtil.showShort("密码设置成功，请使用新密码登录");
                finish();
            }
            if (action.equals("ShortMessageService")) {
                ToastUtil.showShort("验证码发送成功，请注意查收您的短信息");
                // The countdown starts when a successful send reply arrives, not when the button
                // is tapped.
                btnGetVerifyCode.start();
                // A reply with no data or no "vcode" key leaves smsCode unchanged, so confirm
                // keeps comparing against the earlier value.
                if (!Common.empty(dataJson)) {
                    JSONObject jsonNews = JSON.parseObject(dataJson);
                    if (jsonNews.containsKey("vcode")) {
                        smsCode = jsonNews.getString("vcode");
                    }
                }
            }
        }
    }
}
