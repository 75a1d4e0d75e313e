/*
 * Routes links clicked in the WebView and toggles a progress bar while pages load.
 * shouldOverrideUrlLoading sends dial, mail, map, payment-app and WeChat-pay URLs to outside
 * activities and one fixed app URL to an in-app route; returning true stops the WebView from
 * loading the link itself. onPageStarted shows the bar and onPageFinished hides it, and a null bar
 * is allowed.
 */
package com.ixverel.bhc.base.web.js_bridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.utils.BHCWeChat;
import com.ixverel.bhc.js_bridge.AbsWebViewClient;

/**
 * WebViewClient处理
 */
public class BHCProgressBarWebViewClient extends AbsWebViewClient {

    private ProgressBar mProgressBar;

    public BHCProgressBarWebViewClient(ProgressBar progressBar) {
        this.mProgressBar = progressBar;
    }

    /**
     * 解决电话、微信跳转问题
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse(url));
            // 启动
            view.getContext().startActivity(intent);
            return true;
        } else if (url.startsWith("mailto:") || url.startsWith("geo:")
                || url.startsWith("alipays://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            // 启动
            try {
                // If no installed app handles the scheme the exception is swallowed, yet true is
                // still returned so the WebView does not try to load the link.
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // 无可处理该链接的应用
            }
            return true;
        } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")) {
            // 跳到微信并完成支付
            if (BHCWeChat.isWeChatAppInstalled(view.getContext())) {
                // WeChat-pay links are handed to WeChat only when it is installed; otherwise the
                // user sees a toast.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                view.getContext().startActivity(intent);
                return true;
            } else {
                BHCToastUtils.popUpToast("请安装微信");
                // Calls this client's own onPageFinished only to hide the progress bar; the
                // message text passed as url is ignored there, and returning false lets the
                // WebView load the link itself.
                onPageFinished(view, "请安装微信");
                return false;
            }
        }
        // 跳转认证页
        else if ("app://doctor.auth.example/".equals(url)) {
            // Matched by exact equality, trailing slash included, so any extra path or query skips
            // this route.
            RouterUtils.getInstance().navigation("/my/MyAuthActivity");
            return true;
        }
        // Every other URL is loaded by the WebView as normal.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A null bar is allowed, so pages without a progress bar can reuse this client.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

}
