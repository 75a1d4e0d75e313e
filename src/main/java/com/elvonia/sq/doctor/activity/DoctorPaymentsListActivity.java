/*
 * Fetches a doctor's service payment records with a POST request and shows them in a list.
 * onCreate finds the views and creates the empty row list, starts the request, and then wires the
 * listeners. A good reply is parsed in parseRequestData into ServicePayVo rows, which are appended
 * to mListData; the list and adapter are then updated through runOnUiThread. Request failures and
 * parse failures switch the error view to its error mode. Tapping a row opens the detail screen
 * with that row's trade number, and the error view's retry sets isInited and requests again.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.ServicePayVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorPaymentsListActivity extends BaseFragmentActivity{
	private ListView listView;
	/**
	 * Shared by the adapter and the item click listener. It is created empty in initView and is
	 * only appended to, in parseRequestData.
	 */
	List<ServicePayVo> mListData;
	/**
	 * Created once, by the first setAdapter call; later loads only notify it.
	 */
	private CommonListViewAdapter<ServicePayVo,ViewHolder> mPaymentsListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payments_list);
		// Must run before requestData, because requestData and the callbacks use listView,
		// errorView and mListData, which are set up here.
		initView();
		requestData();
		setListener();
	}

	/**
	 * 获取数据
	 */
	private void requestData() {
		// The loading state is shown and the list hidden only when isInited is true; the retry
		// listener sets it before calling here.
		if(isInited){
			errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
			listView.setVisibility(View.GONE);
		}

		// The handle returned by enqueue is kept in the inherited call field.
		call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/doctoruser/servicerecord/")).builder()
				.enqueue(simpleWrapsRequestCallback);
	}

	@Override
	protected void onSuccess(String url, String flag, Object[] args, JSONObject response) {
		super.onSuccess(url, flag, args, response);
		try {
			// A JSONException from parsing is caught below. Any other exception is not handled
			// here.
			parseRequestData(response);
		} catch (JSONException e) {
			e.printStackTrace();
			// A reply that cannot be parsed shows the error mode without a message. onError, by
			// contrast, passes the request's error text.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
				}
			});
		}
	}

	@Override
	protected void onError(String url, String flag, Object[] args, final RequestException e) {
		super.onError(url, flag, args, e);
		// e is declared final so this Runnable can read its message.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
                errorView.setMode(ErrorView.ErrorMode.MODE_ERROR,e.getErrorMsg());
			}
		});
	}

	/**
	 * 解析请求的json数据
	 */
	private void parseRequestData(JSONObject response) throws JSONException {
		// Only status 0 or 1 changes the views; any other value leaves them as they are. A missing
		// "status" throws JSONException, which onSuccess shows with the error view.
		if(response.getInt("status") == 0){
			//没有数据
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
				}
			});
		}else if(response.getInt("status") == 1){
			// If "data" is missing, or an element is not an object, a JSONException is thrown and
			// onSuccess shows the error view. Fields missing inside an item fall back through opt*
			// to "" or 0.
			JSONArray jsonArray = response.getJSONArray("data");
			List<ServicePayVo> rows = new ArrayList<>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject itemJson = jsonArray.getJSONObject(i);
				ServicePayVo itemBean = new ServicePayVo();
				itemBean.setPaymentNum(itemJson.optString("payment_num"));
				// trade_num is what the item click later sends to the detail screen as
				// "service_id".
				itemBean.setTradeNum(itemJson.optInt("trade_num"));
				itemBean.setServiceName(itemJson.optString("service_name"));
				itemBean.setType(itemJson.optInt("type"));
				itemBean.setPayServerType(itemJson.optInt("pay_server_type"));
				itemBean.setPayMoney(itemJson.optString("pay_money"));
				itemBean.setPayTime(itemJson.optString("pay_time"));
				rows.add(itemBean);
			}
			// Rows are gathered in rows first and then appended to mListData, the list
			// the adapter and item clicks read.
			mListData.addAll(rows);
			//缓存转换成功后，执行UI线程操作
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listView.setVisibility(View.VISIBLE);
					errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
					// Runs after the rows were appended, so the first call builds the adapter over
					// the filled list and later calls only refresh it.
					setAdapter();
				}
			});
		}
	}

	/**
	 * 设置事件监听
	 */
	private void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// position indexes mListData directly. For example, tapping the third row reads
				// mListData.get(2).
				bundle.putInt("service_id",mListData.get(position).getTradeNum());
				goActivity(bundle,DoctorPaymentsDetailActivity.class);
			}
		});
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting the flag makes requestData show the loading state and hide the list
                // while the retry runs.
                isInited = true;
                requestData();
            }
        });
	}

	/**
	 * 设置服务记录adapter
	 */
	private void setAdapter() {
		if(mPaymentsListAdapter != null){
			mPaymentsListAdapter.notifyDataSetChanged();
			return;
		}
		mPaymentsListAdapter = new CommonListViewAdapter<ServicePayVo,ViewHolder>(this,R.layout.layout_payments_list_item,mListData){
			@Override
			public ViewHolder initView(View itemView) {
				ViewHolder holder = new ViewHolder();
				holder.paymentsItemTitle = (TextView) itemView.findViewById(R.id.payments_item_title);
				holder.paymentsItemType = (TextView) itemView.findViewById(R.id.payments_item_type);
				holder.paymentsItemMoney = (TextView) itemView.findViewById(R.id.payments_item_money);
				holder.paymentsItemTime = (TextView) itemView.findViewById(R.id.payments_item_time);
				return holder;
			}

			@Override
			public void initData(int i, ViewHolder viewHolder, ServicePayVo itemBean) {
				viewHolder.paymentsItemTitle.setText(itemBean.getServiceName());
				// The amount string is passed unchanged into the R.string.pay_money format
				// resource.
				viewHolder.paymentsItemMoney.setText(DoctorPaymentsListActivity.this.getString(R.string.pay_money,itemBean.getPayMoney()));
				String paymentsItemTypeName;
				// Codes 1 to 4 map to the four labels. Any other value falls to the unknown label,
				// including the 0 that optInt gives when pay_server_type is absent.
				switch (itemBean.getPayServerType()){
					case 1:
						paymentsItemTypeName = DoctorPaymentsListActivity.this.getString(R.string.service_pay_patient);
						break;
					case 2:
						paymentsItemTypeName = DoctorPaymentsListActivity.this.getString(R.string.service_pay_user);
						break;
					case 3:
						paymentsItemTypeName = DoctorPaymentsListActivity.this.getString(R.string.service_pay_other_doctor);
						break;
					case 4:
						paymentsItemTypeName = DoctorPaymentsListActivity.this.getString(R.string.service_pay_otcard);
						break;
					default:
						paymentsItemTypeName = DoctorPaymentsListActivity.this.getString(R.string.transfer_state_unknown);
				}
				viewHolder.paymentsItemType.setText(paymentsItemTypeName);
				// pay_time should hold a whole number as text; an absent field becomes "" through
				// optString, and when Long.parseLong cannot read it the time is left blank.
				String serviceTime;
				try {
					serviceTime = DateTimeUtils.millionsToDateFormat(Long.parseLong(itemBean.getPayTime()),"yyyy-MM-dd HH:mm");
				} catch (NumberFormatException e) {
					serviceTime = "";
				}
				viewHolder.paymentsItemTime.setText(serviceTime);
			}
		};
		listView.setAdapter(mPaymentsListAdapter);
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		headerView = (ActivityHeaderView) findViewById(R.id.header_view);
		headerView.setTitle(getString(R.string.patient_service_record));
		errorView = (ErrorView) findViewById(R.id.error_view);

		listView = (ListView) findViewById(R.id.listview);
		// Created before any request is sent, so parseRequestData and the click listener never see
		// a null list.
		mListData = new ArrayList<>();
	}

	/**
	 * Holds the four TextViews found once in initView, so initData can fill them for each row
	 * without looking them up again.
	 */
	private class ViewHolder{
		private  TextView paymentsItemTitle;
		private TextView paymentsItemType;
		private TextView paymentsItemMoney;
		private TextView paymentsItemTime;
	}
}
