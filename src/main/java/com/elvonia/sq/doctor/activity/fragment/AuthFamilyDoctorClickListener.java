/*
 * Opens the family-doctor authentication screen from MessageFragment, but only after a
 * repeat-click filter lets the click through. onClick wraps the clicked view in a join point and
 * hands it, with the ClickFilterHook aspect instance, to onClickFiltered, which decides whether
 * onClickAspectJ runs. The filter keeps no state of its own: the time of the last accepted click
 * is a tag stored on the view under R.string.single_click_key, so throttling is per view and
 * shared by every listener here that uses that key.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.AuthFamilyDoctorActivity;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *  认证签约点击事件
 */
class AuthFamilyDoctorClickListener implements View.OnClickListener{

	// 防重复点击切面使用的 onClick 连接点
	private static JoinPoint.StaticPart onClickStaticPart;

	static {
		// Runs once when the class loads, so onClickStaticPart is set before any onClick builds a
		// join point from it.
		initStaticParts();
	}

	final MessageFragment fragment;
	AuthFamilyDoctorClickListener(MessageFragment fragment){
		this.fragment = fragment;
	}

	private static void initStaticParts() {
		Factory factory = new Factory("MessageFragment.java", AuthFamilyDoctorClickListener.class);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.fragment.AuthFamilyDoctorClickListener",
						"android.view.View", "v", "", "void"), 1051);
	}

	@Override
	public void onClick(View v) {
		JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
		onClickFiltered(this, v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
	}

	/**
	 * Unknown argument shapes and exempt ids always run; other views run only on their first click
	 * or when canClick accepts the stored time, otherwise the click is logged and dropped.
	 */
	private static void onClickFiltered(AuthFamilyDoctorClickListener listener, View v, ClickFilterHook hook,
			ProceedingJoinPoint joinPoint) {
		// Records whether onClickAspectJ has been entered, so the catch block never runs the
		// action twice.
		boolean proceeded = false;
		try {
			Object[] args = joinPoint.getArgs();
			View view = ClickFilterHook.getViewFromArgs(hook,
					args);
			if (view == null) {
				Log.d("ClickFilterHook", "unknown type method, so proceed it");
				proceeded = true;
				listener.onClickAspectJ(v);
				return;
			}
			int viewId = view.getId();
			switch (viewId) {
				// 这些控件不做防重复点击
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
					listener.onClickAspectJ(v);
					return;
				default:
					{
						Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
						if (lastClickTime == null) {
							Log.d("ClickFilterHook",
									"\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
							// Stores the time of this accepted click; elapsedRealtime is
							// monotonic, so wall-clock changes cannot shorten or stretch the gap.
							view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
							proceeded = true;
							listener.onClickAspectJ(v);
							return;
						}
						if (ClickFilterHook.canClick(hook,
								lastClickTime)) {
							Log.d("ClickFilterHook",
									"\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
							view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
							proceeded = true;
							listener.onClickAspectJ(v);
							return;
						}
						// Rejected clicks leave the tag unchanged, so the gap is measured from the
						// last accepted click: a tag of 1000 stays 1000 however many quick taps
						// follow.
						Log.e("ClickFilterHook",
								"\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
						break;
					}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
			if (!proceeded) {
				listener.onClickAspectJ(v);
			}
		}
	}

	private void onClickAspectJ(View v){
		// Needs fragment.mainActivity to be set by the time a click arrives.
		fragment.mainActivity.goActivity(AuthFamilyDoctorActivity.class);
	}

}
