package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener for the scan item. onClick sends every tap through ClickFilterHook's around advice,
 * which decides whether the real body runs.
 */
class MsgMenuPopupwindow$1 implements View.OnClickListener {
private static JoinPoint.StaticPart ajc$tjp_0;
final MsgMenuPopupwindow popupwindow;

static {
    ajc$preClinit();
}

private static void ajc$preClinit() {
    Factory factory = new Factory("MsgMenuPopupwindow.java", MsgMenuPopupwindow$1.class);
    // A single static join-point description is built when the class loads and reused by every
    // onClick call.
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.widget.dialog.popupwindow.MsgMenuPopupwindow$1", "android.view.View", "v", "", "void"), 43);
}

  @Override
  public void onClick(View v)
  {
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
    onClick_aroundBody1$advice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
}

MsgMenuPopupwindow$1(MsgMenuPopupwindow popupwindow) {
    this.popupwindow = popupwindow;
}

// Scan item: report 0 to the callback and close the menu
private static final void onClick_aroundBody0(MsgMenuPopupwindow$1 listener, View v, JoinPoint point) {
    // With no callback set, the tap still closes the menu.
    if (listener.popupwindow.clickCallback != null) {
        listener.popupwindow.clickCallback.onCallback(0);
    }
    listener.popupwindow.dismiss();
}

// Drops clicks on the same view that come too fast after the last accepted one
private static final void onClick_aroundBody1$advice(MsgMenuPopupwindow$1 listener, View v, JoinPoint thisJoinPoint,
        ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
    boolean proceeded = false;
    try {
        Object[] args = joinPoint.getArgs();
        // Null means no view was found among the arguments, so the tap runs without throttling.
        View view = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspect,
                args);
        if (view == null) {
            Log.d("ClickFilterHook", "unknown type method, so proceed it");
            proceeded = true;
            onClick_aroundBody0(listener, v, joinPoint);
            return;
        }
        int viewId = view.getId();
        // Taps on the ids listed here are never throttled. Every other id goes through the timing
        // check.
        switch (viewId) {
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
                onClick_aroundBody0(listener, v, joinPoint);
                return;
            default:
                {
                    // The time of the last accepted tap is kept in the view's own tag, so each
                    // view is throttled on its own.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook",
                                "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        // This is the first tap on this view. It records the time and runs
                        // straight away.
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClick_aroundBody0(listener, v, joinPoint);
                        return;
                    }
                    if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspect,
                            lastClickTime)) {
                        Log.d("ClickFilterHook",
                                "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        // The time is updated only for accepted taps, so a dropped tap does not
                        // push the window forward.
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClick_aroundBody0(listener, v, joinPoint);
                        return;
                    }
                    Log.e("ClickFilterHook",
                            "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                    // The tap came too fast, so it is logged and the body is skipped. There is no
                    // callback and no dismiss.
                    break;
                }
        }
    } catch (Throwable e) {
        // Any Throwable raised in this block is logged, and then the click body is run unless it
        // already ran.
        e.printStackTrace();
        Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
        if (!proceeded) {
            onClick_aroundBody0(listener, v, joinPoint);
        }
    }
}
}
