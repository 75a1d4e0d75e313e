/*
 * Builds a maternal-status input form with two modes, pregnant and postpartum, each with its own
 * section of number steppers. initView inflates the layout, sets the range and error hint of each
 * stepper, and wires the two option labels to the methods that switch mode. Each switch writes a
 * flag into the shared bean field, marks the chosen label with the pressed drawable and shows only
 * that mode's section. setData fills the steppers from the first list item and picks the mode.
 * getMaternalData copies the stepper values back into that same bean as strings and blanks the
 * fields of the mode not chosen.
 */
package com.ixverel.bhc.resident.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahwidget.NumberAddSubView;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;
import com.ixverel.bhc.resident.bean.ResidentDetailLabelBean;

import java.util.List;

/**
 * Describe:孕产妇新布局控件
 */
public class BHCMaternalView extends LinearLayout {
    private TextView bhc_cm_widget_maternal_tv_pregnant_woman;
    private TextView bhc_cm_widget_maternal_tv_lying_woman;
    /**
     * Section shown only in pregnant mode; the two mode methods always set it and the postpartum
     * section to opposite visibilities.
     */
    private LinearLayout bhc_cm_widget_maternal_ll_pregnant_woman;
    private LinearLayout bhc_cm_widget_maternal_ll_lying_woman;
    private NumberAddSubView bhc_cm_widget_maternal_lying_woman_num_day;//产后天数填写框
    /**
     * Right-hand compound drawables for the chosen and unchosen labels. Bounds are set once in
     * initView because setCompoundDrawables draws nothing without bounds.
     */
    private Drawable drawablePressed;
    private Drawable drawableDefault;
    /**
     * Pregnant-mode steppers, read only when bean.pregnantWoman is "1": count 1–99, weeks 0–42,
     * days 0–7.
     */
    private NumberAddSubView bhc_cm_widget_maternal_num_time;
    private NumberAddSubView bhc_cm_widget_maternal_num_week;
    private NumberAddSubView bhc_cm_widget_maternal_num_day;

    /**
     * Every constructor runs initView, so the children exist whether the view is built in code or
     * inflated from XML.
     */
    public BHCMaternalView(Context context) {
        super(context);
        initView(context);
    }

    public BHCMaternalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BHCMaternalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the children to this LinearLayout, so the
        // findViewById calls below can see them.
        LayoutInflater.from(context).inflate(R.layout.bhc_cm_widget_maternal, this);
        bhc_cm_widget_maternal_num_time = (NumberAddSubView) findViewById(R.id.bhc_cm_widget_maternal_num_time);
        bhc_cm_widget_maternal_num_week = (NumberAddSubView) findViewById(R.id.bhc_cm_widget_maternal_num_week);
        bhc_cm_widget_maternal_num_day = (NumberAddSubView) findViewById(R.id.bhc_cm_widget_maternal_num_day);
        bhc_cm_widget_maternal_tv_pregnant_woman = (TextView) findViewById(R.id.bhc_cm_widget_maternal_tv_pregnant_woman);
        bhc_cm_widget_maternal_tv_lying_woman = (TextView) findViewById(R.id.bhc_cm_widget_maternal_tv_lying_woman);
        bhc_cm_widget_maternal_ll_pregnant_woman = (LinearLayout) findViewById(R.id.bhc_cm_widget_maternal_ll_pregnant_woman);
        bhc_cm_widget_maternal_ll_lying_woman = (LinearLayout) findViewById(R.id.bhc_cm_widget_maternal_ll_lying_woman);
        bhc_cm_widget_maternal_lying_woman_num_day = (NumberAddSubView) findViewById(R.id.bhc_cm_widget_maternal_lying_woman_num_day);

        // Each stepper gets a typed-length cap, a start value, a min–max range and a
        // string-resource error hint.
        bhc_cm_widget_maternal_num_time.setMaxInputLength(3);
        bhc_cm_widget_maternal_num_time.setValue(0);
        bhc_cm_widget_maternal_num_time.setMinValue(1);
        bhc_cm_widget_maternal_num_time.setMaxValue(99);
        bhc_cm_widget_maternal_num_time.setErrorHint(BHCContextCompat.getString(R.string.bhc_pregnancy_error_hint));
        bhc_cm_widget_maternal_num_week.setMaxInputLength(3);
        bhc_cm_widget_maternal_num_week.setValue(0);
        bhc_cm_widget_maternal_num_week.setMinValue(0);
        bhc_cm_widget_maternal_num_week.setMaxValue(42);
        bhc_cm_widget_maternal_num_week.setErrorHint(BHCContextCompat.getString(R.string.bhc_gestational_error_hint));
        bhc_cm_widget_maternal_num_day.setMaxInputLength(2);
        bhc_cm_widget_maternal_num_day.setValue(0);
        bhc_cm_widget_maternal_num_day.setMinValue(0);
        bhc_cm_widget_maternal_num_day.setMaxValue(7);
        bhc_cm_widget_maternal_num_day.setErrorHint(BHCContextCompat.getString(R.string.bhc_gestational_day_error_hint));
        // The postpartum-day stepper starts at its minimum of 1 and allows up to 42.
        bhc_cm_widget_maternal_lying_woman_num_day.setMaxInputLength(3);
        bhc_cm_widget_maternal_lying_woman_num_day.setValue(1);
        bhc_cm_widget_maternal_lying_woman_num_day.setMinValue(1);
        bhc_cm_widget_maternal_lying_woman_num_day.setMaxValue(42);
        bhc_cm_widget_maternal_lying_woman_num_day.setErrorHint(BHCContextCompat.getString(R.string.bhc_postpartum_error_hint));

