/*
 * Shows a full-screen pager of pictures in one of two modes chosen by the launching intent. In the
 * first, the user previews local gallery picks and can check or uncheck each one. In the second,
 * the user browses picture links and can save them to the device. onCreate reads the extras, sets
 * up the title and bottom bars for the mode, registers listeners and installs an adapter that
 * loads each page from a file path or over HTTP. Every click passes a time-based filter before the
 * real handler runs. Selections return to the caller through setResult plus the shared
 * BaseFragmentActivity.cache list.
 */
package com.elvonia.sq.doctor.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.action.FileCopyAction;
import com.elvonia.sq.doctor.bean.PhotoModel;
import com.elvonia.sq.doctor.callback.AsyncLoadCallback;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.RequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.utils.ElvoniaStorageUtils;
import com.elvonia.sq.doctor.utils.BitmapUtils;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.FileUtils;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.gestureimageview.GestureImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/***************************************
 * 功能描述：医生 图片轮播器
 ***************************************/

public class PictureViewerActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Preview is the default when the intent names no mode. getData may overwrite it, so it must
     * run before initView and setAdapter read it.
     */
    ViewerType viewerType = ViewerType.Gallery_Preview;

    /**
     * Gallery_Preview works on PhotoModel lists with a checkbox per page. Picture_Browse works on
     * string links with a page counter and a save button.
     */
    public static enum ViewerType {
        Gallery_Preview, Picture_Browse
    }

    /**
     * The picture tap listener slides these bars in and out. The title bar is not toggled in
     * browse mode.
     */
    RelativeLayout viewerTitle;
    RelativeLayout previewBottomBar;
    RelativeLayout browseBottomBar;

    private ViewPager viewpagerViewer;
    private TextView viewerTitleBack;
    private ImageView viewerTitleSelect;
    private TextView previewBottomBarComplete;
    private TextView browseBottomBarPage;
    private ImageView browseBottomBarSave;

    /**
     * Wraps the click in an AspectJ join point and hands it to the click filter, so the real
     * handling in doClick runs only when the filter lets it through.
     */
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        onClickWithFilter(view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    static {
        initJoinPoints();
    }

    /**
     * Describes onClick(View) of this class as a method-execution join point; every click of the
     * activity reuses this one static part.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PictureViewerActivity.java", PictureViewerActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.PictureViewerActivity", "android.view.View", "v", "", "void"), 213);
    }

    /**
     * Throttles repeated clicks per view. The view that ClickFilterHook.getViewFromArgs finds in
     * the arguments keeps the last accepted click time in its tag under R.string.single_click_key,
     * as an elapsedRealtime value. A click runs when the view has no stored time, or when
     * ClickFilterHook.canClick accepts the stored time. Each accepted click refreshes the stored
     * time.
     */
    static final void onClickWithFilter(View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        // Records whether doClick has started, so the catch block never runs the handler a second
        // time.
        boolean proceeded = false;
        try {
            View argsIncludeViewParameter = ClickFilterHook.getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
            // When no View is among the arguments there is nothing to throttle on, so the click
            // runs directly.
            if (argsIncludeViewParameter == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                doClick((PictureViewerActivity) proceedingJoinPoint.getThis(), view, (JoinPoint) proceedingJoinPoint);
                return;
            }
            int id = argsIncludeViewParameter.getId();
            switch (id) {
                // These ids skip the interval check and leave any stored time untouched.
                case R.id.layout_ablum_gridview_item:
                case R.id.layout_energize:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.main_rb_energize:
                case R.id.main_rb_message:
                case R.id.main_rb_patient:
                case R.id.main_rb_peer:
                    proceeded = true;
                    doClick((PictureViewerActivity) proceedingJoinPoint.getThis(), view, (JoinPoint) proceedingJoinPoint);
                    return;
                default:
                    // Example: a tap stores time T. A second tap soon after is checked by canClick
                    // against T. If rejected, it is logged and dropped without updating T, so the
                    // interval keeps counting from the last accepted tap.
                    Long lastClickTime = (Long) argsIncludeViewParameter.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        argsIncludeViewParameter.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        doClick((PictureViewerActivity) proceedingJoinPoint.getThis(), view, (JoinPoint) proceedingJoinPoint);
                        return;
                    } else if (ClickFilterHook.canClick(clickFilterHook, lastClickTime)) {
                        Log.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        argsIncludeViewParameter.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        doClick((PictureViewerActivity) proceedingJoinPoint.getThis(), view, (JoinPoint) proceedingJoinPoint);
                        return;
                    } else {
                        Log.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + argsIncludeViewParameter.getId());
                        return;
                    }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                doClick((PictureViewerActivity) proceedingJoinPoint.getThis(), view, (JoinPoint) proceedingJoinPoint);
            }
        }
    }

    /**
     * Branches on the clicked view's id. Save asks for storage permission. Complete returns the
     * checked photos. Back reports the selection state. Select toggles the photo on screen.
     */
    private static final void doClick(PictureViewerActivity pictureViewerActivity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.browse_bottom_bar_save:
                // The download itself happens later in storageDelegate. A null bundle is enough
                // because downloadPicture reads the current page from the pager.
                pictureViewerActivity.requestStoragePermissions(null);
                return;
            case R.id.preview_bottom_bar_complete:
                // Outside preview mode, or with no photo list, the complete button just closes the
                // screen without setting a result.
                if (pictureViewerActivity.viewerType == ViewerType.Gallery_Preview && pictureViewerActivity.gallerySource != null) {
                    // Keeps only the checked photos, in list order. With none checked, the cache
                    // becomes an empty list and RESULT_OK is still set.
                    ArrayList arrayList = new ArrayList();
                    for (int i = 0; i < pictureViewerActivity.gallerySource.size(); i++) {
                        if (pictureViewerActivity.gallerySource.get(i).isChecked()) {
                            arrayList.add(pictureViewerActivity.gallerySource.get(i));
                        }
                    }
                    BaseFragmentActivity.cache = arrayList;
                    Intent intent = new Intent();
                    // true tells the caller the selection is final, unlike the false that
                    // dispatchBackEvent sends.
                    intent.putExtra("finish_activity", true);
                    pictureViewerActivity.setResult(RESULT_OK, intent);
                }
                pictureViewerActivity.finish();
                return;
            case R.id.viewer_title_back:
                // Reports the selection before finishing, because calling finish() here bypasses
                // onBackPressed.
                pictureViewerActivity.dispatchBackEvent();
                pictureViewerActivity.finish();
                return;
            case R.id.viewer_title_select:
                // Select works only in preview mode with at least one photo, since the current
                // pager index is used to index gallerySource.
                if (pictureViewerActivity.viewerType != ViewerType.Gallery_Preview ||
                        pictureViewerActivity.gallerySource == null || pictureViewerActivity.gallerySource.size() == 0) {
                    return;
                } else {
                    int currentItem = pictureViewerActivity.viewpagerViewer.getCurrentItem();
                    // Flips the checked flag of the shown photo and swaps the icon to match;
                    // onPageSelected sets the icon from the flag again when paging.
                    if (pictureViewerActivity.gallerySource.get(currentItem).isChecked()) {
                        pictureViewerActivity.gallerySource.get(currentItem).setChecked(false);
                        pictureViewerActivity.viewerTitleSelect.setImageResource(R.drawable.ic_consult_hour_default);
                        return;
                    } else {
                        pictureViewerActivity.gallerySource.get(currentItem).setChecked(true);
                        pictureViewerActivity.viewerTitleSelect.setImageResource(R.drawable.ic_consult_hour_choosed);
                        return;
                    }
                }
            default:
                return;
        }
    }


    /**
     * 数据源
     */
    private ArrayList<PhotoModel> gallerySource;
    /**
     * Browse links after getData has rewritten them. Empty entries show the default image and
     * never get a visible save button.
     */
    private ArrayList<String> browseSource;
    /**
     * Zero-based page to open first, from the picture_viewer_index extra; 0 when absent.
     */
    private int currentIndex;
    /**
     * Static join-point part for this class's onClick, filled in by the static initializer.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    /**
     * The no-title feature must be requested before content is set. getData must run before
     * initView and setAdapter, because both branch on viewerType and the sources. Listeners are
     * attached before the adapter so the page-change callback sees the jump to currentIndex.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_viewer);

        getData();
        initView();
        setListener();
        setAdapter();
    }

    /**
     * Reads mode, start index and picture list from the extras. The list is parsed according to
     * the mode already read. Without the type key, the list is therefore taken as PhotoModel
     * objects.
     */
    private void getData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("picture_viewer_type")) {
                // A type key that holds null still ends up as preview mode.
                viewerType = (ViewerType) extras.getSerializable("picture_viewer_type");
                if (viewerType == null) {
                    viewerType = ViewerType.Gallery_Preview;
                }
            }
            if (extras.containsKey("picture_viewer_index")) {
                currentIndex = extras.getInt("picture_viewer_index");
            }
            if (extras.containsKey("picture_viewer_pics")) {
                switch (viewerType) {
                    case Gallery_Preview:
                        gallerySource = (ArrayList<PhotoModel>) extras.getSerializable("picture_viewer_pics");
                        break;
                    case Picture_Browse:
                        browseSource = extras.getStringArrayList("picture_viewer_pics");
                        if (browseSource != null) {
                            for (int i = 0; i < browseSource.size(); i++) {
                                String picLink = browseSource.get(i);
                                // Null or empty links become empty strings, so later startsWith
                                // calls never see null.
                                if (TextUtils.isEmpty(picLink)) {
                                    browseSource.set(i, "");
                                    continue;
                                }else{
                                    if(picLink.contains("small")){
                                        browseSource.set(i,picLink.replace("small","middle"));
                                    }else if(picLink.contains("middle")){
                                        browseSource.set(i,picLink.replace("middle","big"));
                                    }else if(picLink.contains("big")){
                                        browseSource.set(i,picLink.replace("big","huge"));
                                    }


                                    // The check reads the link as received, but the cut is made on
                                    // the already upgraded entry, keeping everything before the
                                    // first '@'.
                                    if(picLink.contains("@")){
                                        String resizedLink = browseSource.get(i);
                                        browseSource.set(i,resizedLink.substring(0,resizedLink.indexOf('@')));
                                    }
                                }

                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Publishes the selection state before the normal back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        dispatchBackEvent();
        super.onBackPressed();
    }

    /**
     * Sets a result only when at least one photo is unchecked. In that case the full list, checked
     * and unchecked alike, goes into the shared cache with finish_activity false. If every photo
     * is still checked, or the list is empty, no result is set here.
     */
    private void dispatchBackEvent(){
        if (viewerType == ViewerType.Gallery_Preview && gallerySource != null) {

            boolean isNeedChange = false;
            ArrayList<PhotoModel> arrayList = new ArrayList();
            for (PhotoModel model : gallerySource) {
                arrayList.add(model);
                if (!model.isChecked()){
                    isNeedChange = true;
                }
            }

            if (isNeedChange){
                BaseFragmentActivity.cache = arrayList;
                Intent intent = new Intent();
                intent.putExtra("finish_activity", false);
                setResult(RESULT_OK, intent);
            }
        }

    }

    /**
     * Binds the views and shows the bars for the mode. Preview shows the title with its select
     * icon and the complete bar. Browse hides the select icon and shows the page counter and save
     * bar.
     */
    private void initView() {
        viewpagerViewer = (ViewPager) findViewById(R.id.viewpager_viewer);
        viewerTitle = (RelativeLayout) findViewById(R.id.viewer_title);
        viewerTitleBack = (TextView) findViewById(R.id.viewer_title_back);
        viewerTitleSelect = (ImageView) findViewById(R.id.viewer_title_select);
        previewBottomBar = (RelativeLayout) findViewById(R.id.preview_bottom_bar);
        previewBottomBarComplete = (TextView) findViewById(R.id.preview_bottom_bar_complete);
        browseBottomBar = (RelativeLayout) findViewById(R.id.browse_bottom_bar);
        browseBottomBarPage = (TextView) findViewById(R.id.browse_bottom_bar_page);
        browseBottomBarSave = (ImageView) findViewById(R.id.browse_bottom_bar_save);

        switch (viewerType) {
            case Gallery_Preview:
                viewerTitle.setVisibility(View.VISIBLE);
                previewBottomBar.setVisibility(View.VISIBLE);
                browseBottomBar.setVisibility(View.GONE);

                if (gallerySource != null) {
                    // The counter starts at 1 and onPageSelected rewrites it as pages change.
                    // Example: 5 photos pass 1 and 5 to finish_placeholder.
                    previewBottomBarComplete.setText(getString(R.string.finish_placeholder, 1, gallerySource.size()));
                }
                break;
            case Picture_Browse:
                viewerTitle.setVisibility(View.VISIBLE);
                viewerTitleSelect.setVisibility(View.GONE);
                previewBottomBar.setVisibility(View.GONE);
                browseBottomBar.setVisibility(View.VISIBLE);

                if (browseSource != null) {
                    // currentIndex is zero-based, so opening at index 2 of 7 links passes 3 and 7.
                    browseBottomBarPage.setText(getString(R.string.page_placeholder, currentIndex + 1, browseSource.size()));
                }
                break;
        }
    }

    /**
     * One listener object, the activity, handles all four buttons; doClick tells them apart by id.
     */
    private void setListener() {
        viewpagerViewer.setOnPageChangeListener(this);
        viewerTitleBack.setOnClickListener(this);
        viewerTitleSelect.setOnClickListener(this);
        previewBottomBarComplete.setOnClickListener(this);
        browseBottomBarSave.setOnClickListener(this);
    }

    /**
     * Opts this screen into the base activity's storage handling, of which storageDelegate below
     * is the hook.
     */
    @Override
    protected boolean useStorageDelegate() {
        return true;
    }

    /**
     * Runs the base step first, then saves the page currently shown.
     */
    @Override
    protected void storageDelegate(Bundle bundle) {
        super.storageDelegate(bundle);
        downloadPicture();
    }

    /**
     * Saves the current browse picture into the download cache directory. Two names come from
     * FileUtils.getCacheFileName, one with the flag true and one with false. If a cached file
     * under the first name exists, it is copied on a new thread to the second. Otherwise the
     * picture is fetched over HTTP and written to the second name.
     */
    private void downloadPicture() {
        // There is nothing to save in preview mode, where browseSource stays null, or when the
        // list is empty.
        if (browseSource == null || browseSource.size() == 0){
            return;
        }
        String originalUrl = browseSource.get(viewpagerViewer.getCurrentItem());
        if (TextUtils.isEmpty(originalUrl)){
            return;
        }
        String fileName = FileUtils.getCacheFileName(originalUrl, true);
        // A name not ending in .jpg, .jpeg or .png gets .png appended, so the cache lookup name
        // always carries an image extension.
        if (!fileName.endsWith(".jpg") && !fileName.endsWith(".jpeg") && !fileName.endsWith(".png")){
            fileName = fileName.replace("\\.", "_") + ".png";
        }
        File cacheFile = new File(new StringBuilder(ElvoniaStorageUtils.getDiskCachePath_Download(this)).append(File.separator).append(fileName).toString());
        String extractDestination = new StringBuilder(ElvoniaStorageUtils.getDiskCachePath_Download(this)).append(File.separator).append(FileUtils.getCacheFileName(originalUrl, false)).toString();
        // Both outcomes of the background copy end in postToast, with either the copied path or
        // the error text.
        if (cacheFile.exists()){
            new Thread(new FileCopyAction(cacheFile.getAbsolutePath(), extractDestination, new AsyncLoadCallback<String>() {
                @Override
                public void onLoadSuccess(String filePath) {
                    postToast(filePath);
                }

                @Override
                public void onLoadFailure(RequestException exception) {
                    postToast(exception.getErrorMsg());
                }
            })).start();
        }else{
            // Tells the user the download has started, then hands off to the network request.
            ToastUtils.popUpToast(getString(R.string.file_downloading, fileName));
            downloadSave(originalUrl, fileName, extractDestination);
        }
    }

    /**
     * Downloads the bytes asynchronously, keeps the request in the inherited call field and
     * reports each outcome through postToast.
     */
    private void downloadSave(String originalUrl, final String fileName, final String extractDestination) {
        call = OkHttpController.getBytesRequest()
                .get()
                .url(originalUrl)
                .builder()
                .enqueue(new RequestCallback<byte[]>() {
                    @Override
                    public void onBefore(String method, Call call) {

                    }

                    @Override
                    public void onProgress(double precent, long current, long total, boolean isDownloading) {

                    }

                    @Override
                    public void onError(String method, String params, RequestException result) {
                        postToast(getString(R.string.file_save_error, fileName));
                    }

                    @Override
                    public void onSuccess(String method, String params, byte[] result) {
                        // A null or empty body counts as failure and writes no file.
                        if (result == null || result.length == 0){
                            postToast(getString(R.string.file_save_error, fileName));
                            return;
                        }

                        OutputStream outputStream = null;

                        try {
                            // Replaces any file already at the destination.
                            outputStream = new FileOutputStream(extractDestination);
                            outputStream.write(result);
                            outputStream.flush();

                            // 保存到相册
                            if (saveImgToGallery(extractDestination)) {
                                postToast(getString(R.string.file_save_to, extractDestination));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();

                            postToast(getString(R.string.file_save_error, fileName));
                        } finally {
                            if (outputStream != null){
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onNetworkError(String method, String params) {
                        // A lost network gets its own message instead of the save-error text.
                        postToast(getString(R.string.offline_warn));
                    }

                    @Override
                    public void onVerifyFail(String method, RequestException exception) {

                    }

                    @Override
                    public void onCheckNewVersion(String method, JSONObject jsonObject) {

                    }
                });
    }

    /**
     * Registers an already written file with MediaStore's external images table by its path.
     * DATE_TAKEN is stamped with the current time in milliseconds and the type is set to
     * image/png. Insert errors are caught and printed, and the method returns true in every case.
     */
    public boolean saveImgToGallery(String filePath) {
        try {
            ContentValues values = new ContentValues();
            values.put(ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            values.put(ImageColumns.MIME_TYPE, "image/png");
            values.put(ImageColumns.DATA, filePath);

            ContentResolver cr = app.getContentResolver();

            // 保存图片时插入更新到媒体数据库
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the bars in step with the shown page. Preview updates the counter and sets the check
     * icon from the photo's flag. Browse updates the counter and shows save only for http and
     * https links.
     */
    @Override
    public void onPageSelected(int position) {
        switch (viewerType) {
            case Gallery_Preview:
                if (gallerySource == null) return;

                previewBottomBarComplete.setText(getString(R.string.finish_placeholder, position + 1, gallerySource.size()));
                if (gallerySource.get(position).isChecked()) {
                    viewerTitleSelect.setImageResource(R.drawable.ic_consult_hour_choosed);
                } else {
                    viewerTitleSelect.setImageResource(R.drawable.ic_consult_hour_default);
                }
                break;
            case Picture_Browse:
                if (browseSource == null) return;

                browseBottomBarPage.setText(getString(R.string.page_placeholder, position + 1, browseSource.size()));
                String selectedLink = browseSource.get(position);
                browseBottomBarSave.setVisibility(selectedLink.startsWith("http://") || selectedLink.startsWith("https://") ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Picks the adapter's source by mode. With no list for that mode, no adapter is set and the
     * pager stays empty. Otherwise the pager then jumps to currentIndex.
     */
    private void setAdapter() {
        PagerAdapter pagerAdapter = null;
        switch (viewerType) {
            case Gallery_Preview:
                if (gallerySource != null) {
                    pagerAdapter = new PreviewImageRebuildAdapter<>(this, gallerySource);
                }
                break;
            case Picture_Browse:
                if (browseSource != null) {
                    pagerAdapter = new PreviewImageRebuildAdapter<>(this, browseSource);
                }
                break;
        }

        if (pagerAdapter != null) {
            viewpagerViewer.setAdapter(pagerAdapter);
            viewpagerViewer.setCurrentItem(currentIndex);
            viewpagerViewer.setEnabled(false);
        }
    }

    /**
     * Pager adapter over either PhotoModel items or String links. Each page is a freshly inflated
     * gesture image view with a progress bar, and tapping the picture slides the bars in or out.
     */
    public class PreviewImageRebuildAdapter<E> extends PagerAdapter {

        private Context context;
        private ArrayList<E> sourceData;
        /**
         * Screen size from SysUtils, used to size the pictures. Index 0 is the usual target width;
         * index 1 is used in the tall-picture case.
         */
        private int[] screenSize;

        /**
         * Loaded once per adapter and shared by every page's tap listener.
         */
        Animation animationTopEnter;
        Animation animationTopExit;
        Animation animationBottomEnter;
        Animation animationBottomExit;

        public PreviewImageRebuildAdapter(Context context, ArrayList<E> sourceData) {
            this.context = context;
            this.sourceData = sourceData;
            screenSize = SysUtils.getScreenSize(context);

            animationTopEnter = AnimationUtils.loadAnimation(context, R.anim.side_top_enter);
            animationTopExit = AnimationUtils.loadAnimation(context, R.anim.side_top_exit);
            animationBottomEnter = AnimationUtils.loadAnimation(context, R.anim.side_bottom_enter);
            animationBottomExit = AnimationUtils.loadAnimation(context, R.anim.side_bottom_exit);
        }

        /**
         * Inflates without a parent and adds the page to the container itself. The page view is
         * returned as the key object that isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View itemView = LayoutInflater.from(context).inflate(R.layout.gesture_image_viewer_layout, null);

            final ProgressBar progressBar =(ProgressBar) itemView.findViewById(R.id.layout_zoom_progress_other);
            final GestureImageView gestureImageView = (GestureImageView) itemView.findViewById(R.id.layout_zoom_imageview_other);

            container.addView(itemView);

            // Items that are neither PhotoModel nor String keep the empty path, fail the file
            // check and show the default image.
            String originalPath = "";
            if (sourceData.get(position) instanceof PhotoModel) {
                originalPath = ((PhotoModel) sourceData.get(position)).getOriginalPath();
            } else if (sourceData.get(position) instanceof String) {
                originalPath = (String) sourceData.get(position);
            }

            if (!originalPath.startsWith("http://") && !originalPath.startsWith("https://")) {

                if (new File(originalPath).exists()) {

                    // Reads only the bounds, so the size is known without loading the pixels.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(originalPath, options);


                    int desireWidth;
                    // Integer division means only a height at least five times the width takes the
                    // tall branch. Example: 1000 x 6000 with screenSize {1080, 1920} gives 1000 *
                    // 1920 / 6000 = 320. 1000 x 4999 gives a ratio of 4 and uses screenSize[0].
                    if (options.outHeight / options.outWidth > 4) {
                        desireWidth = options.outWidth * screenSize[1] / options.outHeight;
                    } else {
                        desireWidth = screenSize[0];
                    }

                    gestureImageView.setImageBitmap(BitmapUtils.scaleBitmap(context, originalPath, desireWidth));
                } else {
                    gestureImageView.setImageResource(R.drawable.ic_common_default);
                }

                // Local pictures are not offered for saving, so the save button is hidden when
                // this page is the current one; onPageSelected handles later page changes.
                if (viewerType == ViewerType.Picture_Browse && position == viewpagerViewer.getCurrentItem()) {
                    browseBottomBarSave.setVisibility(View.GONE);
                }

            }else {

                // Loads remote pictures through Universal Image Loader. Each callback switches to
                // the UI thread before touching the progress bar or the image.
                ImageLoader.getInstance().displayImage(originalPath, gestureImageView, ImageLoaderUtils.getInstance().getADSAvatarDisplatOption(), new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String s, View view) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                gestureImageView.setImageResource(R.drawable.bg_article_loading_pic_default);
                            }
                        });
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, final Bitmap bitmap) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);

                                int desireWidth;
                                // Applies the same tall-picture rule to the loaded bitmap; its
                                // scaled copy replaces what the loader displayed.
                                if (bitmap.getHeight() / bitmap.getWidth() > 4) {
                                    desireWidth = bitmap.getWidth() * screenSize[1] / bitmap.getHeight();
                                } else {
                                    desireWidth = screenSize[0];
                                }

                                gestureImageView.setImageBitmap(BitmapUtils.scaleBitmap(context, bitmap, desireWidth));

                            }
                        });
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                gestureImageView.setImageResource(R.drawable.bg_article_loading_pic_default);
                            }
                        });
                    }

                });

                // A remote picture on the current page shows the save button.
                if (viewerType == ViewerType.Picture_Browse && position == viewpagerViewer.getCurrentItem()) {
                    browseBottomBarSave.setVisibility(View.VISIBLE);
                }
            }

            // Tapping the picture toggles the bars, and the tap passes through the same click
            // filter as the buttons.
            gestureImageView.setOnClickListener(new View.OnClickListener() {
                // anonymous classes cannot hold static members, so the join point is built per listener
                private final JoinPoint.StaticPart listenerJoinPoint = initJoinPoint();

                @Override
                public void onClick(View view) {
                    JoinPoint joinPoint = Factory.makeJP(listenerJoinPoint, this, this, view);
                    onClickWithFilter(view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
                }

                // In preview mode the title and complete bar slide together, decided by the bottom
                // bar's visibility. In browse mode only the bottom bar toggles. view.VISIBLE and
                // view.GONE are the same View constants.
                private final void doClick(View view, JoinPoint joinPoint) {
                    switch (viewerType) {
                        case Gallery_Preview:
                            if (previewBottomBar.getVisibility() == view.VISIBLE) {
                                viewerTitle.startAnimation(animationTopExit);
                                viewerTitle.setVisibility(view.GONE);
                                previewBottomBar.startAnimation(animationBottomExit);
                                previewBottomBar.setVisibility(view.GONE);
                            } else {
                                viewerTitle.startAnimation(animationTopEnter);
                                viewerTitle.setVisibility(view.VISIBLE);
                                previewBottomBar.startAnimation(animationBottomEnter);
                                previewBottomBar.setVisibility(View.VISIBLE);
                            }
                            break;
                        case Picture_Browse:
                            if (browseBottomBar.getVisibility() == view.VISIBLE) {
                                browseBottomBar.startAnimation(animationBottomExit);
                                browseBottomBar.setVisibility(View.GONE);
                            } else {
                                browseBottomBar.startAnimation(animationBottomEnter);
                                browseBottomBar.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }

                // Describes this listener's onClick as a join point of its own, separate from the
                // activity's.
                private JoinPoint.StaticPart initJoinPoint() {
                    Factory factory = new Factory("PictureViewerActivity.java", getClass());
                    return factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.PictureViewerActivity$PreviewImageRebuildAdapter$2", "android.view.View", "v", "", "void"), 551);
                }

                // Applies the same throttling as the activity's onClickWithFilter but runs this
                // listener's doClick, so an accepted tap toggles the bars.
                final void onClickWithFilter(View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
                    boolean proceeded = false;
                    try {
                        View argsIncludeViewParameter = ClickFilterHook.getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
                        if (argsIncludeViewParameter == null) {
                            Log.d("ClickFilterHook", "unknown type method, so proceed it");
                            proceeded = true;
                            doClick(view, (JoinPoint) proceedingJoinPoint);
                            return;
                        }
                        int id = argsIncludeViewParameter.getId();
                        switch (id) {
                            case R.id.layout_ablum_gridview_item:
                            case R.id.layout_energize:
                            case R.id.layout_message:
                            case R.id.layout_patient:
                            case R.id.layout_peer:
                            case R.id.main_rb_energize:
                            case R.id.main_rb_message:
                            case R.id.main_rb_patient:
                            case R.id.main_rb_peer:
                                proceeded = true;
                                doClick(view, (JoinPoint) proceedingJoinPoint);
                                return;
                            default:
                                Long lastClickTime = (Long) argsIncludeViewParameter.getTag(R.string.single_click_key);
                                if (lastClickTime == null) {
                                    Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                                    argsIncludeViewParameter.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                    proceeded = true;
                                    doClick(view, (JoinPoint) proceedingJoinPoint);
                                    return;
                                } else if (ClickFilterHook.canClick(clickFilterHook, lastClickTime)) {
                                    Log.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                                    argsIncludeViewParameter.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                    proceeded = true;
                                    doClick(view, (JoinPoint) proceedingJoinPoint);
                                    return;
                                } else {
                                    Log.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + argsIncludeViewParameter.getId());
                                    return;
                                }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                        if (!proceeded) {
                            doClick(view, (JoinPoint) proceedingJoinPoint);
                        }
                    }
                }
            });

            return itemView;
        }

        /**
         * A null list yields zero pages.
         */
        @Override
        public int getCount() {
            return sourceData != null ? sourceData.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Removes the page view that instantiateItem added. Nothing is kept for reuse, so
         * revisiting a page inflates and loads it again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

}
