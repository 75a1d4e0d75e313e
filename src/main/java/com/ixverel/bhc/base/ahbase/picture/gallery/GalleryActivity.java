/*
 * Lets the user pick pictures from the device album in a three-column grid, up to a limit, and
 * returns their original paths to the caller under the key "data". onCreate reads the extras
 * (mode, limit, paths picked before), builds the views, then loads photos either at once or after
 * storage permission is granted. BHCAlbumUtils reports back through onPhotoLoaded, which marks
 * each photo found in `selected` and feeds the adapter. The `selected` list is shared by the grid
 * taps, the preview and send buttons, the counter text and the result builders. A result leaves
 * through dispatchBackEvent, after the camera returns (selection plus the camera path), or after
 * the preview finishes.
 */
package com.ixverel.bhc.base.ahbase.picture.gallery;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahadapter.CommonListViewAdapter;
import com.ixverel.bhc.base.ahbase.BaseActivity;
import com.ixverel.bhc.base.ahbase.picture.PhotoModel;
import com.ixverel.bhc.base.ahbase.picture.viewer.PictureViewerActivity;
import com.ixverel.bhc.base.ahconstant.IntentResultConstant;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCPermissionUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity implements View.OnClickListener,
        BHCAlbumUtils.GalleryListener {

    private TextView gallery_preview;
    private TextView gallery_select_number;
    private TextView gallery_send;
    /**
     * Upper bound on how many pictures may be selected, checked by refuseOverLimit; stays 1 unless
     * the extras carry "limit".
     */
    private int limit = 1;// 选择图片的限制数量
    /**
     * In Single_Choose a second picture is refused even when limit is larger than 1.
     */
    private ChooseMode chooseMode = ChooseMode.Single_Choose;
    private BHCAlbumUtils albumUtils;
    private GalleryAdapter galleryAdapter;
    private GridView galleryGridView;
    private AlubmChooseDialog alubmChooseDialog;
    /**
     * The list last delivered by onPhotoLoaded; setAdapter builds the grid from it, and a preview
     * result writes unchecked items back into it.
     */
    private List<PhotoModel> photos;
    /**
     * Holds the pictures picked so far, including those passed in as "selectList"; its order is
     * the order of the returned paths.
     */
    private ArrayList<PhotoModel> selected = new ArrayList<>();
    // 是否跳转到系统界面进行权限修改
    private boolean isGotoSetting;

    public enum ChooseMode {Single_Choose, Multi_Choose}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhc_cm_activity_gallery);
        // Extras must be read before initView, because initView calls refreshSelectNumber, which
        // shows selected.size() and limit.
        getExtrasData();
        initView();
        setListener();

        // On API 33 and above the storage permission request is skipped and the album loads at
        // once. Below that, the album loads only after the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            initAlbum();
        } else {
            tryGetAlbum();
        }
    }

    /**
     * Asks for storage permission; if granted the album loads, otherwise the activity closes.
     */
    private void tryGetAlbum() {
        BHCPermissionUtils.requestStoratePermission(this,
                new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {

                    @Override
                    public boolean onGoToSetting() {
                        // Marking the trip to system settings lets onRestart ask again when the
                        // user comes back.
                        isGotoSetting = true;
                        return true;
                    }

                    @Override
                    public void onRequestPermissionFinish(boolean granted) {
                        if (granted) {
                            initAlbum();
                        } else {
                            finish();
                        }
                    }
                });
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before retrying, so each trip to settings leads to a single retry.
        if (isGotoSetting) {
            isGotoSetting = false;
            tryGetAlbum();
        }
    }
    private void getExtrasData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("chooseMode")) {
                chooseMode = (ChooseMode) bundle.getSerializable("chooseMode");
            }
            if (bundle.containsKey("limit")) {
                limit = bundle.getInt("limit", 1);
            }
            if (bundle.containsKey("selectList")) {
                ArrayList<String> selectedList = bundle.getStringArrayList("selectList");
                if (selectedList != null && selectedList.size() > 0) {
                    for (int i = 0; i < selectedList.size(); ++i) {
                        // Each passed-in path becomes a PhotoModel already marked checked, so
                        // onPhotoLoaded can check matching grid pictures and convertResultDataList
                        // returns these paths again even if the user never scrolls to them.
                        selected.add(new PhotoModel(selectedList.get(i), true));
                    }
                }
            }
        }
    }

    private void initView() {
        mHeaderView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
        mHeaderView.setTitle(R.string.bhc_cm_latest_picture);
        mHeaderView.setDrawRight(ActivityHeaderView.Component.TITLE, R.drawable.bhc_cm_icon_gallery_triangle_arrow);
        mHeaderView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        mHeaderView.setText(ActivityHeaderView.Component.RIGHT, R.string.cancel);

        galleryGridView = (GridView) findViewById(R.id.gallery_gridView);
        mErrorview = (ErrorView) findViewById(R.id.gallery_errorView);

        gallery_preview = (TextView) findViewById(R.id.gallery_preview);
        gallery_select_number = (TextView) findViewById(R.id.gallery_select_number);
        gallery_send = (TextView) findViewById(R.id.gallery_send);

        // With no paths passed in this disables preview and send and shows zero selected.
        refreshSelectNumber();
    }

    private void setListener() {
        mHeaderView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {

            @Override
            public void onEvent(ActivityHeaderView.Component component, String... datas) {
                switch (component) {
                    case LEFT:
                        // LEFT returns the current selection as the result; RIGHT, labelled
                        // cancel, closes without setting a result.
                        dispatchBackEvent();// 点击返回键走这里
                        break;
                    case RIGHT:
                        finish();
                        break;
                    case TITLE://权限处理
                        // A title tap opens the album dropdown; the dialog is created on the first
                        // granted request and reused afterwards.
                        BHCPermissionUtils.requestStoratePermission(GalleryActivity.this,
                                new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {

                                    @Override
                                    public void onRequestPermissionFinish(boolean granted) {
                                        if (granted) {//授权成功
                                            if (alubmChooseDialog == null) {
                                                initPopupWindows();
                                            }
                                            alubmChooseDialog.showAsDropDown(mHeaderView);
                                        }
                                    }
                                });
                        break;
                    default:
                        break;
                }
            }
        }, true);
        gallery_preview.setOnClickListener(this);
        gallery_send.setOnClickListener(this);
    }

    private void initAlbum() {
        // One BHCAlbumUtils is reused; setting the listener here routes the loaded photos to
        // onPhotoLoaded.
        if (albumUtils == null) {
            albumUtils = new BHCAlbumUtils(this);
        }
        albumUtils.setGalleryListener(this);
        albumUtils.getRecentPhotoList(true);
    }

    private void initPopupWindows() {
        alubmChooseDialog = new AlubmChooseDialog(this);
        alubmChooseDialog.init();
        alubmChooseDialog.setOnAlubmDialogItemClick(new AlubmChooseDialog.OnAlubmDialogItemClick() {
            @Override
            public void onClick(AlbumModel albumModel) {
                // Created here if initAlbum has not run yet.
                if (albumUtils == null) {
                    albumUtils = new BHCAlbumUtils(GalleryActivity.this);
                }
                // The latest-pictures entry is recognised by comparing its name with the same
                // string resource the header starts with; that entry loads the recent list and any
                // other name loads the album of that name.
                if (BHCContextCompat.getString(R.string.bhc_cm_latest_picture).equals(
                        albumModel.getName())) {

                    albumUtils.getRecentPhotoList(true);
                } else {
                    albumUtils.getAlbumPhoto(albumModel.getName(), true);
                }
                mHeaderView.setTitle(albumModel.getName());
            }
        });
    }

    /**
     * The first call creates the adapter on photos and does not scroll; later calls replace its
     * contents through update and scroll to the top only when asked.
     */
    private void setAdapter(boolean isScrollToTop) {
        if (galleryAdapter == null) {
            galleryAdapter = new GalleryAdapter(photos);
            galleryGridView.setAdapter(galleryAdapter);
        } else {
            galleryAdapter.update(photos);
            if (isScrollToTop) {
                galleryGridView.smoothScrollToPosition(0);
            }
        }
    }

    protected void dispatchBackEvent() {
        // An empty selection returns RESULT_CANCELED with no data; otherwise the paths of the
        // selected pictures that are still checked go under "data".
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putStringArrayList("data", convertResultDataList(false));
            intent.putExtras(b);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onAlbumLoaded(List<AlbumModel> model) {
    }

    /**
     * 根据已选图片标记加载的图片并刷新列表
     */
    @Override
    public void onPhotoLoaded(List<PhotoModel> model) {
        photos = model;
        for (PhotoModel photo : model) {
            // A photo is checked exactly when selected contains it, so a reload also clears checks
            // left from an earlier list.
            photo.setChecked(selected.contains(photo));
        }
        setAdapter(true);

    }

    /**
     * Caches the views of one grid cell so initData does not look them up again on each bind.
     */
    private class GalleryViewHolder {
        private RelativeLayout gridviewItem;
        private ImageView gridviewIv;
        private CheckBox gridviewCb;
    }

    private class GalleryAdapter extends CommonListViewAdapter<PhotoModel, GalleryViewHolder> {

        public GalleryAdapter(List<PhotoModel> data) {
            super(GalleryActivity.this, R.layout.bhc_cm_layout_ablum_gridview_item, data);
        }

        @Override
        public GalleryViewHolder initView(View convertView) {
            GalleryViewHolder holder = new GalleryViewHolder();
            holder.gridviewItem = (RelativeLayout) convertView
                    .findViewById(R.id.layout_ablum_gridview_item);
            holder.gridviewIv = (ImageView) convertView
                    .findViewById(R.id.layout_ablum_gridview_item_iv);
            holder.gridviewCb = (CheckBox) convertView
                    .findViewById(R.id.layout_ablum_gridview_item_cb);
            // Cells are square, a third of the screen wide: for a 1080 px screen each cell is 360
            // by 360.
            int itemWidth = BHCScreenUtils.getScreenWidth() / 3;
            AbsListView.LayoutParams itemparam = new AbsListView.LayoutParams(itemWidth, itemWidth);
            holder.gridviewItem.setLayoutParams(itemparam);
            return holder;
        }

        @Override
        public void initData(int position, GalleryViewHolder holder, PhotoModel photo) {
            // The camera tile shows its icon, hides the checkbox and clears any gray filter a
            // recycled picture cell may still carry.
            if (data.get(position).isCamera()) {
                holder.gridviewIv.setImageResource(R.drawable.bhc_cm_ic_gallery_takephoto);
                holder.gridviewIv.clearColorFilter();
                holder.gridviewCb.setVisibility(View.GONE);
                holder.gridviewItem.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // At the limit the camera only tells it, as a picture tap does.
                        if (refuseOverLimit()) {
                            return;
                        }
                        // The camera opens only after camera permission is granted; a refusal
                        // leaves the grid unchanged.
                        BHCPermissionUtils.requestCameraPermission(GalleryActivity.this,
                                new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {

                                    @Override
                                    public void onRequestPermissionFinish(boolean granted) {
                                        if (granted) {//授权成功
                                            goTakePhotoActivity();
                                        }
                                    }
                                });
                    }
                });
            } else {
                BHCImageUtils.showGalleryAvatar(holder.gridviewIv,
                        data.get(position).getOriginalPath());
                holder.gridviewCb.setVisibility(View.VISIBLE);
                holder.gridviewCb.setChecked(data.get(position).isChecked());

                // Checked pictures are dimmed by multiplying with gray; unchecked ones are cleared
                // because a recycled view may still carry the filter.
                if (data.get(position).isChecked()) {
                    holder.gridviewIv.setDrawingCacheEnabled(true);
                    holder.gridviewIv.buildDrawingCache();
                    holder.gridviewIv.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                } else {
                    holder.gridviewIv.clearColorFilter();
                }
                // A new listener per bind captures this position and holder, so a tap toggles the
                // photo the cell now shows.
                holder.gridviewItem.setOnClickListener(new GalleryItemClickListener(position,
                        holder));

            }
        }

        public void update(List<PhotoModel> photos) {
            // A null list is ignored and the grid keeps its old contents; otherwise the adapter's
            // list is replaced in place.
            if (photos == null) {
                return;
            }
            data.clear();
            data.addAll(photos);
            notifyDataSetChanged();
        }

        private class GalleryItemClickListener implements View.OnClickListener {

            private int position;
            private GalleryViewHolder holder;

            public GalleryItemClickListener(int position, GalleryViewHolder holder) {
                this.position = position;
                this.holder = holder;
            }

            @Override
            public void onClick(View v) {
                // In single mode with one picture already picked, tapping another shows the tip
                // for 1, while tapping the picked one falls through and unpicks it. In multi mode
                // a new pick is refused at the limit but unpicking is always allowed: with limit 3
                // and three picked, a fourth tap shows the tip and a tap on a picked one drops the
                // count to 2.
                if (chooseMode == ChooseMode.Single_Choose && selected.size() == 1
                        && !selected.contains(data.get(position))) {
                    BHCToastUtils.popUpToast(
                            BHCContextCompat.getString(R.string.bhc_cm_select_pic_limit_tips,
                                    1));
                    return;
                } else if (!selected.contains(data.get(position)) && refuseOverLimit()) {
                    return;
                }
                // The model's flag is flipped first, then selected and the dimming follow the new
                // state.
                data.get(position).setChecked(!data.get(position).isChecked());
                if (data.get(position).isChecked()) {
                    selected.add(data.get(position));
                    holder.gridviewIv.setDrawingCacheEnabled(true);
                    holder.gridviewIv.buildDrawingCache();
                    holder.gridviewIv.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                } else {
                    selected.remove(data.get(position));
                    holder.gridviewIv.clearColorFilter();
                }
                holder.gridviewCb.setChecked(data.get(position).isChecked());
                // Keeps the buttons and the counter in step with the new count.
                refreshSelectNumber();
            }

        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gallery_preview) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Gallery_Preview);
            // The list object itself is put in the bundle.
            bundle.putSerializable("picture_viewer_pics", selected);
            // The preview receives the selected list itself and reports back under
            // REQUEST_PREVIEW.
            goActivityForResult(PictureViewerActivity.class, IntentResultConstant.REQUEST_PREVIEW, bundle);

        } else if (id == R.id.gallery_send) {
            // Send returns the selection the same way the back button does.
            dispatchBackEvent();
        }
    }

    /**
     * At the limit nothing more can be picked: shows the limit tip and returns true.
     */
    private boolean refuseOverLimit() {
        // Uses >=, so with limit 3 the refusal starts once three are selected.
        if (selected.size() >= limit) {
            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_select_pic_limit_tips, limit));
            return true;
        }
        return false;
    }

    /**
     * 更新预览和发送button状态及已选数量
     */
    private void refreshSelectNumber() {
        // Preview and send make sense only with at least one picture selected.
        if (selected.size() > 0) {
            gallery_preview.setEnabled(true);
            gallery_send.setEnabled(true);
        } else {
            gallery_preview.setEnabled(false);
            gallery_send.setEnabled(false);
        }
        // The string takes the selected count and then the limit, e.g. 2 and 9.
        gallery_select_number.setText(BHCContextCompat.getString(R.string.bhc_cm_gallery_selected_number,
                selected == null ? 0 : selected.size(), limit));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the camera or the preview, leaves the screen as
        // it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case IntentResultConstant.REQUEST_CAMERA:
                // The result is the checked selected paths with the camera picture's path appended
                // last, and the activity closes.
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putStringArrayList("data", convertResultDataList(true));
                intent.putExtras(b);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case IntentResultConstant.REQUEST_PREVIEW:
                // When the preview asks to finish, its list from mCache is returned as paths
                // directly, whatever each item's checked flag.
                if (data.getBooleanExtra("finish_activity", false)) {
                    //预览界面点击完成之后直接传递数据
                    ArrayList<PhotoModel> arrayList = ((ArrayList<PhotoModel>) mCache);
                    // Cleared after reading so a later result does not pick up the same list.
                    mCache = null;

                    ArrayList<String> selectedList = new ArrayList<>();
                    if (null != arrayList) {
                        for (PhotoModel item : arrayList) {
                            selectedList.add(item.getOriginalPath());
                        }
                    }
                    Intent i = new Intent();
                    Bundle b1 = new Bundle();
                    b1.putStringArrayList("data", selectedList);
                    i.putExtras(b1);
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    // Otherwise items the preview left unchecked are dropped from selected, and
                    // each one found in photos replaces its equal entry so the grid shows it
                    // unchecked.
                    ArrayList<PhotoModel> selectedList = ((ArrayList<PhotoModel>) mCache);
                    mCache = null;
                    if (null != selectedList && selectedList.size() > 0) {
                        boolean adapterChanged = false;
                        for (PhotoModel item : selectedList) {
                            if (!item.isChecked()) {
                                selected.remove(item);
                                if (photos != null && photos.contains(item)) {
                                    // indexOf and set swap in the preview's instance, which
                                    // carries the cleared checked flag.
                                    photos.set(photos.indexOf(item), item);
                                    adapterChanged = true;
                                }
                            }
                        }
                        if (adapterChanged) {
                            // Nulling the adapter makes setAdapter build a new one on photos
                            // instead of updating, and a new adapter is not scrolled.
                            galleryAdapter = null;
                            setAdapter(false);
                        }
                        // Runs whenever the preview returned a non-empty list, even if no grid
                        // entry changed.
                        refreshSelectNumber();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only items still checked are returned, in the order they were picked.
     */
    private ArrayList<String> convertResultDataList(boolean isReturnCameraPhoto) {
        ArrayList<String> selectedList = new ArrayList<>();
        for (PhotoModel item : selected) {
            if (item.isChecked()) {
                // 返回原始文件路径
                selectedList.add(item.getOriginalPath());
            }
        }
        // For a camera result the new path follows the picks, so two picks plus a photo give three
        // paths.
        if (isReturnCameraPhoto) {
            selectedList.add(mCacheImagePath);//相機裝進去
        }
        return selectedList;
    }
}
