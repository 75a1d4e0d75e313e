/*
 * Drives the lesson detail of one training against the stub training server, with each lesson's
 * link served encrypted. Each test follows a lesson from the served list to what it opens. A PDF
 * lesson hands its plain link to the viewer, which is then built from that same intent and pages
 * through a two-page file. The row's test button starts the exam with the lesson's paper, and a
 * video lesson shows the player and reports itself started. Mobile data puts a warning before
 * playback, and an exam result or a tap moves the marks to the right lesson.
 */
package com.elvonia.sq.doctor.activity.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.user.SignInServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * A training's lessons: the detail names the training, a lesson's exam opens from its row, and a PDF
 * lesson opens in the viewer, which downloads the file and pages through it; a video lesson plays and
 * is marked as started.
 */
@RunWith(RobolectricTestRunner.class)
public class OnLineTrainDetailActivityTest {

    /**
     * A minimal PDF whose page tree lists two page objects, /Count 2, so the viewer's counter
     * reads 1/2 and then 2/2 after one next press.
     */
    private static final String TWO_PAGES = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
            + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n"
            + "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n4 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
            + "trailer << /Root 1 0 R >>\n%%EOF\n";

    @Test
    public void aPdfLessonOpensInTheViewer() throws Exception {
        BackendServer backend = TrainServer.start();
        String pdfUrl = backend.url() + "/files/guide.pdf";
        // With attach_type 2 the lesson is handled as a PDF here; its link is stored encrypted
        // with 3DES, and the viewer must get it back in plain text.
        TrainServer.answer(backend, "/Train/onlineDetail/", 1, new JSONObject().put("id", 7).put("name", "Hypertension basics")
                .put("credit_name", "Class II").put("credit_score", 2).put("is_expired", 0)
                .put("teacher_info", new JSONArray().put(new JSONObject().put("teacher_id", 3).put("name", "Dr Wu").put("hospital_name", "City Hospital")))
                .put("course_list", new JSONArray().put(new JSONObject().put("id", 21).put("name", "Guideline").put("attach_type", 2)
                        .put("study_status", 1).put("paper_id", 5).put("video_url", Encryption.encrypt3DES(pdfUrl)))));
        // This is the file the viewer downloads; its path matches the link inside the encrypted
        // video_url.
        backend.answer("/files/guide.pdf", 200, TWO_PAGES);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnLineTrainDetailActivity.class).putExtra("online_train_id", 7);
        OnLineTrainDetailActivity detail = Robolectric.buildActivity(OnLineTrainDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.videodetail_play_title);
        // The title is waited on as the sign that the detail answer has been applied.
        SignInServer.settle(() -> "Hypertension basics".equals(title.getText().toString()));
        assertEquals("Hypertension basics", title.getText().toString());

        // Pressing the PDF area starts the viewer; the looper is idled so the start is recorded
        // before it is read.
        Press.on(detail.findViewById(R.id.player_pdf_container));
        shadowOf(Looper.getMainLooper()).idle();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(pdfUrl, viewer.getStringExtra("pdf_url"));
        ListView lessons = detail.findViewById(R.id.online_train_detail_listview_lesson);
        Press.shown(lessons);
        View lesson = lessons.getChildAt(0);
        // the row names its lesson and offers its test once
        TextView name = lesson.findViewById(R.id.train_video_tv_title);
        // The name view must be shown, not merely present in the row.
        Press.shown(name);
        assertEquals("Guideline", name.getText().toString());
        // Of the two test buttons in a row, class_btn_train_test stays hidden and
        // train_video_btn_test is the one pressed, so the exam is offered once.
        assertFalse(lesson.findViewById(R.id.class_btn_train_test).isShown());
        Press.on(lesson.findViewById(R.id.train_video_btn_test));
        Intent exam = shadowOf(detail).getNextStartedActivity();
        assertEquals(TestQuestionsActivity.class.getName(), exam.getComponent().getClassName());
        // paper_id is served as the number 5 but reaches the exam as the string "5".
        assertEquals("5", exam.getStringExtra("paper_id"));

