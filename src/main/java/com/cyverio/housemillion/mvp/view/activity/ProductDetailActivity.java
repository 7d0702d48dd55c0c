/*
 * Shows one product's detail screen and sends its cart, buy and favourite requests. The gno extra
 * triggers a Goods.Item.Detail request, and showResult fills the banner, price, payment labels,
 * third-party icons and web content from the reply. The three purchase buttons open a shared
 * ChooseScaleDialog whose callbacks send ShoppingCar.Add, after a payment-type dialog when the
 * product allows more than one type. The isBuy flag carries the chosen action from that callback
 * to showResult, where it decides between opening ConfirmOrderActivity and showing a toast. The
 * favourite toggle and its icon follow isCollection, which the detail reply and each successful
 * favourite call keep updated.
 */
package com.cyverio.housemillion.mvp.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.base.HeadActivity;
import com.cyverio.housemillion.dialog.ChoosePayTypeDialog;
import com.cyverio.housemillion.dialog.ChooseScaleDialog;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.Party3DModel;
import com.cyverio.housemillion.mvp.model.PayTypeModel;
import com.cyverio.housemillion.mvp.model.ProductModel;
import com.cyverio.housemillion.mvp.model.ShoppingCarModel;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.mvp.view.iface.IBaseView;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.SPUtil;
import com.cyverio.housemillion.utils.ToastUtil;
import com.cyverio.housemillion.widget.NoDoubleClickListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every network reply comes back through showResult, because each HttpsPresenter is created with
 * this activity as its IBaseView.
 */
public class ProductDetailActivity extends HeadActivity implements IBaseView {

