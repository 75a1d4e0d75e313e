package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import java.net.URLDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The health record's photos, as the upload opens them once the pictures are up: listed from the
 * server, one opens in the viewer, one is deleted in edit mode; a refused deletion keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPersonalPhotoActivityTest {
    private static final String DELETE = "/healthrecords/deleteAttachment/";
    private BackendServer backend;
    private EditPersonalPhotoActivity photos;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        backend.reset();
        backend.answer("/healthrecords/getAttachments/", "{\"status\":1,\"msg\":\"ok\",\"data\":["
                + "{\"id\":11,\"url\":\"http://127.0.0.1/a.jpg\",\"status\":1},{\"id\":12,\"url\":\"http://127.0.0.1/b.jpg\",\"status\":1}]}");
        photos = Robolectric.buildActivity(EditPersonalPhotoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditPersonalPhotoActivity.class).putExtra("health_record", 1).putExtra("uid", 7).putExtra("type", 2)).setup().get();
        grid = photos.findViewById(R.id.mygridview_attachment_container);
        // the two photos and the add cell
        Screens.until(() -> grid.getChildCount() == 3);
    }

    private void deleteFirst() throws InterruptedException {
        photos.headerView.getView(ActivityHeaderView.Component.RIGHT).performClick();
        Screens.until(() -> grid.getChildAt(0).findViewById(R.id.iv_dele_img).getVisibility() == View.VISIBLE);
        grid.getChildAt(0).findViewById(R.id.iv_dele_img).performClick();
        Screens.until(() -> !backend.received(DELETE).isEmpty());
    }

    @Test
    public void aPhotoOpensInTheViewerAndOneIsDeleted() throws Exception {
        grid.getChildAt(1).performClick();
        Intent[] viewer = new Intent[1];
        Screens.until(() -> {
            for (Intent next; (next = shadowOf(photos).getNextStartedActivity()) != null; ) {
                if (PictureViewerActivity.class.getName().equals(next.getComponent().getClassName())) {
                    viewer[0] = next;
                }
            }
            return viewer[0] != null;
        });
        assertEquals(1, viewer[0].getIntExtra("picture_viewer_index", -1));
        assertEquals("http://127.0.0.1/b.jpg", viewer[0].getStringArrayListExtra("picture_viewer_pics").get(1));

        backend.answer(DELETE, "{\"status\":1,\"msg\":\"Deleted\"}");
        deleteFirst();
        Screens.until(() -> grid.getChildCount() == 2);
        String sent = URLDecoder.decode(backend.received(DELETE).get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("attachment=11") && sent.contains("url=http://127.0.0.1/a.jpg") && sent.contains("user=7"));
        assertEquals("http://127.0.0.1/b.jpg", photos.urlAllList.get(0));
    }

    @Test
    public void aRefusedDeletionKeepsThePhoto() throws Exception {
        backend.answer(DELETE, "{\"status\":0,\"msg\":\"Photo in use\"}");
        deleteFirst();
        Screens.until(() -> "Photo in use".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, grid.getChildCount());
    }
}
