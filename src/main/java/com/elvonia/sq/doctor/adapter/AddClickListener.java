/*
 * Handles taps on a peer row's add icon. Each tap builds an AspectJ join point from a static part
 * that the static initializer prepares once. The join point goes to filterClick, which drops
 * repeat taps on the same view that come too soon and otherwise runs handleClick. handleClick
 * checks the adapter's account status and the peer's followstatus, then either asks the adapter to
 * send a follow request or shows a toast. Each listener keeps the adapter, row data and holder it
 * was created with.
 */
package com.elvonia.sq.doctor.adapter;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.AddRequestViewHolder;
import com.elvonia.sq.doctor.bean.Peer;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddClickListener implements View.OnClickListener {

    /** Aspectj Start */
	private static JoinPoint.StaticPart clickPoint;
	/**
	 * Builds the static part for onClick once per class; the static block below runs it before any
	 * instance can receive a click.
	 */
	private static void initClickPoint() {
        Factory factory = new Factory("CommonPeerListAdapter.java", AddClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.adapter.AddClickListener", "android.view.View", "v", "", "void"), 196);
	}
	@Override
    public void onClick(View v) {
        // Passes the clicked view as the join point's only argument, so filterClick can recover it
        // through getArgs.
        JoinPoint makeJP = Factory.makeJP(clickPoint, this, (Object) this, v);
        filterClick(this, v, makeJP, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    // 过滤快速重复点击，间隔足够长才执行
    private static final void filterClick(AddClickListener thiz, View v, JoinPoint thisJoinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint joinPoint) {
        String TAG = "ClickFilterHook";
        // Records whether handleClick has started, so a Throwable thrown from inside handleClick
        // does not cause a second call in the catch block. A failure before that point still lets
        // the click through.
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
            // Clicks on views with these ids are never throttled.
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
                    // The time of the last accepted click is stored as a tag on the view itself,
                    // so throttling is per view. SystemClock.elapsedRealtime is monotonic, so
                    // changes to the wall clock do not affect it.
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
                        // The click is dropped and the stored time is left as it was.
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

	/**
	 * Captures the row's adapter, peer and holder at bind time, so handleClick acts on the row
	 * this listener was attached to.
	 */
	AddClickListener(CommonPeerListAdapter adapter, Peer peer, AddRequestViewHolder holder) {
		this.adapter = adapter;
		this.item = peer;
		this.holder = holder;
	}

	private static final void handleClick(AddClickListener thiz, View v, JoinPoint thisJoinPoint) {
		// Only account status 1 may send requests; any other value shows the certification tip
		// instead.
		if (thiz.adapter.getAccountStatus() == 1) {
			// Followstatus 0 or 2 sends a type-1 request; 1 and 3 only show a toast; any other
			// value does nothing.
			switch (thiz.item.followstatus) {
			case 0:
			case 2:
				thiz.adapter.requestAddOrCancle("/doctoruser/followdoctor/", 1, thiz.item, thiz.holder);
				break;
			case 1:
				thiz.adapter.getBaseFragmentActivity().postToast(R.string.request_sended);
				break;
			case 3:
				thiz.adapter.getBaseFragmentActivity().postToast(R.string.success_add_each_other);
				break;
			}
		} else {
			thiz.adapter.getBaseFragmentActivity().postToast(R.string.add_request_in_certification_tips);
		}
	}
}
