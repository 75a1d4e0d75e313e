/*
 * Follows a patient report from My Messages to its examine screen, then approves or rejects it.
 * examinePending sets up the answers for the message nav, the report list and the detail. It then
 * walks through the message row and the list row, and returns the examine screen once the detail
 * is bound. It also checks that the detail was asked for by the report's ids. The approve test
 * expects status "1", a closed screen and a chat opened with the patient. The reject test expects
 * status "2" and the server's refusal toasted, with the screen left open.
 */
package com.elvonia.sq.doctor.bizmodule.patientReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.bizmodule.patientReport.patientReportExamine.PatientReportExamineActivity;
import com.elvonia.sq.doctor.bizmodule.patientReport.patientReportList.PatientReportListActivity;
import com.elvonia.sq.doctor.myMessage.MyMessageActivity;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Patient reports: listed from my messages, a pending one examined; the server's refusal is shown. */
@RunWith(RobolectricTestRunner.class)
public class PatientReportTest {

    /**
     * Same shape as NewCreatePublicityActivityTest.ok: code "0" with data as a string. For
     * example, ok("") gives data "".
     */
    static String ok(Object data) throws Exception {
        return new JSONObject().put("code", "0").put("message", "ok").put("data", data.toString()).toString();
    }

    /** The list opened from the patient-report kind of my messages, and the examine screen of its pending report. */
    private PatientReportExamineActivity examinePending(BackendServer backend) throws Exception {
        // The single nav entry, type 11, is the row that opens the report list.
        backend.answer("/api/im/my-message-nav", "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"type\":11,\"title\":\"患者报到\",\"content\":\"王五\",\"redNumber\":1,\"timestamp\":\"1765000000000\"}]}");
        // The list answer has one report with status 0. Its id r7 and pid p3 come back in the
        // detail request and the chat extras, and its weiyiUserId 55 becomes the chat id.
        backend.answer("/api/patients/patients-report-list", ok(new JSONObject().put("pageNumber", 1).put("totalPages", 1)
                .put("data", new JSONArray().put(new JSONObject().put("id", "r7").put("pid", "p3").put("name", "Wang Wu")
                        .put("status", 0).put("weiyiUserId", 55)))));
        backend.answer("/api/patients/patients-report-detail", ok(new JSONObject().put("name", "Wang Wu").put("gender", "男")
                .put("age", 40).put("diagnosisResult", "Flu").put("seekDate", "2026-12-01").put("weiyiUserId", 55).put("status", 0)));
        SignedInDoctor.signIn();
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMessageActivity.class)).setup().visible().get();
        HealthScreens.until(() -> messages.getAdapter().getItemCount() == 1);
        Press.on(HealthScreens.row(messages.getListHolderView().getSmartRecyclerView().getRecyclerView(), 0));

        PatientReportListActivity list = Robolectric.buildActivity(PatientReportListActivity.class,
                HealthScreens.started(PatientReportListActivity.class)).setup().visible().get();
        HealthScreens.until(() -> list.getAdapter().getItemCount() == 1);
        TitleBar.shows(list, "患者报告");
        RecyclerView rows = list.getListHolderView().getSmartRecyclerView().getRecyclerView();
        Press.shown(rows);
        View row = HealthScreens.row(rows, 0);
        assertTrue(HealthScreens.texts(row).contains("Wang Wu"));
        Press.on(row);

        // The list row's press passes only the report id, r7, to the examine screen.
        Intent examine = HealthScreens.started(PatientReportExamineActivity.class);
        assertEquals("r7", examine.getStringExtra("patient_report_key_id"));
        PatientReportExamineActivity screen = Robolectric.buildActivity(PatientReportExamineActivity.class, examine).setup().visible().get();
        // the detail bound (the pass button shows before it too)
        TextView patient = screen.findViewById(R.id.patient_report_examine_name_gender_age);
        // Both conditions are awaited because the pass button can show before the detail is bound.
        // A check on the button alone would pass too early.
        HealthScreens.until(() -> patient.getText().toString().contains("Wang Wu")
                && screen.findViewById(R.id.patient_report_examine_btn_pass).getVisibility() == View.VISIBLE);
        // the toolbar heads the screen, titled with the patient's name
        TitleBar.shows(screen, "Wang Wu");
        // Unlike the health publicity calls, this body is read as plain JSON with no encrypted
        // "param".
        JSONObject asked = new JSONObject(backend.received("/api/patients/patients-report-detail").get(0).getBody().readUtf8());
        assertEquals("p3", asked.getString("pid"));
        assertEquals("r7", asked.getString("id"));
        return screen;
    }

    @Test
    public void aPendingReportIsApprovedAndTheChatOpens() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The examine answer is registered before the screens are walked, so it is ready whenever
        // a button is pressed.
        backend.answer("/api/patients/patients-report-examine", ok(""));
        PatientReportExamineActivity screen = examinePending(backend);

        Press.on(screen.findViewById(R.id.patient_report_examine_btn_pass));
        // The wait covers both the request and the screen closing, so the chat intent below is
        // already queued.
        HealthScreens.until(() -> backend.received("/api/patients/patients-report-examine").size() == 1 && screen.isFinishing());
        JSONObject sent = new JSONObject(backend.received("/api/patients/patients-report-examine").get(0).getBody().readUtf8());
        assertEquals("r7", sent.getString("id"));
        assertEquals("1", sent.getString("status"));
        Intent chat = HealthScreens.started(com.ixverel.bhc.im.chat.ChatActivity.class);
        // The chat id is read as a long, so the 55 from the report becomes 55L.
        assertEquals(55L, chat.getLongExtra("im_key_chat_id", 0));
        assertEquals("p3", chat.getStringExtra("im_key_other_id"));
    }

    @Test
    public void theServersRefusalOfARejectionIsShown() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // A code of "1" is a refusal, and its message is what the screen must toast.
        backend.answer("/api/patients/patients-report-examine", "{\"code\":\"1\",\"message\":\"Already handled\",\"data\":\"\"}");
        PatientReportExamineActivity screen = examinePending(backend);

        Press.on(screen.findViewById(R.id.patient_report_examine_btn_no_pass));
        HealthScreens.until(() -> "Already handled".equals(ShadowToast.getTextOfLatestToast()));
        // Rejecting sends status "2", against "1" for approving.
        assertEquals("2", new JSONObject(backend.received("/api/patients/patients-report-examine").get(0).getBody().readUtf8()).getString("status"));
        assertTrue(!screen.isFinishing());
        // After the refusal the screen stays open and the reject button stays shown, so the doctor
        // can try again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.patient_report_examine_btn_no_pass).getVisibility());
    }
}
