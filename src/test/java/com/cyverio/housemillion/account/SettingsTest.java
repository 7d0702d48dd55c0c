/*
 * Tests the settings screen, reached from a logged-in launch through the mine tab, and the screens
 * it opens. These cover the user shown in settings, about and log out, editing name, sex and
 * phone, and the avatar from album and camera, cropped and uploaded. They also cover the password
 * change, which logs out, and the pay password change with an SMS code. settings() stores the kept
 * main controller in a static field, so each test can check that main finished or return to it.
 * picture() is shared with other tests: it reads the main address set on a Fresco view's
 * controller.
 */
package com.cyverio.housemillion.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.dialog.TipDialog;
import com.cyverio.housemillion.mvp.view.activity.AboutUsActivity;
import com.cyverio.housemillion.mvp.view.activity.LoginRegisterActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.ModifyPasswordActivity;
import com.cyverio.housemillion.mvp.view.activity.ModifyPayPasswordActivity;
import com.cyverio.housemillion.mvp.view.activity.PersonalInfoActivity;
import com.cyverio.housemillion.mvp.view.activity.SettingActivity;
import com.cyverio.housemillion.mvp.view.fragment.MineFragment;
import com.cyverio.housemillion.mycutavatar.CutPictureAty;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.DraweeView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Settings and the account screens it leads to: personal information and picture, password, pay password, log out. */
public class SettingsTest extends AccountTest {

    /** The address of the picture a SimpleDraweeView was given. */
    static String picture(DraweeView<?> view) throws Exception {
        // getMainUri is not public, so reflection with setAccessible reads it. The view's
        // controller must be a PipelineDraweeController for invoke to succeed.
        Method uri = PipelineDraweeController.class.getDeclaredMethod("getMainUri");
        uri.setAccessible(true);
        // A view with no address gives the string "null".
        return String.valueOf(uri.invoke(view.getController()));
    }

    /**
     * Set by each settings() call; tests use it to see main finish or to go back to it.
     */
    private static ActivityController<MainActivity> main;

    /** From the launcher, logged in, to settings through the mine tab. */
    private static ActivityController<SettingActivity> settings() {
        // Kept controllers let later steps go back to these screens.
        main = logInKept();
        MineTest.mine(main.get());
        tap(main.get(), R.id.mLayout_Setting);
        return nextKept(SettingActivity.class);
    }

    @Test
    public void settingsShowTheUserAboutUsAndLogOut() throws Exception {
        SettingActivity settings = settings().get();
        assertEquals("张小明", text(settings, R.id.btn_NickName));
        assertEquals("男", text(settings, R.id.mSex));
        assertEquals(server.baseUrl() + "img/avatar.png", picture(settings.findViewById(R.id.mImage)));
        tap(settings, R.id.btn_btn_AboutUs);
        assertEquals("版本 1.0", text(next(AboutUsActivity.class), R.id.mVersion));

        tap(settings, R.id.btn_ExitLogin);
        TipDialog dialog = (TipDialog) latestDialog();
        assertEquals("你是否要选择退出登录？", text(dialog.getWindow().getDecorView(), R.id.mTitle));
        tap(dialog.findViewById(R.id.btn_Confirm));
        // Logging out clears the stored uid to an empty string.
        assertEquals("", AppConfigManager.getInitedAppConfig().getUid());
        assertTrue(main.get().isFinishing());
        assertTrue(settings.isFinishing());
        next(LoginRegisterActivity.class);
        // A fresh launch also goes to login, so the logout was persisted.
        launch();
        next(LoginRegisterActivity.class);
    }

