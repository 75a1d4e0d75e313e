/*
 * Binds each OnLineTrain to a row of the online training list by turning its numeric codes into
 * views. attach_type picks the video and PDF badges, study_status and is_expired pick the overlay
 * caption and the credit-application label, and the counts and score fill the text fields and
 * rating bar. Rows use the fragment's TrainViewHolder, and the label's click goes to a
 * TrainApplyClickListener bound to that row's train.
 */
package com.elvonia.sq.doctor.activity.train;

import android.text.TextUtils;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.OnLineTrain;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.List;

class OnLineTrainAdapter extends CommonRecyclerViewAdapter<OnLineTrain, OnLineTrainFragment.TrainViewHolder> {

    /**
     * Kept so holders, an inner class of the fragment, can be built, and so
     * TrainApplyClickListener can reach the fragment's activity.
     */
    final OnLineTrainFragment fragment;

    OnLineTrainAdapter(OnLineTrainFragment fragment, int layoutId, List<OnLineTrain> list) {
        super(layoutId, list);
        this.fragment = fragment;
    }

    @Override
    public OnLineTrainFragment.TrainViewHolder initView(View view) {
        // TrainViewHolder is a non-static inner class, so it needs the fragment instance as its
        // enclosing object.
        return fragment.new TrainViewHolder(view);
    }

    @Override
    public void initData(OnLineTrainFragment.TrainViewHolder holder, int position, OnLineTrain train) {
        // attach_type works as two flags: 1 shows only the video badge, 2 only the PDF badge, 3
        // both, and 0 neither.
        if (train.getAttach_type() == 0) {
            holder.imgVideoIcon.setVisibility(View.GONE);
            holder.imgPdfIcon.setVisibility(View.GONE);
        } else if (train.getAttach_type() == 1) {
            holder.imgVideoIcon.setVisibility(View.VISIBLE);
            holder.imgPdfIcon.setVisibility(View.GONE);
        } else if (train.getAttach_type() == 2) {
            holder.imgVideoIcon.setVisibility(View.GONE);
            holder.imgPdfIcon.setVisibility(View.VISIBLE);
        } else if (train.getAttach_type() == 3) {
            holder.imgVideoIcon.setVisibility(View.VISIBLE);
            holder.imgPdfIcon.setVisibility(View.VISIBLE);
        }
        BHCImageUtils.showEduAvatar(holder.ivTrain, train.getLitpic());
        // Holders are reused across rows, so the caption and its dimming overlay are made visible
        // on every bind and hidden again only by the cases that need it.
        holder.tvStatus.setVisibility(View.VISIBLE);
        holder.ivAlpha.setVisibility(View.VISIBLE);
        // Expiry only matters before the study ends: statuses 0 and 1 show the expired caption
        // when is_expired is 1, while 2 to 4 show the finished caption whatever the expiry.
        switch (train.getStudyStatus()) {
            case 0://开始，未开始
                if (train.getIsExpired() == 1) {
                    holder.tvStatus.setText(BHCContextCompat.getString(R.string.out_time_learning));
                } else {
                    holder.tvStatus.setVisibility(View.GONE);
                    holder.ivAlpha.setVisibility(View.GONE);
                }
                break;
            case 1://在学习
                if (train.getIsExpired() == 1) {
                    holder.tvStatus.setText(BHCContextCompat.getString(R.string.out_time_learning));
                } else {
                    holder.tvStatus.setText(BHCContextCompat.getString(R.string.in_learning));
                }
                break;
            case 2:
            case 3:
            case 4://学习结束
                holder.tvStatus.setText(BHCContextCompat.getString(R.string.success_learning));
                break;
            default:
                holder.tvStatus.setVisibility(View.GONE);
                holder.ivAlpha.setVisibility(View.GONE);
                break;
        }
        holder.tvTitle.setText(train.getName());
        holder.tvEvaluateScore.setText(train.getEvaluateScore());
        holder.tvCreditName.setText(train.getCredit_name());
        // The int values are turned into strings with + "" to fill the format arguments of the
        // string resources.
        holder.tvCreditScore.setText(BHCContextCompat.getString(R.string.credit_score, train.getCreditScore() + ""));
        holder.tvCoursewardNum.setText(BHCContextCompat.getString(R.string.course_num, train.getCoursewardNum() + ""));
        holder.tvLearningNum.setText(BHCContextCompat.getString(R.string.learning_num, train.getStudyNum() + ""));
        // The score text is halved for the rating bar, so "8.6" shows 4.3 stars; no score shows none.
        float evaluateScore = TextUtils.isEmpty(train.getEvaluateScore()) ? 0 : Float.parseFloat(train.getEvaluateScore());
        holder.startNum.setRating(evaluateScore / 2);
        holder.tvApplyStatus.setVisibility(View.VISIBLE);
        // The label follows the study status: 2 invites a credit application, 3 shows it in
        // progress in the warning color, 4 shows it finished, and any other status hides it.
        if (train.getStudyStatus() == 2) {
            holder.tvApplyStatus.setText(BHCContextCompat.getString(R.string.train_apply_for_credit_title));
            holder.tvApplyStatus.setTextColor(BHCContextCompat.getColor(R.color.app_color));
        } else if (train.getStudyStatus() == 3) {
            holder.tvApplyStatus.setText(BHCContextCompat.getString(R.string.train_apply_doing));
            holder.tvApplyStatus.setTextColor(BHCContextCompat.getColor(R.color.health_waring_no_deal));
        } else if (train.getStudyStatus() == 4){
            holder.tvApplyStatus.setText(BHCContextCompat.getString(R.string.train_apply_end));
            holder.tvApplyStatus.setTextColor(BHCContextCompat.getColor(R.color.app_color));
        }else {
            holder.tvApplyStatus.setVisibility(View.GONE);
        }

        // A new listener is made on each bind so a click acts on the train now shown in this row.
        holder.tvApplyStatus.setOnClickListener(new TrainApplyClickListener(this, train));
    }
}
