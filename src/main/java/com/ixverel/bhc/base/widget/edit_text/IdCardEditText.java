/*
 * Takes an identity card number through a PopupWindow that holds a KeyboardView bound to an XML
 * keyboard and is pinned to the bottom of the activity's decor view. The popup is built in
 * initEditView during the base constructor, and the decor view is taken on attach.
 * showCustomSoftInput needs both, so it does nothing before attachment. Before showing, the bottom
 * of the focus view plus an offset is compared with the keyboard top, and an optional scroll root
 * is scrolled up by the overlap, which hiding scrolls back. Keys edit the text at the cursor, and
 * the keyboard closes on 18 characters, back, done, cancel, the collapse button or loss of focus.
 */
package com.ixverel.bhc.base.widget.edit_text;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;

/**
 * 身份证号输入框
 */
public class IdCardEditText extends AbsCustomSoftInputEditText implements KeyboardView.OnKeyboardActionListener, TextWatcher {

    /**
     * Anchor for the popup: it is set on attach and cleared on detach, and while it is null
     * showCustomSoftInput does nothing.
     */
    private View mDecorView;
    /**
     * initEditView runs inside the base constructor, before this class's field initializers. The
     * fields it assigns therefore carry no initializer that would overwrite them. The -1 on
     * mFocusOffset is applied afterwards, and initEditView never touches that field.
     */
    private PopupWindow mInputPopupWindow;
    private KeyboardView mKeyboardView;
    private Keyboard mKeyboard;
    /**
     * A fixed 265dp used only in the scroll calculation; the popup itself wraps its content.
     */
    private int mInputPopupWindowHeight;
    private View mFocusView;
    /**
     * -1 means unset, and initFocusOffset replaces it with 16dp on the first show. Any value set
     * before that, including 0, is kept.
     */
    private int mFocusOffset = -1;

    /**
     * mScrollOffSet records how far show scrolled mScrollRootView, and mHasAutoScroll marks that
     * hide must scroll back by that amount.
     */
    private boolean mHasAutoScroll;
    private int mScrollOffSet;
    private View mScrollRootView;

    public IdCardEditText(@NonNull Context context) {
        this(context, null);
    }

    public IdCardEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdCardEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置和焦点控件的距离，在#show方法中会使用该方法计算是否需要滚动
     *
     * @param focusOffset offset
     */
    public void setFocusOffset(int focusOffset) {
        this.mFocusOffset = focusOffset;
    }

    /**
     * 设置焦点控件
     *
     * @param focusView 焦点控件
     */
    public void setFocusView(View focusView) {
        this.mFocusView = focusView;
    }

    /**
     * 设置滚动根控件，然后会根据焦点控件来滚动确定偏移量
     *
     * @param scrollRootView 滚动根控件
     */
    public void setScrollRootView(View scrollRootView) {
        this.mScrollRootView = scrollRootView;
    }

    @Override
    protected void initEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        mKeyboard = new Keyboard(context, R.xml.keyboard_id_card);
        View customView = LayoutInflater.from(context).
                inflate(R.layout.bhc_cm_keyboard_popup_id_number, null);
        mInputPopupWindowHeight = BHCDensityUtils.dip2px(265);

