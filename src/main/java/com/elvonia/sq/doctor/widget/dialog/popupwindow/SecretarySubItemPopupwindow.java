/*
 * Builds a vertical popup list from a list of sub-items, one centered text row per item with a
 * divider between neighbouring rows. The tapped item's name and url are passed to a
 * ChatSecretaryCallback. The constructor only sets the background, size and focus; the rows are
 * built when initData is called, so initData has to run before the popup is shown. Each row has
 * its own listener that holds the list and the row's index. A tap passes through ClickFilterHook's
 * throttle, then reaches the callback and dismisses the popup.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.ElvoniaSecretarySubItem;
import com.elvonia.sq.doctor.callback.ChatSecretaryCallback;
import com.elvonia.sq.doctor.utils.SysUtils;

import java.util.List;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import com.elvonia.sq.doctor.contants.ChatSecretaryType;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 秘书功能项二级项展示列表
 */
public class SecretarySubItemPopupwindow extends AbstractPopupWindow {



	/**
	 * Package-private so SubItemClickListener can reach it; while it is null, a tap only closes
	 * the popup.
	 */
	ChatSecretaryCallback chatSecretaryCallback;
	private Context context;

	public SecretarySubItemPopupwindow(Context context) {
		super(context);
		this.context = context;

		// In ARGB the alpha byte here is 0, so the background is fully transparent.
		ColorDrawable cd = new ColorDrawable(0x00f7f7f7);
		setBackgroundDrawable(cd);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);

	}

	/**
	 * An empty list gives a popup with an empty sub layout and no rows; a null list throws at
	 * size(). The list is kept by reference in every row listener, so later changes to it change
	 * what a tap reports.
	 */
	public void initData(List<ElvoniaSecretarySubItem> secretarySubItems) {

		// popupwindow root
		LinearLayout rootLayout = new LinearLayout(context);
		rootLayout
				.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		// Converts dp to pixels, and the cast truncates: at a scale of 1.75, 6 dp gives 10.5 and
		// then 10. The padding is applied to the left, top and right, with none at the bottom.
		int sixPixels = (int) SysUtils.convertDpToPixel(6);
		rootLayout.setPadding(sixPixels, sixPixels, sixPixels, 0);

		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		// sub layout
		LinearLayout subLayout = new LinearLayout(context);
		subLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		subLayout.setBackgroundResource(R.drawable.bg_secretary_fuc_subitem);
		subLayout.setOrientation(LinearLayout.VERTICAL);
		subLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		// textview item
		LinearLayout.LayoutParams textViewItemLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Each row gets this padding on all four sides.
		int twelevePixels = (int) SysUtils.convertDpToPixel(12);
		int textColor = context.getResources().getColor(
				R.color.listview_title_color);

		// divder item
		LinearLayout.LayoutParams dividerItemLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 1);

		// For three items the sub layout receives five children: row, divider, row, divider, row.
		for (int i = 0; i < secretarySubItems.size(); i++) {
			// A final copy of i, handed to the row's listener.
			final int index = i;
			// item
			TextView textView = new TextView(context);
			textView.setLayoutParams(textViewItemLayoutParams);
			textView.setPadding(twelevePixels, twelevePixels, twelevePixels,
					twelevePixels);
			textView.setGravity(Gravity.CENTER);
			textView.setBackgroundResource(R.drawable.common_listview_item_selector_color);
			textView.setTextColor(textColor);
			textView.setText(secretarySubItems.get(i).name);

			// The listener gets the list and the index rather than the item itself, so name and
			// url are read at tap time.
			textView.setOnClickListener(new SubItemClickListener(this, secretarySubItems, index));

			subLayout.addView(textView);

			// divder view
			if (i != secretarySubItems.size() - 1) {
				TextView dividerTextView = new TextView(context);
				dividerTextView.setLayoutParams(dividerItemLayoutParams);
				dividerTextView
						.setBackgroundResource(R.drawable.common_horizontal_divider);
				subLayout.addView(dividerTextView);
			}
		}

		// root add sub layout
		rootLayout.addView(subLayout);

		// Calling initData again builds new rows and replaces the previous content.
		setContentView(rootLayout);
	}

	/**
	 * Replaces any earlier callback; null makes taps only close the popup.
	 */
	public void setSecretaryMenuCallback(ChatSecretaryCallback chatSecretaryCallback) {
		this.chatSecretaryCallback = chatSecretaryCallback;
	}

	/**
	 * One instance per row. onClick builds a join point, and onClickAdvice decides whether
	 * onClickBody runs for that row's index.
	 */
	static class SubItemClickListener implements View.OnClickListener {
		private static JoinPoint.StaticPart joinPointStaticPart;
		final SecretarySubItemPopupwindow popupwindow;
		final List<ElvoniaSecretarySubItem> secretarySubItems;
		final int index;

		static {
			initJoinPoints();
		}

		private static void initJoinPoints() {
			Factory factory = new Factory("SecretarySubItemPopupwindow.java", SubItemClickListener.class);
			// Built once per class in the static initializer and shared by all rows.
			joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.widget.dialog.popupwindow.SecretarySubItemPopupwindow$SubItemClickListener", "android.view.View", "v", "", "void"), 74);
		}

		  @Override
		  public void onClick(View v)
		  {
			// The tapped row view is the join point's only argument, which the advice reads back
			// through getArgs.
			JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
			onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
		}

		SubItemClickListener(SecretarySubItemPopupwindow popupwindow, List<ElvoniaSecretarySubItem> secretarySubItems, int index) {
			this.popupwindow = popupwindow;
			this.secretarySubItems = secretarySubItems;
			this.index = index;
		}

		// Hands the chosen item's name and url to the callback, then closes the popup
		private static final void onClickBody(SubItemClickListener listener, View v, JoinPoint point) {
			// The callback gets ChatSecretaryType_ElvoniaProduct, a null second argument, then the item's
			// name and url. Without a callback the popup only closes.
			if (listener.popupwindow.chatSecretaryCallback != null) {
				listener.popupwindow.chatSecretaryCallback.onCallback(ChatSecretaryType.ChatSecretaryType_ElvoniaProduct, null,
						listener.secretarySubItems.get(listener.index).name,
						listener.secretarySubItems.get(listener.index).url);
			}
			// The popup closes after the callback returns, or straight away when there is no
			// callback.
			listener.popupwindow.dismiss();
		}

		// Drops clicks on the same view that come too fast after the last accepted one
		private static final void onClickAdvice(SubItemClickListener listener, View v,
				JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
			// Stops the catch block from running the body a second time.
			boolean proceeded = false;
			try {
				Object[] args = joinPoint.getArgs();
				View view = ClickFilterHook.getViewFromArgs(aspect,
						args);
				// With no view found among the arguments, the tap goes through unthrottled.
				if (view == null) {
					Log.d("ClickFilterHook", "unknown type method, so proceed it");
					proceeded = true;
					onClickBody(listener, v, joinPoint);
					return;
				}
				int viewId = view.getId();
				// The exempt ids skip the throttle; the rows built here have no id set, so they
				// fall through to the default branch.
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
							// The stamp is stored on each row's own view, so every row is
							// throttled separately; a missing tag means this is the first tap.
							Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
							if (lastClickTime == null) {
								Log.d("ClickFilterHook",
										"\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
								view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
								proceeded = true;
								onClickBody(listener, v, joinPoint);
								return;
							}
							// On acceptance the stamp is refreshed; a rejected tap leaves the
							// stamp unchanged and falls to the log below.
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
				// A Throwable raised here is logged, and then the tap body is run unless it already
				// ran.
				e.printStackTrace();
				Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
				if (!proceeded) {
					// Runs only if the body had not started, so a failure inside the callback is
					// logged but not repeated.
					onClickBody(listener, v, joinPoint);
				}
			}
		}
	}
}
