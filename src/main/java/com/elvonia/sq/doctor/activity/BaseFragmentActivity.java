/*
 * Base activity that bundles the older screens' header, error view, request and server addresses
 * with the base module's own, and shows loading, reminder and error dialogs. The post* variants of
 * the dialog methods hop to the UI thread first. Request results arrive through one shared
 * callback that forwards them to overridable hooks. Each runtime permission goes through the
 * PermissionsDispatcher helper: a request* method asks, and onRequestPermissionsResult must
 * forward the answer so the granted, rationale, denied or never-ask method runs. finish clears the
 * app's dialog and popup managers before closing.
 */
package com.elvonia.sq.doctor.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.action.AppDownLoadAction;
import com.elvonia.sq.doctor.callback.PermissionsEventListener;
import com.elvonia.sq.doctor.utils.BDLocationUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.dialog.BaseDialog;
import com.elvonia.sq.doctor.widget.dialog.ElvoNiaDialogManager;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.ElvoNiaPopupManager;
import com.ixverel.bhc.base.ahbase.BaseActivity;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.widget.dialog.BHCCommonLoadingDialog;
import com.ixverel.bhc.base.ahnet.callback.SimpleWrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCPermissionUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.utils.BHCUIExecutor;
import com.ixverel.bhc.base.module.UrlManager;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * From the annotated methods below, the PermissionsDispatcher library builds the
 * BaseFragmentActivityPermissionsDispatcher helper that the request* methods and
 * onRequestPermissionsResult call.
 */
@RuntimePermissions
public class BaseFragmentActivity extends BaseActivity {
	public boolean isInited = true;
	/**
	 * Null until onCreate has run, so field initializers and constructors must not read it.
	 */
	public DoctorApplication app;
	/** The older screens' header and error view (the app's own widgets), their current request, the root of their content, and the value one screen leaves for the next. */
	public ActivityHeaderView headerView;
	public com.elvonia.sq.doctor.widget.ErrorView errorView;
	protected Call call;
	protected View root;
	/**
	 * Static, so the value outlives the activity that set it and is shared by every screen.
	 */
	public static Object cache;
	/** The server addresses as the older screens read them: the app's server, the partner server and its sign-in prefix. */
	public String commonServerUrl = ConfigServiceManager.getInstance().getServerUrl();
	/**
	 * All three addresses are read once, when the activity object is built, so configuration
	 * changes made later do not reach an existing screen.
	 */
	protected String commonWYServerUrl = ConfigServiceManager.getInstance().getIxveRelServerUrl();
	protected String commonWYServerUrlHeader = com.elvonia.sq.doctor.module.UrlManager.getWYServerUrlPrefix();
	/**
	 * Applied to every loading dialog when it is shown, so a change affects only dialogs shown
	 * afterwards.
	 */
	private boolean loadingDialogCancelable = true;
	private boolean msgDialogCancelable = true;
	/**
	 * Null means the message dialog keeps its own touch-outside behaviour; only an explicit true
	 * or false overrides it.
	 */
	private Boolean msgDialogOutsideCancelable;
	/** The pictures that the older screens' gallery returned. */
	public ArrayList<String> selectedList;
	/** The id that the older screens give the dialog they show last. */
	protected int dialogId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = DoctorApplication.getApp();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The header's back button finishes the activity it is given.
		if (headerView != null) {
			headerView.setActivity(this);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// root is refreshed after every content change, so it always points at the view set last.
		super.setContentView(layoutResID);
		root = getContentView();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		root = getContentView();
	}

	public View getBaseContentView() {
		return getContentView();
	}

	/** 接口地址：the configured server address in front of the interface path. */
	public String getGeneralUrl(String func) {
		return UrlManager.getGeneralUrl(func);
	}

	@Override
	public void cancelCallRequest() {
		// Only a live request is cancelled; the base then cancels its own request as well.
		if (call != null && !call.isCanceled()) {
			call.cancel();
		}
		super.cancelCallRequest();
	}

