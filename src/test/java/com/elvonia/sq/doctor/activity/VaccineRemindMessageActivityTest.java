/*
 * Drives the vaccine reminder screen against the stub backend, which serves a one-patient list and
 * an ok remind answer, then walks header, row, send and dialog and checks the posted form and what
 * a later row tap opens.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The vaccine reminders: in choose mode a checked patient is reminded once 确定 is pressed; after
 * the send the list is back to its plain rows, whose tap opens the reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class VaccineRemindMessageActivityTest {
    /**
     * Path of the remind request; the stub answer and the lookup of the posted body both use it,
     * so they must match.
     */
    private static final String REMIND = "/Inoculation/remind/";

    @Test
    public void aCheckedPatientIsRemindedAndTheRowsOpenTheReminderAgain() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/Inoculation/index/", "{\"status\":1,\"data\":[{\"id\":\"12\",\"name\":\"Alice\",\"message\":\"BCG due\",\"sendnumber\":\"0\"}]}");
        backend.answer(REMIND, "{\"status\":1,\"msg\":\"ok\"}");
        VaccineRemindMessageActivity reminders = Robolectric.buildActivity(VaccineRemindMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VaccineRemindMessageActivity.class)).setup().visible().get();
        XRecyclerView list = reminders.findViewById(R.id.vaccine_warning_message_list);
        // Waits for row 1 to exist, which needs the stubbed list answer to have arrived and been
        // bound.
        Screens.until(() -> Screens.row(list, 1) != null);

        // The header's right button switches the list to choose mode, so the row tap below checks
        // the patient instead of opening it.
        Press.on(reminders.headerView.getView(ActivityHeaderView.Component.RIGHT));
        Screens.idle();
        Press.on(Screens.row(list, 1).findViewById(R.id.item_vaccine_ll));
        // Pressing send raises a confirm dialog rather than sending at once; the idle lets that
        // dialog appear.
        Press.on(reminders.findViewById(R.id.send_fl));
        Screens.idle();
        // The button looked up is message_dialog_btn_cancle; the assertion pins that it carries
        // the 确定 label, so pressing it confirms.
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_btn_cancle);
        assertEquals("确定", confirm.getText().toString());
        Press.on(confirm);
        // The success toast shows the remind answer was handled, so the request is already
        // recorded when the body is read.
        Screens.until(() -> reminders.getString(R.string.vaccine_send_notice_ok).equals(ShadowToast.getTextOfLatestToast()));
        String sent = backend.received(REMIND).get(0).getBody().readUtf8();
        // The checked patient's id 12 from the list answer must be in the form; the body is the
        // failure message.
        assertTrue(sent, sent.contains("id=12"));
        Screens.idle();
        // After the send the rows are plain again, so the same tap now starts an Activity instead
        // of toggling a check.
        Press.on(Screens.row(list, 1).findViewById(R.id.item_vaccine_ll));
        Screens.idle();
        Intent opened = shadowOf(reminders).getNextStartedActivity();
        assertEquals(VaccineRemindItemActivity.class.getName(), opened.getComponent().getClassName());
    }
}
