package com.elvonia.sq.doctor.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.LessonInfo;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;

import java.util.List;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * List adapter for the lesson rows. It builds a TrainVideoHolder per inflated row and fills it for
 * each position.
 */
class OnLineTrainLessonAdapter extends CommonListViewAdapter<LessonInfo, OnLineTrainDetailActivity.TrainVideoHolder> {
    final OnLineTrainDetailActivity activity;
    private OnLineTrainDetailActivity.TrainVideoHolder videoHolder = null;

    OnLineTrainLessonAdapter(OnLineTrainDetailActivity onLineTrainDetailActivity, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        this.activity = onLineTrainDetailActivity;
    }

    @Override
    public OnLineTrainDetailActivity.TrainVideoHolder initView(View view) {
        // The field keeps only the most recently created holder. Each row uses the instance
        // returned here.
        this.videoHolder = this.activity.new TrainVideoHolder();
        this.videoHolder.imgThumb = (NetworkImageView) view.findViewById(R.id.train_video_img_thumb);
        this.videoHolder.trainTitle = (TextView) view.findViewById(R.id.train_video_tv_title);
        this.videoHolder.trainTest = (Button) view.findViewById(R.id.train_video_btn_test);
        this.videoHolder.trainFlStatus = (FrameLayout) view.findViewById(R.id.train_online_fl_status);
        this.videoHolder.trainTvStatus = (TextView) view.findViewById(R.id.train_video_tv_status);
        return this.videoHolder;
    }

    @Override
    public void initData(int position, OnLineTrainDetailActivity.TrainVideoHolder holder, LessonInfo item) {
        holder.imgThumb.setErrorImageId(R.drawable.icon_default_pic_data);
        holder.imgThumb.setLoadImageId(R.drawable.icon_default_pic_data);
        holder.imgThumb.setImageUrl(item.getLessonThumb());
        // getStudyStatus must be a valid index into mVideoStatusArray, or binding throws. For
        // statuses 2 and 3 this text can be replaced by fixed labels below.
        holder.trainTvStatus.setText(this.activity.mVideoStatusArray[item.getStudyStatus()]);
        holder.trainTitle.setText(item.getLessonName());
        // Expiry is checked before status, so an expired lesson's button is disabled whatever its
        // status.
        if (item.getIs_experied() == 1) {
            holder.trainTest.setEnabled(false);
            holder.trainTest.setSelected(false);
        } else if (item.getStudyStatus() == 2) {
            holder.trainTest.setSelected(false);
            holder.trainTest.setEnabled(false);
        } else {
            holder.trainTest.setEnabled(true);
            holder.trainTest.setSelected(true);
        }
        // A new listener on each bind keeps the captured lesson matched to a recycled row. While
        // the button is disabled, the listener is not called.
        holder.trainTest.setOnClickListener(new TestButtonClickListener(this, item));
        // 8 is View.GONE and 0 is View.VISIBLE. A paper id of 0 hides the test button.
        holder.trainTest.setVisibility(item.getPaperId() == 0 ? View.GONE : View.VISIBLE);
        holder.trainTitle.setSelected(item.getVideoPlayStatus() == 1);
        // Attach types other than 1 and 2 leave the status views as a recycled row last set them.
        if (item.getVideoPlayStatus() == 1) {
            if (item.getAttach_type() == 1) {
                holder.trainTvStatus.setVisibility(View.GONE);
                holder.trainFlStatus.setVisibility(View.VISIBLE);
                holder.trainFlStatus.setSelected(true);
            } else if (item.getAttach_type() == 2) {
                holder.trainTvStatus.setVisibility(View.GONE);
                holder.trainFlStatus.setVisibility(View.GONE);
            }
        } else if (item.getAttach_type() == 1) {
            holder.trainFlStatus.setSelected(false);
            if (item.getStudyStatus() == 2) {
                holder.trainTvStatus.setVisibility(View.VISIBLE);
                holder.trainTvStatus.setText("已通过");
                holder.trainFlStatus.setVisibility(View.GONE);
            } else if (item.getStudyStatus() == 3) {
                holder.trainTvStatus.setVisibility(View.VISIBLE);
                holder.trainTvStatus.setText("已过期");
                holder.trainFlStatus.setVisibility(View.GONE);
            } else {
                holder.trainTvStatus.setVisibility(View.GONE);
                holder.trainFlStatus.setVisibility(View.VISIBLE);
            }
        } else if (item.getAttach_type() == 2) {
            holder.trainFlStatus.setVisibility(View.GONE);
            if (item.getStudyStatus() == 2) {
                holder.trainTvStatus.setVisibility(View.VISIBLE);
                holder.trainTvStatus.setText("已通过");
            } else if (item.getStudyStatus() == 3) {
                holder.trainTvStatus.setVisibility(View.VISIBLE);
                holder.trainTvStatus.setText("已过期");
            } else {
                holder.trainTvStatus.setVisibility(View.GONE);
            }
        }
        // Rebound on each bind, so the position belongs to the row currently shown.
        holder.imgThumb.setOnClickListener(new ThumbClickListener(this, position));
    }

