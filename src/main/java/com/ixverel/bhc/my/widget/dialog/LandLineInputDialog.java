/*
 * Shows a bottom dialog with its own keypad for a landline number, split into area code, main
 * number and extension fields, and reports the joined result to an OnLandLineInputListener. The
 * system keyboard is suppressed on all three fields, so input arrives only through onNumberInput()
 * and onDeleteClick(). Both act on the field held in mSelectEditText. That target moves with focus
 * changes, with automatic advance when a field fills, and with backspacing out of an empty field.
 * setInitData() must be called before the view is created, because setView() parses it once.
 * Holding delete repeats deletion through a Handler.
 */
package com.ixverel.bhc.my.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.ixverel.bhc.base.utils.BHCSimpleTextWatcherAdapter;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyDialogLandLineInputBinding;
import com.ixverel.bhc.my.widget.filter.NumberInputFilter;

import java.lang.reflect.Method;

/**
 * 固话输入弹窗
 *
 */
public class LandLineInputDialog extends BHCBaseDialogFragment implements View.OnFocusChangeListener {

    /**
     * 重复
     */
    private static final int MSG_REPEAT = 3;
    /**
     * A press on delete starts repeating after 400 ms, then deletes one digit every 50 ms while it
     * is held.
     */
    private static final int REPEAT_START_DELAY = 400;
    private static final int REPEAT_INTERVAL = 50;

    /**
     * Joins the parts of the reported number and splits the initial data, as in 010-12345678-123.
     */
    private static final String SEPARATOR = "-";

    /**
     * 区号位数
     */
    private static final int AREA_NUMBER_MIN_LENGTH = 3;
    /**
     * Area codes must have 3 to 4 digits. The maximum also caps typing through a length filter and
     * triggers the advance to the main number.
     */
    private static final int AREA_NUMBER_MAX_LENGTH = 4;
    /**
     * 座机号长度
     */
    private static final int AIRLINE_NUMBER_MIN_LENGTH = 7;
    /**
     * The main number must have 7 to 8 digits; reaching 8 advances focus to the extension field.
     */
    private static final int AIRLINE_NUMBER_MAX_LENGTH = 8;
    /**
     * 分机号长度
     */
    private static final int EXTENSION_NUMBER_MIN_LENGTH = 0;
    /**
     * The extension is optional and is capped at 8 digits by its length filter.
     */
    private static final int EXTENSION_NUMBER_MAX_LENGTH = 8;

