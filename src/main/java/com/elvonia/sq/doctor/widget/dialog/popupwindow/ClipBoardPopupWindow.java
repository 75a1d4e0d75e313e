/*
 * A wrap-content popup whose one text view copies a preset string to the system clipboard when
 * tapped, then closes the popup. Each tap goes through onClick, which wraps the click as an
 * AspectJ join point and passes it to filterClick. filterClick checks ClickFilterHook and a
 * timestamp tag on the view before it calls copyToClipboard. Call setClipBoardText before any tap,
 * because the copy reads clipText at that moment.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ClipBoardPopupWindow extends AbstractPopupWindow implements OnClickListener{

	/**
	 * Built once in the static block and reused for every join point that onClick creates.
	 */
	private static final JoinPoint.StaticPart onClickStaticPart;

	static {
		Factory factory = new Factory("ClipBoardPopupWindow.java", ClipBoardPopupWindow.class);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
						"com.elvonia.sq.doctor.widget.dialog.popupwindow.ClipBoardPopupWindow", "android.view.View", "v", "",
						"void"), 58);
	}

	protected TextView tv_clipboard;
	private Context context;
	private String clipText;
	private View root;
	public ClipBoardPopupWindow(Context context) {
		super(context);
		this.context = context;
		this.setBackgroundDrawable(new ColorDrawable(0));
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// The layout is inflated with no parent, so its root layout params are ignored and the
		// WRAP_CONTENT calls above set the size.
		root = LayoutInflater.from(context).inflate(R.layout.popupwindows_clipboard, null);
		tv_clipboard = (TextView) root.findViewById(R.id.popupwindows_clipboard);
		tv_clipboard.setOnClickListener(this);
		this.setContentView(root);
	}
	public void setClipBoardText(String text){
		this.clipText = text;
	}

	public TextView getClipTextView() {
		return tv_clipboard;
	}

	public View getRootView(){
		return root;
	}

	@Override
	public void onClick(View v) {
		// The clicked view is the only argument, and the hook later reads it back through getArgs.
		JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
		filterClick(this, v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
	}

	/**
	 * Every accepted tap copies and then dismisses, so the popup closes after a successful copy.
	 */
	private static void copyToClipboard(ClipBoardPopupWindow window) {
		ClipboardManager clip=(ClipboardManager)window.context.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText(window.clipText);
		window.dismiss();
	}

	// Drops repeated clicks that come faster than the hook allows; some views are never filtered
	private static void filterClick(ClipBoardPopupWindow window, View v, ClickFilterHook hook,
			ProceedingJoinPoint joinPoint) {
		// Set before each copy so that the catch block does not copy a second time when
		// copyToClipboard itself throws.
		boolean proceeded = false;
		try {
			Object[] args = joinPoint.getArgs();
			View view = ClickFilterHook.getViewFromArgs(hook,
					args);
			// With no view to hold a timestamp, the click cannot be filtered, so it goes through.
			if (view == null) {
				Log.d("ClickFilterHook", "unknown type method, so proceed it");
				proceeded = true;
				copyToClipboard(window);
				return;
			}
			int viewId = view.getId();
			// Clicks on these ids skip the timing check.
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
					copyToClipboard(window);
					return;
				default:
					{
						// The tag holds the elapsedRealtime of the last accepted click on this
						// view. A null tag means the view has never been clicked.
						Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
						if (lastClickTime == null) {
							Log.d("ClickFilterHook",
									"\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
							view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
							proceeded = true;
							copyToClipboard(window);
							return;
						}
						if (ClickFilterHook.canClick(hook,
								lastClickTime)) {
							Log.d("ClickFilterHook",
									"\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
							// The timestamp is updated only on accepted clicks, so a rejected tap
							// does not delay the next allowed one.
							view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
							proceeded = true;
							copyToClipboard(window);
							return;
						}
						Log.e("ClickFilterHook",
								"\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
						break;
					}
			}
		} catch (Throwable e) {
			// Any failure, such as a tag that is not a Long, falls back to doing the copy unless a
			// copy has already started.
			e.printStackTrace();
			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
			if (!proceeded) {
				copyToClipboard(window);
			}
		}
	}

}
