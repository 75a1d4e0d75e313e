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
 * Click listener for the back button; each click passes through ClickFilterHook before the
 * activity is finished.
 */
class SignatureActivity$2
  implements View.OnClickListener
{
  /**
   * Built once in the static initializer and shared by every click on this listener.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;
  final SignatureActivity activity;

  static
  {
    ajc$preClinit();
  }
  
  SignatureActivity$2(SignatureActivity activity)
  {
    this.activity = activity;
  }
  
  private static void ajc$preClinit()
  {
    Factory factory = new Factory("SignatureActivity.java", SignatureActivity$2.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.SignatureActivity$2", "android.view.View", "view", "", "void"), 104);
  }
  
  public void onClick(View view)
  {
    Object point = Factory.makeJP(ajc$tjp_0, this, this, view);
    // The filter decides whether onClick_aroundBody0 runs, so the body never runs without this
    // call.
    onClick_aroundBody1$advice(this, view, (JoinPoint)point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)point);
  }

  /**
   * 过滤快速重复点击：列出的 view 直接执行，其余 view 只有首次点击或间隔足够长时才执行
   */
  private static final void onClick_aroundBody1$advice(SignatureActivity$2 listener, View view, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint)
  {
    boolean proceeded = false;
    try
    {
      Object[] args = joinPoint.getArgs();
      View clickedView = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspect, args);
      // If no View can be found among the arguments, the click is not filtered.
      if (clickedView == null)
      {
        Log.d("ClickFilterHook", "unknown type method, so proceed it");
        proceeded = true;
        onClick_aroundBody0(listener, view, joinPoint);
        return;
      }
      // These ids skip the throttle; the signature buttons are not among them, so they are
      // throttled.
      switch (clickedView.getId())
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
        onClick_aroundBody0(listener, view, joinPoint);
        return;
      default:
        // The time of the last accepted click is kept per view as a tag under
        // R.string.single_click_key.
        Long lastClickTime = (Long)clickedView.getTag(R.string.single_click_key);
        if (lastClickTime == null)
        {
          Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
          // elapsedRealtime is monotonic, so changing the wall clock cannot block or unblock a
          // click.
          clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
          proceeded = true;
          onClick_aroundBody0(listener, view, joinPoint);
          return;
        }
        if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspect, lastClickTime))
        {
          Log.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
          // The stamp is only renewed when a click runs, so blocked clicks do not extend the wait.
          clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
          proceeded = true;
          onClick_aroundBody0(listener, view, joinPoint);
          return;
        }
        // The click is dropped and the activity stays open.
        Log.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + clickedView.getId());
        break;
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
      // Any failure inside the filter falls back to running the click.
      if (!proceeded)
      {
        onClick_aroundBody0(listener, view, joinPoint);
      }
    }
  }

  private static final void onClick_aroundBody0(SignatureActivity$2 listener, View view, JoinPoint point)
  {
    listener.activity.finish();
  }
}
