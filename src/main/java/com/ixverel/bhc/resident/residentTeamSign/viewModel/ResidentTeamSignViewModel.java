/*
 * ViewModel with two result slots. The first slot is typed as the label list and is filled by
 * getLabelList. The second is typed as one page of team-sign rows and is filled by both
 * getTeamSignList overloads. Each method schedules a request and wraps the outcome: success
 * becomes a BaseSuccessResponse with the parsed data, failure a BaseFailResponse with the
 * NetResponseInfo. Observers of a slot therefore see either kind.
 */
package com.ixverel.bhc.resident.residentTeamSign.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.resident.bean.ResidentTeamSignLabelBean;
import com.ixverel.bhc.resident.bean.ResidentTeamSignListBean;
import com.ixverel.bhc.resident.residentTeamSign.request.ResidentTeamSignLabelRequest;
import com.ixverel.bhc.resident.residentTeamSign.request.ResidentTeamSignListRequest;

import java.util.List;

public class ResidentTeamSignViewModel extends BaseMulti2ViewModel<List<ResidentTeamSignLabelBean>, ResidentTeamSignListBean> {
    public ResidentTeamSignViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 请求获取标签列表
     */
    public void getLabelList() {
        // The label request takes no parameters; both its success and its failure go to the first
        // slot through setValue1.
        new ResidentTeamSignLabelRequest().schedule(new BHCNetResponseListener<List<ResidentTeamSignLabelBean>>() {
            @Override
            public void onSuccess(List<ResidentTeamSignLabelBean> residentTeamSignLabelBeans) {
                setValue1(new BaseSuccessResponse<>(residentTeamSignLabelBeans));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                setValue1(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    /**
     * 请求根据标签获取列表
     *
     * @param code     标签code
     * @param type     标签类型
     * @param page     当前页
     * @param pageSize 每页个数
     */
    public void getTeamSignList(String code, String type, int page, int pageSize) {
        // Uses the constructor without keywords, so the request body carries no keywords field;
        // page and pageSize are passed through as given.
        new ResidentTeamSignListRequest(code, type, page, pageSize).schedule(new BHCNetResponseListener<ResidentTeamSignListBean>() {
            @Override
            public void onSuccess(ResidentTeamSignListBean residentTeamSignListBean) {
                setValue2(new BaseSuccessResponse<>(residentTeamSignListBean));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                setValue2(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    /**
     * 请求根据标签获取搜索列表
     */
    public void getTeamSignList(String code, String type, int page, int pageSize, String keywords) {
        // Search variant. Its results share the second slot with the plain list, so the slot alone
        // does not show which call produced a page. An empty keywords string sends the same body
        // as the four-argument overload.
        new ResidentTeamSignListRequest(code, type, page, pageSize, keywords).schedule(new BHCNetResponseListener<ResidentTeamSignListBean>() {
            @Override
            public void onSuccess(ResidentTeamSignListBean residentTeamSignListBean) {
                setValue2(new BaseSuccessResponse<>(residentTeamSignListBean));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                setValue2(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
