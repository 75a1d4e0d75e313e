/*
 * Lists trainings fetched from /train/mytrain under three tabs, under a list header that holds two
 * pie charts built from /train/traincompletion. A tab click, resume, refresh or load-more sets
 * page and calls requestData; onSuccess routes the "myTrain" reply to parseData, which builds
 * OnLineTrain objects on the callback thread and then, on the UI thread, fills that tab's list and
 * hands it to setAdapter. The "trainCompletion" reply fills trainCompletion and draws the charts.
 * The tab bar exists twice, once inside the list header and once outside the list, and
 * setViewEnable and setCheckedColor always style both alike; a scroll listener shows the outside
 * copy once the header has scrolled away. initView must run before onStart and setListener, since
 * both use the views it binds.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.OffLineTrainDetailActivity;
import com.elvonia.sq.doctor.activity.OnLineTrainDetailActivity;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.OnLineTrain;
import com.elvonia.sq.doctor.bean.TeacherInfo;
import com.elvonia.sq.doctor.bean.TrainCompletion;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.image.ImageLoaderManager;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.MPChartUtils.PieChartManager;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.elvonia.sq.doctor.contants.ElvoniaResultContants;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTrainFragment extends BaseFragment {

    /**
     * Hosts the header from initView at adapter position 0, followed by one row per training of
     * the current tab.
     */
    private XRecyclerView listView;
    /**
     * Header block whose measured height, stored in trainLLHeight, is the scroll distance at which
     * the outside tab bar appears.
     */
    private RelativeLayout trainLL;
    private PieChart trainNumberChart;
    private PieChart trainScoreChart;
    private TextView tvTrained;
    private TextView tvTraining;
    private TextView tvWillFinish;
    private TextView tvTrainNumber;
    private TextView tvTrainPercent;
    private TextView tvCompleteScore;
    private TextView tvScorePercent;
    /**
     * Underline views under the three inner tab labels; the selected tab's underline gets the app
     * colour, the others transparent.
     */
    private TextView tvTrainingLine;
    private TextView tvTrainedLine;
    private TextView tvWillFinishLine;
    private CommonRecyclerViewAdapter adapter;
    /**
     * Second tab bar placed outside the list; onScrolled switches it between VISIBLE and INVISIBLE
     * depending on how far the header has scrolled.
     */
    private LinearLayout headerViewOutSide;
    private TextView tvTrainingOutSide;
    private TextView tvTrainingLineOutSide;
    private TextView tvTrainedOutSide;
    private TextView tvTrainedLineOutSide;
    private TextView tvWillFinishOutSide;
    private TextView tvWillFinishLineOutSide;
    /**
     * Tab of the latest requestData call, which can differ from navigaytionType; onSuccess files
     * list replies by this value, not by the selected tab.
     */
    private NavigationType navigationRequest;

    /**
     * One value per tab; each maps to its own list below and to a status value of 1, 2 or 3 in the
     * myTrain request.
     */
    public enum NavigationType {
        NAVIGAYTION_TRAINING,
        NAVIGATION_TRAINED,
        NAVIGATION_WILL_FINISH
    }

    /**
     * One list per tab. After parseData runs, only the list of the tab it handled holds items and
     * the other two are cleared.
     */
    private List<OnLineTrain> doinglist = new ArrayList<>();
    private List<OnLineTrain> endlist = new ArrayList<>();
    private List<OnLineTrain> willFinishlist = new ArrayList<>();
    /**
     * One-based page number sent with each list request. Resume, refresh and tab clicks reset it
     * to 1 and load-more adds 1; parseData reads it to choose between replacing and appending.
     */
    int page = 1;
    /**
     * Only used to detect the last page; requestData does not send it.
     */
    private int pageSize = 20;
    /**
     * Single holder reused for every summary reply; filled on the callback thread and read inside
     * the UI-thread runnable that draws the charts.
     */
    private TrainCompletion trainCompletion = new TrainCompletion();
    /**
     * Tab the user has selected; read by resume, refresh, load-more and the item click listener to
     * choose which list and status to use.
     */
    NavigationType navigaytionType = NavigationType.NAVIGAYTION_TRAINING;
    /**
     * While true, requestData skips the loading dialog; pull-to-refresh sets it back to true.
     */
    public boolean mIsPullToRefresh = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_train, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListener();
        this.navigaytionType = NavigationType.NAVIGAYTION_TRAINING;
    }

    /**
     * Zero until the first layout after onStart, so until then onScrolled compares against a
     * header height of 0.
     */
    private int trainLLHeight;


    @Override
    public void onStart() {
        // getHeight returns 0 before layout, so the height is read in a global layout callback,
        // which removes itself after the first call; each onStart registers a fresh one.
        ViewTreeObserver vto = trainLL.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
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
        // Each resume refetches the current tab from page 1 and the completion summary and
        // reapplies the tab's enabled state and colours to both bars.
        super.onResume();
        page = 1;
        requestData(this.navigaytionType);
        getTrainCompletion();
        setViewEnable(this.navigaytionType);
        setCheckedColor(this.navigaytionType);
    }

    /**
     * Passing false makes later requestData calls show the loading dialog until a refresh sets the
     * flag back.
     */
    public void setmIsPullToRefresh(boolean flag) {
        mIsPullToRefresh = flag;
    }

    /**
     * Disables the selected tab's label in both bars so clicking it again has no effect, and
     * enables the other two labels.
     */
    final void setViewEnable(final NavigationType navigaytionType) {
        switch (navigaytionType) {
            case NAVIGAYTION_TRAINING:
                tvTraining.setEnabled(false);
                tvTrained.setEnabled(true);
                tvWillFinish.setEnabled(true);
                tvTrainingOutSide.setEnabled(false);
                tvTrainedOutSide.setEnabled(true);
                tvWillFinishOutSide.setEnabled(true);
                break;
            case NAVIGATION_TRAINED:
                tvTraining.setEnabled(true);
                tvTrained.setEnabled(false);
                tvWillFinish.setEnabled(true);
                tvTrainingOutSide.setEnabled(true);
                tvTrainedOutSide.setEnabled(false);
                tvWillFinishOutSide.setEnabled(true);
                break;
            case NAVIGATION_WILL_FINISH:
                tvTraining.setEnabled(true);
                tvTrained.setEnabled(true);
                tvWillFinish.setEnabled(false);
                tvTrainingOutSide.setEnabled(true);
                tvTrainedOutSide.setEnabled(true);
                tvWillFinishOutSide.setEnabled(false);
                break;
        }
    }

    /**
     * Gives the selected tab app_color text and underline and the others gray text and a
     * transparent underline, applying the same styling to the inner and outer bars so they always
     * agree; colours are read from resources on each call.
     */
    final void setCheckedColor(final NavigationType navigaytionType) {
        int CheckedColor = getResources().getColor(R.color.app_color);
        int unCheckedColor = getResources().getColor(R.color.transfer_default_gray);
        int uncheckedNavigationColor = getResources().getColor(R.color.transparent);
        switch (navigaytionType) {
            case NAVIGAYTION_TRAINING:
                tvTraining.setTextColor(CheckedColor);
                tvTrained.setTextColor(unCheckedColor);
                tvWillFinish.setTextColor(unCheckedColor);
                tvTrainingLine.setBackgroundColor(CheckedColor);
                tvTrainedLine.setBackgroundColor(uncheckedNavigationColor);
                tvWillFinishLine.setBackgroundColor(uncheckedNavigationColor);
                tvTrainingOutSide.setTextColor(CheckedColor);
                tvTrainedOutSide.setTextColor(unCheckedColor);
                tvWillFinishOutSide.setTextColor(unCheckedColor);
                tvTrainingLineOutSide.setBackgroundColor(CheckedColor);
                tvTrainedLineOutSide.setBackgroundColor(uncheckedNavigationColor);
                tvWillFinishLineOutSide.setBackgroundColor(uncheckedNavigationColor);
                break;
            case NAVIGATION_TRAINED:
                tvTrained.setTextColor(CheckedColor);
                tvTraining.setTextColor(unCheckedColor);
                tvWillFinish.setTextColor(unCheckedColor);
                tvTrainedLine.setBackgroundColor(CheckedColor);
                tvTrainingLine.setBackgroundColor(uncheckedNavigationColor);
                tvWillFinishLine.setBackgroundColor(uncheckedNavigationColor);
                tvTrainedOutSide.setTextColor(CheckedColor);
                tvTrainingOutSide.setTextColor(unCheckedColor);
                tvWillFinishOutSide.setTextColor(unCheckedColor);
                tvTrainedLineOutSide.setBackgroundColor(CheckedColor);
                tvTrainingLineOutSide.setBackgroundColor(uncheckedNavigationColor);
                tvWillFinishLineOutSide.setBackgroundColor(uncheckedNavigationColor);
                break;
            case NAVIGATION_WILL_FINISH:
                tvWillFinish.setTextColor(CheckedColor);
                tvTraining.setTextColor(unCheckedColor);
                tvTrained.setTextColor(unCheckedColor);
                tvWillFinishLine.setBackgroundColor(CheckedColor);
                tvTrainingLine.setBackgroundColor(uncheckedNavigationColor);
                tvTrainedLine.setBackgroundColor(uncheckedNavigationColor);
                tvWillFinishOutSide.setTextColor(CheckedColor);
                tvTrainingOutSide.setTextColor(unCheckedColor);
                tvTrainedOutSide.setTextColor(unCheckedColor);
                tvWillFinishLineOutSide.setBackgroundColor(CheckedColor);
                tvTrainingLineOutSide.setBackgroundColor(uncheckedNavigationColor);
                tvTrainedLineOutSide.setBackgroundColor(uncheckedNavigationColor);
                break;
        }
    }

    /**
     * The first call creates the adapter over the given list and attaches it and the click
     * listener; later calls only swap the data and refresh, so the listener is installed once and
     * reads navigaytionType at click time.
     */
    private void setAdapter(final List<OnLineTrain> data) {
        if (adapter != null) {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        } else {
            // Each row uses item_train_status, which holds both an online and an offline
            // sub-layout; initData shows one of them by mode.
            adapter = new CommonRecyclerViewAdapter<OnLineTrain, RecyclerView.ViewHolder>(R.layout.item_train_status, data) {
                @Override
                public void initData(RecyclerView.ViewHolder viewHolder, int position, OnLineTrain data) {
                    DownViewHolder holder = (DownViewHolder) viewHolder;

                    // Project status 0 shows the overlay image and 1 hides it; any other value
                    // leaves whatever visibility the recycled holder had.
                    if (data.getProjectStatus() == 0) {
                        holder.ivAlpha.setVisibility(View.VISIBLE);
                    } else if (data.getProjectStatus() == 1) {
                        holder.ivAlpha.setVisibility(View.GONE);
                    }
                    // The status label starts hidden; study status 2 shows the will-finish text, 1
                    // the ended text, and every other value keeps it hidden.
                    holder.tvStatus.setVisibility(View.GONE);
                    switch (data.getStudyStatus()) {
                        case 2:
                            holder.tvStatus.setVisibility(View.VISIBLE);
                            holder.tvStatus.setText(R.string.train_status_will_finish);
                            break;
                        case 1:
                            holder.tvStatus.setVisibility(View.VISIBLE);
                            holder.tvStatus.setText(R.string.train_status_end);
                            break;
                        default:
                            holder.tvStatus.setVisibility(View.GONE);

                    }
                    holder.ivTrain.setImageUrl(data.getLitpic(),ImageLoaderManager.getImageLoader());
                    // Mode 1 binds the online sub-layout and mode 2 the offline one; any other
                    // mode leaves both sub-layouts as the recycled holder had them.
                    if (data.getMode() == 1) {
                        holder.llOnline.setVisibility(View.VISIBLE);
                        holder.llOffline.setVisibility(View.GONE);
                        holder.tvOnlineTitle.setText(data.getName());
                        // An empty evaluate_score shows no stars.
                        holder.OnlinestartNum.setRating(TextUtils.isEmpty(data.getEvaluateScore()) ? 0 : Float.parseFloat(data.getEvaluateScore()));
                        //显示评分颜色
                        if (SysUtils.floatPrecise(data.getEvaluateScore(), 1) >= 5f) {
                            // The value from SysUtils.floatPrecise picks the colour: 5 or above
                            // gets the great colour, 3 up to below 5 the normal colour, anything
                            // lower the gold colour.
                            holder.tvOnlineEvaluateScore.setTextColor(getResources().getColor(R.color.online_train_rate_color_great));
                        } else if (SysUtils.floatPrecise(data.getEvaluateScore(), 1) >= 3f) {
                            holder.tvOnlineEvaluateScore.setTextColor(getResources().getColor(R.color.online_train_rate_color_normal));
                        } else {
                            holder.tvOnlineEvaluateScore.setTextColor(getResources().getColor(R.color.online_train_rate_color_gold));
                        }
                        holder.tvOnlineEvaluateScore.setText(getString(R.string.down_appraise_around, data.getEvaluateScore()));
                        int status = data.getCreditStatus();
                        String credit_name = data.getCredit_name();
                        int credit_score = data.getCreditScore();
                        int credit_level = data.getCreditLevel();
                        holder.tvOnlineCreditName.setText(credit_name);
                        holder.tvOnlineCreditScore.setText("+" + credit_score);
                        // Level 1 gives the national icon, 3 the province icon, and 2 or any other
                        // level keeps the general icon.
                        Drawable tyepDrawable = getResources().getDrawable(R.drawable.general);
                        switch (credit_level) {
                            case 2:
                                tyepDrawable = getResources().getDrawable(R.drawable.general);
                                break;
                            case 1:
                                tyepDrawable = getResources().getDrawable(R.drawable.national);
                                break;
                            case 3:
                                tyepDrawable = getResources().getDrawable(R.drawable.province);
                                break;
                        }
                        // Credit status 1 and 0 both show the level icon and a disabled applied
                        // label; -1 removes the icon and enables the label, which reads apply when
                        // the credit score is nonzero and none-credit when it is 0. Other status
                        // values leave the icon and label from the previous binding.
                        switch (status) {
                            case 1:
                                holder.tvOnlineCreditName.setCompoundDrawablesWithIntrinsicBounds(tyepDrawable, null, null, null);
                                holder.tvApplyStatus.setEnabled(false);
                                holder.tvApplyStatus.setText(R.string.task_has_apply);
                                break;
                            case 0:
                                holder.tvOnlineCreditName.setCompoundDrawablesWithIntrinsicBounds(tyepDrawable, null, null, null);
                                holder.tvApplyStatus.setEnabled(false);
                                holder.tvApplyStatus.setText(R.string.task_has_apply);
                                break;
                            case -1:
                                holder.tvOnlineCreditName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                holder.tvApplyStatus.setEnabled(true);
                                if (credit_score != 0) {
                                    holder.tvApplyStatus.setText(R.string.apply_for_train);
                                } else {
                                    holder.tvApplyStatus.setText(R.string.none_credit);
                                }
                                break;
                        }
                        // Both counts are formatted into string resources that take the number as
                        // an argument.
                        holder.tvOnlineCoursewardNum.setText(getString(R.string.courseware_encrypted_num, data.getCoursewardNum()));
                        holder.tvOnlineLearningNum.setText(getString(R.string.learning_num, data.getStudyNum()));
                        // Attach type 1 shows only the video icon, 2 only the PDF icon, 3 both,
                        // and any other value neither.
                        switch (data.getAttach_type()) {
                            case 1:
                                holder.imgVideoIcon.setVisibility(View.VISIBLE);
                                holder.imgPdfIcon.setVisibility(View.GONE);
                                break;
                            case 2:
                                holder.imgVideoIcon.setVisibility(View.GONE);
                                holder.imgPdfIcon.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                holder.imgVideoIcon.setVisibility(View.VISIBLE);
                                holder.imgPdfIcon.setVisibility(View.VISIBLE);

                                break;
                            default:
                                holder.imgVideoIcon.setVisibility(View.GONE);
                                holder.imgPdfIcon.setVisibility(View.GONE);
                                break;
                        }
                    } else if (data.getMode() == 2) {
                        holder.llOnline.setVisibility(View.GONE);
                        holder.llOffline.setVisibility(View.VISIBLE);
                        holder.tvOfflineTitle.setText(data.getName());
                        // Offline rows show the speaker text from the additional field with a
                        // leading icon, and the start time string with a time icon.
                        holder.tvOfflineExperter.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.offline_experer_icon), null, null, null);
                        holder.tvOfflineExperter.setText(data.getAdditional());
                        holder.tvOfflineLearningNum.setText(getString(R.string.learning_num, data.getStudyNum()));
                        holder.tvOfflineTime.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.offline_time_icon), null, null, null);
                        holder.tvOfflineTime.setText(data.getStartTime());
                    }


                }

                @Override
                public RecyclerView.ViewHolder initView(View view) {
                    return new DownViewHolder(view);
                }
            };
            // Set only when the adapter is first created, because later calls reuse this adapter.
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Copies the list of the selected tab, not the tab of the last request, so the
                    // index taken below refers to that tab's items.
                    List<OnLineTrain> listTrains = new ArrayList<>();
                    Bundle bundle = new Bundle();
                    switch (navigaytionType) {
                        case NAVIGAYTION_TRAINING:
                            listTrains.addAll(doinglist);
                            break;
                        case NAVIGATION_TRAINED:
                            listTrains.addAll(endlist);
                            break;
                        case NAVIGATION_WILL_FINISH:
                            listTrains.addAll(willFinishlist);
                            break;
                    }
                    // position 0 is the list header
                    if(position < 1){
                        return;
                    }
                    // Subtracting 1 turns the adapter position into a list index, e.g. position 3
                    // is item index 2. Only project status 1 opens a detail screen: mode 1 opens
                    // the online detail with online_train_id, any other mode the offline detail
                    // with offline_train_id, each with its own request code; other statuses show a
                    // toast instead.
                    if (listTrains.get(position - 1).getProjectStatus() == 1) {
                        if (listTrains.get(position - 1).getMode() == 1) {
                            bundle.putInt("online_train_id", listTrains.get(position - 1).getId());
                            activity.goActivityForResult(OnLineTrainDetailActivity.class, ElvoniaResultContants.REQUEST_ONLINE_DETAIL, bundle);
                        } else {
                            bundle.putInt("offline_train_id", listTrains.get(position - 1).getId());
                            activity.goActivityForResult(OffLineTrainDetailActivity.class, ElvoniaResultContants.REQUEST_OFFLINE_DETAIL, bundle);

                        }
                    } else {
                        ToastUtils.popUpToast(getResources().getString(R.string.inserting_coil));
                    }
                }
            });
        }
    }

    /**
     * Looks up every view of an item_train_status row once, online and offline parts together, so
     * initData can switch between them without further lookups.
     */
    class DownViewHolder extends RecyclerView.ViewHolder {

        NetworkImageView ivTrain;
        ImageView ivAlpha;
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

        DownViewHolder(View view) {
            super(view);
            ivTrain = (NetworkImageView) view.findViewById(R.id.iv_item_train);
            ivAlpha = (ImageView) view.findViewById(R.id.iv_item_alpha);
            tvStatus = (TextView) view.findViewById(R.id.tv_item_learning_status);
            llOnline = (LinearLayout) view.findViewById(R.id.item_online_detail);
            tvOnlineTitle = (TextView) view.findViewById(R.id.item_online_title);
            OnlinestartNum = (RatingBar) view.findViewById(R.id.item_online_start);
            tvOnlineEvaluateScore = (TextView) view.findViewById(R.id.item_online_score);
            tvOnlineCreditName = (TextView) view.findViewById(R.id.item_online_type);
            tvOnlineCreditScore = (TextView) view.findViewById(R.id.item_tv_online_score);
            tvOnlineCoursewardNum = (TextView) view.findViewById(R.id.item_online_course_num);
            tvOnlineLearningNum = (TextView) view.findViewById(R.id.item_online_learning_num);
            tvApplyStatus = (TextView) view.findViewById(R.id.item_online_apply_status);
            llOffline = (LinearLayout) view.findViewById(R.id.item_offline_detail);
            tvOfflineTitle = (TextView) view.findViewById(R.id.item_offline_title);
            tvOfflineExperter = (TextView) view.findViewById(R.id.item_offline_speaker_experts);
            tvOfflineLearningNum = (TextView) view.findViewById(R.id.item_offline_learning_num);
            tvOfflineTime = (TextView) view.findViewById(R.id.item_offline_time);
            imgVideoIcon = (ImageView) view.findViewById(R.id.train_status_icon_video);
            imgPdfIcon = (ImageView) view.findViewById(R.id.train_status_icon_pdf);
        }
    }

    /**
     * Binds the outer tab bar from the fragment layout, then inflates the header separately and
     * binds the inner bar and charts from it. Both bars use the same view ids, so searching from
     * different roots is what keeps the two sets apart.
     */
    private void initView(View view) {
        listView = (XRecyclerView) view.findViewById(R.id.plv_my_train);
        headerViewOutSide = (LinearLayout) view.findViewById(R.id.fragment_my_train_head_view_outside);
        tvTrainingOutSide = (TextView) view.findViewById(R.id.tv_training_head_view);
        tvTrainingLineOutSide = (TextView) view.findViewById(R.id.tv_navigation_training_head_view);
        tvTrainedOutSide = (TextView) view.findViewById(R.id.tv_trained_head_view);
        tvTrainedLineOutSide = (TextView) view.findViewById(R.id.tv_navigation_trained_head_view);
        tvWillFinishOutSide = (TextView) view.findViewById(R.id.tv_will_trained_head_view);
        tvWillFinishLineOutSide = (TextView) view.findViewById(R.id.tv_navigation_will_trained_head_view);

        // Inflated with no parent; it joins the hierarchy only through addHeaderView below.
        View headViewInterior = activity.getLayoutInflater().inflate(R.layout.fragment_my_train_head_view, null);
        trainLL = (RelativeLayout) headViewInterior.findViewById(R.id.my_train_head_view_ll);
        tvTraining = (TextView) headViewInterior.findViewById(R.id.tv_training_head_view);
        tvTrainingLine = (TextView) headViewInterior.findViewById(R.id.tv_navigation_training_head_view);
        tvTrained = (TextView) headViewInterior.findViewById(R.id.tv_trained_head_view);
        tvTrainedLine = (TextView) headViewInterior.findViewById(R.id.tv_navigation_trained_head_view);
        tvWillFinish = (TextView) headViewInterior.findViewById(R.id.tv_will_trained_head_view);
        tvWillFinishLine = (TextView) headViewInterior.findViewById(R.id.tv_navigation_will_trained_head_view);
        trainNumberChart = (PieChart) headViewInterior.findViewById(R.id.my_train_number_im_head_view);
        trainScoreChart = (PieChart) headViewInterior.findViewById(R.id.my_train_score_im_head_view);
        tvTrainNumber = (TextView) headViewInterior.findViewById(R.id.my_train_number_tv_head_view);
        tvTrainPercent = (TextView) headViewInterior.findViewById(R.id.my_train_number_tv1_head_view);
        tvCompleteScore = (TextView) headViewInterior.findViewById(R.id.my_train_score_tv_head_view);
        tvScorePercent = (TextView) headViewInterior.findViewById(R.id.my_train_score_tv1_head_view);

        // Adding the header is what shifts every training row to adapter position one and up,
        // which the click listener accounts for.
        listView.addHeaderView(headViewInterior);
        XRecyclerViewManager.initLinearLayoutManager(activity, listView, false);
        trainLL.setEnabled(false);
    }

    /**
     * Posts with no parameters; the "trainCompletion" flag routes the reply to the summary branch
     * of onSuccess or onError.
     */
    private void getTrainCompletion() {
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/train/traincompletion")).
                flag("trainCompletion")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * Refreshes only the summary charts; the list stays as it is.
     */
    public void refreshData() {
        getTrainCompletion();
    }

    /**
     * The tab is recorded in navigationRequest, which is what onSuccess reads to file the
     * response, so it always holds the tab of the most recent request; the request also carries
     * its own tab, and onSuccess drops a response whose tab is not that one. Tabs map to the
     * status parameter: training 1, trained 2, will finish 3. The loading dialog only appears when
     * mIsPullToRefresh is false; the field starts true and onRefresh sets it true again.
     */
    public void requestData(final NavigationType navigaytionType) {
        this.navigationRequest = navigaytionType;
        if (!mIsPullToRefresh) {
            activity.showLoadingDialog(getString(R.string.loading_tip));
        }
        // The tab passed to wraps comes back as params[0] in onSuccess, which is how a reply is
        // matched to its request.
        BaseRequest builder = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/train/mytrain")).flag("myTrain").wraps(navigaytionType);
        switch (navigaytionType) {
            case NAVIGAYTION_TRAINING:
                builder.addParams("status", String.valueOf(1));
                break;
            case NAVIGATION_TRAINED:
                builder.addParams("status", String.valueOf(2));
                break;
            case NAVIGATION_WILL_FINISH:
                builder.addParams("status", String.valueOf(3));
                break;
        }
        // Page is added after the status, so a request always carries the tab's status and the
        // current page.
        builder.addParams("page", String.valueOf(page));
        call = builder.builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] params, JSONObject response) {
        super.onSuccess(url, flag, params, response);
        if (flag == null) {
            return;
        }
        try {
            switch (flag) {
                case "trainCompletion":
                    // Summary replies with any status other than 1 are ignored without a message.
                    if (response.getInt("status") == 1) {
                        JSONObject data = response.getJSONObject("data");
                        trainCompletion.setTrainCount(data.getInt("train_count"));
                        trainCompletion.setCompleteTrain(data.getInt("complete_train"));
                        trainCompletion.setTrainPercent(data.getString("train_percent"));
                        trainCompletion.setTotalScore(data.getInt("total_score"));
                        trainCompletion.setCompleteScore(data.getInt("complete_score"));
                        trainCompletion.setScorePercent(data.getString("score_percent"));
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final PieData trainNumberData;
                                // With a train count of 0, 10 is passed as the total instead of 0
                                // while the centre label still reads 0; e.g. 0 completed of 0
                                // becomes getPieData(0, 10). The score chart below uses the same
                                // rule.
                                if (trainCompletion.getTrainCount() == 0) {
                                    trainNumberData = PieChartManager.getPieData((float) trainCompletion.getCompleteTrain(), 10f);
                                    PieChartManager.showChart(trainNumberChart, false, trainNumberData, trainCompletion.getTrainCount() + "个");
                                } else {
                                    trainNumberData = PieChartManager.getPieData((float) trainCompletion.getCompleteTrain(), (float) trainCompletion.getTrainCount());
                                    PieChartManager.showChart(trainNumberChart, false, trainNumberData, trainCompletion.getTrainCount() + "个");
                                }
                                final PieData trainScoreData;
                                if (trainCompletion.getTotalScore() == 0) {
                                    trainScoreData = PieChartManager.getPieData((float) trainCompletion.getCompleteScore(), 10f);
                                    PieChartManager.showChart(trainScoreChart, false, trainScoreData, trainCompletion.getTotalScore() + "分");
                                } else {
                                    trainScoreData = PieChartManager.getPieData((float) trainCompletion.getCompleteScore(), (float) trainCompletion.getTotalScore());
                                    PieChartManager.showChart(trainScoreChart, false, trainScoreData, trainCompletion.getTotalScore() + "分");
                                }
                                // getString needs the fragment to be attached, so the text views
                                // are updated only then, while the charts are drawn regardless.
                                if (isAdded()) {
                                    tvTrainNumber.setText(getString(R.string.train_complete_num, String.valueOf(trainCompletion.getCompleteTrain())));
                                    tvTrainPercent.setText(getString(R.string.train_progress, trainCompletion.getTrainPercent()));
                                    tvCompleteScore.setText(getString(R.string.credit_complete, String.valueOf(trainCompletion.getCompleteScore())));
                                    tvScorePercent.setText(getString(R.string.train_progress, trainCompletion.getScorePercent()));
                                }
                            }
                        });
                    }
                    break;
                case "myTrain":
                    // The dialog and the refresh and load-more indicators are ended before the tab
                    // check below, so even a dropped reply stops them.
                    activity.postDismissDialog(-3);
                    onRefreshComplete();
                    // A response to an earlier request for another tab is dropped.
                    if (params[0] != navigationRequest) {
                        break;
                    }
                    // Status 1 parses the items. Status 0 on page 1 empties the tab's list so it
                    // shows no rows. Status 0 on a later page, and every other status, reports the
                    // reply's msg through ResponseErrorRunnable.
                    if (response.getInt("status") == 1) {
                        JSONArray data = response.getJSONArray("data");
                        parseData(data, this.navigationRequest);
                    } else if (response.getInt("status") == 0 && page == 1) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (navigationRequest) {
                                    case NAVIGAYTION_TRAINING:
                                        doinglist.clear();
                                        setAdapter(doinglist);
                                        break;
                                    case NAVIGATION_TRAINED:
                                        endlist.clear();
                                        setAdapter(endlist);
                                        break;
                                    case NAVIGATION_WILL_FINISH:
                                        willFinishlist.clear();
                                        setAdapter(willFinishlist);
                                        break;
                                }
                            }
                        });
                    } else {
                        activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, response.optString("msg"))));
                    }
                    break;
            }
        } catch (JSONException e) {
            // A parse error is reported to the user only for the list request; a summary parse
            // error is only printed.
            e.printStackTrace();
            if (flag.equals("myTrain")) {
                activity.runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] params, RequestException e) {
        super.onError(url, flag, params, e);
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "myTrain":
                activity.postDismissDialog(-3);
                activity.postToast(e.getErrorMsg());
                break;
            case "trainCompletion":
                activity.postToast(e.getErrorMsg());
                break;
        }
    }

    /**
     * Runs on the callback thread and touches no views until the runnable below. Mode is read with
     * getInt, so an item without it throws JSONException and onSuccess reports a parse error; the
     * other fields use opt defaults of 0 or an empty string.
     */
    private void parseData(JSONArray mArray, final NavigationType navigationType) throws JSONException {
        final List<OnLineTrain> cacheList = new ArrayList<>();
        if (mArray != null) {
            for (int idx = 0; idx < mArray.length(); idx++) {
                JSONObject data = mArray.getJSONObject(idx);
                OnLineTrain onLineTrain = new OnLineTrain();
                onLineTrain.setId(data.optInt("id"));
                onLineTrain.setName(data.optString("name"));
                onLineTrain.setLitpic(data.optString("litpic"));
                onLineTrain.setMode(data.getInt("mode"));
                onLineTrain.setStartTime(data.optString("start_time"));
                onLineTrain.setEndTime(data.optString("end_time"));
                onLineTrain.setEvaluateScore(data.optString("evaluate_score"));
                onLineTrain.setCoursewardNum(data.optInt("courseware_num"));
                onLineTrain.setStudyNum(data.optInt("study_num"));
                onLineTrain.setCreditLevel(data.optInt("credit_level"));
                onLineTrain.setCreditScore(data.optInt("credit_score"));
                onLineTrain.setCredit_name(data.optString("credit_name"));
                onLineTrain.setCreditStatus(data.optInt("credit_status"));
                onLineTrain.setAdditional(data.optString("additional"));
                onLineTrain.setIsExpired(data.optInt("is_expired"));
                // The item's "status" is the project status that controls the overlay image and
                // whether a click opens the detail screen.
                onLineTrain.setProjectStatus(data.optInt("status"));
                onLineTrain.setAttach_type(data.optInt("attach_type"));
                JSONArray teachers = data.optJSONArray("teacher_info");
                onLineTrain.setStudyStatus(data.optInt("study_status"));
                List<TeacherInfo> listTeachers = new ArrayList<>();
                // The teacher list is attached only when teacher_info is an array with at least
                // one entry.
                if (teachers != null) {
                    for (int i = 0; i < teachers.length(); i++) {
                        JSONObject teacherObject = teachers.getJSONObject(i);
                        TeacherInfo teacherInfo = new TeacherInfo();
                        teacherInfo.setTid(teacherObject.optInt("tid"));
                        teacherInfo.settName(teacherObject.optString("tname"));
                        listTeachers.add(teacherInfo);
                        onLineTrain.setListTeacher(listTeachers);
                    }
                }

                cacheList.add(onLineTrain);
            }
        }
        // On the UI thread, page 1 replaces the tab's list while later pages append to it; the
        // other two tabs' lists are cleared in every case.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (page == 1) {
                    switch (navigationType) {
                        case NAVIGAYTION_TRAINING:
                            doinglist.clear();
                            break;
                        case NAVIGATION_TRAINED:
                            endlist.clear();
                            break;
                        case NAVIGATION_WILL_FINISH:
                            willFinishlist.clear();
                            break;
                    }
                }
                switch (navigationType) {
                    case NAVIGAYTION_TRAINING:
                        endlist.clear();
                        willFinishlist.clear();
                        doinglist.addAll(cacheList);
                        break;
                    case NAVIGATION_TRAINED:
                        doinglist.clear();
                        willFinishlist.clear();
                        endlist.addAll(cacheList);
                        break;
                    case NAVIGATION_WILL_FINISH:
                        doinglist.clear();
                        endlist.clear();
                        willFinishlist.addAll(cacheList);
                        break;
                }
                // Only later pages can end loading: e.g. page 1 returns 20 and page 2 returns 7,
                // so the list holds 27 and 7 < 20 sets no more. A short first page never sets it.
                if (page != 1) {
                    if (cacheList.size() < pageSize) {
                        listView.setNoMore(true);
                    }
                }
                switch (navigationType) {
                    case NAVIGAYTION_TRAINING:
                        setAdapter(doinglist);
                        break;
                    case NAVIGATION_TRAINED:
                        setAdapter(endlist);
                        break;
                    case NAVIGATION_WILL_FINISH:
                        setAdapter(willFinishlist);
                        break;
                }
            }
        });

    }

    /**
     * Ends both the pull-down and the load-more indicator whichever one started the request.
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

    /**
     * Called from onActivityCreated, after initView has bound every view used here.
     */
    private void setListener() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets paging and the dialog flag, then reloads both the current tab and the
                // summary.
                page = 1;
                mIsPullToRefresh = true;
                requestData(navigaytionType);
                getTrainCompletion();
            }

            @Override
            public void onLoadMore() {
                // page is raised before requestData so the next page is asked for, and parseData
                // appends because page is no longer 1.
                page += 1;
                requestData(navigaytionType);
            }
        });
        // shows the outside navigation bar once the header has scrolled out of view
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // heightSum estimates how far the header has scrolled: minus the first child's
                // top, plus listHeight + position × itemHeight once position is above 1, minus 15
                // dp. E.g. position 0, top -300, 15 dp as 45 px gives 255, below a 400 px header,
                // so the bar stays hidden; position 2, top -10, list 1500, row 300 gives 1500 +
                // 600 + 10 - 45 = 2065, so the bar shows.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    View firstVisibleItem = listView.getChildAt(0);
                    int firstVisiblePosition = linearManager.findFirstVisibleItemPosition();
                    int top = firstVisibleItem.getTop();
                    int listHeight = listView.getHeight();
                    int itemHeight = firstVisibleItem.getHeight();
                    int headViewMoveHeight = 0;
                    if (firstVisiblePosition > 1) {
                        headViewMoveHeight = listHeight + firstVisiblePosition * itemHeight;
                    } else {
                        headViewMoveHeight = 0;
                    }
                    int heightSum = -top + headViewMoveHeight - (int) SysUtils.convertDpToPixel(15);
                    if (heightSum >= trainLLHeight) {
                        // Visibility changes only when it differs, and only between VISIBLE and
                        // INVISIBLE, so repeated scroll events make no further changes.
                        if (headerViewOutSide.getVisibility() == View.INVISIBLE) {
                            headerViewOutSide.setVisibility(View.VISIBLE);
                        }
                    } else if (heightSum < trainLLHeight) {
                        if (headerViewOutSide.getVisibility() == View.VISIBLE) {
                            headerViewOutSide.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
        // All six tab clicks do the same: record the tab, restyle both bars, redraw the current
        // adapter, then request the tab's data from page 1.
        tvTraining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigaytionType = NavigationType.NAVIGAYTION_TRAINING;
                page = 1;
                setViewEnable(navigaytionType);
                setCheckedColor(navigaytionType);
                // Expects the adapter to exist already, which happens after the first list reply;
                // the old rows stay on screen until the new tab's reply arrives.
                adapter.notifyDataSetChanged();
                requestData(navigaytionType);
            }
        });
        tvTrained.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigaytionType = NavigationType.NAVIGATION_TRAINED;
                page = 1;
                setViewEnable(navigaytionType);
                setCheckedColor(navigaytionType);
                adapter.notifyDataSetChanged();
                requestData(navigaytionType);
            }
        });
        tvWillFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigaytionType = NavigationType.NAVIGATION_WILL_FINISH;
                page = 1;
                setViewEnable(navigaytionType);
                setCheckedColor(navigaytionType);
                adapter.notifyDataSetChanged();
                requestData(navigaytionType);
            }
        });
        tvTrainingOutSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigaytionType = NavigationType.NAVIGAYTION_TRAINING;
                page = 1;
                setViewEnable(navigaytionType);
                setCheckedColor(navigaytionType);
                adapter.notifyDataSetChanged();
                requestData(navigaytionType);
            }
        });
        tvTrainedOutSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigaytionType = NavigationType.NAVIGATION_TRAINED;
                page = 1;
                setViewEnable(navigaytionType);
                setCheckedColor(navigaytionType);
                adapter.notifyDataSetChanged();
                requestData(navigaytionType);
            }
        });
        tvWillFinishOutSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigaytionType = NavigationType.NAVIGATION_WILL_FINISH;
                page = 1;
                setViewEnable(navigaytionType);
                setCheckedColor(navigaytionType);
                adapter.notifyDataSetChanged();
                requestData(navigaytionType);
            }
        });
    }
}
