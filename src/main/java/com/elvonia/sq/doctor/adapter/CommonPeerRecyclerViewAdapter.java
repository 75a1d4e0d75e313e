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
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录
 *
 */
public abstract class CommonPeerRecyclerViewAdapter extends CommonRecyclerViewAdapter<Peer, AddRequestViewHolder> {
    /**
     * The three database helpers are built once per adapter from the activity and shared by every
     * request callback this adapter starts.
     */
    private MyPeerDbOperator myPeerDbOperator;
    private IMessageSnapShotDbOperatorRebuild snapShotDbOperator;
    private IMessageRecordDbOperatorRebuild recordDbOperator;
    private Drawable bg_phone_friend_status_add;
    private int colorWhite, colorListContent, colorTransparent;
    private int type;
    /**
     * Read once in the constructor. The add listener compares it with 1, so a change in auth
     * status is not seen until the adapter is rebuilt.
     */
    int account_status;
    /**
     * This field has the same name as its type. Inside this class, BaseFragmentActivity.x
     * therefore resolves to the field, and reaching the type needs the fully qualified name.
     */
    BaseFragmentActivity BaseFragmentActivity;

    /**
     * type picks the row mode. 1 shows an accept button, and 2 shows an add icon. Any other value
     * shows neither and attaches no click listener.
     */
    public CommonPeerRecyclerViewAdapter(BaseFragmentActivity BaseFragmentActivity, int resId, List<Peer> data, int type) {
        super(resId, data);
        this.type = type;
        this.BaseFragmentActivity = BaseFragmentActivity;
        myPeerDbOperator = new MyPeerDbOperator(BaseFragmentActivity);
        snapShotDbOperator = new IMessageSnapShotDbOperatorRebuild(BaseFragmentActivity);
        recordDbOperator = new IMessageRecordDbOperatorRebuild(BaseFragmentActivity);
        account_status = BaseFragmentActivity.app.getAccountKeeper().getAuthStatus();
        colorWhite = BaseFragmentActivity.getResources().getColor(R.color.white);
        colorListContent = BaseFragmentActivity.getResources().getColor(R.color.listview_content_color);
        colorTransparent = BaseFragmentActivity.getResources().getColor(R.color.transparent);
        bg_phone_friend_status_add = BaseFragmentActivity.getResources().getDrawable(R.drawable.bg_phone_friend_status_add);

    }

    @Override
    public AddRequestViewHolder initView(View inflateView) {
        return new AddRequestViewHolder(inflateView);
    }

    /**
     * Set on each successful request, so isChanged() stays true once any request has succeeded.
     */
    private boolean ischanged = false;

    @Override
    public void initData(final AddRequestViewHolder holder, int position, final Peer item) {
        //load avatar
        if (!TextUtils.isEmpty(item.avatar)) {
            // Holders are reused across rows, so both branches reset the placeholders and the
            // image URL rather than keeping the previous row's.
            holder.civ_avatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
            holder.civ_avatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
            holder.civ_avatar.setImageUrl(true, item.avatar);
        } else {
            holder.civ_avatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
            holder.civ_avatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
            holder.civ_avatar.setImageUrl("");
        }
        holder.tv_doctor_idenfication.setVisibility(View.VISIBLE);
        SysUtils.setAvatarTag(holder.tv_doctor_idenfication, item.ID_identification, false);
        // Name, department and hospital are written when non-empty. An empty value clears the
        // text so the reused holder does not keep the previous row's.
        if (!TextUtils.isEmpty(item.doctorname)) {
            holder.tv_doctor_name.setText(item.doctorname);
        } else {
            holder.tv_doctor_name.setText("");
        }
        if (!TextUtils.isEmpty(item.department_name)) {
            holder.tv_doctor_department.setText(item.department_name);
        } else {
            holder.tv_doctor_department.setText("");
        }
        if (!TextUtils.isEmpty(item.hospital_name)) {
            holder.tv_doctor_hospital.setText(item.hospital_name);
        } else {
            holder.tv_doctor_hospital.setText("");
        }
        if (item.specialSigned == 1) {
            holder.iv_doctor_special_signed.setVisibility(View.VISIBLE);
        } else {
            holder.iv_doctor_special_signed.setVisibility(View.GONE);
        }

        switch (type) {
            case 1:
                holder.tv_doctor_status.setVisibility(View.VISIBLE);
                // followstatus 0 to 2 all render as "accept" and 3 as accepted. Any other value
                // leaves the previous text and style in place.
                switch (item.followstatus) {
                    case 0:
                    case 1:
                    case 2:
                        holder.tv_doctor_status.setText(R.string.accept);
                        holder.tv_doctor_status.setTextColor(colorWhite);
                        holder.tv_doctor_status.setBackgroundDrawable(bg_phone_friend_status_add);
                        break;
                    case 3:
                        holder.tv_doctor_status.setText(R.string.accepted);
                        holder.tv_doctor_status.setTextColor(colorListContent);
                        holder.tv_doctor_status.setBackgroundColor(colorTransparent);
                        break;
                }
                // A new listener is attached on every bind, so a click always acts on this row's
                // item and holder, not one from an earlier bind.
                holder.tv_doctor_status.setOnClickListener(new CommonPeerRecyclerViewAdapter$1(this, item, holder));
                break;
            case 2:
                holder.iv_add.setVisibility(View.VISIBLE);
                switch (item.followstatus) {
                    case 0:
                    case 1:
                    case 2:
                        holder.iv_add.setBackgroundResource(R.drawable.icon_add_contact);
                        // A disabled view does not dispatch clicks, so when followstatus is 3 a
                        // touch never reaches the add listener.
                        holder.iv_add.setEnabled(true);
                        break;
                    case 3: // 已经为好友
                        holder.iv_add.setBackgroundResource(R.drawable.icon_contact_friend);
                        holder.iv_add.setEnabled(false);
                        break;
                }

                holder.iv_add.setOnClickListener(new CommonPeerRecyclerViewAdapter$2(this, item, holder));

                break;
            default:
                break;
        }


    }

