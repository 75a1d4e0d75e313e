package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.RequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.UploadFileRequest;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.signatureView.SignaturePad;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen screen where the user draws a signature; it uploads the image and returns its
 * "picpath" and "picurl" to the caller as the activity result.
 */
public class SignatureActivity extends BaseFragmentActivity {

    private Button backBtn;
    private Button clearBtn;
    private Button nextBtn;
    SignaturePad signaturePad;
    private TextView signHint;
    /**
     * 签名图片返回的地址
     */
    private String picPath;
    private String picUrl;
    /**
     * 图片类型
     */
    private int picType;
    /**
     * 下一步按钮的文字
     */
    private String strNextBtn;
    /**
     * 签名处的提示语
     */
    private String strHint;
    String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag is set before the layout is inflated, so the pad is laid out over the
        // whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_signature);
        requestStoragePermissions(null);
        // This must run before initView, which copies strHint and strNextBtn into the views.
        getBundleData();
        initView();
        setListener();
    }

    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, picType stays 0 and both strings stay null.
        if (bundle != null) {
            // Sent unchanged as the "type" upload parameter; 0 when the caller gives none.
            picType = bundle.getInt("from_type", 0);
            strNextBtn = bundle.getString("signature_next_btn", "");
            strHint = bundle.getString("signature_hint", "");
        }
    }



    private void initView() {
        signaturePad = (SignaturePad) findViewById(R.id.signature_pad);
        signHint = ((TextView) findViewById(R.id.sign_hint));
        backBtn = ((Button) findViewById(R.id.bt_signatrue_back));
        clearBtn = ((Button) findViewById(R.id.bt_signatrue_clear));
        nextBtn = ((Button) findViewById(R.id.bt_signatrue_next));
        signHint.setText(strHint);
        nextBtn.setText(strNextBtn);
        // Clear and next stay as the layout sets them until the pad reports a stroke; back always
        // works.
        backBtn.setEnabled(true);
    }

    private void setListener() {
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {


            }

            @Override
            public void onSigned() {
                // Once something is drawn, the hint is hidden and clear and next become usable.
                signHint.setVisibility(View.GONE);
                clearBtn.setEnabled(true);
                nextBtn.setEnabled(true);
            }

            @Override
            public void onClear() {
                // An empty pad cannot be uploaded, so next is disabled again along with clear.
                signHint.setVisibility(View.VISIBLE);
                clearBtn.setEnabled(false);
                nextBtn.setEnabled(false);
            }
        });
        backBtn.setOnClickListener(new SignatureActivity$2(this));
        clearBtn.setOnClickListener(new SignatureActivity$3(this));
        nextBtn.setOnClickListener(new SignatureActivity$4(this));
    }

    /**
     * Uploads the image at imgPath, which the next-button handler sets just before calling this.
     */
    public void upSignImg(){
        showLoadingDialog(R.string.uploading_tip);
         call = ((UploadFileRequest)OkHttpController.getUploadFileRequest()
                .uploadFile(SysUtils.compressUploadImage(imgPath, false)).post())
                .url(getGeneralUrl("/upload/electronicsignature/"))
                .addParams("type", String.valueOf(picType))
                .builder().enqueue(new RequestCallback<JSONObject>() {
                    @Override
                    public void onBefore(String url, Call call) {

                    }

                    @Override
                    public void onProgress(double progress, long dealNum, long totalNum, boolean done) {

                    }

                    @Override
                    public void onSuccess(String url, String requestFlag, JSONObject response) {
                        // The dialog is dismissed before the body is parsed, so a parse failure
                        // still closes it.
                        postDismissDialog(-3);
                        try {
                            int status = response.getInt("status");
                            if (status == 1) {
                                // optString yields an empty string for a missing key, so the
                                // result extras are never null.
                                JSONObject data = response.getJSONObject("data");
                                picPath = data.optString("picpath");
                                picUrl = data.optString("picurl");
                                // setResult and finish are posted to the UI thread because the
                                // callback thread is not assumed to be the main thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent();
                                        intent.putExtra("picpath", picPath);
                                        intent.putExtra("picurl", picUrl);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            postToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String url, String requestFlag, RequestException exception) {
                        postDismissDialog(-3);
                        postToast(exception.getMessage());
                    }

                    @Override
                    public void onNetworkError(String url, String requestFlag) {
                        postDismissDialog(-3);
                        postToast(R.string.offline_warn);
                    }

                    @Override
                    public void onVerifyFail(String url, RequestException ex) {

                    }

                    @Override
                    public void onCheckNewVersion(String url, JSONObject response) {

                    }
                });
    }

    @Override
    protected void onSuccess(String url, String requestFlag, Object[] arrayParams, JSONObject response) {
        super.onSuccess(url, requestFlag, arrayParams, response);
        try {
            // A null flag is left to the base class.
            if (requestFlag != null){
                switch (requestFlag){
                    case "newAddPatient":
                        break;
                    case "doctorReadmark":
                        break;
                    case "signComplete":
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onError(String url, String requestFlag, Object[] arrayParams, RequestException exception) {
        super.onError(url, requestFlag, arrayParams, exception);
        if (requestFlag != null){
            switch (requestFlag){
                // Only "signComplete" and "newAddPatient" close the loading dialog here;
                // "doctorReadmark" only shows the error.
                case "signComplete":
                    dismissLoadingDialog();
                    postToast(exception.getMessage());
                    break;
                case "doctorReadmark":
                    postToast(exception.getMessage());
                    break;
                case "newAddPatient":
                    dismissLoadingDialog();
                    postToast(exception.getMessage());
                    break;
            }
        }
    }
}
