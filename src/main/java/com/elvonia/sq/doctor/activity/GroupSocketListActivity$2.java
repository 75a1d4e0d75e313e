package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Item-click listener for the group list. Each click passes through the ClickFilterHook aspect
 * before onItemClickBody runs.
 */
class GroupSocketListActivity$2 implements AdapterView.OnItemClickListener {
  private static JoinPoint.StaticPart onItemClickJoinPoint;
  final GroupSocketListActivity activity;

  GroupSocketListActivity$2(GroupSocketListActivity activity) {
    this.activity = activity;
  }
  
  static {
    preClinit();
  }
  
  @Override
  public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    // The arguments are boxed into a join point so the hook can find the clicked view among them.
    JoinPoint localJoinPoint = Factory.makeJP(onItemClickJoinPoint, this, this, new Object[] { arg0, arg1, Conversions.intObject(arg2), Conversions.longObject(arg3) });
    onItemClickAdvice( this, arg0, arg1, arg2, arg3, localJoinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)localJoinPoint);
  }
  
  private static final void onItemClickAdvice(GroupSocketListActivity$2 ajc$this, AdapterView arg0, View arg1, int arg2, long arg3, JoinPoint ajc$tjp_1, ClickFilterHook ajc$aspectInstance, ProceedingJoinPoint ajc$aj) {
      boolean proceeded = false;
      try {
	      Object[] getArgsTemp=ajc$aj.getArgs();
	      
	      View v = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(ajc$aspectInstance, getArgsTemp);
	      // When no view is found among the arguments, the click runs without filtering.
	      if (v == null) {
	          Log.d("ClickFilterHook", "unknown type method, so proceed it");
		      proceeded = true;
		      onItemClickBody(ajc$this, arg0, arg1, arg2, arg3, ajc$aj);
	          return;
	      }
	
	      // 排除内容是按键的参数
	      switch (v.getId()) {
	      	  // Clicks on these ids are never throttled here.
	      	  case R.id.main_rb_message:
	          case R.id.main_rb_peer:
	          case R.id.main_rb_patient:
	          case R.id.main_rb_energize:
			  case R.id.layout_message:
	          case R.id.layout_peer:
	          case R.id.layout_patient:
	          case R.id.layout_energize:
	          case R.id.layout_ablum_gridview_item:
	        	  proceeded = true;
	        	  onItemClickBody(ajc$this, arg0, arg1, arg2, arg3, ajc$aj);
	              return;
	      }
	
	      // The last accepted click time is kept as a view tag under single_click_key. It is in
	      // elapsedRealtime milliseconds, so wall-clock changes do not affect it.
	      Long time = (Long) v.getTag(R.string.single_click_key);
	
	      if (time == null) {// 第一次点击该view
	          Log.d("ClickFilterHook", "第一次点击该view,直接执行");
	          v.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
	          proceeded = true;
	          onItemClickBody(ajc$this, arg0, arg1, arg2, arg3, ajc$aj);
	      } else {
		      // A rejected click leaves the stored time unchanged, so the interval counts from the
		      // last accepted click.
		      if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(ajc$aspectInstance, time)) {// 点击间隔足够长
		          Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
		          v.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
		          proceeded = true;
		          onItemClickBody(ajc$this, arg0, arg1, arg2, arg3, ajc$aj);
		      } else {
		          Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + v.getId());
		      }
	      }
      } catch (Throwable e) {
          // If filtering throws, the click still runs rather than being lost.
          e.printStackTrace();
          Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
          if (!proceeded) {
              onItemClickBody(ajc$this, arg0, arg1, arg2, arg3, ajc$aj);
          }
      }

  }
  
  private static final void onItemClickBody(GroupSocketListActivity$2 ajc$this , AdapterView arg0, View arg1, int arg2, long arg3, JoinPoint ajc$tjp_0) {
    // The position indexes groupIMessages directly, so that list must keep the adapter's order.
    IMessageSnapshotRebuild groupIMessage = (IMessageSnapshotRebuild)ajc$this.activity.groupIMessages.get(arg2);
    Bundle bundle = new Bundle();
    bundle.putInt("groupId", groupIMessage.groupId);
    bundle.putString("groupname", groupIMessage.groupName);
    bundle.putSerializable("groupListType", ajc$this.activity.groupListType);
    ajc$this.activity.goActivity(bundle, GroupChatActivity.class);
    // The list finishes once a chat opens, and groupListType is passed on to the chat.
    ajc$this.activity.finish();
  }
  
  private static void preClinit() {
    Factory factory = new Factory("GroupSocketListActivity.java", GroupSocketListActivity$2.class);
    onItemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.elvonia.sq.doctor.activity.GroupSocketListActivity$2", "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 106);
  }
}
