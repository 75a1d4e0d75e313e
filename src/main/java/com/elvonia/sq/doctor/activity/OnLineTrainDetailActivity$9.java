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

/**
 * List adapter for the lesson rows. It builds a TrainVideoHolder per inflated row and fills it for
 * each position.
 */
class OnLineTrainDetailActivity$9 extends CommonListViewAdapter<LessonInfo, OnLineTrainDetailActivity.TrainVideoHolder> {
    final OnLineTrainDetailActivity activity;
    private OnLineTrainDetailActivity.TrainVideoHolder videoHolder = null;

    OnLineTrainDetailActivity$9(OnLineTrainDetailActivity onLineTrainDetailActivity, Context context, int layoutId, List list) {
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
        holder.trainTest.setOnClickListener(new OnLineTrainDetailActivity$9$1(this, item));
        // 8 is View.GONE and 0 is View.VISIBLE. A paper id of 0 hides the test button.
        holder.trainTest.setVisibility(item.getPaperId() == 0 ? 8 : 0);
        holder.trainTitle.setSelected(item.getVideoPlayStatus() == 1);
        // Attach types other than 1 and 2 leave the status views as a recycled row last set them.
        if (item.getVideoPlayStatus() == 1) {
            if (item.getAttach_type() == 1) {
                holder.trainTvStatus.setVisibility(8);
                holder.trainFlStatus.setVisibility(0);
                holder.trainFlStatus.setSelected(true);
            } else if (item.getAttach_type() == 2) {
                holder.trainTvStatus.setVisibility(8);
                holder.trainFlStatus.setVisibility(8);
            }
        } else if (item.getAttach_type() == 1) {
            holder.trainFlStatus.setSelected(false);
            if (item.getStudyStatus() == 2) {
                holder.trainTvStatus.setVisibility(0);
                holder.trainTvStatus.setText("已通过");
                holder.trainFlStatus.setVisibility(8);
            } else if (item.getStudyStatus() == 3) {
                holder.trainTvStatus.setVisibility(0);
                holder.trainTvStatus.setText("已过期");
                holder.trainFlStatus.setVisibility(8);
            } else {
                holder.trainTvStatus.setVisibility(8);
                holder.trainFlStatus.setVisibility(0);
            }
        } else if (item.getAttach_type() == 2) {
            holder.trainFlStatus.setVisibility(8);
            if (item.getStudyStatus() == 2) {
                holder.trainTvStatus.setVisibility(0);
                holder.trainTvStatus.setText("已通过");
            } else if (item.getStudyStatus() == 3) {
                holder.trainTvStatus.setVisibility(0);
                holder.trainTvStatus.setText("已过期");
            } else {
                holder.trainTvStatus.setVisibility(8);
            }
        }
        // Rebound on each bind, so the position belongs to the row currently shown.
        holder.imgThumb.setOnClickListener(new OnLineTrainDetailActivity$9$2(this, position));
    }
}
