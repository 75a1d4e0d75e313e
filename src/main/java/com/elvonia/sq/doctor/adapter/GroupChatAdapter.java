/*
 * Binds group-chat messages from the shared data list into recycled ChatHolder rows for a
 * RecyclerView-style adapter. onBindViewHolder first sets up the selection checkbox, then sends
 * each message down one of three paths: a case-share card when method is 31, a left- or
 * right-aligned chat bubble when the group action is a send, or a centred notice row for any other
 * group action. Bubbles pick text, picture or voice content in that order of precedence. State
 * such as selectList, account, colours and callbacks comes from BaseChatAdapter. Own messages can
 * also restart a pending upload through chatEditView.
 */
package com.elvonia.sq.doctor.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.DoctorDetailActivity;
import com.elvonia.sq.doctor.adapter.holder.ChatHolder;
import com.elvonia.sq.doctor.contants.ChatAdapterFuctionType;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.contants.SendType;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.FileUtils;
import com.elvonia.sq.doctor.widget.ChatEditView;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class GroupChatAdapter extends BaseChatAdapter<IMessageRebuild, ChatHolder> {

	/**
	 * DisplayMemberName <br>
	 * 1：显示聊天对象的姓名，其他值：不显示聊天对象的姓名
	 */
	private int displayMemberName = 1;

	/**
	 * GroupChatAdapter构造函数
	 * 
	 * @param baseFragmentActivity
	 *            调用的Activity
	 * @param messages
	 *            聊天数据列表
	 * @param chatEditView
	 *            聊天输入控件
	 */
	public GroupChatAdapter(BaseFragmentActivity baseFragmentActivity,
			List<IMessageRebuild> messages, ChatEditView chatEditView) {
		super(baseFragmentActivity, messages, chatEditView);
	}

	/**
	 * 设置displayMemberName的值<br>
	 * 
	 * @param displayMemberName
	 *            设置displayMemberName的值<br>
	 * 
	 */
	public void setDisplayMemberName(int displayMemberName) {
		this.displayMemberName = displayMemberName;
	}

	/**
	 * 这里面进行创建操作<br>
	 * 
	 * @param parent
	 * @param viewType
	 * @return 创建的ChatHolder<br>
	 */
	@Override
	public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Inflated with attachToRoot false so the view's layout params come from parent without
		// the view being added to it; the adapter attaches it later.
		return new ChatHolder(LayoutInflater.from(
				parent.getContext()).inflate(R.layout.item_chat_listview,
				parent, false));
	}

	/**
	 * 这里面完成视图的绑定 <br>
	 * 
	 * @param holder
	 * @param position
	 */
	@Override
	public void onBindViewHolder(ChatHolder holder, int position) {
		IMessageRebuild groupIMessage = data.get(position);
		// Runs before the branch so every row, whatever its kind, gets its checkbox state reset
		// for the current selection mode.
		initCheckBox(holder, groupIMessage);
		if (31 == groupIMessage.method) {

			dealFuctionMethodDisplay(holder, groupIMessage);
		} else {
			// Holders are recycled, so a row last used for a case-share card has its chat row
			// hidden and its special row shown; these three lines put a plain chat row back.
			holder.layout_chat_row.setVisibility(View.VISIBLE);
			// 不显示聊天标签
			holder.layout_chat_special_row_tv.setVisibility(View.GONE);
			holder.llChatSpecialRow.setVisibility(View.GONE);
			// 判断逻辑:如果GroupAction包含Send
			if (groupIMessage.groupAction
					.equals(MessageOptionValue.Group_Option_Send)) {
				holder.layout_chat_row.setVisibility(View.VISIBLE);
				// Forced visible here only as a starting state; dealTimeRowDisplay below decides
				// the final visibility of the time row.
				holder.layout_chat_row_time.setVisibility(View.VISIBLE);
				holder.layout_chat_special_row_tv.setVisibility(View.GONE);
				// 时间的处理
				dealTimeRowDisplay(holder, position, groupIMessage);
				// A sender uid of 0 is treated the same as the signed-in doctor, so such messages
				// render right-aligned with the local avatar and upload handling.
				if (groupIMessage.fromUid == account.doctoruid
						|| groupIMessage.fromUid == 0) {
					// 处理自己发出来的
					initMeView(holder, groupIMessage, position);
				} else {
					// 处理其他人发出的
					initOtherView(holder, groupIMessage, position);
				}
			} else {
				// 完全隐藏聊天行
				holder.layout_chat_row.setVisibility(View.GONE);
				// For notices the time row is hidden outright and dealTimeRowDisplay is never
				// called.
				holder.layout_chat_row_time.setVisibility(View.GONE);
				// Each known action shows the message body as sent; an unrecognised action shows a
				// fixed placeholder text instead.
				holder.layout_chat_special_row_tv.setVisibility(View.VISIBLE);
				// 设置内容的显示
				if (groupIMessage.groupAction
						.equals(MessageOptionValue.Group_Option_Add)) {
					// 添加聊天人
					holder.layout_chat_special_row_tv
							.setText(groupIMessage.message);
				} else if (groupIMessage.groupAction
						.equals(MessageOptionValue.Group_Option_Del)) {
					// 删除聊天人
					holder.layout_chat_special_row_tv
							.setText(groupIMessage.message);
				} else if (groupIMessage.groupAction
						.equals(MessageOptionValue.Group_Option_Name_Change)) {
					// 群名修改
					holder.layout_chat_special_row_tv
							.setText(groupIMessage.message);
				} else if (groupIMessage.groupAction
						.equals(MessageOptionValue.Group_Option_New)) {
					// 群新建
					holder.layout_chat_special_row_tv
							.setText(groupIMessage.message);
				} else if (groupIMessage.groupAction
						.equals(MessageOptionValue.Group_Option_Quit)) {

					// 退群提示
					holder.layout_chat_special_row_tv
							.setText(groupIMessage.message);
				} else {
					// 其他操作
					holder.layout_chat_special_row_tv.setText("其他操作");
				}
			}
		}
	}

	// 时间的处理
	private void dealTimeRowDisplay(ChatHolder holder, int position,
			IMessageRebuild groupIMessage) {
		// The first row always shows its time, since there is no earlier message to compare with.
		if (position == 0) {
			// 0的时候都是显示时间的
			holder.layout_chat_row_time.setVisibility(View.VISIBLE);
		} else {
			// 如果时间间隔大于半小时，需要显示时间行
			if ((groupIMessage.dateline - data.get(position - 1).dateline) > 30 * 60 * 1000) {
				// 大于半小时
				holder.layout_chat_row_time.setVisibility(View.VISIBLE);
			} else {
				// 不超过半个小时
				holder.layout_chat_row_time.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示自己发出的消息<br>
	 * 
	 * @param holder
	 * @param consult
	 * @param position
	 */
	private void initMeView(ChatHolder holder, IMessageRebuild consult,
			int position) {
		// An upload is restarted only when the upload tag is 1 and the status is 2.
		if (consult.msgUploadTag == 1) {
			if (consult.msgStatus == 2) {
				// 重新开始上传文件
				consult.msgUploadTag = 3;
				// The tag is changed to 3 and written back before the upload starts. Later binds
				// of the same row then fail the tag == 1 check and do not start a second upload.
				data.set(position, consult);
				// 没有图片时按语音上传
				SendType sendType = SendType.IMAGE;
				// A non-empty pic selects an image upload; anything else is sent as voice using
				// the voice path.
				if (TextUtils.isEmpty(consult.pic)) {
					// 语音类型
					sendType = SendType.VOICE;
				}
				switch (sendType) {
				case IMAGE:
					chatEditView.startUpload(
							new UploadFileCallback(sendType, consult,
									consult.pic, position, consult.voiceLength),
							sendType, consult.pic);
					break;
				case VOICE:
					chatEditView.startUpload(
							new UploadFileCallback(sendType, consult,
									consult.voice, position,
									consult.voiceLength), sendType,
							consult.voice);
					break;
				default:
					break;
				}
			}
		}

		// INVISIBLE rather than GONE keeps the other avatar's space reserved, so bubble width
		// stays the same on both sides.
		holder.siv_me_head.setVisibility(View.VISIBLE);
		holder.siv_other_head.setVisibility(View.INVISIBLE);
		// The cast assumes layout_chat_row sits inside a TableLayout; any other parent layout
		// would raise ClassCastException here.
		TableLayout.LayoutParams lp_root = (TableLayout.LayoutParams) holder.layout_chat_row
				.getLayoutParams();
		lp_root.gravity = Gravity.RIGHT;
		holder.layout_chat_row.setLayoutParams(lp_root);
		// 显示时间
		holder.layout_chat_row_time.setText(DateTimeUtils
				.tranTime(consult.dateline));
		// 不显示头像名字
		holder.tv_nickname.setVisibility(View.GONE);
		holder.siv_me_head
				.setErrorImageId(R.drawable.ic_avatar_doctor_default);
		holder.siv_me_head.setLoadImageId(R.drawable.ic_avatar_doctor_default);
		// With no avatar URL on the account, the image is loaded through FileUtils from the
		// doctor's uid instead.
		if (TextUtils.isEmpty(account.avatar)) {
			holder.siv_me_head.setImageUrl(true,
					FileUtils.getDoctorHeadImageById(account.doctoruid));
		} else {
			holder.siv_me_head.setImageUrl(account.avatar);
		}
		// 语音的播放监听
		holder.layout_voice.getVoicePlayView().registeListener(
				new PlayerClickedListener(consult));
		// 如果是文本类型
		if (!TextUtils.isEmpty(consult.message)) {
			// 内容不为空
			holder.tv_msg.setVisibility(View.VISIBLE);
			holder.siv_pic.setVisibility(View.GONE);
			holder.layout_voice.setVisibility(View.GONE);
			// Unlike incoming rows, own text, picture and voice rows each register reSendCallBack
			// with the position, so failed sends can be retried from the row.
			holder.tv_msg.setData(true, consult.message, selfColor,
					selfLinkColor, consult.msgStatus);
			// 没发送成功加载重新发送
			holder.tv_msg.setMsgReSendListener(reSendCallBack, position);
		} else if (!TextUtils.isEmpty(consult.pic)) {
			// 图片类型
			holder.siv_pic.setVisibility(View.VISIBLE);
			holder.tv_msg.setVisibility(View.GONE);
			holder.layout_voice.setVisibility(View.GONE);
			// 加载图片(默认)
			loadImage(holder.siv_pic, true, consult.pic, consult.msgUploadTag,
					consult.msgStatus);
			// 没发送成功加载重新发送
			holder.siv_pic.setMsgReSendListener(reSendCallBack, position);
			// 图片监听
			holder.siv_pic.setOnClickListener(new ImageClickedListener(position));
		} else if (!TextUtils.isEmpty(consult.voice)) {
			// 语音类型
			holder.layout_voice.setVisibility(View.VISIBLE);
			holder.tv_msg.setVisibility(View.GONE);
			holder.siv_pic.setVisibility(View.GONE);
			holder.layout_voice.setData(true, consult.voiceLength + "\"",
					selfColor, consult.msgStatus);
			// canPlay decides playback on every bind. A voice path that exists as a local file,
			// such as a fresh recording, plays from disk; otherwise the same string is used as a
			// URL.
			if (consult.canPlay) {
				File file = new File(consult.voice);
				if (file.exists()) {
					// 本地存在
					holder.layout_voice.getVoicePlayView().play(file);
				} else {
					// 本地不存在，按地址播放
					holder.layout_voice.getVoicePlayView()
							.setUrl(consult.voice);
					holder.layout_voice.getVoicePlayView().startPlay();
				}
				ElvoNiaLog.e("layout_voice", "position :" + position
						+ "  consult.canPlay:" + consult.canPlay
						+ "  layout_voice.isNotPlaying() play");
			} else {
				// Stopping when canPlay is false keeps a recycled voice view from carrying on
				// playing audio from an earlier message.
				holder.layout_voice.getVoicePlayView().stopPlay();
				ElvoNiaLog.e("layout_voice", "position :" + position
						+ "  consult.canPlay:" + consult.canPlay
						+ "  layout_voice.isPlaying() stopPlay");
			}
			// 语音点击
			holder.layout_voice.getVoicePlayView().setOnClickListener(
					new BaseChatAdapter.VoiceClickedListener(consult));
			// 没发送成功加载重新发送
			holder.layout_voice.setMsgReSendListener(reSendCallBack, position);
		}

	}

	/**
	 * 显示其他人发出的消息<br>
	 * 
	 * @param holder
	 * @param groupIMessage
	 * @param position
	 */
	private void initOtherView(ChatHolder holder, IMessageRebuild groupIMessage,
			int position) {
		holder.siv_me_head.setVisibility(View.INVISIBLE);
		holder.siv_other_head.setVisibility(View.VISIBLE);
		TableLayout.LayoutParams lp_root = (TableLayout.LayoutParams) holder.layout_chat_row
				.getLayoutParams();
		// Mirror of initMeView: left gravity and only the other avatar visible. It also covers the
		// case-sensitive layout params cast on the same TableLayout assumption.
		lp_root.gravity = Gravity.LEFT;
		holder.layout_chat_row.setLayoutParams(lp_root);

		// Only the exact value 1 shows the sender's name; any other value of displayMemberName
		// hides it.
		if (displayMemberName == 1) {
			// 显示名字
			holder.tv_nickname.setVisibility(View.VISIBLE);
			holder.tv_nickname.setText(groupIMessage.fromUsername);
		} else {
			// 不显示名字
			holder.tv_nickname.setVisibility(View.GONE);
		}
		// 显示时间
		holder.layout_chat_row_time.setText(DateTimeUtils
				.tranTime(groupIMessage.dateline));
		// 语音的播放监听
		holder.layout_voice.getVoicePlayView().registeListener(
				new PlayerClickedListener(groupIMessage));
		// 发送者的头像
		String avatarUrl = FileUtils
				.getDoctorHeadImageById(groupIMessage.fromUid);
		// Incoming avatars always come from the sender's uid, with the default doctor image used
		// while loading and on error.
		holder.siv_other_head.setLoadImageId(R.drawable.ic_avatar_doctor_default);
		holder.siv_other_head
				.setErrorImageId(R.drawable.ic_avatar_doctor_default);
		holder.siv_other_head.setImageUrl(true, avatarUrl);
		// 监听头像点击
		holder.siv_other_head.setOnClickListener(new HeaderClickListener(
				groupIMessage.fromUid));

		// 消息内容
		if (!TextUtils.isEmpty(groupIMessage.message)) {
			// 内容不为空
			holder.tv_msg.setVisibility(View.VISIBLE);
			holder.siv_pic.setVisibility(View.GONE);
			holder.layout_voice.setVisibility(View.GONE);
			// Incoming rows get no resend listener, because only the sender can retry a failed
			// message.
			holder.tv_msg.setData(false, groupIMessage.message, otherColor,
					otherLinkColor, groupIMessage.msgStatus);
		} else if (!TextUtils.isEmpty(groupIMessage.pic)) {
			// 图片类型
			holder.siv_pic.setVisibility(View.VISIBLE);
			holder.tv_msg.setVisibility(View.GONE);
			holder.layout_voice.setVisibility(View.GONE);
			loadImage(holder.siv_pic, false, groupIMessage.pic,
					groupIMessage.msgUploadTag, groupIMessage.msgStatus);
			// 点击图片
			holder.siv_pic.setOnClickListener(new ImageClickedListener(position));
		} else if (!TextUtils.isEmpty(groupIMessage.voice)) {
			// 语音类型
			holder.layout_voice.setVisibility(View.VISIBLE);
			holder.tv_msg.setVisibility(View.GONE);
			holder.siv_pic.setVisibility(View.GONE);
			holder.layout_voice.setData(false, groupIMessage.voiceLength + "\"",
					otherColor, groupIMessage.msgStatus);
			// Incoming voice is always played from its URL, with no local-file check as in
			// initMeView.
			if (groupIMessage.canPlay) {
				// 可播放
				holder.layout_voice.getVoicePlayView().setUrl(
						groupIMessage.voice);
				holder.layout_voice.getVoicePlayView().startPlay();
				ElvoNiaLog.e("layout_voice", "position :" + position
						+ "  consult.canPlay:" + groupIMessage.canPlay
						+ "  layout_voice.isNotPlaying() play");
			} else {
				holder.layout_voice.getVoicePlayView().stopPlay();
				ElvoNiaLog.e("layout_voice", "position :" + position
						+ "  consult.canPlay:" + groupIMessage.canPlay
						+ "  layout_voice.isPlaying() stopPlay");
			}
			// The same VoiceClickedListener from the base class handles taps for both own and
			// incoming voice rows.
			holder.layout_voice.getVoicePlayView().setOnClickListener(
					new BaseChatAdapter.VoiceClickedListener(groupIMessage));
		}

	}

	/**
	 * 处理选择框的显示与选择<br>
	 * 
	 * @param holder
	 * @param message
	 */
	private void initCheckBox(ChatHolder holder,
			final IMessageRebuild message) {
		// 选择框的显示
		if (isSelecteMode) {
			// 显示选择框
			holder.cb_record.setVisibility(View.VISIBLE);
			// The checked state is rebuilt on every bind from selectList, because a recycled
			// checkbox would otherwise keep the last row's tick.
			boolean isContain = selectList.contains(message);
			if (isContain) {
				holder.cb_record.setChecked(true);
			} else {
				holder.cb_record.setChecked(false);
			}
			// Each click toggles the message's membership in selectList, using the list's own
			// contains and remove.
			holder.cb_record.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (selectList.contains(message)) {
						selectList.remove(message);
					} else {
						selectList.add(message);
					}
				}
			});
		} else {
			// Outside selection mode the box is hidden, but selectList is left as it is.
			holder.cb_record.setVisibility(View.GONE);
		}
	}

	/**
	 * 处理特定的功能性显示<br>
	 * 
	 * @param holder
	 * @param message
	 *            <li>1、病例分享</li>
	 */
	private void dealFuctionMethodDisplay(final ChatHolder holder,
			final IMessageRebuild message) {
		// 如果是功能性显示,那么实际没有聊天行
		holder.layout_chat_row.setVisibility(View.GONE);
		// 显示聊天标签
		holder.layout_chat_special_row_tv.setVisibility(View.VISIBLE);
		// The special container is shown while the plain notice text is hidden below, so only the
		// share card's text is visible for method 31.
		holder.llChatSpecialRow.setVisibility(View.VISIBLE);
		try {
			if (31 == message.method) {
				holder.layout_chat_special_row_tv.setVisibility(View.GONE);
				// 病例分享
				JSONObject jsonObject = new JSONObject(message.message);
				String name = jsonObject.optString("name");
				String type = jsonObject.optString("type");
				final String caseid = jsonObject.optString("caseid");
				// 设置名字
				if (message.fromUsername.equals(account.doctorname)) {
					holder.tvChatSpecialRow
							.setText("我"
									+ String.format(
											baseFragmentActivity
													.getString(R.string.sharecase_skip_share),
											name) + type
									+ baseFragmentActivity
											.getString(R.string.sharecase_skip_content));
				} else {
					holder.tvChatSpecialRow
							.setText(message.fromUsername
									+ String
											.format(baseFragmentActivity
													.getString(R.string.sharecase_skip_share),
													name) + type
									+ baseFragmentActivity
											.getString(R.string.sharecase_skip_content));
				}
				holder.llChatSpecialRow
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 回调病例分享
								if (null != fuctionCallBack) {
									// The callback is checked for null at click time, so a
									// fuctionCallBack set after binding still gets the event, with
									// caseid passed as a string.
									fuctionCallBack
											.onCallback(
													ChatAdapterFuctionType.Fuction_ShareCase_Success,
													"" + caseid);
								}
							}
						});
			} else {
				// 其他逻辑
				holder.layout_chat_special_row_tv.setText(message.message);
				// 置空Click
				holder.llChatSpecialRow.setOnClickListener(null);
			}
		} catch (Exception e) {
			// Any failure in the try block lands here, including a body that is not valid JSON and
			// a null sender name in the equals call. The row then falls back to plain notice text
			// with no click action.
			e.printStackTrace();
			// 其他逻辑
			holder.layout_chat_special_row_tv.setVisibility(View.VISIBLE);
			holder.layout_chat_special_row_tv.setText(message.message);
			// 置空Click
			holder.llChatSpecialRow.setOnClickListener(null);
		}
	}

	/**
	 * 
	 * HeaderClickListener
	 * <p>
	 * Description(描述该类的职责): 点击头像时监听
	 * </p>
	 * 
	 * 
	 */
	private class HeaderClickListener implements View.OnClickListener {

		/**
		 * The uid of the message's sender is captured when the row is bound, so a click opens the
		 * profile for that message even after the holder is reused.
		 */
		private int from_uid = 0;

		/**
		 * Description:HeaderClickListener构造函数
		 * 
		 * @param from_uid
		 */
		public HeaderClickListener(int from_uid) {
			super();
			this.from_uid = from_uid;
		}

		@Override
		public void onClick(View v) {
			// DoctorDetailActivity receives the sender uid under doctoruid and an is_chat_skip
			// flag set to true, and goActivity opens it from the host activity.
			Bundle bundle = new Bundle();
			bundle.putInt("doctoruid", from_uid);
			bundle.putBoolean("is_chat_skip", true);
			baseFragmentActivity.goActivity(bundle,
					DoctorDetailActivity.class);

		}

	}

}
