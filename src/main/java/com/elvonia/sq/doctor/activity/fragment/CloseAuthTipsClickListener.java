/*
 * Closes the authentication tip bar in MessageFragment and turns the tips off through the app's
 * param manager, after the shared repeat-click filter has accepted the click. The click goes from
 * onClick through onClickFiltered, which consults the per-view timestamp tag, to onClickAspectJ.
 * The action may also close the VIP tips, depending on the account's specialSigned flag and a
 * param-manager setting.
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
 *关闭认证 提示栏
 */
class CloseAuthTipsClickListener implements View.OnClickListener{

	// 防重复点击切面使用的 onClick 连接点
	private static JoinPoint.StaticPart onClickStaticPart;

	static {
		// Initialises onClickStaticPart once per class, before the first click.
		initStaticParts();
	}

	final MessageFragment fragment;
	CloseAuthTipsClickListener(MessageFragment fragment){
		this.fragment = fragment;
	}

	private static void initStaticParts() {
		Factory factory = new Factory("MessageFragment.java", CloseAuthTipsClickListener.class);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.fragment.CloseAuthTipsClickListener",
						"android.view.View", "v", "", "void"), 1100);
	}

	@Override
	public void onClick(View v) {
		JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
		onClickFiltered(this, v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
	}

	/**
	 * Each path that runs the action sets proceeded first and returns straight after, so the
	 * action runs at most once per click.
	 */
	private static void onClickFiltered(CloseAuthTipsClickListener listener, View v, ClickFilterHook hook,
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
			// Exempt ids run the action at once without reading or writing the tag, so their
			// clicks never count toward throttling.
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
			e.printStackTrace();
			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
			if (!proceeded) {
				listener.onClickAspectJ(v);
			}
		}
	}

	private void onClickAspectJ(View v){
		// Hides the bar first, then records through the param manager that the auth tips are
		// turned off.
		fragment.messageAuthTipsLL.setVisibility(View.GONE);
		fragment.app.getParamManager().setShowAuthTips(false);
		// The VIP step runs only when specialSigned is 0 and isShowAuthVipTips still returns true;
		// otherwise only the auth tips are closed.
		if(fragment.account.specialSigned==0){
			if(fragment.app.getParamManager().isShowAuthVipTips()){
				fragment.clooseAuthVipStatus();
			}
		}
	}

}
