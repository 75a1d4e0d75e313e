/*
 * Shows a paged list of offline trainings that can be searched by keyword or filtered by category
 * and region, and lets the user enroll in one. The three requests (list/query, filter, enroll) all
 * use the shared simpleWrapsRequestCallback, and onSuccess and onError tell them apart by the flag
 * string each request sets. List and filter responses go through parseData, which builds the items
 * and then, on the UI thread, replaces or extends the shared list based on mPage before binding it
 * through setAdapter. mPage is advanced before a load-more and stepped back when that page fails.
 * screenParams decides whether a load-more continues a filter or the last list/query request.
 * isInited controls whether the full-screen loading view is shown and is cleared once a first
 * result arrives.
 */
package com.elvonia.sq.doctor.activity.train;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.BaseFragment;
import com.elvonia.sq.doctor.bean.OnLineTrain;
import com.elvonia.sq.doctor.bean.TeacherInfo;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.elvonia.sq.doctor.contants.ElvoniaResultContants;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.glide.BHCImageUtils;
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
 * 线下培训Fragment
 */
public class OffLineTrainFragment extends BaseFragment {
    /**
     * Page 1 replaces the list contents and any higher page appends to it. Resume, refresh, search
     * and screenData all reset it to 1.
     */
    private int mPage = 1;//页数
    /**
     * Not sent to the server; it is used only to detect the last page. After page n, fewer than 20
     * * n items in total means there is nothing more to load.
     */
    private int PAGE_SIZE = 20 ;//一页展示20个
    private XRecyclerView listView;
    private LinearLayout contentLL;
    private BHCSearchEditView searchEditView;
    /**
     * Sent with every list/query request and replaced only by a search. An empty search sets it
     * back to "".
     */
    private String keywords = "";    //搜索输入框输入的关键字
    /**
     * The adapter is built on this same list object, so clearing or adding to it and then
     * notifying the adapter is enough to update the screen.
     */
    private List<OnLineTrain> list;
    private CommonRecyclerViewAdapter adapter;
    /**
     * Set when a row is clicked and read by update(), so update() depends on a row having been
     * clicked first.
     */
    private OnLineTrain mSelectedOnLineTrain;
    /**
     * The type last passed to requestData ("list" or "query"). Load-more repeats it, and an empty
     * first page checks it to decide whether to clear the list.
     */
    private String requestType;
    /**
     * 当前筛选条件, null 表示未筛选
     */
    private int[] screenParams;
    /**
     * initView must run before setListener because the listeners attach to the views it looks up.
     * No request is made here; onResume loads the first page.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.elvonia.sq.doctor.R.layout.fragment_downline_train, null);
        initView(view);
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the detail screen, and reloads
        // from page 1 with the current keywords.
        mPage = 1;
        requestData("list");
    }

    private void setListener() {
        // Both callbacks go through the same response handling, so onRefreshComplete in
        // onSuccess/onError ends whichever gesture started the request.
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for type "list" from page 1. Because requestData clears
                // screenParams, this also leaves any active filter.
                mPage = 1;
                searchEditView.setEditTextStr("");
                requestData("list");
            }
            
            @Override
            public void onLoadMore() {
                // The page is advanced before the request. On failure it is stepped back, so a
                // failed page 3 returns mPage to 2 and the next load-more asks for page 3 again.
                mPage++;
                // While a filter is active, load-more must repeat the filter request with the
                // saved parameters. A list request here would mix two different result sets.
                if (screenParams != null) {
                    onScreenData(screenParams[0], screenParams[1], screenParams[2], screenParams[3]);
                } else {
                    requestData(requestType);
                }
            }
        });
        mErrorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestData show the loading view again and hide the
                // content while the retry runs.
                isInited = true;
                requestData("list");
            }
        });

        searchEditView.addSearchListener(new BHCSearchEditView.SearchListener() {
            @Override
            public void onSearch(String searchStr) {
                mPage = 1;
                // An empty search goes back to the plain list. Any other text is stored in
                // keywords and sent with type "query".
                if (TextUtils.isEmpty(searchStr)) {
                    keywords = "";
                    requestData("list");
                } else {
                    keywords = searchStr;
                    requestData("query");
                }
            }
        });
    }

    private void initView(View view) {
        listView = view.findViewById(com.elvonia.sq.doctor.R.id.plv_downline_train);
        // Called before an adapter exists; setAdapter attaches one once the first response has
        // been parsed.
        XRecyclerViewManager.initLinearLayoutManager(mActivity, listView, false);
        mErrorView = (ErrorView) view.findViewById(com.elvonia.sq.doctor.R.id.ev_downline_train);
        searchEditView  = view.findViewById(com.elvonia.sq.doctor.R.id.downline_train_list_searchEditView);
        searchEditView.setEditTextHint(com.elvonia.sq.doctor.R.string.input_keywords);
        searchEditView.setActivity(mActivity);
        contentLL = (LinearLayout) view.findViewById(com.elvonia.sq.doctor.R.id.downLine_train_ll);
        // The list exists from view creation onward, before any adapter is built.
        // requestDataIfEmpty still checks for null in case it is called before this runs.
        list = new ArrayList<>();
    }

    /**
     * 请求数据
     */
    public void requestData(String type) {
        // Every list or query request drops filter mode, because screenParams is cleared here and
        // only screenData sets it again.
        requestType = type;
        screenParams = null;
        // The loading view is shown only while isInited is true. It becomes false after the first
        // parsed or empty result, so later loads keep the current content visible.
        if (isInited) {
            mErrorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            contentLL.setVisibility(View.GONE);
        }
        // The "offlineTrain" flag sends the response to the matching cases in onSuccess/onError.
        // The page and keywords are read from the fields when the request is built.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(UrlManager.getGeneralUrl("/Train/offlineTrain"))
                .flag("offlineTrain")
                .addParams("type",type)
                .addParams("page", String.valueOf(mPage))
                .addParams("keywords",keywords)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 解析列表数据
     */
    private void parseData(JSONArray jsonArray) throws JSONException {
        // Items are collected in a local list first, so the shared list is changed only inside the
        // UI-thread runnable below.
        List<OnLineTrain> data = new ArrayList<>();
        if (jsonArray != null) {
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonItemObj = jsonArray.getJSONObject(index);
                OnLineTrain onlineTrain = new OnLineTrain();
                // The opt* getters return 0 or "" for missing keys instead of throwing. Only
                // getJSONObject on a non-object entry throws, and onSuccess catches that
                // exception.
                onlineTrain.setId(jsonItemObj.optInt("id"));
                onlineTrain.setName(jsonItemObj.optString("name"));
                onlineTrain.setLitpic(jsonItemObj.optString("litpic"));
                onlineTrain.setEvaluateScore(jsonItemObj.optString("evaluate_score"));
                onlineTrain.setCoursewardNum(jsonItemObj.optInt("courseward_num"));
                onlineTrain.setStudyNum(jsonItemObj.optInt("study_num"));
                onlineTrain.setCreditLevel(jsonItemObj.optInt("credit_level"));
                onlineTrain.setCreditScore(jsonItemObj.optInt("credit_score"));
                onlineTrain.setCreditStatus(jsonItemObj.optInt("credit_status"));
                onlineTrain.setStudyStatus(jsonItemObj.optInt("study_status"));
                onlineTrain.setCredit_name(jsonItemObj.optString("credit_name"));
                onlineTrain.setStartTime(jsonItemObj.optString("start_time"));
                onlineTrain.setEndTime(jsonItemObj.optString("end_time"));
                onlineTrain.setIsEnroll(jsonItemObj.optInt("is_enroll"));
                onlineTrain.setIsExpired(jsonItemObj.optInt("is_expired"));
                //教师信息
                JSONArray jsonArrayTeacher = jsonItemObj.optJSONArray("teacher_info");
                List<TeacherInfo> listTeacher = new ArrayList<>();
                if (jsonArrayTeacher != null) {
                    for (int J = 0; J < jsonArrayTeacher.length(); J++) {
                        JSONObject jsonObject = jsonArrayTeacher.getJSONObject(J);
                        TeacherInfo teacher = new TeacherInfo();
                        teacher.setTid(jsonObject.optInt("tid"));
                        teacher.settName(jsonObject.optString("tname"));
                        listTeacher.add(teacher);
                        // Called inside the loop, so the teacher list is assigned only when
                        // teacher_info has at least one entry. Otherwise the item keeps whatever
                        // list OnLineTrain starts with.
                        onlineTrain.setListTeacher(listTeacher);
                    }
                }
                data.add(onlineTrain);
            }
        }

        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                // With a null array the shared list is left unchanged, but the error view and
                // adapter are still updated below.
                if (jsonArray != null) {
                    if (mPage == 1) {
                        list.clear();
                    }
                    list.addAll(data);
                }
                if (isInited) {
                    // An empty list after the first load shows the no-data picture. Otherwise the
                    // content container is made visible.
                    if (list.size() == 0) {
                        mErrorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    } else {
                        mErrorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        contentLL.setVisibility(View.VISIBLE);
                    }
                    isInited = false;
                }
                // Example: on page 2 with 20 + 15 = 35 items, 35 < 40, so no-more is set. Page 1
                // never sets it, even if it holds fewer than 20 items.
                if (mPage != 1 && list.size() < PAGE_SIZE * mPage) {
                    listView.setNoMore(true);
                }
                // The first call creates and attaches the adapter; later calls only notify it.
                setAdapter();
            }
        });
    }

    //筛选
    private void onScreenData(int cate_id, int prov_id, int city_id, int area_id) {
        if (isInited) {
            contentLL.setVisibility(View.GONE);
            mErrorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(UrlManager.getGeneralUrl("/train/dofilter"))
                .flag("doFilter")
                .addParams("cate_id", String.valueOf(cate_id))
                .addParams("prov_id", String.valueOf(prov_id))
                .addParams("city_id", String.valueOf(city_id))
                .addParams("area_id", String.valueOf(area_id))
                .addParams("mode", "2")
                .addParams("page", String.valueOf(mPage))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * Both calls are posted to the UI thread because the list view must be updated there.
     */
    private void onRefreshComplete(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }


    /**
     * Holds only the row index from the latest enroll click. On success it picks which entry in
     * list is updated, so it refers to whatever item sits at that index by then.
     */
    private int applyPosition;

    /**
     * 点击报名后去报名接口
     */
    final void submitApply(int trainId,int position) {
        // The position is stored before the request so the success handler can update the same row
        // without reloading the page.
        applyPosition = position;
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(UrlManager.getGeneralUrl("/Train/applyTrain"))
                .flag("applyTrain")
                .addParams("train_id", String.valueOf(trainId))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] params, JSONObject result) {
        super.onSuccess(url, flag, params, result);
        // A response without a flag cannot be matched to a request and is ignored.
        if (flag == null) {
            return;
        }
        try {
            switch (flag) {
                case "offlineTrain":
                     onRefreshComplete();
                    // status 1 means data. status 0 on page 1 means no results at all. Any other
                    // status, or status 0 on a later page, is treated as an error carrying the
                    // server's msg. getInt throws for a missing status, which lands in the catch
                    // below.
                    if (result.getInt("status") == 1) {
                        parseData(result.getJSONArray("data"));
                    } else if (result.getInt("status") == 0 &&
                            mPage == 1) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty query clears the old list and shows a toast. An empty
                                // plain list only switches to the no-data picture and leaves the
                                // list as it was.
                                if ("query".equals(requestType)) {
                                    list.clear();
                                    isInited = false;
                                    setAdapter();
                                    BHCToastUtils.popUpToast(BHCContextCompat.getString(com.elvonia.sq.doctor.R.string.empty_message));
                                }
                                isInited = false;
                                mErrorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                            }
                        });
                    } else {
                        // Steps back the page that was advanced for load-more. Page 1 is never
                        // lowered below 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mActivity.runOnUiThread(new ResponseErrorRunnable(isInited,
                                new RequestException(ErrorCode.ERROR_ENCODE, result.optString("msg"))));
                    }
                    break;

                case "doFilter": //筛选
                    onRefreshComplete();
                    if (result.getInt("status") == 1) {
                        parseData(result.getJSONArray("data"));
                    } else if (result.getInt("status") == 0 &&
                            mPage == 1) {
                        // An empty first filter page clears the list and shows a toast; the
                        // adapter is then refreshed to show the empty list.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BHCToastUtils.popUpToast(BHCContextCompat.getString(com.elvonia.sq.doctor.R.string.empty_message));
                                list.clear();
                                isInited = false;
                                setAdapter();
                            }
                        });
                    } else {
                        if (mPage > 1) {
                            mPage--;
                        }
                        mActivity.runOnUiThread(new ResponseErrorRunnable(isInited,
                                new RequestException(ErrorCode.ERROR_ENCODE, result.optString("msg"))));
                    }
                    break;
                case "applyTrain":
                    onRefreshComplete();
                    // Instead of reloading, the row at applyPosition is updated locally. Its study
                    // count goes up by one and it is marked enrolled, which the next bind turns
                    // into the disabled "already applied" button.
                    if (result.getInt("status") == 1) {
                        mActivity.postToast(result.optString("msg"));
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //手动更新
                                list.get(applyPosition).setStudyNum(list.get(applyPosition).getStudyNum()+1);
                                list.get(applyPosition).setIsEnroll(1);
                                if(adapter != null){
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }else{
                        mActivity.postToast(result.optString("msg"));
                    }
                    break;
            }
        } catch (JSONException e) {
            // A JSON error shows the error view through ResponseErrorRunnable, using the current
            // isInited state.
            ElvoNiaLog.logException(e);
            mActivity.runOnUiThread(new ResponseErrorRunnable(isInited,
                    new RequestException(ErrorCode.ERROR_ENCODE, BHCContextCompat.getString(com.elvonia.sq.doctor.R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] params, RequestException error) {
        super.onError(url, flag, params, error);
        if (flag != null) {
            switch (flag) {
                case "offlineTrain":
                    if (mPage > 1) {
                        mPage--;
                    }
                    onRefreshComplete();
                    mActivity.postToast(error.getErrorMsg());
                    break;
                case "doFilter": {
                    if (mPage > 1) {
                        mPage--;
                    }
                    onRefreshComplete();
                    mActivity.postToast(error.getErrorMsg());
                    break;
                }
                case "applyTrain":
                    mActivity.postToast(error.getErrorMsg());
                    break;
            }
        }
    }

    /**
     * 更新点击报名按钮后的状态
     */
    public void update(int type){
        if(type == 1){
            mSelectedOnLineTrain.setIsEnroll(1);
            setAdapter();
        }
    }

    private void setAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            // The adapter keeps a reference to the shared list, so later changes to list appear
            // after notifyDataSetChanged.
            adapter = new CommonRecyclerViewAdapter<OnLineTrain, DownViewHolder>(com.elvonia.sq.doctor.R.layout.item_downline_train, list) {

                @Override
                public DownViewHolder initView(View itemView) {
                    return new DownViewHolder(itemView);
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void initData(DownViewHolder holder, int position, OnLineTrain onLineTrain) {
                    BHCImageUtils.showEduAvatar(holder.ivTrain, onLineTrain.getLitpic());
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.ivAlpha.setVisibility(View.VISIBLE);
                    if (onLineTrain.getIsExpired() == 0) {
                        holder.tvStatus.setVisibility(View.GONE);
                        holder.ivAlpha.setVisibility(View.GONE);
                    } else if (onLineTrain.getIsExpired() == 1) {
                        holder.tvStatus.setText(BHCContextCompat.getString(com.elvonia.sq.doctor.R.string.out_time_train));
                    } else if (onLineTrain.getIsExpired() == 2) {
                        holder.tvStatus.setText(BHCContextCompat.getString(com.elvonia.sq.doctor.R.string.train_finish));
                    }
                    holder.tvTitle.setText(onLineTrain.getName());
                    //讲师专家条目
                    if (onLineTrain.getListTeacher().size()>0) {
                        holder.tvExperter.setText(BHCContextCompat.getString(com.elvonia.sq.doctor.R.string.speaker_experts, onLineTrain.getListTeacher().get(0).gettName()));
                    } else {
                        holder.tvExperter.setText(BHCContextCompat.getString(com.elvonia.sq.doctor.R.string.speaker_experts, BHCContextCompat.getString(com.elvonia.sq.doctor.R.string.none)));
                    }
                    holder.tvLearningNum.setText(BHCContextCompat.getString(com.elvonia.sq.doctor.R.string.had_apply_status, String.valueOf(onLineTrain.getStudyNum())));
                    // Start and end times are joined with "-" into a single value for the time
                    // string.
                    holder.tvApplyTime.setText(BHCContextCompat.getString(com.elvonia.sq.doctor.R.string.online_time, onLineTrain.getStartTime() + "-" + onLineTrain.getEndTime()));
                    //isApply 0 可以报名
                    if (onLineTrain.getIsEnroll() == 1) {
                        holder.tvTagApply.setText(BHCContextCompat.getString(com.elvonia.sq.doctor.R.string.already_apply));
                        holder.tvTagApply.setBackgroundResource(R.drawable.bg_gray_box_with_stroke);
                        holder.tvTagApply.setTextColor(BHCContextCompat.getColor(com.elvonia.sq.doctor.R.color.navigation_text_unselected_color));
                        holder.tvTagApply.setEnabled(false);
                    } else {
                        // The button is re-enabled, and its text and style reset, because this
                        // holder may have been used for an enrolled row before.
                        holder.tvTagApply.setEnabled(true);
                        holder.tvTagApply.setText(BHCContextCompat.getString(com.elvonia.sq.doctor.R.string.home_train_apply));
                        // The apply state is derived on each bind from is_expired: 1 gives 1, 2
                        // gives 2, and anything else gives 0. The click handler below reads this
                        // state.
                        if (onLineTrain.getIsExpired() == 1) {
                            onLineTrain.setApply(1);
                            holder.tvTagApply.setBackgroundResource(R.drawable.bg_gray_box_with_stroke);
                            holder.tvTagApply.setTextColor(BHCContextCompat.getColor(com.elvonia.sq.doctor.R.color.navigation_text_unselected_color));
                        } else if (onLineTrain.getIsExpired() == 2) {
                            onLineTrain.setApply(2);
                            holder.tvTagApply.setBackgroundResource(R.drawable.bg_gray_box_with_stroke);
                            holder.tvTagApply.setTextColor(BHCContextCompat.getColor(com.elvonia.sq.doctor.R.color.navigation_text_unselected_color));
                        } else {
                            onLineTrain.setApply(0);
                            // Restores the button's original style from the layout, saved in the
                            // holder, after a gray style from an earlier row.
                            holder.tvTagApply.setBackground(holder.applyBackground);
                            holder.tvTagApply.setTextColor(holder.applyTextColors);
                        }
                    }
                    // The listener captures this bind's item and position. Only state 0 submits
                    // enrollment; states 1 and 2 show their own tips.
                    holder.tvTagApply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onLineTrain.isApply() == 0) {//去报名
                                submitApply(onLineTrain.getId(),position);
                            } else if (onLineTrain.isApply() == 1) {
                                BHCToastUtils.popUpToast(BHCContextCompat.getString(com.elvonia.sq.doctor.R.string.out_time_offlearn_apply_tips));
                            } else if (onLineTrain.isApply() == 2) {
                                BHCToastUtils.popUpToast(BHCContextCompat.getString(com.elvonia.sq.doctor.R.string.out_time_offlearn_tips));
                            }
                        }
                    });
                }
            };
            listView.setAdapter(adapter);

            // Opens the detail screen with the training id and waits for a result. onResume
            // reloads from page 1 when the user comes back.
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    mSelectedOnLineTrain = list.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt("offline_train_id", mSelectedOnLineTrain.getId());
                    mActivity.goActivityForResult(OffLineTrainDetailActivity.class, ElvoniaResultContants.REQUEST_OFFLINE_DETAIL,bundle);
                }
            });
        }
    }


    /**
     * 筛选执行接口
     *
     * @param category 分类
     * @param province 省级
     * @param city     市级
     * @param area     区县
     */
    public void screenData(int category, int province, int city, int area) {
        // The parameters are saved so that load-more repeats the same filter. The first page
        // replaces the list.
        mPage = 1;
        screenParams = new int[]{category, province, city, area};
        onScreenData(category, province, city, area);

    }

    /**
     *  判断当前列表是否有数据,如果没有数据则请求
     */
    public void requestDataIfEmpty() {
        // Loads the plain list only when nothing is shown yet. A list that already has data is
        // left as it is.
        if(list == null){
            requestData("list");
        }else{
            if(list.size() == 0){
                requestData("list");
            }
        }

    }


    /**
     * Besides the views, it caches the apply button's original text colors and background from the
     * layout. Rows that can still be enrolled restore these after a gray style was applied to the
     * reused view.
     */
    class DownViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTrain;
        ImageView ivAlpha;
        TextView tvStatus;
        TextView tvTitle;
        TextView tvExperter;
        TextView tvLearningNum;
        TextView tvApplyTime;
        TextView tvTagApply;
        ColorStateList applyTextColors;
        Drawable applyBackground;

        DownViewHolder(View itemView) {
            super(itemView);
            ivTrain = (ImageView) itemView.findViewById(com.elvonia.sq.doctor.R.id.iv_downLine_train);
            ivAlpha = (ImageView) itemView.findViewById(com.elvonia.sq.doctor.R.id.iv_downLine_alpha);
            tvStatus  =(TextView) itemView.findViewById(com.elvonia.sq.doctor.R.id.tv_downLine_status);
            tvTitle = (TextView) itemView.findViewById(com.elvonia.sq.doctor.R.id.tv_downline_title);
            tvExperter = (TextView) itemView.findViewById(com.elvonia.sq.doctor.R.id.tv_speaker_experts);
            tvLearningNum = (TextView) itemView.findViewById(com.elvonia.sq.doctor.R.id.tv_learning_num);
            tvApplyTime = (TextView) itemView.findViewById(com.elvonia.sq.doctor.R.id.tv_had_apply_time);
            tvTagApply = (TextView) itemView.findViewById(com.elvonia.sq.doctor.R.id.tag_apply);
            // Read once, when the holder is created and before any bind has changed the button's
            // style.
            applyTextColors = tvTagApply.getTextColors();
            applyBackground = tvTagApply.getBackground();
        }
    }

}
