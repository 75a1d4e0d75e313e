/*
 * A photo picker screen that reads its options from the intent extras (mode, limit, consult type,
 * preselected paths), then loads photos into a grid only after storage permission is requested,
 * with each request's bundle carrying the method name that storageDelegate switches on. AlbumUtils
 * delivers photos back through onPhotoLoaded. Grid taps flip each PhotoModel's checked flag and
 * add or remove it in the shared selected list, which drives the counter and the enabled state of
 * the preview and send buttons. The result is a list of original paths under "data". A camera
 * result (request 101) appends mCacheImagePath, and a preview result either finishes with the
 * paths held in cache or pushes deselections back into the grid.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.AlbumModel;
import com.elvonia.sq.doctor.bean.PhotoModel;
import com.elvonia.sq.doctor.callback.GalleryListener;
import com.elvonia.sq.doctor.contants.ConsultType;
import com.elvonia.sq.doctor.utils.AlbumUtils;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.AlubmChooseDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册
 */
public class GalleryActivity extends BaseFragmentActivity implements GalleryListener, View.OnClickListener {

    private GridView galleryGridView;
    private GalleryAdapter galleryAdapter;
    /**
     * Holds the list last delivered by onPhotoLoaded and stays null until then, so readers such as
     * onActivityResult check it for null first.
     */
    private List<PhotoModel> photos;
    /**
     * Null until initAblum runs; the album popup's click handler calls into it, so storageDelegate
     * creates it before building that popup.
     */
    private AlbumUtils albumUtils;
    //点击选取相册，弹出窗口
    private AlubmChooseDialog alubmChooseDialog;

    /**
     * params
     */
    /************************************************************/
    private static final int REQUEST_CODE_PREVIEW = 0x000000a3;// 预览
    /**
     * Compared as selected.size() >= limit in refuseOverLimit, so with limit 1 and one photo
     * picked, every further new pick is refused.
     */
    private int limit = 1;//可选取最大值
    private ChooseMode chooseMode = ChooseMode.Single_Choose;//选择模式
    private ConsultType consultType = ConsultType.GRAPHIC;//会诊类型
    /**
     * Membership tests on this list go through PhotoModel's equals, which is how preselected paths
     * match the freshly loaded grid entries.
     */
    private ArrayList<PhotoModel> selected = new ArrayList<>();//已选择值
    /***********************************************************/

    //大图预览
    private TextView gallery_preview;
    //显示已选择数量
    private TextView gallery_select_number;
    //发送选取图片
    private TextView gallery_send;


    /**
     * 相册查看方式
     */
    public static enum ChooseMode {
        Single_Choose,//单选模式
        Multi_Choose//多选模式
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getExtrasData must run before initView, because refreshSelectNumber there reads selected
        // and limit; initView must run before setListener, which attaches to the views it finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        getExtrasData();
        initView();
        setListener();
        Bundle bundle = new Bundle();
        bundle.putString("method", "initAblum");
        requestStoragePermissions(bundle);
    }

    @Override
    protected boolean useStorageDelegate() {
        return true;
    }

    @Override
    protected void storageDelegate(Bundle extras) {
        super.storageDelegate(extras);
        if (extras != null) {
            // The default of "" keeps a missing key from reaching the String switch as null, which
            // would throw.
            switch (extras.getString("method", "")) {
                case "initAblum":
                    initAblum();
                    break;
                case "showChoosePop":
                    // The popup's item click uses albumUtils, so the loader is created first in
                    // case storage permission was only now granted.
                    if (albumUtils == null)
                        initAblum();
                    if (alubmChooseDialog == null)
                        initPopupWindows();
                    alubmChooseDialog.showAsDropDown(headerView);
                    break;
                default:
                    break;
            }
        }
    }


