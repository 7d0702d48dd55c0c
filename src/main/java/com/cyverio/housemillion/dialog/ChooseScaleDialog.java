/*
 * Bottom-anchored dialog that lets the user pick one value for each product attribute and a
 * purchase quantity, then hands the chosen variant to a caller-supplied cart or buy callback. The
 * constructor fills the header from the ProductModel and pre-selects the first value of each
 * attribute. It then builds an attribute label in attr and looks that label up among the product's
 * formats to fill no, title, money and stock. Each selection change reported by ScaleAdapter
 * rebuilds attr the same way, repeats the lookup and clamps the quantity to the new stock. The
 * cart and buy buttons pass the current no, buynum, title and money to whichever listener has been
 * set.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.ScaleAdapter;
import com.cyverio.housemillion.fresco.FrescoUtil;
import com.cyverio.housemillion.mvp.model.AttrModel;
import com.cyverio.housemillion.mvp.model.FormatModel;
import com.cyverio.housemillion.mvp.model.ProductModel;
import com.cyverio.housemillion.mvp.model.ValueModel;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseScaleDialog extends Dialog {
    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mDesc)
    TextView mDesc;
    @BindView(R.id.btn_Delete_Dialog)
    ImageView btnDeleteDialog;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_ReduceOne)
    ImageView btnReduceOne;
    @BindView(R.id.mNum)
    TextView mNum;
    @BindView(R.id.btn_AddOne)
    ImageView btnAddOne;
    @BindView(R.id.layout_addorreduce)
    LinearLayout layoutAddorreduce;
    @BindView(R.id.btn_AddtoShoppingCAR)
    TextView btnAddtoShoppingCAR;
    @BindView(R.id.btn_Buy)
    TextView btnBuy;
    private Context mContext;
    private int dialogWidth;
    /**
     * Label built from the checked attribute values; it must equal a format title exactly for a
     * variant to be found.
     */
    private String attr = "";
    /**
     * Variant number, title and price of the matched format; they stay empty strings when no
     * format title matches attr.
     */
    private String no = "";
    /**
     * Quantity to buy; it starts at 1 and the add button keeps it at or below stock.
     */
    private int buynum = 1;
    private String title = "";
    private String money = "";
    /**
     * Stock of the matched format; with the default of 1, the add button cannot raise the quantity
     * above 1.
     */
    private int stock = 1;
    /**
     * Replaced by the list getAttr returns when that list is non-empty; otherwise it stays empty,
     * both label branches below are skipped and attr stays empty.
     */
    private List<AttrModel> attrModelList = new ArrayList<>();

    public ChooseScaleDialog(Context context, ProductModel detailProductModel) {
        super(context, R.style.AlphaDialogStyle);
        mContext = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_choosescale, null);
        // The no-title feature has to be requested before the content view is set, because Android
        // rejects feature requests once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
        // Binding runs after setContentView because the generated binding looks the views up in
        // the window's decor view and throws for any required id it cannot find.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Only the first picture is shown, and only when the list is non-empty.
        if (!Common.empty(detailProductModel.getPics())) {
            FrescoUtil.display(mImage, detailProductModel.getPics().get(0));
        }
        mTitle.setText(detailProductModel.getTitle());
        // The header price starts from the product's money; only a selection change replaces it
        // with the matched format's price.
        tvPrice.setText(Common.getPrice(detailProductModel.getMoney()));
        mDesc.setText(detailProductModel.getTitles());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        if (!Common.empty(detailProductModel.getAttr())) {
            attrModelList = detailProductModel.getAttr();
            if (!Common.empty(attrModelList)) {
                // Checks the first value of every attribute that has values, so each attribute
                // starts with one selection and the initial label below has something to read.
                for (int i = 0; i < attrModelList.size(); i++) {
                    if (!Common.empty(attrModelList.get(i).getValue()))
                        attrModelList.get(i).getValue().get(0).setCheck(true);
                }
            }
            ScaleAdapter adapter = new ScaleAdapter(attrModelList);
            mRecyclerView.setAdapter(adapter);
            adapter.setOngetAttrClick(new ScaleAdapter.OngetAttrClick() {
                @Override
                public void ongetAttrClick(View view) {
                    // Rebuilds attr from the checked values in the same three shapes the
                    // constructor uses further down; this listener is only installed when the
                    // attribute list is non-empty, so get(0) has an element.
                    if (attrModelList.size() <= 1) {
                        int size = attrModelList.get(0).getValue().size();
                        // One attribute with several values gives title, full-width colon, value,
                        // e.g. "Color：Red"; with a single value only its text is used, e.g. "Red".
                        if (size > 1) {
                            for (int i = 0; i < size; i++) {
                                if (attrModelList.get(0).getValue().get(i).isCheck()) {
                                    attr = attrModelList.get(0).getTitle() + "：" + attrModelList.get(0).getValue().get(i).getText();
                                    break;
                                }
                            }
                        } else {
                            for (int i = 0; i < size; i++) {
                                if (attrModelList.get(0).getValue().get(i).isCheck()) {
                                    attr = attrModelList.get(0).getValue().get(i).getText();
                                    break;
                                }
                            }
                        }
                    } else {
                        // Several attributes join title：value pairs with a full-width comma and
                        // add no comma after the last attribute, e.g. Color=Red and Size=L give
                        // "Color：Red，Size：L".
                        StringBuffer buffer = new StringBuffer();
                        for (int j = 0; j < attrModelList.size(); j++) {
                            int size = attrModelList.get(j).getValue().size();
                            for (int i = 0; i < size; i++) {
                                if (attrModelList.get(j).getValue().get(i).isCheck()) {
                                    String str = attrModelList.get(j).getTitle() + "：" + attrModelList.get(j).getValue().get(i).getText();
                                    if (j == attrModelList.size() - 1) {
                                        buffer.append(str);
                                    } else {
                                        buffer.append(str + "，");
                                    }
                                    // The break keeps only the first checked value of each
                                    // attribute.
                                    break;
                                }
                            }
                        }
                        attr = buffer.toString();
                    }

                    // When no format title matches, no, title and money are cleared and stock
                    // returns to 1. When several formats match, the last one wins.
                    no = "";
                    title = "";
                    money = "";
                    stock = 1;
                    int size = detailProductModel.getFormat().size();
                    for (int i = 0; i < size; i++) {
                        if (attr.equals(detailProductModel.getFormat().get(i).getTitle())) {
                            no = detailProductModel.getFormat().get(i).getNo();
                            title = detailProductModel.getFormat().get(i).getTitle();
                            money = detailProductModel.getFormat().get(i).getMoney();
                            // parseInt throws NumberFormatException if the format's num is not a
                            // plain integer.
                            stock = Integer.parseInt(detailProductModel.getFormat().get(i).getNum());
                            tvPrice.setText(Common.getPrice(detailProductModel.getFormat().get(i).getMoney()));
                        }
                    }
                    // Lowers the quantity when the newly selected variant has less stock, e.g.
                    // buynum 5 with stock 3 becomes 3 and the label shows 3; a stock of 0 brings
                    // it to 0.
                    if (buynum > stock) {
                        buynum = stock;
                        mNum.setText(buynum + "");
                    }
                }
            });
        }
        // Builds the initial label from the pre-checked values with the same rules as the
        // listener, so a variant is matched before any click.
        if (attrModelList.size() > 1) {
            StringBuffer buffer = new StringBuffer();
            for (int j = 0; j < attrModelList.size(); j++) {
                int size = attrModelList.get(j).getValue().size();
                for (int i = 0; i < size; i++) {
                    if (attrModelList.get(j).getValue().get(i).isCheck()) {
                        String str = attrModelList.get(j).getTitle() + "：" + attrModelList.get(j).getValue().get(i).getText();
                        if (j == attrModelList.size() - 1) {
                            buffer.append(str);
                        } else {
                            buffer.append(str + "，");
                        }
                        break;
                    }
                }
            }
            attr = buffer.toString();
        } else if (attrModelList.size() > 0) {
            int size = attrModelList.get(0).getValue().size();
            if (size > 1) {
                for (int i = 0; i < size; i++) {
                    if (attrModelList.get(0).getValue().get(i).isCheck()) {
                        attr = attrModelList.get(0).getTitle() + "：" + attrModelList.get(0).getValue().get(i).getText();
                        break;
                    }
                }
            } else {
                for (int i = 0; i < size; i++) {
                    if (attrModelList.get(0).getValue().get(i).isCheck()) {
                        attr = attrModelList.get(0).getValue().get(i).getText();
                        break;
                    }
                }
            }
        }
        // In this initial lookup the last matching format wins, as in the listener, but tvPrice
        // keeps showing the product's own price.
        int size = detailProductModel.getFormat().size();
        for (int i = 0; i < size; i++) {
            if (attr.equals(detailProductModel.getFormat().get(i).getTitle())) {
                no = detailProductModel.getFormat().get(i).getNo();
                title = detailProductModel.getFormat().get(i).getTitle();
                money = detailProductModel.getFormat().get(i).getMoney();
                stock = Integer.parseInt(detailProductModel.getFormat().get(i).getNum());
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the dialog at the bottom and stretches it to the display width, so it opens as a
        // full-width panel at the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = defaultDisplay.getWidth();
        getWindow().setAttributes(layoutParams);
    }

    /**
     * A single handler serves the five buttons wired by the generated binding and tells them apart
     * by view id.
     */
    @OnClick({R.id.btn_Delete_Dialog, R.id.btn_ReduceOne, R.id.btn_AddOne, R.id.btn_AddtoShoppingCAR, R.id.btn_Buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_Delete_Dialog:
                dismiss();
                break;
            case R.id.btn_ReduceOne:
                // The quantity never drops below 1 here; a tap at 1 only shows a toast.
                if (buynum > 1) {
                    buynum = buynum - 1;
                    mNum.setText(buynum + "");
                } else {
                    ToastUtil.showShort("数量至少为1");
                }
                break;
            case R.id.btn_AddOne:
                // Increments first and rolls back if the result exceeds stock; e.g. with stock 2
                // and buynum 2, it tries 3, shows a toast and stays at 2 with the label unchanged.
                buynum = buynum + 1;
                if (buynum > stock) {
                    ToastUtil.showShort("当前库存小于添加数量");
                    buynum = buynum - 1;
                    return;
                }
                mNum.setText(buynum + "");
                break;
            case R.id.btn_AddtoShoppingCAR:
                // Passes the current selection, in which no, title and money are empty strings if
                // no format matched; nothing happens when no listener is set.
                if (mOnAddShoppingCarClick != null) {
                    mOnAddShoppingCarClick.onAddShoppingCarClick(view, no, buynum, title, money);
                }
                break;
            case R.id.btn_Buy:
                if (mOnBuyProductClick != null) {
                    mOnBuyProductClick.onBuyProductClick(view, no, buynum, title, money);
                }
                break;
        }
    }

    /**
     * Stays null until setOnAddShoppingCarClick is called.
     */
    private OnAddShoppingCarClick mOnAddShoppingCarClick;

    public void setOnAddShoppingCarClick(OnAddShoppingCarClick onAddShoppingCarClick) {
        mOnAddShoppingCarClick = onAddShoppingCarClick;
    }

    /**
     * Receives the clicked view, the matched variant number, the quantity, the variant title and
     * the price string.
     */
    public interface OnAddShoppingCarClick {
        void onAddShoppingCarClick(View view, String no, int num, String title, String money);
    }

    private OnBuyProductClick mOnBuyProductClick;

    public void setOnBuyProductClick(OnBuyProductClick mOnBuyProductClick) {
        this.mOnBuyProductClick = mOnBuyProductClick;
    }

    /**
     * Takes the same arguments as the cart callback, for the buy button.
     */
    public interface OnBuyProductClick {
        void onBuyProductClick(View view, String no, int num, String title, String money);
    }
}
