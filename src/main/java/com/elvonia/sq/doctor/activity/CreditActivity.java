package com.elvonia.sq.doctor.activity;

import android.webkit.WebView;

import java.util.Stack;

/**
 * The credit screens' own stack, which the credit help page clears when it sends the doctor back
 * to the home screen. No screen of this app puts itself on it, so it stays empty.
 */
public class CreditActivity extends BaseFragmentActivity {
    public static Stack<CreditActivity> activityStack;

    /** Set by the screen that opens the credit page: it answers the page's share, login, copy and refresh. */
    public static CreditsListener creditsListener;

    public interface CreditsListener {
        void onShareClick(WebView webView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle);

        void onLoginClick(WebView webView, String currentUrl);

        void onCopyCode(WebView webView, String code);

        void onLocalRefresh(WebView webView, String credits);
    }
}
