package com.ixverel.bhc.js_bridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

public class UsualWebViewClient extends AbsWebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null URL is reported as handled, so the chain stops here.
        if (null == url) {
            return true;
        }
        // tel: opens the dialer without placing the call. mailto: and geo: go to whatever app
        // handles ACTION_VIEW, and are dropped when no app matches.
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            view.getContext().startActivity(intent);
            return true;
        } else if (url.startsWith("mailto:") || url.startsWith("geo:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // 无可处理该链接的应用
            }
            return true;
        }

        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

}
