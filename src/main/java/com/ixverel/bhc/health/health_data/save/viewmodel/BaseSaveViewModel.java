/*
 * Provides the shared save flow for one health measurement: a subclass supplies the request for
 * its data type, and save() schedules that request and turns the network callback into a success
 * or failure response handed to postValue. The user ID, timing and timestamp are fixed at
 * construction and passed to getSaveRequest on every save, so repeated calls send the same values.
 * The nested factory holds the same three values plus the Application, and each measurement type
 * extends it to build its own ViewModel.
 */
package com.ixverel.bhc.health.health_data.save.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.health.health_data.save.request.BaseSaveRequest;

/**
 * 保存检测数据基类
 *
 */
public abstract class BaseSaveViewModel extends BaseDefaultViewModel<Object> {
    /**
     * Shared values fixed at construction; save() passes them to getSaveRequest on every call, and
     * subclasses may also read them directly.
     */
    protected String pid;
    protected int inspectType;
    protected long inspectTime;

    /**
     * Package-private, so only subclasses in this package can extend and construct it.
     */
    BaseSaveViewModel(@NonNull Application application, String pid, int inspectType, long inspectTime) {
        super(application);
        this.pid = pid;
        this.inspectType = inspectType;
        this.inspectTime = inspectTime;
    }

    /**
     * Builds a fresh request on each call, so two calls send two requests. On success the returned
     * model is wrapped in a success response, and on failure the NetResponseInfo is wrapped in a
     * fail response; either one goes to postValue for observers.
     */
    public void save() {
        getSaveRequest(pid, inspectType, inspectTime)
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

    /**
     * 获取对应类型数据保存的参数构造类
     *
     * @param pid         用户ID
     * @param inspectType 时机
     * @param inspectTime 检测时间戳
     *
     * @return 保存检测数据请求类
     */
    protected abstract BaseSaveRequest getSaveRequest(String pid, int inspectType, long inspectTime);

    /**
     * 保存检测数据ViewModel工厂
     */
    public static class BaseSaveFactory extends ViewModelProvider.NewInstanceFactory {
        protected Application application;
        protected String pid;
        protected int inspectType;
        protected long inspectTime;

        /**
         * Package-private; the measurement factories call it to store the shared arguments they
         * later pass to their ViewModel constructors.
         */
        BaseSaveFactory(Application application, String pid, int inspectType, long inspectTime) {
            this.application = application;
            this.pid = pid;
            this.inspectType = inspectType;
            this.inspectTime = inspectTime;
        }

        /**
         * Falls back to NewInstanceFactory, which builds modelClass through a no-argument
         * constructor; each measurement factory in this package overrides it to call its full
         * constructor instead.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return super.create(modelClass);
        }
    }

}
