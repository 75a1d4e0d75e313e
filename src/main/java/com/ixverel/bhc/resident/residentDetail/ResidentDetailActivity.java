/*
 * Shows one resident's detail page. It reads a resident id, a source and an optional resident
 * snapshot from the launching Intent, then asks ResidentDetailViewModel for the detail on every
 * resume. The returned ResidentDetailBean fills the header, the label chips and a menu list that
 * does not scroll by itself. Three observers registered in initListener handle three results: the
 * detail itself, a message result that ends the page, and a plain response that triggers a reload.
 * A menu tap either opens a web page or, chosen by the item id, routes to another screen or runs a
 * view-model action after a confirm dialog. Differences found against the Intent snapshot are
 * posted through RxBus as an UpdateResidentEvent, and a detail flagged for deletion posts a
 * DeleteResidentEvent and closes the page.
 */
package com.ixverel.bhc.resident.residentDetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahwidget.WrapContentLinearLayoutManager;
import com.ixverel.bhc.base.contants.IMConstants;
import com.ixverel.bhc.base.contants.ResidentConstants;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.ISignPermissionCheckCallBack;
import com.ixverel.bhc.base.store.BHCStoreUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentDetailBinding;
import com.ixverel.bhc.resident.CheckSignPermissionUtils;
import com.ixverel.bhc.resident.bean.Resident;
import com.ixverel.bhc.resident.bean.ResidentDetailBean;
import com.ixverel.bhc.resident.constant.KeyConstant;
import com.ixverel.bhc.resident.event.DeleteResidentEvent;
import com.ixverel.bhc.resident.event.UpdateResidentEvent;
import com.ixverel.bhc.resident.onlineDiagnosisList.OnlineDiagnosisListActivity;
import com.ixverel.bhc.resident.residentDetail.serviceRecord.ServiceRecordActivity;
import com.ixverel.bhc.resident.residentDetailLable.ResidentDetailLabelActivity;
import com.ixverel.bhc.resident.residentFamilyManage.ResidentFamilyManageActivity;
import com.ixverel.bhc.resident.residentSignInfo.ResidentSignInfoActivity;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.ChangeDeputyListActivity;

import java.util.List;

/**
 * The generic parameters fix the binding and adapter types. mBinding, getAdapter, goActivity,
 * goActivityForResult and the loading-dialog helpers used below are inherited from the base list
 * activity.
 */
@Route(path = "/resident/ResidentDetailActivity")
public class ResidentDetailActivity extends BaseBindingListActivity<ResidentActivityResidentDetailBinding, ResidentDetailBindingAdapter> {

