package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two-item drop menu. Taps reach MsgMenuClickCallback as a seq value: 0 for scan, 1 for group
 * chat.
 */
public class MsgMenuPopupwindow extends AbstractPopupWindow {

	private Context context;
	/**
	 * Package-private so the click listener classes can read it. It may stay null, and a tap then
	 * only closes the menu.
	 */
	MsgMenuClickCallback clickCallback;
	private LinearLayout dialog_msg_menu_content;
	private TextView tv_scan;
	private TextView tv_group_chat;

	public MsgMenuPopupwindow(Context context) {
		super(context);
		this.context = context;

		// The animations are loaded before initData builds the views.
		enterAnim = AnimationUtils.loadAnimation(context, com.elvonia.sq.doctor.R.anim.side_top_enter);
		exitAnim = AnimationUtils.loadAnimation(context, com.elvonia.sq.doctor.R.anim.side_top_exit);
		initData();

	}

	public void initData() {
		View contentView = LayoutInflater.from(context).inflate(
				com.elvonia.sq.doctor.R.layout.dialog_msg_menu, null);
		dialog_msg_menu_content = (LinearLayout) contentView
				.findViewById(com.elvonia.sq.doctor.R.id.dialog_msg_menu_content);
		tv_scan = (TextView) contentView.findViewById(com.elvonia.sq.doctor.R.id.dialog_msg_menu_tv_scan);
		tv_group_chat = (TextView) contentView.findViewById(com.elvonia.sq.doctor.R.id.dialog_msg_menu_tv_group_chat);
		tv_scan.setOnClickListener(new MsgMenuPopupwindow$1(this));
		
		
		tv_group_chat.setOnClickListener(new MsgMenuPopupwindow$2(this));
		
		this.setContentView(contentView);

		// A tap on the root, outside both items, closes the menu without any callback.
		contentView.setOnClickListener(new MsgMenuPopupwindow$3(this));

	}

	@Override
	public void dismiss() {
		// The exit animation starts, but the window is dismissed right after without waiting for
		// it to finish.
		dialog_msg_menu_content.startAnimation(exitAnim);

		super.dismiss();
	}

	public void setMsgMenuClickCallback(MsgMenuClickCallback clickCallback) {
		this.clickCallback = clickCallback;
	}

	public interface MsgMenuClickCallback {
		public void onCallback(int seq);
	}
}
