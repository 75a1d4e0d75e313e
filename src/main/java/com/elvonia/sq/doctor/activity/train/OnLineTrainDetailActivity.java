/*
 * Shows one online training and lets the user study its lessons. onCreate reads the training id
 * from the launching intent and posts a detail request. onSuccess parses the reply into
 * mTrainLessonInfo and the shared mListData, fills the header views and lesson list, then opens
 * the lesson at mLastPlayPosition. Lessons with attach type 1 play in the inherited video view,
 * while type 2 shows an image with click listeners. A connectivity receiver, registered in
 * onResume and removed in onPause, pauses playback and warns on mobile data until the user allows
 * it. Exam results that come back through onActivityResult decide which lesson opens next.
 */
package com.elvonia.sq.doctor.activity.train;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.anhaovideo.VideoInfo;
import com.elvonia.anhaovideo.model.MovieInfo;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.CommonInputActivity;
import com.elvonia.sq.doctor.activity.train.bean.LessonInfo;
import com.elvonia.sq.doctor.activity.train.bean.TrainLessonInfo;
import com.elvonia.sq.doctor.bean.TrainTeacherInfo;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.contants.ButtonType;
import com.elvonia.sq.doctor.contants.SubmitType;
import com.elvonia.sq.doctor.widget.FixedListView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线培训详情
 */
public class OnLineTrainDetailActivity extends VideoPlayer {
    private RelativeLayout mRelativeContainer; // 包括标题、简述等详细信息 (文字部分)
    private LinearLayout mLinearContainer;      // (文字部分+列表部分)
    private TextView mTvTitle;                  // 标题
    private TextView mTvProjectType;            // 项目类型
    private TextView mTvGrade;                  // 学分级别
    private TextView mTvExpert;                 // 学科专家
    private TextView mTvHospital;               // 所属医院
    TextView mTvDescription;                    // 简述
    ImageView mImgSwitch;
    private TextView mTvCourse;                 // 课程
    private View mViewIndicator;                // 标识
    private FixedListView mLessonList;         // 课程列表(使用非滑动的)

    /**
     * Created once, in the first setTrainData that has lessons; later loads only call
     * notifyDataSetChanged on it.
     */
    private CommonListViewAdapter mListAdapter;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place rather
     * than replaced. Its indices are shared by item clicks, playVideoLesson, mLastPlayPosition and
     * position.
     */
    List<LessonInfo> mListData = new ArrayList<>();
    boolean mIsDown = true;   // 简述是否处于收起状态的标志
    /**
     * Holds -1 when the intent has no "online_train_id" extra, and requestTrainDetail then does
     * nothing.
     */
    int mTrainId;
    private ErrorView mErrorView;
    /**
     * Built on the first parse and reused by retries. Once it is non-null, onResume treats the
     * details as loaded.
     */
    private TrainLessonInfo mTrainLessonInfo;
    private int position;   // 正在更新学习状态的课程位置
    String[] mVideoStatusArray;

    /**
     * Fetched lazily in playVideoLesson and fetched again on each connectivity broadcast;
     * mNetWorkInfo is a snapshot taken at those points.
     */
    private ConnectivityManager mConnectivityManager; // 网络管理者
    private NetworkInfo mNetWorkInfo;  // 网络信息
    LessonInfo mTestLessonInfo;  // 标记考试对应的课程信息
    int mLastPlayPosition = 0;  // 记录当前播放课程的位置
    private MessageDialog mNetStatusMessageDialog;
    /**
     * Set only in the warning dialog's confirm branch and never cleared here, so after one
     * confirmation neither playVideoLesson nor the receiver warns again.
     */
    private boolean mMobileDataAllowed; // the user chose to go on over mobile data
    /**
     * Both dialogs are built on first use and then only shown again; onDestroy drops them.
     */
    private MessageDialog mExitDialog;
    /**
     * Reused across lessons: each video lesson overwrites its URL and title before
     * addVideoFromExtral copies them.
     */
    private VideoInfo mVideoInfo;  // 视频信息类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mVideoStatusArray = BHCContextCompat.getStringArray(R.array.online_train_study_status);
        super.onCreate(savedInstanceState);

