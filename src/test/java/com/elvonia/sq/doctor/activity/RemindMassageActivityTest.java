/*
 * Robolectric test that the reminders screen formats the remindMum extra into the health warning
 * row's text, and that its sign row and health warning row start the sign record and health
 * warning screens.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The reminders, opened from the message tab: the health warnings' row tells their number, and each row opens its list. */
@RunWith(RobolectricTestRunner.class)
public class RemindMassageActivityTest {

    @Test
    public void theWarningsAreCountedAndTheRowsOpenTheirLists() throws Exception {
        // Nothing is answered: the backend is only started and reset for this screen.
        BackendServer.start().reset();
        RemindMassageActivity activity = Robolectric.buildActivity(RemindMassageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RemindMassageActivity.class).putExtra("remindMum", 3)).setup().get();
        // The expected text is the same string resource formatted with 3, so it follows the
        // resource's wording.
        assertEquals(activity.getString(R.string.remind_message_health_warning_count, 3),
                ((TextView) activity.findViewById(R.id.remind_health_warning_content_tv)).getText().toString());

        Press.on(activity.findViewById(R.id.remind_sign_ll));
        // Each start is waited for with peek and then taken with get, so the second check sees
        // only the second tap's screen.
        Screens.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SignRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Press.on(activity.findViewById(R.id.remind_health_warning_ll));
        Screens.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HealthWarningMessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
