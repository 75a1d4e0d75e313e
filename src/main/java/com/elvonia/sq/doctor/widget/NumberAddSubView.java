/*
 * A quantity stepper built from a subtract button, an editable number field and an add button, all
 * inflated from a layout. A button click reads the current text through getValue, steps it by one
 * within minValue and maxValue, writes it back through setValue and then passes the new value to
 * an OnNumberClickListener. Typed input is checked by a TextWatcher that rewrites out-of-range
 * text and shows errorHint as a toast. Because setValue also writes with setText, button steps
 * pass through the same watcher. The limits, hint and length are read when used, and changing them
 * does not adjust the number already shown.
 */
package com.elvonia.sq.doctor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.TintTypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ToastUtils;

/**
 * 数量加减布局
 */
public class NumberAddSubView extends LinearLayout implements View.OnClickListener {
    /**
     * Applied only inside setValue and only when positive; zero leaves the field without a length
     * filter.
     */
    private int maxInputLength;// 输入最大长度
    /**
     * Cached copy of the shown number, refreshed by getValue and setValue; onClick passes this
     * field to the listener after the step has rewritten it.
     */
    private int value = 1;
    /**
     * Inclusive bounds used both by the TextWatcher and by the step methods; the setters do not
     * reclamp the current text.
     */
    private int minValue = 0;
    private int maxValue = 100;
    /**
     * Toast text for every out-of-range edit or blocked step; it stays null until setErrorHint is
     * called.
     */
    private String errorHint;

    private Button subBtn, addBtn;
    EditText valueEt;
    public OnNumberClickListener listener;

    public NumberAddSubView(Context context) {
        this(context, null);
    }

    public NumberAddSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RestrictedApi")
    public NumberAddSubView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.number_add_sub_view, this);
        subBtn = (Button) findViewById(R.id.number_sub_btn);
        addBtn = (Button) findViewById(R.id.number_add_btn);
        valueEt = (EditText) findViewById(R.id.number_value_et);
        // 获取自定义属性。
        if (attrs != null) {
            TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.NumberAddSubView);

            // Raw indices into the NumberAddSubView styleable: 0 styles the add button, 2 the
            // subtract button and 1 the whole view; a missing attribute gives null and keeps the
            // layout's own background.
            Drawable addDrawable = a.getDrawable(0);
            Drawable subDrawable = a.getDrawable(2);
            Drawable valueDraw = a.getDrawable(1);

            if (valueDraw != null) {
                setBackground(valueDraw);
            }
            if (addDrawable != null) {
                addBtn.setBackground(addDrawable);
            }
            if (subDrawable != null) {
                subBtn.setBackground(subDrawable);
            }
            a.recycle();
        }
        subBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        // Tapping the field shows the caret again and moves it to the end, undoing the hidden
        // caret left by a button step.
        valueEt.setOnClickListener(new OnClickListener() {

            // 快速重复点击由 ClickFilterHook 切面拦截
            @Override
            public void onClick(View v) {
                valueEt.setCursorVisible(true);
                valueEt.setSelection(valueEt.getText().length());
            }
        });

        valueEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is let through so the user can clear the field before typing;
                // getValue reads it as 0.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                int value = Integer.valueOf(s.toString());
                if (value < getMinValue()) {
                    ToastUtils.popUpToast(getErrorHint());
                    // setText re-enters this callback with the corrected text, which is then in
                    // range and passes both checks.
                    valueEt.setText(String.valueOf(getMinValue()));
                    valueEt.setCursorVisible(true);
                    valueEt.setSelection(valueEt.getText().length());
                }

                if (value > getMaxValue()) {
                    ToastUtils.popUpToast(getErrorHint());
                    // Small maximums are clamped directly, larger ones lose the last typed digit:
                    // with max 5, typing "7" gives "5"; with max 100, typing "1000" gives "100".
                    if(getMaxValue() < 10) {
                        valueEt.setText(String.valueOf(getMaxValue()));
                    } else {
                        valueEt.setText(s.toString().substring(0, s.length() - 1));
                    }
                    valueEt.setCursorVisible(true);
                    valueEt.setSelection(valueEt.getText().length());

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Moving the caret to the end before every change makes each typed digit append to
                // the number.
                valueEt.setCursorVisible(true);
                valueEt.setSelection(valueEt.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public int getMaxInputLength() {
        return maxInputLength;
    }

    public void setMaxInputLength(int maxInputLength) {
        this.maxInputLength = maxInputLength;
    }

    public String getErrorHint() {
        return errorHint;
    }

    public void setErrorHint(String errorHint) {
        this.errorHint = errorHint;
    }

    /**
     * Parses the trimmed text, treating empty as 0, and also stores the result in the cached value
     * field.
     */
    public int getValue() {
        String valueStr = valueEt.getText().toString().trim();
        if (!TextUtils.isEmpty(valueStr)) {
            value = Integer.valueOf(valueStr);
        } else {
            value = 0;
        }
        return value;
    }

    // 快速重复点击由 ClickFilterHook 切面拦截
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.number_add_btn:
            addNumber();
            if (null != listener) {
                listener.onBtnAdd(v, value);
            }
            break;
        case R.id.number_sub_btn:
            subNumber();
            if (null != listener) {
                listener.onBtnSub(v, value);
            }
            break;
        }

    }

    /**
     * 数量减少
     */
    private void subNumber() {
        // Starts from the text rather than the cached field, so numbers typed by hand are stepped
        // correctly; at the minimum the number is kept but still written back.
        int value = getValue();
        // The caret stays hidden until the field is tapped again.
        valueEt.setCursorVisible(false);
        if (value > minValue) {
            value--;
        }else{
            ToastUtils.popUpToast(getErrorHint());
        }
        ElvoNiaLog.e("--13---3333333333333-", "3333333333333333333");
        setValue(value);
    }

    /**
     * 数量增加
     */
    private void addNumber() {
        int value = getValue();
        valueEt.setCursorVisible(false);
        if (value < maxValue) {
            value++;
        }else{
            ToastUtils.popUpToast(getErrorHint());
        }
        ElvoNiaLog.e("--14---4444444444444444-", "44444444444444444444");
        setValue(value);
    }

    public void setValue(int value) {
        this.value = value;
        if (getMaxInputLength() > 0) {
            // The filter is installed before setText, so it also limits the text written here and
            // every later edit.
            valueEt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(getMaxInputLength())});
        }
        valueEt.setText(String.valueOf(value));
    }

    /**
     * 数量变化的监听接口
     */
    public interface OnNumberClickListener {
        public void onBtnAdd(View v, int value);

        public void onBtnSub(View v, int value);
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setOnNumberClickListener(OnNumberClickListener listener) {
        this.listener = listener;
    }


    /**
     * Blocks typing and ignores button clicks, but changes only clickability, so the buttons keep
     * their enabled look.
     */
    public void setEnable(boolean enable) {
        valueEt.setEnabled(enable);
        subBtn.setClickable(enable);
        addBtn.setClickable(enable);
    }
}
