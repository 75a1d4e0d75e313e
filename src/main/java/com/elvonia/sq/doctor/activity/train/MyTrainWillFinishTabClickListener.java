/*
 * Moves MyTrainFragment to its will-finish tab on click, once a click filter lets the click
 * through. onClick hands a join point to onClickAdvice, which calls onClickBody once or not at
 * all. It adds one more call from its catch block when the filter failed before the body started.
 * Throttled views are rate-limited through a last accepted time stored as a view tag under
 * R.string.single_click_key, while a fixed set of ids is never limited. onClickBody writes the
 * fragment's fields directly: it resets paging, updates the tab visuals, requests data and records
 * the new tab last.
 */
package com.elvonia.sq.doctor.activity.train;

import android.os.SystemClock;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyTrainWillFinishTabClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart joinPointStatic;
   final MyTrainFragment outerFragment;

   static {
      preClinit();
   }

   MyTrainWillFinishTabClickListener(MyTrainFragment fragment) {
      this.outerFragment = fragment;
   }

   private static void preClinit() {
      Factory factory = new Factory("MyTrainFragment.java", MyTrainWillFinishTabClickListener.class);
      joinPointStatic = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.train.MyTrainWillFinishTabClickListener", "android.view.View", "view", "", "void"), 833);
   }

   // Woven click-throttling advice: listed views always proceed, others are dropped when clicked too quickly.
   private static final void onClickAdvice(MyTrainWillFinishTabClickListener listener, View view, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
      // Guards the catch block: once this is set, a failure is only logged and the body is not
      // called again.
      boolean proceeded = false;
      try {
         unfiltered: {
            // Pulled from the join point's arguments; whatever getViewFromArgs returns is the view
            // that gets tagged and timed.
            View targetView = ClickFilterHook.getViewFromArgs(hook, proceedingJoinPoint.getArgs());
            if (targetView == null) {
               ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
               proceeded = true;
               onClickBody(listener, view, proceedingJoinPoint);
               return;
            }

            int id = targetView.getId();
            // Ids in this group and the two below always run the body; only this first group
            // reaches it by breaking out of the block.
            switch(id) {
            case R.id.flowTagId:
            case R.id.iv_accept_register_protocol:
            case R.id.iv_keyDelete:
            case R.id.layout_ablum_gridview_item:
            case R.id.my_iv_land_line_input_delete:
            case R.id.rl_resident_label_group:
               break unfiltered;
            default:
               switch(id) {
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
                  onClickBody(listener, view, proceedingJoinPoint);
                  return;
               default:
                  switch(id) {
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
                     onClickBody(listener, view, proceedingJoinPoint);
                     return;
                  default:
                     // Any other id is rate-limited; the stored value must be a Long, or the cast
                     // throws into the catch below.
                     Long lastClickTime = (Long)targetView.getTag(R.string.single_click_key);
                     if (lastClickTime == null) {
                        ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
                        // Time since boot is used, so changes to the wall clock do not affect the
                        // interval.
                        targetView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        onClickBody(listener, view, proceedingJoinPoint);
                        return;
                     }

                     if (ClickFilterHook.canClick(hook, lastClickTime)) {
                        ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        // Refreshing only on acceptance makes the window run from the last
                        // accepted click.
                        targetView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        onClickBody(listener, view, proceedingJoinPoint);
                        return;
                     }

                     // Rejected: nothing runs and the stored time stays as it was.
                     ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + targetView.getId());
                     return;
                  }
               }
            }
         }

         proceeded = true;
         onClickBody(listener, view, proceedingJoinPoint);
      } catch (Throwable e) {
         ElvoNiaLog.logException(e);
         ElvoNiaLog.d("ClickFilterHook", e.getMessage());
         // Retries the body only if the failure happened before the body was entered; an exception
         // from this retry propagates.
         if (!proceeded) {
            onClickBody(listener, view, proceedingJoinPoint);
         }
      }
   }

   private static final void onClickBody(MyTrainWillFinishTabClickListener listener, View view, JoinPoint joinPoint) {
      listener.outerFragment.mIsPullToRefresh = false;
      // Returns when the will-finish tab is already active, leaving the page, visuals and data
      // alone after clearing pull-to-refresh.
      if (listener.outerFragment.navigationType == MyTrainFragment.NavigationType.NAVIGATION_WILL_FINISH) {
         return;
      }

      // Paging starts over at 1 before the new tab's data is requested.
      listener.outerFragment.page = 1;
      listener.outerFragment.setViewEnable(MyTrainFragment.NavigationType.NAVIGATION_WILL_FINISH);
      listener.outerFragment.setCheckedColor(MyTrainFragment.NavigationType.NAVIGATION_WILL_FINISH);
      listener.outerFragment.requestData(MyTrainFragment.NavigationType.NAVIGATION_WILL_FINISH);
      // Updated last, so the calls above still see the tab being left.
      listener.outerFragment.navigationType = MyTrainFragment.NavigationType.NAVIGATION_WILL_FINISH;
   }

   public void onClick(View view) {
      // The clicked view becomes the single join point argument read by the advice.
      JoinPoint joinPoint = Factory.makeJP(joinPointStatic, this, this, view);
      onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }
}