    /**
     * Listener for a lesson row's test button. It holds the lesson that was bound when the row was
     * drawn.
     */
    static class TestButtonClickListener implements View.OnClickListener {
        private static final JoinPoint.StaticPart joinPointStaticPart;
        final OnLineTrainLessonAdapter adapter;
        final LessonInfo item;

        TestButtonClickListener(OnLineTrainLessonAdapter onLineTrainLessonAdapter, LessonInfo lessonInfo) {
            this.adapter = onLineTrainLessonAdapter;
            this.item = lessonInfo;
        }

        @Override
        public void onClick(View v) {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            onClickWithAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }

        private static void onClickBody(TestButtonClickListener testButtonClickListener, View v, JoinPoint joinPoint) {
            Bundle bundle = new Bundle();
            // Stored on the activity before the launch, so it is already set by the time a result for
            // request code 1 arrives.
            testButtonClickListener.adapter.activity.mTestLessonInfo = testButtonClickListener.item;
            // The paper id is passed as a String under "paper_id". The receiving screen has to read it
            // with getString, not as a number.
            bundle.putString("paper_id", String.valueOf(testButtonClickListener.item.getPaperId()));
            Intent intent = new Intent(testButtonClickListener.adapter.activity, TestQuestionsActivity.class);
            intent.putExtras(bundle);
            // Request code 1 identifies this launch when the result comes back to onActivityResult.
            testButtonClickListener.adapter.activity.startActivityForResult(intent, 1);
        }

        // Click throttling advice from ClickFilterHook: fast repeated clicks on the same view are dropped
        private static void onClickWithAdvice(TestButtonClickListener listener, View v, JoinPoint jp, ClickFilterHook aspect, ProceedingJoinPoint pjp) {
            boolean proceeded = false;
            try {
                Object[] params = pjp.getArgs();
                // If no View is found in the arguments, the click is not throttled.
                View view = ClickFilterHook.getViewFromArgs(aspect, params);
                if (view == null) {
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    onClickBody(listener, v, pjp);
                    return;
                }
                // These ids skip throttling entirely.
                switch (view.getId()) {
                    case R.id.layout_ablum_gridview_item:
                    case R.id.layout_energize:
                    case R.id.layout_message:
                    case R.id.layout_patient:
                    case R.id.layout_peer:
                    case R.id.main_rb_energize:
                    case R.id.main_rb_message:
                    case R.id.main_rb_patient:
                    case R.id.main_rb_peer:
                        proceeded = true;
                        onClickBody(listener, v, pjp);
                        return;
                    default:
                        // The last accepted click time is kept in the view's tag, so each button
                        // instance has its own interval. A missing tag means a first click, which
                        // always passes.
                        Long lastClickTimeObj = (Long) view.getTag(R.string.single_click_key);
                        if (lastClickTimeObj == null) {
                            Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(listener, v, pjp);
                        } else if (ClickFilterHook.canClick(aspect, lastClickTimeObj)) {
                            Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(listener, v, pjp);
                        } else {
                            Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                        }
                        return;
                }
            } catch (Throwable t) {
                // A Throwable thrown before the body ran still leads to running the body. If
                // onClickBody itself threw, it is not run again here.
                t.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(t.getMessage()));
                if (!proceeded) {
                    onClickBody(listener, v, pjp);
                }
            }
        }

