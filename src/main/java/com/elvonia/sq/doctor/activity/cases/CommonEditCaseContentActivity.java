/*
 * Edits one section of a patient case, chosen by the itemTag extra, as free text plus up to nine
 * pictures, and posts it to the case edit endpoint. The existing text and server pictures come
 * from a PatientCaseDetail extra. The grid adapter shows kept server pictures followed by locally
 * picked ones, with an add cell while fewer than nine are shown. The header's right button either
 * reports that nothing changed, uploads the picked pictures one at a time and then submits, or
 * submits at once. passPicList, adapterPicList, upLoadList, picUrL and the picNum counter are
 * shared by the grid, the upload chain and submit.
 */
package com.elvonia.sq.doctor.activity.cases;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.cases.bean.PatientCaseDetail;
import com.elvonia.sq.doctor.widget.dialog.ActionSheet;
import com.ixverel.bhc.base.ahbase.picture.viewer.PictureViewerActivity;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.RequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.MyGridView;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCBitmapUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【修改病例内容】
 *
 */
public class CommonEditCaseContentActivity extends BaseFragmentActivity implements ActionSheet.MenuItemClickListener {

    private EditText et_content;
    private MyGridiewAdapter adapter;
    /**
     * Grid position of the picture whose action sheet was opened last; onItemClick reads it to
     * know which picture to view or delete.
     */
    private int clickPosition;
    /**
     * Section selector from the extras: 1 to 7 are text sections with pictures and 11 is pictures
     * only. It picks the title, the prefill and the request field names.
     */
    private int itemTag;
    /**
     * Server pictures still kept. setPics fills it, and removeItem drops entries whose URL
     * contains http: or https:.
     */
    private List<String> passPicList = new ArrayList<>();
    /**
     * Everything the grid shows, in order: kept server pictures first, then locally picked paths.
     */
    List<String> adapterPicList = new ArrayList<>();
    /**
     * Local paths picked in the gallery that still need uploading; uploadImg walks it by index.
     */
    private List<String> upLoadList = new ArrayList<>();
    /**
     * Server paths (imgpath) returned by each upload, in upload order; submit appends them after
     * the kept pictures.
     */
    private List<String> picUrL = new ArrayList<>();
    /**
     * Full URLs (imgurl) returned by each upload, filled and cleared together with picUrL.
     */
    private List<String> picUrLALL = new ArrayList<>();
    /**
     * Set by any grid add or delete; together with the text comparison it decides whether
     * submitting is allowed.
     */
    private boolean isPicChanged = false;
    /**
     * Text as it stood right after the prefill, compared on submit to detect an edit.
     */
    private String startEditContent = "";
    /**
     * Free picture slots out of nine. setPics, removeItem and the gallery result keep it in step
     * with adapterPicList.
     */
    int picNum = 9;
    private PatientCaseDetail caseDetail;
    /**
     * Stays -1 unless the caseid extra is present, and is sent as text in the caseid parameter.
     */
    private int caseId = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_edit_case_content);
        setTheme(R.style.ActionSheetStyleIOS7);

        // Extras are read before initView because initView needs itemTag and caseDetail to choose
        // the title and prefill.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // 病历ID
            if (bundle.containsKey("caseid")) {
                caseId = bundle.getInt("caseid");
            }
            // 这个值是判断hearder显示什么内容的依据，
            if (bundle.containsKey("itemTag")) {
                itemTag = bundle.getInt("itemTag");
            }
            if (bundle.containsKey("caseDetail")) {
                caseDetail = bundle.getParcelable("caseDetail");
            }
        }

        // initView must run first, since initListerner attaches to the mHeaderView that initView
        // looks up.
        initView();
        initListerner();

    }

    private void initView() {
        mHeaderView = (ActivityHeaderView) findViewById(R.id.hv_common_edit_case_content);
        mHeaderView.setText(ActivityHeaderView.Component.RIGHT, BHCContextCompat.getString(R.string.submit));
        mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);

        et_content = (EditText) findViewById(R.id.et_input_content);
        MyGridView gridView = (MyGridView) findViewById(R.id.mygridview_pic_container);
        adapter = new MyGridiewAdapter(this);
        // 通过不同的值来设置不同的Header的title
        switch (itemTag) {

            // Any itemTag not listed keeps the default title, no prefill and no pictures.
            case 1:
                mHeaderView.setTitle(R.string.chief_complaint);
                et_content.setHint(R.string.chief_complaint_hint);
                // Without caseDetail the editor starts empty and picNum stays 9.
                if (caseDetail != null) {
                    et_content.setText(caseDetail.chiefComplaint);
                    setPics(caseDetail.chiefComplaintPics);
                }

                break;
            case 2:
                mHeaderView.setTitle(R.string.history_of_present_illness);
                et_content.setHint(R.string.history_of_present_illness_hint);
                if (caseDetail != null) {
                    et_content.setText(caseDetail.illnessHistory);
                    setPics(caseDetail.illnessHistoryPics);
                }

                break;
            case 3:
                mHeaderView.setTitle(R.string.past_medical_history);
                et_content.setHint(R.string.past_medical_history_hint);
                if (caseDetail != null) {
                    et_content.setText(caseDetail.pastHistory);
                    setPics(caseDetail.pastHistoryPics);
                }

                break;
            case 4:
                mHeaderView.setTitle(R.string.physical_examination);
                et_content.setHint(R.string.physical_examination_hint);
                if (caseDetail != null) {
                    et_content.setText(caseDetail.checkBody);
                    setPics(caseDetail.checkBodyPics);
                }

                break;
            case 5:
                mHeaderView.setTitle(R.string.assist_examination_result);
                et_content.setHint(R.string.assist_examination_result_hint);
                if (caseDetail != null) {
                    et_content.setText(caseDetail.check);
                    setPics(caseDetail.checkPics);
                }
                break;
            case 6:
                mHeaderView.setTitle(R.string.diagnose);
                et_content.setHint(R.string.diagnose_hint);
                if (caseDetail != null) {
                    et_content.setText(caseDetail.diagnose);
                    setPics(caseDetail.diagnosePics);
                }

                break;

            case 7:
                mHeaderView.setTitle(R.string.treat_suggestion);
                et_content.setHint(R.string.treat_suggestion_hint);
                if (caseDetail != null) {
                    et_content.setText(caseDetail.advice);
                    setPics(caseDetail.advicePics);
                }
                break;

            // The text field is hidden, so its text stays empty and only picture changes count as
            // an edit.
            case 11:// 其他附件
                mHeaderView.setTitle(R.string.other_attachment);
                et_content.setVisibility(View.GONE);
                if (caseDetail != null) {
                    setPics(caseDetail.otherPics);
                }
                break;

        }

        // Captured after the prefill, so leaving the loaded text as it is counts as no change.
        startEditContent = et_content.getText().toString();
        // The adapter is attached after setPics, so the grid first draws with the prefilled
        // pictures.
        gridView.setAdapter(adapter);
    }

    /**
     * 把从后台获取的图片拼接到adapter中
     *
     * @param stringArr 病历中已有的图片地址
     */
    private void setPics(String[] stringArr) {
        // initView creates the adapter before any setPics call; without one, nothing is filled.
        if (adapter == null) {
            return;
        }

        if (passPicList != null) {
            passPicList.clear();
            // Rewrites the array in place, so caseDetail's own array also ends up holding the
            // middle URLs.
            for (int i = 0; i < stringArr.length; i++) {
                if (stringArr[i].contains("huge")) {
                    stringArr[i] = stringArr[i].replace("huge", "middle");
                }

                passPicList.add(stringArr[i]);
            }
            adapterPicList.addAll(passPicList);
            // Example: three server pictures give picNum = 9 - 3 = 6.
            picNum = picNum - adapterPicList.size();
        }

    }

    private void initListerner() {
        mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... extras) {
                switch (component) {
                    case RIGHT:
                        // 图片和内容都没有修改时不能提交
                        if (!isPicChanged && startEditContent.equals(et_content.getText().toString())) {
                            BHCToastUtils.popUpToast(R.string.no_edit_or_change);
                        } else {
                            // With two server pictures kept and none picked, picNum is 7 but
                            // upLoadList is empty, so this goes straight to submit.
                            if (picNum < 9 && upLoadList.size() > 0) { // 只有选择了图片时在点击提交才显示正在上传的菊花
                                showLoadingDialog(R.string.uploading_tip);
                                uploadImg();
                            } else {
                                submit();
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Method 提交所有的病历子项 <br>
     */
    protected void submit() {

        if (adapterPicList.size() > 0 && picNum == 9) {
            showLoadingDialog(R.string.subminting_tip);
        }
        String content =et_content.getText().toString();
        // 遍历图片地址,拼接成字符
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < passPicList.size(); i++) {
            // Keeps each existing picture from its first "e" onward, with a comma before the next
            // picture, so two kept pictures and one upload give "a,b,c" and two alone "a,b"; a
            // string with no "e" makes indexOf return -1 and substring throw.
            sb.append(passPicList.get(i).substring(passPicList.get(i).indexOf("e")));
            if (i < passPicList.size() - 1 || picUrL.size() > 0) {
                sb.append(",");
            }
        }
        // Uploaded paths follow, comma separated, with no comma after the last one.
        for (int i = 0; i < picUrL.size(); i++) {
            if (i != (picUrL.size() - 1)) {
                sb.append(picUrL.get(i));
                sb.append(",");
            } else {
                sb.append(picUrL.get(i));
            }
        }
        // 将content传到后台
        JSONObjectRequest post = OkHttpController.getJsonObjectRequest().post();
        // caseid is added first, then the text and picture fields for the section.
        BaseRequest request = post.url(UrlManager.getGeneralUrl("/Newcase/editAddCase"));

        request.addParams("caseid", caseId + "");
        // Field names follow the same itemTag values as initView. Any other value sends only
        // caseid.
        switch (itemTag) {
            case 1:   //主诉
                request.addParams("disease_desc", content);
                request.addParams("disease_desc_img", sb.toString().trim());
                break;

            case 2:// 现病史

                request.addParams("curillness_history", content);
                request.addParams("curillness_history_img", sb.toString().trim());
                break;

            case 3: // 既往史

                request.addParams("history", content);
                request.addParams("history_img", sb.toString().trim());
                break;

            case 4: // 查体

                request.addParams("checkbody", content);
                request.addParams("checkbody_img", sb.toString().trim());
                break;

            case 5: // 辅助与检查结果

                request.addParams("check", content);
                request.addParams("check_img", sb.toString().trim());
                break;

            case 6: // 诊断
                request.addParams("dignose", content);
                request.addParams("dignose_img", sb.toString().trim());


                break;

            case 7: // 治疗建议

                request.addParams("advice", content);
                request.addParams("advice_img", sb.toString().trim());

                break;

            // Only the picture list is sent for this pictures-only section.
            case 11:// 其他附件
                request.addParams("other_img", sb.toString().trim());

                break;
        }
        // The call is kept in mCall and registered with addCall, as the upload calls are.
        mCall = request.builder().enqueue(simpleWrapsRequestCallback);
        addCall(mCall);
    }

    @Override
    protected void onSuccess(String url, String tag, Object[] params, JSONObject response) {
        super.onSuccess(url, tag, params, response);
        dismissLoadingDialog();
        // After an upload round, the upload state is cleared so that a later submit uploads every
        // picked picture again.
        if (picNum < 9 && upLoadList.size() > 0) {
            resetPicSumitStatus();
        }

        try {
            final int status = response.getInt("status");
            // Only status 1 counts as saved; the toast, finish and keyboard close then run on the
            // UI thread.
            if (status == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BHCToastUtils.popUpToast(R.string.add_success);
                        // Sets the mCache field to this marker just before finishing.
                        mCache = "from_edit_case";
                        finish();
                        closeSoftKeyboard(et_content);
                    }
                });

            } else {
                // Any other status shows the server's msg text.
                postToast(response.optString("msg"));
            }
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
            postToast(BHCContextCompat.getString(R.string.jsonException));
        }
    }

    @Override
    protected void onError(String url, String tag, Object[] params, RequestException exception) {
        super.onError(url, tag, params, exception);
        dismissLoadingDialog();
        // Same reset as on success, so a retry starts the uploads from the first picture.
        if (picNum < 9 && upLoadList.size() > 0) {
            resetPicSumitStatus();
        }
        postToast(exception.getMessage());
    }

    /**
     * Position in upLoadList of the picture being uploaded; parseImageData advances it and
     * resetPicSumitStatus sets it back to 0.
     */
    private int index = 0;

    protected void uploadImg() {
        // Reached with nothing left to upload, so the state is reset and nothing is submitted.
        if (index >= upLoadList.size()) {
            resetPicSumitStatus();
            return;
        }
        // Compresses the picked file and returns the path to upload, or an empty value on failure.
        String img = BHCBitmapUtils.compressUploadImage(upLoadList.get(index), false);

        // Compression gave no file, so the chain stops here without submitting and closes the
        // loading dialog.
        if (TextUtils.isEmpty(img)) {
            postDismissDialog(-3);
            postToast(R.string.get_photo_fail);
            return;
        }

        // Each upload is enqueued only after the previous one succeeded, so picUrL keeps the order
        // of upLoadList.
        mCall = OkHttpController.getUploadFileRequest().uploadFile(img)
                .post()
                .url(UrlManager.getGeneralUrl("/upload/uploadcase/"))
                .builder()
                .enqueue(new RequestCallback<JSONObject>() { // 病历图片上传
                    @Override
                    public void onError(String url, String tag, RequestException exception) {
                        // An upload error closes the dialog, shows the message and ends the chain
                        // without resetting index.
                        postDismissDialog(-3);
                        postToast(exception.getMessage());

                    }

                    @Override
                    public void onNetworkError(String url, String tag) {
                        postDismissDialog(-3);
                        postToast(R.string.offline_warn);
                    }

                    @Override
                    public void onVerifyFail(String url, RequestException e) {

                    }

                    @Override
                    public void onCheckNewVersion(String url, JSONObject jsonObject) {

                    }

                    @Override
                    public void onSuccess(String url, String tag, JSONObject jsonObject) {
                        try {
                            final int status = jsonObject.getInt("status");
                            if (status == 1) {
                                // Only a status of 1 moves on to the next picture or to submit;
                                // other statuses close the dialog and show the message.
                                parseImageData(jsonObject.getJSONObject("data"));
                            } else {
                                postDismissDialog(-3);
                                postToast(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            ElvoNiaLog.logException(e);
                            // JSON解析异常
                            postDismissDialog(-3);
                            postToast(BHCContextCompat.getString(R.string.jsonException));
                        }
                    }

                    @Override
                    public void onProgress(double progress, long networkSpeed, long interval, boolean done) {
                    }

                    @Override
                    public void onBefore(String url, Call call) {
                    }
                });

        addCall(mCall);

    }

    protected void parseImageData(JSONObject data) {
        // optString gives an empty string for a missing key, so a reply without imgpath still adds
        // an entry and advances index.
        String imgUrl = data.optString("imgurl");
        String imgpath = data.optString("imgpath");
        picUrL.add(imgpath);
        picUrLALL.add(imgUrl);
        index++;

        // 逐张上传,全部上传完成后提交
        if (index < upLoadList.size()) {
            // Example: with three picks, three successful uploads leave index at 3 and picUrL with
            // three paths before submit runs.
            uploadImg();
        } else {
            submit();
        }
    }

    // 图片上传之后将一些变量状态重置
    private void resetPicSumitStatus() {
        // Clears only the upload results; upLoadList keeps the picked paths for a retry.
        index = 0;
        picUrL.clear();
        picUrLALL.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 选择图片的adapter更新操作
            case 116:
                // 116 is the request code that getView passes to the gallery.
                Bundle bundle = data.getExtras();
                List<String> paths = bundle.getStringArrayList("data");
                if (paths == null) {
                    paths = new ArrayList<>();
                }
                // Replaces the local pictures in the shown list and the upload list with the
                // picked paths; the kept server pictures stay, and the slots left are recounted.
                adapter.updateData(paths);
                // Example: two kept server pictures and three picked give adapterPicList 5 and
                // picNum 4.
                picNum = 9 - adapterPicList.size();
                break;
        }
    }

    /**
     * 设置actionSheet
     */
    public void showActionSheet(int position) {
        // The sheet offers two items, viewing the large picture and deleting, which onItemClick
        // receives as 0 and 1.
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.setCancelButtonTitle(BHCContextCompat.getString(R.string.cancel));
        actionSheet.addItems(BHCContextCompat.getString(R.string.check_big_pic), BHCContextCompat.getString(R.string.delete));
        actionSheet.setItemClickListener(this);
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.showMenu();
        // Stored after the sheet is shown and read when an item is tapped.
        clickPosition = position;
    }

    @Override
    public void onItemClick(int itemPosition) {
        // 0:loadLargeImage 1:deleteImage
        if (adapter == null || clickPosition == adapter.getCount()) {
            return;
        }

        // 查看大图
        if (itemPosition == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
            // Index 0 with a one-item list, so the viewer shows only the tapped picture.
            bundle.putInt("picture_viewer_index", 0);
            ArrayList<String> arrayList = new ArrayList<>(1);
            arrayList.add(adapterPicList.get(clickPosition));
            bundle.putStringArrayList("picture_viewer_pics", arrayList);
            goActivity(bundle, PictureViewerActivity.class);
        } else if (itemPosition == 1) { // 删除图片
            // 将adapter的内容删除
            adapter.removeItem(adapterPicList.get(clickPosition));
        }

    }


    /**
     * Grid adapter over the outer activity's lists. Picture cells come first, and the add cell is
     * last while fewer than nine pictures are shown.
     */
    public class MyGridiewAdapter extends BaseAdapter {

        private LayoutInflater inflater;


        public void updateData(List<String> paths) {
            // A null list is ignored, and isPicChanged stays as it was.
            if (paths != null) {
                adapterPicList.clear();
                adapterPicList.addAll(passPicList);
                adapterPicList.addAll(paths);
                // A new gallery pick replaces earlier picks, so only the latest selection is
                // uploaded.
                upLoadList.clear();
                upLoadList.addAll(paths);
                notifyDataSetChanged();
                isPicChanged = true;
            }
        }

        public void removeItem(String url) {
            // The http/https test tells server URLs from local paths, the same test getView uses
            // to pick how to load the cell.
            if (url.contains("http:") || url.contains("https:")) {
                passPicList.remove(url);
            } else {
                upLoadList.remove(url);
            }
            // Deleting either kind of picture frees one slot for the next gallery pick.
            picNum++;
            adapterPicList.remove(url);
            notifyDataSetChanged();
            isPicChanged = true;
        }

        public MyGridiewAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Example: nine pictures give nine cells and no add cell; three pictures give four
            // cells, the fourth being the add cell.
            if (adapterPicList.size() == 9) {
                return adapterPicList.size();
            }
            return adapterPicList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Cells read adapterPicList directly, so no item object or id is supplied.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = inflater.inflate(R.layout.item_add_case_pics, viewGroup, false);

            ViewHolder holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_add_case_image);
            // The cell just past the pictures is the add button.
            if (i == adapterPicList.size()) {
                holder.image.setImageResource(R.drawable.add_the_pic);
            } else {
                if (adapterPicList.get(i).contains("http:") || adapterPicList.get(i).contains("https:")) {
                    BHCImageUtils.showADSAvatar(holder.image, adapterPicList.get(i));
                } else {
                    // A local path is loaded like a URL first, then replaced by a resized bitmap.
                    // If resizing throws, the error is logged and the first image stays.
                    BHCImageUtils.showADSAvatar(holder.image, adapterPicList.get(i));
                    // 解决大图拉伸问题
                    try {
                        Bitmap bitmap = BHCBitmapUtils.revisionImageSize(adapterPicList.get(i));
                        holder.image.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        ElvoNiaLog.logException(e);
                    }
                }
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (i == adapterPicList.size()) {
                        // Passes picNum, the free slot count, and request code 116, which
                        // onActivityResult handles.
                        goGalleryActivityByMulti(picNum, 116);
                    } else {
                        showActionSheet(i);
                    }
                }
            });
            return view;
        }

    }

    /**
     * Holds the single image view of a grid cell.
     */
    public class ViewHolder {
        public ImageView image;
    }
}
