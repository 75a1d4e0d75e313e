/*
 * Base for EditText subclasses that keep the system soft keyboard closed and let a subclass supply
 * its own input surface. The constructor registers the view as its own click listener and hides
 * the system keyboard. It then calls the subclass hook initEditView, so subclass setup runs inside
 * this constructor. Gaining focus hides the system keyboard and calls showCustomSoftInput, and
 * losing focus calls hideCustomSoftInput. Attach and detach hide the system keyboard again, and
 * detach also drops both stored listeners.
 */
package com.ixverel.bhc.base.widget.edit_text;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.TintContextWrapper;

import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 使用自定义软键盘的EditText父类
 */
public abstract class AbsCustomSoftInputEditText extends AppCompatEditText implements View.OnClickListener {

    /**
     * Subclasses call its showBefore, show, hideBefore and hide around their own show and hide.
     */
    protected OnKeyboardStateChangeListener mListener;
    /**
     * Holds the last click listener set from outside; the override below never stores this view
     * here.
     */
    protected View.OnClickListener mClickListener;

    public AbsCustomSoftInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * 初始化父类
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // In the layout editor preview the click hook, the keyboard hiding and the subclass
        // initEditView are all skipped.
        if (isInEditMode()) {
            return;
        }

        //设置edittext被点击打开自定义的键盘
        setOnClickListener(this);

        //隐藏系统键盘
        hookSystemInputMode();

        //初始化EditText
        initEditView(context, attrs, defStyleAttr);
    }

    /**
     * 子类初始化
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    protected abstract void initEditView(Context context, AttributeSet attrs, int defStyleAttr);

    /**
     * 控制键盘呈现状态的回调
     * @param listener
     */
    public void setOnKeyBoardStateChangeListener(OnKeyboardStateChangeListener listener) {
        mListener = listener;
    }


    /**
     * get Activity
     *
     * @return Activity
     */
    protected Activity getActivity() {
        // Returns null when the context is neither an Activity nor a TintContextWrapper, or when
        // the unwrapped base is not an Activity.
        Activity activity = null;
        try {
            Context context = getContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else if (context instanceof TintContextWrapper) {
                // The wrapped context is read from the field mBase declared on the wrapper's
                // superclass; any reflection failure is logged below and leaves the result null.
                Field baseField = context.getClass().getSuperclass().getDeclaredField("mBase");
                baseField.setAccessible(true);
                context = (Context) baseField.get(context);
                if (context instanceof Activity) {
                    activity = (Activity) context;
                }
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
        return activity;
    }


    /**
     * 隐藏系统键盘
     */
    protected void hookSystemInputMode() {
        // On API 17 and below the input type becomes TYPE_NULL. Newer versions keep the input type
        // and instead set the window mode and call setShowSoftInputOnFocus(false) by reflection.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Activity activity = getActivity();
                // With no resolvable activity, neither the window mode nor the focus flag is
                // changed.
                if (activity != null) {
                    // This setting applies to the whole activity window, not only to this field.
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    Method method = EditText.class.getMethod("setShowSoftInputOnFocus",
                            boolean.class);
                    method.setAccessible(true);
                    method.invoke(this, false);
                }
            } catch (Exception e) {
                ElvoNiaLog.logException(e);
            }
        }
    }

    /**
     * 隐藏系统键盘
     */
    private void hideSystemSoftInput() {
        if (isInEditMode()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示自定义的键盘
     * 子类实现
     *
     */
    public abstract void showCustomSoftInput();

    /**
     * 子类实现
     *
     * @return true 表示自定义键画面显示
     */
    public abstract boolean isCustomSoftInputShow();

    /**
     * 隐藏自定义的键盘
     * 子类实现
     *
     */
    public abstract void hideCustomSoftInput();


    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
        //隐藏系统的键盘的
        hideSystemSoftInput();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isInEditMode()) {
            return;
        }
        //隐藏系统的键盘的
        hideSystemSoftInput();
        // Both listeners are cleared after the system keyboard is hidden, so a view that is
        // attached again needs them set again.
        mListener = null;
        mClickListener = null;
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Subclass hooks run before super.onFocusChanged, so the custom keyboard is already shown
        // or hidden when the view's focus change listener is notified.
        if (!focused) {
            hideCustomSoftInput();
        } else {
            // The system keyboard is hidden first so that it is not left open under the custom
            // one.
            hideSystemSoftInput();
            showCustomSoftInput();

        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void setOnClickListener(View.OnClickListener mClickListener) {
        super.setOnClickListener(mClickListener);
        // init registers this view through this override; that call reaches super but is not
        // stored.
        if(mClickListener == this){
            return;
        }
        this.mClickListener = mClickListener;
    }

    @Override
    public void onClick(View v) {
        // While the custom keyboard is hidden, focus is requested, with requestFocusFromTouch as
        // the fallback when requestFocus returns false. A resulting focus gain opens the custom
        // keyboard through onFocusChanged.
        if (!isCustomSoftInputShow()) {//自定义键盘隐藏的时候才需要
            if (!requestFocus()) {
                requestFocusFromTouch();
            }
            hideSystemSoftInput();
        }


        //设置原本的EditText的点击事件
        if(mClickListener != null){
            mClickListener.onClick(v);
        }
    }



    /**
     * EditText的虚拟软键盘硬键盘状态改变的监听
     */
    public interface OnKeyboardStateChangeListener {
        /**
         * 键盘弹出前的回调
         */
        void showBefore();

        /**
         * 键盘弹出后的回调
         */
        void show();

        /**
         * 键盘消失前的回调
         */
        void hideBefore();

        /**
         * 键盘消失后的回调
         */
        void hide();
    }
}
