/*
 * Shows a product's attributes, one row per AttrModel, each holding a title, a divider and a
 * TagFlowLayout of that attribute's ValueModel options. Tapping an option checks it and unchecks
 * its siblings, redraws the tags, and then calls the optional OngetAttrClick listener. Taps on a
 * row's root go to the base adapter's child-click handling through addOnClickListener. The check
 * flags live in the model objects, so the selection survives rebinds and can be read back from the
 * data.
 */
package com.cyverio.housemillion.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.AttrModel;
import com.cyverio.housemillion.mvp.model.ValueModel;
import com.cyverio.housemillion.utils.Common;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ScaleAdapter extends BaseQuickAdapter<AttrModel, BaseViewHolder> {

    /**
     * Optional listener called after an option has been selected. It receives the tapped tag view,
     * not a position.
     */
    private OngetAttrClick mOngetAttrClick;

    public void setOngetAttrClick(OngetAttrClick ongetAttrClick) {
        mOngetAttrClick = ongetAttrClick;
    }

    public interface OngetAttrClick {
        void ongetAttrClick(View view);
    }

    public ScaleAdapter(List<AttrModel> list) {
        super(R.layout.item_scale, list);
    }


    @SuppressLint("NewApi")
    @Override
    protected void convert(BaseViewHolder helper, final AttrModel item) {



        // Registering mRootView routes its taps to the item-child click listener set on the
        // adapter from outside.
        helper.setText(R.id.mTitle, item.getTitle())
                .addOnClickListener(R.id.mRootView);

        TagFlowLayout mFlowLayout = helper.getView(R.id.mFlowLayout);

        // The divider is hidden only on the last row. For example, with 3 attributes the row at
        // adapter position 2 hides it and positions 0 and 1 show it. Both branches set visibility,
        // because a reused row may carry the other state.
        if (getData().size() - 1 == helper.getAdapterPosition()) {
            helper.getView(R.id.mView).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.mView).setVisibility(View.VISIBLE);
        }


        // A fresh TagAdapter is built on every bind over the attribute's value list. The raw
        // TagAdapter type is why each element is cast to ValueModel.
        mFlowLayout.setAdapter(new TagAdapter(item.getValue()) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {


                // Inflating against mFlowLayout with attachToRoot false gives the tag layout
                // params from the flow layout, while leaving it to TagFlowLayout to add the view.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_scale_item, mFlowLayout, false);
                LinearLayout mRootView = (LinearLayout) view.findViewById(R.id.mRootView);
                TextView mTitle = (TextView) view.findViewById(R.id.mTitle);
                SimpleDraweeView mImage = (SimpleDraweeView) view.findViewById(R.id.mImage);


                // The background shows whether this option is checked: bg_scale_p when it is,
                // bg_scale_n when it is not.
                if (((ValueModel) item.getValue().get(position)).isCheck()) {
                    mRootView.setBackgroundResource(R.drawable.bg_scale_p);
                } else {
                    mRootView.setBackgroundResource(R.drawable.bg_scale_n);
                }

                mTitle.setText(((ValueModel) item.getValue().get(position)).getText());
                // An option with an empty picture, as judged by Common.empty, hides its image and
                // shows only text.
                if (Common.empty(((ValueModel) item.getValue().get(position)).getPic())) {
                    mImage.setVisibility(View.GONE);
                } else {
                    mImage.setVisibility(View.VISIBLE);
                    FrescoUtil.display(mImage, ((ValueModel) item.getValue().get(position)).getPic());
                }
                return view;
            }
        });


        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Exactly one option ends up checked, the one at the tapped position. For example,
                // with 3 options a tap on position 1 leaves false, true, false.
                for (int i = 0, count = item.getValue().size(); i < count; i++) {
                    if (i == position) {
                        ((ValueModel) item.getValue().get(i)).setCheck(true);
                    } else {
                        ((ValueModel) item.getValue().get(i)).setCheck(false);
                    }
                }
                // The tags are redrawn so their backgrounds match the new check flags. This
                // happens before the listener runs, so the listener sees the updated model.
                mFlowLayout.getAdapter().notifyDataChanged();
                if (mOngetAttrClick != null) {
                    mOngetAttrClick.ongetAttrClick(view);
                }
                // Returning true marks the tag tap as handled.
                return true;
            }
        });
    }
}
