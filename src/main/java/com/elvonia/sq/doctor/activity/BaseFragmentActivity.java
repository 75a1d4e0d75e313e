package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.action.AppDownLoadAction;
import com.elvonia.sq.doctor.widget.dialog.ElvoNiaDialogManager;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.ElvoNiaPopupManager;
import com.ixverel.bhc.base.ahbase.BaseActivity;
import com.ixverel.bhc.base.ahnet.callback.SimpleWrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCPermissionUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.utils.BHCUIExecutor;

import org.json.JSONObject;

/**
 * Base for the app's activities. It routes the shared request callback into overridable hooks and
 * clears dialogs and popups on finish.
 */
public class BaseFragmentActivity extends BaseActivity {
	public boolean isInited = true;
	public DoctorApplication app;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = DoctorApplication.getApp();
	}

	/**
	 * 设置主标题和副标题
	 * @param strTitle
	 * @param strSubTitle
     */
	protected void setHeaderTitle(String strTitle, String strSubTitle) {
		// A null or empty title or subtitle becomes "", so the appends and the span offsets below
		// never see null.
		if(TextUtils.isEmpty(strTitle)) {
			strTitle = "";
		}
		if(TextUtils.isEmpty(strSubTitle)) {
			strSubTitle = "";
		}
		SpannableStringBuilder ssb = new SpannableStringBuilder().append(strTitle).append(" ").append(strSubTitle);
		int textSize = BHCDensityUtils.sp2px(12);
		// Only the subtitle gets 12sp. For title "Ab" and subtitle "cd" the text is "Ab cd"
		// (length 5), so the span covers 3..5. An empty subtitle gives a zero-length span at the
		// end.
		ssb.setSpan(new AbsoluteSizeSpan(textSize), ssb.length() - strSubTitle.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mHeaderView.setTitle(ssb);
	}

	@Override
	public void finish() {
		// Dialogs and popups tracked by the managers are removed before the activity finishes.
		ElvoNiaDialogManager.getInstance().removeAllDialog();
		ElvoNiaPopupManager.getInstance().removeAllPopupWindow();
		super.finish();
	}

	//提醒无网络的弹出框
	public void showChartWarringDialog() {
		// The dialog is both built and shown inside the posted Runnable, not on the caller's
		// thread.
		BHCUIExecutor.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				MessageDialog md = createChartWarringDialog();
				md.show();
			}
		});
	}

	private MessageDialog createChartWarringDialog() {
		MessageDialog md = new MessageDialog(this);
		md.setTitle(R.string.reminder);
		md.setMessage(R.string.websocket_not_connected);
		md.setCanceledOnTouchOutside(false);
		md.setBtnType(MessageDialog.MsgBtnType.ONE, R.string.confirm);
		return md;
	}

	/**
	 * Returns the dialog without showing it, so the caller must call show(). Either button
	 * dismisses it. The download only starts after the positive button and a full permission
	 * grant. A partial grant does nothing.
	 */
	protected MessageDialog showNetTypeRemindDialog(final boolean showDownloadTips, final String url) {
		final MessageDialog msgDialog = new MessageDialog(this);
		msgDialog.setTitleType(MessageDialog.MsgTitleType.REMINDER);
		msgDialog.setMessage(R.string.network_type_remind_text);
		msgDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.download_still,R.string.cancel);
		msgDialog.setCanceledOnTouchOutside(false);

		msgDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
			@Override
			public void onClick(boolean posBtnClick) {
				msgDialog.dismiss();
				if (posBtnClick) {
					BHCPermissionUtils.requestUpgradePermission(BaseFragmentActivity.this, new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {
						@Override
						public void onRequestPermissionFinish(boolean hasAllGranted) {
							if (hasAllGranted) {
								if (showDownloadTips) {
									showLoadingDialog(R.string.new_version_downloading);
								}
								new AppDownLoadAction().startDownload(BaseFragmentActivity.this, url);
							}
						}
					});
				}
			}
		});
		return msgDialog;
	}

	/**
	 * Shared callback for requests made here. It forwards each result to this activity's hooks.
	 * For verify-fail and new-version it first runs the callback's own handling.
	 */
	protected SimpleWrapsRequestCallback simpleWrapsRequestCallback = new SimpleWrapsRequestCallback<JSONObject>() {
		@Override
		public void onSuccess(String method, String url, Object[] params, JSONObject result) {
			BaseFragmentActivity.this.onSuccess(method,url,params,result);
		}

		@Override
		public void onError(String method, String url, Object[] params, RequestException exception) {
			BaseFragmentActivity.this.onError(method,url,params,exception);
		}

		@Override
		public void onNetworkError(String method, String url, Object[] params) {
			BaseFragmentActivity.this.onNetworkError(method,url,params);
		}

		@Override
		public void onVerifyFail(String from,RequestException exception) {
			super.onVerifyFail(from,exception);
			BaseFragmentActivity.this.onVerifyFail(from,exception);
		}

		@Override
		public void onCheckNewVersion(String from, JSONObject result) {
			super.onCheckNewVersion(from, result);
			BaseFragmentActivity.this.onCheckNewVersion(from, result);
		}
	};

	/**
	 * Default reaction to a network failure is a toast. Subclasses calling super keep it.
	 */
	protected void onNetworkError(String method, String url, Object[] params){
		postToast(R.string.offline_warn);
	}

	protected void onVerifyFail(String from, RequestException exception){

	}

	protected void onSuccess(String method,String url,Object[] params, JSONObject result){

	}

	protected void onError(String method,String url,Object[] params, RequestException exception){

	}

	protected void onCheckNewVersion(String from, JSONObject result){

	}

	/**
	 * Shows a request error. With init true and an error view present, the error goes into that
	 * view. Otherwise it becomes a toast. A null exception shows nothing.
	 */
	public class ResponseErrorRunnable implements Runnable{
		boolean init;
		RequestException re;

		public ResponseErrorRunnable(boolean init, RequestException re) {
			this.init = init;
			this.re = re;
		}

		/**
		 * Builds the exception itself: the offline message when netError is true, otherwise the
		 * unknown-error message.
		 */
		public ResponseErrorRunnable(boolean init, boolean netError) {
			this.init = init;
			if(netError){
				this.re = new RequestException(ErrorCode.ERROR_NETWORK, BHCContextCompat.getString(R.string.offline_warn));
			}else{
				this.re = new RequestException(ErrorCode.ERROR_UNKNOWN, BHCContextCompat.getString(R.string.unknown_error_no_code));
			}
		}

		@Override
		public void run() {
			if(re!=null){
				// Network errors use the no-network mode with its own text. Other errors show the
				// exception's message.
				if(re.getErrorCode() == ErrorCode.ERROR_NETWORK){
					if(init && BaseFragmentActivity.this.mErrorview!=null) {
						BaseFragmentActivity.this.mErrorview.setMode(ErrorView.ErrorMode.MODE_NO_NETWORK);
					} else {
						BHCToastUtils.popUpToast(R.string.offline_warn);
					}
				} else {
					if(init && BaseFragmentActivity.this.mErrorview!=null){
						BaseFragmentActivity.this.mErrorview.setMode(ErrorView.ErrorMode.MODE_ERROR,re.getErrorMsg());
					} else {
						BHCToastUtils.popUpToast(re.getErrorMsg());
					}
				}
			}
		}
	}

}
