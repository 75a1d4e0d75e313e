/*
 * Shows a six-character password as six bordered cells, backed by a one-pixel EditText that
 * receives the keyboard input. Every text change goes through the text watcher, whether it comes
 * from typing, setPassword or clearPassword. The watcher redraws the cells from the field's text
 * and notifies the listener. Tapping the view focuses the field and asks for the soft keyboard.
 */
package com.elvonia.sq.doctor.widget.gridpassword;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 格子密码输入框：six cells, one character each. The typing goes into a hidden text field; a tap
 * on the cells opens the keyboard for it.
 */
public class GridPasswordView extends LinearLayout implements PasswordView {
    private static final int LENGTH = 6;
    /**
     * Shown in place of each typed character while passwordVisible is false.
     */
    private static final String MASK = "\u25CF";

    private final EditText input;
    private final TextView[] cells = new TextView[LENGTH];
    private boolean passwordVisible;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        input = new EditText(context);
        // Caps the text at LENGTH characters, so the text never has more characters than there are
        // cells.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setCursorVisible(false);
        input.setBackground(null);
        // one pixel: a view without a size takes no focus, and the keyboard types into the focused view
        addView(input, new LayoutParams(1, 1));
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, 0xFF999999);
            cell.setBackground(border);
            // Width 0 with weight 1 gives the six cells equal shares of the width left after the
            // one-pixel field.
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            cells[i] = cell;
        }
        // Starts with a numeric password keyboard; the default branch of setPasswordType handles
        // NUMBER.
        setPasswordType(PasswordType.NUMBER);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCells();
                if (listener != null) {
                    listener.onTextChanged(s.toString());
                    // Fires whenever a change leaves exactly six characters, including a
                    // six-character setPassword.
                    if (s.length() == LENGTH) {
                        listener.onInputFinish(s.toString());
                    }
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                input.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private void showCells() {
        String text = input.getText().toString();
        for (int i = 0; i < LENGTH; i++) {
            // Positions past the end of the text become empty cells. For hidden text "12", the
            // cells read mask, mask, then four blanks.
            String c = i < text.length() ? String.valueOf(text.charAt(i)) : "";
            cells[i].setText(passwordVisible || c.isEmpty() ? c : MASK);
        }
    }

    @Override
    public String getPassWord() {
        return input.getText().toString();
    }

    @Override
    public void setPassword(String password) {
        // Goes through the watcher like typing, so the cells and the listener update; text beyond
        // six characters is cut by the length filter.
        input.setText(password);
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        showCells();
    }

    @Override
    public void setPasswordType(PasswordType passwordType) {
        // Only changes the keyboard and input type of the hidden field; what the cells display
        // depends on passwordVisible alone.
        switch (passwordType) {
            case TEXT:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case TEXTVISIBLE:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case TEXTWEB:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                break;
            default:
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
        }
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearPassword() {
        // Reports an empty string to onTextChanged through the watcher.
        input.setText("");
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!passwordVisible);
    }
}
