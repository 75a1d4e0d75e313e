/*
 * Drives PatientFamilyInfoActivity, opened with patient name Alice, uid 5 and fid 7, against a
 * stub backend answering the sign list path with 3DES-encrypted bodies. The first test lists two
 * members and checks the second member's name and that the request carried uid=5. Pressing Bob,
 * whose uid is empty, must open PatientDetailActivity by fid 8 with isUid false. The second test
 * gives a null uid and expects the same route by fid. The third answers status 2 and waits for a
 * fixed toast text rather than the server's msg.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.encryption.Encryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * A patient's family, opened from the patient's detail: the server's members are listed by name,
 * and one opens its own detail (by uid when it has one, else by fid).
 */
@RunWith(RobolectricTestRunner.class)
public class PatientFamilyInfoActivityTest {
    /**
     * Path the stub backend answers and records for the family list.
     */
    private static final String FAMILY = "/user/userSignList/";

    /**
     * Builds and shows the screen with the extras every test uses; the server's answer must
     * already be set, since the list is asked for on start.
     */
    private PatientFamilyInfoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientFamilyInfoActivity.class)
                .putExtra("patientname", "Alice").putExtra("patientuid", 5).putExtra("patientFid", 7);
        return Robolectric.buildActivity(PatientFamilyInfoActivity.class, intent).setup().visible().get();
    }

    @Test
    public void theMembersAreListedAndOneOpensItsDetail() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer(FAMILY, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":["
                + "{\"uid\":\"5\",\"fid\":\"7\",\"realname\":\"Alice\",\"avatar\":\"\"},"
                + "{\"uid\":\"\",\"fid\":\"8\",\"realname\":\"Bob\",\"avatar\":\"\"}]}"));
        PatientFamilyInfoActivity family = open();
        ListView list = family.findViewById(R.id.patient_family_info_list);
        // Two rows, one for each member in the answer.
        Screens.until(() -> list.getChildCount() == 2);
        Press.shown(list);
        assertEquals("Bob", ((TextView) list.getChildAt(1).findViewById(R.id.item_patient_family_infor_name)).getText().toString());
        String asked = backend.received(FAMILY).get(0).getBody().readUtf8();
        // uid=5 comes from the patientuid extra.
        assertTrue(asked, asked.contains("uid=5"));

        // Row 1 is Bob, whose uid is an empty string.
        Press.row(list, 1);
        Screens.until(() -> shadowOf(family).peekNextStartedActivity() != null);
        Intent detail = shadowOf(family).getNextStartedActivity();
        assertEquals(PatientDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8, detail.getIntExtra("patientFid", 0));
        // The default passed is true, so reading false proves the extra was set to false.
        assertEquals(false, detail.getBooleanExtra("isUid", true));
    }

    @Test
    public void aMemberWhoseUidIsNullIsListedAndOpensByFid() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer(FAMILY, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":["
                + "{\"uid\":null,\"fid\":\"8\",\"realname\":\"Bob\",\"avatar\":\"\"}]}"));
        PatientFamilyInfoActivity family = open();
        ListView list = family.findViewById(R.id.patient_family_info_list);
        Screens.until(() -> list.getChildCount() == 1);

        // The single member is row 0.
        Press.row(list, 0);
        Screens.until(() -> shadowOf(family).peekNextStartedActivity() != null);
        Intent detail = shadowOf(family).getNextStartedActivity();
        assertEquals(8, detail.getIntExtra("patientFid", 0));
        // Read with a default of true, as above.
        assertEquals(false, detail.getBooleanExtra("isUid", true));
    }

    @Test
    public void aRefusalOfTheServerIsToldAsAnUnknownError() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Status 2 comes with its own msg; the toast expected below is a fixed text, not this msg.
        backend.answer(FAMILY, Encryption.encrypt3DES("{\"status\":2,\"msg\":\"No such patient\",\"data\":[]}"));
        open();
        Screens.until(() -> "未知错误,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
