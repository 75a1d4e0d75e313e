/*
 * Loads the medical center page: a hospital info header card above a list of opened ECG services.
 * onCreate builds the views, wires the listeners and posts one request. A status 1 response is
 * parsed into electrocardioVo, then setData fills the header and list on the UI thread; other
 * statuses, parse failures and network errors go to ResponseErrorRunnable. The list's header view
 * takes position 0, so a tapped row at position p is looked up at index p - 1 in energizeArrayList
 * and opens EcgExaminationActivity.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.ElectrocardioInfor;
import com.elvonia.sq.doctor.bean.ElectrocardioService;
import com.elvonia.sq.doctor.bean.ElectrocardioVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONObject;

public class MedicalCenterActivity extends BaseFragmentActivity {
    private ListView listView;

    private ElectrocardioVo electrocardioVo;
    private CommonListViewAdapter adapter;
    /**
     * Backs the row lookup in the item click handler and the adapter's data. It starts empty and
     * is replaced by the open_service list from each successful response in setData.
     */
    ArrayList<ElectrocardioService> energizeArrayList;
    private View headView;
    private TextView tvYltName;
    private TextView tvSupHospital;
    private TextView tvHospitalName;
    private TextView tvOPenService;
    private ElectrocardioInfor electrocardioInfor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_center);
        initView();
        setListener();
        requestList();
    }

    private void initView() {
        this.headerView = (ActivityHeaderView) findViewById(R.id.medical_center_headerView);
        this.errorView = (ErrorView) findViewById(R.id.medical_center_errorView);
        this.listView = (ListView) findViewById(R.id.medical_center_list);

        headerView.setTitle(getString(R.string.medical_center_title));
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.income_statistics);

        // Inflated with no parent because the list view, not a layout, owns this header. It is
        // added here, before setAdapter first attaches an adapter from setData.
        headView = getLayoutInflater().inflate(R.layout.headview_medical_center, null);

        listView.addHeaderView(headView);

        tvYltName = (TextView) headView.findViewById(R.id.tv_ylt_name);
        tvSupHospital = (TextView) headView.findViewById(R.id.tv_sup_hospital);
        tvHospitalName = (TextView) headView.findViewById(R.id.tv_hospital_name);
        tvOPenService = (TextView) headView.findViewById(R.id.tv_open_service);
        electrocardioVo = new ElectrocardioVo();
        energizeArrayList = new ArrayList<ElectrocardioService>();
        electrocardioInfor = new ElectrocardioInfor();
    }

    private void setListener() {
        this.headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... text) {
                switch (component) {
                    case RIGHT:
                        goActivity(MedicalIncomeStatisticsActivity.class);
                        break;
                }
            }
        });

        this.errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting this flag first makes requestList hide the list and show the loading
                // state for the retry.
                isInited = true;
                requestList();
            }
        });

        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // 位置0是列表头部
                if (position == 0){
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putInt("from", 1);
                // Rows are offset by the header, so a tap at position 3 reads index 2; a marking
                // of "ecg" becomes the path "/ecg".
                bundle.putString("con_url", "/" + energizeArrayList.get(position - 1).getMarking());
                bundle.putString("activity_title",energizeArrayList.get(position-1).getName());
                goActivity(bundle, EcgExaminationActivity.class);

            }
        });
    }

    private void requestList() {
        // When the flag is unset, no loading state is shown and the list stays visible while the
        // request runs.
        if (isInited) {
            listView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // The call is kept in the inherited call field, and its result is handled by
        // simpleWrapsRequestCallback.
        call = OkHttpController.getJsonObjectRequest()
                .post().url(getGeneralUrl("/electrocardio/index"))
                .needDecode(true).builder().enqueue(simpleWrapsRequestCallback);
    }

    private void setData() {
        // onSuccess calls this method, and Android views may only be changed on the UI thread, so
        // all the work is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                listView.setVisibility(View.VISIBLE);

                energizeArrayList = electrocardioVo.getOpen_service();
                electrocardioInfor = electrocardioVo.getInfo();
                if (energizeArrayList.size() > 0) {
                    // 有已开通的服务时显示右上角，否则隐藏
                    headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                    tvOPenService.setVisibility(View.VISIBLE);
                } else {
                    headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
                    tvOPenService.setVisibility(View.GONE);
                }
                // The empty check comes first; only an exact "1" counts as authenticated. Null,
                // empty or any other value shows the superior hospital line.
                if (!TextUtils.isEmpty(electrocardioInfor.getHospital_auth()) && "1".equals(electrocardioInfor.getHospital_auth()))
                    //已认证时隐藏上级医院
                    tvSupHospital.setVisibility(View.GONE);
                else {
                    tvSupHospital.setVisibility(View.VISIBLE);
                }
                // The superior hospital text is filled even when the line is hidden, so the hidden
                // view still holds current data.
                tvSupHospital.setText(getString(R.string.sup_hospital, electrocardioInfor.getSup_hospital()));
                tvYltName.setText(electrocardioInfor.getYlt_name());
                tvHospitalName.setText(getString(R.string.medical_center_hospital_name, electrocardioInfor.getHospital_name()));
                // This runs last, so the first response creates the adapter and later responses
                // only refresh it.
                setAdapter();
            }
        });
    }

    /**
     * 请求成功的回调，解析返回的键值对并显示数据。
     * @param url     请求地址
     * @param tag     标签
     * @param wraps   请求报文
     * @param jsonObj 返回的键值对
     */
    @Override
    protected void onSuccess(String url, String tag, Object[] wraps, JSONObject jsonObj) {
        super.onSuccess(url, tag, wraps, jsonObj);
        try {
            BaseParseResponse baseParseResponse = new BaseParseResponse().fromJSONObject(jsonObj);
            // Only status 1 is treated as success. For any other status, the server's message is
            // shown through ResponseErrorRunnable, and the true flag is passed unchanged.
            if (baseParseResponse.getStatus() == 1) {
                // Any parse failure here, or in the response wrapper above, throws into the catch
                // below instead of reaching setData.
                electrocardioVo = JSON.parseObject(baseParseResponse.getData(), ElectrocardioVo.class);
                setData();
            } else {
                runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, baseParseResponse.getMsg())));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are posted to the UI thread, like success, and reported with the same error
            // code as a bad status.
            runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage())));
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        // Network errors are rewrapped with the ERROR_RESPONSE code, keeping only the original
        // message, and are handled on the UI thread.
        runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage())));
    }

    /**
     * 设置listview的adapter，已存在时只刷新数据。
     */
    private void setAdapter() {
        // A later response reuses the existing adapter and only asks it to redraw, rather than
        // building a second adapter.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
            return;
        }

        this.adapter = new CommonListViewAdapter<ElectrocardioService, EnergizeViewHolder>(
                MedicalCenterActivity.this, R.layout.layout_vip_service_item, energizeArrayList) {
            // This is overwritten each time initView runs; each row relies on the holder that
            // initView returns.
            private EnergizeViewHolder viewHolder;

            @Override
            public EnergizeViewHolder initView(View converView) {
                viewHolder = new EnergizeViewHolder();

                viewHolder.imageView = (CircleImageView) converView.findViewById(R.id.vip_service_img);
                viewHolder.tvName = (TextView) converView.findViewById(R.id.tv_service_name);
                viewHolder.tvCommissionPercentage = (TextView) converView.findViewById(R.id.tv_service_commission_percentage);
                viewHolder.tvDesc = (TextView) converView.findViewById(R.id.tv_service_desc);
                viewHolder.tvDivider = (TextView) converView.findViewById(R.id.tv_divider_short);
                // The commission percentage view in this shared item layout is hidden in every row
                // of this list.
                viewHolder.tvCommissionPercentage.setVisibility(View.GONE);
                return viewHolder;
            }

            /**
             * 加载图标并设置数据，最后一项不显示分割线。
             * @param position    位置
             * @param groupHolder 视图holder
             * @param elementBean 服务数据
             */
            @Override
            public void initData(final int position, EnergizeViewHolder groupHolder, ElectrocardioService elementBean) {
                ImageLoader.getInstance().displayImage(elementBean.getIcon(), groupHolder.imageView,
                        ImageLoaderUtils.getInstance().getServiceAvatarDisplatOption());

                groupHolder.tvName.setText(elementBean.getName());
                groupHolder.tvDesc.setText(elementBean.getDescription());
                // This hides the divider only on the last row. With 3 services, position 2 gives 2
                // + 1 == 3, so the divider is hidden, while positions 0 and 1 show it.
                if (energizeArrayList.size() == position + 1)
                    groupHolder.tvDivider.setVisibility(View.GONE);
                else
                    groupHolder.tvDivider.setVisibility(View.VISIBLE);
            }
        };

        listView.setAdapter(this.adapter);
    }

    /**
     * 这个传入的泛型是Adapter里面的泛型的一部分的数据类型。
     */
    class EnergizeViewHolder {
        CircleImageView imageView;
        TextView tvName;
        TextView tvCommissionPercentage;
        TextView tvDesc;
        TextView tvDivider;
    }
}
