/*
 * Supplies the resident list screen with data through the numbered LiveData slots of
 * BaseMulti4ViewModel, plus a fifth slot of its own. Slot 1 carries the cached list read from
 * ResidentObjectBoxUtils, slot 2 the result of each network page request, and slot 3 a bare signal
 * when a new-resident push arrives. Slot 5 carries the open status of the my-patient feature.
 * Refresh and load-more share one ResidentRequest, and only a keyword-free refresh overwrites the
 * local cache and the stored cursor. The instance registers with MsgObservableBus on construction
 * and unregisters in onCleared.
 */
package com.ixverel.bhc.resident;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti4ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.LiveDataComponent;
import com.ixverel.bhc.base.im.MsgObservableBus;
import com.ixverel.bhc.base.im.SubscribePushMsg;
import com.ixverel.bhc.base.im.ThreadMode;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCRxJavaUtils;
import com.ixverel.bhc.resident.bean.Resident;
import com.ixverel.bhc.resident.myPatient.MyPatientOpenStatus;
import com.ixverel.bhc.resident.myPatient.MyPatientOpenStatusRequest;
import com.ixverel.bhc.resident.rebuild.ResidentRequest;
import com.ixverel.bhc.resident.response.ResidentResponse;
import com.ixverel.bhc.resident.store.ResidentStore;

import io.reactivex.ObservableEmitter;

import java.util.List;

import org.json.JSONObject;

public class ResidentViewModel extends BaseMulti4ViewModel<ResidentResponse, ResidentResponse, Object, Object> {

    private static final String TAG = "ResidentViewModel";

    //我的病人是否开通的liveData
    protected LiveDataComponent<MyPatientOpenStatus> mLiveData5 = new LiveDataComponent<>();

    public ResidentViewModel(@NonNull Application application) {
        super(application);

        //注册
        MsgObservableBus.get().register(this);
    }


    /**
     * Load-more creates this request if needed but never calls resetAllField, so any field it does
     * not set keeps whatever value it last held.
     */
    private ResidentRequest mResidentRequest;

    //region 从数据库加载居民
    public void loadDataFromDB() {

        BHCRxJavaUtils.createObservable(new BHCRxJavaUtils.SimpleRxJavaCallback<List<Resident>>() {

            @Override
            public void subscribe(ObservableEmitter<List<Resident>> emitter) throws Exception {
                List<Resident> lastResidentList = ResidentObjectBoxUtils.getInstance().queryAllResident();
                emitter.onNext(lastResidentList);
                emitter.onComplete();
            }

            @Override
            public void onNext(List<Resident> residentList) {
                // The cached rows are paired with the cursor that ResidentStore saved at the last
                // keyword-free refresh, the same moment the cache was written.
                postValue1(new BaseSuccessResponse<>(new ResidentResponse(0,
                        ResidentStore.getInstance().getNextCursorCode(),
                        residentList)));
            }
        });
    }

    //endregion

    //region 刷新居民列表 注意：只有无关键字刷新时会清空原有数据并保存新的第一页数据
    public void refreshResidentList() {
        refreshResidentListByKeyword(null);
    }

    public void refreshResidentListByKeyword(String keyword) {

        if (mResidentRequest == null) {
            mResidentRequest = new ResidentRequest();
        } else {
            mResidentRequest.resetAllField();
        }

        mResidentRequest.setContent(keyword);

        // TextUtils.isEmpty is true for both null and "", so refreshResidentList and a blank
        // search both replace the cache; a refresh with a real keyword never touches it.
        loadDataFromNet(mResidentRequest, TextUtils.isEmpty(keyword));
    }
    //endregion

    //region 加载更多居民
    public void loadMoreResidentList(String nextCursorCode, Resident resident, int pageNumber) {
        loadMoreResidentListByKeyword(null, nextCursorCode, resident, pageNumber);
    }

    public void loadMoreResidentListByKeyword(String keyword, String nextCursorCode, Resident resident, int pageNumber) {
        if (mResidentRequest == null) {
            mResidentRequest = new ResidentRequest();
        }

        mResidentRequest.setContent(keyword);

        mResidentRequest.setNextCursorCode(nextCursorCode);

        // With no anchor resident, pkid goes out as null and sort as 0.
        String pkid = resident != null ? resident.pkid : null;
        mResidentRequest.setPkid(pkid);

        int sort = resident != null ? resident.sort : 0;
        mResidentRequest.setSort(sort);

        mResidentRequest.setPageNumber(pageNumber);

        loadDataFromNet(mResidentRequest, false);
    }
    //endregion


    private void loadDataFromNet(ResidentRequest residentRequest, boolean isNeedSaveFirstPageResidentList) {

        residentRequest.schedule(new BHCNetResponseListener<ResidentResponse>() {
            @Override
            public void onSuccess(ResidentResponse response) {
                if (response != null) {
                    // A null response skips caching but still reaches slot 2, wrapped as a success
                    // with a null body.
                    if (isNeedSaveFirstPageResidentList) {
                        //存新的返回数据 nextCursorCode
                        ElvoNiaLog.i(TAG, "保存接口返回的nextCursorCode:" + response.nextCursorCode);
                        ResidentStore.getInstance().setNextCursorCode(response.nextCursorCode);

                        // saveFirstPageResidentList clears the box first, so after this call the
                        // cache holds only this page.
                        ResidentObjectBoxUtils.getInstance().saveFirstPageResidentList(response.list);
                    }
                }

                postValue2(new BaseSuccessResponse<>(response));

                // reset runs on both outcomes, after the result is posted.
                residentRequest.reset();
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                postValue2(new BaseFailResponse<>(error));

                residentRequest.reset();
            }
        });
    }

    //region 推送通知刷新页面
    @SubscribePushMsg(module = "module.add.resident", threadMode = ThreadMode.WORK)
    public void onReceivePushMsg_newResident(JSONObject pushMsg) {
        ElvoNiaLog.i(TAG, "收到新的居民推送:" + pushMsg.toString());
        // The push payload is only logged; observers of slot 3 receive an empty string as the
        // signal, not the pushed data.
        postValue3(new BaseSuccessResponse<>(""));
    }
    //endregion


    //region 查询我的病人是否开通
    public void observe5(@NonNull LifecycleOwner owner, @NonNull BaseObserver<MyPatientOpenStatus> observer) {
        mLiveData5.observe(owner, observer);
    }

    public void getMyPatientOpenStatus() {
        // A fresh request is built for each call, and its outcome goes only to mLiveData5, which
        // observe5 exposes.
        MyPatientOpenStatusRequest request = new MyPatientOpenStatusRequest();

        request.schedule(new BHCNetResponseListener<MyPatientOpenStatus>() {
            @Override
            public void onSuccess(MyPatientOpenStatus response) {
                mLiveData5.postValue(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                mLiveData5.postValue(new BaseFailResponse<>(error));
            }
        });
    }
    //endregion


    @Override
    protected void onCleared() {
        super.onCleared();
        //注销
        MsgObservableBus.get().unRegister(this);
    }
}
