/*
 * Displays a web page in a WebView, with a toolbar title and a loading progress bar, and is
 * reachable through the router path on the class. onCreate reads the URL and title from the intent
 * extras and closes at once if there are none. It then attaches a view client and a chrome client,
 * applies default settings and a cookie for the URL, and loads it. Titles reported by the page
 * replace the toolbar title unless they contain a slash. Tapping the toolbar's left icon closes
 * the screen.
 */
package com.ixverel.bhc.user.uc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.BaseActivity;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.web.BHCBaseWebChromeClient;
import com.ixverel.bhc.base.web.BHCBaseWebViewClient;
import com.ixverel.bhc.base.web.BHCWebViewSettingHelper;
import com.ixverel.bhc.user.R;

@Route(path = "/user/ProtocolWebActivity")
public class ProtocolWebActivity extends BaseActivity {

    private static final String TAG = "ProtocolWebActivity";
    private BHCToolbar mBHCToolbar;
    private WebView mBHCWebView;
    private ProgressBar mBHC_web_progress;
    private BHCBaseWebChromeClient mBaseWebChromeClient;
    private String mLoadUrl;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_user_activity_protocol_web);

        mBHCToolbar = findViewById(R.id.BHC_toolbar);
        mBHCWebView = findViewById(R.id.BHC_web_view);
        mBHC_web_progress = findViewById(R.id.BHC_web_progress);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing key yields an empty string rather than null, and the same holds for the
            // title.
            mLoadUrl = bundle.getString("loading_weburl", "");
            mTitle = bundle.getString("loading_web_title", "");
            mBHCToolbar.setBHCTitle(mTitle);
        } else {
            // Without extras there is nothing to load; the return also skips all WebView setup.
            finish();
            return;
        }

        ElvoNiaLog.i(TAG, "协议url地址:" + mLoadUrl);

        mBHCWebView.setWebViewClient(new BHCBaseWebViewClient(mBHC_web_progress));
        // This subclass only changes how received titles are handled, so the toolbar keeps the
        // extra's title until the page reports a usable one.
        mBaseWebChromeClient = new BHCBaseWebChromeClient(this, mBHC_web_progress) {
            @Override
            public void onWebViewReceivedTitle(String title) {
                // Ignore titles that look like paths or URLs
                if (!TextUtils.isEmpty(title) && !title.contains("/")) {
                    mBHCToolbar.setBHCTitle(title);
                }
            }
        };
        mBHCWebView.setWebChromeClient(mBaseWebChromeClient);

        if (mLoadUrl != null) {
            // Settings and the cookie are applied before loading so that the first request already
            // uses them.
            BHCWebViewSettingHelper.injectDefaultSetting(this, mBHCWebView, this);
            BHCWebViewSettingHelper.injectCookie(mLoadUrl);
            BHCWebViewSettingHelper.loadUrl(mBHCWebView, mLoadUrl);
        }
    }

    public void onToolbarClick(View view) {
        // Only the toolbar's left icon is handled here; clicks on any other view are ignored.
        if (view.getId() == com.ixverel.bhc.base.R.id.bhc_cm_toolbar_left_iv) {
            finish();
        }
    }
}
