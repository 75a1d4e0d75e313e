/*
 * Hosts two ExaminationListFragment tabs on one pager. initData builds the two tab labels and
 * title views and reads the "pid" intent extra. initViews then creates the fragments, each given
 * that pid and a status code of 1 or 2, and passes labels, fragments and title views to
 * MagicIndicatorUtils.init. The three are matched by index, so their order must stay aligned.
 */
package com.ixverel.bhc.health.examination;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.MagicIndicatorUtils;
import com.ixverel.bhc.base.widget.ColorFlipPagerTitleView;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.HealthActivityExaminationBinding;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 体格检查列表（未建档/已建档）
 */
@Route(path = "/health/ExaminationActivity")
public class ExaminationActivity extends BaseBindingActivity<HealthActivityExaminationBinding> {

    /**
     * Read from the "pid" extra in initData, which must run before initViews; it is null when the
     * extra is absent and is passed unchanged to both fragments.
     */
    private String mPid;
    private String[] mLabels;
    /**
     * Rebuilt on every initViews call; an existing list is cleared rather than replaced.
     */
    private List<Fragment> mFragments;
    private SimplePagerTitleView mUndocumentedExaminationTv, mDocumentedExaminationTv;

    @Override
    protected int getLayoutId() {
        return R.layout.health_activity_examination;
    }

    @Override
    public void initData() {
        mLabels = new String[2];
        mLabels[0] = BHCContextCompat.getString(R.string.examination_undocumented);
        mLabels[1] = BHCContextCompat.getString(R.string.examination_documented);

        // Created here so initViews can hand them to MagicIndicatorUtils; index 0 pairs with
        // mLabels[0] and the first fragment, index 1 with the second.
        mUndocumentedExaminationTv = new ColorFlipPagerTitleView(getApplicationContext());
        mDocumentedExaminationTv = new ColorFlipPagerTitleView(getApplicationContext());

        mPid = getIntent().getStringExtra("pid");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViews() {
        ExaminationListFragment examinationNoRecordFragment = new ExaminationListFragment();
        Bundle bundleNoRecord = new Bundle();
        bundleNoRecord.putInt("examination_status", 1);//未建档
        bundleNoRecord.putString("pid", mPid);
        examinationNoRecordFragment.setArguments(bundleNoRecord);

        ExaminationListFragment examinationRecordFragment = new ExaminationListFragment();
        Bundle bundleRecord = new Bundle();
        bundleRecord.putInt("examination_status", 2);//已建档
        bundleRecord.putString("pid", mPid);
        examinationRecordFragment.setArguments(bundleRecord);

        // Clearing before adding keeps exactly two fragments in the list even if initViews runs
        // more than once.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        } else {
            if (!mFragments.isEmpty()) {
                mFragments.clear();
            }
        }
        mFragments.add(examinationNoRecordFragment);
        mFragments.add(examinationRecordFragment);

        //初始化MagicIndicatorUtils工具类并且初始化Fragment
        MagicIndicatorUtils.init(mBinding.mEpidemicListIndicator, mBinding.mEpidemicListVp, mLabels, getSupportFragmentManager(), mFragments
                , new SimplePagerTitleView[]{mUndocumentedExaminationTv, mDocumentedExaminationTv});
    }

    @Override
    public void onReload() {

    }
}
