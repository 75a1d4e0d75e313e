/*
 * Edits one section of a patient case record, chosen by the itemTag extra, as free text plus up to
 * nine pictures, and posts it to the case-edit endpoint. initView fills the title, hint, text and
 * server pictures from the passed PatientCaseDetail. The grid adapter then shows those server
 * pictures followed by locally picked image paths, with a trailing add tile while fewer than nine
 * are listed. Pressing the header's right button either submits directly or first uploads each
 * local picture in turn through uploadImg and parseImageData, whose collected ids submit appends
 * to the existing picture ids. The picture lists, the counter picNum and the upload index are
 * shared across these steps, and the upload state is reset after each submit response when local
 * pictures were queued.
 */
package com.elvonia.sq.doctor.activity;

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
import com.elvonia.sq.doctor.bean.PatientCaseDetail;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.RequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.okhttputils.request.UploadFileRequest;
import com.elvonia.sq.doctor.utils.Bimp;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.MyGridView;
import com.elvonia.sq.doctor.widget.dialog.ActionSheet;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @fileName CommonEditCaseContentActivity.java
 * @annotation 新建病历之分别填写病历内容
 */
public class CommonEditCaseContentActivity extends BaseFragmentActivity implements ActionSheet.MenuItemClickListener {

    /**
     * Text of the section being edited; hidden for itemTag 11, which carries pictures only, so its
     * text stays empty.
     */
    private EditText et_content;

