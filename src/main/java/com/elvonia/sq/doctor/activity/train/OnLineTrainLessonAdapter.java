package com.elvonia.sq.doctor.activity.train;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.train.bean.LessonInfo;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.ixverel.bhc.base.glide.BHCImageUtils;

import java.util.List;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Binds one lesson row: thumbnail, title, test button, and a status area. The status area shows
 * either text or a frame, depending on attachment type and play state.
 */
class OnLineTrainLessonAdapter extends CommonListViewAdapter<LessonInfo, OnLineTrainDetailActivity.TrainVideoHolder> {
    private OnLineTrainDetailActivity.TrainVideoHolder videoHolder = null;
    final OnLineTrainDetailActivity activity;

    OnLineTrainLessonAdapter(OnLineTrainDetailActivity trainDetailActivity, Context context,
                                int layoutId, List listData) {
        super(context, layoutId, listData);
        this.activity = trainDetailActivity;
    }

    @Override
    public OnLineTrainDetailActivity.TrainVideoHolder initView(View convertView) {
        // TrainVideoHolder is an inner class of the activity, so it must be created through the
        // activity instance.
        videoHolder = activity.new TrainVideoHolder();
        videoHolder.imgThumb = (ImageView) convertView.findViewById(R.id.train_video_img_thumb);
        videoHolder.trainTitle = (TextView) convertView.findViewById(R.id.train_video_tv_title);
        videoHolder.trainTest = (Button) convertView.findViewById(R.id.train_video_btn_test);
        videoHolder.trainFlStatus = (FrameLayout) convertView.findViewById(R.id.train_online_fl_status);
        videoHolder.trainTvStatus = (TextView) convertView.findViewById(R.id.train_video_tv_status);
        return videoHolder;
    }

    @Override
    public void initData(int position, OnLineTrainDetailActivity.TrainVideoHolder holder, final LessonInfo data) {
        BHCImageUtils.showGalleryAvatar(holder.imgThumb, data.getLessonThumb());
        // studyStatus is used directly as an index into mVideoStatusArray, so it must stay within
        // that array's bounds. For non-playing rows with status 2 or 3, this text is overwritten
        // below.
        holder.trainTvStatus.setText(activity.mVideoStatusArray[data.getStudyStatus()]);
        holder.trainTitle.setText(data.getLessonName());
        // Expired lessons and studyStatus 2 get a disabled, unselected test button, and only the
        // remaining case enables and selects it. Every branch sets both flags, so no earlier state
        // is kept.
        if (data.getIs_experied() == 1) {
            holder.trainTest.setEnabled(false);
            holder.trainTest.setSelected(false);
        } else if (data.getStudyStatus() == 2) {
            holder.trainTest.setSelected(false);
            holder.trainTest.setEnabled(false);
        } else {
            holder.trainTest.setEnabled(true);
            holder.trainTest.setSelected(true);
        }

        holder.trainTest.setOnClickListener(new TestButtonClickListener(this, data));
        // A paperId of 0 hides the test button, but its click listener is still attached.
        if (data.getPaperId() == 0) {
            holder.trainTest.setVisibility(View.GONE);
        } else {
            holder.trainTest.setVisibility(View.VISIBLE);
        }

        // The title's selected state always follows videoPlayStatus == 1.
        holder.trainTitle.setSelected(data.getVideoPlayStatus() == 1);

        // Playing rows show no status text, and attach type 1 shows the selected frame instead.
        // Attachment types other than 1 and 2 leave status visibility unchanged.
        if (data.getVideoPlayStatus() == 1) {
            if (data.getAttach_type() == 1) {
                holder.trainTvStatus.setVisibility(View.GONE);
                holder.trainFlStatus.setVisibility(View.VISIBLE);
                holder.trainFlStatus.setSelected(true);
            } else if (data.getAttach_type() == 2) {
                holder.trainTvStatus.setVisibility(View.GONE);
                holder.trainFlStatus.setVisibility(View.GONE);
            }
        } else if (data.getAttach_type() == 1) {
            holder.trainFlStatus.setSelected(false);
            if (data.getStudyStatus() == 2) {
                holder.trainTvStatus.setVisibility(View.VISIBLE);
                holder.trainTvStatus.setText("已通过");
                holder.trainFlStatus.setVisibility(View.GONE);
            } else if (data.getStudyStatus() == 3) {
                holder.trainTvStatus.setVisibility(View.VISIBLE);
                holder.trainTvStatus.setText("已过期");
                holder.trainFlStatus.setVisibility(View.GONE);
            } else {
                holder.trainTvStatus.setVisibility(View.GONE);
                holder.trainFlStatus.setVisibility(View.VISIBLE);
            }
        } else if (data.getAttach_type() == 2) {
            holder.trainFlStatus.setVisibility(View.GONE);
            if (data.getStudyStatus() == 2) {
                holder.trainTvStatus.setVisibility(View.VISIBLE);
                holder.trainTvStatus.setText("已通过");
            } else if (data.getStudyStatus() == 3) {
                holder.trainTvStatus.setVisibility(View.VISIBLE);
                holder.trainTvStatus.setText("已过期");
            } else {
                holder.trainTvStatus.setVisibility(View.GONE);
            }
        }

        // The thumbnail listener receives the row position, while the test listener above receives
        // the lesson itself.
        holder.imgThumb.setOnClickListener(new ThumbClickListener(this, position));
    }

