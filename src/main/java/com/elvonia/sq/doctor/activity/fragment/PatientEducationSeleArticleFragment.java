/*
 * Shows a paged list of articles fetched from a server address given in the fragment arguments,
 * with pull-to-refresh and load-more, and opens a tapped article in WebActivity. onCreateView
 * reads the arguments and starts the first request. The replies arrive in onSuccess or onError.
 * Rows are parsed off the main thread, and the list, adapter and error view are then updated
 * through runOnUiThread. The shared page counter mPage decides what gets sent, whether rows are
 * replaced or appended, and what is rolled back when a request fails.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.PatientEducationSelectArticleActivity;
import com.elvonia.sq.doctor.activity.WebActivity;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.PatientEducationVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：患教选文Fragment
 */
public class PatientEducationSeleArticleFragment extends BaseFragment {
    private XRecyclerView mPullToRefreshListView;
    /**
     * Taken from getActivity() in onCreate; the cast fails if the fragment is hosted by any other
     * activity.
     */
    private PatientEducationSelectArticleActivity mActivity;
    /**
     * Sent as pagesize, and also compared with the size of each returned page to detect the last
     * page.
     */
    private final int PAGESIZE = 10;
    /**
     * The adapter is built over this same list object, so clearing it or adding to it changes what
     * the adapter shows once it is notified.
     */
    private List<PatientEducationVo> mListData = new ArrayList<PatientEducationVo>();
    /**
     * One-based page number: reset to 1 by refresh, advanced by load-more, and stepped back by
     * showPageFailed.
     */
    private int mPage = 1;
    private String mTagId;
    private String mRequestUrl;
    int stye = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (PatientEducationSelectArticleActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient_education_select_article, null);
        mPullToRefreshListView = (XRecyclerView) view.findViewById(R.id.fragment_select_article_pulltolist);
        XRecyclerViewManager.initLinearLayoutManager(activity, mPullToRefreshListView,false);
        errorView = (ErrorView) view.findViewById(R.id.fragment_select_article_errorview);
        setListener();
        // getArguments() must be non-null here; the tag id also decides the request shape in
        // requestArticleList.
        mTagId = getArguments().getString("patient_education_tag_id");
        mRequestUrl = getArguments().getString("patient_education_requesturl");
        // The first load always runs with mPage at 1, so its rows fill an empty list.
        requestArticleList(mTagId, mRequestUrl);
        return view;
    }

    private void setListener() {
        mPullToRefreshListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The refresh request is sent two seconds after the pull; the refresh indicator
                // stays visible until a reply ends it.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mPage = 1;
                        requestArticleList(mTagId, mRequestUrl);
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; if it fails, showPageFailed steps it
                // back so the same page is asked for again.
                mPage++;
                requestArticleList(mTagId, mRequestUrl);
            }
        });
    }

    /**
     * @param requestId  : 请求ID
     * @param serverUrl  : 请求URL
     */
    private void requestArticleList(String requestId, String serverUrl) {
        // The loading view is shown only until the first successful reply clears isInited, so
        // later refreshes and load-more leave the list visible.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl(serverUrl));
        // Tag "0" pages without a tag, and tag "1" sends no parameters and turns off paging
        // gestures. Any other tag is paged and filtered, e.g. tag "7" on page 2 sends page=2,
        // pagesize=10, tid=7.
        if ("0".equals(requestId)) {
            baseRequest.addParams("page", String.valueOf(mPage));
            baseRequest.addParams("pagesize", String.valueOf(PAGESIZE));
        } else if ("1".equals(requestId)) {
            mPullToRefreshListView.setPullRefreshEnabled(false);
            mPullToRefreshListView.setLoadingMoreEnabled(false);
        } else {
            baseRequest.addParams("page", String.valueOf(mPage));
            baseRequest.addParams("pagesize", String.valueOf(PAGESIZE));
            baseRequest.addParams("tid", String.valueOf(requestId));
        }
        // enqueue returns at once, so the list is filled later, when the reply arrives.
        call = baseRequest.builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(final String url, String message, Object[] wraps, JSONObject reponse) {
        super.onSuccess(url, message, wraps, reponse);
        try {
            int status = reponse.getInt("status");
            // Only status 1 counts as success; any other status shows the failure handling with
            // the no-data picture.
            if (status == 1) {
                isInited = false;
                JSONArray data = reponse.getJSONArray("data");

                // Rows whose fields are missing or have the wrong type throw JSONException, which
                // leads to the catch below.
                parseListData(data);
            } else {
                // 设置失败的界面
                showPageFailed(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showPageFailed(true);
        }
    }

    @Override
    protected void onError(String url, String message, Object[] wraps, RequestException e) {
        super.onError(url, message, wraps, e);
        // On a network error the page is rolled back and the indicators stop, but the no-data
        // picture is not shown.
        showPageFailed(false);
    }

    // A failed page is given back and the refresh and load-more indicators end. With noDataPicture,
    // the no-data picture appears only when nothing has been loaded; a failed later page keeps the
    // existing rows.
    private void showPageFailed(final boolean noDataPicture) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: if page 3 fails, mPage goes back to 2, so the next load-more asks for 3
                // again; page 1 is never lowered.
                if (mPage > 1) {
                    mPage--;
                }
                mPullToRefreshListView.refreshComplete();
                mPullToRefreshListView.loadMoreComplete();
                if (noDataPicture && mListData.size() == 0) {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                }
            }
        });
    }

    private void parseListData(final JSONArray data) throws JSONException {
        // 服务器端正常返回数据的，进行数据解析
        if (data != null && data.length() > 0) {
            int length = data.length();
            final List<PatientEducationVo> cachePatientList = new ArrayList<PatientEducationVo>();
            cachePatientList.clear();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = data.getJSONObject(i);

                PatientEducationVo patientEducationVo = new PatientEducationVo();
                // id, readnum and send are read as integers and stored as text; a non-numeric
                // value throws.
                patientEducationVo.setId(String.valueOf(jsonObject.getInt("id")));
                patientEducationVo.setTime(jsonObject.getString("time"));
                patientEducationVo.setTitle(jsonObject.getString("title"));
                patientEducationVo.setUrl(jsonObject.getString("url"));
                patientEducationVo.setImage(jsonObject.getString("image"));
                patientEducationVo.setShareurl(jsonObject.getString("shareurl"));
                String readNum = String.valueOf(jsonObject.getInt("readnum"));
                patientEducationVo.setReadnum(TextUtils.isEmpty(readNum) ? "0" : readNum);
                patientEducationVo.setStatus(jsonObject.getString("status"));
                String sendNum = String.valueOf(jsonObject.getInt("send"));
                patientEducationVo.setSend(TextUtils.isEmpty(sendNum) ? "0" : sendNum);
                patientEducationVo.setStatus(jsonObject.getString("status"));
                cachePatientList.add(patientEducationVo);
            }
            // Page 1 (first load or refresh) replaces the rows; later pages append to them. mPage
            // is already advanced by onLoadMore before the request, so it names the page this data
            // belongs to.
            // List views and the error view are changed only inside runOnUiThread, so they are
            // updated on the main thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mPage == 1) {
                        mListData.clear();
                    }
                    mListData.addAll(cachePatientList);
                    mPullToRefreshListView.refreshComplete();
                    mPullToRefreshListView.loadMoreComplete();
                    mPullToRefreshListView.setVisibility(View.VISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);

                    // A short page marks the end, e.g. 7 rows with PAGESIZE 10 stops load-more. A
                    // last page of exactly 10 rows needs one more request, which returns empty.
                    if (cachePatientList.size() < PAGESIZE) {
                        mPullToRefreshListView.setNoMore(true);
                    }
                    setAdapter();
                }
            });
        } else {
            // An empty array on any page ends both indicators, stops load-more and switches the
            // error view to no-data. The rows already in mListData are left as they are.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPullToRefreshListView.refreshComplete();
                    mPullToRefreshListView.loadMoreComplete();
                    mPullToRefreshListView.setNoMore(true);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA);
                }
            });
        }
    }

    /**
     * Created once on the first non-empty reply; later replies only notify it.
     */
    private CommonRecyclerViewAdapter<PatientEducationVo, PatientEducationSelectArticleActivity.PatientEducationInfoHolder> mListAdapter;

    private void setAdapter() {
        // The adapter already holds mListData, so a notify is enough after rows change.
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
            return;
        }
        mListAdapter = new CommonRecyclerViewAdapter<PatientEducationVo, PatientEducationSelectArticleActivity.PatientEducationInfoHolder>(R.layout.listview_item_patient_education, mListData) {
            @Override
            public PatientEducationSelectArticleActivity.PatientEducationInfoHolder initView(View parentView) {
                return new PatientEducationSelectArticleActivity.PatientEducationInfoHolder(parentView);
            }

            @Override
            public void initData(PatientEducationSelectArticleActivity.PatientEducationInfoHolder holder, int position, PatientEducationVo item) {
                holder.tvTitle.setText(item.getTitle());
                // The read and use counts are inserted into format strings from resources.
                String read = String.format(getResources().getString(R.string.article_read_num), item.getReadnum());
                String send = String.format(getResources().getString(R.string.article_used_num), item.getSend());
                holder.tvRead.setText(read);
                holder.tvDateTime.setText(item.getTime());
                holder.tvUsedNum.setText(send);
            }
        };
        mPullToRefreshListView.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped position is used as an index into mListData.
                PatientEducationVo patientEducationVo = mListData.get(position);
                Bundle bundle = new Bundle();
                // The bundle carries the article's id, page url, status and share data to
                // WebActivity, with "from" marking where the launch came from.
                bundle.putString("activity_title", getString(R.string.patient_education_new_create_conte));
                bundle.putString("id", patientEducationVo.getId());
                bundle.putString("loading_weburl", patientEducationVo.getUrl());
                bundle.putString("status", patientEducationVo.getStatus());
                bundle.putString("share_title", patientEducationVo.getTitle());
                bundle.putString("share_content", patientEducationVo.getTitle());
                bundle.putString("share_picurl", patientEducationVo.getImage());
                bundle.putString("share_url", patientEducationVo.getShareurl());
                bundle.putString("from", "patient_education");
                mActivity.goActivity(bundle, WebActivity.class);
            }
        });
    }
}
