/*
 * Shows the user's point tasks as a list: a POST to /score/mytask returns JSON whose data array
 * becomes CreditHelpTaskVo rows, and tapping a row opens a web page about that task. A load starts
 * only through refreshData or the error view's retry button, and both set isInited so the loading
 * view covers the content. onSuccess parses the reply into a separate list, then on the UI thread
 * copies it into creditHelpTaskVos and either builds the adapter or notifies it. Bad replies go to
 * ResponseErrorRunnable, and transport errors go to a toast.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.CreditHelpWebActivity;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.CreditHelpTaskVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ErrorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分帮助任务列表
 */
public class CreditHelpTaskListFragment extends BaseFragment {
    /**
     * Backing list for the adapter; it is created in onCreateView and later refilled in place,
     * because the adapter is built around this same list object.
     */
    List<CreditHelpTaskVo> creditHelpTaskVos;
    private LinearLayout contentLL;
    private CommonListViewAdapter adapter;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_help_task_list, container, false);
        creditHelpTaskVos = new ArrayList<>();
        initView(view);
        setListener();
        return view;
    }

    private void initView(View view) {
        contentLL = (LinearLayout) view.findViewById(R.id.credit_help_task_content);
        listView = (ListView) view.findViewById(R.id.credit_help_task_fragment_pullListview);
        errorView = (ErrorView) view.findViewById(R.id.credit_help_task_fragment_errorView);
    }

    private void setListener() {
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Marks the next load as a first load, so requestDetailData shows the loading view
                // again.
                isInited = true;
                requestDetailData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle extras = new Bundle();
                // The row position indexes straight into creditHelpTaskVos; for rulecode A1,
                // complete 2 and type 1 the URL ends in
                // /score/mytaskinfo/?rulecode=A1&complete=2&type=1 after commonServerUrl.
                extras.putString("loading_weburl", commonServerUrl + "/score/mytaskinfo/?rulecode=" + creditHelpTaskVos.get(i).getRulecode() +
                        "&complete=" + creditHelpTaskVos.get(i).getComplete() + "&type=" + creditHelpTaskVos.get(i).getType());
                activity.goActivity(extras, CreditHelpWebActivity.class);
            }
        });
    }

    /**
     * Loads from outside the fragment: it forces the loading state and sends the request.
     */
    public void refreshData() {
        isInited = true;
        requestDetailData();
    }

    private void requestDetailData() {
        if (isInited) {
            // The content is hidden behind the loading view only when isInited is set; otherwise
            // the current rows stay visible during the request.
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            contentLL.setVisibility(View.GONE);
        }

        // The returned call is kept in the inherited call field, and the reply arrives through
        // simpleWrapsRequestCallback in onSuccess or onError.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/score/mytask"))
                .builder().enqueue(simpleWrapsRequestCallback);

    }

    @Override
    protected void onSuccess(String url, String tag, Object[] params, JSONObject response) {
        super.onSuccess(url, tag, params, response);
        try {
            // Status 1 means the data field holds the task array; any other status is reported
            // with the server's msg text.
            if (response.getInt("status") == 1) {
                parseData(response.getJSONArray("data"));
            } else
                activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing status or data field, or an element that is not an object, ends here and
            // is reported with the generic JSON error string.
            activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String url, String tag, Object[] params, RequestException exception) {
        super.onError(url, tag, params, exception);
        // Transport errors only raise a toast; the error view and list are left in whatever state
        // they were in.
        activity.postToast(exception.getErrorMsg());
    }

    private void parseData(JSONArray datas) throws JSONException {
        // Rows are collected into a local list first, so creditHelpTaskVos changes only inside the
        // UI-thread runnable below.
        final List<CreditHelpTaskVo> cacheList = new ArrayList<>();
        for (int i = 0; i < datas.length(); i++) {
            JSONObject data = datas.getJSONObject(i);
            CreditHelpTaskVo creditHelpTaskVo = new CreditHelpTaskVo();
            // optString and optInt give empty text or 0 for absent fields, so a sparse element
            // still yields a row; type 0 later selects the fixed progress label.
            creditHelpTaskVo.setRulename(data.optString("rulename"));
            creditHelpTaskVo.setScore(data.optString("score"));
            creditHelpTaskVo.setPaytype(data.optString("paytype"));
            creditHelpTaskVo.setRulecode(data.optString("rulecode"));
            creditHelpTaskVo.setDegree(data.optString("degree"));
            creditHelpTaskVo.setComplete(data.optString("complete"));
            creditHelpTaskVo.setType(data.optInt("type"));
            cacheList.add(creditHelpTaskVo);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInited) {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    contentLL.setVisibility(View.VISIBLE);
                }
                // Cleared once rows are shown; every load path in this class sets it back to true
                // before requesting.
                isInited = false;
                creditHelpTaskVos.clear();
                creditHelpTaskVos.addAll(cacheList);

                setAdapter();
            }
        });
    }

    private void setAdapter() {
        // The adapter is built once; later loads only notify it, because it already reads
        // creditHelpTaskVos.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new CommonListViewAdapter<CreditHelpTaskVo, ViewHolder>(activity, R.layout.item_credit_help_task, creditHelpTaskVos) {
            @Override
            public ViewHolder initView(View convertView) {
                ViewHolder holder = new ViewHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.item_credit_help_task_title);
                holder.tvCode = (TextView) convertView.findViewById(R.id.item_credit_help_task_code);
                holder.TvProgress = (TextView) convertView.findViewById(R.id.item_credit_help_task_progress);

                return holder;
            }

            @Override
            public void initData(int position, ViewHolder holder, CreditHelpTaskVo item) {
                holder.tvName.setText(item.getRulename());
                holder.tvCode.setText(item.getScore());
                // Type 0 shows a fixed progress string; any other type shows complete over degree,
                // so complete 2 and degree 5 give 2/5.
                if (item.getType() == 0) {
                    holder.TvProgress.setText(getString(R.string.credit_help_task_porgess));
                } else {
                    holder.TvProgress.setText(item.getComplete() + "/" + item.getDegree());
                }
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Holds the three row views found once in initView, so initData can fill them without further
     * lookups.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvCode;
        TextView TvProgress;
    }


}
