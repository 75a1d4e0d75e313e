package com.elvonia.sq.doctor.activity.fragment;

import android.text.TextUtils;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.OnLineTrain;
import com.elvonia.sq.doctor.bean.TeacherInfo;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Binds OnLineTrain rows into DownViewHolder. Online rows (mode 1) and offline rows (mode 2) use
 * separate layouts inside the same item.
 */
class MyTrainFragment$2 extends CommonRecyclerViewAdapter<OnLineTrain, MyTrainFragment.DownViewHolder> {
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;

	final MyTrainFragment trainFragment;

	MyTrainFragment$2(MyTrainFragment mytrainfragment, int resId, List list)
	{
		super(resId, list);
		trainFragment = mytrainfragment;
	}

	public MyTrainFragment.DownViewHolder initView(View view)
	{
		// initData uses imageLoader and imageOptions, so they must be set here before any row is
		// bound.
		imageLoader = ImageLoader.getInstance();
		imageOptions = ImageLoaderUtils.getInstance().getEduAvatarDisplatOption();
		// DownViewHolder is an inner class of the fragment, so it needs the fragment instance to
		// be created.
		return trainFragment.new DownViewHolder(view);
	}
	
	@Override
	public void initData(MyTrainFragment.DownViewHolder viewHolder, int position,	final OnLineTrain item) {
		// attach_type 0 shows no icon, 1 shows video only, 2 shows PDF only, and 3 shows both.
		if(item.getAttach_type()==0)
        {
			viewHolder.imgVideoIcon.setVisibility(View.GONE);
			viewHolder.imgPdfIcon.setVisibility(View.GONE);
        }else if(item.getAttach_type()==1)
        {
        	viewHolder.imgVideoIcon.setVisibility(View.VISIBLE);
			viewHolder.imgPdfIcon.setVisibility(View.GONE);
        }else if(item.getAttach_type()==2)
        {
        	viewHolder.imgVideoIcon.setVisibility(View.GONE);
			viewHolder.imgPdfIcon.setVisibility(View.VISIBLE);
        }else if(item.getAttach_type()==3)
        {
        	viewHolder.imgVideoIcon.setVisibility(View.VISIBLE);
			viewHolder.imgPdfIcon.setVisibility(View.VISIBLE);
        }

		imageLoader.displayImage(item
				.getLitpic(), viewHolder.ivTrain,imageOptions);
		// Both are made visible again on every bind, because the branches below may hide them and
		// holders are reused.
		viewHolder.tvStatus.setVisibility(View.VISIBLE);
		viewHolder.ivAlpha.setVisibility(View.VISIBLE);
		if (item.getMode() == 1) {// 线上培训OnLineTrain
			viewHolder.llOnline.setVisibility(View.VISIBLE);
			viewHolder.llOffline.setVisibility(View.GONE);
			viewHolder.tvOnlineTitle.setText(item.getName());
			viewHolder.tvOnlineEvaluateScore.setText(item.getEvaluateScore());
			viewHolder.tvOnlineCreditName.setText(item.getCredit_name());
			viewHolder.tvOnlineCreditScore.setText(trainFragment.getString(
					R.string.credit_score, item.getCreditScore() + ""));
			viewHolder.tvOnlineCoursewardNum.setText(trainFragment.getString(
					R.string.course_num, item.getCoursewardNum() + ""));
			viewHolder.tvOnlineLearningNum.setText(trainFragment.getString(
					R.string.learning_num, item.getStudyNum() + ""));
			// evaluateScore is halved to give the star rating, so "8.0" shows 4 stars; no score
			// shows none.
			float starNum = TextUtils.isEmpty(item.getEvaluateScore()) ? 0 : Float.parseFloat(item.getEvaluateScore());
			viewHolder.OnlinestartNum.setRating(starNum/2f);
			// When the project has not started, the method returns here, before the study status,
			// the apply label and its click listener are set.
			if (item.getProjectStatus() == 0) {// 项目状态是未开始的，没有报名的
				viewHolder.tvStatus.setText(trainFragment.getResources().getString(R.string.inserting_coil_text));
				viewHolder.tvApplyStatus.setVisibility(View.GONE);
				return;
			}else {
				viewHolder.tvApplyStatus.setVisibility(View.VISIBLE);
			}
			// studyStatus 0 or 1 shows an expired text if isExpired is 1. Status 0 that is not
			// expired hides the overlay. Statuses 2 to 4 show the finished text.
			switch (item.getStudyStatus()) {
			case 0:
				if (item.getIsExpired() == 1) {
					viewHolder.tvStatus
							.setText(trainFragment
									.getString(R.string.out_time_learning));
				} else {
					viewHolder.tvStatus.setVisibility(View.GONE);
					viewHolder.ivAlpha.setVisibility(View.GONE);
				}
				break;
			case 1:
				if (item.getIsExpired() == 1) {
					viewHolder.tvStatus
							.setText(trainFragment
									.getString(R.string.out_time_learning));
				} else {
					viewHolder.tvStatus.setText(trainFragment
							.getString(R.string.in_learning));
				}
				break;
			case 2:
			case 3:
			case 4:
				viewHolder.tvStatus.setText(trainFragment
						.getString(R.string.success_learning));
				break;
			default:
				viewHolder.tvStatus.setVisibility(View.GONE);
				viewHolder.ivAlpha.setVisibility(View.GONE);
				break;
			}
			// Only statuses 2, 3 and 4 show an apply label, each with its own text and colour.
			if (item.getStudyStatus() == 2) {
				viewHolder.tvApplyStatus
						.setText(trainFragment
								.getString(R.string.train_apply_for_credit_title));
				viewHolder.tvApplyStatus.setTextColor(trainFragment
						.getResources().getColor(R.color.app_color));
			} else if (item.getStudyStatus() == 3) {// 正在申请
				viewHolder.tvApplyStatus
						.setText(trainFragment
								.getString(R.string.train_apply_doing));
				viewHolder.tvApplyStatus.setTextColor(trainFragment
						.getResources().getColor(R.color.health_waring_no_deal));
			} else if (item.getStudyStatus() == 4) {
				viewHolder.tvApplyStatus
						.setText(trainFragment.getString(R.string.train_apply_end));
				viewHolder.tvApplyStatus.setTextColor(trainFragment
						.getResources().getColor(R.color.app_color));
			} else {
				viewHolder.tvApplyStatus.setVisibility(View.GONE);
			}
			// The listener is set for every online row past the early return. A click only acts on
			// status 2, 3 or 4.
			viewHolder.tvApplyStatus.setOnClickListener(new MyTrainFragment$2$1(this, item));
		} else if (item.getMode() == 2) {// 线下培训
			viewHolder.llOnline.setVisibility(View.GONE);
			viewHolder.llOffline.setVisibility(View.VISIBLE);

			viewHolder.tvOfflineTitle.setText(item.getName());
			// Shows the first teacher's name, or the "none" string when the list is empty. The
			// list itself must not be null.
			if (item.getListTeacher().size() > 0) {
				viewHolder.tvOfflineExperter.setText(trainFragment.getString(
						R.string.speaker_experts, ((TeacherInfo) item.getListTeacher().get(0)).gettName()));
			} else {
				viewHolder.tvOfflineExperter.setText(trainFragment.getString(
						R.string.speaker_experts, trainFragment.getString(R.string.none)));
			}
			viewHolder.tvOfflineLearningNum.setText(trainFragment.getString(
					R.string.had_apply_status, item.getStudyNum() + ""));

			// The start and end times are joined with a dash, for example "9:00-11:00".
			viewHolder.tvOfflineTime.setText(trainFragment.getString(
					R.string.online_time,
					item.getStartTime() + "-" + item.getEndTime()));

			// Offline row whose project has not started: the expired/finished status below is
			// never applied.
			if (item.getProjectStatus() == 0) {// 项目状态是未开始的，没有报名的
				viewHolder.tvStatus.setText(trainFragment.getResources().getString(R.string.inserting_coil_text));
				return;
			}
			// isExpired 0 hides the overlay, 1 shows the expired text, and 2 shows the finished
			// text.
			if (item.getIsExpired() == 0) {// 未过期
				viewHolder.tvStatus.setVisibility(View.GONE);
				viewHolder.ivAlpha.setVisibility(View.GONE);
			} else if (item.getIsExpired() == 1) { // 过期
				viewHolder.tvStatus.setText(trainFragment
						.getString(R.string.out_time_train));
			} else if (item.getIsExpired() == 2) {// 完成
				viewHolder.tvStatus.setText(trainFragment
						.getString(R.string.train_finish));
			}
		}
	}
}
