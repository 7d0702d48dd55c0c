/*
 * Shows a list of payment types where tapping one selects it and reports it at once, with no
 * separate confirm button. The constructor copies the given list, binds the RecyclerView, and sets
 * an adapter whose item listener updates the check flags and refreshes the list. If an
 * OnConfirmClick is set, the listener also passes the tapped item's getTitle_e() value and
 * dismisses the dialog. onCreate then centres the window and sets its width.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyverio.housemillion.MyApplication;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.ChoosePayTypeAdapter;
import com.cyverio.housemillion.mvp.model.PayTypeModel;

import java.util.ArrayList;
import java.util.List;

/* 选择支付方式 */
public class ChoosePayTypeDialog extends Dialog {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    private Context mContext;
    private int dialogWidth;
    private OnConfirmClick mOnConfirmClick;
    /**
     * The constructor copies the caller's entries into this list, but the elements are still the
     * caller's objects, so check flags set here change them as well.
     */
    private List<PayTypeModel> mList = new ArrayList<>();
    private ChoosePayTypeAdapter mAdapter;

    public ChoosePayTypeDialog(Context context, List<PayTypeModel> list) {
        super(context, R.style.AlphaDialogStyle);
        mContext = context;
        this.mList.clear();
        this.mList.addAll(list);
        View mDialogView = getLayoutInflater().inflate(R.layout.dialog_choosepaytype, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉dialog默认的title
        super.setContentView(mDialogView);
        ButterKnife.bind(this);
        setCancelable(true);
        // The back key still cancels, but a tap outside the dialog does not.
        setCanceledOnTouchOutside(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ChoosePayTypeAdapter(this.mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ChoosePayTypeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(View view, int position) {
                // Exactly one item ends up checked, the tapped one, e.g. tapping position 1 of 3
                // sets the flags to false, true, false.
                int listSize = mList.size();
                for (int i = 0; i < listSize; i++) {
                    if (i == position) {
                        mList.get(i).setCheck(true);
                    } else {
                        mList.get(i).setCheck(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // With no listener the selection changes on screen but the dialog stays open.
                if (mOnConfirmClick != null) {
                    mOnConfirmClick.onConfirmClick(view,mList.get(position).getTitle_e());
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // The width is the screen width minus the dp_80_5 dimension.
        p.width = (int) (d.getWidth() - MyApplication.mContext.getResources().getDimensionPixelSize(R.dimen.dp_80_5)); // 宽度为屏幕宽度减去左右边距
        getWindow().setAttributes(p); // 设置生效
    }

    public void setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.mOnConfirmClick = onConfirmClick;
    }

    public interface OnConfirmClick {
        void onConfirmClick(View view,String payType);
    }
}
