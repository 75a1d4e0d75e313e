/*
 * Shows the people who can be the deputy for the person in the "pid" extra and lets the user pick
 * one. In from type 1 the pick changes the deputy. In from type 2 the pick is chosen before going
 * on to family management. initData reads the extras, sets the texts for the mode and asks the
 * view model for the list. initListener wires three view-model results, the commit button, a bus
 * event from the add screen and row taps. The chosen row lives in commitData, which the list load,
 * row taps, bus events and the commit click all write, and which the commit path and the
 * save-relation result read.
 */
package com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityChangeDeputyListBinding;
import com.ixverel.bhc.resident.constant.ResidentConstant;
import com.ixverel.bhc.resident.residentFamilyManage.ResidentFamilyManageActivity;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyBasicBean;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyListBean;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.event.AddResidentDeputyInfoBeanEvent;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.event.ChangeResidentDeputyInfoEvent;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.viewmodel.ChangeDeputyListViewModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

@Route(path = "/resident/ChangeDeputyListActivity")
public class ChangeDeputyListActivity extends BaseBindingListActivity<ResidentActivityChangeDeputyListBinding, ChangeDeputyListAdapter> {
    private ChangeDeputyListViewModel mChangeDeputyListViewModel;
    /**
     * Row the commit button acts on; it stays null until the loaded list holds a flagged deputy or
     * a row is picked.
     */
    private ResidentDeputyInfoBean commitData;
    private String mPid;
    /**
     * Bus subscription handle, kept so onDestroy can dispose it.
     */
    private Disposable mDisposable;
    // 1 本功能页面作为修改副档人使用
    // 2 本功能页面作为选择副档人使用
    private int mFromType;

