/*
 * Screen where a doctor builds a prescription for the patient whose uid arrives in the
 * "patientuid" extra. Each resume fetches that patient's name, age and sex. The allergy, diagnosis
 * and description texts, the drug list and the picked images come back from child screens through
 * onActivityResult. Submit checks the inputs, then uploads the images one at a time (uploadImg and
 * parseImageData) and posts the prescription with the returned image paths and a drug JSON array.
 * The index, the two path lists and the loading dialog are shared state that these chained
 * callbacks advance and reset. A successful submit returns the new prescription id with RESULT_OK
 * and finishes.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.AddPrescriptionAdapter;
import com.elvonia.sq.doctor.bean.MedicineInfo;
import com.elvonia.sq.doctor.bean.UpMedicineInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.RequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.okhttputils.request.UploadFileRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.Bimp;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.ixverel.bhc.base.ahwidget.MyGridView;
import com.ixverel.bhc.base.ahwidget.MyListview;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixverel.bhc.encryption.Encryption;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增加处方
 */
public class AddPrescriptionActivity extends BaseFragmentActivity {

    /**
     * 内容数据存在的layout
     */
    private LinearLayout contentLL;
    /**
     * 过敏史内容框
     */
    private TextView mAllergies;
    /**
     * 诊断内容框
     */
    private TextView mDiagnose;
    /**
     * 病情描述框
     */
    private TextView mIllDescription;
    /**
     * 患者姓名
     */
    private TextView mTName;
    /**
     * 患者年龄
     */
    private TextView mTAge;
    /**
     * 患者性别
     */
    private TextView mTSex;
    /**
     * 药品信息列表
     */
    private MyListview mListView;
    /**
     * 用户uid
     */
    private String patientId;

    /**
     * 输入内容
     */
    private String contentInfo;
    /**
     * Display name: realname when the server sends a non-empty one, otherwise username.
     */
    private String patientName;
    private String patientAge;
    /**
     * Raw gender code from the server; patientSex holds the label derived from it.
     */
    private String patientGender;
    private String patientSex;
    /**
     * Holds the drugs shown in mListView; its list is what submit validates and serialises.
     */
    private AddPrescriptionAdapter adapter;
    /**
     * 图片gridview
     */
    private MyGridView mGridView;
    /**
     * Image grid adapter; it is refreshed from mSelectedList after picking and after missing files
     * are pruned.
     */
    private GridViewOtherAdapter gAdapter;
    /**
     * 选择图片的请求码
     */
    private final int PIC_AVATAR = 4370;

