/*
 * Loads appeal records one page at a time. getAccountAppealList sends a request for the current
 * pageNum and pageSize, then posts either a success wrapper holding the list or a failure wrapper
 * holding the error. The observing activity unwraps that result.
 */
package com.elvonia.sq.doctor.myMessage.accountAppeal;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

import java.util.List;

/**
 * 账号申诉ViewModel
 */

public class AccountAppealViewModel extends BaseDefaultViewModel<List<AccountAppealBean>> {

    /**
     * Set by the activity before each call. It is never advanced here, so load-more relies on the
     * caller setting the next page.
     */
    public int pageNum = 1;
    public int pageSize = 20;

    public AccountAppealViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取账号申诉列表
     */
    public void getAccountAppealList() {
        new AccountAppealRequest(pageNum, pageSize)
                .schedule(new BHCNetResponseListener<List<AccountAppealBean>>() {
                    @Override
                    public void onSuccess(List<AccountAppealBean> response) {
                        postValue(new BaseSuccessResponse<>(response));
                    }

                    @Override
                    public void onFailed(NetResponseInfo error) {
                        postValue(new BaseFailResponse<List<AccountAppealBean>>(error));
                    }
                });
    }

}
