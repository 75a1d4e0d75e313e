/*
 * Shows one treatment record. onCreate reads the record keys from the launch extras. iniView binds
 * the views and picks outpatient or inpatient labels by eventType, then requestData posts the
 * keys, 3DES-encrypted, to the treatment detail endpoint. onSuccess parses the reply into
 * medicalRecordDetail and flattens its titled groups into itemTitleContent, one row per non-empty
 * entry, then on the main thread fills the summary fields and the grouped list. The same list
 * object backs both the title decoration and the adapter, so it is refilled in place rather than
 * replaced, and tapping a row opens MedicalRecordItemDetailActivity with the parent keys plus that
 * row's type and number.
 */
package com.elvonia.sq.doctor.activity.medical_center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.medical_center.bean.MedicalRecordDetail;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.widget.recyclerview.decoration.TitleItemDecoration;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 就诊记录详情页
 */
@Route(path = "/app/MedicalRecordDetailActivity")
public class MedicalRecordDetailActivity extends BaseFragmentActivity {


    /**
     * Value views of the summary header; setBaseData fills all seven from medicalRecordDetail.
     */
    private TextView tvMedicalTimeValue, tvDiagnoseResultValue, tvDiagnoseTypeValue, tvTreatHospitalValue, tvDeptValue, tvDiagnoseDoctorValue, tvOutHospitalTimeValue;
    /**
     * Extra summary rows, hidden at start and shown only while isExtend is true.
     */
    LinearLayout llExtend;
    ImageView ivExtend;
    /**
     * Expanded state of llExtend; toggled by the arrow icon and forced back to false on any scroll
     * state change.
     */
    boolean isExtend;
    private RecyclerView recyclerView;
    /**
     * Adapter over itemTitleContent; created on the first successful load and only notified on
     * later ones.
     */
    private CommonRecyclerViewAdapter<TitleItemDecoration.TitleItem<MedicalRecordDetail.SecondContent>, MedicalViewHolder> adapter;
    /**
     * Parsed reply; assigned in onSuccess before the UI runnable calls setBaseData, which reads
     * it.
     */
    private MedicalRecordDetail medicalRecordDetail;
    /**
     * Flat rows, one per shown entry, each tagged with its group title; the adapter and the title
     * decoration share this one list.
     */
    private List<TitleItemDecoration.TitleItem<MedicalRecordDetail.SecondContent>> itemTitleContent;
    private LinearLayout llContent;
    /**
     * 1 means outpatient and 2 inpatient, as the branches in iniView show; 0 when the extra is
     * absent, which matches neither branch.
     */
    private int eventType;
    /**
     * Record keys from the launch extras; sent with each request and passed on to the item detail
     * screen.
     */
    private String orgCode, eventNo, pid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_record_detail);
        // A missing extra falls back to an empty string or 0; with no extras at all the strings
        // stay null and eventType stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orgCode = bundle.getString(" orgCode", "");
            eventType = bundle.getInt(" eventType", 0);
            eventNo = bundle.getString(" eventNo", "");
            pid = bundle.getString("pid", "");
        }
        // Order matters: iniView creates itemTitleContent and the views that requestData,
        // onSuccess and setListener use.
        iniView();
        requestData();
        setListener();
    }

    //初始化控件
    private void iniView() {
        //头部信息布局
        mHeaderView = findViewById(R.id.header_view_medical_record_detail);
        TextView tvMedicalTimeName = findViewById(R.id.tv_medical_time_name);
        //列表主布局
        llContent = findViewById(R.id.ll_medical_record_detail_content);
        //就诊时间
        tvMedicalTimeValue = findViewById(R.id.tv_medical_time_value);
        //诊断结果
        tvDiagnoseResultValue = findViewById(R.id.tv_medical_diagnose_result_value);
        llExtend = findViewById(R.id.ll_medical_extend);
        //看诊类别
        tvDiagnoseTypeValue = findViewById(R.id.tv_medical_diagnose_type_value);
        tvTreatHospitalValue = findViewById(R.id.tv_treat_hospital_value);
        tvDeptValue = findViewById(R.id.tv_medical_dept_name);
        TextView tvMedicalDiagnoseDoctorTitle = findViewById(R.id.tv_medical_diagnose_doctor_name);
        tvDiagnoseDoctorValue = findViewById(R.id.tv_medical_diagnose_doctor_value);
        LinearLayout llMedicalOutHospitalTime = findViewById(R.id.ll_medical_out_hospital_time);
        TextView bottomLine = findViewById(R.id.line_medical_out_hospital_time);
        tvOutHospitalTimeValue = findViewById(R.id.tv_medical_out_hospital_time_value);
        ivExtend = findViewById(R.id.im_medical_extend);
        // Starts collapsed, matching isExtend being false and the up icon.
        llExtend.setVisibility(View.GONE);
        ivExtend.setImageDrawable(BHCContextCompat.getDrawable(R.drawable.icon_up_more));

        recyclerView = findViewById(R.id.xrv_medical_detail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mErrorview = findViewById(R.id.error_view_medical_detail);
        // Any other eventType leaves the title, labels and discharge row as inflated from the
        // layout.
        if (eventType == 1) {//门诊
            mHeaderView.setTitle(BHCContextCompat.getString(R.string.outpatient_service_clinic_detail));
            tvMedicalTimeName.setText(BHCContextCompat.getString(R.string.treat_time));
            tvMedicalDiagnoseDoctorTitle.setText(BHCContextCompat.getString(R.string.medical_diagnose_doctor));
            //门诊没有出院时间
            llMedicalOutHospitalTime.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        } else if (eventType == 2) {//住院
            mHeaderView.setTitle(BHCContextCompat.getString(R.string.be_hospitalized_clinic_detail));
            tvMedicalTimeName.setText(BHCContextCompat.getString(R.string.medical_in_hospital_time));
            tvMedicalDiagnoseDoctorTitle.setText(BHCContextCompat.getString(R.string.medical_visiting_staff_doctor));
            //住院显示出院时间
            llMedicalOutHospitalTime.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
        }
        // Created once here; onSuccess clears and refills this same object so the adapter and
        // decoration keep seeing current rows.
        itemTitleContent = new ArrayList<>();
    }

    //获取接口数据
    private void requestData() {
        // The loading state is shown and the content hidden only when isInited is true, which the
        // retry listener sets before calling back in.
        if (isInited) {
            llContent.setVisibility(View.GONE);
            mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        try {
            JSONObject param = new JSONObject();
            param.put("orgCode", orgCode);
            param.put("eventNo", eventNo);
            param.put("eventType", eventType);
            param.put("pid", pid);
            // All parameters travel as one encrypted "param" field; mCall holds the pending call
            // and the reply goes to simpleWrapsRequestCallback.
            mCall = OkHttpController.getJsonObjectRequest().post().url(UrlManager.getGeneralUrl("/treatment/detail")).addParams("param", Encryption.encrypt3DES(param.toString())).needDecode(true).builder().enqueue(simpleWrapsRequestCallback);
        } catch (JSONException e) {
            // If building the JSON fails, no request is sent and no error view is shown; the
            // failure is only logged.
            ElvoNiaLog.logException(e);
        }
    }

    //数据解析成功
    @Override
    protected void onSuccess(String url, String from, Object[] params, JSONObject source) {
        super.onSuccess(url, from, params, source);
        try {
            BaseParseResponse response = new BaseParseResponse().fromJSONObject(source);
            // Status 1 is the only success; any other status shows the server message through
            // ResponseErrorRunnable.
            if (response.getStatus() == 1) {
                medicalRecordDetail = JsonUtils.getGson().fromJson(response.getData(), MedicalRecordDetail.class);
                // Clearing first keeps rows from a retry or repeat load from piling onto earlier
                // ones.
                itemTitleContent.clear();
                for (MedicalRecordDetail.FirstContent firstContent : medicalRecordDetail.getContent()) {
                    // Groups with no title or a null entry list produce no rows.
                    if (TextUtils.isEmpty(firstContent.getTitle()) || firstContent.getContent() == null) {
                        continue;
                    }
                    String title = firstContent.getTitle();
                    List<MedicalRecordDetail.SecondContent> content = firstContent.getContent();
                    if (content != null && content.size() > 0) {
                        // Index where this group's rows begin, used below to tell whether the
                        // group added any row.
                        int groupStart = itemTitleContent.size();
                        for (int i = 0; i < content.size(); i++) {
                            // Entries with an empty value are skipped, so a group may add fewer
                            // rows than it has entries.
                            if (TextUtils.isEmpty(content.get(i).getValue())) {
                                continue;
                            }
                            //将类型托管到整个类中
                            content.get(i).setType(firstContent.getType());
                            // Marks the entry at the last index, even though that entry may itself
                            // be skipped above; the check after the loop covers that case.
                            if (i == content.size() - 1) {
                                content.get(i).setLast(true);
                            } else {
                                content.get(i).setLast(false);
                            }
                            itemTitleContent.add(new TitleItemDecoration.TitleItem<>(title, title, null, null, content.get(i)));
                        }
                        // Makes the group's last added row the last one: for values A, B and
                        // empty, A and B are added with last false and the empty third entry is
                        // skipped, so B is set to last here and draws the group's bottom line.
                        if (itemTitleContent.size() > groupStart) {
                            itemTitleContent.get(itemTitleContent.size() - 1).getWrap().setLast(true);
                        }
                    }
                }

                // Built from the same list as the adapter so each group title lines up with its
                // rows.
                final TitleItemDecoration titleItemDecoration = new TitleItemDecoration<>(this, itemTitleContent);
                // Text size and spacing are converted from sp and dp to pixels before being passed
                // to the decoration.
                titleItemDecoration.setTitleAttr(BHCDensityUtils.sp2px(16),
                        BHCContextCompat.getColor(R.color.transfer_listview_title_color),
                        BHCContextCompat.getColor(R.color.color_ffffff),
                        BHCDensityUtils.dip2px(10),
                        BHCDensityUtils.dip2px(15),
                        BHCDensityUtils.dip2px(15),
                        BHCDensityUtils.dip2px(15));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A view is changed on the main thread only (this answer comes on a request thread).
                        recyclerView.addItemDecoration(titleItemDecoration);
                        // Shows the list and hides the error view, undoing the loading state set
                        // by requestData.
                        llContent.setVisibility(View.VISIBLE);
                        mErrorview.setVisibility(View.GONE);
                        // Runs after medicalRecordDetail was assigned above on the request thread,
                        // so the fields read the new reply.
                        setBaseData();
                        setAdapter();
                    }
                });
            } else {
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, response.getMsg())));
            }
        } catch (Exception e) {
            // Any failure while parsing, including a null content list met by the loop, ends in
            // the generic JSON error message instead of a crash.
            ElvoNiaLog.logException(e);
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, BHCContextCompat.getString(R.string.jsonException))));
        }
    }

    //设置基础数据
    private void setBaseData() {
        tvMedicalTimeValue.setText(medicalRecordDetail.getDate());
        tvDiagnoseResultValue.setText(medicalRecordDetail.getDiagnosis());
        tvDiagnoseTypeValue.setText(medicalRecordDetail.getEventTypeName());
        tvTreatHospitalValue.setText(medicalRecordDetail.getOrgName());
        tvDeptValue.setText(medicalRecordDetail.getDeptName());
        tvDiagnoseDoctorValue.setText(medicalRecordDetail.getDoctorName());
        // Set for every record, but the row is made visible only when eventType is 2.
        tvOutHospitalTimeValue.setText(medicalRecordDetail.getDischargeTime());
    }

    //监听事件
    private void setListener() {
        ivExtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between expanded with the down icon and collapsed with the up icon.
                isExtend = !isExtend;
                if (isExtend) {//展开
                    llExtend.setVisibility(View.VISIBLE);
                    ivExtend.setImageDrawable(BHCContextCompat.getDrawable(R.drawable.icon_down_more));
                } else {
                    llExtend.setVisibility(View.GONE);
                    ivExtend.setImageDrawable(BHCContextCompat.getDrawable(R.drawable.icon_up_more));
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change, including settling to idle, collapses the extra rows.
                isExtend = false;
                llExtend.setVisibility(View.GONE);
                ivExtend.setImageDrawable(BHCContextCompat.getDrawable(R.drawable.icon_up_more));
            }
        });
        mErrorview.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Set so the retry shows the loading state before the new request goes out.
                isInited = true;
                requestData();
            }
        });
    }

    //设置适配器
    private void setAdapter() {
        // The list was refilled in place, so a later load only needs a notify.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<TitleItemDecoration.TitleItem<MedicalRecordDetail.SecondContent>, MedicalViewHolder>(R.layout.item_medical_record_detail_list, itemTitleContent) {

                @Override
                public MedicalViewHolder initView(View convertView) {
                    return new MedicalViewHolder(convertView);
                }

                @Override
                public void initData(MedicalViewHolder holder, int position, TitleItemDecoration.TitleItem<MedicalRecordDetail.SecondContent> item) {
                    holder.itemName.setText(item.getWrap().getValue());
                    // Only the last shown row of each group shows its bottom line.
                    if (item.getWrap().isLast()) {
                        holder.itemBottomLine.setVisibility(View.VISIBLE);
                    } else {
                        holder.itemBottomLine.setVisibility(View.GONE);
                    }
                }

            };
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString(" orgCode", orgCode);
                    bundle.putString(" eventNo", eventNo);
                    bundle.putInt(" eventType", eventType);
                    bundle.putString("pid", pid);
                    // Row data come from the same position in itemTitleContent that the adapter
                    // bound, so the child screen gets the tapped entry's type, number and value as
                    // its title.
                    bundle.putInt(" subEventType", itemTitleContent.get(position).getWrap().getType());
                    bundle.putString(" subEventNo", itemTitleContent.get(position).getWrap().getNo());
                    bundle.putString("activity_title", itemTitleContent.get(position).getWrap().getValue());
                    goActivity(bundle, MedicalRecordItemDetailActivity.class);
                }
            });
        }
    }

    /**
     * Holds the name and bottom line views of one row inflated from
     * item_medical_record_detail_list.
     */
    public class MedicalViewHolder extends RecyclerView.ViewHolder {
        private TextView itemName, itemBottomLine;

        MedicalViewHolder(View view) {
            super(view);
            itemName = view.findViewById(R.id.tv_medical_record_detail_list_name);
            itemBottomLine = view.findViewById(R.id.tv_medical_record_detail_list_bottom_line);
        }
    }
}
