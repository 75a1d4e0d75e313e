/*
 * Shows a patient's pending follow-up items as a paged, pull-to-refresh list loaded from the
 * health-follow service. Tapping an item opens its web page, and a button can hand off to a
 * follow-up plan screen. onCreate reads the patient identifiers from the intent extras, then runs
 * initView, requestData and setListener in that order. Each response is merged into
 * patientFollowDetailItemVos, the list the adapter also renders, and page is shared state that
 * refresh resets and load-more advances. When the plan screen returns RESULT_OK for request code
 * 180, this screen returns RESULT_OK and closes.
 */
package com.elvonia.sq.doctor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.PatientFollowDetailItemVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:待随访项目列表
 */
public class PatientFollowWaitItemListActivity extends BaseFragmentActivity {
    /**
     * Patient identifiers and the follow-up type, copied from the extras and sent with every
     * request and to the plan screen.
     */
    String birthNumber;
    String idCard;
    String visitsType;
    String fid;
    private String source;
    private TextView tvSendFollow;
    private XRecyclerView xRecyclerView;
    private CommonRecyclerViewAdapter adapter;
    private List<PatientFollowDetailItemVo> patientFollowDetailItemVos;
    /**
     * Holds only the most recently parsed page; the UI-thread runnable in onSuccess copies it into
     * the displayed list.
     */
    private List<PatientFollowDetailItemVo> cacheListData;
    /**
     * Page numbers start at 1; page 1 replaces the list, and higher pages append to it.
     */
    private int page;
    private int pageSize;
    private LinearLayout llContent;
    /**
     * Only consulted when source is "2"; it stays 0 when the extra is absent.
     */
    private int sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_follow_wait_item_list);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            birthNumber = extras.getString("birth_number", "");
            idCard = extras.getString("idcard", "");
            visitsType = extras.getString("visitsType", "");
            source = extras.getString("source", "");
            // No default value is given here, so fid can be null; it is only forwarded to the plan
            // screen.
            fid = extras.getString("fid");
            if (extras.containsKey("sign"))
                sign = extras.getInt("sign", 0);
        } else {
            finish();
        }
        initView();
        requestData();
        setListener();

    }

    private void initView() {
        headerView = findViewById(R.id.patient_follow_wait_item_list_title);
        headerView.setTitle(R.string.visit_feedback_title);
        errorView = findViewById(R.id.patient_follow_wait_item_list_errorView);
        llContent = findViewById(R.id.ll_patient_follow_wait);
        xRecyclerView = findViewById(R.id.patient_follow_wait_item_list);
        tvSendFollow = findViewById(R.id.tv_send_follow);

        XRecyclerViewManager.initLinearLayoutManager(this, xRecyclerView, true);

        patientFollowDetailItemVos = new ArrayList<>();
        page = 1;
        pageSize = 20;
        //是否显示发起随访计划的按钮
        if ("2".equals(source)) {
            // Example: with source "2", sign 1 shows the button, while sign 0 or 2 hides it. For
            // any other source the layout's own visibility is kept.
            if (sign == 0 || sign == 2) {
                tvSendFollow.setVisibility(View.GONE);
            } else {
                tvSendFollow.setVisibility(View.VISIBLE);
            }
        }
    }

    //请求数据
    private void requestData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loading view replaces the content only while isInited is true. onSuccess
                // clears it, so pull-to-refresh and load-more keep the current rows on screen.
                if (isInited) {
                    llContent.setVisibility(View.INVISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                }
            }
        });

        // The result arrives through simpleWrapsRequestCallback in onSuccess or onError. Paging
        // goes out as strings, for example page "3" with pagesize "20".
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/healthfollow/waitingfollowuplistcategory"))
                .addParams("idcard", idCard)
                .addParams("birth_number", birthNumber)
                .addParams("visitsType", visitsType)
                .addParams("source", source)
                .addParams("page", String.valueOf(page))
                .addParams("pagesize", String.valueOf(pageSize))
                .builder()
                .needDecode(true)
                .enqueue(simpleWrapsRequestCallback);

    }

    @Override
    protected void onSuccess(String from, String url, Object[] wraps, JSONObject json) {
        super.onSuccess(from, url, wraps, json);
        // From now on, requestData stops swapping the content for the loading view until the retry
        // listener sets the flag again.
        isInited = false;
        // Both the refresh and load-more indicators are stopped whatever the status turns out to
        // be.
        onRefreshComplete();
        try {
            if (json.getInt("status") == 1) {
                // Parsing happens on the callback thread, but the shared list is only changed
                // inside the UI runnable, because the adapter reads that list.
                cacheListData = JSON.parseArray(json.getString("data"), PatientFollowDetailItemVo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (page == 1) {
                            patientFollowDetailItemVos.clear();
                        }
                        patientFollowDetailItemVos.addAll(cacheListData);
                        llContent.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                        setAdapter();
                        // Example: if page 2 returns 12 rows and 12 < 20, load-more is switched
                        // off. A short first page never sets no-more.
                        if (cacheListData.size() < pageSize && page != 1) {
                            xRecyclerView.setNoMore(true);
                        }
                    }
                });
            } else if (json.getInt("status") == 0) {
                // A status of 0 shows the error view only for the first page; on a later page it
                // is ignored and the rows already shown stay.
                if (page == 1) {
                    runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, json.optString("msg"))));
                }
            } else {
                // Any status other than 0 or 1 always shows the error view.
                runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, json.optString("msg"))));
            }
        } catch (JSONException e) {
            // Reached when status is missing or not an int, or when data is missing.
            runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, json.optString("msg"))));
            e.printStackTrace();
        }
    }

    private void onRefreshComplete() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    protected void onError(String from, String url, Object[] wraps, RequestException e) {
        super.onError(from, url, wraps, e);
        // Stops the spinners so a failed refresh or load-more does not keep spinning, and shows
        // the error message as a toast.
        onRefreshComplete();
        postToast(e.getErrorMsg());
    }

    //按钮监听事件
    private void setListener() {
        //进行计划发送
        tvSendFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes on the same identifiers this screen received. Request code 180 is the one
                // onActivityResult checks for.
                bundle.putString("visitsType", visitsType);
                bundle.putString("birth_number", birthNumber);
                bundle.putString("idcard", idCard);
                bundle.putString("fid", fid);
                bundle.putInt("from", 2);
                goActivityForResult(PatientFollowPlanListActivity.class, 180, bundle);

            }
        });
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so onSuccess clears the old rows before adding the
                // new ones.
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // page is incremented before the request and is not rolled back by onError.
                page++;
                requestData();
            }
        });
        //errorview重试事件
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting the flag makes requestData show the loading view again for this retry.
                isInited = true;
                requestData();
            }
        });

    }

    private void setAdapter() {
        // The adapter is built once around the shared list; later pages only need a change
        // notification.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new CommonRecyclerViewAdapter<PatientFollowDetailItemVo, VisitHolder>(R.layout.item_follow_detail_item_list, patientFollowDetailItemVos) {

            @Override
            public VisitHolder initView(View view) {
                return new VisitHolder(view);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void initData(VisitHolder viewHolder, int position, PatientFollowDetailItemVo patientFollowDetailItemVo) {
                ImageLoader.getInstance().displayImage(patientFollowDetailItemVo.getAvatar_url(), viewHolder.circleImageView, ImageLoaderUtils.getInstance().getPatientAvatarDisplatOption());
                viewHolder.tvName.setText(patientFollowDetailItemVo.getVisitsTypeName());
                viewHolder.tvTime.setText(patientFollowDetailItemVo.getDetectDate());
                // Renders as "doctor | department".
                viewHolder.tvDoctorName.setText(patientFollowDetailItemVo.getDoctorname() + " | " + patientFollowDetailItemVo.getDepartment_name());

            }
        };

        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the same shared list the adapter renders.
                bundle.putString("activity_title", patientFollowDetailItemVos.get(position).getVisitsTypeName());// 标题
                // The item's url is relative; prefixing "/" and passing it through getGeneralUrl
                // makes it a full service address.
                bundle.putString("loading_weburl", getGeneralUrl("/" + patientFollowDetailItemVos.get(position).getUrl()));
                goActivity(bundle, WebActivity.class);
            }
        });
    }

    /**
     * 通知上层页面——数据有过更新
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 180 closes this screen; every other result is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 180:
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * Caches the four row views once per holder so that initData does not look them up again on
     * every bind.
     */
    private class VisitHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvTime;
        private CircleImageView circleImageView;
        private TextView tvDoctorName;

        VisitHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.item_follow_list_detail_item_name);
            tvTime = view.findViewById(R.id.item_follow_list_detail_item_time);
            circleImageView = view.findViewById(R.id.iv_follow_list_detail_item_doctor_avatar);
            tvDoctorName = view.findViewById(R.id.tv_follow_list_detail_item_doctor_department);
        }
    }
}
