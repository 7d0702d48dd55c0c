/*
 * Offers a choice between camera and album, reports it through OnCameraClick as type 0 or 1, and
 * then closes. init sets the layout, binds both options and centres the window. onViewClicked
 * ignores rapid repeat taps via Common.isFastClick.
 */
package com.cyverio.housemillion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.utils.Common;

/*选择拍照*/
public class ChoosePicDialog extends Dialog {

    @BindView(R.id.mCamera)
    TextView mCamera;
    @BindView(R.id.mAlbum)
    TextView mAlbum;


    private OnCameraClick mOnCameraClick;

    public ChoosePicDialog(Context context) {
        super(context, R.style.AlphaDialogStyle);

        init();
    }

    private void init() {
        setContentView(R.layout.dialog_choose_pic);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        // Clearing these flags lets the window take focus and work with the input method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }



    @OnClick({R.id.mCamera,R.id.mAlbum})
    public void onViewClicked(View view) {
        // A tap that Common.isFastClick reports as too soon after the previous one is dropped, so
        // the callback runs at most once per accepted tap.
        if (Common.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mCamera:
                // The listener is called without a null check, so setOnCameraClick must be called
                // before the dialog is shown; the camera option reports 0 and the album option
                // reports 1.
                mOnCameraClick.onCameraClick(view,0);
                dismiss();
                break;
            case R.id.mAlbum:
                mOnCameraClick.onCameraClick(view,1);
                dismiss();

                break;
        }
    }

    public void setOnCameraClick(OnCameraClick onCameraClick) {
        this.mOnCameraClick = onCameraClick;
    }

    /**
     * 回调点击事件
     */
    public interface OnCameraClick {
        void onCameraClick(View view,int type);
    }
}
