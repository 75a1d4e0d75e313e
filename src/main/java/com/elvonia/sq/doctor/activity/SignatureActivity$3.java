package com.elvonia.sq.doctor.activity;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the clear button; it goes through the same ClickFilterHook throttle as back
 * and next.
 */
class SignatureActivity$3
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart ajc$tjp_0;
  final SignatureActivity activity;

  static
  {
    ajc$preClinit();
  }
  
  SignatureActivity$3(SignatureActivity activity)
  {
    this.activity = activity;
  }
  
  private static void ajc$preClinit()
  {
    Factory factory = new Factory("SignatureActivity.java", SignatureActivity$3.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.SignatureActivity$3", "android.view.View", "v", "", "void"), 110);
  }
  
  public void onClick(View view)
  {
    Object point = Factory.makeJP(ajc$tjp_0, this, this, view);
    // Every click enters the filter first; onClick_aroundBody0 is only reached from inside it.
    onClick_aroundBody1$advice(this, view, (JoinPoint)point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)point);
  }

  /**
   * 过滤快速重复点击：列出的 view 直接执行，其余 view 只有首次点击或间隔足够长时才执行
   */
  private static final void onClick_aroundBody1$advice(SignatureActivity$3 listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint)
  {
    boolean proceeded = false;
    try
    {
      Object[] args = joinPoint.getArgs();
      View view = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspect, args);
      // No View among the arguments means nothing can be throttled, so the pad is cleared at once.
      if (view == null)
      {
        Log.d("ClickFilterHook", "unknown type method, so proceed it");
        proceeded = true;
        onClick_aroundBody0(listener, v, joinPoint);
        return;
      }
      // Listed ids bypass the interval check; the clear button's id is not listed.
      switch (view.getId())
      {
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
        // Each view keeps its own last-click time, so clicks on back or next do not delay clear.
        Long lastClickTime = (Long)view.getTag(R.string.single_click_key);
        if (lastClickTime == null)
        {
          Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
          // The first click on this view records a time stamp and clears immediately.
          view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
          proceeded = true;
          onClick_aroundBody0(listener, v, joinPoint);
          return;
        }
        if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspect, lastClickTime))
        {
          Log.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
          // The stamp is renewed only for accepted clicks; canClick compares against the last
          // accepted one.
          view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
          proceeded = true;
          onClick_aroundBody0(listener, v, joinPoint);
          return;
        }
        // A rejected click leaves the pad as it is.
        Log.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
        break;
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
      // Errors in the filter never cost the user a clear; the body still runs.
      if (!proceeded)
      {
        onClick_aroundBody0(listener, v, joinPoint);
      }
    }
  }

  private static final void onClick_aroundBody0(SignatureActivity$3 listener, View v, JoinPoint point)
  {
    listener.activity.signaturePad.clear();
  }
}
