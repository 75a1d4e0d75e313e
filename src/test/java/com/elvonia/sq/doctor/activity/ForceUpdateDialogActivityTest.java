/*
 * Reaches the forced update the way the app does. A patient case list is opened against a stub
 * whose case-list answer carries status -13. The test then drains every activity start the
 * application recorded until one targets ForceUpdateDialogActivity, and builds that dialog from
 * the very intent the app produced. The two tests differ only in whether the answer has a data
 * object, which decides the title the dialog shows; the first also checks back and the update
 * button.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The forced update, opened by the app when any answer says the version is too old: it shows the
 * server's version and message and can't be left with back.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateDialogActivityTest {

    @Test
    public void anAnswerThatTheVersionIsTooOldOpensTheUpdate() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Status -13 carries a top-level message, and the data object holds a title and an empty
        // url.
        backend.answer("/Newcase/getUserCaseList", "{\"status\":-13,\"msg\":\"update\",\"message\":\"This version is no longer served\","
                + "\"data\":{\"title\":\"Version 9.0\",\"url\":\"\"}}");
        Application app = RuntimeEnvironment.getApplication();
        // Only starting the case list matters here: its request is the one that meets the -13
        // answer.
        Robolectric.buildActivity(PatientCaseListActivity.class, new Intent(app, PatientCaseListActivity.class)
                .putExtra("isUid", true).putExtra("patientuid", 31).putExtra("patientSign", 1)).setup();
        // Other starts of the app may come first: look for the dialog's.
        Intent[] opened = new Intent[1];
        // Each poll drains all recorded starts. A one-element array holds the match because the
        // lambda can only capture effectively final locals.
        Screens.until(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Starts without an explicit component are skipped, which keeps getClassName from
                // being called on null.
                if (next.getComponent() != null && ForceUpdateDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
                    opened[0] = next;
                }
            }
            return opened[0] != null;
        });

        ForceUpdateDialogActivity update = Robolectric.buildActivity(ForceUpdateDialogActivity.class, opened[0]).setup().get();
        assertEquals("Version 9.0", ((TextView) update.findViewById(R.id.activity_force_update_dialog_title)).getText().toString());
        assertEquals("This version is no longer served", ((TextView) update.findViewById(R.id.activity_force_update_dialog_msg_content)).getText().toString());
        // dispatchKeyEvent returning true means the back key was consumed. isFinishing staying
        // false shows it did not close the dialog.
        assertTrue(update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(update.isFinishing());
        // without a download address the update only closes the dialog
        Press.on(update.findViewById(R.id.activity_force_update_dialog_btn_update));
        assertTrue(update.isFinishing());
    }

    @Test
    public void anAnswerWithoutTheVersionsDetailsStillOpensTheUpdate() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // This answer has no data object, so there is no title to show.
        backend.answer("/Newcase/getUserCaseList", "{\"status\":-13,\"msg\":\"update\",\"message\":\"Please update\"}");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(PatientCaseListActivity.class, new Intent(app, PatientCaseListActivity.class)
                .putExtra("isUid", true).putExtra("patientuid", 31).putExtra("patientSign", 1)).setup();
        // Same draining poll as the first test, keeping the last dialog start found.
        Intent[] opened = new Intent[1];
        Screens.until(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && ForceUpdateDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
                    opened[0] = next;
                }
            }
            return opened[0] != null;
        });

        ForceUpdateDialogActivity update = Robolectric.buildActivity(ForceUpdateDialogActivity.class, opened[0]).setup().get();
        // With no title in the answer, the dialog falls back to the app's version_update string.
        assertEquals(update.getString(R.string.version_update), ((TextView) update.findViewById(R.id.activity_force_update_dialog_title)).getText().toString());
        assertEquals("Please update", ((TextView) update.findViewById(R.id.activity_force_update_dialog_msg_content)).getText().toString());
    }
}
