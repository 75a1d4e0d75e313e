/*
 * Shows a full-screen popup of six share targets and reports which one the user taps. The
 * constructor inflates the layout and makes the popup the click listener of all six target views.
 * onClick maps the tapped view's id to a SHARETYPE, hands it to the listener set through
 * setShareSelectedListener, then dismisses the popup. That listener must be set before any tap, or
 * the tap is ignored and the popup stays open.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.SHARETYPE;

public class SharePopupWindow extends AbstractPopupWindow implements View.OnClickListener{

    private TextView shareWeixin;
    private TextView shareWeixinCricle;
    private TextView shareSms;
    private TextView shareQQ;
    private TextView shareQQSpace;
    private TextView shareSinaWeibo;

    /**
     * Null until setShareSelectedListener is called; onClick checks it before doing anything else.
     */
    private OnShareDialogItemSelectedListener selectedListener;

    public void setShareSelectedListener(OnShareDialogItemSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    private SharePopupWindow(Context context) {
        super(context);
    }

    public SharePopupWindow(Activity context) {
        super(context);
        // Inflated without a parent because the popup becomes the view's container through
        // setContentView.
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_share,null);
        shareWeixin = (TextView) content.findViewById(R.id.tv_share_weixin);
        shareWeixinCricle = (TextView) content.findViewById(R.id.tv_share_weixin_cricle);
        shareSms = (TextView) content.findViewById(R.id.tv_share_sms);
        shareQQ = (TextView) content.findViewById(R.id.tv_share_qq);
        shareQQSpace = (TextView) content.findViewById(R.id.tv_share_qq_space);
        shareSinaWeibo = (TextView) content.findViewById(R.id.tv_share_sinaweibo);

        shareWeixin.setOnClickListener(this);
        shareWeixinCricle.setOnClickListener(this);
        shareSms.setOnClickListener(this);
        shareQQ.setOnClickListener(this);
        shareQQSpace.setOnClickListener(this);
        shareSinaWeibo.setOnClickListener(this);


        setContentView(content);
        // Both dimensions are MATCH_PARENT, so the popup spans the full width and height it is
        // given.
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public interface OnShareDialogDismissListener {
        public void onDismiss();
    }

    public interface OnShareDialogItemSelectedListener {
        public void onSelected(SHARETYPE type);
    }

    @Override
    public void onClick(View v) {
        // Returning here skips dismiss(), so with no listener a tap leaves the popup showing.
        if (selectedListener==null)return;

        // Each of the six ids maps to one SHARETYPE; for example, tapping tv_share_qq_space
        // reports Share_QQZone.
        switch (v.getId()){
            case R.id.tv_share_weixin:
                selectedListener.onSelected(SHARETYPE.Share_WX);
                break;
            case R.id.tv_share_weixin_cricle:
                selectedListener.onSelected(SHARETYPE.Share_WXCricle);
                break;
            case R.id.tv_share_sms:
                selectedListener.onSelected(SHARETYPE.Share_Sms);
                break;
            case R.id.tv_share_qq:
                selectedListener.onSelected(SHARETYPE.Share_QQ);
                break;
            case R.id.tv_share_qq_space:
                selectedListener.onSelected(SHARETYPE.Share_QQZone);
                break;
            case R.id.tv_share_sinaweibo:
                selectedListener.onSelected(SHARETYPE.Share_SinaWeibo);
                break;
        }
        // Runs after the listener call, so the listener sees the popup while it is still showing.
        dismiss();

    }
}
