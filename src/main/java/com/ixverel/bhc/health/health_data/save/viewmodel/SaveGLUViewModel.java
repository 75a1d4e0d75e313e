/*
 * Saves one blood glucose reading made of a type code and an amount, using the base class save
 * flow. The factory captures both with the shared user ID, timing and timestamp to build the
 * ViewModel. On every save(), getSaveRequest places the same values in a SaveGLURequest.
 */
package com.ixverel.bhc.health.health_data.save.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.ixverel.bhc.health.health_data.save.request.BaseSaveRequest;
import com.ixverel.bhc.health.health_data.save.request.SaveGLURequest;

/**
 * 保存血糖数据 ViewModel
 */
public class SaveGLUViewModel extends BaseSaveViewModel {
    /**
     * A numeric code passed through unchanged; this class neither checks nor interprets its
     * values.
     */
    private int sugarType;
    /**
     * The measured amount as a float, sent exactly as the caller supplied it.
     */
    private float sugarAmount;

    public SaveGLUViewModel(@NonNull Application application, String pid, int inspectType, long inspectTime, int sugarType, float sugarAmount) {
        super(application, pid, inspectType, inspectTime);
        this.sugarType = sugarType;
        this.sugarAmount = sugarAmount;
    }

    @Override
    protected BaseSaveRequest getSaveRequest(String pid, int inspectType, long inspectTime) {
        return new SaveGLURequest(pid, inspectType, inspectTime, sugarType, sugarAmount);
    }

    public static class SaveGLUFactory extends BaseSaveFactory {
        private int sugarType;
        private float sugarAmount;

        public SaveGLUFactory(Application application, String pid, int inspectType, long inspectTime, int sugarType, float sugarAmount) {
            super(application, pid, inspectType, inspectTime);
            this.sugarType = sugarType;
            this.sugarAmount = sugarAmount;
        }

        /**
         * The requested modelClass is ignored and the result is cast to T unchecked, so ask this
         * factory only for SaveGLUViewModel.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new SaveGLUViewModel(application, pid, inspectType, inspectTime, sugarType, sugarAmount);
        }
    }
}
