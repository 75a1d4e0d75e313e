/*
 * Saves one breathing reading, a single whole number, through the base class save flow. The
 * factory keeps that value with the shared user ID, timing and timestamp, and getSaveRequest turns
 * them into a SaveBreatheRequest each time save() runs.
 */
package com.ixverel.bhc.health.health_data.save.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.ixverel.bhc.health.health_data.save.request.BaseSaveRequest;
import com.ixverel.bhc.health.health_data.save.request.SaveBreatheRequest;

/**
 * 保存呼吸数据ViewModel
 */
public class SaveBreatheViewModel extends BaseSaveViewModel {
    /**
     * An int, unlike the float readings of most sibling types; it is sent as given with no range
     * check.
     */
    private int breathe;

    public SaveBreatheViewModel(@NonNull Application application, String pid, int inspectType, long inspectTime, int breathe) {
        super(application, pid, inspectType, inspectTime);
        this.breathe = breathe;
    }

    @Override
    protected BaseSaveRequest getSaveRequest(String pid, int inspectType, long inspectTime) {
        return new SaveBreatheRequest(pid, inspectType, inspectTime, breathe);
    }

    public static class SaveBreatheFactory extends BaseSaveFactory {
        private int breathe;

        public SaveBreatheFactory(Application application, String pid, int inspectType, long inspectTime, int breathe) {
            super(application, pid, inspectType, inspectTime);
            this.breathe = breathe;
        }

        /**
         * modelClass is not consulted and the cast to T is unchecked, so this factory must only be
         * used to obtain SaveBreatheViewModel.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new SaveBreatheViewModel(application, pid, inspectType, inspectTime, breathe);
        }
    }
}
