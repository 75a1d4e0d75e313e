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

/**
 * Binds one lesson row: thumbnail, title, test button, and a status area. The status area shows
 * either text or a frame, depending on attachment type and play state.
 */
class OnLineTrainDetailActivity$9 extends CommonListViewAdapter<LessonInfo, OnLineTrainDetailActivity.TrainVideoHolder> {
    private OnLineTrainDetailActivity.TrainVideoHolder videoHolder = null;
    final OnLineTrainDetailActivity activity;

    OnLineTrainDetailActivity$9(OnLineTrainDetailActivity trainDetailActivity, Context context,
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

        holder.trainTest.setOnClickListener(new OnLineTrainDetailActivity$9$1(this, data));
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
        holder.imgThumb.setOnClickListener(new OnLineTrainDetailActivity$9$2(this, position));
    }
}
