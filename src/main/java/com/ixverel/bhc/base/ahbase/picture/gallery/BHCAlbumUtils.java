/*
 * Reads images from the device MediaStore on background threads and delivers the results to one
 * GalleryListener. There are three query kinds: recent photos, the album list and the photos of
 * one album. Starting a query cancels the running thread of its kind through a volatile flag and
 * stores the new thread in a field. Each thread builds its list and calls sendMessage with id 17
 * for photo lists or 18 for the album list, and the handler casts the object and calls
 * onPhotoLoaded or onAlbumLoaded. The thread fields also let sendMessage drop photo lists from a
 * query that is no longer current.
 */
package com.ixverel.bhc.base.ahbase.picture.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.ixverel.bhc.base.ahbase.picture.PhotoModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 画廊
 */
class BHCAlbumUtils {

    /** 图片消息 */
    private volatile QueryRecentThread recentThread;

    /** 画廊消息 */
    private QueryAlbumsThread albumsThread;

    /** 画廊照片 */
    private volatile QueryAlbumPhotoThread albumPhotoThread;

    private ContentResolver resolver;

    private GalleryListener galleryListener;

    /**
     * Built while the helper is constructed, so it uses that thread's Looper and every listener
     * callback runs there. The no-argument Handler constructor throws on a thread without a
     * Looper.
     */
    private AlbumHandler albumHandler = new AlbumHandler(this);

