/*
 * Shows a paged list of one patient's health warnings. Page requests go out as packed messages
 * over the chat connector, and replies arrive later through onRemindMsg, which merges them into
 * listData and redraws. The listener from getServiceBindSucListener must fire before any request
 * is sent, and setRequestParams and setHealthWarningType should be called before refreshData.
 * page, isInited and listData are shared between the request path and the callback. Tapping a row
 * posts an HTTP request for that record; the onSuccess callback then opens the matching detail
 * screen.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.HealthDrugRecordActivity;
import com.elvonia.sq.doctor.activity.healthdata.NewBloodPresureDetailActivity;
import com.elvonia.sq.doctor.activity.healthdata.NewBloodSugarDetailActivity;
import com.elvonia.sq.doctor.activity.healthdata.NewCruorinDetailActivity;
import com.elvonia.sq.doctor.activity.healthdata.NewHeartDetailActivity;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.RemindMessageVo;
import com.elvonia.sq.doctor.bean.VacineRemindMessageVo;
import com.elvonia.sq.doctor.callback.ActivityRunnableCallback;
import com.elvonia.sq.doctor.callback.ServiceBindSucListener;
import com.elvonia.sq.doctor.contants.MessageOptionType;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.bean.ElvoniaSecretaryRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.bean.PatientItem;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.service.ChatMessageCallback;
import com.elvonia.sq.doctor.service.NewChatConnector;
import com.elvonia.sq.doctor.utils.ActivityRunnableFactory;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import org.java_websocket.exceptions.WebsocketNotConnectedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tips：
 * 更多异常区患者列表
 */

public class HealthWarningListFragment  extends BaseFragment implements ChatMessageCallback {

	/**
	 * Set only by the bind listener; while it is null no list request can be sent.
	 */
	private NewChatConnector newChatConnector;
	/**
	 * Created by the first setAdapter call and reused afterwards, so the list gets its adapter
	 * only once.
	 */
	private CommonRecyclerViewAdapter adapter;
	private XRecyclerView listView;

	private int userId;
	private int userType;

	/**
	 * Accumulates every loaded page, is cleared when a page-1 reply arrives, and is shared by
	 * reference with the adapter.
	 */
	private ArrayList<RemindMessageVo> listData = new ArrayList<>();
	/**
	 * One-based page number. It is raised before a load-more request and lowered again when that
	 * request fails or returns nothing, so it stays at the last page actually shown.
	 */
	private int page = 1;
	private int pageSize = 20;
	/**
	 * Picks the request: true asks for the user's full warning list by user_id, false asks for the
	 * doctor's untreated list for that user.
	 */
	private boolean healthWarningType = false;
	private ActivityRunnableFactory activityRunnableFactory;

	public void setHealthWarningType(boolean form) {
		this.healthWarningType = form;
	}

	/**
	 * userId is sent as "user_id" or "user" depending on healthWarningType; userType is always
	 * sent as "user_type".
	 */
	public void setRequestParams(int userId, int userType) {
		this.userId = userId;
		this.userType = userType;
    }

	/**
	 * Becomes true once the chat service is bound, even if the connector passed in was null.
	 */
	private boolean isBind = false;

	public ServiceBindSucListener getServiceBindSucListener() {
		return serviceBindSucListener;
	}

