/*
 * Shows a paged list of online trainings, either a plain list, a keyword search or a filter, and
 * opens the detail screen when a row is tapped. Resume, pull-to-refresh, search and screenData
 * load page 1 and replace the rows. Load-more asks for the next page with whichever request was
 * made last: the filter request when filtering is set, otherwise the list request with the stored
 * queryType. Both requests share one callback, and onSuccess and onError tell them apart by their
 * flag. Results are parsed into listTrains, which feeds the single OnLineTrainAdapter. Each
 * failure steps mPage back so the same page is asked for again.
 */
package com.elvonia.sq.doctor.activity.train;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.BaseFragment;
import com.elvonia.sq.doctor.bean.OnLineTrain;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.elvonia.sq.doctor.contants.ElvoniaResultContants;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.BHCSearchEditView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：线上培训frag
 */


public class OnLineTrainFragment extends BaseFragment {
    private XRecyclerView listView;
    /**
     * One-based page number sent as "page". Pull-to-refresh, a resume, a search and screenData
     * reset it to 1; each load-more raises it by one, and a failed one lowers it again.
     */
    private int mPage = 1;
    /**
     * Not sent to the server; only used to tell when the last page has come back.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Only cleared and appended, never replaced, so the list given to the adapter when it is first
     * built stays the one being updated.
     */
    private List<OnLineTrain> listTrains = new ArrayList<>();
    private CommonRecyclerViewAdapter adapter;
    private BHCSearchEditView searchEditView;
    /**
     * Sent with every list request and set only by the search listener.
     */
    private String keywords = "";
    /**
     * Last type passed to requestOnLineTrain, "list" or "query"; load-more repeats it and an empty
     * "query" result shows a toast.
     */
    private String queryType;
    /**
     * Arguments of the last screenData call, reused when loading more filter results.
     */
    private boolean filtering;
    /**
     * Read only by onLoadMore while filtering is true; any requestOnLineTrain call clears that
     * flag, so the next load-more goes back to the list request.
     */
    private int fLevelId, fPId, fCId, fAId, fSubjectId, fChildrenId;
    private String fScore;
    private LinearLayout contentLL;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_train, null);
        initView(view);
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 as a plain list, which also drops any filter or search type
        // that was showing.
        mPage = 1;
        requestOnLineTrain("list");
    }

    private void setListener() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                searchEditView.setEditTextStr("");
                requestOnLineTrain("list");
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request goes out; the failure paths in onSuccess
                // and onError lower it again.
                mPage++;
                if (filtering) {
                    onScreenData(fLevelId, fScore, fPId, fCId, fAId, fSubjectId, fChildrenId);
                } else {
                    requestOnLineTrain(queryType);
                }
            }
        });
        mErrorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes the request show the full-screen loading view again while
                // the retry runs.
                isInited = true;
                requestOnLineTrain("list");
            }
        });
        searchEditView.addSearchListener(new BHCSearchEditView.SearchListener() {
            @Override
            public void onSearch(String input) {
                mPage = 1;
                // An empty search falls back to the plain list with no keywords.
                if (TextUtils.isEmpty(input)) {
                    keywords = "";
                    requestOnLineTrain("list");
                } else {
                    keywords = input;
                    requestOnLineTrain("query");
                }
            }
        });
    }

    private void initView(View view) {
        listView = ((XRecyclerView) view.findViewById(R.id.plv_online_train));
        XRecyclerViewManager.initLinearLayoutManager(mActivity, listView, false);
        mErrorView = (ErrorView) view.findViewById(R.id.ev_online_train);
        searchEditView = (BHCSearchEditView) view.findViewById(R.id.online_train_searchview);
        searchEditView.setEditTextHint(R.string.input_keywords);
        searchEditView.setActivity(mActivity);
        contentLL = (LinearLayout) view.findViewById(R.id.online_train_content);
    }

    private void requestOnLineTrain(String query) {
        // Clearing filtering here means a later load-more follows this request and not an earlier
        // filter.
        queryType = query;
        filtering = false;
        // Only the first load, or a retry, hides the content behind the loading view; later pages
        // keep the list on screen.
        if (isInited) {
            contentLL.setVisibility(View.GONE);
            mErrorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        call = OkHttpController.<JSONObjectRequest>getJsonObjectRequest().post().url(UrlManager.getGeneralUrl("/Train/onlineTrain"))
                .flag("onlineTrain").addParams("type", query).addParams("page", String.valueOf(mPage)).addParams("keywords", keywords)
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * Missing keys fall back to the org.json opt defaults, 0 or "", so a train with no attach_type
     * shows no badges and one with no study_status counts as not started.
     */
    private void parseData(JSONArray jsonArray) throws JSONException {
        List<OnLineTrain> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject j = jsonArray.getJSONObject(i);
                OnLineTrain train = new OnLineTrain();
                train.setId(j.optInt("id"));
                train.setName(j.optString("name"));
                train.setLitpic(j.optString("litpic"));
                train.setEvaluateScore(j.optString("evaluate_score"));
                train.setCoursewardNum(j.optInt("courseware_num"));
                train.setStudyNum(j.optInt("study_num"));
                train.setCreditLevel(j.optInt("credit_level"));
                train.setCreditScore(j.optInt("credit_score"));
                train.setCreditStatus(j.optInt("credit_status"));
                train.setStudyStatus(j.optInt("study_status"));
                train.setCredit_name(j.optString("credit_name"));
                train.setIsExpired(j.optInt("is_expired"));
                train.setAttach_type(j.optInt("attach_type"));
                list.add(train);
            }
        }
        // The list and view changes are posted to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (jsonArray != null) {
                    // Page 1 replaces the rows and later pages append to them.
                    if (mPage == 1) {
                        listTrains.clear();
                    }
                    listTrains.addAll(list);
                }
                if (isInited) {
                    // After a first load or a retry, an empty result shows the no-data picture in
                    // place of the content.
                    if (listTrains.size() == 0) {
                        mErrorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    } else {
                        mErrorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        contentLL.setVisibility(View.VISIBLE);
                    }
                }
                // A page shorter than PAGE_SIZE ends loading. Say pages 1 and 2 brought 20 and 15
                // rows: on page 2, 35 < 2 × 20, so no more is set. Page 1 never sets it.
                if (mPage != 1 && listTrains.size() < mPage * PAGE_SIZE) {
                    listView.setNoMore(true);
                }
                // From here on, loads no longer swap the content for the loading view until a
                // retry sets this again.
                isInited = false;
                setAdapter();
            }
        });
    }

    /**
     * Sends only the arguments it is given; storing them for load-more is left to screenData.
     * Keywords are not part of a filter request.
     */
    private void onScreenData(int levelid,String score,int provinceId,int cityId,int districtId,int subjectId,int childrenId){
        if (isInited) {
            contentLL.setVisibility(View.GONE);
            mErrorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        call = OkHttpController.<JSONObjectRequest>getJsonObjectRequest().post().url(UrlManager.getGeneralUrl("/train/dofilter"))
                .flag("doFilter").addParams("level_id", String.valueOf(levelid))
                .addParams("score", score).addParams("prov_id", String.valueOf(provinceId))
                .addParams("city_id", String.valueOf(cityId)).addParams("area_id", String.valueOf(districtId))
                .addParams("subject_id", String.valueOf(subjectId)).addParams("children_id", String.valueOf(childrenId))
                .addParams("mode", "1").addParams("page", String.valueOf(mPage))
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(final String eventId, String flag, Object[] params, final JSONObject response) {
        super.onSuccess(eventId, flag, params, response);
        if (flag != null) {
            try {
                switch (flag) {
                    case "doFilter":
                        // Both spinners are stopped first, whatever the status turns out to be.
                        onRefreshComplete();
                        // Status 1 brings a page of data. Status 0 on page 1 means no match and
                        // empties the list. Any other status, or 0 on a later page, is an error.
                        if(response.getInt("status") == 1){
                            parseData(response.getJSONArray("data"));
                        }else if(response.getInt("status") == 0 && mPage == 1){
                            mActivity.runOnUiThread(new Runnable(){

                                @Override
                                public void run() {
                                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.empty_message));
                                    listTrains.clear();
                                    isInited = false;
                                    setAdapter();
                                }
                            });
                        }else{
                            // Stepping back lets the next load-more ask for the same page. A
                            // failed page 3 leaves mPage at 2, so the next load-more asks for 3
                            // again.
                            if (mPage > 1) {
                                mPage--;
                            }
                            mActivity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, response.optString("msg"))));
                        }
                        break;
                    case "onlineTrain":
                        onRefreshComplete();
                        if (response.getInt("status") == 1) {
                            parseData(response.getJSONArray("data"));
                        } else if(response.getInt("status") == 0 && mPage == 1){
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listTrains.clear();
                                    // Only a keyword search gets the empty-result toast; an empty
                                    // plain list just shows no rows.
                                    if ("query".equals(queryType)) {
                                        BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.empty_message));
                                    }
                                    isInited = false;
                                    setAdapter();
                                }
                            });
                        } else {
                            if (mPage > 1) {
                                mPage--;
                            }
                            mActivity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, response.optString("msg"))));
                        }
                        break;
                }
            } catch (final JSONException e) {
                ElvoNiaLog.logException(e);
                // A missing status or data key, or a bad array element, ends here and shows the
                // JSON error through ResponseErrorRunnable.
                mActivity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, BHCContextCompat.getString(R.string.jsonException))));
            }

        }
    }

    @Override
    protected void onError(String eventId, String flag, Object[] params, RequestException exception) {
        super.onError(eventId, flag, params, exception);
        if (flag != null) {
            switch (flag) {
                case "doFilter":
                    if (mPage > 1) {
                        mPage--;
                    }
                    onRefreshComplete();
                    mActivity.postToast(exception.getErrorMsg());
                    break;
                case "onlineTrain":
                    if (mPage > 1) {
                        mPage--;
                    }
                    onRefreshComplete();
                    mActivity.postToast(exception.getErrorMsg());
                    break;
            }
        }
    }

    /**
     * One helper serves both refresh and load-more, so it ends both states.
     */
    private void onRefreshComplete() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }

    /**
     * The adapter is built on the first result and only notified after that. The click handler
     * looks up the tapped train in listTrains by position.
     */
    private void setAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new OnLineTrainAdapter(this, R.layout.item_online_train, listTrains);
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("online_train_id", listTrains.get(position).getId());
                    mActivity.goActivityForResult(OnLineTrainDetailActivity.class, ElvoniaResultContants.REQUEST_ONLINE_DETAIL, bundle);
                }
            });
        }
    }

    /**
     * Keeps the current mPage and keywords and asks for the plain list type.
     */
    public void refreshData() {
        requestOnLineTrain("list");
    }

    public void requestDataIfEmpty() {
        if (listTrains == null || listTrains.size() == 0) {
            requestOnLineTrain("list");
        }
    }

    /**
     * Starts a filter at page 1 and stores its arguments so onLoadMore can repeat them for later
     * pages.
     */
    public void screenData(int levelid,String score,int provinceId,int cityId,int districtId,int subjectId,int childrenId){
        mPage = 1;
        filtering = true;
        fLevelId = levelid; fScore = score; fPId = provinceId; fCId = cityId; fAId = districtId; fSubjectId = subjectId; fChildrenId = childrenId;
        onScreenData(levelid, score, provinceId, cityId, districtId, subjectId, childrenId);
    }

    /**
     * Built by OnLineTrainAdapter through the fragment instance; finds the views of one
     * item_online_train row once, for reuse on every bind.
     */
    class TrainViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTrain;
        ImageView ivAlpha;
        TextView tvStatus;
        TextView tvTitle;
        RatingBar startNum;
        TextView tvEvaluateScore;
        TextView tvCreditName;
        TextView tvCreditScore;
        TextView tvCoursewardNum;
        TextView tvLearningNum;
        TextView tvApplyStatus;
        ImageView imgVideoIcon;
        ImageView imgPdfIcon;

        TrainViewHolder(View view) {
            super(view);
            ivTrain = ((ImageView) view.findViewById(R.id.iv_online_train));
            ivAlpha = ((ImageView) view.findViewById(R.id.iv_alpha));
            tvStatus = ((TextView) view.findViewById(R.id.tv_learning_status));
            tvTitle = ((TextView) view.findViewById(R.id.tv_online_title));
            startNum = ((RatingBar) view.findViewById(R.id.rb_start));
            tvEvaluateScore = ((TextView) view.findViewById(R.id.tv_comment_score));
            tvCreditName = ((TextView) view.findViewById(R.id.tv_type));
            tvCreditScore = ((TextView) view.findViewById(R.id.tv_score));
            tvCoursewardNum = ((TextView) view.findViewById(R.id.tv_course_num));
            tvLearningNum = ((TextView) view.findViewById(R.id.learning_num));
            tvApplyStatus = ((TextView) view.findViewById(R.id.item_online_apply_status));
            imgVideoIcon = ((ImageView) view.findViewById(R.id.online_train_item_ic_video));
            imgPdfIcon = ((ImageView) view.findViewById(R.id.online_train_item_ic_pdf));
        }
    }
}
