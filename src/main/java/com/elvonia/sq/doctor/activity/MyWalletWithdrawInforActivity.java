/*
 * Shows a paged list of withdrawal records fetched from the server, and opens a detail screen when
 * a row is tapped. onCreate sets up the views and wires pull-to-refresh, load-more and retry, then
 * requests page 1. Each of these paths sets the shared page counter before calling requestData,
 * which posts page and perpage to the server. onSuccess checks the status code, and parseData
 * turns the data array into CarryInforVo objects and replaces or extends carryInforList depending
 * on page. It then refreshes the list on the UI thread and creates or notifies the adapter.
 * carryInforList is created once and is only cleared or appended to, and both the adapter and the
 * row click handler read from it.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.CarryInforVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现信息
 */

public class MyWalletWithdrawInforActivity extends BaseFragmentActivity {

    private XRecyclerView listView;
    private CommonRecyclerViewAdapter adapter;
    private List<CarryInforVo> carryInforList;
    /**
     * 1-based index of the page being requested. Refresh and retry reset it to 1 and load-more
     * increments it. onSuccess and parseData read it again to choose between first-page handling
     * and appending.
     */
    private int page = 1;
    /**
     * Sent as perpage. A reply with fewer rows than this marks the end; for example, 13 rows
     * against 20 turns load-more off.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_withdraw_infor);
        initView();
        setListener();
        // Initial load uses page 1, the field's starting value.
        requestData();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activity_my_wallet_carry_infor_activityHeaderView);
        headerView.setTitle(getString(R.string.my_wallet_carry_infor));
        errorView = (ErrorView) findViewById(R.id.activity_my_wallet_carry_infor_errorView);
        listView = (XRecyclerView) findViewById(R.id.activity_my_wallet_carry_infor_list);
        XRecyclerViewManager.initLinearLayoutManager(this, listView, true);
        // Created before any request is sent, so parseData can always clear it and add to it.
        carryInforList = new ArrayList<>();
    }

    private void setListener() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1, so parseData drops the old rows before adding the
                // new ones.
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent, e.g. from 2 to 3, so the reply
                // is treated as an append.
                page++;
                requestData();
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestData hide the list and show the loading view for
                // this retry.
                isInited = true;
                page = 1;
                requestData();
            }
        });
    }

    private void requestData() {
        // The full-screen loading state is shown only while isInited is true. parseData clears it
        // after a success, so later refreshes and load-mores keep the list visible.
        if (isInited) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                }
            });
        }
        // Page and page size are sent as strings. The call handle and the shared callback are
        // fields of the base activity.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/doctoruser/reflectList"))
                .addParams("page", String.valueOf(page))
                .addParams("perpage", String.valueOf(pageSize))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        try {
            postDismissDialog(-3);
            // On the first page, status 0 means there are no records and shows the no-data
            // picture. On later pages, status 0 is parsed like status 1, so an empty data array
            // there gives 0 < 20 and sets no-more.
            if (page == 1) {
                if (jsonObject.getInt("status") == 1) {
                    parseData(jsonObject.getJSONArray("data"));
                } else if (jsonObject.getInt("status") == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        }
                    });
                } else {
                    // Any other status is shown as a response error carrying the server's msg
                    // text.
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                            jsonObject.optString("msg"))));
                }
            } else {
                if (jsonObject.getInt("status") == 1 ||
                        jsonObject.getInt("status") == 0) {
                    parseData(jsonObject.getJSONArray("data"));
                } else {
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                            jsonObject.optString("msg"))));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing status field or data array throws JSONException and is reported here as an
            // encoding error.
            runOnUiThread(new ResponseErrorRunnable(isInited,
                    new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    public void parseData(JSONArray jsonArray) throws JSONException {
        // Rows are collected in a temporary list first, so a JSONException part-way through leaves
        // carryInforList as it was.
        List<CarryInforVo> cacheCarryInforList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            CarryInforVo carryInforVo = new CarryInforVo();
            JSONObject json = (JSONObject) jsonArray.get(i);
            // optString returns an empty string for missing fields instead of throwing.
            carryInforVo.setId(json.optString("id"));
            carryInforVo.setCreate_time(json.optString("create_time"));
            carryInforVo.setMoney(json.optString("money"));
            cacheCarryInforList.add(carryInforVo);
        }
        // The first page replaces the old rows and later pages append to them.
        if (page == 1) {
            carryInforList.clear();
        }
        carryInforList.addAll(cacheCarryInforList);
        // After a success, later requests skip the full-screen loading view.
        isInited = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both completion calls are made because this one path ends either a refresh or a
                // load-more.
                listView.refreshComplete();
                listView.loadMoreComplete();
                listView.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                setAdapter();
                // A short page ends paging, e.g. 8 rows when pageSize is 20.
                if(jsonArray.length()<pageSize){
                    listView.setNoMore(true);
                }
            }
        });
    }

    /**
     * Holds the amount and time views of one row.
     */
    private class VisitHolder extends RecyclerView.ViewHolder {
        private TextView tvMoney, tvTime;

        VisitHolder(View itemView) {
            super(itemView);
            tvMoney = (TextView) itemView.findViewById(R.id.item_carry_infor_money);
            tvTime = (TextView) itemView.findViewById(R.id.item_carry_infor_time);
        }
    }

    /**
     * The first call creates the adapter over carryInforList and attaches it. Later calls only
     * notify it that the data changed.
     */
    private void setAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new CommonRecyclerViewAdapter<CarryInforVo, VisitHolder>(R.layout.item_my_wallet_carry_infor, carryInforList) {
            @Override
            public VisitHolder initView(View container) {
                return new VisitHolder(container);
            }

            @Override
            public void initData(VisitHolder holder, int position, CarryInforVo item) {
                // The amount is prefixed with a minus sign, e.g. money "50.00" shows as "-50.00".
                holder.tvMoney.setText("-" + item.getMoney());
                holder.tvTime.setText(item.getCreate_time());
            }
        };
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes carryInforList directly, and the record's id is passed to
                // the detail screen as carry_detail_id.
                CarryInforVo carryInforVo = carryInforList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("carry_detail_id",carryInforVo.getId());
                goActivity(bundle,MyWalletWithdrawDetailActivity.class);
            }
        });
    }
}