    /**
     * 上传到服务器的图片
     */
    private ArrayList<String> picUrL = new ArrayList();
    /**
     * Full image URLs from each upload's imgurl, filled in step with picUrL; only picUrL is sent
     * with the prescription.
     */
    private ArrayList<String> picUrLALL = new ArrayList();
    /**
     * Drug list taken from cache when a child screen returns a tag other than 1; each entry is
     * reset to empty usage and dose "1" before the adapter receives it.
     */
    private List<MedicineInfo> info;
    /**
     * Rebuilt from scratch by getMedicineInfo on every call, so repeated submits never send
     * duplicates.
     */
    private List<UpMedicineInfo> upLoadMedicineInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_add);
        Bundle bundle = getIntent().getExtras();
        info = new ArrayList<>();
        upLoadMedicineInfo = new ArrayList<>();
        // The selection starts empty, so a submit without picking images skips the upload chain.
        mSelectedList = new ArrayList();
        // A missing extra leaves patientId empty rather than null, so encrypt3DES and addParams
        // always get a string.
        if (null != bundle && bundle.containsKey("patientuid")) {
            patientId = bundle.getString("patientuid");
        } else {
            patientId = "";
        }
        initView();
        initListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The patient detail is fetched again on every resume, including returns from the input
        // and picker screens; only the first load shows the loading view, because setPrescription
        // clears isInited.
        requestPatientInfo();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.prescription_info_add_header);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.prescription_add_right_tag);
        errorView = (ErrorView) findViewById(R.id.patient_prescription_info_add);
        contentLL = (LinearLayout) findViewById(R.id.l_content);
        mAllergies = (TextView) findViewById(R.id.tv_allergies_file);
        mDiagnose = (TextView) findViewById(R.id.tv_diagnose_file);
        mIllDescription = (TextView) findViewById(R.id.tv_ill_description_file);
        mTName = (TextView) findViewById(R.id.prescription_name_input_add);
        mTSex = (TextView) findViewById(R.id.prescription_sex_input_add);
        mTAge = (TextView) findViewById(R.id.prescription_age_input_add);
        mListView = (MyListview) findViewById(R.id.drug_list_listview_prescription_add);
        adapter = new AddPrescriptionAdapter(this);
        mListView.setAdapter(adapter);

        mGridView = (MyGridView) findViewById(R.id.add_prescription_noScrollgridview);
        gAdapter = new GridViewOtherAdapter();
        mGridView.setAdapter(gAdapter);
    }

    private void requestPatientInfo() {
        // The loading state is shown only before the first successful load; later refreshes leave
        // the filled form visible.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            contentLL.setVisibility(View.GONE);
        }
        // The uid is sent 3DES-encrypted and the response is decoded. The "userDetail" flag
        // selects the branch in onSuccess and onError.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/user/userdetail/")).flag("userDetail")
                .needDecode(true)// 设置是否解密
                .addParams("uid", Encryption.encrypt3DES(patientId))
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String address, String flag, Object[] args, JSONObject response) {
        super.onSuccess(address, flag, args, response);
        // Responses are told apart only by their flag; without one there is nothing to route.
        if (null == flag) {
            return;
        }

        try {
            switch (flag) {
                case "userDetail":
                    // Status 1 fills the form, 0 shows the no-data picture and hides the content,
                    // and any other status goes through ResponseErrorRunnable with the server
                    // message.
                    if (response.getInt("status") == 1) {
                        setPrescription(response.getJSONObject("data"));

                    } else if (response.getInt("status") == 0) {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        contentLL.setVisibility(View.GONE);
                    } else {
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                                response.optString("msg"))));
                    }
                    break;
                case "userPrescriptionAdd":
                    // The dialog is dismissed and the image index reset before the status is
                    // checked, so after a refused submit a new tap uploads the images again.
                    postDismissDialog(-3);
                    index = 0;
                    // Status 1 ends the screen with the new id; status 0 only toasts the message,
                    // so the form stays as it was for another try.
                    if (response.getInt("status") == 1) {
                        upLoadFinish(response, response.getJSONObject("data").optString("id"));
                    } else if (response.getInt("status") == 0) {
                        postToast(response.optString("msg"));
                    } else {
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                                response.optString("msg"))));
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                    getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String address, String flag, Object[] args, RequestException e) {
        super.onError(address, flag, args, e);

        // A detail error only toasts and leaves the error view in its current mode; a submit error
        // also closes the dialog and resets index.
        if(flag == null){
            return;
        }
        switch(flag){
            case "userDetail":
                postToast(e.getMessage());
                break;
            case "userPrescriptionAdd":
                postDismissDialog(-3);
                index = 0;
                postToast(e.getMessage());
                break;
        }
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] params) {
        super.onNetworkError(url, flag, params);
        // Offline, the submit ends as a failed one does: the dialog closes and the next tap
        // sends again.
        if ("userPrescriptionAdd".equals(flag)) {
            postDismissDialog(-3);
            index = 0;
        }
    }

    private void setPrescription(JSONObject response) {
        // optString returns an empty string for an absent key, so an absent realname falls back to
        // username as well.
        if (!TextUtils.isEmpty(response.optString("realname"))) {
            patientName = response.optString("realname");
        } else {
            patientName = response.optString("username");
        }
        patientAge = response.optString("age");
        patientGender = response.optString("gender");
        // Example: "1" gives 男, "2" gives 女, and any other value, including a missing one, gives
        // 保密.
        if ("1".equals(patientGender)) {
            patientSex = "男";
        } else if ("2".equals(patientGender)) {
            patientSex = "女";
        } else {
            patientSex = "保密";
        }
        // The text views are set inside runOnUiThread, so this may be called from a network
        // callback thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTName.setText(patientName);
                mTSex.setText(patientSex);
                mTAge.setText(patientAge);
                if (isInited) {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    contentLL.setVisibility(View.VISIBLE);
                }
                // Cleared after the first success so that later onResume refreshes do not switch
                // to the loading view.
                isInited = false;
            }
        });
    }

    private void initListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... values) {
                switch (component) {
                    // The right header button is submit. The checks run in order and the first
                    // failure toasts and stops. Example: empty allergies and an empty drug list
                    // show only the allergies tip.
                    case RIGHT:
                        ElvoNiaLog.e("info", getMedicineInfo());
                        if (TextUtils.isEmpty(mAllergies.getText().toString().trim())) {
                            ToastUtils.popUpToast(getString(R.string.allergies_tip));
                            break;
                        }
                        if (TextUtils.isEmpty(mDiagnose.getText().toString().trim())) {
                            ToastUtils.popUpToast(getString(R.string.diagnose_tip));
                            break;
                        }
                        if (TextUtils.isEmpty(mIllDescription.getText().toString().trim())) {
                            ToastUtils.popUpToast(getString(R.string.ill_description_tip));
                            break;
                        }
                        if (adapter.getListInfo().size() == 0) {
                            ToastUtils.popUpToast(getString(R.string.drug_list_tip));
                            break;
                        }

                        // With no images picked, the prescription goes out at once and
                        // uploadPrescriptionInfo shows the dialog itself.
                        if (mSelectedList.size() == 0) {
                            uploadPrescriptionInfo(false);
                            break;
                        }

                        // When some picked file is gone, nothing is uploaded. The user sees the
                        // pruned grid and must tap submit again.
                        if (checkFileExist()) {
                            // index equals mSelectedList.size() only after the chain has finished;
                            // every path that ends a submit sets it back to 0.
                            if (index < mSelectedList.size()) {
                                // Results of an earlier attempt, unfinished or refused, are
                                // cleared so the image numbering starts again from image1.
                                picUrL.clear();
                                picUrLALL.clear();
                                showLoadingDialog(R.string.uploading_tip);
                                index = 0;
                                uploadImg();
                            }
                        } else {
                            postToast(getString(R.string.upload_pic_tip));
                            gAdapter.updateData(mSelectedList);
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 检查文件是否存在，不存在的从列表中移除
     *
     * @return 全部存在时为true
     */
    private boolean checkFileExist() {
        // Returns false as soon as any checked path is missing, and that entry is removed from
        // mSelectedList.
        boolean isExist = true;
        for (int i = 0; i < mSelectedList.size(); i++) {
            File file = new File(mSelectedList.get(i));
            if (!file.exists()) {
                mSelectedList.remove(i);
                isExist = false;
            }
        }
        return isExist;
    }

    /**
     * 上传处方信息到服务器
     *
     * @param isPic 是否附带已上传的图片
     */
    public void uploadPrescriptionInfo(boolean isPic) {
        // With images, the dialog was already shown before the upload chain and is still up, so it
        // is not shown twice.
        if (!isPic) {
            showLoadingDialog(R.string.uploading_tip);
        }
        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest().post()
                        .url(getGeneralUrl("/userprescription/add"))
                .flag("userPrescriptionAdd");

        // Unlike the detail request, user_id is sent as the plain uid, without encryption.
        baseRequest.addParams("user_id", patientId);
        baseRequest.addParams("user_type", "0");
        baseRequest.addParams("diagnose", mDiagnose.getText().toString().trim());
        baseRequest.addParams("description", mIllDescription.getText().toString().trim());
        baseRequest.addParams("allergy", mAllergies.getText().toString().trim());

        // Paths go in upload order as image1, image2 and so on. Example: three uploaded images
        // give image1 to image3 from picUrL.
        if (isPic) {
            for (int i = 0; i < picUrL.size(); i++) {
                baseRequest.addParams("image" + (i + 1), picUrL.get(i));
            }
        }
        // The drug list is sent as one JSON string parameter built from the adapter's current
        // entries.
        baseRequest.addParams("drug", getMedicineInfo());
        call = baseRequest.builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 药品列表和图片均上传成功给出提示信息 并返回上一界面
     */
    private void upLoadFinish(JSONObject response, String id) {
        // The new prescription id goes back to the caller under the "vipServiceInfo" extra.
        ToastUtils.popUpToast(response.optString("msg"));
        Intent intent = new Intent();
        intent.putExtra("vipServiceInfo", id);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 监听过敏史
     *
     * @param view
     */
    public void onAllergiesClick(View view) {
        // The current text and a title go to PrescriptionInputActivity. Request code 100 puts the
        // returned resultString back into mAllergies; 101 and 102 do the same for diagnosis and
        // description.
        Bundle bundle = new Bundle();
        bundle.putString("activity_content", mAllergies.getText().toString().trim());
        bundle.putString("vipServiceInfo", getString(R.string.prescription_allergies_prescription_info));
        goActivityForResult(PrescriptionInputActivity.class, 100, bundle);
    }

    /**
     * 监听诊断
     *
     * @param view
     */
    public void onDiagnoseClick(View view) {

        Bundle bundle = new Bundle();
        bundle.putString("activity_content", mDiagnose.getText().toString().trim());
        bundle.putString("vipServiceInfo", getString(R.string.prescription_diagnose_prescription_info));
        goActivityForResult(PrescriptionInputActivity.class, 101, bundle);
    }

    /**
     * 监听病情描述
     *
     * @param view
     */
    public void onIllDescriptionClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_content", mIllDescription.getText().toString().trim());
        bundle.putString("vipServiceInfo", getString(R.string.prescription_ill_description_prescription_info));
        goActivityForResult(PrescriptionInputActivity.class, 102, bundle);
    }

    /**
     * 添加药品
     */
    public void onAddMedicine(View view) {
        // Ids are collected before clearData so the picker receives the drugs chosen so far.
        ArrayList<String> id = new ArrayList<>();
        if (adapter.getListInfo().size() > 0) {
            for (int i = 0; i < adapter.getListInfo().size(); i++) {
                id.add(adapter.getListInfo().get(i).getDrugid());
            }
        }
        adapter.clearData();
        Bundle bundle = new Bundle();
        bundle.putSerializable("drugid", id);
        bundle.putSerializable("drug", (Serializable) adapter.getListInfo());
        // Request code 103: the picked drugs come back through cache and replace the adapter's
        // list in onActivityResult.
        goActivityForResult(AddMedicineActivity.class, 103, bundle);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen leaves the form unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // A missing tag counts as 1, meaning a text result. Any other tag means a drug list is
        // waiting in cache.
        int tag = data.getIntExtra("tag", 1);
        if (tag == 1) {
            contentInfo = data.getStringExtra("resultString");

        } else {
            // The cached list replaces info. Each drug's usage is cleared and its dose set to "1",
            // so newly picked drugs start from these values.
            info = (List<MedicineInfo>) cache;
            for (int i = 0; i < info.size(); i++) {
                info.get(i).setUsage("");
                info.get(i).setDose("1");
            }
        }


        switch (requestCode) {
            case 100:
                // An empty or null result clears the field. Submit then rejects the form until the
                // field is filled again.
                if (!TextUtils.isEmpty(contentInfo)) {
                    mAllergies.setText(contentInfo);
                } else {
                    mAllergies.setText("");
                }

                break;
            case 101:
                if (!TextUtils.isEmpty(contentInfo)) {
                    mDiagnose.setText(contentInfo);
                } else {
                    mDiagnose.setText("");
                }
                break;
            case 102:
                if (!TextUtils.isEmpty(contentInfo)) {
                    mIllDescription.setText(contentInfo);
                } else {
                    mIllDescription.setText("");
                }

                break;
            case 103:
                adapter.setListInfo(info);
                break;
            // Request code 104 passes contentInfo, the resultString read above, to the adapter's
            // setUsageText.
            case 104:
                adapter.setUsageText(contentInfo);
                break;
            case PIC_AVATAR://处理图片
                // A null list keeps the previous selection, but the grid is still refreshed from
                // mSelectedList.
                List<String> resultList = data.getExtras().getStringArrayList("data");
                if (resultList != null) {
                    mSelectedList.clear();//先清空，避免重复累加
                    mSelectedList.addAll(resultList);
                }
                gAdapter.updateData(mSelectedList);
                ElvoNiaLog.e("info", "上传图片个数" + mSelectedList.size());
                break;
        }
    }

    /**
     * 获取药品信息上传到服务器
     *
     * @return 药品信息的JSON字符串
     */
    private String getMedicineInfo() {
        // 每次上传前先清空上传服务器的集合，防止重复累加数据
        upLoadMedicineInfo.clear();
        // Each adapter drug maps to one upload entry: id, name, unit as specifications, usage and
        // dose.
        for (int i = 0; i < adapter.getListInfo().size(); i++) {
            UpMedicineInfo medInfo = new UpMedicineInfo();
            medInfo.setDrugid(adapter.getListInfo().get(i).getDrugid());
            medInfo.setName(adapter.getListInfo().get(i).getDrugname());
            medInfo.setSpecifications(adapter.getListInfo().get(i).getUnit());
            // An empty usage is replaced by the default usage string, so no entry is sent without
            // usage.
            if (TextUtils.isEmpty(adapter.getListInfo().get(i).getUsage())) {
                medInfo.setUsage(getString(R.string.usage_default));
            } else {
                medInfo.setUsage(adapter.getListInfo().get(i).getUsage());
            }

            medInfo.setDose(adapter.getListInfo().get(i).getDose());
            upLoadMedicineInfo.add(medInfo);
        }
        // Serialised with fastjson. Example: two drugs give a JSON array of two objects.
        return JSON.toJSONString(upLoadMedicineInfo);
    }


    /**
     * Position in mSelectedList of the next image to upload; it is reset to 0 before each upload
     * chain and when the submit after it fails.
     */
    private int index;

    /**
     * 上传照片
     */
    private void uploadImg() {
        if (null == mSelectedList && mSelectedList.size() <= 0) {
            return;
        }

        // index selects the image to send. The chain starts at 0 and parseImageData advances it.
        String realPath = mSelectedList.get(index);
        String compressFilePath = SysUtils.compressUploadImage(realPath, false);
        // An image that cannot be compressed ends the chain: the dialog closes and nothing is
        // submitted. The next submit tap restarts from image1.
        if (TextUtils.isEmpty(compressFilePath)) {
            postDismissDialog(-3);
            postToast(R.string.get_photo_fail);
            return;
        }

        // Uses its own callback, not simpleWrapsRequestCallback, so upload results are handled
        // here and never reach the flag switch in onSuccess.
        call = OkHttpController.getUploadFileRequest().uploadFile(compressFilePath).post()
                .url(getGeneralUrl("/upload/image/")).addParams("type", "1")
                .builder().enqueue(new RequestCallback<JSONObject>() {
                    @Override
                    public void onBefore(String address, Call call) {

                    }

                    @Override
                    public void onProgress(double progress, long networkSpeed, long total, boolean done) {

                    }

                    @Override
                    public void onSuccess(String address, String flag, JSONObject response) {
                        // The dialog stays over the screen while the chain goes on, so submit
                        // cannot be tapped while it is up; a failed status ends the chain and
                        // dismisses it.
                        try {
                            if (response.getInt("status") == 1) {
                                parseImageData(response.getJSONObject("data"));
                            } else {
                                postDismissDialog(-3);
                                postToast(response.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            postDismissDialog(-3);
                            postToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String address, String flag, RequestException requestException) {
                        postDismissDialog(-3);
                        postToast(requestException.getMessage());
                    }

                    @Override
                    public void onNetworkError(String address, String flag) {
                        // An offline upload only closes the dialog, without a toast.
                        postDismissDialog(-3);
                    }

                    @Override
                    public void onVerifyFail(String address, RequestException requestException) {

                    }

                    @Override
                    public void onCheckNewVersion(String address, JSONObject response) {

                    }
                });
        addCall(call);
    }

    /**
     * Each successful upload stores the result and then either uploads the next image or, after
     * the last one, submits the prescription with images. So images go up one at a time, in
     * mSelectedList order.
     */
    private void parseImageData(JSONObject response) throws JSONException {
        String imgUrl = response.optString("imgurl");
        String imgPath = response.optString("imgpath");
        // imgpath is the value later sent as imageN; imgurl is kept only in picUrLALL.
        picUrL.add(imgPath);
        picUrLALL.add(imgUrl);
        // Example: with two images, the first success makes index 1, which is below 2, so the
        // second upload starts. The second makes index 2, which ends the loop and submits with
        // images.
        index++;
        if (index < mSelectedList.size()) {
            uploadImg();
        } else {
            uploadPrescriptionInfo(true);
        }
    }

    /**
     * Shows the picked images plus a trailing add cell. Any cell, image or add, opens the gallery
     * picker.
     */
    public class GridViewOtherAdapter extends BaseAdapter {
        private ArrayList<String> imgPaths = new ArrayList<>();

        /**
         * Keeps its own copy of the paths. A null list is ignored and keeps the previous contents.
         */
        public void updateData(ArrayList<String> data) {
            if (null != data) {
                this.imgPaths.clear();
                this.imgPaths.addAll(data);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            // The add cell is dropped only at exactly four images. Example: two images give three
            // cells, and position 2 is the add cell.
            if (imgPaths.size() == 4) {
                return imgPaths.size();
            } else {
                return (imgPaths.size() + 1);
            }

        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new ImageView is made for every position; convertView is not reused.
            ImageView imageView = new ImageView(AddPrescriptionActivity.this);
            // Each cell is square, with a side of one seventh of the first value from
            // SysUtils.getScreenSize.
            imageView.setLayoutParams(new AbsListView.LayoutParams(SysUtils
                    .getScreenSize(AddPrescriptionActivity.this)[0] / 7, SysUtils
                    .getScreenSize(AddPrescriptionActivity.this)[0] / 7));
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The position just past the last path is the add cell, shown with the add_the_pic
            // drawable.
            if (position == imgPaths.size()) {
                imageView
                        .setImageBitmap(BitmapFactory.decodeResource(
                                getResources(),
                                R.drawable.add_the_pic));

            } else {
                // The image loader gets a file URI built from the local path; right after, a
                // bitmap from Bimp is set on the same view.
                ImageLoader.getInstance().displayImage(
                        "file:///" + imgPaths.get(position),
                        imageView,
                        ImageLoaderUtils.getInstance().getADSAvatarDisplatOption());
                // A bitmap that fails to load is only logged, and the cell keeps whatever the
                // loader shows.
                try {
                    Bitmap bmBitmap = Bimp.revitionImageSize(imgPaths.get(position));
                    imageView.setImageBitmap(bmBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Picking with a limit argument of 4 and request code PIC_AVATAR; the result replaces
            // mSelectedList in onActivityResult.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goGalleryActivityByMulte(4, PIC_AVATAR);
                }
            });

            return imageView;
        }

        public class ViewHolder {
            public RelativeLayout deleImg;
            public ImageView image;
        }
    }
}
