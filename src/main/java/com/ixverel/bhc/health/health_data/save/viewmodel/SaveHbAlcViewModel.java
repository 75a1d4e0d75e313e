/*
 * Saves one glycated haemoglobin reading held in hbalc, using the base class save flow. The
 * factory keeps that value with the shared user ID, timing and timestamp, and getSaveRequest wraps
 * them in a SaveHbAlcRequest whenever save() runs.
 */
package com.ixverel.bhc.health.health_data.save.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.ixverel.bhc.health.health_data.save.request.BaseSaveRequest;
import com.ixverel.bhc.health.health_data.save.request.SaveHbAlcRequest;

/**
 * 保存糖化数据ViewModel
 */
public class SaveHbAlcViewModel extends BaseSaveViewModel {
    /**
     * Sent unchanged on every save, because nothing in this class reassigns it after construction.
     */
    private float hbalc;

    public SaveHbAlcViewModel(@NonNull Application application, String pid, int inspectType, long inspectTime, float hbalc) {
        super(application, pid, inspectType, inspectTime);
        this.hbalc = hbalc;
    }

    @Override
    protected BaseSaveRequest getSaveRequest(String pid, int inspectType, long inspectTime) {
        return new SaveHbAlcRequest(pid, inspectType, inspectTime, hbalc);
    }

    public static class SaveHbAlcFactory extends BaseSaveFactory {
        private float hbalc;

        public SaveHbAlcFactory(Application application, String pid, int inspectType, long inspectTime, float hbalc) {
            super(application, pid, inspectType, inspectTime);
            this.hbalc = hbalc;
        }

        /**
         * modelClass is not consulted and the cast is unchecked, so this factory must only be
         * asked for SaveHbAlcViewModel.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new SaveHbAlcViewModel(application, pid, inspectType, inspectTime, hbalc);
        }
    }
}
