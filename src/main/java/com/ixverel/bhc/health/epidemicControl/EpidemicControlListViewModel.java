/*
 * Loads list pages for the fragment and hands the results to its observer. getEpidemicList
 * schedules an EpidemicControlListRequest, then posts a success or failure wrapper, which the
 * fragment's BaseObserver routes to onSuccess or onFail. The constructor is private, so instances
 * come only from the nested factory, which the fragment passes to ViewModelProviders.
 */
package com.ixverel.bhc.health.epidemicControl;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.health.bean.EpidemicControlListBean;

public class EpidemicControlListViewModel extends BaseDefaultViewModel<EpidemicControlListBean> {

    private EpidemicControlListViewModel(Application application) {
        super(application);
    }

    void getEpidemicList(int isRelieve, String content, int page) {
        // Each call sends a separate request and cancels no earlier one. Answers to overlapping
        // calls, such as a search during a load-more, are posted in whatever order they arrive.
        new EpidemicControlListRequest(isRelieve, content, page).schedule(new BHCNetResponseListener<EpidemicControlListBean>() {
            @Override
            public void onSuccess(EpidemicControlListBean epidemicControlListBean) {
                postValue(new BaseSuccessResponse<>(epidemicControlListBean));
            }

            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                postValue(new BaseFailResponse<>(responseInfo));
            }
        });
    }


    public static class EpidemicControlViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final Application mApplication;

        EpidemicControlViewModelFactory(Application application) {
            mApplication = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Builds this view model whatever class is asked for. The unchecked cast holds only
            // when the caller requests EpidemicControlListViewModel, as the fragment does.
            return (T) new EpidemicControlListViewModel(mApplication);
        }
    }
}
