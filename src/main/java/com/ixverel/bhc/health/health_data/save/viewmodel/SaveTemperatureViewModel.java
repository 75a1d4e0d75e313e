/*
 * Saves one body temperature reading along with an int field named from, using the base class save
 * flow. The factory holds both with the shared user ID, timing and timestamp and builds the
 * ViewModel from them. Each save() then has getSaveRequest put the same values into a
 * SaveTemperatureRequest.
 */
package com.ixverel.bhc.health.health_data.save.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.ixverel.bhc.health.health_data.save.request.BaseSaveRequest;
import com.ixverel.bhc.health.health_data.save.request.SaveTemperatureRequest;

/**
 * 保存体温数据 ViewModel
 */
public class SaveTemperatureViewModel extends BaseSaveViewModel {
    /**
     * Passed through to the request unchanged; this class does not interpret its value.
     */
    private int from;
    private float temperature;

    public SaveTemperatureViewModel(@NonNull Application application, String pid, int inspectType, long inspectTime, int from, float temperature) {
        super(application, pid, inspectType, inspectTime);
        this.from = from;
        this.temperature = temperature;
    }

    @Override
    protected BaseSaveRequest getSaveRequest(String pid, int inspectType, long inspectTime) {
        // from comes before temperature in this call, matching the constructor's argument order.
        return new SaveTemperatureRequest(pid, inspectType, inspectTime, from, temperature);
    }

    public static class SaveTemperatureFactory extends BaseSaveFactory {
        private int from;
        private float temperature;

        public SaveTemperatureFactory(Application application, String pid, int inspectType, long inspectTime, int from, float temperature) {
            super(application, pid, inspectType, inspectTime);
            this.from = from;
            this.temperature = temperature;
        }

        /**
         * modelClass is ignored and the cast is unchecked, so ask this factory only for
         * SaveTemperatureViewModel.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new SaveTemperatureViewModel(application, pid, inspectType, inspectTime, from, temperature);
        }
    }
}
