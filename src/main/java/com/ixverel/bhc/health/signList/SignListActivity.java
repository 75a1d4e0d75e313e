/*
 * Shows the people who must sign a record, lets the user capture each signature in
 * SignPhotoActivity, and then saves the whole list. The intent supplies a HealthInformationVo with
 * the title, the load and save URLs and the ids, plus a source type. initViews starts the load
 * through SignListViewModel, and two observers handle the load and the save results. The save
 * button stays hidden until a load succeeds. A successful save, or confirming the back dialog,
 * posts an RxBus event chosen by the source type, may open the resident detail screen, and
 * finishes the activity.
 */
package com.ixverel.bhc.health.signList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.contants.ResidentConstants;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.signature_photo.view.SignPhotoActivity;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonConfirmDialog;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.constant.IntentKeyConstant;
import com.ixverel.bhc.health.constant.SignatureListConstant;
import com.ixverel.bhc.health.databinding.ModelActivitySignListBinding;
import com.ixverel.bhc.health.event.ExaminationSignatureEvent;
import com.ixverel.bhc.health.event.FollowSaveEvent;
import com.ixverel.bhc.health.event.HealthWebDataEvent;
import com.ixverel.bhc.health.event.SaltListEvent;

import java.util.List;

public class SignListActivity extends BaseBindingListActivity<ModelActivitySignListBinding, SignListAdapter> {

    /**
     * Must arrive as the health_sign_information extra, because initViews, onReload, saving and
     * event posting all read it directly.
     */
    private HealthInformationVo healthInformationVo;

    /**
     * 1：健康档案
     * 2：随访
     * 3：咸食问卷
     * 4：检查
     */
    private int mFromType;

    /**
     * Index of the row whose signature is being captured. The item click sets it and
     * onActivityResult reads it back, so only one capture is tracked at a time.
     */
    private int currentPosition;

