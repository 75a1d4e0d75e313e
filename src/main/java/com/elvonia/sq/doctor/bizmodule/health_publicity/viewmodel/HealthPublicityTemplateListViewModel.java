/*
 * Loads health publicity templates one page at a time. The caller stores a page size with
 * setPageSize, then asks for page numbers. Each reply, whether a list or a failure, is posted as a
 * wrapped response to the single result slot.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityTemplateListBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.request.HealthPublicityTemplateListRequest;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

import java.util.List;

public class HealthPublicityTemplateListViewModel extends BaseDefaultViewModel<List<HealthPublicityTemplateListBean>> {
    /**
     * Stays 0 until setPageSize runs. It is read at each request, so a change applies only to
     * requests made afterwards.
     */
    private int pageSize;

    public HealthPublicityTemplateListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The page number comes with each call, while the size comes from the field. For example,
     * setPageSize(20) followed by getHealthPublicityTemplateList(3) sends page 3 with size 20. All
     * pages share one slot and the response holds only the list, so the response alone does not
     * say which page it came from.
     */
    public void getHealthPublicityTemplateList(int pageNum) {
        HealthPublicityTemplateListRequest healthPublicityTemplateListRequest = new HealthPublicityTemplateListRequest();
        healthPublicityTemplateListRequest.setPage(pageNum);
        healthPublicityTemplateListRequest.setPageSize(pageSize);
        healthPublicityTemplateListRequest.schedule(new BHCNetResponseListener<List<HealthPublicityTemplateListBean>>() {
            @Override
            public void onSuccess(List<HealthPublicityTemplateListBean> result) {
                postValue(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