    /**
     * Click listener bound to one LessonInfo item. It opens TestQuestionsActivity for that lesson's
     * paper.
     */
    static class TestButtonClickListener implements View.OnClickListener {

        private static JoinPoint.StaticPart joinPointStaticPart;
        /**
         * The lesson is fixed at construction. A listener made for one row keeps pointing at that
         * item.
         */
        final LessonInfo item;
        final OnLineTrainLessonAdapter outer;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("OnLineTrainDetailActivity.java", TestButtonClickListener.class);
            // This signature is public void onClick(View v) of this class. The filter matches clicks
            // against it.
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.train.OnLineTrainLessonAdapter$TestButtonClickListener", "android.view.View", "v", "", "void"), 478);
        }

        TestButtonClickListener(OnLineTrainLessonAdapter outer, LessonInfo item) {
            this.outer = outer;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // The join point holds this listener as this and target, and the clicked view as its
            // single argument.
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
            onClickWithFilter(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)point);
        }

        // Runs the click body unless the view was clicked again too quickly; keypad views are never filtered.
        private static final void onClickWithFilter(TestButtonClickListener listener, View view, JoinPoint point, ClickFilterHook hook, ProceedingJoinPoint proceedingPoint) {
            boolean proceeded = false;
            try {
                View clicked = ClickFilterHook.getViewFromArgs(hook, proceedingPoint.getArgs());
                // With no view in the arguments, the click proceeds unfiltered.
                if(null == clicked) {
                    ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    doClick(listener, view, proceedingPoint);
                    return;
                }

                int id = clicked.getId();
                // Views with ids listed in these three switches are never throttled. All others go
                // through the interval check.
                switch (id) {
                    case R.id.layout_ablum_gridview_item:
                    case R.id.rl_resident_label_group:
                    case R.id.iv_accept_register_protocol:
                    case R.id.flowTagId:
                    case R.id.my_iv_land_line_input_delete:
                    case R.id.iv_keyDelete:
                        proceeded = true;
                        doClick(listener, view, proceedingPoint);
                        return;

                    default:
                        switch (id) {
                            case R.id.my_tv_land_line_input_two:
                            case R.id.my_tv_land_line_input_three:
                            case R.id.my_tv_land_line_input_four:
                            case R.id.my_tv_land_line_input_five:
                            case R.id.my_tv_land_line_input_six:
                            case R.id.my_tv_land_line_input_seven:
                            case R.id.my_tv_land_line_input_eight:
                            case R.id.my_tv_land_line_input_nine:
                            case R.id.my_tv_land_line_input_one:
                            case R.id.my_tv_land_line_input_zero:
                                proceeded = true;
                                doClick(listener, view, proceedingPoint);
                                return;
                            default:
                                switch (id) {
                                    case R.id.tv_key0:
                                    case R.id.tv_key1:
                                    case R.id.tv_key2:
                                    case R.id.tv_key3:
                                    case R.id.tv_key4:
                                    case R.id.tv_key5:
                                    case R.id.tv_key6:
                                    case R.id.tv_key7:
                                    case R.id.tv_key8:
                                    case R.id.tv_key9:
                                        proceeded = true;
                                        doClick(listener, view, proceedingPoint);
                                        return;
                                    default:
                                        // The last accepted click time is a per-view tag, so any
                                        // filtered listener on the same view shares one interval.
                                        Long lastClick = (Long)clicked.getTag(R.string.single_click_key);
                                        if (null == lastClick) {
                                            ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
                                            // The first click is stamped with elapsedRealtime, a
                                            // monotonic clock unaffected by wall clock changes.
                                            clicked.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                            proceeded = true;
                                            doClick(listener, view, proceedingPoint);
                                            return;
                                        } else {
                                            if (ClickFilterHook.canClick(hook, lastClick)) {
                                                ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
                                                // Only an accepted click updates the stamp. A blocked
                                                // one leaves it as it was.
                                                clicked.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                                proceeded = true;
                                                doClick(listener, view, proceedingPoint);
                                                return;
                                            } else {
                                                ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + clicked.getId());
                                                // A blocked click skips doClick entirely.
                                                return;
                                            }
                                        }
                                }
                        }
                }
            } catch (Throwable e) {
                // A Throwable from the filter, such as a wrong tag type under the key, falls back to
                // running the click body.
                ElvoNiaLog.logException(e);
                ElvoNiaLog.d("ClickFilterHook", e.getMessage());
                if (!proceeded) {
                    doClick(listener, view, proceedingPoint);
                }
            }
        }

        private static final void doClick(TestButtonClickListener listener, View view, JoinPoint point) {
            Bundle bundle = new Bundle();
            // The clicked lesson is stored on the activity before the launch, so it is set when the
            // result for request code 1 returns.
            listener.outer.activity.mTestLessonInfo = listener.item;
            // The paper id is sent as a string, so 42 becomes "42".
            bundle.putString("paper_id", String.valueOf(listener.item.getPaperId()));
            Intent intent = new Intent(listener.outer.activity, TestQuestionsActivity.class);
            intent.putExtras(bundle);
            // Request code 1 identifies this launch in the activity's result callback.
            listener.outer.activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Click listener bound to one list position. It starts that lesson's video through
     * playVideoLesson.
     */
    static class ThumbClickListener implements View.OnClickListener {

        private static JoinPoint.StaticPart joinPointStaticPart;
        /**
         * The position is the value at construction time. If the list changes after binding, this
         * index is not updated.
         */
        final int position;
        final OnLineTrainLessonAdapter outer;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("OnLineTrainDetailActivity.java", ThumbClickListener.class);
            // This signature is this class's public void onClick(View v), the method the filter
            // intercepts.
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.train.OnLineTrainLessonAdapter$ThumbClickListener", "android.view.View", "v", "", "void"), 531);
        }

        ThumbClickListener(OnLineTrainLessonAdapter outer, int position) {
            this.outer = outer;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The listener serves as both this and target, and the clicked view is the only argument.
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
            onClickWithFilter(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)point);
        }

        // Runs the click body unless the view was clicked again too quickly; keypad views are never filtered.
        private static final void onClickWithFilter(ThumbClickListener listener, View view, JoinPoint point, ClickFilterHook hook, ProceedingJoinPoint proceedingPoint) {
            boolean proceeded = false;
            try {
                View clicked = ClickFilterHook.getViewFromArgs(hook, proceedingPoint.getArgs());
                // If no view is found in the arguments, the click runs without the interval check.
                if(null == clicked) {
                    ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    doClick(listener, view, proceedingPoint);
                    return;
                }

                int id = clicked.getId();
                // Ids in these three switches always run. Only unlisted ids are subject to the
                // interval check.
                switch (id) {
                    case R.id.layout_ablum_gridview_item:
                    case R.id.rl_resident_label_group:
                    case R.id.iv_accept_register_protocol:
                    case R.id.flowTagId:
                    case R.id.my_iv_land_line_input_delete:
                    case R.id.iv_keyDelete:
                        proceeded = true;
                        doClick(listener, view, proceedingPoint);
                        return;

                    default:
                        switch (id) {
                            case R.id.my_tv_land_line_input_two:
                            case R.id.my_tv_land_line_input_three:
                            case R.id.my_tv_land_line_input_four:
                            case R.id.my_tv_land_line_input_five:
                            case R.id.my_tv_land_line_input_six:
                            case R.id.my_tv_land_line_input_seven:
                            case R.id.my_tv_land_line_input_eight:
                            case R.id.my_tv_land_line_input_nine:
                            case R.id.my_tv_land_line_input_one:
                            case R.id.my_tv_land_line_input_zero:
                                proceeded = true;
                                doClick(listener, view, proceedingPoint);
                                return;
                            default:
                                switch (id) {
                                    case R.id.tv_key0:
                                    case R.id.tv_key1:
                                    case R.id.tv_key2:
                                    case R.id.tv_key3:
                                    case R.id.tv_key4:
                                    case R.id.tv_key5:
                                    case R.id.tv_key6:
                                    case R.id.tv_key7:
                                    case R.id.tv_key8:
                                    case R.id.tv_key9:
                                        proceeded = true;
                                        doClick(listener, view, proceedingPoint);
                                        return;
                                    default:
                                        // The last accepted click time is kept in a tag on the view,
                                        // keyed by a resource id.
                                        Long lastClick = (Long)clicked.getTag(R.string.single_click_key);
                                        if (null == lastClick) {
                                            ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
                                            // The first click stamps the view with elapsedRealtime,
                                            // which does not jump when the wall clock changes.
                                            clicked.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                            proceeded = true;
                                            doClick(listener, view, proceedingPoint);
                                            return;
                                        } else {
                                            if (ClickFilterHook.canClick(hook, lastClick)) {
                                                ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
                                                // The stamp is refreshed only on accepted clicks, so
                                                // rejected taps do not extend the wait.
                                                clicked.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                                proceeded = true;
                                                doClick(listener, view, proceedingPoint);
                                                return;
                                            } else {
                                                ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + clicked.getId());
                                                // A rejected click is logged and dropped.
                                                return;
                                            }
                                        }
                                }
                        }
                }
            } catch (Throwable e) {
                // Any Throwable raised in the try before the body ran still results in the click body
                // running.
                ElvoNiaLog.logException(e);
                ElvoNiaLog.d("ClickFilterHook", e.getMessage());
                if (!proceeded) {
                    doClick(listener, view, proceedingPoint);
                }
            }
        }

        private static final void doClick(ThumbClickListener listener, View view, JoinPoint point) {
            listener.outer.activity.playVideoLesson(listener.position);
        }
    }
}
