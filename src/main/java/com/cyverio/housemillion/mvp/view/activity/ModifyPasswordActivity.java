/*
 * Lets a logged-in user change the login password through three entry fields, each paired with a
 * checkbox that switches its text between masked and visible. getContentViewId supplies the
 * layout, initBundleData sets the title, and init wires the three toggles to the fields filled by
 * the generated view binding. The confirm handler validates the input and sends a request through
 * HttpsPresenter, with this activity acting as the IBaseView. A success reply reaches showResult,
 * which clears stored preferences, opens the login screen and finishes the tracked activities, so
 * the user must sign in again with the new password.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.manager.ActivityStackManager;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends HeadActivity implements IBaseView {

    @BindView(R.id.et_OldPassword)
    EditText etOldPassword;
    @BindView(R.id.et_Password)
    EditText etPassword;
    @BindView(R.id.et_RePassword)
    EditText etRePassword;
    @BindView(R.id.mCheck_OldPassword)
    CheckBox mCheckOldPassword;
    @BindView(R.id.mCheck_Password)
    CheckBox mCheckPassword;
    @BindView(R.id.mCheck_RePassword)
    CheckBox mCheckRePassword;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modifypassword;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("修改密码");
    }

    @Override
    protected void init() {
        // Both input types keep TYPE_CLASS_TEXT so that only the masking changes; the same pattern
        // repeats below for the new and repeated password fields.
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

    @OnClick(R.id.btn_Confirm)
    public void onViewClicked(View view) {
        // Returns early when Common.isFastClick reports true, so a rapid repeat tap sends nothing.
        if (Common.isFastClick()) return;

        switch (view.getId()) {
            case R.id.btn_Confirm:
                // Checks run in order and only the first failing one shows its toast: empty old,
                // empty new, empty confirmation, then mismatch. For example, a new password
                // "abc123" with confirmation "abc124" passes the empty checks and stops at the
                // mismatch message, because String.equals compares exactly and is case-sensitive.
                if (Common.empty(etOldPassword.getText().toString())) {
                    ToastUtil.showShort("请输入旧密码");
                } else if (Common.empty(etPassword.getText().toString())) {
                    ToastUtil.showShort("请输入新密码");
                } else if (Common.empty(etRePassword.getText().toString())) {
                    ToastUtil.showShort("请确认新密码");
                } else if (!etRePassword.getText().toString().equals(etPassword.getText().toString())) {
                    ToastUtil.showShort("两次新密码输入不一致");
                } else {
                    // The payload holds the user id from appConfigPB plus the old and new
                    // passwords; the confirmation copy is not sent because it was already compared
                    // above.
                    Map<String,String> params=new HashMap<>();
                    params.put("uid",appConfigPB.getUid());
                    params.put("password_old",etOldPassword.getText().toString());
                    params.put("password",etPassword.getText().toString());

                    // The activity is passed twice, the second time as the IBaseView whose
                    // showResult receives the reply.
                    new HttpsPresenter(this,this).request(params,"Member.Modify.Password");
                }
                break;
        }
    }

    @Override
    public void showResult(String success, String data, String action) {
        // Only a success code of "0" is acted on; any other code leaves the screen unchanged with
        // no message from this method.
        if (success.equals("0")) {
            ToastUtil.showShort("密码修改成功，请使用新密码登录账号");
            // A failure while clearing preferences is only logged, so the move to the login screen
            // still happens.
            try {
                appConfigPB.clearPref();
            }catch (Exception e){
                e.printStackTrace();
            }

            // The login screen is started first and then every activity the stack manager tracks
            // is finished, so the user cannot go back into the logged-in screens.
            Common.openActivity(this,LoginRegisterActivity.class,null,R.anim.push_right_in,R.anim.push_left_out);
            ActivityStackManager.getManager().finishAllActivity();
        }
    }
}
