/*
 * Shows the paged list of residents attached to one sample number, and lets the user add a
 * resident by scanning a QR code or typing details, or remove one after confirming. Each action is
 * a call on DetectionResidentViewModel, and initListener handles its four observed results: list
 * page, scanned resident lookup, add and remove. The operate field records which action produced
 * the latest result, so resetResidentNumber can adjust the cached totalCount locally instead of
 * reloading the list. Scan results come back through the shared "cm_scan" bus and are filtered by
 * this screen's scan type. The sample number comes from the launching bundle.
 */
package com.ixverel.bhc.health.nucleic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.scan.ScanResult;
import com.ixverel.bhc.base.utils.BHCRecyclerViewUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonConfirmDialog;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.DetectionCollectListBean;
import com.ixverel.bhc.health.bean.DetectionResidentBean;
import com.ixverel.bhc.health.bean.ScanResidentBean;
import com.ixverel.bhc.health.databinding.ActivityDetectionResidentListBinding;

@Route(path = "/health/DetectionResidentListActivity")
public class DetectionResidentListActivity extends BaseBindingListActivity<ActivityDetectionResidentListBinding, DetectionResidentAdapter> {

    /**
     * Request code passed to the scanner and compared against each ScanResult on the shared bus.
     * Scans started by NucleicAcidTestActivity, which uses 10001, are therefore ignored here.
     */
    private static final int SCAN_TYPE = 10002;

    private DetectionResidentViewModel detectionResidentViewModel;
    private CheckOrInputResidentInfoDialog checkOrInputResidentInfoDialog;

    /**
     * Read from the "nucleic_sample_id" extra and sent with every list request and every add
     * request.
     */
    private String sampleNumber;
    /**
     * Empty for a first-page load and "LoadMore" for paging. After a successful add or remove it
     * is "AddResident" or "removeResident". The list success handler and resetResidentNumber both
     * branch on this value.
     */
    private String operate;
    /**
     * Adapter position of the row whose removal is pending. It is set before the confirm dialog
     * opens and read when the remove succeeds.
     */
    private int removePosition;
    /**
     * Count shown in the header. It is taken from the server on a first-page load, then moved by
     * one on each local add or remove.
     */
    private int totalCount;

    /**
     * Resident being added. It is held until the add call returns its id, then inserted at the top
     * of the list.
     */
    private DetectionResidentBean cacheDetectionResidentBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detection_resident_list;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras at all the screen finishes. If there are extras but the key is absent,
        // sampleNumber falls back to an empty string.
        if (bundle != null) {
            sampleNumber = bundle.getString("nucleic_sample_id", "");
        } else {
            finish();
        }

        cacheDetectionResidentBean = new DetectionResidentBean();
        detectionResidentViewModel = ViewModelProviders.of(this).get(DetectionResidentViewModel.class);
        checkOrInputResidentInfoDialog = new CheckOrInputResidentInfoDialog.Builder().build();

        mBinding.setDetectionResidentListActivity(this);
        mBinding.setSampleNumber(sampleNumber);