    private MyGridiewAdapter adapter;
    /**
     * Case data from the caseDetail extra; when it is absent the text starts empty and no server
     * pictures are shown.
     */
    private PatientCaseDetail caseDetail;
    /**
     * Grid position of the picture whose action sheet was opened last; onItemClick reads it to
     * pick the picture to view or remove.
     */
    private int clickPosition;
    /**
     * Server picture URLs of this section, with "huge" replaced by "middle"; each entry still here
     * goes into submit's picture string.
     */
    private List<String> passPicList = new ArrayList<String>();
    /**
     * Everything the grid shows: passPicList first, then locally chosen paths. Its size decides
     * where the add tile sits.
     */
    List<String> adapterPicList = new ArrayList<>();
    /**
     * Local file paths still to be uploaded; replaced by each gallery result and shrunk by
     * removeItem.
     */
    private List<String> upLoadList = new ArrayList<String>();
    /**
     * Upload ids (imgpath) returned by the server, in upload order; submit appends them after the
     * existing ids.
     */
    private List<String> picUrL = new ArrayList<String>();
    /**
     * Image URLs returned with each upload; cleared together with picUrL.
     */
    private List<String> picUrLALL = new ArrayList<String>();
    /**
     * Set by any gallery result or removal, so submit is allowed even when the text is unchanged.
     */
    private boolean isPicChanged = false;
    /**
     * Text shown right after initView; submit compares against it to detect edits.
     */
    private String startEditContent = "";
    /**
     * Free picture slots out of the grid's nine. setPics subtracts server pictures, a gallery
     * result sets it to nine minus the shown pictures, and removeItem adds one back. Example: 3 server pictures
     * give 6; picking 2 more gives 4.
     */
    int picNum = 9;
    /**
     * Sent as the caseid parameter; stays -1 when the extra is missing.
     */
    private int caseId = -1;
    /**
     * Position in upLoadList of the image uploadImg sends next.
     */
    private int index = 0;
    /**
     * Section selector: 1 to 7 and 11 pick both the fields shown in initView and the parameter
     * names in submit; any other value shows a plain editor and sends only caseid.
     */
    private int itemTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_edit_case_content);

        // set the theme of actionsheet
        setTheme(R.style.ActionSheetStyleIOS7);

        // Each extra is optional; missing ones leave caseId at -1, itemTag at 0 and caseDetail
        // null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("caseid")) {
                caseId = extras.getInt("caseid");
            }
            if (extras.containsKey("itemTag")) {
                itemTag = extras.getInt("itemTag");
            }
            if (extras.containsKey("caseDetail")) {
                caseDetail = extras.getParcelable("caseDetail");
            }
        }

        // initView must run first, since initListerner uses the headerView it assigns.
        initView();
        initListerner();
    }

    /**
     * The adapter is created before the switch because setPics returns early without it; each case
     * loads the matching text and picture array from caseDetail.
     */
    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.hv_common_edit_case_content);
        headerView.setText(ActivityHeaderView.Component.RIGHT, getString(R.string.submit));
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        et_content = (EditText) findViewById(R.id.et_input_content);
        MyGridView gridView = (MyGridView) findViewById(R.id.mygridview_pic_container);
        adapter = new MyGridiewAdapter(this);
        switch (itemTag) {
            case 1:
                headerView.setTitle(R.string.chief_complaint);
                et_content.setHint(R.string.chief_complaint_hint);
                if (caseDetail != null) {
                    et_content.setText(caseDetail.chiefComplaint);
                    setPics(caseDetail.chiefComplaintPics);
                }
                break;
            case 2:
                headerView.setTitle(R.string.history_of_present_illness);
                et_content.setHint(R.string.history_of_present_illness_hint);
                if (caseDetail != null) {
                    et_content.setText(caseDetail.illnessHistory);
                    setPics(caseDetail.illnessHistoryPics);
                }
                break;
            case 3:
                headerView.setTitle(R.string.past_medical_history);
                et_content.setHint(R.string.past_medical_history_hint);
                if (caseDetail != null) {
                    et_content.setText(caseDetail.pastHistory);
                    setPics(caseDetail.pastHistoryPics);
                }
                break;
            case 4:
                headerView.setTitle(R.string.physical_examination);
                et_content.setHint(R.string.physical_examination_hint);
                if (caseDetail != null) {
                    et_content.setText(caseDetail.checkBody);
                    setPics(caseDetail.checkBodyPics);
                }
                break;
            case 5:
                headerView.setTitle(R.string.assist_examination_result);
                et_content.setHint(R.string.assist_examination_result_hint);
                if (caseDetail != null) {
                    et_content.setText(caseDetail.check);
                    setPics(caseDetail.checkPics);
                }
                break;
            case 6:
                headerView.setTitle(R.string.diagnose);
                et_content.setHint(R.string.diagnose_hint);
                if (caseDetail != null) {
                    et_content.setText(caseDetail.diagnose);
                    setPics(caseDetail.diagnosePics);
                }
                break;
            case 7:
                headerView.setTitle(R.string.treat_suggestion);
                et_content.setHint(R.string.treat_suggestion_hint);
                if (caseDetail != null) {
                    et_content.setText(caseDetail.advice);
                    setPics(caseDetail.advicePics);
                }
                break;
            case 11://其他附件
                headerView.setTitle(R.string.other_attachment);
                et_content.setVisibility(View.GONE);
                if (caseDetail != null) {
                    setPics(caseDetail.otherPics);
                }
                break;
            default:
                break;
        }
        //获取编辑前的内容
        startEditContent = et_content.getText().toString();
        // The adapter is attached after setPics has filled adapterPicList, so the first layout
        // already shows the server pictures.
        gridView.setAdapter(adapter);
    }

    /**
     * Loads server pictures: each URL containing "huge" is rewritten in place to "middle", e.g.
     * "a/huge/b.jpg" becomes "a/middle/b.jpg", then all are appended to the grid and taken off
     * picNum. initView calls it once per activity.
     */
    private void setPics(String[] arrayPics) {
        if (adapter == null) {
            return;
        }
        if (passPicList != null) {
            passPicList.clear();
            String thumb;
            for (int i = 0; i < arrayPics.length; i++) {
                if (arrayPics[i].contains("huge")) {
                    thumb = arrayPics[i].replace("huge", "middle");
                    arrayPics[i] = thumb;
                }
                passPicList.add(arrayPics[i]);
            }
            adapterPicList.addAll(passPicList);
            picNum = picNum - adapterPicList.size();
        }
    }

    /**
     * Only the header's right button is handled; it submits the section after checking that
     * something changed.
     */
    private void initListerner() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... msg) {
                switch (component) {
                    case RIGHT:
                        // Same text as at load and no picture added or removed, so no request is
                        // sent.
                        if (!isPicChanged && startEditContent.equals(et_content.getText().toString())) {
                            ToastUtils.popUpToast(R.string.no_edit_or_change);
                            return;
                        }
                        // Local pictures are queued, so they are uploaded one by one first and
                        // submit runs after the last; otherwise the picture string is built from
                        // server pictures alone.
                        if (picNum < 9 && upLoadList.size() > 0) {
                            showLoadingDialog(R.string.uploading_tip);
                            uploadImg();
                        } else {
                            submit();
                        }
                    default:
                        break;
                }

            }
        });
    }

    /**
     * @method: submit
     * @description: 提交添加的病历
     */
    protected void submit() {
        // Builds one comma-separated picture string from kept server pictures and freshly uploaded
        // ids, then posts the current section. The upload branch already showed its own dialog, as
        // it needs picNum below 9; here a dialog appears only when pictures are listed and picNum
        // is 9.
        if (adapterPicList.size() > 0 && picNum == 9) {
            showLoadingDialog(R.string.subminting_tip);
        }
        String content = et_content.getText().toString();
        StringBuilder picStr = new StringBuilder();
        // Existing server pictures and uploaded ids are joined with a comma between each two.
        // Example: existing "xe1", "ye2" and uploaded "p1" give "e1,e2,p1", and with no uploads "e1,e2".
        for (int i = 0; i < passPicList.size(); i++) {
            String str = passPicList.get(i);
            picStr.append(str.substring(str.indexOf("e")));
            if (i < passPicList.size() - 1 || picUrL.size() > 0) {
                picStr.append(",");
            }
        }
        // 拼接要上传的病历图片标识
        for (int i = 0; i < picUrL.size(); i++) {
            if (i != picUrL.size() - 1) {
                picStr.append(picUrL.get(i));
                picStr.append(",");
            } else {
                picStr.append(picUrL.get(i));
            }
        }
        JSONObjectRequest request = OkHttpController.getJsonObjectRequest().post();
        // Every section posts to the same endpoint with caseid; the switch adds only that
        // section's text and picture fields.
        BaseRequest baseRequest = request.url(getGeneralUrl("/Newcase/editAddCase"));
        baseRequest.addParams("caseid", "" + caseId);
        switch (itemTag) {
            case 1:
                baseRequest.addParams("disease_desc", content);
                baseRequest.addParams("disease_desc_img", picStr.toString().trim());
                break;
            case 2:
                baseRequest.addParams("curillness_history", content);
                baseRequest.addParams("curillness_history_img", picStr.toString().trim());
                break;
            case 3:
                baseRequest.addParams("history", content);
                baseRequest.addParams("history_img", picStr.toString().trim());
                break;
            case 4:
                baseRequest.addParams("checkbody", content);
                baseRequest.addParams("checkbody_img", picStr.toString().trim());
                break;
            case 5:
                baseRequest.addParams("check", content);
                baseRequest.addParams("check_img", picStr.toString().trim());
                break;
            case 6:
                baseRequest.addParams("dignose", content);
                baseRequest.addParams("dignose_img", picStr.toString().trim());
                break;
            case 7:
                baseRequest.addParams("advice", content);
                baseRequest.addParams("advice_img", picStr.toString().trim());
                break;
            // The attachment section sends no text field.
            case 11:
                baseRequest.addParams("other_img", picStr.toString().trim());
                break;
            default:
                break;
        }
        // call is the inherited field that uploadImg also assigns, so it holds whichever request
        // was started last.
        call = baseRequest.builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] args, JSONObject jsonObject) {
        // The dialog is closed on every response, and upload state is reset when local pictures
        // were queued, so a resend uploads them all again from the first.
        super.onSuccess(url, flag, args, jsonObject);
        postDismissDialog(-3);
        if (picNum < 9 && upLoadList.size() > 0) {
            resetPicSumitStatus();
        }
        try {
            // Status 1 means saved: on the UI thread it toasts, sets the shared static cache flag
            // to "from_edit_case" and closes the activity; any other status shows the server's
            // msg.
            if (jsonObject.getInt("status") == 1) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ToastUtils.popUpToast(R.string.add_success);
                        BaseFragmentActivity.cache = "from_edit_case";
                        finish();
                        closeSoftKeyboard(et_content);
                    }

                });
            } else {
                postToast(jsonObject.optString("msg"));
            }
        } catch (JSONException e) {
            // A body without a usable int status lands here and shows the generic JSON error.
            e.printStackTrace();
            postToast(getString(R.string.jsonException));
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] args, RequestException e) {
        // Same cleanup as onSuccess, then the exception message is shown; the activity stays open
        // for another try.
        super.onError(url, flag, args, e);
        postDismissDialog(-3);
        if (picNum < 9 && upLoadList.size() > 0) {
            resetPicSumitStatus();
        }
        postToast(e.getMessage());
    }

    /**
     * @method: uploadImg
     * @description: 病例上传图片
     */
    protected void uploadImg() {

        // With index at or past the queue's end it resets the upload state and returns without
        // calling submit.
        if (index >= upLoadList.size()) {
            resetPicSumitStatus();
            return;
        }
        // Each image is compressed first; an empty path stops the chain with a toast, leaving
        // index and collected ids as they are, so the next press retries this image.
        String imgpath = SysUtils.compressUploadImage(upLoadList.get(index), false);
        if (TextUtils.isEmpty(imgpath)) {
            postDismissDialog(-3);
            postToast(R.string.get_photo_fail);
            return;
        }
        // Posts the single compressed file; on status 1 parseImageData records its ids and starts
        // the next image, so images go up strictly one after another.
        UploadFileRequest request = OkHttpController.getUploadFileRequest().uploadFile(imgpath).post();
        call = request.url(getGeneralUrl("/upload/uploadcase/"))
                .builder()
                .enqueue(new RequestCallback<JSONObject>() {

                    @Override
                    public void onBefore(String url, Call call) {
                    }

                    @Override
                    public void onError(String url, String flag, RequestException e) {
                        // A failed upload closes the dialog and shows a toast; later images are
                        // not uploaded and submit is not called.
                        postDismissDialog(-3);
                        postToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String url, String flag, JSONObject jsonObject) {
                        try {
                            if (jsonObject.getInt("status") == 1) {
                                parseImageData(jsonObject.getJSONObject("data"));
                            } else {
                                postDismissDialog(-3);
                                postToast(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            postDismissDialog(-3);
                            postToast(getString(R.string.jsonException));
                        }

                    }

                    @Override
                    public void onProgress(double progress, long dealNum, long totalNum, boolean done) {

                    }

                    @Override
                    public void onVerifyFail(String url, RequestException e) {
                    }

                    @Override
                    public void onNetworkError(String url, String flag) {
                        // Network loss ends the chain like other failures; index is kept, so the
                        // next submit press resumes with this image and keeps earlier ids.
                        postDismissDialog(-3);
                        postToast(R.string.offline_warn);
                    }

                    @Override
                    public void onCheckNewVersion(String url, JSONObject jsonObject) {

                    }
                });
        addCall(call);
    }

    // 解析图片上传成功返回的数据
    protected void parseImageData(JSONObject data) {
        // Records one finished upload, advances index and either uploads the next queued path or,
        // after the last, calls submit. Example: with 3 queued paths, the third call sees index 3
        // and submits with three ids.
        String imgurl = data.optString("imgurl");
        String imgpath = data.optString("imgpath");
        picUrL.add(imgpath);
        picUrLALL.add(imgurl);

        // 判断图片是否上传完成
        index++;
        if (index < upLoadList.size()) {
            uploadImg();
        } else {
            // 图片上传完成
            submit();
        }
    }

    /**
     * A later uploadImg begins at the first queued path with no collected ids; upLoadList itself
     * is kept.
     */
    private void resetPicSumitStatus() {
        index = 0;
        picUrL.clear();
        picUrLALL.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the grid and counters untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 116 is the request code the add tile passes when it opens the gallery.
        if (requestCode == 116) {
            // 从相册选择图片返回
            List<String> choosed = data.getExtras().getStringArrayList("data");
            // A missing list becomes empty, which clears all local pictures from the grid and the
            // upload queue.
            if (choosed == null) {
                choosed = new ArrayList<String>();
            }
            // The chosen list replaces the local pictures in the grid and the upload queue
            // instead of adding to them.
            adapter.updateData(choosed);
            picNum = 9 - adapterPicList.size();
        }
    }


    // gridview 适配器
    public class MyGridiewAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public MyGridiewAdapter(Context context) {
            super();
            inflater = LayoutInflater.from(context);
        }

        /**
         * One cell per picture plus a trailing add tile, which is dropped once nine pictures fill
         * the grid; e.g. 4 pictures give 5 cells, 9 give 9.
         */
        @Override
        public int getCount() {
            if (adapterPicList.size() == 9) {
                return adapterPicList.size();
            } else {
                return adapterPicList.size() + 1;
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
        public View getView(int position, View view, ViewGroup parent) {
            // A new cell is inflated on every call instead of reusing the passed view, and each
            // gets its own listener for its position.
            view = inflater.inflate(R.layout.item_add_case_pics, parent, false);
            final ViewHolder holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_add_case_image);
            // The cell right after the last picture is the add tile; it exists only while fewer
            // than nine pictures are listed.
            if (position == adapterPicList.size()) {
                holder.image.setImageResource(R.drawable.add_the_pic);
            } else {
                // Entries containing http: or https: are server pictures loaded from the network;
                // any other entry is a local file path.
                if (adapterPicList.get(position).contains("http:") || adapterPicList.get(position).contains("https:")) {
                    ImageLoader.getInstance().displayImage(adapterPicList.get(position),
                            holder.image, ImageLoaderUtils.getInstance().getADSAvatarDisplatOption());
                } else {
                    ImageLoader.getInstance()
                            .displayImage("file:///" + adapterPicList.get(position), holder.image,
                                    ImageLoaderUtils.getInstance().getADSAvatarDisplatOption());
                    // The local file is also decoded through Bimp and set on the view; a failure
                    // there is only printed.
                    try {
                        Bitmap bm = Bimp.revitionImageSize(adapterPicList.get(position));
                        holder.image.setImageBitmap(bm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The listener keeps this cell's position and compares it with the picture count at
            // click time.
            PicItemClickListener listener = new PicItemClickListener(position);
            view.setOnClickListener(listener);
            return view;
        }

        /**
         * The add tile opens the multi-pick gallery limited by picNum; any picture cell opens the
         * view-or-delete sheet.
         */
        class PicItemClickListener implements View.OnClickListener {
            final int position;

            PicItemClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                if (position == adapterPicList.size()) {
                    // 添加图片
                    goGalleryActivityByMulte(picNum, 116);
                } else {
                    // 供选择已添加图片的操作对话框
                    showActionSheet(position);
                }
            }

        }

        /**
         * Rebuilds the grid as server pictures followed by the chosen paths and makes the chosen
         * paths the whole upload queue; a null list changes nothing.
         */
        public void updateData(List<String> choosedImgPaths) {
            if (choosedImgPaths != null) {
                adapterPicList.clear();
                adapterPicList.addAll(passPicList);
                adapterPicList.addAll(choosedImgPaths);
                upLoadList.clear();
                upLoadList.addAll(choosedImgPaths);

                this.notifyDataSetChanged();
                isPicChanged = true;
            }
        }

        // 删除
        public void removeItem(String stringPath) {
            // Uses the same http/https test as getView: local paths leave the upload queue, server
            // URLs leave passPicList and so drop out of submit's picture string.
            if (!stringPath.contains("http:") && !stringPath.contains("https:")) {
                upLoadList.remove(stringPath);
            } else {
                passPicList.remove(stringPath);
            }
            // One slot is freed for the next gallery pick; with duplicate entries only the first
            // match is removed from each list.
            picNum++;
            adapterPicList.remove(stringPath);
            this.notifyDataSetChanged();
            isPicChanged = true;
        }
    }

    /**
     * @method: showActionSheet
     * @description: 弹出是否删除的对话框
     * @param position
     */
    public void showActionSheet(int position) {
        // Offers view and delete for the picture at position; item 0 is view and 1 is delete,
        // matching onItemClick, and the position is stored for that callback.
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.setCancelButtonTitle(getString(R.string.cancel));
        actionSheet.addItems(getString(R.string.check_big_pic), getString(R.string.delete));
        actionSheet.setItemClickListener(this);
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.showMenu();
        clickPosition = position;
    }

    @Override
    public void onItemClick(int itemPosition) {
        if (adapter == null || clickPosition == adapter.getCount()) {
            return;
        }
        switch (itemPosition) {
            case 0:
                // 查看大图
                Bundle extras = new Bundle();
                // The viewer gets a one-element list holding only the tapped picture, so index 0
                // points at it.
                extras.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
                extras.putInt("picture_viewer_index", 0);
                ArrayList<String> pics = new ArrayList<String>(1);
                pics.add(adapterPicList.get(clickPosition));
                extras.putStringArrayList("picture_viewer_pics", pics);
                goActivity(extras, PictureViewerActivity.class);
                break;
            case 1:
                // 删除
                adapter.removeItem(adapterPicList.get(clickPosition));
                break;
            default:
                break;
        }
    }

    /**
     * getView builds a new holder for each cell and only fills its image view.
     */
    public class ViewHolder {
        public ImageView image;
    }
}
