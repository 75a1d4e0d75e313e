/*
 * Shows a paged list of trainings split into three tabs, under a header that holds two pie charts
 * of training and credit completion. onResume, pull-to-refresh, load more and the tab clicks call
 * requestData and getTrainCompletion, which post requests flagged "myTrain" and "trainCompletion".
 * onSuccess and onError handle the replies by that tag, and parseData turns the rows into
 * OnLineTrain objects that fill one of three lists shown by a single adapter. page, navigationType
 * and navigationRequest are state shared by those calls, and view updates go through
 * runOnUiThread. The tab row exists twice, once in the list header and once in a bar outside the
 * list that a scroll listener shows after the header has scrolled away, and both rows are styled
 * together.
 */
package com.elvonia.sq.doctor.activity.train;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.BaseFragment;
import com.elvonia.sq.doctor.bean.OnLineTrain;
import com.elvonia.sq.doctor.bean.TeacherInfo;
import com.elvonia.sq.doctor.activity.train.bean.TrainCompletion;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.utils.MPChartUtils.PieChartManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses mActivity, call, addCall, isInited and simpleWrapsRequestCallback from BaseFragment. Views
 * are found in onCreateView, listeners are wired in onActivityCreated and the header height is
 * measured in onStart, so code that touches the views must run after onCreateView.
 */
public class MyTrainFragment extends BaseFragment {

    /**
     * Created by the first setAdapter call and reused afterwards; it shows whichever of the three
     * lists was passed to it last.
     */
    private CommonRecyclerViewAdapter adapter;
    private XRecyclerView listView;

    /**
     * The tab row outside the list, shown only while the header has scrolled out of view; its six
     * views mirror the six header views below and are always styled and enabled together with
     * them.
     */
    private LinearLayout headerViewOutSide;
    private TextView tvTrainingOutSide, tvTrainingLineOutSide;
    private TextView tvTrainedOutSide, tvTrainedLineOutSide;
    private TextView tvWillFinishOutSide, tvWillFinishLineOutSide;

    /**
     * The tab row inside the list header, looked up in the separately inflated header view rather
     * than in rootView.
     */
    private TextView tvTraining, tvTrainingLine;
    private TextView tvTrained, tvTrainedLine;
    private TextView tvWillFinish, tvWillFinishLine;
    private RelativeLayout trainLL;
    private PieChart trainNumberChart, trainScoreChart;
    private TextView tvTrainNumber, tvTrainPercent, tvCompleteScore, tvScorePercent;
    /**
     * Height of trainLL in pixels, read once after layout in onStart and compared by the scroll
     * listener with the scrolled distance; it stays 0 until that first layout pass.
     */
    private int trainLLHeight;

    /**
     * Rows of the three tabs. Whenever parseData runs for one tab it clears the other two, so at
     * most one of these lists holds rows at a time.
     */
    private List<OnLineTrain> doinglist = new ArrayList<>();
    private List<OnLineTrain> endlist = new ArrayList<>();
    private List<OnLineTrain> willFinishlist = new ArrayList<>();

    /**
     * One-based page sent with the "myTrain" request. It is reset to 1 on resume, refresh and tab
     * clicks, raised by load more, and lowered again by onError when a later page fails.
     */
    int page = 1;
    /**
     * Not sent to the server; it is only compared with the row count of a later page to decide
     * that there are no more pages.
     */
    private int pageSize = 20;
    private TrainCompletion trainCompletion = new TrainCompletion();
    /**
     * Tab of the most recent "myTrain" request; onSuccess files rows under it and drops replies
     * for any other tab.
     */
    private NavigationType navigationRequest;
    /**
     * Tab currently selected in the UI, used by refresh, load more, the item click handler and the
     * tab styling.
     */
    NavigationType navigationType = NavigationType.NAVIGAYTION_TRAINING;
    /**
     * While false, requestData shows a loading dialog. Pull-to-refresh sets it back to true, so
     * only requests made after setmIsPullToRefresh(false) and before the next pull show the
     * dialog.
     */
    public boolean mIsPullToRefresh = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here, before onActivityCreated wires the listeners that use them.
        View rootView = inflater.inflate(R.layout.fragment_my_train, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setListener must run after onCreateView, because every listener it installs is attached
        // to a view bound there.
        setListener();
        // Only this method resets the tab, so later onResume calls keep the tab the user picked.
        navigationType = NavigationType.NAVIGAYTION_TRAINING;
    }

