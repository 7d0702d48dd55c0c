/*
 * Binds MessageCenterModel entries into item_messagecenter rows. Each row shows an icon loaded
 * through FrescoUtil, a title, a text preview, a time and a count displayed by a TipView.
 */
package com.cyverio.housemillion.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.MessageCenterModel;
import com.cyverio.housemillion.widget.TipView;

import java.util.List;

public class MessageCenterListAdapter extends BaseQuickAdapter<MessageCenterModel, BaseViewHolder>{

    public MessageCenterListAdapter(List<MessageCenterModel> list) {
        super(R.layout.item_messagecenter, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCenterModel item) {
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), item.getIcon());
        helper.setText(R.id.mTitle, item.getTitle());
        helper.setText(R.id.mContent, item.getText());
        // Unlike the system notice list, the time here goes straight to the view with no
        // conversion, and the count is handed to the TipView's own setText.
        helper.setText(R.id.mTime, item.getTimes());
        ((TipView) helper.getView(R.id.mNum)).setText(item.getNum());
    }
}
