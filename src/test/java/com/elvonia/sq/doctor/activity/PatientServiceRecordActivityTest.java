/*
 * Opens PatientServiceRecordActivity for patient fid 9 against a timeline answer holding one day
 * with two messages, then checks which message becomes a row. The XRecyclerView is found by
 * walking the window's view tree. The test reads the request BackendServer recorded to confirm the
 * fid was sent encrypted. It then taps the row and inspects the intent Robolectric captured in
 * place of starting CommonListKeyValueActivity.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.encryption.Encryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import stubs.backend.BackendServer;

/**
 * A family member's service record, opened from the patient's detail: the server's days hold
 * messages, those with their data are listed, and a signing's row opens its record.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientServiceRecordActivityTest {
    private static final String RECORDS = "/timeline/lists/";

    @Test
    public void theMessagesAreListedAndASigningOpensItsRecord() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Of the two messages, only the second has a non-empty additional value, and only that one
        // is expected to be listed.
        backend.answer(RECORDS, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"data\":[{\"date\":\"2026-12-01\",\"detail\":["
                + "{\"msg\":\"Read a message\",\"msgType\":1,\"additional\":\"\"},"
                + "{\"msg\":\"Signed with the Lake team\",\"msgType\":3,\"additional\":\"sign:71\"}]}]}}"));
        PatientServiceRecordActivity records = Robolectric.buildActivity(PatientServiceRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientServiceRecordActivity.class).putExtra("patientFid", 9)).setup().visible().get();
        // The list is looked up from the decor view through findList rather than by a view id.
        XRecyclerView list = findList(records.getWindow().getDecorView());
        // the refresh header, then the one message that has its data
        Screens.until(() -> Screens.row(list, 1) != null);
        Press.shown(list);
        View row = Screens.row(list, 1);
        assertEquals("Signed with the Lake team",
                ((TextView) row.findViewById(R.id.item_health_data_statistic_data_list_tv_left)).getText().toString());
        // The more arrow is visible on this signing row, the row the tap below opens.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_health_data_statistic_data_list_iv_more).getVisibility());
        // The absence of a row 2 shows that the message with an empty additional value was
        // dropped, not listed.
        assertNull(Screens.row(list, 2));
        String asked = backend.received(RECORDS).get(0).getBody().readUtf8();
        // The fid goes into the form body as encrypt3DES("9") in URL-encoded form. The check
        // therefore rebuilds that encoding instead of looking for a plain 9.
        assertTrue(asked, asked.contains("fid=" + URLEncoder.encode(Encryption.encrypt3DES("9"), "UTF-8")));

        Press.on(row);
        Screens.until(() -> shadowOf(records).peekNextStartedActivity() != null);
        Intent opened = shadowOf(records).getNextStartedActivity();
        assertEquals(CommonListKeyValueActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("activityType", 0));
        // The row's additional value sign:71 is passed on unchanged.
        assertEquals("sign:71", opened.getStringExtra("additional"));
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * XRecyclerView in child order. It returns null when the tree holds none.
     */
    private static XRecyclerView findList(View view) {
        if (view instanceof XRecyclerView) {
            return (XRecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                XRecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
