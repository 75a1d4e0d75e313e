/*
 * Shows the doctor's prescription records as a paged list from the prescription service, 20 rows
 * per page, and opens a record's detail page when a row is tapped. onCreate and every onResume
 * load page 1. Pull-to-refresh also restarts at page 1, while load-more steps pageNumber forward
 * before it requests. onSuccess parses the reply and, on the UI thread, clears the shared
 * prescriptionHistoryDetailVos list for page 1 or appends to it for later pages; the adapter is
 * bound to that same list. Failures step pageNumber back and show the error, and isInited decides
 * whether the loading view hides the list during a request.
 */
package com.elvonia.sq.doctor.activity.prescription;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.bean.PrescriptionHistoryDetailVo;
import com.elvonia.sq.doctor.bean.PrescriptionHistoryListVo;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处方记录
 *
 */
public class DoctorPrescriptionHistoryActivity extends BaseFragmentActivity {

    private XRecyclerView xRecyclerView;
    /**
     * One-based number of the page being requested. It is raised before a load-more and lowered
     * again by showRequestError, so after a failure it names the last page actually shown.
     */
    private int pageNumber = 1;

    private CommonRecyclerViewAdapter adapter;
    /**
     * Holds only the latest page's results from onSuccess until the UI-thread runnable copies them
     * into prescriptionHistoryDetailVos.
     */
    private ArrayList<PrescriptionHistoryDetailVo> cachePrescriptionHistoryDetailVos; // 缓存在一个list里面
    /**
     * All rows shown so far across pages. The adapter keeps this same instance, so it is cleared
     * and refilled but never reassigned.
     */
    private ArrayList<PrescriptionHistoryDetailVo> prescriptionHistoryDetailVos;
    /**
     * Latest parsed reply. The UI runnable reads its total count and total pages.
     */
    private PrescriptionHistoryListVo prescriptionHistoryListVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_prescription_history);
        initView();
        setListener();
        // Loads the first page as soon as the views and listeners exist.
        loadDataByPage();
    }

    private void initView() {
        mHeaderView = (ActivityHeaderView) findViewById(R.id.headerView_doctor_prescription_history);
        mHeaderView.setTitle(R.string.prescription_history);

        xRecyclerView = (XRecyclerView) findViewById(R.id.prescription_history_list);
        XRecyclerViewManager.initLinearLayoutManager(this, xRecyclerView, true);
        mErrorview = (ErrorView) findViewById(R.id.prescription_history_errorView);

        // Created before any request, so onSuccess and setAdapter never see null lists.
        prescriptionHistoryListVo = new PrescriptionHistoryListVo();
        prescriptionHistoryDetailVos = new ArrayList<>();
        cachePrescriptionHistoryDetailVos = new ArrayList<>();
    }

    private void setListener() {
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//下拉事件回调
                // Restarting at 1 makes onSuccess clear the list instead of appending to it.
                pageNumber = 1;
                loadDataByPage();
            }

            @Override
            public void onLoadMore() {//上拉加载
                // Example: with pages 1 and 2 shown, this requests page 3. If that fails,
                // showRequestError sets pageNumber back to 2.
                pageNumber++;
                loadDataByPage();
            }
        });

        //ErrorView的回调监听
        mErrorview.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Set so the retry shows the loading view in place of the hidden list.
                isInited = true;
                pageNumber = 1;
                loadDataByPage();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads from page 1 with the loading view shown.
        isInited = true;
        pageNumber = 1;
        loadDataByPage();
    }

    private void loadDataByPage() {
        // Only an initial or retry load swaps the list for the loading view. Refresh and load-more
        // keep the list visible while its own indicators run.
        if (isInited) {
            mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
            xRecyclerView.setVisibility(View.GONE);
        }

        // The reply is handled in onSuccess or onError below.
        mCall = OkHttpController.getJsonObjectRequest()
                .get()
                .url(ConfigServiceManager.getInstance().getPrescriptionUrl() + "/api/prescription/page")
                .addParams("pageNumber", String.valueOf(pageNumber))
                .addParams("pageSize", "20")
                .elvoniaProtocol(false)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject responseBody) {
        // Runs the base handling first. The reply is parsed here, and the list changes and view
        // changes are posted to the UI thread.
        super.onSuccess(url, flag, wraps, responseBody);
        try {
            prescriptionHistoryListVo = JSON.parseObject(responseBody.toString(),PrescriptionHistoryListVo.class);
            cachePrescriptionHistoryDetailVos = prescriptionHistoryListVo.getResults();
            // A reply without results is treated as a parse failure. The catch block below then
            // shows the JSON error text.
            if (cachePrescriptionHistoryDetailVos == null) {
                throw new JSONException("results");
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // pageNumber is read when the runnable runs, not when the reply arrived.
                    if (pageNumber == 1) {
                        prescriptionHistoryDetailVos.clear();
                    }
                    prescriptionHistoryDetailVos.addAll(cachePrescriptionHistoryDetailVos);
                    // After the first success, later loads keep the list on screen instead of
                    // showing the loading view.
                    isInited = false;
                    // With no records, the emptied list and the no-data picture are shown.
                    if (prescriptionHistoryListVo.getTotalCount() == 0) {
                        xRecyclerView.refreshComplete();
                        setAdapter();
                        mErrorview.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    } else {
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                        xRecyclerView.setVisibility(View.VISIBLE);
                        mErrorview.setVisibility(View.GONE);
                        //数据全部加载完毕
                        if (pageNumber >= prescriptionHistoryListVo.getTotalPages()) {
                            xRecyclerView.setNoMore(true);
                        }
                        setAdapter();
                    }
                }
            });


        } catch (Exception e) {
            // Catches any parse problem, including a missing results list, and reports it as a
            // response error.
            ElvoNiaLog.logException(e);
            showRequestError(new RequestException(ErrorCode.ERROR_RESPONSE, BHCContextCompat.getString(R.string.jsonException)));
        }
    }

    private void showRequestError(final RequestException re) {
        // Page 1 is never lowered, so pageNumber stays at least 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        // Captured before posting, so the runnable uses the flag as it was when the error arrived.
        final boolean inited = isInited;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ends both the refresh and the load-more indicators so the list can be pulled
                // again.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                new ResponseErrorRunnable(inited, re).run();
            }
        });
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {

        try {
            // The error message is expected to be a JSON body, and its "message" field becomes the
            // shown text. If the message is not JSON, the exception is logged and its own message
            // is shown.
            String errMsg = e.getMessage();
            JSONObject jsonObject = new JSONObject(errMsg);
            // optString yields an empty string when the body has no message field.
            RequestException requestException = new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("message"));
            showRequestError(requestException);
        } catch (JSONException e1) {
            ElvoNiaLog.logException(e1);
            showRequestError(e);
        }

    }

    /**
     * The adapter is built only once, on the first answer, empty or not. Later answers only notify
     * it, because it already holds prescriptionHistoryDetailVos.
     */
    private void setAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<PrescriptionHistoryDetailVo, Holder>(R.layout.item_prescription_history_list, prescriptionHistoryDetailVos) {
                @Override
                public Holder initView(View v) {
                    return new Holder(v);
                }

                @Override
                public void initData(Holder holder, int position, PrescriptionHistoryDetailVo prescriptionHistoryDetailVo) {
                    holder.tvName.setText(prescriptionHistoryDetailVo.getPatientInfo().getName());
                    holder.tvTime.setText(BHCContextCompat.getString(R.string.prescription_time, prescriptionHistoryDetailVo.getPrescriptionTime()));
                    holder.tvOrder.setText(BHCContextCompat.getString(R.string.prescription_key, prescriptionHistoryDetailVo.getPrescriptionKey()));
                    // Status codes 2 and 3 share the paid look, and 5 and 6 share the not-passed
                    // look. Any code not listed falls back to the same text, color and icon as
                    // code 1.
                    switch (prescriptionHistoryDetailVo.getPrescriptionStatus()) {
                        case 1:
                            holder.tvStatus.setText(BHCContextCompat.getString(R.string.patient_education_check_pending));
                            holder.tvStatus.setTextColor(BHCContextCompat.getColor(com.elvonia.sq.doctor.R.color.app_color));
                            holder.imgStatus.setImageDrawable(BHCContextCompat.getDrawable(R.drawable.icon_prescription_review));
                            break;
                        case 2:
                        case 3:
                            holder.tvStatus.setText(BHCContextCompat.getString(R.string.prescription_have_pay));
                            holder.tvStatus.setTextColor(BHCContextCompat.getColor(com.elvonia.sq.doctor.R.color.green_deafult));
                            holder.imgStatus.setImageDrawable(BHCContextCompat.getDrawable(R.drawable.icon_prescription_paid));
                            break;
                        case 4:
                            holder.tvStatus.setText(BHCContextCompat.getString(R.string.transfer_state_finished));
                            holder.tvStatus.setTextColor(BHCContextCompat.getColor(R.color.red_default));
                            holder.imgStatus.setImageDrawable(BHCContextCompat.getDrawable(R.drawable.icon_prescription_finish));
                            break;
                        case 5:
                        case 6:
                            holder.tvStatus.setText(BHCContextCompat.getString(R.string.nopass));
                            holder.tvStatus.setTextColor(BHCContextCompat.getColor(com.elvonia.sq.doctor.R.color.text_content_gray_color));
                            holder.imgStatus.setImageDrawable(BHCContextCompat.getDrawable(R.drawable.icon_prescription_no_pass));
                            break;
                        case 7:
                            holder.tvStatus.setText(BHCContextCompat.getString(R.string.out_time_learning));
                            holder.tvStatus.setTextColor(BHCContextCompat.getColor(com.elvonia.sq.doctor.R.color.text_content_gray_color));
                            holder.imgStatus.setImageDrawable(BHCContextCompat.getDrawable(R.drawable.icon_prescription_expired));
                            break;
                        default:
                            holder.tvStatus.setText(BHCContextCompat.getString(R.string.patient_education_check_pending));
                            holder.tvStatus.setTextColor(BHCContextCompat.getColor(com.elvonia.sq.doctor.R.color.app_color));
                            holder.imgStatus.setImageDrawable(BHCContextCompat.getDrawable(R.drawable.icon_prescription_review));
                    }
                }
            };
            // Attached only here, because later calls only notify the existing adapter.
            xRecyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the shared list the adapter shows. The detail page is
                    // addressed by the row's prescription key, passed as recipeId.
                    String webUrl = ConfigServiceManager.getInstance().getPrescriptionUrl() + "/recipeHis/detail" +
                            "?recipeId=" + prescriptionHistoryDetailVos.get(position).getPrescriptionKey();
                    // These bundle keys are the ones DoctorPrescriptionWebActivity reads in
                    // onCreate.
                    Bundle bundle = new Bundle();
                    bundle.putString("web_title", "处方详情");
                    bundle.putString("loading_weburl", webUrl);
                    goActivity(bundle, DoctorPrescriptionWebActivity.class);

                }
            });



        }
    }

    /**
     * Caches one row's four text views and its status image, so initData does no view lookups.
     */
    private class Holder extends RecyclerView.ViewHolder {
        private TextView tvName, tvTime, tvOrder, tvStatus;
        private ImageView imgStatus;

        Holder(View rootView) {
            super(rootView);
            tvName = (TextView) rootView.findViewById(R.id.item_prescription_history_name);
            tvTime = (TextView) rootView.findViewById(R.id.item_prescription_history_time);
            tvOrder = (TextView) rootView.findViewById(R.id.item_prescription_history_order);
            tvStatus = (TextView) rootView.findViewById(R.id.item_prescription_history_status);
            imgStatus = (ImageView) rootView.findViewById(R.id.item_prescription_history_status_img);
        }
    }
}
