/*
 * Shows a full-screen swipeable pager of pictures in one of three modes read from the launching
 * intent. In gallery mode the user reviews picked photos with a check box and a complete button.
 * In the two browse modes the user pages through path strings or KanoModel items with a page
 * counter and a save button. onCreate runs getData, initView, setListener and setAdapter in that
 * order, because the views and the adapter depend on the mode, start index and source list read
 * from the extras. Gallery selections go back through mCache and an activity result; in browse
 * mode the current picture is fetched as a bitmap through Glide and inserted into the system media
 * store.
 */
package com.ixverel.bhc.base.ahbase.picture.viewer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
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

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbase.BaseActivity;
import com.ixverel.bhc.base.ahbase.picture.PhotoModel;
import com.ixverel.bhc.base.ahbean.KanoModel;
import com.ixverel.bhc.base.ahwidget.photoview.PhotoView;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.glide.GlideCompat;
import com.ixverel.bhc.base.glide.ImageProgressListener;
import com.ixverel.bhc.base.glide.kano.KanoUrl;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCKanoUrlUtils;
import com.ixverel.bhc.base.utils.BHCPermissionUtils;
import com.ixverel.bhc.base.utils.BHCRxJavaUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.utils.BHCUriUtils;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * 图片预览
 */
@Route(path = "/base/PictureViewerActivity")
public class PictureViewerActivity extends BaseActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener {

    /***
     * 浏览：选择器  and   预览
     */
    private ViewerType viewerType = ViewerType.Gallery_Preview;
    /**
     * Starting page taken from the extras, 0 when absent; it seeds the first page counter and the
     * pager's initial item.
     */
    private int currentIndex;
    /**
     * Only the list that matches viewerType is filled by getData and the other two stay null, so
     * several methods tell the mode apart by which list is non-null.
     */
    private ArrayList<PhotoModel> gallerySource;
    private ArrayList<String> browseSource;
    private ArrayList<KanoModel> kanoBrowseSource;

    /**
     * Gallery_Preview works on PhotoModel items with a checked flag, Picture_Browse on plain path
     * strings and Picture_Browse_Kano on KanoModel items; the value chooses the source list, the
     * visible bars and the adapter's element type.
     */
    public enum ViewerType {
        Gallery_Preview,
        Picture_Browse,
        Picture_Browse_Kano,
    }

