/*
 * Shows one text field for editing, set up from the launching intent's extras, and hands the
 * entered text either to a LiveDataBus channel or to a server request. initData reads the extras
 * into fields, and initViews then applies them to the toolbar and the input. The toolbar's
 * right-text click checks the text against the length limit, emptiness and the prefilled text. The
 * bus key then picks the path: four keys submit a request built in submitData and publish the text
 * only after success, while every other key publishes at once and closes the page.
 */
package com.ixverel.bhc.base.ahbase.business.cm_input;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbase.business.cm_input.request.FeedBackRequest;
import com.ixverel.bhc.base.ahbase.business.cm_input.request.ModifyDoctorInfoRequest;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.databinding.BhcCmActivityCommonInputBinding;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.widget.input_filter.EmojiFilter2;

/**
 * 通用输入页
 */
@Route(path="/base/CommonInputActivity")
public class CommonInputActivity extends BaseBindingActivity<BhcCmActivityCommonInputBinding> {

    /**
     * The bus key also acts as a selector: needSubmit and submitData switch on it to decide
     * whether to send and what to send. mCatgoryId stays null unless the extras carry it.
     */
    private String mTitle,mTitleRight,mHint,mAppend,mLiveDataBusKey,mCatgoryId;
    /**
     * 0 means no limit, and it is also the value when there are no extras; the limit is checked
     * only on submit, not while typing.
     */
    private int commonInputMaxLength;

    @Override
    protected int getLayoutId() {
        return R.layout.bhc_cm_activity_common_input;
    }

    @Override
    public void initData() {
        // Resize the window so the input stays above the keyboard, and show the keyboard when the
        // page opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Bundle bundle = getIntent().getExtras();
        // With no extras, every field gets the same default that the per-key lookups below fall
        // back to, so mAppend and mLiveDataBusKey are non-null either way.
        if (bundle == null) {
            mTitle = BHCContextCompat.getString(R.string.bhc_cm_edit);
            mTitleRight = BHCContextCompat.getString(R.string.bhc_cm_submit);
            mHint = "";
            mAppend = "";
            mLiveDataBusKey = "live_data_bus_default_key";
        }else {
            mTitle = bundle.getString("activity_title",BHCContextCompat.getString(R.string.bhc_cm_edit));
            mTitleRight = bundle.getString("right_title_text",BHCContextCompat.getString(R.string.bhc_cm_submit));
            mHint = bundle.getString("common_input_hint","");
            mAppend = bundle.getString("common_input_append","");
            mLiveDataBusKey = bundle.getString("live_data_bus_key", "live_data_bus_default_key");
            // Set only when the key exists; if the key is present with a null value, the fallback
            // "0" is used.
            if(bundle.containsKey("suggestion_catgoryid")){
                mCatgoryId = bundle.getString("suggestion_catgoryid", "0");
            }
            commonInputMaxLength = bundle.getInt("common_input_max_length",0);
        }
    }

    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCTitle(mTitle);
        mBinding.BHCToolbar.setBHCRightText(mTitleRight);
        mBinding.bhcCmEtInput.setHint(mHint);
        // The prefilled text is appended and the cursor is moved to its end; with an empty prefill
        // the cursor sits at 0.
        mBinding.bhcCmEtInput.append(mAppend);
        mBinding.bhcCmEtInput.setSelection(mAppend.length());;
        // setFilters replaces any filters already on the field, so EmojiFilter2 is the only one
        // left active.
        mBinding.bhcCmEtInput.setFilters(new InputFilter[]{new EmojiFilter2()});
    }

    @Override
    public void initListener() {}

    @Override
    public void onReload() {}

    @Override
    protected void onStop() {
        super.onStop();
        // Hide the keyboard whenever the page leaves the foreground, not only when it finishes.
        closeSoftKeyboard(mBinding.bhcCmEtInput);
    }

    @Override
    public void finish() {
        // Hide the keyboard before the window goes away; both success paths end here.
        closeSoftKeyboard(mBinding.bhcCmEtInput);
        super.finish();
    }

    @Override
    protected void onToolbarRightTextClick() {
        super.onToolbarRightTextClick();
        String result = mBinding.bhcCmEtInput.getText().toString();
        // The checks run in order and stop at the first toast: too long, then empty, then
        // unchanged. For example, with a limit of 200, text of 201 characters shows the max-length
        // toast even if it also differs from the prefill.
        if (commonInputMaxLength > 0 && result.length() > commonInputMaxLength) {
            postToast(BHCContextCompat.getString(R.string.bhc_cm_text_max_length, commonInputMaxLength));
            return;
        }
        if(TextUtils.isEmpty(result)){
            postToast(R.string.bhc_cm_text_null);
            return ;
        }
        // Text equal to the prefill counts as unchanged; with an empty prefill this check never
        // triggers, because empty text was already rejected.
        if(mAppend.equals(result)){
            postToast(R.string.bhc_cm_text_no_change);
            return ;
        }

        closeSoftKeyboard(mBinding.bhcCmEtInput);
        // Submitting keys publish only after the server accepts; other keys publish the raw text
        // at once through setValue.
        if (needSubmit()) {
            submitData(result);
        }else {
            LiveDataBus.get().with(mLiveDataBusKey).setValue(result);
            finish();
        }
    }

    /**
     * 判断是否需要执行提交
     */
    private boolean needSubmit() {
        // These keys must match the cases in submitData, because a key listed here with no case
        // there builds no request and leaves the page open.
        boolean needSubmit = false;
        switch (mLiveDataBusKey) {
            case "cm_input_key_edit_intro":
            case "cm_input_key_edit_specialty":
            case "cm_input_key_edit_achieve":
            case "cm_input_key_feedback":
                needSubmit = true;
                break;
        }
        return needSubmit;
    }

    /**
     * 调用接口提交数据
     */
    private void submitData(final String result) {
        BHCJSONRequest<BHCBaseResponse> request = null;
        switch (mLiveDataBusKey) {
            case "cm_input_key_edit_intro":
                // All three profile keys use the same request type; only the setter differs, so
                // the body carries just that one field.
                request = new ModifyDoctorInfoRequest();
                ((ModifyDoctorInfoRequest)request).setIntro(result);
                break;
            case "cm_input_key_edit_specialty":
                request = new ModifyDoctorInfoRequest();
                ((ModifyDoctorInfoRequest)request).setSpecialty(result);
                break;
            case "cm_input_key_edit_achieve":
                request = new ModifyDoctorInfoRequest();
                ((ModifyDoctorInfoRequest)request).setAchievement(result);
                break;
            case "cm_input_key_feedback":
                // Feedback sends the text as additional and the category id as type; the empty
                // description is dropped by the request body.
                request = new FeedBackRequest(result, mCatgoryId,"");
                break;
        }
        if(request == null) return ;
        request.loading(this);
        request.schedule(new BHCNetResponseListener<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse response) {
                // Show the server's message only when it is non-empty.
                if (!TextUtils.isEmpty(response.getMessage())) {
                    postToast(response.getMessage());
                }
                // postValue delivers the value from whatever thread the callback runs on; the page
                // closes only on success, while a failure leaves it open for another try.
                LiveDataBus.get().with(mLiveDataBusKey).postValue(result);
                finish();
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postToast(netResponseInfo.getMessage());
            }
        });
    }
}
