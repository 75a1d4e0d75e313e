/*
 * Shows the detail of one transfer record, fetched by id. onCreate reads the "id" and "from"
 * extras, binds the views, posts the id to the consultation detail endpoint and wires the header
 * and retry listeners. When the status is 1, onSuccess parses the response into a
 * TransferRecordDetailVo, and setData then fills the views on the UI thread. Status 0 shows the
 * no-data mode; any other status, or bad JSON, shows the error runnable. The inherited isInited
 * flag links requestData, parseData and the retry listener: while it is set, the content is hidden
 * behind the loading mode, and a successful parse restores the content and clears the flag.
 * Leaving through the header's left button or the back key returns RESULT_OK with type 0 and
 * refresh true.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.SysTags;
import com.elvonia.sq.doctor.bean.TransferRecordDetailVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转诊记录详情
 */
public class TransferRecordDetailActivity extends BaseFragmentActivity {
    public final String TAG = TransferRecordDetailActivity.class.getName();

    private TextView transfer_detail_notice_tv;
    private RelativeLayout rlDetailContainer;

    /**
     * Record id taken from the "id" extra and sent as the "id" request parameter; it stays 0 when
     * the intent has no extras.
     */
    private int grecordid;

    /**
     * Taken from the "from" extra; only the value "transfer_time" shows the header's right button.
     */
    private String from;

    private TransferRecordDetailVo transferRecordDetailVo;
    private ImageLoader loader;
    private ImageLoaderUtils loaderUtils;

    private CircleImageView transferPatientAvatar;
    private TextView transferPatientName;
    private TextView transferTreatDate;
    private TextView transferTreatTime;

    private CircleImageView transferDotcorAvatar;
    private TextView transferDotcorName;
    private TextView transferDotcorDepartment;
    private TextView transferDotcorHospital;
    private TextView transferDotcorLevel;
    private TextView transferDotcorSpecialty;
    private FlowLayout transferDoctorTagFlowly;
    private TextView tvFlowlyNone;

