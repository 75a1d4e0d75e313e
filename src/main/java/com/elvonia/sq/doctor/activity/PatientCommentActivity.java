/*
 * Shows the signed-in doctor's patient comments in a paged, pull-to-refresh list that can be
 * filtered by a satisfaction tag. Every load goes through getServicecomment, which posts the page,
 * limit, filter and doctoruid. A successful reply reaches onSuccess, which rebuilds the summary
 * counts and passes the list to parseServiceComment; failures reach onError or onNetworkError. Two
 * flags pick the loading view and are cleared once a list is shown: the inherited isInited for the
 * first full-screen load, and mIsChange for a load after a tag is tapped. mPage and mCommentIndex
 * are shared by tag clicks, refresh, load-more and retry.
 */
package com.elvonia.sq.doctor.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.PatientComment;
import com.elvonia.sq.doctor.bean.PatientCommentBeen;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des:查看用户评论
 */
public class PatientCommentActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Sent as the limit parameter, and used as the test for the last page: a page returning fewer
     * items than this turns load-more off.
     */
    private final int PAGE_SIZE = 10;
    private ErrorView mErrorViewChange;
    private TextView mTvCommentTitle;
    private LinearLayout mLlCommentTags;
    private XRecyclerView mPullToRefreshListView;
    private CommonRecyclerViewAdapter mListViewAdapter;
    /**
     * The same list instance is handed to the adapter, so it is only cleared or appended in place,
     * inside runOnUiThread, and notifyDataSetChanged then picks up the change.
     */
    private List<PatientComment> mPatientCommentList = new ArrayList<>();
    private TextView mTvAllComment;
    private TextView mTvGoodComment;
    private TextView mTvBadComment, mTvMiddleComment;
    private PatientCommentBeen mPatientCommentBeen;
    private LinearLayout listViewContent;
    /**
     * Set by a tag click before its request. While true, getServicecomment restarts at page 1 and
     * uses mErrorViewChange, and parseServiceComment reports empty or filled results there.
     */
    private boolean mIsChange;
    private Account mAccount;
    /**
     * Filter that refresh, load-more and retry reuse: "0" all, "1" bad, "2" middle, "3" good,
     * following the parameter note in getServicecomment.
     */
    private String mCommentIndex = "0";
    /**
     * Page number starting at 1. Page 1 replaces the list and higher pages append to it.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_comment);
        // Must be set before the first request, because getServicecomment reads
        // mAccount.doctoruid.
        mAccount = app.getAccount();
        initView();
        initListner();
        // The first load asks for all comments. The inherited isInited decides whether the
        // full-screen loading state is shown for it.
        getServicecomment("0");
    }

    /**
     * initListner
     * <p>描述：监听。</p>
     */
    private void initListner() {
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Each flag that is set sends a request with the current filter. If neither is
                // set, a retry sends nothing.
                if (isInited) {
                    getServicecomment(mCommentIndex);
                }
                if (mIsChange) {
                    getServicecomment(mCommentIndex);
                }
            }
        });
        mPullToRefreshListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes parseServiceComment clear the list instead of
                // appending to it.
                mPage = 1;
                getServicecomment(mCommentIndex);
            }

            @Override
            public void onLoadMore() {
                // mPage is increased before the request. onError and onNetworkError move it back
                // after a failed load-more, so the next attempt asks for the same page again.
                mPage++;
                getServicecomment(mCommentIndex);
            }
        });
    }

    /**
     * initView
     * <p>描述：初始化所有View。</p>
     */
    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.includepatientcomment);
        mPullToRefreshListView = (XRecyclerView) findViewById(R.id.plv_patient_comment);
        XRecyclerViewManager.initLinearLayoutManager(this, mPullToRefreshListView, true);
        mTvCommentTitle = (TextView) findViewById(R.id.tv_patient_comment_title);
        mLlCommentTags = (LinearLayout) findViewById(R.id.ll_comment_tags);
        errorView = (ErrorView) findViewById(R.id.ev_patient_comment);
        mErrorViewChange = (ErrorView) findViewById(R.id.ev_change_comment);
        listViewContent = (LinearLayout) findViewById(R.id.plv_patient_comment_LL);

        mTvAllComment = (TextView) findViewById(R.id.tv_comment_all);
        mTvGoodComment = (TextView) findViewById(R.id.tv_good_comment);
        mTvBadComment = (TextView) findViewById(R.id.tv_bad_comment);
        mTvMiddleComment = (TextView) findViewById(R.id.tv_middle_comment);


        mTvAllComment.setOnClickListener(this);
        mTvGoodComment.setOnClickListener(this);
        mTvMiddleComment.setOnClickListener(this);
        mTvBadComment.setOnClickListener(this);
    }

    /**
     * initData
     * <p>描述：设置顶部文字。</p>
     */
    private void initData() {
        // Reads mPatientCommentBeen, so it is only safe to call after onSuccess has built it. The
        // "all" tag's text is not changed here.
        mTvGoodComment.setText(getString(R.string.good_comment, mPatientCommentBeen.getPraise()));
        mTvBadComment.setText(getString(R.string.bad_comment, mPatientCommentBeen.negative));
        mTvMiddleComment.setText(getString(R.string.middle_comment, mPatientCommentBeen.middle));
    }

    /**
     * getServicecomment
     * <p>描述：获取用户评价    -----------------------接口-------------------------------</p>
     */
    private void getServicecomment(String totality) {
        // A first load hides the list, title and tags behind the full-screen loading view.
        if (isInited) {
            listViewContent.setVisibility(View.GONE);
            mTvCommentTitle.setVisibility(View.GONE);
            mLlCommentTags.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // After a tag change only the list is hidden, so the tags stay visible. The page is forced
        // back to 1 so the new filter starts from its first page, and the request below reads
        // mPage after this reset.
        if (mIsChange) {
            mPage = 1;
            mErrorViewChange.setMode(ErrorView.ErrorMode.MODE_LOADING);
            listViewContent.setVisibility(View.GONE);
        }

         /*
        参数：        param："page":               "1",         Y  页码
                    "limit":                "10",         Y  每页限制条数，默认10
                    "totality":"0",总体满意度（0为全部，1为差评，2为中评，3为好评）Y
                    "doctoruid": "18"    Y  医生UID
        */
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/Servicecomment/list/"))
                .addParams("page", String.valueOf(mPage))
                .addParams("limit", String.valueOf(PAGE_SIZE))
                .addParams("totality", totality)
                .addParams("doctoruid", String.valueOf(mAccount.doctoruid))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }


    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        // Stops both indicators before the status is checked, so they stop whatever the reply
        // says.
        onRefreshComplete();
        try {
            // Status 1 carries data. The summary is rebuilt for every reply; optString gives an
            // empty string for a missing key, but a missing "list" array throws and ends in the
            // catch below.
            if (jsonObject.getInt("status") == 1) {
                mPatientCommentBeen = new PatientCommentBeen();
                JSONObject dataObject = jsonObject.getJSONObject("data");
                mPatientCommentBeen.setCount(dataObject.optString("count"));
                mPatientCommentBeen.setPraise(dataObject.optString("praise"));
                mPatientCommentBeen.setMiddle(dataObject.optString("middle"));
                mPatientCommentBeen.setNegative(dataObject.optString("negative"));
                mPatientCommentBeen.setTotality(dataObject.optString("totality"));
                mPatientCommentBeen.setQuality(dataObject.optString("quality"));
                mPatientCommentBeen.setAttitude(dataObject.optString("attitude"));
                // parseServiceComment queues its own UI update before the one below. Both go
                // through runOnUiThread, so the list and the view modes are already updated when
                // the title and tags are shown.
                parseServiceComment(dataObject.getJSONArray("list"));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                        mTvCommentTitle.setVisibility(View.VISIBLE);
                        mLlCommentTags.setVisibility(View.VISIBLE);
                        // The normal mode is set only when there are comments, so an empty list
                        // keeps the no-data picture set by parseServiceComment.
                        if (!mPatientCommentList.isEmpty()) {
                            errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        }
                    }
                });
            } else if (jsonObject.getInt("status") == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (!mIsChange) {
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        } else {
                            mErrorViewChange.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        }
                    }
                });
            } else {
                // Any other status is passed to ResponseErrorRunnable with the server's message
                // text.
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                        jsonObject.optString("msg"))));
                onRefreshComplete();
            }
        } catch (JSONException e) {
            // Covers a missing key read with getInt, getJSONObject or getJSONArray, shown with a
            // fixed message string.
            e.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                    getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        // Gives back a failed load-more page and shows the exception message as a toast.
        // onNetworkError below does the same without the toast.
        onLoadFailed();
        postToast(e.getMessage());
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] wraps) {
        super.onNetworkError(url, flag, wraps);
        onLoadFailed();
    }

    /**
     * A failed later page is given back, so the next load-more asks for it again, and the pull and
     * load-more indicators are stopped.
     */
    private void onLoadFailed() {
        // Page 1 is never lowered, so mPage stays at 1 or above.
        if (mPage > 1) {
            mPage--;
        }
        onRefreshComplete();
    }

    /**
     * 下拉刷新结束
     */
    private void onRefreshComplete() {
        // Both indicators are stopped because the same request serves pull-to-refresh and
        // load-more. runOnUiThread lets the response callbacks call this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPullToRefreshListView.refreshComplete();
                mPullToRefreshListView.loadMoreComplete();
            }
        });
    }

    /**
     * parseServiceComment
     * <p>描述：用户评价数据。</p>
     */
    private void parseServiceComment(JSONArray jsonArray) throws JSONException {
        // Rows are parsed into a local list first, and only the UI-thread runnable below touches
        // the adapter's list. Example: totality "4.6" is stored as 4.6f. An empty or missing
        // totality makes Float.parseFloat throw NumberFormatException, which the JSONException
        // catch in onSuccess does not cover.
        final List<PatientComment> cachelistPatientComment = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            PatientComment patientComment = new PatientComment();
            patientComment.id = jsonObject.optString("id");
            patientComment.totality = Float.parseFloat(jsonObject.optString("totality"));
            patientComment.service = jsonObject.optString("service");
            patientComment.uid = jsonObject.optString("uid");
            patientComment.url = jsonObject.optString("avatar");
            patientComment.username = jsonObject.optString("username");
            patientComment.content = jsonObject.optString("content");
            patientComment.doctoruid = jsonObject.optString("doctoruid");
            patientComment.ctime = jsonObject.optString("ctime");
            cachelistPatientComment.add(patientComment);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: page 1 with 10 rows leaves 10 items, and page 2 with 7 rows leaves 17.
                if (mPage == 1) {
                    mPatientCommentList.clear();
                }
                mPatientCommentList.addAll(cachelistPatientComment);
                //暂无数据
                if (mIsChange) {
                    if (mPatientCommentList.size() == 0) {
                        mErrorViewChange.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    } else {
                        mErrorViewChange.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        listViewContent.setVisibility(View.VISIBLE);
                    }
                }
                // First-load result. An empty list returns here, before the flags are cleared and
                // before the adapter is set, so the next retry or tap is still handled as a first
                // load.
                if (isInited) {
                    if (mPatientCommentList.size() == 0) {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        return;
                    } else {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        listViewContent.setVisibility(View.VISIBLE);
                    }
                }
                // Example: 7 rows on a page of 10 turns load-more off. A full page of 10 leaves it
                // on, and the page after it decides.
                if (cachelistPatientComment.size() < PAGE_SIZE) {
                    mPullToRefreshListView.setNoMore(true);
                }
                // Clearing both flags means later refreshes and load-mores leave the loading views
                // alone and do not force page 1.
                isInited = false;
                mIsChange = false;
                setAdapter();
            }
        });
    }

    /**
     * setAdapter
     * <p>描述：设置医生评论Adapter。</p>
     */
    private void setAdapter() {
        // The adapter is created once over mPatientCommentList. Every later result only notifies
        // it, because the list is changed in place.
        if (mListViewAdapter != null) {
            mListViewAdapter.notifyDataSetChanged();
        } else {
            mListViewAdapter = new CommonRecyclerViewAdapter<PatientComment, CommentHolder>(R.layout
                    .item_patient_comment, mPatientCommentList) {

                @Override
                public CommentHolder initView(View view) {
                    return new CommentHolder(view);
                }

                @Override
                public void initData(CommentHolder holder, int i, PatientComment patientComment) {
                    holder.tvName.setText(patientComment.username);
                    holder.tvContent.setText(patientComment.content);
                    holder.tvDate.setText(patientComment.ctime);
                    holder.tvFrom.setText(getString(R.string.use_comment, patientComment.service));
                    ElvoNiaLog.i("Demo", "用户评价:" + Math.round(patientComment.totality));
                    holder.llStart.setRating(Math.round(patientComment.totality));
                    holder.civImage.setImageUrl(patientComment.url);
                    holder.civImage.setErrorImageId(R.drawable.ic_avatar_patient_default);
                    holder.civImage.setLoadImageId(R.drawable.ic_avatar_patient_default);
                }
            };

            mPullToRefreshListView.setAdapter(mListViewAdapter);
        }
    }

    @Override

    public void onClick(View v) {
        // Each tag sets mIsChange before its request, so getServicecomment resets the page and
        // uses the tag-change loading view. The filter is passed as a literal, so saving
        // mCommentIndex after the call still sends the same value.
        switch (v.getId()) {
            case R.id.tv_comment_all:
                mIsChange = true;
                getServicecomment("0");
                mCommentIndex = "0";
                // setBgTagBg replaces this background straight away.
                mTvAllComment.setBackgroundResource(R.drawable.bg_common_oval_blue);
                setBgTagBg(0);
                break;
            case R.id.tv_good_comment:
                mIsChange = true;
                mTvGoodComment.setBackgroundResource(R.drawable.bg_common_oval_blue);
                getServicecomment("3");
                mCommentIndex = "3";
                setBgTagBg(3);
                break;
            case R.id.tv_middle_comment:
                mIsChange = true;
                mTvMiddleComment.setBackgroundResource(R.drawable.bg_common_oval_blue);
                getServicecomment("2");
                mCommentIndex = "2";
                setBgTagBg(2);
                break;
            case R.id.tv_bad_comment:
                mIsChange = true;
                mTvBadComment.setBackgroundResource(R.drawable.bg_common_oval_blue);
                getServicecomment("1");
                mCommentIndex = "1";
                setBgTagBg(1);
                break;

        }
    }

    /**
     * tagId uses the same codes as the totality filter. The chosen tag gets the blue label with
     * white text and the other three get the default label with black text; any other value
     * changes nothing.
     */
    private void setBgTagBg(int tagId) {
        switch (tagId) {
            case 0:
                mTvAllComment.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                mTvAllComment.setTextColor(Color.WHITE);
                mTvBadComment.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                mTvBadComment.setTextColor(Color.BLACK);
                mTvMiddleComment.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                mTvMiddleComment.setTextColor(Color.BLACK);
                mTvGoodComment.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                mTvGoodComment.setTextColor(Color.BLACK);
                break;
            case 1:
                mTvBadComment.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                mTvBadComment.setTextColor(Color.WHITE);
                mTvAllComment.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                mTvAllComment.setTextColor(Color.BLACK);
                mTvMiddleComment.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                mTvMiddleComment.setTextColor(Color.BLACK);
                mTvGoodComment.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                mTvGoodComment.setTextColor(Color.BLACK);
                break;
            case 2:
                mTvMiddleComment.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                mTvMiddleComment.setTextColor(Color.WHITE);
                mTvAllComment.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                mTvAllComment.setTextColor(Color.BLACK);
                mTvBadComment.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                mTvBadComment.setTextColor(Color.BLACK);
                mTvGoodComment.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                mTvGoodComment.setTextColor(Color.BLACK);
                break;
            case 3:
                mTvGoodComment.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                mTvGoodComment.setTextColor(Color.WHITE);
                mTvAllComment.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                mTvAllComment.setTextColor(Color.BLACK);
                mTvBadComment.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                mTvBadComment.setTextColor(Color.BLACK);
                mTvMiddleComment.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                mTvMiddleComment.setTextColor(Color.BLACK);
                break;
        }
    }


    /**
     * Looks up each row's rating bar, avatar and four text views once, when the row view is
     * created, so binding only sets their values.
     */
    private class CommentHolder extends RecyclerView.ViewHolder {
        private RatingBar llStart;
        private CircleImageView civImage;
        private TextView tvName, tvContent, tvDate, tvFrom;

        CommentHolder(View itemView) {
            super(itemView);
            llStart = (RatingBar) itemView.findViewById(R.id.rb_start);
            civImage = (CircleImageView) itemView.findViewById(R.id.civ_patient_comment);
            tvName = (TextView) itemView.findViewById(R.id.tv_name_patient_comment);
            tvContent = (TextView) itemView.findViewById(R.id.tv_patient_comment_content);
            tvDate = (TextView) itemView.findViewById(R.id.tv_patient_comment_date);
            tvFrom = (TextView) itemView.findViewById(R.id.tv_use_comment);
        }
    }
}
