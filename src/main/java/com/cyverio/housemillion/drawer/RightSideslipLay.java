package com.cyverio.housemillion.drawer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyverio.housemillion.R;

/**
 * The product list's filter panel in the right drawer: one pay type, a price order and a price
 * range. Reset clears the panel; Confirm hands the choices to the callback, the close mark only
 * asks for the drawer to close.
 */
public class RightSideslipLay extends LinearLayout implements View.OnClickListener {
    private View[] payViews;
    /** Pay type codes in the order of payViews. */
    private static final String[] PAY_TYPES = {"xjpay", "txpay", "cxpay"};
    private View mOrderAsc;
    private View mOrderDesc;
    private EditText etMinPrice;
    private EditText etMaxPrice;
    private CloseMenuCallBack mCloseMenuCallBack;

    /**
     * isAscPrice preselects the low-to-high order, as the list is sorted now; otherwise no order
     * is chosen.
     */
    public RightSideslipLay(Context context, boolean isAscPrice) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inflate(context, R.layout.include_right_sideslip, this);
        payViews = new View[]{findViewById(R.id.mPay_Xjpay), findViewById(R.id.mPay_Txpay), findViewById(R.id.mPay_Cxpay)};
        mOrderAsc = findViewById(R.id.mOrder_Asc);
        mOrderDesc = findViewById(R.id.mOrder_Desc);
        etMinPrice = findViewById(R.id.et_MinPrice);
        etMaxPrice = findViewById(R.id.et_MaxPrice);
        for (View v : payViews) {
            v.setOnClickListener(this);
        }
        mOrderAsc.setOnClickListener(this);
        mOrderDesc.setOnClickListener(this);
        findViewById(R.id.btn_Close).setOnClickListener(this);
        findViewById(R.id.btn_Reset).setOnClickListener(this);
        findViewById(R.id.btn_Confirm).setOnClickListener(this);
        mOrderAsc.setSelected(isAscPrice);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mPay_Xjpay:
            case R.id.mPay_Txpay:
            case R.id.mPay_Cxpay:
                // One pay type at most; tapping the chosen one again clears it.
                boolean select = !v.isSelected();
                for (View pay : payViews) {
                    pay.setSelected(false);
                }
                v.setSelected(select);
                break;
            case R.id.mOrder_Asc:
            case R.id.mOrder_Desc:
                boolean choose = !v.isSelected();
                mOrderAsc.setSelected(false);
                mOrderDesc.setSelected(false);
                v.setSelected(choose);
                break;
            case R.id.btn_Reset:
                for (View pay : payViews) {
                    pay.setSelected(false);
                }
                mOrderAsc.setSelected(false);
                mOrderDesc.setSelected(false);
                etMinPrice.setText("");
                etMaxPrice.setText("");
                break;
            case R.id.btn_Close:
                if (mCloseMenuCallBack != null) {
                    mCloseMenuCallBack.setupCloseMean();
                }
                break;
            case R.id.btn_Confirm:
                if (mCloseMenuCallBack != null) {
                    String pytype = "";
                    for (int i = 0; i < payViews.length; i++) {
                        if (payViews[i].isSelected()) {
                            pytype = PAY_TYPES[i];
                        }
                    }
                    String order = mOrderAsc.isSelected() ? "asc" : mOrderDesc.isSelected() ? "desc" : "";
                    // The panel has no day filter, so min_day is always empty.
                    mCloseMenuCallBack.getFilterList(pytype, order, "", toInt(etMinPrice), toInt(etMaxPrice));
                }
                break;
        }
    }

    /** An empty price field counts as 0, which the list takes as no bound. */
    private static int toInt(EditText editText) {
        String text = editText.getText().toString().trim();
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    public void setCloseMenuCallBack(CloseMenuCallBack closeMenuCallBack) {
        mCloseMenuCallBack = closeMenuCallBack;
    }

    public interface CloseMenuCallBack {
        void setupCloseMean();

        void getFilterList(String pytype, String order, String min_day, int min, int max);
    }
}
