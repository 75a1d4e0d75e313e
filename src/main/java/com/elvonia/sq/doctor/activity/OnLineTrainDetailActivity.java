/*
 * Loads one online training by id from the server and fills a header with its title, credit,
 * teachers and description. It lists the training's lessons under the player this class inherits
 * from VideoPlayer. Replies arrive in onSuccess and onError and are routed by the request flag;
 * parseTrainData hands the parsed TrainLessonInfo to setTrainData, which starts the lesson at
 * mLastPlayPosition and builds the list adapter. mListData, mLastPlayPosition and the position
 * field are state shared by playVideoLesson, the row binding, the status callbacks and
 * onActivityResult. Lessons are videos played in place or PDFs opened in PDFViewerActivity, and a
 * lesson's test result from TestQuestionsActivity decides which lesson plays next.
 */
package com.elvonia.sq.doctor.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.adapter.ViewHolder;
import com.elvonia.sq.doctor.bean.LessonInfo;
import com.elvonia.sq.doctor.bean.TrainLessonInfo;
import com.elvonia.sq.doctor.bean.TrainTeacherInfo;
import com.elvonia.sq.doctor.contants.ButtonType;
import com.elvonia.sq.doctor.contants.QuestionType;
import com.elvonia.sq.doctor.contants.SubmitType;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FixedListView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线培训详情播放Activity
 */
public class OnLineTrainDetailActivity extends VideoPlayer {

