/*
 * Shows a PDF named by a URL in the launching intent, keeping a copy in a documents cache
 * directory that is reused only when a stored per-file flag marks its download as finished.
 * onCreate binds views and listeners, then getExtrasData validates the URL and either displays the
 * cached file or downloads it (asking first, or refusing, depending on network state), swapping
 * the progress layout for the viewer on success. The page fields are shared by the PDFView
 * callbacks, the page label and the previous/next buttons. A single tap toggles a full-screen mode
 * that animates the header away, and button clicks pass through a time-based repeat filter.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.SimpleRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.DownloadFileRequest;
import com.elvonia.sq.doctor.okhttputils.utils.ElvoniaStorageUtils;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.text.DecimalFormat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PDFViewerActivity extends BaseFragmentActivity implements OnPageChangeListener, OnLoadCompleteListener,
        View.OnClickListener, Animation.AnimationListener {

    /**
     * Start page handed to the PDFView builder; display resets it to 0 when asked to open at the
     * top.
     */
    private int initPageNumber;
    private PDFView pdfView;

    /**
     * Page total and zero-based current page, updated from loadComplete and onPageChanged and read
     * by setPage and the previous/next handlers.
     */
    private int pageCount;
    private int currentPage;

    private View pdfViewRoot;
    private LinearLayout pdfControllerContainer;
    private TextView pdfControllerPrevious;
    private TextView pdfControllerNext;
    private TextView pdfControllerPage;

    private String pdfUrl;
    private String pdfName;
    private String fileName;
    private String filePath;

    private LinearLayout pdfViewerLayout;
    private LinearLayout pdfDownloadLayout;
    private TextView pdfDownloadName;
    private TextView pdfDownloadProgress;
    private ProgressBar pdfDownloadPercent;

    private GestureDetector gestureDetector;
    private Animation animationTEnter;
    private Animation animationTExit;

    /**
     * Set as soon as a header animation starts, so dispatchTouchEvent stops restricting touches by
     * position right away rather than when the animation ends.
     */
    private boolean hasFullScreen = false;
    /**
     * Screen dimensions from SysUtils; index 1 is used as the height limit in dispatchTouchEvent.
     */
    private int[] screenSize;
    /**
     * Status bar height plus 48dp; touches at or above this y are not forwarded to the PDF while
     * the header is shown.
     */
    private int titleAndStatusBarHeight;
    /**
     * 20dp plus 16sp, the band reserved at the bottom for the page controller; for example at
     * density 3 and font scale 3 this is 60 + 48 = 108 pixels.
     */
    private int controllerHeight;

    /** Opens the viewer on the PDF at pdfUrl, titled pdfShowName (the extras getExtrasData reads). */
    public static void startActivity(Context context, String pdfShowName, String pdfUrl) {
        Intent intent = new Intent(context, PDFViewerActivity.class);
        intent.putExtra("pdf_show_name", pdfShowName);
        intent.putExtra("pdf_url", pdfUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView, which looks up every view by id.
        setContentView(R.layout.activity_pdf_viwer);

        // Views must exist before listeners attach and before getExtrasData writes the title and
        // download name into them.
        initView();
        setListener();

        getExtrasData();
    }

    private void getExtrasData() {
        try {
            Bundle bundle = getIntent().getExtras();
            // A missing bundle or missing URL key shows an error message instead of loading.
            if (bundle != null && bundle.containsKey("pdf_url")) {
                pdfUrl = bundle.getString("pdf_url");
                // Only URLs containing ".pdf" anywhere are accepted; anything else, including an
                // empty string, shows the URL error.
                if (!TextUtils.isEmpty(pdfUrl) && pdfUrl.contains(".pdf")) {
                    if (bundle.containsKey("pdf_show_name")) {
                        pdfName = bundle.getString("pdf_show_name");
                    }
                    // Falls back to a generic document title when no name was passed or the passed
                    // name is empty.
                    if (TextUtils.isEmpty(pdfName)) {
                        pdfName = getString(R.string.pdf_document);
                    }
                    headerView.setTitle(pdfName);
                    pdfDownloadName.setText(pdfName);

                    // The last path segment becomes the cache file name, so a URL ending in
                    // /docs/guide.pdf is stored as guide.pdf; two URLs with the same last segment
                    // share one cache file.
                    fileName = pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1, pdfUrl.length());
                    filePath = ElvoniaStorageUtils.getDiskCachePath_Documents(app) + File.separator;
                    // Both conditions are needed: the file must exist and its flag must be true,
                    // because downloadPDFFile writes false before fetching and only onSuccess
                    // writes true, so a file left by an interrupted download is fetched again.
                    boolean hasDownload = judgeExit() && app.getParamManager().getValueByKey(fileName);
                    if (hasDownload) {
                        display(new File(new StringBuffer(filePath).append(fileName).toString()), true);
                    } else {
                        // Network state 1 downloads at once, state 2 asks for confirmation first,
                        // and any other value shows the offline dialog and never starts a
                        // download.
                        if (app.getNetWorkState() == 1) {
                            downloadPDFFile();
                        } else if (app.getNetWorkState() == 2) {
                            showNetWarningDialog();
                        } else {
                            showCustomErrorDialog();
                        }
                    }
                } else {
                    showMessageDialog(R.string.pdf_download_url_error);
                }
            } else {
                showMessageDialog(R.string.cannot_find_url_of_pdf);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog(e.getMessage());
        }
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.header_view);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        pdfControllerContainer = (LinearLayout) findViewById(R.id.pdf_controller_container);
        pdfControllerPrevious = (TextView) findViewById(R.id.pdf_controller_previous);
        pdfControllerPage = (TextView) findViewById(R.id.pdf_controller_page);
        pdfControllerNext = (TextView) findViewById(R.id.pdf_controller_next);
        pdfViewRoot = findViewById(R.id.pdf_view_root);
        pdfViewerLayout = (LinearLayout) findViewById(R.id.pdf_viewer_layout);
        pdfDownloadLayout = (LinearLayout) findViewById(R.id.pdf_download_layout);
        pdfDownloadName = (TextView) findViewById(R.id.pdf_download_name);
        pdfDownloadProgress = (TextView) findViewById(R.id.pdf_download_progress);
        pdfDownloadPercent = (ProgressBar) findViewById(R.id.pdf_download_precent);

        // The exit animation hides the header for full screen and the enter animation restores it;
        // this activity listens to both so onAnimationEnd can change visibility.
        animationTEnter = AnimationUtils.loadAnimation(this, R.anim.side_top_enter);
        animationTExit = AnimationUtils.loadAnimation(this, R.anim.side_top_exit);

        animationTEnter.setAnimationListener(this);
        animationTExit.setAnimationListener(this);

        // A single tap anywhere on the PDF toggles full screen; the view argument is unused, so
        // null is passed.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                fullScreenSwitch(null);
                return super.onSingleTapUp(e);
            }
        });

        screenSize = SysUtils.getScreenSize(this);

        // Cast to int truncates the pixel sums, which define the vertical band used in
        // dispatchTouchEvent.
        titleAndStatusBarHeight = (int) (SysUtils.getStatusBarHeight(this) + SysUtils.convertDpToPixel(48));
        controllerHeight = (int) (SysUtils.convertDpToPixel(20) + SysUtils.convertSpToPixel(16));
    }

    private void setListener() {
        pdfControllerPrevious.setOnClickListener(this);
        pdfControllerNext.setOnClickListener(this);

        // Touches on the root view are routed through the gesture detector so single taps can be
        // recognised.
        pdfViewRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Opens the file in the PDFView and registers this activity for load and page-change
     * callbacks; both callers pass setTop true, so every load starts at page 0.
     */
    private void display(File file, boolean setTop) {
        if (setTop) {
            initPageNumber = 0;
        }

        // Vertical swiping only, double-tap zoom and annotations off, no password and no scroll
        // handle.
        pdfView.fromFile(file)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(false)
                .defaultPage(initPageNumber)
                .onLoad(this)
                .onPageChange(this)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .load();
    }

    /**
     * Converts the zero-based page to one-based for display, so currentPage 0 of 12 pages shows
     * "1/12".
     */
    public void setPage() {
        pdfControllerPage.setText(String.format("%1$d/%2$d", currentPage + 1, pageCount));
    }

    /**
     * Chooses the direction from the header's current visibility; the visibility itself only
     * changes in onAnimationEnd.
     */
    public void fullScreenSwitch(View view) {
        if (headerView.getVisibility() == View.VISIBLE) {
            hasFullScreen = true;
            headerView.startAnimation(animationTExit);
        } else {
            hasFullScreen = false;
            headerView.startAnimation(animationTEnter);
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        if ((page == 0) && (currentPage == 0) && !isInited) {
            postToast(R.string.has_arraive_first_page);
            return;
        }
        if ((page == pageCount) && ((currentPage + 1) == pageCount)) {
            postToast(R.string.has_arraive_last_page);
            return;
        }
        // The first accepted change also clears the inherited isInited flag, which the previous
        // button checks before showing its first-page toast.
        this.pageCount = pageCount;
        this.currentPage = page;
        setPage();
        isInited = false;
    }

    @Override
    public void loadComplete(int nbPages) {
        // Page count and current page are read back from the PDFView so the label is correct as
        // soon as loading finishes.
        pageCount = pdfView.getPageCount();
        currentPage = pdfView.getCurrentPage();
        setPage();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // In full screen every touch goes to the PDF root and gesture detector, since the header
        // and controller are hidden and cannot take it.
        if (hasFullScreen) {
            pdfViewRoot.dispatchTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            return super.dispatchTouchEvent(event);
        } else {
            // Only forward touches that fall between the title bar and the page controller
            if (event.getY() < (screenSize[1] - controllerHeight) && event.getY() > titleAndStatusBarHeight) {
                pdfViewRoot.dispatchTouchEvent(event);
                gestureDetector.onTouchEvent(event);
                return super.dispatchTouchEvent(event);
            } else {
                // Touches over the header or controller skip the PDF and gesture detector, so
                // button taps there do not also toggle full screen.
                return super.dispatchTouchEvent(event);
            }
        }
    }

    /**
     * Needs filePath and fileName already set, as getExtrasData does before calling it; any
     * exception while checking yields false.
     */
    public boolean judgeExit() {
        try {
            File file = new File(filePath + fileName);
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void downloadPDFFile() {
        // Cancels a download still in flight so two requests never write the same file at once,
        // for example after retrying from the network dialog.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }

        pdfViewerLayout.setVisibility(View.GONE);
        pdfDownloadLayout.setVisibility(View.VISIBLE);

        // Marks the file as incomplete before the request starts; only onSuccess sets it back to
        // true.
        app.getParamManager().saveKeyValue(fileName, false);

        // Downloads with progress reporting into filePath under fileName; the callback's success
        // response is used as the saved file's path.
        call = OkHttpController.getDownloadFileRequest()
                .get().enableProgress(true).url(pdfUrl)
                .appendPlatformAndVersion(false).saveFilePath(filePath).saveFileName(fileName).builder()
                .enqueue(new SimpleRequestCallback<String>() {

                    // 1024. K is 1024² = 1,048,576 and M is 1024³ = 1,073,741,824, so 2 GiB prints
                    // as "2.00G".
                    private final double B_UNIT_NUM = Math.pow(2.0, 10.0);
                    private final double K_UNIT_NUM = Math.pow(B_UNIT_NUM, 2.0);
                    private final double M_UNIT_NUM = Math.pow(B_UNIT_NUM, 3.0);

                    // Total size text, computed once on the first progress event and reused for
                    // every later update.
                    private String totalNumFormat;

                    // Always prints two decimal places, so 5,000 bytes becomes 5000 / 1024 = 4.88
                    // and shows as "4.88K".
                    DecimalFormat format = new DecimalFormat("#.00");

                    @Override
                    public void onProgress(final double progress, final long dealNum, long totalNum,
                                           boolean indeterminated) {
                        super.onProgress(progress, dealNum, totalNum, indeterminated);

                        if (totalNumFormat == null) {
                            // Only the first call pays for formatting the total; the processed
                            // amount is formatted on every event.
                            totalNumFormat = calculateFileSize(totalNum);
                        }

                        // The text and bar are updated through runOnUiThread because they are
                        // views; progress is scaled by 100, so 0.37 sets the bar to 37.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pdfDownloadProgress.setText(getString(R.string.pdf_download_precent_count_placeholder,
                                        calculateFileSize(dealNum), totalNumFormat));
                                pdfDownloadPercent.setProgress((int) (progress * 100));
                            }
                        });
                    }

                    // Picks the largest unit below the value: under 1024 prints bytes, under 1024²
                    // prints K, under 1024³ prints M, otherwise G; zero returns "0B" directly.
                    public String calculateFileSize(long bytes) {
                        if (bytes == 0) {
                            return "0B";
                        }
                        if (bytes < B_UNIT_NUM) {
                            return format.format(bytes) + "B";
                        } else if (bytes < K_UNIT_NUM) {
                            return format.format(bytes / B_UNIT_NUM) + "K";
                        } else if (bytes < M_UNIT_NUM) {
                            return format.format(bytes / K_UNIT_NUM) + "M";
                        } else {
                            return format.format(bytes / M_UNIT_NUM) + "G";
                        }
                    }

                    @Override
                    public void onSuccess(String url, String flag, final String response) {
                        // Swaps the progress layout for the viewer, records the download as
                        // complete, then opens the saved file at page 0.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pdfDownloadLayout.setVisibility(View.GONE);
                                pdfViewerLayout.setVisibility(View.VISIBLE);
                                app.getParamManager().saveKeyValue(fileName, true);
                                display(new File(response), true);
                            }
                        });
                    }

                    @Override
                    public void onError(String url, String flag, RequestException exception) {
                        // Request failures show the exception message; network failures show the
                        // offline text in onNetworkError.
                        showErrorDialog(exception.getMessage());
                    }

                    @Override
                    public void onNetworkError(String url, String flag) {
                        showErrorDialog(R.string.offline_warn);
                    }
                });
    }

    /**
     * Back-button cancel closes the activity, while touches outside the dialog are ignored, so the
     * screen cannot stay open without a document.
     */
    private void showCustomErrorDialog() {
        MessageDialog mDialog = new MessageDialog(this);
        mDialog.setMessage(R.string.offline_warn);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        mDialog.setTitle(R.string.reminder);
        mDialog.setBtnType(MessageDialog.MsgBtnType.ONE, R.string.confirm);
        mDialog.show();
    }

    private void showNetWarningDialog() {
        final MessageDialog netTypeDialog = new MessageDialog(this);
        // Stores -8 as both the dialog's id and the inherited dialogId.
        netTypeDialog.setId((dialogId = -8));
        netTypeDialog.setCanceledOnTouchOutside(false);
        netTypeDialog.setTitleType(MessageDialog.MsgTitleType.REMINDER);
        netTypeDialog.setMessage(R.string.train_lesson_3g_status_warning);
        netTypeDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.train_3g_status, R.string.train_3g_exit);
        netTypeDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean isConfirm) {
                // Confirming starts the download; declining closes the dialog and then the
                // activity.
                if (isConfirm) {
                    downloadPDFFile();
                    netTypeDialog.dismiss();
                } else {
                    netTypeDialog.dismiss();
                    finish();
                }
            }
        });
        netTypeDialog.show();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The header and page controller are hidden or shown only when an animation ends, so the
        // header stays visible while its exit animation plays.
        if (animation == animationTExit) {
            headerView.setVisibility(View.GONE);
            pdfControllerContainer.setVisibility(View.GONE);
        } else if (animation == animationTEnter) {
            headerView.setVisibility(View.VISIBLE);
            pdfControllerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Static description of the onClick execution point, built once when the class loads and
     * reused by every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initClickJoinPoint();
    }

    private static void initClickJoinPoint() {
        Factory factory = new Factory("PDFViewerActivity.java", PDFViewerActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.PDFViewerActivity",
                        "android.view.View", "v", "", "void"), 203);
    }

    @Override
    public void onClick(View onClickParam) {
        // Each click builds a join point for this call and hands it, with the ClickFilterHook
        // instance, to onClickAdvice, which decides whether onClickBody runs.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, onClickParam);
        onClickAdvice(this, onClickParam, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Filters out rapid repeated clicks before running the click body
    private static final void onClickAdvice(final PDFViewerActivity jpObj, View onClickParam,
                                            JoinPoint joinPoint, ClickFilterHook filterHook, ProceedingJoinPoint pjp) {
        boolean proceeded = false;
        try {
            Object[] args = pjp.getArgs();
            // When no View can be taken from the arguments, the click runs unfiltered.
            View firstParam = ClickFilterHook.getViewFromArgs(filterHook, args);
            if (firstParam == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(jpObj, onClickParam, pjp);
                return;
            }

            // Clicks on these ids skip the timing check and always run.
            switch (firstParam.getId()) {
                case R.id.layout_message:
                case R.id.main_rb_message:
                case R.id.layout_peer:
                case R.id.main_rb_peer:
                case R.id.layout_patient:
                case R.id.main_rb_patient:
                case R.id.layout_energize:
                case R.id.main_rb_energize:
                case R.id.layout_ablum_gridview_item:
                    proceeded = true;
                    onClickBody(jpObj, onClickParam, pjp);
                    return;
                default:
                    break;
            }

            // The time of the last accepted click is stored on the view as a tag; a missing tag
            // means the view has not been clicked through this path before.
            Long firstTagTime = (Long) firstParam.getTag(R.string.single_click_key);
            if (firstTagTime == null) {
                Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                firstParam.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                onClickBody(jpObj, onClickParam, pjp);
            } else {
                // A later click runs only when ClickFilterHook.canClick accepts the stored time;
                // the timestamp is refreshed only for accepted clicks, so rejected clicks do not
                // extend the wait.
                if (ClickFilterHook.canClick(filterHook, firstTagTime)) {
                    Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                    firstParam.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                    proceeded = true;
                    onClickBody(jpObj, onClickParam, pjp);
                } else {
                    Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + firstParam.getId());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            // The flag ensures a failure in the filter still delivers the click once, while a
            // failure thrown from onClickBody itself is not retried.
            if (!proceeded) {
                onClickBody(jpObj, onClickParam, pjp);
            }
        }
    }

    private static final void onClickBody(final PDFViewerActivity jpObj, View onClickParam,
                                          JoinPoint joinPoint) {
        switch (onClickParam.getId()) {
            case R.id.pdf_controller_previous:
                // Shows the first-page toast only when on page 0 with isInited set; otherwise it
                // jumps one page back.
                if ((jpObj.currentPage == 0) && jpObj.isInited) {
                    jpObj.postToast(R.string.has_arraive_first_page);
                } else {
                    jpObj.pdfView.jumpTo(jpObj.currentPage - 1);
                }
                break;
            case R.id.pdf_controller_next:
                // On the last page, such as index 11 of 12, shows the last-page toast instead of
                // jumping forward.
                if ((jpObj.currentPage + 1) == jpObj.pageCount) {
                    jpObj.postToast(R.string.has_arraive_last_page);
                } else {
                    jpObj.pdfView.jumpTo(jpObj.currentPage + 1);
                }
                break;
        }
    }
}
