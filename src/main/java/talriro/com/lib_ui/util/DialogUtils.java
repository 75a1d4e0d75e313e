/*
 * Builds and shows two centered dialogs: a notice dialog with cancel and sure buttons, and a
 * negotiation dialog that lists up to two negotiation links. Each button gets its own listener
 * class, which calls the matching DialogCallback method and dismisses the dialog. Each negotiation
 * link opens a web page through WebShowViewImpl.start.
 */
package talriro.com.lib_ui.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import talriro.com.lib_ui.LibUiManager;
import talriro.com.lib_ui.config.Negotiation;
import talriro.com.lib_ui.config.UiConfig;
import talriro.com.login.R;

import java.util.List;

public class DialogUtils {

    /**
     * 展示对话框
     */
    public static void showNoticeDialog(Context context, String notice, String cancel, String sure,
                                        final DialogCallback callback) {
        // Shows a notice with optional button labels. Touching outside the dialog closes it
        // without calling the callback, because the callback is called only from the two button
        // listeners.
        final Dialog dialog = new Dialog(context, R.style.gh_login_dialogtheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.gh_dialog_txt_notify, null);
        TextView mNoticeView = (TextView) v.findViewById(R.id.tvNotice);
        TextView mCancelView = (TextView) v.findViewById(R.id.tvCancel);
        TextView mSureView = (TextView) v.findViewById(R.id.tvSure);
        mCancelView.setOnClickListener(new CancelClickListener(callback, dialog));
        mSureView.setOnClickListener(new ConfirmClickListener(callback, dialog));
        mNoticeView.setText(notice);
        // An empty or null label keeps the text set in the layout.
        if (!TextUtils.isEmpty(cancel)) {
            mCancelView.setText(cancel);
        }
        if (!TextUtils.isEmpty(sure)) {
            mSureView.setText(sure);
        }
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }


    public static void showNegotiationDialog(final Context context, final List<Negotiation> negotiations,
                                       final DialogCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.gh_login_dialogtheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.gh_dialog_negotiation_info, null);
        // Joins the names in list order with 与, so names A, B and C give A与B与C. With an empty
        // list, content stays null.
        String content = null;
        for (Negotiation negotiation : negotiations) {
            if (content == null) {
                content = negotiation.getName();
            } else {
                content += "与" + negotiation.getName();
            }
        }
        String contentText = String.format(context.getString(R.string.neg_info_intro), content);
        UiConfig uiConfig = LibUiManager.getInstance().getConfig();
        // A non-empty hint from UiConfig replaces the whole formatted intro, so the names then
        // appear only on the link views.
        if (!TextUtils.isEmpty(uiConfig.getHint())) {
            contentText = uiConfig.getHint();
        }
        final TextView mCancelView = (TextView) v.findViewById(R.id.tvCancel);
        TextView mSureView = (TextView) v.findViewById(R.id.tvSure);
        final TextView mIntroView = (TextView) v.findViewById(R.id.tvIntro);

        final TextView mNeg1View = (TextView) v.findViewById(R.id.tvNeg1);
        final TextView mNeg2View = (TextView) v.findViewById(R.id.tvNeg2);
        mIntroView.setText(contentText);
        // Only lists of size 1 or 2 are wired up. For any other size, both link views keep their
        // layout text and get no listener.
        if (negotiations.size() == 1) {
            mNeg1View.setText(negotiations.get(0).getName());
            mNeg1View.setOnClickListener(new SoleNegotiationClickListener(context, negotiations));
            mNeg2View.setVisibility(View.INVISIBLE);
        } else if (negotiations.size() == 2){
            mNeg1View.setText(negotiations.get(0).getName());
            mNeg1View.setOnClickListener(new FirstNegotiationClickListener(context, negotiations));

            mNeg2View.setText(negotiations.get(1).getName());
            mNeg2View.setOnClickListener(new SecondNegotiationClickListener(context, negotiations));
        }
        mCancelView.setOnClickListener(new NegotiationCancelClickListener(callback, dialog));
        mSureView.setOnClickListener(new NegotiationConfirmClickListener(callback, dialog));
        dialog.setContentView(v);
        // Neither an outside touch nor the back key closes this dialog, so it goes away through
        // the cancel or sure button, whose listeners dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }


    /**
     * Receives the button presses from both dialogs. Each method is called before the dialog is
     * dismissed.
     */
    public interface DialogCallback {
        void onDialogCancelBtnCallBack();

        void onDialogMakeSureBtnCallBack();
    }
}
