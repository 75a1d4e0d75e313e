/*
 * Drives a chat input bar that switches between a text field and a press-to-talk record control,
 * and turns user actions into calls on a ChatWidgetCallback. Typing swaps the menu button for a
 * send button, the menu button toggles a function panel that the host shows or hides, and the
 * voice button flips modes, optionally asking the host for microphone permission first. Touches on
 * the record control become start, in-range, out-of-range, end and cancel events, and dragging
 * outside the control marks the recording for cancellation. Four boolean flags carry the menu,
 * mode and gesture state between these handlers.
 */
package com.ixverel.bhc.im.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.databinding.ImWidgetChatEditViewBinding;

public class ChatEditView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    private ImWidgetChatEditViewBinding mBinding;
    private ChatWidgetCallback mChatWidgetCallback;
    /**
     * funMenuOpen and isVoiceMode start false, so the view begins in text mode with the function
     * menu closed.
     */
    private boolean
            funMenuOpen,//键盘菜单开关状态
            isVoiceMode,//当前聊天模式是否为语音模式（否则为文本模式）
            isVoiceCancel = false,//语音录制取消标识（手指滑动到语音按钮外面则为true）
            consumeVoiceEvent = false;//语音录制时间是否被消费

    public ChatEditView(Context context) {
        super(context);
        init();
    }

    public ChatEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.im_widget_chat_edit_view, this, true);
        //设置显示发送action按钮（默认是回车换行）
        mBinding.chatEditViewInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        //监听文本框输入变化
        mBinding.chatEditViewInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the raw length, so input made only of spaces still shows the send button;
                // the send click then rejects it after trimming.
                if (s.length() > 0) {
                    mBinding.chatEditViewOpenMenu.setVisibility(GONE);
                    mBinding.chatEditViewSend.setVisibility(VISIBLE);
                } else {
                    mBinding.chatEditViewOpenMenu.setVisibility(VISIBLE);
                    mBinding.chatEditViewSend.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mBinding.chatEditViewInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Tapping the field closes the function menu; returning false lets the text field
                // still handle the touch for cursor placement and the keyboard.
                mBinding.chatEditViewInput.requestFocus();
                if (mChatWidgetCallback != null) {
                    mChatWidgetCallback.onSwitchFuncMenu(false);
                    // funMenuOpen is reset only when a callback exists, keeping it equal to the
                    // last state reported to the host.
                    funMenuOpen = false;
                }
                return false;
            }
        });
        mBinding.chatEditViewVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switchVoice(!isVoiceMode, true);
            }
        });
        // The record control sends its touches to onTouch below, which drives the whole recording
        // gesture.
        mBinding.chatEditViewRecord.setOnTouchListener(ChatEditView.this);
        mBinding.chatEditViewOpenMenu.setOnClickListener(this);
        mBinding.chatEditViewSend.setOnClickListener(this);

        mBinding.chatEditViewVoice.setVisibility(VISIBLE);
    }

    public void setChatWidgetCallback(ChatWidgetCallback chatWidgetCallback) {
        mChatWidgetCallback = chatWidgetCallback;
    }

    /**
     * 设置文本框内容，并把光标页设置到末尾
     */
    public void setText(String value) {
        mBinding.chatEditViewInput.setText(value);
        // value must be non-null, since its length is read to put the cursor at the end.
        mBinding.chatEditViewInput.setSelection(value.length());
    }

    /**
     * 获取文本框内容
     */
    public String getText() {
        return mBinding.chatEditViewInput.getText().toString();
    }

    @Override
    public void onClick(View view) {
        // Without a callback, both the menu and send buttons do nothing.
        if (mChatWidgetCallback == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.chat_edit_view_open_menu) {
            if (BHCKeyboardUtils.isSoftKeyboardShow()) {
                BHCKeyboardUtils.hideSoftKeyboard(mBinding.chatEditViewInput);
            }
            // Flips and reports the menu state; opening it also forces text mode directly rather
            // than through switchVoice, so no permission request or second menu report is made.
            funMenuOpen = !funMenuOpen;
            mChatWidgetCallback.onSwitchFuncMenu(funMenuOpen);
            //功能菜单打开时恢复文本模式
            if (funMenuOpen) {
                mBinding.chatEditViewVoice.setImageResource(R.mipmap.im_icon_widget_voice_un_select);
                isVoiceMode = false;
                mBinding.chatEditViewInput.setVisibility(VISIBLE);
                mBinding.chatEditViewRecord.setVisibility(GONE);
            }

        } else if (id == R.id.chat_edit_view_send) {

            // Text is trimmed before sending, so "  hi " is sent as "hi", while whitespace-only
            // input shows a toast instead.
            String text = mBinding.chatEditViewInput.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_text_null));
                return;
            }
            mChatWidgetCallback.onSendClick(text);

        }
    }

    /**
     * 切换语音模式（显示语音录制按钮）
     */
    public void switchVoice(boolean isOpenVoice, boolean needCheckPermission) {
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboard(mBinding.chatEditViewInput);
        }
        if (isOpenVoice) {//显示语音录制模式
            // With permission checking requested and a callback present, only onOpenMicroPhone is
            // called and the mode stays unchanged; the mode switches only when needCheckPermission
            // is false or no callback is set.
            if (needCheckPermission && mChatWidgetCallback != null) {
                mChatWidgetCallback.onOpenMicroPhone();
            } else {
                mBinding.chatEditViewVoice.setImageResource(R.mipmap.im_icon_widget_voice_select);
                isVoiceMode = true;
                mBinding.chatEditViewInput.setVisibility(GONE);
                mBinding.chatEditViewRecord.setVisibility(VISIBLE);
            }
        } else {
            //恢复文本模式
            mBinding.chatEditViewVoice.setImageResource(R.mipmap.im_icon_widget_voice_un_select);
            isVoiceMode = false;
            mBinding.chatEditViewInput.setVisibility(VISIBLE);
            mBinding.chatEditViewRecord.setVisibility(GONE);
        }
        // Whichever branch ran, the function menu is closed whenever a callback is set.
        if (mChatWidgetCallback != null) {
            mChatWidgetCallback.onSwitchFuncMenu(false);
            funMenuOpen = false;
        }
    }

    /**
     * Makes onTouch ignore the rest of the current gesture on the record control, and resets the
     * label and cancel flag without sending an end or cancel callback.
     */
    public void consumeVoiceEvent() {
        consumeVoiceEvent = true;
        isVoiceCancel = false;
        mBinding.chatEditViewRecord.setText(R.string.im_widget_press_and_talk);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (consumeVoiceEvent) {
            int action = event.getAction();
            // The ignore flag clears only when the gesture finishes, so the next press is handled
            // normally.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                consumeVoiceEvent = false;
            }
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: //按下
                mBinding.chatEditViewRecord.setText(R.string.im_widget_release_and_end);
                isVoiceCancel = false;
                if (mChatWidgetCallback != null) {
                    mChatWidgetCallback.onVoiceStart();
                }
                break;

            case MotionEvent.ACTION_MOVE: //移动
                // Coordinates are relative to the record control: the finger is out of range when
                // it is more than 100 px above the top, or at or past the left or right edge. With
                // width 600, x 650 or y -120 cancels while y -50 stays in range, and there is no
                // bottom limit. Each move event re-sends onVoiceOutOfRange or onVoiceInRange.
                if (event.getY() <= -100
                        || event.getX() <= 0
                        || event.getX() >= mBinding.chatEditViewRecord.getWidth()) {
                    mBinding.chatEditViewRecord.setText(R.string.im_widget_release_and_cancel_send);
                    isVoiceCancel = true;
                    if (mChatWidgetCallback != null) {
                        mChatWidgetCallback.onVoiceOutOfRange();
                    }
                } else {
                    mBinding.chatEditViewRecord.setText(R.string.im_widget_release_and_end);
                    isVoiceCancel = false;
                    if (mChatWidgetCallback != null) {
                        mChatWidgetCallback.onVoiceInRange();
                    }
                }
                break;

            // Up, cancel and outside fall through to one handler that restores the label and
            // reports cancel if the last move was out of range, or end otherwise.
            case MotionEvent.ACTION_UP: //松开（当成手动）

            case MotionEvent.ACTION_CANCEL: //移动超出边界、系统维护中断等情况（当成自动）

            case MotionEvent.ACTION_OUTSIDE: //此事件不会传递过来
                mBinding.chatEditViewRecord.setText(R.string.im_widget_press_and_talk);
                if (mChatWidgetCallback != null) {
                    if (isVoiceCancel) {
                        mChatWidgetCallback.onVoiceCancel();
                    } else {
                        mChatWidgetCallback.onVoiceEnd();
                    }
                }
                isVoiceCancel = false;
                break;
        }
        // Always false, so the record control's own touch handling still runs.
        return false;
    }

}