        static {
            // Initialised once per class and shared by all clicks.
            Factory factory = new Factory("OnLineTrainDetailActivity.java", TestButtonClickListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.OnLineTrainLessonAdapter$TestButtonClickListener", "android.view.View", "v", "", "void"), 478);
        }
    }

    /**
     * Listener on a row thumbnail. It plays the lesson at the position captured when the row was
     * bound.
     */
    static class ThumbClickListener implements View.OnClickListener {
        private static final JoinPoint.StaticPart joinPointStaticPart;
        final OnLineTrainLessonAdapter adapter;
        final int position;

        ThumbClickListener(OnLineTrainLessonAdapter onLineTrainLessonAdapter, int position) {
            this.adapter = onLineTrainLessonAdapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            onClickWithAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }

        private static void onClickBody(ThumbClickListener thumbClickListener, View v, JoinPoint joinPoint) {
            // position is the adapter position at bind time. It stays correct because initData
            // attaches a fresh listener on every bind.
            thumbClickListener.adapter.activity.playVideoLesson(thumbClickListener.position);
        }

        // Click throttling advice from ClickFilterHook: fast repeated clicks on the same view are dropped
        private static void onClickWithAdvice(ThumbClickListener listener, View v, JoinPoint jp, ClickFilterHook aspect, ProceedingJoinPoint pjp) {
            boolean proceeded = false;
            try {
                Object[] params = pjp.getArgs();
                // A null view means the argument was not a View, and the body runs without the
                // interval check.
                View view = ClickFilterHook.getViewFromArgs(aspect, params);
                if (view == null) {
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    onClickBody(listener, v, pjp);
                    return;
                }
                // Clicks on these ids are never filtered.
                switch (view.getId()) {
                    case R.id.layout_ablum_gridview_item:
                    case R.id.layout_energize:
                    case R.id.layout_message:
                    case R.id.layout_patient:
                    case R.id.layout_peer:
                    case R.id.main_rb_energize:
                    case R.id.main_rb_message:
                    case R.id.main_rb_patient:
                    case R.id.main_rb_peer:
                        proceeded = true;
                        onClickBody(listener, v, pjp);
                        return;
                    default:
                        // The per-view time comes from the tag under R.string.single_click_key. Only
                        // clicks that pass rewrite it, so rapid taps on one thumbnail collapse to one.
                        Long lastClickTimeObj = (Long) view.getTag(R.string.single_click_key);
                        if (lastClickTimeObj == null) {
                            Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(listener, v, pjp);
                        } else if (ClickFilterHook.canClick(aspect, lastClickTimeObj)) {
                            Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(listener, v, pjp);
                        } else {
                            Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                        }
                        return;
                }
            } catch (Throwable t) {
                // Any failure inside the try before the body ran falls through to running the body.
                // A failure in the body itself is only logged.
                t.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(t.getMessage()));
                if (!proceeded) {
                    onClickBody(listener, v, pjp);
                }
            }
        }

        static {
            // One static part per class, built at class load.
            Factory factory = new Factory("OnLineTrainDetailActivity.java", ThumbClickListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.OnLineTrainLessonAdapter$ThumbClickListener", "android.view.View", "v", "", "void"), 531);
        }
    }
}
