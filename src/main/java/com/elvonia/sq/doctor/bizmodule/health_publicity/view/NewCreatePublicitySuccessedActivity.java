/*
 * Shows a confirmation screen after a health publicity item is created, with a close action that
 * finishes the activity.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.ActivityNewCreatePublicitySuccessedBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;

/**
 * 新建宣教成功的页面.
 */
@Route(path = "/app/NewCreatePublicitySuccessedActivity")
public class NewCreatePublicitySuccessedActivity extends BaseBindingActivity<ActivityNewCreatePublicitySuccessedBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_create_publicity_successed;
    }

    @Override
    public void initData() {
        // Gives the layout this activity as its binding variable, so a click binding there can
        // call onCloseClick.
        mBinding.setNewCreatePublicitySuccessedActivity(this);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViews() {

    }

    /**
     * Public so the data-bound layout can reach it; it only finishes the activity.
     */
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onReload() {

    }
}
