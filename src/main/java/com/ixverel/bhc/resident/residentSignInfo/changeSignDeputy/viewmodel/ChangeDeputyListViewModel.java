/*
 * Drives the three calls of the deputy change screen, and each reports to its own slot of
 * BaseMulti3ViewModel: the deputy list to setValue1, the deputy change to setValue2 and the
 * relation save to setValue3. Every method builds a request and schedules it, then wraps the reply
 * in BaseSuccessResponse or the error in BaseFailResponse. Before the list is published, the first
 * current deputy in it is marked selected.
 */
package com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti3ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.resident.constant.ResidentConstant;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyBasicBean;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyListBean;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.request.ChangeDeputyRequest;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.request.DeputyListRequest;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.request.SavePopulationRelationRequest;

public class ChangeDeputyListViewModel extends BaseMulti3ViewModel<ResidentDeputyListBean, ResidentDeputyBasicBean,Object> {

    public ChangeDeputyListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 根据被代人的居民ID去获取已有的代理人列表
     * @param pid 被代人的居民ID
     */
    public void getDeputyList(String pid) {
        new DeputyListRequest(pid).schedule(new BHCNetResponseListener<ResidentDeputyListBean>() {
            @Override
            public void onSuccess(ResidentDeputyListBean bean) {

                // 将第一个当前代理人标记为选中
                for (ResidentDeputyInfoBean info : bean.list){
                    // If entries two and three both match IS_DEPUTY, only entry two gets
                    // isSelected. An empty list, or one with no match, selects nothing.
                    if (info.isDeputy == ResidentConstant.DeputyStateStatus.IS_DEPUTY){
                        info.isSelected = true;
                        break;
                    }
                }

                // The list is marked before setValue1 is called, so observers receive it with the
                // selection already set.
                setValue1(new BaseSuccessResponse<>(bean));
            }

            @Override
            public void onFailed(NetResponseInfo errorInfo) {
                setValue1(new BaseFailResponse<>(errorInfo));
            }
        });
    }

    /**
     * 更换被代人代理人接口
     * @param pid 被代人的居民ID
     * @param deputyPid 需要替换的新代理人的居民ID
     * @param relationType 替换的新代理人与被代人的关系类型
     * @param relationDesc 替换的新代理人与被代人的关系描述
     */
    public void changeDeputy(String pid, String deputyPid, String relationType, String relationDesc) {
        // changeDeputy results land in slot 2, typed ResidentDeputyBasicBean, apart from the list
        // in slot 1. A change therefore does not reload the list here.
        new ChangeDeputyRequest(pid,deputyPid,relationType,relationDesc).schedule(new BHCNetResponseListener<ResidentDeputyBasicBean>() {
            @Override
            public void onSuccess(ResidentDeputyBasicBean bean) {
                setValue2(new BaseSuccessResponse<>(bean));
            }

            @Override
            public void onFailed(NetResponseInfo errorInfo) {
                setValue2(new BaseFailResponse<>(errorInfo));
            }
        });
    }

    /**
     * 更换被代人代理人接口
     * @param pid 被代人的居民ID
     * @param deputyPid 需要替换的新代理人的居民ID
     * @param relationType 替换的新代理人与被代人的关系类型
     * @param relationDesc 替换的新代理人与被代人的关系描述
     */
    public void savePopulationRelation(String pid,String deputyPid,String relationType,String relationDesc){
        // savePopulationRelation takes the same four arguments as changeDeputy but reports to slot
        // 3 with an untyped Object result, so observers of slot 2 are not notified.
        new SavePopulationRelationRequest(pid,deputyPid,relationType,relationDesc).schedule(new BHCNetResponseListener<Object>() {
            @Override
            public void onSuccess(Object bean) {
                setValue3(new BaseSuccessResponse<>(bean));
            }

            @Override
            public void onFailed(NetResponseInfo errorInfo) {
                // Errors share slot 3 with successes and are wrapped in BaseFailResponse.
                setValue3(new BaseFailResponse<>(errorInfo));
            }
        });
    }
}
