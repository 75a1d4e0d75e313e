/*
 * Tests of CommonEditCaseContentActivity, opened with caseid 61 and a case detail whose chief
 * complaint is Headache. submit() checks the prefilled text, replaces it and presses the header's
 * right view. waitFor polls by sleeping and advancing the main looper, because the edit request
 * finishes off the main thread. The tests cover a changed text sent, an unchanged text refused
 * before sending, and a server refusal. A last test adds a gallery picture to the case's own.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PatientCaseDetail;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * A case's chief complaint, edited from the case detail: the typed text goes to the server for
 * that case, an unchanged text is not sent, and a refusal is told.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonEditCaseContentActivityTest {
    private static final String EDIT = "/Newcase/editAddCase";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
    }

    /** Opened as PatientCaseDetailActivity's chief complaint row opens it. */
    private CommonEditCaseContentActivity open(String... pictures) {
        Application app = RuntimeEnvironment.getApplication();
        PatientCaseDetail detail = new PatientCaseDetail();
        detail.chiefComplaint = "Headache";
        // With no arguments the varargs array is empty, not null, so the case then has no pictures
        // of its own.
        detail.chiefComplaintPics = pictures;
        Intent intent = new Intent(app, CommonEditCaseContentActivity.class)
                .putExtra("itemTag", 1).putExtra("caseid", 61).putExtra("caseDetail", detail);
        return Robolectric.buildActivity(CommonEditCaseContentActivity.class, intent).setup().get();
    }

    /**
     * Runs at most 200 rounds of a 50 ms sleep and a 100 ms looper advance, about 10 s of real
     * time; it returns quietly on timeout, so callers assert afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void submit(CommonEditCaseContentActivity screen, String text) {
        EditText content = screen.findViewById(R.id.et_input_content);
        // The field must start with the case's chief complaint, which the unchanged-text test
        // relies on.
        assertEquals("Headache", content.getText().toString());
        content.setText(text);
        Press.on(screen.findViewById(R.id.layout_activity_headview_right));
    }

    @Test
    public void sendsTheTypedComplaintForTheCase() throws Exception {
        backend.answer(EDIT, "{\"status\":1,\"msg\":\"ok\"}");
        CommonEditCaseContentActivity screen = open();
        submit(screen, "Headache for three days");
        waitFor(screen::isFinishing);

        String body = backend.received(EDIT).get(0).getBody().readUtf8();
        // Spaces in the form body appear as %20, so the typed text is matched encoded.
        assertTrue(body, body.contains("caseid=61") && body.contains("disease_desc=Headache%20for%20three%20days"));
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
        // A successful edit sets the shared static cache to from_edit_case.
        assertEquals("from_edit_case", BaseFragmentActivity.cache);
    }

    @Test
    public void anUnchangedComplaintIsNotSent() {
        CommonEditCaseContentActivity screen = open();
        submit(screen, "Headache");
        // No request is made, so draining the looper once is enough before reading the toast.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.no_edit_or_change), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received(EDIT).isEmpty());
    }

    @Test
    public void aRefusedEditIsToldAndTheScreenStays() throws Exception {
        backend.answer(EDIT, "{\"status\":0,\"msg\":\"Case is locked\"}");
        CommonEditCaseContentActivity screen = open();
        submit(screen, "Headache, fever");
        // The server's msg is shown as the toast, and the screen stays open.
        waitFor(() -> "Case is locked".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Case is locked", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void picturesPickedFromTheGalleryJoinTheCasesOwnPictures() throws Exception {
        CommonEditCaseContentActivity screen = open("http://127.0.0.1/case/e1huge.jpg");
        GridView grid = screen.findViewById(R.id.mygridview_pic_container);
        // One picture of the case plus the add tile makes 2.
        assertEquals(2, grid.getAdapter().getCount());
        // Child 1 is the add tile, which opens the gallery for a result.
        Press.on(grid.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        // With one picture already in the case, the gallery is asked for at most 8.
        assertEquals(8, gallery.intent.getExtras().getInt("limit"));

        ArrayList<String> picked = new ArrayList<>(List.of("/sdcard/DCIM/x-ray.jpg"));
        // The picked paths come back under the data key as a string list.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));
        shadowOf(Looper.getMainLooper()).idle();
        // the case's own picture stays beside the picked one, then the add tile
        assertEquals(3, grid.getAdapter().getCount());
    }
}
