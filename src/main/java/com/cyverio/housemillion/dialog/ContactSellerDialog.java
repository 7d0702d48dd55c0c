/*
 * Built entirely in the constructor from dialog_contact_seller and placed full width at the bottom
 * of the screen. All three buttons share the one onClick, which closes the dialog first and then
 * maps the tapped button to a position for the listener.
 */
package com.cyverio.housemillion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cyverio.housemillion.R;

/**
 * Bottom sheet for reaching the space's adviser: item 0 calls the adviser, item 1 copies the
 * adviser's WeChat id. A chosen item closes the sheet.
 */
public class ContactSellerDialog extends Dialog implements View.OnClickListener {
    private OnItemClick mOnItemClick;

    public ContactSellerDialog(Context context) {
        super(context, R.style.AlphaDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_contact_seller, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to come before the content is set; Android throws if a window
        // feature is requested after that.
        super.setContentView(view);
        view.findViewById(R.id.btn_CallPhone).setOnClickListener(this);
        view.findViewById(R.id.btn_CopyWechat).setOnClickListener(this);
        view.findViewById(R.id.btn_Cancel).setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        // Dismisses before checking the listener, so cancel, and any tap made while no listener is
        // set, still closes the sheet.
        dismiss();
        if (mOnItemClick == null) {
            return;
        }
        // Cancel has no case here, so it only closes the sheet and sends no position.
        switch (view.getId()) {
            case R.id.btn_CallPhone:
                mOnItemClick.onItemClick(view, 0);
                break;
            case R.id.btn_CopyWechat:
                mOnItemClick.onItemClick(view, 1);
                break;
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClick(View view, int position);
    }
}
