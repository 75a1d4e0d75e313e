/*
 * Draws a square group avatar from a list of bitmaps, each scaled, clipped to a circle with a
 * crescent cut out, and placed by JoinLayout. setImageUrl starts a background LoadThread that
 * turns a members JSON object into up to five head-image URLs and loads them through ImageCreator.
 * A failed load is replaced by a default doctor avatar, and a single member yields a default group
 * icon. Once every URL has answered, the list is posted to the UI thread, stored by
 * setImageBitmaps and rendered in onDraw. A cancel flag on the thread is checked before each step,
 * and it is set when a newer load starts or the view detaches.
 */
package com.elvonia.sq.doctor.widget.groupavatar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.elvonia.sq.doctor.Configuration;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.image.cache.DiskLoadCallback;
import com.elvonia.sq.doctor.okhttputils.image.cache.ImageCreator;
import com.elvonia.sq.doctor.utils.FileUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class GroupAvatar extends View {

    /**
     * Both hold the smaller side after onSizeChanged, so tiles are laid out in a square.
     */
    protected int viewWidth;
    protected int viewHeight;
    /**
     * Bitmaps drawn by onDraw; null until setImageBitmaps runs, and onDraw draws nothing while it
     * is null.
     */
    protected ArrayList<Bitmap> bmps;

    // JoinLayout
    private Matrix matrixJoin, matrix;
    private Paint paint;
    /**
     * Supplies the server URL that matchUrl strips from member URLs.
     */
    private Configuration cfg;

    /**
     * Most recent loader; an earlier one is only flagged as cancelled, not joined or interrupted.
     */
    private LoadThread loadThread;
    /**
     * Group whose members are loading; it is also written into the view tag, and loader callbacks
     * compare against it.
     */
    private int groupId;
    private ImageCreator creator;

    public GroupAvatar(Context context) {
        super(context);
        init();
    }

    public GroupAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupAvatar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Caches the shared image loader and app configuration and allocates drawing objects once, for
     * all three constructors.
     */
    private void init() {
        creator = ImageCreator.getInstance(DoctorApplication.getApp());
        cfg = DoctorApplication.getApp().getConfiguration();
        paint = new Paint();
        paint.setAntiAlias(true);
        matrixJoin = new Matrix();
        matrix = new Matrix();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
    }

    /**
     * member must be a JSON object whose values each carry a uid; a malformed string is caught
     * inside the thread and leaves the current image unchanged.
     */
    public void setImageUrl(int groupId, String member) {
        this.groupId = groupId;
        if (loadThread != null) {
            // Flags the previous loader so its pending callbacks and posts drop their results
            // instead of overwriting this group's avatar.
            loadThread.setCancle(true);
        }
        loadThread = new LoadThread(member);
        loadThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops a running load from posting bitmaps into a view that has left the window.
        if (loadThread != null) {
            loadThread.setCancle(true);
        }

    }

    /**
     * Background loader for one setImageUrl call; its cancel flag is read by the thread and by
     * every callback and posted runnable it creates.
     */
    class LoadThread extends Thread {
        String member;
        private boolean cancle = false;

        LoadThread(String member) {
            this.member = member;
        }

        public void setCancle(boolean cancle) {
            this.cancle = cancle;
        }

        @Override
        public void run() {
            super.run();
            try {

                if (cancle) {
                    return;
                }
                // One head-image URL per member in the key iteration order, stopping once five are
                // collected.
                final List<String> members = new ArrayList<String>();
                JSONObject jsonObject = new JSONObject(member);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    int uid = jsonObject.getJSONObject(key).optInt(
                            "uid");
                    members.add(FileUtils.getDoctorHeadImageById(uid));
                    if (members.size() >= 5 || cancle) {
                        break;
                    }
                }
                if (cancle) {
                    return;
                }
                // Callbacks accept bitmaps only while this tag still equals the view's current
                // groupId.
                setTag(groupId);
                // Filled in the order the callbacks arrive, not in member order.
                final ArrayList<Bitmap> loadBmps = new ArrayList<Bitmap>();
                // A single member shows the default group icon instead of a head image.
                if (members.size() == 1) {
                    loadBmps.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_group_chat_avatar_default));
                    // setImageBitmaps invalidates the view, so it is posted to the UI thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (cancle) {
                                return;
                            }
                            setImageBitmaps(loadBmps);
                        }
                    });
                    return;
                }
                for (int i = 0; i < members.size(); i++) {
                    if (cancle) {
                        return;
                    }
                    creator.loadBitmap(members.get(i), new DiskLoadCallback() {
                        @Override
                        public void onLoadSuccess(final String url, final Bitmap data) {
                            if (cancle) {
                                return;
                            }
                            // Unboxing is valid because the tag was set to an Integer above,
                            // before any load started.
                            int tag = (Integer) getTag();
                            if (tag == groupId && members != null) {
                                // Drops results whose URL matches none of this loader's member
                                // URLs.
                                if (matchUrl(members, url)) {
                                    if (cancle) {
                                        return;
                                    }
                                    loadBmps.add(data);
                                    // Success and failure each add one bitmap, so this count is
                                    // reached only when every member has answered.
                                    if (loadBmps.size() == members.size()) {
                                        post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (cancle) {
                                                    return;
                                                }
                                                setImageBitmaps(loadBmps);
                                            }
                                        });
                                    }
                                }
                            }
                        }

                        @Override
                        public void onLoadFailure(String url) {
                            if (cancle) {
                                return;
                            }
                            int tag = (Integer) getTag();
                            if (tag == groupId && members != null) {
                                if (matchUrl(members, url)) {
                                    if (cancle) {
                                        return;
                                    }
                                    // A failed member still adds a placeholder so the completion
                                    // count is reached.
                                    loadBmps.add(BitmapFactory.decodeResource(
                                            getResources(),
                                            R.drawable.ic_avatar_doctor_default));
                                    if (loadBmps.size() == members.size()) {
                                        post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (cancle) {
                                                    return;
                                                }
                                                setImageBitmaps(loadBmps);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Brings both URLs to one form before comparing. The server prefix and every '?' are removed
     * from the member URL, while the loaded URL is reduced by parseUrl, has '_' turned into '/',
     * and gets a leading '/'. For example, a loaded path ending in 'img_42.png' becomes
     * '/img/42.png'. That matches, ignoring case, a member URL made of the server URL followed by
     * '/img/42.png'.
     */
    private boolean matchUrl(List<String> members, String sucUrl) {

        for (int i = 0; i < members.size(); i++) {
            String oldUrl = members.get(i).replace(cfg.getServerUrl(), "").replace("?", "");
            String matchUrl = "/" + parseUrl(sucUrl).replaceAll("_", "/");
            if (oldUrl.equalsIgnoreCase(matchUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Full http or https URLs are mapped by the image creator's transformer; anything else is cut
     * to its last path segment, e.g. 'dir/a_b.jpg' gives 'a_b.jpg'.
     */
    private String parseUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return creator.getTransformer().transform(url);
        } else {
            return url.substring(url.lastIndexOf("/") + 1);
        }
    }

    /**
     * Rejects null and lists longer than JoinLayout.max(), keeps the given list itself and
     * requests a redraw; callers in this class reach it through post so it runs on the UI thread.
     */
    public void setImageBitmaps(ArrayList<Bitmap> bitmaps) {
        if (bitmaps == null) {
            throw new IllegalArgumentException("bitmaps can not be Null");
        }
        if (bitmaps.size() > JoinLayout.max()) {
            throw new IllegalArgumentException("bitmaps size can not be greater than " + JoinLayout.max());
        }
        this.bmps = bitmaps;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // Replaces the two assignments above: both sides become the smaller one, so 200x150 yields
        // 150 for each.
        viewWidth = viewHeight = Math.min(w, h);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        try {
            if (bmps == null) {
                return;
            }
            if (viewWidth <= 0 || viewHeight <= 0) {
                return;
            }

            // The bitmap count selects the layout: the tile scale in f[0], the per-tile offsets
            // and the per-tile cut rotations all depend on it.
            int count = Math.min(bmps.size(), JoinLayout.max());
            float f[] = JoinLayout.size(count);
            float rotation[] = JoinLayout.rotation(count);
            matrixJoin.reset();
            matrixJoin.postScale(f[0], f[0]);

            canvas.save();

            // Recycled bitmaps are skipped but keep their index, so the remaining tiles still use
            // their own offset and rotation.
            for (int i = 0; i < bmps.size(); i++) {
                Bitmap bitmap = bmps.get(i);
                if(bitmap.isRecycled()){
                    continue;
                }

                matrix.reset();
                // Each bitmap is stretched to a viewWidth square regardless of aspect, then given
                // the layout scale. For example, a 50x40 bitmap in a 100-wide view is scaled by 2
                // and 2.5 to 100x100, and a layout scale of 0.5 then makes it 50x50.
                matrix.postScale((float) viewWidth / bitmap.getWidth(), (float) viewWidth / bitmap.getHeight());

                // Saving and restoring around each tile keeps the offsets from adding up across
                // tiles.
                canvas.save();
                matrix.postConcat(matrixJoin);
                float[] offset = JoinLayout.offset(count, i, viewWidth, f);
                canvas.translate(offset[0], offset[1]);
                // A scaled copy and a masked copy are allocated for every tile on every draw,
                // hence the DrawAllocation suppression above.
                Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                Bitmap bitmapOk = createMaskBitmap(newBitmap, newBitmap.getWidth(),
                        newBitmap.getHeight(), (int) rotation[i], 0.15f);
                canvas.drawBitmap(bitmapOk, 0, 0, paint);
                canvas.restore();
            }
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clips the bitmap to a circle of radius round(viewBoxW/2) centred at (px, px). Unless
     * rotation is 360, it then clears a bite with a second circle of the same radius. For example,
     * with width 100 and gap 0.15, px is 50 and the clearing circle is centred at (135, 50). On
     * the centre row that removes x from 85 to 100, turned by rotation degrees about the middle.
     */
    private Bitmap createMaskBitmap(Bitmap bitmap, int viewBoxW, int viewBoxH,
                                    int rotation, float gapSize) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        int px = Math.round(viewBoxW / 2f);
        canvas.drawCircle(px, px, px, paint);
        // SRC_IN keeps the bitmap only where the circle was drawn, leaving the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        if (rotation != 360) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation, viewBoxW / 2, viewBoxH / 2);
            // Rotating about the centre lets each tile's bite face the direction given by its
            // rotation.
            canvas.setMatrix(matrix);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawCircle(viewBoxW * (1.5f - gapSize), px, px, paint);
        }

        return output;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

}
