/*
 * builder() inflates dialog_actionsheet, wires the cancel row and places the window full width at
 * the bottom. addSheetItem then appends one TextView per choice to the content layout, and show()
 * displays the sheet. Every setter works on views or on the dialog that builder() creates, so a
 * setter called before builder() throws NullPointerException.
 */
package com.cyverio.housemillion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyverio.housemillion.R;

/**
 * Sheet of choices rising from the bottom of the screen, with an optional grey title and a
 * cancel row. builder() must be called first; the setters chain. A tapped item closes the sheet
 * and reports its 1-based place in the order the items were added.
 */
public class ActionSheetDialog {
    private Context mContext;
    private Dialog dialog;
    private TextView mTitle;
    private LinearLayout mLayoutContent;

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    public ActionSheetDialog builder() {
        View view = View.inflate(mContext, R.layout.dialog_actionsheet, null);
        mTitle = view.findViewById(R.id.mTitle);
        mLayoutContent = view.findViewById(R.id.mLayout_Content);
        view.findViewById(R.id.btn_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is read when the click happens; it is assigned a few lines
                // below, before the sheet can be shown.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(mContext, R.style.AlphaDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full screen width, with the height wrapping the title, the items and the cancel row.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Taken from the layout's child count at the moment of adding: with two items already
        // added, this one reports 3.
        final int which = mLayoutContent.getChildCount() + 1;
        TextView item = new TextView(mContext);
        item.setText(strItem);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        // Parses the enum's hex text; Blue gives #037BFF.
        item.setTextColor(Color.parseColor(color.getName()));
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * mContext.getResources().getDisplayMetrics().density)));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the item then just closes the sheet.
                if (listener != null) {
                    listener.onClick(which);
                }
                // Dismisses only after the listener has run, so the listener sees the sheet still
                // showing.
                dialog.dismiss();
            }
        });
        mLayoutContent.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        Blue("#037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
