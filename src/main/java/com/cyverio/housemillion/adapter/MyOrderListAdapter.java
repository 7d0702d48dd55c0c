/*
 * Binds a list of orders, one row per OrderListModel, and each row holds a nested RecyclerView of
 * the order's products parsed from the JSON text in gdata. convert fills the row, counts the
 * product quantities, and picks the status text and visible buttons from afs first and chk second.
 * The logistics check then runs and can show the button area again. Button clicks go to three
 * listener fields that the owning screen sets through the public setters, while product and
 * logistics taps open other activities directly.
 */
package com.cyverio.housemillion.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.model.OrderListModel;
import com.cyverio.housemillion.mvp.model.ProductModel;
import com.cyverio.housemillion.mvp.view.activity.OrderDetailActivity_Product;
import com.cyverio.housemillion.mvp.view.activity.ViewLogisticsActivity;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.widget.NoDoubleClickListener;

import java.util.List;

public class MyOrderListAdapter extends BaseQuickAdapter<OrderListModel, BaseViewHolder> {
    /**
     * Reassigned on every bind, so it only points at the inner adapter of the most recently bound
     * row; each row's RecyclerView keeps its own adapter.
     */
    private MyOrderListAdapter_Item mAdapter;
    /**
     * Receipt, payment and cancel/after-sale callbacks; each stays null until its setter is
     * called.
     */
    private OnReceiveGoodsClick mOnReceiveGoodsClick;
    private OnReceiveGoodsClick2 mOnReceiveGoodsClick2;
    private OnCancelOrderClick  mOnCancelOrderClick;
    public MyOrderListAdapter(List<OrderListModel> data) {
        super(R.layout.item_myorder,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListModel item) {
        // Only the row at adapter position 0 shows mTopView; the else branch matters because a
        // recycled row may come from position 0.
        if(helper.getAdapterPosition() == 0) {
            helper.getView(R.id.mTopView).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.mTopView).setVisibility(View.GONE);
        }
        // 初始化商品列表
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        // A fresh layout manager and animator are set on every bind, and nested scrolling is
        // turned off so the inner product list does not scroll on its own.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);

        // gdata holds the order's products as a JSON array; fastjson maps it to ProductModel
        // objects and hands the list to a new inner adapter for this row.
        List<ProductModel> productModelList = JSON.parseArray(item.getGdata(),ProductModel.class);
        mAdapter = new MyOrderListAdapter_Item(productModelList);
        mRecyclerView.setAdapter(mAdapter);
        // Tapping any product opens OrderDetailActivity_Product with the order number under "no";
        // the tapped position is not used.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("no",item.getNo());
                Common.openActivity(mContext, OrderDetailActivity_Product.class,bundle,R.anim.push_right_in,R.anim.push_left_out);
            }
        });

        // Sums the num strings of all products, e.g. quantities "2" and "3" give the label
        // 共5件商品，合计：; when the parse gives null the label is left as it was.
        if(productModelList != null ){
            int num = 0;
            int size = productModelList.size();
            for(int i=0;i<size;++i) {
                // parseInt throws NumberFormatException if a num is null or not a whole number,
                // and it propagates out of convert.
                num += Integer.parseInt(productModelList.get(i).getNum());
            }
            helper.setText(R.id.mNum,"共"+num+"件商品，合计：");
        }
        helper.setText(R.id.mOrderNumber,"订单编号："+item.getNo());
        helper.setText(R.id.mAllPrice,"¥"+item.getTotalPrice());

        // afs 0 means no after-sale process, so the status comes from chk; any other afs takes the
        // after-sale branch.
        if(item.getAfs()==0) {
            // chk 0 shows only the pay button. chk 10 shows detail plus the cancel button,
            // relabelled for after-sale. chk 13 reuses the pay button for receipt. chk 15 and
            // unknown values hide the status area. Every branch sets all four views, so a recycled
            // row keeps nothing from its earlier order.
            if (item.getChk() == 0) {
                helper.setText(R.id.mStatus, "待支付");
                helper.getView(R.id.mLayout_OrderStatus).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_LookDetail).setVisibility(View.GONE);
                helper.getView(R.id.btn_CancelOrder).setVisibility(View.GONE);
                helper.getView(R.id.btn_PayOrder).setVisibility(View.VISIBLE);
                helper.setText(R.id.btn_PayOrder, "立即支付");
            } else if (item.getChk() == 10) {
                helper.setText(R.id.mStatus, "待发货");
                helper.getView(R.id.mLayout_OrderStatus).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_LookDetail).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_CancelOrder).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_PayOrder).setVisibility(View.GONE);
                helper.setText(R.id.btn_CancelOrder, "申请售后");
            } else if(item.getChk() == 13) {
                helper.setText(R.id.mStatus, "待签收");
                helper.getView(R.id.mLayout_OrderStatus).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_LookDetail).setVisibility(View.GONE);
                helper.getView(R.id.btn_CancelOrder).setVisibility(View.GONE);
                helper.getView(R.id.btn_PayOrder).setVisibility(View.VISIBLE);
                helper.setText(R.id.btn_PayOrder, "确认收货");
            } else if(item.getChk() == 15) {
                helper.setText(R.id.mStatus, "已完成");
                helper.getView(R.id.mLayout_OrderStatus).setVisibility(View.GONE);
                helper.getView(R.id.btn_LookDetail).setVisibility(View.GONE);
                helper.getView(R.id.btn_CancelOrder).setVisibility(View.GONE);
                helper.getView(R.id.btn_PayOrder).setVisibility(View.GONE);
            } else {
                helper.setText(R.id.mStatus, "");
                helper.getView(R.id.mLayout_OrderStatus).setVisibility(View.GONE);
                helper.getView(R.id.btn_LookDetail).setVisibility(View.GONE);
                helper.getView(R.id.btn_CancelOrder).setVisibility(View.GONE);
                helper.getView(R.id.btn_PayOrder).setVisibility(View.GONE);
            }
        } else {
            // afs values other than 10, 13, 15 and -1 set no status text, so mStatus keeps
            // whatever it showed before.
            switch(item.getAfs()) {
                case 10:
                    helper.setText(R.id.mStatus, "售后"+"审核中");
                    break;
                case 13:
                    helper.setText(R.id.mStatus, "退货"+"中");
                    break;
                case 15:
                    helper.setText(R.id.mStatus, "退货"+"已完成");
                    break;
                case -1:
                    helper.setText(R.id.mStatus, "被拒绝");
                    break;
            }

            // 都隐藏状态栏
            helper.getView(R.id.mLayout_OrderStatus).setVisibility(View.GONE);
            helper.getView(R.id.btn_LookDetail).setVisibility(View.GONE);
            helper.getView(R.id.btn_CancelOrder).setVisibility(View.GONE);
            helper.getView(R.id.btn_PayOrder).setVisibility(View.GONE);
            if(item.getAfs()==-1) {
                // -1 时设置申请售后文字
                helper.setText(R.id.btn_CancelOrder, "申请售后");
            }
        }

        // 可以查看物流
        if(!Common.empty(item.getLgsCmp()) && !Common.empty(item.getLgsNo())) {
            // Runs after the status branches, so an order with both logistics company and number
            // shows the status area again even when chk 15 or an after-sale state hid it.
            helper.getView(R.id.mLayout_OrderStatus).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_LookLogistics).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.btn_LookLogistics).setVisibility(View.GONE);
        }

        // 查看物流
        helper.getView(R.id.btn_LookLogistics).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("ordno", item.getNo());
                bundle.putString("lgsCompany", item.getLgsCmp());
                bundle.putString("lgsNo", item.getLgsNo());
                bundle.putString("lgsCont", item.getLgsCont());
                bundle.putString("lgsTrackTime", item.getLgsTrackTime());
                Common.openActivity(mContext, ViewLogisticsActivity.class,bundle,R.anim.push_right_in,R.anim.push_left_out);
            }
        });

        // 确认收货按钮
        helper.getView(R.id.btn_PayOrder).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v  ) {
                if(MyOrderListAdapter.this.mOnReceiveGoodsClick != null) {
                    // btn_PayOrder serves two states: at chk 0 it pays and goes to the second
                    // listener, and otherwise (it is shown only at chk 13) it confirms receipt.
                    // The position is read at click time.
                    if(item.getChk() == 0) {
                        // 表示是付款
                        MyOrderListAdapter.this.mOnReceiveGoodsClick2.onReceiveGoodsClick2(v,helper.getAdapterPosition());
                    } else {
                        // 表示是确认收货
                        MyOrderListAdapter.this.mOnReceiveGoodsClick.onReceiveGoodsClick(v,helper.getAdapterPosition());
                    }
                }
            }
        });

        // 取消按钮
        helper.getView(R.id.btn_CancelOrder).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(MyOrderListAdapter.this.mOnCancelOrderClick != null) {
                    // btn_CancelOrder is made visible only for chk 10 rows, where it is labelled
                    // for after-sale.
                    MyOrderListAdapter.this.mOnCancelOrderClick.onCancelOrderClick(v,helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 1.定义子View点击回调接口
     */
    public interface OnReceiveGoodsClick2 {
        /**
         * Receives the clicked view and row position when the pay button is tapped on a chk 0
         * order.
         */
        void onReceiveGoodsClick2(View v, int itemPosition);
    }
    /**
     * 2.创建暴露对外的公共接口方法
     */
    public void setmOnReceiveGoodsClick2(OnReceiveGoodsClick2 listener) {
        // Listeners are read at click time, so setting one after rows are shown still takes
        // effect.
        this.mOnReceiveGoodsClick2 = listener;
    }

    /**
     * 1.定义子View点击回调接口
     */
    public interface OnReceiveGoodsClick {
        /**
         * Receives the clicked view and row position on receipt confirmation.
         */
        void onReceiveGoodsClick(View v, int itemPosition);
    }
    /**
     * 2.创建暴露对外的公共接口方法
     */
    public void setOnReceiveGoodsClick(OnReceiveGoodsClick listener) {
        this.mOnReceiveGoodsClick = listener;
    }


    /**
     * 1.定义子View点击回调接口
     */
    public interface OnCancelOrderClick {
        void onCancelOrderClick(View v, int itemPosition);
    }
    /**
     * 2.创建暴露对外的公共接口方法
     */
    public void setOnCancelOrderClick(OnCancelOrderClick listener) {
        this.mOnCancelOrderClick = listener;
    }
}
