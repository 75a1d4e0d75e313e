/*
 * Loads a menu list from the server and shows it as a clickable list, with an error view standing
 * in for loading, empty and failed states. requestServiceList enqueues an asynchronous POST, and
 * onSuccess branches on the response status. parseData fills cacheList on the calling thread, then
 * posts to the UI thread to copy it into energizeArrayList and bind or refresh the adapter. The
 * isInited flag is false on first load and true after a retry, and it decides whether the list is
 * hidden while loading and shown again afterwards. EnergizeItemClickListener reads
 * energizeArrayList by row position, so that list must stay the adapter's backing list.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.EnergizeListVo;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnergizeFragment extends BaseFragment {

    /**
     * Taken from mActivity in onCreateView; network callbacks use it to post view work to the UI
     * thread.
     */
    private Activity hostActivity;
    private ListView listView;
    /**
     * Staging list that parseData fills before the UI-thread runnable copies it into
     * energizeArrayList.
     */
    private ArrayList<EnergizeListVo> cacheList;
    /**
     * The adapter's backing list, which the click listener indexes by position; it is
     * package-private so that listener can read it. It is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the same object.
     */
    ArrayList<EnergizeListVo> energizeArrayList;
    private CommonListViewAdapter adapter;
    private EnergizeListVo energizeListVo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists are created here, before onCreateView starts the request, so parseData can
        // clear them.
        cacheList = new ArrayList<>();
        energizeArrayList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_energize, container, false);
        initView(view);
        hostActivity = this.mActivity;
        //没有数据时是否是初始化加载
        this.isInited = false;
        requestServiceList();
        setListener();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View v) {
        mHeaderView = (ActivityHeaderView) v.findViewById(R.id.fragment_energize_headerView);
        mHeaderView.setTitle(R.string.energize);
        mHeaderView.setVisibility(ActivityHeaderView.Component.LEFT, View.GONE);
        //右侧图标隐藏
        mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE, View.GONE);
        listView = (ListView) v.findViewById(R.id.fragment_energize_list);
        mErrorView = (ErrorView) v.findViewById(R.id.fragment_energize_errorView);

    }

    private void setListener() {
        listView.setOnItemClickListener(new EnergizeItemClickListener(this));

        mErrorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // A retry marks the load as non-initial, so the loading state is shown and the
                // list is hidden until data arrives.
                isInited = true;
                requestServiceList();
            }
        });

    }

    private void requestServiceList() {
        // Only a retry switches to loading and hides the list; parseData restores both under the
        // same flag.
        if (isInited) {
            mErrorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            listView.setVisibility(View.GONE);
        }
        // The POST is enqueued asynchronously, and the returned call is kept in the inherited call
        // field.
        call = OkHttpController.getJsonObjectRequest().post().url(
                UrlManager.getGeneralUrl("/growup/menu/"))
                .builder().enqueue(simpleWrapsRequestCallback);

    }

    @Override
    protected void onSuccess(String url, String requestDesc, Object[] params, JSONObject json) {
        super.onSuccess(url, requestDesc, params, json);
        try {
            // Status 1 parses the data array, status 0 shows the no-data picture, and any other
            // status shows the server's msg as an error.
            if (json.getInt("status") == 1) {
                parseData(json.optJSONArray("data"));
            } else if (json.getInt("status") == 0) {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mErrorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    }
                });
            } else {
                hostActivity.runOnUiThread(new ResponseErrorRunnable(isInited,
                        new RequestException(ErrorCode.ERROR_ENCODE, json.optString("msg"))));
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            hostActivity.runOnUiThread(new ResponseErrorRunnable(isInited,
                    new RequestException(ErrorCode.ERROR_ENCODE, BHCContextCompat.getString(R.string.jsonException))));
        }
    }

    private void parseData(JSONArray jsonArray) throws JSONException {
        // Clearing both lists makes a reload replace the rows instead of appending to them.
        cacheList.clear();
        energizeArrayList.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // The loop stops at the first entry with this title, which drops that entry and every
            // later one. For titles A, B, this title, C, only A and B are shown.
            if ("预约挂号".equals(jsonObject.optString("title"))) {
                break;
            }
            energizeListVo = new EnergizeListVo();
            energizeListVo.setId(jsonObject.optInt("id"));
            energizeListVo.setTitle(jsonObject.optString("title"));
            energizeListVo.setDesc(jsonObject.optString("desc"));
            energizeListVo.setIcon(jsonObject.optString("icon"));
            energizeListVo.setType(jsonObject.optInt("type"));
            // The URL is stored only for type 2, and the click listener's default branch only uses
            // it for type 2.
            if (jsonObject.optInt("type") == 2) {
                energizeListVo.setUrl(jsonObject.optString("url"));
            }
            cacheList.add(energizeListVo);
        }
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInited) {
                    mErrorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    listView.setVisibility(View.VISIBLE);
                }
                // The backing list is changed only inside the UI-thread runnable, together with
                // the adapter refresh.
                energizeArrayList.addAll(cacheList);
                setAdapter();
            }
        });


    }


    class EnergizeViewHolder {
        ImageView imageView;
        TextView tvName;
        TextView tvDivider;
        TextView tvCommissionPercentage;
        ImageView ivMore;
        TextView tvDesc;
    }

    private void setAdapter() {
        // After the first bind, the adapter already holds energizeArrayList, which was refilled in
        // place, so notifying is enough.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }

        adapter = new CommonListViewAdapter<EnergizeListVo, EnergizeViewHolder>(hostActivity, R.layout.layout_vip_service_item, energizeArrayList) {

            private EnergizeViewHolder viewHolder;

            @Override
            public EnergizeViewHolder initView(View convertView) {
                viewHolder = new EnergizeViewHolder();
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.vip_service_img);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_service_name);
                viewHolder.tvCommissionPercentage = (TextView) convertView.findViewById(R.id.tv_service_commission_percentage);
                viewHolder.tvDesc = (TextView) convertView.findViewById(R.id.tv_service_desc);
                viewHolder.ivMore = (ImageView) convertView.findViewById(R.id.iv_vip_service_more);
                viewHolder.tvDivider = (TextView) convertView.findViewById(R.id.tv_divider_short);
                // The commission view is hidden on every row.
                viewHolder.tvCommissionPercentage.setVisibility(View.GONE);
                return viewHolder;
            }

            @Override
            public void initData(int position, EnergizeViewHolder holder, EnergizeListVo vo) {
                BHCImageUtils.showServiceAvatar(holder.imageView, vo.getIcon());
                holder.tvName.setText(vo.getTitle());
                holder.tvDesc.setText(vo.getDesc());
                // The divider is hidden only on the last row. With 3 items, position 2 gives 3 ==
                // 3, so it is gone, while positions 0 and 1 keep it.
                if (energizeArrayList.size() == (position + 1)) {
                    holder.tvDivider.setVisibility(View.GONE);
                } else {
                    holder.tvDivider.setVisibility(View.VISIBLE);
                }
            }
        };
        listView.setAdapter(adapter);
    }

}
