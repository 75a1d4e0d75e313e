/*
 * Shows a service center screen: a list header with the account and hospital details, and below it
 * the list of open electrocardio services fetched from "/electrocardio/index". requestList posts
 * the request, and onSuccess parses the response into electrocardioVo. setData then applies it on
 * the UI thread and calls setAdapter, which fills the list. Tapping a service row opens
 * EcgExaminationActivity for that service, and the header's right button opens
 * MedicalIncomeStatisticsActivity. Failures from both network callbacks are shown through
 * ResponseErrorRunnable.
 */
package com.elvonia.sq.doctor.activity.medical_center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.medical_center.bean.ElectrocardioInfor;
import com.elvonia.sq.doctor.bean.ElectrocardioService;
import com.elvonia.sq.doctor.activity.medical_center.bean.ElectrocardioVo;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Describe:诊疗中心
 */
public class MedicalCenterActivity extends BaseFragmentActivity {

    private ListView listView;
    private CommonListViewAdapter adapter;

    /**
     * Holds the services shown in the list; setData replaces it with the parsed open_service list,
     * and the row click handler and initData read it by index.
     */
    ArrayList<ElectrocardioService> energizeArrayList;

    private View headView;
    private TextView tvYltName;
    private TextView tvSupHospital;
    private TextView tvHospitalName;
    private TextView tvOPenService;

