/*
 * Shows a list of residents; picking one opens a prescription web page. An alphabet sidebar jumps
 * to the first resident under a letter, and the toolbar's right text opens prescription history.
 * Pull-to-refresh and load-more are switched off, so the refresh, load-more and reload hooks stay
 * empty. initViews shows the loading view, calls getResidentList only when
 * isRequestSignResidentData() is false, and subscribes to resident status events. onDestroy
 * disposes that subscription through RxBus.
 */
package com.elvonia.sq.doctor.bizmodule.prescription_diagnostic;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.prescription.DoctorPrescriptionWebActivity;
import com.elvonia.sq.doctor.databinding.ActivityDoctorPrescriptionDiagnosticBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingMultiTypeListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.widget.BHCWaveSideBarView;
import com.ixverel.bhc.resident.ResidentViewBinder;
import com.ixverel.bhc.resident.bean.ResidentBean;
import com.ixverel.bhc.resident.event.ResidentStatusUpdateEvent;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Function:医生端处方模块-开处方
 */
public class DoctorPrescriptionDiagnosticActivity extends BaseBindingMultiTypeListActivity<ActivityDoctorPrescriptionDiagnosticBinding, PrescriptionDiagnosticResidentAdapter> {

    /**
     * Index of the first resident whose sort letter matched the latest sidebar letter; -1 when
     * that letter matched no resident.
     */
    private int mPosition = -1;

    /**
     * Set in onSubscribe so that onDestroy can dispose the status-event subscription. It stays
     * null if onSubscribe never ran.
     */
    private Disposable disposableUpdate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_prescription_diagnostic;
    }

    @Override
    public boolean isDisableRefresh() {
        return true;
    }

    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int page) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int page, int pageSize) {
    }

    @Override
    public void onReload() {
    }

    @Override
    public void initData() {
        mBinding.setDoctorPrescriptionDiagnosticActivity(this);
        // The click handler for this right-side text is attached in initListener.
        mBinding.BHCToolbar.setBHCRightText(BHCContextCompat.getString(R.string.prescription_history));
    }

    @Override
    public void initViews() {
        mListHolderView.showLoadingView();
        if (!ParamsServiceManager.getInstance().isRequestSignResidentData()) {
            getResidentList();
        }
        registerResidentSignStatusEvent();
    }

    @Override
    public void initListener() {
        mBinding.BHCToolbar.getBHCRightTextView().setOnClickListener(new PrescriptionHistoryClickListener(this));
        mBinding.sidebarDiagnoseMedicine.setOnTouchLetterChangeListener(new BHCWaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Touches can arrive before the adapter exists or with no letter, and those are
                // ignored.
                if (null == getAdapter() || null == letter) {
                    return;
                }
                // Resetting before the scan stops a letter with no match from scrolling to the
                // previous letter's resident.
                mPosition = -1;
                List<?> items = getAdapter().getItems();
                // The linear scan stops at the first match. Every item is cast to ResidentBean, so
                // the list must hold only residents. For example, with sort letters A, A, B,
                // touching B gives mPosition 2.
                for (int i = 0; i < items.size(); i++) {
                    if (((ResidentBean) items.get(i)).getSortLetters().equals(letter)) {
                        mPosition = i;
                        break;
                    }
                }

                if (mPosition != -1) {
                    // With a LinearLayoutManager, an offset of 0 puts the match at the top edge;
                    // any other manager only scrolls it into view.
                    if (mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView().getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(mPosition, 0);
                    } else {
                        mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView().getLayoutManager().scrollToPosition(mPosition);
                    }
                }
            }
        });

        // The cast assumes the binder at index 1 is the resident row binder; the adapter passes
        // ResidentViewBinder second in its to() call.
        BaseViewBinder<ResidentBean, ResidentViewBinder.ResidentViewHoder, ?> viewBinder =
                (BaseViewBinder<ResidentBean, ResidentViewBinder.ResidentViewHoder, ?>) getAdapter().getViewBinders().get(1);
        viewBinder.setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<ResidentBean, ResidentViewBinder.ResidentViewHoder>() {
            @Override
            public void onBinderItemClick(@NonNull ResidentViewBinder.ResidentViewHoder viewHolder, @NonNull ResidentBean data, int position) {
                String url;
                // Residents whose uid is "0" are addressed by fid instead. For example, uid "0"
                // with fid 12 yields the prescription URL followed by /recipe?fid=12.
                if (!data.getUid().equals("0")) {
                    url = ConfigServiceManager.getInstance().getPrescriptionUrl() + "/recipe?uid=" + data.getUid();
                } else {
                    url = ConfigServiceManager.getInstance().getPrescriptionUrl() + "/recipe?fid=" + data.getFid();
                }

                Bundle bundle = new Bundle();
                bundle.putString("web_title", BHCContextCompat.getString(R.string.prescription_material));
                bundle.putString("loading_weburl", url);
                goActivity(bundle, DoctorPrescriptionWebActivity.class);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops status events from reaching a destroyed activity.
        RxBus.getInstance().dispose(disposableUpdate);
    }

    /**
     * 老人签约状态变化通知
     */
    private void registerResidentSignStatusEvent() {
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<ResidentStatusUpdateEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposableUpdate = disposable;
            }

            @Override
            public void onReceived(ResidentStatusUpdateEvent eventMessage) {
            }
        });
    }


    private void getResidentList() {
    }


}
