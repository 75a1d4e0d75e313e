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
 * Listener on the menu's root view. Its body only dismisses, but it still goes through
 * ClickFilterHook's around advice.
 */
class MsgMenuPopupwindow$3 implements View.OnClickListener {
private static JoinPoint.StaticPart ajc$tjp_0;
final MsgMenuPopupwindow popupwindow;

static {
    ajc$preClinit();
}

private static void ajc$preClinit() {
    Factory factory = new Factory("MsgMenuPopupwindow.java", MsgMenuPopupwindow$3.class);
    // The static join-point description is built once when the class loads.
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.widget.dialog.popupwindow.MsgMenuPopupwindow$3", "android.view.View", "v", "", "void"), 62);
}

  @Override
  public void onClick(View v)
  {
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
    onClick_aroundBody1$advice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
}

MsgMenuPopupwindow$3(MsgMenuPopupwindow popupwindow) {
    this.popupwindow = popupwindow;
}

// Click outside the items: just close the menu
private static final void onClick_aroundBody0(MsgMenuPopupwindow$3 listener, View v, JoinPoint point) {
    // No callback fires for this tap, so the caller never learns the menu closed this way.
    listener.popupwindow.dismiss();
}

// Drops clicks on the same view that come too fast after the last accepted one
private static final void onClick_aroundBody1$advice(MsgMenuPopupwindow$3 listener, View v, JoinPoint thisJoinPoint,
        ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
    boolean proceeded = false;
    try {
        Object[] args = joinPoint.getArgs();
        // If no view is found in the arguments, the tap is passed through unthrottled.
        View view = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspect,
                args);
        if (view == null) {
            Log.d("ClickFilterHook", "unknown type method, so proceed it");
            proceeded = true;
            onClick_aroundBody0(listener, v, joinPoint);
            return;
        }
        int viewId = view.getId();
        // The ids listed here are exempt from throttling. Every other view is timed.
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
                    // The tap time lives in the tapped view's tag, so each view has its own
                    // window.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook",
                                "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        // The first tap is accepted and stamped.
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClick_aroundBody0(listener, v, joinPoint);
                        return;
                    }
                    if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspect,
                            lastClickTime)) {
                        Log.d("ClickFilterHook",
                                "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        // The stamp moves only on accepted taps.
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClick_aroundBody0(listener, v, joinPoint);
                        return;
                    }
                    Log.e("ClickFilterHook",
                            "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                    // A fast repeat is logged and dropped, so the menu stays open.
                    break;
                }
        }
    } catch (Throwable e) {
        // A Throwable raised here is logged, and then the dismiss body runs unless it already
        // ran.
        e.printStackTrace();
        Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
        if (!proceeded) {
            onClick_aroundBody0(listener, v, joinPoint);
        }
    }
}
}
