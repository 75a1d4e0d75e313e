/*
 * Robolectric tests of the patient booking screen, run against a stub backend that answers the
 * family request with one member. Each test starts and resets the backend, sets that answer, and
 * builds the activity with a patientuid extra of 5. The list then holds the member row followed by
 * one more row. Tapping a row starts the web activity, and page() reads the URL handed to it, so
 * the test can compare its end with the DES-encrypted, URL-encoded sign query.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.DESUtils;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * Booking a visit for a patient, opened from the patient's chat menu: the patient's family from the
 * server is listed, a member opens the booking page signed for them, and the row below the members
 * opens it for another person.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationPatientActivityTest {
    /**
     * The path the family request is answered on, and the key for finding it among the backend's
     * received requests.
     */
    private static final String FAMILY = "/familyer/userVists/";

    /**
     * Waits through Screens.until for any started screen, then takes that intent off the queue so
     * a later call sees only a later start. It fails unless the intent targets the web activity.
     */
    private static String page(RegistrationPatientActivity activity) throws InterruptedException {
        Screens.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WYWebActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("loading_weburl");
    }

    @Test
    public void aMemberOrAnotherPersonOpensTheBookingPageSignedForThem() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // One member with fid 8 and an empty uid, whose relation is expected right after the name,
        // as in "Bob(son)".
        backend.answer(FAMILY, "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"uid\":\"\",\"fid\":\"8\",\"realname\":\"Bob\","
                + "\"idcard\":\"110101\",\"mobile\":\"13800000000\",\"relation\":\"(son)\",\"avatar\":\"\"}]}");
        RegistrationPatientActivity booking = Robolectric.buildActivity(RegistrationPatientActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegistrationPatientActivity.class).putExtra("patientuid", 5)).setup().get();
        ListView list = booking.findViewById(R.id.activity_registration_patient_list);
        // the member, then the row for another person
        Screens.until(() -> list.getChildCount() == 2);
        Press.shown(list);
        View member = list.getChildAt(0);
        assertEquals("Bob(son)", ((TextView) member.findViewById(R.id.item_patient_family_infor_name)).getText().toString());
        // The family request's body must carry the patient's uid taken from the patientuid extra.
        assertTrue(backend.received(FAMILY).get(0).getBody().readUtf8().contains("uid=5"));

        Press.row(list, 0);
        // A member is booked with userType 2, their name, id card and mobile, the patient's uid 5
        // and their fid 8. The expected tail is built with the same DESUtils.encrypt and UTF-8 URL
        // encoding, so only the fields and their order are checked.
        String signed = "pname=Bob&pcert=110101&pmobile=13800000000&uid=5&fid=8&userType=2";
        assertTrue(page(booking).endsWith("/reserve?sign=" + URLEncoder.encode(DESUtils.encrypt(signed), "UTF-8")));

        View another = list.getChildAt(1);
        assertEquals(booking.getString(R.string.registration_for_another_person), Screens.texts(another).get(0));
        Press.on(another);
        // The other-person row signs only the patient's uid, with userType 3.
        assertTrue(page(booking).endsWith("/reserve?sign=" + URLEncoder.encode(DESUtils.encrypt("uid=5&userType=3"), "UTF-8")));
    }

    @Test
    public void aMemberChosenAgainIsStillBookedAsFamily() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer(FAMILY, "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"uid\":\"\",\"fid\":\"8\",\"realname\":\"Bob\","
                + "\"idcard\":\"110101\",\"mobile\":\"13800000000\",\"relation\":\"(son)\",\"avatar\":\"\"}]}");
        RegistrationPatientActivity booking = Robolectric.buildActivity(RegistrationPatientActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegistrationPatientActivity.class).putExtra("patientuid", 5)).setup().get();
        ListView list = booking.findViewById(R.id.activity_registration_patient_list);
        Screens.until(() -> list.getChildCount() == 2);
        // Both taps must yield this same signed tail, with userType 2 kept on the second choice.
        String signed = "/reserve?sign=" + URLEncoder.encode(DESUtils.encrypt("pname=Bob&pcert=110101&pmobile=13800000000&uid=5&fid=8&userType=2"), "UTF-8");
        Press.row(list, 0);
        assertTrue(page(booking).endsWith(signed));
        // back from the booking page, the same member again
        Press.row(list, 0);
        assertTrue(page(booking).endsWith(signed));
    }
}
