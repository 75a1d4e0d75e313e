/*
 * An EditText that shows a clear icon in its right drawable slot while it is focused and
 * non-empty, empties the field when that icon is tapped, and can regroup typed digits into 3-4-4
 * blocks separated by spaces. It acts as its own TextWatcher and focus listener, so the focus
 * state recorded in onFocusChange decides whether edits show the icon. An optional
 * TextChangeListener receives the text, focus changes and clear events.
 */
package talriro.com.login.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import talriro.com.login.R;
import talriro.com.login.facade.UserSession;
import talriro.com.login.type.LoginSaveMode;

/**
 * 带有清除功能的编辑控件
 */

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable clearIcon;
    private boolean focused;
    /**
     * Text lengths before and after the latest edit, compared in afterTextChanged to decide
     * whether onClear fires.
     */
    private int currentLength;
    private int previousLength;
    private String currentText;
    private TextChangeListener listener;
    /**
     * Extra pixels added on both sides of the clear icon's tap zone.
     */
    private int touchSlop = 0;
    private boolean formatEnabled = false;

    private ClearInputType inputType;

    public enum ClearInputType {
        TYPE_ACCOUNT, TYPE_PHONE, TYPE_PASSWORD, TYPE_CODE
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        touchSlop = getResources().getDimensionPixelSize(R.dimen.login_padding_small);
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.gh_login_clear_text);
        }
        // Bounds are set once here because setCompoundDrawables does not compute them.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * 开启自动格式化
     */
    public void enableFormatting() {
        formatEnabled = true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While focused, the latest non-empty text is kept as the view's tag, so clearing the
        // field leaves the previous value there.
        if (s.length() > 0 && focused) {
            setTag(s.toString());
        }
        if (listener != null) {
            listener.onTextChange(s.toString());
        }

        currentLength = s.toString().length();
        currentText = s.toString();

        // Fires onClear when the length changed and both the old and new text are non-empty, e.g.
        // going from "ab" to "abc".
        if (previousLength != currentLength && !TextUtils.isEmpty(currentText)) {
            if (previousLength > 0 && listener != null) {
                listener.onClear();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousLength = s.toString().length();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;

        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
            setSelection(getText().length());
            if (listener != null) {
                listener.onFocusStateChanged(true);
            }
        } else {
            setClearIconVisible(false);
            if (listener != null) {
                listener.onFocusStateChanged(false);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
        if (s != null && s.length() != 0 && formatEnabled) {
            // 账号输入且已保存账号（非普通模式）时不做格式化
            if (inputType == ClearInputType.TYPE_ACCOUNT &&
                    UserSession.getInstance().hasSavedAccount() &&
                    UserSession.getInstance().getSaveMode() != LoginSaveMode.GENERAL) {
                return;
            }

            // 按 3-4-4 分组插入空格
            StringBuilder sb = new StringBuilder();
            // Spaces typed at input positions 3 and 8 are kept and all others are dropped. When
            // the builder reaches length 4 or 9 with a digit at the end, a space is inserted
            // before that digit, so "13812345678" becomes "138 1234 5678".
            for (int j = 0; j < s.length(); j++) {
                if (j == 3 || j == 8 || s.charAt(j) != ' ') {
                    sb.append(s.charAt(j));
                    if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
            // The comparison stops endless recursion: setText fires onTextChanged again, and the
            // already formatted text then equals the builder.
            if (!sb.toString().equals(s.toString())) {
                // The cursor goes after the edited character and skips past a separator on
                // insertion or steps back on deletion. Typing the fourth digit of "1381" gives
                // start 3 and before 0, with a space at index 3, so the index becomes 5, the end
                // of "138 1".
                int index = start + 1;
                if (start < sb.length() && sb.charAt(start) == ' ') {
                    if (before == 0) {
                        index++;
                    } else {
                        index--;
                    }
                } else {
                    if (before == 1) {
                        index--;
                    }
                }
                setText(sb.toString());
                setSelection(Math.min(index, sb.length()));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (getCompoundDrawables()[2] != null) {
                    // The zone runs from the right drawable's left edge, found through the total
                    // right padding, which includes the drawable, to the inner padding edge, each
                    // widened by touchSlop.
                    boolean touchable = event.getX() > ((getWidth() - getTotalPaddingRight()) - touchSlop) &&
                            (event.getX() < ((getWidth() - getPaddingRight()) + touchSlop));
                    if (touchable) {
                        this.setText("");
                        if (listener != null) {
                            listener.onClear();
                        }
                    }
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable drawable = visible ? clearIcon : null;
        // Only the right slot changes; the other three drawables are passed back as they are.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], drawable, getCompoundDrawables()[3]);
    }

    public void setDrawableLeft(Drawable drawable) {
        // Also sets the right slot to null, so the clear icon stays hidden until the next focus
        // change or edit shows it.
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.listener = listener;
    }

    public void setWyInputType(ClearInputType type) {
        inputType = type;
    }

    public interface TextChangeListener {
        void onClear();

        void onTextChange(String content);

        void onFocusStateChanged(boolean focused);
    }
}
