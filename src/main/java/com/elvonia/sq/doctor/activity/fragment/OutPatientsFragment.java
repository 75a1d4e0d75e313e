/*
 * Shows a paged, pull-to-refresh list of transfer records fetched from the
 * "/appointment/consultationRecord/" endpoint. Creating the view sets up the list, sends the first
 * request for page 1 and then wires refresh and load-more, and each of these sets mPage before
 * calling requestData again. The response arrives in onSuccess or onError, which branch on mPage
 * and the "status" field. parseData builds the records, merges them into mTransferRecordVos and,
 * on the UI thread, shows the list and creates or refreshes the adapter. Tapping a row opens
 * OutPatientDetailActivity with that record's status and id.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.OutPatientDetailActivity;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.TransferRecordVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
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
 *
 * 功能描述:转出记录
 */

public class OutPatientsFragment extends BaseFragment {

    /**
     * The pull-to-refresh list, which is hidden while loading or when there is no data and shown
     * once a page is parsed.
     */
    private XRecyclerView mRefreshListView;
    /**
     * Number of records asked for per request; a page shorter than this marks the list as having
     * no more items.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Page being requested, starting at 1. onRefresh resets it to 1 and onLoadMore adds one, and a
     * failed later page steps it back so the next load-more asks for the same page again.
     */
    private int mPage = 1;

    /**
     * Created when the first page is parsed and reused afterwards, so later pages only need
     * notifyDataSetChanged.
     */
    private CommonRecyclerViewAdapter mListViewAdapter;


