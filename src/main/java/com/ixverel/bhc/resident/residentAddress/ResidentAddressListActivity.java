/*
 * Shows residents of one area in a paged list and lets the user narrow that area through a
 * cascading picker. Resident pages come from loadMoreResidentList through the view model's first
 * observable into updateData. Picker levels come from getResidentAddressList through the second
 * observable. There, clickType and isChangeAddressTitle, set by each click handler just before its
 * request, decide how selectAreaList is changed. selectAreaList holds the chain of chosen areas,
 * and the id of its last entry becomes areaId for the next resident query. Tapping a resident
 * opens the detail screen.
 */
package com.ixverel.bhc.resident.residentAddress;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.ItemDecorationUtils;
import com.ixverel.bhc.base.ahbean.AreaModel;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.pickerview.PickerView;
import com.ixverel.bhc.base.widget.pickerview.entity.PickerData;
import com.ixverel.bhc.base.widget.pickerview.listener.OnPickerClickListener;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityAddressListBinding;
import com.ixverel.bhc.resident.bean.Resident;
import com.ixverel.bhc.resident.rebuild.ResidentViewBinderNew;
import com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity;
import com.ixverel.bhc.resident.response.ResidentResponse;
import com.zeropercenthappy.decorationlibrary.b;

import java.util.ArrayList;
import java.util.List;

public class ResidentAddressListActivity extends BaseBindingListActivity<ResidentActivityAddressListBinding, ResidentListForAddressAdapter> {