    /**
     * Channel 1 carries load results and channel 2 carries save results, as SignListViewModel
     * posts them.
     */
    private SignListViewModel mSignListViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.model_activity_sign_list;
    }

    @Override
    public void initData() {
        // Scoped to this activity through ViewModelProviders, so the same instance survives
        // configuration changes.
        mSignListViewModel = ViewModelProviders.of(this).get(SignListViewModel.class);

        if (getIntent() != null) {
            healthInformationVo = (HealthInformationVo) getIntent().getSerializableExtra("health_sign_information");
            // When the extra is missing, mFromType is 0.
            mFromType = getIntent().getIntExtra(IntentKeyConstant.SIGNATURE_LIST_FROM, 0);
        }
    }


    @Override
    protected boolean interceptToolbarBack() {
        return true;
    }

    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCTitle(healthInformationVo.getTitle());
        // The save button stays hidden until the load observer's onSuccess reveals it, so a list
        // that has not loaded cannot be saved.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mBinding.bhcSignListSaveBtn.setVisibility(View.GONE);

        // SignListRequest leaves the pid out of the body when BHCStringUtils.isNotNull rejects it.
        mSignListViewModel.getSignList(healthInformationVo.getGetInterfaceUrl(),healthInformationVo.getPid(),healthInformationVo.getId());
    }

    /**
     * Pull-to-refresh and load-more are both disabled, because the whole list comes from a single
     * request, and onRefresh and onLoadMore are empty.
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
    public void initListener() {
        mSignListViewModel.observe1(this, new BaseObserver<List<SignListVo>>() {
            @Override
            public void onSuccess(List<SignListVo> signListVos) {
                // updateData with true marks the load as successful, and the save button appears
                // only after this.
                updateData(signListVos, true);
                mBinding.bhcSignListSaveBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                // On failure the list gets null and false and the save button stays hidden.
                // onReload retries later.
                updateData(null, false);
                postToast(netResponseInfo.getMessage());
            }
        });

        mSignListViewModel.observe2(this, new BaseObserver<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse baseBeanResponse) {
                // After a successful save, the source type picks the RxBus event that tells the
                // calling screen to refresh. FROM_EXAMINATION is handled only here and not in the
                // back dialog.
                postToast(baseBeanResponse.getMessage());
                switch (mFromType){
                    case SignatureListConstant.FROM_FOLLOW:
                        RxBus.getInstance().post(new FollowSaveEvent());
                        break;
                    case SignatureListConstant.FROM_CONTROL_SALT:
                        RxBus.getInstance().post(new SaltListEvent(healthInformationVo));
                        break;
                    case SignatureListConstant.FROM_EXAMINATION:
                        RxBus.getInstance().post(new ExaminationSignatureEvent());
                        break;
                    case SignatureListConstant.FROM_HEALTH_FILE:
                        RxBus.getInstance().post(new HealthWebDataEvent());
                        // isNeedSync is an int flag, and only the value 1 opens the resident
                        // detail screen with this pid and the health-record source.
                        if (healthInformationVo.isNeedSync() == 1){
                            Bundle bundle = new Bundle();
                            bundle.putString("pid",healthInformationVo.getPid());
                            bundle.putInt(ResidentConstants.INTENT_KEY_SOURCE,ResidentConstants.SOURCE_HEALTH_RECORD);
                            RouterUtils.getInstance().navigationWithBundle("/resident/ResidentDetailLabelActivity",bundle);
                        }

                        break;
                    default:
                        break;
                }
                // The activity finishes whether or not a route was started, which leaves the
                // detail screen on top if one was opened.
                SignListActivity.this.finish();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                // A failed save keeps the screen and the captured signatures, so the user can
                // press save again.
                postToast(netResponseInfo.getMessage());
            }
        });
        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<SignListVo, SignListViewBinder.BeanViewHolder>() {

            @Override
            public void onBinderItemClick(@NonNull SignListViewBinder.BeanViewHolder viewHolder, @NonNull SignListVo data, int position) {
                currentPosition = position;
                Bundle bundle = new Bundle();
                // from_type is userType parsed to an int. When userType fails
                // BHCStringUtils.isNotNull it is 2, so a null userType gives 2.
                bundle.putInt("from_type", BHCStringUtils.isNotNull(data.userType) ? BHCNumberConvertUtils.String2Int(data.userType) : 2);
                bundle.putString("signature_next_btn", BHCContextCompat.getString(R.string.bhc_cm_finish));
                bundle.putString("signature_hint", data.name);
                // Request code 200 is the one matched in onActivityResult.
                goActivityForResult(SignPhotoActivity.class, 200, bundle);
            }


        });

        mBinding.bhcSignListSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the adapter's live rows, including any signatureUrl and signatureId filled
                // in from earlier captures.
                mSignListViewModel.saveSignList(healthInformationVo.getSaveInterfaceUrl(),healthInformationVo,getAdapter().getDatas());
            }
        });

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int page) { }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int page, int pageSize) { }

    @Override
    public void onReload() {
        // Hide the save button again, so it reappears only after the reloaded list succeeds.
        mBinding.bhcSignListSaveBtn.setVisibility(View.GONE);
        mSignListViewModel.getSignList(healthInformationVo.getGetInterfaceUrl(),healthInformationVo.getPid(),healthInformationVo.getId());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK returns early and leaves the row unchanged, for example
        // a cancelled capture.
        switch (resultCode) {
            case Activity.RESULT_OK:
                break;
            default:
                return;
        }
        switch (requestCode) {
            case 200:
                if (data != null && data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    // Relies on currentPosition still pointing at the row tapped by the last item
                    // click.
                    SignListVo signListVo = getAdapter().getDatas().get(currentPosition);
                    // sign_pic_url becomes signatureUrl and sign_pic_path becomes signatureId, and
                    // SignListSaveRequest later serializes both.
                    signListVo.signatureUrl = bundle.getString("sign_pic_url");
                    signListVo.signatureId = bundle.getString("sign_pic_path");
                    // Only the one changed row is rebound.
                    getAdapter().notifyItemRangeChanged(currentPosition,1);
                }
                break;
        }
    }

//    点击标题栏返回按钮
    @Override
    protected void onToolbarLeftImageClick() {
        super.onToolbarLeftImageClick();
        // super runs first, then the same confirm dialog as the hardware back key is shown.
        handlerBack();
    }

//    点击设备虚拟返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the confirm dialog instead of closing. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            handlerBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    //    返回前弹出确认框
    private void handlerBack(){
        // Only the confirm button gets a listener here. Confirming posts the same per-source
        // events as a successful save, except for FROM_EXAMINATION, and then finishes.
        BHCBaseDialogFragment bhcBaseDialogFragment = BHCCommonConfirmDialog.newConfirmBuilder()
                .setTitle(BHCContextCompat.getString(R.string.bhc_cm_reminder))
                .setCancelBtnText(BHCContextCompat.getString(R.string.bhc_cm_cancel))
                .setConfirmBtnText(BHCContextCompat.getString(R.string.bhc_cm_confirm))
                .setMessage(BHCContextCompat.getString(R.string.bhc_cm_signature_save_back_hint))
                .build();
        bhcBaseDialogFragment.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener() {
            @Override
            public void result(Object o) {
                switch (mFromType){
                    case SignatureListConstant.FROM_FOLLOW:
                        RxBus.getInstance().post(new FollowSaveEvent());
                        break;
                    case SignatureListConstant.FROM_CONTROL_SALT:
                        RxBus.getInstance().post(new SaltListEvent(healthInformationVo));
                        break;
                    case SignatureListConstant.FROM_HEALTH_FILE:
                        RxBus.getInstance().post(new HealthWebDataEvent());
                        if (healthInformationVo.isNeedSync() == 1){
                            Bundle bundle = new Bundle();
                            bundle.putString("pid",healthInformationVo.getPid());
                            bundle.putInt(ResidentConstants.INTENT_KEY_SOURCE,ResidentConstants.SOURCE_HEALTH_RECORD);
                            RouterUtils.getInstance().navigationWithBundle("/resident/ResidentDetailLabelActivity",bundle);
                        }

                        break;
                    default:
                        break;
                }
                // The activity closes without calling save, so signatures captured on this screen
                // are not sent to the server.
                SignListActivity.this.finish();
            }
        });
        bhcBaseDialogFragment.show(getSupportFragmentManager());
    }

}
