/*
 * Shows a patient's labels as clickable chips in a flow layout and lets the doctor switch system
 * labels on or off, add custom labels and delete custom labels through server calls. onCreate
 * reads the label list and the patient ids from the intent extras. creatMark builds one chip per
 * label plus a trailing "add" chip, and onClick turns a chip tap into an operateLable request or a
 * delete confirmation. Responses arrive in onSuccess, which changes tagList (through
 * parseDataLabel or by removing an entry) and then calls creatMark again, so the chips are always
 * redrawn from tagList. Leaving the screen returns only the labels marked as held, in the "Tags"
 * result extra.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PatientLabel;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.FlowLayout;
import com.elvonia.sq.doctor.widget.dialog.DialogOfTagSetting;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义标签显示
 * */
@Deprecated
public class PatientDetailLabelsActivity extends BaseFragmentActivity implements View.OnClickListener, DialogOfTagSetting.TagSettingListener {

	/**
	 * Backing list for the chips. A chip's view id is its index here, and onClick and
	 * parseDataLabel rely on that.
	 */
	private ArrayList<PatientLabel> tagList = new ArrayList<PatientLabel>();
	private FlowLayout flowLayout;
	private String patientName;
	/**
	 * Chooses the user form of each request (sending "uid") when true, and the family form
	 * (sending "fid") when false.
	 */
	private boolean isUid;
	private int patientUid;
	private int patientFid;
	
	private int dp10;
	private int dp4;
	private int dp2;
	
	private DialogOfTagSetting dialogOfTagSetting;
	private TextView labelAdd;
	
	/**
	 * Only ever set to -1 (in onClick), so doPositive always takes the add path.
	 */
	private int editMark = -1;
	
