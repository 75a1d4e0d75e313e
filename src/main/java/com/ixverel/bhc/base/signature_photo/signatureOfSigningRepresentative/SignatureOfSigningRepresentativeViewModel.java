/*
 * Holds the signature screen's state and runs its three network calls. Each call reports on its
 * own channel of BaseMulti3ViewModel: uploadImage on 1, zyPhysiqueGetSign on 2 and
 * zyPhysiqueSaveSign on 3. The activity fills resultId, mPid and fromType from the intent, and
 * userSignatureImg and signPicUrl from the signature picker, before calling these methods. A
 * success posts a fixed success string or the fetched url. A failure posts the server's
 * NetResponseInfo wrapped in BaseFailResponse.
 */
package com.ixverel.bhc.base.signature_photo.signatureOfSigningRepresentative;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti3ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahbean.ZyPhysiqueBean;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.utils.BHCContextCompat;

public class SignatureOfSigningRepresentativeViewModel extends BaseMulti3ViewModel<String, String, String> {


    /**
     * Local signature reference from the picker's "sign_pic_path"; when it is non-empty, Save
     * sends it to the server.
     */
    String userSignatureImg;
    /**
     * Url of a signature already on the server, taken from the picker or from the get-sign fetch.
     */
    String signPicUrl;

    /**
     * Record id, sent as "id" in the deputy upload and as "resultId" in both physique requests.
     */
    protected String resultId;
    String mPid = "";
    /**
     * The activity treats any value other than "0" as the physique flow.
     */
    String fromType = "0";//0代表签约主动调用 1知柚体测

    public SignatureOfSigningRepresentativeViewModel(@NonNull Application application) {
        super(application);
    }

    public void uploadImage() {
        SignatureOfSigningRepresentativeRequest request = new SignatureOfSigningRepresentativeRequest(userSignatureImg, resultId);
        //发起网络请求
        request.schedule(new BHCNetResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                // The response body is ignored; observers always receive the same localized
                // success text.
                postValue1(new BaseSuccessResponse<>(BHCContextCompat.getString(R.string.bhc_cm_success_add)));
            }

            @Override
            public void onFailed(NetResponseInfo baseFailResponse) {
                postValue1(new BaseFailResponse<>(baseFailResponse));
            }
        });
    }

    public void zyPhysiqueGetSign() {
        ZyPhysiqueGetSignatureRequest zyPhysiqueGetSignatureRequest = new ZyPhysiqueGetSignatureRequest(resultId);
        zyPhysiqueGetSignatureRequest.schedule(new BHCNetResponseListener<ZyPhysiqueBean>() {
            @Override
            public void onSuccess(ZyPhysiqueBean response) {
                // The url may be empty; the activity checks it before showing an image.
                postValue2(new BaseSuccessResponse<>(response.url));
            }

            @Override
            public void onFailed(NetResponseInfo baseFailResponse) {
                postValue2(new BaseFailResponse<>(baseFailResponse));
            }
        });

    }

    public void zyPhysiqueSaveSign() {
        // userSignatureImg is sent as the request's signPicId.
        ZyPhysiqueSignatureRequest zyPhysiqueSignatureRequest = new ZyPhysiqueSignatureRequest(userSignatureImg, resultId);
        zyPhysiqueSignatureRequest.schedule(new BHCNetResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                postValue3(new BaseSuccessResponse<>(BHCContextCompat.getString(R.string.bhc_cm_success_add)));
            }

            @Override
            public void onFailed(NetResponseInfo baseFailResponse) {
                postValue3(new BaseFailResponse<>(baseFailResponse));
            }
        });
    }
}
