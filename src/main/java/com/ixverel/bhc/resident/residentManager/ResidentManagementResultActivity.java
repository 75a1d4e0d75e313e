/*
 * Shows the result of taking a resident under management in one of two modes chosen by the
 * fromType extra: managed by the current user, or managed by another doctor. initData reads the
 * extras and obtains the view model. initViews sets the header for the mode and starts the
 * matching request, and the two observers registered in initListener fill the four value rows from
 * the reply. Two RxBus subscriptions switch the sign and health-file rows to their done state when
 * those flows finish elsewhere, and onDestroy disposes them. Leaving through the toolbar or Back
 * posts a mode-specific event before the screen finishes.
 */
package com.ixverel.bhc.resident.residentManager;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ActivityResidentManagementResultBinding;
import com.ixverel.bhc.resident.event.AddResidentEvent;
import com.ixverel.bhc.resident.event.HasManageEvent;
import com.ixverel.bhc.resident.event.ResidentHealthFileRefreshEvent;
import com.ixverel.bhc.resident.event.ResidentSignFinishEvent;
import com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity;
import com.ixverel.bhc.resident.residentManager.bean.ManageMyselfInfo;
import com.ixverel.bhc.resident.residentManager.bean.ManageOtherDoctorInfo;
import com.ixverel.bhc.resident.residentManager.viewmodel.ResidentManagementResultViewModel;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.ChangeDeputyListActivity;

import io.reactivex.disposables.Disposable;

/**
 * @类名: ResidentManagementResultActivity
 * @描述: 展示已管理居民的相关信息
 * 被其他医生管理
 * 被本人所管理的
 */
public class ResidentManagementResultActivity extends BaseBindingActivity<ActivityResidentManagementResultBinding> {

    /**
     * Mode key set by the caller: "0" and "00" load the current user's own management info, and
     * "8" loads the other doctor's info. It is empty when no extras were passed.
     */
    protected String fromType;
    protected String pid;
    /**
     * 如果被其他医生管理就有这个id
     */
    protected String manageDoctorId;

    /**
     * Last successful reply from observe2. It is null until that reply arrives and stays null in
     * mode "8", and the row 3 click checks for this.
     */
    protected ManageMyselfInfo mManageMyselfInfo;

