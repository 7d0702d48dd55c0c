/*
 * A settings screen that shows the stored avatar, nickname and sex, and routes taps to editing the
 * profile, changing the pay or login password, the about page, or logging out. The profile fields
 * are re-read from appConfigPB in onResume rather than once in init, so they are refreshed each
 * time the screen returns to the foreground, for example after the edit screen closes. Logging out
 * asks for confirmation, clears the stored preferences, opens LoginRegisterActivity and then
 * finishes the activities tracked by ActivityStackManager.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.dialog.TipDialog;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.manager.ActivityStackManager;
import com.cyverio.housemillion.utils.Common;

public class SettingActivity extends HeadActivity {
    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.btn_NickName)
    TextView btnNickName;
    @BindView(R.id.mSex)
    TextView mSex;
    @BindView(R.id.btn_btn_AboutUs)
    TextView btnBtnAboutUs;
    @BindView(R.id.btn_ExitLogin)
    TextView btnExitLogin;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        FrescoUtil.display(mImage, appConfigPB.getHeadPortrait(), true);
        btnNickName.setText(appConfigPB.getNicname());
        mSex.setText(appConfigPB.getSex());
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initBundleData() {
        // The right-hand action bar text labels the commonui_actionbar_right_container area, whose
        // tap opens PersonalInfoActivity in onViewClicked.
        mActionBar.setTitle("设置").setRightText("编辑");
    }

    /**
     * One handler serves all five ids by switching on the clicked view's id. The two password
     * entries have no bound field and are reached only through this click binding.
     */
    @OnClick({R.id.btn_ExitLogin, R.id.btn_ModifyPayPassword, R.id.btn_ModifyPassword, R.id.btn_btn_AboutUs, R.id.commonui_actionbar_right_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commonui_actionbar_right_container://编辑个人信息
                Common.openActivity(this, PersonalInfoActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                break;
            case R.id.btn_ModifyPayPassword://修改支付密码
                Common.openActivity(this, ModifyPayPasswordActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                break;
            case R.id.btn_ModifyPassword://修改密码
                Common.openActivity(this, ModifyPasswordActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                break;
            case R.id.btn_btn_AboutUs://关于我们
                Common.openActivity(this, AboutUsActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                break;
            case R.id.btn_ExitLogin://退出登录
                TipDialog dialog = new TipDialog(this);
                dialog.setTitle("你是否要选择退出登录？");
                dialog.setCancelText("取消");
                dialog.setConfirmText("确定");
                dialog.setOnConfirmClick(new TipDialog.OnConfirmClick() {
                    @Override
                    public void onConfirmClick(View view) {
                        try {
                            // A failure to clear the preferences is only printed, so the user is
                            // still sent to the login screen.
                            appConfigPB.clearPref();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The login screen is started before finishAllActivity runs.
                        Common.openActivity(SettingActivity.this, LoginRegisterActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                        ActivityStackManager.getManager().finishAllActivity();
                    }
                });
                dialog.show();
                break;
        }
    }
}
