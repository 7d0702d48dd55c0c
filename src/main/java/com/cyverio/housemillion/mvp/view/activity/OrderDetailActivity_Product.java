/*
 * Loads one product order by its number from the intent and shows its address, goods, amounts and
 * payment details. From here the user can pay, cancel a single item or apply for after-sales
 * service. The detail request sent from initBundleData comes back through showResult, which parses
 * it into orderListModel and calls initData to fill the views and build the list adapter. Cancel
 * and after-sales requests also answer through showResult, which then either requests the detail
 * again or closes the screen. Paying starts PayActivity with request code 10001, and
 * onActivityResult uses that code to move the order list to its third tab and finish.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.OrderDetailAdapter;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.dialog.TipDialog;
import com.cyverio.housemillion.mvp.model.OrderListModel;
import com.cyverio.housemillion.mvp.model.ProductModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.SPUtil;
import com.cyverio.housemillion.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity_Product extends HeadActivity implements IBaseView {

    @BindView(R.id.mImage_Address)
    ImageView mImageAddress;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mPhone)
    TextView mPhone;
    @BindView(R.id.mDetailAddress)
    TextView mDetailAddress;
    @BindView(R.id.mArrow)
    ImageView mArrow;
    @BindView(R.id.mLayout_Address)
    RelativeLayout mLayoutAddress;
    @BindView(R.id.mShopName)
    TextView mShopName;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLogisticFee)
    TextView mLogisticFee;
    @BindView(R.id.mRemark)
    TextView mRemark;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mRealPrice)
    TextView mRealPrice;
    @BindView(R.id.mPayType)
    TextView mPayType;
    @BindView(R.id.btn_LookDetail)
    TextView btnLookDetail;
    @BindView(R.id.mOrderNumber)
    TextView mOrderNumber;
    @BindView(R.id.mCreateTime)
    TextView mCreateTime;
    @BindView(R.id.mPayTime)
    TextView mPayTime;
    @BindView(R.id.mIntegralNumber)
    TextView mIntegralNumber;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.mLayout_payfor)
    LinearLayout mLayout_payfor;
    @BindView(R.id.mGoodsTotalmoney)
    TextView mGoodsTotalmoney;
    @BindView(R.id.mLogisticsPrice)
    TextView mLogisticsPrice;
    @BindView(R.id.mbwPrices)
    TextView mbwPrices;
    @BindView(R.id.maCtualprice)
    TextView maCtualprice;
    @BindView(R.id.mNum)
    TextView mNum;
    @BindView(R.id.btnLookLogistics)
    TextView btnLookLogistics;

    /**
     * Order number taken from the intent and sent with every detail, cancel and after-sales
     * request. It stays empty when no number was passed, and then no request is made at all.
     */
    private String no ="";
    /**
     * Replaced on each successful detail response; before the first response arrives it is the
     * default-constructed model.
     */
    private OrderListModel orderListModel = new OrderListModel();
    private OrderDetailAdapter mAdapter;
    /**
     * Goods of the order parsed from gdata. The adapter and the cancel and after-sales handlers
     * index into it by position, and its size decides whether a cancel reloads the detail or
     * closes the screen.
     */
    private List<ProductModel> mList = new ArrayList<>();
    /**
     * Read from the intent; when true, backing out opens the order list before this screen
     * finishes.
     */
    private boolean isBack = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_orderdetail_product;
    }
    @Override
    protected void init() {

    }

    @Override
    protected void initBundleData() {

        mActionBar.setTitle("订单详情");

        // No request is sent unless the intent carries a non-empty "no", which leaves the views as
        // the layout defines them.
        if (!Common.empty(getIntent().getStringExtra("no"))){
            no = getIntent().getStringExtra("no");
            Map<String, String> map = new HashMap<>();
            map.put("no", no);
            map.put("uid", appConfigPB.getUid());
            new HttpsPresenter(this, this).request(map, "Order.Manage.Detail");
        }

        isBack = getIntent().getBooleanExtra("isBack", false);

    }

    /**
     * Only the pay layout has a case; clicks on the detail and logistics buttons reach the switch
     * and do nothing.
     */
    @OnClick({R.id.btn_LookDetail, R.id.mLayout_payfor, R.id.btnLookLogistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLayout_payfor:
                //待支付
                Bundle bundle = new Bundle();
                // The cash amount and order number go to PayActivity, and request code 10001 must
                // match the check in onActivityResult.
                bundle.putString("allPrice", orderListModel.getCashPay());
                bundle.putString("out_trade_no", orderListModel.getNo());
                bundle.putString("payAction", "order");
                Common.openActivity(this, PayActivity.class, bundle, 10001, R.anim.push_right_in, R.anim.push_left_out);
                break;
        }
    }


    /**
     * Responses with any code other than "0" are dropped without feedback. The after-sales and
     * cancel branches return before the generic parse, so their result bodies are never parsed as
     * an order.
     */
    @Override
    public void showResult(String code, String result, String api) {
        if (code.equals("0")){
            if (api.equals("Order.Manage.AfterServiceApply")){
                ToastUtil.showShort("申请退货成功");
                Map<String, String> map = new HashMap<>();
                map.put("no", no);
                map.put("uid", appConfigPB.getUid());
                new HttpsPresenter(this, this).request(map, "Order.Manage.Detail");
                return;
            }
            if (api.equals("Order.Manage.Cancel")){
                ToastUtil.showShort("取消商品成功");
                // mList still holds the goods from before the cancel, so a size above one means
                // other items remain and the detail is reloaded. With a single item the order is
                // treated as gone: a refresh flag is stored for the order list and this screen
                // closes.
                if (mList.size()>1){
                    Map<String, String> map = new HashMap<>();
                    map.put("no", no);
                    map.put("uid", appConfigPB.getUid());
                    new HttpsPresenter(this, this).request(map, "Order.Manage.Detail");
                    return;
                }else {
                    SPUtil.putString("refreshingmyorderlist", "true");
                    finish();
                    return;
                }
            }
            // An empty body leaves the current views untouched.
            if (!Common.empty(result)) {
                orderListModel = JSON.parseObject(result, OrderListModel.class);
                initData();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With isBack set, the order list is opened first; super then finishes this screen as
        // usual.
        if (isBack) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBack", true);
            Common.openActivity(this, MyOrderListActivity.class, bundle, R.anim.anim_right_in, R.anim.anim_left_out);
        }
        super.onBackPressed();
    }

    /**
     * Fills the views from orderListModel and rebuilds the adapter and its listeners. It runs
     * after each detail response, including the reloads that follow a cancel or after-sales
     * request.
     */
    private void initData() {

        mArrow.setVisibility(View.GONE);

        //设置地址
        mName.setText(orderListModel.getName());
        mPhone.setText(orderListModel.getPhone());
        mDetailAddress.setText(orderListModel.getProv() + "    " + orderListModel.getCity() + "    " + orderListModel.getArea() + "    " + orderListModel.getAddr());

        //设置订单商品列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // When gdata is empty the list is not cleared, so items from an earlier response stay
        // shown.
        if (!Common.empty(orderListModel.getGdata())) {
            mList.clear();
            mList.addAll(JSON.parseArray(orderListModel.getGdata(), ProductModel.class));
        }

        mAdapter = new OrderDetailAdapter(mList);
        // Nested scrolling is turned off so the enclosing NestedScrollView does the scrolling and
        // the list lays out inside it.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

        //给订单备注赋值
        mRemark.setText(orderListModel.getBuyCont());
        //订单详细信息
        mOrderNumber.setText("订单号：" + orderListModel.getNo());
        mCreateTime.setText("下单时间：" + orderListModel.getOrdTime());

        //如果是待付款，隐藏支付单号和支付时间，显示支付按钮
        if (orderListModel.getChk()==0){
            mIntegralNumber.setVisibility(View.GONE);
            mPayTime.setVisibility(View.GONE);
            mLayout_payfor.setVisibility(View.VISIBLE);
        }else {
            mIntegralNumber.setText("支付单号：" + orderListModel.getPayNo());
            mPayTime.setText("支付时间：" + orderListModel.getPayTime());
        }

        //设置支付方式
        if (!Common.empty(orderListModel.getPayType())){
            if (orderListModel.getPayType().equals("xjpay")){
                mPayType.setText("支付方式：思肯币");
            }else if (orderListModel.getPayType().equals("txpay")){
                mPayType.setText("支付方式：专柜币");
            }else if (orderListModel.getPayType().equals("cxpay")){
                mPayType.setText("支付方式：畅选币");
            }else if (orderListModel.getPayType().equals("wxpay")){
                mPayType.setText("支付方式：微信支付");
            }else if (orderListModel.getPayType().equals("alipay")){
                mPayType.setText("支付方式：支付宝支付");
            }
        }

        // Sums each item's quantity, and each one must parse as an integer. For example,
        // quantities "2" and "3" give num 2 and then 5, ending with "(共5件)". With no items the
        // label is not set.
        int num = 0;
        for (int i = 0;i<mList.size();i++){
            num = num +Integer.parseInt(mList.get(i).getNum());
            mNum.setText("(共"+num+"件)");
        }


        //设置各种金额
        mGoodsTotalmoney.setText("¥" + orderListModel.getProPrice());
        mLogisticsPrice.setText("¥" + orderListModel.getLgsPrice());
        maCtualprice.setText("¥" + orderListModel.getCashPay());
        mPrice.setText("¥" + orderListModel.getProPrice());
        mRealPrice.setText("¥" + orderListModel.getCashPay());
        // The three coin payments are added as floats, and each must parse. For example, "1.5",
        // "2" and "0.5" give 4.0, which Common.getPrice turns into the displayed text.
        float temp = Float.parseFloat(orderListModel.getCxPay())+Float.parseFloat(orderListModel.getTxPay())+Float.parseFloat(orderListModel.getXjPay());
        mbwPrices.setText("¥" + Common.getPrice(temp));

        // 跳详情
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("gno", mList.get(position).getGno());
                Common.openActivity(OrderDetailActivity_Product.this, ProductDetailActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
            }
        });

        //取消商品
        mAdapter.setOnCnacelOrderClick(new OrderDetailAdapter.OnCnacelOrderClick() {
            @Override
            public void onCnacelOrderClick(View view, final int postion) {
                final TipDialog dialog = new TipDialog(OrderDetailActivity_Product.this);
                dialog.setTitle("是否取消该商品？");
                dialog.setCancelText("取消");
                dialog.setConfirmText("确认");
                dialog.setOnConfirmClick(new TipDialog.OnConfirmClick() {
                    @Override
                    public void onConfirmClick(View view) {
                        Map<String, String> map = new HashMap<>();
                        map.put("no", no);
                        map.put("fno", mList.get(postion).getFno());
                        map.put("uid", appConfigPB.getUid());
                        map.put("gno", mList.get(postion).getGno());
                        new HttpsPresenter(OrderDetailActivity_Product.this, OrderDetailActivity_Product.this).request(map, "Order.Manage.Cancel");
                    }
                });
                dialog.show();
            }
        });

        //申请售后
        mAdapter.setOnRefuseOrderClick(new OrderDetailAdapter.OnRefuseOrderClick() {
            @Override
            public void onRefuseOrderClick(View view, final int postion) {
                final TipDialog dialog = new TipDialog(OrderDetailActivity_Product.this);
                dialog.setTitle("是否对该商品申请售后？");
                dialog.setCancelText("取消");
                dialog.setConfirmText("确认");
                dialog.setOnConfirmClick(new TipDialog.OnConfirmClick() {
                    @Override
                    public void onConfirmClick(View view) {
                        Map<String, String> map = new HashMap<>();
                        map.put("no", no);
                        map.put("fno", mList.get(postion).getFno());
                        map.put("uid", appConfigPB.getUid());
                        map.put("gno", mList.get(postion).getGno());
                        new HttpsPresenter(OrderDetailActivity_Product.this, OrderDetailActivity_Product.this).request(map, "Order.Manage.AfterServiceApply");
                    }
                });
                dialog.show();
            }
        });

        // Returning false leaves every touch for the list and its parent to handle as normal.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 10001, the payment started from the pay bar, is handled.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                //如果列表没初始化,订单详情页需要做一下
                if (MyOrderListActivity.instence == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    Common.openActivity(OrderDetailActivity_Product.this, MyOrderListActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                } else {
                    MyOrderListActivity.instence.curindex = 2;
                    MyOrderListActivity.instence.mViewPager.setCurrentItem(MyOrderListActivity.instence.curindex, false);
                    MyOrderListActivity.instence.refreshData(1);
                    MyOrderListActivity.instence.refreshData(MyOrderListActivity.instence.curindex);
                }
                finish();
            }
        }
    }
}