    private ViewPager viewpagerViewer;
    private RelativeLayout viewerTitle;
    private TextView viewerTitleBack;
    private ImageView viewerTitleSelect;
    private RelativeLayout previewBottomBar;
    private TextView previewBottomBarComplete;
    private RelativeLayout browseBottomBar;
    private TextView browseBottomBarPage;
    private ImageView browseBottomBarSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate and setContentView, since a window feature cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhc_cm_activity_picture_viewer);
        // The later steps read viewerType, currentIndex and the source lists that this call fills.
        getData();
        initView();
        setListener();
        setAdapter();
    }

    /***
     * 获取数据
     */
    private void getData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("picture_viewer_type")) {
                // A null serialized value falls back to Gallery_Preview, so the switches below
                // never receive null; when the key is absent the field keeps its default.
                viewerType = (ViewerType) b.getSerializable("picture_viewer_type");
                viewerType = viewerType == null ? ViewerType.Gallery_Preview : viewerType;
            }
            if (b.containsKey("picture_viewer_index")) {
                currentIndex = b.getInt("picture_viewer_index");
            }
            if (b.containsKey("picture_viewer_pics")) {
                // The pics extra is decoded according to the mode already read, so the caller must
                // put a list whose type matches the type extra.
                switch (viewerType) {
                    case Gallery_Preview:/* 相册图片预览 */
                        gallerySource = (ArrayList<PhotoModel>) b.getSerializable("picture_viewer_pics");
                        break;
                    case Picture_Browse:/* 图片浏览 */
                        browseSource = b.getStringArrayList("picture_viewer_pics");
                        //本地文件不存在时换用更大尺寸的图片地址，并去掉@之后的参数
                        if (browseSource != null) {
                            // Each entry is normalised in place: a null or empty path becomes "",
                            // and the pager later shows the failure placeholder for it.
                            for (int i = 0; i < browseSource.size(); i++) {
                                String path = browseSource.get(i);
                                if (TextUtils.isEmpty(path)) {
                                    browseSource.set(i, "");
                                } else if (!new File(browseSource.get(i)).exists()) {
                                    // Only the first size word found, in the order small, middle,
                                    // big, moves up one step, and replace changes every occurrence
                                    // of that word in the path.
                                    if (path.contains("small")) {
                                        browseSource.set(i, path.replace("small", "middle"));
                                    } else if (path.contains("middle")) {
                                        browseSource.set(i, path.replace("middle", "big"));
                                    } else if (path.contains("big")) {
                                        browseSource.set(i, path.replace("big", "huge"));
                                    }
                                    // The test uses the original path but the cut applies to the
                                    // already renamed entry, so both rewrites combine; for example
                                    // "p_small.jpg@100w" becomes "p_middle.jpg@100w" and then
                                    // "p_middle.jpg".
                                    if (path.contains("@")) {
                                        browseSource.set(i, browseSource.get(i).substring(0, browseSource.get(i).indexOf('@')));
                                    }
                                }
                            }
                        }
                        break;
                    case Picture_Browse_Kano:/* Kano图片浏览*/
                        kanoBrowseSource = b.getParcelableArrayList("picture_viewer_pics");
                        //去掉图片地址中的缩放参数
                        if (kanoBrowseSource != null) {
                            for (int i = 0; i < kanoBrowseSource.size(); i++) {
                                // Each KanoModel is changed in place, so the adapter and saveImage
                                // both see the URL without its resize parameter.
                                kanoBrowseSource.get(i).setKanoUrl(BHCKanoUrlUtils.removeResizeParam(kanoBrowseSource.get(i).getKanoUrl()));
                            }
                        }
                        break;
                }
            }
        }
    }

    /***
     * 初始化控件
     */
    private void initView() {
        viewpagerViewer = findViewById(R.id.viewpager_viewer);
        viewerTitle = findViewById(R.id.viewer_title);
        viewerTitleBack = findViewById(R.id.viewer_title_back);
        viewerTitleSelect = findViewById(R.id.viewer_title_select);
        previewBottomBar = findViewById(R.id.preview_bottom_bar);
        previewBottomBarComplete = findViewById(R.id.preview_bottom_bar_complete);
        browseBottomBar = findViewById(R.id.browse_bottom_bar);
        browseBottomBarPage = findViewById(R.id.browse_bottom_bar_page);
        browseBottomBarSave = findViewById(R.id.browse_bottom_bar_save);

        // Gallery mode shows the title with its check box and the complete bar; the browse modes
        // hide the check box and show the page counter bar.
        switch (viewerType) {
            case Gallery_Preview:
                viewerTitle.setVisibility(View.VISIBLE);
                previewBottomBar.setVisibility(View.VISIBLE);
                browseBottomBar.setVisibility(View.GONE);
                if (gallerySource != null) {
                    // The complete label starts at position 1 of the list size; onPageSelected
                    // rewrites it whenever the page changes.
                    previewBottomBarComplete.setText(BHCContextCompat.getString(R.string.bhc_cm_finish_placeholder, 1, gallerySource.size()));
                }
                break;
            case Picture_Browse:
            case Picture_Browse_Kano:
                viewerTitle.setVisibility(View.VISIBLE);
                viewerTitleSelect.setVisibility(View.GONE);
                previewBottomBar.setVisibility(View.GONE);
                browseBottomBar.setVisibility(View.VISIBLE);
                // The counter is 1-based, so currentIndex 2 with five pictures shows 3 and 5; when
                // neither browse list exists the counter is hidden.
                if (browseSource != null) {
                    browseBottomBarPage.setText(BHCContextCompat.getString(R.string.bhc_cm_page_placeholder, currentIndex + 1, browseSource.size()));
                } else if (kanoBrowseSource != null) {
                    browseBottomBarPage.setText(BHCContextCompat.getString(R.string.bhc_cm_page_placeholder, currentIndex + 1, kanoBrowseSource.size()));
                } else {
                    browseBottomBarPage.setVisibility(View.GONE);
                }
                break;
        }
    }

    /***
     * 设置监听事件
     */
    private void setListener() {
        // This activity handles all page changes and clicks itself, branching on the view id and
        // viewerType.
        viewpagerViewer.setOnPageChangeListener(this);
        viewerTitleBack.setOnClickListener(this);
        viewerTitleSelect.setOnClickListener(this);
        previewBottomBarComplete.setOnClickListener(this);
        browseBottomBarSave.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Runs before super so that any result set here is in place before the activity finishes.
        dispatchBackEvent();
        super.onBackPressed();
    }

    /**
     * When gallery mode is left without completing, a result is set only if at least one item is
     * unchecked: the whole list, checked and unchecked, goes to mCache and finish_activity is
     * false, unlike the complete button, which sends true with checked items only. When every item
     * is still checked, nothing is set.
     */
    private void dispatchBackEvent() {
        if (viewerType == ViewerType.Gallery_Preview && gallerySource != null) {
            /* 相册图片预览 */
            ArrayList<PhotoModel> temp = new ArrayList<>();
            boolean isDataChanged = false;
            // isDataChanged only records that some item is unchecked; it does not compare with the
            // check state the list arrived with.
            for (PhotoModel photoModel : gallerySource) {
                temp.add(photoModel);
                if (!photoModel.isChecked()) {
                    isDataChanged = true;
                }
            }
            if (isDataChanged) {
                mCache = temp;
                Intent intent = new Intent();
                intent.putExtra("finish_activity", false);
                setResult(Activity.RESULT_OK, intent);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.viewer_title_back) {
            dispatchBackEvent();
            finish();
        } else if (id == R.id.viewer_title_select) {//select
            if (viewerType == ViewerType.Gallery_Preview) {
                /* 相册图片预览 */
                if (gallerySource == null || gallerySource.size() == 0) {
                    return;
                }
                // The pager position indexes gallerySource directly because the gallery adapter
                // was built on this same list; the flag and the icon are toggled together so they
                // stay in step.
                int position = viewpagerViewer.getCurrentItem();
                if (gallerySource.get(position).isChecked()) {
                    gallerySource.get(position).setChecked(false);
                    viewerTitleSelect.setImageResource(R.drawable.bhc_cm_ic_checkbox_default);
                } else {
                    gallerySource.get(position).setChecked(true);
                    viewerTitleSelect.setImageResource(R.drawable.bhc_cm_ic_checkbox_checked);
                }
            }
        } else if (id == R.id.preview_bottom_bar_complete) {//complete
            if (viewerType == ViewerType.Gallery_Preview) {
                /* 相册图片预览 */
                if (gallerySource != null) {
                    // Keeps only checked items, in list order; five items with the second and
                    // fourth checked give a list of two.
                    ArrayList<PhotoModel> temp = new ArrayList<>();
                    for (int i = 0; i < gallerySource.size(); i++) {
                        if (gallerySource.get(i).isChecked()) {
                            temp.add(gallerySource.get(i));
                        }
                    }
                    mCache = temp;
                    Intent intent = new Intent();
                    intent.putExtra("finish_activity", true);
                    setResult(Activity.RESULT_OK, intent);
                }
            }
            // finish runs in every mode, even when no result was set.
            finish();
        } else if (id == R.id.browse_bottom_bar_save) {
            // Saving starts only after the permission callback reports that all requested
            // permissions were granted; a denial ends the action silently.
            BHCPermissionUtils.requestStoratePermission(this,
                    new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {

                        @Override
                        public void onRequestPermissionFinish(boolean allGranted) {
                            if (allGranted) {
                                saveImage();
                            }
                        }
                    });
        }
    }

    /*保存图片*/
    private void saveImage() {
        // Picks the picture on the current page: a browse path string as it is, or for a Kano item
        // its local path when that file exists, otherwise a KanoUrl built from the URL and id for
        // Glide to load.
        Object uriObj = null;
        if ((browseSource != null && browseSource.size() != 0)) {
            uriObj = browseSource.get(viewpagerViewer.getCurrentItem());
        } else if ((kanoBrowseSource != null && kanoBrowseSource.size() != 0)) {
            KanoModel kanoModel = kanoBrowseSource.get(viewpagerViewer.getCurrentItem());
            if (new File(kanoModel.getKanoUrl()).exists()) {
                uriObj = kanoModel.getKanoUrl();
            } else {
                uriObj = new KanoUrl(kanoModel.getKanoUrl(), kanoModel.getKanoId());
            }
        }

        // An absent or empty source list leaves uriObj null, and nothing is saved.
        if (uriObj == null) return;
        final Object finalUriObj = uriObj;
        // subscribe blocks on the Glide fetch and then passes the bitmap straight to this
        // callback's own onNext, so saving follows the fetch in the same call; onError shows a
        // download failure message.
        BHCRxJavaUtils.createObservable(new BHCRxJavaUtils.RxJavaCallback<Bitmap>() {

            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                onNext(getImageFileFromCache(finalUriObj));
                onComplete();
            }

            @Override
            public void onNext(Bitmap bitmap) {
                saveImage2SysGallery(bitmap);
            }

            @Override
            public void onError(Throwable e) {
                BHCToastUtils.popUpToast("图片下载失败，请稍后再试！");
            }
        });
    }

    /*保存图片到系统相册*/
    private void saveImage2SysGallery(Bitmap bitmap) {
        try {
            // The millisecond timestamp keeps each saved file name distinct.
            String displayName = "sample_export_" + System.currentTimeMillis() + ".jpg";
            //通知图库更新
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, displayName, "示例应用导出图片"));
            // Asks the media scanner to index the new entry; if insertImage returns null,
            // Uri.parse throws and the catch shows the save failure message instead.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            // The resolved file path is used only for the success message and the log line.
            String realPathFromUri = BHCUriUtils.getRealPathFromUri(this, uri);
            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_file_save_to, realPathFromUri));
            ElvoNiaLog.e("PictureViewerActivity", "saveImage2SysGallery=>realPathFromUri:" + realPathFromUri);
        } catch (Exception e) {
            BHCToastUtils.popUpToast("图片保存失败！");
        }
    }

    private Bitmap getImageFileFromCache(Object imageUri) throws ExecutionException, InterruptedException {
        // submit().get() blocks the calling thread until Glide has decoded the bitmap, and Glide
        // refuses this call on the main thread, so it must run in the background.
        return GlideCompat.with(this)
                .asBitmap()
                .load(imageUri)
                .submit()
                .get();
    }

    /**
     * Keeps the bars in step with the page: in gallery mode the complete label shows the 1-based
     * position and the check icon mirrors that item's flag; in the browse modes the counter uses
     * whichever list is present.
     */
    @SuppressLint("switchDefault")
    @Override
    public void onPageSelected(int position) {
        switch (viewerType) {
            case Gallery_Preview:
                /* 相册图片预览 */
                if (gallerySource == null) {
                    return;
                }
                previewBottomBarComplete.setText(BHCContextCompat.getString(R.string.bhc_cm_finish_placeholder, position + 1, gallerySource.size()));
                if (gallerySource.get(position).isChecked()) {
                    viewerTitleSelect.setImageResource(R.drawable.bhc_cm_ic_checkbox_checked);
                } else {
                    viewerTitleSelect.setImageResource(R.drawable.bhc_cm_ic_checkbox_default);
                }
                break;
            case Picture_Browse:
            case Picture_Browse_Kano:
                /* 图片浏览 */
                if (browseSource != null) {
                    browseBottomBarPage.setText(BHCContextCompat.getString(R.string.bhc_cm_page_placeholder, position + 1, browseSource.size()));
                } else if (kanoBrowseSource != null) {
                    browseBottomBarPage.setText(BHCContextCompat.getString(R.string.bhc_cm_page_placeholder, position + 1, kanoBrowseSource.size()));
                }
                break;
        }
    }

    /**
     * Scroll progress and scroll state are not used; only page selection matters here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @SuppressWarnings("unchecked")
    private void setAdapter() {
        // The adapter's element type follows the mode, and instantiateItem picks how to load each
        // page from the element's runtime class.
        PreviewImageRebuildAdapter adapter = null;
        switch (viewerType) {
            case Gallery_Preview:
                /* 相册图片预览 */
                if (gallerySource != null) {
                    adapter = new PreviewImageRebuildAdapter(this, gallerySource);
                }
                break;
            case Picture_Browse:
                /* 图片浏览 */
                if (browseSource != null) {
                    adapter = new PreviewImageRebuildAdapter(this, browseSource);
                }
                break;
            case Picture_Browse_Kano:
                /* Kano图片浏览 */
                if (kanoBrowseSource != null) {
                    adapter = new PreviewImageRebuildAdapter(this, kanoBrowseSource);
                }
                break;
        }
        if (adapter != null) {
            viewpagerViewer.setAdapter(adapter);
            // Called after setAdapter because the pager needs its item count before it can move to
            // currentIndex.
            viewpagerViewer.setCurrentItem(currentIndex);
            viewpagerViewer.setEnabled(false);
        }
    }

    /***
     * 定义显示的图片适配器
     */
    public class PreviewImageRebuildAdapter<E> extends PagerAdapter {

        /**
         * Holds the activity's list by reference, so check changes made on gallerySource and the
         * rewritten paths are what each page loads.
         */
        private ArrayList<E> sourceData;
        private Context context;
        private Animation animationTopEnter;
        private Animation animationTopExit;
        private Animation animationBottomEnter;
        private Animation animationBottomExit;

        public PreviewImageRebuildAdapter(Context context, ArrayList<E> sourceData) {
            super();
            this.context = context;
            this.sourceData = sourceData;
            // The four slide animations are loaded once and shared by the tap handlers of every
            // page.
            animationTopEnter = AnimationUtils.loadAnimation(context, R.anim.bhc_cm_side_top_enter);
            animationTopExit = AnimationUtils.loadAnimation(context, R.anim.bhc_cm_side_top_exit);
            animationBottomEnter = AnimationUtils.loadAnimation(context, R.anim.bhc_cm_side_bottom_enter);
            animationBottomExit = AnimationUtils.loadAnimation(context, R.anim.bhc_cm_side_bottom_exit);
        }

        @Override
        @SuppressLint("methodCount")
        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent and then added to the container by hand; destroyItem removes
            // the same view.
            final View view = inflater.inflate(R.layout.bhc_cm_gesture_image_viewer_layout, null);

            final PhotoView photoView = view.findViewById(R.id.layout_zoom_image_view_other);
            final ProgressBar progress = view
                    .findViewById(R.id.layout_zoom_progress_other);
            container.addView(view);

            // Hides the spinner on both success and failure and shows the default placeholder on
            // failure; progress updates are ignored.
            ImageProgressListener listener = new ImageProgressListener() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    progress.setVisibility(View.GONE);
                    photoView.setImageBitmap(bitmap);
                }

                @Override
                public void onFail(String errMsg) {
                    progress.setVisibility(View.GONE);
                    photoView.setImageResource(R.drawable.bhc_cm_bg_article_loading_pic_default);
                }
            };

            // The spinner is shown before the load begins; an element of an unknown type loads an
            // empty path and so ends in the failure placeholder.
            progress.setVisibility(View.VISIBLE);
            // A gallery item is shown from its original path rather than from any thumbnail.
            if (sourceData.get(position) instanceof PhotoModel) {
                BHCImageUtils.showADSAvatar(photoView, ((PhotoModel) sourceData
                        .get(position)).getOriginalPath(), listener);
            } else if (sourceData.get(position) instanceof KanoModel) {
                BHCImageUtils.showPreviewImage(photoView, (KanoModel) sourceData.get(position), listener);
            } else if (sourceData.get(position) instanceof String) {
                BHCImageUtils.showADSAvatar(photoView, (String) sourceData.get(position), listener);
            } else {
                BHCImageUtils.showADSAvatar(photoView, "", listener);
            }

            // A tap on a picture toggles the bars with slide animations; gallery mode toggles the
            // title and complete bar together, while the browse modes toggle only the bottom bar.
            photoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (viewerType) {
                        case Gallery_Preview:
                            /* 相册图片预览 */
                            if (previewBottomBar.getVisibility() == View.VISIBLE) {
                                viewerTitle.startAnimation(animationTopExit);
                                viewerTitle.setVisibility(View.GONE);
                                previewBottomBar.startAnimation(animationBottomExit);
                                previewBottomBar.setVisibility(View.GONE);
                            } else {
                                viewerTitle.startAnimation(animationTopEnter);
                                viewerTitle.setVisibility(View.VISIBLE);
                                previewBottomBar.startAnimation(animationBottomEnter);
                                previewBottomBar.setVisibility(View.VISIBLE);
                            }
                            break;
                        case Picture_Browse:
                        case Picture_Browse_Kano:
                            /* 图片浏览 */
                            if (browseBottomBar.getVisibility() == View.VISIBLE) {
                                browseBottomBar.startAnimation(animationBottomExit);
                                browseBottomBar.setVisibility(View.GONE);
                            } else {
                                browseBottomBar.startAnimation(animationBottomEnter);
                                browseBottomBar.setVisibility(View.VISIBLE);
                            }

                            break;
                    }
                }
            });

            // The page view itself is the key object, which isViewFromObject compares by identity.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // A null source list gives zero pages.
            return sourceData != null ? sourceData.size() : 0;
        }

    }

}