	@Override
	protected BHCCommonLoadingDialog showLoadingDialog() {
		// The base creates and shows the dialog; only its cancelable flag is changed here.
		BHCCommonLoadingDialog dialog = super.showLoadingDialog();
		dialog.setCancelable(loadingDialogCancelable);
		return dialog;
	}

	public void setLoadingDialogCancelable(boolean cancelable) {
		loadingDialogCancelable = cancelable;
	}

	/**
	 * Read when showMessageDialog builds the dialog, so it must be set before the dialog is shown.
	 */
	public void setMsgDialogCancelable(boolean cancelable) {
		msgDialogCancelable = cancelable;
	}

	/** The error dialog is the message dialog. */
	public void setErrorDialogCancelable(boolean cancelable) {
		setMsgDialogCancelable(cancelable);
	}

	public void setErrorDialogOnTouchOutsideCancelable(boolean cancelable) {
		msgDialogOutsideCancelable = cancelable;
	}

	public int getExistDialogId() {
		// Nothing in this class assigns dialogId, so the result is 0 unless a subclass stores a
		// value.
		return dialogId;
	}

	@Override
	public void showLoadingDialog(int resId) {
		super.showLoadingDialog(resId);
	}

	/** Hook of the older screens for a dialog that was cancelled. */
	public void onCancelDialog(BaseDialog dialog, int id) {
	}

