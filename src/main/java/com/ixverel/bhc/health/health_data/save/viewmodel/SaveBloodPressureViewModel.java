/*
 * Saves one blood pressure reading made of two levels, sbpLevel and dbpLevel, through the base
 * class save flow. The factory holds both levels with the shared user ID, timing and timestamp and
 * builds the ViewModel from them. Each time save() runs, getSaveRequest wraps the same values in a
 * SaveBloodPressureRequest.
 */
package com.ixverel.bhc.health.health_data.save.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.ixverel.bhc.health.health_data.save.request.BaseSaveRequest;
import com.ixverel.bhc.health.health_data.save.request.SaveBloodPressureRequest;

/**
 * 保存血压数据 ViewModel
 */
public class SaveBloodPressureViewModel extends BaseSaveViewModel {
    private float sbpLevel;
    private float dbpLevel;

    public SaveBloodPressureViewModel(@NonNull Application application, String pid, int inspectType, long inspectTime, float sbpLevel, float dbpLevel) {
        super(application, pid, inspectType, inspectTime);
        this.sbpLevel = sbpLevel;
        this.dbpLevel = dbpLevel;
    }

    @Override
    protected BaseSaveRequest getSaveRequest(String pid, int inspectType, long inspectTime) {
        return new SaveBloodPressureRequest(pid, inspectType, inspectTime, sbpLevel, dbpLevel);
    }

    public static class SaveBloodPressureFactory extends BaseSaveFactory {
        private float sbpLevel;
        private float dbpLevel;

        public SaveBloodPressureFactory(Application application, String pid, int inspectType, long inspectTime, float sbpLevel, float dbpLevel) {
            super(application, pid, inspectType, inspectTime);
            this.sbpLevel = sbpLevel;
            this.dbpLevel = dbpLevel;
        }

        /**
         * modelClass is ignored and the cast to T is unchecked, so only request
         * SaveBloodPressureViewModel from this factory.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new SaveBloodPressureViewModel(application, pid, inspectType, inspectTime, sbpLevel, dbpLevel);
        }
    }
}
