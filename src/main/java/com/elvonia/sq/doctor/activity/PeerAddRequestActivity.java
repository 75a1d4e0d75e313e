/*
 * Shows the peer add requests stored in the local peer database and lets the user delete one
 * request with a long press or all of them with the header's right button. onResume starts a
 * QueryRequestTask, which clears the list, reads the database off the UI thread and fills
 * mPeerList; initData then either shows the list or the empty view. A confirmed delete sends a
 * POST to the delfollow endpoint, and only when the reply's status is 1 does onSuccess remove the
 * same entries from the database and the list. The type and did fields carry the pending delete
 * from the request to its response.
 */
package com.elvonia.sq.doctor.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonPeerListAdapter;
import com.elvonia.sq.doctor.bean.Peer;
import com.elvonia.sq.doctor.dao.imp.MyPeerDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.elvonia.sq.doctor.widget.swipelist.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PeerAddRequestActivity extends BaseSocketActivity {

	private MyPeerDbOperator mPeerDbOperator;

	/**
	 * Shared with the adapter and the query task, and only cleared and refilled in place, so the
	 * adapter's reference stays valid across reloads.
	 */
	private List<Peer> mPeerList = new ArrayList<Peer>();
	private SwipeMenuListView mSwipeMenuListView;
	private QueryRequestTask mQueryRequestTask;
	CommonPeerListAdapter mListAdapter;
	private MessageDialog mMessageDialog;
	private int type;
	private String did;
	private Peer mCurrentDoctor;
	/**
	 * Keeps the last id string built for a delete; if the right button is pressed while the list
	 * is empty, this previous value is sent again.
	 */
	private String mDId = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_peer_add_request);
		mPeerDbOperator = new MyPeerDbOperator(PeerAddRequestActivity.this);
		mMessageDialog = new MessageDialog(PeerAddRequestActivity.this);
		initView();
		initListener();
		bindMessageService();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshData();
	}

	private void refreshData() {
		// A running query is cancelled first so two tasks never both clear and refill mPeerList.
		if (mQueryRequestTask != null) {
			mQueryRequestTask.cancel(true);
		}
		mQueryRequestTask = new QueryRequestTask();
		mQueryRequestTask.execute();
	}

	private void initView() {
		headerView = (ActivityHeaderView) findViewById(R.id.hv_peer_add_request);
		headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.set_empty);
		headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
		errorView = (ErrorView) findViewById(R.id.ev_peer_add_request);
		mSwipeMenuListView = (SwipeMenuListView) findViewById(R.id.sml_peer_add_request);
	}

	private void initListener() {
		errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {

			@Override
			public void onRetryRequest() {
				refreshData();
			}
		});
		headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {

			@Override
			public void onEvent(ActivityHeaderView.Component com, String... arg) {
				switch (com) {
				case RIGHT:
					// Builds a comma-separated id list, e.g. uids 5, 8 and 12 give "5,8,12", with
					// no trailing comma after the last entry.
					if (mPeerList != null && mPeerList.size() > 0) {
						StringBuilder didBuffer = new StringBuilder();
						for (int i = 0; i < mPeerList.size(); i++) {
							if (i != mPeerList.size() - 1) {
								didBuffer.append(mPeerList.get(i).doctoruid
										+ ",");
							} else {
								didBuffer.append(mPeerList.get(i).doctoruid);
							}
						}
						mDId = didBuffer.toString();
					}
					// Type 2 asks for every listed request to be deleted.
					showHintDialog(2, mDId);
					break;

				default:
					break;
				}
			}
		});

		mSwipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Peer doctor = mListAdapter.getItem(position);
				Bundle bundle = new Bundle();
				bundle.putInt("doctoruid", doctor.doctoruid);
				bundle.putInt("position", position);
				goActivity(bundle, DoctorDetailActivity.class);
			}
		});

		mSwipeMenuListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Kept so onSuccess can remove this exact entry once the server confirms.
						mCurrentDoctor = mListAdapter.getItem(position);
						mDId = mCurrentDoctor.doctoruid + "";
						// Type 1 deletes only the long-pressed request.
						showHintDialog(1, mDId);
						// Returning true consumes the long press so a normal item click does not
						// also fire.
						return true;
					}
				});
	}

	private void initData() {
		// When the list is empty the right button is hidden, so clear-all cannot be pressed with
		// nothing to delete.
		if (mPeerList != null && mPeerList.size() > 0) {
			errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
			headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
			setAdapter();
		} else {
			errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PEER_ADD);
			headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
		}
	}
	
	protected void setAdapter() {
		// The first call creates the adapter bound to mPeerList; later calls only notify it,
		// because it already holds the same list object.
		if (mListAdapter != null) {
			mListAdapter.notifyDataSetChanged();
		} else {
			mListAdapter = new CommonPeerListAdapter(PeerAddRequestActivity.this,
					R.layout.item_add_and_near_peer, mPeerList, 1) {

				@Override
				public void adapterShowLoadingDialog(boolean isShow) {
					if (isShow) {
						showLoadingDialog(R.string.subminting_tip);
					} else {
						postDismissDialog(-3);
					}
				}

				@Override
				public void adapterDissmissItem(boolean isDissmiss,
						Peer doctor) {
					// Removes a row the adapter reports as dismissed and, after the last one,
					// switches to the empty view and hides clear-all.
					if (isDissmiss) {
						mPeerList.remove(doctor);
						notifyDataSetChanged();
						if (mPeerList.size() == 0) {
							errorView
									.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PEER_ADD);
							headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
						}
					}
				}
			};
			mSwipeMenuListView.setAdapter(mListAdapter);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mQueryRequestTask != null) {
			mQueryRequestTask.cancel(true);
			mQueryRequestTask = null;
		}
	}

	private void showHintDialog(final int type, final String did) {
		// Only types 1 and 2 set a message; any other value keeps whatever message the dialog
		// already shows.
		switch (type) {
		case 1:
			mMessageDialog.setMessage(R.string.delete_item_peer_request);
			break;
		case 2:
			mMessageDialog.setMessage(R.string.delete_all_peer_request);
			break;
		}
		mMessageDialog.setCanceledOnTouchOutside(false);
		mMessageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {

			@Override
			public void onClick(boolean isConfirm) {
				if (isConfirm) {
					deletePeerRequest(type, did);
				} else {
					mMessageDialog.dismiss();
				}
			}
		});
		mMessageDialog.show();
	}

	private void deletePeerRequest(final int type, final String did) {
		// onSuccess receives neither value, so they are kept in fields until the response arrives.
		this.type = type;
		this.did = did;
		showLoadingDialog(R.string.deleting);
		call = OkHttpController.getJsonObjectRequest().post()
				.url(getGeneralUrl("/doctoruser/delfollow"))
				.addParams("did", did).addParams("type", String.valueOf(type))
				.builder().enqueue(simpleWrapsRequestCallback);
	}

	@Override
	protected void onSuccess(String requestUrl, String tag, Object[] wraps,
			JSONObject jObject) {
		super.onSuccess(requestUrl, tag, wraps, jObject);
		dismissLoadingDialog();
		// A status of 1 means success; any other status shows the server's msg text as a toast.
		int status = jObject.optInt("status");
		if (status == 1) {
			// The list and views are changed on the UI thread because this callback is not assumed
			// to run there.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The database is updated first, so the next reload matches what the list now
					// shows.
					deleteLocalPeerRequest(type, did);
					if (type == 1 && mCurrentDoctor != null) {
						mPeerList.remove(mCurrentDoctor);
					}else {
						mPeerList.clear();
					}
					if (mListAdapter != null) {
						mListAdapter.notifyDataSetChanged();
					}
					if (mPeerList.size() <= 0) {
						errorView
								.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PEER_ADD);
						headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
					}
				}
			});
			postToast(R.string.success_delete);
		} else {
			postToast(jObject.optString("msg"));
		}

	}

	private void deleteLocalPeerRequest(int type, String did) {
		switch (type) {
		case 1:
			// For type 1, did holds a single numeric uid, so it parses to an int.
			mPeerDbOperator.deletePeerRequest(Integer.valueOf(did));
			break;

		case 2:
			mPeerDbOperator.deleteAllPeerRequest();
			break;
		}
	}

	/**
	 * Loads the stored requests in the background and hands them to the UI in onPostExecute.
	 */
	private class QueryRequestTask extends AsyncTask<Void, Void, Void> {

		List<Peer> QueryResult;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the background read, so the old rows disappear and a
			// loading view shows while the query runs.
			mPeerList.clear();
			mSwipeMenuListView.removeAllViewsInLayout();
			errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Only this read runs off the UI thread; mPeerList itself is touched only in
			// onPreExecute and onPostExecute.
			QueryResult = mPeerDbOperator.queryPeer(true);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Appends to the same list the adapter holds, and then initData refreshes the views.
			mPeerList.addAll(QueryResult);
			initData();
		}
	}

	@Override
	public void onVIPChangeMsg(int type, int doctorId, int special_signed,
			boolean isMyself) {
		super.onVIPChangeMsg(type, doctorId, special_signed, isMyself);
		// Only a message of type 1 reloads the list; other types are handled only by the base
		// class.
		if (type == 1) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The task is cancelled and cleared before refreshData starts a new query from
					// the database.
					if (mQueryRequestTask != null) {
						mQueryRequestTask.cancel(true);
						mQueryRequestTask = null;
					}
					refreshData();
				}
			});
		}
	}
}