    private static final String TAG = "ResidentDetailActivity";
    /**
     * Created in initData. Every detail request and every menu action below goes through this
     * instance.
     */
    private ResidentDetailViewModel mResidentDetailViewModel;
    /**
     * Resident id sent with every detail request and most routes. It is replaced only when an
     * Intent carries a "pid" key, so a later Intent without that key keeps the old id.
     */
    private String mPid;
    /**
     * Value of the "patientFrom" extra, passed along with each detail request. It is overwritten
     * on every parse, so it becomes null when an Intent lacks that extra.
     */
    private String mSource;
    /**
     * Last detail that loaded successfully. It stays null until the first success, and the menu,
     * chat and label handlers all read it.
     */
    private ResidentDetailBean mDetailBean;
    /**
     * notifyRefreshResidentUI changes this object in place and posts it in UpdateResidentEvent. It
     * is null when the "resident_bean" extra is absent.
     */
    private Resident mResident;//通过Intent传入的患者数据

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_resident_detail;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-parsing only updates the fields. The reload comes from onResume, which Android calls
        // after onNewIntent when the activity returns to the front.
        parseIntent(intent);
    }

    @Override
    public void initData() {
        mBinding.setResidentDetailActivity(this);
        // The view model is obtained before the Intent is parsed, so it exists before the
        // listeners and the first resume use it.
        mResidentDetailViewModel = ViewModelProviders.of(this).get(ResidentDetailViewModel.class);
        parseIntent(getIntent());
        // Stores jump_code 10 in the default store each time the page initialises.
        BHCStoreUtils.defaultStore().put("jump_code", 10);
    }

    private void parseIntent(Intent intent) {
        // With no extras, all three fields keep their previous values.
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return;
        }
        if (bundle.containsKey("pid")) {
            mPid = bundle.getString("pid");
        }
        mSource = bundle.getString("patientFrom");
        // getSerializable returns null when the key is absent. That leaves mResident null and
        // turns off the comparison in notifyRefreshResidentUI.
        mResident = (Resident) bundle.getSerializable("resident_bean");
    }

    /**
     * 获取最新签约状态，状态未变化时返回null
     */
    private String getNewSignStatus(Resident residentBean, ResidentDetailBean residentDetailBean) {
        // Only "1" and anything else are told apart. Old isSign "1" with new state 0 gives "0".
        // Old isSign "0" or null with new state 1 gives "1". Pairs that agree give null.
        String newStatus = null;
        if ("1".equals(residentBean.isSign)) {
            if ("1".equals(String.valueOf(residentDetailBean.getSignState()))) {
                //新旧状态都是“已签约”，不做处理
            } else {
                //新旧状态发生改变，替换
                newStatus = "0";
            }
        } else {
            //判断状态是否发生变化
            if ("1".equals(String.valueOf(residentDetailBean.getSignState()))) {
                newStatus = "1";
            } else {
                //新旧状态都是“未签约”，不做处理
            }
        }
        return newStatus;
    }

    @Override
    @SuppressLint("methodCount")//方法个数太多
    public void initListener() {

        // Detail result. A non-null bean either starts the delete flow or refreshes the whole
        // page. A null bean only dismisses the loading dialog.
        mResidentDetailViewModel.observe1(this, new BaseObserver<ResidentDetailBean>() {
            @Override
            public void onSuccess(ResidentDetailBean residentDetailBean) {
                dismissLoadingDialog();
                if (residentDetailBean != null) {
                    if ("1".equals(residentDetailBean.getIsNeedDelete())) {
                        // The delete event is posted before the dialog appears, so subscribers
                        // receive it whether or not the user taps the button.
                        RxBus.getInstance().post(new DeleteResidentEvent(mPid));
                        // The confirm listener and the dismiss listener both finish the page, so
                        // closing the dialog in either way leaves this screen.
                        BHCCommonDialog.showConfirm(ResidentDetailActivity.this,
                                "提示",
                                residentDetailBean.getDeleteReason(),
                                "确定",
                                "",
                                false,
                                false,
                                getSupportFragmentManager(),
                                new BHCCommonDialog.DialogConfirmListener() {
                                    @Override
                                    public void result(Object result) {
                                        ResidentDetailActivity.this.finish();
                                    }
                                },
                                null,
                                new BHCBaseDialogFragment.DialogDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        ResidentDetailActivity.this.finish();
                                    }
                                });


                    } else {
                        mBinding.rlErrorView.setVisibility(View.GONE);
                        // mDetailBean must be set before setUI, which reads the sign and chat
                        // fields from it, and before the menu is filled, because menu taps read
                        // it.
                        mDetailBean = residentDetailBean;
                        mBinding.setResident(residentDetailBean);
                        setUI(residentDetailBean.canEdit());
                        // Labels are rebuilt from the server list on every successful load.
                        setUserLabel(residentDetailBean.getTag());
                        // A null or empty menu skips the update and leaves whatever list the
                        // adapter already shows.
                        if (residentDetailBean.getMenu() != null && residentDetailBean.getMenu().size() != 0) {
                            updateData(residentDetailBean.getMenu(), true);
                        }
                        // Compares the fresh detail with the Intent snapshot and posts an update
                        // only if something differs.
                        notifyRefreshResidentUI(mDetailBean);
                    }

                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                // Clears the menu list and shows the error view. The icon tells a network error
                // apart from any other failure, and the text is the response message.
                updateData(null, false);
                mBinding.rlErrorView.setVisibility(View.VISIBLE);
                if (netResponseInfo.netErrorException()) {
                    mBinding.errorviewIv.setImageDrawable(BHCContextCompat.getDrawable(R.drawable.bhc_cm_net_error_img));
                } else {
                    mBinding.errorviewIv.setImageDrawable(BHCContextCompat.getDrawable(R.drawable.bhc_cm_load_fail_img));
                }
                mBinding.errorviewTv.setText(netResponseInfo.getMessage());
            }
        });

        // Message result. On success it toasts the message, posts a DeleteResidentEvent for mPid
        // and closes the page. On failure the page stays open with a toast.
        mResidentDetailViewModel.observe2(this, new BaseObserver<String>() {
            @Override
            public void onSuccess(String message) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(message);
                RxBus.getInstance().post(new DeleteResidentEvent(mPid));
                finish();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });

        // Success only re-requests the detail. The loading dialog stays up until the detail
        // observer dismisses it.
        mResidentDetailViewModel.observe3(this, new BaseObserver<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse bhcBaseResponse) {
                mResidentDetailViewModel.getDetailData(mPid, mSource);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });

        //菜单点击
        (getAdapter().getBinder()).setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<ResidentDetailBean.MenuBean, ResidentDetailViewBinder.ResidentViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull ResidentDetailViewBinder.ResidentViewHolder holder, @NonNull ResidentDetailBean.MenuBean data, int position) {
                // In this class, menu items are added only in the success path, after mDetailBean
                // is set, so cases that read mDetailBean see a loaded bean. H5 items open their
                // URL and title in the web page whatever isClick holds. Every other item acts only
                // when isClick is 1, and an id with no case does nothing.
                Bundle bundle = new Bundle();
                if (data.getIsH5() == 1) {
                    bundle.putString("activity_title", data.getTitle());
                    bundle.putString("loading_weburl", data.getUrl());
                    RouterUtils.getInstance().navigationWithBundle("/app/WebActivity", bundle);
                    return;
                }
                // Ids are the numeric menu ids from the server. Cases 16, 17, 18 and 19 pass the
                // detail's own pid; the others pass mPid.
                switch (data.getId()) {
                    case 16:
                        //慢病列表
                        if (data.getIsClick() == 1) {
                            bundle.putString("pid", mDetailBean.getPid());
                            RouterUtils.getInstance().navigationWithBundle("/app/ChronicListActivity", bundle);
                        }
                        break;
                    case 2:
                        //签约信息
                        if (data.getIsClick() == 1) {
                            Bundle bundle1 = new Bundle();
                            // The request code sent here is the one onActivityResult checks to
                            // decide whether to close this page.
                            bundle1.putString("pid", mPid);
                            // REQUEST_CODE_RESIDENTDETAIL_SIGNINFO is matched in onActivityResult, where
                            // is_remove_manager == 1 closes this page.
                            goActivityForResult(ResidentSignInfoActivity.class, KeyConstant.REQUEST_CODE_RESIDENTDETAIL_SIGNINFO, bundle1);
                        }
                        break;
                    case 3:
                        //家庭成员管理
                        if (data.getIsClick() == 1) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("pid", mPid);
                            bundle1.putString("patientname", mDetailBean.getName());
                            goActivity(bundle1, ResidentFamilyManageActivity.class);
                        }
                        break;
                    case 4:
                        //服务记录
                        if (data.getIsClick() == 1) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("pid", mPid);
                            goActivity(bundle1, ServiceRecordActivity.class);
                        }
                        break;
                    case 5:
                        //健康档案
                        if (data.getIsClick() == 1) {
                            // uid and fid must be decimal integer strings, because
                            // Integer.parseInt throws NumberFormatException on null, empty or
                            // non-numeric text. isUid is false only when uid is exactly "0". For
                            // example, uid "0" and fid "12" give patientuid 0, patientFid 12 and
                            // isUid false.
                            bundle.putInt("patientuid", Integer.parseInt(mDetailBean.getUid()));
                            bundle.putInt("patientFid", Integer.parseInt(mDetailBean.getFid()));
                            bundle.putString("pid", mPid);
                            if (!"0".equals(mDetailBean.getUid())) {
                                bundle.putBoolean("isUid", true);
                            } else {
                                bundle.putBoolean("isUid", false);
                            }
                            RouterUtils.getInstance().navigationWithBundle("/app/PersonalFilesActivity", bundle);
                        }
                        break;
                    case 6:
                        //随访管理
                        if (data.getIsClick() == 1) {
                            bundle.putString("pid", mPid);
                            // follow_list_from 2 tells the follow-up list that it was opened from
                            // this page.
                            bundle.putInt("follow_list_from", 2);
                            RouterUtils.getInstance().navigationWithBundle("/health/FollowFirstListActivity", bundle);
                        }
                        break;
                    case 7:
                        //检验检测列表
                        if (data.getIsClick() == 1) {
                            bundle.putString("pid", mPid);
                            RouterUtils.getInstance().navigationWithBundle("/health/ExaminationActivity", bundle);
                        }
                        break;
                    case 8:
                        //健康数据
                        if (data.getIsClick() == 1) {
                            Bundle bundleHealthData = new Bundle();
                            bundleHealthData.putString("pid", mPid);
                            RouterUtils.getInstance().navigationWithBundle("/health/HealthDataTypeListActivity", bundleHealthData);
                        }
                        break;
                    case 10:
                        //病历
                        if (data.getIsClick() == 1) {
                            bundle.putString("pid", mPid);
                            RouterUtils.getInstance().navigationWithBundle("/app/PatientMedicalRecordActivity", bundle);
                        }
                        break;
                    case 11:
                        //病历夹
                        if (data.getIsClick() == 1) {
                            // Follows the same numeric rule and isUid rule as the health-record
                            // case, and also passes the resident's name and avatar.
                            bundle.putInt("patientuid", Integer.parseInt(mDetailBean.getUid()));
                            bundle.putInt("patientFid", Integer.parseInt(mDetailBean.getFid()));
                            bundle.putString("patientname", mDetailBean.getName());
                            bundle.putString("patientavatar", mDetailBean.getAvatar());
                            if (!"0".equals(mDetailBean.getUid())) {
                                bundle.putBoolean("isUid", true);
                            } else {
                                bundle.putBoolean("isUid", false);
                            }
                            RouterUtils.getInstance().navigationWithBundle("/app/PatientCaseListActivity", bundle);
                        }
                        break;
                    case 13:
                        //同步体检报告
                        if (data.getIsClick() == 1) {
                            // The id goes through encrypt3DES before routing. Every other route
                            // here passes it as it is.
                            bundle.putString("pid", Encryption.encrypt3DES(mPid));
                            RouterUtils.getInstance().navigationWithBundle("/app/PhysiqueBindingListActivity", bundle);
                        }
                        break;
                    case 15:
                        //解除服务关系
                        if (data.getIsClick() == 1) {
                            // Nothing is sent until the user confirms. Confirming shows the
                            // loading dialog and calls removeManager, and the outcome arrives
                            // through the observers registered above.
                            BHCCommonDialog.showConfirm(BHCContextCompat.getString(R.string.resident_detail_remove_manager_title),
                                    BHCContextCompat.getString(R.string.resident_detail_remove_manager_msg),
                                    getSupportFragmentManager(),
                                    new BHCCommonDialog.DialogConfirmListener() {
                                        @Override
                                        public void result(Object result) {
                                            showLoadingDialog();
                                            mResidentDetailViewModel.removeManager(mPid);
                                        }
                                    },
                                    null);
                        }
                        break;
                    case 17://订单
                        if (data.getIsClick() == 1) {
                            // The order page gets the menu URL and title plus this page's route
                            // path as "from".
                            bundle.putString("loading_weburl", data.getUrl());
                            bundle.putString("activity_title", data.getTitle());
                            bundle.putString("pid", mDetailBean.getPid());
                            bundle.putString("from", "/resident/ResidentDetailActivity");
                            RouterUtils.getInstance().navigationWithBundle("/my/OrderWebActivity", bundle);
                        }
                        break;
                    case 18:
                        if (data.getIsClick() == 1) {
                            bundle.putString("pid", mDetailBean.getPid());
                            RouterUtils.getInstance().navigationWithBundle("/health/SaltListActivity", bundle);
                        }
                        break;
                    case 19:
                        //在线问诊
                        if (data.getIsClick() == 1) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("pid", mDetailBean.getPid());
                            goActivity(bundle1, OnlineDiagnosisListActivity.class);
                        }
                        break;
                    case 20:
                        /* 数据中心 */
                        if (data.getIsClick() == 1 && BHCStringUtils.isNotNull(mDetailBean.getIdcard())) {
                            bundle.putString("card_num", mDetailBean.getIdcard());
                            bundle.putString("patientname", mDetailBean.getName());
                            RouterUtils.getInstance().navigationWithBundle("/app/PatientDataCentre", bundle);
                        }
                        break;
                    case 21:
                        /* 取消户主 */
                        if (data.getIsClick() == 1) {
                            // Same confirm-then-call pattern as case 15, but calling
                            // cancelHouseholder. The loading dialog stays up until an observer
                            // dismisses it.
                            BHCCommonDialog.showConfirm(BHCContextCompat.getString(R.string.cancel_householder_title),
                                    BHCContextCompat.getString(R.string.cancel_householder_content),
                                    getSupportFragmentManager(),
                                    new BHCCommonDialog.DialogConfirmListener() {
                                        @Override
                                        public void result(Object result) {
                                            showLoadingDialog();
                                            mResidentDetailViewModel.cancelHouseholder(mPid);
                                        }
                                    },
                                    null);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void notifyRefreshResidentUI(ResidentDetailBean residentDetailBean) {
        boolean isNeedNotify = false;
        // Runs only when the Intent supplied a resident whose non-empty pid matches the loaded
        // detail. Each changed field is copied into mResident, so the next reload compares against
        // the new value and does not post the same change again.
        if (mResident != null && !TextUtils.isEmpty(mResident.pid) && mResident.pid.equals(residentDetailBean.getPid())) {
            //头像刷新
            if (!TextUtils.equals(mResident.avatar, residentDetailBean.getAvatar())) {
                isNeedNotify = true;
                mResident.avatar = residentDetailBean.getAvatar();
            }
            //姓名刷新
            if (!TextUtils.equals(mResident.name, residentDetailBean.getName())) {
                isNeedNotify = true;
                mResident.name = residentDetailBean.getName();

            }
            //签约状态刷新
            String newSignStatus = getNewSignStatus(mResident, residentDetailBean);
            // getNewSignStatus returns null when nothing changed, and TextUtils.isEmpty treats
            // that as no change.
            if (!TextUtils.isEmpty(newSignStatus)) {
                isNeedNotify = true;
                mResident.isSign = newSignStatus;
            }
        }
        // A single event carries every change. For example, a new avatar plus a sign state moving
        // from "0" to "1" updates both fields and posts once.
        if (isNeedNotify) {
            RxBus.getInstance().post(new UpdateResidentEvent(mResident));
        }
    }

    @Override
    public void initViews() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // Vertical scrolling and nested scrolling are switched off, so the menu list does not
        // scroll on its own.
        mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView()
                .setLayoutManager(new WrapContentLinearLayoutManager(ResidentDetailActivity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
        mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView().setNestedScrollingEnabled(false);
        mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView().setHasFixedSize(true);
        mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView().setFocusable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, the first one included. Changes made on pages opened from here
        // therefore appear when the user comes back.
        mResidentDetailViewModel.getDetailData(mPid, mSource);
    }


    @Override
    public void onReload() {
        // Sends the same request as onResume and errorRetry.
        mResidentDetailViewModel.getDetailData(mPid, mSource);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout, int pageIndex) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout, int pageIndex, int pageSize) {

    }

    /**
     * 禁用加载更多
     */
    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    /**
     * 禁用刷新
     */
    @Override
    public boolean isDisableRefresh() {
        return true;
    }

    /**
     * 设置UI
     */
    private void setUI(boolean canEdit) {
        //设置资料是否可编辑
        if (canEdit) {
            // When editing is not allowed, the right text is set to an empty string.
            mBinding.BHCToolbar.setBHCRightText(BHCContextCompat.getString(R.string.bhc_cm_edit));
        } else {
            mBinding.BHCToolbar.setBHCRightText("");
        }

        // Header and label row are made visible on each successful load.
        mBinding.rlHeadview.setVisibility(View.VISIBLE);
        mBinding.residentTvLabel.setVisibility(View.VISIBLE);
        //是否展示签约状态
        if (mDetailBean.getSignState() == 1) {
            mBinding.residentDetailIvSign.setVisibility(View.VISIBLE);
        } else {
            mBinding.residentDetailIvSign.setVisibility(View.GONE);
        }
        // The chat button needs all three conditions: a talk block, an isDisplay other than 0 and
        // a chat user id that isIxveRelUserIdLegal accepts. Its caption is the talk title.
        if (mDetailBean.getTalk() != null && mDetailBean.getTalk().getIsDisplay() != 0 && mDetailBean.isIxveRelUserIdLegal()) {
            mBinding.residentDetailBtnSend.setVisibility(View.VISIBLE);
            mBinding.residentDetailBtnSend.setText(mDetailBean.getTalk().getTitle());
        } else {
            mBinding.residentDetailBtnSend.setVisibility(View.GONE);
        }
        // This runs after the sign-state check: the sign icon is shown only for a signed resident
        // whose isCheckSign is not 0.
        if (mDetailBean.getIsCheckSign() == 0 || mDetailBean.getSignState() != 1) {
            mBinding.residentDetailIvSign.setVisibility(View.GONE);
        } else {
            mBinding.residentDetailIvSign.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置患者标签
     *
     * @param labels 标签列表
     */
    private void setUserLabel(List<String> labels) {
        // The container is cleared first because every reload on resume rebuilds the labels; an
        // empty or null list leaves it empty.
        mBinding.residentDetailFl.removeAllViews();
        if (labels == null || labels.size() == 0) {
            return;
        }
        // One LayoutParams object is shared by every chip. Margins and padding are raw pixels,
        // while setTextSize(14) is in sp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 5, 10, 5);

        for (int i = 0; i < labels.size(); i++) {
            // Chips follow the list order, one TextView per label, and duplicates appear twice.
            TextView labelTv = new TextView(this);
            labelTv.setText(labels.get(i));
            labelTv.setBackgroundResource(R.drawable.drawable_label_stroke_bule_bg);
            labelTv.setTextColor(BHCContextCompat.getColor(R.color.app_color));
            labelTv.setTextSize(14);
            labelTv.setPadding(28, 10, 28, 10);
            labelTv.setGravity(Gravity.CENTER);
            labelTv.setLayoutParams(params);
            labelTv.setVisibility(View.VISIBLE);
            mBinding.residentDetailFl.addView(labelTv);
        }
    }

    /**
     * 编辑资料
     */
    @Override
    protected void onToolbarRightTextClick() {
        Bundle bundle = new Bundle();
        // Passes mPid alone. onResume reloads this page when the user returns.
        bundle.putString("pid", mPid);
        RouterUtils.getInstance().
                navigationWithBundle("/resident/ResidentBasicDetailEditActivity", bundle);
    }

    /**
     * 切换签约助手
     */
    public void ivGotoSign() {
        // The loading dialog covers the asynchronous permission check and is dismissed on both
        // outcomes. Only with permission does the change-deputy list open, with from-type 2.
        showLoadingDialog();
        CheckSignPermissionUtils.checkSignPermission(new ISignPermissionCheckCallBack() {
            @Override
            public void onHasSignPermission() {
                dismissLoadingDialog();
                Bundle bundle = new Bundle();
                bundle.putString("pid", mPid);
                bundle.putInt("key_change_deputy_from_type", 2);
                goActivity(bundle, ChangeDeputyListActivity.class);
            }

            @Override
            public void onCheckFail(String error) {
                dismissLoadingDialog();
                postToast(error);
            }
        });

    }

    /**
     * 发起聊天
     */
    public void sendDialogClick() {
        Bundle bundle = new Bundle();
        // Relies on mDetailBean being loaded. setUI makes the send button visible only after a
        // load with a legal chat user id.
        bundle.putString("im_key_chat_name", mDetailBean.getName());
        bundle.putLong("im_key_chat_id", mDetailBean.getIxveRelUserId());
        bundle.putString("im_key_other_id", mDetailBean.getPid());
        bundle.putInt("im_key_chat_role", IMConstants.IM_CHAT_ROLE_RESIDENT);
        bundle.putString("im_key_chat_avatar", mDetailBean.getAvatar());
        RouterUtils.getInstance().navigationWithBundle("/im/ChatActivity", bundle);
    }

    /**
     * 添加标签
     */
    public void tvResidentLabel() {
        // Does nothing unless the detail allows tag editing. The label page's result is not read,
        // because onResume reloads the labels.
        if (mDetailBean.getIsTagEdit() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("pid", mPid);
            bundle.putInt(ResidentConstants.INTENT_KEY_SOURCE, ResidentConstants.SOURCE_RESIDENT_DETAIL);
            goActivityForResult(ResidentDetailLabelActivity.class,
                    KeyConstant.REQUEST_CODE_LABEL, bundle);
        }
    }

    public void errorRetry() {
        // Retry from the error view sends the same detail request.
        mResidentDetailViewModel.getDetailData(mPid, mSource);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case KeyConstant.REQUEST_CODE_RESIDENTDETAIL_GO_SIGN:
                // A successful return from the go-sign request closes this page.
                finish();
                break;
            case KeyConstant.REQUEST_CODE_LABEL:
                // Nothing to do here: onResume runs after this callback and reloads the labels.
                break;
            case KeyConstant.REQUEST_CODE_RESIDENTDETAIL_SIGNINFO:
                // A null extras bundle leaves the page open. getInt returns 0 when
                // is_remove_manager is absent.
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("is_remove_manager") == 1) {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
