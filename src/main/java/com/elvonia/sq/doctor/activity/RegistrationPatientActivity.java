/*
 * Loads the people a patient can book an appointment for and opens a booking web page for the one
 * chosen. onCreate reads the patient id from the intent, builds the list with a footer row, posts
 * the id to the visits endpoint and installs listeners. onSuccess passes the returned array to
 * parseData, which fills familyList and then shows it through setAdapter on the UI thread. A row
 * or footer click builds a query string, encrypts it with DESUtils, URL-encodes it as the sign
 * parameter and opens WYWebActivity with that address.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.DESUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationPatientActivity extends BaseFragmentActivity {
	private CommonListViewAdapter adapter;
	private ListView listView;
	private LayoutInflater inflater;
	private LinearLayout footListView;
	/**
	 * Rebuilt from scratch on every parse; familyList then receives a copy of its entries.
	 */
	private ArrayList<PatientInfo> cacheFamilyList;
	/**
	 * Backs the adapter and maps a clicked list position to an entry; the footer's position equals
	 * its size.
	 */
	ArrayList<PatientInfo> familyList;
	/**
	 * Stays 0 when the intent carries no patientuid extra.
	 */
	int patientId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_patient);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("patientuid")) {
				patientId = bundle.getInt("patientuid");
			}
		}
		initView();
		requestData();
		setListener();
	}

	private void initView() {
		headerView = (ActivityHeaderView) findViewById(R.id.activity_registration_patient_headerView);
		headerView.setTitle(getString(R.string.appointment_register_title));
		errorView = (ErrorView) findViewById(R.id.activity_registration_patient_errorView);
		listView = (ListView) findViewById(R.id.activity_registration_patient_list);
		inflater = LayoutInflater.from(this);
		// The footer is inflated once without a parent and added here, before any adapter is set
		// on the list.
		footListView = (LinearLayout) inflater.inflate(R.layout.item_registration_patient, null);
		listView.addFooterView(footListView);
	}

	private void requestData() {
		// isInited is true on a retry from the error view, so the list is hidden and the loading
		// state shown while the request runs.
		if (isInited) {
			listView.setVisibility(View.GONE);
			errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
		}
		// The response arrives through simpleWrapsRequestCallback in onSuccess or onError; the
		// call handle is kept in the inherited field.
		call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/familyer/userVists/"))
				.addParams("uid", String.valueOf(patientId)).builder().enqueue(simpleWrapsRequestCallback);
	}

	@Override
	protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
		super.onSuccess(url, flag, wraps, jsonObject);
		try {
			// Status 1 carries the data array, status 0 means no entries, and any other status is
			// reported as a response error with the server's msg.
			if (jsonObject.getInt("status") == 1) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				parseData(jsonArray);
			} else if (jsonObject.getInt("status") == 0) {
				// The view change is posted with runOnUiThread because the response handling goes
				// through it for every view update.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA);
					}
				});
			} else {
				runOnUiThread(new ResponseErrorRunnable(isInited,new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed body is reported as an encode error with the JSON failure text.
			runOnUiThread(new ResponseErrorRunnable(isInited,new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
		}
	}

	@Override
	protected void onError(String url, String flag, Object[] wraps, RequestException exception) {
		super.onError(url, flag, wraps, exception);
		// After the base handling, the exception message is shown as a toast.
		postToast(exception.getMessage());
	}

	protected void parseData(JSONArray jsonArray) throws JSONException {
		cacheFamilyList = new ArrayList<PatientInfo>();
		for (int i = 0; i < jsonArray.length(); i++) {
			PatientInfo family = new PatientInfo();
			JSONObject patient = (JSONObject) jsonArray.get(i);
			// An absent or empty uid becomes 0, so "" gives 0 and "15" gives 15; fid below follows
			// the same rule.
			if (TextUtils.isEmpty(patient.optString("uid"))) {
				family.setUid(0);
			} else {
				family.setUid(Integer.parseInt(patient.optString("uid")));
			}
			if (TextUtils.isEmpty(patient.optString("fid"))) {
				family.setFid(0);
			} else {
				family.setFid(Integer.parseInt(patient.optString("fid")));
			}
			family.setRealname(patient.optString("realname"));
			family.setAvatar(patient.optString("avatar"));
			family.setIdcard(patient.optString("idcard"));
			family.setMobile(patient.optString("mobile"));
			family.setRelation(patient.optString("relation"));
			cacheFamilyList.add(family);
		}
		familyList = new ArrayList<PatientInfo>();
		familyList.addAll(cacheFamilyList);
		// Cleared after a successful load; only the retry listener sets it back to true.
		isInited = false;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				listView.setVisibility(View.VISIBLE);
				errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
				setAdapter();
			}
		});
	}

	private void setListener() {
		errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {

			@Override
			public void onRetryRequest() {
				isInited = true;
				requestData();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ElvoNiaLog.e("---arg2---",position+"");
				ElvoNiaLog.e("---familyList---",familyList.size()+"");
				String parameter = "";
				// the footer row sits right after the last family member
				if (position == familyList.size()) {
					// The footer books with just the patient's id and userType 3, for example
					// "uid=42&userType=3".
					parameter = "uid=" + patientId + "&userType=" + 3;
				} else {
					PatientInfo familyerModel = familyList.get(position);
					String userType = "";
					int uid = familyerModel.getUid();
					// An entry whose uid parsed to 0 is booked under patientId with userType 2;
					// any other entry uses its own uid with userType 1.
					if (uid == 0) {
						uid = patientId;
						userType = "2";
					} else {
						userType = "1";
					}
					// Field values are concatenated as they are; the whole string is encrypted and
					// URL-encoded in the next step.
					parameter = "pname=" + familyerModel.getRealname() + "&pcert=" + familyerModel.getIdcard() + "&pmobile=" + familyerModel.getMobile()
							+ "&uid=" + uid + "&fid=" + familyerModel.getFid() + "&userType=" + userType;
				}
				try {
					// The query is DES-encrypted first and then URL-encoded as UTF-8 so it can
					// travel as the sign value; any failure is only printed and no page opens.
					String inputStr = commonWYServerUrlHeader + commonWYServerUrl + "/reserve?sign=" + URLEncoder.encode(DESUtils.encrypt(parameter), "UTF-8");
					Bundle bundle = new Bundle();
					bundle.putString("web_title", getString(R.string.talriro));
					bundle.putString("loading_weburl", inputStr);
					goActivity(bundle, WYWebActivity.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Does the same as the footer branch of the item listener, booking with userType 3 for
		// patientId.
		footListView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String parameter = "";
				parameter = "uid=" + patientId + "&userType=" + 3;
				try {
					String inputStr = commonWYServerUrlHeader + commonWYServerUrl + "/reserve?sign=" + URLEncoder.encode(DESUtils.encrypt(parameter), "UTF-8");
					Bundle bundle = new Bundle();
					bundle.putString("web_title", getString(R.string.talriro));
					bundle.putString("loading_weburl", inputStr);
					goActivity(bundle, WYWebActivity.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The first call creates the adapter over familyList and attaches it; later calls only tell
	 * the existing adapter to refresh.
	 */
	private void setAdapter() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new CommonListViewAdapter<PatientInfo, VisitHolder>(RegistrationPatientActivity.this, R.layout.item_family_info, familyList) {

				@Override
				public VisitHolder initView(View convertView) {
					VisitHolder holder = new VisitHolder();
					holder.familyAvatar = (CircleImageView) convertView.findViewById(R.id.item_patient_family_infor_avatar);
					holder.familyName = (TextView) convertView.findViewById(R.id.item_patient_family_infor_name);
					holder.familyStatus = (TextView) convertView.findViewById(R.id.item_patient_family_infor_status);
					holder.itemLine = (TextView) convertView.findViewById(R.id.item_line);
					holder.line = (TextView) convertView.findViewById(R.id.line);
					return holder;
				}

				@Override
				public void initData(int position, VisitHolder holder, PatientInfo item) {
					if (!TextUtils.isEmpty(item.getRealname())) {
						// The relation text is appended straight after the name, and username
						// stands in when realname is empty.
						holder.familyName.setText(item.getRealname() + item.relation);
					} else {
						holder.familyName.setText(item.getUsername() + item.relation);
					}
					// The default avatar is shown while the image loads and also when loading
					// fails.
					holder.familyAvatar.setLoadImageId(R.drawable.ic_avatar_patient_default);
					holder.familyAvatar.setErrorImageId(R.drawable.ic_avatar_patient_default);
					holder.familyAvatar.setImageUrl(item.avatar);
					// Only the last family row hides itemLine and shows line; every other row does
					// the reverse.
					if (position == familyList.size() - 1) {
						holder.itemLine.setVisibility(View.GONE);
						holder.line.setVisibility(View.VISIBLE);
					} else {
						holder.itemLine.setVisibility(View.VISIBLE);
						holder.line.setVisibility(View.GONE);
					}
				}
			};
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Caches the row views that initView looks up so initData can fill them without searching
	 * again.
	 */
	private class VisitHolder {
		private CircleImageView familyAvatar;
		private TextView familyName;
		private TextView familyStatus;
		private TextView itemLine;
		private TextView line;

	}
}