	/** True when all are granted; else the fragment asks for them with the request code. */
	public boolean hasAllPermissionGranted(String[] permissions, int requestCode, androidx.fragment.app.Fragment fragment) {
		// Stops at the first permission that is missing and asks for the whole array at once, with
		// the answer going to the fragment's onRequestPermissionsResult. For example, with CAMERA
		// granted and RECORD_AUDIO missing, both are requested and false is returned. An empty
		// array returns true.
		for (String permission : permissions) {
			if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
				fragment.requestPermissions(permissions, requestCode);
				return false;
			}
		}
		return true;
	}

	/** Closes, on the UI thread, the dialog of the given kind: BUTTON_NEUTRAL (-3) is the loading dialog. */
	public void postDismissDialog(final int which) {
		BHCUIExecutor.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				// Any other value of which does nothing.
				if (which == DialogInterface.BUTTON_NEUTRAL) {
					dismissLoadingDialog();
				}
			}
		});
	}

	public void showMessageDialog(int msgResId) {
		showMessageDialog(getString(msgResId));
	}

	/** A reminder with the message and one confirm button. */
	public void showMessageDialog(String msg) {
		MessageDialog md = new MessageDialog(this);
		md.setTitleType(MessageDialog.MsgTitleType.REMINDER);
		md.setMessage(msg);
		md.setBtnType(MessageDialog.MsgBtnType.ONE, R.string.confirm);
		// Both cancel flags are read at show time, so the current settings apply to each new
		// dialog.
		md.setCancelable(msgDialogCancelable);
		if (msgDialogOutsideCancelable != null) {
			md.setCanceledOnTouchOutside(msgDialogOutsideCancelable);
		}
		md.show();
	}

	public void showErrorDialog(String msg) {
		// Runs on the calling thread, so callers must already be on the UI thread; postErrorDialog
		// is the variant for background callbacks.
		dismissLoadingDialog();
		showMessageDialog(msg);
	}

	public void showErrorDialog(int msgResId) {
		showErrorDialog(getString(msgResId));
	}

	public void postMessageDialog(final String msg) {
		// Hands the dialog to the UI executor so callers on a background thread can use it.
		BHCUIExecutor.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				showMessageDialog(msg);
			}
		});
	}

	public void postMessageDialog(int msgResId) {
		postMessageDialog(getString(msgResId));
	}

	/** A failed request's message: the loading dialog closes and the message is shown. */
	public void postErrorDialog(String msg) {
		// Both steps are queued on the UI executor, with the dismissal queued first, so the
		// loading dialog is closed before the message appears.
		postDismissDialog(DialogInterface.BUTTON_NEUTRAL);
		postMessageDialog(msg);
	}

	public void postErrorDialog(int msgResId) {
		postErrorDialog(getString(msgResId));
	}

	/** The older screens' name of the base's multi-choice gallery. */
	public void goGalleryActivityByMulte(int max, int requestCode) {
		goGalleryActivityByMulti(max, requestCode);
	}

	/**
	 * 设置主标题和副标题
	 * @param strTitle
	 * @param strSubTitle
     */
	protected void setHeaderTitle(String strTitle, String strSubTitle) {
		if(TextUtils.isEmpty(strTitle)) {
			strTitle = "";
		}
		if(TextUtils.isEmpty(strSubTitle)) {
			strSubTitle = "";
		}
		// An empty or null title or subtitle becomes "", so the string always has the joining
		// space.
		SpannableStringBuilder ssb = new SpannableStringBuilder().append(strTitle).append(" ").append(strSubTitle);
		int textSize = BHCDensityUtils.sp2px(12);
		// Only the subtitle is drawn at 12sp. With "Ward" and "3F", the text is "Ward 3F" (length
		// 7), and the span runs from 7 − 2 = 5 to 7, covering "3F"; the title and the space keep
		// the header's own size.
		ssb.setSpan(new AbsoluteSizeSpan(textSize), ssb.length() - strSubTitle.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The older screens bind their header to headerView (the app's own widget) and leave mHeaderView unset.
		if (mHeaderView == null && headerView != null) {
			headerView.setTitle(ssb);
		} else {
			mHeaderView.setTitle(ssb);
		}
	}

	@Override
	public void finish() {
		// The dialogs and popups registered with the app's managers are removed before the
		// activity closes.
		ElvoNiaDialogManager.getInstance().removeAllDialog();
		ElvoNiaPopupManager.getInstance().removeAllPopupWindow();
		super.finish();
	}

	//提醒无网络的弹出框
	public void showChartWarringDialog() {
		// Built and shown on the UI executor, so any thread may call this; the dialog cannot be
		// closed by touching outside it.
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
	 * Returns the dialog without showing it, so the caller must call show.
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
				// Either button closes the dialog; only the positive button goes on to the
				// permission request.
				msgDialog.dismiss();
				if (posBtnClick) {
					// The download starts only when every requested permission is granted; a
					// refusal ends the flow silently. The downloading dialog appears only when
					// showDownloadTips is true.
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
	 * For verify-fail and new-version it first runs the callback's own handling. It serves both
	 * request stacks: the base module's (newer screens) and the app's okhttputils (older screens).
	 */
	public abstract class WrapsCallback extends SimpleWrapsRequestCallback<JSONObject>
			implements com.elvonia.sq.doctor.okhttputils.callback.WrapsRequestCallback<JSONObject> {
	}

	/**
	 * One instance per activity; because it is an inner object it holds this activity and forwards
	 * to its hooks.
	 */
	protected WrapsCallback simpleWrapsRequestCallback = new WrapsCallback() {
		@Override
		public void onSuccess(String url, String flag, Object[] params, JSONObject result) {
			BaseFragmentActivity.this.onSuccess(url,flag,params,result);
		}

		@Override
		public void onError(String url, String flag, Object[] params, RequestException exception) {
			BaseFragmentActivity.this.onError(url,flag,params,exception);
		}

		@Override
		public void onNetworkError(String url, String flag, Object[] params) {
			BaseFragmentActivity.this.onNetworkError(url,flag,params);
		}

		@Override
		public void onVerifyFail(String from,RequestException exception) {
			// The callback's own verify-fail handling runs before the activity's hook, and the
			// same order holds for new-version results below.
			super.onVerifyFail(from,exception);
			BaseFragmentActivity.this.onVerifyFail(from,exception);
		}

		@Override
		public void onCheckNewVersion(String from, JSONObject result) {
			super.onCheckNewVersion(from, result);
			BaseFragmentActivity.this.onCheckNewVersion(from, result);
		}
	};

	protected void onNetworkError(String url, String flag, Object[] params){
		// Default for network failures; subclasses that call super keep this toast.
		postToast(R.string.offline_warn);
	}

	protected void onVerifyFail(String from, RequestException exception){

	}

	protected void onSuccess(String url,String flag,Object[] params, JSONObject result){

	}

	protected void onError(String url,String flag,Object[] params, RequestException exception){

	}

	protected void onCheckNewVersion(String from, JSONObject result){

	}

	/**
	 * init tells whether the failure happened during a screen's first load: then the error is
	 * shown in an error view, otherwise as a toast.
	 */
	public class ResponseErrorRunnable implements Runnable{
		boolean init;
		RequestException re;

		public ResponseErrorRunnable(boolean init, RequestException re) {
			this.init = init;
			this.re = re;
		}

		/**
		 * Builds the exception itself: netError gives a network-error code with the offline text,
		 * otherwise an unknown-error code with its own text.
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
			// A null exception leaves the screen unchanged.
			if(re!=null){
				// Network errors use the no-network mode with its own text. Other errors show the
				// exception's message.
				// The older screens' error view takes the error where the base's is absent.
				if(re.getErrorCode() == ErrorCode.ERROR_NETWORK){
					if(init && BaseFragmentActivity.this.mErrorview!=null) {
						BaseFragmentActivity.this.mErrorview.setMode(ErrorView.ErrorMode.MODE_NO_NETWORK);
					} else if (init && errorView != null) {
						errorView.setMode(com.elvonia.sq.doctor.widget.ErrorView.ErrorMode.MODE_NO_NETWORK);
					} else {
						BHCToastUtils.popUpToast(R.string.offline_warn);
					}
				} else {
					if(init && BaseFragmentActivity.this.mErrorview!=null){
						BaseFragmentActivity.this.mErrorview.setMode(ErrorView.ErrorMode.MODE_ERROR,re.getErrorMsg());
					} else if (init && errorView != null) {
						errorView.setMode(com.elvonia.sq.doctor.widget.ErrorView.ErrorMode.MODE_ERROR, re.getErrorMsg());
					} else {
						BHCToastUtils.popUpToast(re.getErrorMsg());
					}
				}
			}
		}
	}

	/*
	 * Runtime permissions of the older screens: request*Permissions asks through the dispatcher,
	 * the @NeedsPermission method runs once granted (a subclass's delegate where it asks for one),
	 * then the listener hears of it; a refusal is told by a toast, a rationale asks before the
	 * system dialog, and a permanent refusal points at the app's settings.
	 */
	public void requestCameraPermissions(Bundle bundle) {
		BaseFragmentActivityPermissionsDispatcher.openCameraWithCheck(this, bundle);
	}

	public void requestContactsPermissions(Bundle bundle) {
		BaseFragmentActivityPermissionsDispatcher.readContactsWithCheck(this, bundle);
	}

	public void requestLocationPermissions(BDLocationUtils bdLocationUtils, Bundle bundle) {
		// No listener is passed here, so a location request made through this method reports to no
		// listener.
		BaseFragmentActivityPermissionsDispatcher.locationWithCheck(this, bdLocationUtils, bundle, null);
	}

	public void requestMicroPhonePermissions(View componentsView, View focusView) {
		BaseFragmentActivityPermissionsDispatcher.recordAudioWithCheck(this, componentsView, focusView);
	}

	public void requestPhoneStatePermissions(Bundle bundle) {
		// Same as the two-argument form without a listener, so only the delegate, if any, runs
		// once granted.
		requestPhoneStatePermissions(bundle, null);
	}

	public void requestPhoneStatePermissions(Bundle bundle, PermissionsEventListener eventListener) {
		BaseFragmentActivityPermissionsDispatcher.phoneStateWithCheck(this, bundle, eventListener);
	}

	public void requestCallPhonePermissions(Uri telUri, Bundle bundle) {
		BaseFragmentActivityPermissionsDispatcher.callPhoneWithCheck(this, telUri, bundle);
	}

	public void requestSendSmsPermission(Bundle bundle) {
		BaseFragmentActivityPermissionsDispatcher.dealSendSmsWithCheck(this, bundle);
	}

	public void requestStoragePermissions(Bundle bundle) {
		requestStoragePermissions(bundle, null);
	}

	public void requestStoragePermissions(Bundle bundle, PermissionsEventListener eventListener) {
		BaseFragmentActivityPermissionsDispatcher.hasStoragePermissionsWithCheck(this, bundle, eventListener);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// This forwarding is what makes the dispatcher call the granted, denied or never-ask
		// method; without it the request* methods would never reach them.
		BaseFragmentActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	/**
	 * Shows the rationale before the system dialog. Confirm makes the dispatcher go on to the
	 * system dialog; cancel ends the request as a refusal.
	 */
	private void showPermissionRationale(int nameResId, final PermissionRequest request) {
		MessageDialog md = new MessageDialog(this);
		md.setTitleType(MessageDialog.MsgTitleType.REMINDER);
		md.setMessage(getString(R.string.app_request_permission_text_holder_rationale, getString(nameResId)));
		md.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.confirm, R.string.cancel);
		md.setCanceledOnTouchOutside(false);
		md.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
			@Override
			public void onClick(boolean isConfirm) {
				if (isConfirm) {
					request.proceed();
				} else {
					request.cancel();
				}
			}
		});
		md.show();
	}

	/**
	 * Confirm opens this app's details page in the system settings, the only place left to grant
	 * the permission; cancel does nothing.
	 */
	private void showPermissionNeverAsk(int nameResId) {
		MessageDialog md = new MessageDialog(this);
		md.setTitleType(MessageDialog.MsgTitleType.REMINDER);
		md.setMessage(getString(R.string.app_request_permission_text_holder_never_ask, getString(nameResId)));
		md.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.confirm, R.string.cancel);
		md.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
			@Override
			public void onClick(boolean isConfirm) {
				if (isConfirm) {
					startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
				}
			}
		});
		md.show();
	}

	private void toastPermissionDenied(int nameResId) {
		BHCToastUtils.popUpToast(getString(R.string.app_request_permission_text_holder_reject, getString(nameResId)));
	}

	/** A refused microphone, for screens that undo what asked for it. */
	protected void onPermissionDenied_MicroPhone_Override() {
	}

	@NeedsPermission({Manifest.permission.CAMERA})
	void openCamera(Bundle bundle) {
		if (useCameraDelegate()) {
			cameraDelegate(bundle);
		} else {
			goTakePhotoActivity();
		}
	}

	/**
	 * Subclasses override a use*Delegate method to return true and its matching *Delegate method
	 * to run their own action once the permission is granted; the same pattern repeats for each
	 * permission below.
	 */
	protected boolean useCameraDelegate() {
		return false;
	}

	protected void cameraDelegate(Bundle bundle) {
	}

	@OnShowRationale({Manifest.permission.CAMERA})
	public void onShowRationale_Camera(PermissionRequest request) {
		showPermissionRationale(R.string.app_permission_camera, request);
	}

	@OnPermissionDenied({Manifest.permission.CAMERA})
	public void onPermissionDenied_Camera() {
		toastPermissionDenied(R.string.app_permission_camera);
	}

	@OnNeverAskAgain({Manifest.permission.CAMERA})
	public void onNeverAskAgain_Camera() {
		showPermissionNeverAsk(R.string.app_permission_camera);
	}

	@NeedsPermission({Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS})
	void readContacts(Bundle bundle) {
		if (useContactsDelegate()) {
			contactsDelegate(bundle);
		}
	}

	protected boolean useContactsDelegate() {
		return false;
	}

	protected void contactsDelegate(Bundle bundle) {
	}

	@OnShowRationale({Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS})
	public void onShowRationale_Contacts(PermissionRequest request) {
		showPermissionRationale(R.string.app_permission_contacts, request);
	}

	@OnPermissionDenied({Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS})
	public void onPermissionDenied_Contacts() {
		toastPermissionDenied(R.string.app_permission_contacts);
	}

	@OnNeverAskAgain({Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS})
	public void onNeverAskAgain_Contacts() {
		showPermissionNeverAsk(R.string.app_permission_contacts);
	}

	@NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
	void location(BDLocationUtils bdLocationUtils, Bundle bundle, PermissionsEventListener eventListener) {
		if (useLocationDelegate()) {
			locationDelegate(bundle);
		} else {
			if (bdLocationUtils != null) {
				bdLocationUtils.start();
			}
		}
		if (eventListener != null) {
			eventListener.onLocationPermissionAllow();
		}
	}

	protected boolean useLocationDelegate() {
		return false;
	}

	protected void locationDelegate(Bundle bundle) {
	}

	@OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
	public void onShowRationale_Location(PermissionRequest request) {
		showPermissionRationale(R.string.app_permission_location, request);
	}

	@OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
	public void onPermissionDenied_Location() {
		toastPermissionDenied(R.string.app_permission_location);
	}

	@OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
	public void onNeverAskAgain_Location() {
		showPermissionNeverAsk(R.string.app_permission_location);
	}

	@NeedsPermission({Manifest.permission.RECORD_AUDIO})
	void recordAudio(View componentsView, View focusView) {
		if (useRecordAudioDelegate()) {
			recordAudioDelegate(componentsView, focusView);
		} else if (componentsView instanceof SearchEditView) {
			((SearchEditView) componentsView).recordAudioDelegate(componentsView, focusView);
		}
	}

	protected boolean useRecordAudioDelegate() {
		return false;
	}

	protected void recordAudioDelegate(View componentsView, View focusView) {
	}

	@OnShowRationale({Manifest.permission.RECORD_AUDIO})
	public void onShowRationale_MicroPhone(PermissionRequest request) {
		showPermissionRationale(R.string.app_permission_micro_phone, request);
	}

	@OnPermissionDenied({Manifest.permission.RECORD_AUDIO})
	public void onPermissionDenied_MicroPhone() {
		// The screen's undo hook runs before the refusal toast.
		onPermissionDenied_MicroPhone_Override();
		toastPermissionDenied(R.string.app_permission_micro_phone);
	}

	@OnNeverAskAgain({Manifest.permission.RECORD_AUDIO})
	public void onNeverAskAgain_MicroPhone() {
		showPermissionNeverAsk(R.string.app_permission_micro_phone);
	}

	@NeedsPermission({Manifest.permission.READ_PHONE_STATE})
	void phoneState(Bundle bundle, PermissionsEventListener eventListener) {
		if (usePhoneStateDelegate()) {
			phoneStateDelegate(bundle);
		}
		if (eventListener != null) {
			eventListener.onPhoneStatePermissionAllow();
		}
	}

	protected boolean usePhoneStateDelegate() {
		return false;
	}

	protected void phoneStateDelegate(Bundle bundle) {
	}

	@OnShowRationale({Manifest.permission.READ_PHONE_STATE})
	public void onShowRationale_PhoneState(PermissionRequest request) {
		showPermissionRationale(R.string.app_permission_phone_state, request);
	}

	@OnPermissionDenied({Manifest.permission.READ_PHONE_STATE})
	public void onPermissionDenied_PhoneState() {
		toastPermissionDenied(R.string.app_permission_phone_state);
	}

	@OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE})
	public void onNeverAskAgain_PhoneState() {
		showPermissionNeverAsk(R.string.app_permission_phone_state);
	}

	@NeedsPermission({Manifest.permission.CALL_PHONE})
	void callPhone(Uri telUri, Bundle bundle) {
		if (useCallPhoneDelegate()) {
			callPhoneDelegate(telUri, bundle);
		} else {
			Intent intent = new Intent(Intent.ACTION_CALL, telUri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	protected boolean useCallPhoneDelegate() {
		return false;
	}

	protected void callPhoneDelegate(Uri telUri, Bundle bundle) {
	}

	@OnShowRationale({Manifest.permission.CALL_PHONE})
	public void onShowRationale_CallPhone(PermissionRequest request) {
		showPermissionRationale(R.string.app_permission_call_phone, request);
	}

	@OnPermissionDenied({Manifest.permission.CALL_PHONE})
	public void onPermissionDenied_CallPhone() {
		toastPermissionDenied(R.string.app_permission_call_phone);
	}

	@OnNeverAskAgain({Manifest.permission.CALL_PHONE})
	public void onNeverAskAgain_CallPhone() {
		showPermissionNeverAsk(R.string.app_permission_call_phone);
	}

	@NeedsPermission({Manifest.permission.SEND_SMS})
	void dealSendSms(Bundle bundle) {
		if (useSendSmsDelegate()) {
			sendSmsDelegate(bundle);
		}
	}

	protected boolean useSendSmsDelegate() {
		return false;
	}

	protected void sendSmsDelegate(Bundle bundle) {
	}

	@OnShowRationale({Manifest.permission.SEND_SMS})
	public void onShowRationale_SendSms(PermissionRequest request) {
		showPermissionRationale(R.string.app_permission_send_sms, request);
	}

	@OnPermissionDenied({Manifest.permission.SEND_SMS})
	public void onPermissionDenied_SendSms() {
		toastPermissionDenied(R.string.app_permission_send_sms);
	}

	@OnNeverAskAgain({Manifest.permission.SEND_SMS})
	public void onNeverAskAgain_SendSms() {
		showPermissionNeverAsk(R.string.app_permission_send_sms);
	}

	@NeedsPermission({Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS})
	void dealReadSms(Bundle bundle) {
		if (useReadSmsDelegate()) {
			readSmsDelegate(bundle);
		}
	}

	protected boolean useReadSmsDelegate() {
		return false;
	}

	protected void readSmsDelegate(Bundle bundle) {
	}

	@OnShowRationale({Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS})
	public void onShowRationale_ReadSms(PermissionRequest request) {
		showPermissionRationale(R.string.app_permission_read_sms, request);
	}

	@OnPermissionDenied({Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS})
	public void onPermissionDenied_ReadSms() {
		toastPermissionDenied(R.string.app_permission_read_sms);
	}

	@OnNeverAskAgain({Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS})
	public void onNeverAskAgain_ReadSms() {
		showPermissionNeverAsk(R.string.app_permission_read_sms);
	}

	@NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void hasStoragePermissions(Bundle bundle, PermissionsEventListener eventListener) {
		if (useStorageDelegate()) {
			storageDelegate(bundle);
		}
		if (eventListener != null) {
			eventListener.onStoragePermissionAllow(this);
		}
	}

	protected boolean useStorageDelegate() {
		return false;
	}

	protected void storageDelegate(Bundle bundle) {
	}

	@OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	public void onShowRationale_Storage(PermissionRequest request) {
		showPermissionRationale(R.string.app_permission_storage, request);
	}

	@OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	public void onPermissionDenied_Storage() {
		toastPermissionDenied(R.string.app_permission_storage);
	}

	@OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	public void onNeverAskAgain_Storage() {
		showPermissionNeverAsk(R.string.app_permission_storage);
	}

}
