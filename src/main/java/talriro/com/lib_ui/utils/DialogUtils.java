/*
 * Builds and shows two centered dialogs from inflated layouts. The first lists agreement documents
 * with links that open each one, and the second is a plain text prompt. Each button and link gets
 * its own listener class built here. Those listeners receive the dialog and the caller's
 * OnDialogBtnClickListener. The cancel and sure handlers call back the listener, if there is one,
 * and then dismiss the dialog. Neither method returns the dialog, so callers learn the outcome
 * only through the callback.
 */
package talriro.com.lib_ui.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import talriro.com.lib_ui.WYLoginSDK;
import talriro.com.lib_ui.config.Negotiation;
import talriro.com.login.R;

import java.util.List;

public class DialogUtils {

    /**
     * 协议
     */
    public static void showNegotiationInfoDialog(final Context context, final List<Negotiation> negotiationList, final OnDialogBtnClickListener listener) {
        // The dialog is created before its content because the cancel and sure listeners below
        // capture it so they can dismiss it.
        final Dialog negotiationInfoDialog = new Dialog(context, R.style.gh_login_dialogtheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.gh_dialog_negotiation_info, null);

        // Joins every entry name in list order with "与" between them; for example, names A and B
        // give "A与B", which fills the placeholder in neg_info_intro.
        String negTitle = null;
        for (Negotiation negotiation : negotiationList
                ) {
            if (negTitle == null) {
                negTitle = negotiation.getName();
            } else {
                negTitle = negTitle + "与" + negotiation.getName();
            }
        }
        //协议内容是否自定义
        String neginfo = String.format(context.getString(R.string.neg_info_intro), negTitle);
        // A non-empty custom text from the login config replaces the formatted intro completely,
        // so the joined names then do not appear in the intro.
        if (!TextUtils.isEmpty(WYLoginSDK.getInstance().getLoginConfig().getProtocolPopupCopywriting()))
            neginfo = WYLoginSDK.getInstance().getLoginConfig().getProtocolPopupCopywriting();

        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        TextView tvIntro = (TextView) view.findViewById(R.id.tvIntro);
        TextView tvNeg1 = (TextView) view.findViewById(R.id.tvNeg1);
        TextView tvNeg2 = (TextView) view.findViewById(R.id.tvNeg2);

        tvIntro.setText(neginfo);
        // Only one- or two-entry lists get their link views filled and wired. With one entry the
        // second link is INVISIBLE, so it still keeps its space in the layout.
        if (negotiationList.size() == 1) {
            tvNeg1.setText(negotiationList.get(0).getName());
            tvNeg1.setOnClickListener(new SingleNegotiationListener(context, negotiationList));

            tvNeg2.setVisibility(View.INVISIBLE);
        } else if (negotiationList.size() == 2) {
            tvNeg1.setText(negotiationList.get(0).getName());
            // Each link listener reads its own index from the shared list at click time, so the
            // list must still hold that entry when the link is clicked.
            tvNeg1.setOnClickListener(new FirstNegotiationListener(context, negotiationList));

            tvNeg2.setText(negotiationList.get(1).getName());
            tvNeg2.setOnClickListener(new SecondNegotiationListener(context, negotiationList));
        }
        tvCancel.setOnClickListener(new NegotiationCancelListener(listener, negotiationInfoDialog));
        tvSure.setOnClickListener(new NegotiationSureListener(listener, negotiationInfoDialog));
        negotiationInfoDialog.setContentView(view);
        // Touching outside and pressing back are both blocked, so this dialog closes only through
        // the cancel or sure buttons.
        negotiationInfoDialog.setCanceledOnTouchOutside(false);
        negotiationInfoDialog.setCancelable(false);
        Window window = negotiationInfoDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        negotiationInfoDialog.show();
    }

    /**
     * 纯文字提示Dialog（可取消）
     */
    public static void showTxtNotifyDialog(Context context, String txtNotify, String negTxt, String sureTxt, final OnDialogBtnClickListener listener) {
        // Unlike the agreement dialog, this one closes on an outside touch and keeps the Dialog
        // default of being cancelable. Such a close goes through neither button listener, so no
        // callback fires.
        final Dialog txtNotifyDialog = new Dialog(context, R.style.gh_login_dialogtheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.gh_dialog_txt_notify, null);

        TextView tvNotice = view.findViewById(R.id.tvNotice);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvSure = view.findViewById(R.id.tvSure);
        tvCancel.setOnClickListener(new TxtNotifyCancelListener(listener, txtNotifyDialog));
        tvSure.setOnClickListener(new TxtNotifySureListener(listener, txtNotifyDialog));
        tvNotice.setText(txtNotify);
        // A null or empty label keeps the text defined in the layout for that button.
        if(!TextUtils.isEmpty(negTxt)){
            tvCancel.setText(negTxt);
        }
        if(!TextUtils.isEmpty(sureTxt)){
            tvSure.setText(sureTxt);
        }
        txtNotifyDialog.setContentView(view);
        txtNotifyDialog.setCanceledOnTouchOutside(true);
        Window window = txtNotifyDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        txtNotifyDialog.show();
    }

    /**
     * Shared by both dialogs; one method fires per button click, just before that dialog is
     * dismissed.
     */
    public interface OnDialogBtnClickListener {

        void onDialogCancelBtnCallBack();

        void onDialogMakeSureBtnCallBack();

    }
}
