/*
 * Shows and edits one group chat's settings: the member grid, the group name and three toggles
 * (do-not-disturb, show member names, save to contacts). Once the message service binds, it asks
 * for the group info over the socket connector. The reply arrives in onGroupOptionSuccess, which
 * stores it as groupIMessageDetail, rebuilds memberList from its member JSON and fills the views.
 * Each user action builds a request with createGroupIMessage, keeps it in sendIMessage and sends
 * it through sendGroupMessage. The matching success reply reads sendIMessage back, updates the
 * local record and snapshot tables, and refreshes the views on the UI thread.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.GroupGridViewAdapter;
import com.elvonia.sq.doctor.adapter.GroupGridViewAdapter.OnGroupChatAddClick;
import com.elvonia.sq.doctor.adapter.GroupGridViewAdapter.OnGroupPeopleRemoveListener;
import com.elvonia.sq.doctor.bean.Peer;
import com.elvonia.sq.doctor.callback.ServiceBindSucListener;
import com.elvonia.sq.doctor.contants.ButtonType;
import com.elvonia.sq.doctor.contants.ChatType;
import com.elvonia.sq.doctor.contants.GroupListType;
import com.elvonia.sq.doctor.contants.MessageOptionType;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageSnapShotDbOperatorRebuild;
import com.elvonia.sq.doctor.service.NewChatConnector;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.ErrorView.ErrorMode;
import com.ixverel.bhc.base.ahwidget.MyGridView;
import com.ixverel.bhc.base.ahwidget.ReboundScrollView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog.MsgBtnType;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog.MsgTitleType;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog.OnMsgDialogListener;
import org.java_websocket.exceptions.WebsocketNotConnectedException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupSocketDetailActivity extends BaseSocketActivity {

	/**
	 * Hidden while the group info is loading and shown once the first group reply arrives.
	 */
	private ReboundScrollView activity_group_chat_detail_content;

	private MyGridView activity_group_chat_detail_gridview;
	private TextView activity_group_chat_detail_group_name;
	private ToggleButton activity_group_chat_detail_message_no_disturb, activity_group_chat_detail_display_name,
			activity_group_chat_detail_save_to_contact;

	/**
	 * Created once group info is known and replaced whenever memberList is rebuilt from JSON.
	 */
	private GroupGridViewAdapter adapter;
	/**
	 * Falls back to 22 when the intent has no groupId extra; replies for other group ids go to the
	 * else branch of onGroupOptionSuccess.
	 */
	private int groupId;
	/**
	 * Compared with the name editor's result so that an unchanged name sends no request.
	 */
	private String groupName;
	private IMessageRecordDbOperatorRebuild groupIMessageRecordDbOperator;
	private IMessageSnapShotDbOperatorRebuild groupIMessageSnapShotDbOperator;

	/**
	 * Peers picked on the add screen, read from cache on result 128 and used again when the add
	 * succeeds.
	 */
	private List<Peer> addSelected;
	private GroupListType groupListType;// 表示从哪里进入到群联系人

	/**
	 * Latest group snapshot, from the server or the snapshot table. Its member field is a JSON
	 * object keyed by "3" plus the member uid, and it is edited in place as members change.
	 */
	private IMessageSnapshotRebuild groupIMessageDetail;
	private IMessageSnapshotRebuild sendIMessage;
	
	/**
	 * Peers shown in the grid; after convertMemberToPeerList the last entry is the placeholder
	 * with uid 0.
	 */
	List<Peer> memberList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_chat_detail);

		// The same setting replies carry a groupId, and only matching ones drive the switch below.
		groupId = getIntent().getIntExtra("groupId", 22);
		groupName = getIntent().getStringExtra("groupname");
		groupListType = (GroupListType) getIntent().getSerializableExtra("groupListType");
		groupIMessageSnapShotDbOperator = new IMessageSnapShotDbOperatorRebuild(
				GroupSocketDetailActivity.this);
		groupIMessageRecordDbOperator = new IMessageRecordDbOperatorRebuild(
				GroupSocketDetailActivity.this);
		memberList = new ArrayList<>();
		initView();
		// The loading state stays until the Option_Group_Success reply makes the content visible.
		errorView.setMode(ErrorMode.MODE_LOADING);
		activity_group_chat_detail_content.setVisibility(View.GONE);
		setListener();
		// The group request needs newChatConnector, so it is sent from the bind callback;
		// sendGroupMessage would drop it if it were called here before binding.
		setServiceBindSucListener(new ServiceBindSucListener() {
			
			@Override
			public void onSuccess(NewChatConnector newChatService) {
				// Only the group id and sender fields matter for this request; displayMemberName 1
				// is the same default used by the other requests.
				sendIMessage = createGroupIMessage(null, 0, null, null, 0, 1, 0);
				sendGroupMessage(sendIMessage, MessageOptionType.Option_Group, false);
			}
		});
		bindMessageService();
	}

	/**
	 * Parses groupIMessageDetail.member, so it must only run once that snapshot is set. Each value
	 * is itself a JSON string holding nickname, shownickname, uid and username, and the keys are
	 * not used. If the JSON is malformed, parsing stops and the peers read so far are kept.
	 */
	private void convertMemberToPeerList() {

		memberList.clear();
		try {

			JSONObject jsonMember = new JSONObject(groupIMessageDetail.member);
			Iterator<?> keys = jsonMember.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				JSONObject jsonObject = new JSONObject(jsonMember.optString(key));
				Peer peer = new Peer();
				peer.nickname = jsonObject.optString("nickname");
				peer.shownickname = jsonObject.optInt("shownickname");
				peer.doctoruid = jsonObject.optInt("uid");
				peer.doctorname = jsonObject.optString("username");
				memberList.add(peer);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The trailing Peer with uid 0 is the add tile; the grid click handler ignores uid 0.
		memberList.add(new Peer(0, getString(R.string.add)));
		
	}

	private void initData() {
		if(groupIMessageDetail != null) {
			activity_group_chat_detail_group_name.setText(groupIMessageDetail.groupName);
			// Listeners are detached before setChecked so that restoring saved state does not fire
			// onCheckedChanged and send a request; setListener reattaches them.
			activity_group_chat_detail_message_no_disturb.setOnCheckedChangeListener(null);
			activity_group_chat_detail_display_name.setOnCheckedChangeListener(null);
			activity_group_chat_detail_save_to_contact.setOnCheckedChangeListener(null);
			activity_group_chat_detail_message_no_disturb.setChecked((groupIMessageDetail.disturb == 1));
			activity_group_chat_detail_display_name.setChecked((groupIMessageDetail.displayMemberName == 1));
			activity_group_chat_detail_save_to_contact.setChecked((groupIMessageDetail.contact == 1));
			setListener();
		}
		// The first call creates the adapter because adapter is still null.
		setAdapter(false);
	}

	private void initView() {
		headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
		activity_group_chat_detail_content = (ReboundScrollView) findViewById(
				R.id.activity_group_chat_detail_content);
		errorView = (ErrorView) findViewById(R.id.activity_group_chat_detail_errorview);
		activity_group_chat_detail_gridview = (MyGridView) findViewById(R.id.activity_group_chat_detail_gridview);
		activity_group_chat_detail_group_name = (TextView) findViewById(
				R.id.activity_group_chat_detail_group_name);
		activity_group_chat_detail_message_no_disturb = (ToggleButton) findViewById(
				R.id.activity_group_chat_detail_message_no_disturb);
		activity_group_chat_detail_display_name = (ToggleButton) findViewById(
				R.id.activity_group_chat_detail_display_name);
		activity_group_chat_detail_save_to_contact = (ToggleButton) findViewById(
				R.id.activity_group_chat_detail_save_to_contact);
	}

	private void postRefreshGroupName(final String groupName) {
		
		// The field is set on the calling socket thread, and only the label update is posted to
		// the UI thread.
		this.groupName = groupName;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				activity_group_chat_detail_group_name.setText(groupName);
			}
		});
	}

	/**
	 * Each toggle sends a request carrying only its own flag; for example, turning do-not-disturb
	 * on sends disturb 1, displayMemberName 1 and contact 0.
	 */
	private void setListener() {

		activity_group_chat_detail_message_no_disturb
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						sendIMessage = createGroupIMessage(null, 0, null, null, isChecked ? 1 : 0, 1, 0);
						showLoadingDialog(R.string.submit_ing);
						sendGroupMessage(sendIMessage, MessageOptionType.Option_Disturb, true);
					}
				});

		activity_group_chat_detail_display_name
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						sendIMessage = createGroupIMessage(null, 0, null, null, 0, isChecked ? 1 : 0, 0);
						showLoadingDialog(R.string.submit_ing);
						sendGroupMessage(sendIMessage, MessageOptionType.Option_ShowNickname, true);
					}
				});

		activity_group_chat_detail_save_to_contact
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						sendIMessage = createGroupIMessage(null, 0, null, null, 0, 0, isChecked ? 1 : 0);
						showLoadingDialog(R.string.submit_ing);
						sendGroupMessage(sendIMessage, MessageOptionType.Option_Group_Contact_Change, true);
					}
				});
		// The placeholder does nothing here because the adapter's add listener handles it. Tapping
		// yourself opens your own details, and tapping anyone else opens the doctor detail screen.
		activity_group_chat_detail_gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					Peer peer = memberList.get(position);
					if (memberList.get(position).doctoruid == 0) {
						return;
					} else if (peer.doctoruid == app.getAccountUid()) {
						goActivity(UserDetailActivity.class);
					} else {
						Bundle bundle = new Bundle();
						bundle.putInt("doctoruid", peer.doctoruid);
						bundle.putBoolean("is_chat_skip", true);
						goActivity(bundle, DoctorDetailActivity.class);
				}
			}
		});
	}

	/**
	 * With reCreate, memberList is first rebuilt from the member JSON; without it, the current
	 * list is reused as it is.
	 */
	public void setAdapter(boolean reCreate) {
		
		if(reCreate) {
			convertMemberToPeerList();
		}
		//显示群主
		if(groupIMessageDetail != null) {
			for(int i =0 ;i < memberList.size(); i++) {
				Peer peer = memberList.get(i);
				if(("3" + peer.doctoruid).equals("" + groupIMessageDetail.groupOwner)) {
					memberList.remove(i);
					memberList.add(0, peer);
				}
			}			
		}
		
		// No adapter is made until group info exists, so an early call leaves the grid empty.
		if (adapter == null || reCreate) {
			if(groupIMessageDetail == null) return;
			adapter = new GroupGridViewAdapter(this, memberList,
					(groupIMessageDetail.groupOwner + "").equals("3"+app.getAccountUid()));
			adapter.setAddClickListener(new OnGroupChatAddClick() {

				@Override
				public void onClick() {
					Bundle bundle = new Bundle();
					// The ids already shown are passed so the picker can mark them; its result
					// comes back under request code 128.
					bundle.putStringArrayList("selected_doctor_ids", adapter.getDoctorIdsArrayList());
					goActivityForResult(GroupChatAddPeerActivity.class, 128,
							bundle);
				}
			});
			adapter.setGroupPeopleRemoveListener(new OnGroupPeopleRemoveListener() {

				@Override
				public void onRemove(int position) {
					// The removed member's uid and name go into toUid and toUsername, and
					// Option_Del_Success reads them back from sendIMessage.
					sendIMessage = createGroupIMessage(null, memberList.get(position).doctoruid,
							memberList.get(position).doctorname, null, 0, 1, 0);
					showLoadingDialog(R.string.submit_ing);
					sendGroupMessage(sendIMessage, MessageOptionType.Option_Del, true);
				}
			});
			activity_group_chat_detail_gridview.setAdapter(adapter);

		} else {

			adapter.setData(memberList);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Opens the shared input screen filled with the current name; the new name returns under
	 * request code 120.
	 */
	public void onGroupNameClick(View v) {

		Bundle bundle = new Bundle();
		bundle.putString("activity_title", getString(R.string.change_group_name));
		bundle.putString("activity_hint", getString(R.string.please_input_group_name));
		bundle.putSerializable("buttonType", ButtonType.BTN_TYPE_FINISH);
		bundle.putString("activity_content", groupName);
		goActivityForResult(CommonInputActivity.class, 120, bundle);
	}

	public void onClearHistoryMessageClick(View v) {

		MessageDialog commonDialog = new MessageDialog(this);
		commonDialog.setTitleType(MsgTitleType.REMINDER);
		commonDialog.setMessage(R.string.delete_group_chat_history_message);
		commonDialog.setBtnType(MsgBtnType.DEFAULT, R.string.cancel, R.string.confirm);
		commonDialog.setDialogBtnListener(new OnMsgDialogListener() {

			@Override
			public void onClick(boolean isLeftBtn) {
				// The right button confirms. It deletes every stored group record for groupId and
				// resets the snapshot, and the result with refresh_activity lets the caller reload
				// while this screen stays open.
				if (!isLeftBtn) {

					groupIMessageRecordDbOperator.deleteIMessageRecordByParameters(
							ChatType.Peer_Group_Chat, 0, 0, groupId);
					groupIMessageSnapShotDbOperator.resetGroupIMessageSnapshot(groupId);
					Intent data = new Intent();
					data.putExtra("refresh_activity", true);
					setResult(RESULT_OK, data);
				}
			}
		});
		commonDialog.show();
	}

	public void onComplainClick(View v) {

		Bundle bundle = new Bundle();
		// The group itself is reported: its id goes in report_uid and its name in report_username.
		bundle.putInt("report_uid", groupId);
		bundle.putInt("report_type", 5);
		bundle.putString("report_username", groupName);
		bundle.putSerializable("groupListType", groupListType);
		goActivity(bundle, ComplainActivity.class);
	}

	public void onDeleteAndQuitClick(View v) {
		MessageDialog commonDialog = new MessageDialog(this);
		commonDialog.setTitleType(MsgTitleType.WARNNING);
		commonDialog.setMessage(R.string.quit_group_chat_warnning_message);
		commonDialog.setBtnType(MsgBtnType.DEFAULT, R.string.cancel, R.string.confirm);
		commonDialog.setDialogBtnListener(new OnMsgDialogListener() {

			@Override
			public void onClick(boolean isLeftBtn) {
				if (!isLeftBtn) {
					sendIMessage = createGroupIMessage(null, 0, null, null, 0, 1, 0);
					showLoadingDialog(R.string.submit_ing);
					// The quit request is sent with isSave false; local data is deleted and the
					// screen closes only when Option_Quit_Success arrives.
					sendGroupMessage(sendIMessage, MessageOptionType.Option_Quit, false);
				}
			}
		});
		commonDialog.show();
	}

	/**
	 * Builds a request for this group from the current account. member carries a JSON array of
	 * peers to add, toUid and toUsername the member to remove, groupname a new name, and the last
	 * three arguments the toggle flags.
	 */
	private IMessageSnapshotRebuild createGroupIMessage(String memberString, final int del_uid,
			String del_username, String groupname, int disturb, int displayMemberName, int contact) {

		IMessageSnapshotRebuild groupIMessage = new IMessageSnapshotRebuild();
		groupIMessage.groupId = groupId;
		groupIMessage.member = memberString;
		groupIMessage.toType = 3;
		groupIMessage.toUid = del_uid;
		groupIMessage.toUsername = del_username;
		groupIMessage.groupName = groupname;
		groupIMessage.disturb = disturb;
		
		groupIMessage.fromUsername = app.getAccount().doctorname;
		groupIMessage.fromType = 3;
		groupIMessage.fromUid = app.getAccountUid();
		
		groupIMessage.displayMemberName = displayMemberName;
		groupIMessage.contact = contact;
		groupIMessage.owner = app.getAccountUid();
		// The dateline is current milliseconds times ten, the same scale used when the snapshot is
		// updated below.
		groupIMessage.dateline = System.currentTimeMillis() * 10;
		groupIMessage.msgType = 5;
		return groupIMessage;
	}

	private void sendGroupMessage(IMessageSnapshotRebuild sendMessage, MessageOptionType optionType,
			boolean isSave) {
		// Before the service binds, the request is dropped without any callback.
		if (newChatConnector == null) {
			return;
		}
		// When the socket is not connected, a warning dialog is shown on the UI thread instead of
		// sending.
		try {
			newChatConnector.sendGroupMessage(sendMessage, optionType, isSave);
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

	/**
	 * Runs for server replies, from a socket thread, which is why view work is posted with
	 * runOnUiThread. After the branches, the loading dialog is dismissed.
	 */
	@Override
	public void onGroupOptionSuccess(final MessageOptionType optionType,
			final IMessageSnapshotRebuild groupIMessage, final List<IMessageSnapshotRebuild> groupList) {

		if (groupIMessage.groupId == groupId) {
			
			switch (optionType) {
			// 获取群信息成功
			case Option_Group_Success:

				// With no request of ours on record, the reply is ignored.
				if (sendIMessage == null) {
					break;
				}
				sendIMessage.groupAction = MessageOptionValue.Group_Option_Group_Success;
				// The reply becomes the stored detail, and the group name is taken from it for the
				// name editor.
				groupIMessageDetail = groupIMessage;
				groupName = groupIMessage.groupName;

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						convertMemberToPeerList();
						errorView.setMode(ErrorMode.MODE_NORMAL);
						activity_group_chat_detail_content.setVisibility(View.VISIBLE);
						initData();
					}
				});
				break;
			// 新增群人员成功
			case Option_Add_Success:

				if (sendIMessage == null) {
					break;
				}
				// The add is stored as a chat record carrying the server's message and remoteId.
				sendIMessage.groupAction = MessageOptionValue.Group_Option_Add_Success;
				
				sendIMessage.message = groupIMessage.message;
				sendIMessage.remoteId = groupIMessage.remoteId;
				sendIMessage.msgType = 5;
				groupIMessageRecordDbOperator.insertIMessageRecord(sendIMessage);
				
				try {
					// Merges the added members into the member JSON under "3" plus uid, with
					// shownickname 1 and nickname set to username; uid 42 becomes key "342". The
					// updated snapshot is then saved.
					JSONObject jsonObject = new JSONObject(groupIMessageDetail.member);
					JSONArray arrayAddResult = new JSONArray(groupIMessage.member);
					
					for (int i = 0; i < arrayAddResult.length(); i++) {

						JSONObject objectAddResult = arrayAddResult.getJSONObject(i);
						JSONObject object = new JSONObject();		
						object.put("nickname", objectAddResult.optString("username"));
						object.put("shownickname", 1);
						object.put("type", objectAddResult.optInt("type"));
						object.put("uid", objectAddResult.optInt("uid"));
						object.put("username", objectAddResult.optString("username"));
						
						jsonObject.put("3" + objectAddResult.optInt("uid"), object);
					}
					groupIMessageDetail.message = groupIMessage.message;
					groupIMessageDetail.remoteId = groupIMessage.remoteId;
					groupIMessageDetail.member = jsonObject.toString();
					groupIMessageDetail.fromType = 3;
					groupIMessageDetail.fromUid = app.getAccountUid();
					groupIMessageDetail.fromUsername = app.getAccount().doctorname;
					groupIMessageDetail.dateline = System.currentTimeMillis() * 10;
					
					groupIMessageSnapShotDbOperator
							.updateIMessageSnapshot(MessageOptionType.Option_Add_Success, groupIMessageDetail);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						memberList.addAll(0,addSelected);
						// Rebuilds memberList from the merged member JSON and recreates the
						// adapter.
						setAdapter(true);
					}
				});
				break;
			// 删除群人员成功
			case Option_Del_Success:

				if (sendIMessage == null) {
					break;
				}
				sendIMessage.groupAction = MessageOptionValue.Group_Option_Del_Success;
				sendIMessage.message = groupIMessage.message;
				sendIMessage.remoteId = groupIMessage.remoteId;
				sendIMessage.msgType = 5;
				groupIMessageRecordDbOperator.insertIMessageRecord(sendIMessage);
				
				try {
					
					JSONObject jsonObject = new JSONObject(groupIMessageDetail.member);
					
					Peer peer = new Peer();
					peer.doctoruid = sendIMessage.toType;
					
					// Removes the member named in our own request, using the key "3" plus toUid.
					jsonObject.remove("3" + sendIMessage.toUid);
					groupIMessageDetail.member = jsonObject.toString();
					
					// The grid refresh is posted before the snapshot fields below are set; it only
					// reads member, which is already updated.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							setAdapter(true);
						}
					});				
					
					groupIMessageDetail.message = groupIMessage.message;
					groupIMessageDetail.remoteId = groupIMessage.remoteId;
					groupIMessageDetail.member = jsonObject.toString();
					groupIMessageDetail.fromType = 3;
					groupIMessageDetail.fromUid = app.getAccountUid();
					groupIMessageDetail.fromUsername = app.getAccount().doctorname;
					groupIMessageDetail.dateline = System.currentTimeMillis() * 10;
					// The snapshot's preview text becomes a localized removal message naming the
					// removed member, replacing the server message set just above.
					groupIMessageDetail.message = getString(R.string.remove_group_init_message_placeholder,
							sendIMessage.toUsername);
					
					groupIMessageSnapShotDbOperator
							.updateIMessageSnapshot(MessageOptionType.Option_Del_Success, groupIMessageDetail);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// 修改群名称成功
			case Option_Name_Change_Success:

				if (sendIMessage == null) {
					break;
				}
				// Our own rename is confirmed, so the name comes from the request we sent.
				postRefreshGroupName(sendIMessage.groupName);
				break;
			// 修改群名称成功另一端响应
			case Option_Name_Change:

				// Another client renamed the group, so the name comes from the reply.
				postRefreshGroupName(groupIMessage.groupName);
				break;
				// 退群成功
				case Option_Quit_Success:

					// Local records and the snapshot are deleted before the screen closes with
					// RESULT_OK.
					groupIMessageRecordDbOperator.deleteIMessageRecordByParameters(ChatType.Peer_Group_Chat,
							0, 0, groupId);
					groupIMessageSnapShotDbOperator.deleteIMessageSnapshotByParameters(
							ChatType.Peer_Group_Chat, 0, groupId);
					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							setResult(RESULT_OK);
							finish();
						}
					});
					break;
			// 成功响应他人新增群人员成功
			case Option_Add:

				// Another member added people; the reply's member JSON replaces ours whole before
				// the list is rebuilt.
				groupIMessageDetail.member = groupIMessage.member;
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						convertMemberToPeerList();
						setAdapter(true);
					}
				});
				

				break;
			// 成功响应他人删除群人员成功
			case Option_Del:
				
				// When we are the one removed, the screen finishes, but the code below still runs
				// and posts a list update.
				if (groupIMessage.toUid == app.getAccountUid()) {

					setResult(RESULT_OK);
					finish();
				}
				// memberList.remove matches by Peer.equals against this Peer, which carries only
				// the removed uid.
				final Peer peer = new Peer();
				peer.doctoruid = groupIMessage.toUid;

				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						memberList.remove(peer);
						setAdapter(false);
					}
				});

				break;
				
				// 响应他人退群成功
				case Option_Quit:

					// When another member quits, the snapshot is reloaded from the table instead
					// of the reply before the list is rebuilt.
					groupIMessageDetail = groupIMessageSnapShotDbOperator
							.queryIMessageSnapshot(ChatType.Peer_Group_Chat, groupId,0);
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							convertMemberToPeerList();
							setAdapter(true);
						}
					});
					break;
				// 修改群保存到通讯录成功
				case Option_Group_Contact_Change:
					// The saved contact flag comes from the toggle's current state, not from the
					// reply.
					groupIMessageDetail.contact = activity_group_chat_detail_save_to_contact.isChecked() ? 1 : 0;
					groupIMessageSnapShotDbOperator
					.updateIMessageSnapshot(MessageOptionType.Option_Group_Contact_Change, groupIMessageDetail);
					break;
			default:
				break;
			}

		} else {
			// 群消息免打扰修改成功
			if (optionType == MessageOptionType.Option_Disturb_Success) {

				// Replies whose groupId differs from this screen's land here; the disturb flag is
				// read from the toggle.
				groupIMessageDetail.disturb = activity_group_chat_detail_message_no_disturb.isChecked() ? 1 : 0;
				groupIMessageSnapShotDbOperator
						.updateIMessageSnapshot(MessageOptionType.Option_Disturb_Success, groupIMessageDetail);

			}
			// 群消息别名修改成功
			else if (optionType == MessageOptionType.Option_Nickname_Success) {

				if (sendIMessage != null) {
					// The nickname comes from our last request, so nothing is saved when no
					// request is on record.
					groupIMessageDetail.nickname = sendIMessage.nickname;
					groupIMessageSnapShotDbOperator
							.updateIMessageSnapshot(MessageOptionType.Option_Nickname_Success, groupIMessageDetail);
				}

			}
			// 群消息显示昵称修改成功
			else if (optionType == MessageOptionType.Option_ShowNickname_Success) {

				groupIMessageDetail.displayMemberName = activity_group_chat_detail_display_name.isChecked() ? 1 : 0;
				groupIMessageSnapShotDbOperator
						.updateIMessageSnapshot(MessageOptionType.Option_ShowNickname_Success, groupIMessageDetail);
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// refresh_activity tells the caller to reload, since member names display
						// differently now.
						Intent data = new Intent();
						data.putExtra("refresh_activity", true);
						setResult(RESULT_OK, data);
					}
				});
				
			}
		}
		postDismissDialog(-3);
	}

	@Override
	public void onError(Exception ex, JSONObject data) {

		// Errors only close the loading dialog; the toggles keep whatever state the user set.
		postDismissDialog(-3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results from either screen are ignored.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {

		case 120:

			// The new name shows at once, before the server confirms; Option_Name_Change_Success
			// reads it back from sendIMessage.
			if (data != null && data.getExtras() != null && data.getExtras().containsKey("resultString")) {

				String resultString = data.getStringExtra("resultString");
				if (groupName.equals(resultString)) {

					break;
				}
				groupName = data.getStringExtra("resultString");
				activity_group_chat_detail_group_name.setText(groupName);
				sendIMessage = createGroupIMessage(null, 0, null, groupName, 0, 1, 0);
				showLoadingDialog(R.string.submit_ing);
				sendGroupMessage(sendIMessage, MessageOptionType.Option_Name_Change, true);
			}
			break;
		case 128:
			// The picker returns its selection through the shared cache field rather than the
			// intent, and the field is cleared after reading; an empty selection sends nothing.
			addSelected = (List<Peer>) cache;
			cache = null;
			if (addSelected.size() == 0) {
				return;
			}
				
				try {
					// Each picked peer becomes an object with type 3, uid and username. The array
					// is the member field of the Option_Add request, and Option_Add_Success reads
					// entries of the same shape from the reply.
					JSONArray jsonArray = new JSONArray();
					for (int i = 0; i < addSelected.size(); i++) {

						JSONObject jsonObject = new JSONObject();
						jsonObject.put("type", 3);
						jsonObject.put("uid", addSelected.get(i).doctoruid);
						jsonObject.put("username", addSelected.get(i).doctorname);
						jsonArray.put(jsonObject);
					}
					sendIMessage = createGroupIMessage(jsonArray.toString(), 0, null, null, 0, 1, 0);
					showLoadingDialog(R.string.submit_ing);
					sendGroupMessage(sendIMessage, MessageOptionType.Option_Add, true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			break;

		}
	}
}
