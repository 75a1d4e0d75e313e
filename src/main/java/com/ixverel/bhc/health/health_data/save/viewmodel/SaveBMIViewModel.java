/*
 * Saves one BMI reading, sending height, weight and the BMI value along with the shared user ID,
 * timing and timestamp. The factory captures the same seven values so a ViewModelProvider can
 * build the ViewModel. When the base save() runs, getSaveRequest packs them into a SaveBMIRequest.
 */
package com.ixverel.bhc.health.health_data.save.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.ixverel.bhc.health.health_data.save.request.BaseSaveRequest;
import com.ixverel.bhc.health.health_data.save.request.SaveBMIRequest;

/**
 * 保存BMI数据 ViewModel
 */
public class SaveBMIViewModel extends BaseSaveViewModel {
    private float height;
    private float weight;
    /**
     * Stored as given; nothing here derives it from height and weight, so the caller must pass a
     * value that matches them.
     */
    private float bmi;

    public SaveBMIViewModel(@NonNull Application application, String pid, int inspectType, long inspectTime, float height, float weight, float bmi) {
        super(application, pid, inspectType, inspectTime);
        this.height = height;
        this.weight = weight;
        this.bmi = bmi;
    }

    @Override
    protected BaseSaveRequest getSaveRequest(String pid, int inspectType, long inspectTime) {
        return new SaveBMIRequest(pid, inspectType, inspectTime, height, weight, bmi);
    }

    public static class SaveBMIFactory extends BaseSaveFactory {
        private float height;
        private float weight;
        private float bmi;

        public SaveBMIFactory(Application application, String pid, int inspectType, long inspectTime, float height, float weight, float bmi) {
            super(application, pid, inspectType, inspectTime);
            this.height = height;
            this.weight = weight;
            this.bmi = bmi;
        }

        /**
         * modelClass is not consulted and the result is cast to T unchecked, so this factory must
         * only be asked for SaveBMIViewModel.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new SaveBMIViewModel(application, pid, inspectType, inspectTime, height, weight, bmi);
        }
    }
}
