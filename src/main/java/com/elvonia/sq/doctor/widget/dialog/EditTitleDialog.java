/*
 * Shows a dialog with a title and one text field for entering a string and confirming or
 * cancelling it. The public constructor inflates the layout and wires both buttons; callers then
 * set a title and an OnMsgDialogListener. Clicks go from onClick through filterClick, which
 * throttles repeated clicks on the same view using a timestamp kept in its tag. handleClick then
 * checks the input, calls the listener with the raw text and dismisses the dialog.
 */
package com.elvonia.sq.doctor.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EditTitleDialog extends BaseDialog implements View.OnClickListener{

	/**
	 * Built once in the static initializer and reused by every onClick to create its join point.
	 */
	private static JoinPoint.StaticPart clickStaticPart;

	private TextView tv_dialog_title;
	private EditText et_dialog_msg_content;
	private Button bt_dialog_ok,bt_dialog_cancle;
	
	private OnMsgDialogListener dialogListener;

	static {
		// Must run before any onClick, which needs clickStaticPart.
		initStaticParts();
	}

	private static void initStaticParts() {
		Factory factory = new Factory("EditTitleDialog.java", EditTitleDialog.class);
		clickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.widget.dialog.EditTitleDialog",
						"android.view.View", "v", "", "void"), 53);
	}

	public EditTitleDialog(Context context) {  
		super(context);
		
		View conentView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_title, null);
		tv_dialog_title = (TextView) conentView.findViewById(R.id.tv_dialog_title);
		
		et_dialog_msg_content = (EditText) conentView.findViewById(R.id.et_dialog_msg_content);
		bt_dialog_ok = (Button) conentView.findViewById(R.id.bt_dialog_ok);
		bt_dialog_cancle = (Button) conentView.findViewById(R.id.bt_dialog_cancle);
		bt_dialog_ok.setOnClickListener(this);
		bt_dialog_cancle.setOnClickListener(this);
		
		setDialogView(conentView, 0.8f); 
		
	}

	/**
	 * Unlike the public constructor, these private constructors do not inflate the layout or wire
	 * the buttons.
	 */
	private EditTitleDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);

	}

	private EditTitleDialog(Context context, boolean cancelable) {
		super(context, cancelable);
	}
	
	@Override
	public void onClick(View v) {
		JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
		filterClick(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
	}

	private static void handleClick(EditTitleDialog dialog, View v, JoinPoint point) {
		// Read before the switch, so cancel also receives whatever was typed.
		String inputStr = dialog.et_dialog_msg_content.getText().toString();
		switch (v.getId()) {
        	case R.id.bt_dialog_ok:
        		// Input of only whitespace, such as three spaces, trims to empty, so a toast is
        		// shown and the method returns early, leaving the dialog open; otherwise the
        		// untrimmed text goes to the listener.
        		if(TextUtils.isEmpty(inputStr.trim())){
        			ToastUtils.popUpToast(R.string.input_can_not_be_null);
        			return;
        		}
        		if(dialog.dialogListener != null)
        			dialog.dialogListener.onClick(true,inputStr);
				break;
        	case R.id.bt_dialog_cancle:
        		if(dialog.dialogListener != null)
        			dialog.dialogListener.onClick(false,inputStr);
				break;
		}
		// Reached on cancel and on a valid OK.
		dialog.dismiss();
	}

	/**
	 * Drops clicks that come too quickly after the previous one on the same view;
	 * the main navigation views always pass.
	 * */
	private static void filterClick(EditTitleDialog dialog, View v, JoinPoint thisJoinPoint,
			ClickFilterHook hook, ProceedingJoinPoint joinPoint) {
		// Lets the catch block deliver a click that failed before hand-off, without delivering it
		// twice.
		boolean proceeded = false;
		try {
			Object[] args = joinPoint.getArgs();
			View view = ClickFilterHook.getViewFromArgs(hook,
					args);
			if (view == null) {
				Log.d("ClickFilterHook", "unknown type method, so proceed it");
				proceeded = true;
				handleClick(dialog, v, joinPoint);
				return;
			}
			// Navigation ids bypass the throttle; the OK and cancel buttons fall to default.
			switch (view.getId()) {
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
					handleClick(dialog, v, joinPoint);
					return;
				default:
					// Per-view timestamp in elapsedRealtime milliseconds; null means the view has
					// never passed this filter.
					Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
					if (lastClickTime == null) {
						Log.d("ClickFilterHook",
								"\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
						view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
						proceeded = true;
						handleClick(dialog, v, joinPoint);
						return;
					}
					// Passes only when ClickFilterHook.canClick accepts the stored time, then
					// restarts the interval from now.
					if (ClickFilterHook.canClick(hook,
							lastClickTime)) {
						Log.d("ClickFilterHook",
								"\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
						view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
						proceeded = true;
						handleClick(dialog, v, joinPoint);
						return;
					}
					// A rejected click does nothing else: no input check, no listener call and no
					// dismiss.
					Log.e("ClickFilterHook",
							"\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
					break;
			}
		} catch (Throwable e) {
			// A failure in the filter still delivers the click once.
			e.printStackTrace();
			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
			if (!proceeded) {
				handleClick(dialog, v, joinPoint);
			}
		}
	}
	
	/**
	 * Shows the resource text in the layout's own title view and makes that view visible.
	 */
	@Override
	public void setTitle(int titleId) {
		tv_dialog_title.setVisibility(View.VISIBLE);
		tv_dialog_title.setText(titleId);
	}
	
	/**
	 * Same as the resource overload, but for a plain string.
	 */
	public void setTitle(String titleStr) {
		tv_dialog_title.setVisibility(View.VISIBLE);
		tv_dialog_title.setText(titleStr);
	}

	public void setDialogBtnListener(
			OnMsgDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	/**
	 * confirmOrNot is true for OK; inpuStr is the field text exactly as typed, untrimmed.
	 */
	public interface OnMsgDialogListener{
		public void onClick(boolean confirmOrNot,String inpuStr);
	}

	

}
