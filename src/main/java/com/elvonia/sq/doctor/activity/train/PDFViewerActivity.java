/*
 * Shows a PDF named by the launching intent. When no finished copy is cached, it first downloads
 * the file into a documents cache directory, then renders it with page controls. getExtrasData
 * checks the extras, then either opens the cached file or picks a download path by network state.
 * downloadPDFFile shows progress and, on success, swaps to the viewer panel and calls display.
 * loadComplete and onPageChanged keep currentPage and pageCount, which setPage and the
 * previous/next buttons read. A single tap runs fullScreenSwitch, and hasFullScreen decides in
 * dispatchTouchEvent which screen area feeds gestures.
 */
package com.elvonia.sq.doctor.activity.train;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.SimpleRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.request.DownloadFileRequest;
import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCNetUtil;
import com.ixverel.bhc.base.utils.BHCScreenUtils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * pdf预览和下载
 */
public class PDFViewerActivity extends BaseFragmentActivity implements View.OnClickListener, Animation.AnimationListener, OnLoadCompleteListener, OnPageChangeListener {
	/**pdf容器*/
	private PDFView pdfView;
	/**上一页*/
	private TextView pdfControllerPrevious;
	/**翻页工具*/
	private TextView pdfControllerPage;
	/**下一页*/
	private TextView pdfControllerNext;
	/**
	 * Download panel views: the title, the "done of total" size text and the percentage bar.
	 */
	private TextView pdfDownloadName;
	private TextView pdfDownloadProgress;
	private ProgressBar pdfDownloadPercent;
	/**
	 * 页面根布局
	 */
	private View pdfViewRoot;
	/**
	 * Hidden and shown together with the header in onAnimationEnd.
	 */
	private LinearLayout pdfControllerContainer;
	/**
	 * Only one of these two panels is visible at a time: downloadPDFFile shows the download panel
	 * and onSuccess switches back.
	 */
	private LinearLayout pdfViewerLayout;
	private LinearLayout pdfDownloadLayout;

