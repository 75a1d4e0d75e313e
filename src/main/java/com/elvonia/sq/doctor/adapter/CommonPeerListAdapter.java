/*
 * Binds peer rows in a list and sends follow, accept or cancel requests for them. initData fills
 * each row from its Peer and, depending on the adapter's type, attaches either an accept-status
 * listener or an add-icon listener that calls back into this adapter. requestAddOrCancle posts to
 * the server. On success it rewrites the row's Peer fields and its local database records,
 * refreshes the list and sets the changed flag. Subclasses supply the loading dialog and item
 * removal, which are called around these requests.
 */
package com.elvonia.sq.doctor.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.bean.AddRequestViewHolder;
import com.elvonia.sq.doctor.bean.Peer;
import com.elvonia.sq.doctor.contants.ChatType;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageSnapShotDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.MyPeerDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.SimpleWrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CommonPeerListAdapter extends CommonListViewAdapter<Peer, AddRequestViewHolder> {

	/**
	 * Selects the row control: 1 shows the status text with StatusClickListener, 2 shows the add
	 * icon with AddClickListener, and any other value binds neither.
	 */
	private int type;
	private BaseFragmentActivity baseFragmentActivity;

	private MyPeerDbOperator myPeerDbOperator;
	private IMessageSnapShotDbOperatorRebuild snapShotDbOperator;
	private IMessageRecordDbOperatorRebuild recordDbOperator;

	private boolean ischanged = false;

	private int color_listContent;
	private int color_white;
	private int color_transparent;
	private Drawable bg_phone_friend_status_add;

	/**
	 * Holds the most recently enqueued request; each call to requestAddOrCancle overwrites it.
	 */
	private Call call;

	/**
	 * Read once in the constructor, so later changes to the account's auth status are not seen by
	 * this adapter instance.
	 */
	private int account_status;

	public CommonPeerListAdapter(BaseFragmentActivity baseFragmentActivity, int resId, List<Peer> data, int type) {
		super(baseFragmentActivity, resId, data);
		this.type = type;

		this.baseFragmentActivity = baseFragmentActivity;

		myPeerDbOperator = new MyPeerDbOperator(baseFragmentActivity);
		snapShotDbOperator = new IMessageSnapShotDbOperatorRebuild(baseFragmentActivity);
		recordDbOperator = new IMessageRecordDbOperatorRebuild(baseFragmentActivity);
		account_status = baseFragmentActivity.app.getAccountKeeper().getAuthStatus();
		// Colors and the drawable are resolved once here and reused for every row.
		color_white = baseFragmentActivity.getResources().getColor(R.color.white);
		color_listContent = baseFragmentActivity.getResources().getColor(R.color.listview_content_color);
		color_transparent = baseFragmentActivity.getResources().getColor(R.color.transparent);
		bg_phone_friend_status_add = baseFragmentActivity.getResources().getDrawable(R.drawable.bg_phone_friend_status_add);
	}

	int getAccountStatus() {
		return account_status;
	}

	BaseFragmentActivity getBaseFragmentActivity() {
		return baseFragmentActivity;
	}

	@Override
	public AddRequestViewHolder initView(View layoutView) {
		return new AddRequestViewHolder(layoutView);
	}

	@Override
	public void initData(int position, AddRequestViewHolder holder, final Peer item) {

		// 设置头像
		if (!TextUtils.isEmpty(item.avatar)) {
			holder.civ_avatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
			holder.civ_avatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
			holder.civ_avatar.setImageUrl(true, item.avatar);
		} else {
			holder.civ_avatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
			holder.civ_avatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
			holder.civ_avatar.setImageUrl("");
		}
		// 是否认证
		holder.tv_doctor_idenfication.setVisibility(View.VISIBLE);
		// The badge view is made visible unconditionally; setAvatarTag decides its content from
		// ID_identification.
		SysUtils.setAvatarTag(holder.tv_doctor_idenfication, item.ID_identification, false);
		// 设置名称
		if (!TextUtils.isEmpty(item.doctorname))
			holder.tv_doctor_name.setText(item.doctorname);
		// 设置科室
		if (!TextUtils.isEmpty(item.department_name))
			holder.tv_doctor_department.setText(item.department_name);
		// 设置医院
		if (!TextUtils.isEmpty(item.hospital_name))
			holder.tv_doctor_hospital.setText(item.hospital_name);
		// 判断有没有签约
		if (item.specialSigned == 1)
			holder.iv_doctor_special_signed.setVisibility(View.VISIBLE);
		else
			holder.iv_doctor_special_signed.setVisibility(View.GONE);

		// 选中此医生的具体操作
		switch (type) {
		// 请求添加
		case 1:
			holder.tv_doctor_status.setVisibility(View.VISIBLE);
			// Followstatus 0, 1 and 2 show the accept button; 3 shows the accepted state; any
			// other value leaves the text and background from earlier binding.
			switch (item.followstatus) {
			// 待请求
			case 0:
			case 1:
			case 2:
				holder.tv_doctor_status.setText(R.string.accept);
				holder.tv_doctor_status.setTextColor(color_white);
				holder.tv_doctor_status.setBackgroundDrawable(bg_phone_friend_status_add);
				break;
			// 双方已是好友
			case 3:
				holder.tv_doctor_status.setText(R.string.accepted);
				holder.tv_doctor_status.setTextColor(color_listContent);
				holder.tv_doctor_status.setBackgroundColor(color_transparent);
				break;
			}
			// A new listener is attached on every bind, so it always refers to the current item
			// and holder.
			holder.tv_doctor_status.setOnClickListener(new StatusClickListener(this, item, holder));
			break;
		case 2:
			// Followstatus 3 disables the icon, so only peers who are not yet friends can trigger
			// AddClickListener.
			holder.iv_add.setVisibility(View.VISIBLE);
			switch (item.followstatus) {
			// 待请求
			case 0:
			case 1:
			case 2:
				holder.iv_add.setBackgroundResource(R.drawable.icon_add_contact);
				holder.iv_add.setEnabled(true);
				break;
			// 双方已是好友
			case 3:
				holder.iv_add.setBackgroundResource(R.drawable.icon_contact_friend);
				holder.iv_add.setEnabled(false);
				break;
			}
			holder.iv_add.setOnClickListener(new AddClickListener(this, item, holder));
			break;
		}

	}

	/**
	 * 请求接受
	 * 
	 * @param item
	 * @param holder
	 */
	protected void requestAccept(Peer item, AddRequestViewHolder holder) {
		// Type 2 goes to the same endpoint as an add request. The type is never sent as a
		// parameter; it only selects the local handling in onSuccess.
		requestAddOrCancle("/doctoruser/followdoctor/", 2, item, holder);
	}

	/**
	 * 请求添加
	 * 
	 * @param URL
	 * @param type
	 *            请求类型（1：请求添加；2：请求接受；0：请求删除）
	 * @param item
	 */
	final void requestAddOrCancle(String URL, final int type, final Peer item, final AddRequestViewHolder holder) {
		// 显示对话框
		adapterShowLoadingDialog(true);
		// 添加好友
		BaseRequest requestBuilder = OkHttpController.getJsonObjectRequest().post().url(baseFragmentActivity.commonServerUrl + URL);
		// A doctoruid of -1 omits the parameter entirely.
		if (item.doctoruid != -1)
			requestBuilder.addParams("doctoruid", String.valueOf(item.doctoruid));
		requestBuilder.addParams("platform", "android");
		requestBuilder.addParams("version", SysUtils.getAppVersion());
		// The request runs asynchronously, so the loading dialog shown above must be hidden in
		// every callback path below.
		call = requestBuilder.builder().enqueue(new SimpleWrapsRequestCallback<JSONObject>() {

			@Override
			public void onSuccess(String url, String params, Object[] pathValues, final JSONObject jsonObject) {
				try {
					// optInt yields 0 when status is missing, so such a response goes to the
					// failure branch.
					int status = jsonObject.optInt("status");
					if (status == 1) {
						adapterShowLoadingDialog(false);
						// Each case changes the same Peer object the row was bound with, so the
						// refresh below redraws the row with the new followstatus.
						switch (type) {
						// 取消加友
						case 0:
							// On cancel, the peer goes back to followstatus 2, moves to the add
							// list in the database, and its family chat snapshot and records are
							// deleted.
							baseFragmentActivity.postToast(R.string.success_cancle_peer);
							// 联系人变为潜在联系人
							item.followstatus = 2;
							// 更改数据库
							myPeerDbOperator.convertPeerList2PeerAddList(item.doctoruid);
							// 删除snapshot中的该项
							snapShotDbOperator.deleteIMessageSnapshotByParameters(ChatType.Peer_Family_Family_Chat, item.doctoruid, 0);
							// 删除talk中该项
							recordDbOperator.deleteIMessageRecordByParameters(ChatType.Peer_Family_Family_Chat, item.doctoruid, 0, 0);
							break;
						// 请求添加好友
						case 1:
							// Example: a peer at 0 becomes 1 with a "request sent" toast; a peer
							// at 2 becomes 3 and is stored again as a friend; a peer at 1 only
							// gets the toast.
							switch (item.followstatus) {
							// 待请求
							case 0:
								baseFragmentActivity.postToast(R.string.request_sended);
								item.followstatus = 1;
								break;
							case 1:
								baseFragmentActivity.postToast(R.string.request_sended);
								break;
							case 2:
								baseFragmentActivity.postToast(R.string.success_add_each_other);
								// 双方成为已是好友
								item.followstatus = 3;
								// 更新数据库
								myPeerDbOperator.deletePeer(item.doctoruid);
								// 设置为不是请求列表
								item.isPeerAddRequest = 0;
								// 去除未读标记
								item.isRead = 0;
								// The record was deleted just above, so this insert replaces it,
								// with isPeerAddRequest and isRead cleared.
								myPeerDbOperator.insertPeer(item);
								break;
							}
							break;
						// 接受请求
						case 2:
							baseFragmentActivity.postToast(R.string.accepted);
							// 双方成为已是好友
							item.followstatus = 3;
							// 更新数据库
							myPeerDbOperator.deletePeer(item.doctoruid);
							// 设置为不是请求列表
							item.isPeerAddRequest = 0;
							// 去除未读标记
							item.isRead = 0;
							myPeerDbOperator.insertPeer(item);
							// After accepting, the subclass is asked to remove the item with a
							// data reset, after a refresh.
							baseFragmentActivity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									notifyDataSetChanged();
									// 移除
									adapterDissmissItem(true, item);
								}
							});
							break;
						}
						// The flag is set on every successful response and stays set.
						ischanged = true;
						// Runs after every successful type, including the accept case that already
						// posted its own refresh.
						baseFragmentActivity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								notifyDataSetChanged();
							}
						});
					} else {
						// A status other than 1 shows the server's msg; a missing msg makes
						// getString throw, which falls back to the JSON error toast.
						baseFragmentActivity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								adapterShowLoadingDialog(false);
								try {
									ToastUtils.popUpToast(jsonObject.getString("msg"));
								} catch (JSONException e) {
									ToastUtils.popUpToast(R.string.jsonException);
									e.printStackTrace();
								}
							}
						});
					}
				} catch (final Exception e) {
					// Any exception while handling the response hides the dialog and shows the
					// exception message on the UI thread.
					baseFragmentActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							adapterShowLoadingDialog(false);
							ToastUtils.popUpToast(e.getMessage());
						}
					});
				}
			}

			@Override
			public void onNetworkError(String url, String params, Object[] pathValues) {
				// The loading dialog is hidden on the UI thread and the offline warning is shown
				// instead.
				baseFragmentActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						adapterShowLoadingDialog(false);
						baseFragmentActivity.postToast(R.string.offline_warn);
					}
				});
			}

			@Override
			public void onError(String url, String params, Object[] pathValues, final RequestException e) {
				baseFragmentActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						adapterShowLoadingDialog(false);
						ToastUtils.popUpToast(e.getMessage());
					}
				});
			}
		});
	}

	/**
	 * Lets callers find out whether any request succeeded while this adapter was in use.
	 */
	public boolean isChanged() {
		return ischanged;
	}

	/**
	 * 显示或隐藏加载对话框
	 * 
	 * @param isShow
	 */
	public abstract void adapterShowLoadingDialog(boolean isShow);

	/**
	 * 移除指定item
	 * 
	 * @param isResetData
	 * @param item
	 */
	public abstract void adapterDissmissItem(boolean isResetData, Peer item);

}
