/*
 * A numeric stepper made of a minus button, an edit field and a plus button, inflated from one
 * layout, that keeps the field's number between minValue and maxValue. A button click reads the
 * field through getValue, steps the number by one when the bound allows it, and writes it back
 * through setValue, whose setText runs the text watcher. The watcher also checks every typed
 * change and rewrites out-of-range text, showing errorHint as a toast. After each button step the
 * registered OnNumberClickListener gets the new number.
 */
package com.ixverel.bhc.base.ahwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.TintTypedArray;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCToastUtils;

public class NumberAddSubView extends LinearLayout implements View.OnClickListener{
	private Button subBtn,addBtn;
	private EditText valueEt;
	/**
	 * Cache of the last number read or written; getValue refreshes it from the field, so the field
	 * text is what actually holds the number.
	 */
	private int value = 1;
	private int minValue = 0;
	private int maxValue = 100;//允许的最大值；maxValue<10时,输入数字大于最大值，自动回到最大值。
	private int maxInputLength;//EditText中可以输入的字符的最大数量

	public String getErrorHint() {
		return errorHint;
	}

	public void setErrorHint(String errorHint) {
		this.errorHint = errorHint;
	}

	private String errorHint;//toast展现内容


	public int getMaxInputLength() {
		return maxInputLength;
	}

	public void setMaxInputLength(int maxInputLength) {
		this.maxInputLength = maxInputLength;
	}

	/**
	 * Parses the trimmed field text, so an empty field counts as 0; the result is also stored in
	 * value as a side effect.
	 */
	public int getValue() {
		String valueStr = valueEt.getText().toString().trim();
		if(!TextUtils.isEmpty(valueStr))
			value = Integer.valueOf(valueStr);
		else value = 0;
		return value;
	}

	/**
	 * The length filter is rebuilt from maxInputLength on every call and replaces any earlier
	 * filters; without a positive maxInputLength the filters stay as they are. Setting the text
	 * runs the watcher below, so an out-of-range value is corrected there.
	 */
	public void  setValue(int value){
		this.value = value;
		if (getMaxInputLength() > 0) {
			valueEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMaxInputLength())});
		}
		valueEt.setText(String.valueOf(value));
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

	public NumberAddSubView(Context context) {
		this(context, null);
	}

	public NumberAddSubView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	@SuppressLint("RestrictedApi")
	public NumberAddSubView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.bhc_cm_number_add_sub_view, this);
		subBtn = findViewById(R.id.number_sub_btn);
		addBtn = findViewById(R.id.number_add_btn);
		valueEt = findViewById(R.id.number_value_et);

		// Each of the three backgrounds is applied only when its attribute is set; otherwise the
		// drawables from the inflated layout stay.
		if (attrs != null) {
			TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.NumberAddSubView);
			Drawable background = typedArray.getDrawable(R.styleable.NumberAddSubView_NumberAddSubBackground);
			if (background != null) {
				setBackground(background);
			}
			Drawable addBackground = typedArray.getDrawable(R.styleable.NumberAddSubView_NumberAddBackground);
			if (addBackground != null) {
				addBtn.setBackground(addBackground);
			}
			Drawable subBackground = typedArray.getDrawable(R.styleable.NumberAddSubView_NumberSubBackground);
			if (subBackground != null) {
				subBtn.setBackground(subBackground);
			}
			typedArray.recycle();
		}

		subBtn.setOnClickListener(this);
		addBtn.setOnClickListener(this);

		// Clicking the field turns the cursor back on, since the step methods hide it, and places
		// it after the last digit.
		valueEt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				valueEt.setCursorVisible(true);
				valueEt.setSelection(valueEt.getText().length());
			}
		});

		valueEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				valueEt.setCursorVisible(true);
				valueEt.setSelection(valueEt.getText().length());
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// An emptied field is left empty rather than forced to minValue, so getValue then
				// reports 0.
				if (TextUtils.isEmpty(s)){
					return;
				}
				int numberInput = Integer.valueOf(s.toString());
				// Each setText below runs this watcher again with the corrected text, and that
				// text is checked the same way.
				if (numberInput < getMinValue()){
					BHCToastUtils.popUpToast(getErrorHint());
					valueEt.setText(String.valueOf(getMinValue()));
					valueEt.setCursorVisible(true);
					valueEt.setSelection(valueEt.getText().length());
				}
				if (numberInput > getMaxValue()){
					BHCToastUtils.popUpToast(getErrorHint());
					// With maxValue 5, typing 8 gives "8", which is replaced by "5". With maxValue
					// 100, typing 2, 5 and 0 gives "250", and dropping the last digit leaves "25".
					if (getMaxValue()<10){
						valueEt.setText(String.valueOf(getMaxValue()));
					}else {
						valueEt.setText(s.toString().substring(0,s.length()-1));
					}

					valueEt.setCursorVisible(true);
					valueEt.setSelection(valueEt.getText().length());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.number_sub_btn){
			//- 
			subNumber();
            // The listener gets the number that subNumber wrote through setValue, not a new read
            // of the field.
            if (listener != null){
                listener.onBtnSub(v,value);
            }
		}
		else if(v.getId() == R.id.number_add_btn){
			//+
			addNumber();
            if (listener != null){
                listener.onBtnAdd(v,value);
            }
		}
	}

	/**
	 * Decrements only while the value is above minValue; at or below it a toast shows and the same
	 * value is written back, so with minValue 0 and text "0" the field stays "0".
	 */
	private void subNumber(){
		int value = getValue();
		valueEt.setCursorVisible(false);
		if(value > minValue){
			value--;
		}else {
			BHCToastUtils.popUpToast(getErrorHint());
		}
		ElvoNiaLog.e("--13---3333333333333-","3333333333333333333");
		setValue(value);
	}

	/**
	 * Mirrors subNumber: with maxValue 100 and text "100", plus shows the toast and writes "100"
	 * back.
	 */
	private void addNumber(){

		int value = getValue();
		valueEt.setCursorVisible(false);
		if(value < maxValue){
			value++;
		}else {
			BHCToastUtils.popUpToast(getErrorHint());
		}
		ElvoNiaLog.e("--14---4444444444444444-","44444444444444444444");
		setValue(value);
	}

	public interface OnNumberClickListener{
		void onBtnAdd(View view, int value);
		void onBtnSub(View view, int value);
	}
	
	/**
	 * Public, so callers may also assign it directly; while it is null no callback runs.
	 */
	public OnNumberClickListener listener;
	
	public void setOnNumberClickListener(OnNumberClickListener listener){
		this.listener = listener;
	}

	/**
	 * Only the field is disabled; the buttons simply stop taking clicks.
	 */
	public void setEnable(boolean enable) {
		valueEt.setEnabled(enable);
		subBtn.setClickable(enable);
		addBtn.setClickable(enable);
	}
}
