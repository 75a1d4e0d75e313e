package com.ixverel.bhc.base.ahbase.picture.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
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

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbase.picture.PhotoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
        private static final List<String> COLUMNS = Arrays.asList("_data", "bucket_display_name", "date_modified", "date_added", "_size");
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
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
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

    @Test
    public void picksOnePictureAndHandsItsPathBack() throws InterruptedException {
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("chooseMode", GalleryActivity.ChooseMode.Single_Choose);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        GridView grid = gallery.findViewById(R.id.gallery_gridView);
        for (int i = 0; i < 200 && grid.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }

        ListAdapter cells = grid.getAdapter();
        assertEquals(3, cells.getCount());
        assertTrue(((PhotoModel) cells.getItem(0)).isCamera());
        assertEquals("/sdcard/Download/new.jpg", ((PhotoModel) cells.getItem(1)).getOriginalPath());
        assertEquals("/sdcard/DCIM/old.jpg", ((PhotoModel) cells.getItem(2)).getOriginalPath());
        assertTrue(!gallery.findViewById(R.id.gallery_send).isEnabled());

        Press.shown(grid);
        Press.on(grid.getChildAt(1));
        Press.on(grid.getChildAt(2));
        assertTrue(gallery.findViewById(R.id.gallery_send).isEnabled());
        Press.on(gallery.findViewById(R.id.gallery_send));

        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(new ArrayList<>(Arrays.asList("/sdcard/Download/new.jpg")),
                shadowOf(gallery).getResultIntent().getStringArrayListExtra("data"));
    }
}
