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
 * Listener for the group chat item. Each tap passes through ClickFilterHook's around advice before
 * the body can run.
 */
class MsgMenuPopupwindow$2 implements View.OnClickListener {
private static JoinPoint.StaticPart ajc$tjp_0;
final MsgMenuPopupwindow popupwindow;

static {
    ajc$preClinit();
}

private static void ajc$preClinit() {
    Factory factory = new Factory("MsgMenuPopupwindow.java", MsgMenuPopupwindow$2.class);
    // The static join-point description is built once when the class loads and is shared by all
    // taps.
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.widget.dialog.popupwindow.MsgMenuPopupwindow$2", "android.view.View", "v", "", "void"), 52);
}

  @Override
  public void onClick(View v)
  {
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
    onClick_aroundBody1$advice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
}

MsgMenuPopupwindow$2(MsgMenuPopupwindow popupwindow) {
    this.popupwindow = popupwindow;
}

// Group chat item: report 1 to the callback and close the menu
private static final void onClick_aroundBody0(MsgMenuPopupwindow$2 listener, View v, JoinPoint point) {
    // Without a callback the tap only closes the menu.
    if (listener.popupwindow.clickCallback != null) {
        listener.popupwindow.clickCallback.onCallback(1);
    }
    listener.popupwindow.dismiss();
}

// Drops clicks on the same view that come too fast after the last accepted one
private static final void onClick_aroundBody1$advice(MsgMenuPopupwindow$2 listener, View v, JoinPoint thisJoinPoint,
        ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
    boolean proceeded = false;
    try {
        Object[] args = joinPoint.getArgs();
        // A null view means nothing in the argument list was a view, so the tap is let through
        // unthrottled.
        View view = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspect,
                args);
        if (view == null) {
            Log.d("ClickFilterHook", "unknown type method, so proceed it");
            proceeded = true;
            onClick_aroundBody0(listener, v, joinPoint);
            return;
        }
        int viewId = view.getId();
        // The ids listed here bypass throttling. All others are timed per view.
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
                    // The last accepted tap time is stored as a tag on the tapped view, so no
                    // state is shared between views.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook",
                                "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        // On the first tap on a view, the time is stamped and the tap runs.
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClick_aroundBody0(listener, v, joinPoint);
                        return;
                    }
                    if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspect,
                            lastClickTime)) {
                        Log.d("ClickFilterHook",
                                "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        // Only accepted taps refresh the stamp, so dropped taps never lengthen the
                        // wait.
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClick_aroundBody0(listener, v, joinPoint);
                        return;
                    }
                    Log.e("ClickFilterHook",
                            "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                    // A too-fast tap is logged and then dropped. Neither the callback nor dismiss
                    // runs.
                    break;
                }
        }
    } catch (Throwable e) {
        // A Throwable raised here is logged, and the click body is then run unless it already
        // ran.
        e.printStackTrace();
        Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
        if (!proceeded) {
            onClick_aroundBody0(listener, v, joinPoint);
        }
    }
}
}
