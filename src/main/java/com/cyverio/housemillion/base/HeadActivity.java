/*
 * Base screen that wraps each subclass layout under a shared header with an action bar and a
 * divider line, styles the status bar, and hides the soft keyboard when the user taps outside a
 * focused text field. In onCreate the activity is pushed onto the activity stack, its layout is
 * built, views are bound, then initBundleData runs before the status bar setup and init runs last.
 * Lifecycle callbacks are passed on to one optional listener. onDestroy unbinds the views, clears
 * input-method references that point at this activity on API 19 to 22, and removes the activity
 * from the stack.
 */
package com.cyverio.housemillion.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.database.AppConfigManager;
import com.cyverio.housemillion.database.AppConfigPB;
import com.cyverio.housemillion.listener.LifeCycleListener;
import com.cyverio.housemillion.manager.ActivityStackManager;
import com.cyverio.housemillion.widget.ActionBar;
import com.cyverio.housemillion.widget.NoDoubleClickListener;

import java.lang.reflect.Field;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Subclasses supply the inner layout id and the two init hooks; the header, keyboard handling and
 * stack bookkeeping come from here.
 */
public abstract class HeadActivity extends RxAppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Assigned only inside setContentView, so it stays null when getContentViewId returns 0 and
     * the status bar setup in onCreate then gets a null title bar.
     */
    protected ActionBar mActionBar;
    protected FrameLayout mContent;
    private View mLineView;
    protected Unbinder unBinder;
    protected Context mContext;
    protected ImmersionBar mImmersionBar;
    public AppConfigPB appConfigPB;
    /**
     * Holds a single listener; each call to setOnLifeCycleListener replaces the previous one.
     */
    public LifeCycleListener mListener;

    {
        // Instance initializer: runs when the activity object is constructed, before onCreate, so
        // subclasses can read the config from their own init hooks.
        appConfigPB = AppConfigManager.getInitedAppConfig();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getManager().push(this);
        // A layout id of 0 skips the header wrapping entirely, leaving the subclass to set its own
        // view.
        if (getContentViewId() != 0) {
            this.setContentView(getContentViewId());
        }
        mContext = this;
        // Binding must follow setContentView, because the bound views exist only after the wrapped
        // layout has been inflated.
        unBinder = ButterKnife.bind(this);
        initBundleData();
        //初始化沉浸式
        mImmersionBar = ImmersionBar.with(this);
        // The action bar is passed as the title bar so its top padding makes room for the status
        // bar; keyboardEnable lets the content adjust when the keyboard opens.
        mImmersionBar.titleBar(mActionBar)
                .keyboardEnable(true)
                .statusBarColor(R.color.color_actionbar)
                .statusBarDarkFont(false)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        // Runs after bundle data, binding and status bar setup, so init can rely on all three.
        init();
    }


    @Override
    public void setContentView(int layoutResID) {
        // The layoutResID argument is not used: the outer header layout is inflated here, and the
        // inner layout always comes from getContentViewId.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_base_header, null);
        mActionBar = view.findViewById(R.id.actionbar);
        mLineView = view.findViewById(R.id.mLineView);

        mActionBar.mLeftContainer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Back is only triggered when the left text label is hidden, so a visible left
                // label turns the left area into a non-back control.
                if (mActionBar.mLeftText.getVisibility() != View.VISIBLE) {
                    onBackPressed();
                }
            }
        });
        mContent = view.findViewById(R.id.content);
        View mMainContentView = LayoutInflater.from(this).inflate(getContentViewId(), null);
        mContent.addView(mMainContentView);
        super.setContentView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mListener != null) {
            mListener.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mListener != null) {
            mListener.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mListener != null) {
            mListener.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mListener != null) {
            mListener.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mListener != null) {
            mListener.onDestroy();
        }
        if (unBinder != null) {
            unBinder.unbind();
        }
        // Runs after super.onDestroy and unbinding; mContext is this activity, so only references
        // to this activity are cleared.
        fixInputMethodManagerLeak(mContext);
        ActivityStackManager.getManager().remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    protected abstract int getContentViewId();

    /**
     * 初始化数据
     */
    protected abstract void init();

    protected abstract void initBundleData();

    public void setOnLifeCycleListener(LifeCycleListener listener) {
        this.mListener = listener;
    }

    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        // Applies only to API levels 19 through 22; on other levels nothing is touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= 22) {
            InputMethodManager imm = (InputMethodManager) destContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
            Field f;
            Object obj_get;
            for (int i = 0; i < arr.length; i++) {
                String param = arr[i];
                try {
                    f = imm.getClass().getDeclaredField(param);
                    if (f == null) {
                        return;
                    }
                    f.setAccessible(true);
                    obj_get = f.get(imm);
                    if (obj_get != null && obj_get instanceof View) {
                        View v_get = (View) obj_get;
                        // A field is cleared only when it holds a view belonging to the activity
                        // being destroyed, which breaks the input manager's reference to it.
                        if (v_get.getContext() == destContext) { // 被InputMethodManager持有引用的context是想要目标销毁的
                            f.set(imm, null); // 置空，破坏掉path to gc节点
                        } else {
                            // The first view found that belongs to a different context stops the
                            // scan, so the fields after it are left unchecked.
                            break;
                        }
                    }
                } catch (Throwable t) {
                    // A failed lookup or access is only logged, and the loop moves on to the next
                    // field name.
                    t.printStackTrace();
                }
            }
        }
    }

    //自定义隐藏虚拟键盘方法
    protected void hideKeyBoard() {

        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard for whichever view has focus; nothing happens when no view has
            // focus.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyBoard();
        // The transition is set after super.onBackPressed, so it applies to the finish animation.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    //自定义设置状态栏和actionbar颜色
    public void setActionBarColor() {
        mActionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_actionbar_white));
        mActionBar.setTiltColor(R.color.colorPrimary).
                setLeftImage(R.drawable.ic_leftarrow_black);
        //更新状态栏
        mImmersionBar.titleBar(mActionBar)
                .statusBarColor(R.color.color_actionbar_white)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
    }

    ///设置actionbar颜色
    public void setActionBarColor(int color) {
        // The color is a resource id: it is resolved here for the bar background and passed
        // unresolved to statusBarColor; the title turns white and the status bar font stays light.
        mActionBar.setBackgroundColor(ContextCompat.getColor(this, color));
        mActionBar.setTiltColor(R.color.white);
        //更新状态栏
        mImmersionBar.titleBar(mActionBar)
                .statusBarColor(color)
                .statusBarDarkFont(false)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
    }


    //自定义设置状态栏颜色
    public void isTransparentStatusColor(boolean transparent) {
        // Both branches use a dark status bar font and differ only in the status bar color.
        if (transparent) {
            mImmersionBar.statusBarColor(R.color.transparent)
                    .statusBarDarkFont(true)
                    .flymeOSStatusBarFontColor(R.color.black)
                    .init();
        } else {
            mImmersionBar.statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .flymeOSStatusBarFontColor(R.color.black)
                    .init();
        }
    }

    ///隐藏横线
    public void hideLine() {
        // mLineView is set in setContentView, so this requires a non-zero getContentViewId.
        mLineView.setVisibility(View.GONE);
    }

    //自定义点击其他区域隐藏虚拟键盘功能
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Only touch-down is checked, and the event is always passed on to super, so the tap
            // still reaches its target after the keyboard is hidden.
            if (isShouldHideInput(v, ev)) {

                hideInputMethod(this, v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v     EditText 坐标位置
     * @param event event
     * @return boolean
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Focus on anything other than an EditText, or no focus at all, never hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict bounds: for an EditText at (100, 200) sized 300 by 50, a tap at (150, 220) is
            // inside and keeps the keyboard, while one at (50, 220) or exactly on the edge x = 100
            // is outside and hides it.
            boolean isInEt = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            return !isInEt;
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private Boolean hideInputMethod(Context context, View v) {
        // Focus is cleared first so the field does not keep the cursor; the Boolean result is
        // always false.
        v.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }
}