	/**
	 * Both animations report to this activity, and onAnimationEnd tells them apart by identity.
	 */
	private Animation animationTEnter;
	private Animation animationTExit;
	/**
	 * pdf地址
	 */
	private String pdfUrl;
	/**
	 * Both values come from the PDF view; currentPage is zero-based, so setPage adds one.
	 */
	private int pageCount;
	private int currentPage;
	/**
	 * Start page passed to defaultPage; display clears it to 0 when asked to reset.
	 */
	private int initPageNumber;
	/**
	 * Set at the start of a switch, before the animation ends, so touch routing changes at once.
	 */
	private boolean hasFullScreen = false;
	private GestureDetector gestureDetector;
	/**
	 * 状态栏高度+标题栏高度
	 */
	private int titleAndStatusBarHeight;
	/**
	 * Height of the bottom page bar; in normal mode, touches in this bottom band are not forwarded
	 * to the gesture detector.
	 */
	private int controllerHeight;
	/**
	 * fileName is the last URL segment and also the key of the finished-download flag; filePath
	 * ends with a separator so the two join into the cache path.
	 */
	private String fileName;
	private String pdfName;
	private String filePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pdf_viwer);
		// Views must be found before setListener and getExtrasData use them.
		initView();
		setListener();
		getExtrasData();
	}

	/**
	 * Any exception thrown here is logged and its message is shown in a dialog.
	 */
	private void getExtrasData() {
		try {
			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			if(extras != null && extras.containsKey("pdf_url")) {
				pdfUrl = extras.getString("pdf_url");
				// This check only needs ".pdf" somewhere in the URL, not at its end.
				if (TextUtils.isEmpty(pdfUrl) || !pdfUrl.contains(".pdf")) {
					showMessageTipsDialog(R.string.pdf_download_url_error);
					return;
				}
				if (extras.containsKey("pdf_show_name")) {
					pdfName = extras.getString("pdf_show_name");
				}
				if (TextUtils.isEmpty(pdfName)) {
					pdfName = BHCContextCompat.getString(R.string.pdf_document);
				}
				//设置标题
				mHeaderView.setTitle(pdfName);
				//设置下载文件名
				pdfDownloadName.setText(pdfName);
				// 获取文件名称，如行程金额.pdf
				fileName = pdfUrl.substring(pdfUrl.lastIndexOf("/")
						+ 1);
				// 获取文件路径
				filePath = ElvoniaStorageUtils.getDiskCachePath_Documents(app)
						+ File.separator;

				// 判断是否已经下载
				if (judgeExit() && ParamsServiceManager.getInstance().getValueByKey(fileName)) {
					display(new File(new StringBuffer(filePath).append(fileName)
							.toString()), true);
					return;
				}
				//没有下载则进行下载
				int networkState = BHCNetUtil.getNetworkState(this);
				// State 1 starts the download at once. States 2 to 5 ask first through the warning
				// dialog. Any other value shows the offline dialog.
				switch (networkState) {
					case 1:
						downloadPDFFile();
						break;
					case 2:
					case 3:
					case 4:
					case 5:
						showNetWarningDialog();
						break;
					default:
						showCustomErrorDialog();
						break;
				}
			} else {
				showMessageTipsDialog(R.string.cannot_find_url_of_pdf);
			}
		} catch (Exception ex){
			ElvoNiaLog.logException(ex);
			showMessageTipsDialog(ex.getMessage());
		}
	}

	private void initView(){
		mHeaderView = (ActivityHeaderView) findViewById(R.id.header_view);
		//pdf阅读容器
		pdfView = (PDFView) findViewById(R.id.pdfView);
		pdfControllerContainer = (LinearLayout) findViewById(R.id.pdf_controller_container);
		//上一页
		pdfControllerPrevious = (TextView) findViewById(R.id.pdf_controller_previous);
		//工具栏
		pdfControllerPage = (TextView) findViewById(R.id.pdf_controller_page);
		//下一页
		pdfControllerNext = (TextView) findViewById(R.id.pdf_controller_next);

		pdfViewRoot = findViewById(R.id.pdf_view_root);

		pdfViewerLayout = (LinearLayout) findViewById(R.id.pdf_viewer_layout);
		pdfDownloadLayout = (LinearLayout) findViewById(R.id.pdf_download_layout);
		pdfDownloadName = (TextView) findViewById(R.id.pdf_download_name);
		pdfDownloadProgress = (TextView) findViewById(R.id.pdf_download_progress);
		pdfDownloadPercent = (ProgressBar) findViewById(R.id.pdf_download_precent);

		animationTEnter = AnimationUtils.loadAnimation(this, R.anim.side_top_enter);
		animationTExit = AnimationUtils.loadAnimation(this, R.anim.side_top_exit);
		animationTEnter.setAnimationListener(this);
		animationTExit.setAnimationListener(this);
		//监听全屏的监听
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			// Every single tap toggles full screen.
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// 监听到点击事件
				fullScreenSwitch(null);
				return super.onSingleTapUp(e);
			}
		});

		// Top edge of the gesture area in normal mode: the status bar plus a 48dp header.
		titleAndStatusBarHeight = BHCScreenUtils.getStatusBarHeight(this) + BHCDensityUtils.dip2px(48.0F);
		// Bar height taken as padding plus one line of 16sp text.
		controllerHeight = BHCDensityUtils.dip2px(20.0F) + BHCDensityUtils.sp2px(16.0F);
	}

	private void setListener(){
		pdfControllerPrevious.setOnClickListener(this);
		pdfControllerNext.setOnClickListener(this);

		pdfViewRoot.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	/**
	 * Both callers pass reset true, so the document opens at the first page.
	 */
	private void display(File pdfFile, boolean reset) {
		if (reset) {
			initPageNumber = 0;
		}
		// Vertical swiping, no double-tap and no scroll handle; load and page-change callbacks
		// come back to this activity.
		pdfView.fromFile(pdfFile)
				.enableSwipe(true)
				.swipeHorizontal(false)
				.enableDoubletap(false)
				.defaultPage(initPageNumber)
				.onLoad((OnLoadCompleteListener) this)
				.onPageChange((OnPageChangeListener) this)
				.enableAnnotationRendering(false)
				.password((String) null)
				.scrollHandle((ScrollHandle) null)
				.enableAntialiasing(true)
				.load();
	}

	public void setPage(){
		// With currentPage 2 and pageCount 10, this shows "3/10".
		pdfControllerPage.setText(String.format("%1$d/%2$d", currentPage + 1, pageCount));
	}

	public void fullScreenSwitch(View v){
		// Header visibility decides the direction; the views are only hidden or shown in
		// onAnimationEnd.
		if(mHeaderView.getVisibility() == View.VISIBLE){ // 从平视显示切换到全屏
			hasFullScreen = true;
			mHeaderView.startAnimation(animationTExit);
		}else{ // 从全屏切换到平视显示
			hasFullScreen = false;
			mHeaderView.startAnimation(animationTEnter);
		}
	}

	@Override
	public void onPageChanged(int pageNumber, int pageCount) {
		// If page 0 is reported while currentPage is 0 and isInited is false, a first-page toast
		// is shown and nothing changes; the last-page case below works the same way. Otherwise the
		// page and count are stored, the label is refreshed and isInited is cleared.
		if(pageNumber == 0 && currentPage == 0 && !isInited){
			postToast(R.string.has_arraive_first_page);
			return;
		}
		if(pageNumber == pageCount && currentPage + 1 == pageCount){
			postToast(R.string.has_arraive_last_page);
			return;
		}
		this.pageCount = pageCount;
		this.currentPage = pageNumber;
		setPage();
		isInited = false;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// With 10 pages and currentPage 9, Next only shows a toast; otherwise jumpTo moves one
		// page and onPageChanged updates the label.
		if (id == R.id.pdf_controller_next) {
			if(currentPage + 1 == pageCount){
				postToast(R.string.has_arraive_last_page);
				return;
			}
			pdfView.jumpTo(currentPage + 1);

		} else if (id == R.id.pdf_controller_previous) {
			// The previous button shows the toast on page 0 only while isInited is true.
			if(currentPage == 0 && isInited){
				postToast(R.string.has_arraive_first_page);
				return;
			}
			pdfView.jumpTo(currentPage - 1);
		}
	}

	@Override
	public void loadComplete(int nbPages) {
		// Reads the counts from the view, not from nbPages, so the label shows as soon as the file
		// loads.
		pageCount = pdfView.getPageCount();
		currentPage = pdfView.getCurrentPage();
		setPage();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		//全屏时整个页面都响应手势；非全屏时只响应标题栏与翻页工具栏之间的区域
		if (!hasFullScreen && ev.getY() < BHCScreenUtils.getScreenHeight() - controllerHeight
				&& ev.getY() > titleAndStatusBarHeight) {
			pdfViewRoot.dispatchTouchEvent(ev);
			gestureDetector.onTouchEvent(ev);
			return super.dispatchTouchEvent(ev);
		}
		if (hasFullScreen) {
			pdfViewRoot.dispatchTouchEvent(ev);
			gestureDetector.onTouchEvent(ev);
			return super.dispatchTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 判断文件是否存在
	 */
	public boolean judgeExit() {
		// Any error during the check counts as "not present".
		try {
			File file = new File(filePath + fileName);
			return file.exists();
		} catch (Exception e) {
			ElvoNiaLog.logException(e);
			return false;
		}
	}

	private void downloadPDFFile(){
		// 取消其他任务
		if (mCall != null && !mCall.isCanceled()) {
			mCall.cancel();
		}
		pdfViewerLayout.setVisibility(View.GONE);
		pdfDownloadLayout.setVisibility(View.VISIBLE);
		// Marks the file unfinished until onSuccess sets the flag to true.
		ParamsServiceManager.getInstance().saveKeyValue(fileName, false);
		mCall = OkHttpController.getDownloadFileRequest().get()
				.enableProgress(true).url(pdfUrl).appendPlatformAndVersion(false).
						saveFilePath(filePath).saveFileName(fileName).builder()
				.enqueue(new SimpleRequestCallback<String>() {

					// Total size text, formatted on the first progress call and then reused.
					private String totalNumFormat;
					// The thresholds are 1024, 1024² = 1,048,576 and 1024³. Values from 1 MiB up
					// to 1024³ bytes use "M": 2,147,483,648 bytes prints "2.00G".
					private final double B_UNIT_NUM = Math.pow(2, 10);
					private final double K_UNIT_NUM = Math.pow(B_UNIT_NUM, 2);
					private final double M_UNIT_NUM = Math.pow(B_UNIT_NUM, 3);
					// "#.00" prints two decimals with no grouping: 1536 bytes becomes "1.50K", and
					// 512 bytes becomes "512.00B".
					DecimalFormat format = new DecimalFormat("#.00");

					@Override
					public void onProgress(final double progress, final long dealNum,
										   final long totalSize, boolean done) {
						super.onProgress(progress, dealNum, totalSize, done);
						if (totalNumFormat == null) {
							totalNumFormat = calculateFileSize(totalSize);
						}
						// View updates are posted to the UI thread; progress 0.42 sets the bar to
						// 42.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								pdfDownloadProgress.setText(BHCContextCompat.getString(R.string.pdf_download_precent_count_placeholder, calculateFileSize(dealNum), totalNumFormat));
								pdfDownloadPercent.setProgress((int)(progress * 100));
							}
						});
					}

					public String calculateFileSize(long fileSize) {
						// A size of zero returns "0B" directly.
						if (fileSize == 0) {
							return "0B";
						}
						String fileSizeStr;

						double fileSizeD = fileSize;
						// B单位
						if (fileSizeD < B_UNIT_NUM) {
							fileSizeStr = format.format(fileSize) + "B";
							return fileSizeStr;
						}
						// K单位
						if (fileSizeD < K_UNIT_NUM){
							fileSizeStr = format.format(fileSizeD / B_UNIT_NUM) + "K";
							return fileSizeStr;
						}
						// M单位
						if (fileSizeD < M_UNIT_NUM) {
							fileSizeStr = format.format(fileSizeD / K_UNIT_NUM) + "M";
							return fileSizeStr;
						}
						fileSizeStr = format.format(fileSizeD / M_UNIT_NUM) + "G";
						return fileSizeStr;
					}

					@Override
					public void onSuccess(String url, String tag, final String savePath) {
						// The panel swap, the flag and display run on the UI thread, using the
						// savePath from the callback.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								pdfDownloadLayout.setVisibility(View.GONE);
								pdfViewerLayout.setVisibility(View.VISIBLE);
								ParamsServiceManager.getInstance().saveKeyValue(fileName, true);
								display(new File(savePath), true);
							}
						});
					}

					// Errors show a dialog but leave the flag false, so the next launch downloads
					// again.
					@Override
					public void onError(String url, String tag, RequestException e) {
						showMessageTipsDialog(e.getMessage());
					}

					@Override
					public void onNetworkError(String url, String tag) {
						showMessageTipsDialog(R.string.offline_warn);
					}
				});
	}


	private void showCustomErrorDialog() {
		final MessageDialog errorDialog = new MessageDialog(this);
		errorDialog.setMessage(R.string.offline_warn);
		// Back cancels the dialog and its listener closes the activity; touches outside are
		// ignored.
		errorDialog.setCancelable(true);
		errorDialog.setCanceledOnTouchOutside(false);
		errorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				PDFViewerActivity.this.finish();
			}
		});
		errorDialog.setTitle(R.string.reminder);
		errorDialog.setBtnType(MessageDialog.MsgBtnType.ONE, R.string.confirm);
		errorDialog.show();
	}

	private void showNetWarningDialog() {
		final MessageDialog netTypeDialog = new MessageDialog(this);
		netTypeDialog.setCanceledOnTouchOutside(false);
		netTypeDialog.setTitleType(MessageDialog.MsgTitleType.REMINDER);
		netTypeDialog.setMessage(R.string.train_lesson_3g_status_warning);
		netTypeDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.train_3g_status, R.string.train_3g_exit);

		netTypeDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
			@Override
			public void onClick(boolean value) {
				// The confirm choice starts the download; the other choice dismisses the dialog
				// and closes the activity.
				if (value) {
					downloadPDFFile();
					netTypeDialog.dismiss();
				} else {
					netTypeDialog.dismiss();
					PDFViewerActivity.this.finish();
				}
			}
		});
		netTypeDialog.show();
	}

	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The exit animation hides the header and page bar, and the enter animation shows them;
		// both always change together.
		if(animation == animationTExit){
			mHeaderView.setVisibility(View.GONE);
			pdfControllerContainer.setVisibility(View.GONE);
		} else if (animation == animationTEnter) {
			mHeaderView.setVisibility(View.VISIBLE);
			pdfControllerContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}
}
