/*
 * Binds each OnLineTrain into a MyTrainFragment.DownViewHolder row, choosing the online or the
 * offline layout from the item's mode and filling the status overlay from its project, study and
 * expiry codes. Online rows also get an apply-status label whose taps go through
 * ApplyStatusClickListener. That listener wraps each click in an AspectJ join point and passes it
 * to onClickAdvice, which asks ClickFilterHook whether to let the click through before onClickBody
 * opens the credit application or its progress screen. Strings, colours and the host activity are
 * all reached through the trainFragment given to the constructor.
 */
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
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import com.elvonia.sq.doctor.activity.TrainApplyForCreditActivity;
import com.elvonia.sq.doctor.activity.TrainApplyForCreditProgressActivity;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.ToastUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyTrainListAdapter extends CommonRecyclerViewAdapter<OnLineTrain, MyTrainFragment.DownViewHolder> {
	/**
	 * initData uses both image fields without a null check, so initView must set them before any
	 * row is bound.
	 */
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;

	final MyTrainFragment trainFragment;

	MyTrainListAdapter(MyTrainFragment mytrainfragment, int resId, List list)
	{
		super(resId, list);
		trainFragment = mytrainfragment;
	}

	/**
	 * Creates the holder as an inner object of trainFragment, and on every call refreshes the
	 * shared image loader and avatar display options that initData uses.
	 */
	public MyTrainFragment.DownViewHolder initView(View view)
	{
		imageLoader = ImageLoader.getInstance();
		imageOptions = ImageLoaderUtils.getInstance().getEduAvatarDisplatOption();
		return trainFragment.new DownViewHolder(view);
	}
	
	@Override
	public void initData(MyTrainFragment.DownViewHolder viewHolder, int position,	final OnLineTrain item) {
		// The attach type acts like two flags: 1 shows the video icon, 2 the PDF icon, 3 both, and
		// 0 neither.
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
		// Status text and the alpha overlay are made visible first because holders are reused, and
		// the branches below hide them again for some states.
		viewHolder.tvStatus.setVisibility(View.VISIBLE);
		viewHolder.ivAlpha.setVisibility(View.VISIBLE);
		if (item.getMode() == 1) {// 线上培训OnLineTrain
			viewHolder.llOnline.setVisibility(View.VISIBLE);
			viewHolder.llOffline.setVisibility(View.GONE);
			viewHolder.tvOnlineTitle.setText(item.getName());
			viewHolder.tvOnlineEvaluateScore.setText(item.getEvaluateScore());
			viewHolder.tvOnlineCreditName.setText(item.getCredit_name());
			// Counts become strings with + "" before filling the format resources, so a credit
			// score of 5 fills R.string.credit_score with "5".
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
			// Returning here skips the study-status switch and the click listener for this bind.
			if (item.getProjectStatus() == 0) {// 项目状态是未开始的，没有报名的
				viewHolder.tvStatus.setText(trainFragment.getResources().getString(R.string.inserting_coil_text));
				viewHolder.tvApplyStatus.setVisibility(View.GONE);
				return;
			}else {
				viewHolder.tvApplyStatus.setVisibility(View.VISIBLE);
			}
			// Study status picks the overlay text: 0 shows it only when expired, 1 shows either
			// expired or in-learning, 2 to 4 share the completed text, and any other value hides
			// the overlay.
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
			// The apply label follows the same status: 2 invites a credit application in the app
			// colour, 3 shows it in progress in the warning colour, 4 shows it ended, and other
			// values hide it.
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
			// A fresh listener is attached on each bind so it holds this row's current item; the
			// listener itself decides from the item's status what a tap does.
			viewHolder.tvApplyStatus.setOnClickListener(new ApplyStatusClickListener(this, item));
		} else if (item.getMode() == 2) {// 线下培训
			viewHolder.llOnline.setVisibility(View.GONE);
			viewHolder.llOffline.setVisibility(View.VISIBLE);

			viewHolder.tvOfflineTitle.setText(item.getName());
			// getListTeacher must not be null; only the first teacher's name is shown, and an
			// empty list shows the "none" string instead.
			if (item.getListTeacher().size() > 0) {
				viewHolder.tvOfflineExperter.setText(trainFragment.getString(
						R.string.speaker_experts, item.getListTeacher().get(0).gettName()));
			} else {
				viewHolder.tvOfflineExperter.setText(trainFragment.getString(
						R.string.speaker_experts, trainFragment.getString(R.string.none)));
			}
			viewHolder.tvOfflineLearningNum.setText(trainFragment.getString(
					R.string.had_apply_status, item.getStudyNum() + ""));

			// Start and end times are joined with a hyphen exactly as the item returns them.
			viewHolder.tvOfflineTime.setText(trainFragment.getString(
					R.string.online_time,
					item.getStartTime() + "-" + item.getEndTime()));

			if (item.getProjectStatus() == 0) {// 项目状态是未开始的，没有报名的
				viewHolder.tvStatus.setText(trainFragment.getResources().getString(R.string.inserting_coil_text));
				return;
			}
			// For offline rows only the expiry code drives the overlay: 0 hides it, 1 shows the
			// expired text and 2 the finished text.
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

	/**
	 * Captures the adapter and the item at bind time; onClick wraps the call in a join point and
	 * hands it to onClickAdvice, which decides whether onClickBody runs.
	 */
	static class ApplyStatusClickListener implements View.OnClickListener {
		/**
		 * Static part of the onClick join point, built once by the static initializer and reused
		 * for every click.
		 */
		private static JoinPoint.StaticPart clickJoinPoint = null;
		final MyTrainListAdapter adapter;
		final OnLineTrain item;

		static {
			initJoinPoints();
		}

		private static void initJoinPoints() {
			Factory factory = new Factory("MyTrainFragment.java", ApplyStatusClickListener.class);
			clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.fragment.MyTrainListAdapter$ApplyStatusClickListener", "android.view.View", "view", "", "void"), 328);
		}

		/**
		 * Status 2 opens the credit application for a result with request code 153, unless the
		 * training is expired, in which case a toast is shown and nothing opens. Status 3 or 4
		 * opens the progress screen for the same trainId, and any other status does nothing.
		 */
		private static final void onClickBody(ApplyStatusClickListener listener, View view, JoinPoint joinPoint) {
			if (listener.item.getStudyStatus() == 2) {
				if (listener.item.getIsExpired() == 1) {
					ToastUtils.popUpToast(listener.adapter.trainFragment.getString(R.string.out_time_learning_tips));
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putInt("trainId", listener.item.getId());
				bundle.putInt("from", 1);
				listener.adapter.trainFragment.activity.goActivityForResult(TrainApplyForCreditActivity.class, 153, bundle);
			} else if (listener.item.getStudyStatus() == 3 || listener.item.getStudyStatus() == 4) {
				Bundle bundle = new Bundle();
				bundle.putInt("trainId", listener.item.getId());
				listener.adapter.trainFragment.activity.goActivity(bundle, TrainApplyForCreditProgressActivity.class);
			}
		}

		ApplyStatusClickListener(MyTrainListAdapter myTrainFragmentAdapter, OnLineTrain onLineTrain) {
			this.adapter = myTrainFragmentAdapter;
			this.item = onLineTrain;

		}

		public void onClick(View view) {
			// The clicked view is the join point's only argument, which is how onClickAdvice finds
			// it again through getArgs.
			JoinPoint joinpoint = Factory.makeJP(clickJoinPoint, this, this, view);
			onClickAdvice(this, view, joinpoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinpoint);
		}

		// Drops repeated clicks that come too fast, except on the navigation views listed below
		private static final void onClickAdvice(ApplyStatusClickListener listener, View view, JoinPoint joinpoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint joinpointAround) {
			// Set just before onClickBody is called, so the catch block runs the body only when
			// the failure came before that point.
			boolean proceeded = false;
			try {
				Object args[] = joinpointAround.getArgs();
				View clickedView = ClickFilterHook.getViewFromArgs(clickFilterHook, args);
				if (clickedView == null) {
					Log.d("ClickFilterHook", "unknown type method, so proceed it");
					proceeded = true;
					onClickBody(listener, view, joinpointAround);
				} else {
					int viewId = clickedView.getId();
					switch (viewId) {
						// These ids run the body at once, without reading or writing the click
						// timestamp.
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
							onClickBody(listener, view, joinpointAround);
							return;
						default:
							// The tag under single_click_key holds the elapsedRealtime of the last
							// accepted click; a tag of another type throws ClassCastException,
							// which the catch turns into running the body anyway.
							Long lastClickTime = (Long) clickedView.getTag(R.string.single_click_key);
							if (lastClickTime == null) {
								Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
								// The time is stored before onClickBody runs, so a body that
								// throws still counts as an accepted click.
								clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
								proceeded = true;
								onClickBody(listener, view, joinpointAround);
							} else if (ClickFilterHook.canClick(clickFilterHook, lastClickTime)) {
								Log.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
								clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
								proceeded = true;
								onClickBody(listener, view, joinpointAround);
							} else {
								// A rejected click leaves the stored time untouched, so the
								// interval keeps counting from the last accepted click.
								Log.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + clickedView.getId());
							}
							break;
					}

				}
			} catch (Throwable throwable) {
				// Any throwable in the advice is logged and swallowed; the body runs here only if
				// it had not started, so a failure inside onClickBody is not retried.
				throwable.printStackTrace();

				Log.d("ClickFilterHook", String.valueOf(throwable.getMessage()));
				if (!proceeded) {
					onClickBody(listener, view, joinpointAround);
				}
			}
		}
	}
}
