/*
 * Renders one labelled form field in one of four modes chosen by the bean's displayType: a yes/no
 * pair, a popup select that is single or multiple, a text input, or, for the "tutelage_code"
 * field, a read-only id-card row that opens a guardian page. setData must run before any click or
 * text event, because it stores the activity and bean and builds mCommonNameValues, mNameValues
 * and mSelectStatusArray, which the popups read. Picks made in BHCMultipleSelectionPopupWindow and
 * edits in the two text fields go back to the host as strings through BHCOnClickListener. A chosen
 * option with value "99" opens an extra "other" row, whose own choices are reported separately.
 */
package com.ixverel.bhc.resident.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbean.CommonNameValue;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.widget.edit_text.IdCardEditText;
import com.ixverel.bhc.base.widget.popupwindow.BHCMultipleSelectionPopupWindow;
import com.ixverel.bhc.resident.bean.ResidentDetailLabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the click listener for four views, so one onClick tells them apart by view
 * id: the select button, the two yes/no labels and the button in the other row.
 */
public class BHCSingleMultipleEditView extends LinearLayout implements View.OnClickListener {
    /**
     * 单选多选控件
     */
    private RelativeLayout bhc_cm_single_multiple_edit_rl_choice;
    /**
     * 多选布局  标题
     */
    private TextView bhc_cm_single_multiple_edit_tv_name;
    /**
     * 多选布局  按钮
     */
    private TextView bhc_cm_single_multiple_edit_btn;
    /**
     * 输入布局
     */
    private RelativeLayout bhc_cm_single_multiple_edit_rl_edit;
    /**
     * 输入布局 标题
     */
    private TextView bhc_cm_single_multiple_edit_rl_edit_tv;
    /**
     * 输入布局 输入框
     */
    private EditText bhc_cm_single_multiple_edit_rl_edit_et;
    /**
     * 输入布局ll
     */
    private LinearLayout bhc_cm_single_multiple_edit_rl_edit_ll;
    /**
     * 选择其他布局
     */
    private RelativeLayout bhc_cm_single_multiple_edit_rl_other;
    /**
     * 选择其他   标题
     */
    private TextView bhc_cm_single_multiple_edit_rl_other_tv;
    /**
     * 选择其他   输入框
     */
    private EditText bhc_cm_single_multiple_edit_rl_other_et;
    /**
     * 选择其他   按钮
     */
    private TextView bhc_cm_single_multiple_edit_rl_other_btn;
    /**
     * 单选控件
     */
    private RelativeLayout bhc_cm_single_multiple_edit_rl_single_choice;
    /**
     * 单选   标题
     */
    private TextView bhc_cm_single_multiple_edit_single_choice_tv_name;
    /**
     * 单选   按钮 否
     */
    private TextView bhc_cm_single_multiple_edit_single_choice_tv_n;
    /**
     * 单选   按钮 是
     */
    private TextView bhc_cm_single_multiple_edit_single_choice_tv_y;

    /**
     * Assigned only in setData. Popups, keyboard hiding, the views made in addRightArrow and
     * getBaseContentView all read it, so setData has to come first.
     */
    private Activity mActivity;
    // 数据是显示样式（1：单选，2：select型单选，3：复选，4：输入型）
    private int mDisplayType;

    /**
     * One entry per bean option, in the same order as listBean.options, so index i here matches
     * mSelectStatusArray[i]. The select flags come from checkListValue, and the main popup gets
     * this list.
     */
    private List<CommonNameValue> mCommonNameValues = new ArrayList<>();
    /**
     * Entries for the nested options of the "99" option's first list item, filled by
     * buildOtherNameValues. The other-row popup uses this list and does not open when it is empty.
     */
    private List<CommonNameValue> mNameValues = new ArrayList<>();

    /**
     * The bean from the last setData call. The text watchers and click handlers read its
     * placeholder and options.
     */
    private ResidentDetailLabelBean.ResidentDetailLabelItemBean.ListBeanX mListBeanX;
    private BHCOnClickListener mBHCOnClickListener;
    /**
     * Drawn at the right of whichever yes/no label is chosen, with mDrawableDefault on the other.
     * Bounds are set once in initView because setCompoundDrawables uses the bounds a drawable
     * already has.
     */
    private Drawable mDrawablePressed;
    private Drawable mDrawableDefault;
    private FragmentManager mSupportFragmentManager;
    // 其他选项placeHolder
    private String mOtherPlaceHolder = "";
    private BHCOnDataFinishListener mBHCOnDataFinishListener;
    /**
     * Marks which options were checked when setData ran, one slot per option. Nothing in this
     * class changes it later, so onFinish gets the state from setData time, not the popup's
     * result.
     */
    private boolean[] mSelectStatusArray;
    /**
     * The id-card field that addRightArrow creates for "tutelage_code". Each call replaces it with
     * a new instance.
     */
    private IdCardEditText idCardEditText;

