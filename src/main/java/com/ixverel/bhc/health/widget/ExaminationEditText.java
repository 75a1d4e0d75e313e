/*
 * Edit field for examination values that, when valueType is NUMBER, tidies the text as it is typed
 * and clamps it to lower/upper bounds when focus is lost. While typing, a leading dot gets a zero,
 * a zero integer part collapses to one zero, and fraction digits are cut to precision. Settings
 * come from XML attributes in the two-argument constructor or from the setters. Hiding the soft
 * keyboard clears focus, which in turn triggers the bound check.
 */
package com.ixverel.bhc.health.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.utils.BHCEditTextUtils;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;
import com.ixverel.bhc.base.utils.BHCSoftKeyBoardListener;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.constant.ExaminationConstant;

public class ExaminationEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
    /**
     * Compared with ExaminationConstant.ValueType.NUMBER; any other value skips all formatting and
     * clamping.
     */
    public int valueType;
    /**
     * Parsed with Double.parseDouble on focus loss; blank or null means no lower bound, and upper
     * works the same way.
     */
    public String lower;
    /**
     * Largest number of digits kept after the decimal point; the XML default is 0.
     */
    public int precision;
    public String upper;

    /**
     * Set while disposeDecimal runs, because its setText calls fire afterTextChanged again inside
     * the first call.
     */
    private boolean disposing;

    /**
     * Only this setter changes the input type; initAttrs assigns valueType directly, so
     * XML-configured fields keep the input type from their layout.
     */
    public void setValueType(int valueType) {
        this.valueType = valueType;
        if(valueType != ExaminationConstant.ValueType.NUMBER){
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }else{
            setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        }
    }

    public void setLower(String lower) {
        this.lower = lower;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setUpper(String upper) {
        this.upper = upper;
    }

    /**
     * Does not call initViews, so no text watcher, focus listener or keyboard listener is
     * attached.
     */
    public ExaminationEditText(@NonNull Context context) {
        super(context);
    }

    public ExaminationEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context,attrs);
        initViews();
    }

    private void initAttrs(Context context, AttributeSet attrs){
        // Missing attributes give 0 for the ints and null for the strings.
        TypedArray array = context.obtainStyledAttributes(attrs , R.styleable.ExaminationEditText) ;
        valueType = array.getInt(R.styleable.ExaminationEditText_valueType , 0);
        lower = array.getString(R.styleable.ExaminationEditText_lower) ;
        precision = array.getInt(R.styleable.ExaminationEditText_precision , 0) ;
        upper = array.getString(R.styleable.ExaminationEditText_upper) ;

        array.recycle();
    }


    private void initViews(){
        addTextChangedListener(this);
        setOnFocusChangeListener(this);
        // Bound to whichever activity ActivityStack reports on top when this view is built.
        // Clearing focus on keyboard hide makes onFocusChange run with hasFocus false.
        BHCSoftKeyBoardListener.setListener(ActivityStack.getInstance().getTopActivity(), new BHCSoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                clearFocus() ;
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable editable) {
        // 非数值类型直接返回
        if(valueType != ExaminationConstant.ValueType.NUMBER){
            return ;
        }

        if(BHCStringUtils.isBlank(editable.toString())){
            return ;
        }

        // 防止setText引起的重复处理
        if(disposing){
            return ;
        }

        disposing = true ;
        disposeDecimal(editable.toString() , precision);
        disposing = false ;
    }

    /**
     * Each rewrite also updates value, so later steps see the corrected text. With accuracy 2:
     * ".5" becomes "0.5"; "00.123" becomes "0.123" and then "0.12"; "000" becomes "0" if
     * BHCNumberConvertUtils.isInteger accepts it. For "0.", split drops the empty tail, so the
     * length check picks "0.".
     */
    public void disposeDecimal(String value , int accuracy){
        String result ;
        if(value.startsWith(".")){
            //小数点前补0
            value = "0" + value;
            modifyContent(value);
        }
        if(value.contains(".")){
            //整数部分为0时，用0加点代替
            String[] valueArray = value.split("\\.") ;
            if(!valueArray[0].isEmpty() && Double.parseDouble(valueArray[0]) == 0){
                value = valueArray.length >= 2 ? "0." + valueArray[1] : "0." ;
                modifyContent(value) ;
            }
            // Digits after the point are length minus index minus 1; "1.234" has 3, which is more
            // than 2, so substring(0, 1 + 2 + 1) gives "1.23".
            if (value.length() - value.indexOf(".") - 1 > accuracy) {
                //小数位超过精度时截断
                result = value.substring(0,value.indexOf(".") + accuracy + 1);
                modifyContent(result) ;
            }
        } else {
            //整数为0时只保留一个0
            if(BHCNumberConvertUtils.isInteger(value) && Double.parseDouble(value) == 0){
                modifyContent("0") ;
            }
        }
    }

    /**
     * setText replaces the whole text, so the cursor is moved to the end to let typing keep
     * appending.
     */
    private void modifyContent(String result){
        setText(result);
        BHCEditTextUtils.moveCursorToLast(this) ;
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // 非数值类型直接返回
        if(valueType != ExaminationConstant.ValueType.NUMBER){
            return ;
        }

        if(BHCStringUtils.isBlank(getText().toString())){
            return ;
        }

        // 判断是否失去焦点
        if(hasFocus){
            return ;
        }

        // 限制最小值
        if(BHCStringUtils.isNotBlank(lower) && Double.parseDouble(getText().toString()) < Double.parseDouble(lower)){
            // disposing is false here, so afterTextChanged also trims the bound to precision.
            setText(lower);
            BHCEditTextUtils.moveCursorToLast(this) ;
        }

        // 限制最大值
        if(BHCStringUtils.isNotBlank(upper) && Double.parseDouble(getText().toString()) > Double.parseDouble(upper)){
            setText(upper);
            BHCEditTextUtils.moveCursorToLast(this) ;
        }
    }
}