        // An active, connected Wi-Fi network is put in place before the viewer is built, since the
        // viewer downloads the file without any press.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The viewer is built from the very intent the detail started, so it receives the
        // decrypted pdf_url.
        PDFViewerActivity pdf = Robolectric.buildActivity(PDFViewerActivity.class, viewer).setup().get();
        TextView page = pdf.findViewById(R.id.pdf_controller_page);
        SignInServer.settle(() -> "1/2".equals(page.getText().toString()));
        assertEquals("1/2", page.getText().toString());
        Press.on(pdf.findViewById(R.id.pdf_controller_next));
        // The next press updates the counter at once, with no wait, from 1/2 to 2/2.
        assertEquals("2/2", page.getText().toString());
    }

    @Test
    public void aVideoLessonPlaysAndIsMarkedAsStarted() throws Exception {
        BackendServer backend = TrainServer.start();
        // A single video lesson, attach_type 1, not yet started, with study_status 0.
        TrainServer.answer(backend, "/Train/onlineDetail/", 1, new JSONObject().put("id", 7).put("name", "Hypertension basics")
                .put("is_expired", 0).put("course_list", new JSONArray().put(new JSONObject().put("id", 22).put("name", "Measuring")
                        .put("attach_type", 1).put("study_status", 0).put("video_url", Encryption.encrypt3DES(backend.url() + "/files/measuring.mp4")))));
        TrainServer.answer(backend, "/Train/updateCourseStatus/", 1, new JSONObject());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnLineTrainDetailActivity.class).putExtra("online_train_id", 7);
        OnLineTrainDetailActivity detail = Robolectric.buildActivity(OnLineTrainDetailActivity.class, intent).setup().get();
        // Nothing is pressed: loading the detail with this lesson is enough to send the status
        // update.
        SignInServer.settle(() -> !backend.received("/Train/updateCourseStatus/").isEmpty());
        String form = URLDecoder.decode(backend.received("/Train/updateCourseStatus/").get(0).getBody().readUtf8(), "UTF-8");
        // The decoded form must name training 7, lesson 22 and status 1.
        assertTrue(form, form.contains("train_id=7") && form.contains("course_id=22") && form.contains("status=1"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.vv_surface).getVisibility());
        // The PDF area is INVISIBLE, not GONE, while the video surface is shown.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.player_pdf_container).getVisibility());
    }

    @Test
    public void onMobileDataAVideoLessonWaitsForTheDoctorsGoAhead() throws Exception {
        BackendServer backend = TrainServer.start();
        TrainServer.answer(backend, "/Train/onlineDetail/", 1, new JSONObject().put("id", 7).put("name", "Hypertension basics")
                .put("is_expired", 0).put("course_list", new JSONArray().put(new JSONObject().put("id", 22).put("name", "Measuring")
                        .put("attach_type", 1).put("study_status", 1).put("video_url", Encryption.encrypt3DES(backend.url() + "/files/measuring.mp4")))));
        // The active network is mobile data for this test, set before the detail is built.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnLineTrainDetailActivity.class).putExtra("online_train_id", 7);
        OnLineTrainDetailActivity detail = Robolectric.buildActivity(OnLineTrainDetailActivity.class, intent).setup().get();
        // The warning is raised by loading the detail alone; the latest dialog is waited on until
        // it is showing.
        SignInServer.settle(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog warning = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.train_lesson_3g_status_warning),
                ((TextView) warning.findViewById(R.id.message_dialog_msg_content)).getText().toString());
        // isPlayVideo stays false while the warning is open.
        assertFalse(detail.isPlayVideo);

        // going on over mobile data plays the lesson, and the warning is not asked again
        Press.on(warning.findViewById(R.id.message_dialog_btn_ok));
        // Idling lets the OK press close the dialog and start playback before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(warning.isShowing());
        assertTrue(detail.isPlayVideo);
    }

    @Test
    public void aPassedTestMarksItsOwnLessonNotThePlayingOne() throws Exception {
        BackendServer backend = TrainServer.start();
        JSONArray lessons = new JSONArray();
        // Three PDF lessons, ids 21 to 23 with papers 5 to 7, so each row's test can be told apart
        // by its paper.
        for (int i = 0; i < 3; i++) {
            lessons.put(new JSONObject().put("id", 21 + i).put("name", "Part " + (i + 1)).put("attach_type", 2).put("study_status", 1)
                    .put("paper_id", 5 + i).put("video_url", Encryption.encrypt3DES(backend.url() + "/files/guide.pdf")));
        }
        TrainServer.answer(backend, "/Train/onlineDetail/", 1, new JSONObject().put("id", 7).put("name", "Hypertension basics")
                .put("is_expired", 0).put("course_list", lessons));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnLineTrainDetailActivity.class).putExtra("online_train_id", 7);
        OnLineTrainDetailActivity detail = Robolectric.buildActivity(OnLineTrainDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.videodetail_play_title);
        SignInServer.settle(() -> "Hypertension basics".equals(title.getText().toString()));
        ListView list = detail.findViewById(R.id.online_train_detail_listview_lesson);
        Press.shown(list);
        // the first part plays; the doctor takes the second part's test and passes it
        Press.on(list.getChildAt(1).findViewById(R.id.train_video_btn_test));
        // The second row, index 1, opens paper 6, so the button belongs to its own row and not to
        // the first, playing lesson.
        Intent exam = shadowOf(detail).getNextStartedActivity();
        assertEquals("6", exam.getStringExtra("paper_id"));
        // The exam comes back with test_result 2, which the second row must show with the passed
        // label.
        shadowOf(detail).receiveResult(exam, Activity.RESULT_OK, new Intent().putExtra("test_result", 2));
        shadowOf(Looper.getMainLooper()).idle();

        // The rows are checked again after the result has been applied and the list redrawn.
        Press.shown(list);
        TextView second = list.getChildAt(1).findViewById(R.id.train_video_tv_status);
        TextView first = list.getChildAt(0).findViewById(R.id.train_video_tv_status);
        assertTrue(second.isShown());
        assertEquals("已通过", second.getText().toString());
        // The first row may show its status view, but never with the passed label.
        assertFalse(first.isShown() && "已通过".contentEquals(first.getText()));
    }

    @Test
    public void aTappedLessonTakesThePlayingMarkFromTheFirst() throws Exception {
        BackendServer backend = TrainServer.start();
        JSONArray lessons = new JSONArray();
        // Two PDF lessons without papers; only the play mark is checked.
        for (int i = 0; i < 2; i++) {
            lessons.put(new JSONObject().put("id", 21 + i).put("name", "Part " + (i + 1)).put("attach_type", 2).put("study_status", 1)
                    .put("video_url", Encryption.encrypt3DES(backend.url() + "/files/guide.pdf")));
        }
        TrainServer.answer(backend, "/Train/onlineDetail/", 1, new JSONObject().put("id", 7).put("name", "Hypertension basics")
                .put("is_expired", 0).put("course_list", lessons));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnLineTrainDetailActivity.class).putExtra("online_train_id", 7);
        OnLineTrainDetailActivity detail = Robolectric.buildActivity(OnLineTrainDetailActivity.class, intent).setup().get();
        // After loading, the first lesson carries play status 1, the playing mark, before any tap.
        SignInServer.settle(() -> detail.mListData.size() == 2 && detail.mListData.get(0).getVideoPlayStatus() == 1);
        ListView list = detail.findViewById(R.id.online_train_detail_listview_lesson);
        // Tapping row 1 must move the mark: the first lesson drops to 0 and the second takes 1.
        Press.row(list, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, detail.mListData.get(0).getVideoPlayStatus());
        assertEquals(1, detail.mListData.get(1).getVideoPlayStatus());
    }
}
