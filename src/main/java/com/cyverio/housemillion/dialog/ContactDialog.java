/*
 * Shows a contact card for a ForumModel with a name, a masked phone number and a photo loaded
 * through FrescoUtil. The constructor fills these views right after binding. onCreate centres the
 * window and narrows it to the display width less a fixed inset. Cancel closes the dialog, while
 * Confirm only forwards to the registered OnConfirmClick and leaves closing to it.
 */
package com.cyverio.housemillion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.MyApplication;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.ForumModel;

public class ContactDialog extends Dialog {

    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.btn_Confirm)
    Button btnConfirm;
    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mPhone)
    TextView mPhone;
    private int dialogWidth;

    private ForumModel forumModel = new ForumModel();
    private Context mContext;

    public ContactDialog(Context context, ForumModel forumModel) {
        super(context, R.style.AlphaDialogStyle);
        mContext = context;
        // The passed model replaces the field's default instance.
        this.forumModel = forumModel;
        View view = getLayoutInflater().inflate(R.layout.dialog_contact, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Views are filled in the constructor, so the model must already carry its values when the
        // dialog is created.
        mName.setText(forumModel.getName());
        // Mask the middle digits of the phone number
        mPhone.setText(forumModel.getPhone().replaceAll("(\\d{3})\\d{6}(\\d{2})", "$1******$2"));
        FrescoUtil.display(mImage, forumModel.getPhoto(), true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Same sizing rule as the other dialogs, e.g. a 1080 px display less a 160 px inset gives
        // a 920 px dialog.
        p.width = d.getWidth() - MyApplication.mContext.getResources().getDimensionPixelSize(R.dimen.dp_60);
        getWindow().setAttributes(p);
    }

    @OnClick({R.id.btn_Cancel, R.id.btn_Confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_Cancel:
                dismiss();
                break;
            case R.id.btn_Confirm:
                // With no listener set, Confirm does nothing. In both cases the dialog stays open.
                if (mOnConfirmClick != null) {
                    mOnConfirmClick.onConfirmClick(view);
                }
                break;
        }
    }

    public interface OnConfirmClick {
        void onConfirmClick(View view);
    }

    /**
     * Usable right after construction, since the buttons are bound in the constructor.
     */
    public void setCancelText(String text) {
        btnCancel.setText(text);
    }

    public void setConfirmText(String text) {
        btnConfirm.setText(text);
    }

    private OnConfirmClick mOnConfirmClick;

    public void setOnConfirmClick(OnConfirmClick onConfirmClick) {
        mOnConfirmClick = onConfirmClick;
    }


}