    /**
     * Arrow shown at the right of rows that still need an action; it is created and given bounds
     * in initViews.
     */
    protected Drawable mDrawable;
    private ResidentManagementResultViewModel managementResultViewModel;
    /**
     * Chosen per mode in initViews and bound into the layout: true for "0" and "00", false
     * otherwise.
     */
    private boolean managedResident;
    /**
     * Handles for the two RxBus subscriptions, kept so that onDestroy can pass them to RxBus for
     * disposal.
     */
    private Disposable mHealthFileDisposable;
    private Disposable mSignFinishDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resident_management_result;
    }

    @Override
    protected boolean interceptToolbarBack() {
        return true;
    }

    @Override
    public void initData() {
        // Missing extras and missing keys both fall back to empty strings, so the later switch and
        // equals calls never receive null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromType = extras.getString("resident_search_result_from_type", "");
            pid = extras.getString("pid", "");
            manageDoctorId = extras.getString("manage_doctor_id", "");
        } else {
            fromType = "";
            pid = "";
            manageDoctorId = "";
        }
        managementResultViewModel = ViewModelProviders.of(this).get(ResidentManagementResultViewModel.class);
    }

    @Override
    public void initListener() {
        // Other-doctor reply: rows 1 to 3 become the doctor name, the hospital and department, and
        // the phone number. For example, hospital "H" and department "D" show as "H-D", and a null
        // part prints as "null".
        managementResultViewModel.observe1(this, new BaseObserver<ManageOtherDoctorInfo>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(ManageOtherDoctorInfo manageOtherDoctorInfo) {
                mHolderView.showRealContentView();
                mBinding.residentManagementResultHintTv.setText(BHCContextCompat.getString(R.string.resident_managed_by_other_doctor, manageOtherDoctorInfo.doctorName));
                mBinding.residentManagementResultItem1ValueTv.setText(manageOtherDoctorInfo.doctorName);
                mBinding.residentManagementResultItem2ValueTv.setText(manageOtherDoctorInfo.hospitalName + "-" + manageOtherDoctorInfo.departmentName);
                mBinding.residentManagementResultItem3ValueTv.setText(manageOtherDoctorInfo.doctorMobile);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                mHolderView.setErrorMsg(responseInfo);
                mHolderView.showFailView();
            }
        });
        // Own-management reply. Rows 3 and 4 each have a done state (plain text, disabled) and a
        // to-do state (app colour, arrow, enabled). isSign selects the state for row 3 and
        // documentState for row 4, with 1 meaning done.
        managementResultViewModel.observe2(this, new BaseObserver<ManageMyselfInfo>() {
            @Override
            public void onSuccess(ManageMyselfInfo manageMyselfInfo) {
                // A null body is treated as a failure, so the retry view appears instead of empty
                // rows.
                if(manageMyselfInfo==null){
                    mHolderView.setErrorMsg("获取本人在管信息失败,请重试");
                    mHolderView.showFailView();
                    return;
                }
                // Stored so that the row 3 click can read the pid from this reply.
                mManageMyselfInfo = manageMyselfInfo;
                mHolderView.showRealContentView();
                mBinding.residentManagementResultItem1ValueTv.setText(manageMyselfInfo.name);
                mBinding.residentManagementResultItem2ValueTv.setText(manageMyselfInfo.identityCard);
                if (manageMyselfInfo.isSign == 1) {
                    mBinding.residentManagementResultItem3ValueTv.setText(BHCContextCompat.getString(R.string.resident_has_signed));
                    // A disabled view does not fire its click listener, so the listeners below
                    // only act while a row is in its to-do state.
                    mBinding.residentManagementResultItem3ValueTv.setEnabled(false);
                } else {
                    mBinding.residentManagementResultItem3ValueTv.setText(BHCContextCompat.getString(R.string.need_sign));
                    mBinding.residentManagementResultItem3ValueTv.setTextColor(BHCContextCompat.getColor(R.color.app_color));
                    mBinding.residentManagementResultItem3ValueTv.setCompoundDrawables(null, null, mDrawable, null);
                    mBinding.residentManagementResultItem3ValueTv.setEnabled(true);
                }
                if (manageMyselfInfo.documentState == 1) {
                    mBinding.residentManagementResultItem4ValueTv.setText(BHCContextCompat.getString(R.string.has_health_file));
                    mBinding.residentManagementResultItem4ValueTv.setEnabled(false);
                } else {
                    mBinding.residentManagementResultItem4ValueTv.setText(BHCContextCompat.getString(R.string.need_create_file));
                    mBinding.residentManagementResultItem4ValueTv.setTextColor(BHCContextCompat.getColor(R.color.app_color));
                    mBinding.residentManagementResultItem4ValueTv.setCompoundDrawables(null, null, mDrawable, null);
                    mBinding.residentManagementResultItem4ValueTv.setEnabled(true);
                }
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                mHolderView.setErrorMsg(responseInfo);
                mHolderView.showFailView();
            }
        });
        // In mode "8", mManageMyselfInfo is never set, so a tap here only shows the toast. The pid
        // comes from the reply rather than the extras, and the value 2 is passed on as is.
        mBinding.residentManagementResultItem3ValueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mManageMyselfInfo != null && mManageMyselfInfo.pid != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pid", mManageMyselfInfo.pid);
                    bundle.putInt("key_change_deputy_from_type", 2);
                    goActivity(bundle, ChangeDeputyListActivity.class);
                } else {
                    BHCToastUtils.popUpToast("本人在管信息异常,请重新获取");
                }

            }
        });
        // Uses the pid from the extras and opens the health-file page through a router path rather
        // than a class reference.
        mBinding.residentManagementResultItem4ValueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("pid", pid);
                RouterUtils.getInstance().navigationWithBundle("/app/PersonalFilesActivity", bundle);
            }
        });
        // Opens the resident detail screen with the pid from the extras and passes patientFrom "9"
        // as is.
        mBinding.residentManagementResultTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("pid", pid);
                bundle.putString("patientFrom", "9");
                goActivity(bundle, ResidentDetailActivity.class);
            }
        });

        // When a health file is created elsewhere, row 4 switches to done: grey text, disabled,
        // arrow removed. post queues the change on the view's UI thread, whichever thread delivers
        // the event.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<ResidentHealthFileRefreshEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                mHealthFileDisposable = d;
            }

            @Override
            public void onReceived(ResidentHealthFileRefreshEvent event) {
                mBinding.residentManagementResultItem4ValueTv.post(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.residentManagementResultItem4ValueTv.setText(BHCContextCompat.getString(R.string.has_health_file));
                        mBinding.residentManagementResultItem4ValueTv.setTextColor(BHCContextCompat.getColor(R.color.color_666666));
                        mBinding.residentManagementResultItem4ValueTv.setEnabled(false);
                        mBinding.residentManagementResultItem4ValueTv.setCompoundDrawables(null, null, null, null);
                    }
                });

            }
        });
        // Same as the health-file subscription above, applied to row 3 when signing finishes.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<ResidentSignFinishEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                mSignFinishDisposable = d;
            }
            @Override
            public void onReceived(ResidentSignFinishEvent event) {
                mBinding.residentManagementResultItem3ValueTv.post(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.residentManagementResultItem3ValueTv.setText(BHCContextCompat.getString(R.string.resident_has_signed));
                        mBinding.residentManagementResultItem3ValueTv.setTextColor(BHCContextCompat.getColor(R.color.color_666666));
                        mBinding.residentManagementResultItem3ValueTv.setEnabled(false);
                        mBinding.residentManagementResultItem3ValueTv.setCompoundDrawables(null, null, null, null);
                    }
                });

            }
        });
    }

    @Override
    public void initViews() {
        // The loading view stays until an observer reports. A fromType other than the three cases
        // below sends no request, leaves managedResident false and keeps the loading view.
        mHolderView.showLoadingView();
        switch (fromType) {
            // "0" and "00" differ only in the icon and hint texts; both load the current user's
            // own info.
            case "0":
                mBinding.residentManagementResultIm.setImageDrawable(BHCContextCompat.getDrawable(R.mipmap.resident_icon_success));
                mBinding.residentManagementResultHintTv.setText(BHCContextCompat.getString(R.string.resident_successfully_managed));
                mBinding.residentManagementResultHint1Tv.setText(BHCContextCompat.getString(R.string.resident_managed_by_you));
                managedResident = true;
                managementResultViewModel.getManageMyselfInfo(pid);
                break;
            case "00":
                mBinding.residentManagementResultIm.setImageDrawable(BHCContextCompat.getDrawable(R.mipmap.resident_icon_warning));
                mBinding.residentManagementResultHintTv.setText(BHCContextCompat.getString(R.string.resident_already_exist));
                mBinding.residentManagementResultHint1Tv.setText(BHCContextCompat.getString(R.string.resident_list_find));
                managedResident = true;
                managementResultViewModel.getManageMyselfInfo(pid);
                break;
            // Mode "8" sets no main hint here, because observe1 fills it with the doctor's name.
            // It also needs manageDoctorId for the request.
            case "8":
                mBinding.residentManagementResultIm.setImageDrawable(BHCContextCompat.getDrawable(R.mipmap.resident_icon_warning));
                mBinding.residentManagementResultHint1Tv.setText(BHCContextCompat.getString(R.string.resident_managed_appeal));
                managedResident = false;
                managementResultViewModel.getManageOtherDoctorInfo(pid, manageDoctorId);
                break;
        }
        mBinding.setManagedResident(managedResident);

        // The observers use this arrow to mark rows that are still to do.
        mDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_cm_icon_more);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set here to its
        // minimum size. Without bounds the arrow would not appear.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
    }

    @Override
    public void onReload() {
        // Retry chooses the request from fromType alone: any value other than "8", including an
        // empty one, reloads the current user's own info.
        mHolderView.showLoadingView();
        if (fromType.equals("8")) {
            managementResultViewModel.getManageOtherDoctorInfo(pid, manageDoctorId);
        } else {
            managementResultViewModel.getManageMyselfInfo(pid);
        }
    }

    @Override
    protected void onToolbarLeftImageClick() {
        super.onToolbarLeftImageClick();
        // Runs after the base handling so that the exit event is still posted and the screen
        // finished.
        disposeBack();
    }

    /**
     * Tells other screens which outcome happened: "8" and "00" post HasManageEvent, "0" posts
     * AddResidentEvent, and any other value posts nothing. finish runs in every case.
     */
    private void disposeBack() {
        switch (fromType) {
            case "8":
            case "00":
                RxBus.getInstance().post(new HasManageEvent());
                break;
            case "0":
                ElvoNiaLog.e("----发送添加居民的通知------", "------ResidentManagementResultActivity-----");
                RxBus.getInstance().post(new AddResidentEvent());

                break;
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through disposeBack so the matching event is posted before the screen
        // finishes. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            disposeBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the handles saved in onSubscribe to RxBus for disposal once the screen is
        // destroyed.
        RxBus.getInstance().dispose(mHealthFileDisposable);
        RxBus.getInstance().dispose(mSignFinishDisposable);
    }
}