    /**
     * Each of the three constructors passes its arguments to the matching LinearLayout
     * constructor, then runs the same initView.
     */
    public BHCSingleMultipleEditView(Context context) {
        super(context);
        initView(context);
    }

    public BHCSingleMultipleEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public BHCSingleMultipleEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * Inflates the layout into this view, finds every child, hooks up the four clickable views,
     * prepares the two marker drawables and adds a watcher to each text field. Nothing is shown
     * with data until setData.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bhc_cm_widget_single_multipe_edit, this);
        bhc_cm_single_multiple_edit_rl_choice = findViewById(R.id.bhc_cm_single_multiple_edit_rl_choice);
        bhc_cm_single_multiple_edit_tv_name = findViewById(R.id.bhc_cm_single_multiple_edit_tv_name);
        bhc_cm_single_multiple_edit_btn = findViewById(R.id.bhc_cm_single_multiple_edit_btn);
        bhc_cm_single_multiple_edit_btn.setOnClickListener(this);

        bhc_cm_single_multiple_edit_rl_edit = findViewById(R.id.bhc_cm_single_multiple_edit_rl_edit);
        bhc_cm_single_multiple_edit_rl_edit_tv = findViewById(R.id.bhc_cm_single_multiple_edit_rl_edit_tv);
        bhc_cm_single_multiple_edit_rl_edit_et = findViewById(R.id.bhc_cm_single_multiple_edit_rl_edit_et);
        bhc_cm_single_multiple_edit_rl_edit_ll = findViewById(R.id.bhc_cm_single_multiple_edit_rl_edit_ll);

        bhc_cm_single_multiple_edit_rl_other = findViewById(R.id.bhc_cm_single_multiple_edit_rl_other);
        bhc_cm_single_multiple_edit_rl_other_tv = findViewById(R.id.bhc_cm_single_multiple_edit_rl_other_tv);
        bhc_cm_single_multiple_edit_rl_other_et = findViewById(R.id.bhc_cm_single_multiple_edit_rl_other_et);
        bhc_cm_single_multiple_edit_rl_other_btn = findViewById(R.id.bhc_cm_single_multiple_edit_rl_other_btn);
        bhc_cm_single_multiple_edit_rl_other_btn.setOnClickListener(this);

        bhc_cm_single_multiple_edit_rl_single_choice = findViewById(R.id.bhc_cm_single_multiple_edit_rl_single_choice);
        bhc_cm_single_multiple_edit_single_choice_tv_name = findViewById(R.id.bhc_cm_single_multiple_edit_single_choice_tv_name);
        bhc_cm_single_multiple_edit_single_choice_tv_n = findViewById(R.id.bhc_cm_single_multiple_edit_single_choice_tv_n);
        bhc_cm_single_multiple_edit_single_choice_tv_y = findViewById(R.id.bhc_cm_single_multiple_edit_single_choice_tv_y);
        bhc_cm_single_multiple_edit_single_choice_tv_n.setOnClickListener(this);
        bhc_cm_single_multiple_edit_single_choice_tv_y.setOnClickListener(this);

        // Both drawables are shared by both labels. A Drawable can be set on more than one view
        // with the same bounds.
        mDrawablePressed = BHCContextCompat.getDrawable(R.drawable.icon_select_circle_pressed);
        mDrawablePressed.setBounds(0, 0, mDrawablePressed.getMinimumWidth(), mDrawablePressed.getMinimumHeight());
        mDrawableDefault = BHCContextCompat.getDrawable(R.drawable.icon_select_circle_default);
        mDrawableDefault.setBounds(0, 0, mDrawableDefault.getMinimumWidth(), mDrawableDefault.getMinimumHeight());

        // Reports each change of the input field to the host. It does nothing until a
        // BHCOnClickListener is set. When a listener is set before setData, the setText calls in
        // setData are reported too.
        bhc_cm_single_multiple_edit_rl_edit_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != mBHCOnClickListener) {
                    // When the field is cleared, the item's placeholder comes back as the hint.
                    if (BHCStringUtils.isNull(bhc_cm_single_multiple_edit_rl_edit_et.getText().toString())) {
                        bhc_cm_single_multiple_edit_rl_edit_et.setHint(mListBeanX.placeHolder);
                    }
                    // The second argument is an empty string on every call from this watcher.
                    mBHCOnClickListener.onClickEditData(bhc_cm_single_multiple_edit_rl_edit_et.getText().toString(), "");
                }
            }
        });

        // Does the same for the other row's text field, but reports through onClickOtherEditData
        // with no placeholder argument.
        bhc_cm_single_multiple_edit_rl_other_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != mBHCOnClickListener) {
                    if (BHCStringUtils.isNull(bhc_cm_single_multiple_edit_rl_other_et.getText().toString())) {
                        // When the popup has stored no other-row placeholder, the hint falls back
                        // to the outer item's placeholder.
                        if (BHCStringUtils.isNull(mOtherPlaceHolder)) {
                            bhc_cm_single_multiple_edit_rl_other_et.setHint(mListBeanX.placeHolder);
                        } else {
                            bhc_cm_single_multiple_edit_rl_other_et.setHint(mOtherPlaceHolder);
                        }
                    }
                    mBHCOnClickListener.onClickOtherEditData(bhc_cm_single_multiple_edit_rl_other_et.getText().toString());
                }
            }
        });
    }
    /**
     * Shows one section according to mDisplayType and fills it from the bean, then rebuilds the
     * option lists and the select-status array for any display type. pid is only used by the
     * "tutelage_code" row when it opens the guardian page. A second call on the same view shows
     * the new bean and drops the old lists.
     */
    public void  setData(Activity activity,
            final ResidentDetailLabelBean.ResidentDetailLabelItemBean.ListBeanX listBean,String pid) {
        mActivity = activity;
        mListBeanX = listBean;
        // For example, a displayType of "3" gives the multiple-choice popup branch below.
        mDisplayType = BHCNumberConvertUtils.String2Int(listBean.displayType);
        // Yes/no mode. Only the pair of labels stays visible, and the choice marker comes from the
        // first checked value.
        if (mDisplayType == 1) {
            bhc_cm_single_multiple_edit_rl_choice.setVisibility(GONE);
            bhc_cm_single_multiple_edit_rl_edit.setVisibility(GONE);
            bhc_cm_single_multiple_edit_rl_single_choice.setVisibility(VISIBLE);
            bhc_cm_single_multiple_edit_rl_other.setVisibility(View.GONE);
            bhc_cm_single_multiple_edit_single_choice_tv_name.setText(listBean.name);
            // Precondition: options holds at least two entries, with index 0 as "no" and index 1
            // as "yes". Otherwise these get() calls throw.
            if (listBean.options.size() != 0) {
                bhc_cm_single_multiple_edit_single_choice_tv_n.setText(listBean.options.get(0).name);
                bhc_cm_single_multiple_edit_single_choice_tv_y.setText(listBean.options.get(1).name);
                // With no checked value, neither label is marked. Otherwise only checkListValue[0]
                // is compared: if it equals option 0's value the first label is marked, and any
                // other value marks the second. For example, options "1"/"2" with checkListValue
                // ["2"] marks the second label.
                if (listBean.checkListValue == null || listBean.checkListValue.size() == 0) {
                    bhc_cm_single_multiple_edit_single_choice_tv_n.setCompoundDrawables(null, null, mDrawableDefault, null);
                    bhc_cm_single_multiple_edit_single_choice_tv_y.setCompoundDrawables(null, null, mDrawableDefault, null);
                } else if (listBean.options.get( 0).value.equals(listBean.checkListValue.get(0) )) {

                    bhc_cm_single_multiple_edit_single_choice_tv_n.setCompoundDrawables(null, null, mDrawablePressed, null);
                    bhc_cm_single_multiple_edit_single_choice_tv_y.setCompoundDrawables(null, null, mDrawableDefault, null);

                } else {
                    bhc_cm_single_multiple_edit_single_choice_tv_n.setCompoundDrawables(null, null, mDrawableDefault, null);
                    bhc_cm_single_multiple_edit_single_choice_tv_y.setCompoundDrawables(null, null, mDrawablePressed, null);
                }
            }
        } else if (mDisplayType == 2 || mDisplayType == 3) {
            bhc_cm_single_multiple_edit_rl_choice.setVisibility(VISIBLE);
            bhc_cm_single_multiple_edit_rl_edit.setVisibility(GONE);
            bhc_cm_single_multiple_edit_rl_single_choice.setVisibility(GONE);
            bhc_cm_single_multiple_edit_rl_other.setVisibility(View.GONE);
            bhc_cm_single_multiple_edit_tv_name.setText(listBean.name);
            if (listBean.checkListValue != null && listBean.checkListValue.size() != 0) {
                StringBuilder sbNameStr = new StringBuilder();
                for (int j = 0; j < listBean.checkListValue.size(); j++) {
                    String value = listBean.checkListValue.get(j);
                    for (int k = 0; k < listBean.options.size(); k++) {
                        if (listBean.options.get(k).value.equals(value)) {
                            sbNameStr.append(listBean.options.get(k).name).append(",");
                            // A checked "99" whose option has a nested list shows the other row.
                            // The nested item at index 0 sets it up: a displayType other than 4
                            // shows a select button, and 4 shows a text field.
                            if ("99".equals(value)) {
                                if (listBean.options.get(k).list != null && listBean.options.get(k).list.size() != 0) {
                                    int option99DisplayType = BHCNumberConvertUtils.String2Int(listBean.options.get(k).list.get(0).displayType);
                                    bhc_cm_single_multiple_edit_rl_other.setVisibility(View.VISIBLE);
                                    if (option99DisplayType!=4) {
                                        bhc_cm_single_multiple_edit_rl_other_btn.setVisibility(View.VISIBLE);
                                        bhc_cm_single_multiple_edit_rl_other_et.setVisibility(View.GONE);
                                        bhc_cm_single_multiple_edit_rl_other_tv.setText(listBean.options.get(k).list.get(0).name);
                                        // 渲染选择选项按钮
                                        if (listBean.options.get(k).list.get(0).checkListValue != null && listBean.options.get(k).list.get(0).checkListValue.size() != 0) {
                                            StringBuilder sbValueOtherStr = new StringBuilder();
                                            for (int l = 0; l < listBean.options.get(k).list.get(0).checkListValue.size(); l++) {
                                                String OtherValue = listBean.options.get(k).list.get(0).checkListValue.get(l);
                                                for (int m = 0; m < listBean.options.get(k).list.get(0).options.size(); m++) {
                                                    if (listBean.options.get(k).list.get(0).options.get(m).value.equals(OtherValue)) {
                                                        sbValueOtherStr.append(listBean.options.get(k).list.get(0).options.get(m).name).append(",");
                                                    }
                                                }
                                            }
                                            // Strips the trailing comma, so "A,B," becomes "A,B".
                                            // Skipped when no checked value matches a nested option.
                                            if (BHCStringUtils.isNotNull(sbValueOtherStr.toString())) {
                                                bhc_cm_single_multiple_edit_rl_other_btn.setText(sbValueOtherStr.toString().substring(0, sbValueOtherStr.toString().length() - 1));
                                            }
                                        } else {
                                            // With no nested check, the other-row button shows the
                                            // nested placeholder as its hint.
                                            bhc_cm_single_multiple_edit_rl_other_btn.setHint(listBean.options.get(k).list.get(0).placeHolder);
                                        }
                                    }else {
                                        bhc_cm_single_multiple_edit_rl_other_btn.setVisibility(View.GONE);
                                        bhc_cm_single_multiple_edit_rl_other_et.setVisibility(View.VISIBLE);
                                        bhc_cm_single_multiple_edit_rl_other_tv.setText(listBean.options.get(k).list.get(0).name);
                                        // The nested item's value fills the text field. With no
                                        // value, its placeholder becomes the hint.
                                        if (BHCStringUtils.isNotNull(listBean.options.get(k).list.get(0).value)) {
                                            bhc_cm_single_multiple_edit_rl_other_et.setText(listBean.options.get(k).list.get(0).value);
                                        } else {
                                            bhc_cm_single_multiple_edit_rl_other_et.setHint(listBean.options.get(k).list.get(0).placeHolder);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Drops the trailing comma, so "C,A," becomes "C,A". When nothing matched, the
                // button keeps the text it had.
                if (BHCStringUtils.isNotNull(sbNameStr.toString())) {
                    bhc_cm_single_multiple_edit_btn.setText(sbNameStr.toString().substring(0, sbNameStr.toString().length() - 1));
                }

            } else {
                // No checked value: the button shows only the item's placeholder as a hint.
                bhc_cm_single_multiple_edit_btn.setHint(listBean.placeHolder);
            }
        } else if (mDisplayType == 4) {
            bhc_cm_single_multiple_edit_rl_choice.setVisibility(GONE);
            bhc_cm_single_multiple_edit_rl_single_choice.setVisibility(GONE);
            bhc_cm_single_multiple_edit_rl_other.setVisibility(View.GONE);
            bhc_cm_single_multiple_edit_rl_edit.setVisibility(VISIBLE);
            bhc_cm_single_multiple_edit_rl_edit_tv.setText(listBean.name);
            // For "tutelage_code", the plain input is hidden. In its place, addRightArrow fills
            // the row with a non-focusable id-card field and an arrow, and a tap on either opens
            // the guardian page.
            if(listBean.dataName.equals("tutelage_code")){
                addRightArrow(listBean.value,listBean.placeHolder);
                bhc_cm_single_multiple_edit_rl_edit_et.setVisibility(View.GONE);
                bhc_cm_single_multiple_edit_rl_edit_ll.setVisibility(View.VISIBLE);
                // addRightArrow has just assigned this field. Its text is read when it is tapped,
                // so the current id card goes to the page.
                if (idCardEditText!=null){
                    idCardEditText.setOnClickListener(new OnClickListener() {
                        @Override public void onClick(View v) {
                            startResidentGuaRdianInfoActivity(pid,activity,idCardEditText.getText().toString().trim());
                        }
                    });
                }
                // A tap on the row outside the field opens the same page with the same trimmed id
                // card, or an empty string if no field exists.
                bhc_cm_single_multiple_edit_rl_edit_ll.setOnClickListener(new OnClickListener() {
                    @Override public void onClick(View v) {
                        startResidentGuaRdianInfoActivity(pid,activity,idCardEditText==null?"":idCardEditText.getText().toString().trim());
                    }
                });
            }else{
                // Plain input: the stored value goes in as text, or the placeholder as a hint when
                // the value is empty.
                bhc_cm_single_multiple_edit_rl_edit_et.setVisibility(View.VISIBLE);
                bhc_cm_single_multiple_edit_rl_edit_ll.setVisibility(View.GONE);
                if (BHCStringUtils.isNull(listBean.value)) {
                    bhc_cm_single_multiple_edit_rl_edit_et.setHint(listBean.placeHolder);
                } else {
                    bhc_cm_single_multiple_edit_rl_edit_et.setText(listBean.value);
                }
                //  监护人信息
                if(listBean.dataName.equals("tutelage_name")){
                    //  判断是否有数据
                    if(BHCStringUtils.isNull(listBean.value)){
                        bhc_cm_single_multiple_edit_rl_edit_et.setText("");
                        bhc_cm_single_multiple_edit_rl_edit_et.setHint(listBean.placeHolder);
                        bhc_cm_single_multiple_edit_rl_edit_et.setFocusable(true);
                        bhc_cm_single_multiple_edit_rl_edit_et.setFocusableInTouchMode(true);
                    } else {
                        if("99".equals(listBean.unit)){
                            bhc_cm_single_multiple_edit_rl_edit_et.setFocusable(true);
                            bhc_cm_single_multiple_edit_rl_edit_et.setFocusableInTouchMode(true);
                            // Returning here skips the rebuild below, so mCommonNameValues,
                            // mNameValues and mSelectStatusArray keep what an earlier setData call
                            // left in them.
                            return;
                        }
                        // 不可操作
                        bhc_cm_single_multiple_edit_rl_edit_et.setFocusable(false);
                        bhc_cm_single_multiple_edit_rl_edit_et.setFocusableInTouchMode(false);
                    }
                }
            }

        }

        // Cleared first so that calling setData again on a reused view does not append to the old
        // options.
        mCommonNameValues.clear();
        mNameValues.clear();
        if (listBean.options != null && listBean.options.size() != 0) {
            for (int i = 0; i < listBean.options.size(); i++) {
                CommonNameValue commonNameValue = new CommonNameValue();
                commonNameValue.setName(listBean.options.get(i).name);
                // Option values are held as ints. The popup callbacks turn them back into strings
                // with "" + value.
                commonNameValue.setValue(BHCNumberConvertUtils.String2Int(listBean.options.get(i).value));
                commonNameValue.setSelect(false);
                // 选择其他 需要渲染其他选项
                if ("99".equals(listBean.options.get(i).value) && listBean.options.get(i).list != null && listBean.options.get(i).list.size() != 0) {
                    bhc_cm_single_multiple_edit_rl_other_tv.setText(listBean.options.get(i).list.get(0).name);
                    commonNameValue.placeHolder = listBean.options.get(i).list.get(0).placeHolder;
                    if (BHCStringUtils.isNotNull(listBean.options.get(i).list.get(0).value)) {
                        // Like the other setText calls here, this fires the other-row watcher if a
                        // listener is already set.
                        bhc_cm_single_multiple_edit_rl_other_et.setText(listBean.options.get(i).list.get(0).value);
                    } else {
                        bhc_cm_single_multiple_edit_rl_other_et.setHint(listBean.options.get(i).list.get(0).placeHolder);
                    }
                    commonNameValue.displayType = BHCNumberConvertUtils.String2Int(listBean.options.get(i).list.get(0).displayType);
                    buildOtherNameValues(listBean, i);
                }
                mCommonNameValues.add(commonNameValue);
            }
        }
        /**
         * 渲染是否勾选  逻辑
         */
        mSelectStatusArray = new boolean[listBean.options == null ? 0 : listBean.options.size()];
        for (int i = 0; listBean.options != null && i < listBean.options.size(); i++) {
            if (listBean.checkListValue != null && listBean.checkListValue.size() != 0) {
                for (int j = 0; j < listBean.checkListValue.size(); j++) {
                    String value = listBean.checkListValue.get(j);
                    // 根据value  判断是否是选中状态
                    if (value.equals(listBean.options.get(i).value)) {
                        // 勾选   数据渲染
                        mCommonNameValues.get(i).setSelect(true);
                        mSelectStatusArray[i] = true;
                    }
                }
            }
        }
    }

    /**
     * k is the index of the "99" option, and its list must be non-empty, which the caller checks.
     * Each nested option of list item 0 becomes one entry, marked selected when the nested
     * checkListValue holds its raw string value.
     */
    private void buildOtherNameValues(ResidentDetailLabelBean.ResidentDetailLabelItemBean.ListBeanX listBean, int k) {
        mNameValues.clear();
        // A text-input other (displayType 4) has no nested options.
        if (listBean.options.get(k).list.get(0).options == null) return;
        for (int l = 0; l < listBean.options.get(k).list.get(0).options.size(); l++) {
            CommonNameValue commonNameValue = new CommonNameValue();
            commonNameValue.setName(listBean.options.get(k).list.get(0).options.get(l).name);
            // Values are parsed to int, so the popup later reports them as numbers turned back
            // into strings. Every entry copies the same nested displayType; the other-row click
            // reads it from entry 0 alone.
            commonNameValue.setValue(BHCNumberConvertUtils.String2Int(listBean.options.get(k).list.get(0).options.get(l).value));
            commonNameValue.displayType = BHCNumberConvertUtils.String2Int(listBean.options.get(k).list.get(0).displayType);
            // contains compares the original strings, before the value is parsed to an int.
            commonNameValue.setSelect(listBean.options.get(k).list.get(0).checkListValue != null
                    && listBean.options.get(k).list.get(0).checkListValue.contains(listBean.options.get(k).list.get(0).options.get(l).value));
            mNameValues.add(commonNameValue);
        }
    }

    /**
     * 跳转 监护人信息页面
     * @param pid pid
     * @param activity 活动
     * @param idCardEditText  身份证号
     */
    private void startResidentGuaRdianInfoActivity(String pid,Activity activity, String idCardEditText){

        // Opens the guardian route through RouterUtils with request code 10010 and two string
        // extras, "pid" and "id_card".
        RouterUtils.getInstance().navigationWithString(activity, 10010, "/resident/ResidentGuardianInfoActivity","pid",pid,"id_card",idCardEditText);
    }
    //创建一个图标和身份证输入框

    public void addRightArrow(String string,String placeHolder) {
        //设置布局参数
        LinearLayout.LayoutParams pm=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The same params object serves both the field and the arrow, so both are centred
        // vertically in the row.
        pm.gravity= Gravity.CENTER_VERTICAL;
        // mActivity is the context here, which setData has already assigned before it calls this
        // method.
        ImageView mImageView=new ImageView(mActivity);
        mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_arrow_right));
        mImageView.setLayoutParams(pm);
        // Removes the old field and the arrow added straight after it, two views starting at the
        // field's index, so calling setData again does not stack rows. This depends on the add
        // order below.
        if (idCardEditText != null && bhc_cm_single_multiple_edit_rl_edit_ll.indexOfChild(idCardEditText) >= 0) {
            bhc_cm_single_multiple_edit_rl_edit_ll.removeViews(bhc_cm_single_multiple_edit_rl_edit_ll.indexOfChild(idCardEditText), 2);
        }
        // The new field cannot take focus, so it shows its text or hint and passes taps to the
        // click listener that setData sets.
        idCardEditText = new IdCardEditText(mActivity);
        idCardEditText.setPadding(0, 0, 25, 0);
        idCardEditText.setFocusable(false);
        idCardEditText.setFocusableInTouchMode(false);
        idCardEditText.setTextSize(15f);
        idCardEditText.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
        idCardEditText.setBackground(BHCContextCompat.getDrawable(R.drawable.bhc_cm_selector_edit_text_white));
        idCardEditText.setLayoutParams(pm);
        // A non-empty value is shown as text. Otherwise the placeholder is used as the hint.
        if (BHCStringUtils.isNull(string)) {
            idCardEditText.setHint(placeHolder);
        } else {
            idCardEditText.setText(string);
        }
        // Field first, then arrow. The removal above relies on this order.
        bhc_cm_single_multiple_edit_rl_edit_ll.addView(idCardEditText);
        bhc_cm_single_multiple_edit_rl_edit_ll.addView(mImageView);

    }
    /**
     * When this is set before setData, the setText calls inside setData are reported through
     * onClickEditData and onClickOtherEditData as well.
     */
    public void setBhcOnClickListener(BHCOnClickListener bhcOnClickListener) {
        mBHCOnClickListener = bhcOnClickListener;
    }

    /**
     * Only the main popup's selection calls onFinish.
     */
    public void setBhcOnDataFinishListener(BHCOnDataFinishListener bhcOnDataFinishListener) {
        mBHCOnDataFinishListener = bhcOnDataFinishListener;
    }

    /**
     * 添加点击监听事件
     */
    public interface BHCOnClickListener {
        /**
         * 点击条目选择数据  上传时使用
         *
         * @param data
         */
        void onClickSelectData(List<String> data);

        /**
         * 点击输入型编辑框  上传时使用
         *
         * @param data
         * @param placeHolder
         */
        void onClickEditData(String data, String placeHolder);

        /**
         * 选择其他拦内部点击数据  上传时使用
         *
         * @param data
         */
        void onClickOtherSelectData(List<String> data);

        /**
         * 选择其他拦内输入框内容  上传时使用
         *
         * @param data
         */
        void onClickOtherEditData(String data);

    }

    /**
     * Receives the select-status array from setData time together with the list the popup
     * returned.
     */
    public interface BHCOnDataFinishListener {
        void onFinish(boolean[] selectStatusArray, List<CommonNameValue> list);
    }



    /**
     * Dispatches on the clicked view's id. listValue is created for each click and filled by
     * whichever branch or popup callback runs.
     */
    @Override
    public void onClick(View v) {
        List<String> listValue = new ArrayList<>();
        if (v.getId() == R.id.bhc_cm_single_multiple_edit_btn) {
            // Hides the soft keyboard before the popup opens, so the keyboard does not cover it.
            if (BHCKeyboardUtils.isSoftKeyboardShow()) {
                BHCKeyboardUtils.hideSoftKeyboard(mActivity.getWindow().getDecorView());
            }
            BHCMultipleSelectionPopupWindow window = new BHCMultipleSelectionPopupWindow(mActivity);
            /**
             * 控制 单选和多选   显示   1 单选  2 select型单选  3 复选  4 输入型
             */
            if (mDisplayType == 2) {
                window.setSingleChoice(true);
            } else if (mDisplayType == 3) {
                window.setSingleChoice(false);
            }
            // The popup gets the list from setData, with select flags taken from checkListValue.
            window.setData(mCommonNameValues);
            window.setOnSelectedListener(new BHCMultipleSelectionPopupWindow.OnSelectedListener() {
                @Override
                public void onSelectedListener(List<CommonNameValue> commonNameValueList) {
                    // Joins the names of the selected entries. With A and C selected, sbNameStr
                    // ends as "A,C" after the trailing comma is cut.
                    StringBuilder sbNameStr = new StringBuilder();
                    for (int i = 0; i < commonNameValueList.size(); i++) {
                        if (commonNameValueList.get(i).isSelect()) {
                            sbNameStr.append(commonNameValueList.get(i).getName()).append(",");
                        }
                    }
                    if (!TextUtils.isEmpty(sbNameStr.toString())) {
                        // 取除最后一个,
                        sbNameStr = new StringBuilder(sbNameStr.substring(0, sbNameStr.length() - 1));
                    }
                    // The other row is hidden first and shown again only if a selected entry has
                    // value 99, so clearing "other" in the popup hides it.
                    bhc_cm_single_multiple_edit_rl_other.setVisibility(View.GONE);
                    StringBuilder sbValueStr = new StringBuilder();
                    for (int i = 0; i < commonNameValueList.size(); i++) {
                        if (commonNameValueList.get(i).isSelect()) {
                            if (commonNameValueList.get(i).getValue() == 99) {
                                bhc_cm_single_multiple_edit_rl_other.setVisibility(View.VISIBLE);
                                // The displayType copied in setData decides the mode. With 4 the
                                // text field shows and its placeholder is stored for the watcher.
                                // Any other value shows the select button with that placeholder as
                                // its hint.
                                if (commonNameValueList.get(i).displayType == 4) {
                                    bhc_cm_single_multiple_edit_rl_other_et.setVisibility(View.VISIBLE);
                                    bhc_cm_single_multiple_edit_rl_other_btn.setVisibility(View.GONE);
                                    mOtherPlaceHolder = commonNameValueList.get(i).placeHolder;
                                    bhc_cm_single_multiple_edit_rl_other_et.setHint(commonNameValueList.get(i).placeHolder);
                                } else {
                                    bhc_cm_single_multiple_edit_rl_other_et.setVisibility(View.GONE);
                                    bhc_cm_single_multiple_edit_rl_other_btn.setVisibility(View.VISIBLE);
                                    bhc_cm_single_multiple_edit_rl_other_btn.setHint(commonNameValueList.get(i).placeHolder);
                                }
                            }
                            sbValueStr.append(commonNameValueList.get(i).getValue()).append(",");
                            // Values go to the host as strings in list order. For example,
                            // selecting values 1 and 99 reports ["1","99"].
                            listValue.add("" + commonNameValueList.get(i).getValue());
                        }
                    }
                    if (!TextUtils.isEmpty(sbValueStr.toString())) {
                        // 取除最后一个,
                        sbValueStr = new StringBuilder(sbValueStr.substring(0, sbValueStr.length() - 1));
                    }
                    // An empty selection puts back the item's placeholder hint and clears the old
                    // text.
                    if (BHCStringUtils.isNull(sbNameStr.toString())) {
                        bhc_cm_single_multiple_edit_btn.setHint(mListBeanX.placeHolder);
                        bhc_cm_single_multiple_edit_btn.setText(sbNameStr.toString());
                    } else {
                        bhc_cm_single_multiple_edit_btn.setText(sbNameStr.toString());
                    }
                    if (null != mBHCOnClickListener) {
                        mBHCOnClickListener.onClickSelectData(listValue);
                    }

                    // The status array passed here is the one built in setData, not one built from
                    // this selection.
                    if (null != mBHCOnDataFinishListener) {
                        mBHCOnDataFinishListener.onFinish(mSelectStatusArray, commonNameValueList);
                    }
                }
            });
            // Opens at the bottom of the activity's content root from getBaseContentView.
            window.showAtLocation(getBaseContentView(),
                    Gravity.BOTTOM, 0, 0);
        } else if (v.getId() == R.id.bhc_cm_single_multiple_edit_single_choice_tv_n) {
            //单选  N
            bhc_cm_single_multiple_edit_single_choice_tv_n.setCompoundDrawables(null, null, mDrawablePressed, null);
            bhc_cm_single_multiple_edit_single_choice_tv_y.setCompoundDrawables(null, null, mDrawableDefault, null);
            if (null != mBHCOnClickListener) {
                listValue.add(mListBeanX.options.get(0).value);
                mBHCOnClickListener.onClickSelectData(listValue);
            }
        } else if (v.getId() == R.id.bhc_cm_single_multiple_edit_single_choice_tv_y) {
            bhc_cm_single_multiple_edit_single_choice_tv_n.setCompoundDrawables(null, null, mDrawableDefault, null);
            bhc_cm_single_multiple_edit_single_choice_tv_y.setCompoundDrawables(null, null, mDrawablePressed, null);

            if (null != mBHCOnClickListener) {
                // Reports options[1].value, the second option, as a single-item list.
                listValue.add(mListBeanX.options.get(1).value);
                mBHCOnClickListener.onClickSelectData(listValue);
            }
        } else if (v.getId() == R.id.bhc_cm_single_multiple_edit_rl_other_btn) {
            if (BHCKeyboardUtils.isSoftKeyboardShow()) {
                BHCKeyboardUtils.hideSoftKeyboard(mActivity.getWindow().getDecorView());
            }
            BHCMultipleSelectionPopupWindow window = new BHCMultipleSelectionPopupWindow(mActivity);

            // No popup opens when the "99" option had no nested options.
            if (mNameValues == null || mNameValues.size() == 0) {
                return;
            }
            // 控制 单选和多选   显示
            if (mNameValues.get(0).displayType == 2) {
                window.setSingleChoice(true);
            } else if (mNameValues.get(0).displayType == 3) {
                window.setSingleChoice(false);
            }
            window.setData(mNameValues);
            window.setOnSelectedListener(new BHCMultipleSelectionPopupWindow.OnSelectedListener() {
                @Override
                public void onSelectedListener(List<CommonNameValue> commonNameValueList) {
                    // Builds the button text from the selected nested names, such as "X,Y", in the
                    // same way as the main popup.
                    StringBuilder sbNameStr = new StringBuilder();
                    for (int i = 0; i < commonNameValueList.size(); i++) {
                        if (commonNameValueList.get(i).isSelect()) {
                            sbNameStr.append(commonNameValueList.get(i).getName()).append(",");
                        }
                    }
                    if (!TextUtils.isEmpty(sbNameStr.toString())) {
                        // 取除最后一个,
                        sbNameStr = new StringBuilder(sbNameStr.substring(0, sbNameStr.length() - 1));
                    }
                    StringBuilder sbValueStr = new StringBuilder();
                    for (int i = 0; i < commonNameValueList.size(); i++) {
                        if (commonNameValueList.get(i).isSelect()) {

                            sbValueStr.append(commonNameValueList.get(i).getValue()).append(",");
                            // Nested values are reported as strings, such as ["2","5"].
                            listValue.add("" + commonNameValueList.get(i).getValue());
                        }
                    }
                    if (!TextUtils.isEmpty(sbValueStr.toString())) {
                        // 取除最后一个,
                        sbValueStr = new StringBuilder(sbValueStr.substring(0, sbValueStr.length() - 1));
                    }
                    if (BHCStringUtils.isNull(sbNameStr.toString())) {
                        // Uses the outer item's placeholder, not the nested one, when nothing is
                        // selected. As on the main button, the old text is cleared.
                        bhc_cm_single_multiple_edit_rl_other_btn.setHint(mListBeanX.placeHolder);
                        bhc_cm_single_multiple_edit_rl_other_btn.setText("");
                    } else {
                        bhc_cm_single_multiple_edit_rl_other_btn.setText(sbNameStr.toString());
                    }
                    if (null != mBHCOnClickListener) {
                        mBHCOnClickListener.onClickOtherSelectData(listValue);
                    }

                }
            });
            window.showAtLocation(getBaseContentView(),
                    Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * Returns the first child of the window's content frame, which is the activity's own layout,
     * or the frame itself when it has no child. Both popups use it as the anchor for
     * showAtLocation.
     */
    public View getBaseContentView() {
        FrameLayout content = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        View childAt = content.getChildAt(0);
        if (childAt != null) {
            return childAt;
        } else {
            return content;
        }
    }

    /**
     * Stores the manager in mSupportFragmentManager. No other method shown here reads that field.
     */
    public void setSupportFragmentManager(FragmentManager supportFragmentManager) {
        mSupportFragmentManager = supportFragmentManager;
    }

}
