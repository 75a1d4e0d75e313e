/*
 * Shows one resident's family members in a list that has two modes, switched by the toolbar's
 * right text: picking members to sign, or picking members to delete. initData reads the resident
 * pid and requests the list. initListener wires three view-model results: the list itself, an
 * ID-card completion and a delete. Checkbox state lives on each item bean, and after every change
 * the two count methods rebuild pidSign or pidDelete and restyle the commit button. Row 0 of the
 * adapter data is handled as the resident themself, and three RxBus subscriptions made here are
 * disposed in onDestroy.
 */
package com.ixverel.bhc.resident.residentFamilyManage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.ICollectingPermissionInformationCallBack;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCProtocolUntil;
import com.ixverel.bhc.base.utils.BHCRecyclerViewUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentFamilyManageBinding;
import com.ixverel.bhc.resident.bean.PrefectIdCardBean;
import com.ixverel.bhc.resident.bean.ResidentFamilyManageBean;
import com.ixverel.bhc.resident.bean.ResidentFamilyManageItemBean;
import com.ixverel.bhc.resident.event.AppealPhoneSuccessEvent;
import com.ixverel.bhc.resident.event.ResidentFamilyManageFinishEvent;
import com.ixverel.bhc.resident.event.ResidentFamilyManageRefreshEvent;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;
import com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ResidentFamilyManageActivity
        extends BaseBindingListActivity<ResidentActivityResidentFamilyManageBinding, ResidentFamilyManageBindingAdapter> {
    /**
     * Created in initData and observed in initListener, so initData must run before initListener.
     */
    private ResidentFamilyManageViewModel mViewModel;
    /**
     * Set to true in initData, onReload and the refresh event, and flipped by
     * onToolbarRightTextClick. It decides which branch the select-all click, the commit click and
     * onCountNumber take.
     */
    private boolean toolbarRightManageFamily; // true:可管理家庭成员   false:可删除家庭成员
    /**
     * The select-all click flips this flag, and the count methods re-derive it after every change,
     * so unticking one row also clears it.
     */
    private boolean allSign;//签约全选框的状态
    private boolean allDelete;//删除全选框的状态
    /**
     * Taken from the "pid" extra, or "" if absent. It is sent with the list and delete requests
     * and passed as deputy_pid in getBundle.
     */
    private String mPid;
    private String mName; //被签约人姓名
    private boolean isFromServicePackage;
    /**
     * Cleared and refilled by each countSelectedSignNum call, in list order; getBundle passes it
     * on as "sign_pid_s".
     */
    private ArrayList<String> pidSign;//多选签约人列表
    /**
     * Cleared and refilled by each countSelectedDeleteNum call; it is the pid list the delete
     * request sends.
     */
    private ArrayList<String> pidDelete;//多选删除人列表
    /**
     * Adapter indexes that run parallel to pidDelete. After a delete succeeds they adjust the
     * binder counts and say which rows to remove, so they must still match the list at that
     * moment.
     */
    private List<Integer> pidDeletePositionList = new ArrayList<>();//多选删除人下标
    /**
     * setCompoundDrawables only draws drawables that already have bounds, so initViews sets bounds
     * on this one and the next.
     */
    private Drawable mDrawableCheck;//多选框选中状态
    private Drawable mDrawableCheckDefault;//多选框未选中状态
    /**
     * Keeps each RxBus subscription handle from initListener so that onDestroy can dispose it.
     */
    private Disposable mAppealPhoneEventDisposable;
    private Disposable mRefreshListEventDisposable;
    private Disposable mFinishEventDisposable;
    /**
     * Written when a row's ID-card prompt is tapped, and read again by the input result and by the
     * observe2 success handler.
     */
    private int mPerfectPosition; //完善身份证下标

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_resident_family_manage;
    }

    /**
     * This and isDisableLoadMore both return true, so the empty onRefresh and onLoadMore are never
     * needed; reloading goes through onReload instead.
     */
    @Override
    public boolean isDisableRefresh() {
        return true;
    }

    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    @Override
    public void initData() {
        // ViewModelProviders.of(this) scopes the model to this activity, so it outlives
        // configuration changes.
        mViewModel = ViewModelProviders.of(this).get(ResidentFamilyManageViewModel.class);
        Bundle bundle = getIntent().getExtras();
        // With no extras, both strings fall back to "", and the list is then requested with an
        // empty pid.
        if (bundle != null) {
            mPid = bundle.getString("pid", "");
            mName = bundle.getString("patientname", "");
            isFromServicePackage = bundle.getBoolean("key_is_from_service_package", false);
        } else {
            mPid = "";
            mName = "";
            isFromServicePackage = false;
        }
        // The bottom select bar stays hidden until the list loads successfully.
        mBinding.residentFamilySelectLl.setVisibility(View.GONE);
        mViewModel.getResidentFamilyList(mPid);
        // The screen starts in sign mode.
        toolbarRightManageFamily = true;
    }

    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCTitle(BHCContextCompat.getString(R.string.bhc_cm_patient_family_title_placeholder2, mName));
        // The holder shows its loading view until the first list result arrives.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mDrawableCheck = BHCContextCompat.getDrawable(R.drawable.icon_multiple_box_selected);//多选框选中状态
        // Uses the drawable's minimum size as its bounds.
        mDrawableCheck.setBounds(0, 0, mDrawableCheck.getMinimumWidth(), mDrawableCheck.getMinimumHeight());
        mDrawableCheckDefault = BHCContextCompat.getDrawable(R.drawable.icon_multiple_box_default);//多选框未选中状态
        mDrawableCheckDefault.setBounds(0, 0, mDrawableCheckDefault.getMinimumWidth(), mDrawableCheckDefault.getMinimumHeight());
        // The count methods clear these lists, so they must exist before any count runs.
        pidSign = new ArrayList<>();
        pidDelete = new ArrayList<>();
    }

    @Override
    public void initListener() {
        // List result. On success, the shared flags are copied onto the binder, which every row
        // reads. The rows are then replaced, and setToolbarRightStatus clears the checks and
        // recounts over the new rows. On failure, the holder shows the error.
        mViewModel.observe1(this, new BaseObserver<ResidentFamilyManageBean>() {
            @Override
            public void onSuccess(ResidentFamilyManageBean data) {
                dismissLoadingDialog();
                mBinding.residentFamilySelectLl.setVisibility(View.VISIBLE);
                getAdapter().getBinder().setHave(data.have);
                getAdapter().getBinder().setAddHave(data.addHave);
                getAdapter().getBinder().setIsSms(data.isSms);
                getAdapter().getBinder().setIsChangeMobile(data.isChangeMobile);
                // isVerifyPhone, isChangeMobile and isLandlineSign choose the branches of the
                // commit click and of addNewFamily.
                getAdapter().getBinder().setIsVerifyPhone(data.isVerifyPhone);
                getAdapter().getBinder().setIsLandlineSign(data.isLandlineSign);
                updateData(data.list, true);
                // This must come after updateData so that the clearing loop and the counts cover
                // the new rows.
                setToolbarRightStatus();//刷新列表后设置全选条数
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(netResponseInfo);
                mBinding.bhcCmWidgetIdHolderView.showFailView();
            }
        });
        // ID-card completion result. The row at mPerfectPosition is marked complete (isPerfectCard
        // 0) and takes the returned number with identityType 1, the value addNewFamily labels as
        // an ID card.
        mViewModel.observe2(this, new BaseObserver<PrefectIdCardBean>() {
            @Override
            public void onSuccess(PrefectIdCardBean data) {
                dismissLoadingDialog();
                getAdapter().getDatas().get(mPerfectPosition).isPerfectCard = 0;
                getAdapter().getDatas().get(mPerfectPosition).identityCard = data.identityCard;
                getAdapter().getDatas().get(mPerfectPosition).identityType = 1;
                getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });
        // Delete result. The binder counts move by the number of rows deleted: with have 3 and two
        // rows deleted, have becomes 1 and addHave grows by 2. Only position 0 is re-bound, and
        // then the rows are removed.
        mViewModel.observe3(this, new BaseObserver<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse data) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast("删除成功");
                getAdapter().getBinder().setHave(getAdapter().getBinder().getHave() - pidDeletePositionList.size());
                getAdapter().getBinder().setAddHave(getAdapter().getBinder().getAddHave() + pidDeletePositionList.size());
                getAdapter().notifyItemRangeChanged(0, 1);
                // Removal uses pidDeletePositionList before countSelectedDeleteNum clears it.
                // Swapping these two lines would remove nothing.
                BHCRecyclerViewUtils.removeRefresh(getAdapter(), getAdapter().getDatas(), pidDeletePositionList);
                // Recounts over the remaining rows, which refreshes the delete button's text and
                // its enabled state.
                countSelectedDeleteNum();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });
        // Flips the current mode's select-all flag and applies it to every selectable row
        // (isCheckSign or isRemove equal to 1); other rows are left as they are. For example, with
        // 3 selectable rows and 1 ticked, allSign is false, so a click ticks all 3.
        mBinding.residentFamilySelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //全选
                if (toolbarRightManageFamily) { // true:可管理家庭成员   false:可删除家庭成员
                    allSign = !allSign;
                    for (int i = 0; i < getAdapter().getDatas().size(); i++) {
                        if (getAdapter().getDatas().get(i).isCheckSign == 1) { //是否可选择
                            getAdapter().getDatas().get(i).hasCheckSign = allSign;
                        }
                    }
                    countSelectedSignNum();
                } else {
                    allDelete = !allDelete;
                    for (int i = 0; i < getAdapter().getDatas().size(); i++) {
                        if (getAdapter().getDatas().get(i).isRemove == 1) { //是否可选择
                            getAdapter().getDatas().get(i).hasCheckRemove = allDelete;
                        }
                    }
                    countSelectedDeleteNum();
                }
                // Re-binds every row so the checkboxes show the new state.
                getAdapter().notifyDataSetChanged();
            }
        });
        // In sign mode the commit first needs row 0 to be complete. After that, isVerifyPhone 2
        // goes straight to confirmation. isVerifyPhone 1 also goes to confirmation when
        // isChangeMobile is 3, or when landline signing is on and row 0's mobileType is 3;
        // otherwise it opens the phone-completion page. Any other isVerifyPhone value does
        // nothing.
        mBinding.residentFamilySelectCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toolbarRightManageFamily) { // true:可管理家庭成员   false:可删除家庭成员
                    // The count methods disable this button while nothing is ticked, so reading
                    // row 0 here implies the list has at least one row.
                    if (getAdapter().getDatas().get(0).isComplete == 0) {
                        BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_perfect_phone_info));
                    } else if (getAdapter().getBinder().getIsVerifyPhone() == 1) {
                        if (getAdapter().getBinder().getIsChangeMobile() == 3) {
                            goActivity(getBundle(), SignConfirmInfoActivity.class);
                        } else if (getAdapter().getBinder().getIsLandlineSign() == 1 && getAdapter().getDatas().get(0).mobileType == 3) {
                            goActivity(getBundle(), SignConfirmInfoActivity.class);
                        } else {
                            // The phone-completion page receives row 0's pid, sign state and
                            // mobile, plus the binder's change-mobile and SMS flags.
                            Bundle bundle = new Bundle();
                            bundle.putString("deputy_pid", getAdapter().getDatas().get(0).pid);
                            bundle.putInt("is_sign", getAdapter().getDatas().get(0).isSign);
                            bundle.putString("mobile", getAdapter().getDatas().get(0).mobile);
                            bundle.putInt("phone_change_type", getAdapter().getBinder().getIsChangeMobile());
                            bundle.putInt("is_Sms", getAdapter().getBinder().getIsSms());                             //是否开启短信验证
                            RouterUtils.getInstance().navigationWithBundle("/app/SignServicePerfectPhoneActivity", bundle);
                        }
                    } else if (getAdapter().getBinder().getIsVerifyPhone() == 2) {
                        goActivity(getBundle(), SignConfirmInfoActivity.class);
                    }
                } else {
                    // Delete mode asks for confirmation first. Its result shows loading and sends
                    // pidDelete, and observe3 handles the outcome.
                    BHCCommonDialog.showConfirm(
                            BHCContextCompat.getString(R.string.delete_family_number_title),
                            BHCContextCompat.getString(R.string.delete_family_number_hint),
                            getSupportFragmentManager(), new BHCCommonDialog.DialogConfirmListener() {
                                @Override
                                public void result(Object o) {
                                    showLoadingDialog();
                                    mViewModel.deletePopulationRelation(mPid, pidDelete);
                                }
                            }, null);
                }
            }
        });
        // Callbacks that the row binder raises for checkbox changes and per-row actions.
        getAdapter().getBinder().setItemClickCallback(new ResidentFamilyManageViewBinder.ItemClickCallback() {
            @Override
            public void onCountNumber() { //选择人数
                // A row checkbox changed, so only the active mode's selection is recounted.
                if (toolbarRightManageFamily) { // true:可管理家庭成员   false:可删除家庭成员
                    countSelectedSignNum();
                } else {
                    countSelectedDeleteNum();
                }
            }

            @Override
            public void toItemDetail(int position, ResidentFamilyManageItemBean item) { // 条目点击跳转 详情
                Bundle bundle = new Bundle();
                // Edit status 4 marks row 0, the resident; 5 marks any family member. deputy_pid
                // is always row 0's pid.
                if (position == 0) {// 本人
                    bundle.putInt("resident_detail_of_label_edit_status", 4);
                } else { // 家庭成员
                    bundle.putInt("resident_detail_of_label_edit_status", 5);
                }
                bundle.putString("deputy_pid", getAdapter().getDatas().get(0).pid); //本人Pid
                bundle.putString("patientname", item.name); //用户信息----姓名
                bundle.putInt("card_type", item.identityType);
                bundle.putString("card_num", item.identityCard);
                bundle.putString("pid", item.pid);
                bundle.putBoolean("save_local_data", false);
                bundle.putBoolean("change_name_key", false);
                RouterUtils.getInstance().navigationWithBundle("/app/SignServiceUserDetailInfoActivity", bundle);
            }

            @Override
            public void onPerfectIdCard(int position) { // 点击"去完善" 完善身份证号码
                mPerfectPosition = position;
                BHCProtocolUntil.showFindNewVersionDialog(ResidentFamilyManageActivity.this, "为向您提供完善身份证号服务，您同意向我们提供您的证件号码。", new ICollectingPermissionInformationCallBack() {
                    @Override
                    public void onAgreeCollect() { //同意
                        BHCCommonDialog.showInput(ResidentFamilyManageActivity.this.getApplicationContext(), "完善证件号", "", true, false, false, getSupportFragmentManager(), new BHCCommonDialog.DialogConfirmListener<List<String>>() {
                            @Override
                            public void result(List<String> data) {
                                // data.get(0) is the text of the dialog's single input field.
                                if (BHCStringUtils.isNull(data.get(0))) {
                                    BHCToastUtils.popUpToast("请输入证件号");
                                } else {
                                    showLoadingDialog();
                                    mViewModel.prefectIdCard(getAdapter().getDatas().get(mPerfectPosition).pid, data.get(0));
                                }
                            }
                        }, null);
                    }

                    @Override
                    public void onRefuseCollect() {//拒绝

                    }
                });
            }

            @Override
            public void onClickCreateFile(int position) { // 创建/查看档案
                Bundle bundle = new Bundle();
                bundle.putString("pid", getAdapter().getDatas().get(position).pid);
                RouterUtils.getInstance().navigationWithBundle("/app/PersonalFilesActivity", bundle);
            }

            @Override
            public void addNewFamily() {
                if (getAdapter().getBinder().getIsVerifyPhone() == 1) {
                    if (getAdapter().getBinder().getIsChangeMobile() == 3) {
                        // The search page starts with identity type 1 and its matching label;
                        // search_resident_from_type 2 and row 0's pid are passed along with it.
                        ResidentBaseInfoBean residentBaseInfoBean = new ResidentBaseInfoBean();
                        residentBaseInfoBean.identityName = BHCContextCompat.getString(R.string.bhc_cm_patient_add_activity_identity_card_type1);
                        residentBaseInfoBean.identityType = 1; //身份证
                        Bundle bundle = new Bundle();
                        bundle.putInt("search_resident_from_type", 2);
                        bundle.putParcelable("resident_base_info", residentBaseInfoBean);
                        bundle.putString("deputy_pid", getAdapter().getDatas().get(0).pid);
                        RouterUtils.getInstance().navigationWithBundle("/resident/ResidentBaseInfoSearchActivity", bundle);
                    } else if (getAdapter().getBinder().getIsLandlineSign() == 1 && getAdapter().getDatas().get(0).mobileType == 3) {
                        ResidentBaseInfoBean residentBaseInfoBean = new ResidentBaseInfoBean();
                        residentBaseInfoBean.identityName = BHCContextCompat.getString(R.string.bhc_cm_patient_add_activity_identity_card_type1);
                        residentBaseInfoBean.identityType = 1; //身份证
                        Bundle bundle = new Bundle();
                        bundle.putInt("search_resident_from_type", 2);
                        bundle.putParcelable("resident_base_info", residentBaseInfoBean);
                        bundle.putString("deputy_pid", getAdapter().getDatas().get(0).pid);
                        RouterUtils.getInstance().navigationWithBundle("/resident/ResidentBaseInfoSearchActivity", bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("deputy_pid", getAdapter().getDatas().get(0).pid);
                        bundle.putInt("is_sign", getAdapter().getDatas().get(0).isSign);
                        bundle.putString("mobile", getAdapter().getDatas().get(0).mobile);
                        bundle.putInt("phone_change_type", getAdapter().getBinder().getIsChangeMobile());
                        bundle.putInt("is_Sms", getAdapter().getBinder().getIsSms());                             //是否开启短信验证
                        RouterUtils.getInstance().navigationWithBundle("/app/SignServicePerfectPhoneActivity", bundle);
                    }
                } else if (getAdapter().getBinder().getIsVerifyPhone() == 2) {
                    ResidentBaseInfoBean residentBaseInfoBean = new ResidentBaseInfoBean();
                    residentBaseInfoBean.identityName = BHCContextCompat.getString(R.string.bhc_cm_patient_add_activity_identity_card_type1);
                    residentBaseInfoBean.identityType = 1; //身份证
                    Bundle bundle = new Bundle();
                    bundle.putInt("search_resident_from_type", 2);
                    bundle.putParcelable("resident_base_info", residentBaseInfoBean);
                    bundle.putString("deputy_pid", getAdapter().getDatas().get(0).pid);
                    RouterUtils.getInstance().navigationWithBundle("/resident/ResidentBaseInfoSearchActivity", bundle);
                }
            }
        });
        // After a phone appeal succeeds, isChangeMobile becomes 3 and row 0 takes the new mobile
        // with mobileType 2. From then on, the commit and add-member branches take their
        // isChangeMobile == 3 paths.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<AppealPhoneSuccessEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mAppealPhoneEventDisposable = disposable;
            }

            @Override
            public void onReceived(AppealPhoneSuccessEvent event) {
                getAdapter().getBinder().setIsChangeMobile(3);
                getAdapter().getDatas().get(0).mobileType = 2;
                getAdapter().getDatas().get(0).mobile = event.mMobile;
                // post queues the refresh on the UI thread, whichever thread delivers the event.
                mBinding.bhcCmWidgetIdHolderView.post(new Runnable() {
                    @Override
                    public void run() {
                        getAdapter().notifyDataSetChanged();
                    }
                });
            }
        });
        // Returns to sign mode and reloads. The toolbar text and the checks are re-applied by
        // setToolbarRightStatus when the list result succeeds.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<ResidentFamilyManageRefreshEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mRefreshListEventDisposable = disposable;
            }

            @Override
            public void onReceived(ResidentFamilyManageRefreshEvent event) {
                toolbarRightManageFamily = true;
                showLoadingDialog();
                mViewModel.getResidentFamilyList(mPid);
            }
        });
        // Closes this screen whenever another screen posts the finish event.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<ResidentFamilyManageFinishEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mFinishEventDisposable = disposable;
            }

            @Override
            public void onReceived(ResidentFamilyManageFinishEvent event) {
                ResidentFamilyManageActivity.this.finish();
            }
        });
    }

    /**
     * Builds the extras for SignConfirmInfoActivity. It calls countSelectedSignNum, which also
     * refills pidSign and restyles the bar. isMultiplayer is true only for two or more ticked
     * members: 2 gives true, 1 gives false.
     */
    private Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_from_service_package", isFromServicePackage);
        bundle.putSerializable("sign_pid_s", pidSign);
        bundle.putString("deputy_pid", mPid);
        if (countSelectedSignNum() > 1) {
            bundle.putBoolean("isMultiplayer", true); //是否多人签约
        } else {
            bundle.putBoolean("isMultiplayer", false); //是否多人签约
        }
        return bundle;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int page, int pageSize) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int page) {

    }

    @Override
    public void onReload() { // 刷新页面
        toolbarRightManageFamily = true;
        mBinding.residentFamilySelectLl.setVisibility(View.GONE);
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mViewModel.getResidentFamilyList(mPid);
    }

    @Override
    protected void onToolbarRightTextClick() { // toolbarRight只做文字响应
        // Flips the mode, then clears every tick and re-labels the toolbar and the select-all
        // text.
        toolbarRightManageFamily = !toolbarRightManageFamily; // true:可管理家庭成员   false:可删除家庭成员
        setToolbarRightStatus();
    }

    /**
     * 设置toolbar右侧状态
     */
    private void setToolbarRightStatus() { // 清除所有选中的状态
        allDelete = false;
        allSign = false;
        for (int i = 0; i < getAdapter().getDatas().size(); i++) {
            if (getAdapter().getDatas().get(i).isCheckSign == 1) { //是否可勾选状态
                getAdapter().getDatas().get(i).hasCheckSign = allSign;
            }
            if (getAdapter().getDatas().get(i).isRemove == 1) { //是否可勾选状态
                getAdapter().getDatas().get(i).hasCheckRemove = allDelete;
            }
        }
        getAdapter().getBinder().setToolbarRightManageFamily(toolbarRightManageFamily);
        if (toolbarRightManageFamily) { // true:可管理家庭成员   false:可删除家庭成员
            mBinding.BHCToolbar.setBHCRightText(R.string.resident_manage_family_title_right);
            mBinding.residentFamilySelectTv.setText(BHCContextCompat.getString(R.string.select_all_sign));
            countSelectedSignNum();
        } else {
            mBinding.BHCToolbar.setBHCRightText(R.string.bhc_cm_finish);
            mBinding.residentFamilySelectTv.setText(BHCContextCompat.getString(R.string.select_all_delete));
            countSelectedDeleteNum();
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * 勾选签约人
     */
    private int countSelectedSignNum() { // 计算选中的家庭成员的数量
        pidSign.clear();
        int number = 0;
        int count = 0;
        for (int i = 0; i < getAdapter().getDatas().size(); i++) {
            if (getAdapter().getDatas().get(i).isCheckSign == 1) {//是否可勾选状态
                count++;
                if (getAdapter().getDatas().get(i).hasCheckSign) { //本条是否被勾选
                    number++;
                    pidSign.add(getAdapter().getDatas().get(i).pid);
                }
            }
        }
        // With nothing ticked, the commit button is disabled and grey; otherwise it is enabled and
        // blue, and its text carries the count.
        if (number == 0) {
            mBinding.residentFamilySelectCommitTv.setEnabled(false);
            mBinding.residentFamilySelectCommitTv.setClickable(false);
            mBinding.residentFamilySelectCommitTv.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
            mBinding.residentFamilySelectCommitTv.setBackground(BHCContextCompat.getDrawable(R.drawable.resident_manage_bg_round_default));

        } else {
            mBinding.residentFamilySelectCommitTv.setEnabled(true);
            mBinding.residentFamilySelectCommitTv.setClickable(true);
            mBinding.residentFamilySelectCommitTv.setTextColor(BHCContextCompat.getColor(R.color.white));
            mBinding.residentFamilySelectCommitTv.setBackground(BHCContextCompat.getDrawable(R.drawable.resident_manage_bg_round_blue));
        }
        mBinding.residentFamilySelectCommitTv.setText(BHCContextCompat.getString(R.string.bhc_cm_batch_sign, Integer.valueOf(number)));
        // The select-all icon shows as ticked only when every selectable row is ticked. The number
        // != 0 guard keeps a list with no selectable rows (0 == 0) from showing as all-selected.
        if (number == count && number != 0) {
            allSign = true;
            mBinding.residentFamilySelectTv.setCompoundDrawables(mDrawableCheck, null, null, null);
        } else {
            allSign = false;
            mBinding.residentFamilySelectTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
        }
        // dip2px turns 16 dp into pixels for the space between icon and text.
        mBinding.residentFamilySelectTv.setCompoundDrawablePadding(BHCDensityUtils.dip2px(16.0F));
        return number;
    }

    /**
     * 勾选删除人
     */
    private void countSelectedDeleteNum() {
        pidDelete.clear();
        pidDeletePositionList.clear();
        int number = 0;
        int count = 0;
        for (int i = 0; i < getAdapter().getDatas().size(); i++) {
            if (getAdapter().getDatas().get(i).isRemove == 1) { //是否可勾选状态
                    count++;
                if (getAdapter().getDatas().get(i).hasCheckRemove) { //本条是否被勾选
                    number++;
                    pidDelete.add(getAdapter().getDatas().get(i).pid);
                    // i is the row's index in the current adapter data, which the delete success
                    // handler removes.
                    pidDeletePositionList.add(i);
                }
            }
        }
        if (number == 0) {
            mBinding.residentFamilySelectCommitTv.setEnabled(false);
            mBinding.residentFamilySelectCommitTv.setClickable(false);
            mBinding.residentFamilySelectCommitTv.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
            mBinding.residentFamilySelectCommitTv.setBackground(BHCContextCompat.getDrawable(R.drawable.resident_manage_bg_round_default));

        } else {
            mBinding.residentFamilySelectCommitTv.setEnabled(true);
            mBinding.residentFamilySelectCommitTv.setClickable(true);
            mBinding.residentFamilySelectCommitTv.setTextColor(BHCContextCompat.getColor(R.color.white));
            mBinding.residentFamilySelectCommitTv.setBackground(BHCContextCompat.getDrawable(R.drawable.resident_manage_bg_round_red));
        }
        mBinding.residentFamilySelectCommitTv.setText(BHCContextCompat.getString(R.string.family_batch_delete, Integer.valueOf(number)));
        if (number == count && number != 0) {
            allDelete = true;
            mBinding.residentFamilySelectTv.setCompoundDrawables(mDrawableCheck, null, null, null);
        } else {
            allDelete = false;
            mBinding.residentFamilySelectTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
        }
        mBinding.residentFamilySelectTv.setCompoundDrawablePadding(BHCDensityUtils.dip2px(16.0F));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the three subscriptions stops bus events from reaching this activity after it
        // is destroyed.
        RxBus.getInstance().dispose(mAppealPhoneEventDisposable);
        RxBus.getInstance().dispose(mRefreshListEventDisposable);
        RxBus.getInstance().dispose(mFinishEventDisposable);
    }

}
