/*
 * Runs DoctorDetailLabelActivity, opened with one chosen system label, against a local
 * BackendServer that answers the add-label path. Adding a label means pressing the last child of
 * the label flow and filling in the dialog that opens. One test checks the header's title and that
 * the header sits at the top, above the flow. One adds a new name, waits for it to appear, and
 * checks the request, the flow and the "Tags" handed back on leaving. One retypes the existing
 * name and expects a toast with nothing sent.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.bean.PatientLabel;
import com.elvonia.sq.doctor.widget.dialog.DialogOfTagSetting;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The doctor's own labels, opened from the doctor's detail: a typed custom label is added on the
 * server, shown, and handed back with the chosen ones; a name already there is refused unsent.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorDetailLabelActivityTest {
    private static final String ADD = "/tag/addSelfTagByDoctor/";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
    }

    /** Opened as DoctorDetailActivity's label row opens it, with one chosen system label. */
    private DoctorDetailLabelActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // The chosen system label has tid "3", issys 1 and ishave 1. Its name is the one the
        // refusal case retypes.
        PatientLabel diabetes = new PatientLabel();
        diabetes.setTid("3");
        diabetes.setName("Diabetes");
        diabetes.setIssys(1);
        diabetes.setIshave(1);
        ArrayList<PatientLabel> tags = new ArrayList<>();
        tags.add(diabetes);
        Intent intent = new Intent(app, DoctorDetailLabelActivity.class).putExtra("Tags", tags);
        return Robolectric.buildActivity(DoctorDetailLabelActivity.class, intent).setup().get();
    }

    /** Taps the trailing add button and types the name into the dialog it opens. */
    private static void addLabel(DoctorDetailLabelActivity screen, String name) {
        ViewGroup labels = screen.findViewById(R.id.flowly_all);
        // The last child of the flow is pressed as the add button, so new labels are expected to
        // appear before it.
        Press.on(labels.getChildAt(labels.getChildCount() - 1));
        // The press must have shown a DialogOfTagSetting as the latest dialog; any other dialog
        // fails the cast.
        DialogOfTagSetting dialog = (DialogOfTagSetting) ShadowDialog.getLatestDialog();
        dialog.etMessage.setText(name);
        Press.on(dialog.btnPositive);
    }

    @Test
    public void theHeadViewStartsTheScreenTitledAsTheRowThatOpensIt() {
        DoctorDetailLabelActivity screen = open();
        View header = screen.findViewById(R.id.activityHeaderView);
        TitleBar.heads(header, screen.getString(R.string.am2_doctor_detail_labels));
        assertEquals(0, header.getTop());
        assertTrue(header.getBottom() <= screen.findViewById(R.id.flowly_all).getTop());
    }

    @Test
    public void addsTheTypedLabelAndHandsItBack() throws Exception {
        backend.answer(ADD, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"tid\":\"40\",\"name\":\"Sleep\",\"ishave\":1,\"issys\":0}}");
        DoctorDetailLabelActivity screen = open();
        addLabel(screen, "Sleep");
        ViewGroup labels = screen.findViewById(R.id.flowly_all);
        // Loops up to 200 rounds, about 10 s of real sleep, until the flow holds 3 children: the
        // first label, the new one and the add button. The sleep gives the network answer time to
        // arrive, and idleFor runs the main-thread work it posts. If the count is never reached,
        // the loop simply ends and the asserts below fail.
        for (int i = 0; i < 200 && labels.getChildCount() < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        String body = backend.received(ADD).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("name=Sleep"));
        // Child 1 is the new label, placed after the first label at 0.
        assertEquals("Sleep", ((TextView) labels.getChildAt(1)).getText().toString());
        Press.on(screen.findViewById(R.id.layout_activity_headview_left));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ArrayList<PatientLabel> back = (ArrayList<PatientLabel>) shadowOf(screen).getResultIntent().getSerializableExtra("Tags");
        // Two labels come back: the first one and the new one with the server's tid "40".
        assertEquals(2, back.size());
        assertEquals("40", back.get(1).getTid());
    }

    @Test
    public void aLabelThatIsThereIsRefusedUnsent() {
        DoctorDetailLabelActivity screen = open();
        addLabel(screen, "Diabetes");
        // Runs queued main-thread work so the refusal toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.patitent_label_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received(ADD).isEmpty());
    }
}
