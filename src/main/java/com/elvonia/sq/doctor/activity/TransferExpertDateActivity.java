/*
 * Loads the dates a chosen doctor can take a transfer and shows them under the patient's avatar
 * and name. A POST with the doctor and patient ids returns JSON; onSuccess checks its status,
 * parseTransferTime fills a temporary list and patient info, then posts the UI update, where the
 * adapter's list is refilled. Tapping a date starts TransferTimeActivity for request 125 with the
 * doctor, patient and date, both as plain extras and as a TransferRecordDetailVo. Returning OK
 * with type 0 passes the result up and closes this page; any other OK result reloads the dates.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.TransferPatientInfo;
import com.elvonia.sq.doctor.bean.TransferRecordDetailVo;
import com.elvonia.sq.doctor.bean.TransferTime;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转交给专家可预约时间页面
 */

public class TransferExpertDateActivity extends BaseFragmentActivity {

    /**
     * Read from the "transferserver" extra; 5 and 6 pick the header title, and it is forwarded as
     * the module type of the chosen record.
     */
    int server;
    int doctoruid;
    int patient_id;
    int problemId;
    String avatar;
    String doctorname;
    String department_name;
    String doctor_level;
    String hospital_name;
    String cost;
    String date;

    /**
     * data backs the list adapter and is only changed inside the runnable posted to the UI thread;
     * cacheList is what parsing fills before that copy.
     */
    List<TransferTime> data;
    private List<TransferTime> cacheList;
    private CommonListViewAdapter adapter;
    /**
     * Reassigned to a new object for each parsed entry, so every list element is a distinct
     * TransferTime.
     */
    private TransferTime transferTime;

    private LinearLayout llTransferDateHead;
    private TextView tv_patient_realname;
    private CircleImageView patient_avatar;
    private ListView transferTimeListView;
    private TextView tv_expert_date_title;


