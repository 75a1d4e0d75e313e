/*
 * Binds Peer rows of a doctor contact list into AddRequestViewHolder views and sends follow and
 * accept requests to the server. The constructor caches the activity, three database helpers,
 * colors and a drawable. initData fills each row and, depending on the adapter's type, wires
 * either an accept button (type 1) or an add icon (type 2) to a click listener. Each listener
 * click goes through a ClickFilterHook throttle built on AspectJ join points, then calls
 * requestAccept or requestAddOrCancle. Those post to the server and, on status 1, update the
 * Peer's followstatus and the local peer, snapshot and record tables, then refresh the list.
 * Subclasses supply the loading dialog and row dismissal through two abstract callbacks.
 */
package com.elvonia.sq.doctor.adapter;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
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
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录
 *
 */
public abstract class CommonPeerRecyclerViewAdapter extends CommonRecyclerViewAdapter<Peer, AddRequestViewHolder> {
    /**
     * Local stores changed after a successful request: the peer table, chat snapshots and chat
     * records. All three are built from the activity passed to the constructor.
     */
    private MyPeerDbOperator myPeerDbOperator;
    private IMessageSnapShotDbOperatorRebuild snapShotDbOperator;
    private IMessageRecordDbOperatorRebuild recordDbOperator;
    /**
     * Accept-button background, loaded once in the constructor so each bind reuses the same
     * drawable.
     */
    private Drawable bg_phone_friend_status_add;
    private int colorWhite, colorListContent, colorTransparent;
    /**
     * Picks the row behaviour in initData: 1 shows an accept button, 2 shows an add icon, and any
     * other value shows neither. Inside requestAddOrCancle this field is shadowed by that method's
     * own type parameter, which means something else there.
     */
    private int type;
    /**
     * Read once at construction. AddPeerClickListener only sends a request when it equals 1, so a
     * status change after the adapter is built is not seen.
     */
    int account_status;
    /**
     * The hosting activity, which supplies the server base URL, toasts and the UI thread for
     * request callbacks. Because the field has the same name as its class, BaseFragmentActivity.x
     * in this class refers to this field.
     */
    BaseFragmentActivity BaseFragmentActivity;

    /**
     * Passes the layout id and data to the superclass, then reads the auth status and resources
     * from the activity. The activity's app and resources must already be usable when the adapter
     * is created.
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

    /**
     * Wraps each inflated row in a holder whose view fields initData then writes to.
     */
    @Override
    public AddRequestViewHolder initView(View inflateView) {
        return new AddRequestViewHolder(inflateView);
    }

    /**
     * Set on each successful request, so isChanged() stays true once any request has succeeded.
     */
    private boolean ischanged = false;

    /**
     * Rebinds a possibly recycled holder, so avatar, name, department, hospital and the
     * special-sign icon are set or cleared on every call. A new listener that captures this item
     * and holder is attached on each bind, replacing the previous row's listener.
     */
    @Override
    public void initData(final AddRequestViewHolder holder, int position, final Peer item) {
        //load avatar
        if (!TextUtils.isEmpty(item.avatar)) {
            // Both branches set the same placeholder and error drawable. They differ only in which
            // setImageUrl overload is called and which URL it is given.
            holder.civ_avatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
            holder.civ_avatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
            holder.civ_avatar.setImageUrl(true, item.avatar);
        } else {
            holder.civ_avatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
            holder.civ_avatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
            holder.civ_avatar.setImageUrl("");
        }
        holder.tv_doctor_idenfication.setVisibility(View.VISIBLE);
        // The identification view is made visible on every bind before SysUtils sets its content
        // from ID_identification.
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
        // Only exactly 1 shows the special-signed icon; any other value hides it, so a recycled
        // row cannot keep it.
        if (item.specialSigned == 1) {
            holder.iv_doctor_special_signed.setVisibility(View.VISIBLE);
        } else {
            holder.iv_doctor_special_signed.setVisibility(View.GONE);
        }

        switch (type) {
            case 1:
                holder.tv_doctor_status.setVisibility(View.VISIBLE);
                // followstatus 0, 1 and 2 all show an active accept button, and 3 shows the
                // accepted text on a transparent background. Any other value leaves whatever text
                // and colors the holder showed before.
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
                // The click re-checks followstatus when it happens, so a row already at 3 only
                // toasts and sends nothing.
                holder.tv_doctor_status.setOnClickListener(new AcceptPeerClickListener(this, item, holder));
                break;
            case 2:
                holder.iv_add.setVisibility(View.VISIBLE);
                // 0 to 2 show an enabled add icon, and 3 shows the friend icon disabled, so
                // touches on it do not reach the listener. Other values keep the holder's previous
                // icon and enabled state.
                switch (item.followstatus) {
                    case 0:
                    case 1:
                    case 2:
                        holder.iv_add.setBackgroundResource(R.drawable.icon_add_contact);
                        holder.iv_add.setEnabled(true);
                        break;
                    case 3: // 已经为好友
                        holder.iv_add.setBackgroundResource(R.drawable.icon_contact_friend);
                        holder.iv_add.setEnabled(false);
                        break;
                }

                // The listener checks account status first and then followstatus; see
                // AddPeerClickListener.
                holder.iv_add.setOnClickListener(new AddPeerClickListener(this, item, holder));

                break;
            default:
                break;
        }


    }

