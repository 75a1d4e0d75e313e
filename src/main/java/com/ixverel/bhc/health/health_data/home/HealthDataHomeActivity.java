/*
 * Hosts the health data screen for one inspection type. initData reads pid, the display name and
 * the type from the launching Intent, and closes the screen when the type is missing or 0.
 * initViews, which switches on that type and so needs initData to run first, picks one of two
 * fragments, sets the toolbar title and right text, and adds the fragment with pid and type as
 * arguments. The toolbar right text opens HealthDataHistoryActivity for the same pid and type.
 */
package com.ixverel.bhc.health.health_data.home;

import android.content.Intent;
import android.os.Bundle;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingFragment;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.ActivityHealthDataHomeBinding;
import com.ixverel.bhc.health.health_data.history.HealthDataHistoryActivity;
import com.ixverel.bhc.health.health_data.home.home1.HealthDataHomeFragment1;
import com.ixverel.bhc.health.health_data.home.home2.HealthDataHomeFragment2;

public class HealthDataHomeActivity extends BaseBindingActivity<ActivityHealthDataHomeBinding> {

    /**
     * 0 marks a missing type: getIntExtra falls back to 0, and initData finishes the activity on
     * it.
     */
    private int inspectType = 0;
    private String pid;
    private String inspectName;
    private BaseBindingFragment mBaseBindingFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_data_home;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            pid = intent.getStringExtra("pid");
            inspectName = intent.getStringExtra("INSPECT_NAME");
            inspectType = intent.getIntExtra("inspect_type", 0);
        }
        if (0 == inspectType) {
            BHCToastUtils.popUpToast("检测类型错误");
            finish();
        }
    }

    @Override
    protected void onToolbarRightTextClick() {
        // The toolbar's current title is passed as the history screen title, so for fragment 1
        // types it already includes the suffix added in initViews.
        startActivity(new Intent(this, HealthDataHistoryActivity.class).putExtra("pid", pid).putExtra("inspect_type", inspectType).putExtra("health_data_title",mBinding.BHCToolbar.getTitleTv().getText().toString()));
    }

    @Override
    public void initViews() {
        // A type listed in neither group leaves mBaseBindingFragment null; the title is still set,
        // but no fragment is added.
        switch (inspectType) {
            case 2:
            case 4:
            case 14:
            case 16:
            case 18:
            case 22:
            case 24:
            case 26:
            case 28:
            case 38:
            case 48:
                mBaseBindingFragment = new HealthDataHomeFragment2();
                // Fragment 2 types get an empty right text.
                mBinding.BHCToolbar.setBHCRightText("");
                break;
            case 8:
            case 10:
            case 12:
            case 20:
            case 40:
            case 42:
            case 44:
            case 52:
            case 60:
                mBaseBindingFragment = new HealthDataHomeFragment1();
                // Fragment 1 types get a suffix on the title and a right text, whose click is
                // handled by onToolbarRightTextClick.
                inspectName += "管理";
                mBinding.BHCToolbar.setBHCRightText("详细数据");
                break;
        }
        mBinding.BHCToolbar.setBHCTitle(inspectName);
        if (mBaseBindingFragment == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The arguments reuse the Intent's key names, pid and inspect_type.
        bundle.putString("pid", pid);
        bundle.putInt("inspect_type", inspectType);
        mBaseBindingFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, at the cost of the transaction possibly being lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.common_health_data_manager_container, mBaseBindingFragment).show(mBaseBindingFragment).commitAllowingStateLoss();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onReload() {

    }

}
