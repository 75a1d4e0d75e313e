/*
 * Shows one appointment record, fetched by id, and lets the user view, add and delete its picture
 * attachments depending on the record's status. onCreate reads the extras, initView binds the
 * views and the grid adapter, and getGuidanceOut posts the detail request. onSuccess routes each
 * reply by its flag: parseData builds the OutPatient and the attachment lists, then setData fills
 * the views on the UI thread. urlAllList and listAttachment are kept index-aligned, and the
 * adapter shows a copy of urlAllList. Picked pictures upload one at a time: upLoadImg and
 * parseImageData advance the shared index until the batch is done.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.Attachment;
import com.elvonia.sq.doctor.bean.OutPatient;
import com.elvonia.sq.doctor.bean.SysTags;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.RequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.Bimp;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;
import com.ixverel.bhc.base.ahwidget.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转诊详情，转诊记录详情
 *
 * 问诊
 */

public class OutPatientDetailActivity extends BaseFragmentActivity {
    /**
     * Grid adapter, created in initView before any data arrives and refilled through addData.
     */
    private MyGridiewAdapter adapter;
    private LinearLayout mLlUpLoadContainer;
    /**
     * The adapter's own copy of the URLs or paths it shows. addData replaces it as a whole, and
     * tapping a picture passes it to the picture viewer.
     */
    ArrayList<String> adapterPicList = new ArrayList<String>();
    /**
     * Record id, sent as "id" in the detail request and as "appointment" in the upload and delete
     * requests.
     */
    private int outId;
    /**
     * 5 selects the consultation endpoint, title and expert heading. Any other value, including
     * the default 0, selects the record endpoint and title.
     */
    private int server;
    private MyGridView myGridView;
    private TextView tvVisitName, tvVisitDate, tvVisitTime, tvMark, tvNoMark;
    private TextView tvExpertName, tvDepartment, tvHospital, tvLevel, tvSpecial;
    private TextView tvTip;
    private LinearLayout llContent;
    private CircleImageView civVisitAvatar;
    private CircleImageView civexpertAvatar;
    private TextView tvExpertTitle;
    private TextView mUpLoadText;
    private TextView tvUpAccessoryTip;
    /**
     * Paths picked in the gallery for the current batch, uploaded in order starting at index.
     */
    private ArrayList<String> upLoadList = new ArrayList<String>();
    private ArrayList<String> picUrLALL = new ArrayList<String>();
    /**
     * Position in upLoadList of the file being uploaded now.
     */
    private int index;
    /**
     * Stays null until parseData runs. setData and the adapter's status checks read it.
     */
    OutPatient outPatient;
    /**
     * Server URLs of the attachments, in the same order as listAttachment, so one position names
     * the same attachment in both lists.
     */
    ArrayList<String> urlAllList = new ArrayList<String>();
    List<Attachment> listAttachment = new ArrayList<Attachment>();
    private FlowLayout tagFlow;
    private TextView tvTag;
    private ArrayList<String> listImg = new ArrayList<>();
    /**
     * Only "transfer_time" combined with server 5 shows the right header button. A missing extra
     * leaves this null, which initView's equals check tolerates.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_patient_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key gives 0. A missing bundle leaves server and outId at 0 and from as "".
            server = bundle.getInt("transferserver", 0);//server:5 ,其他：转诊记录
            outId = bundle.getInt("id", 0);
            from = bundle.getString("from");
        }
        // initView must run first, because getGuidanceOut uses errorView and llContent, and the
        // reply later fills the adapter created there.
        initView();
        getGuidanceOut();
        setListener();
    }

    private void setListener() {
        // LEFT returns the same result as onBackPressed (RESULT_OK, type 0, refresh true) so the
        // caller can reload. RIGHT opens TransferRecordActivity.
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case LEFT:
                        Intent intent = new Intent();
                        intent.putExtra("type", 0);
                        intent.putExtra("refresh", true);
                        OutPatientDetailActivity.this.setResult(RESULT_OK, intent);
                        OutPatientDetailActivity.this.finish();
                        break;
                    case RIGHT:
                        OutPatientDetailActivity.this.goActivity(TransferRecordActivity.class);

                        break;
                    default:

                        break;
                }

            }
        }, true);


        // Retry sends the same detail request again with the same outId.
        this.errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                getGuidanceOut();// 重新请求
            }
        });

    }

    private void initView() {
        this.headerView = (ActivityHeaderView) findViewById(R.id.transfer_detail_headerView);
        // The right button is shown only in this combination and is hidden in every other case.
        if ("transfer_time".equals(from) && server == 5) {
            headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.finish);
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        } else {
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
        }
        this.myGridView = (MyGridView) findViewById(R.id.mygridview_transfer_container);
        this.tvVisitName = (TextView) findViewById(R.id.transfer_detail_patient_realname);
        this.tvVisitDate = (TextView) findViewById(R.id.transfer_detail_patient_visitdate);
        this.tvVisitTime = (TextView) findViewById(R.id.transfer_detail_patient_visittime);
        this.civVisitAvatar = (CircleImageView) findViewById(R.id.transfer_detail_patient_avatar);
        this.civexpertAvatar = (CircleImageView) findViewById(R.id.transfer_detail_expert_avatar);
        this.tvExpertTitle = (TextView) findViewById(R.id.tv_transfer_to_who);
        this.tvExpertName = (TextView) findViewById(R.id.transfer_detail_listview_doctorname);
        this.tvDepartment = (TextView) findViewById(R.id.transfer_detail_listview_department);
        this.tvHospital = (TextView) findViewById(R.id.transfer_detail_listview_hospatil);
        this.tvLevel = (TextView) findViewById(R.id.transfer_detail_listview_level);
        this.tvSpecial = (TextView) findViewById(R.id.transfer_detail_listview_specialty);
        this.tvTip = (TextView) findViewById(R.id.transfer_detail_notice_tv);
        this.tvNoMark = (TextView) findViewById(R.id.transfer_detail_flow_none);
        mUpLoadText = (TextView) findViewById(R.id.tv_upload_accessory);
        tvUpAccessoryTip = (TextView) findViewById(R.id.tv_upload_ofoutpatient_tips);
        tagFlow = (FlowLayout) findViewById(R.id.transfer_detail_flowly);
        this.llContent = (LinearLayout) findViewById(R.id.rl_transfer_detail_container);
        this.tvMark = (TextView) findViewById(R.id.tv_transfer_detail_remarks);
        this.errorView = (ErrorView) findViewById(R.id.activity_transfer_detail_errorview);
        this.mLlUpLoadContainer = (LinearLayout) findViewById(R.id.out_patient_ll_picturies);
        adapter = new MyGridiewAdapter(this);
        this.myGridView.setAdapter(adapter);
    }

    private void setData() {
        // For statuses outside 1, 2 and 7 with no attachments, the upload tip, label and grid are
        // hidden. Example: status 3 with no pictures hides all three.
        if (outPatient.status != 1 && outPatient.status != 2 && outPatient.status != 7) {
            if (listAttachment.size() == 0) {//没有上传记录默认不显示
                tvUpAccessoryTip.setVisibility(View.GONE);
                mUpLoadText.setVisibility(View.GONE);
                myGridView.setVisibility(View.GONE);
            }
        }
        if (server == 5) {
            headerView.setTitle(R.string.transfer_detail);
            tvExpertTitle.setText(R.string.transfer_doctor_titile);
        } else {
            headerView.setTitle(R.string.transfer_record_detail);
        }
        tvVisitDate.setText(outPatient.visit_date);
        tvVisitTime.setText(outPatient.visit_time);
        tvVisitName.setText(outPatient.user_name);
        civVisitAvatar.setImageUrl(outPatient.user_avatar);
        civexpertAvatar.setImageUrl(outPatient.doctor_avatar);
        tvExpertName.setText(outPatient.doctor_name);
        tvDepartment.setText(outPatient.doctor_level_name);
        tvHospital.setText(outPatient.doctor_hospital);
        tvLevel.setText(outPatient.doctor_department);
        if (!TextUtils.isEmpty(outPatient.block_title)) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(outPatient.block_title);
        }
        if (!TextUtils.isEmpty(outPatient.doctor_specialty)) {
            tvSpecial.setText(outPatient.doctor_specialty);
        } else {
            tvSpecial.setText(R.string.none);
        }
        // Tag spacing in pixels: 10dp horizontal padding, 4dp margins on every side, 2dp vertical
        // padding.
        int paddingLeftRight = (int) SysUtils.convertDpToPixel(10);
        int padding = (int) SysUtils.convertDpToPixel(4);
        int paddingBase = (int) SysUtils.convertDpToPixel(2);
        // listTags is assigned a new list in parseData before this runs, so it is empty rather
        // than null when the reply has no "doctor_tags".
        if (outPatient.listTags.size() > 0) {
            tvNoMark.setVisibility(View.GONE);
            tagFlow.setVisibility(View.VISIBLE);
            // Keeps the tag row to a single line of chips.
            tagFlow.setMaxLines(1);
            for (int i = 0; i < outPatient.listTags.size(); i++) {
                final TextView tvTag = new TextView(this);
                LinearLayout.LayoutParams properties = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                properties.setMargins(padding, padding, padding, padding);
                tvTag.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                tvTag.setTextColor(Color.WHITE);
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvTag.setPadding(paddingLeftRight, paddingBase, paddingLeftRight, paddingBase);
                tvTag.setGravity(Gravity.CENTER);
                tvTag.setLayoutParams(properties);
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("" + outPatient.listTags.get(i).getName());
                tvTag.setVisibility(View.VISIBLE);
                tagFlow.addView(tvTag);
            }

            tagFlow.post(new Runnable() {
                @Override
                public void run() {
                    int currentLine = tagFlow.getLineNumber().get(0);
                }
            });
        } else {
            tvNoMark.setVisibility(View.VISIBLE);
            tagFlow.setVisibility(View.GONE);
        }
        // This runs after the check above. For statuses 3 and 6 the upload area and label are
        // hidden. Any other status makes both visible again, so a status such as 4 with no
        // attachments shows the label while the grid stays hidden.
        if (outPatient.getStatus() == 3 || outPatient.getStatus() == 6) {
            mLlUpLoadContainer.setVisibility(View.GONE);
            mUpLoadText.setVisibility(View.GONE);
        } else {
            mUpLoadText.setVisibility(View.VISIBLE);
            mLlUpLoadContainer.setVisibility(View.VISIBLE);
        }
        this.tvMark.setText(outPatient.remarks);
        this.tvMark.setVisibility(View.VISIBLE);
        // Only "blue", "red" and "gray" change the remark colours. Any other value keeps the
        // layout's defaults.
        if ("blue".equals(outPatient.remarks_font_color)) {
            tvMark.setTextColor(getResources().getColor(R.color.blue_deafult));
            tvMark.setBackgroundColor(getResources().getColor(R.color.transfer_detail_bottom_bg));
        } else if ("red".equals(outPatient.remarks_font_color)) {
            tvMark.setTextColor(getResources().getColor(R.color.red_default));
            tvMark.setBackgroundColor(getResources().getColor(R.color.transfer_detail_bottom_bg));
        } else if ("gray".equals(outPatient.remarks_font_color)) {
            tvMark.setTextColor(getResources().getColor(R.color.listview_content_color));
            tvMark.setBackgroundColor(getResources().getColor(R.color.transfer_detail_bottom_bg));
        }
    }

    /**
     * Chooses the endpoint by server, shows the loading state and hides the content until
     * parseData posts the filled view. The reply returns through simpleWrapsRequestCallback to
     * onSuccess or onError under SERVER_FLAG_DETAIL.
     */
    private void getGuidanceOut() {
        String url = "";
        if (server == 5) {
            url = "/appointment/consultationDetail/";//详情
        } else {
            url = "/appointment/getGuidanceOut/";
        }
        this.errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        llContent.setVisibility(View.GONE);
        this.call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(this.getGeneralUrl(url))
                .flag(SERVER_FLAG_DETAIL)
                .addParams("id", String.valueOf(this.outId))
                .builder()
                .enqueue(this.simpleWrapsRequestCallback);
        // Registering the call with addCall hands it to the base activity along with its other
        // calls.
        this.addCall(this.call);
    }

