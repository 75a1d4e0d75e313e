/*
 * Shows a dialog that asks for an area code and a phone number in two fields and passes both to a
 * listener once they pass length checks. Clicks on its two buttons reach onClick, which wraps them
 * in an AspectJ join point and runs filterClick; that either drops a too-fast click or calls
 * doClick. In doClick, btn_1 validates and reports the fields, then closes, and a failed check
 * keeps the dialog open. btn_2 only closes, and every close first hides the soft keyboard. The
 * join-point static part is built once in the static initializer.
 */
package com.elvonia.sq.doctor.widget.dialog;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 电话输入弹窗
 */

public class CommonInputTelDialog extends BaseDialog implements View.OnClickListener {
    /**
     * When null, btn_1 skips all validation and simply hides the keyboard and closes the dialog.
     */
    private OnConfirmDialogListener onConfirmDialogListener;

    private TextView tvTitle;
    private EditText etAreaCode;
    private EditText etTel;


    @Override
    public void onClick(View v) {
        // Builds the join point with this dialog as this and target and v as its single argument,
        // using the static part from initJoinPoints.
        JoinPoint joinPoint = Factory.makeJP(joinPointOnClick, this, this, v);
        filterClick(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public CommonInputTelDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View textEntryView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_label_edit_tel, null);
        tvTitle = (TextView) textEntryView.findViewById(R.id.tv_input_tel_title);
        etAreaCode = (EditText) textEntryView.findViewById(R.id.edit1);
        etTel = (EditText) textEntryView.findViewById(R.id.edit2);

        // btn_1 confirms and btn_2 cancels; doClick tells them apart by id.
        textEntryView.findViewById(R.id.btn_1).setOnClickListener(this);
        textEntryView.findViewById(R.id.btn_2).setOnClickListener(this);

        setDialogView(textEntryView);
    }

    private static final void doClick(CommonInputTelDialog dialog, View v, JoinPoint joinPoint) {
        // Ids other than btn_1 and btn_2 match no case, so such a click neither closes the dialog
        // nor reports anything.
        switch (v.getId()) {
            case R.id.btn_1:
                if (dialog.onConfirmDialogListener != null) {
                    // Each failed check shows a toast and returns early, so the dialog stays open
                    // for correction and the listener is not called. The checks run in order: area
                    // code empty, area code too short, number empty, number too short.
                    if (TextUtils.isEmpty(dialog.etAreaCode.getText().toString())) {
                        BHCToastUtils.popUpToast(R.string.hint_sign_service_area_code);
                        return;
                    }
                    // For example, "057" passes at length 3 while "05" stops here; likewise a
                    // number "1234567" passes the later check at length 7 while "123456" fails it.
                    if (dialog.etAreaCode.getText().toString().length() < 3) {
                        BHCToastUtils.popUpToast(R.string.hint_sign_service_area_code1);
                        return;
                    }
                    if (TextUtils.isEmpty(dialog.etTel.getText().toString())) {
                        BHCToastUtils.popUpToast(R.string.hint_sign_service_tel);
                        return;
                    }
                    if (dialog.etTel.getText().toString().length() < 7) {
                        BHCToastUtils.popUpToast(R.string.hint_sign_service_tel1);
                        return;
                    }

                    // Both strings are read again from the fields and passed as typed, with no
                    // trimming.
                    dialog.onConfirmDialogListener.onClick(dialog.etAreaCode.getText().toString(),
                            dialog.etTel.getText().toString());
                }
                // The keyboard is hidden through etAreaCode before dismiss, while the field is still in
                // the window. Both buttons do this.
                BHCKeyboardUtils.hideSoftKeyboard(dialog.etAreaCode);
                dialog.dismiss();
                break;
            case R.id.btn_2:
                // Cancel does no validation and never calls the listener.
                BHCKeyboardUtils.hideSoftKeyboard(dialog.etAreaCode);
                dialog.dismiss();
                break;
        }
    }

    // Drops clicks that come too fast after the previous one; key-pad and a few other views always pass.
    private static final void filterClick(CommonInputTelDialog dialog, View v, JoinPoint joinPoint,
            ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
        // Marks whether doClick has started, so the catch block dispatches only if the failure
        // came first; a throw inside doClick is logged, not retried.
        boolean proceeded = false;
        try {
            View clickedView = ClickFilterHook.getViewFromArgs(hook,
                    proceedingJoinPoint.getArgs());
            // With no View in the arguments the click cannot be timed, so it runs unfiltered.
            if (clickedView == null) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                doClick(dialog, v, proceedingJoinPoint);
                return;
            }
            int id = clickedView.getId();
            // These six ids break out of the switch and reach the unconditional doClick below
            // without any timing check.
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
                                    // The last accepted time sits in the clicked view's tag, so
                                    // each view keeps its own throttle.
                                    Long lastClickTime = (Long) clickedView.getTag(R.string.single_click_key);
                                    // A view clicked for the first time has no stored time, so it
                                    // is stamped and runs at once.
                                    if (lastClickTime == null) {
                                        ElvoNiaLog.d("ClickFilterHook",
                                                "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                                        clickedView.setTag(R.string.single_click_key,
                                                Long.valueOf(SystemClock.elapsedRealtime()));
                                        proceeded = true;
                                        doClick(dialog, v, proceedingJoinPoint);
                                        return;
                                    }
                                    // ClickFilterHook.canClick judges the stored time; when it
                                    // accepts, the tag is restamped so the next interval starts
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
                                    // The rejected click is only logged; the tag keeps the last
                                    // accepted time.
                                    return;
                                }
                            }
                    }
            }
            proceeded = true;
            doClick(dialog, v, proceedingJoinPoint);
        } catch (Throwable e) {
            // Any Throwable raised during filtering is logged here instead of reaching the caller.
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            if (!proceeded) {
                doClick(dialog, v, proceedingJoinPoint);
            }
        }
    }

    public interface OnConfirmDialogListener {
        /**
         * Called only from btn_1, after both fields pass every check in doClick.
         */
        void onClick(String areaCode, String tel);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setTitle(int title) {
        tvTitle.setText(title);
    }


    /**
     * Only the area-code field gets this hint; etTel's hint is not touched here.
     */
    public void setEditTextHint(String hint) {
        etAreaCode.setHint(hint);
    }

    public void setEditTextHint(int rid) {
        etAreaCode.setHint(rid);
    }

    /**
     * Replaces both fields: each is cleared, refilled, and its caret moved to the end. For
     * example, "0571" puts etAreaCode's caret at 4.
     */
    public void appendText(String areaCode, String tel) {
        etAreaCode.setText("");
        etAreaCode.append(areaCode);
        etAreaCode.setSelection(etAreaCode.getText().toString().length());

        etTel.setText("");
        etTel.append(tel);
        etTel.setSelection(etTel.getText().toString().length());
    }


    public void setOnConfirmDialogListener(OnConfirmDialogListener onConfirmDialogListener) {
        // A later call replaces the earlier listener; passing null makes btn_1 close without
        // checking the fields.
        this.onConfirmDialogListener = onConfirmDialogListener;
    }

    /**
     * Shared by every instance and needed by onClick; set once when the class initializes.
     */
    private static JoinPoint.StaticPart joinPointOnClick;

    private static void initJoinPoints() {
        Factory factory = new Factory("CommonInputTelDialog.java", CommonInputTelDialog.class);
        joinPointOnClick = factory.makeSJP("method-execution"
                , factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.widget.dialog.CommonInputTelDialog", "android.view.View", "v", "", "void")
                , 47);
    }

    static {
        initJoinPoints();
    }
}