    /**
     * 接受请求
     */
    protected void requestAccept(final Peer item, AddRequestViewHolder holder) {
        // Accept uses the same endpoint as add. The kind value 2 is never sent to the server; it
        // only selects how onSuccess updates local state.
        requestAddOrCancle("/doctoruser/followdoctor/", 2, item, holder);
    }

    /**
     * The only call passes true, on the UI thread, after an accept succeeds.
     */
    abstract public void adapterDissmissItem(boolean isSuccess, Peer item);

    /**
     * Called with true when a request starts and with false when its callback finishes. On the
     * success path the false call is made directly from the callback; every other path makes it
     * inside runOnUiThread.
     */
    abstract public void adapterShowLoadingDialog(boolean isShow);

    /**
     * 请求添加删除医生
     */
    final void requestAddOrCancle(String URL, final int type, final Peer item, final AddRequestViewHolder holder) {
        adapterShowLoadingDialog(true);
        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest().post();
        baseRequest = baseRequest.url(BaseFragmentActivity.commonServerUrl + URL);

        // When doctoruid is -1 the parameter is left out entirely rather than sent as -1.
        if (item.doctoruid != -1) {
            baseRequest.addParams("doctoruid", String.valueOf(item.doctoruid));
        }

        baseRequest.addParams("platform", "android");
        baseRequest.addParams("version", SysUtils.getAppVersion());
        baseRequest.builder().enqueue(new SimpleWrapsRequestCallback<JSONObject>() {
            @Override
            public void onSuccess(String url, String flag, Object[] wraps, final JSONObject jsonObject) {
                try {
                    int status = jsonObject.optInt("status");
                    if (status == 1) {// 请求成功
                        adapterShowLoadingDialog(false);
                        // 0取消 1添加 2接受
                        switch (type) {
                            // Cancel sets followstatus to 2 and calls convertPeerList2PeerAddList
                            // with the doctor id. It then deletes this peer's snapshot and chat
                            // records of the Peer_Family_Family_Chat type.
                            case 0://取消好友
                                BaseFragmentActivity.postToast(R.string.success_cancle_peer);
                                item.followstatus = 2;
                                myPeerDbOperator.convertPeerList2PeerAddList(item.doctoruid);
                                snapShotDbOperator.deleteIMessageSnapshotByParameters(ChatType.Peer_Family_Family_Chat,item.doctoruid,0);
                                recordDbOperator.deleteIMessageRecordByParameters(ChatType.Peer_Family_Family_Chat,item.doctoruid,0,0);
                                break;
                            case 1:// 添加
                                // The result of add depends on the current followstatus. 0 becomes
                                // 1, 1 stays 1 with the same toast, and 2 becomes 3 with the
                                // stored peer replaced. 3 or any other value changes nothing here.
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
                                        // Deleting and then inserting replaces the stored peer.
                                        // isPeerAddRequest and isRead are reset to 0 first, so the
                                        // inserted row carries those values.
                                        myPeerDbOperator.deletePeer(item.doctoruid);
                                        item.isPeerAddRequest = 0;
                                        item.isRead = 0;
                                        myPeerDbOperator.insertPeer(item);
                                        break;
                                }
                                break;
                            // Accept stores the peer the same way as add from status 2, then
                            // refreshes the list on the UI thread and asks the subclass to dismiss
                            // the row. The general refresh after the switch also runs, so accept
                            // notifies the list twice.
                            case 2: // 接受
                                BaseFragmentActivity.postToast(R.string.accepted);
                                item.followstatus = 3;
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
                        // Reached only after the switch completes. A DAO or JSON exception thrown
                        // inside the switch skips this flag and the refresh and goes to the catch.
                        ischanged = true;
                        // Notifications are posted through runOnUiThread instead of being called
                        // directly from the callback.
                        BaseFragmentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    } else { //请求失败
                        // getString throws when msg is missing. That case falls back to the
                        // generic JSON-error toast.
                        BaseFragmentActivity.runOnUiThread(new Runnable() {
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

    /**
     * There is no reset, so once a request has succeeded this keeps returning true for the
     * adapter's lifetime.
     */
    public boolean isChanged() {
        return ischanged;

    }

    /**
     * Click handler for the accept button. onClick builds a join point for the call and passes it
     * to onClickAdvice, which applies the throttle and runs onClickBody only for clicks it lets
     * through.
     */
    private static class AcceptPeerClickListener implements View.OnClickListener {
        /**
         * One static description of onClick shared by all instances, set by the static initializer
         * before any click can occur.
         */
        private static JoinPoint.StaticPart onClickStaticPart;
        final Peer item;
        final AddRequestViewHolder holder;
        final CommonPeerRecyclerViewAdapter adapter;

        private static final void onClickBody(AcceptPeerClickListener listener, View v, JoinPoint joinPoint)
        {
            // Re-reads followstatus at click time: 0 to 2 send an accept request, 3 only toasts,
            // and other values do nothing.
            switch(listener.item.followstatus)
            {
            default:
                break;

            case 0:
            case 1:
            case 2:
                listener.adapter.requestAccept(listener.item, listener.holder);
                break;

            case 3:
                ToastUtils.popUpToast(R.string.accepted);
                break;
            }
        }

        public void onClick(View v)
        {
            // The join point's arguments hold v, and onClickAdvice finds the clicked view from
            // those arguments rather than from v.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }

        static 
        {
            initStaticParts();
        }

        private static void initStaticParts()
        {
            Factory factory = new Factory("CommonPeerRecyclerViewAdapter.java", AcceptPeerClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.adapter.CommonPeerRecyclerViewAdapter$AcceptPeerClickListener", "android.view.View", "v", "", "void"), 155);
        }

        // Drops clicks that follow the previous one on the same view too quickly; the listed views are never filtered.
        private static final void onClickAdvice(AcceptPeerClickListener listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspectInstance, ProceedingJoinPoint joinPoint)
        {
            // Records whether onClickBody has already started. The catch then runs the body only
            // if the exception came before it, so an exception thrown from the body itself does
            // not run it a second time.
            boolean proceeded = false;
            try
            {
                Object args[] = joinPoint.getArgs();
                // If no View is found among the arguments, the click runs without any throttling.
                View buttonView = ClickFilterHook.getViewFromArgs(aspectInstance, args);
                if(buttonView == null)
                {
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    onClickBody(listener, v, joinPoint);
                } else
                {
                    int id = buttonView.getId();
                    // These listed ids skip the timestamp check. Any other id falls out of the
                    // switch and into the throttle below.
                    switch(id)
                    {
                    default:
                        break;

                    case R.id.layout_ablum_gridview_item:
                    case R.id.layout_energize:
                    case R.id.layout_message:
                    case R.id.layout_patient:
                    case R.id.layout_peer:
                    case R.id.main_rb_energize:
                    case R.id.main_rb_message:
                    case R.id.main_rb_patient:
                    case R.id.main_rb_peer:
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                        return;
                    }
                    // The last accepted click time is stored as a tag on the view itself. The
                    // throttle is therefore per view and survives rebinding, since a recycled row
                    // keeps its view and tag.
                    Long lastClickTime = (Long)buttonView.getTag(R.string.single_click_key);
                    if(lastClickTime == null)
                    {
                        Log.d("ClickFilterHook", "\u7B2C\u4E00\u6B21\u70B9\u51FB\u8BE5view,\u76F4\u63A5\u6267\u884C");
                        // The timestamp comes from elapsedRealtime and is written only when a
                        // click proceeds, so dropped clicks do not extend the wait.
                        buttonView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                    } else
                    if(ClickFilterHook.canClick(aspectInstance, lastClickTime.longValue()))
                    {
                        Log.d("ClickFilterHook", "\u70B9\u51FB\u95F4\u9694\u8DB3\u591F\u957F,\u76F4\u63A5\u6267\u884C");
                        buttonView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                    } else
                    {
                        // A dropped click is only logged; the user gets no feedback and no request
                        // is sent.
                        Log.e("ClickFilterHook", (new StringBuilder()).append("\u62E6\u622A\u5FEB\u901F\u70B9\u51FB\u4E8B\u4EF6, view id = ").append(buttonView.getId()).toString());
                    }
                }
            }
            catch(Throwable throwable)
            {
               throwable.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(throwable.getMessage()));
                if (!proceeded)
                {
                    onClickBody(listener, v, joinPoint);
                }
            }
        }

        /**
         * The listener is a static class with no outer instance, so the adapter is passed and kept
         * explicitly.
         */
        AcceptPeerClickListener(CommonPeerRecyclerViewAdapter adapter, Peer item, AddRequestViewHolder holder)
        {
            this.adapter = adapter;
            this.item = item;
            this.holder = holder;
        }

    }

    /**
     * Click handler for the add icon. It is built the same way as AcceptPeerClickListener, but
     * with its own body, and its static initializer creates the join-point description inline.
     */
    private static class AddPeerClickListener
        implements android.view.View.OnClickListener
    {
        private static JoinPoint.StaticPart onClickStaticPart;
        final CommonPeerRecyclerViewAdapter adapter;
        final Peer item;
        final AddRequestViewHolder holder;

        private static final void onClickBody(AddPeerClickListener listener, View v, JoinPoint joinPoint)
        {
            // An account whose auth status is not 1 gets the certification tip and no request. The
            // status checked is the one read when the adapter was built.
            if(listener.adapter.account_status != 1)
            {
                listener.adapter.BaseFragmentActivity.postToast(R.string.add_request_in_certification_tips);
                return;
            }
        
            // followstatus 0 or 2 sends an add request of kind 1, 1 repeats the request-sent
            // toast, 3 shows the already-friends toast, and any other value does nothing.
            switch(listener.item.followstatus)
            {
                default:
                    return;

                case 1:
                    listener.adapter.BaseFragmentActivity.postToast(R.string.request_sended);
                    return;

                case 0:
                case 2:
                    listener.adapter.requestAddOrCancle("/doctoruser/followdoctor/", 1, listener.item, listener.holder);
                    return;

                case 3:
                    listener.adapter.BaseFragmentActivity.postToast(R.string.success_add_each_other);
                    break;
            }
        }

        public void onClick(View v)
        {
            // Same dispatch as the accept listener: the join point carries v, and the advice
            // decides whether the body runs.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }

        static 
        {
            Factory factory = new Factory("CommonPeerRecyclerViewAdapter.java", AddPeerClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.adapter.CommonPeerRecyclerViewAdapter$AddPeerClickListener", "android.view.View", "v", "", "void"), 196);
        }

        // Drops clicks that follow the previous one on the same view too quickly; the listed views are never filtered.
        private static final void onClickAdvice(AddPeerClickListener listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspectInstance, ProceedingJoinPoint joinPoint)
        {
            // Same throttle and fallback rules as AcceptPeerClickListener. The two copies have to
            // be changed together if the exempt ids or timing rules change.
            boolean proceeded = false;
            try
            {
                Object args[] = joinPoint.getArgs();
                View buttonView = ClickFilterHook.getViewFromArgs(aspectInstance, args);
                if(buttonView == null)
                {
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    onClickBody(listener, v, joinPoint);
                } else
                {
                    int id = buttonView.getId();
                    switch(id)
                    {
                    default:
                        break;

                    case R.id.layout_ablum_gridview_item:
                    case R.id.layout_energize:
                    case R.id.layout_message:
                    case R.id.layout_patient:
                    case R.id.layout_peer:
                    case R.id.main_rb_energize:
                    case R.id.main_rb_message:
                    case R.id.main_rb_patient:
                    case R.id.main_rb_peer:
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                        return;
                    }
                    // Uses the same tag key as the accept button, but each view stores its own
                    // timestamp.
                    Long lastClickTime = (Long)buttonView.getTag(R.string.single_click_key);
                    if(lastClickTime == null)
                    {
                        Log.d("ClickFilterHook", "\u7B2C\u4E00\u6B21\u70B9\u51FB\u8BE5view,\u76F4\u63A5\u6267\u884C");
                        buttonView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                    } else
                    if(ClickFilterHook.canClick(aspectInstance, lastClickTime.longValue()))
                    {
                        Log.d("ClickFilterHook", "\u70B9\u51FB\u95F4\u9694\u8DB3\u591F\u957F,\u76F4\u63A5\u6267\u884C");
                        buttonView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                    } else
                    {
                        Log.e("ClickFilterHook", (new StringBuilder()).append("\u62E6\u622A\u5FEB\u901F\u70B9\u51FB\u4E8B\u4EF6, view id = ").append(buttonView.getId()).toString());
                    }
                }
            }
            catch(Throwable throwable)
            {
               throwable.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(throwable.getMessage()));
                if (!proceeded)
                {
                    onClickBody(listener, v, joinPoint);
                }
            }
        }

        /**
         * Receives the adapter explicitly because a static nested class has no reference to an
         * outer instance.
         */
        AddPeerClickListener(CommonPeerRecyclerViewAdapter adapter, Peer item, AddRequestViewHolder holder)
        {
            this.adapter = adapter;
            this.item = item;
            this.holder = holder;
        }
    }
}