        //键盘视图
        mKeyboardView = customView.findViewById(R.id.view_keyboard_id_number);
        //键盘隐藏按钮
        View hintKeyboardView = customView.findViewById(R.id.my_tv_pack_up_keyboard_id_number);
        hintKeyboardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCustomSoftInput();
            }
        });

        // 把键盘锁定到键盘容器中
        mKeyboardView.setKeyboard(mKeyboard);
        // 关闭按键时的预览图
        mKeyboardView.setPreviewEnabled(false);
        // 键盘的点击事件监听器
        mKeyboardView.setOnKeyboardActionListener(this);

        //创建弹出的虚拟键盘
        mInputPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置字符改变的回调监听器
        addTextChangedListener(this);

        // The view measured for scrolling defaults to this field; setFocusView can point it
        // elsewhere, and null skips the scroll step.
        mFocusView = this;//默认为当前EditText

    }

    /**
     * 初始化焦点偏移量的默认值
     */
    private void initFocusOffset() {
        if (mFocusOffset == -1) {
            mFocusOffset = BHCDensityUtils.dip2px(16);
        }
    }

    @Override
    public boolean isCustomSoftInputShow() {
        return mInputPopupWindow != null && mInputPopupWindow.isShowing();
    }

    @Override
    public void showCustomSoftInput() {
        if (mInputPopupWindow != null && !mInputPopupWindow.isShowing() && mDecorView != null) {
            if (mListener != null) {
                mListener.showBefore();
            }
            //移动光标到光标的尾部位置
            setSelection(getText().length());

            if (mFocusView != null) {
                boolean isNeedScroll = false;
                //键盘与弹出键盘的距离
                int differenceDistance = 0;
                //当前有焦点的EditText的底部Y轴的位置
                int [] location = new int[2];
                mFocusView.getLocationOnScreen(location);
                initFocusOffset();
                // For example, with a 2000 px screen and an 800 px keyboard, keyboardTop is 1200.
                // A focus view at y 1100 that is 100 px high, with a 40 px offset, reaches 1240,
                // so the root scrolls up by 40. A bottom at or above 1200 leaves the layout where
                // it is.
                int focusMaxBottom = location[1] + mFocusView.getHeight() + mFocusOffset;
                int keyboardTop = BHCScreenUtils.getScreenHeight() - mInputPopupWindowHeight;
                if (focusMaxBottom > keyboardTop) {//判断是否需要滚动
                    isNeedScroll = true;
                    differenceDistance = focusMaxBottom - keyboardTop;
                }
                // Without a scroll root the overlap is computed but nothing moves.
                if (isNeedScroll && mScrollRootView != null) {
                    mHasAutoScroll = true;
                    mScrollOffSet = differenceDistance;
                    mScrollRootView.scrollBy(0, mScrollOffSet); // 让布局向上移动
                }
            }


            mInputPopupWindow.showAtLocation(mDecorView, Gravity.BOTTOM, 0, 0);

            if (mListener != null) {
                mListener.show();
            }
        }
    }

    @Override
    public void hideCustomSoftInput() {
        if (mInputPopupWindow != null && mInputPopupWindow.isShowing()) {
            if (mListener != null) {
                mListener.hideBefore();
            }

            mInputPopupWindow.dismiss();
            // mHasAutoScroll is set only after show scrolled a non-null root, and the reverse
            // scroll undoes exactly that offset.
            if (mHasAutoScroll) {
                mHasAutoScroll = false;
                mScrollRootView.scrollBy(0, -mScrollOffSet); // 让布局恢复原位
            }

            if (mListener != null) {
                mListener.hide();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
        Activity activity = getActivity();
        if (activity != null) {
            mDecorView = activity.getWindow().getDecorView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // This runs before super.onDetachedFromWindow clears mListener, so hideBefore and hide
        // still reach the listener and any auto-scroll is undone. Afterwards the nulled popup
        // makes show and hide no-ops.
        hideCustomSoftInput();
        super.onDetachedFromWindow();
        mKeyboard = null;
        mKeyboardView = null;
        mDecorView = null;
        mInputPopupWindow = null;

    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = getText();
        // 获取光标的位置
        int start = getSelectionStart();
        switch (primaryCode){
            case Keyboard.KEYCODE_DELETE://删除
                // Removes the character before the selection start, and does nothing on empty text
                // or with the cursor at 0. A selected range is not replaced.
                if (editable != null && editable.length() > 0 && start > 0) {
                    editable.delete(start - 1, start);
                }
                break;
            case Keyboard.KEYCODE_DONE://完成
            case Keyboard.KEYCODE_CANCEL://取消，这里直接隐藏
                hideCustomSoftInput();
                break;
            default:
                // Any other key code is taken as a char value and inserted at the selection start.
                editable.insert(start, Character.toString((char) primaryCode));
        }

    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键要做的动作
        if (keyCode == KeyEvent.KEYCODE_BACK && isCustomSoftInputShow()) {
            // Back is consumed only while the keyboard is shown; otherwise normal handling
            // applies.
            hideCustomSoftInput();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String et = getEditableText().toString();
        // Runs after every change, typed or set in code. An exact length of 18 closes the
        // keyboard, which is a no-op when it is not showing.
        if (et.length() == 18) {
            hideCustomSoftInput();
        }
    }
}
