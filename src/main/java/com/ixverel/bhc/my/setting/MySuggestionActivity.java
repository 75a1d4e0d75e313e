/*
 * Offers the feedback entry points under settings. Each public click method is reached through the
 * binding variable set in initData. All but one build a Bundle with a title, a submit label, an
 * input hint and the key "cm_input_key_feedback", then route to "/base/CommonInputActivity". The
 * problem-specific entries also add "suggestion_catgoryid" with values "2" to "6". The general
 * entry sends no category, and the throw-exit entry opens MyThrowExitActivity directly.
 */
package com.ixverel.bhc.my.setting;

import android.os.Bundle;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivitySuggestionBinding;

/**
 * 设置------意见反馈
 *
 */
public class MySuggestionActivity extends BaseBindingActivity<MyActivitySuggestionBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_suggestion;
    }

    @Override
    public void initData() {
        // Gives this activity to the layout's binding variable so the views can call the public
        // click handlers below.
        mBinding.setSuggestionActivity(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onReload() {

    }

    /**
     * 投诉提交跳转
     */

    public void onCommitSuggestionClick() {
        // General feedback adds no category id, so the input screen gets only the title, button
        // text, hint and key.
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", BHCContextCompat.getString(R.string.setting_suggestion_feedback));
        bundle.putString("right_title_text", BHCContextCompat.getString(R.string.bhc_cm_submit));
        bundle.putString("common_input_hint", BHCContextCompat.getString(R.string.bhc_cm_please_input));
        // Every entry here uses this same key, so only the category id tells them apart.
        bundle.putString("live_data_bus_key", "cm_input_key_feedback");
        RouterUtils.getInstance().navigationWithBundle("/base/CommonInputActivity", bundle);
    }

    /**
     * 跳转到 MyThrowExitActivity
     */

    public void onThrowExitClick() {
        // Opens its own screen instead of the shared input activity and passes no extras.
        goActivity(MyThrowExitActivity.class);
    }

    /**
     * 跳转--使用app加载缓慢
     */

    public void onLoginSlowClick() {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", BHCContextCompat.getString(R.string.my_suggestion_login_slow));
        bundle.putString("right_title_text", BHCContextCompat.getString(R.string.bhc_cm_submit));
        // Category "2", and the later problem entries use "3" to "6" in the order they appear.
        bundle.putString("suggestion_catgoryid", "2");
        bundle.putString("common_input_hint", BHCContextCompat.getString(R.string.my_suggestion_hint_login_slow));
        bundle.putString("live_data_bus_key", "cm_input_key_feedback");
        RouterUtils.getInstance().navigationWithBundle("/base/CommonInputActivity", bundle);
    }

    /**
     * 部分功能无法使用
     */

    public void onPartNotUseClick() {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", BHCContextCompat.getString(R.string.my_suggestion_part_not_use));
        bundle.putString("right_title_text", BHCContextCompat.getString(R.string.bhc_cm_submit));
        // Category "3" marks reports of features that cannot be used.
        bundle.putString("suggestion_catgoryid", "3");
        bundle.putString("common_input_hint", BHCContextCompat.getString(R.string.my_suggestion_hint_part_notuse));
        bundle.putString("live_data_bus_key", "cm_input_key_feedback");
        RouterUtils.getInstance().navigationWithBundle("/base/CommonInputActivity", bundle);
    }

    /**
     * 启动运行不够快
     */

    public void onRunNotQuickClick() {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", BHCContextCompat.getString(R.string.my_suggestion_run_not_quick));
        bundle.putString("right_title_text", BHCContextCompat.getString(R.string.bhc_cm_submit));
        bundle.putString("suggestion_catgoryid", "4");
        bundle.putString("common_input_hint", BHCContextCompat.getString(R.string.my_suggestion_hint_run_not_quick));
        bundle.putString("live_data_bus_key", "cm_input_key_feedback");
        RouterUtils.getInstance().navigationWithBundle("/base/CommonInputActivity", bundle);
    }

    /**
     * 感觉耗电
     */

    public void onFeelElectricClick() {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", BHCContextCompat.getString(R.string.my_suggestion_feel_electric));
        bundle.putString("right_title_text", BHCContextCompat.getString(R.string.bhc_cm_submit));
        bundle.putString("suggestion_catgoryid", "5");
        bundle.putString("common_input_hint", BHCContextCompat.getString(R.string.my_suggestion_hint_feel_electric));
        bundle.putString("live_data_bus_key", "cm_input_key_feedback");
        RouterUtils.getInstance().navigationWithBundle("/base/CommonInputActivity", bundle);
    }

    /**
     * 感觉流量大
     */

    public void onFeelTrafficClick() {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", BHCContextCompat.getString(R.string.my_suggestion_feel_traffic));
        bundle.putString("right_title_text", BHCContextCompat.getString(R.string.bhc_cm_submit));
        // Category "6", the highest id sent from this screen.
        bundle.putString("suggestion_catgoryid", "6");
        bundle.putString("common_input_hint", BHCContextCompat.getString(R.string.my_suggestion_hint_feel_electric));
        bundle.putString("live_data_bus_key", "cm_input_key_feedback");
        RouterUtils.getInstance().navigationWithBundle("/base/CommonInputActivity", bundle);
    }

}
