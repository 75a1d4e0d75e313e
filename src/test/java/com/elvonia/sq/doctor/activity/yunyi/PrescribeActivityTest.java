/*
 * Checks the prescription screen against a stubbed backend that answers the clinic and inpatient
 * paths with a status, msg and data envelope, the data encrypted with 3DES. open() passes a title
 * resource, an id card and a name, and makes the activity visible so its window is laid out for
 * text searches. until polls the main looper, and withText and shown find a TextView by its exact
 * text. One test follows a clinic row to its detail intent; the other switches to the second tab
 * and waits for the refusal message.
 */
package com.elvonia.sq.doctor.activity.yunyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * A resident's prescriptions, opened from the data centre's prescription kind with the id card and
 * name: the clinic tab lists the clinic prescriptions and one opens its detail; a refusal on the
 * inpatient tab shows the server's word.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescribeActivityTest {

    /**
     * Polls up to 500 rounds of 20 ms, idling the main looper between checks, and fails through
     * assertTrue if the condition never held.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Searches depth-first for the first TextView whose whole text equals the string, returning
     * null when none matches.
     */
    static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text in the screen as its window lays it out; null before it shows. */
    static TextView shown(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Idling before the search lets pending layout and posted results reach the view tree.
        shadowOf(Looper.getMainLooper()).idle();
        return withText(root, text);
    }

    private static PrescribeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrescribeActivity.class)
                .putExtra("titleRsid", R.string.medical_data_center_the_doctors_prescription)
                .putExtra("id_no", "110101199001011234").putExtra("patient_name", "Alice");
        // visible() attaches the window, so the decor view that shown searches holds the laid-out
        // content.
        return Robolectric.buildActivity(PrescribeActivity.class, intent).setup().visible().get();
    }

    @Test
    public void aClinicPrescriptionOpensItsDetail() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/yunyi/queryoutpatientorderbycardid/", new JSONObject().put("status", 1).put("msg", "ok")
                .put("data", Encryption.encrypt3DES("[{\"PRESCRIBE_NO\":\"RX-1\",\"ORG_NAME\":\"City Hospital\",\"REG_NUMBER\":\"G-1\"}]")).toString());
        PrescribeActivity screen = open();
        until(() -> shown(screen, "RX-1") != null);
        // The title bar must show the text of the titleRsid resource passed in open().
        TitleBar.heads(screen.findViewById(R.id.head_view), "医生处方");
        assertNotNull(shown(screen, "City Hospital"));
        String asked = backend.received("/yunyi/queryoutpatientorderbycardid/").get(0).getBody().readUtf8();
        assertTrue(asked, asked.contains(URLEncoder.encode(Encryption.encrypt3DES("110101199001011234"), "UTF-8")));

        View row = shown(screen, "RX-1");
        // Climbs from the matched text to the RecyclerView's direct child, the row that takes the
        // press.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        Press.on(row);
        // A one-element array lets the lambda below keep the intent it finds.
        Intent[] found = new Intent[1];
        until(() -> {
            // Drains every started intent and keeps the one for the detail activity; intents for
            // any other activity are skipped.
            for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
                if (MedicalDataCenterDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        assertEquals("RX-1", found[0].getStringExtra("prescribe_no"));
        // The detail receives the clinic prescription title, not the title this screen was opened
        // with.
        assertEquals(R.string.medical_data_center_clinic_prescription, found[0].getIntExtra("titleRsid", 0));
    }

    @Test
    public void aRefusalOnTheInpatientTabShowsTheServersWord() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The clinic tab gets an empty list, so only the inpatient tab's answer matters.
        backend.answer("/yunyi/queryoutpatientorderbycardid/", new JSONObject().put("status", 1).put("msg", "ok")
                .put("data", Encryption.encrypt3DES("[]")).toString());
        // A status of 0 with no data is the refusal, and its msg is the text the tab must show.
        backend.answer("/yunyi/queryinpatientorderbycardid/", new JSONObject().put("status", 0).put("msg", "no inpatient records").toString());
        PrescribeActivity screen = open();
        ((ViewPager) screen.findViewById(R.id.activity_health_news_viewpager)).setCurrentItem(1);
        until(() -> shown(screen, "no inpatient records") != null);
    }
}
