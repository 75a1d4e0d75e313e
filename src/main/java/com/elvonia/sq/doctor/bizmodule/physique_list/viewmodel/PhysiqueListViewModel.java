/*
 * Sends a paged POST request for one pid and publishes either the parsed PhysiqueContainer or a
 * failure through the inherited postValue. The pid, URL and page size are fixed when the view
 * model is built, which is why the nested factory carries them into the constructor. Each
 * queryPhysiqueList call adds only the page number, and the result arrives later in the callback,
 * not as a return value.
 */
package com.elvonia.sq.doctor.bizmodule.physique_list.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.elvonia.sq.doctor.bean.PhysiqueContainer;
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

public class PhysiqueListViewModel extends BaseDefaultViewModel<PhysiqueContainer> {
    private String mPid;
    private String mUrl;
    private int mPageSize;

    public PhysiqueListViewModel(@NonNull Application application, String pid, String url, int pageSize) {
        super(application);
        mPid = pid;
        mUrl = url;
        mPageSize = pageSize;
    }

    /**
     * 获取体质识别测评信息
     */
    public void queryPhysiqueList(int pageNum) {
        // Every call builds a new JSON POST to the stored URL, so the pid and page size are the
        // same on each page and only "page" changes.
        BaseRequest request = OkHttpController.getJsonObjectRequest().post().url(mUrl);
        request.addParams("pid", mPid);
        request.addParams("page", String.valueOf(pageNum));
        request.addParams("pageSize", String.valueOf(mPageSize));
        addCall(request.builder().needDecode(true).enqueue(new SimpleWrapsRequestCallback<JSONObject>() {
            @Override
            public void onSuccess(String url, String connectionId, Object[] objects, JSONObject jsonObject) {
                try {
                    // If "status" is missing or not a number, getInt throws JSONException, so the
                    // catch below posts a failure instead of letting the callback crash.
                    int status = jsonObject.getInt("status");
                    // Only status 1 counts as success. Any other value posts a failure with code
                    // "1" and the server's "msg" text.
                    if (status == 1) {//成功
                        // The "data" object is turned back into a string and parsed into
                        // PhysiqueContainer. A missing "data" key also lands in the catch.
                        PhysiqueContainer physiqueContainer = JsonUtils.parseJson2Bean(jsonObject.getJSONObject("data").toString(), PhysiqueContainer.class);
                        postValue(new BaseSuccessResponse<>(physiqueContainer));
                    } else {
                        // getString throws when "msg" is absent, which sends this branch into the
                        // catch as well.
                        postValue(new BaseFailResponse<PhysiqueContainer>(new NetResponseInfo("1", jsonObject.getString("msg"))));
                    }
                } catch (JSONException e) {
                    ElvoNiaLog.logException(e);
                    postValue(new BaseFailResponse<PhysiqueContainer>(NetResponseExceptionHelper.identifyNetException(e)));
                }
            }

            @Override
            public void onError(String url, String connectionId, Object[] objects, RequestException e) {
                // A cancelled request posts nothing, so observers never see a deliberate cancel as
                // an error. Every other error posts code "1" with the exception message.
                if (e.getErrorCode() != ErrorCode.ERROR_OPTION_CANCEL) {
                    postValue(new BaseFailResponse<PhysiqueContainer>(new NetResponseInfo("1", e.getMessage())));
                }
            }

            @Override
            public void onNetworkError(String url, String connectionId, Object[] objects) {
                // A network failure posts only the code "3000", with no message text.
                postValue(new BaseFailResponse<PhysiqueContainer>(new NetResponseInfo("3000")));
            }
        }));
    }

    /**
     * The default NewInstanceFactory can't pass the constructor's extra arguments, so this factory
     * keeps them. create ignores modelClass and always returns a PhysiqueListViewModel with an
     * unchecked cast to T.
     */
    public static class PhysiqueListViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private Application mApplication;
        private String mPid;
        private String mUrl;
        private int mPageSize;

        public PhysiqueListViewModelFactory(Application application, String pid, String url,int pageSize) {
            mApplication = application;
            mPid = pid;
            mUrl = url;
            mPageSize = pageSize;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new PhysiqueListViewModel(mApplication, mPid, mUrl,mPageSize);
        }
    }
}
