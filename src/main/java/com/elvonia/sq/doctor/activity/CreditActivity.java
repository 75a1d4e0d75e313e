package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.webkit.WebView;

import java.util.Stack;

/**
 * The doctor's points mall, opened by the doctor's details with the page's address ("url") that the
 * server's auto-login gives. The credit screens' own stack, which the credit help page clears when
 * it sends the doctor back to the home screen: no screen of this app puts itself on it, so it stays
 * empty.
 */
public class CreditActivity extends BaseFragmentActivity {
    public static Stack<CreditActivity> activityStack;

    /** Set by the screen that opens the credit page: it answers the page's share, login, copy and refresh. */
    public static CreditsListener creditsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public interface CreditsListener {
        void onShareClick(WebView webView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle);

        void onLoginClick(WebView webView, String currentUrl);

        void onCopyCode(WebView webView, String code);

        void onLocalRefresh(WebView webView, String credits);
    }
}
