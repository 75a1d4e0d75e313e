/*
 * Shows the transfer records as a paged RecyclerView list with pull-to-refresh and load-more.
 * requestData posts page number mPage with a fixed page size to the consultation-record endpoint.
 * The inherited callback routes the reply to onSuccess or onError. Successful pages go through
 * parseData into mTransferRecordVos, which the adapter built in setAdapter reads directly. mPage
 * is shared by every path: onResume and refresh reset it to 1, load-more raises it before the
 * request, and onError steps it back. Tapping a row opens AppointmentDetailActivity for that
 * record.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.AppointmentDetailActivity;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.TransferRecordVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转诊记录列表
 */
public class TransferRecordFragment extends BaseFragment {

    /**
     * Created on the first successful parse and only notified after that; it stays null until
     * then, which the empty-result branch checks before notifying.
     */
    private CommonRecyclerViewAdapter mListViewAdapter;
    private XRecyclerView mRefreshListView;
    /**
     * Rows asked for per request; a page that returns fewer rows than this marks the end of the
     * list.
     */
    private final int PAGE_SIZE = 20;
    /**
     * 1-based page index sent with the next request.
     */
    private int mPage = 1;
    /**
     * Backing list shared with the adapter: page 1 replaces its contents and later pages append to
     * it.
     */
    private List<TransferRecordVo> mTransferRecordVos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_record, container, false);
        // Views must be found before setListener registers listeners on them.
        initView(view);
        setListener();
        return view;
    }

    /**
     * Reloads every time the fragment resumes, starting again from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resetting before the request makes parseData clear the list instead of appending to it.
        mPage = 1;
        requestData();
    }

    private void initView(View view){
        errorView = (ErrorView)view.findViewById(R.id.transfer_record_errorView);
        mRefreshListView = (XRecyclerView)view.findViewById(R.id.transfer_record_pulllist);
        XRecyclerViewManager.initLinearLayoutManager(activity, mRefreshListView, false);
        mTransferRecordVos = new ArrayList<>();
    }

    private void requestData(){
        // isInited is cleared in parseData and set again by the retry button, so the full-screen
        // loading state appears only then; pull-to-refresh and load-more keep the list visible.
        if(isInited) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRefreshListView.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                }
            });
        }

        // The request is kept in the inherited call field, and the reply arrives through
        // simpleWrapsRequestCallback at onSuccess or onError. Example: the second load-more after
        // a fresh load sends page 3 with page_size 20.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/appointment/consultationRecord/"))
                .addParams("page", String.valueOf(mPage))
                .addParams("page_size", String.valueOf(PAGE_SIZE))
                .addParams("server", "2")
                .builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject response) {
        super.onSuccess(url, flag, wraps, response);
        try {
            // Status handling depends on the page: on page 1, status 1 carries rows, status 0
            // means no records, and anything else is an error.
            if (mPage == 1) {
                if(response.getInt("status") == 1) {
                    parseData(response.getJSONArray("data"));
                }
                else if(response.getInt("status") == 0) {
                    // Clears rows left from an earlier load so the hidden list and the no-data
                    // picture agree, and stops the refresh spinner.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTransferRecordVos.clear();
                            if (mListViewAdapter != null) {
                                mListViewAdapter.notifyDataSetChanged();
                            }
                            mRefreshListView.refreshComplete();
                            mRefreshListView.setVisibility(View.GONE);
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        }
                    });
                }
                else {
                    // The server's msg text is wrapped as a response error for the inherited error
                    // runnable.
                    activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
                }
            }
            else{
                // On later pages, status 0 is handled like 1 and the data array is still read; an
                // empty array makes parseData set no-more, since 0 < 20.
                if(response.getInt("status") == 1 || response.getInt("status") == 0) {
                    parseData(response.getJSONArray("data"));
                }
                else {
                    activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
                }
            }
        } catch (JSONException e) {
            // A missing status or data key ends up here as an encoding error.
            e.printStackTrace();
            activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    /**
     * Network and request failures add a toast here, step back a failed load-more page and end
     * the pull-to-refresh or load-more indicators.
     */
    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        activity.postToast(e.getErrorMsg());
        // Example: load-more from page 2 raises mPage to 3; if that request fails, mPage returns
        // to 2, so the next load-more asks for page 3 again. Page 1 is never decremented.
        if (mPage > 1) {
            mPage--;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshListView.refreshComplete();
                mRefreshListView.loadMoreComplete();
            }
        });
    }

    public void parseData(final JSONArray data) throws JSONException{
        // Rows are parsed into a separate list first, so a JSONException part way through leaves
        // mTransferRecordVos untouched.
        final List<TransferRecordVo> cacheTransferRecordList = new ArrayList<>();
        for(int i = 0; i < data.length(); i++){
            TransferRecordVo transferRecordVo = new TransferRecordVo();
            JSONObject json = (JSONObject)data.get(i);

            // The opt getters fill missing fields with 0 or an empty string instead of failing;
            // is_new defaults to 0, which hides the new tag.
            transferRecordVo.setId(json.optInt("id"));
            transferRecordVo.setTitle(json.optString("title"));
            transferRecordVo.setStatus(json.optInt("status"));
            transferRecordVo.setStatusName(json.optString("status_name"));
            transferRecordVo.setRemarks(json.optString("remarks"));
            transferRecordVo.setCreate_time(json.optString("create_time"));
            transferRecordVo.setIs_new(json.optInt("is_new", 0));
            cacheTransferRecordList.add(transferRecordVo);
        }
        // Page 1 replaces the list; later pages append after the existing rows.
        if(mPage == 1){
            mTransferRecordVos.clear();
        }
        mTransferRecordVos.addAll(cacheTransferRecordList);

        // Clearing isInited makes later refresh and load-more requests skip the full-screen
        // loading state.
        isInited = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshListView.refreshComplete();
                mRefreshListView.loadMoreComplete();
                mRefreshListView.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                // setAdapter either creates the adapter on this first load or notifies it of the
                // changed list.
                setAdapter();

                // A short page ends paging. With PAGE_SIZE 20, a page of 13 rows sets no-more,
                // while exactly 20 rows leaves load-more enabled.
                if (data.length() < PAGE_SIZE) {
                    mRefreshListView.setNoMore(true);
                }
            }
        });
    }

    private void setAdapter() {
        if (mListViewAdapter != null) {
            mListViewAdapter.notifyDataSetChanged();
        } else {
            // The adapter is given mTransferRecordVos itself, so later changes to that list show
            // after notifyDataSetChanged.
            mListViewAdapter = new CommonRecyclerViewAdapter<TransferRecordVo, VisitHolder>(R.layout.item_transfer_record,
                    mTransferRecordVos) {
                @Override
                public VisitHolder initView(View convertView) {
                    return new VisitHolder(convertView);
                }

                @Override
                public void initData(VisitHolder holder, int position, TransferRecordVo item) {
                    holder.tvTitle.setText(item.getTitle());
                    holder.tvRemarks.setText(item.getRemarks());
                    holder.tvDate.setText(item.getCreate_time());
                    holder.tvStates.setText(item.getStatusName());

                    // is_new 1 shows the new tag and any other value hides it, which also resets a
                    // recycled row.
                    holder.tvIsNew.setVisibility(item.getIs_new() == 1 ? View.VISIBLE : View.GONE);

                    // The status code picks the badge colour: 1 is blue; 2, 5 and 7 are red; 0, 3,
                    // 4, 6, 8 and 9 are gray.
                    switch (item.getStatus()) {
                        case 0:
                            holder.tvStates.setBackgroundResource(R.drawable.bg_common_square_gray);
                            break;
                        case 1:
                            holder.tvStates.setBackgroundResource(R.drawable.bg_common_square_blue);
                            break;
                        case 2:
                            holder.tvStates.setBackgroundResource(R.drawable.bg_common_square_red);
                            break;
                        case 3:
                            holder.tvStates.setBackgroundResource(R.drawable.bg_common_square_gray);
                            break;
                        case 4:
                            holder.tvStates.setBackgroundResource(R.drawable.bg_common_square_gray);
                            break;
                        case 5:
                            holder.tvStates.setBackgroundResource(R.drawable.bg_common_square_red);
                            break;
                        case 6:
                            holder.tvStates.setBackgroundResource(R.drawable.bg_common_square_gray);
                            break;
                        case 7:
                            holder.tvStates.setBackgroundResource(R.drawable.bg_common_square_red);
                            break;
                        case 8:
                            holder.tvStates.setBackgroundResource(R.drawable.bg_common_square_gray);
                            break;
                        case 9:
                            holder.tvStates.setBackgroundResource(R.drawable.bg_common_square_gray);
                            break;
                    }
                }
            };
            mRefreshListView.setAdapter(mListViewAdapter);
            // Registered only once, together with the adapter.
            mListViewAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View convertView, int position) {
                    // The click position indexes mTransferRecordVos directly.
                    TransferRecordVo transferRecordVo = mTransferRecordVos.get(position);
                    if(transferRecordVo.getIs_new() == 1){
                        // Hides the tag on the clicked row's view only; the record's is_new value
                        // is not changed here.
                        VisitHolder holder = (VisitHolder)convertView.getTag();
                        holder.tvIsNew.setVisibility(View.GONE);
                    }
                    // Extras for the detail screen are the record id, its status, the origin
                    // marker and a fixed transferserver value.
                    Bundle intent = new Bundle();
                    intent.putInt("id", transferRecordVo.getId());
                    intent.putInt("status", transferRecordVo.getStatus());
                    intent.putString("from", "transfer_record");
                    intent.putInt("transferserver", 5);
                    activity.goActivity(intent, AppointmentDetailActivity.class);
                }
            });
        }
    }

    private void setListener(){
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestData show the loading state again; mPage is left
                // as it was.
                isInited = true;
                requestData();
            }
        });

        mRefreshListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // mPage is raised before the request, and onError lowers it again if that page
                // fails.
                mPage++;
                requestData();
            }
        });
    }

    /**
     * Holds one row's views, looked up once for each created row.
     */
    private class VisitHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvRemarks;
        private TextView tvStates;
        private TextView tvDate;
        private TextView tvIsNew;

        public VisitHolder(View convertView) {
            super(convertView);
            tvTitle = (TextView)convertView.findViewById(R.id.tv_transfer_record_title);
            tvRemarks = (TextView)convertView.findViewById(R.id.tv_transfer_record_remarks);
            tvStates = (TextView)convertView.findViewById(R.id.tv_transfer_record_status);
            tvDate = (TextView)convertView.findViewById(R.id.tv_transfer_record_date);
            tvIsNew = (TextView)convertView.findViewById(R.id.tv_transfer_record_new_tag);
            // the item click finds the holder through the row's tag
            convertView.setTag(this);
        }
    }

}