    private ResidentAddressViewModel mResidentAddressViewModel;
    /**
     * Area whose residents are listed: starts from the "doctor_area_id" extra (0 when no extras)
     * and is replaced by the last picked area when a picker choice is applied.
     */
    private int areaId;
    private PickerView pickerView;
    private PickerData pickerData;
    /**
     * Area last clicked in the picker; it is held until its sub-area reply arrives and only then
     * written into selectAreaList.
     */
    private AreaModel currentAreaModel;
    /**
     * Level from the last title click; under clickType 2 the observer keeps only this many leading
     * entries of selectAreaList.
     */
    private int areaLevel;
    private List<AreaModel> selectAreaList;//之前选中的
    private List<AreaModel> requestAreaList;//请求接口获取的数据
    private List<AreaModel> cacheSelectAreaList;//缓存之前选中的
    /**
     * 0 for the search-bar click, 1 for a picker list click, 2 for a picker title click; read by
     * the address observer to choose how selectAreaList changes.
     */
    private int clickType;
    /**
     * Set by both the search-bar and title clicks and cleared by the first clickType 1 reply,
     * which then replaces the last selection instead of appending.
     */
    private boolean isChangeAddressTitle;//是否点击的地址标题

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_address_list;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            areaId = bundle.getInt("doctor_area_id", 0);
        }
        requestAreaList = new ArrayList<>();
        selectAreaList = new ArrayList<>();
        cacheSelectAreaList = new ArrayList<>();
        currentAreaModel = new AreaModel();
        pickerData = new PickerData();
        pickerView = new PickerView(this,pickerData);
        pickerView.setTitle(getString(R.string.resident_address_search));
        pickerView.setOutsideTouchable(true);
        currentAreaModel.setId(areaId);
        mResidentAddressViewModel = ViewModelProviders.of(this).get(ResidentAddressViewModel.class);
        ItemDecorationUtils.addItemDecoration(mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView(),
                new b(BHCAppHolder.getApp(), getResources().getDimensionPixelOffset(R.dimen.bhc_default_theme_divider_height),
                        com.ixverel.bhc.base.R.drawable.common_horizontal_divider_short_73dp));
        // The search bar stays hidden until the first page reply, success or failure, reaches the
        // list observer; the first page is asked for with no cursor resident and page 1.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mBinding.bhcResidentAddressSearch.setVisibility(View.GONE);
        mResidentAddressViewModel.loadMoreResidentList(null,1,areaId);
    }

    @Override
    public void initListener() {

        //列表
        mResidentAddressViewModel.observe1(this,new BaseObserver<ResidentResponse>(){
            @Override
            public void onSuccess(ResidentResponse residentResponse) {
                dismissLoadingDialog();
                mBinding.bhcResidentAddressSearch.setVisibility(View.VISIBLE);
                updateData(residentResponse.list,true);
            }

            @Override
            public void onFail(NetResponseInfo failInfo) {
                dismissLoadingDialog();
                mBinding.bhcResidentAddressSearch.setVisibility(View.VISIBLE);
                updateData(null,false);
                BHCToastUtils.popUpToast(failInfo.getMessage());
            }
        });

        //列表点击
        (getAdapter().getBinder()).setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<Resident, ResidentViewBinderNew.ResidentViewHoder>() {
            @Override
            public void onBinderItemClick(@NonNull ResidentViewBinderNew.ResidentViewHoder holder, @NonNull Resident item, int position) {
                Bundle bundle = new Bundle();
                // Falls back to uid when pid is empty, e.g. pid "" and uid "u1" sends "u1" as pid.
                if (!TextUtils.isEmpty(item.pid)){
                    bundle.putString("pid", item.pid);
                }else {
                    bundle.putString("pid", item.uid);
                }
                bundle.putString("patientFrom", "9");
                bundle.putSerializable("resident_bean", item);
                Intent intent = new Intent(ResidentAddressListActivity.this, ResidentDetailActivity.class);
                intent.putExtras(bundle);
                goActivity(bundle, ResidentDetailActivity.class);
            }
        });
        mBinding.bhcResidentAddressSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickType 0 makes the observer leave selectAreaList alone and only reload the
                // picker items; isChangeAddressTitle makes the next list click replace the last
                // selection.
                clickType = 0;
                isChangeAddressTitle = true;
                showLoadingDialog();
                // With zero or one selection the children of the account's doctorAreaId are loaded
                // (parseInt throws on a non-numeric id); otherwise those of the second-to-last
                // selection, e.g. selections [A,B,C] load B's children.
                if (selectAreaList.size() == 0 || selectAreaList.size() == 1) {
                    mResidentAddressViewModel.getResidentAddressList(Integer.parseInt(AccountServiceManager.getInstance().getAccount().doctorAreaId));
                } else {
                    mResidentAddressViewModel.getResidentAddressList(selectAreaList.get(selectAreaList.size()-2).getId());
                }
                // The picker opens at once, before the reply; the address observer fills it when
                // the data arrives.
                pickerView.show(mBinding.bhcResidentAddressSearch);
            }
        });

        //地址数据
        mResidentAddressViewModel.observe2(this, new BaseObserver<ResidentAddressBean>() {
            @Override
            public void onSuccess(ResidentAddressBean residentAddressBean) {
                dismissLoadingDialog();
                requestAreaList.clear();
                // Only id and name are copied into the picker models; list must be non-null here.
                for (int i = 0; i < residentAddressBean.list.size(); i++) {
                    AreaModel areaModel = new AreaModel();
                    areaModel.setId(residentAddressBean.list.get(i).areaId);
                    areaModel.setName(residentAddressBean.list.get(i).areaName);
                    requestAreaList.add(areaModel);
                }
                // Example with selectAreaList [A,B] and a list click on C: normally it becomes
                // [A,B,C]; after a title or search-bar click it becomes [A,C].
                if (clickType == 1) {
                    if (isChangeAddressTitle) {
                        isChangeAddressTitle = false;
                        if (selectAreaList.size() > 0) {
                            selectAreaList.set(selectAreaList.size()-1,currentAreaModel);
                        }else {
                            selectAreaList.add(currentAreaModel);
                        }
                    }else {
                        selectAreaList.add(currentAreaModel);//保存之前选中的
                    }
                }else if (clickType == 2){
                    cacheSelectAreaList.clear();
                    for (int i = 0; i < selectAreaList.size(); i++) {//截取选中集合相应的数据
                        if (i < areaLevel){
                            cacheSelectAreaList.add(selectAreaList.get(i));
                        }
                    }
                    selectAreaList.clear();
                    selectAreaList.addAll(cacheSelectAreaList);
                }

                // An empty reply skips setCurrItem; only the selection marks are passed before
                // invoke.
                if (requestAreaList.size() > 0){
                    pickerData.setCurrItem(requestAreaList);//请求回来的数据
                }
                pickerData.setSelectItem(selectAreaList); //之前选中的标记
                pickerView.invoke(); //更新地址
            }

            @Override
            public void onFail(NetResponseInfo failInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(failInfo.getMessage());
            }
        });

        pickerView.setOnPickerClickListener(new OnPickerClickListener() {
            @Override
            public void OnPickerListClick(int areaLevel, AreaModel areaModel) {//需要先请求地址再更新view
                clickType = 1;
                currentAreaModel = areaModel;
                showLoadingDialog();
                mResidentAddressViewModel.getResidentAddressList(currentAreaModel.getId());
            }

            @Override
            public void OnPickerItemTitleClick(int areaLevel, AreaModel areaModel) {
                clickType = 2;
                currentAreaModel = areaModel;
                ResidentAddressListActivity.this.areaLevel = areaLevel;
                isChangeAddressTitle = true;
                showLoadingDialog();
                if (areaLevel > 1) {//level为1用自己的区域id去请求
                    mResidentAddressViewModel.getResidentAddressList(currentAreaModel.getId());
                }else {
                    mResidentAddressViewModel.getResidentAddressList(Integer.parseInt(AccountServiceManager.getInstance().getAccount().doctorAreaId));
                }
            }

            @Override
            public void OnPickerClick(PickerData pickerData, List<AreaModel> areaModels) {
                mBinding.bhcResidentAddressSearchTv.setText(pickerData.getSelectText());
                pickerView.dismiss();
                selectAreaList.clear();
                selectAreaList.addAll(areaModels);
                if (selectAreaList.size() > 0){//有选择的再去请求列表
                    areaId = selectAreaList.get(selectAreaList.size()-1).getId();
                    mResidentAddressViewModel.loadMoreResidentList(null,1,areaId);
                }
            }

            @Override
            public void OnPickerConfirmClick(PickerData pickerData, List<AreaModel> areaModels) {
                selectAreaList.clear();
                selectAreaList.addAll(areaModels);
                if (selectAreaList.size() > 0){
                    mBinding.bhcResidentAddressSearchTv.setText(pickerData.getSelectText());
                    pickerView.dismiss();
                    areaId = selectAreaList.get(selectAreaList.size()-1).getId();
                    showLoadingDialog();
                    mResidentAddressViewModel.loadMoreResidentList(null,1,areaId);
                }else {
                    BHCToastUtils.popUpToast(getString(R.string.resident_address_search_hint));
                }
            }
        });

    }

    @Override
    public void onReload() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mBinding.bhcResidentAddressSearch.setVisibility(View.GONE);
        mResidentAddressViewModel.loadMoreResidentList(null,1,areaId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageNo) {
        mResidentAddressViewModel.loadMoreResidentList(null,1,areaId);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNo, int pageSize) {
        List<Resident> residentList = getAdapter().getDatas();
        Resident lastModel = null;
        if (residentList!=null && residentList.size()>1){
            lastModel = residentList.get(residentList.size()-1);
        }
        mResidentAddressViewModel.loadMoreResidentList(lastModel,pageNo,areaId);
    }
}
