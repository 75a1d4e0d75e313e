/*
 * A base chat screen that binds to MessageService, registers itself as a ChatMessageCallback on
 * the service's NewChatConnector, and hands outgoing message maps to that connector.
 * bindMessageService starts the bind. onServiceConnected then stores the connector, registers this
 * activity, binds the current chatter if one is set and notifies bindSucListener, so chatter must
 * be assigned before the service connects to be attached. Subclasses build outgoing messages with
 * createMessage, turn them into conversation snapshots with convertSendMsg2SnapShot, and override
 * the empty callbacks they need. onDestroy undoes the registration and the binding.
 */
package com.elvonia.sq.doctor.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.RemindMessageVo;
import com.elvonia.sq.doctor.bean.VacineRemindMessageVo;
import com.elvonia.sq.doctor.callback.ServiceBindSucListener;
import com.elvonia.sq.doctor.contants.MessageOptionType;
import com.elvonia.sq.doctor.dao.bean.ElvoniaSecretaryRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.bean.PatientItem;
import com.elvonia.sq.doctor.service.ChatMessageCallback;
import com.elvonia.sq.doctor.service.Chatter;
import com.elvonia.sq.doctor.service.MessageService;
import com.elvonia.sq.doctor.service.NewChatConnector;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ChatEditView;
import com.elvonia.sq.doctor.widget.dialog.ActionSheet;
import org.java_websocket.exceptions.WebsocketNotConnectedException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BaseSocketActivity extends BaseFragmentActivity implements ChatMessageCallback,
		ActionSheet.MenuItemClickListener {
	/**
	 * True once bindService reports success or the service connects. It stops a second bind and
	 * decides whether onDestroy unbinds.
	 */
	protected boolean isBind = false;
	protected ServiceBindSucListener bindSucListener;
	/**
	 * The conversation partner whose qid and other-party fields fill new messages. Both
	 * createMessage and convertSendMsg2SnapShot read it.
	 */
	protected Chatter chatter;
	protected Account account;
	/**
	 * The list position remembered by showActionSheet, so that a subclass's onItemClick can resend
	 * that message.
	 */
	protected int reSendPosition;

	/**
	 * Set in onServiceConnected and null until the service connects, so every caller checks it
	 * before use.
	 */
	protected NewChatConnector newChatConnector;
	
	/**
	 * 启动并且绑定消息service
	 * */
	protected void bindMessageService() {
		// A second call while bound returns early, so the activity is not registered with the
		// connector twice.
		if (isBind) {
			return;
		}
		Intent intent = new Intent(this, MessageService.class);
		// The return value of bindService is kept, so a refused bind leaves isBind false and a
		// later call can try again.
		isBind = bindService(intent, conn, BIND_AUTO_CREATE);
	}

	/**
	 * 取消绑定消息service
	 * */
	protected void unbindMessageService() {
		if (isBind) {
			// The connector is null if the service never connected. Otherwise the callback and
			// chatter are detached before unbinding, so the connector stops calling this activity.
			if (newChatConnector != null) {
				newChatConnector.removeChatMessageCallback(this);
				if (chatter != null) {
					newChatConnector.unbindChatter();
				}
			}
			unbindService(conn);
		}
	}

	protected ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			// The flag is cleared before rebinding; otherwise bindMessageService would return
			// early and no rebind would happen after an unexpected disconnect.
			isBind = false;
			bindMessageService();
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			isBind = true;
			MessageService.MessageBiner binder = (MessageService.MessageBiner) service;
			newChatConnector = binder.getMessageService().getNewChatConnector();
			// If the service has no connector yet, nothing is registered and bindSucListener is
			// not notified.
			if (newChatConnector == null) {
				return;
			}
			newChatConnector.addChatMessageCallback(BaseSocketActivity.this);
			if (chatter != null) {
				newChatConnector.bindChatter(chatter);
			}
			if (bindSucListener != null) {
				bindSucListener.onSuccess(newChatConnector);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.ActionSheetStyleIOS7);
		// Volume keys on this screen adjust the ring stream instead of media volume.
		setVolumeControlStream(AudioManager.STREAM_RING);
		account = app.getAccount();
	}

	/**
	 * 检测文件大小
	 * 
	 * @param mp3File file path
	 * */
	protected boolean checkFileSize(String mp3File) {
		// An empty path fails silently, while a path to a missing file shows the record-failure
		// dialog.
		if (TextUtils.isEmpty(mp3File)) {
			return false;
		}
		File file = new File(mp3File);
		if (!file.exists()) {
			showMessageDialog(getString(R.string.record_fail_warn));
			return false;
		}
		// Size limits are in bytes: above 2,097,152 (2 MB) is too large and below 1024 is too
		// short. For example, a 500-byte recording fails the short check, while a 1.5 MB one
		// passes.
		if (file.length() > 1024 * 1024 * 2) {
			showMessageDialog(getString(R.string.large_voice_warn));
			return false;
		}
		if (file.length() < 1024) {
			showMessageDialog(getString(R.string.large_voice_short_warn));
			return false;
		}
		return true;
	}

	/**
	 * 显示ActionSheet
	 */
	public void showActionSheet(int position) {
		ActionSheet menuView = new ActionSheet(this);
		menuView.setCancelButtonTitle(getString(R.string.cancel));
		menuView.addItems(getString(R.string.msg_resend));
		menuView.setItemClickListener(this);
		menuView.setCancelableOnTouchMenuOutside(true);
		menuView.showMenu();
		// The position is stored after the menu is shown. onItemClick here does nothing, so a
		// subclass must override it to act on the chosen entry.
		reSendPosition = position;
	}

	public void onItemClick(int itemPosition) {

	}

	/**
	 * 选择图片
	 */
	protected void chooseImage(ChatEditView chatEditView, LinearLayout layout) {
		// Hides the soft keyboard, then toggles the picture panel between visible and gone.
		SysUtils.showSoftKeyboard(chatEditView, false);
		if (layout.getVisibility() == View.VISIBLE) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 拍照
	 * 
	 * @param view
	 */
	public void onEditTakePhotoClick(View view) {
		requestCameraPermissions(null);
	}

	/**
	 * 图片库照片
	 * 
	 * @param view
	 */
	public void onEditPictureClick(View view) {
		goGalleryActivityBySingle(100);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinds only after a successful bind, because unbindService on a connection that was
		// never registered throws.
		if (isBind) {
			unbindMessageService();
		}
	}

	@Override
	public void onMessage(IMessageRebuild imessageContent) {

	}

	@Override
	public void onSecretaryMessage(ElvoniaSecretaryRebuild secretary) {
	}

	@Override
	public void onGroupMessage(MessageOptionType messageOptionType, IMessageSnapshotRebuild groupIMessage) {
	}

	@Override
	public void onMessageSended(IMessageRebuild imessageContent) {

	}

	@Override
	public void onMessageSendFail(IMessageRebuild imessageContent) {

	}

	@Override
	public void onSecretaryMessageSended(ElvoniaSecretaryRebuild secretary) {
	}

	@Override
	public void onGroupMessageSended(MessageOptionType messageOptionType, IMessageSnapshotRebuild groupIMessage) {
	}

	@Override
	public void onGroupOptionSuccess(MessageOptionType messageOptionType,
			IMessageSnapshotRebuild groupIMessage, List<IMessageSnapshotRebuild> imList) {
	}

	@Override
	public void onGroupOptionFail(MessageOptionType messageOptiontype, IMessageSnapshotRebuild groupIMessage) {
	}

	@Override
	public void onFuctionMsg(MessageOptionType messageOptionType, ArrayList<PatientItem> patientList) {
	}

	@Override
	public void onRemindMsg(MessageOptionType messageOptionType, ArrayList<RemindMessageVo> remindMessageVoList) {
	}

	@Override
	public void onRemindMsg(MessageOptionType messageOptionType, VacineRemindMessageVo vacineRemindMessageVo) {
	}

	@Override
	public void onClose(int i, String s, boolean b) {
	}

	@Override
	public void onError(Exception e, JSONObject jsonOject) {
		// Any connector error dismisses the pending dialog through postDismissDialog with -3. The
		// other callbacks in this class are empty hooks for subclasses.
		postDismissDialog(-3);
	}

	@Override
	public void onVIPChangeMsg(int messageType, int doctorId, int specialItemId, boolean refresh) {
	}

	@Override
	public void onPullListMsg(MessageOptionType messageOptionType, List o) {
	}

	@Override
	public void onDealServiceModuleMsg(String messageString, Object messageObj) {
	}

	/**
	 * 创建消息model
	 * 
	 * @return 消息model
	 */
	protected IMessageRebuild createMessage(String msg, String pic, String voice, int voiceLen, int method) {
		// Without a chatter, an empty IMessageRebuild is returned with none of the fields below
		// set, so callers get an object rather than null.
		if (chatter == null) {
			return new IMessageRebuild();
		}
		int owner = app.getAccountUid();
		IMessageRebuild im = new IMessageRebuild();
		// The timestamp is milliseconds times ten (for example, 1,000 ms becomes 10,000), and the
		// same value is reused as the client id cid.
		im.dateline = System.currentTimeMillis()*10;
		im.cid = im.dateline;
		im.role = 0;
		im.remoteId = 0;
		im.message = msg;
		im.pic = pic;
		im.voice = voice;
		im.voiceLength = voiceLen;
		im.method = method;
		im.msgStatus = 2;
		im.qid = chatter.qid;
		im.fromUsername = account.doctorname;
		im.fromUid = owner;
		im.fromType = 3;
		im.toUsername = chatter.otherUsername;
		im.toUid = chatter.otherId;
		im.toType = chatter.otherType;
		im.owner = owner;
		return im;
	}

	/**
	 * 将发送的消息转换成对话快照
	 * 
	 * @return 对话详情
	 */
	protected IMessageSnapshotRebuild convertSendMsg2SnapShot(IMessageRebuild msg) {
		IMessageSnapshotRebuild snapShot = new IMessageSnapshotRebuild();
		snapShot.role = msg.role;
		snapShot.remoteId = msg.remoteId;
		snapShot.cid = msg.cid;
		snapShot.message = msg.message;
		snapShot.pic = msg.pic;
		snapShot.voice = msg.voice;
		snapShot.voiceLength = msg.voiceLength;
		snapShot.method = msg.method;
		snapShot.dateline = msg.dateline;
		// The snapshot's fields describe the other party, so they are taken from the message's
		// recipient fields.
		snapShot.uidSnapshoot = msg.toUid;
		snapShot.usernameSnapshoot = msg.toUsername;
		snapShot.typeSnapshoot = msg.toType;
		snapShot.msgStatus = msg.msgStatus;
		// msgType is copied only when otherType is 1 to 4; a value such as 0 or 5 leaves the
		// snapshot's default. chatter must be non-null here, because unlike createMessage this
		// method does not check it.
		if (chatter.otherType > 0 && chatter.otherType < 5) {
			snapShot.msgType = chatter.otherType;
		}
		snapShot.owner = msg.owner;
		return snapShot;
	}

	public void setServiceBindSucListener(ServiceBindSucListener listener) {
		this.bindSucListener = listener;
	}
	
	/**发送消息*/
	protected void sendMessage(final Map<String, String> params) {
		// The send is posted to the UI thread so the warning dialog can be shown whichever thread
		// calls this.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When getNetWorkState returns 0, the message is dropped without a dialog.
				// Otherwise, a missing connector or a closed websocket both show the chat warning
				// dialog.
				if (app.getNetWorkState() != 0) {
					if (newChatConnector != null) {
						try {
							newChatConnector.msgPackAndSendMessage(params);
						} catch (WebsocketNotConnectedException e) {
							e.printStackTrace();
							showChartWarringDialog();
						}
					} else {
						showChartWarringDialog();
					}
				}
			}
		});
	}
}