	/**
	 * Registers this fragment as a message callback so onRemindMsg receives the list replies;
	 * onDestroy undoes this.
	 */
	private ServiceBindSucListener serviceBindSucListener = new ServiceBindSucListener() {
		@Override
		public void onSuccess(NewChatConnector newChatConnector) {
			isBind = true;
			if (newChatConnector != null) {
				HealthWarningListFragment.this.newChatConnector = newChatConnector;
				newChatConnector.addChatMessageCallback(HealthWarningListFragment.this);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_health_warning_message_more, container, false);
		activityRunnableFactory = new ActivityRunnableFactory();
        initView(root);
        setListener();
        return root;
	}

	private void initView(View root){
		errorView = (ErrorView)root.findViewById(R.id.waring_more_errorView);
        listView = (XRecyclerView)root.findViewById(R.id.waring_more_list);
        XRecyclerViewManager.initLinearLayoutManager(activity, listView, false);
	}

	private void setListener(){

        // Retry and pull-to-refresh both restart from page 1, so the next reply replaces listData
        // instead of appending to it.
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                page = 1;
                requestHealthWarningData();
            }
        });
		
		listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
			public void onRefresh() {
				page = 1;
				requestHealthWarningData();
			}

            @Override
            public void onLoadMore() {
				// The page is advanced before sending; each failure path and the empty-reply path
				// in onRemindMsg step it back.
				page++;
				requestHealthWarningData();
            }
        });
	}
	
	/**
	 * Marks a first load, which shows the full-screen loading state and, in onRemindMsg, the
	 * no-data picture when the reply is empty.
	 */
	public void refreshData() {
		isInited = true;
		page = 1;
		requestHealthWarningData();
	}
	
	private void requestHealthWarningData(){

		// Before binding, the fragment only shows the loading view and sends nothing.
		if(!isBind){
			errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
			listView.setVisibility(View.GONE);
			return;
		}

		// On a first load while offline, the toast and redraw happen here and the method returns,
		// so the later offline branch runs only when isInited is false.
		if(isInited){
			errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
			listView.setVisibility(View.GONE);
			if(app.getNetWorkState() == 0){
				ToastUtils.popUpToast(R.string.offline_warn);
				errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
				listView.setVisibility(View.VISIBLE);
				setAdapter();
				return;
			}
		}
		if(app.getNetWorkState() == 0){
			if(!isInited){
				ToastUtils.popUpToast(R.string.offline_warn);
				// Undo the page++ from onLoadMore; page 1 is never lowered.
				if(page > 1) page--;
				errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
				listView.setVisibility(View.VISIBLE);
				listView.refreshComplete();
				listView.loadMoreComplete();
				setAdapter();
			}
		}else {
			// Bound without a connector: nothing can be sent, so the old data is redrawn and both
			// refresh indicators are stopped.
			if (newChatConnector == null) {
				ToastUtils.popUpToast(R.string.server_bind_fail);
				if(page > 1) page--;
				errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
				listView.setVisibility(View.VISIBLE);
				listView.refreshComplete();
				listView.loadMoreComplete();
				setAdapter();
			} else
				try {
					Map<String, String> params = new HashMap<>();
					// The two actions differ in their keys: "user_id" for the user list, versus
					// "doctor", a fixed "doctor_type" of 3 and "user" for the untreated list.
					if (healthWarningType) {
						params.put("action", MessageOptionValue.Doctor_Health_Warning_User_List);
						params.put("user_id", "" + userId);
					} else {
						params.put("action", MessageOptionValue.Doctor_Health_Warning_User_Untreated_List);
						params.put("doctor", "" + app.getAccount().doctoruid);
						params.put("doctor_type", "" + 3);
                        params.put("user", "" + userId);
					}
					params.put("user_type", "" + userType);
					params.put("page", "" + page);
					params.put("page_size", "" + pageSize);
					// Only queues the request; the page itself comes back through onRemindMsg.
					newChatConnector.msgPackAndSendMessage(params);
				} catch (WebsocketNotConnectedException e) {
					// A closed socket is handled like the other failures: toast, step page back,
					// and redraw what is already loaded.
					e.printStackTrace();
					ToastUtils.popUpToast(R.string.server_connection_fail);
					if(page > 1) page--;
					errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
					listView.setVisibility(View.VISIBLE);
					listView.refreshComplete();
					listView.loadMoreComplete();
					setAdapter();
				}
		}
	}

	/**
	 * Redraws from listData. An existing adapter is given the list again and told to refresh;
	 * otherwise one is built and attached once.
	 */
	private void setAdapter(){
		if(adapter!=null){
			adapter.setData(listData);
			adapter.notifyDataSetChanged();
		}else{
			adapter = new CommonRecyclerViewAdapter<RemindMessageVo, VisitHolder>(R.layout.item_health_warning_message_more, listData) {
				@Override
				public VisitHolder initView(View convertView) {
					return new VisitHolder(convertView);
				}

				@Override
				public void initData(VisitHolder holder, int position, final RemindMessageVo item) {
					holder.waringDetail.setText(item.getTitle());
					// Status 3 colours the status text with the untreated colour; every other
					// status uses the default gray.
					if (item.getStatus() == 3) {
						holder.detailMethod.setTextColor(getResources().getColor(R.color.health_waring_no_deal));
					} else {

						holder.detailMethod.setTextColor(getResources().getColor(R.color.transfer_default_gray));
					}

					holder.detailMethod.setText(item.getStatusMsg());
					// 点击item事件
					holder.itemDetail.setOnClickListener(new ItemClickListener(HealthWarningListFragment.this, item));
				}
			};
			listView.setAdapter(adapter);
		}
	}

	final void dealWithSkip(RemindMessageVo item , int itemType) {
		// 存储当前点击的item及其类型
		itemRemind = item;
		// Remembered because the HTTP reply in onSuccess does not carry the item, so the last
		// tapped row is the one opened.
		itemTypeRemind = itemType;

		String setReadUrl = getRequestUrl(itemType);
        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl(setReadUrl));
		int uid = 0;
		int fid = 0;
		// A user type of 1 sends the id as "uid"; any other type sends it as "fid". A zero id
		// sends neither.
		if (item.getUserType() == 1) uid = item.getUserId();
		else fid = item.getUserId();
		if (uid != 0){
            baseRequest.addParams("uid", String.valueOf(uid));
		}else if (fid != 0){
            baseRequest.addParams("fid", String.valueOf(fid));
		}
		
		// Medication records (type 5) send their id as "medical_id"; types 1–4 send it as "id".
		if (itemType != 5) {
            baseRequest.addParams("id", String.valueOf(item.getHealthWarningId()));
		} else {
            baseRequest.addParams("medical_id", String.valueOf(item.getHealthWarningId()));
		}
        baseRequest.addParams("sign", String.valueOf(1));
		// The reply comes back through simpleWrapsRequestCallback and reaches onSuccess below.
		call = baseRequest.builder().enqueue(simpleWrapsRequestCallback);

	}

	// 用于记录当前点击的item
	private RemindMessageVo itemRemind;
	private int itemTypeRemind;

	@Override
	protected void onSuccess(String url, String flag, Object[] wraps, JSONObject response) {
		super.onSuccess(url, flag, wraps, response);
		try{
			// Status 0 only shows the server message; status 1 opens the detail screen for the
			// remembered item; other values do nothing.
			if(response.getInt("status") == 0){
				activity.postToast(response.getString("msg"));
			}else if(response.getInt("status") == 1){
				// 跳转到对应的提醒页面
				skip2HealthDataDetail(itemRemind, itemTypeRemind);
			}

		}catch (JSONException e){
			e.printStackTrace();
		}
	}

	/**
	 * 跳转到当前患者对应的健康数据详情页面
	 * @param item
	 */
	private void skip2HealthDataDetail(RemindMessageVo item , int itemType){
		// Only one of uid and fid is non-zero, chosen as in dealWithSkip, so the detail screen
		// gets the same identity that was sent to the server.
		int uid = 0;
		int fid = 0;
		if(item.getUserType() == 1) uid = item.getUserId();
		else fid = item.getUserId();
		Bundle b = new Bundle();
		b.putInt("fid", fid);
		b.putInt("uid", uid);
		b.putInt("signstatus", 1);
		b.putInt("id", item.getHealthWarningId());
		// Every type uses request code 144; any type outside 1–5 opens nothing.
		switch (itemType){
			case 1://跳转到血糖
				activity.goActivityForResult(NewBloodSugarDetailActivity.class,144,b);
				break;
			case 2://跳转到血压
				activity.goActivityForResult(NewBloodPresureDetailActivity.class,144,b);
				break;
			case 3://跳转到心率
				activity.goActivityForResult(NewHeartDetailActivity.class,144,b);
				break;
			case 4://跳转到血脂
				activity.goActivityForResult(NewCruorinDetailActivity.class,144,b);
				break;
			case 5://跳转到用药
				activity.goActivityForResult(HealthDrugRecordActivity.class,144,b);
				break;
		}
	}

	/**
	 * Maps the warning type to the endpoint path; types outside 1–5 give null.
	 */
	private String getRequestUrl(int itemType){
		String result = null;
		switch (itemType){
			case 1://血糖
				result =  "/bloodsugarer/appoint/";
				break;
			case 2://血压
				result =  "/bloodpressuresr/appoint/";
				break;
			case 3://心率
				result =  "/heartrate/appoint/";
				break;
			case 4://血脂
				result =  "/hemoglobin/appoint/";
				break;
			case 5://用药
				result =  "/drug/medicationdetail";
				break;
		}
		return result;
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the connector stops delivering replies to a destroyed fragment.
        if(newChatConnector != null)
        	newChatConnector.removeChatMessageCallback(this);
    }

	/**
	 * Holds the three views of one row: the clickable container, the warning title and the status
	 * text.
	 */
	class VisitHolder extends RecyclerView.ViewHolder
	{
		LinearLayout itemDetail;
		TextView waringDetail;
		TextView detailMethod;

		VisitHolder(View v) {
			super(v);
			itemDetail = (LinearLayout) v.findViewById(R.id.item_detail_ll);
			waringDetail = (TextView) v.findViewById(R.id.item_waring_detail_more_tv);
			detailMethod = (TextView) v.findViewById(R.id.item_waring_message_more_method);
		}
	}

    /**
     * Of the connector callbacks, only the list form of onRemindMsg acts; the others are required
     * by ChatMessageCallback and are empty here.
     */
    @Override
    public void onMessage(IMessageRebuild message) {

    }

    @Override
    public void onSecretaryMessage(ElvoniaSecretaryRebuild elvoniaSecretary) {

    }

    @Override
    public void onGroupMessage(MessageOptionType optionType, IMessageSnapshotRebuild groupIMessage) {

    }

    @Override
    public void onClose(int code, String reason, boolean remote) {

    }

    @Override
    public void onError(Exception ex, JSONObject data) {

    }

    @Override
    public void onMessageSended(IMessageRebuild message) {

    }

    @Override
    public void onMessageSendFail(IMessageRebuild message) {

    }

    @Override
    public void onFuctionMsg(MessageOptionType optionType, ArrayList<PatientItem> contacts) {

    }

    @Override
    public void onSecretaryMessageSended(ElvoniaSecretaryRebuild elvoniaSecretary) {

    }

    @Override
    public void onGroupMessageSended(MessageOptionType optionType, IMessageSnapshotRebuild groupIMessage) {

    }

    @Override
    public void onGroupOptionSuccess(MessageOptionType optionType, IMessageSnapshotRebuild groupIMessage, List<IMessageSnapshotRebuild> list) {

    }

    @Override
    public void onGroupOptionFail(MessageOptionType optionType, IMessageSnapshotRebuild groupIMessage) {

    }

    @Override
    public void onVIPChangeMsg(int function, int doctorId, int special_signed, boolean vip_signed) {

    }

    @Override
    public void onPullListMsg(MessageOptionType optionType, List list) {

    }

    @Override
    public void onRemindMsg(MessageOptionType optionType, final ArrayList<RemindMessageVo> remindMessageVos) {
        switch (optionType){
            case Option_Doctor_Health_Warning_User_Untreated_List:
            case Option_Doctor_Health_Warning_User_List:
				// Both lists hear every answer: each takes only the one to its own ask.
				if (healthWarningType != (optionType == MessageOptionType.Option_Doctor_Health_Warning_User_List)) {
					break;
				}
				// All list and view changes run inside onRun, which activityRunnableFactory
				// schedules for the host activity.
				activityRunnableFactory.createHandler(activity, new ActivityRunnableCallback() {
					@Override
					public void onRun() {
						try{
							// page is read when the reply is handled, not when it was requested,
							// so a page-1 reply replaces everything shown.
							if(page==1)
								listData.clear();
							if(isInited){
								errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
								listView.setVisibility(View.VISIBLE);
							}
							if(remindMessageVos.size() == 0){
								// An empty first load or empty page 1 shows the no-data picture;
								// an empty later page only toasts "no more data".
								if(isInited || page==1){
									errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
									listView.setVisibility(View.GONE);
								}else {
									ToastUtils.popUpToast(R.string.no_more_data);
								}
								// Undo the advance for an empty page. For example, an empty page 4
								// drops back to 3, and an empty page 1 drops to 0 and is reset to
								// 1.
								page--;
								if(page==0)
									page = 1;
							}else{
								listData.addAll(remindMessageVos);
							}
							setAdapter();
							listView.refreshComplete();
							listView.loadMoreComplete();
							// After the first reply, later requests skip the full-screen loading
							// state.
							isInited = false;
						}catch (Exception e){
							e.printStackTrace();
							// Only a first load reports the failure; either way the indicators
							// stop and the old list is redrawn.
							if(isInited)
								ToastUtils.popUpToast(R.string.get_data_fail);
							listView.refreshComplete();
							listView.loadMoreComplete();
							setAdapter();
						}
					}
				});
                break;
            default:
                break;
        }
    }

    @Override
    public void onDealServiceModuleMsg(String serviceModule, Object object) {

    }

    @Override
    public void onRemindMsg(MessageOptionType optionType, VacineRemindMessageVo vacineRemindMessageVo) {
    	
    }
    
	// 点击进入当前患者的血压等的界面
	private static class ItemClickListener implements View.OnClickListener {

		final RemindMessageVo item;
		/**
		 * Holds the fragment so this static listener can call dealWithSkip and read string
		 * resources.
		 */
		final HealthWarningListFragment fragment;

		ItemClickListener(HealthWarningListFragment fragment ,  RemindMessageVo item ){
			this .fragment = fragment;
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			int itemType = item.getHealthWarningType();
			// Status 4 marks a deleted record. Types 1–4 and type 5 get different toasts, other
			// types get none, and no request is sent.
			if(item.getStatus() == 4){// 被删除的异常区数据，点击时弹出提示

				switch (itemType){
					case 1://血糖
					case 2://血压
					case 3://心率
					case 4://血脂
						ToastUtils.popUpToast(fragment.getString(R.string.health_warning_message_dele));
						break;
					case 5://用药
						ToastUtils.popUpToast(fragment.getString(R.string.health_warning_message_dele2));
						break;
				}
				return;
			}
			if(item.getStatus() == 4){
				ToastUtils.popUpToast(fragment.getString(R.string.health_warning_message_dele));
			}else{
                // Any status other than 4 starts the mark-and-open flow, keyed by the row's
                // warning type.
                fragment.dealWithSkip(item, itemType);
			}
		}
	}

	
}