    /**
     * Null until the first successful parse; list rows exist only after that parse, so the click
     * handler can read it.
     */
    TransferPatientInfo patientInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_expert_date);
        Bundle bundle = getIntent().getExtras();
        // Int extras that are absent read as 0.
        server = bundle.getInt("transferserver");
        doctoruid = bundle.getInt("doctoruid");
        patient_id = bundle.getInt("patient_id");
        problemId = bundle.getInt("problem_id");
        avatar = bundle.getString("avatar");
        doctorname = bundle.getString("doctorname");
        department_name = bundle.getString("department_name");
        doctor_level = bundle.getString("doctor_level");
        hospital_name = bundle.getString("hospital_name");
        cost = bundle.getString("cost");
        data = new ArrayList<>();
        cacheList = new ArrayList<>();
        initView();
        requestTransferDateList();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
        // Any server value other than 5 or 6 leaves the header title as the layout set it.
        if (server == 5) {
            headerView.setTitle(R.string.appointment_date);
        } else if (server == 6) {
            headerView.setTitle(R.string.out_date);
        }

        llTransferDateHead = (LinearLayout) findViewById(R.id.ll_transfer_date_head);
        patient_avatar = (CircleImageView) findViewById(R.id.transfer_date_patient_avatar);
        tv_patient_realname = (TextView) findViewById(R.id.transfer_doctor_patient_realname);
        errorView = (ErrorView) findViewById(R.id.transfer_date_errorview);
        transferTimeListView = (ListView) findViewById(R.id.transfer_date_listview);
        tv_expert_date_title = (TextView) findViewById(R.id.tv_expert_date);

    }

    private void setListener() {
        //跳转转交时间页面
        transferTimeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes data, the same list the adapter shows, so the tapped row's date
                // is taken.
                date = data.get(position).date;
                bundle.putString("date", date);
                bundle.putInt("transferserver", server);
                bundle.putInt("doctoruid", doctoruid);
                bundle.putInt("problem_id", problemId);
                bundle.putInt("patient_id", patient_id);
                bundle.putString("patientname", patientInfo.realname);
                bundle.putString("avatar", avatar);
                bundle.putString("doctorname", doctorname);
                bundle.putString("department_name", department_name);
                bundle.putString("doctor_level", doctor_level);
                bundle.putString("hospital_name", hospital_name);
                bundle.putString("cost", cost);
                bundle.putString("patient_avatar", patientInfo.head_pic);

                // The same values travel again as one serializable record under "transfer_been";
                // the doctor id is stored as a string here.
                TransferRecordDetailVo detailVo = new TransferRecordDetailVo();
                detailVo.setVisit_date(data.get(position).date);
                detailVo.setModule_type(server);
                detailVo.setDoctor_id(String.valueOf(doctoruid));
                detailVo.setProblem_id(problemId);
                detailVo.setUser_id(patient_id);
                detailVo.setUser_name(patientInfo.realname);
                detailVo.setDoctor_avatar(avatar);
                detailVo.setDoctor_name(doctorname);
                detailVo.setDoctor_level_name(doctor_level);
                detailVo.setDoctor_hospital(hospital_name);
                detailVo.setCost(cost);
                detailVo.setUser_avatar(patientInfo.head_pic);
                bundle.putSerializable("transfer_been", detailVo);

                // Request code 125 is the one onActivityResult checks.
                goActivityForResult(TransferTimeActivity.class, 125, bundle);
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes the retry show the loading state.
                isInited = true;
                requestTransferDateList();

            }
        });
    }

    private void requestTransferDateList() {
        // Only when isInited is set does a request switch the error view to loading and hide the
        // header and list; otherwise the views stay as they are while loading.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            llTransferDateHead.setVisibility(View.GONE);
            transferTimeListView.setVisibility(View.GONE);

        }
        // The request is kept in call, and its response arrives through simpleWrapsRequestCallback
        // into the onSuccess override below.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/appointment/getHasNumberDate/"))
                .addParams("doctoruid", String.valueOf(doctoruid))
                .addParams("patient_id", String.valueOf(patient_id))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject response) {
        super.onSuccess(url, flag, wraps, response);
        try {
            // optInt gives 0 for a missing status, so a response without one takes the no-dates
            // branch; status 1 parses "data", and for example status 2 shows an error with the
            // server's "msg".
            if (response.optInt("status") == 1) {
                parseTransferTime(response.getJSONObject("data"));
            } else if (response.optInt("status") == 0) {
                // No dates: only a toast is shown, and the list keeps whatever it showed before.
                postToast(R.string.transfer_no_date);
            } else {
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                        response.optString("msg"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Thrown when "data", "patient_info" or "number_data" is absent or of the wrong type,
            // and reported with a generic parse message.
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                    getString(R.string.jsonException))));
        }
    }

    //解析可选转交时间
    private void parseTransferTime(JSONObject jsonObject) throws JSONException {
        // Cleared first so a reload replaces the previous dates rather than appending to them.
        cacheList.clear();
        //解析转交患者信息
        JSONObject jo = jsonObject.getJSONObject("patient_info");
        patientInfo = new TransferPatientInfo();
        // optString yields an empty string for a missing key, so absent patient fields show as
        // blank.
        patientInfo.head_pic = jo.optString("head_pic");
        patientInfo.realname = jo.optString("realname");
        //解析转交可选时间
        JSONArray jsonArray = jsonObject.getJSONArray("number_data");
        for (int i = 0; i < jsonArray.length(); i++) {
            transferTime = new TransferTime();
            JSONObject jo1 = jsonArray.getJSONObject(i);
            transferTime.status = jo1.optString("status");
            transferTime.date = jo1.optString("date");
            transferTime.week = jo1.optString("week");
            transferTime.department_name = jo1.optString("department_name");
            cacheList.add(transferTime);
        }

        // Views are touched only inside this runnable on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                llTransferDateHead.setVisibility(View.VISIBLE);
                transferTimeListView.setVisibility(View.VISIBLE);

                patient_avatar.setLoadImageId(R.drawable.ic_avatar_patient_default);
                patient_avatar.setErrorImageId(R.drawable.ic_avatar_patient_default);
                patient_avatar.setImageUrl(patientInfo.head_pic);
                tv_patient_realname.setText(patientInfo.realname);

                // The same list object is cleared and refilled, so an adapter already holding it
                // sees the new rows after notifyDataSetChanged.
                data.clear();
                data.addAll(cacheList);
                // With no dates, the user gets a toast and the dates heading is hidden.
                if (data.size() == 0) {
                    postToast(R.string.transfer_no_date);
                    tv_expert_date_title.setVisibility(View.GONE);
                }
                setAdapter();

            }
        });
    }

    //填充可预约时间列表
    private void setAdapter() {
        // The adapter is built once; later loads only tell it that data changed.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new CommonListViewAdapter<TransferTime, TransferTimeViewHolder>(this, R.layout.item_visit_time, data) {
            // Filled in initView, which runs for every newly created row view, so these hold the
            // same values after the first row.
            String tv_week;
            int color_has_num; //可约时间颜色
            int color_no_num; //不可约时间颜色

            @Override
            public TransferTimeViewHolder initView(View v) {
                TransferTimeViewHolder mViewHolder = new TransferTimeViewHolder();
                mViewHolder.tv_date = (TextView) v.findViewById(R.id.item_tv_visit_date);
                mViewHolder.tv_week = (TextView) v.findViewById(R.id.item_tv_visit_week);
                mViewHolder.tv_status = (TextView) v.findViewById(R.id.item_tv_status);
                tv_week = getString(R.string.transfer_doctor_date_week);
                color_has_num = getResources().getColor(R.color.blue_deafult);
                color_no_num = getResources().getColor(R.color.transfer_default_gray);
                return mViewHolder;
            }

            @Override
            public void initData(int position, TransferTimeViewHolder mViewHolder, TransferTime bean) {
                mViewHolder.tv_date.setText(bean.date);
                // The week text is inserted into the localized week format string.
                mViewHolder.tv_week.setText(String.format(tv_week, bean.week));
                //status为1表示不可预约，为0表示可预约
                if ("1".equals(bean.status)) {
                    //不可预约状态
                    mViewHolder.tv_status.setTextColor(color_no_num);
                    mViewHolder.tv_status.setText(R.string.transfer_no_num);
                } else if ("0".equals(bean.status)) {
                    mViewHolder.tv_status.setTextColor(color_has_num);
                    mViewHolder.tv_status.setText(R.string.transfer_has_num);
                }
            }
        };
        transferTimeListView.setAdapter(adapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        // Only request 125 is handled; "type" defaults to 1, so type 0 passes the result up and
        // finishes, while any other value, missing included, reloads the dates.
        if (requestCode == 125) {
            int result_type = data.getIntExtra("type", 1);
            if (result_type == 0) {
                setResult(RESULT_OK, data);
                finish();
            } else {
                requestTransferDateList();
            }
        }
    }

    /**
     * Holds the three text views of one date row so binding does not look them up again.
     */
    private class TransferTimeViewHolder {
        TextView tv_date; //转交日期
        TextView tv_week; //x号（周x）
        TextView tv_status; //可预约/不可预约
    }
}
