/*
 * Shows the open appointment slots of one doctor on one date and lets the user pick a slot. The
 * doctor, date and patient come from the launching intent. onCreate fetches the slots from
 * /appointment/getAppointmentInterval/, and onSuccess hands them to parseTransferTime, which fills
 * mTransferTimeList. setTime then builds a three-column grid of TextViews whose view ids are list
 * indexes, so onClick can map a tap back to a slot. The commit button forks on server: 5 passes
 * the chosen time on to AppointmentDetailActivity, and 6 posts submitGuidance directly. A
 * successful submit sends a method-25 chat message and opens OutPatientDetailActivity, and a
 * RESULT_OK from either screen closes this one.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.TransferRecordDetailVo;
import com.elvonia.sq.doctor.bean.TransferRecordVo;
import com.elvonia.sq.doctor.bean.TransferTime;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import org.java_websocket.exceptions.WebsocketNotConnectedException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferTimeActivity extends BaseSocketActivity implements View.OnClickListener {
	private int doctoruid;
	private int patient_id;
	private CircleImageView mImgExpertAvatar;
	private LinearLayout mLlTransferTimeHead;
	private LinearLayout mLlTimeContainerl;

	private TextView mTvExpertName;
	private TextView mTvExpertCost;
	private TextView mTvExpertDepartment;
	private TextView mTvExpertLevel;
	private TextView mTvExpertHoapatil;
	private String date;
	private TextView mTvOver; // 选择时间的标志
	/**
	 * Counts slot taps. While it is 0 no earlier selection exists to restyle; from the second tap
	 * on, the previous mTvOver is reset to the default style.
	 */
	private int num; // 标志位，在后续点击的时候去除上一次点击的样式

	private String mDoctorLevel;
	private String mDoctorName;
	private String mHospitalName;
	String mCost;
	private String mExpertAvatar;
	String mDepartmentName;

	TransferRecordDetailVo mTransferRecordDetailVo; // 传递的数据
	private TextView mTvCommit;

	/**
	 * Indexes match mTransferTimeList one to one, and each view's id is its index. setTime reads
	 * views back by j * 3 + k.
	 */
	private List<TextView> mTimeList = new ArrayList<>(); // 显示所有时间段的几个TextView

	private List<TransferTime> mTransferTimeList = new ArrayList<>();
	/**
	 * Slot string picked in onClick. It is sent as visit_time (server 5) or as the "time" param of
	 * submitGuidance (server 6).
	 */
	String time;
	int server; //判断从哪个流程过来，是转诊还是出诊？
	String patientName; //在门诊或者转诊出传过来的病人的名字
	int problemId; //病历的id默认为0
    /**
     * Set to 0 or 1 in onSuccess just before createTransferTipMsg reads it into the message JSON.
     */
    private int appointment_type = 0; //预约的类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_expert_time);
		//获取页面宽度
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			doctoruid = bundle.getInt("doctoruid");
			patient_id = bundle.getInt("patient_id");
			problemId = bundle.getInt("problem_id");
			date = bundle.getString("date");
			mExpertAvatar = bundle.getString("avatar");
			mDoctorName = bundle.getString("doctorname");
			mDepartmentName = bundle.getString("department_name");
			mDoctorLevel = bundle.getString("doctor_level");
			mHospitalName = bundle.getString("hospital_name");
			mCost = bundle.getString("cost");
			// Any other value, including the default 0, matches neither title branch in initView,
			// and the commit button does nothing.
			server = bundle.getInt("transferserver", 0);//如果是5就是转诊流程，如果是6就是出诊流程
            patientName = bundle.getString("patientname");
		}

		if (bundle != null && bundle.containsKey("transfer_been")) {
			mTransferRecordDetailVo = (TransferRecordDetailVo) bundle
					.getSerializable("transfer_been");
		}
		// initView must run first because requestTransferTimeList and setListener touch the views
		// it looks up. bindMessageService sets up the connector that sendTransferMsg later uses.
		initView();
		requestTransferTimeList();
		setListener();
		bindMessageService();
	}

	private void initView() {
		headerView = (ActivityHeaderView) findViewById(R.id.transfer_time_headerview);
		mLlTransferTimeHead = (LinearLayout) findViewById(R.id.ll_transfer_time_head);
		mImgExpertAvatar = (CircleImageView) findViewById(R.id.transfer_time_expert_avatar);
		mTvExpertName = (TextView) findViewById(R.id.transfer_time_doctorname);
		mTvExpertCost = (TextView) findViewById(R.id.transfer_time_expert_cost);
		mTvExpertDepartment = (TextView) findViewById(R.id.transfer_time_department);
		mTvExpertLevel = (TextView) findViewById(R.id.transfer_time_level);
		mTvExpertHoapatil = (TextView) findViewById(R.id.transfer_time_hospatilname);
		mLlTimeContainerl = (LinearLayout) findViewById(R.id.ll_transfer_time_container);
		mTvCommit = (TextView) findViewById(R.id.tv_transfer_time_commit);
		// Stays disabled until onClick selects a slot, so commit cannot run with time still null.
		mTvCommit.setEnabled(false);
		errorView = (ErrorView) findViewById(R.id.transfer_time_errorview);
		findViewById(R.id.ll_doc_info).setOnClickListener(this);
		if (server == 5) {
			headerView.setTitle(R.string.transfer_time);
			mTvCommit.setText(getResources().getString(R.string.next_step));
		} else if (server == 6) {
			headerView.setTitle(R.string.out_time);
			mTvCommit.setText(getResources().getString(R.string.appointment_text));
		}
	}

	private void setListener() {
		mTvCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (server == 5) {
					mTransferRecordDetailVo.setVisit_time(time);
					mTransferRecordDetailVo.setDoctor_department(mDepartmentName);
					mTransferRecordDetailVo.setProblem_id(problemId);
					mTransferRecordDetailVo.setCost(mCost);
					Bundle bundle = new Bundle();
					bundle.putSerializable("transfer_been", mTransferRecordDetailVo);
					bundle.putString("from", "transfer_time");
					bundle.putInt("transferserver", server);
					bundle.putString("patientname", patientName);
					goActivityForResult(AppointmentDetailActivity.class, 139,
							bundle);
				} else if (server == 6) {
					submitTransfer();
				}
			}
		});

		errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
			@Override
			public void onRetryRequest() {
				// Setting isInited before the request makes requestTransferTimeList show the
				// loading state and hide the content. The commit button is also disabled again,
				// since the old selection is discarded when the grid is rebuilt.
				isInited = true;
				mTvCommit.setEnabled(false);
				mTvCommit.setBackgroundResource(R.drawable.bg_transfer_time_wathet_blue);
				requestTransferTimeList();
			}
		});
	}

	private void requestTransferTimeList() {
		// The loading view and hidden content only apply when isInited is true. Otherwise the
		// content is left as it is while the request runs.
		if (isInited) {
			errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
			mLlTransferTimeHead.setVisibility(View.GONE);
			mLlTimeContainerl.setVisibility(View.GONE);
			mTvCommit.setVisibility(View.GONE);
		}

		JSONObjectRequest request = OkHttpController.getJsonObjectRequest()
				.post()
				.url(getGeneralUrl("/appointment/getAppointmentInterval/"))
				.flag("getAppointmentInterval")
				.addParams("doctoruid", String.valueOf(doctoruid))
				.addParams("date", date).builder();
		// The result arrives in onSuccess or onError, keyed by the flag "getAppointmentInterval".
		call = request.enqueue(simpleWrapsRequestCallback);
		addCall(call);
	}

	@Override
	protected void onSuccess(String url, String flag, Object[] wraps,
							 JSONObject resonseResult) {
		super.onSuccess(url, flag, wraps, resonseResult);
		// Only flagged requests are handled here; the rest is left to the base class.
		if (flag == null) {
			return;
		}

		switch (flag) {
			case "getAppointmentInterval":
				try {
					// A status other than 1 counts as a failure, and its "msg" text is shown
					// through ResponseErrorRunnable on the UI thread.
					if (resonseResult.optInt("status") == 1) {

						JSONArray interval = resonseResult.getJSONArray("data");
						parseTransferTime(interval);

					} else {
						runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(
								ErrorCode.ERROR_RESPONSE, resonseResult.optString("msg"))));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(
							ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
				}
				break;
			case "submitGuidance":
				// The loading dialog opened in submitTransfer is dismissed first, whether the
				// result is success or failure.
				postDismissDialog(-3);
				try {
					if (resonseResult.optInt("status") == 1) {
						JSONObject object = resonseResult.getJSONObject("data");
						TransferRecordVo transferRecordVo = new TransferRecordVo();
						transferRecordVo.setId(object.optInt("id"));
						Bundle bundle = new Bundle();
						bundle.putInt("id", transferRecordVo.getId());
						bundle.putString("from", "transfer_time");
						bundle.putInt("transferserver", server);
						bundle.putString("patientname", patientName);
						bundle.putString("cost", mCost);
						bundle.putInt("problem_id", problemId);
						//构建日志消息内容，发送ui改变用的消息
						String title = "";
						// appointment_type must be set before createTransferTipMsg, because that
						// method copies it into the message. It becomes 0 for the transfer flow
						// and 1 for the visit flow.
						if (server == 5) {
						    appointment_type = 0;
							title = getString(R.string.transfer_success_msg_placeholder,
									app.getAccount().doctorname, mDoctorName);
						} else if (server == 6) {
						    appointment_type = 1;
							title = getString(R.string.out_success_msg_placeholder,
									app.getAccount().doctorname, mDoctorName);
						}
						// The chat message is sent before navigating. A send failure only shows a
						// warning dialog and does not stop the navigation to
						// OutPatientDetailActivity.
						sendTransferMsg(createTransferTipMsg(title, transferRecordVo.getId()));
						goActivityForResult(OutPatientDetailActivity.class, 139, bundle);
					} else {
						postToast(resonseResult.optString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					runOnUiThread(new ResponseErrorRunnable(isInited,
							new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
				}
				break;
		}
	}

	@Override
	protected void onError(String url, String flag, Object[] wraps, RequestException e) {
		super.onError(url, flag, wraps, e);
		if (flag == null) {
			return;
		}

		switch (flag) {
			case "getAppointmentInterval":
				// A failed slot request only shows a toast. It does not switch the error view, so
				// any loading state set by requestTransferTimeList stays on screen.
				postToast(e.getMessage());
				break;
			case "submitGuidance":
				postDismissDialog(-3);
				postErrorDialog(e.getErrorMsg());
				break;
		}
	}

	/**
	 * Builds the parsed slots in a local list and swaps it into mTransferTimeList in one step. All
	 * view work, including the call to setTime, is posted to the UI thread. A missing "time" gives
	 * an empty string, and a missing "status" gives 0, which counts as free.
	 */
	private void parseTransferTime(JSONArray interval) throws JSONException {

		List<TransferTime> list = new ArrayList<>();
		TransferTime transferTime;
		JSONObject minte;
		list.clear();
		mTransferTimeList.clear();

		for (int i = 0; i < interval.length(); i++) {
			minte = interval.getJSONObject(i);
			transferTime = new TransferTime();
			transferTime.time = minte.optString("time");
			transferTime.isAppointment = minte.optInt("status");
			list.add(transferTime);
		}
		mTransferTimeList.clear();
		mTransferTimeList.addAll(list);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
				mLlTransferTimeHead.setVisibility(View.VISIBLE);
				mLlTimeContainerl.setVisibility(View.VISIBLE);
				mTvCommit.setVisibility(View.VISIBLE);
				mImgExpertAvatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
				mImgExpertAvatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
				mImgExpertAvatar.setImageUrl(mExpertAvatar);
				mTvExpertName.setText(mDoctorName);
				mTvExpertDepartment.setText(mDoctorLevel);
				mTvExpertLevel.setText(mDepartmentName);
				mTvExpertHoapatil.setText(mHospitalName);
				mTvExpertCost.setText(mCost);
				if (mLlTimeContainerl != null) {
					// Clears the old rows before setTime adds new ones, so a retry does not stack
					// a second grid.
					mLlTimeContainerl.removeAllViews();
					setTime();
				}
			}
		});
	}

	private void setTime() {
		mTimeList.clear();
		// Each cell gets one third of the screen width minus 80 converted through
		// SysUtils.convertDpToPixel. For example, with a width of 1080 and a converted value of
		// 240, each cell is (1080 - 240) / 3 = 280 pixels.
		int itemWidth = (int) ((SysUtils.getScreenSize(this)[0] - SysUtils
				.convertDpToPixel(80)) / 3);
		for (int i = 0; i < mTransferTimeList.size(); i++) {

			// Each view gets its own LayoutParams, so the left margin added later to columns 1 and
			// 2 does not affect the other cells.
			LinearLayout.LayoutParams tv_params = new LinearLayout.LayoutParams(
					itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			tv_params.gravity = Gravity.CENTER;

			TextView textView = new TextView(this);
			textView.setLayoutParams(tv_params);

			textView.setGravity(Gravity.CENTER);

			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			// Status 0 is a free slot and stays clickable. Status 1 is already booked: it gets the
			// "(已约)" suffix, gray styling and setEnabled(false), so onClick never fires for it.
			if (mTransferTimeList.get(i).isAppointment == 0) {
				textView.setText(mTransferTimeList.get(i).time);
				textView.setBackgroundResource(R.drawable.bg_transfer_time_with_stroke);
				textView.setTextColor(getResources().getColor(R.color.transfer_time_with_stroke));
			} else if (mTransferTimeList.get(i).isAppointment == 1) {
				textView.setText(mTransferTimeList.get(i).time + "(已约)");
				textView.setBackgroundResource(R.drawable.bg_common_square_gray);
				textView.setTextColor(getResources().getColor(R.color.transfer_default_gray));
				textView.setEnabled(false);
			}
			textView.setPadding(0, (int) SysUtils.convertDpToPixel(5), 0,
					(int) SysUtils.convertDpToPixel(5));
			// 以序号作为id，点击时据此找到对应的时间段
			textView.setId(i);
			textView.setOnClickListener(this);
			mTimeList.add(textView);
		}
		int line;
		// Row count is the ceiling of size / 3. For example, 7 slots give 7 / 3 + 1 = 3 rows, 6
		// slots give 2 rows, and 0 slots give 0 rows, which adds nothing.
		if (mTransferTimeList.size() % 3 == 0) {
			line = mTransferTimeList.size() / 3;
		} else {
			line = mTransferTimeList.size() / 3 + 1;
		}
		// This one LayoutParams object is shared by every row layout.
		LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ll_params.gravity = Gravity.CENTER;
		ll_params.setMargins(0, (int) SysUtils.convertDpToPixel(5), 0,
				(int) SysUtils.convertDpToPixel(5));
		int columns = 3;
		for (int j = 0; j < line; j++) {
			LinearLayout layout = new LinearLayout(this);
			layout.setLayoutParams(ll_params);
			layout.setPadding((int) SysUtils.convertDpToPixel(10), (int) SysUtils.convertDpToPixel(5), 0, (int) SysUtils.convertDpToPixel(5));
			// Only the last row may be short. With 7 slots, 7 % 3 = 1, so the third row holds just
			// index 2 * 3 + 0 = 6.
			if (j == line - 1) {
				columns = (mTransferTimeList.size() % 3 == 0) ? 3 : mTransferTimeList.size() % 3;
			}
			for (int k = 0; k < columns; k++) {
				TextView textView = mTimeList.get(j * 3 + k);
				if (k != 0) {
					LinearLayout.LayoutParams item_params = (LinearLayout.LayoutParams) textView.getLayoutParams();
					item_params.setMargins((int) SysUtils.convertDpToPixel(20), 0, 0, 0);
				}
				layout.addView(textView);
			}
			mLlTimeContainerl.addView(layout);
		}
	}

	@Override
	public void onClick(View v) {
		// Tapping the doctor card opens the doctor detail screen. The loop below still runs
		// afterwards and compares the id against the slot indexes.
		if (v.getId() == R.id.ll_doc_info) {
			Bundle bundle = new Bundle();
			bundle.putInt("doctoruid", doctoruid);
			bundle.putString("from", "transferTime");
			goActivity(bundle, DoctorDetailActivity.class);
		}
		for (int i = 0; i < mTransferTimeList.size(); i++) {
			if (v.getId() == i) {
				// num > 0 means mTvOver already holds a selected view, so it is given back the
				// free-slot background, color and padding. The padding is set again because
				// setBackgroundResource can replace it with the drawable's own.
				if (num > 0) {
					mTvOver.setBackgroundResource(R.drawable.bg_transfer_time_with_stroke);
					mTvOver.setTextColor(getResources().getColor(R.color.transfer_time_with_stroke));
					mTvOver.setPadding(0, (int) SysUtils.convertDpToPixel(5), 0, (int) SysUtils.convertDpToPixel(5));
				}
				mTvOver = (TextView) v;
				time = mTransferTimeList.get(i).time;
				//使用另外一个背景
				v.setBackgroundResource(R.drawable.bg_common_square_blue);
				v.setPadding(0, (int) SysUtils.convertDpToPixel(5), 0, (int) SysUtils.convertDpToPixel(5));
				((TextView) v).setTextColor(Color.WHITE);
				mTvCommit.setEnabled(true);
				mTvCommit.setBackgroundResource(R.drawable.bg_transfer_time_blue);
				// Returning at once stops the scan after the matching index. num only needs to be
				// non-zero after the first selection.
				num++;
				return;
			}
		}

	}

	final void submitTransfer() {
		showLoadingDialog(R.string.send);
		BaseRequest request = OkHttpController.getJsonObjectRequest()
				.post()
				.url(getGeneralUrl("/appointment/submitGuidance/"))
				.flag("submitGuidance");
		// The patient id is sent as "uid" and the target doctor as "doctor". qid carries
		// problemId, which is 0 when the intent did not supply it.
		request.addParams("uid", String.valueOf(patient_id));
		request.addParams("doctor", String.valueOf(doctoruid));
		request.addParams("date", date);
		request.addParams("time", time);
		request.addParams("qid", String.valueOf(problemId));
		// Any server value other than 5 sends "7". Only the server == 6 branch of the commit
		// button reaches this method.
		if (server == 5) {
			request.addParams("server", "2");//传转诊值
		} else {
			request.addParams("server", "7");//传出诊值
		}
		call = request.builder()
				.enqueue(simpleWrapsRequestCallback);
		addCall(call);
	}

	/**
	 * 主要发送预约成功之后消息类型为25 的转诊预约成功提示消息.
	 */
	private void sendTransferMsg(IMessageRebuild iMessage) {
		// With no connector bound, nothing is sent and no error is shown.
		if (newChatConnector != null) {
			try {
				newChatConnector.sendMessage(iMessage, true);
			} catch (WebsocketNotConnectedException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showChartWarringDialog();
					}
				});
			}
		}
	}

	/**
	 * 创建转诊提示消息实体类型
	 */
	private IMessageRebuild createTransferTipMsg(String title, int appointment_id) {
		IMessageRebuild iMessage = new IMessageRebuild();
		// cid is given the same value as dateline, so both fields carry one value computed from
		// the current time.
		iMessage.dateline = System.currentTimeMillis() * 10;
		iMessage.cid = iMessage.dateline;
		iMessage.fromUsername = account.doctorname;
		iMessage.fromUid = account.doctoruid;
		iMessage.fromType = 3; // 医生
		iMessage.toUsername = patientName;
		iMessage.toUid = patient_id;
		iMessage.toType = 1; // 病人
		iMessage.qid = problemId;
		iMessage.method = 25; // 转诊预约成功提示消息
		iMessage.pic = "";
		iMessage.voice = "";
		iMessage.voiceLength = 0;
		// The sending doctor owns the message, matching fromUid.
		iMessage.owner = iMessage.fromUid;

		try {
			JSONObject jobj = new JSONObject();
			jobj.put("title", title);
			jobj.put("appointment_id", appointment_id);
			jobj.put("pay_msg", "待支付");
			jobj.put("patientName", patientName);
			jobj.put("targetDoctorName", mDoctorName);
			jobj.put("appointment_tpye", appointment_type);
			iMessage.message = jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			// If building the JSON fails, the message still goes out with an empty object as its
			// body instead of null.
			iMessage.message = "{}";
		}
		return iMessage;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) return;
		switch (requestCode) {
			// 139 is the request code for both AppointmentDetailActivity and
			// OutPatientDetailActivity. Their OK result and data are passed on to this screen's
			// caller and this screen closes. A canceled or other result keeps it open.
			case 139:

				setResult(RESULT_OK, data);
				finish();
				break;
			default:
				break;
		}

	}
}