        // The detail layout goes into the inherited content container only if that container
        // exists. Without it, initDetailView never runs and the detail view fields stay null.
        if (mLlayoutContent != null) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_online_train_detail, null);
            mLlayoutContent.addView(view);
            initDetailView(view);
        }
        mTrainId = getIntent().getIntExtra("online_train_id", -1);
        // With the default -1 this call returns at once and the screen stays as inflated.
        requestTrainDetail(mTrainId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume to pair with the unregister in onPause.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetStatusReceiver, intentFilter);
        // Once details have loaded, resuming either toggles play/pause on a started video or
        // reopens the current lesson when its position is 0 (see playOrPause).
        if (mTrainLessonInfo != null)
            playOrPause();
    }

    /**
     * 请求培训详情信息
     * @param trainId  培训的id
     */
    final void requestTrainDetail(int trainId) {
        // -1 is the marker for a missing id.
        if (trainId == -1)
            return;
        // Switch to the loading state: content and failure layout hidden, playback controls
        // hidden, back button kept visible.
        mErrorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        mLlayoutLoading.setVisibility(View.VISIBLE);
        mLinearContainer.setVisibility(View.GONE);
        mRelativeLayoutLoadFailed.setVisibility(View.GONE);
        mImageButtonBack.setVisibility(View.VISIBLE);
        mLlayoutControl.setVisibility(View.GONE);
        // The flag "TrainOnlineDetail" is what onSuccess and onError switch on to route the reply
        // to parsing or to the failure layout.
        mCall = OkHttpController.getJsonObjectRequest().post().url(UrlManager
                .getGeneralUrl("/Train/onlineDetail/")).flag("TrainOnlineDetail").addParams("train_id",
                String.valueOf(trainId)).builder().enqueue(simpleWrapsRequestCallback);
        addCall(mCall);
    }



    /**
     * 解析数据
     * @param data
     * @throws JSONException
     */
    private void parseTrainData(JSONObject data) throws JSONException {
        // A null data object leaves every view in its loading state.
        if (data == null)
            return;
        // The info object is reused, so on a retry any field the new reply does not touch keeps
        // its earlier value.
        if (mTrainLessonInfo == null)
            mTrainLessonInfo = new TrainLessonInfo();
        mTrainLessonInfo.setId(data.optInt("id"));
        mTrainLessonInfo.setName(data.optString("name"));
        mTrainLessonInfo.setThumb(data.optString("litpic"));
        mTrainLessonInfo.setDescription(data.optString("description"));
        mTrainLessonInfo.setRatingValue(data.optInt("evaluate_score"));
        mTrainLessonInfo.setLessonCount(data.optInt("courseware_num"));
        mTrainLessonInfo.setPersonCount(data.optInt("study_num"));
        mTrainLessonInfo.setCreditLevel(data.optInt("credit_level"));
        mTrainLessonInfo.setCreditGrade(data.optInt("credit_score"));
        mTrainLessonInfo.setCreditStatus(data.optInt("credit_status"));
        mTrainLessonInfo.setCreditName(data.optString("credit_name"));
        // Defaults to -1 when the key is missing, so only an explicit 1 marks the lessons as
        // expired below.
        mTrainLessonInfo.setIs_expired(data.optInt("is_expired",-1));
        JSONArray teacherarray = data.optJSONArray("teacher_info");
        // The teacher list is set only when the array is present and non-empty; otherwise the
        // previous list, if any, is kept.
        if (teacherarray != null && teacherarray.length() > 0) {
            List<TrainTeacherInfo> teacherInfoList = new ArrayList<>();
            for (int i = 0; i < teacherarray.length(); i++) {
                JSONObject studyObj = teacherarray.getJSONObject(i);
                TrainTeacherInfo teacherInfo = new TrainTeacherInfo();
                teacherInfo.setTeacherId(studyObj.optInt("teacher_id"));
                teacherInfo.setTeacherName(studyObj.optString("name"));
                teacherInfo.setHospitalName(studyObj.optString("hospital_name"));
                teacherInfoList.add(teacherInfo);
            }
            mTrainLessonInfo.setTeacherInfoList(teacherInfoList);
        }

        JSONArray coursearray = data.optJSONArray("course_list");
        // An empty or missing course_list leaves mListData untouched. On a first load it stays
        // empty, and setTrainData then shows the load-failed layout.
        if (coursearray != null && coursearray.length() > 0) {
            List<LessonInfo> courseInfoList = new ArrayList<>();
            for (int i = 0; i < coursearray.length(); i++) {
                JSONObject studyObj = coursearray.getJSONObject(i);
                LessonInfo lessonInfo = new LessonInfo();
                lessonInfo.setLessonId(studyObj.optInt("id"));
                lessonInfo.setLessonName(studyObj.optString("name"));
                lessonInfo.setLessonThumb(studyObj.optString("litpic"));
                // The lesson URL arrives encrypted and is decrypted with the project's 3DES helper
                // before it is stored.
                lessonInfo.setVideoUrl(Encryption.decrypt3DES(studyObj.optString("video_url")));
                lessonInfo.setTrainId(studyObj.optInt("train_id"));
                lessonInfo.setPaperId(studyObj.optInt("paper_id"));
                lessonInfo.setStudyStatus(studyObj.optInt("study_status"));
                // Maps the training's is_expired to 1 or 0. For example, 1 gives 1, while 0 or the
                // default -1 gives 0.
                lessonInfo.setIs_experied(mTrainLessonInfo.getIs_expired() == 1 ? 1 : 0);
                // The same "video_img" value feeds both the first thumbnail and the frame image
                // that playVideoLesson shows.
                lessonInfo.setFirstThumb(studyObj.optString("video_img"));
                lessonInfo.setAttach_type(studyObj.optInt("attach_type"));
                lessonInfo.setFrameVideo(studyObj.optString("video_img"));
                courseInfoList.add(lessonInfo);
            }
            mTrainLessonInfo.setLessonInfoList(courseInfoList);
            if (mListData == null)
                mListData = new ArrayList<LessonInfo>();
            // clear plus addAll keeps the list reference the adapter already holds.
            mListData.clear();
            mListData.addAll(courseInfoList);
        }
        // The view updates go through runOnUiThread so they run on the main thread, whichever
        // thread delivered the response.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mErrorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                mLinearContainer.setVisibility(View.VISIBLE);
                mRelativeLayoutLoadFailed.setVisibility(View.GONE);
                mLlayoutLoading.setVisibility(View.VISIBLE);
                mImageButtonBack.setVisibility(View.VISIBLE);
                mLlayoutControl.setVisibility(View.VISIBLE);
                setTrainData(mTrainLessonInfo);
            }
        });
    }


    /**
     * 展示培训数据
     * @param trainLessonInfo
     */
    private void setTrainData(TrainLessonInfo trainLessonInfo) {
        mTvTitle.setText(trainLessonInfo.getName());
        mTvProjectType.setText(String.format(BHCContextCompat.getString(R.string.video_project_type), trainLessonInfo
                .getCreditName()));
        mTvGrade.setText(BHCContextCompat.getString(R.string.video_grade, String.valueOf(trainLessonInfo
                .getCreditGrade())));
        // Each teacher adds a name and a comma to sb, and a hospital and a comma to sbhos; the
        // substring calls drop the final comma. For example, teachers A at H1 and B at H2 give
        // "A,B" and "H1,H2".
        StringBuilder sb = new StringBuilder();
        StringBuilder sbhos = new StringBuilder();
        String expertStr = "";
        String hospitalStr = "";
        if (trainLessonInfo.getTeacherInfoList() != null && trainLessonInfo.getTeacherInfoList().size() > 0) {
            for (TrainTeacherInfo teacher : trainLessonInfo.getTeacherInfoList()) {
                sb.append(teacher.getTeacherName());
                sb.append(",");
                sbhos.append(teacher.getHospitalName());
                sbhos.append(",");
            }
            if (sbhos.toString().trim().length()>0){
                hospitalStr = sbhos.substring(0, sbhos.length() - 1);
            }
            if (sb.toString().trim().length()>0) {
                expertStr = sb.substring(0, sb.length() - 1);
            }
        }
        mTvExpert.setText(String.format(BHCContextCompat.getString(R.string.video_expert), expertStr));
        mTvHospital.setText(String.format(BHCContextCompat.getString(R.string.video_hospital), hospitalStr));


        mTvDescription.setText(String.format(BHCContextCompat.getString(R.string.video_description), trainLessonInfo
                .getDescription()));
        // Posting defers the check until the text view has been laid out, so getLineCount reflects
        // the wrapped text. Two or more lines collapse to one ellipsized line and enable the
        // expand toggle; shorter text hides the arrow and disables clicks.
        mTvDescription.post(new Runnable() {
            @Override
                public void run() {
            if (mTvDescription.getLineCount() >= 2) {
                mTvDescription.setSingleLine();
                mTvDescription.setEllipsize(TextUtils.TruncateAt.END);
                mImgSwitch.setVisibility(View.VISIBLE);
                mRelativeContainer.setClickable(true);
            } else {
                mImgSwitch.setVisibility(View.GONE);
                mRelativeContainer.setClickable(false);
            }
            }
        });

        // With no lessons, the lesson section and playback controls are hidden and the failure
        // layout is shown. The return comes before any lesson is opened or any adapter is built.
        if (mListData == null || mListData.size() == 0) {
            mLessonList.setVisibility(View.GONE);
            mTvCourse.setVisibility(View.GONE);
            mViewIndicator.setVisibility(View.GONE);
            mLlayoutControl.setVisibility(View.GONE);
            mLlayoutLoading.setVisibility(View.GONE);
            mLlayoutTop.setVisibility(View.VISIBLE);
            mRelativeLayoutLoadFailed.setVisibility(View.VISIBLE);
            return;
        }
        // Opens the lesson at mLastPlayPosition, which is 0 on the first load and keeps its value
        // across reloads.
        if (mListData != null && mListData.size() > 0)
            playVideoLesson(mLastPlayPosition);

        // Later loads reuse the existing adapter, since mListData was refilled in place.
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
            return;
        }

        // Built over mListData itself, so the in-place changes made by playVideoLesson and the
        // status callbacks appear after each notify.
        mListAdapter = new OnLineTrainLessonAdapter(this, this, R.layout.layout_train_video, mListData);
        mLessonList.setAdapter(mListAdapter);
    }



    /**
     * 播放视频
     */
    final void playVideoLesson(int lessonPosition) {
        // Both lessonPosition and mLastPlayPosition must be valid indices into mListData; List.get
        // throws IndexOutOfBoundsException otherwise.
        final LessonInfo lessonInfo = mListData.get(lessonPosition);
        // The old row is cleared before the new one is marked. When lessonPosition equals
        // mLastPlayPosition, the same lesson is therefore left marked as playing.
        mListData.get(mLastPlayPosition).setVideoPlayStatus(0);
        lessonInfo.setVideoPlayStatus(1);
        // A lesson not yet started (status 0) is marked 1 locally before the server answers.
        // onSuccess with status 0, or onError, sets it back to 0 through the stored position.
        if(lessonInfo.getStudyStatus()==0) {
            lessonInfo.setStudyStatus(1);
            updateLessonStatus(lessonPosition, mTrainId, lessonInfo.getLessonId(),1);
        }
        if (mListAdapter != null)
            mListAdapter.notifyDataSetChanged();
        // Stored before the type branches, so a lesson that waits behind the data warning is still
        // the one that playOrPause reopens later.
        mLastPlayPosition = lessonPosition;
        // Type 1 lessons play in the video view. Type 2 lessons show an image with click handlers.
        // Any other type only gets the play-marker and status updates above.
        if (lessonInfo.getAttach_type() ==1) {
            if (mConnectivityManager == null)
                mConnectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A fresh snapshot of the active network feeds the mobile-data check below.
            mNetWorkInfo = mConnectivityManager.getActiveNetworkInfo();
            mPdfContainer.setVisibility(View.INVISIBLE);
            mFrameBgContainer.setVisibility(View.INVISIBLE);
            mVideoView.setVisibility(View.VISIBLE);
            // The current video stops before its source is swapped.
            if (mVideoView.isPlaying())
                mVideoView.stop();
            if (mVideoInfo == null)
                mVideoInfo = new VideoInfo();
            mVideoInfo.setVideoUrl(lessonInfo.getVideoUrl());
            mVideoInfo.setVideoTitle(lessonInfo.getLessonName());
            // Copies the title and URL into a MovieInfo and sets mCurrentPlayVideoPath, which
            // playOrPause requires to be non-empty.
            addVideoFromExtral();
            if (!TextUtils.isEmpty(lessonInfo.getFrameVideo())) {
                mImgFrameVideo.setVisibility(View.VISIBLE);
                BHCImageUtils.showGalleryAvatar(mImgFrameVideo, lessonInfo.getFrameVideo());
                // Video lessons put the frame image on a black background; image lessons use a
                // transparent one.
                mFrameLayout.setBackgroundColor(Color.BLACK);
            }
            // On a mobile connection the lesson waits behind the data warning dialog until the
            // user chooses to go on with mobile data.
            if (mNetWorkInfo != null && mNetWorkInfo.isAvailable()
                    && mNetWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE && !mMobileDataAllowed) {
                show3GNetStatusDialog();
                return;
            }
            playVideo();
        } else if (lessonInfo.getAttach_type()== 2) {  // 图片
            mVideoView.setVisibility(View.INVISIBLE);
            mLlayoutLoading.setVisibility(View.INVISIBLE);
            mLlayoutControl.setVisibility(View.GONE);
            mRelativeLayoutLoadFailed.setVisibility(View.GONE);
            mPdfContainer.setVisibility(View.VISIBLE);
            mFrameBgContainer.setVisibility(View.VISIBLE);
            // Marks that no video is active for this lesson.
            isPlayVideo = false;
            if (!TextUtils.isEmpty(lessonInfo.getFrameVideo())) {
                mImgFrameVideo.setVisibility(View.VISIBLE);
                BHCImageUtils.showGalleryAvatar(mImgFrameVideo, lessonInfo.getFrameVideo());
                mFrameLayout.setBackgroundColor(Color.TRANSPARENT);
            }

            final String videoName = lessonInfo.getLessonName();
            final String videoUrls = lessonInfo.getVideoUrl();
            // Both listeners are rebuilt on each open, so they always carry the name and URL of
            // the lesson opened last.
            mPdfContainer.setOnClickListener(new OnLineTrainPdfClickListener(this, videoName, videoUrls));


            mBtnStartStudy.setOnClickListener(new OnLineTrainStartStudyClickListener(this, videoName, videoUrls));

        }
    }





    /**
     * 初始化详情布局控件（录播+在线培训）
     *
     * @param view
     */
    private void initDetailView(View view) {
        mRelativeContainer = (RelativeLayout) view.findViewById(R.id.online_train_detail_rl_container);
        mTvTitle = (TextView) view.findViewById(R.id.videodetail_play_title);
        mImgSwitch = (ImageView) view.findViewById(R.id.videodetail_icon_drop);
        mTvProjectType = (TextView) view.findViewById(R.id.videodetail_tv_project_type);
        mTvGrade = (TextView) view.findViewById(R.id.videodetail_tv_grade);
        mTvExpert = (TextView) view.findViewById(R.id.videodetail_tv_expert);
        mTvHospital = (TextView) view.findViewById(R.id.videodetail_tv_hospital);
        mTvDescription = (TextView) view.findViewById(R.id.videodetail_tv_description);
        mTvCourse = (TextView) view.findViewById(R.id.online_train_detail_course);
        mViewIndicator = view.findViewById(R.id.online_train_detail_indicator);
        mLessonList = (FixedListView) view.findViewById(R.id.online_train_detail_listview_lesson);
        mLinearContainer = (LinearLayout) view.findViewById(R.id.online_train_detail_container);
        mErrorView = (ErrorView) view.findViewById(R.id.online_train_detail_errorview);
        // The error view's retry action re-requests the same training id.
        mErrorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                requestTrainDetail(mTrainId);
            }
        });

        mRelativeContainer.setOnClickListener(new OnLineTrainDescriptionClickListener(this));
        mLessonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembered so that onActivityResult can find the exam's lesson again by id.
                mTestLessonInfo = mListData.get(position);
                // For a video lesson outside full screen, setScreenOrientation is called before
                // the lesson opens.
                if (mListData.get(position).getAttach_type() == 1 && !isFullScreen) {
                    setScreenOrientation();
                }
                playVideoLesson(position);
            }
        });
        mImageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mLinearLayoutLoadRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTrainDetail(mTrainId);
            }
        });


        // Color, click and underline spans all cover the text from offset 12 to its end. The
        // string resource must be at least 12 characters long, or setSpan throws.
        String text = BHCContextCompat.getString(R.string.video_load_response_msg);
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(BHCContextCompat.getColor(R.color.app_color)), 12, text.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // The tap opens CommonInputActivity set up as a suggestion form with a send button and
        // category id 0.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                // 给建议设置按钮的参数
                Bundle bundle = new Bundle();
                bundle.putSerializable("buttonType", ButtonType.BTN_TYPE_SEND);
                bundle.putBoolean("needSubmit", true);
                bundle.putSerializable("submitType", SubmitType.Submit_Suggestion);
                bundle.putString("activity_title", BHCContextCompat.getString(R.string
                        .title_activity_send_suggestion));
                bundle.putString("activity_hint", BHCContextCompat.getString(R.string.hint_print_suggestion));
                bundle.putInt("catgoryid", 0);
                Intent intent = new Intent(OnLineTrainDetailActivity.this, CommonInputActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, 12, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
//下划线
        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(BHCContextCompat.getColor(R.color.app_color));
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(underlineSpan, 12, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvResponse.setText(ss);
        // LinkMovementMethod is what routes taps on the text view to the ClickableSpan.
        mTvResponse.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 退出课程学习提示
     */
    final void showExitSuggestDialog() {
        // The dialog is built once; later calls only show it again.
        if (mExitDialog != null) {
            mExitDialog.show();
            return;
        }
        mExitDialog = new MessageDialog(this);
        mExitDialog.setCanceledOnTouchOutside(false);
        mExitDialog.setTitleType(MessageDialog.MsgTitleType.REMINDER);
        mExitDialog.setMessage(R.string.train_lesson_warning_exit);
        mExitDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.train_go_on, R.string.train_exit);
        // The confirm branch dismisses the dialog and resumes through playOrPause. The other
        // branch calls playerfinish, which closes the activity with RESULT_OK.
        mExitDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean confirm) {
                if (confirm) {
                    playOrPause();
                    mExitDialog.dismiss();
                } else {
                    playerfinish();
                    mExitDialog.dismiss();
                }
            }
        });
        mExitDialog.show();
    }


    /**
     * 播放3G状态警告dialog
     */
    private void show3GNetStatusDialog() {
        // The dialog is built once; later calls only show it again.
        if (mNetStatusMessageDialog != null) {
            mNetStatusMessageDialog.show();
            return;
        }
        mNetStatusMessageDialog = new MessageDialog(this);
        mNetStatusMessageDialog.setCanceledOnTouchOutside(false);
        mNetStatusMessageDialog.setTitleType(MessageDialog.MsgTitleType.REMINDER);
        mNetStatusMessageDialog.setMessage(R.string.train_lesson_3g_status_warning);
        mNetStatusMessageDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.train_3g_status, R.string
                .train_3g_exit);
        mNetStatusMessageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean confirm) {
                // Confirming allows mobile data and resumes playback. Dismissing leaves the video
                // paused.
                if (confirm) {
                    mMobileDataAllowed = true;
                    playOrPause();
                    mNetStatusMessageDialog.dismiss();
                } else {
                    mNetStatusMessageDialog.dismiss();
                }
            }
        });
        mNetStatusMessageDialog.show();
    }

    /**
     * 网络状态变化广播接收器
     */
    private BroadcastReceiver mNetStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only connectivity changes are handled. On mobile data, unless the user allowed it,
            // a playing video is paused and the user is warned.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // The manager and network info are fetched again on every broadcast, which also
                // refreshes the fields that playVideoLesson uses.
                mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                mNetWorkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetWorkInfo != null && mNetWorkInfo.isAvailable()) {
                    if (mNetWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE && !mMobileDataAllowed) {
                        // Pauses only when a video is actually playing; the dialog shows either
                        // way.
                        if (mVideoView != null && mVideoView.isPlaying())
                            playOrPause();
                        show3GNetStatusDialog();
                    }
                }
            }
        }
    };

    /**
     * 更新课程状态
     *
     * @param position
     * @param trainId
     * @param lessonId
     * @param status
     */
    private void updateLessonStatus(int position, int trainId, int lessonId, int status) {
        // One field serves every pending status update. When two overlap, both replies act on the
        // position stored last.
        this.position = position;
        mCall = OkHttpController.getJsonObjectRequest()
                .post().url(UrlManager.getGeneralUrl("/Train/updateCourseStatus/")).flag("TrainUpdateCourseStatus")
                .addParams("train_id", String.valueOf(trainId))
                .addParams("course_id", String.valueOf(lessonId)).addParams("status",
                String.valueOf(status)).builder().enqueue(simpleWrapsRequestCallback);
        addCall(mCall);
    }



    @Override
    protected void onSuccess(String url, String flag, Object[] inputParams, JSONObject responseObj) {
        super.onSuccess(url, flag, inputParams, responseObj);
        // Replies without a flag are ignored.
        if (flag == null)
            return;
        try {
            switch (flag) {
                case "TrainOnlineDetail":
                    // Status 1 parses the details. Status 0 toasts the server message and closes
                    // the screen. Any other status does nothing.
                    if (responseObj.getInt("status") == 1) {
                        JSONObject data = responseObj.getJSONObject("data");
                        parseTrainData(data);
                    } else if (responseObj.getInt("status") == 0) {
                        BHCToastUtils.popUpToast(responseObj.getString("msg"));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                    break;
                case "TrainUpdateCourseStatus":

                    // Only a status of 0 rolls the lesson back to "not started"; any other status
                    // keeps the local value 1 set by playVideoLesson.
                    if (responseObj.getInt("status") == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mListData.get(position).setStudyStatus(0);
                                if (mListAdapter != null)
                                    mListAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    break;

            }


        } catch (JSONException e) {
            // JSON errors are only logged, so the views stay as they were before the reply.
            ElvoNiaLog.logException(e);
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] inputParams, RequestException exception) {
        super.onError(url, flag, inputParams, exception);
        if (flag == null)
            return;
        switch (flag) {
            // A failed detail request toasts the error, shows the failure layout, and switches the
            // error view to error mode so it offers its retry action.
            case "TrainOnlineDetail":
                postToast(exception.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRelativeLayoutLoadFailed.setVisibility(View.VISIBLE);
                        mRelativeLayoutLoadFailed.setVisibility(View.VISIBLE);
                        mLlayoutLoading.setVisibility(View.GONE);
                        mImageButtonBack.setVisibility(View.VISIBLE);
                        mErrorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
                    }
                });
                break;
            // A failed status update rolls the lesson at the stored position back to study status
            // 0.
            case "TrainUpdateCourseStatus":

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mListData.get(position).setStudyStatus(0);
                        if (mListAdapter != null)
                            mListAdapter.notifyDataSetChanged();
                    }
                });
                break;

        }
    }

    @Override
    protected void addVideoFromExtral() {
        MovieInfo info = new MovieInfo();
        // Does nothing until a video lesson has filled mVideoInfo.
        if (mVideoInfo != null) {
            info.setDisplayName(mVideoInfo.getVideoTitle());
            info.setPath(mVideoInfo.getVideoUrl());

            // playOrPause checks this path before acting.
            mCurrentPlayVideoPath = info.getPath();

            mPreference.saveMovieInfo(info);
        }
    }

    @Override
    protected void mediaPlayError(String errMsg) {
        // Playback errors swap the loading indicator and controls for the failure layout, keeping
        // the back button visible.
        mRelativeLayoutLoadFailed.setVisibility(View.VISIBLE);
        mLlayoutLoading.setVisibility(View.GONE);
        mImageButtonBack.setVisibility(View.VISIBLE);
        mLlayoutControl.setVisibility(View.GONE);
    }

    @Override
    protected void playOrPause() {
        // Nothing happens without a current video path or a video view.
        if (!TextUtils.isEmpty(mCurrentPlayVideoPath) && mVideoView != null) {
            // A started video (position above 0) toggles between pause and start and flips
            // mIsPlay. At position 0 the current lesson is reopened through playVideoLesson, which
            // runs the mobile-data check again.
            if (mVideoView.getCurrentPosition() > 0) {
                if (mIsPlay) {
                    mBtnPlayOrPause.setImageResource(R.drawable.icon_play);
                    mVideoView.pause();
                    handler.sendEmptyMessage(1003);
                } else {
                    mBtnPlayOrPause.setImageResource(R.drawable.icon_pause);
                    mVideoView.start();
                }
                mIsPlay = !mIsPlay;
            } else if (mVideoView.getCurrentPosition() == 0) {
                playVideoLesson(mLastPlayPosition);
            }
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void playerfinish() {
        ElvoNiaLog.d("Demo", "playerfinish");
        // RESULT_OK is set before finishing so the caller sees the training closed normally.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
		/* 如果Activity非正常显示，停止播放视频 */
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.stop();
        }
        // Registered again on the next resume.
        unregisterReceiver(mNetStatusReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. test_result 3 replays the exam's lesson,
        // 2 moves past it, 4 closes the screen, and any other value is ignored. mTestLessonInfo
        // must have been set by a lesson click.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            int testResult = data.getIntExtra("test_result", -1);
            switch (testResult) {
                case 3:
                    LessonInfo lessonInfo = null;
                    // The loop stops at the exam lesson, so its type decides the orientation.
                    for (int i = 0; i < mListData.size(); i++) {
                        lessonInfo = mListData.get(i);
                        // If no id matches, lessonInfo ends as the last lesson in the list and
                        // mLastPlayPosition keeps its earlier value.
                        if (lessonInfo.getLessonId() == mTestLessonInfo.getLessonId()) {
                            mLastPlayPosition = i;
                            break;
                        }
                    }
                    if (lessonInfo != null &&
                            lessonInfo.getAttach_type() ==1 && !isFullScreen) {
                        setScreenOrientation();
                    }
                    playVideoLesson(mLastPlayPosition);
                    break;
                case 2:
                    // The exam lesson, found by id, gets study status 2; the lesson after it plays
                    // next.
                    for (int i = 0; i < mListData.size(); i++) {
                        if (mListData.get(i).getLessonId() == mTestLessonInfo.getLessonId()) {
                            mListData.get(i).setStudyStatus(2);
                            mLastPlayPosition = i;
                        }
                    }
                    // Advances by one but never past the end. With 5 lessons, an exam at index 1
                    // plays index 2, while an exam at index 4 replays index 4.
                    mLastPlayPosition = mLastPlayPosition >= mListData.size() - 1 ? mLastPlayPosition : mLastPlayPosition + 1;
                    if (mListData.get(mLastPlayPosition).getAttach_type() ==1 && !isFullScreen) {
                        setScreenOrientation();
                    }
                    playVideoLesson(mLastPlayPosition);
                    break;
                case 4:
                    // Result 4 closes the detail screen.
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialogs are rebuilt lazily if ever needed again.
        mNetStatusMessageDialog = null;
        mExitDialog = null;
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses whichever dialog is showing. While a video plays, it calls
        // setScreenOrientation in full screen, or else pauses and asks whether to leave. Only when
        // nothing is playing does the activity handle back normally.
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        } else if (mNetStatusMessageDialog != null && mNetStatusMessageDialog.isShowing()) {
            mNetStatusMessageDialog.dismiss();
        } else if (mVideoView.isPlaying()) {
            if (isFullScreen) {
                setScreenOrientation();
            } else {
                playOrPause();
                showExitSuggestDialog();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Holds the row views for one lesson: status frame and text, title, test button and thumbnail.
     */
    class TrainVideoHolder {
        public FrameLayout trainFlStatus;
        public TextView trainTvStatus;
        public TextView trainTitle;
        public Button trainTest;
        public ImageView imgThumb;
    }
}
