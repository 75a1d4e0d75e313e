/*
 * Queries MediaStore images on background threads and delivers photo lists or album lists to one
 * GalleryListener on the thread that created this object. Each kind of query has one
 * current-thread field. Starting a query sets the cancel flag of the previous thread of that kind.
 * Recent-photo and album-photo queries also cancel each other, since both feed onPhotoLoaded.
 * sendMessage drops photo lists from threads that are no longer current, so only the latest photo
 * query reaches the listener; album lists are posted without that check.
 */
package com.elvonia.sq.doctor.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;

import com.elvonia.sq.doctor.bean.AlbumModel;
import com.elvonia.sq.doctor.bean.PhotoModel;
import com.elvonia.sq.doctor.callback.GalleryListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumUtils
{
    // 图片搜索器
    private ContentResolver resolver;
    // 图片集监听器
    private GalleryListener galleryListener;
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so listener callbacks
     * run on that thread. Building AlbumUtils on a thread without a Looper throws.
     */
    private AlbumHandler albumHandler = new AlbumHandler(this);
    /**
     * volatile so that sendMessage, running on a worker thread, sees the latest replacement when
     * it compares Thread.currentThread against this field and albumPhotoThread.
     */
    private volatile QueryReccentThread reccentThread;
    private QueryAlbumsThread albumsThread;
    private volatile QueryAlbumPhotoThread albumPhotoThread;

    public AlbumUtils(Context context)
    {
        resolver = context.getContentResolver();
    }

    /**
     * The listener is replaced, not added to, so only the most recent one receives results.
     */
    public void setGalleryListener(GalleryListener galleryListener)
    {
        if (this.galleryListener != null)
        {
            this.galleryListener = null;
        }
        this.galleryListener = galleryListener;
    }

    /**
     * addCamera makes the delivered list start with a camera entry ahead of the photos.
     */
    public void getReccentPhotoList(boolean addCamera)
    {
        cancleQueryAlbumPhoto();
        if (reccentThread != null)
        {
            // Cancelling only sets a flag. The old thread runs on to its next flag check, and
            // sendMessage drops its partial list.
            reccentThread.setCancle(true);
            reccentThread = null;
        }
        reccentThread = new QueryReccentThread(addCamera);
        reccentThread.start();
    }

    public void getAlbums()
    {
        if (albumsThread != null)
        {
            albumsThread.setCancle(true);
            albumsThread = null;
        }
        albumsThread = new QueryAlbumsThread();
        albumsThread.start();
    }

    public void getAlbumPhoto(String bucketName, boolean addCamera)
    {
        cancleQueryReccent();
        if (albumPhotoThread != null)
        {
            albumPhotoThread.setCancle(true);
            albumPhotoThread = null;
        }
        albumPhotoThread = new QueryAlbumPhotoThread(bucketName, addCamera);
        albumPhotoThread.start();
    }

    private synchronized void sendMessage(int what, Object obj)
    {
        // A photo list from a query that was cancelled or replaced is stale and is not posted.
        if (what == AlbumHandler.PHOTO_LOADED && Thread.currentThread() != reccentThread && Thread.currentThread() != albumPhotoThread)
        {
            return;
        }
        // what selects the listener method in AlbumHandler, and obj carries the list to it.
        Message msg = Message.obtain();
        msg.obj = obj;
        msg.what = what;
        albumHandler.sendMessage(msg);
    }

    public void cancleQueryReccent()
    {
        if (reccentThread != null)
        {
            reccentThread.setCancle(true);
            reccentThread = null;
        }
    }

    public void cancleQueryAlbums()
    {
        if (albumsThread != null)
        {
            albumsThread.setCancle(true);
            albumsThread = null;
        }
    }

    public void cancleQueryAlbumPhoto()
    {
        if (albumPhotoThread != null)
        {
            albumPhotoThread.setCancle(true);
            albumPhotoThread = null;
        }
    }

    public void cancleAllThread()
    {
        cancleQueryReccent();
        cancleQueryAlbums();
        cancleQueryAlbumPhoto();
    }

    /**
     * 查询最近图片线程
     */
    private class QueryReccentThread extends Thread
    {
        /**
         * volatile so a flag set from the caller's thread is seen by the worker between cursor
         * rows.
         */
        private volatile boolean cancle = false;
        private boolean addCamera = false;

        public QueryReccentThread(boolean addCamera)
        {
            this.addCamera = addCamera;
        }

        public void setCancle(boolean cancle)
        {
            this.cancle = cancle;
        }

        @Override
        public void run()
        {
            super.run();
            // A thread cancelled before it queries posts nothing at all, not even an empty list.
            if (cancle)
            {
                return;
            }

            List<PhotoModel> list = new ArrayList<PhotoModel>();
            if (addCamera)
            {
                list.add(0, new PhotoModel(true));
            }

            // Rows come sorted ascending by DATE_MODIFIED. The loop below walks from the last row
            // backwards, so the list runs newest first.
            Cursor cursor = resolver.query(Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{Images.Media.DATA, Images.Media.DATE_MODIFIED, Images.Media.SIZE},
                    null,
                    null,
                    Images.Media.DATE_MODIFIED);
            // On a fresh cursor, moveToNext is true only when there is at least one row. A null or
            // empty query still delivers the list, which may hold only the camera entry; a
            // cancelled one delivers nothing.
            if (!cancle && cursor != null && cursor.moveToNext())
            {
                cursor.moveToLast();
                do
                {
                    // Only images larger than 10 KiB (10240 bytes) are kept. A file of exactly
                    // 10240 bytes is left out; one of 10241 bytes is kept.
                    if (cursor.getLong(cursor.getColumnIndex(Images.Media.SIZE)) > 10 * 1024)
                    {
                        PhotoModel photoModel = new PhotoModel();
                        photoModel.setOriginalPath(cursor.getString(cursor.getColumnIndex(Images.Media.DATA)));
                        list.add(photoModel);
                    }
                    // On cancel, sendMessage drops the rows collected so far.
                    if (cancle)
                    {
                        cursor.close();
                        sendMessage(AlbumHandler.PHOTO_LOADED, list);
                        return;
                    }
                } while (cursor.moveToPrevious());
                cursor.close();
                sendMessage(AlbumHandler.PHOTO_LOADED, list);
            }
            else
            {
                if (cursor != null) cursor.close();
                sendMessage(AlbumHandler.PHOTO_LOADED, list);
            }
        }
    }

    /**
     * 查询相册线程
     */
    private class QueryAlbumsThread extends Thread
    {
        private volatile boolean cancle = false;

        public void setCancle(boolean cancle)
        {
            this.cancle = cancle;
        }

        @Override
        public void run()
        {
            super.run();
            if (cancle)
            {
                return;
            }

            List<AlbumModel> list = new ArrayList<AlbumModel>();
            Map<String, AlbumModel> map = new HashMap<String, AlbumModel>();
            // No sort order is given, so rows arrive in the provider's default order, and the walk
            // starts from the last row.
            Cursor cursor = resolver.query(Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{Images.Media.DATA, Images.Media.BUCKET_DISPLAY_NAME, Images.Media.SIZE},
                    null,
                    null,
                    null);
            if (!cancle && cursor != null && cursor.moveToNext())
            {
                cursor.moveToLast();
                // The all-photos entry comes first in the list with a count of 0. Its cover path
                // is taken from the last row before any size filtering.
                AlbumModel model = new AlbumModel("最近照片", 0, cursor.getString(cursor.getColumnIndex(Images.Media.DATA)), true);
                list.add(model);
                do
                {
                    // Uses >=, so a file of exactly 10240 bytes is counted here, while the
                    // photo-list queries, which use >, leave it out.
                    if (cursor.getInt(cursor.getColumnIndex(Images.Media.SIZE)) >= 10 * 1024)
                    {
                        model.increaseCount();
                        String album = cursor.getString(cursor.getColumnIndex(Images.Media.BUCKET_DISPLAY_NAME));
                        // Albums are keyed by bucket display name, so two buckets with the same
                        // name merge into one entry. A new album starts at count 1, with the first
                        // qualifying row met as its cover. For example, walked rows A, B, A give
                        // [all(3), A(2), B(1)].
                        if (map.keySet().contains(album))
                        {
                            map.get(album).increaseCount();
                        }
                        else
                        {
                            AlbumModel albumModel = new AlbumModel(album, 1, cursor.getString(cursor.getColumnIndex(Images.Media.DATA)));
                            map.put(album, albumModel);
                            list.add(albumModel);
                        }
                        // Here the cancel flag is checked only after a row that passed the size
                        // filter. The partial list is still posted, because sendMessage filters
                        // only photo lists.
                        if (cancle)
                        {
                            cursor.close();
                            sendMessage(AlbumHandler.ALBUM_LOADED, list);
                            return;
                        }
                    }
                } while (cursor.moveToPrevious());
                cursor.close();
                sendMessage(AlbumHandler.ALBUM_LOADED, list);
            }
            else
            {
                if (cursor != null) cursor.close();
                sendMessage(AlbumHandler.ALBUM_LOADED, list);
            }
        }
    }

    /**
     * 查询相册图片线程
     */
    private class QueryAlbumPhotoThread extends Thread
    {
        private String name;
        private volatile boolean cancle = false;
        private boolean addCamera = false;

        public QueryAlbumPhotoThread(String name, boolean addCamera)
        {
            this.name = name;
            this.addCamera = addCamera;
        }

        public void setCancle(boolean cancle)
        {
            this.cancle = cancle;
        }

        @Override
        public void run()
        {
            super.run();
            if (cancle)
            {
                return;
            }

            List<PhotoModel> list = new ArrayList<PhotoModel>();
            if (addCamera)
            {
                list.add(0, new PhotoModel(true)); // 添加照相
            }

            // The query is limited to one bucket name passed as a bound argument. It is sorted by
            // DATE_ADDED and walked backwards, so the most recently added images come first.
            Cursor cursor = resolver.query(Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{Images.Media.BUCKET_DISPLAY_NAME, Images.Media.DATA, Images.Media.DATE_ADDED, Images.Media.SIZE},
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?",
                    new String[]{name},
                    Images.Media.DATE_ADDED);
            if (!cancle && cursor != null && cursor.moveToNext())
            {
                cursor.moveToLast();
                do
                {
                    if (cursor.getLong(cursor.getColumnIndex(Images.Media.SIZE)) > 10 * 1024)
                    {
                        PhotoModel photoModel = new PhotoModel();
                        photoModel.setOriginalPath(cursor.getString(cursor.getColumnIndex(Images.Media.DATA)));
                        list.add(photoModel);
                    }
                    if (cancle)
                    {
                        cursor.close();
                        sendMessage(AlbumHandler.PHOTO_LOADED, list);
                        return;
                    }
                } while (cursor.moveToPrevious());
                cursor.close();
                sendMessage(AlbumHandler.PHOTO_LOADED, list);
            }
            else
            {
                if (cursor != null) cursor.close();
                sendMessage(AlbumHandler.PHOTO_LOADED, list);
            }
        }
    }

    private static class AlbumHandler extends Handler
    {
        /**
         * Message codes that tell handleMessage which listener method receives msg.obj.
         */
        private final static int PHOTO_LOADED = 17;
        private final static int ALBUM_LOADED = 18;
        private final WeakReference<AlbumUtils> reference;

        public AlbumHandler(AlbumUtils albumUtils)
        {
            reference = new WeakReference<AlbumUtils>(albumUtils);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // If AlbumUtils has been garbage-collected or no listener is set, the result is
            // dropped.
            AlbumUtils utils = reference.get();
            if (utils != null && utils.galleryListener != null)
            {
                switch (msg.what)
                {
                    case PHOTO_LOADED:
                        // This cast holds because every PHOTO_LOADED message in this class carries
                        // a List<PhotoModel>.
                        utils.galleryListener.onPhotoLoaded((List<PhotoModel>) msg.obj);
                        break;
                    case ALBUM_LOADED:
                        utils.galleryListener.onAlbumLoaded((List<AlbumModel>) msg.obj);
                        break;
                }
            }
        }
    }
}
