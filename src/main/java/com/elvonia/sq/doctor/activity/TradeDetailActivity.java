/*
 * Shows the detail of one finance record or one gratitude payment. onCreate reads the id and from
 * extras, builds the views, and posts the id to a path chosen by from. A reply with status 1 goes
 * to parseData, which fills tradeDetailVo (from 0) or mDetail (from 1) and then, on the UI thread,
 * shows the income or expense container and sets errorView to normal. A different status, a
 * request error or null data sets errorView to no-data. A retry sets isInited and repeats the
 * request, which first shows loading and hides both containers.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.IncomeBalanceDetail;
import com.elvonia.sq.doctor.bean.TradeDetailGratitude;
import com.elvonia.sq.doctor.bean.TradeDetailPayment;
import com.elvonia.sq.doctor.bean.TradeDetailVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.ErrorView.ErrorMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 详情
 */

public class TradeDetailActivity extends BaseFragmentActivity implements ErrorView.ErrorViewEventListener {

	private LinearLayout mInComeContainer;
	private LinearLayout mExpressContainer;
	/**
	 * Record id from the "id" extra; stays null when the extra is absent and is passed to
	 * addParams as is.
	 */
	private String id;
	private int from = 0; // 0 收支记录 1 感谢
	/**
	 * Filled only when from is 1; created once in onCreate and overwritten field by field on each
	 * successful load.
	 */
	private IncomeBalanceDetail mDetail;
	/**
	 * Filled only when from is 0; the same instance is reused on every load.
	 */
	private TradeDetailVo tradeDetailVo; // 收支记录
	/**
	 * Shown only when there is note text and hidden otherwise, in both modes.
	 */
	private LinearLayout incomeCommentLL; // 收入备注
	private TextView incomeCommentTv;
	
