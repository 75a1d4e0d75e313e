/*
 * Loads the peer tab list and publishes the outcome as this view model's value: a success response
 * wrapping the list or a fail response wrapping the error, which the activity's observer turns
 * into content or a fail view.
 */
package com.ixverel.bhc.peer.add_peer;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

import java.util.List;

public class PeerAddTabViewModel extends BaseDefaultViewModel<List<PeerAddTab>> {

    public PeerAddTabViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call, including retries from the activity, schedules a fresh request.
     */
    public void getAddPeerTab() {
        new PeerAddTabRequest().schedule(new BHCNetResponseListener<List<PeerAddTab>>() {
            @Override
            public void onSuccess(List<PeerAddTab> tabs) {
                postValue(new BaseSuccessResponse<>(tabs));
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                postValue(new BaseFailResponse<List<PeerAddTab>>(error));
            }
        });
    }

}
