/*
 * Shows one hard-coded video with a detail panel beneath the player that VideoPlayer provides.
 * mVideoInfo is filled before super.onCreate runs. After that, the detail layout is inflated into
 * the inherited mLlayoutContent container and its views are bound. Each onResume then writes the
 * video's fields into those views. initDetailData relies on initDetailView having run first.
 */
package com.elvonia.anhaovideo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class DemoActivity extends VideoPlayer {
    private final String TAG = DemoActivity.class.getSimpleName();
    private VideoInfo mVideoInfo;
    private TextView mTvTitle;
    private ImageView mImgSwitch;
    private TextView mTvProjectType;
    private TextView mTvGrade;
    private TextView mTvExpert;
    private TextView mTvHospital;
    private TextView mTvDescription;
    private ListView mVideoList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mVideoInfo = new VideoInfo();
        mVideoInfo.setType("2");
        mVideoInfo.setVideoName("【寻人启事】寻找张小明");
        mVideoInfo.setVideoUrl("http://video.example/dzw/dzwres/video/20160322/si.mp4");
        mVideoInfo.setVideoTitle("【寻人启事】寻找张小明");
        mVideoInfo.setVideoDescription("寻找张小明，小名明明，1996年11月26日在上海市丢失，丢失的时候3岁。上身穿淡黄色的上衣，蓝色的裤子腰部有一块明显的浮起。");
        mVideoInfo.setVideoId("970");

        super.onCreate(savedInstanceState);
        // When the container is null, no views are bound and the text fields stay null, so the
        // later initDetailData call would fail on them.
        if (mLlayoutContent != null){
            // With a null parent, the layout_* attributes on the root of the inflated layout are
            // ignored; addView then gives the root the container's default layout params.
            View rootView = LayoutInflater.from(this).inflate(R.layout.activity_videoplayer,null);
            mLlayoutContent.addView(rootView);
            initDetailView(rootView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoInfo != null){
            initDetailData(mVideoInfo);
        }
    }

    /**
     * Each label resource is used as a format template. A null or empty field is shown as "暂无"
     * instead of left blank.
     */
    private void initDetailData(VideoInfo videoInfo){
        mTvTitle.setText(videoInfo.getVideoTitle());
        mTvProjectType.setText(setString(getResources().getString(R.string.video_project_type),videoInfo.getType()));
        mTvGrade.setText(setString(getResources().getString(R.string.video_grade),videoInfo.getVideoGrade()));
        mTvExpert.setText(setString(getResources().getString(R.string.video_expert),videoInfo.getVideoExpert()));
        mTvHospital.setText(setString(getResources().getString(R.string.video_hospital),videoInfo.getVideoHospital()));
        mTvDescription.setText(setString(getResources().getString(R.string.video_description),videoInfo.getVideoDescription()));
    }

    /**
     * Every id must be in activity_videoplayer with a matching view type. A missing id leaves the
     * field null, and a wrong type throws ClassCastException.
     */
    private void initDetailView(View rootView){
        mTvTitle          = (TextView) rootView.findViewById(R.id.videodetail_play_title);
        mImgSwitch        = (ImageView) rootView.findViewById(R.id.videodetail_icon_drop);
        mTvProjectType    = (TextView) rootView.findViewById(R.id.videodetail_tv_project_type);
        mTvGrade          = (TextView) rootView.findViewById(R.id.videodetail_tv_grade);
        mTvExpert         = (TextView) rootView.findViewById(R.id.videodetail_tv_expert);
        mTvHospital       = (TextView) rootView.findViewById(R.id.videodetail_tv_hospital);
        mTvDescription    = (TextView) rootView.findViewById(R.id.videodetail_tv_description);
        mVideoList        = (ListView) rootView.findViewById(R.id.videodetail_listview);
    }
    /**
     *  该方法是获取 video 播放控件的高度（按屏幕宽度 160:110 计算）
     */
    protected int getVideoHeigth() {
        // For example, a 1080 px wide screen gives 1080 / 160 * 110 = 742.5, which is truncated to
        // 742.
        return (int) (getScreenWidth(this) *1.0f /160f *110f);
    }
    // 播放完成后调用
    @Override
    protected void playerfinish() {
        Log.d(TAG, "playerfinish");
        finish();
    }
    @Override
    protected void mediaPlayError(String videoUrl) {
    }
    @Override
    protected void playOrPause() {
    }
    @Override
    protected void addVideoFromExtral() {
    }
    /**
     * The template is formatted once per argument, and each pass uses the previous result. For
     * example, "Grade: %s" with a null argument becomes "Grade: 暂无". A null template or no
     * arguments returns str unchanged.
     */
    private String setString(String str,String...txt){
        if(str != null && txt.length > 0){
            for(String t : txt){
                str = String.format(str,TextUtils.isEmpty(t)?"暂无":t);
            }
            return str;
        }
        return str;
    }

    /**
     * Reads the default display's width in pixels, which reflects the current orientation.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