    private MyDialogLandLineInputBinding mBinding;
    private Handler mHandler;
    private OnLandLineInputListener mOnLandLineInputListener;
    /**
     * The field that receives keypad digits and deletions. It is set by focus changes,
     * auto-advance, initial data and backspacing, and stays null until one of these runs.
     */
    private EditText mSelectEditText;
    /**
     * Text to pre-fill, read only once by initPreviewData() during view creation.
     */
    private String mInitData;

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.my_dialog_land_line_input, viewGroup, false);
        // Hands this dialog to the layout binding as its variable.
        mBinding.setLandLineInputDialog(this);
        init();
        return mBinding.getRoot();
    }

    private void init() {
        // This runs before focus is requested below, so no field can bring up the system keyboard.
        hookSystemInputMode(mBinding.myEdAreaNumberDialogLandLine);
        hookSystemInputMode(mBinding.myEdAirlineNumberDialogLandLine);
        hookSystemInputMode(mBinding.myEdExtensionNumberDialogLandLine);
        // One NumberInputFilter instance is shared by all three fields, and each field is also
        // capped by its own maximum length.
        NumberInputFilter numberInputFilter = new NumberInputFilter();
        mBinding.myEdAreaNumberDialogLandLine.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AREA_NUMBER_MAX_LENGTH), numberInputFilter});
        mBinding.myEdAirlineNumberDialogLandLine.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AIRLINE_NUMBER_MAX_LENGTH), numberInputFilter});
        mBinding.myEdExtensionNumberDialogLandLine.setFilters(new InputFilter[]{new InputFilter.LengthFilter(EXTENSION_NUMBER_MAX_LENGTH), numberInputFilter});
        mBinding.myEdAreaNumberDialogLandLine.setOnFocusChangeListener(this);
        mBinding.myEdAirlineNumberDialogLandLine.setOnFocusChangeListener(this);
        mBinding.myEdExtensionNumberDialogLandLine.setOnFocusChangeListener(this);
        // Auto-advance: a fourth area digit moves focus to the main number. A three-digit area
        // code does not advance by itself.
        mBinding.myEdAreaNumberDialogLandLine.addTextChangedListener(new BHCSimpleTextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= AREA_NUMBER_MAX_LENGTH) {
                    mBinding.myEdAirlineNumberDialogLandLine.requestFocusFromTouch();
                }
            }
        });
        mBinding.myEdAirlineNumberDialogLandLine.addTextChangedListener(new BHCSimpleTextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= AIRLINE_NUMBER_MAX_LENGTH) {
                    mBinding.myEdExtensionNumberDialogLandLine.requestFocusFromTouch();
                }
            }
        });
        // 长按删除触摸事件
        mBinding.myIvLandLineInputDelete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only single-finger events start or stop the repeat; a multi-touch event changes
                // nothing.
                if (motionEvent.getPointerCount() == 1) {
                    if (mHandler != null) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Schedules the first repeated delete. If the finger is released
                                // within 400 ms, the message is removed before it fires.
                                Message message = mHandler.obtainMessage(MSG_REPEAT);
                                mHandler.sendMessageDelayed(message, REPEAT_START_DELAY);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                // Stops the repeat chain that handleMessage() keeps rescheduling.
                                mHandler.removeMessages(MSG_REPEAT);
                                break;
                        }
                    }
                }
                // The event is not consumed, which leaves the view's own touch and click handling
                // in place.
                return false;
            }
        });
        // This runs last, so the fields already carry their filters, watchers and focus listeners
        // when the initial text is inserted and focus is requested.
        initPreviewData();
    }

    /**
     * Splits mInitData on '-' and fills the fields. One part is the main number. Two parts are
     * area plus main when the first part has at most 4 characters, and otherwise main plus
     * extension. Three or more parts take the first three in order. Example: "0755-1234567" gives
     * area 0755 and main 1234567, with the target left in the main field. "12345678-12" gives main
     * 12345678 and extension 12. Empty data selects the area field. The last filled field chooses
     * the target, advancing when that field is full.
     */
    private void initPreviewData() {
        try {
            if (!TextUtils.isEmpty(mInitData)) {
                String[] strData = mInitData.split(SEPARATOR);
                for (int i = 0; i < strData.length; i++) {
                    strData[i] = strData[i].replace(SEPARATOR, "");
                }
                String areaNumber = null;
                String airlineNumber = null;
                String extensionNumber = null;
                switch (strData.length) {
                    case 1:
                        airlineNumber = strData[0];
                        break;
                    case 2:
                        // 当2个数据时,前1个数据<5默认为区号
                        if (strData[0].length() < AREA_NUMBER_MAX_LENGTH + 1) {
                            areaNumber = strData[0];
                            airlineNumber = strData[1];
                        } else {
                            airlineNumber = strData[0];
                            extensionNumber = strData[1];
                        }
                        break;
                    // With three or more parts, anything past the third is ignored.
                    default:
                        areaNumber = strData[0];
                        airlineNumber = strData[1];
                        extensionNumber = strData[2];
                        break;
                }
                if (!TextUtils.isEmpty(areaNumber)) {
                    // Inserting through the editable means the field's length and digit filters
                    // apply and its text watcher fires, so a 4-digit area code also moves focus
                    // forward.
                    mBinding.myEdAreaNumberDialogLandLine.getEditableText().insert(mBinding.myEdAreaNumberDialogLandLine.getSelectionStart(), areaNumber);
                    // A full area code points the target at the main number, matching the
                    // auto-advance rule.
                    if (areaNumber.length() >= AREA_NUMBER_MAX_LENGTH) {
                        mSelectEditText = mBinding.myEdAirlineNumberDialogLandLine;
                    } else {
                        mSelectEditText = mBinding.myEdAreaNumberDialogLandLine;
                    }
                }
                if (!TextUtils.isEmpty(airlineNumber)) {
                    mBinding.myEdAirlineNumberDialogLandLine.getEditableText().insert(mBinding.myEdAirlineNumberDialogLandLine.getSelectionStart(), airlineNumber);
                    if (airlineNumber.length() >= AIRLINE_NUMBER_MAX_LENGTH) {
                        mSelectEditText = mBinding.myEdExtensionNumberDialogLandLine;

                    } else {
                        mSelectEditText = mBinding.myEdAirlineNumberDialogLandLine;
                    }
                }
                // When an extension is present it always becomes the target, since it is the last
                // field.
                if (!TextUtils.isEmpty(extensionNumber)) {
                    mBinding.myEdExtensionNumberDialogLandLine.getText().insert(mBinding.myEdExtensionNumberDialogLandLine.getSelectionStart(), extensionNumber);
                    mSelectEditText = mBinding.myEdExtensionNumberDialogLandLine;
                }
            } else {
                mSelectEditText = mBinding.myEdAreaNumberDialogLandLine;
            }
            // Requests focus on the chosen field. Through onFocusChange() this also shows its
            // cursor and hides the system keyboard.
            mSelectEditText.requestFocusFromTouch();
        } catch (Exception e) {
            // Failures while parsing or focusing are logged, leaving the dialog open with whatever
            // was filled.
            ElvoNiaLog.logException(e);
        }
    }

    /**
     * 屏蔽系统输入法的调起
     */
    private void hookSystemInputMode(EditText et){
        // Up to API 17 the field's input type is cleared, which keeps the system keyboard away.
        // Newer levels instead hide the keyboard for the window and switch off keyboard-on-focus
        // for this field.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            et.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Activity activity = getActivity();
                // Without a host activity, nothing is changed for this field.
                if(activity == null){
                    return;
                }
                activity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                Class<EditText> cls = EditText.class;
                Method setSoftInputShownOnFocus;
                // The method is looked up reflectively. Any lookup or invocation failure is
                // logged, and the field keeps its default behaviour.
                setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(et, false);
            } catch (Exception e) {
                ElvoNiaLog.logException(e);
            }
        }
    }

    /**
     * Hides any system keyboard already shown for this field's window, as a fallback to the
     * suppression in hookSystemInputMode().
     */
    private void hideSystemSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shared by all three fields. A field gaining focus hides the system keyboard and shows its
     * cursor, and a field losing focus hides its cursor. In both cases the changed field is stored
     * as the keypad target.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            hideSystemSoftInput((EditText) v);
        }
        ((EditText) v).setCursorVisible(hasFocus);
        mSelectEditText = (EditText) v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created on attach, so the delete repeat runs only while the dialog is attached. Each
        // MSG_REPEAT deletes one character and schedules the next one 50 ms later, forming a chain
        // that only removeMessages() ends.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case LandLineInputDialog.MSG_REPEAT:
                        onDeleteClick();
                        Message message = Message.obtain(this, MSG_REPEAT);
                        sendMessageDelayed(message, REPEAT_INTERVAL);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Ends a running repeat chain, so no delete fires against a detached dialog.
        if(mHandler != null){
            mHandler.removeMessages(MSG_REPEAT);
        }
    }

    /**
     * True only while the fragment is added, not hidden, and its view is attached and visible.
     */
    public boolean isShow() {
        return isVisible();
    }

    /**
     * 点击号码键盘事件
     *
     * @param number 号码
     */
    public void onNumberInput(String number) {
        // With no target yet, the digit is dropped.
        if (mSelectEditText == null) {
            return;
        }
        // The digit is inserted at the cursor, so the length and digit filters still apply, and
        // filling a field triggers the auto-advance watchers.
        mSelectEditText.getText().insert(mSelectEditText.getSelectionStart(), number);
    }

    /**
     * 点击退格键事件
     */
    public void onDeleteClick() {
        if (mSelectEditText == null) {
            return;
        }
        // Backspace at the start of the extension, or in an empty extension, steps back to the
        // main number, or to the area code if the main number is empty, with the cursor at its
        // end. The deletion below then applies there. Example: with area 010 and the other fields
        // empty, the target becomes the area field and 010 becomes 01.
        if (mSelectEditText == mBinding.myEdExtensionNumberDialogLandLine) {
            if ((mSelectEditText.getEditableText().length() == 0) ||
                    (mSelectEditText.getEditableText().length() != 0 && mSelectEditText.getSelectionStart() == 0)) {
                mSelectEditText = mBinding.myEdAirlineNumberDialogLandLine;
                if (mSelectEditText.getEditableText().length() == 0) {
                    mSelectEditText = mBinding.myEdAreaNumberDialogLandLine;
                    mBinding.myEdAreaNumberDialogLandLine.requestFocusFromTouch();
                    mBinding.myEdAreaNumberDialogLandLine.setSelection(mBinding.myEdAreaNumberDialogLandLine.getText().length());
                } else {
                    mBinding.myEdAirlineNumberDialogLandLine.requestFocusFromTouch();
                    mBinding.myEdAirlineNumberDialogLandLine.setSelection(mBinding.myEdAirlineNumberDialogLandLine.getText().length());
                }
            }
        } else if (mSelectEditText == mBinding.myEdAirlineNumberDialogLandLine) {
            // The main number steps back to the area code in the same way; the area field never
            // moves further back.
            if ((mSelectEditText.getEditableText().length() == 0) ||
                    (mSelectEditText.getEditableText().length() != 0 && mSelectEditText.getSelectionStart() == 0)) {
                mSelectEditText = mBinding.myEdAreaNumberDialogLandLine;
                mBinding.myEdAreaNumberDialogLandLine.requestFocusFromTouch();
                mBinding.myEdAreaNumberDialogLandLine.setSelection(mBinding.myEdAreaNumberDialogLandLine.getText().length());
            }
        } else {

        }
        // Deletes the character before the cursor; nothing happens when the cursor is at position
        // 0 or the field is empty.
        Editable editable = mSelectEditText.getText();
        int len = mSelectEditText.getSelectionStart();
        if (editable != null && editable.length() > 0 && len > 0) {
            editable.delete(len - 1, len);
        }
    }

    /**
     * 设置初始数据
     *
     * @param initData 初始数据
     */
    public void setInitData(String initData) {
        // Takes effect only before the view is created, since initPreviewData() reads it once in
        // setView().
        mInitData = initData;
    }

    public void setOnLandLineInputListener(OnLandLineInputListener onLandLineInputListener) {
        mOnLandLineInputListener = onLandLineInputListener;
    }

    /**
     * Dismisses first and then tells the listener; the field text is not touched here.
     */
    public void onCancel() {
        dismissAllowingStateLoss();
        if (mOnLandLineInputListener != null) {
            mOnLandLineInputListener.onCancel();
        }
    }

    /**
     * Validates and joins the three fields. If all are empty, it reports an empty string so the
     * caller can clear its number. Otherwise the area code must have 3 to 4 digits and the main
     * number 7 to 8, or a toast is shown and the dialog stays open. Valid input is joined with
     * '-', adding the extension only when present: 010, 12345678 and an empty extension give
     * "010-12345678", and adding 123 gives "010-12345678-123".
     */
    public void onInputFinish() {
        String areaNumber = mBinding.myEdAreaNumberDialogLandLine.getText().toString();
        String airlineNumber = mBinding.myEdAirlineNumberDialogLandLine.getText().toString();
        String extensionNumber = mBinding.myEdExtensionNumberDialogLandLine.getText().toString();
        if (TextUtils.isEmpty(areaNumber) && TextUtils.isEmpty(airlineNumber) && TextUtils.isEmpty(extensionNumber)) {
            dismissAllowingStateLoss();
            if (mOnLandLineInputListener != null) {
                mOnLandLineInputListener.onInputFinish("");
            }
            return;
        }
        if (TextUtils.isEmpty(areaNumber) || areaNumber.length() < AREA_NUMBER_MIN_LENGTH
                || areaNumber.length() > AREA_NUMBER_MAX_LENGTH) {
            BHCToastUtils.popUpToast("区号3到4位");
            return;
        }
        if (TextUtils.isEmpty(airlineNumber) || airlineNumber.length() < AIRLINE_NUMBER_MIN_LENGTH
                || airlineNumber.length() > AIRLINE_NUMBER_MAX_LENGTH) {
            BHCToastUtils.popUpToast("座机号7到8位");
            return;
        }
        if (!TextUtils.isEmpty(extensionNumber) && airlineNumber.length() > AIRLINE_NUMBER_MAX_LENGTH) {
            BHCToastUtils.popUpToast("分机号最多8位");
            return;
        }
        // Dismissal is requested before the listener is called. With no listener, valid input is
        // checked and then discarded.
        dismissAllowingStateLoss();
        if (mOnLandLineInputListener != null) {
            StringBuilder builder = new StringBuilder(areaNumber);
            builder.append(SEPARATOR);
            builder.append(airlineNumber);
            if(!TextUtils.isEmpty(extensionNumber)){
                builder.append(SEPARATOR);
                builder.append(extensionNumber);
            }
            mOnLandLineInputListener.onInputFinish(builder.toString());
        }
    }

    /**
     * Entry point for configuring the dialog; setters such as size and gravity come from the base
     * builder.
     */
    public static Builder newLandLineInputDialog() {
        return new Builder();
    }

    /**
     * Binds the generic base builder to this dialog so that build() returns a LandLineInputDialog.
     */
    public static class Builder extends BHCBaseDialogFragment.Builder<Builder, LandLineInputDialog> {
        @Override
        public LandLineInputDialog build() {
            return LandLineInputDialog.getInstance(this);
        }
    }


    /**
     * Packs the builder into the fragment's arguments through getArgumentBundle().
     */
    public static LandLineInputDialog getInstance(Builder builder) {
        LandLineInputDialog dialog = new LandLineInputDialog();
        dialog.setArguments(getArgumentBundle(builder));
        return dialog;
    }

    /**
     * Callbacks to the field's owner. onInputFinish() receives the joined number, or an empty
     * string when every field was cleared. onCancel() follows a dismissal with no result.
     */
    public interface OnLandLineInputListener {

        void onInputFinish(String landLineNumber);

        void onCancel();

    }
}
