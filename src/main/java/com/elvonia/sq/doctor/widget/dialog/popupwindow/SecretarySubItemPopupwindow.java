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

/**
 * 秘书功能项二级项展示列表
 */
public class SecretarySubItemPopupwindow extends AbstractPopupWindow {



	/**
	 * Package-private so the item listener can read it. It may be null, and a tap then only closes
	 * the popup.
	 */
	ChatSecretaryCallback chatSecretaryCallback;
	private Context context;

	public SecretarySubItemPopupwindow(Context context) {
		super(context);
		this.context = context;

		// Alpha is 0, so the background is fully transparent.
		ColorDrawable cd = new ColorDrawable(0x00f7f7f7);
		setBackgroundDrawable(cd);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable, so the popup takes key input such as back while it is shown.
		setFocusable(true);

	}

	/**
	 * Builds one text row per item, with dividers between rows, and replaces any earlier content.
	 * A null list throws. An empty list gives an empty, padded box.
	 */
	public void initData(List<ElvoniaSecretarySubItem> secretarySubItems) {

		// popupwindow root
		LinearLayout rootLayout = new LinearLayout(context);
		rootLayout
				.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		int sixPixels = (int) SysUtils.convertDpToPixel(6);
		// There is 6dp of padding on the left, top and right. The bottom padding is 0.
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
		int twelevePixels = (int) SysUtils.convertDpToPixel(12);
		int textColor = context.getResources().getColor(
				R.color.listview_title_color);

		// divder item
		LinearLayout.LayoutParams dividerItemLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 1);

		for (int i = 0; i < secretarySubItems.size(); i++) {
			// Each row's listener keeps its own index, so a tap reports the row it was built for.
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

			textView.setOnClickListener(new SecretarySubItemPopupwindow$1(this, secretarySubItems, index));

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

		setContentView(rootLayout);
	}

	public void setSecretaryMenuCallback(ChatSecretaryCallback chatSecretaryCallback) {
		this.chatSecretaryCallback = chatSecretaryCallback;
	}
}
