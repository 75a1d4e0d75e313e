/*
 * Shows a result screen after either an appeal (from type 1) or a finished sign-up (type 2), using
 * values that initData reads from the intent extras. initViews reads mFromType, so initData must
 * run first. The continue button, the toolbar back image and the system back key all go through
 * toBack. toBack closes the screen with RESULT_OK and, for type 2, first posts a
 * ResidentSignFinishEvent on RxBus. The purchase button opens the family list for multi-person
 * signing, or otherwise an order web page with the stored URL.
 */
package com.ixverel.bhc.resident.residentSignInfo.signAppealCompleted;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ActivitySignAppealCompletedBinding;
import com.ixverel.bhc.resident.event.ResidentSignFinishEvent;

@Route(path = "/resident/SignAppealCompletedActivity")
public class SignAppealCompletedActivity extends BaseBindingActivity<ActivitySignAppealCompletedBinding> {


    /**
     * 表示来源的type， 1 申诉， 2签约完成
     */
    private int mFromType;
    /**
     * Web page URL forwarded to the order page on the single-person path; it is empty when the
     * extra is absent.
     */
    private String mUrl;
    /**
     * Applicant pid forwarded to the family list on the multi-person path.
     */
    private String mPid;
    private boolean mIsMultiPlayer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_appeal_completed;
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // With no extras every field keeps its Java default (mFromType 0, strings null), so no
        // branch in initViews or toBack runs.
        if(extras == null){
            return ;
        }
        mFromType = extras.getInt("from",0);
        mUrl = extras.getString("loading_weburl", "");

        //申请人pid
        mPid = extras.getString("pid", "");

        // getBoolean returns false for a missing key, so a caller that omits it gets the
        // single-person path.
        mIsMultiPlayer = extras.getBoolean("isMultiplayer");
    }

    @Override
    public void initListener() {
        mBinding.btnSignServiceUserContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBack();
            }
        });

        mBinding.btnSignPurchaseServicePack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsMultiPlayer) {
                    //多人签约
                    Bundle bundle = new Bundle();
                    bundle.putString("pid", mPid);
                    RouterUtils.getInstance().navigationWithBundle("/resident/ChooseFamilyListActivity", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("loading_weburl", mUrl);
                    bundle.putString("activity_title", "选择服务包");
                    bundle.putString("from", "/resident/SignAppealCompletedActivity");
                    RouterUtils.getInstance().navigationWithBundle("/my/OrderWebActivity", bundle);
                }
            }
        });
    }

    @Override
    public void initViews() {
        // Any other type, such as the default 0, leaves the layout as inflated.
        if (mFromType== 1) {
            mBinding.BHCToolbar.setBHCTitle(R.string.appeal);
            mBinding.tvIconFinishDes.setText(R.string.sign_service_complain_content_finish);
            mBinding.btnSignServiceUserContinue.setText(BHCContextCompat.getString(R.string.bhc_cm_go_back));
            mBinding.btnSignPurchaseServicePack.setVisibility(View.GONE);
            mBinding.BHCToolbar.getBHCRightTextView().setVisibility(View.GONE);

        } else if (mFromType == 2) {
            mBinding.BHCToolbar.setBHCTitle(R.string.bhc_cm_sign_service_sign_finish);
            mBinding.tvIconFinishDes.setText(R.string.bhc_cm_sign_service_sign_finish);
            mBinding.btnSignServiceUserContinue.setText(BHCContextCompat.getString(R.string.continue_to_sign_up));
            mBinding.btnSignPurchaseServicePack.setVisibility(View.VISIBLE);
            mBinding.BHCToolbar.getBHCRightTextView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onToolbarRightTextClick() {
        super.onToolbarRightTextClick();
        // The toolbar right text posts the same event that toBack posts for type 2, then opens the
        // home screen instead of returning to the caller.
        RxBus.getInstance().post(new ResidentSignFinishEvent());
        Bundle bundle = new Bundle();
        bundle.putInt("select_function_code", 10);
        RouterUtils.getInstance().navigationWithBundle("/app/HomeActivity", bundle);
        finish();
    }

    @Override
    protected void onToolbarLeftImageClick() {
        super.onToolbarLeftImageClick();
        toBack();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so a back press only closes the screen through toBack, and a screen
        // of another type stays open.
        toBack();
    }

    @Override
    public void onReload() {

    }

    private void toBack() {
        if (mFromType == 1) {
            setResult();
        } else  if (mFromType == 2) {
            RxBus.getInstance().post(new ResidentSignFinishEvent());
            setResult();
        }
    }

    private void setResult() {
        // Both types report RESULT_OK to the launching screen before finishing.
        setResult(RESULT_OK);
        finish();
    }
}