    @Override
    public void onStart() {
        // The header's height is known only after layout, so a one-shot global layout listener
        // reads it and then removes itself. A fresh listener is added on each onStart.
        trainLL.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                trainLLHeight = trainLL.getHeight();
                trainLL.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        super.onStart();
    }

    @Override
    public void onResume() {
        // Every resume reloads the current tab from page 1 and refreshes the
        // completion charts.
        super.onResume();
        // page must be 1 before requestData, because parseData replaces a tab's list only for page
        // 1 and appends otherwise.
        page = 1;
        requestData(navigationType);
        getTrainCompletion();
        setViewEnable(navigationType);
        setCheckedColor(navigationType);
    }

    /**
     * Passing false makes later requestData calls show the loading dialog until the next
     * pull-to-refresh.
     */
    public void setmIsPullToRefresh(boolean pullToRefresh) {
        mIsPullToRefresh = pullToRefresh;
    }

    /**
     * Disables the selected tab's views in both rows and enables the other two, so a click on the
     * tab already shown does nothing; disabled Android views do not fire their click listeners.
     */
    final void setViewEnable(NavigationType navigationType) {
        switch (navigationType) {
            case NAVIGAYTION_TRAINING://正在培训
                setControlEnabled(false, true, true);
                break;
            case NAVIGATION_TRAINED://已经完成
                setControlEnabled(true, false, true);
                break;
            case NAVIGATION_WILL_FINISH://将要完成
                setControlEnabled(true, true, false);
                break;
        }
    }

    /**
     * Each flag is applied to the header view and the outside view of the same tab.
     */
    private void setControlEnabled(boolean trainingEnabled, boolean trainedEnabled, boolean willFinishEnabled) {
        tvTraining.setEnabled(trainingEnabled);
        tvTrained.setEnabled(trainedEnabled);
        tvWillFinish.setEnabled(willFinishEnabled);
        tvTrainingOutSide.setEnabled(trainingEnabled);
        tvTrainedOutSide.setEnabled(trainedEnabled);
        tvWillFinishOutSide.setEnabled(willFinishEnabled);
    }

    /**
     * Orders the arguments so that the selected tab comes first. For NAVIGATION_TRAINED, tvTrained
     * gets app_color text and underline, while tvTraining and tvWillFinish get
     * transfer_default_gray text and a color_00000000 underline, in both rows.
     */
    final void setCheckedColor(NavigationType navigationType) {
        int color1 = BHCContextCompat.getColor(R.color.app_color);
        int color2 = BHCContextCompat.getColor(R.color.transfer_default_gray);
        int color3 = BHCContextCompat.getColor(R.color.color_00000000);
        switch (navigationType) {
            case NAVIGAYTION_TRAINING:
                setControlStyle(color1, color2, color3, tvTraining, tvTrained, tvWillFinish, tvTrainingLine, tvTrainedLine, tvWillFinishLine,
                        tvTrainingOutSide, tvTrainedOutSide, tvWillFinishOutSide, tvTrainingLineOutSide, tvTrainedLineOutSide, tvWillFinishLineOutSide);
                break;
            case NAVIGATION_TRAINED:
                setControlStyle(color1, color2, color3, tvTrained, tvTraining, tvWillFinish, tvTrainedLine, tvTrainingLine, tvWillFinishLine,
                        tvTrainedOutSide, tvTrainingOutSide, tvWillFinishOutSide, tvTrainedLineOutSide, tvTrainingLineOutSide, tvWillFinishLineOutSide);
                break;
            case NAVIGATION_WILL_FINISH:
                setControlStyle(color1, color2, color3, tvWillFinish, tvTraining, tvTrained, tvWillFinishLine, tvTrainingLine, tvTrainedLine,
                        tvWillFinishOutSide, tvTrainingOutSide, tvTrainedOutSide, tvWillFinishLineOutSide, tvTrainingLineOutSide, tvTrainedLineOutSide);
                break;
        }
    }

