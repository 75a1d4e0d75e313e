/*
 * An EditText that replaces the system soft keyboard with a KeyboardView shown in a full-width
 * PopupWindow at the bottom of the activity's decor view. The constructor reads a keyboard XML
 * resource id from the styled attributes, builds the keyboard, view and popup in rebuildKeyboard,
 * and suppresses the system input method. Gaining focus or a click hides the system keyboard and
 * shows the popup; losing focus, the Done key or Back dismisses it. Key presses arrive in onKey,
 * which edits the text at the selection start. Detaching dismisses and drops the popup objects,
 * and attaching rebuilds them; the Context is cast to Activity, so it must be one.
 */
package com.elvonia.sq.doctor.widget;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.elvonia.sq.doctor.R;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 自定义键盘的EditView
 */
public class CustomKeyboardEditText extends AppCompatEditText
        implements KeyboardView.OnKeyboardActionListener, View.OnClickListener {

    /**
     * Parsed from the layout attribute in initKeyboardView; set to null on detach and rebuilt in
     * onAttachedToWindow.
     */
    private Keyboard mKeyboard;
    /**
     * Kept so rebuildKeyboard can parse the same keyboard again after a detach cleared mKeyboard.
     */
    private int mKeyboardXmlId;
    private KeyboardView mKeyboardView;
    private PopupWindow mKeyboardWindow;

    /**
     * Anchor for showAtLocation; assigned in onAttachedToWindow and cleared on detach.
     */
    private View mDecorView;


    // 点击事件由ClickFilterHook切面过滤快速重复点击
    @Override
    public void onClick(View v) {
        // Requesting focus may already show the keyboard through onFocusChanged; the explicit
        // calls cover a click on a view that already has focus, and showKeyboard does nothing when
        // the popup is showing.
        requestFocus();
        requestFocusFromTouch();
        hideSysInput();
        showKeyboard();
    }

    public CustomKeyboardEditText(Context context) {
        this(context, null);
    }

    public CustomKeyboardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomKeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initKeyboardView(context, attrs);
    }


    private void initKeyboardView(Context context, AttributeSet attrs) {
        // Index 0 is the first attribute of R.styleable.Keyboard; without it construction throws,
        // so every use must supply the keyboard XML.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Keyboard);
        if (!array.hasValue(0)) {
            throw new IllegalArgumentException("you need add keyboard_xml argument!");
        }
        int xmlId = array.getResourceId(0, 0);
        mKeyboardXmlId = xmlId;
        // Builds the popup in the constructor, so it exists on the first attach and
        // onAttachedToWindow skips rebuilding.
        rebuildKeyboard();

        array.recycle();
        setOnClickListener(this);
        // Casts the Context to Activity on newer API levels, so the view must be created with an
        // Activity context.
        notSystemSoftInput();
    }


    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = getText();
        int selectPosition = getSelectionStart();
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:// 回退
                // Deletes the single character before the selection start, e.g. text "123" with
                // the cursor at 3 becomes "12"; at position 0 nothing happens.
                if (editable != null && editable.length() > 0) {
                    if (selectPosition > 0) {// 不是开头
                        editable.delete(selectPosition - 1, selectPosition);
                    }
                }
                break;
            case Keyboard.KEYCODE_DONE:// 完成
                hideKeyboard();
                break;
            // Key code 9994 moves the cursor one position left, stopping at the start.
            case 9994:
                if (selectPosition > 0) {
                    setSelection(selectPosition - 1);
                }
                break;
            case 9995:
                // Key code 9995 removes all text.
                editable.clear();
                break;
            case 9996:
                // Key code 9996 moves the cursor one position right, stopping at length().
                if (selectPosition < length()) {
                    setSelection(selectPosition + 1);
                }
                break;
            default:// 输入键盘值
                // Any other code is taken as a character code and inserted at the cursor, e.g. 49
                // inserts "1".
                editable.insert(selectPosition, Character.toString((char)primaryCode));
                break;
        }
    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    /**
     * 通过keyCode获得相应的key
     */
    private Keyboard.Key getKeyByKeyCode(int keyCode){
        // Linear scan of the keys; returns null when no keyboard is built or no key matches.
        if(mKeyboard != null){
            List<Keyboard.Key> keys = mKeyboard.getKeys();
            int length = keys.size();
            Keyboard.Key key;
            for (int i = 0; i < length; i++) {
                key = keys.get(i);
                // Only the first code of each key is compared.
                if(key.codes[0] == keyCode){
                    return key;
                }
            }
        }
        return null;
    }
    /**
     *  拦截Back事件：键盘显示时先收起键盘
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听返回键的处理
            // Back is consumed only while the popup is showing; otherwise it goes to the normal
            // handling.
            if (mKeyboardWindow != null && mKeyboardWindow.isShowing()) {
                mKeyboardWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (!focused) {
            hideKeyboard();
        } else {
            hideSysInput();
            showKeyboard();
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Captured on each attach because onDetachedFromWindow nulls it; the popup is rebuilt only
        // when a detach has cleared it.
        mDecorView = ((Activity) getContext()).getWindow().getDecorView();
        if (mKeyboardWindow == null) {
            rebuildKeyboard();
        }
        // Runs here because hideSysInput needs a window token, which exists only once attached.
        hideSysInput();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissing before dropping the reference keeps the popup from staying on screen without
        // an owner.
        hideKeyboard();
        // Fields are cleared on detach and rebuilt in onAttachedToWindow if the view is
        // reattached.
        mKeyboardWindow = null;
        mKeyboardView = null;
        mKeyboard = null;
        mDecorView = null;
    }


    @SuppressLint("InflateParams")
    private void rebuildKeyboard() {
        Context context = getContext();
        // Each call creates a new Keyboard, KeyboardView and PopupWindow, replacing any previous
        // ones.
        mKeyboard = new Keyboard(context, mKeyboardXmlId);
        mKeyboardView = (KeyboardView) LayoutInflater.from(context).inflate(R.layout.keyboard_view,null);
        mKeyboardView.setKeyboard(mKeyboard);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(this);
        // Full width, height taken from the keyboard view's content.
        mKeyboardWindow = new PopupWindow(mKeyboardView,
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
    }

    private void showKeyboard() {
        // Also guards against a call after detach, when the window is null.
        if (mKeyboardWindow != null && !mKeyboardWindow.isShowing()) {
            mKeyboardView.setKeyboard(mKeyboard);
            mKeyboardWindow.showAtLocation(mDecorView, Gravity.BOTTOM,0,0);
        }
    }
    
    /**
     * 禁止获取焦点时弹出系统键盘
     */
    private void notSystemSoftInput() {
        // Up to API 17 input type TYPE_NULL keeps the system keyboard away; later levels hide it
        // via the window mode and call setShowSoftInputOnFocus(false) by reflection, printing and
        // ignoring any failure.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.setInputType(InputType.TYPE_NULL); //拦截掉showsoftinputonfocus回调
        } else {
            ((Activity) this.getContext()).getWindow().
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(this, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void hideKeyboard() {
        if (mKeyboardWindow != null && mKeyboardWindow.isShowing()) {
            mKeyboardWindow.dismiss();
        }
    }

    private void hideSysInput() {
        // Without a window token there is nothing to hide, so the call is skipped before attach.
        if (this.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS asks the input method to hide unless it was shown with a forced
            // request.
            imm.hideSoftInputFromWindow(this.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

}
