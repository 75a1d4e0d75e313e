/*
 * Drives the article creation screen against a stub backend whose tag list answers two tags, 12
 * and 7, and whose create path answers success unless a test replaces it. Each test goes through
 * openWithTagAndContent, which waits for the tags, presses the second one (tid 7) and types the
 * content. The title is then set either through the CommonInputActivity result or directly into
 * the title view. Pressing the header's right view saves, and the tests read the recorded create
 * bodies. For pictures, the gallery result is a list of paths under "data", and the one upload's
 * imgpath must appear as image1 in the create body.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.FlowLayout;

import java.net.URLDecoder;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * A new patient education article, opened from the articles' list: the title typed on the input
 * screen, the content and the chosen tag (one tapped twice is taken off) go to the server; a
 * missing title is refused; a picture still shown after a refused save is sent with the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientEducationNewCreateActivityTest {
    /**
     * Path of the create request whose recorded bodies the tests read.
     */
    private static final String CREATE = "/education/newaddeducation";
    /**
     * Started anew in setUp for each test, so the answers registered there hold unless a test
     * overrides them.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        // Tags 12 and 7 in that order, so flow child 0 is tag 12 and child 1 is tag 7.
        backend.answer("/tag/getSysTag", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"tid\":\"12\",\"name\":\"饮食\"},{\"tid\":\"7\",\"name\":\"运动\"}]}");
        // Default success answer for saving; the refused-save test overrides it first.
        backend.answer(CREATE, "{\"status\":1,\"msg\":\"ok\"}");
    }

    /** Opened as the articles' list opens it (no extras); its tags are shown, the second chosen, content typed. */
    private PatientEducationNewCreateActivity openWithTagAndContent() throws InterruptedException {
        PatientEducationNewCreateActivity create = Robolectric.buildActivity(PatientEducationNewCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientEducationNewCreateActivity.class)).setup().get();
        FlowLayout tags = create.findViewById(R.id.patient_edu_flowly);
        // the two tags and the blank view after them
        Screens.until(() -> tags.getChildCount() == 3);
        // Child 1 is tid 7, the tag the sent body must name.
        Press.on(tags.getChildAt(1));
        ((EditText) create.findViewById(R.id.et_content)).setText("每日盐不超过5克");
        return create;
    }

    @Test
    public void sendsTheTypedTitleContentAndTag() throws Exception {
        PatientEducationNewCreateActivity create = openWithTagAndContent();
        // a tag tapped twice is chosen, then taken off again (the tags are drawn anew on each tap)
        FlowLayout tags = create.findViewById(R.id.patient_edu_flowly);
        // Tag 12 is pressed twice, choosing it and then taking it off, so tags must end up as
        // exactly "7," with its trailing comma.
        Press.on(tags.getChildAt(0));
        Press.on(tags.getChildAt(0));
        Press.on(create.findViewById(R.id.ll_title_content));
        Screens.until(() -> shadowOf(create).peekNextStartedActivity() != null);
        Intent input = shadowOf(create).getNextStartedActivity();
        assertEquals(CommonInputActivity.class.getName(), input.getComponent().getClassName());
        // The input screen's result is fed back under resultString, standing for the title the
        // doctor typed.
        shadowOf(create).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("resultString", "控盐"));

        Press.on(create.headerView.getView(ActivityHeaderView.Component.RIGHT));
        // Finishing is the sign of a successful save; the body is read only after it.
        Screens.until(create::isFinishing);
        String sent = URLDecoder.decode(backend.received(CREATE).get(0).getBody().readUtf8(), "UTF-8");
        // tags=7, is compared as a whole piece of the body, so a body still naming 12 would fail.
        assertTrue(sent, sent.contains("title=控盐") && sent.contains("content=每日盐不超过5克") && Arrays.asList(sent.split("&")).contains("tags=7,"));
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
    }

    @Test
    public void aPickedPictureIsUploadedAndSentWithTheArticle() throws Exception {
        backend.answer("/upload/educationimg/", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"imgurl\":\"http://127.0.0.1/e/1.jpg\",\"imgpath\":\"e/1.jpg\"}}");
        File picture = File.createTempFile("picked", ".jpg");
        picture.deleteOnExit();
        // Three bytes give the picked file some content to upload; only the number of uploads is
        // checked.
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        PatientEducationNewCreateActivity create = openWithTagAndContent();
        ((TextView) create.findViewById(R.id.tv_title_content)).setText("控盐");
        // the grid's add cell opens the gallery, whose pick comes back as the list of paths
        GridView grid = create.findViewById(R.id.patient_edu_noScrollgridview);
        Press.shown(grid);
        // Child 0 is pressed while no picture is chosen yet, and it opens the gallery.
        Press.on(grid.getChildAt(0));
        Screens.until(() -> shadowOf(create).peekNextStartedActivity() != null);
        Intent gallery = shadowOf(create).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(picture.getPath()));
        // The gallery's answer: an ArrayList of file paths under "data".
        shadowOf(create).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));

        Press.on(create.headerView.getView(ActivityHeaderView.Component.RIGHT));
        Screens.until(create::isFinishing);
        // Exactly one upload for the one picture.
        assertEquals(1, backend.received("/upload/educationimg/").size());
        String sent = URLDecoder.decode(backend.received(CREATE).get(0).getBody().readUtf8(), "UTF-8");
        // The upload's imgpath e/1.jpg must be sent as image1.
        assertTrue(sent, Arrays.asList(sent.split("&")).contains("image1=e/1.jpg"));
    }

    @Test
    public void anArticleWithoutTitleIsRefused() throws Exception {
        PatientEducationNewCreateActivity create = openWithTagAndContent();
        // The title view is left untouched here, so the save has no title.
        Press.on(create.headerView.getView(ActivityHeaderView.Component.RIGHT));
        // The refusal is shown as a toast with the title hint text.
        Screens.until(() -> create.getString(R.string.patient_education_title_hint).equals(ShadowToast.getTextOfLatestToast()));
        // No create request is sent, and the screen stays open.
        assertTrue(backend.received(CREATE).isEmpty());
        assertFalse(create.isFinishing());
    }

    @Test
    public void aPictureStillShownIsSentAgainAfterARefusedSave() throws Exception {
        backend.answer("/upload/educationimg/", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"imgurl\":\"http://127.0.0.1/e/1.jpg\",\"imgpath\":\"e/1.jpg\"}}");
        // Create is refused first with status 0; its msg is the toast the test waits for.
        backend.answer(CREATE, "{\"status\":0,\"msg\":\"标题已存在\"}");
        File picture = File.createTempFile("picked", ".jpg");
        picture.deleteOnExit();
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        PatientEducationNewCreateActivity create = openWithTagAndContent();
        ((TextView) create.findViewById(R.id.tv_title_content)).setText("控盐");
        GridView grid = create.findViewById(R.id.patient_edu_noScrollgridview);
        Press.shown(grid);
        Press.on(grid.getChildAt(0));
        Screens.until(() -> shadowOf(create).peekNextStartedActivity() != null);
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(picture.getPath()));
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));
        Press.on(create.headerView.getView(ActivityHeaderView.Component.RIGHT));
        Screens.until(() -> "标题已存在".equals(ShadowToast.getTextOfLatestToast()));

        // the picture is still in the grid, and finish pressed again sends it with the article
        backend.answer(CREATE, "{\"status\":1,\"msg\":\"ok\"}");
        // Saving again, with the success answer set just above.
        Press.on(create.headerView.getView(ActivityHeaderView.Component.RIGHT));
        Screens.until(create::isFinishing);
        // Index 1 is the second create request; the picture's imgpath must be sent again there.
        String sent = URLDecoder.decode(backend.received(CREATE).get(1).getBody().readUtf8(), "UTF-8");
        assertTrue(sent, Arrays.asList(sent.split("&")).contains("image1=e/1.jpg"));
    }
}
