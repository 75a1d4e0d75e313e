/*
 * Fetches the detail of one health-data check for a patient and lists it as key/value rows, with
 * abnormal values highlighted. onCreate installs a full-screen RecyclerView as the content view
 * and reads category, patient and check id from the intent. loadData picks an endpoint and a type
 * code from the category and posts encrypted parameters tagged "loadData". onSuccess parses the
 * reply, and setAdapter then appends extra rows and binds the list on the UI thread. hasAnalysis
 * and type are written in loadData and read in setAdapter, so the rows' layout and colors depend
 * on loadData having run first.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseNetActivity;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.widget.xrecyclerview.ItemDecoration.DividerDecoration;
import com.ixverel.bhc.encryption.Encryption;

public class HealthDataReportDetailActivity extends BaseNetActivity {

    /**
     * Falls back to BLOOD_OXYGEN in getExtraData when the intent has none; it selects the endpoint
     * in loadData and prefixes the header title.
     */
    private HealthDataType healthDataType;
    private PatientInfo patientInfo;
    /**
     * Set true in loadData only for the categories with a dedicated detail endpoint; setAdapter
     * then appends an analysis row and moves the spacer from the last row to the one before it.
     */
    private boolean hasAnalysis = false;
    /**
     * "0" when the intent has no extras or no "checkId" entry; sent encrypted as the "id"
     * parameter.
     */
    private String checkId;
    /**
     * Keeps its initial value for dedicated endpoints and gets a numeric code for categories
     * sharing /healthdata/healthDataDetail; it is sent as "type", and "11", set only for
     * URINALYSIS, selects a different status coloring in setAdapter.
     */
    private String type = "";
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is built in code and becomes the whole content view, sized to fill its parent,
        // so no layout resource is inflated here.
        recyclerView = new RecyclerView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(params);
        // Must run before setHeaderTitle, which reads healthDataType and patientInfo.
        getExtraData();
        setContentView(recyclerView);
        // Title is the category's getValue() followed by the report_detail string; the subtitle is
        // the real name, or an empty string when that is null or empty.
        setHeaderTitle(healthDataType.getValue() + getString(R.string.report_detail), TextUtils.isEmpty(patientInfo.getRealname()) ? "" : patientInfo.getRealname());
    }

    private void getExtraData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            healthDataType = (HealthDataType) extras.getSerializable("healthDataType");
            patientInfo = (PatientInfo) extras.getSerializable("patient_info");
            // Bundle.getString with a default returns "0" when the key is absent, so checkId is
            // non-null after this method.
            checkId = extras.getString("checkId", "0");
        } else {
            checkId = "0";
        }
        if (healthDataType == null) {
            healthDataType = HealthDataType.BLOOD_OXYGEN;
        }
    }

    @Override
    protected void loadData() {
        String url = null;
        // Six categories, BMI through GLYCOSYLATED_HEMOGLOBIN, each have their own endpoint and
        // set hasAnalysis; six others share /healthdata/healthDataDetail and differ only by the
        // type code.
        switch (healthDataType) {
            case BMI:
                hasAnalysis = true;
                url = getGeneralUrl("/healthdata/BMIDetail");
                break;
            case TEMPERATURE:
                hasAnalysis = true;
                url = getGeneralUrl("/healthdata/temperatureDetail");
                break;
            case BLOOD_SUGAR:
                hasAnalysis = true;
                url = getGeneralUrl("/healthdata/bloodSugarDetail");
                break;
            case BLOOD_PRESSURE:
                hasAnalysis = true;
                url = getGeneralUrl("/healthdata/bloodPressureDetail");
                break;
            case HEMOGLOBIN:
                hasAnalysis = true;
                url = getGeneralUrl("/healthdata/oxyphoraseDetail");
                break;
            case GLYCOSYLATED_HEMOGLOBIN:
                hasAnalysis = true;
                url = getGeneralUrl("/healthdata/hemoglobinDetail");
                break;
            case BLOOD_OXYGEN:
                url = getGeneralUrl("/healthdata/healthDataDetail");
                type = "9";
                break;
            case BLOOD_FAT:
                url = getGeneralUrl("/healthdata/healthDataDetail");
                type = "8";
                break;
            case BIOCHEMISTRY:
                url = getGeneralUrl("/healthdata/healthDataDetail");
                type = "13";
                break;
            case CHOLESTEROL:
                url = getGeneralUrl("/healthdata/healthDataDetail");
                type = "7";
                break;
            case TRIOXYPURINE:
                url = getGeneralUrl("/healthdata/healthDataDetail");
                type = "12";
                break;
            case URINALYSIS:
                url = getGeneralUrl("/healthdata/healthDataDetail");
                type = "11";
                break;
            case ELECTROCARDIO:
            case DATA_STEP:
                break;
        }
        try {
            // Each parameter value goes through Encryption.encrypt3DES before sending, fid after
            // converting getFid() to a string. The three callbacks below switch on the flag
            // "loadData". The request is enqueued, so its result arrives later through
            // simpleWrapsRequestCallback.
            call = OkHttpController.getJsonObjectRequest().
                    post().
                    url(url).
                    addParams("fid", Encryption.encrypt3DES(String.valueOf(patientInfo.getFid()))).
                    addParams("id", Encryption.encrypt3DES(checkId)).
                    addParams("type", Encryption.encrypt3DES(type)).
                    needDecode(true).
                    flag("loadData").
                    builder().
                    enqueue(simpleWrapsRequestCallback);
        } catch (Exception e) {
            // An exception from encryption or request building is only printed, and nothing is
            // enqueued.
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, BaseParseResponse parseResponse) throws Exception {
        // A null flag is ignored, and any flag other than "loadData" falls through the switch with
        // no effect.
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "loadData":
                // fastjson maps parseResponse.getData() onto the bean. The view work is posted
                // with runOnUiThread so it runs on the main thread whatever thread delivers this
                // callback, and onDataLoadFinish follows only after the adapter is set.
                final HealthDataReportDetailBean healthDataReportDetailBean = JSON.parseObject(parseResponse.getData(), HealthDataReportDetailBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAdapter(healthDataReportDetailBean);
                        onDataLoadFinish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        if (flag == null) {
            return;
        }
        // Only failures of the "loadData" request reach the base class's error handling; other
        // flags are dropped.
        switch (flag) {
            case "loadData":
                super.onError(url, flag, wraps, e);
                break;
        }
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] wraps) {
        if (flag == null) {
            return;
        }
        // Same filtering as onError: only "loadData" network failures go to the base class.
        switch (flag) {
            case "loadData":
                super.onNetworkError(url, flag, wraps);
                break;
        }
    }

    /**
     * Appends rows to the parsed bean's own detail list before binding: an analysis row when
     * hasAnalysis is true, then a doctor memo row from getAdvice(). The memo is therefore always
     * last, and the analysis second to last. Both get status "2", which both status tables below
     * show in the normal color.
     */
    private void setAdapter(final HealthDataReportDetailBean healthDataReportDetailBean) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerDecoration(this, R.drawable.common_horizontal_divider));
        if (hasAnalysis) {
            HealthDataReportDetailBean.DetailBean analysis = new HealthDataReportDetailBean.DetailBean();
            analysis.setKey(getString(R.string.health_data_analyse));
            analysis.setValue(healthDataReportDetailBean.getAnalysis());
            analysis.setStatusValue("2");
            healthDataReportDetailBean.getDetail().add(analysis);
        }
        HealthDataReportDetailBean.DetailBean advice = new HealthDataReportDetailBean.DetailBean();
        advice.setKey(getString(R.string.text_doctor_memo));
        advice.setValue(healthDataReportDetailBean.getAdvice());
        advice.setStatusValue("2");
        healthDataReportDetailBean.getDetail().add(advice);
        recyclerView.setAdapter(new CommonRecyclerViewAdapter<HealthDataReportDetailBean.DetailBean, ReportDetailViewHolder>(R.layout.item_health_data_report_detail, healthDataReportDetailBean.getDetail()) {
            @Override
            public ReportDetailViewHolder initView(View inflateView) {
                return new ReportDetailViewHolder(inflateView);
            }

            @Override
            public void initData(final ReportDetailViewHolder holder, int position, final HealthDataReportDetailBean.DetailBean bean) {
                // Row 0 shows the data-detail header. After that, the spacer goes on the analysis
                // row when there is one, otherwise on the memo row. With five server rows and
                // hasAnalysis true, size is 7: position 5 (analysis) shows the spacer and position
                // 6 (memo) hides it. With hasAnalysis false, size is 6 and position 5 (memo) shows
                // it. Every branch sets both views because holders are recycled.
                if (position == 0) {
                    holder.itemHealthDataReportDetailDataDetail.setVisibility(View.VISIBLE);
                    holder.itemHealthDataReportDetailSpace.setVisibility(View.GONE);
                } else {
                    if (position == healthDataReportDetailBean.getDetail().size() - 1) {
                        holder.itemHealthDataReportDetailDataDetail.setVisibility(View.GONE);
                        holder.itemHealthDataReportDetailSpace.setVisibility(hasAnalysis ? View.GONE : View.VISIBLE);
                    } else if (hasAnalysis && position == healthDataReportDetailBean.getDetail().size() - 2) {
                        holder.itemHealthDataReportDetailDataDetail.setVisibility(View.GONE);
                        holder.itemHealthDataReportDetailSpace.setVisibility(View.VISIBLE);
                    } else {
                        holder.itemHealthDataReportDetailDataDetail.setVisibility(View.GONE);
                        holder.itemHealthDataReportDetailSpace.setVisibility(View.GONE);
                    }
                }
                // Status coloring applies only when the report sets has_many_inspect_item;
                // otherwise every value shows unmarked in the normal content color.
                if (healthDataReportDetailBean.isHas_many_inspect_item()) {
                    // URINALYSIS table: statuses "0", "-1" and "2" are normal, while "1" and any
                    // other value are red with no arrow.
                    if (!TextUtils.isEmpty(type) && "11".equals(type)) {
                        switch (bean.getStatusValue()) {
                            case "0":
                            case "-1":
                            case "2":
                                holder.itemHealthDataReportDetailItemValue.setTextColor(getResources().getColor(R.color.transfer_listview_content_color));
                                holder.itemHealthDataReportDetailItemValue.setText(bean.getValue());
                                break;
                            case "1":
                                holder.itemHealthDataReportDetailItemValue.setText(bean.getValue());
                                holder.itemHealthDataReportDetailItemValue.setTextColor(getResources().getColor(R.color.common_red_color));
                                break;
                            default:
                                holder.itemHealthDataReportDetailItemValue.setText(bean.getValue());
                                holder.itemHealthDataReportDetailItemValue.setTextColor(getResources().getColor(R.color.common_red_color));
                                break;
                        }
                    } else {
                        // For other types, "0" and "2" are normal, "1" is red with a leading ↓,
                        // "3" red with a leading ↑, and "4" or any unlisted status red without an
                        // arrow; status "3" with value "6.2" shows "↑6.2" in red.
                        switch (bean.getStatusValue()) {
                            case "0":
                            case "2":
                                holder.itemHealthDataReportDetailItemValue.setTextColor(getResources().getColor(R.color.transfer_listview_content_color));
                                holder.itemHealthDataReportDetailItemValue.setText(bean.getValue());
                                break;
                            case "1":
                                holder.itemHealthDataReportDetailItemValue.setText("↓" + bean.getValue());
                                holder.itemHealthDataReportDetailItemValue.setTextColor(getResources().getColor(R.color.common_red_color));
                                break;
                            case "3":
                                holder.itemHealthDataReportDetailItemValue.setText("↑" + bean.getValue());
                                holder.itemHealthDataReportDetailItemValue.setTextColor(getResources().getColor(R.color.common_red_color));
                                break;
                            case "4":
                                holder.itemHealthDataReportDetailItemValue.setText(bean.getValue());
                                holder.itemHealthDataReportDetailItemValue.setTextColor(getResources().getColor(R.color.common_red_color));
                                break;
                            default:
                                holder.itemHealthDataReportDetailItemValue.setText(bean.getValue());
                                holder.itemHealthDataReportDetailItemValue.setTextColor(getResources().getColor(R.color.common_red_color));
                                break;
                        }
                    }
                } else {
                    holder.itemHealthDataReportDetailItemValue.setText(bean.getValue());
                    holder.itemHealthDataReportDetailItemValue.setTextColor(getResources().getColor(R.color.transfer_listview_content_color));
                }
                // Every row, including the appended analysis and memo rows, takes its label from
                // the bean's key.
                holder.itemHealthDataReportDetailItemName.setText(bean.getKey());
            }
        });
    }

    /**
     * Returns "--" for a null or empty value, and the value unchanged otherwise.
     */
    private String formatDisplayNum(String value) {
        if (TextUtils.isEmpty(value)) {
            return "--";
        } else {
            return value;
        }
    }

    /**
     * Caches the four child views of item_health_data_report_detail once per inflated row, so each
     * bind only sets text, color and visibility.
     */
    private class ReportDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView itemHealthDataReportDetailDataDetail;
        private View itemHealthDataReportDetailSpace;
        private TextView itemHealthDataReportDetailItemName;
        private TextView itemHealthDataReportDetailItemValue;

        public ReportDetailViewHolder(View itemView) {
            super(itemView);
            itemHealthDataReportDetailDataDetail = (TextView) itemView.findViewById(R.id.item_health_data_report_detail_data_detail);
            itemHealthDataReportDetailSpace = itemView.findViewById(R.id.item_health_data_report_detail_space);
            itemHealthDataReportDetailItemName = (TextView) itemView.findViewById(R.id.item_health_data_report_detail_item_name);
            itemHealthDataReportDetailItemValue = (TextView) itemView.findViewById(R.id.item_health_data_report_detail_item_value);
        }
    }
}
