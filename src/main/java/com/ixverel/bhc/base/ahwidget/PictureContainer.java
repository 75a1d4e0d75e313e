/*
 * An Android grid view that shows a set of pictures and can upload local ones to a server one
 * request per picture, reporting the collected results through a listener. In edit mode the
 * backing list dataUploads holds the pictures followed by a sentinel "add" entry while there is
 * room, and items show delete buttons; in browse mode it holds only network pictures. Item size is
 * computed from the measured width in a one-shot pre-draw listener, which then rebuilds the
 * adapter from dataUploads. uploadPicture starts a background thread that compresses and enqueues
 * requests, whose callbacks update entry state on the UI thread and fire onSuccess once every
 * picture entry reports success. Failures are reported through numbered codes that
 * notifyUploadFail maps to exception messages.
 */
package com.ixverel.bhc.base.ahwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahadapter.CommonListViewAdapter;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.WrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.request.UploadFileRequest;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCBitmapUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class PictureContainer extends GridView {

    /**
     * Path of the add-tile sentinel; since PictureUpload equality compares original paths only,
     * any entry whose path is this value is treated as the add tile.
     */
    private final String ADD_PICTURE_URI = "addDrawable";

    /**
     * The add-tile sentinel, kept as the last element of dataUploads whenever it is present, which
     * is why loops over pictures stop at size minus one when it is there.
     */
    private final PictureUpload ADD_PICTURE_URI_OBJECT = new PictureUpload(ADD_PICTURE_URI, false, null, null, null, PictureUploadState.State_Default);

    /**
     * Defaults to edit mode; init and setPictureContainerMode also fall back to edit when no valid
     * value is given.
     */
    private PictureContainerMode pictureContainerMode = PictureContainerMode.Mode_Edit;

    public enum PictureContainerMode {
        Mode_Browse,
        Mode_Edit
    }

    /**
     * Lifecycle of one entry: local files start at State_Default, go to State_Uploading, then
     * success, fail or cancel; http(s) entries added in edit mode start as State_Upload_Success so
     * uploads skip them, and browse-mode entries use State_Network_Picture.
     */
    public enum PictureUploadState {

        State_Default,
        State_Uploading,
        State_Upload_Success,
        State_Upload_Fail,
        State_Upload_Cancel,
        State_Network_Picture
    }

    /**
     * Largest number of pictures, not counting the add tile; without XML attributes this and
     * numColumns stay zero until their setters run.
     */
    private int itemMaxNumber;
    private int numColumns;
    private int wPadding;
    private int wPaddingLeft;
    private int wPaddingRight;
    private int wPaddingTop;
    private int wPaddingBottom;
    /**
     * Side length in pixels of each square item image, set by computeValueAndRefresh from the
     * measured width and applied when item holders are built.
     */
    private int itemWidth;
    private int itemHorizontalSpace;
    private int itemVerticalSpace;
    private int pictureRound;
    private boolean needCompress = true;
    private String imageUrlKey = "imgurl";
    private String imagePathKey = "imgpath";
    private String uploadURL;
    private Map<String, String> uploadParams;
    private Drawable addPictureDrawable;
    private OnPictureContainerItemClickListener onPictureContainerItemClickListener;
    private PictureContainerUploadEventListener uploadEventListener;
    /**
     * Calls enqueued by the current upload; also used as the lock that keeps addRequest and
     * cancelUpload from interleaving.
     */
    private List<Call> uploadFileRequestList = new ArrayList<>();
    private PictureContainerAdapter containerAdapter;

    /**
     * Backing list for the grid: picture entries in display order, optionally followed by the add
     * tile.
     */
    private ArrayList<PictureUpload> dataUploads = new ArrayList<>();

    /**
     * Running total in bytes of the files handed to upload requests; reset by uploadPicture and
     * only logged on success.
     */
    private long uploadSize = 0;

    /**
     * Most recent upload thread; a new call to uploadPicture flags it cancelled before starting a
     * replacement.
     */
    private CompressUploadThread uploadThread;

    public PictureContainer(Context context) {
        super(context);
        init(context, null);
    }

    public PictureContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PictureContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads XML attributes when given, applies grid settings, seeds the add tile in edit mode and
     * schedules the first size computation.
     */
    private void init(final Context context, AttributeSet attrs) {

        if (null != attrs) {
            TypedArray a = getResources().obtainAttributes(attrs, R.styleable.PictureContainer);
            // Attribute value 1 selects browse mode; the default 2 and any other value select edit
            // mode.
            final int mode = a.getInt(R.styleable.PictureContainer_pictureContainerMode, 2);
            if (mode == 1) {
                pictureContainerMode = PictureContainerMode.Mode_Browse;
            } else {
                pictureContainerMode = PictureContainerMode.Mode_Edit;
            }

            itemMaxNumber = a.getInteger(R.styleable.PictureContainer_itemMaxNumber, 4);
            numColumns = a.getInteger(R.styleable.PictureContainer_numColumns, 4);
            wPadding = a.getDimensionPixelSize(R.styleable.PictureContainer_wPadding, 0);
            wPaddingLeft = a.getDimensionPixelSize(R.styleable.PictureContainer_wPaddingLeft, 0);
            wPaddingRight = a.getDimensionPixelSize(R.styleable.PictureContainer_wPaddingRight, 0);
            wPaddingTop = a.getDimensionPixelSize(R.styleable.PictureContainer_wPaddingTop, 0);
            wPaddingBottom = a.getDimensionPixelSize(R.styleable.PictureContainer_wPaddingBottom, 0);
            // A 6dp default shared by both item spacings and the corner radius; for example at
            // density 3 it becomes 18 pixels.
            int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
            itemHorizontalSpace = a.getDimensionPixelSize(R.styleable.PictureContainer_itemHorizontalSpace, space);
            itemVerticalSpace =   a.getDimensionPixelSize(R.styleable.PictureContainer_itemVerticalSpace, space);
            pictureRound = a.getDimensionPixelSize(R.styleable.PictureContainer_pictureRound, space);
            needCompress = a.getBoolean(R.styleable.PictureContainer_needCompress, true);
            addPictureDrawable = a.getDrawable(R.styleable.PictureContainer_addPictureSrc);
            // Recycling the typed array after all values are read is required by the platform API.
            a.recycle();
        }

        if (addPictureDrawable == null) {
            addPictureDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_cm_add_the_pic);
        }

        setNumColumns(numColumns);
        setGravity(Gravity.CENTER); //默认Center
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

        // A non-zero uniform padding overrides the four side paddings for the view's own padding.
        if (wPadding != 0) {
            setPadding(wPadding, wPadding, wPadding, wPadding);
        } else {
            setPadding(wPaddingLeft, wPaddingTop, wPaddingRight, wPaddingBottom);
        }

        if (pictureContainerMode == null) {
            pictureContainerMode = PictureContainerMode.Mode_Edit;
        }

        // Edit mode starts with only the add tile so the empty grid still offers a way to add
        // pictures.
        if (pictureContainerMode == PictureContainerMode.Mode_Edit) {
            dataUploads.add(ADD_PICTURE_URI_OBJECT);
        }

        // Width is unknown until layout, so item sizing waits for the first pre-draw.
        addPreDrawListener();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge height lets the grid measure every row and report its full height
        // instead of scrolling, so it can sit inside a scrolling parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Re-registering on becoming visible recomputes item width from the width measured at that
        // time.
        if (visibility == VISIBLE) {
            addPreDrawListener();
        }
    }

    private void addPreDrawListener() {
        // The listener removes itself on first call, so each registration triggers exactly one
        // recompute.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                computeValueAndRefresh();
                // Returning false cancels this draw pass; the rebuilt adapter causes a fresh
                // layout and draw with the new item width.
                return false;
            }
        });
    }

    /**
     * Derives itemWidth from the measured width, then drops the adapter so every holder is rebuilt
     * with the new size.
     */
    private void computeValueAndRefresh() {
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        int containerWidth = getMeasuredWidth();
        // Only the side paddings wPaddingLeft and wPaddingRight are subtracted, and only when the
        // width is larger than their sum.
        if (containerWidth > wPaddingLeft + wPaddingRight) {
            containerWidth = containerWidth - wPaddingLeft - wPaddingRight;
        }

        if (numColumns <= 1) {
            itemWidth = containerWidth - space - itemHorizontalSpace * 2;
        } else {
            // Example with a 1080-pixel width, no side padding, 4 columns, 10dp=30 and spacing 18
            // pixels: (1080 - 120 - 90) / 4 = 870 / 4 = 217 by integer division.
            itemWidth = (containerWidth - space * numColumns - (numColumns + 1) * itemHorizontalSpace) / numColumns;
        }

        // Clearing the adapter makes setContainerAdapter create a new one, so new holders pick up
        // the new item width, margins and radius.
        containerAdapter = null;

        // Passes dataUploads itself; setContainerData_Object copies it before clearing, so the
        // entries survive.
        setContainerData_Object(dataUploads);

    }

    /**
     * 设置模式
     **/
    public void setPictureContainerMode(PictureContainerMode mode) {
        // Only stores the mode; the add tile and delete buttons follow it on the next data call or
        // rebuild of item views.
        this.pictureContainerMode = mode == null ? PictureContainerMode.Mode_Edit : mode;
    }

    /**
     * 设置最大可选图片数
     **/

    public void setItemMaxNumber(int itemMaxNumber) {
        this.itemMaxNumber = itemMaxNumber;
    }

    /**
     * 设置每行container数目
     **/

    public void setContainerNumColumns(int numColumns) {
        // Only the column count is updated here; itemWidth is recomputed on the next pre-draw
        // pass.
        this.numColumns = numColumns;
        setNumColumns(numColumns);
    }

    /**
     * 设置每行item之间间距
     **/

    public void setItemHorizontalSpace(int itemHorizontalSpace) {
        // Read when item holders are built, so it affects views created after this call.
        this.itemHorizontalSpace = itemHorizontalSpace;
    }

    /**
     * 设置item行间距
     **/

    public void setItemVerticalSpace(int itemVerticalSpace) {
        this.itemVerticalSpace = itemVerticalSpace;
    }

    /**
     * 设置图片圆角
     **/

    public void setPictureRound(int pictureRound) {
        this.pictureRound = pictureRound;
    }

    /**
     * 设置是否默认压缩
     **/

    public void setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
    }

    /**
     * 设置图片上传地址
     **/

    public void setUploadURL(String uploadURL) {
        this.uploadURL = uploadURL;
    }

    /**
     * 设置图片上传参数
     **/

    public void setUploadParams(Map<String, String> uploadParams) {
        this.uploadParams = uploadParams;
    }

    /**
     * 设置图片上传字段key
     **/
    public void setImageUrlKey(String imageUrlKey) {
        // Empty keys are ignored so the success-response lookup never uses an empty field name.
        if (TextUtils.isEmpty(imageUrlKey)) {
            return;
        }
        this.imageUrlKey = imageUrlKey;
    }

    /**
     * 设置图片上传路径key
     **/
    public void setImagePathKey(String imagePathKey) {
        if (TextUtils.isEmpty(imagePathKey)) {
            return;
        }
        this.imagePathKey = imagePathKey;
    }

    /**
     * 设置+图标
     **/
    public void setAddPictureRid(int rid) {
        // Falls back to the built-in add icon when the id yields no drawable.
        addPictureDrawable = BHCContextCompat.getDrawable(rid);

        if (addPictureDrawable == null) {
            addPictureDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_cm_add_the_pic);
        }
    }

    /**
     * 设置+图标
     **/
    public void setAddPictureDrawable(Drawable addPictureDrawable) {
        this.addPictureDrawable = addPictureDrawable;

        if (this.addPictureDrawable == null) {
            this.addPictureDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_cm_add_the_pic);
        }
    }

    /**
     * 设置图片点击事件
     **/

    public void setOnPictureContainerItemClickListener(OnPictureContainerItemClickListener onPictureContainerItemClickListener) {
        this.onPictureContainerItemClickListener = onPictureContainerItemClickListener;
    }

    public void setUploadEventListener(PictureContainerUploadEventListener uploadEventListener) {
        this.uploadEventListener = uploadEventListener;
    }

    /**
     * Adds one picture; empty strings are ignored, and in edit mode the count limit applies and
     * the add tile is kept last or dropped when full.
     */
    public void addItem(String obj) {
        if (TextUtils.isEmpty(obj)) {
            return;
        }

        boolean hasAdd = dataUploads.contains(ADD_PICTURE_URI_OBJECT);

        if (pictureContainerMode == PictureContainerMode.Mode_Edit) {

            // The add tile occupies a slot, so the limit grows by one while it is present; for
            // example with a maximum of 4 and the tile shown, 5 entries means full.
            int maxNum = hasAdd ? itemMaxNumber + 1 : itemMaxNumber;
            if (dataUploads.size() >= maxNum) {
                BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_select_pic_limit_tips, itemMaxNumber));
                return;
            }

            PictureUploadState state;
            String sucURL = null;
            String sucPath = null;

            if (!obj.startsWith("http://") && !obj.startsWith("https://")) {
                state = PictureUploadState.State_Default;
            } else {
                state = PictureUploadState.State_Upload_Success;
                sucURL = obj;
                sucPath = obj;
            }

            // A list of one entry (only the add tile, or a single picture) forces a fresh adapter
            // on the next refresh.
            if (dataUploads.size() == 1) {
                containerAdapter = null;
            }

            if (hasAdd) {
                // Inserts just before the add tile, which is last; for example 3 pictures plus the
                // tile become 4 pictures plus the tile, size 5 reaches 4 + 1 and the tile is
                // removed.
                dataUploads.add(dataUploads.size() - 1, new PictureUpload(obj, needCompress, null, sucURL, sucPath, state));
                if (dataUploads.size() >= itemMaxNumber + 1) {
                    dataUploads.remove(ADD_PICTURE_URI_OBJECT);
                }
            } else {
                dataUploads.add(new PictureUpload(obj, needCompress, null, sucURL, sucPath, state));
            }

            setContainerAdapter();
        } else {
            // Browse mode never shows the add tile, adds without a count check and marks every
            // entry as a network picture.
            if (hasAdd) {
                dataUploads.remove(ADD_PICTURE_URI_OBJECT);
            }

            dataUploads.add(new PictureUpload(obj, false, null, null, null, PictureUploadState.State_Network_Picture));

            setContainerAdapter();
        }
    }

    /**
     * Replaces all entries with the given strings; null input leaves the current list untouched.
     */
    public void setContainerData(List<String> objs) {
        if (objs == null) {
            return;
        }

        if (objs.size() == 1) {
            containerAdapter = null;
        }

        // The list is cleared before validation, so an over-limit list or an empty element leaves
        // the container with no entries.
        dataUploads.clear();

        // Over the limit shows a toast and returns before the adapter refresh, so the grid is not
        // updated by this call.
        if (objs.size() > itemMaxNumber) {
            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_select_pic_limit_tips, itemMaxNumber));
            return;
        }

        List<PictureUpload> temp = new ArrayList<>(objs.size());

        if (pictureContainerMode == PictureContainerMode.Mode_Edit) {
            for (String obj : objs) {
                if (TextUtils.isEmpty(obj)) {
                    // An empty element stops processing: none of the converted entries are added
                    // and the adapter is not refreshed.
                    return;
                }

                if (!obj.startsWith("http://") && !obj.startsWith("https://")) {
                    temp.add(new PictureUpload(obj, needCompress, null, null, null, PictureUploadState.State_Default));
                } else {
                    temp.add(new PictureUpload(obj, needCompress, null, obj, obj, PictureUploadState.State_Upload_Success));
                }
            }
        } else {
            for (String obj : objs) {
                if (TextUtils.isEmpty(obj)) {
                    return;
                }

                temp.add(new PictureUpload(obj, needCompress, null, null, null, PictureUploadState.State_Network_Picture));
            }
        }

        dataUploads.addAll(temp);

        // Re-adds the add tile in edit mode only when there is room, that is fewer strings than
        // the maximum.
        if (pictureContainerMode == PictureContainerMode.Mode_Edit && !objs.contains(ADD_PICTURE_URI) && objs.size() < itemMaxNumber) {
            dataUploads.add(ADD_PICTURE_URI_OBJECT);
        }

        setContainerAdapter();
    }


    /**
     * Replaces all entries with the given objects, which may be dataUploads itself as
     * computeValueAndRefresh passes.
     */
    public void setContainerData_Object(List<PictureUpload> objs) {
        if (objs == null) {
            return;
        }

        if (objs.size() == 1) {
            containerAdapter = null;
        }

        List<PictureUpload> temp = new ArrayList<>(objs.size());

        // Copying first is needed because objs may be the same list that is cleared next; without
        // the copy the entries would be lost.
        for (PictureUpload item : objs) {
            temp.add(item);
        }

        dataUploads.clear();

        // The size checked includes the add tile when objs already holds it; over the limit the
        // list stays cleared and the grid is not refreshed.
        if (temp.size() > itemMaxNumber) {
            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_select_pic_limit_tips, itemMaxNumber));
            return;
        }

        dataUploads.addAll(temp);

        // The add tile is appended only when absent and fewer than the maximum entries were given.
        if (pictureContainerMode == PictureContainerMode.Mode_Edit && !temp.contains(ADD_PICTURE_URI_OBJECT) && temp.size() < itemMaxNumber) {
            dataUploads.add(ADD_PICTURE_URI_OBJECT);
        }

        setContainerAdapter();

    }

    /**
     * Creates and attaches an adapter on first use or after it was cleared, otherwise pushes the
     * current list to the existing one.
     */
    private void setContainerAdapter() {
        if (containerAdapter == null) {
            containerAdapter = new PictureContainerAdapter(dataUploads);
            setAdapter(containerAdapter);
        } else {
            containerAdapter.updateListView(dataUploads);
        }
    }

    /**
     * Returns the original paths of the pictures in display order.
     */
    public ArrayList<String> getContainerData() {

        // This removes the add tile from dataUploads itself, not from a copy, and it is not
        // re-added here.
        dataUploads.remove(ADD_PICTURE_URI_OBJECT);

        ArrayList<String> temp = new ArrayList<>(dataUploads.size());

        for (PictureUpload item : dataUploads) {
            temp.add(item.getOriginalPath());
        }

        return temp;
    }

    /**
     * 执行上传逻辑
     **/
    public void uploadPicture() {

        // Browse mode returns without calling the listener.
        if (pictureContainerMode == PictureContainerMode.Mode_Browse) {
            return;
        }

        uploadSize = 0;

        if (TextUtils.isEmpty(uploadURL)) {
            // Code 1: no upload address has been set.
            notifyUploadFail(1);
            return;
        }

        int needDeleteSize = 0;

        if (dataUploads.contains(ADD_PICTURE_URI_OBJECT)) {
            needDeleteSize = 1;
        }

        // Code 2: the list holds nothing besides the add tile.
        if (dataUploads.size() == needDeleteSize) {
            notifyUploadFail(2);
            return;
        }

        // Only flags the previous thread; its run method checks the flag between steps, and the
        // new thread cancels any calls already enqueued.
        if (uploadThread != null) {
            uploadThread.setCancel(true);
        }

        uploadThread = new CompressUploadThread();
        uploadThread.start();
    }

    /**
     * Background worker that compresses pictures as needed and enqueues one upload call per
     * picture not yet uploaded; callbacks finish the work later.
     */
    private class CompressUploadThread extends Thread {
        /**
         * Volatile so the flag set from the UI thread is seen by the running thread.
         */
        private volatile boolean cancel = false;

        public void setCancel(boolean cancel) {
            this.cancel = cancel;
        }

        @Override
        public void run() {
            super.run();

            try {

                // A thread cancelled before it starts reports code 3 and does nothing else.
                if (cancel) {
                    notifyUploadFail(3);
                    return;
                }

                // Cancels and forgets calls from an earlier upload so their callbacks do not mix
                // with this run.
                cancelUpload();

                int needDeleteSize = 0;

                if (dataUploads.contains(ADD_PICTURE_URI_OBJECT)) {
                    needDeleteSize = 1;
                }

                // Number of picture entries; the add tile, when present, is last and so is left
                // out.
                int circle = dataUploads.size() - needDeleteSize;

                //所有图片已成功
                if (checkUploadFinish()) {
                    notifyUploadSuccess();
                    return;
                }

                PictureUpload pictureUpload;
                for (int i = 0; i < circle; i++) {
                    pictureUpload = dataUploads.get(i);

                    // Checked per picture so a replacement upload stops this one between items;
                    // enqueued calls are cancelled and code 3 is reported.
                    if (cancel) {
                        cancelUpload();
                        pictureUpload.setPictureUploadState(PictureUploadState.State_Upload_Cancel);
                        notifyUploadFail(3);
                        return;
                    }

                    if (pictureUpload.getPictureUploadState() == PictureUploadState.State_Upload_Success) {
                        continue;
                    }

                    // Code 4 when the entry has no path or the file no longer exists; calls
                    // already enqueued by this run are cancelled.
                    if (pictureUpload == null || TextUtils.isEmpty(pictureUpload.getOriginalPath()) || !new File(pictureUpload.getOriginalPath()).exists()) {
                        cancelUpload();
                        pictureUpload.setPictureUploadState(PictureUploadState.State_Upload_Fail);
                        notifyUploadFail(4);
                        return;
                    }

                    pictureUpload.setPictureUploadState(PictureUploadState.State_Uploading);

                    if (pictureUpload.isNeedCompress()) {

                        // Compression runs on this thread and may take a while, hence the cancel
                        // check right after it.
                        String compressPath = BHCBitmapUtils.compressUploadImage(pictureUpload.getOriginalPath(), false);

                        if (cancel) {
                            cancelUpload();
                            pictureUpload.setPictureUploadState(PictureUploadState.State_Upload_Cancel);
                            notifyUploadFail(3);
                            return;
                        }

                        // Code 5 when compression returned no path or a file that does not exist.
                        if (TextUtils.isEmpty(compressPath) || !new File(compressPath).exists()) {
                            cancelUpload();
                            pictureUpload.setPictureUploadState(PictureUploadState.State_Upload_Fail);
                            notifyUploadFail(5);
                            return;
                        }

                        pictureUpload.setOriginalCompressPath(compressPath);

                        uploadSize += new File(compressPath).length();

                        // The callback writes its result to this entry.
                        addRequest(pictureUpload.getOriginalCompressPath(), pictureUpload);
                    } else {
                        // Without compression the original file is sent and its size counted.
                        uploadSize += new File(pictureUpload.getOriginalPath()).length();
                        addRequest(pictureUpload.getOriginalPath(), pictureUpload);
                    }
                }
            } catch (Exception e) {
                ElvoNiaLog.logException(e);
                notifyUploadFail(7);
            }

        }

        /**
         * Builds a POST upload for one file to uploadURL, adds any extra parameters, and enqueues
         * it with a callback bound to this entry.
         */
        private void addRequest(String path, PictureUpload item) {

            UploadFileRequest uploadFileRequest = OkHttpController.getUploadFileRequest().uploadFile(path).post();

            BaseRequest request = uploadFileRequest.url(uploadURL).enableProgress(true);

            if (uploadParams != null) {
                for (String key : uploadParams.keySet()) {
                    request.addParams(key, uploadParams.get(key));
                }
            }

            // Holding the list lock while checking cancel means a run cancelled during
            // cancelUpload cannot enqueue a call after the list was cleared.
            synchronized (uploadFileRequestList) {
                if (cancel) {
                    return;
                }

                Call call = request.builder().enqueue(new UploadCallbacks(item));

                uploadFileRequestList.add(call);
            }
        }

        /**
         * True when every picture entry is in the success state; with no picture entries it is
         * also true.
         */
        private boolean checkUploadFinish() throws Exception {
            int needDeleteSize = 0;

            if (dataUploads.contains(ADD_PICTURE_URI_OBJECT)) {
                needDeleteSize = 1;
            }

            int circle = dataUploads.size() - needDeleteSize;

            for (int i = 0; i < circle; i++) {
                if (dataUploads.get(i).getPictureUploadState() != PictureUploadState.State_Upload_Success) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Per-entry callback; progress and success are posted to the UI thread, where they update
         * the entry and refresh the grid.
         */
        private class UploadCallbacks implements WrapsRequestCallback<JSONObject> {

            private PictureUpload item;

            public UploadCallbacks(PictureUpload item) {
                this.item = item;
            }

            @Override
            public void onBefore(String url, Call call) {

            }

            @Override
            public void onProgress(final double progress, long dealNum, long totalNum, boolean done) {
                // Progress arrives from the network layer, so the entry update and grid refresh
                // are posted to the view's thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            item.setUploadProgress((float) progress);
                            setContainerAdapter();
                        } catch (Exception e) {
                            ElvoNiaLog.logException(e);
                        }

                    }
                });
            }

            @Override
            public void onSuccess(String url, String requestId, Object[] params, final JSONObject response) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The server signals success with status 1; the data field is parsed
                            // as JSON and the result fields read with the configured keys.
                            BaseParseResponse parse = new BaseParseResponse().fromJSONObject(response);
                            if (parse.getStatus() == 1) {
                                JSONObject uploadSuccess = new JSONObject(parse.getData());
                                // optString yields an empty string when the key is missing, so a
                                // success without these fields still counts as success.
                                item.setUploadSucURL(uploadSuccess.optString(imageUrlKey));
                                item.setUploadSucPath(uploadSuccess.optString(imagePathKey));
                                item.setPictureUploadState(PictureUploadState.State_Upload_Success);

                                // Each success re-checks all entries, so only the callback that
                                // completes the last pending picture reports success.
                                if (checkUploadFinish()) {
                                    notifyUploadSuccess();
                                }
                            } else {
                                // Code 6 for a non-1 status or a response that fails to parse.
                                uploadFail(PictureUploadState.State_Upload_Fail, 6);
                            }
                        } catch (Exception e) {
                            ElvoNiaLog.logException(e);
                            uploadFail(PictureUploadState.State_Upload_Fail, 6);
                        }
                    }
                });
            }

            @Override
            public void onError(String url, String requestId, Object[] params, RequestException e) {
                // Codes 7 to 10 map the request error, network error, verification failure and
                // new-version signal; other enqueued calls keep running.
                uploadFail(PictureUploadState.State_Upload_Fail, 7);
            }

            @Override
            public void onNetworkError(String url, String requestId, Object[] params) {
                uploadFail(PictureUploadState.State_Upload_Fail, 8);
            }

            @Override
            public void onVerifyFail(String url, RequestException e) {
                uploadFail(PictureUploadState.State_Upload_Fail, 9);
            }

            @Override
            public void onCheckNewVersion(String url, JSONObject jsonData) {
                uploadFail(PictureUploadState.State_Upload_Fail, 10);
            }

            /**
             * Marks this entry with the given state and reports the code; exceptions are logged
             * rather than thrown into the network layer.
             */
            private void uploadFail(PictureUploadState state, int remark) {
                try {
                    item.setPictureUploadState(state);
                    notifyUploadFail(remark);
                } catch (Exception e) {
                    ElvoNiaLog.logException(e);
                }
            }
        }
    }


    /**
     * Cancels every call not yet cancelled and empties the list, under the same lock addRequest
     * uses.
     */
    private void cancelUpload() {
        synchronized (uploadFileRequestList) {
            for (Call call : uploadFileRequestList) {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
            uploadFileRequestList.clear();
        }
    }

    /**
     * Maps a failure code to an exception message and delivers it on the view's thread; without a
     * listener nothing happens.
     */
    private void notifyUploadFail(final int failType) {
        if (uploadEventListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    Exception exception = null;
                    switch (failType) {
                        case 1:
                            exception = new Exception("未设置图片上传地址");
                            break;
                        case 2:
                            exception = new Exception("图片集合为空");
                            break;
                        case 3:
                            exception = new Exception("上传取消");
                            break;
                        case 4:
                            exception = new Exception("图片找不到,请重新选择图片");
                            break;
                        case 5:
                            exception = new Exception("图片压缩路径找不到,请重新选择图片");
                            break;
                        case 6:
                            exception = new Exception("上传服务器返回失败,请稍后重试");
                            break;
                        case 7:
                            exception = new Exception("上传未知错误,请稍后重试");
                            break;
                        case 8:
                            exception = new Exception("上传网络错误,请检查网络状态");
                            break;
                        case 9:
                            exception = new Exception("上传登录状态验证失败,请登录");
                            break;
                        case 10:
                            exception = new Exception("上传检测到新版本,建议您升级至最新版本");
                            break;
                        // Unknown codes fall back to the same message as code 7.
                        default:
                            exception = new Exception("上传未知错误,请稍后重试");
                            break;
                    }
                    uploadEventListener.onFail(exception);
                }
            });
        }
    }

    /**
     * Logs the total bytes sent, then delivers the result URLs and paths to the listener on the
     * view's thread.
     */
    private void notifyUploadSuccess() throws Exception {
        ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_NETWORK, "upload picture length:" + uploadSize);

        if (uploadEventListener != null) {

            int needDeleteSize = 0;

            if (dataUploads.contains(ADD_PICTURE_URI_OBJECT)) {
                needDeleteSize = 1;
            }

            int circle = dataUploads.size() - needDeleteSize;

            // Two parallel lists in display order: index i of each belongs to the same picture,
            // with empty strings where a field was never set.
            final List<String> temp1 = new ArrayList<>(circle);
            final List<String> temp2 = new ArrayList<>(circle);

            for (int i = 0; i < circle; i++) {
                temp1.add(dataUploads.get(i).getUploadSucURL());
                temp2.add(dataUploads.get(i).getUploadSucPath());
            }

            // The lists are built before posting, so the listener receives values as they were at
            // this moment.
            post(new Runnable() {
                @Override
                public void run() {
                    uploadEventListener.onSuccess(temp1, temp2);
                }
            });
        }
    }

    /**
     * Holds one item's views and applies mode, spacing, size and corner radius once when the item
     * view is created.
     */
    private class PictureContainerHolder {

        private RelativeLayout gridViewItemImageView;

        private ProgressImageView imageView;

        private ImageView ivStatus;

        private ImageView ivDelete;

        public PictureContainerHolder(View view) {
            gridViewItemImageView = (RelativeLayout) view.findViewById(R.id.item_picture_container_gridView_item_imageView);
            imageView = (ProgressImageView) view.findViewById(R.id.item_picture_container_gridView_imageView);
            ivStatus = (ImageView) view.findViewById(R.id.item_picture_container_gridView_status);
            ivDelete = (ImageView) view.findViewById(R.id.item_picture_container_gridView_delete);

            if (pictureContainerMode == PictureContainerMode.Mode_Edit) { //编辑模式有删除按钮
                ivDelete.setVisibility(VISIBLE);
            } else {
                ivDelete.setVisibility(GONE);
            }

            //设置item内距
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gridViewItemImageView.getLayoutParams();
            // Half the spacing on each side gives neighbouring items the full spacing between
            // them; for example 18 pixels becomes 9 per side, 18 between two items.
            layoutParams.setMargins(itemHorizontalSpace / 2, itemVerticalSpace / 2, itemHorizontalSpace / 2, itemVerticalSpace / 2);
            gridViewItemImageView.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            // A square image whose side is the computed itemWidth.
            lp.width = itemWidth;
            lp.height = itemWidth;
            imageView.setLayoutParams(lp);

            imageView.setRoundPixel(pictureRound);
        }
    }

    /**
     * Adapter that picks add-tile, local-file, URL or placeholder display for each entry and wires
     * click and delete handling.
     */
    private class PictureContainerAdapter extends CommonListViewAdapter<PictureUpload, PictureContainerHolder> {
        private Bitmap bitmapEmptyPhoto;

        public PictureContainerAdapter(List<PictureUpload> objs) {
            super(getContext(), R.layout.bhc_cm_item_picture_container_gridview, objs);
            // Placeholder decoded once per adapter and reused for entries that cannot be shown.
            bitmapEmptyPhoto = BitmapFactory.decodeResource(PictureContainer.this.getResources(), R.drawable.cm_img_loading);
        }

        @Override
        public PictureContainerHolder initView(View view) {
            return new PictureContainerHolder(view);
        }

        @Override
        public void initData(final int position, PictureContainerHolder holder, final PictureUpload item) {
            //设置模式相关
            if (pictureContainerMode == PictureContainerMode.Mode_Browse) {
                holder.ivDelete.setVisibility(GONE);
                holder.imageView.setUseProgress(false);
            } else {
                holder.ivDelete.setVisibility(VISIBLE);
            }

            //添加图片显示
            //正常图片显示
            if (null != item) {

                // The add tile shows the add drawable with no progress, status or delete button.
                if (ADD_PICTURE_URI_OBJECT.equals(item)) {

                    //添加图片显示
                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    holder.imageView.setImageDrawable(addPictureDrawable);
                    holder.imageView.setUseProgress(false);
                    holder.ivStatus.setVisibility(GONE);
                    holder.ivDelete.setVisibility(GONE);

                } else if (!TextUtils.isEmpty(item.getOriginalPath())) {

                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    File file = new File(item.getOriginalPath());

                    // An existing local file shows its upload progress; a missing file falls back
                    // to loading an http(s) URL or the placeholder.
                    if (file.exists()) {
                        holder.imageView.setUseProgress(true);
                        holder.imageView.setProgress(item.getUploadProgress());
                        BHCImageUtils.showGalleryAvatar(holder.imageView, item.getOriginalPath());
                        holder.ivStatus.setVisibility(GONE);
                    } else {
                        if (item.getOriginalPath().startsWith("http://") || item.getOriginalPath().startsWith("https://")) {
                            holder.imageView.setUseProgress(false);
                            BHCImageUtils.showGalleryAvatar(holder.imageView, item.getOriginalPath());
                            holder.ivStatus.setVisibility(GONE);
                        } else {
                            holder.imageView.setUseProgress(false);
                            holder.imageView.setImageBitmap(bitmapEmptyPhoto);
                            holder.ivStatus.setVisibility(GONE);
                        }
                    }

                } else {
                    //默认图片显示
                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    holder.imageView.setUseProgress(false);
                    holder.imageView.setImageBitmap(bitmapEmptyPhoto);
                    holder.ivStatus.setVisibility(GONE);
                }

                holder.imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPictureContainerItemClickListener != null) {
                            // Reports the position and whether the tapped item is the add tile, so
                            // the listener can open a picker for the add tile.
                            onPictureContainerItemClickListener.onClick(position, ADD_PICTURE_URI_OBJECT.equals(item));
                        }
                    }
                });

            } else {
                holder.imageView.setUseProgress(false);
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.imageView.setImageBitmap(bitmapEmptyPhoto);
                holder.ivStatus.setVisibility(GONE);
            }

            // Items whose delete button was hidden above, such as the add tile, get no delete
            // handler.
            if (holder.ivDelete.getVisibility() == VISIBLE) {
                //设置删除按钮点击事件
                holder.ivDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps whose position is no longer inside the list.
                        if (data == null || position + 1 > data.size()) {
                            return;
                        }

                        if (onPictureContainerItemClickListener != null) {
                            // The listener is called before removal so the path at this position
                            // is still available.
                            onPictureContainerItemClickListener.onRemove(position, data.get(position).getOriginalPath());
                        }

                        data.remove(position);

                        // Removing a picture from a full list brings the add tile back; for
                        // example 4 of 4 pictures drops to 3 and the tile is appended.
                        if (data.size() < itemMaxNumber && !data.contains(ADD_PICTURE_URI_OBJECT)) {
                            data.add(ADD_PICTURE_URI_OBJECT);
                        }

                        updateListView(data);
                    }
                });

            } else {
                holder.ivDelete.setOnClickListener(null);
            }
        }
    }

    /**
     * One grid entry: the source path, the compression flag, the compressed copy, the upload
     * result fields, state and progress.
     */
    public static class PictureUpload {

        private float uploadProgress;

        private String originalPath;

        private boolean needCompress = false; //默认不压缩

        private String originalCompressPath;

        private String uploadSucURL;

        private String uploadSucPath;

        private PictureUploadState uploadState;

        public PictureUpload() {
        }

        public PictureUpload(String originalPath, boolean needCompress, String originalCompressPath, String uploadSucURL, String uploadSucPath, PictureUploadState uploadState) {
            this.originalPath = originalPath;
            this.needCompress = needCompress;
            this.originalCompressPath = originalCompressPath;
            this.uploadSucURL = uploadSucURL;
            this.uploadSucPath = uploadSucPath;
            this.uploadState = uploadState;
        }

        public String getOriginalPath() {
            return originalPath;
        }

        public void setOriginalPath(String originalPath) {
            this.originalPath = originalPath;
        }

        public boolean isNeedCompress() {
            return needCompress;
        }

        public void setNeedCompress(boolean needCompress) {
            this.needCompress = needCompress;
        }

        public String getOriginalCompressPath() {
            return originalCompressPath;
        }

        public void setOriginalCompressPath(String originalCompressPath) {
            this.originalCompressPath = originalCompressPath;
        }

        public String getUploadSucURL() {

            // Returns an empty string instead of null so result lists never contain null.
            if (TextUtils.isEmpty(uploadSucURL)) {
                return "";
            }

            return uploadSucURL;
        }

        public void setUploadSucURL(String uploadSucURL) {
            this.uploadSucURL = uploadSucURL;
        }

        public String getUploadSucPath() {

            // Same empty-string fallback as the URL getter.
            if (TextUtils.isEmpty(uploadSucPath)) {
                return "";
            }

            return uploadSucPath;
        }

        public void setUploadSucPath(String uploadSucPath) {
            this.uploadSucPath = uploadSucPath;
        }

        public PictureUploadState getPictureUploadState() {
            return uploadState;
        }

        public void setPictureUploadState(PictureUploadState uploadState) {
            this.uploadState = uploadState;
        }

        public float getUploadProgress() {
            return uploadProgress;
        }

        public void setUploadProgress(float uploadProgress) {
            this.uploadProgress = uploadProgress;
        }

        @Override
        public boolean equals(Object obj) {
            if (originalPath == null || obj == null) {
                return false;
            } else {
                PictureUpload pictureUpload = (PictureUpload) obj;

                return pictureUpload.getOriginalPath() == null ? false : originalPath.equals(pictureUpload.getOriginalPath());
            }
        }
    }

    /**
     * Callbacks for taps on items and for delete-button removals.
     */
    public interface OnPictureContainerItemClickListener {
        //isAddItem为true为添加按钮
        void onClick(int position, boolean isAddItem);

        /**
         * Called with the removed entry's position and original path before it leaves the list.
         */
        void onRemove(int position, String path);

    }

    /**
     * Upload outcome: one exception for a failure, or parallel URL and path lists in display order
     * on success.
     */
    public interface PictureContainerUploadEventListener {
        void onFail(Exception e);

        void onSuccess(List<String> urls, List<String> paths);
    }
}
