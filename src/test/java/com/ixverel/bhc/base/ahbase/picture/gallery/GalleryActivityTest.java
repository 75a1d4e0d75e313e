/*
 * Serves three fixed pictures from a ContentProvider registered under MediaStore's authority, and
 * opens the gallery in single-choice mode against it. The gallery's query answers off the main
 * thread, so each wait sleeps for real and idles the main looper until the grid gets an adapter.
 * The second test holds the recent-pictures query on a latch until an album has been picked and
 * loaded. It then releases the latch and checks that the late answer leaves the album's cells in
 * place.
 */
package com.ixverel.bhc.base.ahbase.picture.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbase.picture.PhotoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The picture gallery as BaseActivity.goGalleryActivityBySingle opens it: the device's pictures
 * newest first behind the camera cell, those of 10 KB or less left out; one picks one, a second
 * is refused, and send hands the picked path back.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /** The device's media store, as the gallery queries it: path, album, dates and size of each picture. */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Column names in the order of each ROWS entry. query looks up each projected column here,
         * so any column the gallery asks for must be one of these five.
         */
        private static final List<String> COLUMNS = Arrays.asList("_data", "bucket_display_name", "date_modified", "date_added", "_size");
        /**
         * new.jpg has the latest dates, 200, and old.jpg the earliest, 100. icon.jpg is 2,000
         * bytes against 20,000 and 30,000 for the others, small enough to be left out.
         */
        private static final Object[][] ROWS = {
                {"/sdcard/DCIM/old.jpg", "Camera", 100L, 100L, 20_000L},
                {"/sdcard/DCIM/icon.jpg", "Camera", 150L, 150L, 2_000L},
                {"/sdcard/Download/new.jpg", "Download", 200L, 200L, 30_000L},
        };

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor's columns follow the caller's projection, in its order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                // Any selection is taken as an album filter, with the album name as its first
                // argument; with no selection, every row comes back. sortOrder is ignored, so rows
                // arrive as old, icon, new, and the newest-first order in the grid is the
                // gallery's own.
                if (selection != null && !row[1].equals(selectionArgs[0])) {
                    continue;
                }
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row[COLUMNS.indexOf(projection[i])];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The same pictures, but the recent-pictures query only answers once the test lets it. */
    public static class SlowRecentRows extends MediaStoreRows {
        /**
         * Static and one-shot: once counted down it stays open, so every later query, in this test
         * or another, passes without waiting.
         */
        static final CountDownLatch RECENT = new CountDownLatch(1);

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only a query with no selection that asks for date_modified is held. Album queries
            // carry a selection and go straight through.
            if (selection == null && Arrays.asList(projection).contains("date_modified")) {
                try {
                    // Waits at most 10 seconds, so a latch that is never counted down cannot hang
                    // the worker. On interrupt, the flag is restored and the rows are served
                    // anyway.
                    RECENT.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    @Test
    public void picksOnePictureAndHandsItsPathBack() throws InterruptedException {
        // Queries the gallery sends to the media store authority now reach MediaStoreRows.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("chooseMode", GalleryActivity.ChooseMode.Single_Choose);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        GridView grid = gallery.findViewById(R.id.gallery_gridView);
        // Runs up to 200 rounds of 50 ms, about 10 s. The sleep gives the query thread time, and
        // idling delivers its result, which sets the grid's adapter.
        for (int i = 0; i < 200 && grid.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }

        ListAdapter cells = grid.getAdapter();
        // Three rows give three cells: the camera cell, then new.jpg (date 200) before old.jpg
        // (date 100), with icon.jpg filtered out.
        assertEquals(3, cells.getCount());
        assertTrue(((PhotoModel) cells.getItem(0)).isCamera());
        assertEquals("/sdcard/Download/new.jpg", ((PhotoModel) cells.getItem(1)).getOriginalPath());
        assertEquals("/sdcard/DCIM/old.jpg", ((PhotoModel) cells.getItem(2)).getOriginalPath());
        assertTrue(!gallery.findViewById(R.id.gallery_send).isEnabled());

        Press.shown(grid);
        Press.on(grid.getChildAt(1));
        // In single-choice mode this second pick, old.jpg, is refused, so only new.jpg comes back.
        Press.on(grid.getChildAt(2));
        assertTrue(gallery.findViewById(R.id.gallery_send).isEnabled());
        Press.on(gallery.findViewById(R.id.gallery_send));

        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(new ArrayList<>(Arrays.asList("/sdcard/Download/new.jpg")),
                shadowOf(gallery).getResultIntent().getStringArrayListExtra("data"));
    }

    @Test
    public void aPickedAlbumKeepsItsPicturesWhenTheRecentOnesArriveLate() throws InterruptedException {
        Robolectric.setupContentProvider(SlowRecentRows.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("chooseMode", GalleryActivity.ChooseMode.Single_Choose);
        // visible() attaches the activity's window before the album popup is opened over it.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().visible().get();
        GridView grid = gallery.findViewById(R.id.gallery_gridView);
        // The finally releases the latch even when an assertion fails, so the held query thread
        // does not sit out its 10 seconds.
        try {
            Press.on(gallery.findViewById(R.id.layout_activity_headview_title));
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow albums = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView albumList = albums.getContentView().findViewById(R.id.dialog_alubm_choose_img_listView);
            // Waits until the album list has at least three entries; the one at index 1 should be
            // Download.
            for (int i = 0; i < 200 && (albumList.getAdapter() == null || albumList.getAdapter().getCount() < 3); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            }
            assertEquals("Download", ((AlbumModel) albumList.getAdapter().getItem(1)).getName());
            Press.row(albumList, 1);
            for (int i = 0; i < 200 && grid.getAdapter() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            }
            // Download holds only new.jpg, so there are two cells: the camera cell and that
            // picture.
            assertEquals(2, grid.getAdapter().getCount());
        } finally {
            SlowRecentRows.RECENT.countDown();
        }
        // the recent pictures, asked for first, come in after the album's
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }

        ListAdapter cells = grid.getAdapter();
        // The grid still shows the album's two cells, not the three the recent answer would give.
        assertEquals(2, cells.getCount());
        assertTrue(((PhotoModel) cells.getItem(0)).isCamera());
        assertEquals("/sdcard/Download/new.jpg", ((PhotoModel) cells.getItem(1)).getOriginalPath());
    }
}