    //true-从签约服务包跳转过来的
    private boolean isFromServicePackage;

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_change_deputy_list;
    }

    @Override
    public void initData(){
        Bundle bundle = getIntent().getExtras();
        // Missing keys fall back to an empty pid, from type 0 and false; with type 0 neither
        // branch below sets texts, and the commit click stops after its checks without sending
        // anything.
        this.mPid = bundle.getString("pid", "");
        this.mFromType = bundle.getInt("key_change_deputy_from_type", 0);
        this.isFromServicePackage = bundle.getBoolean("key_is_from_service_package", false);

        if(mFromType == 1){
            mBinding.BHCToolbar.setBHCTitle(BHCContextCompat.getString(R.string.change_deputy_title));
            mBinding.changeDeputyListHintTv.setText(BHCContextCompat.getString(R.string.change_deputy_hint));
            mBinding.changeDeputyListCommitTv.setText(BHCContextCompat.getString(R.string.make_sure_change_deputy));
        } else if(mFromType == 2){
            mBinding.BHCToolbar.setBHCTitle(BHCContextCompat.getString(R.string.select_deputy_title));
            mBinding.changeDeputyListHintTv.setText(BHCContextCompat.getString(R.string.change_deputy_hint1));
            mBinding.changeDeputyListCommitTv.setText(BHCContextCompat.getString(R.string.need_sign));
        }


        // The view model is scoped to this activity, so its observers below are tied to this
        // screen's lifecycle.
        mChangeDeputyListViewModel = ViewModelProviders.of(this).get(ChangeDeputyListViewModel.class);

        // Hint and commit button stay hidden behind the loading view until the list arrives; the
        // first success observer shows them again.
        mBinding.changeDeputyListHintTv.setVisibility(View.GONE);
        mBinding.changeDeputyListCommitTv.setVisibility(View.GONE);
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mChangeDeputyListViewModel.getDeputyList(mPid);
    }

    @Override
    public void initViews(){

    }

    @Override
    public void initListener() {
        //获取可设为副档人列表
        mChangeDeputyListViewModel.observe1(this, new BaseObserver<ResidentDeputyListBean>() {
            @Override
            public void onSuccess(ResidentDeputyListBean residentDeputyListBean) {
                // Pid and relation options go to the binder before updateData so the rows bind
                // with them.
                getAdapter().getBinder().setPid(mPid);
                getAdapter().getBinder().setPopulationRelation(residentDeputyListBean.populationRelation);
                mBinding.changeDeputyListHintTv.setVisibility(View.VISIBLE);
                mBinding.changeDeputyListCommitTv.setVisibility(View.VISIBLE);
                // The add-deputy entry appears only after a successful load, so the relation
                // options sent to the add screen come from this response.
                mBinding.BHCToolbar.setBHCRightText(BHCContextCompat.getString(R.string.add_deputy_title));
                updateData(residentDeputyListBean.list, true);
                // Preselects the current deputy as commit target; if several entries are flagged,
                // the last one in the list wins.
                for(ResidentDeputyInfoBean residentDeputyInfoBean: residentDeputyListBean.list){
                    if(residentDeputyInfoBean.isDeputy == ResidentConstant.DeputyStateStatus.IS_DEPUTY){
                        commitData = residentDeputyInfoBean;
                    }
                }
            }

            @Override
            public void onFail(NetResponseInfo errorInfo) {
                // A failed load switches the holder view to its error state; onReload retries.
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(errorInfo);
                mBinding.bhcCmWidgetIdHolderView.showFailView();
            }
        });

        //完成从此人切换信息
        mChangeDeputyListViewModel.observe2(this,new BaseObserver<ResidentDeputyBasicBean>() {
            @Override
            public void onSuccess(ResidentDeputyBasicBean residentDeputyBasicBean) {
                dismissLoadingDialog();
                // The new deputy info is posted on the bus before the page closes so other
                // subscribers can update.
                RxBus.getInstance().post(new ChangeResidentDeputyInfoEvent(residentDeputyBasicBean));
                finish();
            }

            @Override
            public void onFail(NetResponseInfo errorInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(errorInfo.getMessage());
            }
        });

        //保存人口关系后跳转家庭管理页面
        mChangeDeputyListViewModel.observe3(this,new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                Bundle bundle = new Bundle();
                // commitData was set by the commit click before savePopulationRelation ran, so the
                // family page opens for the chosen person.
                bundle.putString("pid", commitData.pid);
                bundle.putString("patientname", commitData.name);
                bundle.putBoolean("key_is_from_service_package", isFromServicePackage);
                goActivity(bundle, ResidentFamilyManageActivity.class);
                finish();
            }

            @Override
            public void onFail(NetResponseInfo errorInfo) {
                dismissLoadingDialog();
                postToast(errorInfo.getMessage());
            }
        });

        //提交选中的副档人
        mBinding.changeDeputyListCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null here means the list had no flagged deputy and no row was tapped or added.
                if(commitData == null){
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.select_deputy_hint));
                    return;
                }
                // Takes the first selected row; if none is selected, the preselected deputy from
                // the load stays the target.
                for(int i = 0; i < getAdapter().getDatas().size(); i++){
                    if(getAdapter().getDatas().get(i).isSelected){
                        commitData = getAdapter().getDatas().get(i);
                        break;
                    }
                }
                // The OTHER relation needs a description; relationType may have been changed in
                // the row's relation popup.
                if(commitData.relationType == ResidentConstant.RelationTypeStateStatus.OTHER && BHCStringUtils.isNull(commitData.relationDesc)){
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_relationship_of_phone_hint1));
                    return;
                }
                // Mode 1 sends the change and continues in the second observer; mode 2 continues
                // in the third observer after saving the relation.
                if(mFromType == 1){
                    showLoadingDialog();
                    mChangeDeputyListViewModel.changeDeputy(mPid, commitData.pid, String.valueOf(commitData.relationType), commitData.relationDesc);
                } else if(mFromType == 2){
                    // Choosing the page's own person needs no relation saved, so the family page
                    // opens at once.
                    if(mPid.equals(commitData.pid)){
                        Bundle bundle = new Bundle();
                        bundle.putString("pid", commitData.pid);
                        bundle.putString("patientname", commitData.name);
                        bundle.putBoolean("key_is_from_service_package", isFromServicePackage);
                        goActivity(bundle, ResidentFamilyManageActivity.class);
                        finish();
                    } else {
                        showLoadingDialog();
                        mChangeDeputyListViewModel.savePopulationRelation(mPid, commitData.pid, String.valueOf(commitData.relationType), commitData.relationDesc);
                    }
                }
            }
        });

        //从添加副档人更新数据
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<AddResidentDeputyInfoBeanEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onReceived(AddResidentDeputyInfoBeanEvent addResidentDeputyInfoBeanEvent) {
                for(int i = 0; i < getAdapter().getDatas().size(); i++){
                    if(getAdapter().getDatas().get(i).pid.equals(addResidentDeputyInfoBeanEvent.mResidentDeputyInfoBean.pid)){
                        getAdapter().getDatas().remove(i);
                    }
                }
                getAdapter().getDatas().add(getAdapter().getDatas().size(), addResidentDeputyInfoBeanEvent.mResidentDeputyInfoBean);
                changeUIStatus(addResidentDeputyInfoBeanEvent.mResidentDeputyInfoBean);
            }
        });

        //切换选中副档人状态
        getAdapter().getBinder().setDeputyItemClickCallback(new ChangeDeputyListViewBinder.DeputyItemClickCallback() {
            @Override
            public void onClickDeputy(ResidentDeputyInfoBean residentDeputyInfoBean) {
                changeUIStatus(residentDeputyInfoBean);
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNo, int pageSize) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageNo) {

    }

    /**
     * Refresh and load more are both off because the whole list comes from one request, which is
     * why onRefresh and onLoadMore are empty.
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
    public void onReload() {
        // Retry from the error view hides hint and commit again until the list load succeeds.
        mBinding.changeDeputyListHintTv.setVisibility(View.GONE);
        mBinding.changeDeputyListCommitTv.setVisibility(View.GONE);
        mChangeDeputyListViewModel.getDeputyList(mPid);
    }

    /**
     * 重写toolbar右边文字点击事件
     */
    @Override
    protected void onToolbarRightTextClick() {
        Bundle bundle = new Bundle();
        bundle.putString("pid", mPid);
        bundle.putInt("key_change_deputy_from_type", mFromType);
        // The relation options travel as JSON under "relation_ship" so the add screen can offer
        // the same choices.
        bundle.putString("relation_ship", JsonUtils.getGson().toJson((getAdapter().getBinder()).getPopulationRelation()));
        goActivity(bundle, AddDeputyActivity.class);
    }

    /**
     * Makes rows whose pid matches the given one selected and the commit target, clears all
     * others, then rebinds every row so check icons and detail areas follow. Example: with A
     * selected, tapping B sets A false and B true, and commitData becomes B.
     */
    private void changeUIStatus(ResidentDeputyInfoBean residentDeputyInfoBean) {
        List<ResidentDeputyInfoBean> residentDeputyInfoBeanList = getAdapter().getDatas();
        for(int j = 0; j < residentDeputyInfoBeanList.size(); j++){
            ResidentDeputyInfoBean residentDeputyListBeanTemp = residentDeputyInfoBeanList.get(j);
            residentDeputyListBeanTemp.isSelected = residentDeputyListBeanTemp.pid.equals(residentDeputyInfoBean.pid) ? true: false;
            if(residentDeputyListBeanTemp.isSelected){
                commitData = residentDeputyListBeanTemp;
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the subscription stops later add events from reaching this activity's adapter.
        RxBus.getInstance().dispose(mDisposable);
    }
}