    /**
     * Both requests share simpleWrapsRequestCallback, so these flags are how onSuccess and onError
     * tell the detail reply from the delete reply.
     */
    private final static String SERVER_FLAG_DETAIL = "detail";
    private final static String SERVER_FLAG_DELETEATTACHMENT = "appointmentDeleteAttachment";
    /**
     * Index of the attachment named in the latest delete request. The delete success handler
     * removes this index from both lists.
     */
    private int position;

    /**
     * Missing scalar fields come back as 0 or "" from optInt and optString. A tag or attachment
     * entry that is not an object makes getJSONObject throw, and onSuccess catches that and shows
     * the message. Attachments are appended to the existing lists before the view is filled on the
     * UI thread.
     */
    private void parseData(JSONObject dataObj) throws JSONException {
        outPatient = new OutPatient();

        outPatient.status = dataObj.optInt("status");
        outPatient.block_title = dataObj.optString("block_title");
        outPatient.doctor_avatar = dataObj.optString("doctor_avatar");
        outPatient.doctor_department = dataObj.optString("doctor_department");
        outPatient.doctor_hospital = dataObj.optString("doctor_hospital");
        outPatient.doctor_id = dataObj.optString("doctor_id");
        outPatient.doctor_level_name = dataObj.optString("doctor_level_name");
        outPatient.doctor_name = dataObj.optString("doctor_name");
        outPatient.remarks = dataObj.optString("remarks");
        outPatient.remarks_font_color = dataObj.optString("remarks_font_color");
        outPatient.user_avatar = dataObj.optString("user_avatar");
        outPatient.user_id = dataObj.optInt("user_id");
        outPatient.user_mobile = dataObj.optString("user_mobile");
        outPatient.user_name = dataObj.optString("user_name");
        outPatient.user_type = dataObj.optInt("user_type");
        outPatient.visit_date = dataObj.optString("visit_date");
        outPatient.visit_time = dataObj.optString("visit_time");
        outPatient.doctor_specialty = dataObj.optString("doctor_specialty");
        //标签：
        JSONArray tagArray = dataObj.optJSONArray("doctor_tags");
        // Always a new list, so tags from an earlier reply never carry over.
        outPatient.listTags = new ArrayList<SysTags>();
        if (tagArray != null) {
            for (int i = 0; i < tagArray.length(); i++) {
                JSONObject obj = tagArray.getJSONObject(i);
                SysTags tag = new SysTags();
                tag.setTid(obj.optString("tid"));
                tag.setName(obj.optString("name"));
                outPatient.listTags.add(tag);
            }
        }
        //attachment
        JSONArray attachmentArray = dataObj.optJSONArray("attachment");
        if (attachmentArray != null) {
            for (int i = 0; i < attachmentArray.length(); i++) {
                JSONObject obj = attachmentArray.getJSONObject(i);
                Attachment data = new Attachment();
                data.id = obj.optInt("id");
                data.url = obj.optString("url");
                listAttachment.add(data);
            }
        }
        // Copies the URLs in the same order as listAttachment, which keeps a grid position valid
        // as an index into both lists.
        for (int i = 0; i < listAttachment.size(); i++) {
            urlAllList.add(listAttachment.get(i).url);
        }

        // The work is posted with runOnUiThread because it touches views, and this method is
        // reached from the request callback.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llContent.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                setData();
                // With no attachments the adapter is left empty, so the grid holds only the
                // trailing add cell.
                if (urlAllList.size() > 0) {
                    adapter.addData(urlAllList);
                }
            }
        });

    }

    /**
     * Holds one grid cell's picture, delete badge and error image. It is created anew for every
     * cell.
     */
    public class ViewHolder {
        public ImageView image;
        public ImageView delImage;
        public ImageView errorImg;
    }

    /**
     * Lays out the pictures in adapterPicList, followed by one add cell while there are fewer than
     * 9.
     */
    public class MyGridiewAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public MyGridiewAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Copies the list instead of keeping it, so later changes to urlAllList appear only when
         * this is called again. A null list is ignored.
         */
        public void addData(ArrayList<String> chooseImgList) {
            if (chooseImgList != null) {
                adapterPicList.clear();
                adapterPicList.addAll(chooseImgList);
                notifyDataSetChanged();
            }
        }

        /**
         * Example: 4 pictures give 5 cells, with the add cell at position 4. With 9 pictures there
         * is no add cell and the count is 9.
         */
        public int getCount() {
            if (adapterPicList.size() == 9) {
                return adapterPicList.size();
            }
            return adapterPicList.size() + 1;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * A new cell is inflated for every position and convertView is not reused, so each holder
         * is set up from scratch.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_health_recode_img, parent, false);
            final ViewHolder holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_item_image);
            holder.delImage = (ImageView) view.findViewById(R.id.iv_dele_img);
            holder.errorImg = (ImageView) view.findViewById(R.id.iv_error_img);

            // The position after the last picture is the add cell. It gets the add drawable only
            // for statuses 1, 2 and 7 and stays blank otherwise.
            if (position == adapterPicList.size()) {
                if (outPatient.status == 1 || outPatient.status == 2 || outPatient.status == 7) {
                    holder.image.setBackgroundResource(R.drawable.add_the_pic);
                }
            } else {
                // The delete badge appears only for statuses 2 and 7.
                if (outPatient.status == 2 || outPatient.status == 7) {
                    holder.delImage.setVisibility(View.VISIBLE);
                }
                if (!adapterPicList.get(position).contains("http:") && !adapterPicList.get(position).contains("https:")) {

                    ImageLoader.getInstance().displayImage("file:///" + adapterPicList.get(position), holder.image, ImageLoaderUtils.getInstance().getADSAvatarDisplatOption());
                    try {

                        Bitmap bmBitmap = Bimp.revitionImageSize(adapterPicList.get(position));
                        holder.image.setImageBitmap(bmBitmap);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    ImageLoader.getInstance().displayImage(adapterPicList.get(position), holder.image, ImageLoaderUtils.getInstance().getADSAvatarDisplatOption());
                }
            }

            // Looks up the URL and attachment id by the cell position, which relies on urlAllList,
            // listAttachment and adapterPicList sharing one order.
            holder.delImage.setOnClickListener(new View.OnClickListener() {
                @ClickFilterHook.CheckSpeedClick
                public void onClick(View v) {
                    delImg(urlAllList.get(position), listAttachment.get(position).id, position);
                }
            });

            // On the add cell, only statuses 2 and 7 open the gallery. Every other status,
            // including 1 (which still shows the add drawable), gets a toast.
            view.setOnClickListener(new View.OnClickListener() {
                @ClickFilterHook.CheckSpeedClick
                public void onClick(View v) {
                    if (position == adapterPicList.size()) {
                        if (outPatient.status == 2 || outPatient.status == 7) {
                            // Allows only as many pictures as still fit in the grid of 9. 116 is
                            // the request code handled in onActivityResult.
                            goGalleryActivityByMulte(9 - adapterPicList.size(), 116);
                        } else {
                            postToast(R.string.transfer_sn_nopay_status);
                        }
                    } else {
                        // Any other cell opens the viewer with the whole list, starting at the
                        // tapped picture.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
                        bundle.putStringArrayList("picture_viewer_pics", adapterPicList);
                        bundle.putInt("picture_viewer_index", position);
                        goActivity(bundle, PictureViewerActivity.class);
                    }
                }
            });
            return view;
        }
    }

    /**
     * Stores the position for the success handler and shows a blocking dialog. It sends the record
     * id, attachment id and URL so the server can find the attachment.
     */
    final void delImg(String url, int id, int position) {
        this.position = position;
        showLoadingDialog(R.string.subminting_tip);

        this.call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(this.getGeneralUrl("/appointment/deleteAttachment/"))
                .flag(SERVER_FLAG_DELETEATTACHMENT)
                .addParams("appointment", outId + "")
                .addParams("attachment", id + "")
                .addParams("url", url)
                .builder()
                .enqueue(this.simpleWrapsRequestCallback);
        this.addCall(this.call);
    }

    /**
     * SERVER_FLAG_DETAIL: status 1 parses "data", status 0 shows the no-data picture, and any
     * other status shows the server's msg as a response error. SERVER_FLAG_DELETEATTACHMENT: the
     * dialog is closed first. Status 1 removes the stored position from both lists on the UI
     * thread and refreshes the grid. Any other status only shows msg.
     */
    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject data) {
        super.onSuccess(url, flag, wraps, data);
        if (flag != null) {
            try {
                switch (flag) {
                    case SERVER_FLAG_DETAIL:
                        if (data.optInt("status") == 1) {
                            parseData(data.getJSONObject("data"));
                        } else if (data.optInt("status") == 0) {
                            this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                                }
                            });
                        } else {
                            this.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, data.optString("msg"))));
                        }
                        break;
                    case SERVER_FLAG_DELETEATTACHMENT:
                        postDismissDialog(-3);
                        String msg = "";
                        // getInt throws when "status" is missing, and the catch below turns that
                        // into a toast of the exception message.
                        int returnId = data.getInt("status");
                        if (returnId == 1) {
                            this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Both lists lose the same index, so they stay aligned and the
                                    // grid shifts later pictures down by one.
                                    if (adapter != null) {
                                        urlAllList.remove(position);
                                        listAttachment.remove(position);
                                        adapter.addData(urlAllList);
                                    }
                                }
                            });
                            postToast(data.optString("msg"));
                        } else {
                            msg = data.optString("msg");
                            postToast(msg);
                        }
                        break;

                }
            } catch (JSONException e) {
                e.printStackTrace();
                postToast(e.getMessage());
            }
        }
    }

    /**
     * A failed detail request shows an error dialog. A failed delete first closes the blocking
     * dialog opened in delImg, then shows the error.
     */
    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException exception) {
        super.onError(url, flag, wraps, exception);
        if (flag != null) {
            switch (flag) {
                case SERVER_FLAG_DETAIL:
                    this.postErrorDialog(exception.getErrorMsg());
                    break;
                case SERVER_FLAG_DELETEATTACHMENT:
                    postDismissDialog(-3);
                    postErrorDialog(exception.getErrorMsg());
                    break;

            }
        }
    }

    /**
     * Makes the next batch start from its first file.
     */
    private void resetPicSumitStatus() {
        index = 0;
    }

    /**
     * Uploads the file at index. Its success path, through parseImageData, calls this again for
     * the next file, so a batch of N files makes N sequential requests. When index has passed the
     * end, index is reset and nothing is sent.
     */
    private void upLoadImg() {
        if (index >= upLoadList.size()) {
            resetPicSumitStatus();
            return;
        }
        // If compression gives no path, the toast is shown and the rest of the batch is not
        // uploaded.
        String path = SysUtils.compressUploadImage(upLoadList.get(index), false);
        if (TextUtils.isEmpty(path)) {
            postDismissDialog(-3);
            postToast(R.string.get_photo_fail);
            return;
        }
        // The dialog is posted to the UI thread because later calls in the chain come from the
        // upload callback.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog(R.string.submit_ing);
            }
        });
        // This request uses its own callback rather than the flag routing, so its results never
        // reach onSuccess or onError.
        this.call = OkHttpController.getUploadFileRequest()
                .uploadFile(path)
                .post()
                .url(this.getGeneralUrl("/appointment/addAttachment/"))
                .addParams("appointment", String.valueOf(outId))
                .builder()
                .enqueue(new RequestCallback<JSONObject>() {

                    public void onSuccess(String url, String flag, JSONObject data) {
                        // The dialog closes on the last file of the batch. Example: with 3 files
                        // it closes when index is 2.
                        if (index == upLoadList.size() - 1) {
                            postDismissDialog(-3);
                        }
                        String msg = "";
                        try {
                            msg = data.optString("msg");
                            // Only status 1 continues the chain through parseImageData. Any other
                            // status shows msg, closes the dialog and stops the batch there.
                            if (data.getInt("status") == 1) {
                                parseImageData(data.optJSONObject("data"));
                            } else {
                                postToast(msg);
                                postDismissDialog(-3);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            postDismissDialog(-3);
                            postToast(getString(R.string.jsonException));

                        }
                    }

                    // A network error, request error or verification failure closes the dialog and
                    // ends the batch, leaving later files unsent.
                    public void onNetworkError(String url, String flag) {
                        postDismissDialog(-3);
                        postToast(R.string.offline_warn);
                    }

                    public void onError(String url, String flag, RequestException exception) {
                        postDismissDialog(-3);
                        postToast(exception.getMessage());
                    }

                    public void onBefore(String url, Call c) {

                    }

                    public void onProgress(double progress, long dealNum, long totalNum, boolean done) {

                    }

                    public void onVerifyFail(String url, RequestException exception) {
                        postDismissDialog(-3);
                    }

                    @Override
                    public void onCheckNewVersion(String url, JSONObject data) {

                    }
                });

    }

    /**
     * Appends the new attachment to both lists in the same order, refreshes the grid on the UI
     * thread, then advances the batch.
     */
    private void parseImageData(JSONObject data) {
        String url = data.optString("url");
        int id = data.optInt("attachment");
        Attachment attachment = new Attachment();
        attachment.url = url;
        attachment.id = id;
        listAttachment.add(attachment);
        urlAllList.add(url);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.addData(urlAllList);
            }
        });
        // Example with 2 files: after the first, index 1 is less than 2, so the second uploads.
        // After the second, index becomes 2 and the chain stops, and index stays at 2 until the
        // next pick resets it.
        index += 1;
        if (index < upLoadList.size()) {//多图回调
            upLoadImg();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 116:
                // A missing "data" list becomes an empty batch, which upLoadImg ends at once.
                mSelectedList = data.getExtras().getStringArrayList("data");
                if (mSelectedList == null) {
                    mSelectedList = new ArrayList<String>();
                }
                // Replaces any earlier batch, so only the newly picked files are uploaded.
                upLoadList.clear();
                upLoadList.addAll(mSelectedList);
                // The batch goes into the grid, so the next pick starts with none of it ticked
                // and counts only the free cells.
                mSelectedList.clear();
                // Starts the new batch at its first file, whatever an interrupted batch left in
                // index.
                index = 0;
                upLoadImg();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("type", 0);
        intent.putExtra("refresh", true);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }
}
