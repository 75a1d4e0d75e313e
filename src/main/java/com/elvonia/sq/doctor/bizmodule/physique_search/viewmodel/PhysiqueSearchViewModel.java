/*
 * Loads one page of residents matching a name for a fixed questionnaire type, and publishes the
 * result through postValue. The constructor fixes the endpoint, the type and the page size.
 * searchPhysiques cancels earlier calls, posts the form parameters, and its callback turns the
 * JSON reply into a success that wraps a PhysiqueResponse, or into a failure that carries a code
 * and a message. The nested factory keeps the same four constructor values so a ViewModelProvider
 * can build the model with arguments.
 */
package com.elvonia.sq.doctor.bizmodule.physique_search.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.elvonia.sq.doctor.response.PhysiqueResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.SimpleWrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.net.NetResponseExceptionHelper;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PhysiqueSearchViewModel extends BaseDefaultViewModel<PhysiqueResponse> {

    private static final String TAG = "PhysiqueSearchViewModel";
    private String mUrl;
    private int mPhysiqueType; //问卷类型
    private int mPageSize; //每次加载的用户数量

    public PhysiqueSearchViewModel(@NonNull Application application, String url, int physiqueType, int pageSize) {
        super(application);
        mUrl = url;
        mPhysiqueType = physiqueType;
        mPageSize = pageSize;
    }

    /**
     * 搜索用户姓名
     */
    public void searchPhysiques(int pageIndex, String searchName) {
        // Cancelling first leaves only the newest search in flight, so a slow earlier reply cannot
        // overwrite the results for a later name.
        cancelAllCall();

        ElvoNiaLog.i(TAG, "搜索体质用户姓名:" + searchName);

        BaseRequest request = OkHttpController.getJsonObjectRequest().post().url(mUrl);
        // All four values are sent as strings, and pageIndex goes out exactly as the caller gives
        // it. For example, searchPhysiques(2, "x") with a page size of 20 sends page=2 and
        // pageSize=20.
        request.addParams("type", String.valueOf(mPhysiqueType));
        request.addParams("name", searchName);
        request.addParams("page", String.valueOf(pageIndex));
        request.addParams("pageSize", String.valueOf(mPageSize));

        // The call returned by enqueue goes to addCall, so the next search's cancelAllCall can
        // cancel it.
        addCall(request.builder().needDecode(true).enqueue(new SimpleWrapsRequestCallback<JSONObject>() {
            @Override
            public void onSuccess(String mothed, String requestUrl, Object args[], JSONObject data) {
                try {
                    // Only status 1 counts as success, and its data object is parsed into a
                    // PhysiqueResponse. Any other status becomes a failure with code "1" and the
                    // server's msg text.
                    if (data.getInt("status") == 1) {
                        PhysiqueResponse response = JsonUtils.parseJson2Bean(data.getJSONObject("data")
                                .toString(), PhysiqueResponse.class);
                        postValue(new BaseSuccessResponse<>(response));
                    } else {
                        postValue(new BaseFailResponse<>(new NetResponseInfo("1", data.getString("msg"))));
                    }
                } catch (JSONException e) {
                    // A missing status, data or msg key lands here, and a failure is still posted
                    // so observers get an outcome.
                    ElvoNiaLog.logException(e);
                    postValue(new BaseFailResponse<>(NetResponseExceptionHelper.identifyNetException(e)));
                }
            }

            @Override
            public void onError(String mothed, String requestUrl, Object args[], RequestException exception) {
                // A cancellation is expected whenever a new search starts, so it posts nothing.
                // Any other error posts code "1" with the error message.
                if (exception.getErrorCode() != ErrorCode.ERROR_OPTION_CANCEL) {
                    postValue(new BaseFailResponse<>(new NetResponseInfo("1", exception.getErrorMsg())));
                }
            }

            @Override
            public void onNetworkError(String mothed, String requestUrl, Object args[]) {
                // A network failure posts the fixed code "3000" and no message.
                postValue(new BaseFailResponse<>(new NetResponseInfo("3000")));
            }

        }));
    }

    /**
     * Needed because NewInstanceFactory only calls no-argument constructors. create ignores
     * modelClass and always returns this type, so the unchecked cast holds only when the caller
     * asks for PhysiqueSearchViewModel.
     */
    public static class PhysiqueSearchViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final Application mApplication;
        private final int mPhysiqueType;
        private final String mUrl;
        private final int mPageSize;

        public PhysiqueSearchViewModelFactory(Application application, String url, int physiqueType, int pageSize) {
            mApplication = application;
            mUrl = url;
            mPhysiqueType = physiqueType;
            mPageSize = pageSize;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new PhysiqueSearchViewModel(mApplication, mUrl, mPhysiqueType, mPageSize);
        }
    }
}
