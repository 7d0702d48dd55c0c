/*
 * Shows one remote picture, loaded through FrescoUtil from the URL passed to the constructor, in a
 * centred dialog. Both the picture and the close button dismiss it. Only a tap on the picture
 * reaches the listener set with setOnTouchDialogClick.
 */
package com.cyverio.housemillion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.fresco.FrescoUtil;

/**
 * The home page advert: the picture with a close mark under it. A tap on the picture closes the
 * dialog and hands the tap to the listener.
 */
public class HomepageAdvertiseDialog extends Dialog {
    private OnTouchDialogClick mOnTouchDialogClick;

    public HomepageAdvertiseDialog(Context context, String picUrl) {
        super(context, R.style.AlphaDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_homepage_advertise, null);
        // Must come before setContentView, since a window feature can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
        SimpleDraweeView mImage = view.findViewById(R.id.mImage);
        FrescoUtil.display(mImage, picUrl);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is read at tap time, so setOnTouchDialogClick can be called after
                // the dialog is built or even after it is shown.
                if (mOnTouchDialogClick != null) {
                    mOnTouchDialogClick.onTouchDialogClick(v);
                }
            }
        });
        view.findViewById(R.id.btn_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The back key closes the advert, but a tap outside it does not, which leaves the close
        // mark, the picture or back as the ways out.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        // The pixel width is worked out once, here, from the screen width at construction minus
        // dp_80_5; it is not recomputed if the screen size changes later.
        p.width = context.getResources().getDisplayMetrics().widthPixels
                - context.getResources().getDimensionPixelSize(R.dimen.dp_80_5);
        window.setAttributes(p);
    }

    public void setOnTouchDialogClick(OnTouchDialogClick onTouchDialogClick) {
        mOnTouchDialogClick = onTouchDialogClick;
    }

    public interface OnTouchDialogClick {
        void onTouchDialogClick(View v);
    }
}
