/*
 * Saves one waist measurement held in perimeter, using the base class save flow. The factory
 * stores the value as waistline and passes it to the ViewModel constructor as perimeter, so the
 * two names refer to the same number. Each time save() runs, getSaveRequest wraps it with the
 * shared values in a SaveWaistlineRequest.
 */
package com.ixverel.bhc.health.health_data.save.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.ixverel.bhc.health.health_data.save.request.BaseSaveRequest;
import com.ixverel.bhc.health.health_data.save.request.SaveWaistlineRequest;

/**
 * 保存腰围数据 ViewModel
 */
public class SaveWaistlineViewModel extends BaseSaveViewModel {
    private float perimeter;

    public SaveWaistlineViewModel(@NonNull Application application, String pid, int inspectType, long inspectTime, float perimeter) {
        super(application, pid, inspectType, inspectTime);
        this.perimeter = perimeter;
    }

    @Override
    protected BaseSaveRequest getSaveRequest(String pid, int inspectType, long inspectTime) {
        return new SaveWaistlineRequest(pid, inspectType, inspectTime, perimeter);
    }

    public static class SaveWaistlineFactory extends BaseSaveFactory {
        /**
         * Holds the same value the ViewModel stores as perimeter; it is only named differently
         * here.
         */
        private float waistline;

        public SaveWaistlineFactory(Application application, String pid, int inspectType, long inspectTime, float waistline) {
            super(application, pid, inspectType, inspectTime);
            this.waistline = waistline;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not consulted and the cast to T is unchecked, so this factory must
            // only be asked for SaveWaistlineViewModel.
            return (T) new SaveWaistlineViewModel(application, pid, inspectType, inspectTime, waistline);
        }
    }
}
