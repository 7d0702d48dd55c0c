/*
 * Shows a full-screen, non-cancelable privacy-consent prompt and reports the user's choice as an
 * integer to a callback supplied by the caller. The constructor runs init, which inflates the
 * layout, wires the three tappable text views to onClick and fills in the body text. onCreate
 * later sizes the window and publishes the instance through the static dialog field. Tapping the
 * description reports 0 and leaves the dialog open, while cancel reports 1 and agree reports 2,
 * and both of those dismiss it. setCallback must be called before the dialog can be tapped, since
 * onClick calls the callback without a null check.
 */
package com.cyverio.housemillion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyverio.housemillion.R;

public class ServicePrivacyDialog extends Dialog implements View.OnClickListener {

    private TextView cancelTV;
    private TextView agreeTV;
    /**
     * Shared by all instances; it holds the instance whose onCreate ran most recently, and stays
     * set after that dialog is dismissed.
     */
    public static Dialog dialog;
    private ServicePrivacyCallback callback;
    private Context mContext;
    private TextView titleTV,contentTV,descTV;

    public interface ServicePrivacyCallback {
        void onClick(int which);
    }

    public ServicePrivacyDialog(Context context) {
        super(context, R.style.AlphaDialogStyle);
        this.mContext = context;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        //铺满全屏
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog = this;
        //设置点击外部区域不会被取消
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(final View view) {
        // The description tap reports 0 without dismissing, so the prompt stays up after it.
        if (view.getId() == R.id.tv_dialog_desc) {
            callback.onClick(0);
        } else if (view.getId() == R.id.tv_dialog_cancel) {
            callback.onClick(1);
            this.dismiss();
        } else if (view.getId() == R.id.tv_dialog_agree) {
            callback.onClick(2);
            this.dismiss();
        }
    }

    private void init() {
        super.setContentView(R.layout.dialog_vervice_privacy);
        titleTV = (TextView) this.findViewById(R.id.tv_dialog_title);
        contentTV = (TextView) this.findViewById(R.id.tv_dialog_content);
        descTV = (TextView) this.findViewById(R.id.tv_dialog_desc);
        cancelTV = (TextView) this.findViewById(R.id.tv_dialog_cancel);
        agreeTV = (TextView) this.findViewById(R.id.tv_dialog_agree);

        descTV.setOnClickListener(this);
        cancelTV.setOnClickListener(this);
        agreeTV.setOnClickListener(this);
        contentTV.setText("请您了解，您需要注册成为示例平台用户后才能使用本软件的网上购物功能，在您注册前您仍然可以浏览本软件中的商品和服务内容。关于注册及个人信息相关问题，请您务必审慎阅读并充分理解《示例平台隐私政策》的详细信息。您在使用本软件过程中我们可能会收集、使用或共享您个人信息，特向您着重说明如下:\n" +
                "1.为向您提供购物交易相关基本功能，我们会收集、使用以及向第三方服务商(支付、物流)共享您订单的必要信息;未经您同意，我们不会从第三方处获取、共享或向其提供您的信息;\n"+
        "\n" +
                "2.为保证您正常、安全使用示例平台，基于您的明示授权，我们可能会获取您的设备号信息(以保障您账号和交易安全)等信息，您有权拒绝或取消授权;\n"+
        "\n" +
                "3.我们将加密存储收集的信息，以保障您的信息安全，您也可以查询、更正、删除您的个人信息，我们也提供了账户注销的渠道。");
        SpannableString span = new SpannableString("阅读完整《隐私政策》获取更详细内容。如你同意，请点击同意开始接受我们的服务。");
        // Indices 4 to 10 (end exclusive) cover 《隐私政策》, the two brackets and the four characters
        // between them, so only that title is colored. Changing the sentence means recounting
        // these offsets.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#21BDFF")), 4, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        descTV.setText(span);
    }

    /**
     * Builds "name:content", or "name回复replyName:content" when TextUtils.isEmpty reports replyName
     * as non-empty; no styling span is attached.
     */
    private SpannableString getTextWithSpan(String name, String replyName, String content) {
        SpannableString span;
        if (TextUtils.isEmpty(replyName)) {
            span = new SpannableString(name + ":" + content);
        } else {
            span = new SpannableString(name + "回复" + replyName + ":" + content);
        }
        return span;
    }


    public void setCallback(ServicePrivacyCallback callback) {
        this.callback = callback;
    }
}