    @Test
    public void personalInfoChangesNameSexAndPhone() throws Exception {
        ActivityController<SettingActivity> settings = settings();
        tap(settings.get(), R.id.commonui_actionbar_right_container);
        PersonalInfoActivity info = next(PersonalInfoActivity.class);
        // The phone field starts with the logged-in number.
        assertEquals(PHONE, text(info, R.id.et_Phone));
        type(info, R.id.et_NickName, "张大明");
        tap(info, R.id.mSex);
        // Sex is picked from a dialog by its item text.
        tap(findText(latestDialog().getWindow().getDecorView(), "女"));
        type(info, R.id.et_Phone, "13800138001");
        tap(info, R.id.btn_Save);
        awaitToast("资料修改成功");
        assertTrue(info.isFinishing());
        // The phone was changed, so the server record is looked up under the new number.
        assertEquals("张大明", server.state().user("13800138001").getString("uname"));
        assertEquals("女", server.state().user("13800138001").getString("sex"));
        back(settings);
        // Back on settings, the new name and sex are shown.
        assertEquals("张大明", text(settings.get(), R.id.btn_NickName));
        assertEquals("女", text(settings.get(), R.id.mSex));
        settings.get().finish();
        // Settings is closed and main brought back; the mine tab then reloads the new name.
        MineFragment mine = (MineFragment) MainTabsTest.shown(back(main));
        await("the new name", () -> text(mine.getView(), R.id.mName).equals("张大明"));
    }

    /** A picture as a camera or the album gives it. */
    private static void writePicture(OutputStream out) throws Exception {
        // The stream is closed here, so callers hand over an open stream and do not close it.
        try (OutputStream o = out) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    /** Picks the sheet item, lets the system grant the permission asked for, and returns the picker's request. */
    private static ShadowActivity.IntentForResult choose(PersonalInfoActivity info, String item, String permission) {
        while (shadowOf(info).getNextStartedActivityForResult() != null) ;
        tap(info, R.id.mImage);
        // The sheet item is found by its text.
        tap(findText(latestDialog().getWindow().getDecorView(), item));
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        assertEquals(permission, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        List<ShadowActivity.IntentForResult> pickers = new ArrayList<>();
        // Intents started with the permission request's code are left out; every other one is
        // counted as a picker.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(info).getNextStartedActivityForResult()) != null; ) {
            if (i.requestCode != asked.requestCode) pickers.add(i);
        }
        // Exactly one picker must start after the grant.
        assertEquals("the picker opens once", 1, pickers.size());
        return pickers.get(0);
    }

    /** Crops the picture that the crop screen was given, uploads it and waits for the new picture to be stored. */
    private static String cropAndUpload(PersonalInfoActivity info) throws Exception {
        Intent started = shadowOf(info).peekNextStartedActivityForResult().intent;
        // The crop screen is started with request code 102.
        assertEquals(102, shadowOf(info).peekNextStartedActivityForResult().requestCode);
        CutPictureAty cut = nextForResult(info, CutPictureAty.class);
        tap(cut, R.id.btn_Confirm);
        // The crop's result goes back to the info screen with the original start intent.
        returnResult(info, cut, started);
        pass(100);
        // The old address is read before waiting, so the wait ends only when a new one is stored.
        String old = AppConfigManager.getInitedAppConfig().getHeadPortrait();
        awaitToast("头像更新成功");
        await("the stored picture", () -> !AppConfigManager.getInitedAppConfig().getHeadPortrait().equals(old));
        String stored = AppConfigManager.getInitedAppConfig().getHeadPortrait();
        // The stored address must equal the server's photo and the picture now shown.
        assertEquals(server.state().user(PHONE).getString("photo"), stored);
        assertEquals(stored, picture(info.findViewById(R.id.mImage)));
        return stored;
    }

    @Test
    public void pictureFromAlbumAndCameraIsCroppedAndUploaded() throws Exception {
        ActivityController<SettingActivity> settings = settings();
        tap(settings.get(), R.id.commonui_actionbar_right_container);
        PersonalInfoActivity info = next(PersonalInfoActivity.class);

        ShadowActivity.IntentForResult album = choose(info, "手机相册", Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        writePicture(new java.io.FileOutputStream(picked));
        // The album returns the picked file's URI as its result data.
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String first = cropAndUpload(info);

        ShadowActivity.IntentForResult camera = choose(info, "手机拍照", Manifest.permission.CAMERA);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera writes to the URI given in EXTRA_OUTPUT, so its result carries no data.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output));
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // A second upload must store an address different from the first.
        assertFalse(first.equals(cropAndUpload(info)));

        info.finish();
        back(settings);
        assertEquals(server.state().user(PHONE).getString("photo"), picture(settings.get().findViewById(R.id.mImage)));
    }

