/*
 * Shows a doctor's prescription history as a paged list, fetched 20 records at a time from the
 * prescription service, and opens a web detail page when an entry is tapped. Every load goes
 * through loadDataByPage, which sends the current pageNumber. onSuccess turns a reply into list
 * rows, and onError turns a failure into an error display, with both finishing their view work on
 * the UI thread. pageNumber and isInited are shared state: refresh, retry and onResume reset the
 * page to 1, load-more advances it, and a failed request steps it back. The adapter is built once
 * over prescriptionHistoryDetailVos and afterwards only notified.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.PrescriptionHistoryDetailVo;
import com.elvonia.sq.doctor.bean.PrescriptionHistoryListVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.ExternalJSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorPrescriptionHistoryActivity extends BaseFragmentActivity  {

    /**
     * Rows behind the adapter. The adapter holds this same instance, so the list is cleared and
     * appended in place and is never replaced.
     */
    private ArrayList<PrescriptionHistoryDetailVo> prescriptionHistoryDetailVos;

    private CommonRecyclerViewAdapter adapter;
    private XRecyclerView xRecyclerView;

    /**
     * Page to request, counting from 1. It is sent as the pageNumber parameter and compared with
     * totalPages to decide when load-more stops.
     */
    private int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_prescription_history);
        initView();
        setListener();
        // Android calls onResume right after onCreate, so on first start onResume also requests
        // page 1.
        loadDataByPage();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.headerView_doctor_prescription_history);
        headerView.setTitle(R.string.prescription_history);
        xRecyclerView = (XRecyclerView) findViewById(R.id.prescription_history_list);
        XRecyclerViewManager.initLinearLayoutManager(this, xRecyclerView, true);
        errorView = (ErrorView) findViewById(R.id.prescription_history_errorView);
        // Created here, before any request is sent, because onSuccess appends to it and setAdapter
        // hands it to the adapter.
        prescriptionHistoryDetailVos = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads from page 1 and replaces the rows, with isInited true
        // so the loading view covers the list while it loads.
        isInited = true;
        pageNumber = 1;
        loadDataByPage();
    }

    private void setListener() {
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1. onSuccess clears the old rows only when
                // pageNumber is 1.
                pageNumber = 1;
                loadDataByPage();
            }
            @Override
            public void onLoadMore() {
                // Advanced before the request is sent. If that page fails, showRequestError steps
                // it back.
                pageNumber++;
                loadDataByPage();
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Retry behaves like a first load: isInited true makes loadDataByPage show the
                // loading view again.
                DoctorPrescriptionHistoryActivity.this.isInited = true;
                pageNumber = 1;
                loadDataByPage();
            }
        });
    }

    private void loadDataByPage() {
        // The full-screen loading view appears only on a first, resume or retry load. Refresh and
        // load-more keep the list visible and use the list's own indicators.
        if(isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            xRecyclerView.setVisibility(View.GONE);
        }
        // The request handle is kept in call. The page size is fixed at 20, so the server's
        // totalPages counts pages of 20.
        call = OkHttpController.getExternalJSONObjectRequest()
                .get().url(app.getConfiguration().getPrescriptionUrl() + "/api/prescription/page")
                .addParams("pageNumber", String.valueOf(pageNumber))
                .addParams("pageSize", "20")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        try {
            // The reply is parsed here, on the callback thread. The list is changed and the
            // adapter notified later, inside the runnable, on the UI thread. The runnable reads
            // only this reply's own objects, so a second reply cannot swap them underneath it.
            final PrescriptionHistoryListVo reply = JSON.parseObject(jsonObject.toString(), PrescriptionHistoryListVo.class);
            final ArrayList<PrescriptionHistoryDetailVo> results = reply.getResults();
            if (results == null) {
                throw new JSONException("results");
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Page 1 replaces the rows and later pages are appended. For example, after
                    // two full pages the list holds 40 rows.
                    if(pageNumber == 1){
                        prescriptionHistoryDetailVos.clear();
                    }
                    prescriptionHistoryDetailVos.addAll(results);
                    // Cleared after the first successful reply, so later refresh and load-more
                    // requests keep the list on screen.
                    isInited = false;
                    // With a total of zero, the list stays hidden and the no-data picture is
                    // shown. setAdapter still runs so that a cleared list is redrawn.
                    if (reply.getTotalCount() == 0) {
                        xRecyclerView.refreshComplete();
                        setAdapter();
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    }else {
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                        xRecyclerView.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                        // For example, with totalPages 3, the reply for page 3 gives 3 >= 3, so
                        // load-more is switched off.
                        if (pageNumber >= reply.getTotalPages()) {
                            xRecyclerView.setNoMore(true);
                        }
                        setAdapter();
                    }
                }
            });

        } catch (Exception e) {
            // A parse or mapping failure is logged and shown as a response error.
            e.printStackTrace();
            showRequestError(new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException)));
        }
    }

    private void showRequestError(final RequestException re) {
        // For example, if load-more of page 3 fails, pageNumber goes back to 2, so the next
        // load-more asks for page 3 again. Page 1 is never lowered.
        if (pageNumber > 1) {
            pageNumber--;
        }
        // isInited is copied now, on the calling thread, so the runnable passes the value it had
        // at failure time to ResponseErrorRunnable.
        final boolean inited = isInited;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both indicators are stopped because the failed request may have come from either
                // a refresh or a load-more.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                new ResponseErrorRunnable(inited, re).run();
            }
        });
    }

    /**
     * 请求错误
     */
    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        try {
            String mes = e.getMessage();
            // The error text must be a JSON body. Its "message" field is shown through
            // ResponseErrorRunnable together with the current isInited. Text that is not JSON is
            // logged and the original error is shown.
            JSONObject response = new JSONObject(mes);
            showRequestError(new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("message")));
        } catch (JSONException e1) {
            e1.printStackTrace();
            // Falls back to the original exception. The page is still stepped back and the
            // indicators stopped.
            showRequestError(e);
        }
    }

    private void setAdapter() {
        // After the first call only a redraw is needed, since the adapter already reads
        // prescriptionHistoryDetailVos.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<PrescriptionHistoryDetailVo, DoctorPrescriptionHistoryActivity.Holder>(R.layout.item_prescription_history_list, prescriptionHistoryDetailVos) {
                @Override
                public DoctorPrescriptionHistoryActivity.Holder initView(final View view) { //这个只初始化一次
                    return new DoctorPrescriptionHistoryActivity.Holder(view);
                }

                @Override
                public void initData(DoctorPrescriptionHistoryActivity.Holder holder, final int position, final PrescriptionHistoryDetailVo item) {
                    // Every item must carry patient info, because its name is read without a
                    // check.
                    holder.tvName.setText(item.getPatientInfo().getName());
                    holder.tvTime.setText(getString(R.string.prescription_time, item.getPrescriptionTime()));
                    holder.tvOrder.setText(getString(R.string.prescription_key, item.getPrescriptionKey()));
                    // Codes 2 and 3 share one label, colour and icon, and so do 5 and 6. Any code
                    // not listed gets the same look as code 1.
                    switch (item.getPrescriptionStatus()){
                        case 1:
                            holder.tvStatus.setText(getString(R.string.patient_education_check_pending));
                            holder.tvStatus.setTextColor(getResources().getColor(R.color.app_color));
                            holder.imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.icon_prescription_review));
                            break;
                        case 2:
                        case 3:
                            holder.tvStatus.setText(getString(R.string.prescription_have_pay));
                            holder.tvStatus.setTextColor(getResources().getColor(R.color.green_deafult));
                            holder.imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.icon_prescription_paid));
                            break;
                        case 4:
                            holder.tvStatus.setText(getString(R.string.transfer_state_finished));
                            holder.tvStatus.setTextColor(getResources().getColor(R.color.red_default));
                            holder.imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.icon_prescription_finish));
                            break;
                        case 5:
                        case 6:
                            holder.tvStatus.setText(getString(R.string.nopass));
                            holder.tvStatus.setTextColor(getResources().getColor(R.color.text_content_gray_color));
                            holder.imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.icon_prescription_no_pass));
                            break;
                        case 7:
                            holder.tvStatus.setText(getString(R.string.out_time_learning));
                            holder.tvStatus.setTextColor(getResources().getColor(R.color.text_content_gray_color));
                            holder.imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.icon_prescription_expired));
                            break;
                        default:
                            holder.tvStatus.setText(getString(R.string.patient_education_check_pending));
                            holder.tvStatus.setTextColor(getResources().getColor(R.color.app_color));
                            holder.imgStatus.setImageDrawable(getResources().getDrawable(R.drawable.icon_prescription_review));
                            break;
                    }

                }
            };
            xRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped row's prescriptionKey becomes recipeId in the detail URL. The
                    // bundle keys are the ones DoctorPrescriptionWebActivity reads in onCreate.
                    String url = app.getConfiguration().getPrescriptionUrl() + "/recipeHis/detail?recipeId="+ prescriptionHistoryDetailVos.get(position).getPrescriptionKey();
                    Bundle bundle = new Bundle();
                    bundle.putString("web_title", "处方详情");
                    bundle.putString("loading_weburl", url);
                    goActivity(bundle, DoctorPrescriptionWebActivity.class);
                }
            });
        }

    }

    /**
     * Looks up the five item views once per item view, so initData only sets text, colour and
     * image.
     */
    private class Holder extends RecyclerView.ViewHolder {
        private TextView tvName, tvTime, tvOrder, tvStatus;
        private ImageView imgStatus;

        Holder(View v) {
            super(v);
            tvName = v.findViewById(R.id.item_prescription_history_name);
            tvTime = v.findViewById(R.id.item_prescription_history_time);
            tvOrder = v.findViewById(R.id.item_prescription_history_order);
            tvStatus = v.findViewById(R.id.item_prescription_history_status);
            imgStatus = v.findViewById(R.id.item_prescription_history_status_img);

        }
    }

}
