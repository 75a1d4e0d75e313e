/*
 * Shows a paged list of offline trainings that can be loaded plainly, searched by keyword or
 * filtered by category and region, and lets the user enroll in one. Each request carries a flag
 * and goes to the shared simpleWrapsRequestCallback; onSuccess and onError branch on that flag.
 * parseData merges results into list on the UI thread, and setAdapter then refreshes the view.
 * mPage, requestType, keywords and screenParams together record the active query, so load-more can
 * repeat it for the next page.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.OffLineTrainDetailActivity;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.OnLineTrain;
import com.elvonia.sq.doctor.bean.TeacherInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.elvonia.sq.doctor.contants.ElvoniaResultContants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线培训(线下培训)
 */
public class OffLineTrainFragment extends BaseFragment {

    private XRecyclerView listView;
    /**
     * One-based page index sent with list and filter requests. Refresh, search, resume and
     * screenData reset it to 1; load-more raises it, and a failed request lowers it again.
     */
    private int mPage = 1;
    /**
     * Used only to detect the last page; the request itself sends no page size.
     */
    private int PAGE_SIZE = 20;
    private LinearLayout contentLL;
    private CommonRecyclerViewAdapter adapter;
    private List<OnLineTrain> list;
    private OnLineTrain mSelectedOnLineTrain;
    /**
     * Row index from the most recent submitApply call, read by the applyTrain success handler. A
     * second apply before the first response overwrites it.
     */
    private int applyPosition;
    /**
     * Last type passed to requestData; onLoadMore reuses it when no filter is active, and the
     * empty-result handler checks it.
     */
    private String requestType;// list query
    private SearchEditView searchEditView;
    /**
     * 搜索关键字
     */
    private String keywords = "";
    /**
     * 当前筛选条件, null 表示未筛选
     */
    private int[] screenParams;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downline_train, null);
        initView(view);
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume with the current keywords.
        mPage = 1;
        requestData("list");
    }

    private void setListener() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops any search and filter: the search box and keywords are
                // cleared here, and requestData also nulls screenParams.
                mPage = 1;
                searchEditView.setEditTextStr("");
                keywords = "";
                requestData("list");
            }

            @Override
            public void onLoadMore() {
                // mPage is raised before the request, and onError lowers it if the page fails. The
                // next page repeats the active filter when screenParams is set; otherwise it
                // repeats the last requestData type with the current keywords.
                mPage++;
                if (screenParams != null) {
                    onScreenData(screenParams[0], screenParams[1], screenParams[2], screenParams[3]);
                } else {
                    requestData(requestType);
                }
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestData show the loading overlay and lets parseData
                // replace it with the result.
                isInited = true;
                requestData("list");
            }
        });

        searchEditView.addSearchListener(new SearchEditView.SearchListener() {

            @Override
            public void onSearch(String editTextStr) {
                mPage = 1;
                // An empty search falls back to the plain list, and any other text becomes the
                // keywords of a query request. Both restart at page 1.
                if (TextUtils.isEmpty(editTextStr)) {
                    keywords = "";
                    requestData("list");
                } else {
                    keywords = editTextStr;
                    requestData("query");
                }
            }
        });
    }

    private void initView(View view) {
        listView = (XRecyclerView) view.findViewById(R.id.plv_downline_train);
        XRecyclerViewManager.initLinearLayoutManager(activity, listView, false);
        errorView = (ErrorView) view.findViewById(R.id.ev_downline_train);
        searchEditView = (SearchEditView) view.findViewById(R.id.downline_train_list_searchEditView);
        searchEditView.setEditTextHint(R.string.input_keywords);
        searchEditView.setActivity(activity);
        contentLL = (LinearLayout) view.findViewById(R.id.downLine_train_ll);
        // list is assigned only here; later code changes it in place.
        list = new ArrayList<>();
    }

    public void requestData(String type) {
        // Storing the type lets onLoadMore repeat it. Clearing screenParams leaves filter mode, so
        // paging stops following the filter after any plain or keyword request.
        this.requestType = type;
        screenParams = null;
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            contentLL.setVisibility(View.GONE);
        }

        // The handle is kept in the inherited call field and passed to addCall; the response comes
        // back to onSuccess or onError under the flag offlineTrain.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/Train/offlineTrain"))
                .flag("offlineTrain")
                .addParams("type", type)
                .addParams("page", String.valueOf(mPage))
                .addParams("keywords", keywords)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    private void parseData(final JSONArray jsonArray) throws JSONException {
        // Items are built into a separate list first, and only the UI-thread block below touches
        // list.
        final List<OnLineTrain> cacheList = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                OnLineTrain onLineTrain = new OnLineTrain();
                onLineTrain.setId(jsonObject.optInt("id"));
                onLineTrain.setName(jsonObject.optString("name"));
                onLineTrain.setLitpic(jsonObject.optString("litpic"));
                onLineTrain.setEvaluateScore(jsonObject.optString("evaluate_score"));
                onLineTrain.setCoursewardNum(jsonObject.optInt("courseward_num"));
                onLineTrain.setStudyNum(jsonObject.optInt("study_num"));
                onLineTrain.setCreditLevel(jsonObject.optInt("credit_level"));
                onLineTrain.setCreditScore(jsonObject.optInt("credit_score"));
                onLineTrain.setCreditStatus(jsonObject.optInt("credit_status"));
                onLineTrain.setStudyStatus(jsonObject.optInt("study_status"));
                onLineTrain.setCredit_name(jsonObject.optString("credit_name"));
                onLineTrain.setStartTime(jsonObject.optString("start_time"));
                onLineTrain.setEndTime(jsonObject.optString("end_time"));
                onLineTrain.setIsEnroll(jsonObject.optInt("is_enroll"));
                onLineTrain.setIsExpired(jsonObject.optInt("is_expired"));

                // teacher_info may be absent or empty, in which case no teacher list is assigned
                // here.
                JSONArray teacherArray = jsonObject.optJSONArray("teacher_info");
                List<TeacherInfo> listTeachers = new ArrayList<>();
                if (teacherArray != null) {
                    for (int j = 0; j < teacherArray.length(); j++) {
                        JSONObject teacherObj = teacherArray.getJSONObject(j);
                        TeacherInfo teacherInfo = new TeacherInfo();
                        teacherInfo.setTid(teacherObj.optInt("tid"));
                        teacherInfo.settName(teacherObj.optString("tname"));
                        listTeachers.add(teacherInfo);
                        onLineTrain.setListTeacher(listTeachers);
                    }
                }
                cacheList.add(onLineTrain);
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null array leaves list as it was; page 1 replaces the contents, while later
                // pages append.
                if (jsonArray != null) {
                    if (mPage == 1) {
                        list.clear();
                    }
                    list.addAll(cacheList);
                }
                // Only the first result after the loading overlay chooses between the no-data
                // picture and the content. isInited is then cleared, so later pages leave the
                // overlay alone.
                if (isInited) {
                    if (list.size() == 0) {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    } else {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        contentLL.setVisibility(View.VISIBLE);
                    }
                    isInited = false;
                }
                /** 总共的data小于要求的长度，说明已经是最后一页了 */
                if (mPage != 1 && list.size() < PAGE_SIZE * mPage) {
                    listView.setNoMore(true);
                }
                setAdapter();
            }
        });
    }

    /**
     * 筛选获取离线培训数据
     */
    private void onScreenData(int cate, int pId, int cId, int aId) {
        // Unlike requestData, this leaves requestType and screenParams alone, so load-more stays
        // in filter mode; keywords are not sent.
        if (isInited) {
            contentLL.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/train/dofilter")).flag("doFilter")
                .addParams("cate_id", String.valueOf(cate))
                .addParams("prov_id", String.valueOf(pId))
                .addParams("city_id", String.valueOf(cId))
                .addParams("area_id", String.valueOf(aId))
                .addParams("mode", "2")
                .addParams("page", String.valueOf(mPage))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    private void onRefreshComplete() {
        // Ends both the refresh and the load-more indicators on the UI thread, whichever one
        // started the request.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }

    /**
     * 提交报名课程
     */
    final void submitApply(int id, int p) {
        // Only the training id is sent; the row index waits in applyPosition for the applyTrain
        // success handler.
        applyPosition = p;
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/Train/applyTrain"))
                .flag("applyTrain")
                .addParams("train_id", String.valueOf(id))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(final String url, final String flag, final Object[] wraps, final JSONObject jo) {
        super.onSuccess(url, flag, wraps, jo);
        // Responses without a flag get only the base class handling.
        if (flag != null) {
            try {
                switch (flag) {
                    // 获取离线培训数据
                    case "offlineTrain":
                        onRefreshComplete();
                        // Status 1 carries a data array, and status 0 on page 1 means nothing
                        // matched. Any other case, including status 0 on a later page, is reported
                        // through ResponseErrorRunnable with the server msg.
                        if (jo.getInt("status") == 1) {
                            parseData(jo.getJSONArray("data"));
                        } else if (jo.getInt("status") == 0 && mPage == 1) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // In query mode the old rows are cleared and a toast is shown,
                                    // while in list mode the list is kept. Both modes switch the
                                    // error view to the no-data picture.
                                    if ("query".equals(requestType)) {
                                        list.clear();
                                        isInited = false;
                                        setAdapter();
                                        ToastUtils.popUpToast(getString(R.string.empty_message));
                                    }
                                    isInited = false;
                                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                                }
                            });
                        } else {
                            activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, jo.optString("msg"))));
                        }
                        break;

                    // 筛选离线培训
                    case "doFilter":
                        onRefreshComplete();
                        if (jo.getInt("status") == 1) {
                            JSONArray jsonArray = jo.getJSONArray("data");
                            parseData(jsonArray);
                        } else if (jo.getInt("status") == 0 && mPage == 1) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.popUpToast(getString(R.string.empty_message));
                                    list.clear();
                                    isInited = false;
                                    setAdapter();
                                }
                            });
                        } else {
                            activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, jo.optString("msg"))));
                        }
                        break;

                    case "applyTrain":
                        onRefreshComplete();
                        if (jo.getInt("status") == 1) {
                            activity.postToast(jo.optString("msg"));
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // The enrolled row is updated locally instead of reloading:
                                    // study count +1 and isEnroll 1, so the rebind shows the
                                    // disabled gray button.
                                    list.get(applyPosition).setStudyNum(list.get(applyPosition).getStudyNum() + 1);
                                    list.get(applyPosition).setIsEnroll(1);
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        } else {
                            activity.postToast(jo.optString("msg"));
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
            }
        }
    }

    @Override
    protected void onError(final String url, final String flag, final Object[] wraps, final RequestException re) {
        super.onError(url, flag, wraps, re);
        if (flag != null) {
            switch (flag) {
                case "offlineTrain":
                    onRefreshComplete();
                    // Rolls back the increment from onLoadMore so the next load-more asks for the
                    // same page. For example, a failed page 3 leaves mPage at 2, and the next
                    // scroll requests page 3 again.
                    if (mPage > 1) {
                        mPage--;
                    }
                    activity.postToast(re.getErrorMsg());
                    break;
                case "doFilter":
                    onRefreshComplete();
                    if (mPage > 1) {
                        mPage--;
                    }
                    activity.postToast(re.getErrorMsg());
                    break;
                // A failed apply leaves the list unchanged and only shows the message.
                case "applyTrain":
                    activity.postToast(re.getErrorMsg());
                    break;
            }
        }
    }

    /**
     * Relies on mSelectedOnLineTrain, which only the item click in setAdapter assigns. With
     * requestCode 1 that item is marked enrolled and the rows rebind.
     */
    public void update(int requestCode) {
        if (requestCode == 1) {
            mSelectedOnLineTrain.setIsEnroll(1);
            setAdapter();
        }
    }

    private void setAdapter() {
        // The adapter is created over list on the first call; later calls only notify it of
        // changes.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new DownLineTrainAdapter(this, R.layout.item_downline_train, list);
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // Remembers the tapped item so update can mark it enrolled, then opens the
                    // detail screen for a result with the item's id.
                    mSelectedOnLineTrain = list.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt("offline_train_id", mSelectedOnLineTrain.getId());
                    activity.goActivityForResult(OffLineTrainDetailActivity.class, ElvoniaResultContants.REQUEST_OFFLINE_DETAIL, bundle);
                }
            });
        }
    }

    public void screenData(int cateId, int pId, int cId, int aId) {
        // Storing the parameters before the request lets onLoadMore fetch later pages of the same
        // filter.
        mPage = 1;
        screenParams = new int[]{cateId, pId, cId, aId};
        onScreenData(cateId, pId, cId, aId);
    }

    /**
     * 如果列表没数据，就请求数据
     */
    public void requestDataIfEmpty() {
        // list is null only before initView has run.
        if (list == null) {
            requestData("list");
        } else if (list.size() == 0) {
            requestData("list");
        }
    }

    /**
     * Inner class so the adapter can build it with fragment.new; its views are looked up once,
     * when the holder is created.
     */
    class DownViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView ivTrain;
        ImageView ivAlpha;
        TextView tvStatus, tvTitle, tvExperter,
                tvLearningNum, tvApplyTime;
        TextView tvTagApply;

        DownViewHolder(final View itemView) {
            super(itemView);
            ivTrain = (NetworkImageView) itemView.findViewById(R.id.iv_downLine_train);
            ivAlpha = (ImageView) itemView.findViewById(R.id.iv_downLine_alpha);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_downLine_status);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_downline_title);
            tvExperter = (TextView) itemView.findViewById(R.id.tv_speaker_experts);
            tvLearningNum = (TextView) itemView.findViewById(R.id.tv_learning_num);
            tvApplyTime = (TextView) itemView.findViewById(R.id.tv_had_apply_time);
            tvTagApply = (TextView) itemView.findViewById(R.id.tag_apply);
        }
    }
}
