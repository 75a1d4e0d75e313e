/*
 * An Android screen that shows one web page in a WebView, with an optional title header, a
 * load-progress bar and a failure panel. initPresenter creates the presenter, which reads the
 * launch Intent through getShowParams and then calls back into setLayout. setLayout inflates the
 * layout, configures the WebView and starts loading. WebView events arrive through
 * WebViewChromeClient and WebPageClient and drive the progress bar and the failure panel. Clicks
 * on the header back icon, the back button and the exit icon each pass through a click-throttling
 * aspect before the screen navigates back or closes.
 */
package talriro.com.lib_ui.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talriro.com.lib_ui.ui.base.AbsBaseViewImpl;
import talriro.com.login.R;
import talriro.com.login.inputview.WYInputAccountView;
import talriro.com.login.inputview.WYInputPasswordView;
import talriro.com.login.inputview.WYInputPhoneNumView;
import talriro.com.login.inputview.WYInputVerificationCodeCusConfigView;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebShowViewImpl extends AbsBaseViewImpl implements WebViewChromeClient.ChromeCallback, WebPageClient.PageCallback,
        WebShowView {
    private WebView webView;
    private LinearLayout mainLayout;
    private RelativeLayout headerLayout;
    private ImageView backImage;
    private TextView titleView;
    private ProgressBar progressBar;
    private LinearLayout failedLayout;
    private ImageView exitImage;
    private Button backButton;
    private WebSettings webSettings;

    /**
     * Created in initPresenter. setLayout and the page callbacks read the params it cached, so
     * they rely on it existing.
     */
    private WebShowPresenter presenter;

    @Override
    protected void initData() {
    }

    @Override
    protected void initPresenter() {
        presenter = new WebShowPresenter(this);
        // setupLayout calls back into setLayout synchronously, and setLayout dereferences
        // this.presenter, so the field has to be assigned before this call.
        presenter.setupLayout();
    }

    /**
     * Called by the presenter with either the phone or the tablet layout id. Every view looked up
     * here is used directly afterwards, so each id must exist in both layouts.
     */
    @Override
    public void setLayout(int resourcesId) {
        this.setContentView(resourcesId);
        webView = (WebView) this.findViewById(R.id.webShow);
        mainLayout = (LinearLayout) findViewById(R.id.llMain);
        headerLayout = (RelativeLayout) findViewById(R.id.rlHeader);
        backImage = (ImageView) findViewById(R.id.ivBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        progressBar = (ProgressBar) findViewById(R.id.pbLoading);
        failedLayout = (LinearLayout) findViewById(R.id.llFailed);
        exitImage = (ImageView) findViewById(R.id.ivExit);
        backButton = (Button) findViewById(R.id.btnBack);
        // Progress uses a 0 to 100 scale, matching the percentage that WebChromeClient reports in
        // onProgressChanged.
        progressBar.setMax(100);
        progressBar.setProgress(0);
        this.webSettings = this.webView.getSettings();
        this.webSettings.setJavaScriptEnabled(false);
        this.webSettings.setUseWideViewPort(true);
        this.webSettings.setLoadWithOverviewMode(true);
        this.webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        this.webSettings.setAllowFileAccess(false);
        this.webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webSettings.setLoadsImagesAutomatically(true);
        this.webSettings.setDefaultTextEncodingName("utf-8");
        // This later call replaces the LOAD_CACHE_ELSE_NETWORK mode set above, so the last value
        // wins and pages load without the cache.
        this.webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Mixed-content mode exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // setAllowUniversalAccessFromFileURLs was added in API 16, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }
        // Both clients report back to this activity, which implements their callback interfaces.
        // They are attached before loadUrl so that the first page's start, progress and finish
        // events reach this screen.
        this.webView.setWebChromeClient(new WebViewChromeClient(this, this));
        this.webView.setWebViewClient(new WebPageClient(this, this));
        this.webView.loadUrl(presenter.getParams().url);
        // The back icon gets a listener only when the header is shown. The close button and the
        // exit icon are wired in both cases.
        if (presenter.getParams().showHeader) {
            headerLayout.setVisibility(View.VISIBLE);
            titleView.setText(presenter.getParams().title);
            backImage.setOnClickListener(new BackClickListener(this));
        } else {
            headerLayout.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(new CloseClickListener(this));
        exitImage.setOnClickListener(new ExitClickListener(this));
    }

    @Override
    protected void onLoadingCancelled() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public WYInputAccountView getAccountView() {
        return null;
    }

    @Override
    public WYInputPasswordView getPasswordView() {
        return null;
    }

    @Override
    public WYInputPhoneNumView getPhoneView() {
        return null;
    }

    @Override
    public WYInputVerificationCodeCusConfigView getCodeView() {
        return null;
    }

    @Override
    public WebShowParams getShowParams() {
        if (this.getIntent() != null) {
            String url = this.getIntent().getStringExtra("key_url");
            String title = this.getIntent().getStringExtra("key_name");
            boolean showHeader = this.getIntent().getIntExtra("key_is_show_header", 1) == 1;
            return new WebShowParams(showHeader, url, title);
        }
        return new WebShowParams();
    }

    /**
     * Puts only the title and URL into the Intent. Because key_is_show_header is not set,
     * getShowParams falls back to 1 and the header is shown.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebShowViewImpl.class);
        intent.putExtra("key_name", title);
        intent.putExtra("key_url", url);
        context.startActivity(intent);
    }

    /**
     * Receives progress from WebViewChromeClient. Any value other than 100 shows the bar and moves
     * it, with animation on API 24 and above; exactly 100 hides it. For example, 40 shows the bar
     * at 40 percent, and 100 makes it gone.
     */
    @Override
    public void onProgressChanged(int progress) {
        if (progress != 100) {
            progressBar.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(progress, true);
            } else {
                progressBar.setProgress(progress);
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void onPageLoadError(String description, String failingUrl) {
        if (this.presenter.getParams().url.equals(failingUrl)) {
            failedLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageLoadFinished(String url) {
        if (this.presenter.getParams().url.equals(url)) {
            //显示加载完成界面
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageLoadStarted(String url) {
        progressBar.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(0, true);
        } else {
            progressBar.setProgress(0);
        }
    }

    @Override
    public void onBackPressed() {
        if (this.webView != null && this.webView.canGoBack()) {
            webView.goBack();
        } else {
            this.finish();
        }
    }

    /**
     * Header back-icon listener. Each click is handed to the throttling aspect, and whether
     * handleBackClick then runs is up to the aspect. When it runs, it behaves like the system back
     * key.
     */
    static class BackClickListener implements View.OnClickListener {
        final WebShowViewImpl outer;
        /**
         * Describes this onClick execution to the aspect. It is built once in the static
         * initializer and shared by all instances.
         */
        private static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart;

        BackClickListener(WebShowViewImpl outer) {
            this.outer = outer;
        }

        private static void initJoinPoint() {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("<Unknown>", BackClickListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.web.WebShowViewImpl$BackClickListener", "android.view.View", "arg0", "", "void"), 0);
        }

        /**
         * Target of BackClickClosure.run. It goes through the outer screen's onBackPressed, so
         * WebView history is honoured before the screen closes.
         */
        static final void handleBackClick(BackClickListener listener, View view, JoinPoint joinPoint) {
            listener.outer.onBackPressed();
        }

        static {
            initJoinPoint();
        }

        @Override
        public void onClick(View view) {
            try {
                // The click runs through the throttling aspect
                JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
                ClickFilterHook hook = ClickFilterHook.aspectOf();
                // BackClickClosure.run reads this array back by index, so the order listener,
                // view, join point must stay fixed.
                Object[] closureState = {this, view, joinPoint};
                // Whether and when the closure runs is decided inside the aspect's throttleClick.
                hook.throttleClick(new BackClickClosure(closureState).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Rethrows whatever the aspect throws, checked exceptions included, because
                // onClick cannot declare them.
                throw sneakyThrow(throwable);
            }
        }

        /**
         * The unchecked cast to the type parameter lets a checked Throwable pass through without
         * wrapping; the method never returns normally.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }
    }

    /**
     * Close-button listener. Once the aspect lets a click through, it finishes the screen
     * outright, without going back through WebView history.
     */
    static class CloseClickListener implements View.OnClickListener {
        final WebShowViewImpl outer;
        /**
         * Built once in the static initializer and shared by all instances as the aspect's
         * description of onClick.
         */
        private static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart;

        CloseClickListener(WebShowViewImpl outer) {
            this.outer = outer;
        }

        private static void initJoinPoint() {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("<Unknown>", CloseClickListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.web.WebShowViewImpl$CloseClickListener", "android.view.View", "arg0", "", "void"), 0);
        }

        static final void handleCloseClick(CloseClickListener listener, View view, JoinPoint joinPoint) {
            listener.outer.finish();
        }

        static {
            initJoinPoint();
        }

        @Override
        public void onClick(View view) {
            try {
                // The click runs through the throttling aspect
                JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
                ClickFilterHook hook = ClickFilterHook.aspectOf();
                // CloseClickClosure.run reads this array back by index, so the order must stay
                // listener, view, join point.
                Object[] closureState = {this, view, joinPoint};
                hook.throttleClick(new CloseClickClosure(closureState).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }
    }

    /**
     * Exit-icon listener. It follows the same throttled path and also finishes the screen without
     * walking back through WebView history.
     */
    static class ExitClickListener implements View.OnClickListener {
        final WebShowViewImpl outer;
        /**
         * Built once in the static initializer and shared by all instances as the aspect's
         * description of onClick.
         */
        private static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart;

        ExitClickListener(WebShowViewImpl outer) {
            this.outer = outer;
        }

        private static void initJoinPoint() {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("<Unknown>", ExitClickListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.web.WebShowViewImpl$ExitClickListener", "android.view.View", "arg0", "", "void"), 0);
        }

        static final void handleExitClick(ExitClickListener listener, View view, JoinPoint joinPoint) {
            listener.outer.finish();
        }

        static {
            initJoinPoint();
        }

        @Override
        public void onClick(View view) {
            try {
                // The click runs through the throttling aspect
                JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
                ClickFilterHook hook = ClickFilterHook.aspectOf();
                // ExitClickClosure.run reads this array back by index, so the order must stay
                // listener, view, join point.
                Object[] closureState = {this, view, joinPoint};
                hook.throttleClick(new ExitClickClosure(closureState).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }
    }
}
