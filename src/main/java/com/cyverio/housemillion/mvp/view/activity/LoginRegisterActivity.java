/*
 * Drives a screen that switches between registration and login, and within login between password
 * mode and SMS-code mode. Two boolean flags record the current mode, and onViewClicked reads them
 * to choose which fields to check and which request to send. Each request goes to HttpsPresenter
 * as a string map under a task name, and the reply returns through showResult, which branches on
 * that same name. The SMS request stores the phone it was sent for, and a successful reply stores
 * the returned code in smsCode. Registration and code login go ahead only when the typed phone and
 * code equal those two stored values.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.BaseActivity;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.SPUtil;
import com.cyverio.housemillion.utils.ToastUtil;
import com.cyverio.housemillion.widget.CountDownButton;

import java.util.HashMap;
import java.util.Map;

public class LoginRegisterActivity extends BaseActivity implements IBaseView{

    /**
     * True while the registration tab is active: btn_Register sets it and btn_Login clears it. It
     * picks both the SMS endpoint and the branch taken on submit.
     */
    private boolean isRegister = true;
    /**
     * Only consulted when isRegister is false. btn_LoginType flips it, and btn_Login reads it to
     * choose which login fields to show.
     */
    private boolean isPasswordLogin = true;

    @BindView(R.id.et_Phone)
    EditText etPhone;
    @BindView(R.id.et_VerifyCode)
    EditText etVerifyCode;
    @BindView(R.id.btn_GetVerifyCode)
    CountDownButton btnGetVerifyCode;
    @BindView(R.id.btn_LoginRegister)
    TextView btnLoginRegister;
    @BindView(R.id.btn_Agreement)
    TextView btn_Agreement;
    @BindView(R.id.mCheckBox)
    CheckBox mCheckBox;
    @BindView(R.id.btn_Wechat)
    ImageView btnWechat;
    @BindView(R.id.btn_QQ)
    ImageView btnQQ;
    @BindView(R.id.btn_Register)
    TextView btnRegister;
    @BindView(R.id.mView1)
    View mView1;
    @BindView(R.id.btn_Login)
    TextView btnLogin;
    @BindView(R.id.mView2)
    View mView2;
    @BindView(R.id.mLayout_Password)
    LinearLayout mLayout_Password;
    @BindView(R.id.mLayout_RePassword)
    LinearLayout mLayout_RePassword;
    @BindView(R.id.mLayout_VerifyCode)
    LinearLayout mLayout_VerifyCode;
    @BindView(R.id.mLayout_Other)
    RelativeLayout mLayout_Other;
    @BindView(R.id.btn_LoginType)
    TextView btn_LoginType;
    @BindView(R.id.btn_ForgetPassword)
    TextView btn_ForgetPassword;
    @BindView(R.id.et_Password)
    EditText etPassword;
    @BindView(R.id.mCheck_Password)
    CheckBox mCheckPassword;
    @BindView(R.id.et_RePassword)
    EditText etRePassword;
    @BindView(R.id.mCheck_RePassword)
    CheckBox mCheckRePassword;

    /**
     * smsCode is the "vcode" from the last successful SMS reply, while phone is set when a code
     * request is sent, before any reply. Submit compares the fields against both. Both start
     * empty, and an empty code field is rejected before the comparison, so a match needs a stored
     * code.
     */
    private String smsCode = "";
    private String phone = "";

    @Override
    protected void initBundleData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_loginregister;
    }

    /**
     * Wires the two show-password checkboxes. Each one swaps only its own field between visible
     * text and masked password input.
     */
    @Override
    protected void init() {
        mCheckPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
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
                    etRePassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window and attaches onViewClicked to the
        // nine listed buttons.
        ButterKnife.bind(this);
    }

    /**
     * One handler for every listed button, dispatching on the view id. Only the verify-code,
     * submit and agreement cases send requests, each under a distinct task name that showResult
     * matches.
     */
    @OnClick({R.id.btn_GetVerifyCode, R.id.btn_LoginRegister, R.id.btn_Agreement, R.id.btn_Wechat, R.id.btn_QQ, R.id.btn_Register, R.id.btn_Login, R.id.btn_LoginType, R.id.btn_ForgetPassword})
    public void onViewClicked(View view) {
        // Drops clicks that Common.isFastClick reports as too close together, on top of the
        // binding's own debouncing listener.
        if (Common.isFastClick()) return;
        Map<String,String> map;
        switch (view.getId()) {
            case R.id.btn_ForgetPassword:
                Common.openActivity(this,ForgetPasswordActivity.class,null,R.anim.push_right_in,R.anim.push_left_out);
                break;
            case R.id.btn_GetVerifyCode:
                // Only emptiness is checked before asking for a code; the 11-character rule is
                // applied on submit only.
                if (Common.empty(etPhone.getText().toString())) {
                    ToastUtil.showShort("手机号码不能为空");
                    return;
                }
                // Remembered at send time, not on success, so a later submit compares against the
                // most recent request even if its reply has not arrived.
                phone = etPhone.getText().toString();
                map = new HashMap<>();
                map.put("action","verify_code");
                // Register mode and login mode request the code through different endpoints,
                // chosen by the flag at the moment of the click.
                if (isRegister)
                    map.put("prm_url","https://api.example/SMS.Register");
                else
                    map.put("prm_url","https://api.example/SMS.Login");
                map.put("phone",etPhone.getText().toString());
                // Sent with execute rather than request; showResult handles the reply under
                // "ShortMessageService".
                new HttpsPresenter(this,this).execute(map,"ShortMessageService");
                break;
            case R.id.btn_LoginRegister:
                if (Common.empty(etPhone.getText().toString())) {
                    ToastUtil.showShort("手机号码不能为空");
                    return;
                }else if (etPhone.getText().toString().length() != 11) {
                    ToastUtil.showShort("手机号码格式错误");
                    return;
                }
                if (isRegister) {
                    if (Common.empty(etVerifyCode.getText().toString())) {
                        ToastUtil.showShort("验证码不能为空");
                        return;
                    }else if (phone.equals(etPhone.getText().toString()) && smsCode.equals(etVerifyCode.getText().toString())){
                        if (Common.empty(etPassword.getText().toString())) {
                            ToastUtil.showShort("请输入密码");
                            return;
                        }
                        if (Common.empty(etRePassword.getText().toString())) {
                            ToastUtil.showShort("请确认输入密码");
                            return;
                        }
                        // Compared only after both fields are non-empty, so a missing field always
                        // gets its own toast first.
                        if (!etRePassword.getText().toString().equals(etPassword.getText().toString())) {
                            ToastUtil.showShort("两次密码输入不一致");
                            return;
                        }
                        // The agreement checkbox is checked last, so its toast appears only once
                        // every password check has passed.
                        if (!mCheckBox.isChecked()) {
                            ToastUtil.showShort("您需要同意示例商城用户协议");
                            return;
                        }
                        map = new HashMap<>();
                        map.put("phone",etPhone.getText().toString());
                        map.put("pfm_type","0");
                        map.put("password",etPassword.getText().toString());
                        // Sends the stored push device token, or an empty string if none was
                        // saved.
                        map.put("um_token",SPUtil.getString("device_token_umengpush",""));
                        new HttpsPresenter(this,this).request(map,"Member.Register.Mobile");
                    }else{
                        ToastUtil.showShort("验证码错误");
                        return;
                    }
                }else {
                    // In password mode only a non-empty password is needed and the code is
                    // ignored. Code mode sends no password at all.
                    if (isPasswordLogin) {
                        if (Common.empty(etPassword.getText().toString())) {
                            ToastUtil.showShort("请输入密码");
                            return;
                        }
                        map = new HashMap<>();
                        map.put("phone",etPhone.getText().toString());
                        map.put("pfm_type","0");
                        map.put("password",etPassword.getText().toString());
                        map.put("um_token",SPUtil.getString("device_token_umengpush",""));
                        new HttpsPresenter(this,this).request(map,"Member.Login.Password");
                    }else{
                        if (Common.empty(etVerifyCode.getText().toString())) {
                            ToastUtil.showShort("验证码不能为空");
                            return;
                        }else if (phone.equals(etPhone.getText().toString()) && smsCode.equals(etVerifyCode.getText().toString())){
                            map = new HashMap<>();
                            map.put("phone",etPhone.getText().toString());
                            map.put("pfm_type","0");
                            map.put("um_token",SPUtil.getString("device_token_umengpush",""));
                            new HttpsPresenter(this,this).request(map,"Member.Login.ShortMessageVerifyCode");
                        }else{
                            ToastUtil.showShort("验证码错误");
                            return;
                        }
                    }
                }
                break;
            case R.id.btn_Agreement:
                map = new HashMap<>();
                // Asks for a fixed cid item. showResult handles the reply under "agreement", not
                // under the endpoint name.
                map.put("cid","103");
                map.put("action","web");
                new HttpsPresenter(this,this).request(map,"Information.Single","agreement");
                break;
            // Both image buttons are bound and debounced but have no action.
            case R.id.btn_Wechat:
                break;
            case R.id.btn_QQ:
                break;
            case R.id.btn_Register:
                isRegister = true;
                // setTextSize takes sp, so the pixel dimensions are converted first. The active
                // tab gets the dp_18 size and the other gets dp_14.
                btnRegister.setTextSize(Common.px2sp(this,getResources().getDimensionPixelSize(R.dimen.dp_18)));
                btnLogin.setTextSize(Common.px2sp(this,getResources().getDimensionPixelSize(R.dimen.dp_14)));
                mView1.setVisibility(View.VISIBLE);
                mView2.setVisibility(View.INVISIBLE);
                mCheckBox.setVisibility(View.VISIBLE);
                btn_Agreement.setVisibility(View.VISIBLE);
                mLayout_VerifyCode.setVisibility(View.VISIBLE);
                mLayout_Password.setVisibility(View.VISIBLE);
                mLayout_RePassword.setVisibility(View.VISIBLE);
                mLayout_Other.setVisibility(View.GONE);
                btnLoginRegister.setText("注册");
                // Password and code fields are cleared on every tab switch so values typed in one
                // mode are not submitted in the other. The phone field is kept.
                etPassword.setText("");
                etRePassword.setText("");
                etVerifyCode.setText("");
                break;
            // The login tab hides the agreement checkbox and link, which only the registration
            // branch checks.
            case R.id.btn_Login:
                isRegister = false;
                btnLogin.setTextSize(Common.px2sp(this,getResources().getDimensionPixelSize(R.dimen.dp_18)));
                btnRegister.setTextSize(Common.px2sp(this,getResources().getDimensionPixelSize(R.dimen.dp_14)));
                mView2.setVisibility(View.VISIBLE);
                mView1.setVisibility(View.INVISIBLE);
                mCheckBox.setVisibility(View.GONE);
                btn_Agreement.setVisibility(View.GONE);
                // The login layout follows the saved isPasswordLogin, so returning to the login
                // tab restores whichever login mode was last chosen.
                if (isPasswordLogin) {
                    mLayout_VerifyCode.setVisibility(View.GONE);
                    mLayout_Password.setVisibility(View.VISIBLE);
                    mLayout_RePassword.setVisibility(View.GONE);
                    mLayout_Other.setVisibility(View.VISIBLE);
                    btn_LoginType.setVisibility(View.VISIBLE);
                    btn_LoginType.setText("验证码登录");
                    btn_ForgetPassword.setVisibility(View.VISIBLE);
                } else {
                    mLayout_VerifyCode.setVisibility(View.VISIBLE);
                    mLayout_Password.setVisibility(View.GONE);
                    mLayout_RePassword.setVisibility(View.GONE);
                    mLayout_Other.setVisibility(View.VISIBLE);
                    btn_LoginType.setVisibility(View.VISIBLE);
                    btn_LoginType.setText("密码登录");
                    btn_ForgetPassword.setVisibility(View.GONE);
                }
                btnLoginRegister.setText("登录");
                etVerifyCode.setText("");
                etPassword.setText("");
                etRePassword.setText("");
                break;
            case R.id.btn_LoginType:
                // Flips the login mode and applies the same visibility set that btn_Login uses for
                // that mode. Unlike a tab switch, no fields are cleared here.
                if (isPasswordLogin) {
                    isPasswordLogin = false;
                    mLayout_VerifyCode.setVisibility(View.VISIBLE);
                    mLayout_Password.setVisibility(View.GONE);
                    mLayout_RePassword.setVisibility(View.GONE);
                    mLayout_Other.setVisibility(View.VISIBLE);
                    btn_LoginType.setVisibility(View.VISIBLE);
                    btn_LoginType.setText("密码登录");
                    btn_ForgetPassword.setVisibility(View.GONE);
                } else {
                    isPasswordLogin = true;
                    mLayout_VerifyCode.setVisibility(View.GONE);
                    mLayout_Password.setVisibility(View.VISIBLE);
                    mLayout_RePassword.setVisibility(View.GONE);
                    mLayout_Other.setVisibility(View.VISIBLE);
                    btn_LoginType.setVisibility(View.VISIBLE);
                    btn_LoginType.setText("验证码登录");
                    btn_ForgetPassword.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Callback from HttpsPresenter. Nothing happens unless status is "0", and then it branches on
     * the task name given when the request was sent. Other statuses and unknown tasks are ignored.
     */
    @Override
    public void showResult(String status,String result, String task) {
        if(status.equals("0")){
            // All three account tasks end the same way: open MainActivity, then finish this
            // activity so Back does not return to it.
            if (task.equals("Member.Register.Mobile")){
                ToastUtil.showShort("注册成功");
                Common.openActivity(this, MainActivity.class, null,R.anim.push_right_in,R.anim.push_left_out);
                finish();
            }else if (task.equals("Member.Login.Password")){
                ToastUtil.showShort("登录成功");
                Common.openActivity(this, MainActivity.class, null,R.anim.push_right_in,R.anim.push_left_out);
                finish();
            }else if (task.equals("Member.Login.ShortMessageVerifyCode")){
                ToastUtil.showShort("登录成功");
                Common.openActivity(this, MainActivity.class, null, R.anim.push_right_in,R.anim.push_left_out);
                finish();
            }else if (task.equals("agreement")) {
                // An empty result, or JSON without "cont", opens nothing. Otherwise "cont" goes to
                // WebViewActivity as its "url" extra along with a fixed title.
                if (!Common.empty(result)) {
                    JSONObject json= JSON.parseObject(result);
                    if (json.containsKey("cont")){
                        Bundle bundle = new Bundle();
                        bundle.putString("title","用户协议和隐私政策");
                        bundle.putString("url",json.getString("cont"));
                        Common.openActivity(this,WebViewActivity.class,bundle,R.anim.push_right_in,R.anim.push_left_out);
                    }
                }
            }else if (task.equals("ShortMessageService")) {
                ToastUtil.showShort("验证码发送成功，请注意查收您的短信息");
                // The countdown starts only after a successful send, not when the button is
                // pressed.
                btnGetVerifyCode.start();
                if (!Common.empty(result)) {
                    JSONObject json = JSON.parseObject(result);
                    // If the reply lacks "vcode", smsCode keeps its previous value, which is
                    // either empty or a code from an earlier request.
                    if (json.containsKey("vcode")) {
                        smsCode = json.getString("vcode");
                    }
                }
            }
        }
    }

}
