/*
 * Opens AuthActivity in browse mode from MessageFragment, passing along the account's
 * authentication status, once the shared repeat-click filter accepts the click. The click path is
 * onClick, which builds a join point holding the view, then onClickFiltered, which checks the
 * view's last-click tag, then onClickAspectJ, which does the work. The only state involved is the
 * per-view timestamp tag and the static join-point part built at class load.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.AuthActivity;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 浏览认证文字点击事件
 */
class BrowseAuthClickListener implements View.OnClickListener{

	// 防重复点击切面使用的 onClick 连接点
	private static JoinPoint.StaticPart onClickStaticPart;

	static {
		// Builds the static join-point part before any instance exists; onClick depends on it
		// being non-null.
		initStaticParts();
	}

	final MessageFragment fragment;
	BrowseAuthClickListener(MessageFragment fragment){
		this.fragment = fragment;
	}

	private static void initStaticParts() {
		Factory factory = new Factory("MessageFragment.java", BrowseAuthClickListener.class);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.fragment.BrowseAuthClickListener",
						"android.view.View", "v", "", "void"), 1073);
	}

	@Override
	public void onClick(View v) {
		JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
		// aspectOf supplies the ClickFilterHook instance whose canClick decides whether enough
		// time has passed.
		onClickFiltered(this, v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
	}

	private static void onClickFiltered(BrowseAuthClickListener listener, View v, ClickFilterHook hook,
			ProceedingJoinPoint joinPoint) {
		boolean proceeded = false;
		try {
			// args holds only v, as passed to makeJP in onClick, so the view found here is the
			// clicked view.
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
						// The key is a resource id because View.setTag(int, Object) rejects keys
						// that are not application resource ids.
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
						Log.e("ClickFilterHook",
								"\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
						break;
					}
			}
		} catch (Throwable e) {
			// If the filter itself fails before the action starts, the click is let through rather
			// than lost; once proceeded is true, a failure inside the action is only logged.
			e.printStackTrace();
			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
			if (!proceeded) {
				listener.onClickAspectJ(v);
			}
		}
	}

	private void onClickAspectJ(View v){
		Bundle bundle = new Bundle();
		// auth_type is BROWSE, and the status is read from fragment.account at click time, not
		// when the listener was built, so it reflects any update made in between.
		bundle.putSerializable("auth_type", AuthActivity.AUTHTYPE.BROWSE);
		bundle.putInt("accout_auth_status", fragment.account.authentication_status);
		fragment.mainActivity.goActivity(bundle,AuthActivity.class);
	}

}
