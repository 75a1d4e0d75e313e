package com.elvonia.sq.doctor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.main.HomeActivity;
import com.elvonia.sq.doctor.face.FaceOnlineVerifyActivity;
import com.elvonia.sq.doctor.face.IdCardActivity;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.base.utils.BHCShareUtils;
import com.ixverel.bhc.base.utils.BHCWebViewUtils;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/WebActivity")
public class WebActivity extends BaseWebActivity {
	private WebView webView;
	private String loadUrl;
	private String targetUrl;
	private ProgressBar progressBar;
	private String netPicUrl;
	private String shareContent;
	private String shareTitle;
	private String title;
	/**
	 * Defaults to true, so cookies are injected when the intent carries no extras at all.
	 */
	private boolean addCookie=true;
	/**
	 * Empty default keeps every equals() check on it false when the extra is absent.
	 */
	private String from = "";
	private String id;
	private TextView tvSend;
	private TextView tvComplementIdentificaiton;
	private String status="";
	private boolean resetTitle=false;
	private String agreementContent;
	/**
	 * Created once in initView and reused by every verification prompt.
	 */
	private AlertDialog.Builder alertDialog; 
	private String pid;
	/**
	 * getBundleData reads this with getInt, whose default is 0, so if extras exist without this
	 * key the button is hidden; it stays 1 only when there are no extras.
	 */
	private int isShowComplementIdentification=1;//1显示 其他不显示
	/**
	 * Read from the same "id" extra as the id field.
	 */
	private String followVisitId;//随访请求参数id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web1);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Must run first: initView reads title, from, status and targetUrl, setListener needs the
		// views found there, and webLoad needs loadUrl and addCookie.
		getBundleData();
		initView();
		setListener();
		webLoad(loadUrl);
	}

	private void getBundleData() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			title = extras.getString("activity_title");
			loadUrl = extras.getString("loading_weburl");
			addCookie = extras.getBoolean("add_cookie",true);
			judgeMain = extras.getBoolean("judge_main");
			isShowComplementIdentification=extras.getInt("isShowComplementIdentification");
			pid=extras.getString("pid");
			followVisitId=extras.getString("id");
			// The share fields are filled only when share_url is present; the header's right
			// button becomes a share button only if targetUrl is non-empty.
			if (extras.containsKey("share_url")) {
				targetUrl = extras.getString("share_url");
				shareTitle = extras.getString("share_title");
				shareContent = extras.getString("share_content");
				netPicUrl = extras.getString("share_picurl");
			}
			// Optional keys overwrite the field defaults only when present, so from and status
			// stay "" otherwise.
			if(extras.containsKey("from")){
				from = extras.getString("from");
			}
			if(extras.containsKey("id")){
				id = extras.getString("id");
			}
			if(extras.containsKey("status")){
				status = extras.getString("status");
			}
			if(extras.containsKey("reset_title")){
				resetTitle = extras.getBoolean("reset_title");
			}
			if(extras.containsKey("agreement_content")){
				agreementContent = extras.getString("agreement_content");
			}
		}
	}
	
	private void setListener() {
		mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
			
			@Override
			public void onEvent(ActivityHeaderView.Component component, String... text) {
				switch (component) {
				case LEFT:
					handlerBackPressed();
					break;
				case RIGHT:
					// Tapping the right header shares only when a share URL was passed; otherwise
					// the tap has no effect.
					if(!TextUtils.isEmpty(targetUrl)){
						BHCShareUtils.share(WebActivity.this, 
								mHeaderView.getView(ActivityHeaderView.Component.RIGHT), false, shareTitle, shareContent, targetUrl, netPicUrl);
					}
					break;
				}
				
			}
		}, true);
		
		tvSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		tvComplementIdentificaiton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				isCollectionAndAuthority();
			}
		});
	}

	/**
	 * 判断是否需要采集和需要认证
	 */
	final void isCollectionAndAuthority() {
		// Sends pid, fixed createType and type "2" and the follow-up id as JSON, 3DES-encrypted
		// into the single "param" field. The flag must match the tag that onSuccess checks. A
		// JSONException is only logged.
		showLoadingDialog(BHCContextCompat.getString(R.string.loading));
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pid",pid);
			jsonObject.put("createType","2");
			jsonObject.put("type","2");
			jsonObject.put("id",followVisitId);
			String url = UrlManager.getGeneralUrl("/facerecognition/isCollectionAndAuthority");
			mCall = OkHttpController.getJsonObjectRequest().post().url(url)
					.needDecode(true).addParams("param", Encryption.encrypt3DES(jsonObject.toString()))
					.flag("isCollectionAndAuthority").builder().enqueue(simpleWrapsRequestCallback);
			addCall(mCall);
		} catch (JSONException e) {
			ElvoNiaLog.logException(e);
		}
	}

	@Override
	protected void onSuccess(String url, String tag, Object[] objects, JSONObject json) {
		super.onSuccess(url, tag, objects, json);
		// The "data" field holds a JSON string that is parsed again. A value of 2 prompts for face
		// verification, 3 for ID-card images, and anything else shows the server "msg" as type 4.
		// If "msg" is missing, getString throws and the catch shows the fallback text instead.
		// Example: data "{\"isCollectionAndAuthority\":3}" gives the ID-card prompt.
		if ("isCollectionAndAuthority".equals(tag)) {
				dismissLoadingDialog();
				try {
					JSONObject data = new JSONObject(json.optString("data"));
					if(data.getInt("isCollectionAndAuthority")==2){
						alertIdentificaiton("是否认证人脸识别",2);
					}else if(data.getInt("isCollectionAndAuthority")==3){
						alertIdentificaiton("是否认证身份证图像",3);
					}else{
						alertIdentificaiton(json.getString("msg"),4);
					}
				} catch (JSONException e) {
					ElvoNiaLog.logException(e);
					alertIdentificaiton(json.optString("msg", "获取认证信息失败"), 4);
				}
		}
	}

	/**
	 * 弹出选择框
	 * @param content
	 * @param type 2人脸认证 3身份证图像
	 */
	private void alertIdentificaiton(String content, int type) {
		// Posts to the UI thread, so the dialog is built on the main thread whichever thread
		// delivers the response.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				alertDialog.setMessage(content)
						.setPositiveButton("确认", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								Bundle bundle = new Bundle();
								bundle.putString("pid",pid);
								bundle.putString("createType","2");
								// Type 2 also passes type and the follow-up id to the face screen.
								// Type 3 passes only pid and createType. Both close this screen,
								// while type 4's confirm only dismisses the dialog.
								if(type==2){
									bundle.putString("type","2");
									bundle.putString("id",followVisitId);
									goActivity(bundle,FaceOnlineVerifyActivity.class);
									finish();
								}else if(type==3){
									goActivity(bundle,IdCardActivity.class);
									finish();
								}
							}
						}).show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	private void initView() {
		alertDialog = new AlertDialog.Builder(this);
		mHeaderView = (ActivityHeaderView) findViewById(R.id.headerview_activity_web);
		mHeaderView.setTitle(title);
		webView = (WebView) findViewById(R.id.activity_web_webview);
		progressBar = (ProgressBar) findViewById(R.id.activity_web_progress);
		tvSend = (TextView) findViewById(R.id.tv_send);
		tvComplementIdentificaiton = (TextView) findViewById(R.id.tv_complement_identificaiton);
		if(isShowComplementIdentification==1){
			tvComplementIdentificaiton.setVisibility(View.VISIBLE);
		}else{
			tvComplementIdentificaiton.setVisibility(View.GONE);
		}

		// For these sources the WebView height is fixed to leave room for the send bar. Header and
		// send bar are measured unconstrained because layout has not happened yet. Example: screen
		// 1920 minus send 120, header 144, status bar 72 and 10dp (30px) gives 1554px. The cast
		// expects the WebView's parent to be a FrameLayout.
		if("patient_education".equals(from) || "vip_service".equals(from)){
			tvSend.setText(R.string.push_to_my_patients);
			// 动态设置webview的高度
			int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			mHeaderView.measure(widthMeasureSpec, heightMeasureSpec);
			int headerHeight = mHeaderView.getMeasuredHeight();
			int widthMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int heightMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			tvSend.measure(widthMeasureSpec2,heightMeasureSpec2);
			int tvSendHeight = tvSend.getMeasuredHeight();
			FrameLayout.LayoutParams layoutParams  = (FrameLayout.LayoutParams)webView.getLayoutParams();
			layoutParams.height = BHCScreenUtils.getScreenHeight() - tvSendHeight - headerHeight - BHCScreenUtils.getStatusBarHeight(this)- BHCDensityUtils.dip2px(10.0F);
			webView.setLayoutParams(layoutParams);
		}
		
		if(status!=null){
			// Status "1" shows the right header button, while "3" or "4" only relabels it as edit
			// without changing visibility.
			if("1".equals(status)){
				mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
			}else if("3".equals(status)||"4".equals(status)){
				mHeaderView.setText(ActivityHeaderView.Component.RIGHT, R.string.edit);
			}
		}
		// Applied after the status rules, so a share URL always wins the right button's visibility
		// and text.
		if (!TextUtils.isEmpty(targetUrl)) {
			mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
			mHeaderView.setText(ActivityHeaderView.Component.RIGHT, R.string.share);
		}
	}

	/**
	 * Exposed to page scripts as obj.click() and obj.onClick(). click always returns OK and closes
	 * the screen; onClick acts only for the family-doctor authorization source and adds
	 * isAgree=true.
	 */
	public class JsInteration{
		@JavascriptInterface
		public void click(){
			setResult(Activity.RESULT_OK);
			finish();
		}
		@JavascriptInterface
		public void onClick(){
			if("auth_family_doctor".equals(from)){
				Intent intent = new Intent();
				intent.putExtra("isAgree",true);
				setResult(Activity.RESULT_OK,intent);
				finish();
			}
		}
	}
	
	/**
	 * 加载配置
	 * 
	 * @param url
	 */
	@SuppressLint("JavascriptInterface")
	private void webLoad(String url) {
		// Order matters: settings, the bridge, and both clients are installed before loading, and
		// cookies are injected before loadUrl so the first request carries them.
		webViewloadDefaultSettings(webView);
		webView.addJavascriptInterface(new JsInteration(), "obj");
		setDefaultWebChromeClient(webView, progressBar, mHeaderView, resetTitle);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				ElvoNiaLog.i("Demo", "加载链接:" + url);
				// h5页面跳转到app内页面的链接（如app://elvonia_sq_doctor.main/）
				if("app://elvonia_sq_doctor.main/".equals(url)){
					ActivityStack.getInstance().clear();
					goActivity(HomeActivity.class);
					finish();
					return false;
				}else if("app://elvonia_sq_doctor.auth/".equals(url)){
					RouterUtils.getInstance().navigation("/my/MyAuthActivity");
					return true;
				}
				return shouldOverrideUrlLoadingPermission(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressBar.setVisibility(View.GONE);
				// Recomputed on every finished page: the send bar starts hidden, is shown for
				// status "1" or the patient-education and VIP sources, and the edu order list page
				// hides it again along with the right header.
				tvSend.setVisibility(View.GONE);
				if(status != null){
					if("1".equals(status)){
						tvSend.setVisibility(View.VISIBLE);
					}else if("3".equals(status) || "4".equals(status)){
						tvSend.setVisibility(View.GONE);
					}else{
						tvSend.setVisibility(View.GONE);
					}
				}
				if(from != null && ("patient_education".equals(from)  || "vip_service".equals(from))){
					tvSend.setVisibility(View.VISIBLE);
				}
				if(url.contains("/Education/eduorderlist/")){
					mHeaderView.setTitle("赏列表");
					mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT,View.GONE);
					tvSend.setVisibility(View.GONE);
				}
			}

			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				return super.shouldOverrideKeyEvent(view, event);
			}
		});
		if (addCookie) {
			injectCookieAndAccessTokenCookie(url);
		}
		BHCWebViewUtils.removeSystemJsBug(webView);
		webView.loadUrl(url);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the web history first; only on the first page does it fall through to super,
		// which ends in onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Set from the judge_main extra.
	 */
	private boolean judgeMain = false;
	
	@Override
	protected void onPause() {
		super.onPause();
		// Any pause, including leaving for another screen, finishes this screen and routes it. Not
		// logged in or an account whose isperfect is not 1 goes to login; otherwise it goes home.
		if (judgeMain) {
			if (!AccountServiceManager.getInstance().isLogin()) {
				RouterUtils.getInstance().navigation("/user/IxveRelLoginActivity");
			} else {
				if (AccountServiceManager.getInstance().getAccount().isperfect != 1) {
					RouterUtils.getInstance().navigation("/user/IxveRelLoginActivity");
				} else {
					goActivity(HomeActivity.class);
				}
			}
			
			finish();
		}
	}
	
	private void handlerBackPressed() {
		// When the title equals the patient agreement string, the agreement_content extra is
		// returned under sign_protocol_content; other titles return a plain OK.
		if (BHCContextCompat.getString(R.string.patitent_agreement).equals(title)) {
			Intent intent = new Intent();
            intent.putExtra("sign_protocol_content", agreementContent);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_OK);
        }
		finish();
	}

	@Override
	public void onBackPressed() {
		// Hardware back goes through the same result logic as the header's left button.
		handlerBackPressed();
		super.onBackPressed();
	}
}