    /**
     * Starts as an empty instance in initView and is replaced by each successful parse in
     * onSuccess before setData reads it.
     */
    private ElectrocardioVo electrocardioVo;
    private ElectrocardioInfor electrocardioInfor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_center);
        // initView must run before setListener, because the listeners are attached to views found
        // there; the request is sent last, once the views exist.
        initView();
        setListener();
        requestList();
    }

    private void initView() {
        mHeaderView = (ActivityHeaderView) findViewById(R.id.medical_center_headerView);
        mErrorview = (ErrorView) findViewById(R.id.medical_center_errorView);
        listView = findViewById(R.id.medical_center_list);

        mHeaderView.setTitle(BHCContextCompat.getString(R.string.medical_center_title));
        mHeaderView.setText(ActivityHeaderView.Component.RIGHT, R.string.income_statistics);


        // The header is added before any adapter is set, since setAdapter only runs after data
        // arrives. It therefore always occupies list position 0, which the click handler relies
        // on.
        headView = getLayoutInflater().inflate(R.layout.headview_medical_center, null);
        listView.addHeaderView(headView);

        tvYltName = headView.findViewById(R.id.tv_ylt_name);
        tvSupHospital = headView.findViewById(R.id.tv_sup_hospital);
        tvHospitalName = headView.findViewById(R.id.tv_hospital_name);
        tvOPenService = headView.findViewById(R.id.tv_open_service);

        // Empty placeholders until the first successful response replaces them in setData.
        electrocardioVo = new ElectrocardioVo();
        energizeArrayList = new ArrayList<>();
        electrocardioInfor = new ElectrocardioInfor();
    }

    private void setListener() {
        mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... params) {
                switch (component) {
                    case RIGHT:
                        goActivity(MedicalIncomeStatisticsActivity.class);
                        break;
                }
            }
        });

        mErrorview.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited before retrying makes requestList hide the list and show the
                // loading state.
                isInited = true;
                requestList();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position 0 is the list header
                if (position == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("from", 1);
                // Subtracting one maps the list position past the header to the service index:
                // position 1 opens service 0. A marking of "ecg" becomes the path "/ecg".
                bundle.putString("con_url", "/" + energizeArrayList.get(position - 1).getMarking());
                bundle.putString("activity_title", energizeArrayList.get(position - 1).getName());
                goActivity(bundle, EcgExaminationActivity.class);
            }
        });
    }


    private void requestList() {
        // The loading state is shown only when isInited is set; otherwise the request goes out
        // with the current views left as they are.
        if (isInited) {
            listView.setVisibility(View.GONE);
            mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        // The call is kept in mCall, and its result arrives in onSuccess or onError through
        // simpleWrapsRequestCallback.
        mCall = OkHttpController.getJsonObjectRequest().
                post().url(UrlManager.getGeneralUrl("/electrocardio/index"))
                .needDecode(true)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    private void setData() {
        // Posted to the UI thread because it is called from onSuccess, which touches no views
        // itself.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                listView.setVisibility(View.VISIBLE);
                energizeArrayList = electrocardioVo.getOpen_service();
                electrocardioInfor = electrocardioVo.getInfo();

                // The income statistics button and the open service label are shown only when at
                // least one service is open.
                if (energizeArrayList.size() > 0){
                    mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT,View.VISIBLE);
                    tvOPenService.setVisibility(View.VISIBLE);
                }else{
                    mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT,View.GONE);
                    tvOPenService.setVisibility(View.GONE);
                }

                // The superior hospital line is shown for any hospital_auth other than "1",
                // including an empty or null value. It is hidden only when the value is exactly
                // "1".
                if (TextUtils.isEmpty(electrocardioInfor.getHospital_auth()) || !"1".equals(electrocardioInfor.getHospital_auth())) {
                    tvSupHospital.setVisibility(View.VISIBLE);
                } else {
                    tvSupHospital.setVisibility(View.GONE);
                }

                // The text is set even when the line is hidden, so it is ready if a later response
                // makes it visible.
                tvSupHospital.setText(BHCContextCompat.getString(R.string.sup_hospital, electrocardioInfor.getSup_hospital()));
                tvYltName.setText(electrocardioInfor.getYlt_name());
                tvHospitalName.setText(BHCContextCompat.getString(R.string.medical_center_hospital_name, electrocardioInfor.getHospital_name()));

                setAdapter();
            }
        });
    }

    @Override
    protected void onSuccess(String url, String method, Object[] params, JSONObject resultObject) {
        super.onSuccess(url, method, params, resultObject);
        try {
            BaseParseResponse response = new BaseParseResponse().fromJSONObject(resultObject);
            // A status of 1 means success. Any other status shows the server's message as an
            // error. Exceptions from parsing a malformed response are caught below and reported
            // the same way.
            if (response.getStatus() == 1) {
                electrocardioVo = JSON.parseObject(response.getData(), ElectrocardioVo.class);

                setData();
            } else {
                runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, response.getMsg())));
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage())));
        }
    }

    @Override
    protected void onError(String url, String method, Object[] params, RequestException e) {
        super.onError(url, method, params, e);
        // The failure is rewrapped with ERROR_RESPONSE, keeping only its message, and shown on the
        // UI thread.
        runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage())));
    }

    private void setAdapter() {
        // The first call builds the adapter over the current energizeArrayList and attaches it.
        // Later calls only notify the existing adapter that its data changed.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonListViewAdapter<ElectrocardioService, EnergizeViewHolder>(this, R.layout.layout_vip_service_item, energizeArrayList) {

                private EnergizeViewHolder viewHolder;

                @Override
                public EnergizeViewHolder initView(View itemView) {
                    viewHolder = new EnergizeViewHolder();
                    viewHolder.imageView = itemView.findViewById(R.id.vip_service_img);
                    viewHolder.tvName = itemView.findViewById(R.id.tv_service_name);
                    viewHolder.tvCommissionPercentage = itemView.findViewById(R.id.tv_service_commission_percentage);
                    viewHolder.tvDesc = itemView.findViewById(R.id.tv_service_desc);
                    viewHolder.tvDivider = itemView.findViewById(R.id.tv_divider_short);
                    // The commission percentage view is hidden on every row this screen creates.
                    viewHolder.tvCommissionPercentage.setVisibility(View.GONE);
                    return viewHolder;
                }

                @Override
                public void initData(int position, EnergizeViewHolder holder, ElectrocardioService item) {
                    BHCImageUtils.showServiceAvatar(holder.imageView, item.getIcon());
                    holder.tvName.setText(item.getName());
                    holder.tvDesc.setText(item.getDescription());

                    // The divider is hidden on the last row only: with three services, position 2
                    // gets no divider.
                    if (energizeArrayList.size() == position + 1) {
                        holder.tvDivider.setVisibility(View.GONE);
                    } else {
                        holder.tvDivider.setVisibility(View.VISIBLE);
                    }

                }
            };
            listView.setAdapter(adapter);
        }
    }

    /**
     * Caches one row's views so that initData can fill a recycled row without looking up each view
     * again.
     */
    class EnergizeViewHolder {
        ImageView imageView;

        TextView tvName;

        TextView tvCommissionPercentage;

        TextView tvDesc;

        TextView tvDivider;
    }
}
