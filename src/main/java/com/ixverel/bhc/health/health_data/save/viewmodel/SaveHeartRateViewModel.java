/*
 * Saves a heart-rate reading in one of two ways. The base save() sends the rate and timestamp
 * fixed at construction, while saveHeartRate sends a new timestamp and rate but keeps the stored
 * user ID and timing. Both paths post the same success and failure wrappers, so observers cannot
 * tell which path produced a result. The constructor is private, so instances come only from the
 * nested factory.
 */
package com.ixverel.bhc.health.health_data.save.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.health.health_data.save.request.BaseSaveRequest;
import com.ixverel.bhc.health.health_data.save.request.SaveHeartRateRequest;

/**
 * 保存心率数据 ViewModel
 */
public class SaveHeartRateViewModel extends BaseSaveViewModel {
    private int heartRate;

    /**
     * Private; the nested factory can still call it because a nested class may use its enclosing
     * class's private members.
     */
    private SaveHeartRateViewModel(@NonNull Application application, String pid, int inspectType, long inspectTime, int heartRate) {
        super(application, pid, inspectType, inspectTime);
        this.heartRate = heartRate;
    }

    @Override
    protected BaseSaveRequest getSaveRequest(String pid, int inspectType, long inspectTime) {
        return new SaveHeartRateRequest(pid, inspectType, inspectTime, heartRate);
    }

    /**
     * 保存心率数据
     * @param inspectTime 检测时间戳
     * @param heartRate   心率值
     */
    public void saveHeartRate(long inspectTime, int heartRate) {
        // Builds the request directly rather than through getSaveRequest, which would read the
        // stored heartRate field instead of the argument.
        new SaveHeartRateRequest(pid, inspectType, inspectTime, heartRate)
                .schedule(new BHCNetResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        postValue(new BaseSuccessResponse<>(model));
                    }

                    @Override
                    public void onFailed(NetResponseInfo info) {
                        postValue(new BaseFailResponse<>(info));
                    }
                });
    }

    public static class SaveHeartRateFactory extends BaseSaveFactory {
        private int heartRate;

        public SaveHeartRateFactory(Application application, String pid, int inspectType, long inspectTime, int heartRate) {
            super(application, pid, inspectType, inspectTime);
            this.heartRate = heartRate;
        }

        /**
         * modelClass is ignored and the cast to T is unchecked, so only request
         * SaveHeartRateViewModel from this factory.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new SaveHeartRateViewModel(application, pid, inspectType, inspectTime, heartRate);
        }
    }
}