    /**
     * The first view of each triple is the selected tab, which takes color1 for its text and
     * underline; the other two take color2 for text and color3 for the underline. Each triple is
     * passed once for the header row and once, with the Os suffix, for the outside row.
     */
    private void setControlStyle(int color1, int color2, int color3, TextView color1View, TextView color2View, TextView color3View, TextView color1ViewLine, TextView color2ViewLine, TextView color3ViewLine,
                                 TextView color1ViewOs, TextView color2ViewOs, TextView color3ViewOs, TextView color1ViewLineOs, TextView color2ViewLineOs, TextView color3ViewLineOs) {
        color1View.setTextColor(color1);
        color2View.setTextColor(color2);
        color3View.setTextColor(color2);
        color1ViewLine.setBackgroundColor(color1);
        color2ViewLine.setBackgroundColor(color3);
        color3ViewLine.setBackgroundColor(color3);
        color1ViewOs.setTextColor(color1);
        color2ViewOs.setTextColor(color2);
        color3ViewOs.setTextColor(color2);
        color1ViewLineOs.setBackgroundColor(color1);
        color2ViewLineOs.setBackgroundColor(color3);
        color3ViewLineOs.setBackgroundColor(color3);


    }

    /**
     * The first call creates the adapter with the given list and installs the click listener.
     * Later calls only hand the new list to the existing adapter and redraw it, so the listener is
     * installed once.
     */
    private void setAdapter(List<OnLineTrain> date) {
        if (adapter != null) {
            adapter.setData(date);
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new MyTrainListAdapter(this, R.layout.item_train_status, date);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // A click copies the list of the current tab. Until a new tab's rows arrive the
                // adapter still shows the old ones, so a position past the copy is ignored.
                List<OnLineTrain> data = new ArrayList();
                Bundle bundle = new Bundle();
                switch (navigationType) {
                    case NAVIGAYTION_TRAINING:
                        data.addAll(doinglist);
                        break;
                    case NAVIGATION_TRAINED:
                        data.addAll(endlist);
                        break;
                    case NAVIGATION_WILL_FINISH:
                        data.addAll(willFinishlist);
                        break;
                }
                // Position 0 is the list header, so rows start at position 1 and the data index is
                // position - 1. A click at position 3 opens data.get(2).
                if (position < 1 || position > data.size()) {
                    return;
                }
                // Only rows whose projectStatus is 1 open a detail screen; any other row shows a
                // toast instead.
                if (data.get(position - 1).getProjectStatus() == 1) {
                    // Mode 1 opens the online screen with request code 153 and the row id under
                    // "online_train_id". Any other mode opens the offline screen with request code
                    // 152 and the id under "offline_train_id".
                    if (data.get(position - 1).getMode() == 1) {//1:线上培训 3:线下培训
                        bundle.putInt("online_train_id", data.get(position - 1).getId());
                        mActivity.goActivityForResult(OnLineTrainDetailActivity.class,
                                153, bundle);
                    } else {
                        bundle.putInt("offline_train_id", data.get(position - 1).getId());
                        mActivity.goActivityForResult(OffLineTrainDetailActivity.class,
                                152, bundle);
                    }
                } else {
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.inserting_coil));
                }

            }
        });
    }

    private void initView(View rootView) {

        listView = rootView.findViewById(R.id.plv_my_train);
        headerViewOutSide = rootView.findViewById(R.id.fragment_my_train_head_view_outside);
        tvTrainingOutSide = rootView.findViewById(R.id.tv_training_head_view);
        tvTrainingLineOutSide = rootView.findViewById(R.id.tv_navigation_training_head_view);
        tvTrainedOutSide = rootView.findViewById(R.id.tv_trained_head_view);
        tvTrainedLineOutSide = rootView.findViewById(R.id.tv_navigation_trained_head_view);
        tvWillFinishOutSide = rootView.findViewById(R.id.tv_will_trained_head_view);
        tvWillFinishLineOutSide = rootView.findViewById(R.id.tv_navigation_will_trained_head_view);

        // The header is inflated without a parent and added with addHeaderView. Its tab views
        // reuse the outside bar's ids, but because they are looked up in headView each field gets
        // its own view.
        View headView = mActivity.getLayoutInflater().inflate(R.layout.fragment_my_train_head_view, null);
        trainLL = headView.findViewById(R.id.my_train_head_view_ll);
        tvTraining = headView.findViewById(R.id.tv_training_head_view);
        tvTrainingLine = headView.findViewById(R.id.tv_navigation_training_head_view);
        tvTrained = headView.findViewById(R.id.tv_trained_head_view);
        tvTrainedLine = headView.findViewById(R.id.tv_navigation_trained_head_view);
        tvWillFinish = headView.findViewById(R.id.tv_will_trained_head_view);
        tvWillFinishLine = headView.findViewById(R.id.tv_navigation_will_trained_head_view);

        trainNumberChart = headView.findViewById(R.id.my_train_number_im_head_view);
        trainScoreChart = headView.findViewById(R.id.my_train_score_im_head_view);
        tvTrainNumber = headView.findViewById(R.id.my_train_number_tv_head_view); //完成培训数
        tvTrainPercent = headView.findViewById(R.id.my_train_number_tv1_head_view);//完成百分比
        tvCompleteScore = headView.findViewById(R.id.my_train_score_tv_head_view);//完成学分
        tvScorePercent = headView.findViewById(R.id.my_train_score_tv1_head_view);//达标占比

        listView.addHeaderView(headView);
        XRecyclerViewManager.initLinearLayoutManager(mActivity, listView, false);
        trainLL.setEnabled(false);
    }

    /**
     * 获取培训完成度
     */
    private void getTrainCompletion() {
        // Posts with no parameters; onSuccess handles the reply under the tag "trainCompletion",
        // filling trainCompletion and redrawing the charts.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(UrlManager.getGeneralUrl("/train/traincompletion"))
                .flag("trainCompletion")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }


    /**
     * Reloads only the completion charts and leaves the list as it is.
     */
    public void refreshData() {
        getTrainCompletion();

    }


    public void requestData(NavigationType status) {
        // The response is filed under navigationRequest, the tab of the most recent request, not
        // under navigationType; the request carries its own tab, and a response whose tab is not
        // that one is dropped. The tab click handlers call this before they change
        // navigationType.
        navigationRequest = status;
        // The "myTrain" branches of onSuccess and onError close this dialog again.
        if (!mIsPullToRefresh) {
            mActivity.showLoadingDialog(BHCContextCompat.getString(R.string.loading_tip));
        }
        BaseRequest jsonObjectRequest = OkHttpController.getJsonObjectRequest()
                .post()
                .url(UrlManager.getGeneralUrl("/train/mytrain"))
                .flag("myTrain")
                .wraps(status);
        // Maps each tab to a request status: training 1, trained 2, will finish 3.
        switch (status) {
            case NAVIGAYTION_TRAINING://正在培训
                jsonObjectRequest.addParams("status", "1");
                break;
            case NAVIGATION_TRAINED://已经完成
                jsonObjectRequest.addParams("status", "2");
                break;
            case NAVIGATION_WILL_FINISH://将要完成
                jsonObjectRequest.addParams("status", "3");
                break;
        }
        // Only status and page are sent; the page size is left to the server.
        jsonObjectRequest.addParams("page", String.valueOf(page));
        call = jsonObjectRequest.builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String tag, Object[] paramsObj, JSONObject response) {
        super.onSuccess(url, tag, paramsObj, response);
        // A reply with no tag is ignored.
        if (tag == null) {
            return;
        }
        switch (tag) {
            case "trainCompletion":
                try {
                    // Only status 1 updates trainCompletion and the charts. Any other status
                    // leaves them unchanged, and a missing key throws a JSONException that is only
                    // logged.
                    if (response.getInt("status") == 1) {
                        JSONObject data = response.getJSONObject("data");
                        trainCompletion.setTrainCount(data.getInt("train_count"));
                        trainCompletion.setCompleteTrain(data.getInt("complete_train"));
                        trainCompletion.setTrainPercent(data.getString("train_percent"));
                        trainCompletion.setTotalScore(data.getInt("total_score"));
                        trainCompletion.setCompleteScore(data.getInt("complete_score"));
                        trainCompletion.setScorePercent(data.getString("score_percent"));
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When train_count is 0 the chart gets 10.0F as its second
                                // argument in place of the zero total, and the centre label reads
                                // "0个". With train_count 8 and complete_train 3, it gets 3 and 8
                                // and reads "8个".
                                if (trainCompletion.getTrainCount() == 0) {
                                    PieData trainNumberData = PieChartManager.getPieData(trainCompletion.getCompleteTrain(), 10.0F);
                                    PieChartManager.showChart(trainNumberChart, false, trainNumberData, trainCompletion.getTrainCount() + "个");
                                } else {
                                    PieData trainNumberData = PieChartManager.getPieData(trainCompletion.getCompleteTrain(), trainCompletion.getTrainCount());
                                    PieChartManager.showChart(trainNumberChart, false, trainNumberData, trainCompletion.getTrainCount() + "个");
                                }
                                // Credits follow the same rule, using total_score, complete_score
                                // and the "分" label.
                                if (trainCompletion.getTotalScore() == 0) {
                                    PieData trainScoreData = PieChartManager.getPieData(trainCompletion.getCompleteScore(), 10.0F);
                                    PieChartManager.showChart(trainScoreChart, false, trainScoreData, trainCompletion.getTotalScore() + "分");
                                } else {
                                    PieData trainScoreData = PieChartManager.getPieData(trainCompletion.getCompleteScore(), trainCompletion.getTotalScore());
                                    PieChartManager.showChart(trainScoreChart, false, trainScoreData, trainCompletion.getTotalScore() + "分");
                                }
                                // The charts above are redrawn even when the fragment is not
                                // added; only the string lookups and text updates are skipped
                                // then.
                                if (isAdded()) {
                                    tvTrainNumber.setText(BHCContextCompat.getString(R.string.train_complete_num, String.valueOf(trainCompletion.getCompleteTrain())));
                                    tvTrainPercent.setText(BHCContextCompat.getString(R.string.train_progress, trainCompletion.getTrainPercent()));
                                    tvCompleteScore.setText(BHCContextCompat.getString(R.string.credit_complete, String.valueOf(trainCompletion.getCompleteScore())));
                                    tvScorePercent.setText(BHCContextCompat.getString(R.string.train_progress, trainCompletion.getScorePercent()));
                                }

                            }
                        });
                    }
                } catch (JSONException e) {
                    ElvoNiaLog.logException(e);
                }
                break;
            case "myTrain":
                // The dialog and the refresh and load-more indicators are stopped for every
                // "myTrain" reply, including a stale one that is dropped below.
                mActivity.dismissLoadingDialog();
                onRefreshComplete();
                // A response to an earlier request for another tab is dropped.
                if (paramsObj[0] != navigationRequest) {
                    break;
                }
                try {
                    // Status 1 carries the rows. Status 0 on page 1 empties the tab's list and
                    // shows it, while status 0 on a later page only marks the list as having no
                    // more; page is not lowered in either case. Any other status is shown as an
                    // error carrying the server's msg.
                    if (response.getInt("status") == 1) {
                        parseData(response.getJSONArray("data"), navigationRequest);
                    } else if (response.getInt("status") == 0 && page == 1) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (navigationRequest) {
                                    case NAVIGAYTION_TRAINING://正在培训
                                        doinglist.clear();
                                        setAdapter(doinglist);
                                        break;
                                    case NAVIGATION_TRAINED: //已经完成
                                        endlist.clear();
                                        setAdapter(endlist);
                                        break;
                                    case NAVIGATION_WILL_FINISH: //将要完成
                                        willFinishlist.clear();
                                        setAdapter(willFinishlist);
                                        break;
                                }

                            }
                        });
                    } else if (response.getInt("status") == 0) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listView.setNoMore(true);
                            }
                        });
                    } else {
                        RequestException e = new RequestException(ErrorCode.ERROR_ENCODE, response.optString("msg"));
                        mActivity.runOnUiThread(new ResponseErrorRunnable(isInited, e));
                    }
                } catch (JSONException e) {
                    // A missing key, or data that is not an array, ends up here and is shown as a
                    // JSON error; unlike in onError, page is not lowered.
                    ElvoNiaLog.logException(e);
                    RequestException requestException = new RequestException(ErrorCode.ERROR_ENCODE, BHCContextCompat.getString(R.string.jsonException));
                    mActivity.runOnUiThread(new ResponseErrorRunnable(isInited, requestException));
                }
                break;

        }
    }

    @Override
    protected void onError(String url, String tag, Object[] paramsObj, RequestException e) {
        super.onError(url, tag, paramsObj, e);
        if (tag == null) {
            return;
        }
        switch (tag) {
            case "trainCompletion":
                // A completion error only shows a toast, and the charts keep their last values.
                mActivity.postToast(e.getErrorMsg());
                break;
            case "myTrain":
                mActivity.dismissLoadingDialog();
                onRefreshComplete();
                // Undoes the raise from onLoadMore so the next load more asks for the same page. A
                // failed page 3 leaves page at 2, and the next load more requests page 3 again;
                // page 1 is never lowered.
                if (page > 1) {
                    page -= 1;
                }
                mActivity.postToast(e.getErrorMsg());
                break;

        }

    }


    /**
     * @param array json对象
     * @throws JSONException 异常
     */
    private void parseData(JSONArray array, final NavigationType integer) throws JSONException {
        // cacheList holds only the rows of the page being parsed, new for every response.
        final List<OnLineTrain> cacheList = new ArrayList<>();
        // A null array gives an empty page, which on page 1 empties the tab's list.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                OnLineTrain data = new OnLineTrain();
                data.setId(jsonObject.optInt("id"));
                data.setName(jsonObject.optString("name"));
                data.setLitpic(jsonObject.optString("litpic"));//培训头图链接
                // mode is read with getInt, unlike the other fields, so a row whose mode is
                // missing or cannot become an int throws a JSONException; the whole page is then
                // dropped and reported as a JSON error by onSuccess.
                data.setMode(jsonObject.getInt("mode"));
                data.setStartTime(jsonObject.optString("start_time"));
                data.setEndTime(jsonObject.optString("end_time"));
                data.setEvaluateScore(jsonObject.optString("evaluate_score"));
                data.setCoursewardNum(jsonObject.optInt("courseware_num"));//课件数
                data.setStudyNum(jsonObject.optInt("study_num"));//已学习人次
                data.setCreditLevel(jsonObject.optInt("credit_level"));//是否有学分
                data.setCreditScore(jsonObject.optInt("credit_score"));//学分
                data.setCredit_name(jsonObject.optString("credit_name"));//学分  类型（国家级、省、市、区）
                data.setCreditStatus(jsonObject.optInt("credit_status"));//学分  申请状态
                data.setAdditional(jsonObject.optString("additional"));//添加链接
                data.setIsExpired(jsonObject.optInt("is_expired"));//是否过期
                // The row's own "status" becomes projectStatus, and the item click handler opens a
                // detail screen only when it is 1.
                data.setProjectStatus(jsonObject.optInt("status")); // 项目是否已经开启
                data.setAttach_type(jsonObject.optInt("attach_type"));//是否有课件
                JSONArray teacherArray = jsonObject.optJSONArray("teacher_info");
                data.setStudyStatus(jsonObject.optInt("study_status"));

                //主讲人列表
                List<TeacherInfo> teachers = new ArrayList<>();
                // setListTeacher is reached only when teacher_info has at least one entry, so a
                // row with a missing or empty array never has the teacher list set.
                if (teacherArray != null) {
                    for (int j = 0; j < teacherArray.length(); j++) {
                        JSONObject teacherObject = teacherArray.getJSONObject(j);
                        TeacherInfo teacherInfo = new TeacherInfo();
                        teacherInfo.setTid(teacherObject.optInt("tid"));
                        teacherInfo.settName(teacherObject.optString("tname"));
                        teachers.add(teacherInfo);
                        data.setListTeacher(teachers);
                    }
                }
                cacheList.add(data);

            }
        }

        // page is copied now because the runnable runs later on the UI thread, by which time
        // onLoadMore or a tab click may already have changed the field.
        final int parsedPage = page;
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Page 1 replaces the tab's list, and later pages are appended to it.
                if (parsedPage == 1) {
                    switch (integer) {
                        case NAVIGAYTION_TRAINING://正在培训
                            doinglist.clear();
                            break;
                        case NAVIGATION_TRAINED: //已经完成
                            endlist.clear();
                            break;
                        case NAVIGATION_WILL_FINISH: //将要完成
                            willFinishlist.clear();
                            break;
                    }
                }
                // The other two lists are cleared on every page, so after a tab switch only the
                // new tab's rows are kept.
                switch (integer) {
                    case NAVIGAYTION_TRAINING://正在培训
                        endlist.clear();
                        willFinishlist.clear();
                        doinglist.addAll(cacheList);
                        break;
                    case NAVIGATION_TRAINED: //已经完成
                        doinglist.clear();
                        willFinishlist.clear();
                        endlist.addAll(cacheList);
                        break;
                    case NAVIGATION_WILL_FINISH: //将要完成
                        doinglist.clear();
                        endlist.clear();
                        willFinishlist.addAll(cacheList);
                        break;
                }
                // A short later page ends paging. With pageSize 20, page 3 returning 7 rows sets
                // no more, but a short page 1 does not.
                if (parsedPage != 1 && cacheList.size() < pageSize) {
                    listView.setNoMore(true);
                }
                // Each tab always passes the same list object, so the adapter keeps showing the
                // list that was just filled.
                switch (integer) {
                    case NAVIGAYTION_TRAINING://正在培训
                        setAdapter(doinglist);
                        break;
                    case NAVIGATION_TRAINED: //已经完成
                        setAdapter(endlist);
                        break;
                    case NAVIGATION_WILL_FINISH: //将要完成
                        setAdapter(willFinishlist);
                        break;
                }
            }
        });

    }

    /**
     * Stops both the pull-to-refresh indicator and the load-more indicator, whichever of them
     * started the request.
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

    private void setListener() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1 of the current tab and the charts; setting mIsPullToRefresh also
                // keeps the loading dialog off for this and later requests.
                page = 1;
                mIsPullToRefresh = true;
                requestData(navigationType);
                getTrainCompletion();
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request is sent, and onError lowers it again if the
                // request fails.
                page += 1;
                requestData(navigationType);
            }
        });

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager verticalLayoutManager = (LinearLayoutManager) layoutManager;
                    // The first attached child and the first visible adapter position are combined
                    // into an estimate of how far the list has scrolled.
                    View firstChild = listView.getChildAt(0);
                    int firstItemPosition = verticalLayoutManager
                            .findFirstVisibleItemPosition();
                    int top = firstChild.getTop();

                    // show the outside tab bar once the header has scrolled past
                    int scrollY;
                    // Past position 1, the estimate adds the list height and position times the
                    // first child's height. Otherwise it is how far the first child's top has
                    // moved above the list, less 15dp: with top -200 and dip2px(15) giving 45,
                    // scrollY is 155, so with trainLLHeight 150 the outside bar is shown.
                    if (firstItemPosition > 1) {
                        scrollY = listView.getHeight() + firstItemPosition
                                * firstChild.getHeight() - top - BHCDensityUtils.dip2px(15.0F);
                    } else {
                        scrollY = -top - BHCDensityUtils.dip2px(15.0F);
                    }
                    // The bar only switches from INVISIBLE to VISIBLE and back, so it keeps its
                    // place in the layout; a bar in any other visibility state is left as it is.
                    if (scrollY >= trainLLHeight) {
                        if (headerViewOutSide.getVisibility() == View.INVISIBLE) {
                            headerViewOutSide.setVisibility(View.VISIBLE);
                        }
                    } else if (scrollY < trainLLHeight) {
                        if (headerViewOutSide.getVisibility() == View.VISIBLE) {
                            headerViewOutSide.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });

        // Each tab click requests the new tab's page 1 first, then marks it as current and restyles
        // both tab rows.
        tvTraining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                requestData(NavigationType.NAVIGAYTION_TRAINING);
                navigationType = NavigationType.NAVIGAYTION_TRAINING;
                setCheckedColor(navigationType);
                setViewEnable(navigationType);
            }
        });
        // Runs the same steps as the header's training tab, so a click on either row switches
        // tabs.
        tvTrainingOutSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                requestData(NavigationType.NAVIGAYTION_TRAINING);
                navigationType = NavigationType.NAVIGAYTION_TRAINING;
                setCheckedColor(navigationType);
                setViewEnable(navigationType);
            }
        });
        // Runs the same steps as the training tab, for status 2.
        tvTrained.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                requestData(NavigationType.NAVIGATION_TRAINED);
                navigationType = NavigationType.NAVIGATION_TRAINED;
                setCheckedColor(navigationType);
                setViewEnable(navigationType);
            }
        });
        tvTrainedOutSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                requestData(NavigationType.NAVIGATION_TRAINED);
                navigationType = NavigationType.NAVIGATION_TRAINED;
                setCheckedColor(navigationType);
                setViewEnable(navigationType);
            }
        });
        // Runs the same steps as the training tab, for status 3.
        tvWillFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                requestData(NavigationType.NAVIGATION_WILL_FINISH);
                navigationType = NavigationType.NAVIGATION_WILL_FINISH;
                setCheckedColor(navigationType);
                setViewEnable(navigationType);
            }
        });
        tvWillFinishOutSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                requestData(NavigationType.NAVIGATION_WILL_FINISH);
                navigationType = NavigationType.NAVIGATION_WILL_FINISH;
                setCheckedColor(navigationType);
                setViewEnable(navigationType);
            }
        });

    }

    /**
     * requestData maps these constants to the request statuses 1, 2 and 3, and
     * NAVIGAYTION_TRAINING is the tab selected on start.
     */
    public enum NavigationType {
        NAVIGAYTION_TRAINING,      //正在培训
        NAVIGATION_TRAINED,          //已经完成
        NAVIGATION_WILL_FINISH        //将要完成
    }

    /**
     * Holds the views of one item_train_status row, looked up by id: shared image and status
     * views, then one group for online rows and one for offline rows.
     */
    class DownViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTrain, ivAlpha;
        TextView tvStatus;
        LinearLayout llOnline;
        TextView tvOnlineTitle;
        RatingBar OnlinestartNum;
        TextView tvOnlineEvaluateScore;
        TextView tvOnlineCreditName;
        TextView tvOnlineCreditScore;
        TextView tvOnlineCoursewardNum;
        TextView tvOnlineLearningNum;
        TextView tvApplyStatus;


        LinearLayout llOffline;
        TextView tvOfflineTitle;
        TextView tvOfflineExperter;
        TextView tvOfflineLearningNum;
        TextView tvOfflineTime;
        ImageView imgVideoIcon;
        ImageView imgPdfIcon;

        /**
         * Every view is looked up once when the holder is created, so binding a row does not
         * search the view tree again.
         */
        DownViewHolder(View view) {
            super(view);
            ivTrain = view.findViewById(R.id.iv_item_train);
            ivAlpha = view.findViewById(R.id.iv_item_alpha);
            tvStatus = view.findViewById(R.id.tv_item_learning_status);
            llOnline = view.findViewById(R.id.item_online_detail);
            tvOnlineTitle = view.findViewById(R.id.item_online_title);
            OnlinestartNum = view.findViewById(R.id.item_online_start);
            tvOnlineEvaluateScore = view.findViewById(R.id.item_online_score);
            tvOnlineCreditName = view.findViewById(R.id.item_online_type);
            tvOnlineCreditScore = view.findViewById(R.id.item_tv_online_score);
            tvOnlineCoursewardNum = view.findViewById(R.id.item_online_course_num);
            tvOnlineLearningNum = view.findViewById(R.id.item_online_learning_num);
            tvApplyStatus = view.findViewById(R.id.item_online_apply_status);

            llOffline = view.findViewById(R.id.item_offline_detail);
            tvOfflineTitle = view.findViewById(R.id.item_offline_title);
            tvOfflineExperter = view.findViewById(R.id.item_offline_speaker_experts);
            tvOfflineLearningNum = view.findViewById(R.id.item_offline_learning_num);
            tvOfflineTime = view.findViewById(R.id.item_offline_time);
            imgVideoIcon = view.findViewById(R.id.train_status_icon_video);
            imgPdfIcon = view.findViewById(R.id.train_status_icon_pdf);
        }
    }


}
