/*
 * Opens the picture viewer with a type, a picture list and a start index in its intent, and checks
 * it in three roles. As the gallery's preview, its result is passed into a gallery through
 * onActivityResult. As a browser, it shows its page counter. As a browser of a remote picture, a
 * stub backend records the image request it makes.
 */
package com.ixverel.bhc.base.ahbase.picture.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbase.picture.PhotoModel;
import com.ixverel.bhc.base.ahbase.picture.gallery.GalleryActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendServer;

/**
 * The picture viewer: previewing the gallery's choice, a photo unchecked there is left out of what
 * the gallery hands back; browsing, the page shows which picture of how many.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureViewerActivityTest {

    /**
     * The list goes in as a Serializable extra: PhotoModel items for the preview and URL strings
     * for browsing, hence ArrayList<?>.
     */
    private PictureViewerActivity open(PictureViewerActivity.ViewerType type, ArrayList<?> pics, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureViewerActivity.class)
                .putExtra("picture_viewer_type", type)
                .putExtra("picture_viewer_pics", pics)
                .putExtra("picture_viewer_index", index);
        return Robolectric.buildActivity(PictureViewerActivity.class, intent).setup().get();
    }

    @Test
    public void aPhotoUncheckedInThePreviewIsLeftOutOfWhatTheGalleryHandsBack() throws InterruptedException {
        ArrayList<PhotoModel> chosen = new ArrayList<>(Arrays.asList(
                new PhotoModel("/sdcard/DCIM/a.jpg", true), new PhotoModel("/sdcard/DCIM/b.jpg", true)));
        PictureViewerActivity preview = open(PictureViewerActivity.ViewerType.Gallery_Preview, chosen, 0);

        // Unchecks a.jpg, the picture on show at index 0, leaving b.jpg checked.
        Press.on(preview.findViewById(R.id.viewer_title_select));
        Press.on(preview.findViewById(R.id.preview_bottom_bar_complete));
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());

        // A gallery opened with no extras stands in for the one that launched the preview.
        Activity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // its query of the recent photos posts back from its own thread: that ends in this test
        GridView photos = gallery.findViewById(R.id.gallery_gridView);
        for (int i = 0; i < 500 && photos.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(photos.getAdapter() != null);
        // Delivers the preview's result intent to the gallery under request code 163 with
        // RESULT_OK, as it would arrive when the viewer closes.
        shadowOf(gallery).callOnActivityResult(163, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadowGallery = shadowOf(gallery);
        // Only b.jpg, still checked, is passed on, and the gallery finishes with it.
        assertEquals(Activity.RESULT_OK, shadowGallery.getResultCode());
        assertEquals(Arrays.asList("/sdcard/DCIM/b.jpg"), shadowGallery.getResultIntent().getStringArrayListExtra("data"));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void browsingShowsWhichPictureOfHowMany() {
        ArrayList<String> pics = new ArrayList<>(Arrays.asList(
                "https://img.example/small/1.jpg", "https://img.example/small/2.jpg", "https://img.example/small/3.jpg"));
        PictureViewerActivity browse = open(PictureViewerActivity.ViewerType.Picture_Browse, pics, 1);

        // The counter shows index plus one over the count, so index 1 of 3 reads 2/3.
        assertEquals("2/3", ((TextView) browse.findViewById(R.id.browse_bottom_bar_page)).getText().toString());
    }

    @Test
    public void browsingARemotePictureLoadsItsLargerSizeWithoutItsParameters() throws InterruptedException {
        BackendServer backend = BackendServer.start();
        // Clears earlier recordings, so the first request checked below comes from this viewer.
        backend.reset();
        ArrayList<String> pics = new ArrayList<>(Arrays.asList(backend.url() + "/small/1.jpg@200w"));
        open(PictureViewerActivity.ViewerType.Picture_Browse, pics, 0);

        // Polls up to 500 rounds of 20 ms, about 10 s, until the server has seen a request.
        for (int i = 0; i < 500 && backend.received().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // /small/1.jpg@200w is requested as /middle/1.jpg: small becomes middle and the @200w
        // suffix is dropped.
        assertEquals("/middle/1.jpg", backend.received().get(0).getPath());
    }
}