	//收入
	private TextView mInComeDate;
	/**
	 * The income views serve both the income records of from 0 and every reply of from 1.
	 */
	private TextView mIncomeMoney;
	private TextView mIncomeStatus;
	private TextView mIncomeType;
	private TextView mIncomePayWay;
	private TextView mIncomeTradeNum;
	//支出
	private TextView mExpressDate;
	/**
	 * The expense views are filled only for record_type 2 or 5.
	 */
	private TextView mExpressMoney;
	private TextView mExpressStatus;
	private TextView mExpressType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trade_detail);
		// Without extras, id stays null and from stays 0, so the finance record path is used.
		Bundle extras = getIntent().getExtras();
		if(null != extras){
			if(extras.containsKey("id")){
				id = extras.getString("id");
			}
			if(extras.containsKey("from")){
				from = extras.getInt("from");
			}
		}
		// Both holders exist before the request is sent, so parseData can write into whichever one
		// the mode needs.
		mDetail = new IncomeBalanceDetail();
		tradeDetailVo = new TradeDetailVo();
		initView();
		getDetailData();
	}


	private void getDetailData() {
		// Only when isInited is set, as onRetryRequest does, is the loading state shown and any
		// earlier result hidden.
		if(isInited){
			errorView.setMode(ErrorMode.MODE_LOADING);
			mInComeContainer.setVisibility(View.GONE);
			mExpressContainer.setVisibility(View.GONE);
		}		
		// A from value other than 0 or 1 leaves the path empty, and parseData then fills nothing
		// for it.
		String requestUrl="";
		if(from == 0){
			requestUrl = "/doctorfinancerecord/info/";
		}else if(from == 1){
			requestUrl = "/doctorgratitude/info/";
		}	
		// enqueue does not wait for the reply; the onSuccess and onError overrides below receive
		// the result.
		call = OkHttpController
				.getJsonObjectRequest()
				.post()
				.url(getGeneralUrl(requestUrl))
				.needDecode(true)
				.addParams("id", id)
				.builder()
				.enqueue(simpleWrapsRequestCallback);
	}


	@Override
	protected void onSuccess(String url, String flag, Object[] wraps,
			JSONObject jsonObject) {
		super.onSuccess(url, flag, wraps, jsonObject);
		// Cleared so that a later load skips the loading state unless onRetryRequest sets it
		// again.
		isInited = false;
		try {
			// getInt throws if status is missing or not numeric; the catch only logs it, so
			// errorView keeps its current mode.
			if (jsonObject.getInt("status") == 1) {
				JSONObject data = jsonObject.getJSONObject("data");
				parseData(data);
			} else {
				// The change is posted with runOnUiThread because errorView is a view, as in the
				// other callbacks.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						errorView.setMode(ErrorMode.MODE_NO_DATA);
					}
				});
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onError(String url, String flag, Object[] wraps,
			RequestException e) {
		super.onError(url, flag, wraps, e);
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				errorView.setMode(ErrorMode.MODE_NO_DATA);
			}
		});
		
	}

	private void parseData(JSONObject data) {
		// A null data object switches to no-data and stops, so neither container is shown.
		if (null == data) {
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					errorView.setMode(ErrorMode.MODE_NO_DATA);
				}
			});
			return;
		}
		if(from == 0){
			try{
				// optString returns an empty string for a missing key, so these fields are never
				// null.
				tradeDetailVo.setId(data.optString("id"));
				tradeDetailVo.setDoctor_id(data.optString("doctor_id"));
				tradeDetailVo.setRecord_type(data.optString("record_type"));
				tradeDetailVo.setPayment_id(data.optString("payment_id"));
				tradeDetailVo.setModule_id(data.optString("module_id"));
				tradeDetailVo.setPayer_type(data.optString("payer_type"));
				tradeDetailVo.setPayer_id(data.optString("payer_id"));
				tradeDetailVo.setDescription(data.optString("description"));
				tradeDetailVo.setMoney(data.optString("money"));
				tradeDetailVo.setBalance(data.optString("balance"));
				tradeDetailVo.setPay_status(data.optString("pay_status"));
				tradeDetailVo.setPay_time(data.optString("pay_time"));
				tradeDetailVo.setCreate_time(data.optString("create_time"));
				tradeDetailVo.setStatus(data.optString("status"));
				
				// A missing payment is read as an empty object, so the payment fields stay empty
				// and gratitude is still parsed.
				JSONObject tradeDetailPaymentData = data.optJSONObject("payment");
				if (tradeDetailPaymentData == null) {
					tradeDetailPaymentData = new JSONObject();
				}
				// The payment is assigned before anything that can throw, so the render below
				// always finds it set.
				TradeDetailPayment tradeDetailPayment = new TradeDetailPayment();
				tradeDetailPayment.setId(tradeDetailPaymentData.optString("id"));
				tradeDetailPayment.setPay_status(tradeDetailPaymentData.optString("pay_status"));
				tradeDetailPayment.setPay_type(tradeDetailPaymentData.optString("pay_type"));
				tradeDetailPayment.setTrade_num(tradeDetailPaymentData.optString("trade_num"));
				tradeDetailPayment.setPayment_num(tradeDetailPaymentData.optString("payment_num"));
				tradeDetailVo.setTradeDetailPayment(tradeDetailPayment);
				
				// getJSONObject throws when gratitude is missing; the catch logs it, no new
				// gratitude is set, and the render still runs, which is why the note check tests
				// for null.
				JSONObject tradeDetailGratituDedata = data.getJSONObject("gratitude");
				TradeDetailGratitude tradeDetailGratitude = new TradeDetailGratitude();
				tradeDetailGratitude.setId(tradeDetailGratituDedata.optString("id"));
				tradeDetailGratitude.setContent(tradeDetailGratituDedata.optString("content"));
				tradeDetailVo.setTradeDetailGratitude(tradeDetailGratitude);
				
			}catch(JSONException e){
				e.printStackTrace();
			}
			
			// Runs even after a JSONException, using whatever fields were set before it.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					//record_type 类型
					if ("1".equals(tradeDetailVo.getRecord_type())) {   //收入
						// record_type 1 fills the income container, 2 or 5 fill the expense
						// container, and any other value shows neither and leaves errorView
						// unchanged.
						mInComeContainer.setVisibility(View.VISIBLE);  
						errorView.setMode(ErrorMode.MODE_NORMAL);
								
						// create_time is passed on without scaling, unlike the seconds-times-1000
						// of from 1; an empty value becomes 0.
						mInComeDate.setText(DateTimeUtils.millionsToDateFormatForCase(Long.parseLong(TextUtils.isEmpty(tradeDetailVo.getCreate_time())? "0"
										: tradeDetailVo.getCreate_time())));
						mIncomeMoney.setText("¥ " + tradeDetailVo.getMoney());
						// A pay_status other than 0 or 1 leaves the status text unchanged.
						if ("1".equals(tradeDetailVo.getPay_status())) {
							mIncomeStatus.setText(getString(R.string.payed_success));
						} else if ("0".equals(tradeDetailVo.getPay_status())) {
							mIncomeStatus.setText(getString(R.string.payed_success_no));
						}										
						// module_id 1, 2 and 3 map to their labels, and anything else shows the
						// other label.
						if ("1".equals(tradeDetailVo.getModule_id())) {
							mIncomeType.setText(getString(R.string.payed_heart_wall));
						} else if ("2".equals(tradeDetailVo.getModule_id())) {
							mIncomeType.setText(getString(R.string.payed_fight));
						} else if ("3".equals(tradeDetailVo.getModule_id())) {
							mIncomeType.setText(getString(R.string.payed_chronic_disease));
						} else {
							mIncomeType.setText(getString(R.string.other));
						}
						
						// A pay_type other than 1, 2 or 3 leaves the pay way text unchanged.
						if ("1".equals(tradeDetailVo.getTradeDetailPayment().getPay_type())) {
							mIncomePayWay.setText(getString(R.string.payed_type_balance));
						} else if ("2".equals(tradeDetailVo.getTradeDetailPayment().getPay_type())) {
							mIncomePayWay.setText(getString(R.string.payed_type_alipay));
						} else if ("3".equals(tradeDetailVo.getTradeDetailPayment().getPay_type())) {
							mIncomePayWay.setText(getString(R.string.share_weixin));
						}		
						// payment_num is what is shown as the trade number; the parsed trade_num
						// is not displayed here.
						mIncomeTradeNum.setText(tradeDetailVo.getTradeDetailPayment().getPayment_num());
						// 只有 module_id 为 1 且有备注时才显示备注
						if ("1".equals(tradeDetailVo.getModule_id()) && tradeDetailVo.getTradeDetailGratitude() != null
								&& !TextUtils.isEmpty(tradeDetailVo.getTradeDetailGratitude().getContent())) {
							incomeCommentLL.setVisibility(View.VISIBLE);
							incomeCommentTv.setText(tradeDetailVo.getTradeDetailGratitude().getContent());
						} else {
							incomeCommentLL.setVisibility(View.GONE);
						}
					} 
					//提现 支付
					else if ("2".equals(tradeDetailVo.getRecord_type()) 
							|| "5".equals(tradeDetailVo.getRecord_type())) {						
						mExpressContainer.setVisibility(View.VISIBLE);
						errorView.setMode(ErrorMode.MODE_NORMAL);	
						
						mExpressDate.setText(DateTimeUtils.millionsToDateFormatForCase(Long.parseLong(TextUtils.isEmpty(tradeDetailVo.getCreate_time())? "0"
									: tradeDetailVo.getCreate_time())));
						mExpressMoney.setText("¥ " + tradeDetailVo.getMoney());
						
						// Here 0 reads as in progress rather than unpaid, and other values leave
						// the text unchanged.
						if ("0".equals(tradeDetailVo.getPay_status())) {
							mExpressStatus.setText(getString(R.string.payed_type_doing));
						} else if ("1".equals(tradeDetailVo.getPay_status())) {
							mExpressStatus.setText(getString(R.string.payed_type_success));
						}
						
						// In expenses, module 101 is a withdrawal and module 1 falls through to
						// the other label.
						if ("101".equals(tradeDetailVo.getModule_id())) {
							mExpressType.setText(getString(R.string.balance_withdraw));
						} else if ("2".equals(tradeDetailVo.getModule_id())) {
							mExpressType.setText(getString(R.string.payed_fight));
						} else if ("3".equals(tradeDetailVo.getModule_id())) {
							mExpressType.setText(getString(R.string.payed_chronic_disease));
						} else {
							mExpressType.setText(getString(R.string.other));
						}					
					}
				}
			});
		}else if(from == 1){
			// The gratitude reply uses other keys: money becomes pay_fee and trade_num becomes
			// order_sn.
			mDetail.setPay_fee(data.optString("money"));
			mDetail.setCtime(data.optString("create_time"));
			mDetail.setOrder_sn(data.optString("trade_num"));
			mDetail.setPay_name(data.optString("pay_name"));
			mDetail.setContent(data.optString("content"));
			mDetail.setPay_type(data.optString("pay_type"));
			
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mInComeContainer.setVisibility(View.VISIBLE);
					errorView.setMode(ErrorMode.MODE_NORMAL);
					// ctime is taken as seconds, so "1500000000" becomes 1500000000000 ms; an
					// empty value gives 0.
					long time = Long.valueOf(TextUtils.isEmpty(mDetail.getCtime()) ? "0" : mDetail.getCtime()) * 1000;
					mIncomeMoney.setText("¥ " + mDetail.getPay_fee());
					// Status and type are fixed labels here and are not read from the reply.
					mIncomeStatus.setText(getString(R.string.payed_success));
					mInComeDate.setText(DateTimeUtils.tranTime(time));
					mIncomeType.setText(getString(R.string.payed_heart_wall));
					
					// Pay type 0 shows the unknown state, and values above 3 leave the text
					// unchanged.
					if ("0".equals(mDetail.getPay_type())) {
						mIncomePayWay.setText(getString(R.string.transfer_state_unknown));
					} else if ("1".equals(mDetail.getPay_type())) {
						mIncomePayWay.setText(getString(R.string.payed_type_balance));
					} else if ("2".equals(mDetail.getPay_type())) {
						mIncomePayWay.setText(getString(R.string.payed_type_alipay));
					} else if ("3".equals(mDetail.getPay_type())) {
						mIncomePayWay.setText(getString(R.string.share_weixin));
					}	
					mIncomeTradeNum.setText(mDetail.getOrder_sn());
					if (!TextUtils.isEmpty(mDetail.getContent())) {
						incomeCommentLL.setVisibility(View.VISIBLE);
						incomeCommentTv.setText(mDetail.getContent());
					} else {
						incomeCommentLL.setVisibility(View.GONE);
					}
				}
			});
		}
						
	}


	private void initView() {
		// headerView and errorView are inherited fields; registering this activity as the listener
		// lets ErrorView call onRetryRequest.
		headerView = (ActivityHeaderView) findViewById(R.id.trade_detail_headview);
		mInComeContainer = (LinearLayout)findViewById(R.id.trade_detail_income_container);
		mExpressContainer = (LinearLayout)findViewById(R.id.trade_detail_express_container);
		errorView = (ErrorView)findViewById(R.id.trade_detail_errorview);
		errorView.addErrorViewEventListener(this);
		
		mInComeDate = (TextView)findViewById(R.id.income_tv_transaction_documents);
		mIncomeMoney = (TextView)findViewById(R.id.income_tv_money);
		mIncomeStatus = (TextView)findViewById(R.id.income_tv_status);
		mIncomeType = (TextView)findViewById(R.id.income_tv_type);
		mIncomePayWay = (TextView)findViewById(R.id.income_tv_pay_way);
		mIncomeTradeNum = (TextView)findViewById(R.id.income_tv_trade_num);
		//备注
		incomeCommentLL = (LinearLayout)findViewById(R.id.income_comment_ll);
		incomeCommentTv = (TextView)findViewById(R.id.income_tv_comment);		
		
		mExpressDate = (TextView)findViewById(R.id.express_tv_transaction_document);
		mExpressMoney = (TextView)findViewById(R.id.express_tv_money);
		mExpressStatus = (TextView)findViewById(R.id.express_tv_status);
		mExpressType = (TextView)findViewById(R.id.express_tv_type);
		
	}

	@Override
	public void onRetryRequest() {
		// Set before reloading so that getDetailData shows loading and hides both containers until
		// the new reply arrives.
		isInited = true;
		getDetailData();
	}
}
