/*
 * Opens the sliding menu from MessageFragment and clears a stored read mark, once the shared
 * repeat-click filter accepts the click. onClick builds a join point around the clicked view and
 * passes it to onClickFiltered, which uses the view's timestamp tag to let a click through or drop
 * it, and accepted clicks reach onClickAspectJ. The read-mark state lives in the fragment's
 * readMarkDbOperator.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 主页面菜单点击事件
 */
class MainMenuClickListener implements View.OnClickListener {

	// 防重复点击切面使用的 onClick 连接点
	private static JoinPoint.StaticPart onClickStaticPart;

	static {
		// Runs at class load, before any MainMenuClickListener can receive a click.
		initStaticParts();
	}

	final MessageFragment fragment;
	MainMenuClickListener(MessageFragment fragment){
		this.fragment = fragment;
	}

	private static void initStaticParts() {
		Factory factory = new Factory("MessageFragment.java", MainMenuClickListener.class);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.fragment.MainMenuClickListener",
						"android.view.View", "v", "", "void"), 291);
	}

	@Override
	public void onClick(View v) {
		JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
		// All filtering happens in the static onClickFiltered; this instance is passed in so the
		// accepted path can call onClickAspectJ.
		onClickFiltered(this, v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
	}

	private static void onClickFiltered(MainMenuClickListener listener, View v, ClickFilterHook hook,
			ProceedingJoinPoint joinPoint) {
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
						// The tag holds the elapsedRealtime value of the last accepted click on
						// this view, or null if there has been none.
						Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
						if (lastClickTime == null) {
							Log.d("ClickFilterHook",
									"\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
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
						// Dropped clicks do not touch the tag or the read mark; after the switch
						// the method simply returns.
						Log.e("ClickFilterHook",
								"\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
						break;
					}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
			// If the filter failed before the action began, the click still goes through so the
			// menu can open.
			if (!proceeded) {
				listener.onClickAspectJ(v);
			}
		}
	}

	private void onClickAspectJ(View v){
		// Opens the menu before touching the read-mark store.
		fragment.mainActivity.SlidingMenuToggle(true);

		// The update runs only when queryReadMark returns exactly 1; any other value leaves the
		// store untouched.
		if (1 == fragment.readMarkDbOperator.queryReadMark(1,1)) {
			fragment.readMarkDbOperator.updatePointStatus(1,1,0);// 标记为已读
		}

	}
}