    //标题
    private TextView mTvTitle;
    //项目类型
    private TextView mTvProjectType;
    //等级
    private TextView mTvGrade;
    //专家
    private TextView mTvExpert;
    //医院
    private TextView mTvHospital;
    //项目描述
    TextView mTvDescription;
    //下拉按钮
    ImageView mImgSwitch;
    //课程数量
    private TextView mTvCourse;
    //指示
    private View mViewIndicator;
    //课程列表
    private FixedListView mLessonList;
    //容器
    private LinearLayout mLinearContainer;
    //加载
    private ErrorView mErrorView;
    //数据列表
    List<LessonInfo> mListData = new ArrayList<LessonInfo>();
    //列表适配器
    private CommonListViewAdapter mListAdapter;
    //培训ID
    int mTrainId;
    //训练课程信息
    private TrainLessonInfo mTrainLessonInfo;
    //训练测试课程信息
    LessonInfo mTestLessonInfo;
    //课程播放状态
    String[] mVideoStatusArray;
    //下拉按钮是否已点击
    boolean mIsDown = true;
    //连接管理对象
    private ConnectivityManager mConnectivityManager;
    //网络信息
    private NetworkInfo mNetWorkInfo;
    //网络状态提示框
    private MessageDialog mNetStatusMessageDialog;
    //退出提示框
    private MessageDialog mExitDialog;
    //描述容器
    private RelativeLayout mRelativeContainer;
    // 视频信息
    private VideoInfo mVideoInfo;
    //最后播放位置
    int mLastPlayPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DoctorApplication.getApp();
        // The row binding indexes these labels by study status from 0 to 5, so the array resource
        // needs at least six entries; it is loaded before super.onCreate runs.
        mVideoStatusArray = getResources().getStringArray(R.array.online_train_study_status);
        super.onCreate(savedInstanceState);
        // The detail layout is inflated only when the player's content container exists;
        // initDetailView then looks up every detail view that the later methods use.
        if (mLlayoutContent != null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.activity_online_train_detail, null);
            mLlayoutContent.addView(contentView);
            initDetailView(contentView);
        }

        // A missing extra yields -1, which requestTrainDetail treats as no training, so no request
        // is sent.
        mTrainId = getIntent().getIntExtra("online_train_id", -1);
        requestTrainDetail(mTrainId);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume registers the connectivity receiver that onPause unregisters, so mobile-data
        // changes are only acted on while the screen is in front.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetStatusReceiver, filter);
        // Only runs once details have been parsed; playOrPause resumes a started video or, at
        // position 0, loads the current lesson again through playVideoLesson, since onPause stops
        // playback.
        if (mTrainLessonInfo != null) {
            playOrPause();
        }
    }

    /**
     * Shows the loading state with only the back button and sends a POST for the training. The
     * flag "TrainOnlineDetail" is how onSuccess and onError recognise the reply. Retry from the
     * error view and a tap on the refresh layout both come back here.
     */
    final void requestTrainDetail(int trainId) {
        if (trainId == -1) {
            return;
        }
        mErrorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        mLlayoutLoading.setVisibility(View.VISIBLE);
        mLinearContainer.setVisibility(View.GONE);
        mRelativeLayoutLoadFailed.setVisibility(View.GONE);
        mImageButtonBack.setVisibility(View.VISIBLE);
        mLlayoutControl.setVisibility(View.GONE);
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/Train/onlineDetail/"))
                .flag("TrainOnlineDetail")
                .addParams("train_id", String.valueOf(trainId))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, final JSONObject jsonObject) {
        // The parent handles the reply first; this class then dispatches on the flag given when
        // the request was built.
        super.onSuccess(url, flag, wraps, jsonObject);
        if (flag == null) {
            return;
        }
        try {
            switch (flag) {
                case "TrainOnlineDetail": {
                    // 解析培训课程信息并展示
                    if (jsonObject.getInt("status") == 1) {
                        // Status 1 carries the training under "data"; status 0 shows the server
                        // message and closes the screen on the UI thread; any other status leaves
                        // the loading state as requestTrainDetail set it.
                        parseTrainData(jsonObject.getJSONObject("data"));
                    }else if (jsonObject.getInt("status") == 0){
                        ToastUtils.popUpToast(jsonObject.getString("msg"));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                    break;
                }
                case "TrainUpdateCourseStatus": {
                    // 刷新课程学习状态
                    if (jsonObject.getInt("status") == 0) {
                        // A reply with status 0 sets the lesson that playVideoLesson had marked as
                        // studying back to not studied. The index comes from the position field,
                        // which holds the value from the most recent updateLessonStatus call
                        // rather than one tied to this reply.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mListData.get(position).setStudyStatus(0);
                                if (mListAdapter != null) {
                                    mListAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                    break;
                }
            }
        } catch (JSONException e) {
            // A reply without "status", without "data" or, for status 0, without "msg" ends here
            // with only a stack trace, leaving the screen as it was.
            e.printStackTrace();
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "TrainOnlineDetail":
                // The error message is shown, then the failure layout and error mode are set on
                // the UI thread.
                postToast(e.getMessage());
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
            case "TrainUpdateCourseStatus":
                // A failed status update is handled like a rejected one: the lesson at the saved
                // position goes back to study status 0 so its row no longer shows it as being
                // studied.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mListData.get(position).setStudyStatus(0);
                        if (mListAdapter != null) {
                            mListAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
        }
    }

    /***
     * 解析课程详情数据信息
     * @param dataObj
     */
    private void parseTrainData(JSONObject dataObj) throws JSONException {
        if (dataObj == null) {
            return;
        }
        // The same TrainLessonInfo is reused across retries and its fields are overwritten in
        // place; optInt gives 0 for a missing key.
        if (mTrainLessonInfo == null) {
            mTrainLessonInfo = new TrainLessonInfo();
        }
        mTrainLessonInfo.setId(dataObj.optInt("id"));
        mTrainLessonInfo.setName(dataObj.optString("name"));
        mTrainLessonInfo.setThumb(dataObj.optString("litpic"));
        mTrainLessonInfo.setDescription(dataObj.optString("description"));
        mTrainLessonInfo.setRatingValue(dataObj.optInt("evaluate_score"));
        mTrainLessonInfo.setLessonCount(dataObj.optInt("courseware_num"));
        mTrainLessonInfo.setPersonCount(dataObj.optInt("study_num"));
        mTrainLessonInfo.setCreditLevel(dataObj.optInt("credit_level"));
        mTrainLessonInfo.setCreditGrade(dataObj.optInt("credit_score"));
        mTrainLessonInfo.setCreditStatus(dataObj.optInt("credit_status"));
        mTrainLessonInfo.setCreditName(dataObj.optString("credit_name"));
        // A missing is_expired becomes -1, which the lesson loop below counts as not expired
        // because only 1 marks lessons expired.
        mTrainLessonInfo.setIs_expired(dataObj.optInt("is_expired", -1));

        JSONArray teacherArray = dataObj.optJSONArray("teacher_info");
        // The teacher list is replaced only when the array has entries; an empty or missing array
        // leaves any list from an earlier parse on the reused object.
        if (teacherArray != null && teacherArray.length() > 0) {
            List<TrainTeacherInfo> teacherInfoList = new ArrayList<TrainTeacherInfo>();
            for (int i = 0; i < teacherArray.length(); i++) {
                JSONObject teacherJson = teacherArray.getJSONObject(i);
                TrainTeacherInfo teacherInfo = new TrainTeacherInfo();
                teacherInfo.setTeacherId(teacherJson.optInt("teacher_id"));
                teacherInfo.setTeacherName(teacherJson.optString("name"));
                teacherInfo.setHospitalName(teacherJson.optString("hospital_name"));
                teacherInfoList.add(teacherInfo);
            }
            mTrainLessonInfo.setTeacherInfoList(teacherInfoList);
        }
        JSONArray lessonArray = dataObj.optJSONArray("course_list");
        // Likewise only a non-empty course_list replaces the lessons; otherwise mListData keeps
        // its contents, and setTrainData shows the failure layout if it is empty.
        if (lessonArray != null && lessonArray.length() > 0) {
            List<LessonInfo> lessonInfoList = new ArrayList<LessonInfo>();
            for (int i = 0; i < lessonArray.length(); i++) {
                JSONObject lessonJson = lessonArray.getJSONObject(i);
                LessonInfo lessonInfo = new LessonInfo();
                lessonInfo.setLessonId(lessonJson.optInt("id"));
                lessonInfo.setLessonName(lessonJson.optString("name"));
                lessonInfo.setLessonThumb(lessonJson.optString("litpic"));
                // The stored URL is the output of Encryption.decrypt3DES on the raw field; for
                // lessons with attach_type 2 this same value is the document URL handed to
                // PDFViewerActivity.
                lessonInfo.setVideoUrl(Encryption.decrypt3DES(lessonJson.optString("video_url"), ""));
                lessonInfo.setTrainId(lessonJson.optInt("train_id"));
                lessonInfo.setPaperId(lessonJson.optInt("paper_id"));
                lessonInfo.setStudyStatus(lessonJson.optInt("study_status"));
                // Example: a training is_expired of 1 gives every lesson 1; 0 or the default -1
                // gives 0.
                lessonInfo.setIs_experied(mTrainLessonInfo.getIs_expired() == 1 ? 1 : 0);
                // video_img feeds both the first thumbnail and the frame image that
                // playVideoLesson shows over the player.
                lessonInfo.setFirstThumb(lessonJson.optString("video_img"));
                lessonInfo.setAttach_type(lessonJson.optInt("attach_type"));
                lessonInfo.setFrameVideo(lessonJson.optString("video_img"));
                lessonInfoList.add(lessonInfo);
            }
            mTrainLessonInfo.setLessonInfoList(lessonInfoList);
            if (mListData == null) {
                mListData = new ArrayList<LessonInfo>();
            }
            // mListData is cleared and refilled rather than reassigned, so the list object passed
            // to the adapter constructor is the one that holds the new lessons.
            mListData.clear();
            mListData.addAll(lessonInfoList);
        }
        // Every view change, including setTrainData, is posted through runOnUiThread once parsing
        // has finished.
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

    /***
     * 设置课程信息数据,显示课程列表
     * @param trainLessonInfo
     */
    private void setTrainData(TrainLessonInfo trainLessonInfo) {
        mTvTitle.setText(trainLessonInfo.getName());
        // The format strings take the credit name and the credit score, the score converted to
        // text.
        mTvProjectType.setText(String.format(getResources().getString(R.string.video_project_type), trainLessonInfo.getCreditName()));
        mTvGrade.setText(String.format(getResources().getString(R.string.video_grade), String.valueOf(trainLessonInfo.getCreditGrade())));

        String expertName = "";
        String hospitalName = "";
        StringBuilder expertStr = new StringBuilder();
        StringBuilder hospitalStr = new StringBuilder();
        // Each teacher name and hospital is followed by a comma and the final comma is cut.
        // Example: teachers A at H1 and B at H2 build "A,B," and "H1,H2,", which become "A,B" and
        // "H1,H2". With no teachers both stay empty.
        if (trainLessonInfo.getTeacherInfoList() != null && trainLessonInfo.getTeacherInfoList().size() > 0) {
            for (TrainTeacherInfo teacherInfo : trainLessonInfo.getTeacherInfoList()) {
                expertStr.append(teacherInfo.getTeacherName()).append(",");
                hospitalStr.append(teacherInfo.getHospitalName()).append(",");
            }
            if (hospitalStr.toString().trim().length() > 0) {
                hospitalName = hospitalStr.substring(0, hospitalStr.length() - 1);
            }
            if (expertStr.toString().trim().length() > 0) {
                expertName = expertStr.substring(0, expertStr.length() - 1);
            }
        }
        mTvExpert.setText(String.format(getResources().getString(R.string.video_expert), expertName));
        mTvHospital.setText(String.format(getResources().getString(R.string.video_hospital), hospitalName));
        mTvDescription.setText(String.format(getResources().getString(R.string.video_description), trainLessonInfo.getDescription()));
        // Posted so it runs after the TextView is laid out, when getLineCount reflects the wrapped
        // text. Two or more lines collapse to one ellipsized line, with the drop icon shown and
        // the container made clickable; shorter text hides the icon.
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
        // With no lessons the list, its header, the indicator and the controls are hidden and the
        // load-failed layout is shown, returning before any playback or adapter work.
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
        if (mListData != null && mListData.size() > 0) {
            // Starts the lesson at mLastPlayPosition, 0 on first load; on a later parse an
            // existing adapter is only notified instead of being rebuilt.
            playVideoLesson(mLastPlayPosition);
        }
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
            return;
        }
        // Built once over mListData; each row is drawn from its lesson's study status and whether
        // its index equals mLastPlayPosition.
        mListAdapter = new CommonListViewAdapter<LessonInfo, ViewHolder>(this, R.layout.layout_train_video, mListData) {
            @Override
            public ViewHolder initView(View view) {
                return new ViewHolder(view);
            }

            @Override
            public void initData(int position, ViewHolder holder, LessonInfo lessonInfo) {
                holder.setPosition(position);
                convert(holder, lessonInfo);
            }

            public void convert(ViewHolder holder, LessonInfo lessonInfo) {
                if (lessonInfo == null) {
                    return;
                }
                // Captured as final so the test button's click listener keeps the row index it was
                // bound with.
                final int position = holder.getPosition();
                TrainVideoHolder trainVideoHolder = null;
                trainVideoHolder = new TrainVideoHolder();
                trainVideoHolder.imgThumb = holder.getView(R.id.train_img_video_thumb);
                trainVideoHolder.trainTitle = holder.getView(R.id.class_tv_video_title);
                trainVideoHolder.trainFlStatus = holder.getView(R.id.class_fl_status);
                trainVideoHolder.trainTvStatus = holder.getView(R.id.class_tv_video_status);
                trainVideoHolder.trainTest = holder.getView(R.id.class_btn_train_test);
                trainVideoHolder.imgThumb.setDefaultImageResId(R.drawable.img_default);
                // The row being played shows the pause image in place of its thumbnail.
                if (mLastPlayPosition == position) {//当前播放
                    trainVideoHolder.imgThumb.setImageResource(R.drawable.video_pause);
                } else {
                    trainVideoHolder.imgThumb.setImageUrl(lessonInfo.getLessonThumb());
                }
                trainVideoHolder.trainTitle.setText(lessonInfo.getLessonName());
                trainVideoHolder.trainTitle.setSelected(true);
                if (lessonInfo.getStudyStatus() == 1) {//正在学习
                    // For studying lessons only the row being played gets the exercise label in
                    // app colour; other studying rows show the test label in light green with
                    // clickable turned off.
                    trainVideoHolder.trainTvStatus.setText(mVideoStatusArray[1]);
                    trainVideoHolder.trainTest.setVisibility(View.VISIBLE);
                    if (mLastPlayPosition == position) {
                        trainVideoHolder.trainTest.setText(R.string.train_do_exercise);
                        trainVideoHolder.trainTest.setBackgroundColor(getResources().getColor(R.color.app_color));
                        trainVideoHolder.trainTest.setTextColor(Color.WHITE);
                        trainVideoHolder.trainTest.setClickable(true);
                    } else {
                        trainVideoHolder.trainTest.setText(R.string.train_do_test);
                        trainVideoHolder.trainTest.setBackgroundColor(getResources().getColor(R.color.green_light));
                        trainVideoHolder.trainTest.setTextColor(Color.WHITE);
                        trainVideoHolder.trainTest.setClickable(false);
                    }
                } else if (lessonInfo.getStudyStatus() == 2) { //学习完成
                    // A finished lesson still shows label 1 while it is the playing row and label
                    // 2 otherwise; its test button is blue and clickable.
                    if (mLastPlayPosition == position) {
                        trainVideoHolder.trainTvStatus.setText(mVideoStatusArray[1]);
                    } else {
                        trainVideoHolder.trainTvStatus.setText(mVideoStatusArray[2]);
                    }
                    trainVideoHolder.trainTest.setVisibility(View.VISIBLE);
                    trainVideoHolder.trainTest.setText(R.string.train_do_test);
                    trainVideoHolder.trainTest.setBackgroundColor(getResources().getColor(R.color.blue_bg));
                    trainVideoHolder.trainTest.setTextColor(Color.WHITE);
                    trainVideoHolder.trainTest.setClickable(true);
                } else if (lessonInfo.getStudyStatus() == 3) {//测试通过
                    // Passed and expired lessons hide the test button, while failed lessons keep
                    // it in orange.
                    trainVideoHolder.trainTvStatus.setText(mVideoStatusArray[3]);
                    trainVideoHolder.trainTest.setVisibility(View.GONE);
                } else if (lessonInfo.getStudyStatus() == 4) { //测试未通过
                    trainVideoHolder.trainTvStatus.setText(mVideoStatusArray[4]);
                    trainVideoHolder.trainTest.setText(R.string.train_do_test);
                    trainVideoHolder.trainTest.setBackgroundColor(getResources().getColor(R.color.orange));
                    trainVideoHolder.trainTest.setTextColor(Color.WHITE);
                    trainVideoHolder.trainTest.setClickable(true);
                } else if (lessonInfo.getStudyStatus() == 5) {//到期
                    trainVideoHolder.trainTvStatus.setText(mVideoStatusArray[5]);
                    trainVideoHolder.trainTest.setVisibility(View.GONE);
                } else {//未学习
                    // Not-studied rows also offer a blue test button; the playing one is labelled
                    // with entry 1 instead of 0.
                    if (mLastPlayPosition == position) {//正在播放
                        trainVideoHolder.trainTvStatus.setText(mVideoStatusArray[1]);
                    } else { //未学习
                        trainVideoHolder.trainTvStatus.setText(mVideoStatusArray[0]);
                    }
                    trainVideoHolder.trainTest.setVisibility(View.VISIBLE);
                    trainVideoHolder.trainTest.setText(R.string.train_do_test);
                    trainVideoHolder.trainTest.setBackgroundColor(getResources().getColor(R.color.blue_bg));
                    trainVideoHolder.trainTest.setTextColor(Color.WHITE);
                    trainVideoHolder.trainTest.setClickable(true);
                }
                final LessonInfo contextInfo = lessonInfo;
                // Opens the test with request code 1, which onActivityResult checks, and records
                // mTestLessonInfo so the result can be matched back to this lesson by id; paper_id
                // is sent as text.
                trainVideoHolder.trainTest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OnLineTrainDetailActivity.this, TestQuestionsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("test_type", QuestionType.ACTIVITY_QUESTION_TYPE_TRAIN);
                        bundle.putInt("train_id", mTrainId);
                        bundle.putInt("course_id", contextInfo.getLessonId());
                        bundle.putInt("position", position);
                        bundle.putString("paper_id", String.valueOf(contextInfo.getPaperId()));
                        intent.putExtras(bundle);
                        mTestLessonInfo = contextInfo;
                        startActivityForResult(intent, 1);
                    }
                });
            }
        };
        mLessonList.setAdapter(mListAdapter);
    }

    /**
     * Both position and mLastPlayPosition must index into mListData or get throws. The old
     * lesson's play flag is cleared before the new one is set, so when both indexes are equal the
     * lesson ends with flag 1.
     */
    final void playVideoLesson(int position) {
        LessonInfo lessonInfo = mListData.get(position);
        mListData.get(mLastPlayPosition).setVideoPlayStatus(0);
        lessonInfo.setVideoPlayStatus(1);
        // 更新学习状态
        if (lessonInfo.getStudyStatus() == 0) {
            // A not-studied lesson is marked studying locally first and the server is told; on
            // failure or a status-0 reply the callbacks set it back to 0.
            lessonInfo.setStudyStatus(1);
            updateLessonStatus(position, mTrainId, lessonInfo.getLessonId(), 1);
        }
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
        // From here on this index is what the row binding, playOrPause and onActivityResult treat
        // as the current lesson.
        mLastPlayPosition = position;
        // attach_type 1 plays in the video view and 2 opens as a PDF; any other type only updates
        // status and position.
        if (lessonInfo.getAttach_type() == 1) { // 播放视频
            if (mConnectivityManager == null) {
                mConnectivityManager = (ConnectivityManager) getSystemService(OnLineTrainDetailActivity.this.CONNECTIVITY_SERVICE);
            }
            mNetWorkInfo = mConnectivityManager.getActiveNetworkInfo();
            // On mobile data a started video is toggled and a warning is shown; one not started
            // yet is not toggled, which would load this lesson again. The dialog's confirm button
            // calls playOrPause again.
            if (mNetWorkInfo != null && mNetWorkInfo.isAvailable() && mNetWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (mVideoView.getCurrentPosition() > 0) {
                    playOrPause();
                }
                show3GNetStatusDialog();
            }
            mPdfContainer.setVisibility(View.INVISIBLE);
            mFrameBgContainer.setVisibility(View.INVISIBLE);
            mVideoView.setVisibility(View.VISIBLE);
            // Any running video is stopped before the new URL is loaded.
            if (mVideoView.isPlaying()) {
                mVideoView.stop();
            }
            if (mVideoInfo == null) {
                mVideoInfo = new VideoInfo();
            }
            mVideoInfo.setVideoUrl(lessonInfo.getVideoUrl());
            mVideoInfo.setVideoTitle(lessonInfo.getLessonName());
            // addVideoFromExtral copies mVideoInfo into a MovieInfo and sets
            // mCurrentPlayVideoPath, which playOrPause needs to be non-empty before it acts.
            addVideoFromExtral();
            if (!TextUtils.isEmpty(lessonInfo.getFrameVideo())) {
                mImgFrameVideo.setVisibility(View.VISIBLE);
                mImgFrameVideo.setImageUrl(lessonInfo.getFrameVideo());
                // Video lessons put the frame image on opaque black, while PDF lessons below use a
                // transparent background.
                mFrameLayout.setBackgroundColor(0xff000000);
            }
            playVideo();
        } else if (lessonInfo.getAttach_type() == 2) {
            mVideoView.setVisibility(View.INVISIBLE);
            mLlayoutLoading.setVisibility(View.INVISIBLE);
            mLlayoutControl.setVisibility(View.GONE);
            mRelativeLayoutLoadFailed.setVisibility(View.GONE);
            mPdfContainer.setVisibility(View.VISIBLE);
            mFrameBgContainer.setVisibility(View.VISIBLE);
            isPlayVideo = false;
            if (!TextUtils.isEmpty(lessonInfo.getFrameVideo())) {
                mImgFrameVideo.setVisibility(View.VISIBLE);
                mImgFrameVideo.setImageUrl(lessonInfo.getFrameVideo());
                mFrameLayout.setBackgroundColor(0x00000000);
            }
            // Both the PDF area and the start button open the viewer with the name and URL
            // captured here; they keep these values until a later PDF lesson sets new listeners.
            final String pfdShowName = lessonInfo.getLessonName();
            final String pdfUrl = lessonInfo.getVideoUrl();
            mPdfContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PDFViewerActivity.startActivity(OnLineTrainDetailActivity.this, pfdShowName, pdfUrl);
                }
            });
            mBtnStartStudy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PDFViewerActivity.startActivity(OnLineTrainDetailActivity.this, pfdShowName, pdfUrl);
                }
            });
        }
    }

    /***
     * 初始化培训详情显示视图
     * @param contentView
     */
    private void initDetailView(View contentView) {
        mRelativeContainer = contentView.findViewById(R.id.online_train_detail_rl_container);
        mTvTitle = contentView.findViewById(R.id.videodetail_play_title);
        mImgSwitch = contentView.findViewById(R.id.videodetail_icon_drop);
        mTvProjectType = contentView.findViewById(R.id.videodetail_tv_project_type);
        mTvGrade = contentView.findViewById(R.id.videodetail_tv_grade);
        mTvExpert = contentView.findViewById(R.id.videodetail_tv_expert);
        mTvHospital = contentView.findViewById(R.id.videodetail_tv_hospital);
        mTvDescription = contentView.findViewById(R.id.videodetail_tv_description);
        mTvCourse = contentView.findViewById(R.id.online_train_detail_course);
        mViewIndicator = contentView.findViewById(R.id.online_train_detail_indicator);
        mLessonList = contentView.findViewById(R.id.online_train_detail_listview_lesson);
        mLinearContainer = contentView.findViewById(R.id.online_train_detail_container);
        mErrorView = contentView.findViewById(R.id.online_train_detail_errorview);
        // Retry from the error view sends the detail request again with the same id.
        mErrorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                requestTrainDetail(mTrainId);
            }
        });
        mRelativeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 全屏或小屏切换
                setScreenOrientation();
            }
        });
        // Tapping a lesson first leaves full screen and makes sure the control bar is visible,
        // then switches playback to that lesson.
        mLessonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 如果是全屏显示,先切换至竖屏
                if (isFullScreen) {
                    setScreenOrientation();
                }
                if (mLlayoutControl.getVisibility() == View.GONE) {
                    mLlayoutControl.setVisibility(View.VISIBLE);
                }
                playVideoLesson(position);
            }
        });
        // Routed through onBackPressed so open dialogs and the exit prompt are handled the same
        // way as the system back key.
        mImageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnLineTrainDetailActivity.this.onBackPressed();
            }
        });
        mLinearLayoutLoadRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTrainDetail(mTrainId);
            }
        });
        //初始化设置点击文字事件
        String responseMsg = getResources().getString(R.string.video_load_response_msg);
        // The colour, click and underline spans all cover index 12 to the end of the string, so
        // the resource must be at least 12 characters long or setSpan throws. A tap opens
        // CommonInputActivity set up as a suggestion form.
        SpannableString spannableString = new SpannableString(responseMsg);
        spannableString.setSpan(new ForegroundColorSpan(
                        getResources().getColor(R.color.app_color)), 12, responseMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("buttonType", ButtonType.BTN_TYPE_SEND);
                bundle.putBoolean("needSubmit", true);
                bundle.putSerializable("submitType", SubmitType.Submit_Suggestion);
                bundle.putString("activity_title", getString(R.string.title_activity_send_suggestion));
                bundle.putString("activity_hint", getString(R.string.hint_print_suggestion));
                bundle.putInt("catgoryid", 0);
                Intent intent = new Intent(OnLineTrainDetailActivity.this, CommonInputActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, 12, responseMsg.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // This span keeps the app colour but turns underlining off for the clickable part.
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(getResources().getColor(R.color.app_color));
                paint.setUnderlineText(false);
            }
        }, 12, responseMsg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvResponse.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        mTvResponse.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /***
     * 显示退出对话提示
     */
    final void showExitSuggestDialog() {
        // The dialog is built once and shown again on later calls.
        if (mExitDialog != null) {
            mExitDialog.show();
            return;
        }
        mExitDialog = new MessageDialog(this);
        mExitDialog.setCanceledOnTouchOutside(false);
        mExitDialog.setTitleType(MessageDialog.MsgTitleType.REMINDER);
        mExitDialog.setMessage(R.string.train_lesson_warning_exit);
        mExitDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.train_go_on, R.string.train_exit);
        mExitDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean isConfirm) {
                // Confirm resumes playback through playOrPause; the other button calls
                // playerfinish, which sets RESULT_OK and closes the screen.
                if (isConfirm) {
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

    //更新学习课程状态
    private int position;
    /**
     * Stores position in the field both status callbacks read; if requests overlap, every callback
     * uses the last stored position. This class only ever sends status 1.
     */
    private void updateLessonStatus(int position, int trainId, int lessonId, int status) {
        this.position = position;
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/Train/updateCourseStatus/"))
                .flag("TrainUpdateCourseStatus")
                .addParams("train_id", String.valueOf(trainId))
                .addParams("course_id", String.valueOf(lessonId))
                .addParams("status", String.valueOf(status))
                .builder()
                .enqueue(simpleWrapsRequestCallback);

        addCall(call);

    }

    @Override
    protected void addVideoFromExtral() {
        MovieInfo item = new MovieInfo();
        // The current path changes only when mVideoInfo is set; the MovieInfo is also saved
        // through mPreference.
        if (mVideoInfo != null) {
            item.setDisplayName(mVideoInfo.getVideoTitle());
            item.setPath(mVideoInfo.getVideoUrl());
            mCurrentPlayVideoPath = item.getPath();
            mPreference.saveMovieInfo(item);
        }

    }

    @Override
    protected void mediaPlayError(String err_msg) {
        // A player error shows the failure layout with the back button and hides loading and
        // controls.
        mRelativeLayoutLoadFailed.setVisibility(View.VISIBLE);
        mLlayoutLoading.setVisibility(View.GONE);
        mImageButtonBack.setVisibility(View.VISIBLE);
        mLlayoutControl.setVisibility(View.GONE);
    }

    @Override
    protected void playOrPause() {
        // Nothing happens before a lesson path has been set or without a video view.
        if (TextUtils.isEmpty(mCurrentPlayVideoPath) || mVideoView == null) {
            return;
        }
        // A started video toggles between pause and start, flipping mIsPlay and the button icon,
        // and the 1003 message is sent only on pause. A video at position 0 has not started, so
        // the current lesson is loaded again instead.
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

    @SuppressLint("LongLogTag")
    @Override
    protected void playerfinish() {
        ElvoNiaLog.d("Demo", "playerfinish");
        // RESULT_OK is set before finish so the calling screen receives it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped rather than paused here; onResume then calls playOrPause to resume
        // or reload the lesson.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.stop();
        }
        // Registered again on the next resume.
        unregisterReceiver(mNetStatusReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results of the test screen (request code 1) with RESULT_OK are handled, and data
        // must then be non-null. test_result 2 marks the tested lesson finished and moves on, 3
        // replays it, 4 closes this screen, and any other value does nothing.
        if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            int result = data.getIntExtra("test_result", -1);
            switch (result) {
                case 2: {
                    LessonInfo lessonInfo = null;
                    // The loop has no break, so with repeated ids the last match wins. The next
                    // index is one past the match, held at the end. Example: three lessons, a
                    // match at 1 gives 2; a match at 2 stays 2. With no match the step is taken
                    // from the old mLastPlayPosition.
                    for (int i = 0; i < mListData.size(); i++) {
                        lessonInfo = mListData.get(i);
                        if (lessonInfo.getLessonId() == mTestLessonInfo.getLessonId()) {
                            lessonInfo.setStudyStatus(2);
                            mLastPlayPosition = i;
                        }
                    }
                    int nextPosition = mLastPlayPosition >= mListData.size() - 1 ? mLastPlayPosition : (mLastPlayPosition + 1);
                    LessonInfo nextLessonInfo = mListData.get(nextPosition);
                    mLastPlayPosition = nextPosition;
                    // 视频课程且非全屏时切换屏幕方向
                    if (nextLessonInfo.getAttach_type() == 1) {
                        if (!isFullScreen) {
                            setScreenOrientation();
                        }
                    }
                    playVideoLesson(mLastPlayPosition);
                    break;
                }
                case 3: {
                    LessonInfo lessonInfo = null;
                    // This loop stops at the first match; if none matches, lessonInfo ends as the
                    // last list item and mLastPlayPosition keeps its old value, so the attach-type
                    // check reads that last item.
                    for (int i = 0; i < mListData.size(); i++) {
                        lessonInfo = mListData.get(i);
                        if (lessonInfo.getLessonId() == mTestLessonInfo.getLessonId()) {
                            mLastPlayPosition = i;
                            break;
                        }
                    }
                    if (lessonInfo != null && lessonInfo.getAttach_type() == 1) {
                        // 视频课程且非全屏时切换屏幕方向
                        if (!isFullScreen) {
                            setScreenOrientation();
                        }
                    }
                    playVideoLesson(mLastPlayPosition);

                    break;
                }
                case 4:
                    // Result 4 closes the training screen without touching the list.
                    finish();
                    break;
            }
        }
    }

    /***
     * 显示3G网络提示对话框
     */
    private void show3GNetStatusDialog() {
        // Built once and shown again on later calls. Confirm calls playOrPause; cancel only
        // dismisses, leaving playback as the caller left it.
        if (mNetStatusMessageDialog != null) {
            mNetStatusMessageDialog.show();
        } else {
            mNetStatusMessageDialog = new MessageDialog(this);
            mNetStatusMessageDialog.setCanceledOnTouchOutside(false);
            mNetStatusMessageDialog.setTitleType(MessageDialog.MsgTitleType.REMINDER);
            mNetStatusMessageDialog.setMessage(R.string.train_lesson_3g_status_warning);
            mNetStatusMessageDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.train_3g_status, R.string.train_3g_exit);
            mNetStatusMessageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                @Override
                public void onClick(boolean isConfirm) {
                    if (isConfirm) {
                        playOrPause();
                        mNetStatusMessageDialog.dismiss();
                    } else {
                        mNetStatusMessageDialog.dismiss();
                    }
                }
            });
            mNetStatusMessageDialog.show();
        }
    }

    /***
     * 监听网络状态
     */
    private BroadcastReceiver mNetStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On each connectivity broadcast whose active network is available mobile data,
            // playback is toggled through playOrPause and the warning is shown; any other network,
            // or none, changes nothing.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                mNetWorkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetWorkInfo != null && mNetWorkInfo.isAvailable()) {
                    if (mNetWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        playOrPause();
                        show3GNetStatusDialog();
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the references means any later call builds fresh dialogs instead of showing
        // these.
        mNetStatusMessageDialog = null;
        mExitDialog = null;
    }

    @Override
    public void onBackPressed() {
        // Order matters: an open exit or network dialog is dismissed first; a playing video in
        // full screen only leaves full screen; a playing video in the small view is paused and the
        // exit prompt shown; otherwise the default back runs.
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
            return;
        }
        if (mNetStatusMessageDialog != null && mNetStatusMessageDialog.isShowing()) {
            mNetStatusMessageDialog.dismiss();
            return;
        }
        if (mVideoView.isPlaying()) {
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
     * Holds the row's views found through ViewHolder.getView; a new one is created every time a
     * row is bound.
     */
    class TrainVideoHolder {
        //图片
        public NetworkImageView imgThumb;
        //标题
        public TextView trainTitle;
        //状态容器
        public FrameLayout trainFlStatus;
        //状态
        public TextView trainTvStatus;
        //测试按钮
        public Button trainTest;

    }
}
