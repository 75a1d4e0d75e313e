/*
 * Shows a menu popup with two text items and turns taps on them into a number for one callback:
 * the scan item reports 0 and the group-chat item reports 1. A tap anywhere else on the inflated
 * content only closes the popup. The constructor loads the enter and exit animations and then
 * builds the view through initData. Each of the three listeners sends its click through
 * ClickFilterHook before its body runs, so a repeat tap on the same view is dropped unless the
 * hook's canClick accepts it. Every tap that gets through ends in dismiss, which starts the exit
 * animation on the item container and then closes the window.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.os.SystemClock;
import android.util.Log;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MsgMenuPopupwindow extends AbstractPopupWindow {

	/**
	 * Kept so that initData, which the constructor calls, can inflate the layout.
	 */
	private Context context;
	/**
	 * Package-private so the static nested listeners can read it through their popup reference.
	 * While it is null, taps on the items only close the menu.
	 */
	MsgMenuClickCallback clickCallback;
	/**
	 * The container that dismiss animates; it is assigned only in initData, so dismiss relies on
	 * initData having run first.
	 */
	private LinearLayout dialog_msg_menu_content;
	private TextView tv_scan;
	private TextView tv_group_chat;

	public MsgMenuPopupwindow(Context context) {
		super(context);
		this.context = context;

		// enterAnim and exitAnim are fields inherited from AbstractPopupWindow; dismiss later
		// starts exitAnim on the item container.
		enterAnim = AnimationUtils.loadAnimation(context, com.elvonia.sq.doctor.R.anim.side_top_enter);
		exitAnim = AnimationUtils.loadAnimation(context, com.elvonia.sq.doctor.R.anim.side_top_exit);
		initData();

	}

	/**
	 * Calling this again inflates a fresh layout and replaces the content view, so the view fields
	 * then point at the new views.
	 */
	public void initData() {
		View contentView = LayoutInflater.from(context).inflate(
				com.elvonia.sq.doctor.R.layout.dialog_msg_menu, null);
		dialog_msg_menu_content = (LinearLayout) contentView
				.findViewById(com.elvonia.sq.doctor.R.id.dialog_msg_menu_content);
		tv_scan = (TextView) contentView.findViewById(com.elvonia.sq.doctor.R.id.dialog_msg_menu_tv_scan);
		tv_group_chat = (TextView) contentView.findViewById(com.elvonia.sq.doctor.R.id.dialog_msg_menu_tv_group_chat);
		// The listeners are static classes, so each one is handed this popup and reaches
		// clickCallback and dismiss through it.
		tv_scan.setOnClickListener(new ScanClickListener(this));
		
		
		tv_group_chat.setOnClickListener(new GroupChatClickListener(this));
		
		this.setContentView(contentView);

		// Set on the root view; the item TextViews have their own click listeners and consume taps
		// on themselves, so this one only sees taps elsewhere on the content.
		contentView.setOnClickListener(new OutsideClickListener(this));

	}

	@Override
	public void dismiss() {
		// The exit animation is started on the item container before the base class closes the
		// window.
		dialog_msg_menu_content.startAnimation(exitAnim);

		super.dismiss();
	}

	/**
	 * Replaces any earlier callback; passing null leaves the items only closing the menu.
	 */
	public void setMsgMenuClickCallback(MsgMenuClickCallback clickCallback) {
		this.clickCallback = clickCallback;
	}

	/**
	 * seq is 0 for the scan item and 1 for the group-chat item; taps outside the items never reach
	 * the callback.
	 */
	public interface MsgMenuClickCallback {
		public void onCallback(int seq);
	}

	/**
	 * Handles the scan item. onClick builds a join point for the tap, and onClickAdvice decides
	 * from it whether onClickBody runs.
	 */
	static class ScanClickListener implements View.OnClickListener {
		/**
		 * Built once per class in the static initializer and shared by every instance; it
		 * describes the signature of onClick.
		 */
		private static JoinPoint.StaticPart joinPointStaticPart;
		final MsgMenuPopupwindow popupwindow;

		static {
			initJoinPoints();
		}

		private static void initJoinPoints() {
			Factory factory = new Factory("MsgMenuPopupwindow.java", ScanClickListener.class);
			joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.widget.dialog.popupwindow.MsgMenuPopupwindow$ScanClickListener", "android.view.View", "v", "", "void"), 43);
		}

		  @Override
		  public void onClick(View v)
		  {
			// The join point carries this listener as both this and target, with the clicked view
			// v as its only argument; the advice reads that view back through getArgs.
			JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
			onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
		}

		ScanClickListener(MsgMenuPopupwindow popupwindow) {
			this.popupwindow = popupwindow;
		}

		// Scan item: report 0 to the callback and close the menu
		private static final void onClickBody(ScanClickListener listener, View v, JoinPoint point) {
			if (listener.popupwindow.clickCallback != null) {
				listener.popupwindow.clickCallback.onCallback(0);
			}
			// dismiss runs whether or not a callback is set, and after the callback, so the
			// callback runs while the popup is still showing.
			listener.popupwindow.dismiss();
		}

		// Drops clicks on the same view that come too fast after the last accepted one
		private static final void onClickAdvice(ScanClickListener listener, View v, JoinPoint thisJoinPoint,
				ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
			// Records whether the body has run, so the catch block never runs it a second time for
			// the same tap.
			boolean proceeded = false;
			try {
				Object[] args = joinPoint.getArgs();
				View view = ClickFilterHook.getViewFromArgs(aspect,
						args);
				// If the hook finds no view among the arguments, the tap is let through without
				// throttling.
				if (view == null) {
					Log.d("ClickFilterHook", "unknown type method, so proceed it");
					proceeded = true;
					onClickBody(listener, v, joinPoint);
					return;
				}
				int viewId = view.getId();
				// Taps on these ids skip the throttle and always go through; the menu's own item
				// ids are not in the list, so its taps fall through to the default branch.
				switch (viewId) {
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
						onClickBody(listener, v, joinPoint);
						return;
					default:
						{
							// The time of the last accepted tap is kept on the view itself under
							// the tag key single_click_key, so throttling is per view.
							Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
							// On the first tap the view has no tag yet: the current elapsed time
							// is stored and the tap goes through.
							if (lastClickTime == null) {
								Log.d("ClickFilterHook",
										"\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
								view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
								proceeded = true;
								onClickBody(listener, v, joinPoint);
								return;
							}
							// On acceptance the stored time is refreshed, so the gap is measured
							// from the last accepted tap. For example, if a tap at 1000 ms was
							// accepted and one at 1100 ms is rejected, the tag stays 1000 and the
							// next tap is compared with 1000.
							if (ClickFilterHook.canClick(aspect,
									lastClickTime)) {
								Log.d("ClickFilterHook",
										"\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
								view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
								proceeded = true;
								onClickBody(listener, v, joinPoint);
								return;
							}
							// A rejected tap is logged, the body is skipped and the stored time is
							// left unchanged.
							Log.e("ClickFilterHook",
									"\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
							break;
						}
				}
			} catch (Throwable e) {
				// Any Throwable raised in this block is logged, and then the click body is run unless it
				// already ran.
				e.printStackTrace();
				// String.valueOf turns a null message into "null", so Log is never handed a null
				// message.
				Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
				// An exception thrown from inside onClickBody is only logged here and not retried,
				// because proceeded is already true by then.
				if (!proceeded) {
					onClickBody(listener, v, joinPoint);
				}
			}
		}
	}

	/**
	 * Handles the group-chat item with the same throttling as ScanClickListener but reports 1; the
	 * two advice methods are copies, so a change to the filter must be made in each listener.
	 */
	static class GroupChatClickListener implements View.OnClickListener {
		/**
		 * Built once per class in the static initializer and shared by every instance.
		 */
		private static JoinPoint.StaticPart joinPointStaticPart;
		final MsgMenuPopupwindow popupwindow;

		static {
			initJoinPoints();
		}

		private static void initJoinPoints() {
			Factory factory = new Factory("MsgMenuPopupwindow.java", GroupChatClickListener.class);
			joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.widget.dialog.popupwindow.MsgMenuPopupwindow$GroupChatClickListener", "android.view.View", "v", "", "void"), 52);
		}

		  @Override
		  public void onClick(View v)
		  {
			// The clicked view is the join point's only argument, and the advice reads it back.
			JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
			onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
		}

		GroupChatClickListener(MsgMenuPopupwindow popupwindow) {
			this.popupwindow = popupwindow;
		}

		// Group chat item: report 1 to the callback and close the menu
		private static final void onClickBody(GroupChatClickListener listener, View v, JoinPoint point) {
			if (listener.popupwindow.clickCallback != null) {
				listener.popupwindow.clickCallback.onCallback(1);
			}
			// The popup closes after the callback returns, or straight away when no callback is
			// set.
			listener.popupwindow.dismiss();
		}

		// Drops clicks on the same view that come too fast after the last accepted one
		private static final void onClickAdvice(GroupChatClickListener listener, View v, JoinPoint thisJoinPoint,
				ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
			// Prevents the catch block from running the body again once it has already run.
			boolean proceeded = false;
			try {
				Object[] args = joinPoint.getArgs();
				View view = ClickFilterHook.getViewFromArgs(aspect,
						args);
				if (view == null) {
					Log.d("ClickFilterHook", "unknown type method, so proceed it");
					proceeded = true;
					onClickBody(listener, v, joinPoint);
					return;
				}
				int viewId = view.getId();
				// The same exempt ids as in the other listeners; the group-chat item is not among
				// them, so its taps are throttled.
				switch (viewId) {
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
						onClickBody(listener, v, joinPoint);
						return;
					default:
						{
							// The last accepted time is stored on the tapped view; a missing tag
							// means this is the first tap.
							Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
							if (lastClickTime == null) {
								Log.d("ClickFilterHook",
										"\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
								view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
								proceeded = true;
								onClickBody(listener, v, joinPoint);
								return;
							}
							if (ClickFilterHook.canClick(aspect,
									lastClickTime)) {
								Log.d("ClickFilterHook",
										"\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
								view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
								proceeded = true;
								onClickBody(listener, v, joinPoint);
								return;
							}
							Log.e("ClickFilterHook",
									"\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
							break;
						}
				}
			} catch (Throwable e) {
				// A Throwable raised here is logged, and the click body is then run unless it already
				// ran.
				e.printStackTrace();
				Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
				// If the body itself threw, proceeded is true and the body is not run again.
				if (!proceeded) {
					onClickBody(listener, v, joinPoint);
				}
			}
		}
	}

	/**
	 * Listener on the root view; it never touches the callback and only closes the popup,
	 * throttled in the same way as the item listeners.
	 */
	static class OutsideClickListener implements View.OnClickListener {
		private static JoinPoint.StaticPart joinPointStaticPart;
		final MsgMenuPopupwindow popupwindow;

		static {
			initJoinPoints();
		}

		private static void initJoinPoints() {
			Factory factory = new Factory("MsgMenuPopupwindow.java", OutsideClickListener.class);
			joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.widget.dialog.popupwindow.MsgMenuPopupwindow$OutsideClickListener", "android.view.View", "v", "", "void"), 62);
		}

		  @Override
		  public void onClick(View v)
		  {
			JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
			onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
		}

		OutsideClickListener(MsgMenuPopupwindow popupwindow) {
			this.popupwindow = popupwindow;
		}

		// Click outside the items: just close the menu
		private static final void onClickBody(OutsideClickListener listener, View v, JoinPoint point) {
			// A tap outside the items gives no callback; it only dismisses.
			listener.popupwindow.dismiss();
		}

		// Drops clicks on the same view that come too fast after the last accepted one
		private static final void onClickAdvice(OutsideClickListener listener, View v, JoinPoint thisJoinPoint,
				ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
			boolean proceeded = false;
			try {
				Object[] args = joinPoint.getArgs();
				View view = ClickFilterHook.getViewFromArgs(aspect,
						args);
				if (view == null) {
					Log.d("ClickFilterHook", "unknown type method, so proceed it");
					proceeded = true;
					onClickBody(listener, v, joinPoint);
					return;
				}
				int viewId = view.getId();
				switch (viewId) {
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
						onClickBody(listener, v, joinPoint);
						return;
					default:
						{
							// The stamp here sits on the root view, separate from the stamps on
							// the item views, so fast taps on an item and outside are throttled
							// independently.
							Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
							if (lastClickTime == null) {
								Log.d("ClickFilterHook",
										"\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
								view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
								proceeded = true;
								onClickBody(listener, v, joinPoint);
								return;
							}
							if (ClickFilterHook.canClick(aspect,
									lastClickTime)) {
								Log.d("ClickFilterHook",
										"\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
								view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
								proceeded = true;
								onClickBody(listener, v, joinPoint);
								return;
							}
							Log.e("ClickFilterHook",
									"\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
							break;
						}
				}
			} catch (Throwable e) {
				// A Throwable raised here is logged, and then the dismiss body runs unless it already
				// ran.
				e.printStackTrace();
				Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
				// Runs dismiss after an exception only if it has not already run for this tap.
				if (!proceeded) {
					onClickBody(listener, v, joinPoint);
				}
			}
		}
	}
}