	/*新标签新增后的list*/
	private  ArrayList<PatientLabel> newtagList = new ArrayList<PatientLabel>();
	/**
	 * Filled by HandlerBack with the held labels and sent back as the activity result.
	 */
	private  ArrayList<PatientLabel> backtagList = new ArrayList<PatientLabel>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_detail_labels);
		// With no extras, tagList stays empty and isUid keeps its default of false, so only the
		// add chip is shown.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			tagList = (ArrayList<PatientLabel>) bundle.getSerializable("Tags");
			patientName = bundle.getString("patientname");
			patientUid = bundle.getInt("patientuid", 0);
			patientFid = bundle.getInt("patientFid", 0);
			isUid = bundle.getBoolean("isUid", true);
		}
		flowLayout = (FlowLayout) findViewById(R.id.flowly_all);
		headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
		headerView.setTitle(getString(R.string.patitent_label_personal, patientName));

		// Margins and padding for the chips are set in pixels, so the dp sizes are converted once
		// here.
		dp10 = (int) SysUtils.convertDpToPixel(10);
		dp4 = (int) SysUtils.convertDpToPixel(4);
		dp2 = (int) SysUtils.convertDpToPixel(2);
		// Needs flowLayout and the dp sizes from the lines above to be set first.
		creatMark();
	
		this.headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {

			@Override
			public void onEvent(ActivityHeaderView.Component c, String... arg) {
				switch (c) {
					case LEFT:
						HandlerBack();
						break;
	
					default:
						break;
					}
			}
		}, true);
	}
	
	/**
	 * Copies every label whose ishave is 1 from newtagList, returns them under "Tags" with
	 * RESULT_OK, and finishes. For example, labels A(ishave 1), B(ishave 0) and C(ishave 1) return
	 * [A, C].
	 */
	private void HandlerBack()
	{
		for (int i = 0; i < newtagList.size(); i++) {
			if (newtagList.get(i).getIshave() == 1) {
				backtagList.add(newtagList.get(i));
			}
		}
		
		final Intent i = new Intent();
		i.putExtra("Tags", backtagList);
		setResult(Activity.RESULT_OK, i);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		HandlerBack();
		super.onBackPressed();
	}
	
	/**
	 * Rebuilds every chip from scratch, so it is called after each change to tagList.
	 */
	public void creatMark() {
		flowLayout.removeAllViews();
		// newtagList is refreshed as a copy of tagList, which keeps the indices of the two lists
		// the same.
		newtagList.clear();
		newtagList.addAll(tagList);
		// The loop runs one step past the end; that extra step makes the add chip.
		for (int i = 0; i <= newtagList.size(); i++) {
			TextView tvMarker = new TextView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(dp4, dp4, dp4, dp4);
			if (i == newtagList.size()) {
				tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
				tvMarker.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
				// Id -1 marks the add chip for onClick. It cannot clash with the label ids, which
				// run from 0 to size-1.
				tvMarker.setId(-1);
				tvMarker.setText(getString(R.string.patitent_label_custom));
				labelAdd = tvMarker;
			} else {
				tvMarker.setText("" + newtagList.get(i).getName());
				 // System labels are blue only while held. Custom labels are always blue.
				 if (newtagList.get(i).getIssys() == 1) {
					 if (newtagList.get(i).getIshave() == 1) {
						 tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
						 tvMarker.setTextColor(Color.WHITE);
					 } else {
						 tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
						 tvMarker.setTextColor(getResources()
						 .getColor(R.color.navigation_text_selected_color));
					 }
				 
				 } else {
					 tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
					 tvMarker.setTextColor(Color.WHITE);
				 }
				
				tvMarker.setId(i);
			}
			tvMarker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tvMarker.setPadding(dp10, dp2, dp10, dp2);
			tvMarker.setGravity(Gravity.CENTER);
			tvMarker.setLayoutParams(params);
			tvMarker.setOnClickListener(this);
			tvMarker.setVisibility(View.VISIBLE);
			flowLayout.addView(tvMarker);
		}
	}
	
	@Override
	public void onClick(View v) {
		// A tap on the add chip opens the name dialog, which is created only once. On dismiss, the
		// soft keyboard is hidden.
		if (v.getId() == -1) {
			if (dialogOfTagSetting == null) {
				dialogOfTagSetting = new DialogOfTagSetting(PatientDetailLabelsActivity.this);
				dialogOfTagSetting.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						SysUtils.showSoftKeyboard(root, false);
					}
				});
			}
			editMark = -1;
			dialogOfTagSetting.setTitle(getString(R.string.patitent_label_name)).setPositiveBtn(getString(R.string.confirm))
					.setNegativeBtn(getString(R.string.cancel)).setMessage("").show();
			labelAdd.setVisibility(View.VISIBLE);
		} 
		
		// Matches the tapped chip's id against tagList indices. System labels switch between add
		// and delete according to ishave. Custom labels go to a delete confirmation instead.
		if (tagList.size() > 0) {
			for (int i = 0; i < tagList.size() + 1; i++) {
				if (v.getId() == i) {
					PatientLabel tag = tagList.get(i);
					if (tag.getIssys() == 1) {
						if (tag.getIshave() == 1) {
							if (isUid) {
								operateLable(tag.getName(), tag.getTid(), i, "/tag/delSysTagForUser/", false);
							} else {
								operateLable(tag.getName(), tag.getTid(), i, "/tag/delSysTagForFamily/", false);
							}
						} else {
							if (isUid) {
								operateLable(tag.getName(), tag.getTid(), i, "/tag/addSysTagForUser/", false);
							} else {
								operateLable(tag.getName(), tag.getTid(), i, "/tag/addSysTagForFamily/", false);
							}
						}
					} else {
						// Custom labels are not toggled here; they can only be deleted, and only
						// after the user confirms.
						deleTabelDialog(isUid, tag.getTid(), i);
					}
				}
			}
		}
		
	}

	@Override
	public void doPositive(EditText editText, String editText1, String editText2, int dialogId) {
		SysUtils.showSoftKeyboard(editText, false);
		// The new name is rejected if any label already has it. The toast says system label when
		// the match is not held, and says it already exists otherwise.
		for (int i = 0; i < newtagList.size(); i++) {
			if (newtagList.get(i).getName().equals(editText1)) {
				if (newtagList.get(i).getIshave() == 0) {
					ToastUtils.popUpToast(getString(R.string.syetem_label));
				} else {
					ToastUtils.popUpToast(getString(R.string.patitent_label_exist));
				}
				return;
			}
		}
		
		// An add sends an empty tid and index 0 with the add flag set to true, so parseDataLabel
		// appends the result rather than replacing an entry.
		if (editMark == -1) {
			if (isUid) {
				operateLable(editText1, "", 0, "/tag/addSelfTagForUser/", true);
			} else {
				operateLable(editText1, "", 0, "/tag/addSelfTagForFamily/", true);
			}
		}
	}

	@Override
	public void doNegative(String editText, int dialogId) {
	}

	
	public void operateLable(String name, String tid, int operateLableIndex, String method, boolean operateLableIsAdd) {
		// Each request carries its own index and add flag, and onSuccess reads them from the
		// request's wraps, so a second request sent before the first returns leaves them alone.
		BaseRequest builder = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl(method)).flag("operateLable")
				.wraps(operateLableIndex, operateLableIsAdd);
		// Only one patient id is sent, chosen by isUid.
		if (isUid) {
			builder.addParams("uid", String.valueOf(patientUid));
		} else {
			builder.addParams("fid", String.valueOf(patientFid));
		}
		builder.addParams("name", String.valueOf(name));
		builder.addParams("tid", String.valueOf(tid));
		call = builder.builder().enqueue(simpleWrapsRequestCallback);
		addCall(call);
	}
	
	/**
	 * Reads the label the server returned. With isLabel true it appends a new entry to tagList;
	 * otherwise it overwrites the entry at find. For example, deleting held system label 2 sends
	 * wraps (2, false), and the returned ishave is then stored into tagList[2]. "tid" is required
	 * and throws JSONException if it is absent, while the other fields fall back to defaults.
	 */
	protected void parseDataLabel(JSONObject obj, final int find, final boolean isLabel) throws JSONException {
		final String tid = obj.getString("tid");
		final int ishave = obj.optInt("ishave");
		final int issys = obj.optInt("issys");
		final String name = obj.optString("name");
		
		// Changing the list and rebuilding the views touch UI state, so both are posted to the UI thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (isLabel) {
					PatientLabel dto = new PatientLabel();
					dto.setTid(tid);
					dto.setIshave(ishave);
					dto.setIssys(issys);
					dto.setName(name);
					tagList.add(dto);
				} else {
					tagList.get(find).setTid(tid);
					tagList.get(find).setIshave(ishave);
					tagList.get(find).setIssys(issys);
					tagList.get(find).setName(name);
				}
				creatMark();
			}
		});
	}
	
	/**
	 * 删除自定义标签
	 * 
	 * @param isUid
	 *            病人人是否是自己
	 * @param tId
	 *            病人标签tId
	 * @param find
	 */
	public void deleLable(boolean isUid, String tId, int find) {
		// Unlike operateLable, the index travels in this field and not in the request wraps.
		// onSuccess reads it when the delete response arrives.
		deleLableIndex = find;
		String method;
		if (isUid) {
			method = "/tag/delSelfTagForUser/";
		} else {
			method = "/tag/delSelfTagForFamily/";
		}
		
		BaseRequest builder = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl(method)).flag("deleLable");
		if (isUid) {
			builder.addParams("uid", String.valueOf(patientUid));
		} else {
			builder.addParams("fid", String.valueOf(patientFid));
		}
		builder.addParams("tid", String.valueOf(tId));
		
		call = builder.builder().enqueue(simpleWrapsRequestCallback);
		addCall(call);
	}
	
	/**
	 * Index of the label being deleted, set in deleLable.
	 */
	private int deleLableIndex;
	@Override
	protected void onSuccess(String url, String flag, Object[] wraps, JSONObject response) {
		super.onSuccess(url, flag, wraps, response);
		// Responses are routed by the flag set when the request was built. Each branch closes the
		// dialog first and then checks status 1 for success.
		if (flag != null) {
			try {
				JSONObject jsonObject;
				switch (flag) {
					case "deleLable":
						postDismissDialog(-3);
						// On success the entry is removed on the UI thread and the chips are
						// rebuilt. Any other status shows the server's "msg".
						if (response.getInt("status") == 1) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									tagList.remove(deleLableIndex);
									creatMark();
								}
							});
						} else {
							runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
						}

						break;
					case "operateLable":
						postDismissDialog(-3);
						if (response.getInt("status") == 1) {
							jsonObject = response.getJSONObject("data");
							// wraps[0] is the index and wraps[1] the add flag, in the order
							// operateLable passed them.
							parseDataLabel(jsonObject, (Integer) wraps[0], (Boolean) wraps[1]);
						} else {
							runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
						}

						break;
				}
			} catch (JSONException e) {
				// A missing field or bad value in the response ends up here and is shown as a JSON
				// error.
				e.printStackTrace();
				runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
			}
		}
	}

	@Override
	protected void onError(String url, String flag, Object[] wraps, RequestException e) {
		super.onError(url, flag, wraps, e);
		if (flag != null) {
			switch (flag) {
				case "operateLable":
					postDismissDialog(-3);
					postToast(e.getMessage());
					break;
				case "deleLable":
					postDismissDialog(-3);
					postToast(e.getMessage());
					break;
			}
		}
	}
	
	/**
	 * Builds and shows the confirmation on the UI thread. On confirm it sends the delete but does
	 * not dismiss the dialog itself. On cancel it only dismisses the dialog.
	 */
	private void deleTabelDialog(final boolean isUid, final String tId, final int find) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				final MessageDialog transferDialog = new MessageDialog(PatientDetailLabelsActivity.this);
				transferDialog.setMessage(getString(R.string.patient_lable_delete_tip));
				transferDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.confirm, R.string.cancel);
				transferDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
					
					@Override
					public void onClick(boolean isConfirm) {
						if (isConfirm) {
							deleLable(isUid, tId, find);
						} else {
							transferDialog.dismiss();
						}
					}
				});
				transferDialog.show();
			}
		});
	}
}
