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
import android.os.Bundle;
import android.os.SystemClock;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Binds one OnLineTrain row. Holders are recycled, so each view state a branch relies on must be
 * set on every bind, or the previous row's state shows through.
 */
class MyTrainListAdapter extends CommonRecyclerViewAdapter<OnLineTrain, MyTrainFragment.DownViewHolder> {
    final MyTrainFragment fragment;

    MyTrainListAdapter(MyTrainFragment myTrainFragment, int layoutId, List data) {
        super(layoutId, data);
        this.fragment = myTrainFragment;
    }

    public MyTrainFragment.DownViewHolder initView(View view) {
        return fragment.new DownViewHolder(view);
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
                holder.tvApplyStatus.setOnClickListener(new ApplyStatusClickListener(this, item));
            }
        } else if (item.getMode() == 2) {
            holder.llOnline.setVisibility(View.GONE);
            holder.llOffline.setVisibility(View.VISIBLE);
            holder.tvOfflineTitle.setText(item.getName());
            // getListTeacher must not be null. Only the first teacher is named.
            if (item.getListTeacher().size() > 0) {
                holder.tvOfflineExperter.setText(BHCContextCompat.getString(R.string.speaker_experts, item.getListTeacher().get(0).gettName()));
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

    /**
     * Listener for one OnLineTrain row. item is the train captured when the listener was created, and
     * outer.fragment is the fragment whose mActivity opens screens.
     */
    static class ApplyStatusClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart joinPointStaticPart;
        final MyTrainListAdapter outer;
        final OnLineTrain item;

        ApplyStatusClickListener(MyTrainListAdapter outerListener, OnLineTrain onLineTrain) {
            this.outer = outerListener;
            this.item = onLineTrain;
        }

        static {
            ApplyStatusClickListener.initStaticParts();
        }

        // Filters out rapid repeated clicks before running the click body
        private static final void onClickAdvice(ApplyStatusClickListener listener, View view, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
            boolean proceeded = false;
            try {
                // The view comes from the join point arguments, which onClick fills with the clicked
                // view.
                View OnClickView = ClickFilterHook.getViewFromArgs(hook, proceedingJoinPoint.getArgs());
                // Without a view there is nothing to throttle, so the body runs unfiltered.
                if (OnClickView == null) {
                    ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    ApplyStatusClickListener.onClickBody(listener, view, proceedingJoinPoint);
                    return;
                }
                switch (OnClickView.getId()) {
                    // Digit keys run on every press, so fast typing is never dropped.
                    case R.id.my_tv_land_line_input_zero:
                    case R.id.my_tv_land_line_input_one:
                    case R.id.my_tv_land_line_input_two:
                    case R.id.my_tv_land_line_input_three:
                    case R.id.my_tv_land_line_input_four:
                    case R.id.my_tv_land_line_input_five:
                    case R.id.my_tv_land_line_input_six:
                    case R.id.my_tv_land_line_input_seven:
                    case R.id.my_tv_land_line_input_eight:
                    case R.id.my_tv_land_line_input_nine: {
                        proceeded = true;
                        ApplyStatusClickListener.onClickBody(listener, view, proceedingJoinPoint);
                        return;
                    }
                    case R.id.tv_key1:
                    case R.id.tv_key2:
                    case R.id.tv_key3:
                    case R.id.tv_key4:
                    case R.id.tv_key5:
                    case R.id.tv_key6:
                    case R.id.tv_key7:
                    case R.id.tv_key8:
                    case R.id.tv_key9:
                    case R.id.tv_key0: {
                        proceeded = true;
                        ApplyStatusClickListener.onClickBody(listener, view, proceedingJoinPoint);
                        return;
                    }
                    // These ids also skip throttling. They fall through to the call after the switch
                    // without storing a click time.
                    case R.id.my_iv_land_line_input_delete:
                    case R.id.iv_accept_register_protocol:
                    case R.id.rl_resident_label_group:
                    case R.id.flowTagId:
                    case R.id.iv_keyDelete:
                    case R.id.layout_ablum_gridview_item: {
                        break;
                    }
                    default: {
                        // The last accepted click time lives on the view, so each row view is
                        // throttled on its own. The key is an app resource id, as View.setTag(int,
                        // Object) requires.
                        Long lastClickTime = (Long) OnClickView.getTag(R.string.single_click_key);
                        if (lastClickTime == null) {
                            ElvoNiaLog.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                            // elapsedRealtime is monotonic, so wall-clock changes cannot block or
                            // release clicks.
                            OnClickView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                            proceeded = true;
                            ApplyStatusClickListener.onClickBody(listener, view, proceedingJoinPoint);
                        } else if (ClickFilterHook.canClick(hook, lastClickTime)) {
                            ElvoNiaLog.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                            // The time is refreshed only on accepted clicks, so blocked clicks do not
                            // extend the window.
                            OnClickView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                            proceeded = true;
                            ApplyStatusClickListener.onClickBody(listener, view, proceedingJoinPoint);
                        } else {
                            // A blocked click is logged and dropped, and onClickBody does not run.
                            ElvoNiaLog.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + OnClickView.getId());
                        }
                        return;
                    }
                }
                proceeded = true;
                ApplyStatusClickListener.onClickBody(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                ElvoNiaLog.logException(e);
                ElvoNiaLog.d("ClickFilterHook", e.getMessage());
                if (!proceeded) {
                    ApplyStatusClickListener.onClickBody(listener, view, proceedingJoinPoint);
                }
            }
        }

        private static void initStaticParts() {
            Factory factory = new Factory("MyTrainFragment.java", ApplyStatusClickListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.train.MyTrainListAdapter$ApplyStatusClickListener", "android.view.View", "view", "", "void"), 296);
        }

        private static final void onClickBody(ApplyStatusClickListener listener, View view, JoinPoint joinPoint) {
            // Status 2 opens the credit application unless the training is expired. Statuses 3 and 4
            // open the progress screen. Any other status does nothing.
            if (listener.item.getStudyStatus() == 2) {
                if (listener.item.getIsExpired() == 1) {
                    // An expired training only gets a toast, and no screen is opened.
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.out_time_learning_tips));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("trainId", listener.item.getId());
                    bundle.putInt("from", 1);
                    // Results from this screen come back under request code 153, so the result handler
                    // must check that same value.
                    listener.outer.fragment.mActivity.goActivityForResult(TrainApplyForCreditActivity.class, 153, bundle);
                }
            } else if (listener.item.getStudyStatus() == 3 || listener.item.getStudyStatus() == 4) {
                Bundle bundle = new Bundle();
                bundle.putInt("trainId", listener.item.getId());
                // Opened without a request code, unlike the application screen above.
                listener.outer.fragment.mActivity.goActivity(bundle, TrainApplyForCreditProgressActivity.class);
            }
        }

        @Override
        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            ApplyStatusClickListener.onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }
}
