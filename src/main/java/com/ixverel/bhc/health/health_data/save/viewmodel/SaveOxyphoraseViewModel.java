/*
 * Saves one blood oxygen reading held in oxyphorase, using the base class save flow. The factory
 * captures that value with the shared user ID, timing and timestamp, and getSaveRequest places
 * them in a SaveOxyphoraseRequest each time save() runs.
 */
package com.ixverel.bhc.health.health_data.save.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.ixverel.bhc.health.health_data.save.request.BaseSaveRequest;
import com.ixverel.bhc.health.health_data.save.request.SaveOxyphoraseRequest;

/**
 * 保存血氧数据ViewModel
 */
public class SaveOxyphoraseViewModel extends BaseSaveViewModel {
    /**
     * A float sent as given; no range is enforced here.
     */
    private float oxyphorase;

    public SaveOxyphoraseViewModel(@NonNull Application application, String pid, int inspectType, long inspectTime, float oxyphorase) {
        super(application, pid, inspectType, inspectTime);
        this.oxyphorase = oxyphorase;
    }

    @Override
    protected BaseSaveRequest getSaveRequest(String pid, int inspectType, long inspectTime) {
        return new SaveOxyphoraseRequest(pid, inspectType, inspectTime, oxyphorase);
    }

    public static class SaveOxyphoraseFactory extends BaseSaveFactory {
        private float oxyphorase;

        public SaveOxyphoraseFactory(Application application, String pid, int inspectType, long inspectTime, float oxyphorase) {
            super(application, pid, inspectType, inspectTime);
            this.oxyphorase = oxyphorase;
        }

        /**
         * modelClass is not consulted and the result is cast to T unchecked, so this factory must
         * only be used for SaveOxyphoraseViewModel.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new SaveOxyphoraseViewModel(application, pid, inspectType, inspectTime, oxyphorase);
        }
    }
}
