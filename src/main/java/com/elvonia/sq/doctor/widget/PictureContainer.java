/*
 * Shows a grid of pictures that can be browsed, or edited by adding and removing pictures, and
 * then compresses and uploads the pending local files one request per picture. All of its state
 * lives in one list of upload entries. In edit mode a sentinel add tile is kept at the end of that
 * list while fewer than the maximum number of pictures are present. A view-tree pre-draw pass
 * works out the square item size from the measured width and then rebuilds the adapter, so items
 * are sized only after measurement. Uploads run on a worker thread that enqueues asynchronous
 * requests, and results and failures are posted back to the UI thread through listener callbacks.
 */
package com.elvonia.sq.doctor.widget;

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

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahwidget.ProgressImageView;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.PictureUpload;
import com.elvonia.sq.doctor.bean.PictureUploadState;
import com.elvonia.sq.doctor.contants.PictureContainerMode;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.WrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.UploadFileRequest;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class PictureContainer extends GridView {
    /**
     * Upper limit on real pictures, not counting the add tile. Without XML attributes it stays 0
     * until setItemMaxNumber is called.
     */
    int itemMaxNumber;              // Item Max count
    private int itemHorizontalSpace;// Item Horizontal Interval Space
    private int itemVerticalSpace;  // Item Vertical Interval Space
    private int itemWidth;          // Item Width
    private int pictureRound;           // Picture corner radius
    private int numColumns;//Number per row
    private int wPadding;
    private int wPaddingLeft;
    private int wPaddingRight;
    private int wPaddingTop;
    private int wPaddingBottom;
    private Drawable addPictureDrawable;

    // Additional icon defaults
    private final String ADD_PICTURE_URI = "addDrawable";
    /**
     * Sentinel entry for the add tile. contains, remove and equals calls on it mark where the grid
     * shows the add button rather than a picture, and upload counts leave it out.
     */
    final PictureUpload ADD_PICTURE_URI_OBJECT = new PictureUpload(ADD_PICTURE_URI,
            false, null, null, null, PictureUploadState.State_Default);
    /**
     * Set to null on purpose in several places so that the next setContainerAdapter builds and
     * attaches a new adapter, and with it new holders sized with the current itemWidth, instead of
     * updating the existing one.
     */
    private PictureContainerAdapter containerAdapter;

    //pictureContainer Mode
    private PictureContainerMode pictureContainerMode = PictureContainerMode.Mode_Edit;

    //after selected pictures whether it is necessary to compress
    private boolean needCompress = true;

    // click event
    OnPictureContainerItemClickListener onPictureContainerItemClickListener;

    // Keys of the uploaded picture url and path in the server response
    private String imageUrlKey = "imgurl";
    /**
     * Both keys are looked up in the JSON held in the data field of a successful upload response.
     */
    private String imagePathKey = "imgpath";

    // upload url
    private String uploadURL;
    /**
     * Extra form fields copied into every upload request. When null, none are sent.
     */
    private Map<String, String> uploadParams;
    // upload picture collection
    private ArrayList<PictureUpload> dataUploads = new ArrayList<>();
    // running upload requests
    private List<Call> uploadFileRequestList = new ArrayList<>();
    /**
     * Receives the overall result of uploadPicture: one onSuccess after every picture has been
     * uploaded, or onFail for each failure that is reported.
     */
    private PictureContainerUploadEventListener uploadEventListener;
    /**
     * Running total in bytes of the files enqueued for upload. It is reset at each uploadPicture
     * call and logged on success.
     */
    private long uploadSize = 0;

    /**
     * The most recent worker. Starting a new upload sets its cancel flag so that at most one
     * thread keeps enqueueing requests.
     */
    private CompressUploadThread uploadThread;

    /**
     * Callbacks are delivered on the UI thread through post.
     */
    public interface PictureContainerUploadEventListener {
        void onFail(Exception e);

        /**
         * Both lists follow grid order and leave out the add tile. A picture that was already
         * remote when added reports its own URL for both values.
         */
        void onSuccess(List<String> imageUrls, List<String> imagePaths);
    }

    /**
     * position is the adapter position of the tapped tile.
     */
    public interface OnPictureContainerItemClickListener {
        void onClick(int position, boolean isAddItem);

        /**
         * Called before the entry is removed, so imagePathUrl is the original path of the picture
         * being deleted.
         */
        void onRemove(int position, String imagePathUrl);
    }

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
     * Reads the styleable attributes by index within R.styleable.PictureContainer, applies the
     * grid settings, and in edit mode seeds the list with the add tile. Without attrs every
     * numeric field keeps its Java default of 0.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray t = getResources().obtainAttributes(attrs, R.styleable.PictureContainer);
            // 6dp in pixels is the default for the horizontal and vertical spacing and for the
            // corner radius. At a density of 3 this is 18px.
            int dp_6 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics()));
            // Only the value 1 at index 6 selects browse mode. The default of 2, and any other
            // value, gives edit mode.
            if (t.getInt(6, 2) == 1) {
                pictureContainerMode = PictureContainerMode.Mode_Browse;
            } else {
                pictureContainerMode = PictureContainerMode.Mode_Edit;
            }
            itemMaxNumber = t.getInteger(2, 4);
            numColumns = t.getInteger(5, 4);
            wPadding = t.getDimensionPixelSize(8, 0);
            wPaddingLeft = t.getDimensionPixelSize(10, 0);
            wPaddingRight = t.getDimensionPixelSize(11, 0);
            wPaddingTop = t.getDimensionPixelSize(12, 0);
            wPaddingBottom = t.getDimensionPixelSize(9, 0);
            itemHorizontalSpace = t.getDimensionPixelSize(1, dp_6);
            itemVerticalSpace = t.getDimensionPixelSize(3, dp_6);
            pictureRound = t.getDimensionPixelSize(7, dp_6);
            needCompress = t.getBoolean(4, true);
            addPictureDrawable = t.getDrawable(0);
            t.recycle();
        }
        // A drawable is needed for the add tile whether or not attrs were given, so the bundled
        // add_the_pic resource is the fallback.
        if (addPictureDrawable == null) {
            addPictureDrawable = getResources().getDrawable(R.drawable.add_the_pic);
        }
        // numColumns is also used later in computeValueAndRefresh, so the same value drives both
        // the GridView columns and the item width.
        setNumColumns(numColumns);
        setGravity(Gravity.CENTER);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

        // A non-zero uniform padding overrides all four per-side values. computeValueAndRefresh
        // applies the same choice when it subtracts horizontal padding.
        if (wPadding != 0) {
            setPadding(wPadding, wPadding, wPadding, wPadding);
        } else {
            setPadding(wPaddingLeft, wPaddingTop, wPaddingRight, wPaddingBottom);
        }

        // Only reachable as a guard, because both branches above assign a mode.
        if (pictureContainerMode == null) {
            pictureContainerMode = PictureContainerMode.Mode_Edit;
        }

        // Add supplemental icon information
        if (pictureContainerMode == PictureContainerMode.Mode_Edit) {
            // Browse mode never starts with an add tile, so a browse grid shows only the pictures
            // it is given.
            dataUploads.add(ADD_PICTURE_URI_OBJECT);
        }

        // Item width cannot be computed until the view is measured, so the work waits for the
        // first pre-draw pass.
        addPreDrawListener();
    }

    /**
     * The height spec is replaced with AT_MOST and a size far beyond any screen, so GridView
     * measures every row and the grid grows to its full content height instead of scrolling. The
     * value Integer.MAX_VALUE >> 2 fits within the size bits of a MeasureSpec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //HeightMeasureSpec using larger numbers ，to adjust height。
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // On becoming visible again the width may have changed, so item sizes are recomputed at
        // the next draw.
        if (visibility == View.VISIBLE) {
            addPreDrawListener();
        }
    }

    /**
     * Registers a one-shot listener. It removes itself first so it runs only once per
     * registration, then recomputes sizes and rebinds data.
     */
    private void addPreDrawListener() {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                computeValueAndRefresh();
                // Returning false cancels the current frame, so the grid is not drawn with the old
                // item size. The rebuilt adapter triggers a new layout and draw.
                return false;
            }
        });
    }

    /**
     * Derives the square item side from the measured width, then forces a new adapter so the
     * holders pick up the new itemWidth.
     */
    private void computeValueAndRefresh() {
        // 10dp is reserved per column on top of the configured spacing. At a density of 3 this is
        // 30px.
        int dp_10 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        int measureWidth = getMeasuredWidth();
        // Only the applied horizontal padding is subtracted, and only when the width is larger
        // than it.
        int horizontalPadding = wPadding != 0 ? wPadding * 2 : wPaddingLeft + wPaddingRight;
        if (measureWidth > horizontalPadding) {
            measureWidth = measureWidth - horizontalPadding;
        }
        // With a single column or fewer, the whole width less 10dp and spacing on both sides
        // becomes one item, which also keeps the division below from dividing by zero.
        if (numColumns <= 1) {
            itemWidth = measureWidth - dp_10 - itemHorizontalSpace * 2;
        } else {
            // Each of the n columns loses 10dp, and n+1 gaps of itemHorizontalSpace are shared
            // across the row. Example at density 3 with a width of 1080, no padding, 4 columns and
            // spacing 18: (1080 - 4*30 - 18*5) / 4 = 870 / 4 = 217px after integer division.
            itemWidth = (measureWidth - numColumns * dp_10 - itemHorizontalSpace * (numColumns + 1)) / numColumns;
        }
        containerAdapter = null;
        // Passing dataUploads itself works because setContainerData_Object copies its input before
        // clearing the live list.
        setContainerData_Object(dataUploads);
    }

    /**
     * Only the field changes. The add tile is not added or removed here, so the new mode affects
     * later data calls and bindings.
     */
    public void setPictureContainerMode(PictureContainerMode pictureContainerMode) {
        this.pictureContainerMode = pictureContainerMode == null ? PictureContainerMode.Mode_Edit : pictureContainerMode;
    }

    public void setItemMaxNumber(int itemMaxNumber) {
        this.itemMaxNumber = itemMaxNumber;
    }

    /**
     * Updates both the field used for the width computation and the GridView column count, so the
     * two stay in step.
     */
    public void setContainerNumColumns(int numColumns) {
        this.numColumns = numColumns;
        setNumColumns(numColumns);
    }

    /**
     * Spacing and corner radius are read when holders and the adapter are constructed, so changes
     * show once a new adapter is built, for example at the next pre-draw recomputation.
     */
    public void setItemHorizontalSpace(int itemHorizontalSpace) {
        this.itemHorizontalSpace = itemHorizontalSpace;
    }

    public void setItemVerticalSpace(int itemVerticalSpace) {
        this.itemVerticalSpace = itemVerticalSpace;
    }

    public void setPictureRound(int pictureRound) {
        this.pictureRound = pictureRound;
    }

    public void setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
    }

    /**
     * Must be non-empty before uploadPicture is called, or the upload fails at once with code 1.
     */
    public void setUploadURL(String uploadURL) {
        this.uploadURL = uploadURL;
    }

    public void setUploadParams(Map<String, String> uploadParams) {
        this.uploadParams = uploadParams;
    }

    /**
     * Empty keys are ignored and the previous key is kept, so the default imgurl stays in force.
     */
    public void setImageUrlKey(String imageUrlKey) {
        if (TextUtils.isEmpty(imageUrlKey)) {
            return;
        }
        this.imageUrlKey = imageUrlKey;
    }

    public void setImagePathKey(String imagePathKey) {
        if (TextUtils.isEmpty(imagePathKey)) {
            return;
        }
        this.imagePathKey = imagePathKey;
    }

    /**
     * A resource lookup that returns null falls back to the bundled add icon, so the add tile
     * always has a drawable.
     */
    public void setAddPictureRid(int addPictureRid) {
        this.addPictureDrawable = getResources().getDrawable(addPictureRid);
        if (addPictureDrawable == null) {
            addPictureDrawable = getResources().getDrawable(R.drawable.add_the_pic);
        }
    }

    /**
     * Passing null restores the bundled add icon instead of leaving the add tile empty.
     */
    public void setAddPictureDrawable(Drawable addPictureDrawable) {
        this.addPictureDrawable = addPictureDrawable;
        if (addPictureDrawable == null) {
            this.addPictureDrawable = getResources().getDrawable(R.drawable.add_the_pic);
        }
    }

    public void setOnPictureContainerItemClickListener(OnPictureContainerItemClickListener onPictureContainerItemClickListener) {
        this.onPictureContainerItemClickListener = onPictureContainerItemClickListener;
    }

    public void setUploadEventListener(PictureContainerUploadEventListener uploadEventListener) {
        this.uploadEventListener = uploadEventListener;
    }

    /**
     * add Item
     *
     * @param uri path
     */
    public void addItem(String uri) {
        // Empty URIs are dropped silently and nothing in the grid changes.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        // Whether the add tile is present decides both the limit check and where the new entry is
        // inserted.
        boolean containAdd = dataUploads.contains(ADD_PICTURE_URI_OBJECT);
        // In edit mode the list may hold itemMaxNumber pictures, plus one more slot when the add
        // tile is present. Example with a maximum of 4: three pictures and the add tile make size
        // 4, which is below the limit of 5, so a fourth picture is inserted before the add tile.
        // The size then reaches 5, so the add tile is removed. A fifth call sees size 4 without
        // the add tile, which equals the limit of 4, and shows the limit toast.
        if (pictureContainerMode == PictureContainerMode.Mode_Edit) {
            // edit mode
            if (dataUploads.size() >= (containAdd ? itemMaxNumber + 1 : itemMaxNumber)) {
                ToastUtils.popUpToast(getContext().getString(R.string.select_pic_limit_tips, itemMaxNumber));
            } else {
                // A list holding one entry, such as only the add tile, gets a fresh adapter
                // instead of an in-place update.
                if (dataUploads.size() == 1) {
                    containerAdapter = null;
                }
                String netImgUrl = null;
                String netPathUrl = null;
                PictureUploadState state = PictureUploadState.State_Default;
                // Remote URLs count as already uploaded, with the URL used as both the success URL
                // and the path, so the upload worker skips them.
                if (uri.startsWith("http://") || uri.startsWith("https://")) {
                    state = PictureUploadState.State_Upload_Success;
                    netImgUrl = uri;
                    netPathUrl = uri;
                }
                // Inserting at size - 1 keeps the add tile as the final entry, which the upload
                // counts and notifyUploadSuccess rely on.
                if (containAdd) {
                    dataUploads.add(dataUploads.size() - 1,
                            new PictureUpload(uri, needCompress,null, netImgUrl, netPathUrl,
                                    state));
                    if (dataUploads.size() >= itemMaxNumber + 1) {
                        dataUploads.remove(ADD_PICTURE_URI_OBJECT);
                    }
                } else {
                    dataUploads.add(new PictureUpload(uri, needCompress,null, netImgUrl, netPathUrl,
                            state));
                }
                setContainerAdapter();
            }
        } else {
            // Browse mode has no add tile and no limit check. Every URI becomes a network picture
            // without compression.
            if (containAdd) {
                dataUploads.remove(ADD_PICTURE_URI_OBJECT);
            }
            dataUploads.add(new PictureUpload(uri, false,null, null, null,
                    PictureUploadState.State_Network_Picture));
            setContainerAdapter();
        }

    }

    /**
     * set container data
     *
     * @param data Path Collection
     */
    public void setContainerData(List<String> data) {
        // A null list is ignored and leaves the current pictures in place.
        if (data == null) {
            return;
        }
        // With exactly one entry, the grid gets a new adapter instead of an update.
        if (data.size() == 1) {
            containerAdapter = null;
        }
        // The list is cleared before the size check, so an oversized input leaves the grid data
        // empty and the adapter is not refreshed.
        dataUploads.clear();
        // The limit counts only input entries. Example with a maximum of 4: 3 paths give 3
        // pictures plus the add tile, 4 paths give 4 pictures and no add tile, and 5 paths show
        // the toast and load nothing.
        if (data.size() > itemMaxNumber) {
            ToastUtils.popUpToast(getContext().getString(R.string.select_pic_limit_tips, itemMaxNumber));
            return;
        } else {
            List<PictureUpload> cacheList = new ArrayList<>(data.size());
            // The edit-mode entries follow the same rule as addItem: http and https URIs are
            // stored as already uploaded, and other strings are treated as local files to upload.
            if (pictureContainerMode == PictureContainerMode.Mode_Edit) {
                for (String uri : data) {
                    if (TextUtils.isEmpty(uri)) {
                        return;
                    }
                    if (uri.startsWith("http://") || uri.startsWith("https://")) {
                        cacheList.add(new PictureUpload(uri, needCompress,null, uri, uri,
                                PictureUploadState.State_Upload_Success));
                    } else {
                        cacheList.add(new PictureUpload(uri, needCompress,null, null, null,
                                PictureUploadState.State_Default));
                    }
                }
            } else {
                for (String uri : data) {
                    if (TextUtils.isEmpty(uri)) {
                        return;
                    }
                    cacheList.add(new PictureUpload(uri, needCompress,null, null, null,
                            PictureUploadState.State_Network_Picture));
                }
            }

            dataUploads.addAll(cacheList);
            // The add tile is appended only in edit mode, only when below the maximum, and only
            // when the input strings do not already include the add-tile marker string.
            if (pictureContainerMode == PictureContainerMode.Mode_Edit
                    && !data.contains(ADD_PICTURE_URI) && data.size() < itemMaxNumber) {
                dataUploads.add(ADD_PICTURE_URI_OBJECT);
            }
            setContainerAdapter();
        }
    }

    /**
     * The same as setContainerData, but it takes prepared entries with their states.
     * computeValueAndRefresh uses it to rebind the existing list.
     */
    public void setContainerData_Object(List<PictureUpload> data) {
        if (data == null) {
            return;
        }
        if (data.size() == 1) {
            containerAdapter = null;
        }
        // The copy comes first because data may be dataUploads itself, and clearing the live list
        // would otherwise empty the source.
        List<PictureUpload> cacheData = new ArrayList<>(data.size());
        for (PictureUpload pictureUpload : data) {
            cacheData.add(pictureUpload);
        }
        dataUploads.clear();
        // Unlike setContainerData, a list that already contains the add tile counts it toward the
        // limit here.
        if (cacheData.size() > itemMaxNumber) {
            ToastUtils.popUpToast(getContext().getString(R.string.select_pic_limit_tips, itemMaxNumber));
            return;
        } else {
            dataUploads.addAll(cacheData);
            if (pictureContainerMode == PictureContainerMode.Mode_Edit
                    && !cacheData.contains(ADD_PICTURE_URI_OBJECT) && cacheData.size() < itemMaxNumber) {
                dataUploads.add(ADD_PICTURE_URI_OBJECT);
            }
            setContainerAdapter();
        }
    }

    /**
     * The first call creates the adapter over the live list and attaches it. Later calls refresh
     * it in place through updateListView.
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
     * Returns the original paths of the pictures in grid order. It removes the add tile from the
     * live list before collecting, so the tile stays out of the list until data is set again.
     */
    public ArrayList<String> getContainerData() {
        dataUploads.remove(ADD_PICTURE_URI_OBJECT);
        ArrayList<String> cacheList = new ArrayList<>(dataUploads.size());
        for (PictureUpload pictureUpload : dataUploads) {
            cacheList.add(pictureUpload.getOriginalPath());
        }
        return cacheList;
    }

    /**
     * Entry point for uploading. It checks preconditions on the calling thread, flags any running
     * worker to cancel, then starts a new worker.
     */
    public void uploadPicture() {
        if (pictureContainerMode == PictureContainerMode.Mode_Browse) {
            return;
        }
        // The byte total starts from zero for each attempt.
        uploadSize = 0;
        if (TextUtils.isEmpty(uploadURL)) {
            notifyUploadFail(1);
            return;
        }
        int length = 0;
        // When the add tile is present it does not count as a picture, so a list holding only the
        // add tile is reported as empty with code 2.
        if (dataUploads.contains(ADD_PICTURE_URI_OBJECT)) {
            length = 1;
        }
        if (dataUploads.size() == length) {
            notifyUploadFail(2);
            return;
        }
        // The old worker stops at its next cancel check. The new worker's own cancelUpload call
        // then cancels any calls the old worker had already enqueued.
        if (uploadThread != null) {
            uploadThread.setCancel(true);
        }
        uploadThread = new CompressUploadThread();
        uploadThread.start();
    }

    /**
     * Cancels every request still pending in the shared list, whichever worker enqueued it, and
     * then forgets them all.
     */
    private void cancelUpload() {
        for (Call call : uploadFileRequestList) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        uploadFileRequestList.clear();
    }

    /**
     * Worker that walks the pictures in order, skips those already uploaded, checks that each file
     * exists, optionally compresses it, and enqueues one asynchronous request per picture.
     * Completion is detected in the request callbacks, not by this thread.
     */
    private class CompressUploadThread extends Thread {
        //true:cancel upload   False:uploading
        private volatile boolean cancel = false;
        // requests enqueued by this thread only
        private final List<Call> ownRequestList = new ArrayList<>();

        /**
         * Called from the UI thread while run executes on the worker, hence the volatile field.
         */
        public void setCancel(boolean cancel) {
            this.cancel = cancel;
        }

        /**
         * Cancels only the calls this worker made, leaving the shared list for the next worker's
         * cancelUpload to clear.
         */
        private void cancelOwnUpload() {
            for (Call call : ownRequestList) {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
        }

        @Override
        public void run() {
            super.run();
            try {
                if (cancel) {
                    notifyUploadFail(3);
                    return;
                }
                // Clears requests left over from earlier attempts before any new ones are
                // enqueued.
                cancelUpload();
                // The add tile is assumed to be the last entry, so the loop stops one short of it.
                int length = 0;
                if (dataUploads.contains(ADD_PICTURE_URI_OBJECT)) {
                    length = dataUploads.size() - 1;
                } else {
                    length = dataUploads.size();
                }
                // When every picture is already uploaded, for example a grid made only of remote
                // URLs, success is reported at once and no requests are sent.
                if (checkUploadFinish()) {
                    notifyUploadSuccess();
                    return;
                }
                // The index i is also handed to the request callback, which later addresses the
                // same entry through dataUploads.get(index).
                for (int i = 0; i < length; i++) {
                    PictureUpload pictureUpload = dataUploads.get(i);
                    if (cancel) {
                        cancelOwnUpload();
                        pictureUpload.setPictureUploadState(PictureUploadState.State_Upload_Cancel);
                        notifyUploadFail(3);
                        return;
                    }
                    // Entries marked as succeeded are skipped, so a retry after a partial failure
                    // uploads only the remaining pictures.
                    if (pictureUpload.getPictureUploadState() != PictureUploadState.State_Upload_Success) {
                        // A missing local file aborts the whole attempt. Pending requests are
                        // cancelled and code 4 is reported.
                        if (pictureUpload == null
                                || TextUtils.isEmpty(pictureUpload.getOriginalPath())
                                || !new File(pictureUpload.getOriginalPath()).exists()) {
                            cancelUpload();
                            pictureUpload.setPictureUploadState(PictureUploadState.State_Upload_Fail);
                            notifyUploadFail(4);//"返回的图片集合中有不存在的文件"
                            return;
                        }
                        // The state is set before compression, so the entry already reads as
                        // uploading while compression runs.
                        pictureUpload.setPictureUploadState(PictureUploadState.State_Uploading);
                        // needCompress is captured per entry when it is added, so a later
                        // setNeedCompress call does not change entries already in the list.
                        if (pictureUpload.isNeedCompress()) {
                            String compressPath = SysUtils.compressUploadImage(pictureUpload.getOriginalPath(), false);
                            // The cancel flag is checked again after compression so that a cancel
                            // arriving during compression stops the loop before anything is
                            // enqueued.
                            if (cancel) {
                                cancelOwnUpload();
                                pictureUpload.setPictureUploadState(PictureUploadState.State_Upload_Cancel);
                                notifyUploadFail(3);
                                return;
                            }
                            // An empty or non-existent compression result aborts the attempt with
                            // code 5 after cancelling pending requests.
                            if (TextUtils.isEmpty(compressPath) || !new File(compressPath).exists()) {
                                cancelUpload();
                                pictureUpload.setPictureUploadState(PictureUploadState.State_Upload_Fail);
                                notifyUploadFail(5);//"压缩后的文件路径不存在"
                                return;
                            }
                            pictureUpload.setOriginalCompressPath(compressPath);
                            // The compressed path is stored on the entry, and its file length
                            // counts toward the logged upload size instead of the original file's.
                            uploadSize += new File(compressPath).length();
                            addRequest(pictureUpload.getOriginalCompressPath(), i);
                        } else {
                            uploadSize += new File(pictureUpload.getOriginalPath()).length();
                            addRequest(pictureUpload.getOriginalPath(), i);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                notifyUploadFail(7);
            }
        }

        /**
         * Builds a POST multipart upload of one file with progress reporting, adds the shared form
         * params, and enqueues it asynchronously.
         */
        private void addRequest(String filePath, int index) {
            BaseRequest baseRequest = OkHttpController.getUploadFileRequest()
                    .uploadFile(filePath).post()
                    .url(uploadURL).enableProgress(true);
            if (uploadParams != null) {
                for (String key : uploadParams.keySet()) {
                    baseRequest.addParams(key, uploadParams.get(key));
                }
            }
            // The returned Call is tracked in both lists, so both this worker's cancel flag and a
            // later worker's cancelUpload can stop it.
            Call call = baseRequest.builder()
                    .enqueue(new UploadCallbacks(index));
            ownRequestList.add(call);
            uploadFileRequestList.add(call);
        }

        /**
         * Check to see if all uploads are completed
         *
         * @return true when every picture has been uploaded successfully
         */
        private boolean checkUploadFinish() throws Exception {
            // Returns true only when every entry before the add tile is marked as succeeded. With
            // no pictures at all it also returns true.
            int length = 0;
            if (dataUploads.contains(ADD_PICTURE_URI_OBJECT)) {
                length = dataUploads.size() - 1;
            } else {
                length = dataUploads.size();
            }
            // Run once before enqueueing and again after each successful response, so success is
            // reported when the last pending upload finishes.
            for (int i = 0; i < length; i++) {
                if (dataUploads.get(i).getPictureUploadState() != PictureUploadState.State_Upload_Success) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Per-request callbacks bound to one grid position. They update that entry's progress and
         * state, and report results to the listener.
         */
        private class UploadCallbacks implements WrapsRequestCallback<JSONObject> {
            private int index;

            public UploadCallbacks(int index) {
                this.index = index;
            }

            @Override
            public void onBefore(String flag, Call call) {

            }

            /**
             * Progress may arrive off the UI thread, so the update and the adapter refresh are
             * posted to the view.
             */
            @Override
            public void onProgress(final double progress, long dealNum, long totalNum, boolean done) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dataUploads.get(index).setUploadProgress((float) progress);
                            setContainerAdapter();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            /**
             * A status of 1 in the parsed response means the server accepted the file. Any other
             * status, or any exception while parsing, is reported as code 6.
             */
            @Override
            public void onSuccess(String url, String flag, Object[] args, JSONObject jsonObject) {
                try {
                    BaseParseResponse baseParseResponse = new BaseParseResponse().fromJSONObject(jsonObject);
                    if (baseParseResponse.getStatus() == 1) {
                        // The data field holds a JSON string. optString yields an empty string
                        // when a key is missing, so a missing key still marks the entry as
                        // succeeded but with an empty URL or path.
                        JSONObject jsonData = new JSONObject(baseParseResponse.getData());
                        dataUploads.get(index).setUploadSucURL(jsonData.optString(imageUrlKey));
                        dataUploads.get(index).setUploadSucPath(jsonData.optString(imagePathKey));
                        dataUploads.get(index).setPictureUploadState(PictureUploadState.State_Upload_Success);
                        // Each success re-checks the whole list, so onSuccess fires only after the
                        // last outstanding picture succeeds.
                        if (checkUploadFinish()) {
                            notifyUploadSuccess();
                        }
                    } else {
                        uploadFail(PictureUploadState.State_Upload_Fail, 6);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    uploadFail(PictureUploadState.State_Upload_Fail, 6);
                }
            }

            /**
             * upload fail
             */
            private void uploadFail(PictureUploadState uploadState, int errorCode) {
                // Marks this entry with the given state and reports the code. Exceptions, such as
                // an index that is no longer in the list, are only printed.
                try {
                    dataUploads.get(index).setPictureUploadState(uploadState);
                    notifyUploadFail(errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * The request-level error maps to code 7, the same code used for unexpected exceptions
             * in the worker.
             */
            @Override
            public void onError(String url, String flag, Object[] args, RequestException e) {
                uploadFail(PictureUploadState.State_Upload_Fail, 7);
            }

            @Override
            public void onNetworkError(String url, String flag, Object[] args) {
                uploadFail(PictureUploadState.State_Upload_Fail, 8);//"上传网络错误，请检查网络状态"
            }

            @Override
            public void onVerifyFail(String url, RequestException e) {
                uploadFail(PictureUploadState.State_Upload_Fail, 9);// token验证失败
            }

            @Override
            public void onCheckNewVersion(String url, JSONObject jsonObject) {
                uploadFail(PictureUploadState.State_Upload_Fail, 10);// 检测新版本
            }
        }
    }

    /**
     * Maps a numeric failure code to an Exception with a fixed message and delivers it on the UI
     * thread. Nothing is done when no listener is set. Codes by call site: 1 means no upload URL,
     * 2 means no pictures, 3 means cancelled, 4 means a missing file, 5 means a missing
     * compression result, 6 means a rejected or unparsable response, 7 means an error or
     * exception, and 8 to 10 come from the network error, verification failure and new-version
     * callbacks.
     */
    private void notifyUploadFail(final int failType) {
        if (uploadEventListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    Exception e;
                    switch (failType) {
                        /* 未设置图片上传地址 */
                        case 1:
                            e = new Exception("未设置图片上传地址");
                            break;
                        /* 图片集合为空 */
                        case 2:
                            e = new Exception("图片集合为空");
                            break;
                        /* 上传取消 */
                        case 3:
                            e = new Exception("上传取消");
                            break;
                        /* 图片找不到,请重新选择图片 */
                        case 4:
                            e = new Exception("图片找不到,请重新选择图片");
                            break;
                        /* 图片压缩路径找不到,请重新选择图片 */
                        case 5:
                            e = new Exception("图片压缩路径找不到,请重新选择图片");
                            break;
                        /* 上传服务器返回失败,请稍后重试 */
                        case 6:
                            e = new Exception("上传服务器返回失败,请稍后重试");
                            break;
                        /* 上传未知错误,请稍后重试 */
                        case 7:
                            e = new Exception("上传未知错误,请稍后重试");
                            break;
                        /* 上传网络错误,请检查网络状态 */
                        case 8:
                            e = new Exception("上传网络错误,请检查网络状态");
                            break;
                        /* 上传登录状态验证失败,请登录 */
                        case 9:
                            e = new Exception("上传登录状态验证失败,请登录");
                            break;
                        /* 上传检测到新版本,建议您升级至最新版本 */
                        case 10:
                            e = new Exception("上传检测到新版本,建议您升级至最新版本");
                            break;
                        // Any code outside 1 to 10 gets the same message as code 7.
                        default:
                            e = new Exception("上传未知错误,请稍后重试");
                            break;
                    }
                    uploadEventListener.onFail(e);
                }
            });
        }
    }

    /**
     * Collects the success URL and path of every picture before the add tile on the calling
     * thread, then posts a single onSuccess to the UI thread.
     */
    private void notifyUploadSuccess() throws Exception {
        // Logs the total bytes that this attempt enqueued.
        ElvoNiaLog.e(ElvoNiaLog.Log_Type.LOG_NETWORK, "upload picture length:" + uploadSize);
        if (uploadEventListener != null) {
            int length = 0;
            if (dataUploads.contains(ADD_PICTURE_URI_OBJECT)) {
                length = dataUploads.size() - 1;
            } else {
                length = dataUploads.size();
            }
            final List<String> urlList = new ArrayList<>(length);
            final List<String> pathList = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                urlList.add(dataUploads.get(i).getUploadSucURL());
                pathList.add(dataUploads.get(i).getUploadSucPath());
            }
            // The lists are built before posting, so the listener sees the values as they were
            // when success was detected.
            post(new Runnable() {
                @Override
                public void run() {
                    uploadEventListener.onSuccess(urlList, pathList);
                }
            });
        }
    }

    /**
     * Holds the views of one grid cell and sizes them from the container's current spacing,
     * itemWidth and corner radius at construction time.
     */
    class PictureContainerHolder {
        private RelativeLayout gridViewItemImageView;
        private ProgressImageView imageView;
        private ImageView ivStatus;
        private ImageView ivDelete;

        public PictureContainerHolder(View container) {
            gridViewItemImageView = container.findViewById(R.id.item_picture_container_gridView_item_imageView);
            imageView = container.findViewById(R.id.item_picture_container_gridView_imageView);
            ivStatus = container.findViewById(R.id.item_picture_container_gridView_status);
            ivDelete = container.findViewById(R.id.item_picture_container_gridView_delete);
            // The initial delete-icon visibility follows the mode. initData sets it again on every
            // bind.
            if (pictureContainerMode == PictureContainerMode.Mode_Edit) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }

            RelativeLayout.LayoutParams itemImageViewParams;
            itemImageViewParams = (RelativeLayout.LayoutParams) gridViewItemImageView.getLayoutParams();
            // Each side gets half the spacing, so two neighbouring cells are separated by the full
            // value. Example: a spacing of 18 gives 9px on each side and an 18px gap between
            // cells.
            itemImageViewParams.setMargins(itemHorizontalSpace / 2, itemVerticalSpace / 2, itemHorizontalSpace / 2, itemVerticalSpace / 2);
            gridViewItemImageView.setLayoutParams(itemImageViewParams);

            // The picture is a square with side itemWidth, which computeValueAndRefresh must have
            // set before holders are created for the size to be correct.
            ViewGroup.LayoutParams imageViewParams = imageView.getLayoutParams();
            imageViewParams.width = itemWidth;
            imageViewParams.height = itemWidth;
            imageView.setLayoutParams(imageViewParams);
            imageView.setRoundPixel(pictureRound);
        }
    }

    /**
     * Binds each entry to a cell: the add tile, a local file with an upload-progress overlay, a
     * remote URL, or a placeholder. In edit mode it also handles deletion.
     */
    class PictureContainerAdapter extends CommonListViewAdapter<PictureUpload, PictureContainerHolder> {
        private ImageLoader imageLoader = ImageLoader.getInstance();
        /**
         * Images are decoded as RGB_565, cached in memory only, rounded with the corner radius
         * read when this adapter is created, and shown with the empty_photo placeholder while
         * loading, for an empty URI and on failure.
         */
        private DisplayImageOptions picture_container_options = new DisplayImageOptions.Builder()
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .resetViewBeforeLoading(false).delayBeforeLoading(0)
                .cacheInMemory(true).cacheOnDisk(false)
                .displayer(new RoundedBitmapDisplayer(pictureRound))
                .showImageOnLoading(R.drawable.empty_photo)
                .showImageForEmptyUri(R.drawable.empty_photo)
                .showImageOnFail(R.drawable.empty_photo)
                .build();
        /**
         * Decoded once per adapter and reused for every cell that has no usable image.
         */
        private Bitmap bitmapEmptyPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.empty_photo);

        public PictureContainerAdapter(List<PictureUpload> data) {
            super(getContext(), R.layout.item_picture_container_gridview, data);
        }

        @Override
        public PictureContainerHolder initView(View container) {
            return new PictureContainerHolder(container);
        }

        /**
         * The mode is read on each bind, so browse mode hides the delete icon and the progress
         * overlay even in cells built while in edit mode.
         */
        @Override
        public void initData(final int position, PictureContainerHolder holder, final PictureUpload item) {
            if (pictureContainerMode == PictureContainerMode.Mode_Browse) {
                holder.ivDelete.setVisibility(View.GONE);
                holder.imageView.setUseProgress(false);
            } else {
                holder.ivDelete.setVisibility(View.VISIBLE);
            }
            if (item != null) {
                // The add tile shows the configured drawable, with no progress, status or delete
                // icon, so it cannot be removed.
                if (ADD_PICTURE_URI_OBJECT.equals(item)) {
                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    holder.imageView.setImageDrawable(addPictureDrawable);
                    holder.imageView.setUseProgress(false);
                    holder.ivStatus.setVisibility(View.GONE);
                    holder.ivDelete.setVisibility(View.GONE);
                } else {
                    // A path that exists on disk is loaded as a file URI with its upload progress
                    // drawn over it. A non-existent http or https path is loaded remotely without
                    // progress. Anything else shows the placeholder.
                    if (!TextUtils.isEmpty(item.getOriginalPath())) {
                        holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        if (new File(item.getOriginalPath()).exists()) {
                            holder.imageView.setUseProgress(true);
                            holder.imageView.setProgress(item.getUploadProgress());
                            imageLoader.displayImage(
                                    new StringBuffer().append("file://").append(item.getOriginalPath()).toString(),
                                    holder.imageView, picture_container_options);
                            holder.ivStatus.setVisibility(View.GONE);
                        } else {
                            if (item.getOriginalPath().startsWith("http://") || item.getOriginalPath().startsWith("https://")) {
                                holder.imageView.setUseProgress(false);
                                imageLoader.displayImage(item.getOriginalPath(), holder.imageView, picture_container_options);
                                holder.ivStatus.setVisibility(View.GONE);
                            } else {
                                holder.imageView.setUseProgress(false);
                                holder.imageView.setImageBitmap(bitmapEmptyPhoto);
                                holder.ivStatus.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        holder.imageView.setUseProgress(false);
                        holder.imageView.setImageBitmap(bitmapEmptyPhoto);
                        holder.ivStatus.setVisibility(View.GONE);
                    }
                }
                // Taps are reported for every entry, including the add tile, with a flag saying
                // which kind was tapped. Nothing happens when no listener is set.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPictureContainerItemClickListener != null) {
                            onPictureContainerItemClickListener.onClick(position,
                                    ADD_PICTURE_URI_OBJECT.equals(item));
                        }
                    }
                });

            } else {
                // A null entry shows the placeholder with no click listener attached.
                holder.imageView.setUseProgress(false);
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.imageView.setImageBitmap(bitmapEmptyPhoto);
                holder.ivStatus.setVisibility(View.GONE);
            }

            // Only cells whose delete icon ended up visible get a remove action. The add tile and
            // browse cells are given a null listener.
            if (holder.ivDelete.getVisibility() == View.VISIBLE) {
                holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data != null) {
                            // The bounds check skips a stale position that is no longer in the
                            // list.
                            if (position + 1 <= data.size()) {
                                if (onPictureContainerItemClickListener != null) {
                                    // The listener is told first, while the entry and its path are
                                    // still present.
                                    onPictureContainerItemClickListener.onRemove(position, data.get(position).getOriginalPath());
                                }
                                data.remove(position);
                                // After a removal the add tile comes back at the end if it is
                                // missing and the count is below the maximum. Example with a
                                // maximum of 4: four pictures and no tile become three pictures,
                                // and the tile is appended to make four entries.
                                if (data.size() < itemMaxNumber
                                        && !data.contains(ADD_PICTURE_URI_OBJECT)) {
                                    data.add(ADD_PICTURE_URI_OBJECT);
                                }
                                updateListView(data);
                            }
                        }
                    }
                });
            } else {
                holder.ivDelete.setOnClickListener(null);
            }
        }
    }

}
