package com.elvonia.sq.doctor.activity.train;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.OnLineTrain;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener for one OnLineTrain row. item is the train captured when the listener was created, and
 * outer.this$0 is the fragment whose mActivity opens screens.
 */
class MyTrainFragment$2$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MyTrainFragment$2 outer;
    final OnLineTrain item;

    MyTrainFragment$2$1(MyTrainFragment$2 outerListener, OnLineTrain onLineTrain) {
        this.outer = outerListener;
        this.item = onLineTrain;
    }

    static {
        MyTrainFragment$2$1.initStaticParts();
    }

    // Filters out rapid repeated clicks before running the click body
    private static final void onClickAdvice(MyTrainFragment$2$1 listener, View view, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
        boolean proceeded = false;
        try {
            // The view comes from the join point arguments, which onClick fills with the clicked
            // view.
            View OnClickView = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(hook, proceedingJoinPoint.getArgs());
            // Without a view there is nothing to throttle, so the body runs unfiltered.
            if (OnClickView == null) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                MyTrainFragment$2$1.onClickBody(listener, view, proceedingJoinPoint);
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
                    MyTrainFragment$2$1.onClickBody(listener, view, proceedingJoinPoint);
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
                    MyTrainFragment$2$1.onClickBody(listener, view, proceedingJoinPoint);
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
                        MyTrainFragment$2$1.onClickBody(listener, view, proceedingJoinPoint);
                    } else if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(hook, lastClickTime)) {
                        ElvoNiaLog.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        // The time is refreshed only on accepted clicks, so blocked clicks do not
                        // extend the window.
                        OnClickView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        MyTrainFragment$2$1.onClickBody(listener, view, proceedingJoinPoint);
                    } else {
                        // A blocked click is logged and dropped, and onClickBody does not run.
                        ElvoNiaLog.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + OnClickView.getId());
                    }
                    return;
                }
            }
            proceeded = true;
            MyTrainFragment$2$1.onClickBody(listener, view, proceedingJoinPoint);
        } catch (Throwable e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            if (!proceeded) {
                MyTrainFragment$2$1.onClickBody(listener, view, proceedingJoinPoint);
            }
        }
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MyTrainFragment.java", MyTrainFragment$2$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.train.MyTrainFragment$2$1", "android.view.View", "view", "", "void"), 296);
    }

    private static final void onClickBody(MyTrainFragment$2$1 listener, View view, JoinPoint joinPoint) {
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
                listener.outer.this$0.mActivity.goActivityForResult(TrainApplyForCreditActivity.class, 153, bundle);
            }
        } else if (listener.item.getStudyStatus() == 3 || listener.item.getStudyStatus() == 4) {
            Bundle bundle = new Bundle();
            bundle.putInt("trainId", listener.item.getId());
            // Opened without a request code, unlike the application screen above.
            listener.outer.this$0.mActivity.goActivity(bundle, TrainApplyForCreditProgressActivity.class);
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        MyTrainFragment$2$1.onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
