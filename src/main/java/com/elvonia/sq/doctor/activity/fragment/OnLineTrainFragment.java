/*
 * Shows a paged list of online training courses, fed by two server requests: a plain list or
 * keyword search posted to the onlineTrain endpoint, and a filtered query posted to the dofilter
 * endpoint. Both requests share mPage, the listTrains backing list and the same success and error
 * callbacks. onSuccess checks the status, and parseData builds OnLineTrain beans before merging
 * them into listTrains on the UI thread and refreshing the one adapter bound to that list. The
 * filtering flag decides which request load-more repeats: screenData turns it on and saves its
 * arguments, and any list or search request turns it off.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.OnLineTrainDetailActivity;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.OnLineTrain;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.elvonia.sq.doctor.contants.ElvoniaResultContants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnLineTrainFragment extends BaseFragment {
    private XRecyclerView listView ;
    private SearchEditView searchEditView ;
    private LinearLayout contentLL ;

    /**
     * Last type sent, "list" or "query". Load-more reuses it so a search keeps paging through
     * search results, and onSuccess checks it to toast only for empty searches.
     */
    private String queryType ;
    /**
     * 1-based page sent with both requests. It is set back to 1 for every fresh load, raised by
     * load-more, and stepped back in onError so a failed load-more asks for the same page again.
     */
    private int mPage = 1 ;
    /**
     * Not sent with any request; parseData compares it with the accumulated list size to detect
     * the last page.
     */
    private final int PAGE_SIZE = 20 ;
    /**
     * Handed once to the adapter and then cleared and refilled in place, never replaced, so
     * notifyDataSetChanged sees every change. In this class it is only modified inside
     * runOnUiThread blocks.
     */
    private List<OnLineTrain> listTrains = new ArrayList<>() ;
    private CommonRecyclerViewAdapter adapter ;
    /**
     * Sent with every list or search request. Pull-to-refresh and an empty search clear it, but
     * onResume does not.
     */
    private String keywords = "" ;
    /**
     * Arguments of the last screenData call, reused when loading more filter results.
     */
    private boolean filtering ;
    private int fLevelId, fPId, fCId, fAId, fSubjectId, fChieldrenId ;
    private String fScore ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout parameters from the XML are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_online_train,null);
        // initView must run before setListener, which dereferences listView, errorView and
        // searchEditView.
        initView(view);
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from screens opened for result. It reloads
        // from page 1 with whatever keywords are current at that moment.
        mPage = 1 ;
        requestOnLineTrain("list");
    }

    private void setListener() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                 // Pull-to-refresh always falls back to the unfiltered, unsearched list: it clears
                 // the keywords and the box text, and requestOnLineTrain also ends filter mode.
                 mPage = 1 ;
                 keywords = "" ;
                 searchEditView.setEditTextStr("");
                 requestOnLineTrain("list");
            }
            @Override
            public void onLoadMore() {
                // Raised before the request is sent; onError lowers it again if the request fails.
                mPage++ ;
                if (filtering){
                    // Replays the saved filter arguments with the new page number. Calling
                    // screenData here would reset mPage to 1 instead.
                    onScreenData(fLevelId, fScore, fPId, fCId, fAId, fSubjectId, fChieldrenId);
                    return;
                }
                requestOnLineTrain(queryType);
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // With isInited set, the request hides the content and shows the full-screen
                // loading state.
                isInited = true ;
                requestOnLineTrain("list");
            }
        });

        searchEditView.addSearchListener(new SearchEditView.SearchListener() {
            @Override
            public void onSearch(String keywords) {
                mPage = 1 ;
                // An empty search is sent as a plain list request rather than as a query with no
                // keyword.
                if (TextUtils.isEmpty(keywords)){
                    OnLineTrainFragment.this.keywords = "" ;
                    requestOnLineTrain("list");
                }else{
                    OnLineTrainFragment.this.keywords = keywords ;
                    requestOnLineTrain("query");
                }
            }
        });
    }

    private void initView(View view) {
        listView = view.findViewById(R.id.plv_online_train);
        XRecyclerViewManager.initLinearLayoutManager(activity,listView,false);
        errorView = view.findViewById(R.id.ev_online_train);
        searchEditView = view.findViewById(R.id.online_train_searchview);
        searchEditView.setEditTextHint(R.string.input_keywords);
        searchEditView.setActivity(activity);
        contentLL = view.findViewById(R.id.online_train_content);
    }

    private void requestOnLineTrain(String type){
        // Saving the type lets load-more repeat the same kind of request. Clearing filtering here
        // means any list or search request ends filter paging.
        this.queryType = type ;
        filtering = false ;
        // Only the first load or a retry hides the content behind the loading view. Refreshes and
        // load-more keep the list visible and rely on the list's own indicators.
        if (isInited){
            contentLL.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // The reply comes back through simpleWrapsRequestCallback to onSuccess or onError under
        // the flag "onlineTrain".
        call = OkHttpController
                .getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/Train/onlineTrain"))
                .flag("onlineTrain")
                .addParams("type",type)
                .addParams("page",String.valueOf(mPage))
                .addParams("keywords",keywords)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject response) {
        super.onSuccess(url, flag, wraps, response);
        // Replies with no flag get only the base class handling.
        if (flag == null){
            return;
        }
        try {
            switch (flag){
                case "onlineTrain":
                    // The list indicators are stopped first, whatever the status turns out to be.
                    onRefreshComplete();
                    // Status 1 carries data. Status 0 on page 1 means no results and empties the
                    // list. Any other case, including status 0 on a later page, goes to the error
                    // path with the server's msg text.
                    if (response.getInt("status") == 1){
                        JSONArray jsonArray = response.getJSONArray("data");
                        parseData(jsonArray);
                    }else if (response.getInt("status") == 0 && mPage == 1){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listTrains.clear();
                                // An empty result toasts only for keyword searches; an empty plain
                                // list just shows as empty.
                                if ("query".equals(queryType)){
                                    ToastUtils.popUpToast(getString(R.string.empty_message));
                                }
                                isInited = false;
                                setAdapter();
                            }
                        });
                    }else{
                        activity.runOnUiThread(new ResponseErrorRunnable(isInited,new RequestException(ErrorCode.ERROR_ENCODE,response.optString("msg"))));
                    }
                    break;
                // Filter replies use the same three-way status handling, except that an empty
                // first page always toasts.
                case "doFilter":
                    onRefreshComplete();
                    if (response.getInt("status") == 1){
                        JSONArray jsonArray = response.getJSONArray("data");
                        parseData(jsonArray);
                      } else if (response.getInt("status") == 0 && mPage == 1) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.popUpToast(getString(R.string.empty_message));

                                listTrains.clear();
                                isInited = false;
                                setAdapter();
                            }
                        });
                     } else {
                        activity.runOnUiThread(new ResponseErrorRunnable(isInited,new RequestException(ErrorCode.ERROR_ENCODE,response.optString("msg"))));
                    }
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.runOnUiThread(new ResponseErrorRunnable(isInited,new RequestException(ErrorCode.ERROR_ENCODE,getString(R.string.jsonException))));

        }
    }


    /**
     * Parsing runs on the callback's thread. Only the finished cacheList is passed to the UI
     * thread, where listTrains is changed.
     */
    private void parseData(final JSONArray jsonArray) throws JSONException {
        final List<OnLineTrain> cacheList = new ArrayList<>();
        if (jsonArray != null){
            for(int i = 0 ;i<jsonArray.length() ;i++){
                JSONObject object = jsonArray.getJSONObject(i);
                OnLineTrain onLineTrain = new OnLineTrain();
                // optInt and optString fall back to defaults for missing keys, so an absent field
                // does not abort the page.
                onLineTrain.setId(object.optInt("id"));
                onLineTrain.setName(object.optString("name"));
                onLineTrain.setLitpic(object.optString("litpic"));
                onLineTrain.setEvaluateScore(object.optString("evaluate_score"));
                onLineTrain.setCoursewardNum(object.optInt("courseware_num"));
                onLineTrain.setStudyNum(object.optInt("study_num"));
                onLineTrain.setCreditLevel(object.optInt("credit_level"));
                onLineTrain.setCreditScore(object.optInt("credit_score"));
                onLineTrain.setCreditStatus(object.optInt("credit_status"));
                onLineTrain.setStudyStatus(object.optInt("study_status"));
                onLineTrain.setCredit_name(object.optString("credit_name"));
                onLineTrain.setIsExpired(object.optInt("is_expired"));
                onLineTrain.setAttach_type(object.optInt("attach_type"));
                cacheList.add(onLineTrain);
            }
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null array leaves the list as it was, but the views and the adapter are still
                // updated.
                if (jsonArray != null){
                    // Page 1 replaces the list contents; later pages append to them.
                    if (mPage == 1){
                        listTrains.clear();
                    }
                    listTrains.addAll(cacheList);
                }
                // The error view only needs switching when the full-screen loading state was
                // shown. It then goes to the no-data picture for an empty list, or back to normal
                // with the content visible.
                if (isInited){
                    if (listTrains.size() == 0){
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    }else{
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        contentLL.setVisibility(View.VISIBLE);
                    }
                }
                
                // End of data is inferred from the running total. For example, on page 3 with 52
                // items, 52 < 3*20 = 60, so load-more is turned off. Page 1 never sets this flag.
                if (mPage != 1){
                    if (listTrains.size() <  mPage * PAGE_SIZE){
                        listView.setNoMore(true);
                    }
                }
                // Later requests keep the content visible instead of showing the loading view,
                // until a retry sets isInited again.
                isInited = false ;
                setAdapter();

            }
        });

    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (flag == null){
            return;
        }
        switch (flag){
            case "onlineTrain":
                   // Undoes the load-more increment so the next load-more asks for the same page;
                   // page 1 stays at 1.
                   if (mPage > 1) mPage-- ;
                   onRefreshComplete();
                   activity.postToast(e.getErrorMsg());
                break;
            case "doFilter":
                   if (mPage > 1) mPage-- ;
                   onRefreshComplete();
                   activity.postToast(e.getErrorMsg());
                break;

        }
    }


    /**
     * Stops both the refresh and load-more indicators, posting to the UI thread because the
     * callbacks call this from onSuccess and onError.
     */
    private void onRefreshComplete() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        listView.refreshComplete();
        listView.loadMoreComplete();
    }
});
    }

    private void setAdapter(){
        // After the first call this only notifies, because the adapter already holds the
        // listTrains reference that parseData and onSuccess change.
        if (adapter != null){
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new CommonRecyclerViewAdapter<OnLineTrain,TrainViewHolder>(R.layout.item_online_train,listTrains) {
            private ImageLoader imageLoader ;
            private DisplayImageOptions imageOptions ;
            @Override
            public TrainViewHolder initView(View convertView) {
                // The loader and display options are fetched when a holder is created, so they are
                // set before initData first uses them.
                imageLoader = ImageLoader.getInstance();
                imageOptions = ImageLoaderUtils.getInstance().getEduAvatarDisplatOption();
                return new TrainViewHolder(convertView);
            }

            @Override
            public void initData(TrainViewHolder holder, int position, OnLineTrain item) {
                // attach_type picks the badges: 0 shows none, 1 video only, 2 PDF only, and 3
                // both.
                if (item.getAttach_type() == 0){ //这里的顺序应该是视频和Pdf
                    holder.imgVideoIcon.setVisibility(View.GONE);
                    holder.imgPdfIcon.setVisibility(View.GONE);
                }else if (item.getAttach_type() == 1){
                    holder.imgVideoIcon.setVisibility(View.VISIBLE);
                    holder.imgPdfIcon.setVisibility(View.GONE);

                }else if (item.getAttach_type() == 2){
                    holder.imgVideoIcon.setVisibility(View.GONE);
                    holder.imgPdfIcon.setVisibility(View.VISIBLE);
                }else if (item.getAttach_type() == 3){
                    holder.imgVideoIcon.setVisibility(View.VISIBLE);
                    holder.imgPdfIcon.setVisibility(View.VISIBLE);
                }
                imageLoader.displayImage(item.getLitpic(),holder.ivTrain,imageOptions);
                // Both views are reset to visible on every bind because holders are recycled; the
                // branches below hide them where needed.
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.ivAlpha.setVisibility(View.VISIBLE);
                // Status 0 shows the overlay only when expired. Status 1 shows in-progress or
                // expired. Statuses 2 to 4 show completed, and any other status hides the overlay.
                switch (item.getStudyStatus()){
                    case 0:
                        if (item.getIsExpired() == 1) { // 1 表示过期
                            holder.tvStatus.setText(getString(R.string.out_time_learning));
                        }else {
                            holder.tvStatus.setVisibility(View.GONE);
                            holder.ivAlpha.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (item.getIsExpired() == 1){ // 1 表示过期
                            holder.tvStatus.setText(getString(R.string.out_time_learning));
                       }else {
                           holder.tvStatus.setText(getString(R.string.in_learning));
                       }
                        break;
                    case 2:
                    case 3:
                    case 4:
                        holder.tvStatus.setText(getString(R.string.success_learning));
                        break;
                    default:
                        holder.tvStatus.setVisibility(View.GONE);
                        holder.ivAlpha.setVisibility(View.GONE);
                        break;
                }
                holder.tvTitle.setText(item.getName());
                holder.tvEvaluateScore.setText(item.getEvaluateScore());
                holder.tvCreditName.setText(item.getCredit_name());
                holder.tvCreditScore.setText(getString(R.string.credit_score,""+item.getCreditScore()));
                holder.tvCoursewardNum.setText(getString(R.string.course_num,""+item.getCoursewardNum()));
                holder.tvLearningNum.setText(getString(R.string.learning_num,""+item.getStudyNum()));

                // The numeric score is halved for the star bar: "8.6" gives 4.3 stars, and an
                // empty score gives 0.
                float score = TextUtils.isEmpty(item.getEvaluateScore()) ? 0 : Float.parseFloat(item.getEvaluateScore());
                holder.startNum.setRating(score / 2);
                holder.tvApplyStatus.setVisibility(View.VISIBLE);
                // The apply label gets different text and colour for statuses 2, 3 and 4; it is
                // hidden for every other status.
                if (item.getStudyStatus() == 2){
                    holder.tvApplyStatus.setText(getString(R.string.train_apply_for_credit_title));
                    holder.tvApplyStatus.setTextColor(getResources().getColor(R.color.app_color));
                }else if (item.getStudyStatus() == 3){
                    holder.tvApplyStatus.setText(getString(R.string.train_apply_doing));
                    holder.tvApplyStatus.setTextColor(getResources().getColor(R.color.health_waring_no_deal));
                }else if (item.getStudyStatus() == 4){
                    holder.tvApplyStatus.setText(getString(R.string.train_apply_end));
                    holder.tvApplyStatus.setTextColor(getResources().getColor(R.color.app_color));
                }else {
                    holder.tvApplyStatus.setVisibility(View.GONE);
                }
                // A new listener is made on every bind, so a click acts on the item this recycled
                // row currently shows.
                holder.tvApplyStatus.setOnClickListener(new TrainApplyClickListener(OnLineTrainFragment.this,item));
            }
        };

        // Attached only once, on the first setAdapter call.
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes listTrains directly, since that same list backs the adapter.
                bundle.putInt("online_train_id",listTrains.get(position).getId());
                // The detail screen is opened for result; when it returns, onResume reloads page 1
                // of the list.
                activity.goActivityForResult(OnLineTrainDetailActivity.class,ElvoniaResultContants.REQUEST_ONLINE_DETAIL,bundle);
            }
        });
    }

    /**
     * Reloads as a plain list with the current keywords, keeping mPage as it is, unlike onResume.
     */
    public void refreshData(){
        requestOnLineTrain("list");
    }

    /**
     * Requests the plain list only when nothing is loaded or the last result was empty.
     */
    public void requestDataIfEmpty(){
        if (listTrains == null || listTrains.size() == 0) {
            requestOnLineTrain("list");
        }
    }

    class TrainViewHolder extends RecyclerView.ViewHolder{
        NetworkImageView ivTrain ;//在線培訓
        TextView tvStatus ;//状态：是上完 还是还在上 未上
        TextView tvTitle ; //标题
        RatingBar startNum ;//星级
        TextView tvEvaluateScore ;//评论分数
        TextView tvCreditName ;//学分名称
        TextView tvCreditScore ; //学分
        TextView tvCoursewardNum ; //课件数量
        TextView tvLearningNum ;//学习人数
        TextView tvApplyStatus ;//申请状态
        ImageView ivAlpha ; //处于状态时的显示的蒙版
        ImageView imgVideoIcon ;//视频文件的标志
        ImageView imgPdfIcon ;//pdf文件的标志


        TrainViewHolder(View convertView) {
            super(convertView);
            ivTrain = convertView.findViewById(R.id.iv_online_train) ;
            ivAlpha = convertView.findViewById(R.id.iv_alpha);
            tvStatus = convertView.findViewById(R.id.tv_learning_status);
            tvTitle = convertView.findViewById(R.id.tv_online_title);
            startNum = convertView.findViewById(R.id.rb_start);
            tvEvaluateScore = convertView.findViewById(R.id.tv_comment_score);
            tvCreditName = convertView.findViewById(R.id.tv_type);
            tvCreditScore = convertView.findViewById(R.id.tv_score);
            tvCoursewardNum = convertView.findViewById(R.id.tv_course_num);
            tvLearningNum = convertView.findViewById(R.id.learning_num);
            tvApplyStatus = convertView.findViewById(R.id.item_online_apply_status);
            imgVideoIcon = convertView.findViewById(R.id.online_train_item_ic_video);
            imgPdfIcon = convertView.findViewById(R.id.online_train_item_ic_pdf);
        }
    }


    /**
     * Starts a new filtered listing: page 1, filter mode on, and the arguments stored so load-more
     * can replay them.
     */
    public void screenData(int levelId, String score, int pId, int cId, int aId, int subjectId, int chieldrenId) {
        mPage = 1; //确保从第一页开始
        filtering = true ;
        fLevelId = levelId; fScore = score; fPId = pId; fCId = cId; fAId = aId; fSubjectId = subjectId; fChieldrenId = chieldrenId;
        onScreenData(levelId, score, pId, cId, aId, subjectId,chieldrenId);
    }
    private void onScreenData(int levelId, String score, int pId, int cId, int aId, int subjectId,int chieldrenId) {
        if (isInited){
            contentLL.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // Every filter request sends mode "1" and the numeric ids as strings. The reply arrives in
        // onSuccess under the flag "doFilter".
        call = OkHttpController
                .getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/train/dofilter"))
                .flag("doFilter")
                .addParams("level_id", ""+levelId)
                .addParams("score", score)
                .addParams("prov_id", ""+pId)
                .addParams("city_id", ""+cId)
                .addParams("area_id", ""+aId)
                .addParams("subject_id", ""+subjectId)
                .addParams("children_id", ""+chieldrenId)
                .addParams("mode", "1")
                .addParams("page",String.valueOf(mPage))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }
}
