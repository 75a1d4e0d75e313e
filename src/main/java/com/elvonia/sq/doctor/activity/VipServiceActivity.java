/*
 * Shows the list of VIP services fetched from the server and lets the user act on one, depending
 * on the "from" extra it was opened with. onCreate reads that extra, binds views, attaches
 * listeners and then posts the list request. onSuccess parses the reply into a local list, which
 * is swapped into vipServiceList on the UI thread before a new adapter is attached. Opened from
 * the main screen, a tap opens the service page in WebActivity; opened from a patient chat, a tap
 * shows a confirmation dialog whose positive button returns the chosen VipServiceListInfo as the
 * activity result. The header image button opens the intro page whose URL the same reply supplies.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.ServiceListInfo;
import com.elvonia.sq.doctor.bean.VipServiceListInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.PicMessageDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipServiceActivity extends BaseFragmentActivity {
    private ListView listView;
    private CommonListViewAdapter adapter;
    /**
     * Backs both the adapter and the item-click lookup; it is only cleared and refilled, never
     * reassigned after onCreate, so both always see the same instance.
     */
    List<VipServiceListInfo> vipServiceList;
    /**
     * Holds the intro page URL from the latest successful reply, read when the header image is
     * tapped.
     */
    private ServiceListInfo serviceInfo = new ServiceListInfo();
    /**
     * Caller tag from the launch extras; only "main_activity" and "patient_chat" give item taps an
     * action, and null or any other value makes taps do nothing.
     */
    String from;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_service);
        // Created before the listeners and the request, since the click handler and parseData both
        // use it.
        vipServiceList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getString("from");
        }
        initView();
        setListener();
        requestServiceList();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activity_vip_service_headerView);
        headerView.setTitle(R.string.vip_service);
        headerView.setVisibility(ActivityHeaderView.Component.LEFT, View.VISIBLE);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE, View.VISIBLE);
        headerView.setImage(ActivityHeaderView.Component.RIGHT_IMAGE, R.drawable.bg_vip_service_intro);

        listView = (ListView) findViewById(R.id.vip_service_list);
        errorView = (ErrorView) findViewById(R.id.vip_service_errorView);

    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... contents) {
                switch (component) {
                    case RIGHT_IMAGE:
                        Bundle bundle = new Bundle();
                        bundle.putString("activity_title", getResources().getString(R.string.vip_service_intro));
                        bundle.putString("loading_weburl", serviceInfo.getDesc_url());
                        goActivity(bundle, WebActivity.class);
                        break;
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into vipServiceList because the adapter is built over
                // that same list.
                VipServiceListInfo vipInfo = vipServiceList.get(position);
                if ("main_activity".equals(from)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "vip_service");
                    bundle.putString("id", vipInfo.getServiceId());
                    bundle.putString("activity_title", vipInfo.getServiceName());
                    // The page URL is the share URL with one more query parameter appended, e.g.
                    // "...?id=7" becomes "...?id=7&sr=1", while share_url keeps the plain URL.
                    bundle.putString("loading_weburl", vipInfo.getShareUrl() + "&sr=1");
                    bundle.putString("share_title", vipInfo.getServiceName());
                    bundle.putString("share_content", vipInfo.getDescription());
                    bundle.putString("share_picurl", vipInfo.getImgUrl());
                    bundle.putString("share_url", vipInfo.getShareUrl());
                    goActivity(bundle, WebActivity.class);
                } else if ("patient_chat".equals(from)) {
                    showAlertInfoDialog(vipInfo);
                }
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestServiceList show the loading state and hide the
                // list before the retry is sent.
                isInited = true;
                requestServiceList();
            }
        });
    }

    private void requestServiceList() {
        // When isInited is false the loading state is skipped and the list visibility is left
        // unchanged.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            listView.setVisibility(View.GONE);
        }
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/service/getservicelist/"))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }


    /**
     * Branches on the reply's status: 1 parses data, 0 shows the no-data picture without touching
     * the list, and any other value shows an error built from msg. UI changes go through
     * runOnUiThread, so this is written to run off the main thread.
     */
    @Override
    protected void onSuccess(String requestCode, String errorStr, Object[] wraps, JSONObject origin) {
        super.onSuccess(requestCode, errorStr, wraps, origin);
        try {
            if (origin.getInt("status") == 1) {
                parseData(origin.optJSONObject("data"));
            } else if (origin.getInt("status") == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    }
                });
            } else {
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, origin.optString("msg"))));
            }
        } catch (Exception e) {
            // Catches any exception, including a missing status key or a missing data object
            // (parseData then receives null and fails on its first call), and reports it as an
            // encoding error.
            e.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    /**
     * Builds the new rows in a local list on the calling thread and hands them to the UI thread,
     * where vipServiceList is cleared, refilled and a new adapter attached. Missing string keys
     * become empty strings and missing int keys become 0.
     */
    private void parseData(JSONObject jsonObject) throws JSONException {
        serviceInfo.setDesc_url(jsonObject.optString("desc_url"));
        serviceInfo.setService_info(new ArrayList<>());
        JSONArray jsonArray = jsonObject.optJSONArray("service_info");
        final List<VipServiceListInfo> cacheVipList = new ArrayList<>();
        // A missing or empty service_info array still reaches the UI step, which then empties the
        // shown list.
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element gives null here, so the next field read throws and
                // onSuccess reports the error.
                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                VipServiceListInfo vipServiceListInfo = new VipServiceListInfo();
                vipServiceListInfo.setServiceId(jsonObject1.optString("id"));
                vipServiceListInfo.setServiceName(jsonObject1.optString("name"));
                vipServiceListInfo.setCommissionPercentage(jsonObject1.optString("tips"));
                vipServiceListInfo.setServiceCategory(jsonObject1.optString("category"));
                vipServiceListInfo.setServiceSubname(jsonObject1.optString("subname"));
                vipServiceListInfo.setServiceLitpic(jsonObject1.optString("litpic"));
                vipServiceListInfo.setIs_open(jsonObject1.optString("is_open"));
                vipServiceListInfo.setShareUrl(jsonObject1.optString("introduce_href"));
                vipServiceListInfo.setImgUrl(jsonObject1.optString("shareimg"));
                vipServiceListInfo.setDescription(jsonObject1.optString("description"));
                vipServiceListInfo.setUrl_status(jsonObject1.optInt("url_status"));
                vipServiceListInfo.setType(jsonObject1.optInt("type"));
                cacheVipList.add(vipServiceListInfo);
            }
        }

        // Changing vipServiceList only on the UI thread keeps it in step with the ListView that
        // reads it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Undoes the loading state that a retry set.
                if (isInited) {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    listView.setVisibility(View.VISIBLE);
                }
                vipServiceList.clear();
                vipServiceList.addAll(cacheVipList);
                setAdapter();
            }
        });

    }

    /**
     * Each call notifies any existing adapter, then builds and attaches a new one over the same
     * vipServiceList.
     */
    private void setAdapter() {

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        adapter = new CommonListViewAdapter<VipServiceListInfo, VipServiceViewHolder>(this, R.layout.layout_vip_service_item, vipServiceList) {

            private VipServiceViewHolder viewHolder;

            @Override
            public VipServiceViewHolder initView(View convertView) {
                viewHolder = new VipServiceViewHolder();
                viewHolder.serviceImg = (CircleImageView) convertView.findViewById(R.id.vip_service_img);
                viewHolder.tvServiceName = (TextView) convertView.findViewById(R.id.tv_service_name);
                viewHolder.tvCommissionPercentage = (TextView) convertView.findViewById(R.id.tv_service_commission_percentage);
                viewHolder.tvServiceDesc = (TextView) convertView.findViewById(R.id.tv_service_desc);
                viewHolder.ivMore = (ImageView) convertView.findViewById(R.id.iv_vip_service_more);
                viewHolder.tvDivider = (TextView) convertView.findViewById(R.id.tv_divider_short);
                return viewHolder;
            }

            @Override
            public void initData(int position, VipServiceViewHolder holder, VipServiceListInfo info) {

                // The commission text is the raw "tips" string, and the description line shows the
                // subname.
                ImageLoader.getInstance().displayImage(info.getServiceLitpic(), holder.serviceImg, ImageLoaderUtils.getInstance().getServiceAvatarDisplatOption());
                holder.tvServiceName.setText(info.getServiceName());
                holder.tvCommissionPercentage.setText(info.getCommissionPercentage());
                holder.tvServiceDesc.setText(info.getServiceSubname());
                // INVISIBLE hides the arrow in chat mode but keeps its space in the row.
                if ("patient_chat".equals(from)) {
                    holder.ivMore.setVisibility(View.INVISIBLE);
                } else {
                    holder.ivMore.setVisibility(View.VISIBLE);
                }
                // Hides the divider under the last row only: with 3 items, position 2 gives 3 == 2
                // + 1, so the divider is GONE.
                if (vipServiceList.size() == (position + 1)) {
                    holder.tvDivider.setVisibility(View.GONE);
                } else {
                    holder.tvDivider.setVisibility(View.VISIBLE);
                }

            }
        };
        listView.setAdapter(adapter);

    }

    /**
     * Holds the views of one row, found in the adapter's initView and filled in initData.
     */
    class VipServiceViewHolder {
        CircleImageView serviceImg;
        TextView tvServiceName;
        TextView tvCommissionPercentage;
        TextView tvServiceDesc;
        ImageView ivMore;
        TextView tvDivider;
    }

    /**
     * Shows the service's name, description and share image in a dialog that an outside touch does
     * not close. Confirming returns the service under "vipServiceInfo" with RESULT_OK and finishes
     * the activity.
     */
    final void showAlertInfoDialog(final VipServiceListInfo vipServiceListInfo) {


        final PicMessageDialog picMessageDialog = new PicMessageDialog(this);
        picMessageDialog.setCanceledOnTouchOutside(false);
        setMsgDialogCancelable(false);

        picMessageDialog.setTitle(vipServiceListInfo.getServiceName());
        picMessageDialog.setMessage(vipServiceListInfo.getDescription());
        picMessageDialog.setImg(vipServiceListInfo.getImgUrl());

        picMessageDialog.setDialogBtnListener(new PicMessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean result) {
                if (result) {
                    // Hand the chosen service back to the caller
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("vipServiceInfo", vipServiceListInfo);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Reached on both outcomes, including after finish(), so the dialog is always
                // closed.
                picMessageDialog.dismiss();
            }
        });
        picMessageDialog.show();
    }
}
