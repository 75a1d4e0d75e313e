/*
 * Shows a resident's base info for a final check, lets the user pick a doctor team, and submits
 * the add request. initData reads the ResidentBaseInfoBean from the intent extras and binds it.
 * initListener wires the view model's two result streams, the buttons and an RxBus subscription,
 * then starts loading the team list. The team result decides whether the team row is shown and may
 * preselect a team. The confirm button sends the bean together with mSelectTeamInfo, and the
 * screen closes itself when an AddResidentEvent arrives.
 */
package com.ixverel.bhc.resident.residentManager;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.picker_view.BHCPickerView;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentBaseInfoConfirmBinding;
import com.ixverel.bhc.resident.event.AddResidentEvent;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoAddBean;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;
import com.ixverel.bhc.resident.residentManager.bean.TeamInfo;
import com.ixverel.bhc.resident.residentManager.viewmodel.ResidentBaseInfoConfirmViewModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ResidentBaseInfoConfirmActivity extends BaseBindingActivity<ResidentActivityResidentBaseInfoConfirmBinding> {

    private ResidentBaseInfoConfirmViewModel mResidentBaseInfoConfirmViewModel;
    /**
     * Handle from the RxBus subscription, saved in onSubscribe and handed to RxBus dispose in
     * onDestroy.
     */
    private Disposable mAddResidentEventDisposable;
    private ResidentBaseInfoBean residentBaseInfoBean;

    /**
     * Built on the first call of onSelectDoctorTeam and reused on later calls.
     */
    private BHCPickerView<TeamInfo> mDoctorTeamSelectPickerView;
    /**
     * Latest team list delivered by the view model; read by onSelectDoctorTeam and by the picker's
     * listener.
     */
    private List<TeamInfo> mTeamInfoList;
    /**
     * Team sent with the add request; it stays null until one is auto-picked or chosen in the
     * picker.
     */
    private TeamInfo mSelectTeamInfo;

    @Override
    public void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_resident_base_info_confirm;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            residentBaseInfoBean = bundle.getParcelable("resident_base_info");
        }
        // The view model is obtained before the null check, so the field is set even on the path
        // that finishes early.
        mResidentBaseInfoConfirmViewModel = ViewModelProviders.of(this).get(ResidentBaseInfoConfirmViewModel.class);
        if (residentBaseInfoBean == null) {
            finish();
            return;
        }
        // identityType 2 or 3 turns on the binding's birth-type flag; any other value turns it
        // off.
        mBinding.setIsBirthType(2 == residentBaseInfoBean.identityType || 3 == residentBaseInfoBean.identityType);
        mBinding.setResidentBaseInfoBean(residentBaseInfoBean);
    }

    @Override
    public void initListener() {
        mResidentBaseInfoConfirmViewModel.observe1(this, new BaseObserver<List<TeamInfo>>() {
            @Override
            public void onSuccess(List<TeamInfo> teamInfoList) {
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                // A null or empty list hides the team row. In that case confirm does not ask for a
                // team, and mSelectTeamInfo is sent as null.
                boolean isShow = teamInfoList != null && teamInfoList.size() > 0;
                mBinding.setIsShowTeam(isShow);
                // A single team is selected automatically: a list of 1 fills mSelectTeamInfo and
                // its label, while a list of 3 leaves the choice to the picker.
                if (isShow && teamInfoList.size() == 1) {
                    mSelectTeamInfo = teamInfoList.get(0);
                    mBinding.defaultDoctorTeam.setText(mSelectTeamInfo.teamName);
                }
                mTeamInfoList = teamInfoList;
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                mBinding.bhcCmWidgetIdHolderView.showFailView(responseInfo);
            }
        });

        mResidentBaseInfoConfirmViewModel.observe2(this, new BaseObserver<ResidentBaseInfoAddBean>() {
            @Override
            public void onSuccess(ResidentBaseInfoAddBean  residentBaseInfoAddBean) {
                // This screen is not finished here. It closes when the AddResidentEvent below is
                // received.
                dismissLoadingDialog();
                Bundle bundle = new Bundle();
                bundle.putString("pid", residentBaseInfoAddBean.pid);
                // The pid from the add response and from-type "0" are passed on to
                // ResidentManagementResultActivity.
                bundle.putString("resident_search_result_from_type", "0");
                goActivity(bundle, ResidentManagementResultActivity.class);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(responseInfo.getMessage());
            }
        });

        mBinding.backToModificationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBinding.confirmAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks submission only while the team row is visible and no team has been
                // picked.
                if (mBinding.getIsShowTeam() && mSelectTeamInfo == null) {
                    showToast(R.string.bhc_cm_new_please_select_doctor_team);
                    return;
                }
                showLoadingDialog();
                mResidentBaseInfoConfirmViewModel.addResidentBaseInfo(residentBaseInfoBean, mSelectTeamInfo);
            }
        });

        // Any AddResidentEvent posted on the bus finishes this screen.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<AddResidentEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                mAddResidentEventDisposable = d;
            }

            @Override
            public void onReceived(AddResidentEvent event) {
                finish();
            }
        });
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // The team list is requested only after both observers are registered above.
        mResidentBaseInfoConfirmViewModel.getTeamList();
    }

    @Override
    public void onReload() {
        // Repeats the initial team fetch, for example after the holder view showed a failure.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mResidentBaseInfoConfirmViewModel.getTeamList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().dispose(mAddResidentEventDisposable);
    }

    /**
     * 选择医师团
     */
    public void onSelectDoctorTeam(View view) {
        // With no team list loaded, or an empty one, only a toast is shown and the picker is not
        // built.
        if (mTeamInfoList == null || mTeamInfoList.size() == 0) {
            showToast(R.string.bhc_cm_new_no_doctor_team_info);
            return;
        }
        if (mDoctorTeamSelectPickerView == null) {
            mDoctorTeamSelectPickerView = new BHCPickerView<>(this, BHCContextCompat.getString(R.string.bhc_cm_new_please_select_doctor_team), mTeamInfoList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 is the index of the chosen row, used to look up the team in
                    // mTeamInfoList.
                    mSelectTeamInfo = mTeamInfoList.get(options1);
                    mBinding.defaultDoctorTeam.setText(mSelectTeamInfo.teamName);
                }
            });
        }
        mDoctorTeamSelectPickerView.show();
        BHCKeyboardUtils.hideSoftKeyboardForce(this);// 强制收起键盘
    }
}