    @BindView(R.id.btn_Buy)
    TextView btnBuy;
    @BindView(R.id.btn_ChooseScale)
    TextView btnChooseScale;
    @BindView(R.id.mLayout_Bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.mBanner)
    BGABanner mBanner;
    @BindView(R.id.mMiddleTitle)
    TextView mMiddleTitle;
    @BindView(R.id.mTip)
    TextView mTip;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mDesc)
    TextView mDesc;
    @BindView(R.id.mType)
    TextView mType;
    @BindView(R.id.mSale)
    TextView mSale;
    @BindView(R.id.tvfreight)
    TextView tvfreight;
    @BindView(R.id.mLayout_Party3d)
    LinearLayout mLayout_Party3d;
    @BindView(R.id.mFlowLayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.floating_btn_main)
    ImageView ivTop;
    @BindView(R.id.btn_Share)
    ImageView btnShare;
    @BindView(R.id.mImage_Collection)
    ImageView mImageCollection;
    @BindView(R.id.mCollectionStatus)
    TextView mCollectionStatus;
    @BindView(R.id.mLayout_Collection)
    LinearLayout mLayoutCollection;
    @BindView(R.id.mLayout_ShoppingCar)
    LinearLayout mLayoutShoppingCar;

    /**
     * Product number taken from the launching intent; it stays empty when the extra is missing,
     * and is sent with every detail, cart and favourite request.
     */
    private String gno = "";
    /**
     * Starts as an empty model so that a purchase button tapped before the detail reply still has
     * a model to build the dialog with; replaced whenever a detail reply is parsed.
     */
    private ProductModel detailProductModel = new ProductModel();//商品详情model
    /**
     * Chooses between the remove and join favourite requests; set from the detail reply's isfav
     * value and flipped by each successful favourite call.
     */
    private boolean isCollection = false;//是否收藏
    /**
     * Created lazily on the first purchase-button tap and reset to null after a detail reply, so
     * the next tap builds it with the fresh model.
     */
    private ChooseScaleDialog scaleDialog;//选择规格
    /**
     * Set by whichever dialog action ran last and read when ShoppingCar.Add succeeds, to tell a
     * direct purchase from a plain add-to-cart.
     */
    private boolean isBuy = false;//是否点击购买按钮
    /**
     * buyNum, title and money are stored by the dialog callbacks and read back in showResult to
     * build the single order item.
     */
    private int buyNum = 1;//购买数量
    private String title = "";//购买商品的title
    private String money = "";//购买商品的金额
    /**
     * Created on the first detail reply that has pictures and then kept, so later replies only
     * replace the banner data.
     */
    private BGABanner.Adapter<RelativeLayout, String> mImagesAdapter;
    /**
     * When true, pressing back also opens MainActivity.
     */
    private boolean isJumpHome = false;//是否跳转到主页面

    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_detail;
    }

    /**
     * Wires the scroll-to-top button: it stays hidden until the content has scrolled more than one
     * screen height.
     */
    @Override
    protected void init() {
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: on a 1920-pixel screen, scrollY 1920 keeps the button hidden and 1921
                // shows it.
                if (scrollY <= Common.getScreenHeight()) {
                    ivTop.setVisibility(View.GONE);
                } else {
                    ivTop.setVisibility(View.VISIBLE);
                }
            }
        });
        // NoDoubleClickListener filters repeated taps so that only one scroll to the top runs.
        ivTop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                mScrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * Reads the intent extras and starts the detail request; without a non-empty gno no request is
     * made and the screen keeps its placeholder.
     */
    @Override
    protected void initBundleData() {
        mActionBar.setTitle("商品详情");
        // Placeholder HTML shown until the detail reply calls loadUrl with the product's content
        // address.
        mWebView.loadData("加载中。。。", "text/html; charset=UTF-8", null);
        if (!Common.empty(getIntent().getStringExtra("gno"))) {
            gno = getIntent().getStringExtra("gno");
            Map<String, String> parms = new HashMap<>();
            parms.put("gno", gno);
            parms.put("uid", appConfigPB.getUid());
            // The reply reaches showResult, where only the final else branch handles it.
            new HttpsPresenter(this, this).request(parms, "Goods.Item.Detail");
        }
        // Read even when gno is missing, so back navigation to MainActivity still works.
        isJumpHome = getIntent().getBooleanExtra("isJumpHome", false);
    }

    /**
     * Replies with any code other than "0" are ignored, so failures leave the screen and flags as
     * they were. The first three branches are picked by protocol; any other protocol with a
     * non-empty pdata is parsed as the product detail.
     */
    @Override
    public void showResult(String code, String pdata, String protocol) {
        if (code.equals("0")) {
            if (protocol.equals("ShoppingCar.Add")) {//加入购物车
                // The spec dialog is closed before the outcome is handled, whether the user chose
                // to buy or to add to the cart.
                if (scaleDialog != null) {
                    if (scaleDialog.isShowing()) {
                        scaleDialog.dismiss();
                    }
                }
                if (isBuy) {//跳转购买
                    // A direct purchase goes on only when the reply carries a cartid; otherwise
                    // nothing is opened and no message is shown.
                    if (!Common.empty(pdata)) {
                        JSONObject jsonObject = JSON.parseObject(pdata);
                        if (jsonObject.containsKey("cartid")) {
                            String cardid = jsonObject.getString("cartid");
                            List<ShoppingCarModel> list = new ArrayList<>();
                            ShoppingCarModel model = new ShoppingCarModel();
                            // The server's cart id plus the quantity, title and money saved by the
                            // dialog callback form the only entry in the list handed to
                            // ConfirmOrderActivity.
                            model.setNum(buyNum + "");
                            model.setId(cardid);
                            model.setMoney(money);
                            model.setTitle(title);
                            if (!Common.empty(detailProductModel.getPics())) {
                                // The first product picture, when there is one, serves as the
                                // order item's thumbnail.
                                model.setPic(detailProductModel.getPics().get(0));
                            }
                            model.setTitles(detailProductModel.getTitles());
                            list.add(model);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("list", (Serializable) list);
                            Common.openActivity(this, ConfirmOrderActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                        }
                    }
                } else {//加入购物车
                    // Stores a refresh marker under refreshingshoppingcarlist after a plain
                    // add-to-cart; the direct-purchase path does not set it.
                    SPUtil.putString("refreshingshoppingcarlist", "true");
                    ToastUtil.showShort("加入购物车成功");
                }
            } else if (protocol.equals("Goods.Collection.Join")) {//收藏
                isCollection = true;
                mImageCollection.setImageResource(R.drawable.ic_collection_mine);
                ToastUtil.showShort("收藏成功");
            } else if (protocol.equals("Goods.Collection.Remove")) {//取消收藏
                isCollection = false;
                mImageCollection.setImageResource(R.drawable.ic_collection_n);
                ToastUtil.showShort("取消收藏成功");
            } else if (!Common.empty(pdata)) {
                // Parsing replaces the model that an existing dialog holds, so that dialog is
                // closed and dropped below and rebuilt on the next tap.
                detailProductModel = JSON.parseObject(pdata, ProductModel.class);
                if (scaleDialog != null && scaleDialog.isShowing()) {
                    scaleDialog.dismiss();
                }
                scaleDialog = null;
                // The tip is shown only when the model's num value is empty.
                if (Common.empty(detailProductModel.getNum())) {
                    mTip.setVisibility(View.VISIBLE);
                } else {
                    mTip.setVisibility(View.GONE);
                }
                mPrice.setText(Common.getPrice(detailProductModel.getMoney()));
                mTitle.setText(detailProductModel.getTitle());
                if (Common.empty(detailProductModel.getTitles())) {//商品辅助标题
                    mDesc.setVisibility(View.GONE);
                } else {
                    mDesc.setVisibility(View.VISIBLE);
                    mDesc.setText(detailProductModel.getTitles());
                }
                // Replaces the placeholder HTML with the product content loaded from the cont
                // address.
                mWebView.loadUrl(detailProductModel.getCont());
                mSale.setText("销量：" + detailProductModel.getSale());
                // An empty freight value shows a free-shipping label; otherwise the value is shown
                // as a per-item charge.
                if (Common.empty(detailProductModel.getFreight())) {
                    tvfreight.setText("免运费");
                } else {
                    tvfreight.setText("单件运费：" + detailProductModel.getFreight() + "元");
                }
                // Only isfav equal to 1 marks the product as favourited; any other value shows the
                // empty icon.
                if (detailProductModel.getIsfav() == 1) {//已经收藏
                    isCollection = true;
                    mImageCollection.setImageResource(R.drawable.ic_collection_mine);
                } else {
                    isCollection = false;
                    mImageCollection.setImageResource(R.drawable.ic_collection_n);
                }
                if (Common.empty(detailProductModel.getPytype())) {
                    mType.setVisibility(View.GONE);
                } else {
                    mType.setVisibility(View.VISIBLE);
                    // Builds one line of display labels for the allowed payment codes xjpay, txpay
                    // and cxpay, with a separator after every item but the last. Example: codes
                    // [xjpay, cxpay] produce their two labels joined by the separator, while an
                    // unrecognised code adds nothing.
                    int size = detailProductModel.getPytype().size();
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < size; i++) {
                        if (i == size - 1) {
                            if (detailProductModel.getPytype().get(i).equals("xjpay")) {
                                stringBuffer.append("思肯币");
                            } else if (detailProductModel.getPytype().get(i).equals("txpay")) {
                                stringBuffer.append("专柜币");
                            } else if (detailProductModel.getPytype().get(i).equals("cxpay")) {
                                stringBuffer.append("畅选币");
                            }
                        } else {
                            if (detailProductModel.getPytype().get(i).equals("xjpay")) {
                                stringBuffer.append("思肯币、");
                            } else if (detailProductModel.getPytype().get(i).equals("txpay")) {
                                stringBuffer.append("专柜币、");
                            } else if (detailProductModel.getPytype().get(i).equals("cxpay")) {
                                stringBuffer.append("畅选币、");
                            }
                        }
                    }
                    mType.setText("此商品支付方式：" + stringBuffer.toString());
                }
                //第三方
                if (!Common.empty(detailProductModel.getParty3d())) {
                    // party3d holds a JSON array string; each parsed entry becomes one icon tag in
                    // the flow layout.
                    final List<Party3DModel> party3DModelList = JSON.parseArray(detailProductModel.getParty3d(), Party3DModel.class);
                    mLayout_Party3d.setVisibility(View.VISIBLE);
                    mFlowLayout.setAdapter(new TagAdapter<Party3DModel>(party3DModelList) {

                        @Override
                        public View getView(FlowLayout parent, int position, Party3DModel model) {
                            // Inflated with mFlowLayout as parent but not attached, so the
                            // layout's own params apply while the adapter adds the view itself.
                            View view = LayoutInflater.from(ProductDetailActivity.this).inflate(R.layout.include_party3d, mFlowLayout, false);
                            SimpleDraweeView mImage = view.findViewById(R.id.mImage);
                            FrescoUtil.display(mImage, model.getIcon(), true);
                            return view;
                        }
                    });
                    mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // The bounds check keeps a tag click from indexing past the list
                            // parsed for this reply; a valid click opens the entry's url in
                            // WebViewActivity under the product title.
                            if (position < party3DModelList.size()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", detailProductModel.getTitle());
                                bundle.putString("url", party3DModelList.get(position).getUrl());
                                Common.openActivity(ProductDetailActivity.this, WebViewActivity.class, bundle, R.anim.anim_right_in, R.anim.anim_left_out);
                            }
                            // Returning true marks every tag click as handled, including an
                            // out-of-range one.
                            return true;
                        }
                    });
                } else {
                    mLayout_Party3d.setVisibility(View.GONE);
                }
                if (!Common.empty(detailProductModel.getPics())) {
                    // The picture list is set on every detail reply, while the adapter that draws
                    // each item with Fresco is created only once and then kept.
                    mBanner.setData(R.layout.item_fresco, detailProductModel.getPics(), null);
                    if (mImagesAdapter == null) {
                        mImagesAdapter = new BGABanner.Adapter<RelativeLayout, String>() {
                            @Override
                            public void fillBannerItem(BGABanner banner, RelativeLayout itemView, String model, int position) {
                                SimpleDraweeView mPic = itemView.findViewById(R.id.mPic);
                                FrescoUtil.display(mPic, model);
                            }
                        };
                        mBanner.setAdapter(mImagesAdapter);
                    }
                }
            }
        }
    }

    /**
     * When the screen was opened with isJumpHome, MainActivity is started before super finishes
     * this activity, so back leads to the main screen.
     */
    @Override
    public void onBackPressed() {
        if (isJumpHome) {
            Common.openActivity(ProductDetailActivity.this, MainActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
        }
        super.onBackPressed();
    }

    /**
     * One handler for all six clickable views; taps that come too close together are dropped by
     * Common.isFastClick before any branch runs.
     */
    @OnClick({R.id.btn_Share, R.id.btn_Buy, R.id.btn_ChooseScale, R.id.mLayout_Collection, R.id.mLayout_ShoppingCar, R.id.btn_AddToShoppingcar})
    public void onViewClicked(View view) {
        if (Common.isFastClick()) {
            return;
        }
        Map<String, String> parms;
        switch (view.getId()) {
            case R.id.btn_Buy://购买
            case R.id.btn_AddToShoppingcar:
            case R.id.btn_ChooseScale://选择规格
                // The dialog is built with the model instance current at the tap, and reused until
                // a detail load replaces the model. Its listeners are set again on every tap, so each callback runs
                // against this activity's current fields.
                if (scaleDialog == null) {
                    // detailProductModel is the initial empty model if the detail reply has not
                    // arrived yet.
                    scaleDialog = new ChooseScaleDialog(ProductDetailActivity.this, detailProductModel);
                }
                // Add-to-cart path: isBuy is cleared so that showResult only shows a toast, and
                // the request is sent with isbuy 0.
                scaleDialog.setOnAddShoppingCarClick(new ChooseScaleDialog.OnAddShoppingCarClick() {
                    @Override
                    public void onAddShoppingCarClick(View view, String skuNo, int buynum, String proTitle, String productMoney) {
                        isBuy = false;
                        buyNum = buynum;
                        title = proTitle;
                        money = productMoney;
                        // Final so that the payment-type dialog's confirm callback can add pytype
                        // to this same map later.
                        final Map<String, String> parms = new HashMap<>();
                        parms.put("uid", appConfigPB.getUid());
                        parms.put("gno", gno);
                        parms.put("fno", skuNo);
                        parms.put("isbuy", "0");
                        parms.put("num", buynum + "");
                        // When the model lists no payment types, no request is sent and the tap
                        // has no effect.
                        if (!Common.empty(detailProductModel.getPytype())) {
                            // With several payment types the user picks one in ChoosePayTypeDialog
                            // before the request goes out; each confirm puts its own pytype into
                            // the shared map and sends a new request.
                            if (detailProductModel.getPytype().size() > 1) {//多种支付方式
                                List<PayTypeModel> list = new ArrayList<>();
                                // Each payment code is kept as title_e and given its display
                                // label; an unknown code keeps no label.
                                for (int i = 0, size = detailProductModel.getPytype().size(); i < size; i++) {
                                    PayTypeModel model = new PayTypeModel();
                                    model.setTitle_e(detailProductModel.getPytype().get(i));
                                    if (detailProductModel.getPytype().get(i).equals("xjpay")) {
                                        model.setTitle("思肯币");
                                    } else if (detailProductModel.getPytype().get(i).equals("txpay")) {
                                        model.setTitle("专柜币");
                                    } else if (detailProductModel.getPytype().get(i).equals("cxpay")) {
                                        model.setTitle("畅选币");
                                    }
                                    list.add(model);
                                }
                                ChoosePayTypeDialog dialog = new ChoosePayTypeDialog(ProductDetailActivity.this, list);
                                dialog.setOnConfirmClick(new ChoosePayTypeDialog.OnConfirmClick() {
                                    @Override
                                    public void onConfirmClick(View view, String paytype) {
                                        parms.put("pytype", paytype);
                                        new HttpsPresenter(ProductDetailActivity.this, ProductDetailActivity.this).request(parms, "ShoppingCar.Add");
                                    }
                                });
                                dialog.show();
                            } else {//一种支付方式
                                // With a single payment type that code is sent directly, without
                                // asking the user.
                                parms.put("pytype", detailProductModel.getPytype().get(0));
                                new HttpsPresenter(ProductDetailActivity.this, ProductDetailActivity.this).request(parms, "ShoppingCar.Add");
                            }
                        }
                    }

                });
                //立即购买
                scaleDialog.setOnBuyProductClick(new ChooseScaleDialog.OnBuyProductClick() {
                    @Override
                    public void onBuyProductClick(View view, String skuNo, int buynum, String proTitle, String productMoney) {
                        // Buy-now path: the same request as add-to-cart, but with isbuy 1 and
                        // isBuy set, so the reply in showResult opens ConfirmOrderActivity.
                        buyNum = buynum;
                        isBuy = true;
                        title = proTitle;
                        money = productMoney;
                        final Map<String, String> parms = new HashMap<>();
                        parms.put("uid", appConfigPB.getUid());
                        parms.put("gno", gno);
                        parms.put("fno", skuNo);
                        parms.put("num", buynum + "");
                        parms.put("isbuy", "1");//直接购买
                        if (!Common.empty(detailProductModel.getPytype())) {
                            // The payment-type choice works the same way as in the add-to-cart
                            // callback.
                            if (detailProductModel.getPytype().size() > 1) {//多种支付方式
                                List<PayTypeModel> list = new ArrayList<>();
                                for (int i = 0, size = detailProductModel.getPytype().size(); i < size; i++) {
                                    PayTypeModel model = new PayTypeModel();
                                    model.setTitle_e(detailProductModel.getPytype().get(i));
                                    if (detailProductModel.getPytype().get(i).equals("xjpay")) {
                                        model.setTitle("思肯币");
                                    } else if (detailProductModel.getPytype().get(i).equals("txpay")) {
                                        model.setTitle("专柜币");
                                    } else if (detailProductModel.getPytype().get(i).equals("cxpay")) {
                                        model.setTitle("畅选币");
                                    }
                                    list.add(model);
                                }
                                ChoosePayTypeDialog dialog = new ChoosePayTypeDialog(ProductDetailActivity.this, list);
                                dialog.setOnConfirmClick(new ChoosePayTypeDialog.OnConfirmClick() {
                                    @Override
                                    public void onConfirmClick(View view, String paytype) {
                                        parms.put("pytype", paytype);
                                        new HttpsPresenter(ProductDetailActivity.this, ProductDetailActivity.this).request(parms, "ShoppingCar.Add");
                                    }
                                });
                                dialog.show();
                            } else {//一种支付方式
                                parms.put("pytype", detailProductModel.getPytype().get(0));
                                new HttpsPresenter(ProductDetailActivity.this, ProductDetailActivity.this).request(parms, "ShoppingCar.Add");
                            }
                        }
                    }
                });
                // show is called on every tap, whether the dialog is new or reused.
                scaleDialog.show();
                break;
            case R.id.btn_Share://分享
                // Sharing only shows a toast; no share request is made.
                ToastUtil.showShort("分享");
                break;
            case R.id.mLayout_Collection://收藏
                // The favourite request is picked from the current isCollection; the flag and icon
                // change only when showResult receives a success reply.
                parms = new HashMap<>();
                parms.put("gno", gno);
                parms.put("uid", appConfigPB.getUid());
                if (isCollection) {//取消收藏
                    new HttpsPresenter(ProductDetailActivity.this, ProductDetailActivity.this).request(parms, "Goods.Collection.Remove");
                } else {//收藏
                    new HttpsPresenter(ProductDetailActivity.this, ProductDetailActivity.this).request(parms, "Goods.Collection.Join");
                }
                break;
            case R.id.mLayout_ShoppingCar:/*购物车*/
                Bundle bundle = new Bundle();
                // Opens MainActivity with index 3 in the bundle, which the main screen reads to
                // pick the page to show.
                bundle.putInt("index", 3);
                Common.openActivity(this, MainActivity.class, bundle, R.anim.push_right_in, R.anim.push_left_out);
                break;
        }
    }
}
