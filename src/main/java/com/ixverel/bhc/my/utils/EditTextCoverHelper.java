/*
 * Shifts a layout up by animating translationY when the soft keyboard would cover its bottom view,
 * and shifts it back after the keyboard closes. A keyboard-show event, or a focus change while the
 * keyboard is open, calls prepareMoveTop. That method measures how far the nethermost view's
 * bottom extends past the keyboard top and keeps the running total shift in mDiff. On hide, that
 * total is added back and reset after a 200 ms delay, unless the keyboard has reopened meanwhile.
 * The four-argument constructor moves the nethermost view; the five-argument one moves the root
 * view.
 */
package com.ixverel.bhc.my.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.base.utils.BHCSoftKeyBoardListener;

/**
 * EditText被键盘遮挡的处理帮助类
 */

public class EditTextCoverHelper {

    /**
     * Last keyboard height reported; it is reused when focus moves between fields while the
     * keyboard stays open.
     */
    public int mKeyboardHeight;
    //EditText数组
    private EditText[] mEditTexts;
    //最下面的控件---基本上是根据这个控件判断是否被遮挡
    private View mNethermostView;
    /**
     * True moves the nethermost view itself; the five-argument constructor sets it false so
     * mRootView moves instead.
     */
    private boolean mIsMoveNethermostView = true;

    //界面最上层的布局
    private View mRootView;

    private static final String TAG = "EditTextCoverHelper";
    private EditTextCallback mEditTextCallback;
    /**
     * Screen bottom of the nethermost view, taken from its global visible rect at the last
     * measurement.
     */
    private int mBtnBottom;
    //移动距离
    private int mDiff;
    private boolean mIsOpeningKeyboard;//键盘正在打开
    /**
     * 构造方法
     * @param rootView 最上层的控件
     * @param nethermostView 最下面的控件
     * @param editTextCallback 获取顶部控件的底部位置
     * @param editTexts EditText集合
     */
    public EditTextCoverHelper(Activity activity, View rootView, View nethermostView, EditTextCallback editTextCallback, EditText... editTexts) {
        // The delegated constructor has already run init, but mRootView and the flag are only read
        // later, inside keyboard and focus callbacks.
        this(activity,nethermostView,editTextCallback,editTexts);
        mRootView = rootView;
        mIsMoveNethermostView = false;
    }


    /**
     * 默认移动最下面的控件
     */
    public EditTextCoverHelper(Activity activity, View nethermostView, EditTextCallback editTextCallback, EditText... editTexts) {
        this.mEditTexts = editTexts;
        this.mNethermostView = nethermostView;
        mEditTextCallback = editTextCallback;
        init(activity);
    }

    public  interface EditTextCallback{
        int getCeilingBottom();
    }
    private void init(final Activity activity) {
        for (EditText editText : mEditTexts) {
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    ElvoNiaLog.i(TAG, v.toString()+"是否有焦点:" + hasFocus + "--->onFocusChange()");

                    // The first show is handled by keyBoardShow, so a focus change while the
                    // keyboard is closed does nothing.
                    if (hasFocus && mIsOpeningKeyboard) {
                        prepareMoveTop(mKeyboardHeight);
                    }
                }

            });
        }

        BHCSoftKeyBoardListener.setListener(activity, new BHCSoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mIsOpeningKeyboard = true;
                mKeyboardHeight = height;
                prepareMoveTop(height);
            }

            @Override
            public void keyBoardHide(int height) {
                mIsOpeningKeyboard = false;
                // If no shift was applied, there is nothing to undo.
                if (mDiff > 0) {
                    mNethermostView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delay lets a hide quickly followed by a show skip the move back;
                            // the open state is checked again when the runnable runs.
                            if (!mIsOpeningKeyboard){
                                moveBottom(mIsMoveNethermostView ? mNethermostView : mRootView);
                                mDiff = 0;
                            }
                        }
                    }, 200);
                }
            }
        });
    }

    private void prepareMoveTop(int keyboardHeight) {
        ElvoNiaLog.i(TAG, "edittext距离上面的间距:" + findEditTextTop());

        Rect outRect = new Rect();
        mNethermostView.getGlobalVisibleRect(outRect);
        mBtnBottom = outRect.bottom;
        ElvoNiaLog.i(TAG, "tvOkBottom高度:" + mBtnBottom);

        // The measured bottom already includes earlier shifts, so the new value is only the extra
        // distance, and the earlier total is added back afterwards. Example: an earlier 50 px plus
        // 20 px still covered means a 20 px move, and mDiff becomes 70.
        int appliedDiff = mDiff;
        // The keyboard top is taken as screen height minus keyboard height.
        mDiff = calculateCoverHegith(mBtnBottom, BHCScreenUtils.getScreenHeight() - (keyboardHeight));
        if (mDiff > 0) {
            moveTop(mIsMoveNethermostView ? mNethermostView : mRootView);
        }
        mDiff += appliedDiff;
    }

    /**
     * Returns the focused field's top minus the callback's ceiling bottom, or 0 if no field is
     * focused or there is no callback; here it is used only for logging.
     */
    private int findEditTextTop() {
        if (mEditTexts != null) {
            for (EditText editText : mEditTexts) {
                if (editText.isFocused() && mEditTextCallback != null) {
                    Rect outRect = new Rect();
                    editText.getGlobalVisibleRect(outRect);
                    int ceilingBottom = mEditTextCallback.getCeilingBottom();

                    return outRect.top - ceilingBottom;
                }
            }
        }
        return 0;
    }

    private void moveTop(View view) {

        ElvoNiaLog.i(TAG, "向上移动距离:" + mDiff);
        // The target is relative to the current translationY, so repeated shifts add up.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY() - mDiff);
        translationY.setDuration(150);
        translationY.start();
    }

    private void moveBottom(View view) {
        ElvoNiaLog.i(TAG, "向下移动距离:" + mDiff);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY() + mDiff);
        translationY.setDuration(150);
        translationY.start();
    }

    /**
     * Replaces the total that keyBoardHide will undo; a value of 0 or less means no move back.
     */
    public void setDiff(int diff) {
        mDiff = diff;
    }

    /**
     * Example: a bottom of 1800 and a keyboard top of 1500 give 300 plus a 10 dp margin; a bottom
     * at or above the keyboard top gives 0.
     */
    private int calculateCoverHegith(int btnBottom, int keyboardTop) {
        if (btnBottom > keyboardTop) {
            return btnBottom - keyboardTop + BHCDensityUtils.dip2px(10f);
        }
        return 0;
    }
}
