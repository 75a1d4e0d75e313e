/*
 * Collects an appeal from a user: it shows the name, card type and card number passed in the
 * launch extras, counts the reason text, and lets the user pick a front and a back ID photo from a
 * gallery screen. Each photo is uploaded as soon as it is picked, and the server path that comes
 * back is kept. On confirm, the activity posts an encrypted JSON record that holds both paths and
 * opens a finish screen. When that screen returns RESULT_OK, this activity also returns RESULT_OK
 * and closes. The picType field ties a pick to its upload: onActivityResult sets it before
 * submitImage, and the upload callback reads it to decide which link field gets the path.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.ElvoniaResultContants;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.RequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.okhttputils.request.UploadFileRequest;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixverel.bhc.encryption.Encryption;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 申诉
 */
public class SignServiceUserComplainActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Filled only by getBundleData; with no extras they keep their Java defaults (null and 0) and
     * are still written into the views and the appeal JSON.
     */
    private String realName;
    private int cardType;
    private String cardNumber;
    private TextView tvReasonNum;
    private EditText etReasonNum;
    private ImageView imIdCard;
    private ImageView imIdCardOtherSide;
    /**
     * Set to 200 in initView and used only as the second number of the counter text; the shown
     * code does not cut the input at this length.
     */
    private int maxMum;// 字数上限
    private ImageLoader loader;
    private ImageLoaderUtils loaderUtils;
    /**
     * Selects both the preview ImageView in submitImage and which link field the upload response
     * fills.
     */
    private int picType; // 1--身份证正面，2--身份证反面
    /**
     * Stays null until an upload returns status 1; confirmInfo refuses to submit while either link
     * is empty.
     */
    private String idCardLink; // 身份证正面上传后的地址
    private String idCardOtherSideLink; // 身份证反面上传后的地址
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_service_user_complain);
        // Must run before initView, because initView copies these fields into the text views.
        getBundleData();
        initView();
    }

    private void getBundleData(){
        Bundle bundle = getIntent().getExtras();
        if(bundle == null){
            return;
        }
        // Missing keys fall back to an empty string for the texts and 0 for the card type.
        realName = bundle.getString("real_name", "");
        cardType = bundle.getInt("card_type", 0);
        cardNumber = bundle.getString("card_num", "");
    }

    private void initView(){
        headerView = findViewById(R.id.title_sign_service_user_complain);
        headerView.setTitle(R.string.sign_service_complain_title);
        TextView tvRealName = findViewById(R.id.tv_sign_service_user_complain_name);
        TextView tvCardType = findViewById(R.id.tv_sign_service_user_complain_card_type);
        TextView tvCardNumber = findViewById(R.id.tv_sign_service_user_complain_card_number);
        etReasonNum = findViewById(R.id.et_sign_service_user_complain_reason);
        tvReasonNum = findViewById(R.id.tv_sign_service_user_complain_reason_num);
        imIdCard = findViewById(R.id.im_id_card_front);
        imIdCardOtherSide = findViewById(R.id.im_id_card_other_side);
        Button btnCancel = findViewById(R.id.btn_sign_service_user_complain_cancel);
        Button btnConfirm = findViewById(R.id.btn_sign_service_user_complain_confirm);


        tvRealName.setText(realName);
        // Only types 1 and 2 have labels; any other value leaves the card-type view as the layout
        // defines it.
        if(cardType == 1){
            tvCardType.setText(getString(R.string.patient_add_activity_identity_card_type1));
        }else if(cardType == 2){
            tvCardType.setText(getString(R.string.patient_add_activity_identity_card_type2));
        }
        tvCardNumber.setText(cardNumber);
        maxMum = 200;
        // The counter starts at 0 of 200, formatted by a string resource that takes the current
        // count and the limit.
        tvReasonNum.setText(getString(R.string.contract_termination_reason_num,0,maxMum));

        imIdCard.setOnClickListener(this);
        imIdCardOtherSide.setOnClickListener(this);

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        loader = ImageLoader.getInstance();
        loaderUtils = ImageLoaderUtils.getInstance();

        etReasonNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is the number of UTF-16 chars, so typing "abcd" shows 4 of 200. An
                // empty field reaches the else branch and shows 0, which is the same value the
                // first branch would give.
                int wordNum=s.toString().length();
                if(s.length()!=0){
                    tvReasonNum.setText(getString(R.string.contract_termination_reason_num,wordNum,maxMum));
                }else{
                    tvReasonNum.setText(getString(R.string.contract_termination_reason_num,0,maxMum));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The two ID images start the single-pick gallery with different request codes, so
        // onActivityResult can tell which side was chosen.
        switch (v.getId()){
            case R.id.btn_sign_service_user_complain_cancel:
                finish();
                break;
            case R.id.btn_sign_service_user_complain_confirm:
                confirmInfo();
                break;
            case R.id.im_id_card_front:
                goGalleryActivityBySingle(ElvoniaResultContants.REQUEST_ID_CARD);
                break;
            case R.id.im_id_card_other_side:
                goGalleryActivityBySingle(ElvoniaResultContants.REQUEST_ID_CARD_OTHER_SIDE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a finish screen closed without RESULT_OK is ignored, which leaves
        // previously uploaded links unchanged.
        if(resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            case ElvoniaResultContants.REQUEST_ID_CARD:
                Bundle bundle = data.getExtras();
                if (!bundle.containsKey("data")) {
                    ToastUtils.popUpToast(R.string.get_photo_fail);
                    return;
                }
                // The gallery returns a list under "data"; only the first entry is used, because
                // the pick is single.
                ArrayList<String> photolist = bundle.getStringArrayList("data");
                String path = photolist.get(0);
                // The path is rejected if it is empty or names no file on disk, so a stale
                // selection shows the failure toast instead of being uploaded.
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    ToastUtils.popUpToast(R.string.get_photo_fail);
                    return;
                }
                // Set before submitImage so that the preview and the later response both target
                // the front side.
                picType = 1;
                submitImage(path);
                break;
            case ElvoniaResultContants.REQUEST_ID_CARD_OTHER_SIDE:
                Bundle bundle1 = data.getExtras();
                if (!bundle1.containsKey("data")) {
                    ToastUtils.popUpToast(R.string.get_photo_fail);
                    return;
                }
                ArrayList<String> photolist1 = bundle1.getStringArrayList("data");
                String path1 = photolist1.get(0);
                if (TextUtils.isEmpty(path1) || !new File(path1).exists()) {
                    ToastUtils.popUpToast(R.string.get_photo_fail);
                    return;
                }
                // Same steps as the front side, with picType 2 sending the result to the back
                // image and its link.
                picType = 2;
                submitImage(path1);
                break;
            // Returned by the finish screen started from onSuccess; passing RESULT_OK on closes
            // this appeal screen as well.
            case ElvoniaResultContants.REQUEST_ID_CARD_COMPLAIN_FINISH:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /*
      上传图片
     */
    private void submitImage(String imgPath) {
        if(picType == 1){
            loader.displayImage("file://" + imgPath, imIdCard, loaderUtils.getGalleryAvatarDisplatOption());
        }else if(picType == 2){
            loader.displayImage("file://" + imgPath,imIdCardOtherSide, loaderUtils.getGalleryAvatarDisplatOption());
        }
        // Each of the four outcome callbacks below (success, error, network error, verify failure)
        // dismisses this dialog through postDismissDialog.
        showLoadingDialog(R.string.uploading_tip);
        // Uploads a compressed copy from SysUtils.compressUploadImage. The call is stored and
        // passed to addCall so the base activity keeps track of it.
        call = OkHttpController.getUploadFileRequest().
                uploadFile(SysUtils.compressUploadImage(imgPath, true)).post()
                .url(getGeneralUrl("/upload/appealpic")).builder()
                .needDecode(true).enqueue(new RequestCallback<JSONObject>() {
                    @Override
                    public void onBefore(String url, Call call) {

                    }

                    @Override
                    public void onProgress(double progress, long dealNum, long totalNum, boolean done) {

                    }

                    @Override
                    public void onSuccess(String url, String flag, JSONObject data) {
                        postDismissDialog(-3);
                        try {
                            // The server message is shown whatever the status, so a failed upload
                            // still tells the user why.
                            postToast(data.optString("msg"));
                            // Status 1 means the path under data.path is kept. Any other status
                            // leaves the current link as it was, so an earlier successful upload
                            // of that side remains valid.
                            if (data.getInt("status") == 1) {
                                JSONObject obj = data.optJSONObject("data");
                                String tempStr = obj.optString("path");
                                if(picType == 1){
                                    idCardLink = tempStr;
                                }else if(picType == 2){
                                    idCardOtherSideLink = tempStr;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            postToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String url, String flag, RequestException e) {
                        postDismissDialog(-3);
                        postToast(e.getMessage());
                    }

                    @Override
                    public void onNetworkError(String url, String flag) {
                        postDismissDialog(-3);
                        postToast(R.string.offline_warn);

                    }

                    @Override
                    public void onVerifyFail(String url, RequestException e) {
                        postDismissDialog(-3);
                        postToast(e.getMessage());

                    }

                    @Override
                    public void onCheckNewVersion(String url, JSONObject checkVersionDto) {

                    }
                });
        addCall(call);
    }

    private void confirmInfo(){
        // Both sides must have a stored server path; each missing side gives the same toast.
        if(TextUtils.isEmpty(idCardLink)){
            ToastUtils.popUpToast("请上传身份证照片");
            return;
        }
        if(TextUtils.isEmpty(idCardOtherSideLink)){
            ToastUtils.popUpToast("请上传身份证照片");
            return;
        }
        try {
            showLoadingDialog(R.string.subminting_tip);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("name", realName);
            jsonObj.put("cardType", cardType);
            jsonObj.put("cardNumber", cardNumber);
            jsonObj.put("content", etReasonNum.getText().toString());
            // Both paths go in one field, front first, separated by a comma, for example
            // "a.jpg,b.jpg".
            jsonObj.put("pic", idCardLink + "," + idCardOtherSideLink);
            // The JSON is encrypted with Encryption.encrypt3DES and sent as the form field
            // "param". The flag "addAppeal" is how onSuccess below recognizes this response.
            call = OkHttpController.getJsonObjectRequest().post()
                    .url(getGeneralUrl("/populationsign/addappeal"))
                    .needDecode(true).addParams("param", Encryption.encrypt3DES(jsonObj.toString()))
                    .flag("addAppeal").builder()
                    .enqueue(simpleWrapsRequestCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] arg, JSONObject dataObj) {
        // Receives responses for calls that use simpleWrapsRequestCallback and picks the work by
        // flag; responses without a flag are ignored after the dialog is closed.
        super.onSuccess(url, flag, arg, dataObj);
        // Closes the dialog that confirmInfo opened before sending.
        dismissLoadingDialog();
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "addAppeal":
                try {
                    if (dataObj.getInt("status") == 1) {
                        Bundle bundle = new Bundle();
                        // The finish screen gets "from" = 1, and its request code makes
                        // onActivityResult close this activity once it returns RESULT_OK.
                        bundle.putInt("from", 1);
                        goActivityForResult(SignServiceUserComplainFinishActivity.class,ElvoniaResultContants.REQUEST_ID_CARD_COMPLAIN_FINISH, bundle);
                    } else {
                        // A non-success status keeps the user on this screen with the server
                        // message, so they can edit and confirm again.
                        ToastUtils.popUpToast(dataObj.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
