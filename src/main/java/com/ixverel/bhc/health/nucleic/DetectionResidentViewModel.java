/*
 * Wraps the four network calls of the resident list screen, each posting its outcome into its own
 * slot of BaseMulti4ViewModel. Slot 1 takes list pages, slot 2 a resident lookup by pid, slot 3 an
 * add returning the new Long id, and slot 4 a removal. Success and failure go to the same slot,
 * wrapped in BaseSuccessResponse or BaseFailResponse. The activity's BaseObserver instances split
 * them into onSuccess and onFail. Each method only schedules its request and keeps no state of its
 * own.
 */
package com.ixverel.bhc.health.nucleic;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti4ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.health.bean.DetectionCollectListBean;
import com.ixverel.bhc.health.bean.DetectionResidentBean;
import com.ixverel.bhc.health.nucleic.request.AddResidentApplyRequest;
import com.ixverel.bhc.health.nucleic.request.RemoveDetectionResidentRequest;
import com.ixverel.bhc.health.nucleic.request.ResidentInfoRequest;
import com.ixverel.bhc.health.nucleic.request.ResidentListRequest;

public class DetectionResidentViewModel extends BaseMulti4ViewModel<DetectionCollectListBean, DetectionResidentBean, Long, BHCBaseResponse> {

    public DetectionResidentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The activity requests page 1 for a fresh load and the base class's page number when loading
     * more.
     */
    void getResidentList(String sampleNumber, int pageNum) {
        new ResidentListRequest(sampleNumber, pageNum)
                .schedule(new BHCNetResponseListener<DetectionCollectListBean>() {
                    @Override
                    public void onSuccess(DetectionCollectListBean data) {
                        setValue1(new BaseSuccessResponse<>(data));
                    }

                    @Override
                    public void onFailed(NetResponseInfo reason) {
                        setValue1(new BaseFailResponse<>(reason));
                    }
                });
    }

    void getResidentInfo(String pid) {
        new ResidentInfoRequest(pid)
                .schedule(new BHCNetResponseListener<DetectionResidentBean>() {
                    @Override
                    public void onSuccess(DetectionResidentBean data) {
                        setValue2(new BaseSuccessResponse<>(data));
                    }

                    @Override
                    public void onFailed(NetResponseInfo reason) {
                        setValue2(new BaseFailResponse<>(reason));
                    }
                });
    }

    /**
     * On success the Long is the id of the new entry, which the activity stores and later passes
     * to removeCheckResident.
     */
    void addCheckResident(DetectionResidentBean detectionResidentBean, String sampleNumber) {
        new AddResidentApplyRequest(detectionResidentBean,sampleNumber)
                .schedule(new BHCNetResponseListener<Long>() {
                    @Override
                    public void onSuccess(Long data) {
                        setValue3(new BaseSuccessResponse<>(data));
                    }

                    @Override
                    public void onFailed(NetResponseInfo reason) {
                        setValue3(new BaseFailResponse<>(reason));
                    }
                });
    }

    /**
     * The id is the applyInfoPkId from a list item or from an earlier add result.
     */
    void removeCheckResident(Long applyInfoPkId) {
        new RemoveDetectionResidentRequest(applyInfoPkId)
                .schedule(new BHCNetResponseListener<BHCBaseResponse>() {
                    @Override
                    public void onSuccess(BHCBaseResponse data) {
                        setValue4(new BaseSuccessResponse<>(data));
                    }

                    @Override
                    public void onFailed(NetResponseInfo reason) {
                        setValue4(new BaseFailResponse<>(reason));
                    }
                });
    }

}
