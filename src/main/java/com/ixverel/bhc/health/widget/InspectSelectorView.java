/*
 * A labelled row that shows the chosen SelectBean and opens a wheel picker over selectBeanList
 * when tapped. The label text comes from the inspectLabelName XML attribute and also forms the
 * picker title. initData must run before the first tap: it supplies the list and preselects its
 * first entry. Each confirmed pick then updates selectedPosition, selectBean and the value text,
 * and getSelectBean reports the result.
 */
package com.ixverel.bhc.health.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.health.R;

import java.util.List;

/**
 * 检测项选择器
 */
public class InspectSelectorView extends LinearLayout {
    private Context mContext;
    private String inspectLabelName;
    private TextView tvInspectLabelName;
    private TextView tvInspectValueName;
    private View mRootView;
    /**
     * Index into selectBeanList of the current choice; the picker opens on it, so reopening shows
     * the last pick.
     */
    private int selectedPosition;
    /**
     * Kept in step with selectedPosition and returned by getSelectBean.
     */
    private SelectBean selectBean;
    private List<SelectBean> selectBeanList;

    public InspectSelectorView(Context context) {
        this(context, null);
    }

    public InspectSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the label attribute before inflating, because initValues then writes it into the
     * inflated label TextView.
     */
    public InspectSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InspectSelectorView);
            if (typedArray != null) {
                this.inspectLabelName = typedArray.getString(R.styleable.InspectSelectorView_inspectLabelName);
                typedArray.recycle();
            }
        }
        initViews();
        initValues();
    }

    private void initViews() {
        // Inflated with this view as parent and attached, so the returned view is this
        // LinearLayout itself, and the click listener below covers the whole row.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_inspect_selector, this, true);
        tvInspectLabelName = mRootView.findViewById(R.id.tvInspectLabelName);
        tvInspectValueName = mRootView.findViewById(R.id.tvInspectValueName);
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectorView();
            }
        });
    }

    private void initValues() {
        tvInspectLabelName.setText(inspectLabelName);
    }

    private void showSelectorView() {
        PickerOptions optionsSelectBuilder = new PickerOptions(1);
        optionsSelectBuilder.textContentCancel = BHCContextCompat.getString(R.string.bhc_cm_cancel);
        optionsSelectBuilder.textContentConfirm = BHCContextCompat.getString(R.string.bhc_cm_finish);
        optionsSelectBuilder.textContentTitle = "请选择" + inspectLabelName;
        optionsSelectBuilder.context = mContext;
        optionsSelectBuilder.textColorCancel = BHCContextCompat.getColor(R.color.app_color);
        optionsSelectBuilder.textColorConfirm = BHCContextCompat.getColor(R.color.app_color);
        optionsSelectBuilder.textColorTitle = BHCContextCompat.getColor(R.color.color_333333);
        optionsSelectBuilder.textSizeSubmitCancel = 14;
        optionsSelectBuilder.textSizeTitle = 16;
        // The picker is given a single list, so only the first wheel index matters here; option2
        // and options3 are ignored.
        optionsSelectBuilder.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Stores the index and the bean together, so getSelectBean and the next opening of
                // the picker agree.
                selectedPosition = options1;
                selectBean = selectBeanList.get(options1);
                tvInspectValueName.setText(selectBean.selectName);
            }
        };
        OptionsPickerView<SelectBean> pickerView = new OptionsPickerView<>(optionsSelectBuilder);
        pickerView.setPicker(selectBeanList);
        // Preselects the stored index, which initData resets to 0 and each confirmed pick updates.
        pickerView.setSelectOptions(selectedPosition);
        pickerView.show();
    }

    /**
     * Expects a non-empty list, because element 0 becomes the default choice. Calling it again
     * resets the position to 0 and drops any earlier pick.
     */
    public void initData(List<SelectBean> selectBeanList) {
        this.selectBeanList = selectBeanList;
        selectedPosition = 0;
        selectBean = selectBeanList.get(0);
        tvInspectValueName.setText(selectBean.getSelectName());
    }

    public SelectBean getSelectBean() {
        return selectBean;
    }

    /**
     * Pairs a display name with an integer value; the row shows the name, and callers read the
     * value through getSelectBean.
     */
    public static class SelectBean {
        private int selectValue;
        private String selectName;

        public SelectBean(int selectValue, String selectName) {
            this.selectValue = selectValue;
            this.selectName = selectName;
        }

        public String getSelectName() {
            return selectName;
        }

        public void setSelectName(String selectName) {
            this.selectName = selectName;
        }

        public int getSelectValue() {
            return selectValue;
        }

        public void setSelectValue(int selectValue) {
            this.selectValue = selectValue;
        }

        /**
         * Returns the name, so any text rendering of a bean, such as in the picker wheel, shows
         * selectName.
         */
        @Override
        public String toString() {
            return selectName;
        }
    }
}
