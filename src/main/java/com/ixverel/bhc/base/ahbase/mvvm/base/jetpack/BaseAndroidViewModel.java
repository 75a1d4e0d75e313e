/*
 * Base ViewModel that keeps the OkHttp Calls and BHCBaseRequest objects registered through it, and
 * cancels each one when the framework clears the ViewModel. Both lists start null and are created
 * on the first add, so clearing before any add does nothing.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.jetpack;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.ixverel.bhc.base.net.feature.BHCBaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BaseAndroidViewModel extends AndroidViewModel {

    protected List<Call> mCallList;
    protected List<BHCBaseRequest> mBHCBaseRequestList;

    public BaseAndroidViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {

        // Calls are cancelled first, then requests; neither list is emptied afterwards.
        cancelAllCall();
        cancelAllRequest();
    }

    public void addCall(Call call){
        if(mCallList == null){
            mCallList = new ArrayList<>();
        }
        mCallList.add(call);
    }

    public void cancelAllCall(){

        if(mCallList !=null) {
            for (Call call : mCallList) {
                // Null entries are skipped, and calls already cancelled are left alone.
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        }
    }

    protected void addRequest(BHCBaseRequest BHCBaseRequest){

        if(mBHCBaseRequestList == null){
            mBHCBaseRequestList = new ArrayList<>();
        }
        mBHCBaseRequestList.add(BHCBaseRequest);
    }

    public void cancelAllRequest(){

        //取消Request
        if(mBHCBaseRequestList !=null) {
            for (BHCBaseRequest BHCBaseRequest : mBHCBaseRequestList) {
                BHCBaseRequest.cancel();
            }
        }
    }
}