    /**
     * Backing list shared with the adapter; page 1 replaces its contents and later pages append to
     * it.
     */
    private List<TransferRecordVo> mTransferRecordVos =new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outpatients,container,false);
        initView(view);
        // The first request runs with mPage at 1, before the loading listener is attached.
        requestData();
        setListener();
        return view;
    }

    private void setListener() {
        mRefreshListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 so that parseData clears the old records.
                mPage = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // For example, with two pages shown mPage goes from 2 to 3, and if that request
                // fails onError brings it back to 2.
                mPage += 1;
                requestData();
            }

        });
    }

    private void initView(View view) {
        mRefreshListView = view.findViewById(R.id.outPatients_pulllist);
        XRecyclerViewManager.initLinearLayoutManager(activity,mRefreshListView,false);
        errorView = view.findViewById(R.id.outPatients_errorView);
    }


    private void requestData() {
        // The list is replaced by the loading view only while the inherited isInited flag is set;
        // parseData clears the flag, so later refreshes keep the current list visible.
        if (isInited){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRefreshListView.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                }
            });
        }

        // The post body carries page, page_size and the fixed "server" parameter. The call handle
        // is kept in the inherited call field, and the result comes back through
        // simpleWrapsRequestCallback.
        final JSONObjectRequest request = OkHttpController
                .getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/appointment/consultationRecord/"))
                .addParams("page", String.valueOf(mPage))
                .addParams("page_size", String.valueOf(PAGE_SIZE))
                .addParams("server", "7")
                .builder();
        call = request.enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String command, Object[] params, JSONObject jsonObject) {
        super.onSuccess(url, command, params, jsonObject);
        try {
            // Status 0 is handled differently by page: on page 1 it means an empty result, while
            // on later pages it is parsed the same way as status 1.
            if (mPage == 1){
                if (jsonObject.getInt("status") == 1){
                    parseData(jsonObject.getJSONArray("data"));
                }else if(jsonObject.getInt("status") == 0){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing the list and notifying the adapter keep rows from an
                            // earlier load from staying behind the no-data view.
                            mTransferRecordVos.clear();
                            if (mListViewAdapter != null){
                                mListViewAdapter.notifyDataSetChanged();
                            }
                            mRefreshListView.refreshComplete();
                            mRefreshListView.setVisibility(View.GONE);
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        }
                    });
                }else{
                    // Any other status is reported with the server's "msg" text.
                    activity.runOnUiThread(new ResponseErrorRunnable(isInited,
                            new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                }
            }else {
                if (jsonObject.getInt("status") == 1 || jsonObject.getInt("status") == 0){
                    parseData(jsonObject.getJSONArray("data"));
                }else {
                    // The failed page is not counted, so the next load-more requests it again.
                    mPage -= 1;
                    activity.runOnUiThread(new ResponseErrorRunnable(isInited,
                            new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A missing "status" or "data" field throws JSONException from getInt or getJSONArray
            // and is shown as a JSON error.
            activity.runOnUiThread(new ResponseErrorRunnable(isInited,
                    new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String url, String command, Object[] params, RequestException err) {
        super.onError(url, command, params, err);
        // Page 1 is never decremented, so mPage stays at 1 or above.
        if (mPage > 1){
            mPage -= 1;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both refresh and load-more indicators are stopped because the failed request may
                // have come from either gesture.
                mRefreshListView.refreshComplete();
                mRefreshListView.loadMoreComplete();
            }
        });
        activity.postToast(err.getErrorMsg());
    }

    public void parseData(final JSONArray jsonArray) throws JSONException {
        // Records are collected in a separate list first, so mTransferRecordVos changes only after
        // the whole array has been read. Absent fields get the optInt and optString defaults, 0
        // and the empty string.
        List<TransferRecordVo> cacheTransferRecordList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            TransferRecordVo transferRecordVo = new TransferRecordVo();
            JSONObject json = (JSONObject) jsonArray.get(i);

            transferRecordVo.setId(json.optInt("id"));
            transferRecordVo.setTitle(json.optString("title"));
            transferRecordVo.setStatus(json.optInt("status"));
            transferRecordVo.setStatusName(json.optString("status_name"));
            transferRecordVo.setRemarks(json.optString("remarks"));
            transferRecordVo.setCreate_time(json.optString("create_time"));
            cacheTransferRecordList.add(transferRecordVo);
        }
        // On page 1 the old records are dropped, so a refresh replaces the list rather than
        // extending it.
        if (mPage == 1){
            mTransferRecordVos.clear();
        }
        if (null == mTransferRecordVos){
            mTransferRecordVos = new ArrayList<>();
        }
        mTransferRecordVos.addAll(cacheTransferRecordList);
        // After this is cleared, later requests no longer switch to the loading view.
        isInited = false;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshListView.refreshComplete();
                mRefreshListView.loadMoreComplete();
                mRefreshListView.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                setAdapter();
                // This checks the size of the current page, not the total. For example, pages of
                // 20 and then 7 set no-more after the second page, while a page of exactly 20
                // leaves load-more enabled until a shorter page arrives.
                if (jsonArray.length() < PAGE_SIZE){
                    mRefreshListView.setNoMore(true);
                }
            }
        });

    }

    /**
     * The first call builds the adapter over mTransferRecordVos and attaches it. Later calls only
     * notify it, because the same list object is changed in place.
     */
    private void setAdapter() {
        if (mListViewAdapter != null){
            mListViewAdapter.notifyDataSetChanged();
        } else {
            mListViewAdapter = new CommonRecyclerViewAdapter<TransferRecordVo,VisitHolder>(R.layout.item_transfer_record,mTransferRecordVos) {
                @Override
                public VisitHolder initView(View itemView) {
                    return new VisitHolder(itemView);
                }

                @Override
                public void initData(VisitHolder visitHolder, int position, TransferRecordVo transferRecordVo) {
                    visitHolder.tvTitle.setText(transferRecordVo.getTitle());
                    visitHolder.tvRemarks.setText(transferRecordVo.getRemarks());
                    visitHolder.tvDate.setText(transferRecordVo.getCreate_time());
                    visitHolder.tvStates.setText(transferRecordVo.getStatusName());
                    // The status picks the badge colour: 1 is blue; 2, 5 and 7 are red; 0, 3, 4,
                    // 6, 8 and 9 are gray. Any other value sets no background here.
                    switch (transferRecordVo.getStatus()) {
                        case 1:
                            visitHolder.tvStates.setBackgroundResource(R.drawable.bg_common_square_blue);
                            break;
                        case 0:
                            visitHolder.tvStates.setBackgroundResource(R.drawable.bg_common_square_gray);
                            break;
                        case 3:
                            visitHolder.tvStates.setBackgroundResource(R.drawable.bg_common_square_gray);
                            break;
                        case 2:
                            visitHolder.tvStates.setBackgroundResource(R.drawable.bg_common_square_red);
                            break;
                        case 4:
                            visitHolder.tvStates.setBackgroundResource(R.drawable.bg_common_square_gray);
                            break;
                        case 5:
                            visitHolder.tvStates.setBackgroundResource(R.drawable.bg_common_square_red);
                            break;
                        case 6:
                            visitHolder.tvStates.setBackgroundResource(R.drawable.bg_common_square_gray);
                            break;
                        case 7:
                            visitHolder.tvStates.setBackgroundResource(R.drawable.bg_common_square_red);
                            break;
                        case 8:
                            visitHolder.tvStates.setBackgroundResource(R.drawable.bg_common_square_gray);
                            break;
                        case 9:
                            visitHolder.tvStates.setBackgroundResource(R.drawable.bg_common_square_gray);
                            break;
                    }

                }
            };
            mRefreshListView.setAdapter(mListViewAdapter);
            mListViewAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    Bundle bundle = new Bundle();
                    // The position indexes mTransferRecordVos directly, which is the list the
                    // adapter displays.
                    bundle.putInt("status",mTransferRecordVos.get(position).getStatus());
                    bundle.putInt("id",mTransferRecordVos.get(position).getId());
                    // "transferserver" is always sent as 6 and "from" as "out_record".
                    bundle.putInt("transferserver",6);
                    bundle.putString("from","out_record");
                    activity.goActivity(bundle,OutPatientDetailActivity.class);
                }
            });
        }

    }


    /**
     * Holds the four text views of item_transfer_record so binding does not look them up again.
     */
    private class VisitHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle,tvRemarks,tvStates,tvDate;
        public VisitHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_transfer_record_title);
            tvRemarks = itemView.findViewById(R.id.tv_transfer_record_remarks);
            tvStates = itemView.findViewById(R.id.tv_transfer_record_status);
            tvDate = itemView.findViewById(R.id.tv_transfer_record_date);
        }
    }
}
