/*
 * Fetches the user's labels from "/tags/getlistforuser", shows them in a ListView and opens a
 * per-label patient list when a row is tapped. onCreate binds the views, enqueues the request and
 * then attaches the retry and item-click listeners. The result arrives in onSuccess or onError,
 * which switch between the error view and the list on the UI thread. The inherited isInited flag
 * decides whether a request first hides the list and shows the loading mode. A RESULT_OK coming
 * back from the label screen triggers a full reload.
 */
package com.elvonia.sq.doctor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.LabelItemVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PatientLabelActivity extends BaseFragmentActivity {

    private ListView listView;

    /**
     * Package-private so PatientLabelItemClickListener can read the row at a clicked position; the
     * same instance is cleared and refilled rather than replaced.
     */
    List<LabelItemVo.LabelItem> labelItemList;

    /**
     * Holds the whole parsed response because the adapter reads its isHide flag for every row.
     */
    private LabelItemVo labelItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_label);
        initView();
        requestData();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activity_patient_label_header_view);
        headerView.setTitle(R.string.patitent_label);
        errorView = (ErrorView) findViewById(R.id.errorView);
        listView = (ListView) findViewById(R.id.activity_patient_label_listView);
        labelItemList = new ArrayList<>();
    }

    private void setListener() {
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestData hide the list and show the loading mode
                // before retrying.
                isInited = true;
                requestData();
            }
        });
        listView.setOnItemClickListener(new PatientLabelItemClickListener(this));
    }

    private void requestData() {
        // Only when isInited is true is the list hidden behind the loading view; otherwise the
        // request runs with no visible change.
        if (isInited) {
            listView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // No parameters are sent; the reply comes back through simpleWrapsRequestCallback into
        // onSuccess or onError.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/tags/getlistforuser")).needDecode(true).builder().enqueue(simpleWrapsRequestCallback);

    }


    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, final JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);

        try {
            BaseParseResponse response = new BaseParseResponse().fromJSONObject(jsonObject);
            // Status 1 is the only success case; any other status shows the server's "msg" through
            // ResponseErrorRunnable.
            if (response.getStatus() == 1) {
                labelItem = JSON.parseObject(response.getData(), LabelItemVo.class);
                // Clearing and refilling keeps the list object the click listener reads. If
                // getList() returned null, addAll would throw NullPointerException, which the
                // catch below reports as a JSON error.
                labelItemList.clear();
                labelItemList.addAll(labelItem.getList());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result leaves isInited as it is, so the next request still
                        // shows loading; a non-empty one clears it.
                        if (labelItemList.size() == 0) {
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA);
                        } else {
                            isInited = false;
                            errorView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            setAdapter();
                        }
                    }
                });

            } else {
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, jsonObject.optString("msg"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }

    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, final RequestException e) {
        super.onError(url, flag, wraps, e);
        // Network failures are shown with the same jsonException message used for parse errors,
        // using the current isInited.
        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
    }

    /**
     * Builds a new adapter over labelItemList on each successful load.
     */
    private void setAdapter() {
        CommonListViewAdapter<LabelItemVo.LabelItem, VisitHolder> adapter =
                new CommonListViewAdapter<LabelItemVo.LabelItem, VisitHolder>
                        (PatientLabelActivity.this, R.layout.item_label_activity, labelItemList) {

                    @Override
                    public VisitHolder initView(View view) {
                        VisitHolder holder = new VisitHolder();
                        holder.labelName = (TextView) view.findViewById(R.id.tv_label_name);
                        return holder;
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void initData(int position, VisitHolder holder, final LabelItemVo.LabelItem item) {
                        // With isHide 0 the count is appended, e.g. name "A" and count 3 give "A
                        // (3)"; with 1 only the name shows; any other value sets no text.
                        if (labelItem.getIsHide() == 0) {
                            holder.labelName.setText(item.getName() + " (" + item.getCount() + ")");
                        } else if (labelItem.getIsHide() == 1) {
                            holder.labelName.setText(item.getName());
                        }
                    }
                };
        listView.setAdapter(adapter);
    }

    private class VisitHolder {
        private TextView labelName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        } else {
            // 137 is the request code PatientLabelItemClickListener passes, so only an OK result
            // from that screen reloads the labels.
            if (requestCode == 137) {
                isInited = true;
                requestData();
            }
        }
    }
}
