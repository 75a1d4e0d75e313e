/*
 * Loads a patient's waiting follow-up list from one of two server paths and shows each entry's
 * type name with its last and next dates. onCreate reads the patient identifiers and mode flags
 * from the intent extras, picks the path, builds the views, then posts the request. onSuccess
 * switches between the list, an empty picture and an error state. Tapping an entry that has
 * further items, or the send button, opens another screen for result under the same request code.
 * An OK result from either child screen closes this one with RESULT_OK as well.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.PatientFollowDetailVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 随访详情列表
 */
public class PatientFollowWaitListActivity extends BaseFragmentActivity {
    /**
     * One request code is used for both child screens, so onActivityResult handles them the same
     * way.
     */
    private static final int REQUEST_CODE = 180;

    private LinearLayout llContent;
    private XRecyclerView xRecyclerView;

    private CommonRecyclerViewAdapter adapter;
    /**
     * Filled from the response's data array; item clicks index into this list by adapter position.
     */
    private List<PatientFollowDetailVo> patientFollowDetailVos;

    String birthNumber;//病历号
    String idCard;//身份证
    /**
     * Set only when the extra is present; it is sent as a request parameter and forwarded under
     * the key "visitsType".
     */
    String visitType;
    String fid;

    /**
     * Picks the endpoint (1 or 2) and is forwarded to child screens, as an int or as the string
     * "source".
     */
    int from;
    private TextView tvSendFollow;
    private String url;
    private String uid;
    /**
     * Used only when from is 2: any value other than 0 and 2 shows the send button and picks which
     * toast an entry without a next step shows.
     */
    private int sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_follow_wait_list);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            birthNumber = bundle.getString("birth_number", "");
            idCard = bundle.getString("idcard", "");
            from = bundle.getInt("from",0);
            fid = bundle.getString("fid");
            if (bundle.containsKey("visitType")) {
                visitType = bundle.getString("visitType", "");
            }

            if (bundle.containsKey("uid")) {
                uid = bundle.getString("uid", "");
            }

            if (bundle.containsKey("sign")) {
                sign = bundle.getInt("sign", 0);
            }
        } else {
            finish();
        }

        // For example, from 1 posts to the general waiting list path, and from 2 posts to the
        // patient waiting list path.
        if (from == 1) {
            url = "/healthfollow/waitingfollowuplist";
        } else if (from == 2) {
            url = "/healthfollow/patientWaitingFollowUpList";
        }

        // initView must run before requestData, because the loading runnable touches llContent and
        // errorView.
        initView();
        requestData();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.patient_follow_wait_list_title);
        headerView.setTitle(R.string.visit_feedback_title);
        errorView = (ErrorView) findViewById(R.id.patient_follow_wait_list_errorView);
        llContent = (LinearLayout) findViewById(R.id.ll_patient_follow_wait);
        xRecyclerView = (XRecyclerView) findViewById(R.id.patient_follow_wait_list);
        tvSendFollow = (TextView) findViewById(R.id.tv_send_follow);
        XRecyclerViewManager.initLinearLayoutManager(this, xRecyclerView, true);
        // Pull-to-refresh is off, so the list reloads only through the error view's retry.
        xRecyclerView.setPullRefreshEnabled(false);

        // Visibility is set here only for from 2; otherwise the layout's own default stands. For
        // example, sign 1 shows the button and sign 2 hides it.
        if (from == 2) {
            if (sign != 0 && sign != 2) {
                tvSendFollow.setVisibility(View.VISIBLE);
            }else {
                tvSendFollow.setVisibility(View.GONE);
            }
        }
    }

    private void setListener() {
        tvSendFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVisitPlanList();
            }

            private void startVisitPlanList() {
                Bundle bundle = new Bundle();
                bundle.putString("visitsType", visitType);
                bundle.putString("birth_number", birthNumber);
                bundle.putString("idcard", idCard);
                bundle.putString("fid", fid);
                // from 1 is forwarded unchanged; any other value, here 2, is forwarded as 3.
                if (from == 1) {
                    bundle.putInt("from", 1);
                }else {
                    bundle.putInt("from", 3);
                }

                goActivityForResult(PatientFollowPlanListActivity.class, REQUEST_CODE, bundle);
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited lets requestData show the loading state before the new request.
                isInited = true;
                requestData();
            }
        });
    }

    private void requestData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Loading is shown only while isInited is true; onSuccess clears the flag once a
                // response arrives.
                if (isInited) {
                    llContent.setVisibility(View.INVISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                }
            }
        });

        // The post body carries the identifiers read in onCreate, including fields whose extras
        // were absent, which go in as they stand.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl(url))
                .addParams("idcard", idCard)
                .addParams("birth_number", birthNumber)
                .addParams("visitType", visitType)
                .addParams("fid", fid)
                .addParams("uid", uid)
                .builder()
                .needDecode(true)
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        try {
            // Cleared first, so a later requestData call skips the loading state unless a retry
            // sets it again.
            isInited = false;
            // Status 1 parses data into the list and shows it, status 0 shows the no-data picture,
            // and any other status is reported with the server's msg.
            if (jsonObject.getInt("status") == 1) {
                patientFollowDetailVos = JSON.parseArray(jsonObject.getString("data"), PatientFollowDetailVo.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llContent.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                        setAdapter();
                    }
                });
            }else if (jsonObject.getInt("status") == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llContent.setVisibility(View.GONE);
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    }
                });
            } else {
                runOnUiThread(new ResponseErrorRunnable(true,
                        new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
            }
        } catch (JSONException e) {
            runOnUiThread(new ResponseErrorRunnable(true,
                    new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
            e.printStackTrace();
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        // The base class handles the error first; the user then sees its message as a toast.
        postToast(e.getErrorMsg());
    }

    private void setAdapter() {
        // The adapter is built once, on the first successful load; later loads only call
        // notifyDataSetChanged.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }

        adapter = new CommonRecyclerViewAdapter<PatientFollowDetailVo, VisitHolder>(R.layout.item_follow_detail_list, patientFollowDetailVos) {
            @Override
            public VisitHolder initView(View view) {
                return new VisitHolder(view);
            }

            @Override
            public void initData(VisitHolder holder, int position, PatientFollowDetailVo data) {
                holder.tvName.setText(data.getVisitsTypeName());
                // Both format strings take the date as their argument.
                holder.tvLastTime.setText(getString(R.string.visit_feedback_last_time, data.getDetectDate()));
                holder.tvNextTime.setText(getString(R.string.visit_feedback_next_time, data.getNextDate()));
            }
        };

        xRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // next equal to 1 marks an entry with further items; the item list gets that
                // entry's identifiers, this screen's fid and sign, and from as the string
                // "source".
                if (patientFollowDetailVos.get(position).getNext() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("birth_number", patientFollowDetailVos.get(position).getBirth_number());
                    bundle.putString("idcard", patientFollowDetailVos.get(position).getIdcard());
                    bundle.putString("visitsType", patientFollowDetailVos.get(position).getVisitType());
                    bundle.putString("source", String.valueOf(from));
                    bundle.putString("fid", fid);
                    bundle.putInt("sign", sign);

                    goActivityForResult(PatientFollowWaitItemListActivity.class, REQUEST_CODE, bundle);
                } else {
                    // The toast visit_next_no_data1 appears only when from is 2 and sign is 0 or
                    // 2; every other case shows visit_next_no_data.
                    if (from == 2) {
                        if (sign != 0 && sign != 2) {
                            ToastUtils.popUpToast(getString(R.string.visit_next_no_data));
                        }else {
                            ToastUtils.popUpToast(getString(R.string.visit_next_no_data1));
                        }
                    }else {
                        ToastUtils.popUpToast(getString(R.string.visit_next_no_data));
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other non-OK results leave this screen open.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // A child screen reported OK, so this screen hands RESULT_OK to its own caller and
            // closes.
            case REQUEST_CODE:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the three text views of one item_follow_detail_list row, looked up once when the
     * holder is created.
     */
    private class VisitHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvLastTime, tvNextTime;

        VisitHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.item_follow_list_detail_name);
            tvLastTime = (TextView) itemView.findViewById(R.id.item_follow_list_detail_last_time);
            tvNextTime = (TextView) itemView.findViewById(R.id.item_follow_list_detail_next_time);
        }
    }
}
