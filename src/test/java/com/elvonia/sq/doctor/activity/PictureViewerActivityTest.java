/*
 * Opens the picture viewer in browse mode on a single picture address and checks the save action.
 * Before pressing save, the test writes a small file into the downloads cache, named the way
 * FileUtils names a cached copy of that address plus ".png". After save is pressed, it waits for a
 * file under the other name FileUtils gives the same address to appear and for a toast. It then
 * checks that the file's bytes match the planted ones and that the toast reads the saved file's
 * full path.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.utils.ElvoniaStorageUtils;
import com.elvonia.sq.doctor.utils.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A case's pictures, browsed in the viewer: saving a picture that was fetched before copies the
 * cached file to the downloads and tells where it went.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureViewerActivityTest {

    @Test
    public void savingACachedPictureCopiesItToTheDownloads() throws Exception {
        // The permissions are granted on the application's shadow before the screen is built, so
        // any permission check the viewer makes already sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        String url = "http://127.0.0.1/upload/chat/x1.jpg";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureViewerActivity.class)
                .putExtra("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse)
                .putExtra("picture_viewer_pics", new ArrayList<>(Collections.singletonList(url)));
        PictureViewerActivity activity = Robolectric.buildActivity(PictureViewerActivity.class, intent).setup().get();
        Screens.idle();
        String downloads = ElvoniaStorageUtils.getDiskCachePath_Download(activity);
        // The cached name uses getCacheFileName(url, true) with ".png" added, while the saved name
        // at the save step uses getCacheFileName(url, false) with no suffix. Both names live in
        // the same downloads directory.
        File cached = new File(downloads, FileUtils.getCacheFileName(url, true) + ".png");
        // A fresh test environment may lack the downloads directory, and writing the file would
        // fail without it.
        cached.getParentFile().mkdirs();
        // Distinct bytes let the assertion compare the copy's content, not just check that it
        // exists.
        byte[] picture = {1, 2, 3, 4, 5};
        Files.write(cached.toPath(), picture);

        Press.on(activity.findViewById(R.id.browse_bottom_bar_save));
        File saved = new File(downloads, FileUtils.getCacheFileName(url, false));
        // The file and the toast may appear at different moments after the press, so the wait
        // holds until both are there.
        Screens.until(() -> saved.exists() && ShadowToast.getTextOfLatestToast() != null);
        assertArrayEquals(picture, Files.readAllBytes(saved.toPath()));
        assertEquals(saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }
}
