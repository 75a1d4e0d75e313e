/*
 * Base WebView client that shows an optional progress bar while a page loads and hides it when the
 * page finishes. It handles some links itself instead of loading them in the WebView. Dial links
 * open the dialer, mail, map and payment-app links go to the system as view intents, and one fixed
 * app link routes to the real-name auth screen. Every other URL gets the default WebViewClient
 * handling.
 */
package com.ixverel.bhc.base.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

public class BHCBaseWebViewClient extends WebViewClient {

    private ProgressBar mProgressBar;

    private static final String TAG = "BHCBaseWebViewClient";
    
    /**
     * progressBar may be null; both page callbacks check it before use.
     */
    public BHCBaseWebViewClient(ProgressBar progressBar){
        this.mProgressBar=progressBar;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ElvoNiaLog.i(TAG, "H5加载链接:" + url);
        if(mProgressBar!=null){
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 拨号、邮件、地图及支付等链接交给系统处理
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        ElvoNiaLog.e(TAG, "shouldOverrideUrlLoading -- shouldOverrideUrlLoading-->url:"+url);
        // tel: links open the dialer with the number filled in, not a direct call.
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            view.getContext().startActivity(intent);
            return true;
        }else if(url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("alipays://")||
                url.startsWith("weixin://wap/pay?")||url.startsWith("wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")){
            // If no installed app can handle the link, the failure is only logged. True is still
            // returned, so the WebView never tries to load the scheme itself.
            Intent intent = new Intent( Intent.ACTION_VIEW,Uri.parse(url));
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ElvoNiaLog.e(TAG, "no app to handle url:" + url);
            }
            return true;
        }else if("app://elvonia_sq_doctor.auth/".equals(url)){//实名认证
            RouterUtils.getInstance().navigation("/my/MyAuthActivity");
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(mProgressBar!=null){
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
