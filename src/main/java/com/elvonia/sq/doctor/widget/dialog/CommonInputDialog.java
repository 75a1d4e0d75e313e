/*
 * Shows a dialog with a title and one text field, and reports the typed text to a listener when
 * either of its two buttons is clicked. The constructor inflates the layout and makes the dialog
 * the click listener for both buttons. onClick wraps each click in an AspectJ join point and hands
 * it to filterClick, which either calls doClick or drops the click. doClick passes the field,
 * which button was pressed and the text to the listener, then dismisses. The join-point static
 * part is built once in the static initializer, so it exists before any click can arrive.
 */
package com.elvonia.sq.doctor.widget.dialog;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Dialog 带输入窗口
 */

public class CommonInputDialog extends BaseDialog implements View.OnClickListener {
    private TextView dialog_message_title;
    private EditText dialog_message_edittext;
    /**
     * Optional; when null, a click still dismisses the dialog but reports nothing.
     */
    private OnMsgDialogListener onMsgDialogListener;


    @Override
    public void onClick(View v) {
        // Builds the join point from the static part made in initJoinPoints, with this dialog as
        // both this and target and v as the only argument; filterClick reads the clicked view back
        // out of those arguments.
        JoinPoint joinPoint = Factory.makeJP(joinPointOnClick, this, this, v);
        filterClick(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public CommonInputDialog(Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        // Inflated with no parent; the view joins the dialog only through setDialogView below.
        View textEntryView = LayoutInflater.from(context).inflate(R.layout.dialog_label_edit, null);
        dialog_message_title = (TextView) textEntryView.findViewById(R.id.tv1);
        dialog_message_edittext = (EditText) textEntryView.findViewById(R.id.edit);
        // Both buttons share one listener, and doClick tells them apart by id.
        textEntryView.findViewById(R.id.btn_1).setOnClickListener(this);
        textEntryView.findViewById(R.id.btn_2).setOnClickListener(this);

        setDialogView(textEntryView);
    }

    private static final void doClick(CommonInputDialog dialog, View v, JoinPoint joinPoint) {
        OnMsgDialogListener onMsgDialogListener = dialog.onMsgDialogListener;
        if (onMsgDialogListener != null) {
            // isRightButton is true only for btn_1, and any other id such as btn_2 gives false.
            // The text is read at click time, so it reflects whatever was typed or set by
            // appendText.
            onMsgDialogListener.onClick(dialog.dialog_message_edittext, v.getId() == R.id.btn_1, dialog.dialog_message_edittext.getText().toString());
        }
        // Runs after the listener returns, whether or not a listener is set.
        dialog.dismiss();
    }

    // Drops clicks that come too fast after the previous one; key-pad and a few other views always pass.
    private static final void filterClick(CommonInputDialog dialog, View v, JoinPoint joinPoint,
            ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
        // Records whether doClick has started, so the catch block runs it only when the failure
        // came before dispatch; a throw from inside doClick is logged and not repeated.
        boolean proceeded = false;
        try {
            View clickedView = ClickFilterHook.getViewFromArgs(hook,
                    proceedingJoinPoint.getArgs());
            // A null view means no View was found in the arguments, so the click goes through
            // unfiltered.
            if (clickedView == null) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                doClick(dialog, v, proceedingJoinPoint);
                return;
            }
            int id = clickedView.getId();
            // The six ids in this first switch skip the timing check and fall out to the
            // unconditional doClick after the switches.
            switch (id) {
                case R.id.flowTagId:
                case R.id.iv_accept_register_protocol:
                case R.id.iv_keyDelete:
                case R.id.layout_ablum_gridview_item:
                case R.id.my_iv_land_line_input_delete:
                case R.id.rl_resident_label_group:
                    break;
                default:
                    switch (id) {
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
                            proceeded = true;
                            doClick(dialog, v, proceedingJoinPoint);
                            return;
                        default:
                            switch (id) {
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
                                    doClick(dialog, v, proceedingJoinPoint);
                                    return;
                                default: {
                                    // The last accepted click time is stored in the clicked view's
                                    // own tag, so each view is throttled separately.
                                    Long lastClickTime = (Long) clickedView.getTag(R.string.single_click_key);
                                    // The first click on a view has nothing to compare against, so
                                    // its time is stamped and it runs.
                                    if (lastClickTime == null) {
                                        ElvoNiaLog.d("ClickFilterHook",
                                                "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                                        clickedView.setTag(R.string.single_click_key,
                                                Long.valueOf(SystemClock.elapsedRealtime()));
                                        proceeded = true;
                                        doClick(dialog, v, proceedingJoinPoint);
                                        return;
                                    }
                                    // ClickFilterHook.canClick decides from the stored time; on
                                    // acceptance the tag is restamped, so the next interval counts
                                    // from this click.
                                    if (ClickFilterHook.canClick(hook,
                                            lastClickTime)) {
                                        ElvoNiaLog.d("ClickFilterHook",
                                                "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                                        clickedView.setTag(R.string.single_click_key,
                                                Long.valueOf(SystemClock.elapsedRealtime()));
                                        proceeded = true;
                                        doClick(dialog, v, proceedingJoinPoint);
                                        return;
                                    }
                                    ElvoNiaLog.e("ClickFilterHook",
                                            "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = "
                                            + clickedView.getId());
                                    // A rejected click leaves the tag unchanged, so the interval
                                    // is still measured from the last accepted click, not from
                                    // this one.
                                    return;
                                }
                            }
                    }
            }
            proceeded = true;
            doClick(dialog, v, proceedingJoinPoint);
        } catch (Throwable e) {
            // Any Throwable, including one from getViewFromArgs or the tag cast, is logged here
            // rather than rethrown.
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            if (!proceeded) {
                doClick(dialog, v, proceedingJoinPoint);
            }
        }
    }

    /**
     * Shared by every instance; onClick needs it non-null, which the static initializer ensures
     * before any instance exists.
     */
    private static JoinPoint.StaticPart joinPointOnClick;

    private static void initJoinPoints() {
        Factory factory = new Factory("CommonInputDialog.java", CommonInputDialog.class);
        joinPointOnClick = factory.makeSJP("method-execution"
                , factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.widget.dialog.CommonInputDialog", "android.view.View", "v", "", "void")
                , 41);
    }

    static {
        initJoinPoints();
    }


    /**
     * The title and hint setters act on views found in initView, so they work any time after
     * construction.
     */
    public void setTitle(String title) {
        dialog_message_title.setText(title);
    }

    @Override
    public void setTitle(int title) {
        dialog_message_title.setText(title);
    }


    public void setEditTextHint(String hint) {
        dialog_message_edittext.setHint(hint);
    }

    public void setEditTextHint(int rid) {
        dialog_message_edittext.setHint(rid);
    }

    public void appendText(String text) {
        // Clearing first and then appending leaves the field holding exactly text; the caret then
        // moves to the end, so "abc" leaves it at 3.
        dialog_message_edittext.setText("");
        dialog_message_edittext.append(text);
        dialog_message_edittext.setSelection(dialog_message_edittext.getText().toString().length());
    }

    public String getEditTextString(){
        return dialog_message_edittext.getText().toString();
    }

    public interface OnMsgDialogListener {
        /**
         * editText is the dialog's own field, isRightButton is true for btn_1, and inputStr is
         * that field's text at click time.
         */
        void onClick(EditText editText, boolean isRightButton, String inputStr);
    }

    public void setOnMsgDialogListener(OnMsgDialogListener onMsgDialogListener) {
        // A later call replaces the earlier listener; null stops reporting but clicks still
        // dismiss.
        this.onMsgDialogListener = onMsgDialogListener;
    }
}
