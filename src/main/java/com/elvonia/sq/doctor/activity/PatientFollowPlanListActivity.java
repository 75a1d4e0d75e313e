/*
 * Lets the user pick a follow-up plan for a patient. Identifiers and a mode arrive as intent
 * extras; requestData posts them to one of two endpoints, and onSuccess refills the shared
 * patientFollowPlanVos list and shows it through an adapter that is created on first use. Tapping
 * a plan opens PatientInviteWebActivity with request code 183, passing the plan's links and this
 * screen's mode. When that screen returns OK, this one either reloads the list or sets its own OK
 * result and finishes. The error view's retry action and the isInited flag decide whether a
 * request first switches the screen to its loading state.
 */
package com.elvonia.sq.doctor.activity;

import com.elvonia.sq.doctor.activity.health_record.PatientInviteWebActivity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.PatientFollowPlanVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientFollowPlanListActivity extends BaseFragmentActivity {

    /**
     * The same list object is kept for the whole activity and handed to the adapter, so updates
     * must change its contents rather than replace it.
     */
    private List<PatientFollowPlanVo> patientFollowPlanVos;
    private String birth_number;
    private String idCard;
    private int uid;
    private String fid;
    private String visitType;
    /**
     * Request mode taken from the "from" extra; values 1 to 4 pick the parameter set in
     * requestData, and the value is forwarded as fromType to the plan screen.
     */
    private int from;
    private XRecyclerView xRecyclerView;
    private CommonRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_follow_plan_list);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each value is read only when its key is present, so a missing key leaves the field
            // null, or 0 for the ints. A key that is present with a null value falls back to the
            // given default.
            if (extras.containsKey("birth_number")) {
                birth_number = extras.getString("birth_number", "");
            }
            if (extras.containsKey("idcard")) {
                idCard = extras.getString("idcard", "");
            }
            if (extras.containsKey("visitsType")) {
                visitType = extras.getString("visitsType", "");
            }
            if (extras.containsKey("from")) {
                from = extras.getInt("from", 0);
            }
            if (extras.containsKey("uid")) {
                uid = extras.getInt("uid", 0);
            }
            if (extras.containsKey("fid")) {
                fid = extras.getString("fid", "");
            }
        } else {
            // finish only schedules the close; the rest of onCreate still runs.
            finish();
        }
        initView();
        requestData();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.patient_follow_send_list_title);
        headerView.setTitle(R.string.select_follow_paln);
        errorView = (ErrorView) findViewById(R.id.patient_follow_send_list_errorView);
        xRecyclerView = (XRecyclerView) findViewById(R.id.patient_follow_send_list);
        XRecyclerViewManager.initLinearLayoutManager(this, xRecyclerView, true);
        // Pull-to-refresh is off, so reloads come only from the error view's retry or from
        // returning from the plan screen.
        xRecyclerView.setPullRefreshEnabled(false);
        patientFollowPlanVos = new ArrayList<>();
    }

    private void setListener() {
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited before requestData makes the retry show the loading state.
                isInited = true;
                requestData();
            }
        });
    }

    private void requestData() {
        // The loading state appears only while isInited is true. onSuccess clears that flag, so
        // later reloads keep the current list visible.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInited) {
                    xRecyclerView.setVisibility(View.INVISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                }
            }
        });
        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest().post();
        // Modes 1 to 3 call the same plan-list path. Mode 1 sends visitType as "data" with an
        // empty list_type and visitstype; mode 2 sends it as "visitstype" with list_type "2"; mode
        // 3 sends no "data" and an empty visitstype. Mode 4 calls a different path keyed only by
        // uid.
        switch (from) {
            case 1:
                baseRequest.url(getGeneralUrl("/healthfollow/followplanlist"))
                        .addParams("data", visitType)
                        .addParams("fid", fid)
                        .addParams("birth_number", birth_number)
                        .addParams("idcard", idCard)
                        .addParams("list_type", "")
                        .addParams("visitstype", "");
                break;
            case 2:
                baseRequest.url(getGeneralUrl("/healthfollow/followplanlist"))
                        .addParams("data", "")
                        .addParams("fid", fid)
                        .addParams("birth_number", birth_number)
                        .addParams("idcard", idCard)
                        .addParams("list_type", "2")
                        .addParams("visitstype", visitType);
                break;
            case 3:
                baseRequest.url(getGeneralUrl("/healthfollow/followplanlist"))
                        .addParams("fid", fid)
                        .addParams("birth_number", birth_number)
                        .addParams("idcard", idCard)
                        .addParams("list_type", "")
                        .addParams("visitstype", "");
                break;
            case 4:
                baseRequest.url(getGeneralUrl("/healthfollow/patientAndTalkList"))
                        .addParams("uid", String.valueOf(uid));
                break;
        }
        baseRequest.builder()
                .needDecode(true)
                .enqueue(simpleWrapsRequestCallback);
    }


    @Override
    protected void onSuccess(String method, String requestTag, Object[] params, JSONObject results) {
        super.onSuccess(method, requestTag, params, results);
        try {
            // Cleared on every response that reaches here, so later requestData calls skip the
            // loading state.
            isInited = false;
            int status = results.getInt("status");
            // Only status 1 counts as success. Any other status, as well as a JSON error while
            // reading the status or data, shows the server's msg through ResponseErrorRunnable.
            if (status == 1) {
                // The field's contents are replaced on each successful response; the adapter and
                // item clicks both read from this field.
                final List<PatientFollowPlanVo> newPlans = JSON.parseArray(results.getString("data"), PatientFollowPlanVo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is cleared and refilled on the UI thread so it stays in step
                        // with the adapter's notifyDataSetChanged; a null parse result leaves the
                        // list empty.
                        patientFollowPlanVos.clear();
                        if (newPlans != null) {
                            patientFollowPlanVos.addAll(newPlans);
                        }
                        xRecyclerView.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                        setAdapter();
                    }
                });
            } else {
                runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, results.optString("msg"))));
            }
        } catch (JSONException e) {
            runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, results.optString("msg"))));
            e.printStackTrace();
        }
    }

    @Override
    protected void onError(String method, String requestTag, Object[] params, RequestException e) {
        super.onError(method, requestTag, params, e);
        postToast(e.getErrorMsg());
    }

    private void setAdapter() {
        // The adapter is built once and bound to patientFollowPlanVos; later responses only notify
        // it, which works because the list object never changes.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<PatientFollowPlanVo, ViewHolder>(R.layout.item_common_text, patientFollowPlanVos) {
                @Override
                public ViewHolder initView(View itemView) {
                    return new ViewHolder(itemView);
                }

                @Override
                public void initData(ViewHolder holder, int position, PatientFollowPlanVo itemData) {
                    holder.itemCommonTextTitle.setText(itemData.getVisitsTypeName());
                }
            };
            xRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The bundle carries the tapped plan's title, both link URLs, invite flag and
                    // visit type, plus this screen's fid. "from" is fixed at 1, while "fromType"
                    // passes this screen's mode.
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_title", patientFollowPlanVos.get(position).getVisitsTypeName());
                    bundle.putString("emptyLinkUrl", patientFollowPlanVos.get(position).getEmpty_link());
                    bundle.putString("linkUrl", patientFollowPlanVos.get(position).getLink());
                    bundle.putInt("invited", patientFollowPlanVos.get(position).getIs_invite());
                    bundle.putString("fid", fid);
                    bundle.putString("visitsType", String.valueOf(patientFollowPlanVos.get(position).getVisitstype()));
                    bundle.putInt("from", 1);
                    bundle.putInt("fromType", from);
                    // Request code 183 is the one onActivityResult handles.
                    goActivityForResult(PatientInviteWebActivity.class, 183, bundle);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 183:
                // A returned intent with extras triggers a reload, and if its fromType is 4 this
                // screen also closes, passing that same intent back as its OK result. A missing
                // intent, or one without extras, closes this screen with a plain OK.
                if (data != null && data.getExtras() != null) {
                    requestData();
                    if (data.getIntExtra("fromType", 0) == 4) {
                        Bundle bundle = new Bundle();
                        data.putExtras(bundle);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    /**
     * Holds the title view of each row; initData fills it with the plan's visit type name.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView itemCommonTextTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            itemCommonTextTitle = (TextView) itemView.findViewById(R.id.item_common_text_title);
        }
    }
}