    @Test
    public void changedPasswordLogsOutAndOnlyTheNewOneLogsIn() {
        SettingActivity settings = settings().get();
        tap(settings, R.id.btn_ModifyPassword);
        ModifyPasswordActivity screen = next(ModifyPasswordActivity.class);
        type(screen, R.id.et_OldPassword, PASSWORD);
        // The new passwords differ first, so the mismatch message is expected.
        type(screen, R.id.et_Password, "pw2024");
        type(screen, R.id.et_RePassword, "pw2025");
        tap(screen, R.id.btn_Confirm);
        awaitToast("两次新密码输入不一致");
        // Next the new passwords match but the old one is wrong.
        type(screen, R.id.et_OldPassword, "000000");
        type(screen, R.id.et_RePassword, "pw2024");
        tap(screen, R.id.btn_Confirm);
        awaitToast("原密码错误");
        // With the right old password the change succeeds and logs the user out.
        type(screen, R.id.et_OldPassword, PASSWORD);
        tap(screen, R.id.btn_Confirm);
        awaitToast("密码修改成功，请使用新密码登录账号");
        assertEquals("", AppConfigManager.getInitedAppConfig().getUid());
        assertTrue(main.get().isFinishing());
        LoginRegisterActivity login = next(LoginRegisterActivity.class);
        tap(login, R.id.btn_Login);
        type(login, R.id.et_Phone, PHONE);
        type(login, R.id.et_Password, PASSWORD);
        // The old password no longer logs in.
        tap(login, R.id.btn_LoginRegister);
        awaitToast("密码错误");
        type(login, R.id.et_Password, "pw2024");
        tap(login, R.id.btn_LoginRegister);
        awaitToast("登录成功");
        next(MainActivity.class);
    }

    @Test
    public void payPasswordIsChangedWithACode() {
        ActivityController<SettingActivity> settings = settings();
        tap(settings.get(), R.id.btn_ModifyPayPassword);
        ModifyPayPasswordActivity screen = next(ModifyPayPasswordActivity.class);
        assertEquals("确认修改", text(screen, R.id.btn_Confirm));
        assertEquals(PHONE, text(screen, R.id.et_Phone));
        tap(screen, R.id.btn_GetVerifyCode);
        awaitToast("验证码发送成功，请注意查收您的短信息");
        String code = server.state().smsCode(PHONE);
        // The typed code is chosen to differ from the one sent, so the first confirm fails on the
        // code.
        type(screen, R.id.et_VerifyCode, code.equals("000000") ? "000001" : "000000");
        type(screen, R.id.et_Password, "888888");
        type(screen, R.id.et_RePassword, "888888");
        tap(screen, R.id.btn_Confirm);
        awaitToast("验证码错误");
        type(screen, R.id.et_VerifyCode, code);
        // With the right code, mismatched new pay passwords fail next.
        type(screen, R.id.et_RePassword, "888889");
        tap(screen, R.id.btn_Confirm);
        awaitToast("两次新支付密码输入不一致");
        type(screen, R.id.et_RePassword, "888888");
        tap(screen, R.id.btn_Confirm);
        awaitToast("支付密码设置成功");
        assertTrue(screen.isFinishing());
        // Success finishes the screen with RESULT_OK for settings.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        settings.get().finish();
        back(main);
        // Back on main, the new pay password is eventually stored in the app config.
        await("the stored pay password", () -> "888888".equals(AppConfigManager.getInitedAppConfig().getPaypasswprd()));
    }
}
