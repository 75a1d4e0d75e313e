/*
 * An ImageView that loads a bitmap for a web or local URL through an ImageCreator and shows a
 * loading or error resource, or hands those states to a NetImageViewLoadingListener when one is
 * set. Every request tags the view with the transformed URL, and asynchronous results are applied
 * only if their URL transforms to the same tag, so results for a replaced URL are dropped. The
 * last URL, size and decode config are kept so a load cancelled on losing window focus can be
 * restarted, and detaching cancels the current load.
 */
package com.elvonia.sq.doctor.okhttputils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.okhttputils.callback.NetImageViewLoadingListener;
import com.elvonia.sq.doctor.okhttputils.image.cache.DiskLoadCallback;
import com.elvonia.sq.doctor.okhttputils.image.cache.ImageCreator;

public class NetworkImageView extends ImageView {
    /**
     * Shared by all instances; 0 means no time taken yet, otherwise it holds the time whose value
     * is appended to URLs.
     */
    private static long IMAGE_OVERDUE = 0;
    private ImageCreator creator;
    private NetImageViewLoadingListener loadingListener;
    private String mUrl;
    private boolean hasCoverView;
    private int loadImageId;
    private int errorImageId;
    private int lastMaxWidth;
    private int lastMaxHeight;
    private Bitmap.Config lastDecodeConfig;
    /**
     * Set only when a focus loss actually cancelled a running load; tells onWindowFocusChanged to
     * reload.
     */
    private boolean loadCancelled;

