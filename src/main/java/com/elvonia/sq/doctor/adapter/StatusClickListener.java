/*
 * Handles taps on a peer row's accept-status text. It uses the same AspectJ join point setup and
 * per-view throttle as the add-icon listener. filterClick drops taps on one view that come too
 * soon, and handleClick runs for the rest. handleClick asks the adapter to accept the request for
 * peers that are not yet friends, and only shows a toast for existing friends. Unlike the add-icon
 * path, it does not check the account status.
 */
package com.elvonia.sq.doctor.adapter;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.AddRequestViewHolder;
import com.elvonia.sq.doctor.bean.Peer;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class StatusClickListener implements View.OnClickListener {

    /** Aspectj Start */
	private static JoinPoint.StaticPart clickPoint;
	/**
	 * Runs once from the static block, before any click can build a join point from clickPoint.
	 */
	private static void initClickPoint() {
        Factory factory = new Factory("CommonPeerListAdapter.java", StatusClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.adapter.StatusClickListener", "android.view.View", "v", "", "void"), 155);
	}
	@Override
    public void onClick(View v) {
        // The clicked view is the join point's sole argument, which filterClick reads back to find
        // the throttled view.
        JoinPoint makeJP = Factory.makeJP(clickPoint, this, (Object) this, v);
        filterClick(this, v, makeJP, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    // 过滤快速重复点击，间隔足够长才执行
    private static final void filterClick(StatusClickListener thiz, View v, JoinPoint thisJoinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint joinPoint) {
        String TAG = "ClickFilterHook";
        // Stays false until handleClick starts, so the catch block runs handleClick only if the
        // failure happened before it was reached.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(clickFilterHook, args);
            if (view == null) {
                Log.d(TAG, "unknown type method, so proceed it");
                proceeded = true;
                handleClick(thiz, v, joinPoint);
                return;
            }
            // These ids skip throttling and always run handleClick.
            switch (view.getId()) {
                case R.id.layout_peer:
                case R.id.layout_patient:
                case R.id.layout_message:
                case R.id.layout_energize:
                case R.id.layout_ablum_gridview_item:
                case R.id.main_rb_peer:
                case R.id.main_rb_patient:
                case R.id.main_rb_message:
                case R.id.main_rb_energize:
                    proceeded = true;
                    handleClick(thiz, v, joinPoint);
                    return;
                default:
                    // The last accepted click time lives in a tag on the view, so each view is
                    // throttled on its own.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d(TAG, "第一次点击该view,直接执行");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        handleClick(thiz, v, joinPoint);
                        return;
                    } else if (ClickFilterHook.canClick(clickFilterHook, lastClickTime)) {
                        Log.d(TAG, "点击间隔足够长,直接执行");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        handleClick(thiz, v, joinPoint);
                        return;
                    } else {
                        // The click is dropped without calling handleClick.
                        Log.e(TAG, "拦截快速点击事件, view id = " + view.getId());
                        return;
                    }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d(TAG, String.valueOf(e.getMessage()));
            if (!proceeded) {
                handleClick(thiz, v, joinPoint);
            }
        }
    }
	/** Aspectj End */
	final CommonPeerListAdapter adapter;
	final AddRequestViewHolder holder;
	final Peer item;

	static{
		initClickPoint();
	}
	StatusClickListener(CommonPeerListAdapter adapter, Peer peer, AddRequestViewHolder holder) {
		this.adapter = adapter;
		this.item = peer;
		this.holder = holder;
	}

	private static final void handleClick(StatusClickListener thiz, View v, JoinPoint thisJoinPoint) {
		// Followstatus 0, 1 or 2 sends a type-2 accept through the adapter; 3 shows a toast; any
		// other value does nothing.
		switch (thiz.item.followstatus) {
		case 0:
		case 1:
		case 2:
			thiz.adapter.requestAccept(thiz.item, thiz.holder);
			break;
		case 3:
			// 双方已是好友
			ToastUtils.popUpToast(R.string.accepted);
			break;
		}
	}
}