        drawablePressed = BHCContextCompat.getDrawable(R.drawable.icon_select_circle_pressed);
        // Bounds use the drawable's minimum size; the default drawable below is sized the same
        // way.
        drawablePressed.setBounds(0, 0, drawablePressed.getMinimumWidth(), drawablePressed.getMinimumHeight());
        drawableDefault = BHCContextCompat.getDrawable(R.drawable.icon_select_circle_default);
        drawableDefault.setBounds(0, 0, drawableDefault.getMinimumWidth(), drawableDefault.getMinimumHeight());

        // Label taps call the same mode methods that setData uses, so a tap and loaded data set
        // the same flag.
        bhc_cm_widget_maternal_tv_pregnant_woman.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                choisePregnantWoman();
            }
        });
        bhc_cm_widget_maternal_tv_lying_woman.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                choiseLyingWomen();
            }
        });
    }

    /**
     * Only the first list element is used. A null or empty list returns at once and leaves the
     * steppers, the mode and the default bean untouched.
     */
    public void setData(List<ResidentDetailLabelBean.MaternalTagListBean> maternalData) {
        if (maternalData == null || maternalData.size() == 0) return;
        // The bean becomes the caller's own object, so later taps and getMaternalData change and
        // return that instance.
        bean = maternalData.get(0);
        bhc_cm_widget_maternal_num_time.setValue(BHCNumberConvertUtils.String2Int(maternalData.get(0).pregnanciesNum));
        bhc_cm_widget_maternal_num_week.setValue(BHCNumberConvertUtils.String2Int(maternalData.get(0).pregnanciesWeek));
        bhc_cm_widget_maternal_num_day.setValue(BHCNumberConvertUtils.String2Int(maternalData.get(0).pregnanciesDays));
        // An empty maternal string keeps the stepper's current value, which is 1 unless it was
        // changed.
        if (!"".equals(maternalData.get(0).maternal)) {
            bhc_cm_widget_maternal_lying_woman_num_day.setValue(BHCNumberConvertUtils.String2Int(maternalData.get(0).maternal));
        }
        // Only "1" selects pregnant mode; any other value, null included, selects postpartum mode.
        if ("1".equals(maternalData.get(0).pregnantWoman)) {
            choisePregnantWoman();
        } else {
            choiseLyingWomen();
        }
    }

    /**
     * The shared record that the mode methods and getMaternalData write to. It is a fresh default
     * object until setData swaps in the caller's element.
     */
    private ResidentDetailLabelBean.MaternalTagListBean bean = new ResidentDetailLabelBean.MaternalTagListBean();

    private void choisePregnantWoman() {
        // "1" is the flag getMaternalData and setData test for pregnant mode.
        bean.pregnantWoman = "1";
        bhc_cm_widget_maternal_tv_pregnant_woman.setCompoundDrawables(null, null, drawablePressed, null);
        bhc_cm_widget_maternal_tv_lying_woman.setCompoundDrawables(null, null, drawableDefault, null);
        bhc_cm_widget_maternal_ll_pregnant_woman.setVisibility(VISIBLE);
        bhc_cm_widget_maternal_ll_lying_woman.setVisibility(GONE);

    }

    private void choiseLyingWomen() {
        // "2" marks postpartum mode; getMaternalData only tests for "1", so any other value reads
        // as postpartum.
        bean.pregnantWoman = "2";
        bhc_cm_widget_maternal_tv_pregnant_woman.setCompoundDrawables(null, null, drawableDefault, null);
        bhc_cm_widget_maternal_tv_lying_woman.setCompoundDrawables(null, null, drawablePressed, null);
        bhc_cm_widget_maternal_ll_pregnant_woman.setVisibility(GONE);
        bhc_cm_widget_maternal_ll_lying_woman.setVisibility(VISIBLE);
    }


    /**
     * pregnanciesNum is always written. Example: in pregnant mode with count 2, weeks 12 and days
     * 3, it returns "2", "12", "3" and maternal "". In postpartum mode with day 10, it returns
     * "2", "", "" and maternal "10".
     */
    public ResidentDetailLabelBean.MaternalTagListBean getMaternalData() {
        bean.pregnanciesNum = bhc_cm_widget_maternal_num_time.getValue() + "";
        if ("1".equals(bean.pregnantWoman)) {
            bean.pregnanciesDays = bhc_cm_widget_maternal_num_day.getValue() + "";
            bean.pregnanciesWeek = bhc_cm_widget_maternal_num_week.getValue() + "";
            bean.maternal = "";
        } else {
            bean.pregnanciesDays = "";
            bean.pregnanciesWeek = "";
            bean.maternal = bhc_cm_widget_maternal_lying_woman_num_day.getValue() + "";
        }

        return bean;
    }


}