    public NetworkImageView(Context context) {
        super(context);
        init();
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Each view starts with the ImageCreator for the application context; setImageUrl(String,
        // ImageCreator) replaces it.
        creator = ImageCreator.getInstance(DoctorApplication.getApp());
    }

    public void setImageUrl(String url) {
        // Uses the current view size, which is 0 by 0 before layout; those zeros are passed on to
        // loadBitmap unchanged.
        setImageUrl(false, url, getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    }

    /** 用指定的加载器加载 url */
    public void setImageUrl(String url, ImageCreator imageLoader) {
        creator = imageLoader;
        setImageUrl(url);
    }

    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public void setImageLoadingListener(NetImageViewLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setUploadImageView(boolean hasCoverView, Bitmap bitmap) {
        this.hasCoverView = hasCoverView;
        setImageBitmap(bitmap);
    }

    public void setImageUrl(boolean useImageOverDue, String url) {
        setImageUrl(useImageOverDue, url, getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    }

    public void setImageUrl(String url, Bitmap.Config decodeConfig) {
        setImageUrl(false, url, getWidth(), getHeight(), decodeConfig);
    }

    public void setImageUrl(boolean useImageOverDue, String url, Bitmap.Config decodeConfig) {
        setImageUrl(useImageOverDue, url, getWidth(), getHeight(), decodeConfig);
    }

    public void setImageUrl(String url, int maxWidth, int maxHeight) {
        setImageUrl(false, url, maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
    }

    public void setImageUrl(boolean useImageOverDue, String url, int maxWidth, int maxHeight) {
        setImageUrl(useImageOverDue, url, maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
    }

    public void setImageUrl(boolean useImageOverDue, String url, final int maxWidth, final int maxHeight, Bitmap.Config decodeConfig) {
        // For a null or empty url, nothing is loaded, mUrl keeps its previous value and the tag is
        // cleared. The error image or listener is used only if an error id was set.
        if (TextUtils.isEmpty(url)) {
            // A null tag fails the tag check in both callbacks below, so a result still arriving
            // for an earlier URL is ignored.
            setTag(null);
            loadCancelled = false;
            if (errorImageId != 0) {
                if (loadingListener != null) {
                    loadingListener.onFail(errorImageId, url);
                } else {
                    setImageResource(this.errorImageId);
                }
            }
            return;
        }

        // Append a timestamp that is renewed once the overdue period has passed
        if (useImageOverDue) {
            // Example: the first call stores time T; later calls reuse T until more than
            // getImageOverDue() has passed, then store the new time, so all views append the same
            // value within one period.
            if (IMAGE_OVERDUE == 0) {
                IMAGE_OVERDUE = System.currentTimeMillis();
            } else {
                if (System.currentTimeMillis() - IMAGE_OVERDUE > ImageCreator.getImageOverDue()) {
                    IMAGE_OVERDUE = System.currentTimeMillis();
                }
            }
            // Appended with & whatever the URL looks like, e.g. a?x=1 becomes a?x=1&T; mUrl and
            // the tag below include it.
            url += "&" + IMAGE_OVERDUE;
        }

        mUrl = url;
        lastMaxWidth = maxWidth;
        lastMaxHeight = maxHeight;
        lastDecodeConfig = decodeConfig;
        loadCancelled = false;
        // Web URLs and local paths go through different transformer methods; parseUrl repeats this
        // choice so callback URLs compare against the same form.
        if (mUrl.startsWith("http://") || mUrl.startsWith("https://")) {
            setTag(creator.getTransformer().transform(url));
        } else {
            setTag(creator.getTransformer().transformLocal(url));
        }

        // Results are only applied if the view's tag still matches the loaded url
        Bitmap bitmap = creator.loadBitmap(url, maxWidth, maxHeight, decodeConfig, new DiskLoadCallback() {
            public void onLoadSuccess(String url, final Bitmap data) {
                String localURL = (String) NetworkImageView.this.getTag();
                // The comparison ignores case, and the Runnable is posted so the view is touched
                // only on its UI thread.
                if (localURL != null && localURL.equalsIgnoreCase(parseUrl(url))) {
                    post(new Runnable() {
                        public void run() {
                            // A null bitmap counts as failure only for a listener; without one it
                            // is passed to setImageBitmap as is.
                            if (loadingListener != null && data == null) {
                                loadingListener.onFail(errorImageId, url);
                            } else if (loadingListener != null) {
                                loadingListener.onSuccess(url, data, data.getWidth(), data.getHeight());
                            } else {
                                setImageBitmap(data);
                            }
                            invalidate();
                        }
                    });
                }
            }

            public void onLoadFailure(String url) {
                String localURL = (String) NetworkImageView.this.getTag();
                if (localURL != null && localURL.equalsIgnoreCase(parseUrl(url))) {
                    post(new Runnable() {
                        public void run() {
                            if (loadingListener != null) {
                                loadingListener.onFail(errorImageId, url);
                            } else {
                                setImageResource(errorImageId);
                            }
                        }
                    });
                }
            }
        });

        if (bitmap != null) {
            this.setImageBitmap(bitmap);
        } else {
            if (loadImageId != 0) {
                if (loadingListener != null) {
                    loadingListener.onLoading(loadImageId);
                } else {
                    setImageResource(loadImageId);
                }
            }
        }
    }

    private String parseUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return creator.getTransformer().transform(url);
        } else {
            return creator.getTransformer().transformLocal(url);
        }
    }

    public String getImageURL() {
        return mUrl;
    }

    public void setLoadImageId(int loadImageId) {
        this.loadImageId = loadImageId;
    }

    public void setErrorImageId(int errorImageId) {
        this.errorImageId = errorImageId;
    }

    /** The image shown until a load completes (the loading image). */
    public void setDefaultImageResId(int defaultImageResId) {
        setLoadImageId(defaultImageResId);
    }

    protected void onDraw(Canvas canvas) {
        // Errors thrown while drawing, including OutOfMemoryError, are printed and not rethrown.
        try {
            super.onDraw(canvas);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // Cancels by the stored URL, which includes any appended timestamp, matching the URL
        // passed to loadBitmap.
        creator.cancelLoad(mUrl);
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus also cancels a load still running, and only such a load is
        // restarted when focus returns (setImageUrl clears loadCancelled).
        if ((!hasWindowFocus) && (!TextUtils.isEmpty(mUrl))) {
            // cancelLoad returning false means nothing was cancelled, so no reload is scheduled.
            if (creator.cancelLoad(mUrl)) {
                loadCancelled = true;
            }
        } else if (hasWindowFocus && loadCancelled && !TextUtils.isEmpty(mUrl)) {
            // mUrl already holds any appended timestamp, so useImageOverDue is false to avoid
            // adding a second one.
            setImageUrl(false, mUrl, lastMaxWidth, lastMaxHeight, lastDecodeConfig);
        }
    }

    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