    //获取传递的额外数据信息
    private void getExtrasData() {
        // Each key overrides its field default only when present; without extras the screen is
        // single choice, limit 1, GRAPHIC, nothing selected.
        Bundle param = getIntent().getExtras();
        if (param != null) {
            if (param.containsKey("chooseMode"))
                chooseMode = (ChooseMode) param.getSerializable("chooseMode");
            if (param.containsKey("limit"))
                limit = param.getInt("limit", 1);
            if (param.containsKey("consultType"))
                consultType = (ConsultType) param.getSerializable("consultType");
            //已选择数据
            if (param.containsKey("selectList")) {
                ArrayList<String> list = param.getStringArrayList("selectList");
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // Each preselected path becomes a checked PhotoModel, so
                        // convertResultDataList returns it even if the user never scrolls to it.
                        selected.add(new PhotoModel(list.get(i), true));
                    }
                }
            }
        }
    }

    //初始化行为
    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
        headerView.setTitle(R.string.latest_picture);
        headerView.setDrawRight(ActivityHeaderView.Component.TITLE, R.drawable.icon_gallery_triangle_arrow);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.cancel);

        galleryGridView = (GridView) findViewById(R.id.gallery_gridView);
        errorView = (ErrorView) findViewById(R.id.gallery_errorView);

        gallery_preview = (TextView) findViewById(R.id.gallery_preview);
        gallery_select_number = (TextView) findViewById(R.id.gallery_select_number);
        gallery_send = (TextView) findViewById(R.id.gallery_send);
        // Called here so the counter and buttons already reflect the preselected photos before any
        // photo list arrives.
        refreshSelectNumber();
    }

    //初始化事件
    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... param) {
                switch (component) {
                    case TITLE:
                        // The album popup is opened only through storageDelegate, so a title tap
                        // asks for storage permission again with "showChoosePop".
                        Bundle bundle = new Bundle();
                        bundle.putString("method", "showChoosePop");
                        requestStoragePermissions(bundle);
                        break;
                    case LEFT://返回
                        // Back returns the current selection, or RESULT_CANCELED when it is empty;
                        // RIGHT finishes without calling setResult.
                        dispatchBackevent();
                        break;
                    case RIGHT://取消
                        finish();
                        break;
                }
            }
        }, true);


        gallery_preview.setOnClickListener(this);
        gallery_send.setOnClickListener(this);

        galleryGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The loader is paused during touch scrolling and flinging and resumed on idle, so
                // images for cells that fly past are not loaded mid-scroll.
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 开启ImageLoader加载
                        ImageLoader.getInstance().resume();
                        break;
                    // 当滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        // 停止ImageLoader加载
                        ImageLoader.getInstance().pause();
                        break;
                    // 当惯性滑动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        ImageLoader.getInstance().pause();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    //初始化最近图片
    private void initAblum() {
        // A new loader is built on each call; it reports back through onPhotoLoaded because this
        // activity registers as its listener, and the boolean passed is true only for the GRAPHIC
        // consult type.
        albumUtils = new AlbumUtils(this);
        albumUtils.setGalleryListener(this);
        albumUtils.getReccentPhotoList(consultType == ConsultType.GRAPHIC);
    }

    //初始化相册Popupwindow对话框
    private void initPopupWindows() {
        alubmChooseDialog = new AlubmChooseDialog(GalleryActivity.this);
        alubmChooseDialog.init();
        alubmChooseDialog.setOnAlubmDialogItemClick(new AlubmChooseDialog.OnAlubmDialogItemClick() {
            @Override
            public void onClick(AlbumModel albumModel) {
                // The recent-photos entry is recognized by matching its name against the same
                // string resource used as the initial header title; any other name loads that
                // album.
                if (getString(R.string.latest_picture).equals(albumModel.getName()))
                    albumUtils.getReccentPhotoList(consultType == ConsultType.GRAPHIC);
                else
                    albumUtils.getAlbumPhoto(albumModel.getName(), consultType == ConsultType.GRAPHIC);
                headerView.setTitle(albumModel.getName());
            }
        });
    }

    /**
     * 设置adapter
     */
    private void setAdapter(boolean scrolltoFirst) {
        // The first call creates and attaches the adapter; later calls swap the data in place and
        // only then honour scrolltoFirst, so setting galleryAdapter to null forces a full rebuild
        // with no scroll.
        if (galleryAdapter == null) {
            galleryAdapter = new GalleryAdapter(photos);
            galleryGridView.setAdapter(galleryAdapter);
        } else {
            galleryAdapter.update(photos);
            if (scrolltoFirst)
                galleryGridView.smoothScrollToPosition(0);
        }
    }

    //返回
    protected void dispatchBackevent() {
        // With nothing selected the caller gets RESULT_CANCELED and no data; otherwise "data"
        // carries the checked paths from convertResultDataList.
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("data", convertResultDataList(false));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    //图片获取成功
    @Override
    public void onPhotoLoaded(List<PhotoModel> photoList) {
        // Each loaded photo's flag is recomputed from selected, so picks survive switching albums:
        // a photo picked in one album shows as checked when it appears again in another list.
        photos = photoList;
        for (PhotoModel one : photoList)
            one.setChecked(selected.contains(one));
        setAdapter(true);
    }

    //相册获取成功
    @Override
    public void onAlbumLoaded(List<AlbumModel> albumList) {
    }

    //各种View Click
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gallery_preview:
                Bundle bundle = new Bundle();
                // The viewer receives the selected list itself and answers under
                // REQUEST_CODE_PREVIEW, which onActivityResult handles below.
                bundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Gallery_Preview);
                bundle.putSerializable("picture_viewer_pics", selected);
                goActivityForResult(PictureViewerActivity.class, REQUEST_CODE_PREVIEW, bundle);
                break;
            case R.id.gallery_send:
                dispatchBackevent();
                break;
        }
    }

    //已达到最大上限时提示，返回true表示不能再选
    private boolean refuseOverLimit() {
        // Callers invoke this only when a tap would add a photo; for example, with limit 3 and
        // three picked it shows the tip and returns true, while with two picked it returns false.
        if (selected.size() >= limit) {
            ToastUtils.popUpToast(getString(R.string.select_pic_limit_tips, limit));
            return true;
        }
        return false;
    }

    //刷新已选择数量
    private void refreshSelectNumber() {
        // Preview and send are usable only while at least one photo is picked; the counter text is
        // formatted with the picked count first and the limit second.
        if (selected.size() > 0) {
            gallery_preview.setEnabled(true);
            gallery_send.setEnabled(true);
        } else {
            gallery_preview.setEnabled(false);
            gallery_send.setEnabled(false);
        }
        gallery_select_number.setText(getString(R.string.gallery_selected_number,
                selected == null ? 0 : selected.size(), limit));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancelled camera or preview, leaves the screen and
        // selection unchanged.
        if (resultCode != RESULT_OK) return;//操作取消，不做处理
        switch (requestCode) {
            case 101://相机操作
                // The camera result returns the checked picks plus mCacheImagePath appended last;
                // for example, with limit 3 and two picked the caller gets three paths, because
                // the camera tile refuses to open once the limit is reached.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("data", convertResultDataList(true));
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case REQUEST_CODE_PREVIEW:
                // Paths come from the list held in cache rather than from selected, and cache is
                // cleared at once so later results cannot reuse it.
                if (data.getBooleanExtra("finish_activity", false)) {
                    //同意选取，直接返回用户数据
                    ArrayList<PhotoModel> pictures = (ArrayList<PhotoModel>) cache;
                    cache = null;
                    ArrayList<String> paths = new ArrayList<String>();
                    if (pictures != null) {
                        for (PhotoModel pm : pictures)
                            paths.add(pm.getOriginalPath());
                    }
                    Intent resultIntent = new Intent();
                    Bundle resultBundle = new Bundle();
                    resultBundle.putStringArrayList("data", paths);
                    resultIntent.putExtras(resultBundle);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    //返回时有改动被选择的数据，刷新界面
                    ArrayList<PhotoModel> pictures = (ArrayList<PhotoModel>) cache;
                    cache = null;
                    if (pictures != null && pictures.size() > 0) {
                        boolean changed = false;
                        for (PhotoModel pm : pictures) {
                            if (!pm.isChecked()) {
                                if (selected.contains(pm)) {//被取消，但selected中还存在的数据
                                    selected.remove(pm);
                                }
                                if (photos != null && photos.contains(pm)) {
                                    photos.set(photos.indexOf(pm), pm);
                                    changed = true;
                                }
                            }
                        }
                        if (changed) {
                            // The adapter is rebuilt from photos so the grid shows the replaced
                            // objects; with a null adapter setAdapter ignores its scroll flag.
                            galleryAdapter = null;
                            setAdapter(false);
                        }
                        refreshSelectNumber();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 已选图片转换为图片路径列表
     */
    private ArrayList<String> convertResultDataList(boolean containPhotoTaken) {
        // Entries whose flag was cleared are skipped even if they remain in selected;
        // containPhotoTaken adds the camera image path at the end.
        ArrayList<String> paths = new ArrayList<String>();
        for (PhotoModel pm : selected) {
            if (pm.isChecked())
                paths.add(pm.getOriginalPath());
        }
        if (containPhotoTaken)
            paths.add(mCacheImagePath);
        return paths;
    }

    /*-----------------------------------------------------------------------*/

    class GalleryAdapter extends CommonListViewAdapter<PhotoModel, GalleryViewHolder> {
        /**
         * Binds a camera tile or a photo cell for each PhotoModel, and routes taps back to the
         * outer activity's selection state.
         */
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private ImageLoaderUtils imageLoaderUtils = ImageLoaderUtils.getInstance();

        public GalleryAdapter(List<PhotoModel> list) {
            super(GalleryActivity.this, R.layout.layout_ablum_gridview_item, list);
        }

        @Override
        public GalleryViewHolder initView(View item) {
            GalleryViewHolder gvh = new GalleryViewHolder();
            gvh.gridviewItem = (RelativeLayout) item.findViewById(R.id.layout_ablum_gridview_item);
            gvh.gridviewIv = (ImageView) item.findViewById(R.id.layout_ablum_gridview_item_iv);
            gvh.gridviewCb = (CheckBox) item.findViewById(R.id.layout_ablum_gridview_item_cb);
            //设置显示尺寸
            int widthPixels = SysUtils.getScreenSize(GalleryActivity.this)[0] / 3;
            AbsListView.LayoutParams lparams = new AbsListView.LayoutParams(widthPixels, widthPixels);
            gvh.gridviewItem.setLayoutParams(lparams);
            return gvh;
        }

        @Override
        public void initData(final int poi, GalleryViewHolder hold, PhotoModel model) {
            // The camera tile shows a fixed drawable and no checkbox, and its tap asks for camera
            // permission unless the limit is already reached.
            if (data.get(poi).isCamera()) {
                imageLoader.displayImage(new StringBuffer().append("drawable://").append(R.drawable.ic_gallery_takephoto).toString(),
                        hold.gridviewIv);
                hold.gridviewCb.setVisibility(View.GONE);
                hold.gridviewItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //已达到最大上限时，拍照只做提示
                        if (getGalleryActivity().refuseOverLimit()) {
                            return;
                        }
                        getGalleryActivity().requestCameraPermissions(null);
                    }
                });
            } else {
                // Photos load from their file path; checked cells are tinted gray with MULTIPLY,
                // and unchecked ones clear the filter so a cell bound again never keeps a tint
                // from an earlier photo.
                imageLoader.displayImage(new StringBuffer().append("file://").append(data.get(poi).getOriginalPath()).toString(),
                        hold.gridviewIv, imageLoaderUtils.getGalleryAvatarDisplatOption());
                hold.gridviewCb.setVisibility(View.VISIBLE);
                hold.gridviewCb.setChecked(data.get(poi).isChecked());
                if (data.get(poi).isChecked()) {
                    hold.gridviewIv.setDrawingCacheEnabled(true);
                    hold.gridviewIv.buildDrawingCache();
                    hold.gridviewIv.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                } else {
                    hold.gridviewIv.clearColorFilter();
                }
                // A new listener is created on each bind with the current position and holder, so
                // a tap always acts on the photo this cell last showed.
                hold.gridviewItem.setOnClickListener(new GalleryItemClickListener(poi, hold));
            }
        }

        /**
         * 选取相册图片
         */
        private class GalleryItemClickListener implements OnClickListener {
            /**
             * Position indexes the adapter's data at click time, and the holder's views are
             * updated directly without a full refresh.
             */
            private int position;
            private GalleryViewHolder holder;

            public GalleryItemClickListener(int position, GalleryViewHolder holder) {
                this.position = position;
                this.holder = holder;
            }

            @Override
            public void onClick(View v) {
                //单选已选一张时，点击其他图片只做提示
                if (getGalleryActivity().chooseMode == ChooseMode.Single_Choose && getGalleryActivity().selected.size() == 1
                        && !getGalleryActivity().selected.contains(data.get(position))) {
                    ToastUtils.popUpToast(getGalleryActivity().getString(R.string.select_pic_limit_tips, 1));
                    return;
                }
                //已达到最大上限时，选择新图片只做提示
                if (!getGalleryActivity().selected.contains(data.get(position)) && getGalleryActivity().refuseOverLimit()) {
                    return;
                }
                //图片被反选
                data.get(position).setChecked(!data.get(position).isChecked());
                if (data.get(position).isChecked()) {//已被选择
                    getGalleryActivity().selected.add(data.get(position));
                    holder.gridviewIv.setDrawingCacheEnabled(true);
                    holder.gridviewIv.buildDrawingCache();
                    holder.gridviewIv.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                } else {//未被选择
                    getGalleryActivity().selected.remove(data.get(position));
                    holder.gridviewIv.clearColorFilter();
                }
                holder.gridviewCb.setChecked(data.get(position).isChecked());
                getGalleryActivity().refreshSelectNumber();
            }
        }

        /**
         * Gives the nested listener a named route to the outer activity's private fields and
         * methods.
         */
        final GalleryActivity getGalleryActivity() {
            return GalleryActivity.this;
        }


        public void update(List<PhotoModel> photos) {
            // A null list leaves the current contents in place; otherwise the contents are
            // replaced and the grid is told to redraw.
            if (photos == null) return;
            data.clear();
            data.addAll(photos);
            notifyDataSetChanged();
        }
    }

    /**
     * 相册ViewHolder
     */
    class GalleryViewHolder {
        /**
         * Cached views of one grid cell, filled once in initView and reused by initData.
         */
        RelativeLayout gridviewItem;
        ImageView gridviewIv;
        CheckBox gridviewCb;

        private GalleryViewHolder() {
        }
    }


}