    public BHCAlbumUtils(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * 画廊信息回调接口
     * 
     */
    public interface GalleryListener {
        void onPhotoLoaded(List<PhotoModel> datas);

        void onAlbumLoaded(List<AlbumModel> datas);
    }

    /**
     * Only one listener is held. A new one replaces the old, and null stops delivery because the
     * handler checks for it.
     */
    public void setGalleryListener(GalleryListener galleryListener) {
        if (this.galleryListener != null) {
            this.galleryListener = null;
        }
        this.galleryListener = galleryListener;
    }

    /**
     * Starting a query cancels any running query of the same kind, and a photo query also cancels
     * the other photo query. The old thread stops at its next flag check.
     */
    public void getRecentPhotoList(boolean hasCamera) {
        // Clearing albumPhotoThread makes sendMessage drop any list that thread still posts.
        cancelQueryAlbumPhoto();
        if (recentThread != null) {
            recentThread.setCancle(true);
            recentThread = null;
        }
        // The field is set before start, so the new thread already matches it when it posts.
        recentThread = new QueryRecentThread(hasCamera);
        recentThread.start();
    }

    public void getAlbums() {
        if (albumsThread != null) {
            albumsThread.setCancle(true);
            albumsThread = null;
        }
        albumsThread = new QueryAlbumsThread();
        albumsThread.start();
    }

    /**
     * 查询画廊照片
     * 
     * @param name
     * @param hasCamera
     *            是否有照相机
     */
    public void getAlbumPhoto(String name, boolean hasCamera) {
        // Clearing recentThread in the same way drops that query's late result in sendMessage.
        cancelQueryRecent();
        if (albumPhotoThread != null) {
            albumPhotoThread.setCancle(true);
            albumPhotoThread = null;
        }
        albumPhotoThread = new QueryAlbumPhotoThread(name, hasCamera);
        albumPhotoThread.start();
    }

    /**
     * 发送消息
     * 
     * @param what
     *            消息ID
     * @param obj
     *            消息内容
     */
    private synchronized void sendMessage(int what, Object obj) {
        // A photo list from a query that was cancelled or replaced is stale and is not posted.
        if (what == 17 && Thread.currentThread() != recentThread && Thread.currentThread() != albumPhotoThread) {
            return;
        }
        // Album lists (id 18) pass without a thread check, so the cancel flag is the only thing
        // that stops an older album thread from posting.
        Message message = Message.obtain();
        message.obj = obj;
        message.what = what;
        albumHandler.sendMessage(message);
    }

    /**
     * 停止画廊
     */
    public void cancelQueryRecent() {
        // Nulling the field after setting the flag means the old thread no longer matches in
        // sendMessage.
        if (recentThread != null) {
            recentThread.setCancle(true);
            recentThread = null;
        }
    }

    /**
     * 停止画廊
     */
    public void cancelQueryAlbums() {
        if (albumsThread != null) {
            albumsThread.setCancle(true);
            albumsThread = null;
        }
    }

    /**
     * 停止画廊
     */
    public void cancelQueryAlbumPhoto() {
        if (albumPhotoThread != null) {
            albumPhotoThread.setCancle(true);
            albumPhotoThread = null;
        }
    }

    /**
     * 停止所有的画廊
     */
    public void cancleAllThread() {
        // Flags and forgets all three threads; each one stops at its next flag check.
        cancelQueryRecent();
        cancelQueryAlbums();
        cancelQueryAlbumPhoto();
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the helper alive. Once the
     * helper is collected, messages are ignored.
     */
    private static class AlbumHandler extends Handler {

        private final WeakReference<BHCAlbumUtils> reference;

        public AlbumHandler(BHCAlbumUtils albumUtils) {
            reference = new WeakReference<BHCAlbumUtils>(albumUtils);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BHCAlbumUtils model = reference.get();
            if (model != null) {
                // Without a listener the message is dropped, and unknown ids fall through the
                // switch.
                if (model.galleryListener != null) {
                    switch (msg.what) {
                    // Both the recent query and the album photo query post id 17; only the one
                    // started last gets through.
                    case 17:
                        // 照片具体信息
                        @SuppressWarnings("unchecked")
                        List<PhotoModel> photoModels = (List<PhotoModel>) msg.obj;
                        model.galleryListener.onPhotoLoaded(photoModels);
                        break;
                    case 18:
                        // 相册信息
                        @SuppressWarnings("unchecked")
                        List<AlbumModel> models = (List<AlbumModel>) msg.obj;
                        model.galleryListener.onAlbumLoaded(models);
                        break;
                    }
                }
            }
        }

    }

    /**
     * 加载最近图片
     */
    private class QueryRecentThread extends Thread {

        /** 是否停止 */
        private volatile boolean cancle = false;

        private boolean hasCamera = false;

        public QueryRecentThread(boolean hasCamera) {
            this.hasCamera = hasCamera;
        }

        public void setCancle(boolean isStop) {
            this.cancle = isStop;
        }

        @Override
        public void run() {
            super.run();
            // A thread cancelled before it runs posts nothing.
            if (cancle) {
                return;
            }
            // When a camera entry is asked for, it takes index 0, ahead of all photos.
            List<PhotoModel> photoModels = new ArrayList<PhotoModel>();
            if (hasCamera) {
                PhotoModel photoModel = new PhotoModel(true);
                photoModels.add(0, photoModel);
            }
            // 更新时间排序
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_data", "date_modified", "_size" }, null, null, "date_modified");
            // An empty or unavailable cursor still posts the list, which may hold only the camera
            // entry; a cancelled query posts nothing.
            if (cancle || cursor == null || !cursor.moveToNext()) {
                if (cursor != null) {
                    cursor.close();
                }
                sendMessage(17, photoModels);
                return;
            }
            // Rows come sorted by date_modified ascending, so starting at the last row and moving
            // back lists the newest first. Modification times 100, 200, 300 give the order 300,
            // 200, 100.
            cursor.moveToLast();
            do {
                // Files of 10 KB or less are skipped: a 10240-byte file is left out, and a
                // 10241-byte file is kept.
                if (cursor.getLong(cursor.getColumnIndex("_size")) > 10 * 1024) {
                    PhotoModel photoModel = new PhotoModel();
                    photoModel.setOriginalPath(cursor.getString(cursor.getColumnIndex("_data")));
                    photoModels.add(photoModel);
                }
                // Checked once per row. On cancel, sendMessage drops the partial list.
                if (cancle) {
                    // 取消线程
                    cursor.close();
                    sendMessage(17, photoModels);
                    return;
                }
            } while (cursor.moveToPrevious());

            cursor.close();
            // The full list goes out only if this thread is still the current photo query.
            sendMessage(17, photoModels);
        }

    }

    /**
     * 加载画廊信息
     */
    private class QueryAlbumsThread extends Thread {

        /** 是否停止 */
        private volatile boolean cancle = false;

        public void setCancle(boolean isStop) {
            this.cancle = isStop;
        }

        @Override
        public void run() {
            super.run();
            if (cancle) {
                return;
            }
            // Holds AlbumModel entries in posting order, and the first one is the combined entry
            // built below.
            List<AlbumModel> photoModels = new ArrayList<AlbumModel>();
            // Maps each bucket name to its entry, so repeated rows only raise that entry's count.
            Map<String, AlbumModel> albums = new HashMap<String, AlbumModel>();
            // No sort order is given, so rows follow the provider's default order.
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_data", "bucket_display_name", "_size" }, null, null, null);
            if (cancle || cursor == null || !cursor.moveToNext()) {
                if (cursor != null) {
                    cursor.close();
                }
                sendMessage(18, photoModels);
                return;
            }
            // The combined entry created next uses the last row's path as its cover and starts at
            // 0. It then counts every qualifying image across all buckets.
            cursor.moveToLast();
            // 最近照片
            AlbumModel photoModel = new AlbumModel("最近照片", 0, cursor.getString(cursor.getColumnIndex("_data")), true);
            photoModels.add(photoModel);
            do {
                // Here the limit is inclusive, so a file of exactly 10240 bytes is counted. Only
                // files that pass this test are grouped.
                if (cursor.getInt(cursor.getColumnIndex("_size")) >= 10 * 1024) {
                    photoModel.increaseCount();
                    // 加入相册
                    String name = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                    // The first row seen for a bucket sets its cover and a count of 1. Qualifying
                    // rows A, B, A give the combined entry 3, A 2 and B 1, in the order combined,
                    // A, B.
                    if (albums.containsKey(name)) {
                        AlbumModel model = albums.get(name);
                        model.increaseCount();
                    } else {
                        AlbumModel model = new AlbumModel(name, 1, cursor.getString(cursor.getColumnIndex("_data")));
                        albums.put(name, model);
                        photoModels.add(model);
                    }
                    // Only qualifying rows reach this check. A cancelled album query still posts
                    // its partial list, since sendMessage filters only id 17.
                    if (cancle) {
                        // 取消线程
                        cursor.close();
                        sendMessage(18, photoModels);
                        return;
                    }
                }
            } while (cursor.moveToPrevious());
            cursor.close();
            sendMessage(18, photoModels);

        }

    }

    /**
     * 加载画廊照片
     */
    private class QueryAlbumPhotoThread extends Thread {

        /** 是否停止 */
        private volatile boolean cancle = false;

        private boolean hasCamera = false;

        /** 画廊名称 */
        private String name;

        /**
         * The name is passed as a selection argument and matched against bucket_display_name with
         * an equals test.
         */
        public QueryAlbumPhotoThread(String name, boolean hasCamera) {
            super();
            this.name = name;
            this.hasCamera = hasCamera;
        }

        public void setCancle(boolean isStop) {
            this.cancle = isStop;
        }

        @Override
        public void run() {
            super.run();
            if (cancle) {
                return;
            }
            List<PhotoModel> photoModels = new ArrayList<PhotoModel>();
            if (hasCamera) {
                PhotoModel photoModel = new PhotoModel(true);
                photoModels.add(0, photoModel);
            }
            // 添加时间排序
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "bucket_display_name", "_data", "date_added", "_size" }, "bucket_display_name = ?",
                    new String[] { name }, "date_added");

            // Also taken when no image is in the named bucket.
            if (cancle || cursor == null || !cursor.moveToNext()) {
                if (cursor != null) {
                    cursor.close();
                }
                sendMessage(17, photoModels);
                return;
            }
            // Sorted by date_added ascending and walked from the end, so the most recently added
            // image comes first after any camera entry.
            cursor.moveToLast();
            do {
                // Same size rule as the recent query: strictly more than 10240 bytes.
                if (cursor.getLong(cursor.getColumnIndex("_size")) > 10 * 1024) {
                    PhotoModel photoModel = new PhotoModel();
                    photoModel.setOriginalPath(cursor.getString(cursor.getColumnIndex("_data")));
                    photoModels.add(photoModel);
                }
                if (cancle) {
                    // 取消线程
                    cursor.close();
                    sendMessage(17, photoModels);
                    return;
                }
            } while (cursor.moveToPrevious());
            cursor.close();
            // Posted as id 17, so it reaches onPhotoLoaded just like the recent list and is
            // dropped if a newer photo query has started.
            sendMessage(17, photoModels);

        }

    }

}
