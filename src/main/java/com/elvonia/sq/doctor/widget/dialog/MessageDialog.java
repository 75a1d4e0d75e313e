/*
 * Builds a confirm/cancel message dialog from the dialog_message layout and passes button clicks
 * through a repeat-click filter before reporting them. The constructor inflates the layout, keeps
 * the title, message and both buttons, and registers the dialog itself as their click listener.
 * Callers then set the title, message, button labels and listeners before showing the dialog. Each
 * onClick wraps the clicked view in an AspectJ join point and hands it to the static
 * onClickAdvice, which decides whether onClickBody runs. onClickBody reports confirm or cancel to
 * the button listener and, while clickBtnDismiss holds, dismisses the dialog; the dismiss override
 * then notifies the dismiss listener when isDeal is set.
 */
package com.elvonia.sq.doctor.widget.dialog;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageDialog extends BaseDialog implements View.OnClickListener {
    private OnMsgDialogListener dialogListener;
    private Context mContext;
    private TextView message_dialog_title;
    private TextView message_dialog_msg_content;
    private Button message_dialog_btn_ok;
    private Button message_dialog_btn_cancle;
    /**
     * Defaults to true, so each button click closes the dialog after the listener has run;
     * setClickBtnDismiss(false) keeps it open.
     */
    private boolean clickBtnDismiss = true;
    /**
     * Gates the dismiss listener: dismiss calls OnDisMissListener only while this is true, and it
     * starts false.
     */
    private boolean isDeal = false;

    private OnDisMissListener disMissListener;

    public interface OnMsgDialogListener {
        /**
         * Receives true for the confirm button and false for the cancel button.
         */
        abstract void onClick(boolean isConfirm);
    }

    public enum MsgBtnType {
        ONE,
        DEFAULT
    }

    @Override
    public void onClick(View v) {
        // Builds a join point over this call from the static part set up in initJoinPoints, with
        // the clicked view as its only argument; onClickAdvice reads that argument back to decide
        // whether the click runs.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public enum MsgTitleType {
        WARNNING,
        REMINDER,
        NOTICE,
        ERROR,
        OTHER,
        WARM_PROMPT
    }

    public MessageDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_message, null);
        message_dialog_title = (TextView) view.findViewById(R.id.message_dialog_title);
        message_dialog_msg_content = (TextView) view.findViewById(R.id.message_dialog_msg_content);
        message_dialog_btn_ok = (Button) view.findViewById(R.id.message_dialog_btn_ok);
        message_dialog_btn_cancle = (Button) view.findViewById(R.id.message_dialog_btn_cancle);
        message_dialog_btn_ok.setOnClickListener(this);
        message_dialog_btn_cancle.setOnClickListener(this);
        // The title starts hidden; setTitle, setTitleType and setTitleVisible(false) show it
        // again.
        message_dialog_title.setVisibility(View.GONE);
        setDialogView(view, 0.8f);
    }


    public boolean isDeal() {
        return isDeal;
    }

    public void setDeal(boolean deal) {
        isDeal = deal;
    }

    /**
     * The jp argument is not read here; the branch is chosen only by the id of the clicked button.
     */
    private void onClickBody(View v, JoinPoint jp) {
        switch (v.getId()) {
            case R.id.message_dialog_btn_cancle:
                if (dialogListener != null)
                    dialogListener.onClick(false);
                break;
            case R.id.message_dialog_btn_ok:
                if (dialogListener != null)
                    dialogListener.onClick(true);
                break;
        }
        // Dismissal follows the listener call, so the button listener always runs before dismiss
        // and before any dismiss listener.
        if (clickBtnDismiss)
            this.dismiss();
    }

    /*点击过滤：部分view直接执行，其余view拦截间隔过短的重复点击*/
    private static void onClickAdvice(MessageDialog dialog, View v, JoinPoint joinPoint, ClickFilterHook hook,
            ProceedingJoinPoint proceedingJoinPoint) {
        // Records whether onClickBody has been entered, so the catch block reruns it only when the
        // failure came before that point and never a second time after a handler threw.
        boolean proceeded = false;
        try {
            View view = ClickFilterHook.getViewFromArgs(hook,
                    proceedingJoinPoint.getArgs());
            // When no view can be taken from the join point's arguments, the click is not filtered
            // at all.
            if (view == null) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                dialog.onClickBody(v, proceedingJoinPoint);
                return;
            }
            // Ids in this list skip the timing check and run on every click; any other id falls
            // through to the time-stamp test.
            switch (view.getId()) {
                case R.id.flowTagId:
                case R.id.iv_accept_register_protocol:
                case R.id.iv_keyDelete:
                case R.id.layout_ablum_gridview_item:
                case R.id.my_iv_land_line_input_delete:
                case R.id.rl_resident_label_group:
                case R.id.my_tv_land_line_input_eight:
                case R.id.my_tv_land_line_input_five:
                case R.id.my_tv_land_line_input_four:
                case R.id.my_tv_land_line_input_nine:
                case R.id.my_tv_land_line_input_one:
                case R.id.my_tv_land_line_input_seven:
                case R.id.my_tv_land_line_input_six:
                case R.id.my_tv_land_line_input_three:
                case R.id.my_tv_land_line_input_two:
                case R.id.my_tv_land_line_input_zero:
                case R.id.tv_key0:
                case R.id.tv_key1:
                case R.id.tv_key2:
                case R.id.tv_key3:
                case R.id.tv_key4:
                case R.id.tv_key5:
                case R.id.tv_key6:
                case R.id.tv_key7:
                case R.id.tv_key8:
                case R.id.tv_key9:
                    proceeded = true;
                    dialog.onClickBody(v, proceedingJoinPoint);
                    return;
                default:
                    break;
            }
            // Each view keeps its own last accepted click time as a tag under the single_click_key
            // resource id, measured on the elapsedRealtime clock.
            Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
            // A view with no stamp has not had a filtered click yet, so this click runs and the
            // stamp is set.
            if (lastClickTime == null) {
                ElvoNiaLog.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                dialog.onClickBody(v, proceedingJoinPoint);
                return;
            }
            // The stamp is refreshed only when canClick accepts the stored time, so rejected
            // clicks do not move the reference time forward.
            if (ClickFilterHook.canClick(hook,
                    lastClickTime)) {
                ElvoNiaLog.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                dialog.onClickBody(v, proceedingJoinPoint);
                return;
            }
            // Reaching here means the click came too soon after the last accepted one; onClickBody
            // is skipped and only an error is logged.
            ElvoNiaLog.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
        } catch (Throwable e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            // When the filter itself threw, the click still runs rather than being lost.
            if (!proceeded) {
                dialog.onClickBody(v, proceedingJoinPoint);
            }
        }
    }

    //<editor-fold desc="设置dialog的title样式">
    /*设置dialog的title样式*/
    @Override
    public void setTitle(int txtResId) {
        // Overrides Dialog.setTitle so the resource text goes into this layout's own title view,
        // which is made visible.
        message_dialog_title.setVisibility(View.VISIBLE);
        message_dialog_title.setText(txtResId);
    }

    public void setTitle(String title) {
        message_dialog_title.setVisibility(View.VISIBLE);
        message_dialog_title.setText(title);

    }

    /**
     * The argument is true to hide the title and false to show it.
     */
    public void setTitleVisible(boolean isGone) {
        if (!isGone)
            message_dialog_title.setVisibility(View.VISIBLE);
        else
            message_dialog_title.setVisibility(View.GONE);
    }
    //</editor-fold>

    //<editor-fold desc="设置底部按钮样式">
    /*设置底部按钮样式*/
    public void setBtnType(MsgBtnType btnType, int... btnStr) {
        switch (btnType) {
            case ONE:
                // ONE uses only the first string resource id, for the confirm button; with no ids
                // the layout's own label stays.
                if (btnStr != null && btnStr.length > 0)
                    message_dialog_btn_ok.setText(BHCContextCompat.getString(btnStr[0]));
                message_dialog_btn_ok.setVisibility(View.VISIBLE);
                message_dialog_btn_cancle.setVisibility(View.GONE);
                break;
            case DEFAULT:
                // DEFAULT relabels only when at least two ids are given, the first for confirm and
                // the second for cancel; a single id changes neither label.
                if (btnStr != null && btnStr.length > 1) {
                    message_dialog_btn_ok.setText(BHCContextCompat.getString(btnStr[0]));
                    message_dialog_btn_cancle.setText(BHCContextCompat.getString(btnStr[1]));
                }
                message_dialog_btn_ok.setVisibility(View.VISIBLE);
                message_dialog_btn_cancle.setVisibility(View.VISIBLE);
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc="设置TITLE样式">
    /*设置title样式*/
    public void setTitleType(MsgTitleType titleType) {
        // Each of the six title types shows the title and sets one fixed string resource.
        message_dialog_title.setVisibility(View.VISIBLE);
        switch (titleType) {
            case ERROR:
                message_dialog_title.setText(R.string.error);
                break;
            case NOTICE:
                message_dialog_title.setText(R.string.notice);
                break;
            case OTHER:
                message_dialog_title.setText(R.string.other);
                break;
            case WARNNING:
                message_dialog_title.setText(R.string.warnning);
                break;
            case REMINDER:
                message_dialog_title.setText(R.string.reminder);
                break;
            case WARM_PROMPT:
                message_dialog_title.setText(R.string.warm_prompt);
                break;
        }
    }
    //</editor-fold>


    //<editor-fold desc="设置提示语">
/*设置提示语*/
    public void setMessage(int msgResId) {
        message_dialog_msg_content.setText(msgResId);
    }

    public void setMessage(String strMsg) {
        message_dialog_msg_content.setText(strMsg);
    }
    //</editor-fold>


    //<editor-fold desc="设置事件监听">
    /*设置事件监听*/
    public void setDialogBtnListener(OnMsgDialogListener dialogBtnListener) {
        this.dialogListener = dialogBtnListener;
    }

    public void setDisMissListener(OnDisMissListener disMissListener) {
        this.disMissListener = disMissListener;
    }

    //</editor-fold>

    public interface OnDisMissListener {
        void onDisMiss();
    }

    public void setClickBtnDismiss(boolean flag) {
        this.clickBtnDismiss = flag;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The base dismiss runs first; the listener is called only after setDeal(true), so
        // setDisMissListener must have been called before that.
        if (isDeal) {
            disMissListener.onDisMiss();
        }
    }


    /**
     * Assigned in the static block below; the block comes after this declaration, so the null
     * initializer runs first and is then replaced, not the other way round.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Describes this class's public void onClick(View v) as a method-execution join point,
        // which onClick passes to Factory.makeJP on every click.
        Factory factory = new Factory("MessageDialog.java", MessageDialog.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "com.elvonia.sq.doctor.widget.dialog.MessageDialog", "android.view.View", "v", "", "void"), 69);
    }
}
