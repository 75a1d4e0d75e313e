/*
 * Shows a confirmation dialog that previews a patient case before it is sent. The constructor
 * inflates the layout and wires the two buttons. setContentView then fills in the name, visit
 * type, department, hospital, visit time, avatar and tag chips, and the caller registers an
 * OnCaseDialogListener. Each button click goes from onClick into filterClick, which uses a
 * timestamp kept in the view's tag to decide whether to pass it on. handleClick then reports
 * confirm or cancel to the listener and dismisses the dialog.
 */
package com.elvonia.sq.doctor.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PatientCase;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.FlowLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DialogSendCase extends BaseDialog implements View.OnClickListener{

	/**
	 * Describes the onClick execution; it is built once in the static initializer and reused by
	 * every onClick call to create its join point.
	 */
	private static JoinPoint.StaticPart clickStaticPart;

	private TextView tvName,tvCaseType,tvHospital,tvDepartment,tvVisitTime;
	private CircleImageView civAvatar;
	private TextView tvTagsNone;
	private FlowLayout flowTags;
	private Button btnOk,btnCancle;
	
	/**
	 * Receives true for OK and false for cancel; it may stay null, in which case the buttons only
	 * dismiss the dialog.
	 */
	private OnCaseDialogListener dialogListener;

	/**
	 * Horizontal padding and outer margin for each tag chip, converted from 8 and 3 dp once in the
	 * constructor so setContentView need not repeat the conversion.
	 */
	private int padding;
	private int margin;


	private Context mContext;

	static {
		// Must run before any onClick, because onClick passes clickStaticPart to Factory.makeJP.
		initStaticParts();
	}

	private static void initStaticParts() {
		Factory factory = new Factory("DialogSendCase.java", DialogSendCase.class);
		clickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.widget.dialog.DialogSendCase",
						"android.view.View", "v", "", "void"), 128);
	}

	public DialogSendCase(Context context) {
		super(context);

		mContext = context;
		// Inflated with no parent, then handed to setDialogView with the factor 0.8 to become the
		// dialog body.
		View conentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_send_case, null);
		tvName = (TextView) conentView.findViewById(R.id.tv_case_patient_name);
		tvCaseType = (TextView) conentView.findViewById(R.id.tv_case_type);
		tvHospital = (TextView) conentView.findViewById(R.id.tv_case_hospital_and_type);
		tvDepartment = (TextView) conentView.findViewById(R.id.tv_case_department);
		tvVisitTime = (TextView) conentView.findViewById(R.id.tv_case_visit_time);
		civAvatar = (CircleImageView) conentView.findViewById(R.id.civ_case_doctor_vartar);
		
		tvTagsNone = (TextView) conentView.findViewById(R.id.case_tag_flow_none);
		flowTags = (FlowLayout)conentView.findViewById(R.id.case_tag_flowly);
		
		btnOk = (Button) conentView.findViewById(R.id.case_send_dialog_btn_ok);
		btnCancle = (Button) conentView.findViewById(R.id.case_send_dialog_btn_cancle);
		// Both buttons share this dialog as their listener; handleClick tells them apart by view
		// id.
		btnOk.setOnClickListener(this);
		btnCancle.setOnClickListener(this);

		padding = (int)SysUtils.convertDpToPixel(8);
		margin = (int)SysUtils.convertDpToPixel(3);

		setDialogView(conentView, 0.8f);

	}
	/**
	 * 用来填充病历详情页面内容
	 * @param patient_case 患者资料本地的病例
	 * @param doctor_case 医生资料的本地病例
	 * */
	public void setContentView(PatientCase patient_case,PatientCase doctor_case) {
		
		// Department and hospital come from doctor_case, while name, type, visit time, avatar and
		// tags come from patient_case, so both arguments must be non-null.
		tvName.setVisibility(View.VISIBLE);
		tvName.setText(patient_case.patient_name);
		// Type 1 picks the first-visit label and type 2 the revisit label.
		switch(patient_case.type){
			case 1: //首诊
				tvCaseType.setText(R.string.first_case);
				break;
			case 2: //复诊
				tvCaseType.setText(R.string.revisit_case);
				break;
		}
		tvDepartment.setText(mContext.getString(R.string.case_department, doctor_case.department_name));
		tvHospital.setText(mContext.getString(R.string.case_hospital, doctor_case.hospital_name));
		tvHospital.setTextColor(mContext.getResources().getColor(R.color.listview_content_color));
		tvVisitTime.setText(mContext.getString(R.string.case_visit_time, DateTimeUtils.millionsToDateFormatForCase(patient_case.dateline)));

		civAvatar.setImageUrl(patient_case.patient_avatar);

		// With at least one tag the placeholder is hidden and the flow is shown; with an empty
		// list the else branch does the reverse. tagLists must not be null.
		if(patient_case.tagLists.size()>0){
			tvTagsNone.setVisibility(View.GONE);
			flowTags.setVisibility(View.VISIBLE);
			if(flowTags !=null ){
				// Clears chips left from an earlier call, so calling setContentView twice with two
				// tags shows two chips, not four.
				flowTags.removeAllViews();
			}
			// Limits the flow layout to a single row of chips.
			flowTags.setMaxLines(1);
			for(int i=0;i<patient_case.tagLists.size();i++){
				TextView textView = new TextView(mContext);
				// Each chip gets its own params: wrap-content width, a fixed 25 dp height, and the
				// 3 dp margin on every side.
				LinearLayout.LayoutParams layoutParams = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  
		                (int)SysUtils.convertDpToPixel(25));  
		        
		        layoutParams.setMargins(margin,margin,margin,margin);  

				textView.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
				textView.setText(""+patient_case.tagLists.get(i).getName());
				textView.setTextColor(Color.WHITE);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				textView.setPadding(padding, 0, padding, 0);
				textView.setGravity(Gravity.CENTER);
				
					textView.setLayoutParams(layoutParams); 
				 

				textView.setVisibility(View.VISIBLE);

				flowTags.addView(textView);
			}
		}else{
			tvTagsNone.setVisibility(View.VISIBLE);
			flowTags.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Builds a join point that carries this dialog and the clicked view as its single
		// argument, so filterClick can read the view back through getArgs.
		JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
		filterClick(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
	}

	/**
	 * Any click that reaches here dismisses the dialog, after first notifying the listener when
	 * the id is one of the two buttons.
	 */
	private static void handleClick(DialogSendCase dialog, View v, JoinPoint point) {
		switch (v.getId()) {
        	case R.id.case_send_dialog_btn_ok:
        		if(dialog.dialogListener != null)
        			dialog.dialogListener.onClick(true);
				break;
        	case R.id.case_send_dialog_btn_cancle:
        		if(dialog.dialogListener != null)
        			dialog.dialogListener.onClick(false);
				break;
		}
		dialog.dismiss();
	}

	/**
	 * Drops clicks that come too quickly after the previous one on the same view;
	 * the main navigation views always pass.
	 * */
	private static void filterClick(DialogSendCase dialog, View v, JoinPoint thisJoinPoint,
			ClickFilterHook hook, ProceedingJoinPoint joinPoint) {
		// Set just before handleClick runs, so the catch block delivers a click that failed before
		// hand-off but does not run it a second time if handleClick itself threw.
		boolean proceeded = false;
		try {
			Object[] args = joinPoint.getArgs();
			// When the hook finds no view among the arguments, the click is passed on unfiltered.
			View view = ClickFilterHook.getViewFromArgs(hook,
					args);
			if (view == null) {
				Log.d("ClickFilterHook", "unknown type method, so proceed it");
				proceeded = true;
				handleClick(dialog, v, joinPoint);
				return;
			}
			// The listed ids skip the throttle entirely; this dialog's own buttons are not among
			// them and fall into default.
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
					// The last accepted click time is stored on the view itself under
					// single_click_key, in SystemClock.elapsedRealtime milliseconds.
					Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
					// First click on this view: record the time and pass the click on.
					if (lastClickTime == null) {
						Log.d("ClickFilterHook",
								"\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
						view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
						proceeded = true;
						handleClick(dialog, v, joinPoint);
						return;
					}
					// Later clicks pass only when ClickFilterHook.canClick accepts the stored
					// time; the timestamp is then refreshed, so the next interval is measured from
					// this click.
					if (ClickFilterHook.canClick(hook,
							lastClickTime)) {
						Log.d("ClickFilterHook",
								"\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
						view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
						proceeded = true;
						handleClick(dialog, v, joinPoint);
						return;
					}
					// A rejected click is logged and dropped: the listener is not called and the
					// dialog stays open.
					Log.e("ClickFilterHook",
							"\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
					break;
			}
		} catch (Throwable e) {
			// An exception thrown before hand-off still delivers the click, so a failing filter
			// does not swallow a tap.
			e.printStackTrace();
			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
			if (!proceeded) {
				handleClick(dialog, v, joinPoint);
			}
		}
	}
	

	/**
	 * Replaces any earlier listener; passing null makes both buttons only dismiss the dialog.
	 */
	public void setDialogBtnListener(OnCaseDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	/**
	 * Callback for the two buttons: true for OK, false for cancel.
	 */
	public interface OnCaseDialogListener{
		public void onClick(boolean confirmOrNot);
	}

}
