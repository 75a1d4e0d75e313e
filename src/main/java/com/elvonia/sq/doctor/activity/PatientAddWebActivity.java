/*
 * Loads a web page whose URL, header title and patient details come from intent extras, then
 * forwards those patient details to SignatureActivity when commit is tapped. onCreate reads the
 * extras, binds the views, attaches the commit listener and only then calls webLoad, so every view
 * field is set before the WebViewClient callbacks touch them. onPageFinished hides the progress
 * bar and makes the line and commit views visible.
 */
package com.elvonia.sq.doctor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvonia.sq.doctor.AccountKeeper;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

@Deprecated
public class PatientAddWebActivity extends BaseWebActivity {

	private WebView webView;
	private String url;
	private ProgressBar progressBar;
	private TextView line;
	private TextView commit;
	String fidS;
	String patientItems;
	String selectDoctorId;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_add_web);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// With no extras at all, url, title and the three patient fields stay null, and
		// getGeneralUrl is then given a null url.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			url = bundle.getString("loading_weburl");
			title = bundle.getString("web_title");
			fidS = bundle.getString("patientFid");
			patientItems = bundle.getString("patientItems");
			selectDoctorId = bundle.getString("selectDoctorId");
		}
		initView();
		setListener();
		ElvoNiaLog.e("-------------", getGeneralUrl(url));
		webLoad(getGeneralUrl(url));
	}

	private void initView() {
		headerView = (ActivityHeaderView) findViewById(R.id.headerview_patient_add_web);
		webView = (WebView) findViewById(R.id.patient_add_web_webview);
		progressBar = (ProgressBar) findViewById(R.id.patient_add_web_progress);
		line = (TextView) findViewById(R.id.patient_add_web_line);
		commit = (TextView) findViewById(R.id.patient_add_web_send);
		headerView.setTitle(title);
	}

	/**
	 * The settings, the chrome client and the WebViewClient are all attached first. addCookie then
	 * runs on the same URL before loadUrl starts the load.
	 */
	private void webLoad(String loadurl) {
		webViewloadDefaultSettings(webView);
		setDefaultWebChromeClient(webView, progressBar, headerView, true);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressBar.setVisibility(View.GONE);
				line.setVisibility(View.VISIBLE);
				commit.setVisibility(View.VISIBLE);

			}

			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				return super.shouldOverrideKeyEvent(view, event);
			}

		});
		// 添加cookies
		addCookie(loadurl);

		webView.loadUrl(loadurl);
	}

	private void setListener() {

		commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AccountKeeper accountKeeper = app.getAccountKeeper();
				// A value of 0 gives from_type 3 with a "next step" button label, and 1 gives
				// from_type 2 with "finish". Any other value puts neither key in the bundle, while
				// the hint and patient fields below are still added.
				int isSign = accountKeeper.getElesignImg();
				// 判断签名
				Bundle bundle = new Bundle();
				if (isSign == 0) {
					bundle.putInt("from_type", 3);
					bundle.putString("signature_next_btn", getString(R.string.next_step));
				} else if (isSign == 1) {
					bundle.putInt("from_type", 2);
					bundle.putString("signature_next_btn", getString(R.string.finish));
				}
				bundle.putString("signature_hint", getString(R.string.signatrue_patient));
				// The patient values are passed on exactly as received from the intent extras, and
				// they are null if those extras were missing.
				bundle.putString("patientFid", fidS);
				bundle.putString("patientItems", patientItems);
				bundle.putString("selectDoctorId", selectDoctorId);
				goActivity(bundle, SignatureActivity.class);
			}
		});
	}
}
