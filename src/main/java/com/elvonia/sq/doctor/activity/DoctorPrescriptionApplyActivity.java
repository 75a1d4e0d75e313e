/*
 * Runs the screen where a doctor applies for prescription rights by uploading four certificate
 * photos and entering an ID card number. On start it loads the existing application and, depending
 * on its check status, moves on to the status or diagnostic screen or refills the form from the
 * earlier submission. Each photo slot opens a single-image gallery under its own request code. The
 * chosen file is compressed and uploaded, and that code rides along in the request wraps so the
 * response updates the right slot. Uploaded URLs are kept in recipeApplyDetail, which the submit
 * step serializes, encrypts and posts. All three requests share the inherited callbacks and are
 * told apart by their flag strings.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.RecipeApplyDetail;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/** 处方权申请 **/
public class DoctorPrescriptionApplyActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Gallery request codes, one per photo slot. Each code also travels in the upload request's
     * wraps, so parseUploadImage can tell which slot a returned URL belongs to. The four values
     * must therefore stay distinct from each other.
     */
    private final int CARD_REQUEST_CODE = 16;//身份证
    private final int REGISTER_REQUEST_CODE = 17;//医师执业注册证书
    private final int QUALIFICATION_REQUEST_CODE = 18;//医士资格证书
    private final int TECHNOLOGY_REQUEST_CODE = 19;//职业技能等级资格证书

    /**
     * Covers the page while loading or after a load failure. Its retry listener runs loadData
     * again.
     */
    private ErrorView errorView;//异常页面

    /**
     * Form container. It is hidden while loading and shown once the first load ends, whether the
     * server status is good or not.
     */
    private RelativeLayout prescriptionContent;

    private ImageView identityCardIm;//身份证图片
    private LinearLayout identityCardDelete;//删除身份证图片
    private ImageView practitionerRegistrationCertificateIm;//医师执业注册证
    private LinearLayout practitionerRegistrationCertificateDelete;//删除医师执业注册证
    private ImageView licensedPhysicianQualificationCertificateIm;//执业医士资格证
    private LinearLayout licensedPhysicianQualificationCertificateDelete;//删除执业医士资格证
    private ImageView professionalTechnicalQualificationCertificateIm;//职业技能等级资格证
    private LinearLayout professionalTechnicalQualificationCertificateDelete;//删除职业技能等级资格证
    /**
     * ID card number input. It is prefilled when an earlier application is returned for
     * correction, and it is the only field required before submitting.
     */
    private EditText identityCardNumberEt;
    private TextView submitMaterialTv;//提交材料

    /**
     * Server record of the application, replaced wholesale by each successful load. Uploads and
     * delete taps change its image URLs, and applyOpenRecipe reads them. It can be null until a
     * load or upload succeeds, so every writer creates it first.
     */
    private RecipeApplyDetail recipeApplyDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏软键盘，界面随软键盘调整大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The layout must be set before initView looks up views. initView must run before
        // setListener and loadData, because both use the fields it fills.
        setContentView(R.layout.activity_doctor_prescription_apply);
        initView();
        setListener();
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. A result without a data string list is dropped too.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle == null || !bundle.containsKey("data")) {
                return;
            }

            // Only the first picked path is used, since each slot holds one image. For example, a
            // pick for the registration slot returns with requestCode 17 and leads to
            // uploadImage(17, path).
            ArrayList<String> arrayList = bundle.getStringArrayList("data");
            switch (requestCode) {
                case CARD_REQUEST_CODE://身份证
                case REGISTER_REQUEST_CODE://医师执业注册证书
                case QUALIFICATION_REQUEST_CODE://医士资格证书
                case TECHNOLOGY_REQUEST_CODE://职业技能等级资格证书
                    uploadImage(requestCode, arrayList.get(0));
                    break;
            }
        }
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.headerView_doctor_prescription_apply);
        errorView = (ErrorView) findViewById(R.id.error_view);
        prescriptionContent = (RelativeLayout) findViewById(R.id.prescription_content);
        identityCardIm = (ImageView) findViewById(R.id.identity_card_im);
        identityCardDelete = (LinearLayout) findViewById(R.id.identity_card_delete);
        practitionerRegistrationCertificateIm = (ImageView) findViewById(R.id.practitioner_registration_certificate_im);
        practitionerRegistrationCertificateDelete = (LinearLayout) findViewById(R.id.practitioner_registration_certificate_delete);
        licensedPhysicianQualificationCertificateIm = (ImageView) findViewById(R.id.licensed_physician_qualification_certificate_im);
        licensedPhysicianQualificationCertificateDelete = (LinearLayout) findViewById(R.id.licensed_physician_qualification_certificate_delete);
        professionalTechnicalQualificationCertificateIm = (ImageView) findViewById(R.id.professional_technical_qualification_certificate_im);
        professionalTechnicalQualificationCertificateDelete = (LinearLayout) findViewById(R.id.professional_technical_qualification_certificate_delete);
        submitMaterialTv = (TextView) findViewById(R.id.submit_material_tv);
        identityCardNumberEt = (EditText) findViewById(R.id.identity_card_number_et);

        headerView.setTitle(R.string.doctor_prescription_apply_title);
    }

    private void setListener() {
        identityCardIm.setOnClickListener(this);
        identityCardDelete.setOnClickListener(this);
        practitionerRegistrationCertificateIm.setOnClickListener(this);
        practitionerRegistrationCertificateDelete.setOnClickListener(this);
        licensedPhysicianQualificationCertificateIm.setOnClickListener(this);
        licensedPhysicianQualificationCertificateDelete.setOnClickListener(this);
        professionalTechnicalQualificationCertificateIm.setOnClickListener(this);
        professionalTechnicalQualificationCertificateDelete.setOnClickListener(this);
        submitMaterialTv.setOnClickListener(this);

        // Retry from the error view repeats the initial load, which puts the page back into
        // loading mode.
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                loadData();
            }
        });
    }

    /**
     * Fetches the saved application under the flag loadData. The form stays hidden and the error
     * view stays in loading mode until parseLoadData or an error callback changes them.
     */
    private void loadData() {
        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        prescriptionContent.setVisibility(View.GONE);
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/recipe/applyOpenRecipeReshow/"))
                .flag("loadData")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    /**
     * Shows a blocking uploading dialog, compresses the chosen file and posts it to the upload
     * endpoint with type 3. The slot's request code is attached through wraps, so onSuccess gets
     * it back as wraps[0]. The dialog is dismissed in onSuccess, onError or onNetworkError.
     */
    private void uploadImage(int code, String imgPath) {
        showLoadingDialog(R.string.uploading_tip);

        imgPath = SysUtils.compressUploadImage(imgPath, false);
        Call call = OkHttpController.getUploadFileRequest()
                .uploadFile(imgPath)
                .post()
                .url(getGeneralUrl("/upload/uploadAli/"))
                .addParams("type", String.valueOf(3))
                .builder()
                .flag("uploadImage")
                .wraps(code)
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    private void applyOpenRecipe() {
        // Creating an empty record lets a submit with no prior load or upload still build the
        // payload. In that case its image fields are unset.
        if (recipeApplyDetail == null) {
            recipeApplyDetail = new RecipeApplyDetail();
        }

        String identityCardNumber = identityCardNumberEt.getText().toString().trim();
        // Only the ID number is checked here. Empty photo slots do not block submission.
        if (TextUtils.isEmpty(identityCardNumber)) {
            ToastUtils.popUpToast(getString(R.string.hint_identity_card_number));
            return;
        }

        showLoadingDialog(R.string.submit_ing);

        try {
            // Android's org.json drops a key whose value is null, so slots that were never filled
            // are left out of the payload. Slots cleared with a delete tap send an empty string
            // instead.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id_card_img", recipeApplyDetail.getId_card_img());//身份证照片
            jsonObject.put("job_register_img", recipeApplyDetail.getJob_register_img());//医师执业注册证/个体行医证
            jsonObject.put("job_comp_img", recipeApplyDetail.getJob_comp_img());//执业医师资格证/乡村医生资格证
            jsonObject.put("job_skill_img", recipeApplyDetail.getJob_skill_img());//职业技能等级证
            jsonObject.put("id_card_num", identityCardNumber);//身份证号
            // The whole JSON text goes through Encryption.encrypt3DES and is sent as the single
            // form field param. The response comes back under the flag applyOpenRecipe.
            Call call = OkHttpController.getJsonObjectRequest()
                    .post()
                    .url(getGeneralUrl("/recipe/applyopenrecipe/"))
                    .addParams("param", Encryption.encrypt3DES(jsonObject.toString()))
                    .flag("applyOpenRecipe")
                    .builder()
                    .enqueue(simpleWrapsRequestCallback);

            addCall(call);
        } catch (JSONException e) {
            e.printStackTrace();
            postToast(e.getMessage());
        }
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        if (flag != null) {
            switch (flag) {
                case "loadData":
                    parseLoadData(jsonObject);
                    break;
                case "uploadImage":
                    postDismissDialog(-3);
                    parseUploadImage(wraps, jsonObject);
                    break;
                case "applyOpenRecipe":
                    parseApplyOpenRecipe(jsonObject);
                    break;
            }
        }
    }

    /**
     * Turns the load response into either a jump to another screen or a filled or empty form. View
     * changes are posted with runOnUiThread so they run on the UI thread whichever thread delivers
     * the callback.
     */
    private void parseLoadData(JSONObject jsonObject) {
        try {
            BaseParseResponse parse = new BaseParseResponse().fromJSONObject(jsonObject);
            // Status 1 means a record came back. Its data is decoded in place before fastjson maps
            // it onto RecipeApplyDetail.
            if (parse.getStatus() == 1) {
                parse.decodeData();
                recipeApplyDetail = JSON.parseObject(parse.getData(), RecipeApplyDetail.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The check status is saved in the account keeper before branching, so the
                        // stored prescription power matches what the server reported.
                        String prescriptionPower = recipeApplyDetail.getCheck_status();
                        app.getAccountKeeper().setPrescriptionPower(prescriptionPower);

                        prescriptionContent.setVisibility(View.VISIBLE);
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);

                        // Status 0 means under review and 1 means approved; both open the matching
                        // page and finish this one. Statuses 2 and 3 refill the form so the doctor
                        // can correct the earlier submission. Any other value leaves an empty
                        // form.
                        switch (recipeApplyDetail.getCheck_status()) {
                            case "0"://认证中
                                //正在认证中(跳转到审核状态页)
                                goActivity(DoctorPrescriptionApplyStatusActivity.class);
                                finish();
                                break;
                            case "1"://已认证
                                //已认证（跳转到诊断记录页）
                                goActivity(DoctorPrescriptionDiagnosticActivity.class);
                                finish();
                                break;
                            case "2"://认证失败
                            case "3"://已补件
                                ImageLoader imageLoader = ImageLoader.getInstance();
                                DisplayImageOptions options = ImageLoaderUtils.getInstance().getGalleryAvatarDisplatOption();
                                // Empty URLs are skipped, so that slot keeps its add-photo
                                // placeholder.
                                if (!TextUtils.isEmpty(recipeApplyDetail.getId_card_img())) {
                                    imageLoader.displayImage(recipeApplyDetail.getId_card_img(), identityCardIm, options);
                                }
                                if (!TextUtils.isEmpty(recipeApplyDetail.getJob_register_img())) {
                                    imageLoader.displayImage(recipeApplyDetail.getJob_register_img(), practitionerRegistrationCertificateIm, options);
                                }
                                if (!TextUtils.isEmpty(recipeApplyDetail.getJob_comp_img())) {
                                    imageLoader.displayImage(recipeApplyDetail.getJob_comp_img(), licensedPhysicianQualificationCertificateIm, options);
                                }
                                if (!TextUtils.isEmpty(recipeApplyDetail.getJob_skill_img())) {
                                    imageLoader.displayImage(recipeApplyDetail.getJob_skill_img(), professionalTechnicalQualificationCertificateIm, options);
                                }
                                if (!TextUtils.isEmpty(recipeApplyDetail.getId_card_num())) {
                                    identityCardNumberEt.append(recipeApplyDetail.getId_card_num());
                                }
                                break;
                        }
                    }
                });
            } else {
                //访问错误
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A status other than 1 still reveals the form, empty, rather than the
                        // error page.
                        prescriptionContent.setVisibility(View.VISIBLE);
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, such as malformed data, switches to the error view, whose retry
            // runs loadData again.
            runOnUiThread(new ResponseErrorRunnable(true,
                    new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage())));
        }
    }

    /**
     * Turns an upload response into a filled slot. It reads imgurl from the data, picks the slot
     * from wraps[0], loads the image into it and records the URL on recipeApplyDetail.
     */
    private void parseUploadImage(Object[] wraps, JSONObject jsonObject) {
        try {
            BaseParseResponse parse = new BaseParseResponse().fromJSONObject(jsonObject);
            if (parse.getStatus() == 1) {
                // Without wraps the target slot is unknown, so the URL is discarded.
                if (wraps == null || wraps.length == 0) {
                    return;
                }

                JSONObject object = new JSONObject(parse.getData());
                // optString yields an empty string when imgurl is absent, so the slot would record
                // an empty URL.
                String imgUrl = object.optString("imgurl");
                int code = (int) wraps[0];
                ImageLoader imageLoader = ImageLoader.getInstance();
                DisplayImageOptions options = ImageLoaderUtils.getInstance().getGalleryAvatarDisplatOption();
                // The code chooses both the image view and the record field. For example, wraps[0]
                // of 18 routes the URL to the qualification view and to setJob_comp_img.
                switch (code) {
                    case CARD_REQUEST_CODE://身份证
                        // The delete button appears only once the image has actually loaded. The
                        // listener sets the bitmap and the button on the UI thread.
                        imageLoader.displayImage(imgUrl, identityCardIm, options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        identityCardDelete.setVisibility(View.VISIBLE);
                                        identityCardIm.setImageBitmap(loadedImage);
                                    }
                                });
                            }
                        });
                        //上传成功
                        if (recipeApplyDetail == null) {
                            recipeApplyDetail = new RecipeApplyDetail();
                        }
                        // The URL is stored at once, without waiting for the image to load, so a
                        // submit sent meanwhile still includes it.
                        recipeApplyDetail.setId_card_img(imgUrl);
                        break;
                    case REGISTER_REQUEST_CODE://医师执业注册证书
                        imageLoader.displayImage(imgUrl, practitionerRegistrationCertificateIm, options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        practitionerRegistrationCertificateDelete.setVisibility(View.VISIBLE);
                                        practitionerRegistrationCertificateIm.setImageBitmap(loadedImage);
                                    }
                                });
                            }
                        });
                        //上传成功
                        if (recipeApplyDetail == null) {
                            recipeApplyDetail = new RecipeApplyDetail();
                        }
                        recipeApplyDetail.setJob_register_img(imgUrl);
                        break;
                    case QUALIFICATION_REQUEST_CODE://医士资格证书
                        imageLoader.displayImage(imgUrl, licensedPhysicianQualificationCertificateIm, options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        licensedPhysicianQualificationCertificateDelete.setVisibility(View.VISIBLE);
                                        licensedPhysicianQualificationCertificateIm.setImageBitmap(loadedImage);
                                    }
                                });
                            }
                        });
                        //上传成功
                        if (recipeApplyDetail == null) {
                            recipeApplyDetail = new RecipeApplyDetail();
                        }
                        recipeApplyDetail.setJob_comp_img(imgUrl);
                        break;
                    case TECHNOLOGY_REQUEST_CODE://职业技能等级资格证书
                        imageLoader.displayImage(imgUrl, professionalTechnicalQualificationCertificateIm, options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        professionalTechnicalQualificationCertificateDelete.setVisibility(View.VISIBLE);
                                        professionalTechnicalQualificationCertificateIm.setImageBitmap(loadedImage);
                                    }
                                });
                            }
                        });
                        //上传成功
                        if (recipeApplyDetail == null) {
                            recipeApplyDetail = new RecipeApplyDetail();
                        }
                        recipeApplyDetail.setJob_skill_img(imgUrl);
                        break;
                }
            } else {
                // A failed status shows the server message, and the slot and record stay as they
                // were.
                postToast(parse.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions, such as data that is not a JSON object, are shown as a toast, and the
            // slot is left unchanged.
            postToast(e.getMessage());
        }
    }

    private void parseApplyOpenRecipe(JSONObject jsonObject) {
        // The submitting dialog is closed first, so it goes away on success, on a failed status
        // and on a parse error alike.
        postDismissDialog(-3);
        try {
            BaseParseResponse parse = new BaseParseResponse().fromJSONObject(jsonObject);
            if (parse.getStatus() == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //提交成功后，需要将处方权设置为待审核
                        MessageDialog messageDialog = new MessageDialog(DoctorPrescriptionApplyActivity.this);
                        messageDialog.setMessage(getString(R.string.prescription_apply_ing4));
                        messageDialog.setCancelable(false);
                        messageDialog.setBtnType(MessageDialog.MsgBtnType.ONE, R.string.confirm);
                        messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                            @Override
                            public void onClick(boolean isConfirm) {
                                //修改处方授权为待审核
                                app.getAccountKeeper().setPrescriptionPower("0");
                                goActivity(DoctorPrescriptionApplyStatusActivity.class);
                                finish();
                            }
                        });
                        messageDialog.show();
                    }
                });
            } else {
                // On a failed status the form stays as filled, so the doctor can change it and
                // submit again.
                postToast(parse.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            postToast(e.getMessage());
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        if (flag != null) {
            switch (flag) {
                case "loadData":
                    runOnUiThread(new ResponseErrorRunnable(true, e));
                    break;
                case "uploadImage":
                case "applyOpenRecipe":
                    postDismissDialog(-3);
                    postToast(e.getMessage());
                    break;
            }
        }
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] wraps) {
        if (flag != null) {
            switch (flag) {
                case "loadData":
                    runOnUiThread(new ResponseErrorRunnable(true, true));
                    break;
                case "uploadImage":
                case "applyOpenRecipe":
                    postDismissDialog(-3);
                    postToast(R.string.offline_warn);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.identity_card_im://身份证
                // The pick returns through onActivityResult with this request code, which then
                // picks the slot for the upload.
                goGalleryActivityBySingle(CARD_REQUEST_CODE);
                break;
            case R.id.identity_card_delete://删除身份证
                // Clearing sets the URL to an empty string, which is still sent as a key on
                // submit. If no record exists yet, there is nothing to clear.
                if (recipeApplyDetail != null) {
                    recipeApplyDetail.setId_card_img("");
                }
                identityCardIm.setImageResource(R.drawable.icon_add_photo);
                // INVISIBLE hides the button but keeps its space in the layout, so the slot does
                // not shift.
                identityCardDelete.setVisibility(View.INVISIBLE);
                break;
            case R.id.practitioner_registration_certificate_im://医师执业注册证书
                goGalleryActivityBySingle(REGISTER_REQUEST_CODE);
                break;
            case R.id.practitioner_registration_certificate_delete://删除医师执业注册证
                if (recipeApplyDetail != null) {
                    recipeApplyDetail.setJob_register_img("");
                }
                practitionerRegistrationCertificateIm.setImageResource(R.drawable.icon_add_photo);
                practitionerRegistrationCertificateDelete.setVisibility(View.INVISIBLE);
                break;
            case R.id.licensed_physician_qualification_certificate_im://医士资格证书
                goGalleryActivityBySingle(QUALIFICATION_REQUEST_CODE);
                break;
            case R.id.licensed_physician_qualification_certificate_delete://删除执业医士资格证
                if (recipeApplyDetail != null) {
                    recipeApplyDetail.setJob_comp_img("");
                }
                licensedPhysicianQualificationCertificateIm.setImageResource(R.drawable.icon_add_photo);
                licensedPhysicianQualificationCertificateDelete.setVisibility(View.INVISIBLE);
                break;
            case R.id.professional_technical_qualification_certificate_im://职业技能等级资格证书
                goGalleryActivityBySingle(TECHNOLOGY_REQUEST_CODE);
                break;
            case R.id.professional_technical_qualification_certificate_delete://删除职业技能等级资格证
                if (recipeApplyDetail != null) {
                    recipeApplyDetail.setJob_skill_img("");
                }
                professionalTechnicalQualificationCertificateIm.setImageResource(R.drawable.icon_add_photo);
                professionalTechnicalQualificationCertificateDelete.setVisibility(View.INVISIBLE);
                break;
            case R.id.submit_material_tv://提交材料
                // Submit checks the ID number first and only then shows the submitting dialog.
                applyOpenRecipe();
                break;
        }
    }
}