    private TextView transferRemarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_record_detail);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            grecordid = bundle.getInt("id");
            from = bundle.getString("from");
        }

        initView();
        requestData();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.transfer_detail_headerView);
        // The right button, labelled with the finish string, appears only when "from" is
        // "transfer_time". setListener wires it to open TransferRecordActivity.
        if (!TextUtils.isEmpty(from) && "transfer_time".equals(from)) {
            headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.finish);
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        } else {
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
        }
        rlDetailContainer = (RelativeLayout) findViewById(R.id.rl_transfer_detail_container);
        this.loader = ImageLoader.getInstance();
        loaderUtils = ImageLoaderUtils.getInstance();

        transfer_detail_notice_tv = (TextView) findViewById(R.id.transfer_detail_notice_tv);

        transferPatientAvatar = (CircleImageView) findViewById(R.id.transfer_detail_patient_avatar);
        transferPatientName = (TextView) findViewById(R.id.transfer_detail_patient_realname);
        transferTreatDate = (TextView) findViewById(R.id.transfer_detail_patient_visitdate);
        transferTreatTime = (TextView) findViewById(R.id.transfer_detail_patient_visittime);

        transferDotcorAvatar = (CircleImageView) findViewById(R.id.transfer_detail_expert_avatar);
        transferDotcorName = (TextView) findViewById(R.id.transfer_detail_listview_doctorname);
        transferDotcorDepartment = (TextView) findViewById(R.id.transfer_detail_listview_department);
        transferDotcorHospital = (TextView) findViewById(R.id.transfer_detail_listview_hospatil);
        transferDotcorLevel = (TextView) findViewById(R.id.transfer_detail_listview_level);
        transferDotcorSpecialty = (TextView) findViewById(R.id.transfer_detail_listview_specialty);
        transferDoctorTagFlowly = (FlowLayout) findViewById(R.id.transfer_detail_flowly);
        tvFlowlyNone = (TextView) findViewById(R.id.transfer_detail_flow_none);

        transferRemarks = (TextView) findViewById(R.id.tv_transfer_detail_remarks);
        errorView = (ErrorView) findViewById(R.id.activity_transfer_detail_errorview);
    }

    private void requestData() {
        // The loading mode is shown only while isInited is set. The retry listener sets it before
        // calling here, so parseData later knows to restore the hidden views.
        if (isInited) {
            rlDetailContainer.setVisibility(View.GONE);
            transfer_detail_notice_tv.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // The request is enqueued asynchronously and kept in the inherited call field, so this
        // method returns before any response arrives.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/appointment/consultationDetail/")).addParams("id", String.valueOf(grecordid)).builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String tag, String method, Object[] wraps, JSONObject data) {
        super.onSuccess(tag, method, wraps, data);
        postDismissDialog(-3);
        try {
            // Status 1 means data to show, 0 means no record, and any other value is an error
            // carrying the server's "msg". If "status" is missing, getInt throws, and the catch
            // below reports it as an encode error.
            if (data.getInt("status") == 1) {
                JSONObject dataObj = data.getJSONObject("data");
                parseData(dataObj);
            } else if (data.getInt("status") == 0) {
                // Posted to the UI thread, as parseData also does, because changes to views must
                // run there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA);
                    }
                });
            } else {
                // optString gives an empty message when "msg" is absent.
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, data.optString("msg"))));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String tag, String method, Object[] wraps, RequestException ex) {
        super.onError(tag, method, wraps, ex);
        postDismissDialog(-3);
        // Only a toast is shown here; the error view's mode is left as it was.
        postToast(ex.getMessage());
    }

    /**
     * Most fields use optString or optInt, so a missing key becomes "" or 0. doctor_tags is the
     * exception: it must be a JSON array of objects. Otherwise a JSONException reaches the catch
     * in onSuccess and no view is updated.
     */
    protected void parseData(JSONObject object) throws JSONException {
        transferRecordDetailVo = new TransferRecordDetailVo();
        transferRecordDetailVo.setBlock_title(object.optString("block_title"));
        transferRecordDetailVo.setUser_id(object.optInt("user_id"));
        transferRecordDetailVo.setUser_type(object.optInt("user_type"));
        transferRecordDetailVo.setUser_avatar(object.optString("user_avatar"));
        transferRecordDetailVo.setUser_name(object.optString("user_name"));
        transferRecordDetailVo.setVisit_date(object.optString("visit_date"));
        transferRecordDetailVo.setVisit_time(object.optString("visit_time"));
        transferRecordDetailVo.setDoctor_id(object.optString("doctor_id"));
        transferRecordDetailVo.setDoctor_avatar(object.optString("doctor_avatar"));
        transferRecordDetailVo.setDoctor_name(object.optString("doctor_name"));
        transferRecordDetailVo.setDoctor_department(object.optString("doctor_department"));
        transferRecordDetailVo.setDoctor_hospital(object.optString("doctor_hospital"));
        transferRecordDetailVo.setDoctor_level_name(object.optString("doctor_level_name"));
        transferRecordDetailVo.setDoctor_specialty(object.optString("doctor_specialty"));

        JSONArray doctorTagsJsonArry = object.getJSONArray("doctor_tags");
        // The list is created before the loop, so an empty array yields an empty list, and setData
        // then shows the "none" placeholder instead of tags.
        transferRecordDetailVo.setDoctor_tags(new ArrayList<SysTags>());
        for (int i = 0; i < doctorTagsJsonArry.length(); i++) {
            JSONObject tagObject = doctorTagsJsonArry.getJSONObject(i);
            SysTags doctorTags = new SysTags();
            doctorTags.setTid(tagObject.optString("tid"));
            doctorTags.setName(tagObject.optString("name"));
            transferRecordDetailVo.getDoctor_tags().add(doctorTags);
        }

        transferRecordDetailVo.setRemarks(object.optString("remarks"));
        transferRecordDetailVo.setRemarks_font_color(object.optString("remarks_font_color"));
        // View changes are posted to the UI thread. Visibility is restored only if requestData hid
        // the content, and isInited is cleared before setData runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInited) {
                    transfer_detail_notice_tv.setVisibility(View.VISIBLE);
                    rlDetailContainer.setVisibility(View.VISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                }
                isInited = false;
                setData();
            }
        });


    }

    private void setData() {
        // The notice bar is shown only when block_title is non-empty; otherwise it is removed from
        // the layout.
        if (!TextUtils.isEmpty(transferRecordDetailVo.getBlock_title())) {
            transfer_detail_notice_tv.setVisibility(View.VISIBLE);
            transfer_detail_notice_tv.setText(transferRecordDetailVo.getBlock_title());
        } else {
            transfer_detail_notice_tv.setVisibility(View.GONE);
        }

        // The patient and the doctor avatars use different display options from ImageLoaderUtils.
        loader.displayImage(transferRecordDetailVo.getUser_avatar(), transferPatientAvatar, loaderUtils.getPatientAvatarDisplatOption());
        transferPatientName.setText(transferRecordDetailVo.getUser_name());
        transferTreatDate.setText(transferRecordDetailVo.getVisit_date());
        transferTreatTime.setText(transferRecordDetailVo.getVisit_time());

        loader.displayImage(transferRecordDetailVo.getDoctor_avatar(), transferDotcorAvatar, loaderUtils.getPeerAvatarDisplatOption());
        transferDotcorName.setText(transferRecordDetailVo.getDoctor_name());
        transferDotcorDepartment.setText(transferRecordDetailVo.getDoctor_level_name());
        transferDotcorLevel.setText(transferRecordDetailVo.getDoctor_department());
        transferDotcorHospital.setText(transferRecordDetailVo.getDoctor_hospital());
        // An empty specialty shows the "none" string rather than a blank field.
        if (!TextUtils.isEmpty(transferRecordDetailVo.getDoctor_specialty())) {
            transferDotcorSpecialty.setText(transferRecordDetailVo.getDoctor_specialty());
        } else {
            transferDotcorSpecialty.setText(R.string.none);
        }
        // With at least one tag, the flow layout is shown and the placeholder hidden; with none,
        // the reverse.
        if (transferRecordDetailVo.getDoctor_tags() != null && transferRecordDetailVo.getDoctor_tags().size() > 0) {
            transferDoctorTagFlowly.setVisibility(View.VISIBLE);
            tvFlowlyNone.setVisibility(View.GONE);

            if (transferDoctorTagFlowly != null) {
                // Old chips are cleared so a reload after retry does not append duplicates.
                transferDoctorTagFlowly.removeAllViews();
            }

            TextView tvmarker = null;
            LinearLayout.LayoutParams parm = null;
            // Sizes are converted from dp to pixels so they scale with screen density: 10 dp
            // horizontal padding, 2 dp vertical padding and 4 dp margins on every side of each
            // chip.
            int hspacing = (int) SysUtils.convertDpToPixel(10);//通过SysUtils.convertDpToPixel 给textview设置的padding值等比例缩放
            int hmargin = (int) SysUtils.convertDpToPixel(4);
            int vspacing = (int) SysUtils.convertDpToPixel(2);
            for (int i = 0; i < transferRecordDetailVo.getDoctor_tags().size(); ++i) {
                // One white, 14 sp, centred TextView is built per tag, in the server's order.
                tvmarker = new TextView(this);
                parm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                parm.setMargins(hmargin, hmargin, hmargin, hmargin);

                tvmarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                tvmarker.setText(String.valueOf(transferRecordDetailVo.getDoctor_tags().get(i).getName()));
                tvmarker.setTextColor(Color.WHITE);
                tvmarker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvmarker.setPadding(hspacing, vspacing, hspacing, vspacing);
                tvmarker.setGravity(Gravity.CENTER);
                tvmarker.setLayoutParams(parm);
                tvmarker.setVisibility(View.VISIBLE);
                transferDoctorTagFlowly.setMaxLines(1);
                transferDoctorTagFlowly.addView(tvmarker);
            }
        } else {
            transferDoctorTagFlowly.setVisibility(View.GONE);
            tvFlowlyNone.setVisibility(View.VISIBLE);
        }


        transferRemarks.setText(transferRecordDetailVo.getRemarks());
        // Only "blue", "red" and "gray" are recognised. Any other value leaves the remark colours
        // as the layout, or an earlier load, set them.
        if ("blue".equals(transferRecordDetailVo.getRemarks_font_color())) {
            transferRemarks.setTextColor(getResources().getColor(R.color.blue_deafult));
            transferRemarks.setBackgroundColor(getResources().getColor(R.color.transfer_detail_bottom_bg));
        } else if ("red".equals(transferRecordDetailVo.getRemarks_font_color())) {
            transferRemarks.setTextColor(getResources().getColor(R.color.red_default));
            transferRemarks.setBackgroundColor(getResources().getColor(R.color.transfer_detail_bottom_bg));
        } else if ("gray".equals(transferRecordDetailVo.getRemarks_font_color())) {
            transferRemarks.setTextColor(getResources().getColor(R.color.listview_content_color));
            transferRemarks.setBackgroundColor(getResources().getColor(R.color.transfer_detail_bottom_bg));
        }
    }

    private void setListener() {
        // LEFT returns the same result as onBackPressed and closes this screen; RIGHT opens
        // TransferRecordActivity.
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... args) {
                switch (c) {
                    case LEFT:
                        Intent intent = new Intent();
                        intent.putExtra("type", 0);
                        intent.putExtra("refresh", true);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case RIGHT:
                        goActivity(TransferRecordActivity.class);
                        break;
                    default:
                        break;
                }
            }
        }, true);

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting the flag makes requestData show the loading mode and lets parseData
                // restore the content once data arrives.
                isInited = true;
                requestData();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sets the same result extras as the header's left button, so the caller sees one outcome
        // for either way of leaving.
        Intent intent = new Intent();
        intent.putExtra("type", 0);
        intent.putExtra("refresh", true);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }
}