    /**
     * 接受请求
     */
    protected void requestAccept(final Peer item, AddRequestViewHolder holder) {
        // Accepting hits the same endpoint with the same parameters as adding. Only the type
        // argument changes what is done locally after success.
        requestAddOrCancle("/doctoruser/followdoctor/", 2, item, holder);
    }

    abstract public void adapterDissmissItem(boolean isSuccess, Peer item);

    abstract public void adapterShowLoadingDialog(boolean isShow);

    /**
     * 请求添加删除医生
     */
    final void requestAddOrCancle(String URL, final int type, final Peer item, final AddRequestViewHolder holder) {
        adapterShowLoadingDialog(true);
        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest().post();
        baseRequest = baseRequest.url(BaseFragmentActivity.commonServerUrl + URL);

        // A doctoruid of -1 sends the request without a doctoruid parameter.
        if (item.doctoruid != -1) {
            baseRequest.addParams("doctoruid", String.valueOf(item.doctoruid));
        }

        baseRequest.addParams("platform", "android");
        baseRequest.addParams("version", SysUtils.getAppVersion());
        // Callbacks may arrive off the main thread, which is why view updates and
        // notifyDataSetChanged are posted through runOnUiThread.
        baseRequest.builder().enqueue(new SimpleWrapsRequestCallback<JSONObject>() {
            @Override
            public void onSuccess(String url, String flag, Object[] wraps, final JSONObject jsonObject) {
                try {
                    // optInt returns 0 when "status" is missing or not numeric, so such a reply
                    // takes the failure branch.
                    int status = jsonObject.optInt("status");
                    if (status == 1) {// 请求成功
                        adapterShowLoadingDialog(false);
                        // 0取消 1添加 2接受
                        switch (type) {
                            case 0://取消好友
                                BaseFragmentActivity.postToast(R.string.success_cancle_peer);
                                item.followstatus = 2;
                                myPeerDbOperator.convertPeerList2PeerAddList(item.doctoruid);
                                snapShotDbOperator.deleteIMessageSnapshotByParameters(ChatType.Peer_Family_Family_Chat,item.doctoruid,0);
                                recordDbOperator.deleteIMessageRecordByParameters(ChatType.Peer_Family_Family_Chat,item.doctoruid,0,0);
                                break;
                            case 1:// 添加
                                // From followstatus 0 the item moves to 1 (request sent). At 1 it
                                // stays and only toasts. At 2 it becomes 3 (mutual) and is stored
                                // as a friend. At 3 nothing happens.
                                switch (item.followstatus) {
                                    case 0:// 添加
                                        BaseFragmentActivity.postToast(R.string.request_sended);
                                        item.followstatus = 1;
                                        break;
                                    case 1:
                                        BaseFragmentActivity.postToast(R.string.request_sended);
                                        break;
                                    case 2:
                                        BaseFragmentActivity.postToast(R.string.success_add_each_other);
                                        item.followstatus = 3;
                                        // Delete must come before insert. In the other order the
                                        // delete by doctoruid would remove the row just written.
                                        myPeerDbOperator.deletePeer(item.doctoruid);
                                        item.isPeerAddRequest = 0;
                                        item.isRead = 0;
                                        myPeerDbOperator.insertPeer(item);
                                        break;
                                }
                                break;
                            case 2: // 接受
                                BaseFragmentActivity.postToast(R.string.accepted);
                                item.followstatus = 3;
                                // Same delete-then-insert as the mutual add, so the stored peer
                                // carries followstatus 3 with the request and read flags cleared.
                                myPeerDbOperator.deletePeer(item.doctoruid);
                                item.isPeerAddRequest = 0;
                                item.isRead = 0;
                                myPeerDbOperator.insertPeer(item);
                                BaseFragmentActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyDataSetChanged();
                                        adapterDissmissItem(true, item);
                                    }
                                });
                                break;
                        }
                        ischanged = true;
                        BaseFragmentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    } else { //请求失败
                        BaseFragmentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapterShowLoadingDialog(false);
                                try {
                                    // getString throws when "msg" is absent, which falls back to
                                    // the generic JSON error toast.
                                    ToastUtils.popUpToast(jsonObject.getString("msg"));
                                } catch (JSONException e) {
                                    ToastUtils.popUpToast(R.string.jsonException);
                                    e.printStackTrace();
                                }
                            }
                        });
                    }


                } catch (final Exception e) {
                    // Also catches failures in the database calls above, so the dialog is
                    // dismissed and the message toasted even after a partial local update.
                    BaseFragmentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapterShowLoadingDialog(false);
                            ToastUtils.popUpToast(e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onNetworkError(String url, String flag, Object[] wraps) {
                BaseFragmentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapterShowLoadingDialog(false);
                        BaseFragmentActivity.postToast(R.string.offline_warn);
                    }
                });
            }

            @Override
            public void onError(String url, String flag, Object[] wraps, final RequestException e) {

                BaseFragmentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        adapterShowLoadingDialog(false);
                        ToastUtils.popUpToast(e.getMessage());
                    }
                });

            }
        });

    }

    public boolean isChanged() {
        return ischanged;

    }
}
