/*
 * Toggles one remark tag on the resident detail screen and keeps the activity's selected list and
 * extra sections in step with it, behind a filter that drops rapid repeat clicks. onClick builds a
 * join point from the static part prepared when the class loads and hands it to onClickAdvice.
 * That method decides from the clicked view's id and its stored last-click time whether
 * performClick runs. performClick flips the tag's isCheck, updates selectRemarkList and tvMarker's
 * style, then shows or hides the section tied to the tag's code. It writes the activity's fields
 * directly, and the clicked view's single_click_key tag holds the time of its last accepted click.
 */
package com.elvonia.sq.doctor.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.SignServiceUserDetailVo;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SignServiceRemarkTagClickListener implements View.OnClickListener {
    final SignServiceUserDetailInfoActivity activity;

    final List<SignServiceUserDetailVo.FirstTag> remarkList;

    /**
     * Position in remarkList of the tag that tvMarker displays; fixed for the life of this
     * listener.
     */
    final int index;

    final TextView tvMarker;

    SignServiceRemarkTagClickListener(SignServiceUserDetailInfoActivity activity, List remarkList, int index, TextView tvMarker) {
        this.activity = activity;
        this.remarkList = remarkList;
        this.index = index;
        this.tvMarker = tvMarker;
    }

    /**
     * Reads isCheck once to flip it; every later test in this method reads the flipped value, so
     * each section follows the tag's new state.
     */
    private static final void performClick(SignServiceRemarkTagClickListener listener, View view, JoinPoint point) {
        // Only 1 counts as checked; any other value is treated as unchecked and becomes 1.
        if (listener.remarkList.get(listener.index).getIsCheck() == 1) {
            listener.remarkList.get(listener.index).setIsCheck(0);
            // The item removed is the same object the else branch adds, so selectRemarkList
            // follows isCheck for this tag.
            listener.activity.selectRemarkList.remove(listener.remarkList.get(listener.index));
            listener.tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
            listener.tvMarker.setTextColor(BHCContextCompat.getColor(R.color.navigation_text_selected_color));
        } else {
            listener.remarkList.get(listener.index).setIsCheck(1);
            listener.activity.selectRemarkList.add(listener.remarkList.get(listener.index));
            listener.tvMarker.setBackgroundResource(R.drawable.drawable_label_soild_bule_bg);
            listener.tvMarker.setTextColor(Color.WHITE);
        }
        if (listener.remarkList.get(listener.index).getCode().equals("101")) {
            if (listener.remarkList.get(listener.index).getIsCheck() == 1) {
                // isClosePoorHouseholds is the inverse of tag 101's new state: checking sets it
                // false, unchecking sets it true.
                listener.activity.isClosePoorHouseholds = false;
                listener.activity.llRemarkPoor.setVisibility(View.VISIBLE);
            } else {
                listener.activity.isClosePoorHouseholds = true;
                listener.activity.llRemarkPoor.setVisibility(View.GONE);
            }
        }

        // Codes 116, 102 and 113 each drive one section the same way; a tag has one code, so a
        // click changes at most one of these sections.
        if (listener.remarkList.get(listener.index).getCode().equals("116")) {
            if (listener.remarkList.get(listener.index).getIsCheck() == 1) {
                listener.activity.llRemarkLonely.setVisibility(View.VISIBLE);
            } else {
                listener.activity.llRemarkLonely.setVisibility(View.GONE);
            }
        }

        if (listener.remarkList.get(listener.index).getCode().equals("102")) {
            if (listener.remarkList.get(listener.index).getIsCheck() == 1) {
                listener.activity.llRemarkDisability.setVisibility(View.VISIBLE);
            } else {
                listener.activity.llRemarkDisability.setVisibility(View.GONE);
            }
        }
        if (listener.remarkList.get(listener.index).getCode().equals("113")) {
            if (listener.remarkList.get(listener.index).getIsCheck() == 1) {
                listener.activity.llChronicDisease.setVisibility(View.VISIBLE);
            } else {
                listener.activity.llChronicDisease.setVisibility(View.GONE);
            }
        }

        // Runs on both check and uncheck of tag 112, but only when isVerifyPhone is 1 and
        // isVerifyPhoneWbh is 2; otherwise the contact name keeps its look.
        if (listener.remarkList.get(listener.index).getCode().equals("112") && listener.activity.signServiceUserDetail.getIsVerifyPhone() == 1 && listener.activity.signServiceUserDetail.getIsVerifyPhoneWbh() == 2) {
            LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) listener.activity.residentDetailContactNameTv.getLayoutParams();
            // remarkSelectWBH picks the look: true clears the contact name's drawables and zeroes
            // the title margin, false puts the small star on its left with a 16 dp margin.
            if (listener.activity.remarkSelectWBH()) {
                listener.activity.residentDetailContactName.setCompoundDrawables(null, null, null, null);
                titleLayoutParams.setMargins(0, 0, 0, 0);
            } else {
                Drawable drawable = BHCContextCompat.getDrawable(R.drawable.icon_small_star);
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                listener.activity.residentDetailContactName.setCompoundDrawables(drawable, null, null, null);
                titleLayoutParams.setMargins(BHCDensityUtils.dip2px(16.0F), 0, 0, 0);
            }
            // Reassigning the params is what requests a new layout; changing the margins on the
            // object alone would not.
            listener.activity.residentDetailContactNameTv.setLayoutParams(titleLayoutParams);
        }
    }

    /**
     * Stays null until the static initializer runs; onClick depends on it being set.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    // Filters rapid repeated clicks on the same view before running the click handler
    private static final void onClickAdvice(SignServiceRemarkTagClickListener listener, View view, JoinPoint point, ClickFilterHook hook, ProceedingJoinPoint proceedingPoint) {
        // Marks that performClick has been entered, so the catch block does not run the click a
        // second time when the exception came from inside it.
        boolean proceeded = false;
        try {
            View clickView = ClickFilterHook.getViewFromArgs(hook, proceedingPoint.getArgs());
            // When no view comes back from the arguments, the click runs unfiltered.
            if(clickView == null) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                performClick(listener, view, proceedingPoint);
                return;
            }

            // Ids listed here skip the throttle and never read or write the stamp; the three
            // groups behave the same.
            switch(clickView.getId()) {
                case R.id.flowTagId:
                case R.id.iv_accept_register_protocol:
                case R.id.iv_keyDelete:
                case R.id.layout_ablum_gridview_item:
                case R.id.my_iv_land_line_input_delete:
                case R.id.rl_resident_label_group:
                    proceeded = true;
                    performClick(listener, view, proceedingPoint);
                    return;
                case R.id.my_tv_land_line_input_eight:
                case R.id.my_tv_land_line_input_five:
                case R.id.my_tv_land_line_input_four:
                case R.id.my_tv_land_line_input_nine:
                case R.id.my_tv_land_line_input_one:
                case R.id.my_tv_land_line_input_seven:
                case R.id.my_tv_land_line_input_six:
                case R.id.my_tv_land_line_input_three:
                case R.id.my_tv_land_line_input_two:
                case R.id.my_tv_land_line_input_zero:
                    proceeded = true;
                    performClick(listener, view, proceedingPoint);
                    return;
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
                    performClick(listener, view, proceedingPoint);
                    return;
            }

            // The stamp is the elapsedRealtime of this view's last accepted click; a missing tag
            // means this is its first click.
            Long lastEventTime = (Long)clickView.getTag(R.string.single_click_key);
            if(lastEventTime == null) {
                ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
                clickView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                performClick(listener, view, proceedingPoint);
                return;
            }

            // On a pass the stamp is renewed before the click runs. A blocked click keeps the old
            // stamp, so steady fast tapping stays blocked until canClick passes against the last
            // accepted time.
            if(ClickFilterHook.canClick(hook, lastEventTime)) {
                ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
                clickView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                performClick(listener, view, proceedingPoint);
                return;
            }

            // Reaching this line means the click is dropped and performClick is not called.
            ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + clickView.getId());
        } catch (Throwable throwable) {
            ElvoNiaLog.logException(throwable);
            ElvoNiaLog.d("ClickFilterHook", throwable.getMessage());
            // An exception thrown before the click ran still lets it run, so a fault in the filter
            // never swallows a click.
            if (!proceeded) {
                performClick(listener, view, proceedingPoint);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // This listener is both the join point's this and target, and the view is its only
        // argument, which onClickAdvice reads back through getArgs.
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        onClickAdvice(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)point);
    }

    static {
        // Runs once when the class loads, so clickJoinPoint is set before any onClick can build a
        // join point from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SignServiceUserDetailInfoActivity.java", SignServiceRemarkTagClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.SignServiceRemarkTagClickListener", "android.view.View", "v", "", "void"), 1930);
    }
}
