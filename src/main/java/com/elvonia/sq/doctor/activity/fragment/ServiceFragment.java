/*
 * Loads the list of value-added services from the server each time the fragment resumes, and shows
 * them in a list. Each tap on a row opens WebActivity with that service's page and share fields.
 * The header's right image opens an intro page whose URL comes from the same response. onSuccess
 * turns the reply into VipServiceListInfo objects in parseData, which then swaps them into
 * vipServiceList on the UI thread and refreshes the adapter. The isInited flag decides whether the
 * error view's loading and normal modes are switched around a request: onResume clears it for a
 * quiet refresh, and a retry sets it.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.MainActivity;
import com.elvonia.sq.doctor.activity.WebActivity;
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* @Description: 增值服务
*/
public class ServiceFragment extends BaseFragment {

	/**
	 * Set in onCreateView by casting the base activity, so this fragment must be hosted by
	 * MainActivity; the listeners and the runOnUiThread calls all go through it.
	 */
	MainActivity mainActivity;

    /**
     * 服务列表
     */
    private ListView listView;

    private CommonListViewAdapter adapter;

    /**
     * The one list the adapter is bound to; it is filled in place, never replaced, so the adapter
     * keeps seeing current data.
     */
    List<VipServiceListInfo> vipServiceList;
    /**
     * Holds desc_url for the header's intro page, refreshed on each successful parse.
     */
    private ServiceListInfo serviceInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vipServiceList = new ArrayList<>();
        serviceInfo = new ServiceListInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads without showing the loading view or hiding the list
        // already on screen.
        isInited = false;
        requestServiceList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_vip_service, container, false);

        initView(v);
        // Done after initView but before setListener, since the listeners use mainActivity.
        mainActivity = (MainActivity)activity;
        setListener();
        return v;
    }

    /**
     * 初始化各模块视图
     * @param v
     */
    private void initView(View v) {
        super.headerView = (ActivityHeaderView)v.findViewById(R.id.activity_vip_service_headerView);
        // 设置标题
        headerView.setTitle(R.string.vip_service);
        headerView.setVisibility(ActivityHeaderView.Component.LEFT, View.GONE);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE, View.VISIBLE);
        headerView.setImage(ActivityHeaderView.Component.RIGHT_IMAGE, R.drawable.bg_vip_service_intro);

        listView = (ListView) v.findViewById(R.id.vip_service_list);
        errorView = (ErrorView) v.findViewById(R.id.vip_service_errorView);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c){
                    case RIGHT_IMAGE:{
                        Bundle data = new Bundle();
                        data.putString("activity_title", getResources().getString(R.string.vip_service_intro));
                        // Before the first successful load this passes whatever the
                        // ServiceListInfo created in onCreate holds.
                        data.putString("loading_weburl", serviceInfo.getDesc_url());
                        mainActivity.goActivity(data, WebActivity.class);
                    }
                    break;

                    default:
                        break;
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes vipServiceList directly, because the adapter shows that
                // same list one row per item.
                VipServiceListInfo info = vipServiceList.get(position);

                Bundle data = new Bundle();
                data.putString("from", "vip_service");
                data.putString("id", info.getServiceId());
                data.putString("activity_title", info.getServiceName());

                // The page loads the share URL with "&sr=1" appended, for example "x?id=5" becomes
                // "x?id=5&sr=1", while share_url below keeps the plain URL.
                data.putString("loading_weburl", info.getShareUrl() + "&sr=1");
                data.putString("share_title", info.getServiceName());
                data.putString("share_content", info.getDescription());
                data.putString("share_picurl", info.getImgUrl());
                data.putString("share_url", info.getShareUrl());
                mainActivity.goActivity(data, WebActivity.class);
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // A retry sets the flag so requestServiceList shows the loading mode and hides the
                // list until the reply is parsed.
                isInited = true;
                requestServiceList();
            }
        });
    }

    private void requestServiceList() {
        // Only when isInited is set does the request swap the list for the loading view; parseData
        // undoes this under the same flag.
        if(isInited){
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            listView.setVisibility(View.GONE);
        }

        // The call is kept in the base field call and answered through simpleWrapsRequestCallback;
        // this class handles the reply in the onSuccess and onError overrides below.
        call = OkHttpController
                .getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/service/getservicelist/"))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject response) {
        super.onSuccess(url, flag, wraps, response);
        try {
            // A status of 1 means data, 0 means an empty result shown as the no-data picture, and
            // any other value becomes an error carrying the server's msg text.
            if (response.getInt("status") == 1) {
                parseData(response.optJSONObject("data"));
            } else if (response.getInt("status") == 0) {
                // UI changes are posted with runOnUiThread so they run on the main thread
                // whichever thread delivers the callback.
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    }
                });
            } else {
                //通讯失败
                RequestException e = new RequestException(ErrorCode.ERROR_ENCODE, response.optString("msg"));
                mainActivity.runOnUiThread(new ResponseErrorRunnable(isInited, e));
            }
        } catch (Exception e) {
            e.printStackTrace();
            RequestException exception = new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException));
            mainActivity.runOnUiThread(new ResponseErrorRunnable(isInited, exception));
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        //通讯失败
        activity.postToast(e.getErrorMsg());
    }

    private void parseData(JSONObject jsonObject) throws JSONException {
        serviceInfo.setDesc_url(jsonObject.optString("desc_url"));
        // The service_info list on serviceInfo is reset to empty; parsed rows go to vipServiceList
        // instead.
        serviceInfo.setService_info(new ArrayList<>());
        JSONArray serviceArray = jsonObject.optJSONArray("service_info");
        // Rows are built in a local list off the UI thread and only copied into vipServiceList
        // inside the posted Runnable, so the adapter's list changes only on the UI thread.
        List<VipServiceListInfo> cacheVipList = new ArrayList<>();
        // A missing or empty service_info array yields an empty list, which still clears the old
        // rows below.
        if (serviceArray != null && serviceArray.length() > 0) {
            for (int j = 0; j < serviceArray.length(); j++) {
                JSONObject serviceObject = serviceArray.optJSONObject(j);
                VipServiceListInfo vipServiceListInfo = new VipServiceListInfo();
                vipServiceListInfo.setServiceId(serviceObject.optString("id"));
                vipServiceListInfo.setServiceName(serviceObject.optString("name"));
                vipServiceListInfo.setCommissionPercentage(serviceObject.optString("tips"));
                vipServiceListInfo.setServiceCategory(serviceObject.optString("category"));
                vipServiceListInfo.setServiceSubname(serviceObject.optString("subname"));
                vipServiceListInfo.setServiceLitpic(serviceObject.optString("litpic"));
                vipServiceListInfo.setIs_open(serviceObject.optString("is_open"));
                vipServiceListInfo.setShareUrl(serviceObject.optString("introduce_href"));
                vipServiceListInfo.setImgUrl(serviceObject.optString("shareimg"));
                vipServiceListInfo.setDescription(serviceObject.optString("description"));
                // The two numeric fields use optInt, so a missing or non-numeric value becomes 0.
                vipServiceListInfo.setUrl_status(serviceObject.optInt("url_status"));
                vipServiceListInfo.setType(serviceObject.optInt("type"));
                cacheVipList.add(vipServiceListInfo);
            }
        }
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This matches the check in requestServiceList: the loading view is removed and
                // the list shown only if that request hid the list.
                if(isInited) {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    listView.setVisibility(View.VISIBLE);
                }

                // Clear and addAll keep the same list object the adapter holds, rather than
                // assigning a new list.
                vipServiceList.clear();
                vipServiceList.addAll(cacheVipList);

                setAdapter();
            }
        });
    }

    /**
     * The adapter is built once and bound to vipServiceList. Later refreshes notify it and attach it to a recreated list view.
     */
    private void setAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Reattaching covers a list view recreated by onCreateView after the adapter was
            // built, since the new view starts with no adapter.
            if (listView.getAdapter() != adapter) {
                listView.setAdapter(adapter);
            }
            return;
        }

        // The layout resource is inflated per row, initView finds its views once, and initData
        // fills them for each position.
        adapter = new CommonListViewAdapter<VipServiceListInfo, VipServiceViewHolder>(mainActivity, R.layout.layout_vip_service_item, vipServiceList) {
            private VipServiceViewHolder viewHolder;

            @Override
            public VipServiceViewHolder initView(View view) {
                viewHolder = new VipServiceViewHolder();
                viewHolder.serviceImg = (CircleImageView) view.findViewById(R.id.vip_service_img);
                viewHolder.tvServiceName = (TextView) view.findViewById(R.id.tv_service_name);
                viewHolder.tvCommissionPercentage = (TextView) view.findViewById(R.id.tv_service_commission_percentage);
                viewHolder.tvServiceDesc = (TextView) view.findViewById(R.id.tv_service_desc);
                viewHolder.ivMore = (ImageView) view.findViewById(R.id.iv_vip_service_more);
                viewHolder.tvDivider = (TextView)view.findViewById(R.id.tv_divider_short);

                return viewHolder;
            }

            @Override
            public void initData(int position, VipServiceViewHolder viewHolder, VipServiceListInfo vipServiceListInfo) {
                // The thumbnail is loaded asynchronously by ImageLoader using the service avatar
                // display options.
                ImageLoader.getInstance().displayImage(vipServiceListInfo.getServiceLitpic(), viewHolder.serviceImg, ImageLoaderUtils.getInstance().getServiceAvatarDisplatOption());
                viewHolder.tvServiceName.setText(vipServiceListInfo.getServiceName());
                viewHolder.tvCommissionPercentage.setText(vipServiceListInfo.getCommissionPercentage());
                viewHolder.tvServiceDesc.setText(vipServiceListInfo.getServiceSubname());
                // The more arrow is set visible on every row, so a reused row view never keeps
                // another state.
                viewHolder.ivMore.setVisibility(View.VISIBLE);

                // Only the last row hides its divider; with 3 rows, position 2 gives 3 == 2 + 1,
                // so the divider is hidden, while positions 0 and 1 show it.
                if(vipServiceList.size() == position + 1) {
                    viewHolder.tvDivider.setVisibility(View.GONE);
                } else {
                    viewHolder.tvDivider.setVisibility(View.VISIBLE);
                }

            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Caches the row's child views found in initView, so initData can set them without looking
     * them up again.
     */
    class VipServiceViewHolder {
        CircleImageView serviceImg;
        TextView tvServiceName;
        TextView tvCommissionPercentage;
        TextView tvServiceDesc;
        ImageView ivMore;

        TextView tvDivider;
    }
}
