/*
 * Loads and shows the message history of one consultation in a read-only chat list. The problem id
 * and patient come from the Intent, and requestConsultDetail posts them to "/chat/". onSuccess
 * checks the status and passes the data to parseConsultDetail, which reads the doctor uid and then
 * has parseHistoryMsg rebuild the shared data list in send-time order. The view changes go to the
 * UI thread, where a new ChatAdapter is bound to the list. isInited decides whether a request
 * first swaps the content for the loading view.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.ChatAdapter;
import com.elvonia.sq.doctor.callback.InputMethodEventListener;
import com.elvonia.sq.doctor.contants.ChatType;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ChatEditView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultMessageActivity extends BaseFragmentActivity {

	/**
	 * Sent as the "problem_id" request parameter; it is 0 when the Intent lacks the extra.
	 */
	private int problem_id;
	private int patientUid;
	/**
	 * Not taken from the Intent; it is read from the response before the history is parsed,
	 * because every rebuilt message uses it.
	 */
	private int doctorUid;
	private String patientName;

	private XRecyclerView xRecyclerView;
	/**
	 * Shared with the adapter and the keyboard scroll listener; each successful parse clears and
	 * refills it.
	 */
	private List<IMessageRebuild> data = new ArrayList<>();
	private ChatAdapter adapter;
	private ChatEditView question_chat_editView;

	private LinearLayout question_chat_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_chat);

		problem_id = getIntent().getIntExtra("problem_id", 0);
		patientUid = getIntent().getIntExtra("patientuid", 0);
		patientName = getIntent().getStringExtra("patientname");

		initView();
		setListener();

		requestConsultDetail();
	}

	private void initView() {
		headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
		headerView.setTitle(R.string.question_detail);
		errorView = (ErrorView) findViewById(R.id.question_chat_errorview);
		xRecyclerView = (XRecyclerView) findViewById(R.id.question_chat_listView);
		question_chat_editView = (ChatEditView) findViewById(R.id.question_chat_editView);
		// The editor stays hidden, so the chat cannot be written to here, yet it is still passed
		// to the adapter.
		question_chat_editView.setVisibility(View.GONE);
		question_chat_content = (LinearLayout) findViewById(R.id.question_chat_content);
		LinearLayout question_chat_option_layout = (LinearLayout) findViewById(R.id.question_chat_option_layout);
		question_chat_option_layout.setVisibility(View.GONE);

		// The whole history arrives in one response, so pull-to-refresh and load-more are both
		// off.
		xRecyclerView.setPullRefreshEnabled(false);
		xRecyclerView.setLoadingMoreEnabled(false);
		XRecyclerViewManager.initLinearLayoutManager(this, xRecyclerView, false, false, false);
	}

	private void setListener() {
		errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
			@Override
			public void onRetryRequest() {
				// Setting isInited makes the retried request show the loading view and hide the
				// content again.
				isInited = true;
				requestConsultDetail();
			}
		});

		xRecyclerView.setInputMethodEventListener(new InputMethodEventListener() {
			@Override
			public void onSoftKeyboardShow() {
				// Scrolls to index data.size(), the end of the list, so the latest message stays
				// in view when the keyboard changes the layout.
				xRecyclerView.getLayoutManager().scrollToPosition(data.size());
			}

			@Override
			public void onSoftKeyboardDismiss() {
				xRecyclerView.getLayoutManager().scrollToPosition(data.size());
			}
		});
	}

	private void setAdapter() {
		// A fresh adapter is created on each successful load, over the same data list.
		adapter = new ChatAdapter(this, data, ChatType.Other_Chat, question_chat_editView);
		xRecyclerView.setAdapter(adapter);
	}

	@Override
	protected void onPause() {
		if (adapter != null) {
			// Stops any voice playback when the screen leaves the foreground.
			adapter.releaseVoicePlayer();
		}
		super.onPause();
	}

	private void requestConsultDetail() {
		// The loading view is shown only while isInited is set; a successful parse clears it.
		if (isInited) {
			errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
			question_chat_content.setVisibility(View.GONE);
		}
		// The request is asynchronous; the onSuccess override below handles the JSON reply.
		call = OkHttpController.getJsonObjectRequest()
				.post()
				.url(getGeneralUrl("/chat/"))
				.addParams("people", "3")
				.addParams("problem_id", problem_id + "")
				.builder()
				.enqueue(simpleWrapsRequestCallback);
	}

	@Override
	protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
		super.onSuccess(url, flag, wraps, jsonObject);
		try {
			// Only status 1 counts as success. Otherwise the server's "msg" text is shown through
			// ResponseErrorRunnable. A missing "status" throws and is handled below.
			if (jsonObject.getInt("status") == 1) {
				parseConsultDetail(jsonObject.getJSONObject("data"));
			} else {
				runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
		}
	}

	private void parseConsultDetail(JSONObject jsonObject) throws JSONException {
		// getJSONObject throws if "question" is absent. optInt gives 0 when "doctoruid" is
		// missing.
		doctorUid = jsonObject.getJSONObject("question").optInt("doctoruid");
		// Clearing first keeps a retry from showing the history twice.
		data.clear();

		// A history of 2 characters or fewer, such as "{}", is skipped, which leaves an empty
		// list.
		if (jsonObject.has("history") && jsonObject.optString("history").length() > 2) {
			parseHistoryMsg(jsonObject.getJSONObject("history"));
		}

		// Views are only touched on the UI thread. Clearing isInited means later requests skip the
		// loading swap unless a retry sets it again.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				isInited = false;
				errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
				question_chat_content.setVisibility(View.VISIBLE);
				setAdapter();
			}
		});
	}

	private void parseHistoryMsg(JSONObject objectHistory) throws JSONException {
		// JSONObject does not promise any key order, so the keys are gathered and sorted before
		// the messages are built.
		Iterator<String> keys = objectHistory.keys();
		List<String> keyList = new ArrayList<>();
		while (keys.hasNext()) {
			keyList.add(keys.next());
		}
		// 先对key按照消息的发送时间顺序进行排序
		Collections.sort(keyList, new Comparator<String>() {
			@Override
			public int compare(String o0, String o1) {
				// Each key must parse as a long. Comparing numerically puts "900" before "1500",
				// where string order would do the reverse.
				long date0 = Long.parseLong(o0);
				long date1 = Long.parseLong(o1);
				if (date0 > date1) {
					return 1;
				} else if (date0 < date1) {
					return -1;
				} else {
					return 0;
				}
			}
		});

		for (String key : keyList) {
			String value = objectHistory.optString(key);
			// Values of 4 characters or fewer are dropped; for example "null" or "{}" never
			// reaches the parser.
			if (TextUtils.isEmpty(value) || value.length() <= 4) {
				continue;
			}

			// Each history value is itself a JSON text and is parsed on its own.
			JSONObject objectIMessage = new JSONObject(value);
			IMessageRebuild iMessage = new IMessageRebuild();
			iMessage.method = objectIMessage.optInt("method");

			// Entries with method 25 never reach the list.
			if (iMessage.method == 25) {
				continue;
			}
			iMessage.qid = objectIMessage.optInt("qid");
			iMessage.message = objectIMessage.optString("message");
			iMessage.pic = objectIMessage.optString("pic");
			iMessage.voice = objectIMessage.optString("voice");
			iMessage.voiceLength = objectIMessage.optInt("voicelength");
			iMessage.dateline = objectIMessage.optLong("dateline");

			// Type 1 goes from the patient to the doctor. Types 2 and 3 both go from the doctor to
			// the patient. Any other type still adds the message, but with its sender and receiver
			// fields unset.
			switch (objectIMessage.optInt("type")) {
				case 1: // 患者
					iMessage.fromType = 1;
					// The patient side takes uid and username from the message itself. The doctor
					// side uses doctorUid and the Intent's patientUid and patientName.
					iMessage.fromUid = objectIMessage.optInt("uid");
					iMessage.fromUsername = objectIMessage.optString("username");
					iMessage.toType = 3;
					iMessage.toUid = doctorUid;
					iMessage.toUsername = "";
					break;
				case 2:
				case 3:
					iMessage.fromType = 3;
					iMessage.fromUid = doctorUid;
					iMessage.fromUsername = "";
					iMessage.toType = 1;
					iMessage.toUid = patientUid;
					iMessage.toUsername = patientName;
					break;
			}
			// data grows in send-time order and is cleared before each parse.
			data.add(iMessage);
		}
	}
}
