package com.elvonia.sq.doctor.activity.train;

import android.text.TextUtils;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.OnLineTrain;
import com.elvonia.sq.doctor.bean.TeacherInfo;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.List;

/**
 * Binds one OnLineTrain row. Holders are recycled, so each view state a branch relies on must be
 * set on every bind, or the previous row's state shows through.
 */
class MyTrainFragment$2 extends CommonRecyclerViewAdapter<OnLineTrain, MyTrainFragment.DownViewHolder> {
    final MyTrainFragment this$0;

    MyTrainFragment$2(MyTrainFragment myTrainFragment, int layoutId, List data) {
        super(layoutId, data);
        this.this$0 = myTrainFragment;
    }

    public MyTrainFragment.DownViewHolder initView(View view) {
        return this$0.new DownViewHolder(view);
    }

    public void initData(MyTrainFragment.DownViewHolder holder, int currPosition, OnLineTrain item) {
        // attach_type 0 to 3 maps to no icon, video, PDF, or both. Any other value leaves both
        // icons as the previous row left them.
        if (item.getAttach_type() == 0) {
            holder.imgVideoIcon.setVisibility(View.GONE);
            holder.imgPdfIcon.setVisibility(View.GONE);
        } else if (item.getAttach_type() == 1) {
            holder.imgVideoIcon.setVisibility(View.VISIBLE);
            holder.imgPdfIcon.setVisibility(View.GONE);
        } else if (item.getAttach_type() == 2) {
            holder.imgVideoIcon.setVisibility(View.GONE);
            holder.imgPdfIcon.setVisibility(View.VISIBLE);
        } else if (item.getAttach_type() == 3) {
            holder.imgVideoIcon.setVisibility(View.VISIBLE);
            holder.imgPdfIcon.setVisibility(View.VISIBLE);
        }
        BHCImageUtils.showEduAvatar(holder.ivTrain, item.getLitpic());
        // Both views are made visible first because several branches below hide them, and a
        // recycled holder may arrive with them hidden.
        holder.tvStatus.setVisibility(View.VISIBLE);
        holder.ivAlpha.setVisibility(View.VISIBLE);
        if (item.getMode() == 1) {
            holder.llOnline.setVisibility(View.VISIBLE);
            holder.llOffline.setVisibility(View.GONE);
            holder.tvOnlineTitle.setText(item.getName());
            holder.tvOnlineEvaluateScore.setText(item.getEvaluateScore());
            holder.tvOnlineCreditName.setText(item.getCredit_name());
            holder.tvOnlineCreditScore.setText(BHCContextCompat.getString(R.string.credit_score, "" + item.getCreditScore()));
            holder.tvOnlineCoursewardNum.setText(BHCContextCompat.getString(R.string.course_num, "" + item.getCoursewardNum()));
            holder.tvOnlineLearningNum.setText(BHCContextCompat.getString(R.string.learning_num, "" + item.getStudyNum()));
            // "8.6" gives 4.3 stars; no score gives none.
            float evaluateScore = TextUtils.isEmpty(item.getEvaluateScore()) ? 0 : Float.parseFloat(item.getEvaluateScore());
            // The star rating shows half of the evaluate score
            holder.OnlinestartNum.setRating(evaluateScore / 2.0f);
            // A project status of 0 takes precedence over study status and hides the apply label
            // entirely.
            if (item.getProjectStatus() == 0) {
                holder.tvStatus.setText(BHCContextCompat.getString(R.string.inserting_coil_text));
                holder.tvApplyStatus.setVisibility(View.GONE);
            } else {
                holder.tvApplyStatus.setVisibility(View.VISIBLE);
                switch (item.getStudyStatus()) {
                    case 0:
                        // Only isExpired == 1 counts as expired; every other value is treated as
                        // current.
                        if (item.getIsExpired() != 1) {
                            holder.tvStatus.setVisibility(View.GONE);
                            holder.ivAlpha.setVisibility(View.GONE);
                            break;
                        } else {
                            holder.tvStatus.setText(BHCContextCompat.getString(R.string.out_time_learning));
                            break;
                        }
                    case 1:
                        if (item.getIsExpired() != 1) {
                            holder.tvStatus.setText(BHCContextCompat.getString(R.string.in_learning));
                            break;
                        } else {
                            holder.tvStatus.setText(BHCContextCompat.getString(R.string.out_time_learning));
                            break;
                        }
                    // Statuses 2 to 4 share the same overlay text and differ only in the apply
                    // label set below.
                    case 2:
                    case 3:
                    case 4:
                        holder.tvStatus.setText(BHCContextCompat.getString(R.string.success_learning));
                        break;
                    default:
                        holder.tvStatus.setVisibility(View.GONE);
                        holder.ivAlpha.setVisibility(View.GONE);
                        break;
                }
                if (item.getStudyStatus() == 2) {
                    holder.tvApplyStatus.setText(BHCContextCompat.getString(R.string.train_apply_for_credit_title));
                    holder.tvApplyStatus.setTextColor(BHCContextCompat.getColor(R.color.app_color));
                } else if (item.getStudyStatus() == 3) {
                    holder.tvApplyStatus.setText(BHCContextCompat.getString(R.string.train_apply_doing));
                    holder.tvApplyStatus.setTextColor(BHCContextCompat.getColor(R.color.health_waring_no_deal));
                } else if (item.getStudyStatus() == 4) {
                    holder.tvApplyStatus.setText(BHCContextCompat.getString(R.string.train_apply_end));
                    holder.tvApplyStatus.setTextColor(BHCContextCompat.getColor(R.color.app_color));
                } else {
                    // The label is hidden for study statuses 0, 1 and unknown ones, yet it still
                    // gets the listener below.
                    holder.tvApplyStatus.setVisibility(View.GONE);
                }
                // A fresh listener is set on each bind so a recycled label never acts on an
                // earlier item.
                holder.tvApplyStatus.setOnClickListener(new MyTrainFragment$2$1(this, item));
            }
        } else if (item.getMode() == 2) {
            holder.llOnline.setVisibility(View.GONE);
            holder.llOffline.setVisibility(View.VISIBLE);
            holder.tvOfflineTitle.setText(item.getName());
            // getListTeacher must not be null. Only the first teacher is named.
            if (item.getListTeacher().size() > 0) {
                holder.tvOfflineExperter.setText(BHCContextCompat.getString(R.string.speaker_experts, ((TeacherInfo) item.getListTeacher().get(0)).gettName()));
            } else {
                holder.tvOfflineExperter.setText(BHCContextCompat.getString(R.string.speaker_experts, BHCContextCompat.getString(R.string.none)));
            }
            holder.tvOfflineLearningNum.setText(BHCContextCompat.getString(R.string.had_apply_status, "" + item.getStudyNum()));
            holder.tvOfflineTime.setText(BHCContextCompat.getString(R.string.online_time, item.getStartTime() + "-" + item.getEndTime()));
            // Unlike online rows, an expired value outside 0 to 2 leaves the status visible with
            // whatever text it had before.
            if (item.getProjectStatus() == 0) {
                holder.tvStatus.setText(BHCContextCompat.getString(R.string.inserting_coil_text));
            } else if (item.getIsExpired() == 0) {
                holder.tvStatus.setVisibility(View.GONE);
                holder.ivAlpha.setVisibility(View.GONE);
            } else if (item.getIsExpired() == 1) {
                holder.tvStatus.setText(BHCContextCompat.getString(R.string.out_time_train));
            } else if (item.getIsExpired() == 2) {
                holder.tvStatus.setText(BHCContextCompat.getString(R.string.train_finish));
            }
        }
    }
}