        // The header, resident area, sample card and buttons stay hidden until a list page arrives
        // successfully. Until then the holder view shows its loading state.
        mBinding.clDetectionHeader.setVisibility(View.GONE);
        mBinding.clDetectionResident.setVisibility(View.GONE);
        mBinding.cvSampleContent.setVisibility(View.GONE);
        mBinding.llDetectionBtn.setVisibility(View.GONE);

        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        loadFirstPageData();
    }

    @Override
    public void initViews() {

    }

    private void loadData(int pageNum) {
        detectionResidentViewModel.getResidentList(sampleNumber, pageNum);
    }

    private void loadFirstPageData() {
        // A blank operate marks the next list result as a fresh first page, so its totalCount
        // replaces the cached count.
        operate = "";
        loadData(1);
    }

    @Override
    public void onReload() {
        // Paging state is reset before page 1 is requested again.
        resetPageNum();
        loadFirstPageData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageNum) {
        loadFirstPageData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {
        // Marking the result as a later page keeps the cached totalCount unchanged when that page
        // arrives.
        operate = "LoadMore";
        loadData(pageNum);
    }

    @Override
    public void initListener() {
        checkOrInputResidentInfoDialog.setCheckOrInputResidentListener(new CheckOrInputResidentInfoDialog.CheckOrInputResidentListener() {
            @Override
            public void onInputFinish(DetectionResidentBean detectionResidentBean) {
                // Only card type 1 is accepted. Any other type shows a toast asking for a rescan,
                // and nothing is sent.
                if (detectionResidentBean.residentCardType != 1){
                    BHCToastUtils.popUpToast("证件类型不匹配，请重新扫描!");
                    return;
                }
                showLoadingDialog();
                detectionResidentViewModel.addCheckResident(detectionResidentBean, sampleNumber);
                // The bean is cached so the add success handler can stamp the returned id on it
                // and insert it.
                cacheDetectionResidentBean = detectionResidentBean;
            }

            @Override
            public void onCancelToScan() {
                scanResidentQr();
            }
        });

        // Tapping remove on a row stores that row's position and opens a confirmation dialog.
        getAdapter().getBinder().setItemClickCallback(new DetectionResidentListViewBinder.ItemClickCallback() {
            @Override
            public void onRemoveResident(int position, DetectionResidentBean detectionResidentBean) {
                removePosition = position;
                removeResidentDialog(detectionResidentBean);
            }
        });

        LiveDataBus.get().with("cm_scan", ScanResult.class).observe(this, new Observer<ScanResult>() {
            @Override
            public void onChanged(ScanResult scanResult) {
                if (scanResult.getScanType() != SCAN_TYPE) return;
                String result = scanResult.getCodeText();
                try {
                    // The scanned text is parsed as JSON. Only type "resident_info" starts a
                    // lookup by data.pid, and other types are ignored. Any exception, such as text
                    // that is not JSON, shows the raw scanned text as a toast.
                    ScanResidentBean scanResidentBean = JsonUtils.getGson().fromJson(result, ScanResidentBean.class);
                    if (scanResidentBean.type.equals("resident_info")){
                        showLoadingDialog();
                        detectionResidentViewModel.getResidentInfo(scanResidentBean.data.pid);
                    }
                } catch (Exception e) {
                    BHCToastUtils.popUpToast(result);
                }
            }
        });

        detectionResidentViewModel.observe1(this, new BaseObserver<DetectionCollectListBean>() {
            @Override
            public void onSuccess(DetectionCollectListBean response) {
                // Only a first-page result refreshes the count; a LoadMore page leaves totalCount
                // as it was.
                if (BHCStringUtils.isBlank(operate)){
                    totalCount = response.totalCount;
                    resetResidentNumber();
                }

                mBinding.clDetectionHeader.setVisibility(View.VISIBLE);
                mBinding.clDetectionResident.setVisibility(View.VISIBLE);
                mBinding.cvSampleContent.setVisibility(View.VISIBLE);
                mBinding.llDetectionBtn.setVisibility(View.VISIBLE);

                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                updateData(response.results, true);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                mBinding.bhcCmWidgetIdHolderView.showFailView(netResponseInfo);
            }
        });

        detectionResidentViewModel.observe2(this, new BaseObserver<DetectionResidentBean>() {
            @Override
            public void onSuccess(DetectionResidentBean response) {
                dismissLoadingDialog();
                // Copies the lookup fields into the resident* fields that the dialog and list rows
                // read. licenseType arrives as a string and is parsed so onInputFinish can compare
                // it with 1.
                response.residentName = response.name;
                response.residentCardNumber = response.licenseNumber;
                response.residentCardType = Integer.parseInt(response.licenseType);
                response.residentMobile = response.mobile;
                showScanResidentInfo(response);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });

        detectionResidentViewModel.observe3(this, new BaseObserver<Long>() {
            @Override
            public void onSuccess(Long response) {
                dismissLoadingDialog();
                checkOrInputResidentInfoDialog.dismissAllowingStateLoss();
                // The returned id is stored on the cached bean so the row can later be removed by
                // it. The bean goes in at position 0, and the list scrolls there. Setting
                // "AddResident" then raises the count by one.
                cacheDetectionResidentBean.applyInfoPkId = response;
                BHCRecyclerViewUtils.insertRefresh(getAdapter(), getAdapter().getDatas(), cacheDetectionResidentBean, 0);
                mBinding.bhcCmWidgetIdHolderView.getSmartRecyclerView().getRecyclerView().scrollToPosition(0);
                operate = "AddResident";
                resetResidentNumber();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });

        detectionResidentViewModel.observe4(this, new BaseObserver<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse response) {
                dismissLoadingDialog();
                // Removes the row remembered in removePosition, then lowers the count by one.
                BHCRecyclerViewUtils.removeRefresh(getAdapter(), getAdapter().getDatas(), removePosition);
                operate = "removeResident";
                resetResidentNumber();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void resetResidentNumber() {
        // Example: after a first page with totalCount 3, an add gives 4 and shows "共 4 人".
        // Removing the last resident from a count of 1 gives 0, which hides the count and shows
        // the empty view. A blank or "LoadMore" operate only redisplays the count.
        if (operate.equals("AddResident")) {
            totalCount++;
        } else if (operate.equals("removeResident")) {
            totalCount--;
        }

        if (totalCount > 0) {
            mBinding.setIsShowPopulationNumber(true);
            mBinding.tvDetectionResidentNumber.setText("共 " + totalCount + " 人");
            mBinding.bhcCmWidgetIdHolderView.showRealContentView();
        } else {
            mBinding.setIsShowPopulationNumber(false);
            mBinding.bhcCmWidgetIdHolderView.showEmptyView();
        }
    }

    /**
     * On confirm it shows loading, sends a remove request with the resident's applyInfoPkId and
     * closes the dialog. The outcome arrives in the observe4 handler.
     */
    private void removeResidentDialog(DetectionResidentBean detectionResidentBean) {
        BHCCommonConfirmDialog removeConfirmDialog = BHCCommonConfirmDialog.newConfirmBuilder()
                .setCanceledOnTouchOutside(true)
                .setTitle("提示")
                .setCancelBtnText("取消")
                .setConfirmBtnText("确认")
                .setMessage("确认移除居民:" + detectionResidentBean.residentName + "吗？")
                .build();
        removeConfirmDialog.setDialogConfirmListener(new BHCBaseDialogFragment.DialogConfirmListener<String>() {
            @Override
            public void result(String data) {
                showLoadingDialog();
                detectionResidentViewModel.removeCheckResident(detectionResidentBean.applyInfoPkId);
                removeConfirmDialog.dismiss();
            }
        }).show(getSupportFragmentManager());
    }

    public void finishInput() {
        finish();
    }

    /**
     * Opens the scanner with SCAN_TYPE; the result returns through the "cm_scan" observer. The
     * dialog's cancel-to-scan action also calls this.
     */
    public void scanResidentQr() {
        Bundle bundle = new Bundle();
        bundle.putInt("scan_request_code", SCAN_TYPE);
        RouterUtils.getInstance().navigationWithBundle("/base/BHCScanActivity", bundle);
    }

    public void manualInput() {
        // Reuses the single dialog in input mode. It is shown only if not already visible, so a
        // repeat call just switches the mode.
        checkOrInputResidentInfoDialog.setInputInfo(true);
        if (!checkOrInputResidentInfoDialog.isShow()) {
            checkOrInputResidentInfoDialog.show(getSupportFragmentManager());
        }
    }

    private void showScanResidentInfo(DetectionResidentBean detectionResidentBean) {
        // Puts the dialog in check mode, prefilled with the looked-up resident, reusing it if it
        // is already showing.
        checkOrInputResidentInfoDialog.setInputInfo(false);
        checkOrInputResidentInfoDialog.setDetectionResidentBean(detectionResidentBean);
        if (!checkOrInputResidentInfoDialog.isShow()) {
            checkOrInputResidentInfoDialog.show(getSupportFragmentManager());
        }
    }

}
