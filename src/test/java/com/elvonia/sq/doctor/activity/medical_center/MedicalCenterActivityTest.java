/*
 * Reaches the medical centre the way the growth menu does, then checks its service list, its
 * income statistics and its refusal message against a stub backend. The @Before step answers the
 * growth menu with one entry and taps it on the energize screen. It keeps the started
 * MedicalCenterActivity intent in opened, from which each test builds its own centre after
 * answering CENTRE. sealed wraps data in a status-1 envelope and 3DES-encrypts all of it. started
 * drains the opener's started intents until one of the wanted class shows up.
 */
package com.elvonia.sq.doctor.activity.medical_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.EnergizeActivity;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.encryption.Encryption;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The medical centre, which the growth menu's centre entry opens: the hospital and its open
 * services come from the server, a service opens its checks and the header its income statistics,
 * which shows the month's income; a refused centre shows the server's word.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalCenterActivityTest {
    /**
     * The path the centre asks first. Each test answers it before building the centre, with either
     * a service list or a refusal.
     */
    private static final String CENTRE = "/electrocardio/index";
    private BackendServer backend;
    /**
     * Set by openedFromTheGrowthMenu before every test and read by both tests to build the centre.
     */
    private Intent opened;

    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The answer as the centre's requests read it: the whole body sealed. */
    private static String sealed(String data) throws Exception {
        // data is parsed into a JSONObject, so it goes in as a nested object rather than a string.
        // It must be a JSON object, or the constructor throws.
        return Encryption.encrypt3DES(new JSONObject().put("status", 1).put("msg", "ok").put("data", new JSONObject(data)).toString());
    }

    /** The started screen of the class, past any other the opener started before. */
    private static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        // A one-element array lets the lambda hand its match back, since a lambda cannot assign a
        // local variable.
        Intent[] found = new Intent[1];
        until(() -> {
            // Each poll empties the whole started queue and keeps the last intent of the wanted
            // class. Intents of other classes are dropped and cannot be read later.
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Before
    public void openedFromTheGrowthMenu() throws Exception {
        backend = BackendServer.start();
        backend.reset();
        // This answer is plain JSON with "data" as an array, not sealed, and holds a single entry,
        // so the list waits for a count of 1.
        backend.answer("/growup/menu/", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"id\":6,\"title\":\"Medical centre\",\"desc\":\"\",\"icon\":\"\",\"type\":1}]}");
        EnergizeActivity menu = Robolectric.buildActivity(EnergizeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EnergizeActivity.class)).setup().get();
        ListView entries = menu.findViewById(R.id.fragment_energize_list);
        until(() -> entries.getAdapter() != null && entries.getAdapter().getCount() == 1);
        Press.row(entries, 0);
        opened = started(menu, MedicalCenterActivity.class);
    }

    @Test
    public void theServicesAreListedAndTheIncomeShown() throws Exception {
        backend.answer(CENTRE, sealed("{\"info\":{\"hospital_name\":\"City Hospital\",\"ylt_name\":\"North Alliance\",\"hospital_auth\":\"1\"},"
                + "\"open_service\":[{\"name\":\"ECG\",\"marking\":\"ecg/check_list\",\"description\":\"Heart checks\"}]}"));
        MedicalCenterActivity centre = Robolectric.buildActivity(MedicalCenterActivity.class, opened).setup().get();
        ListView services = centre.findViewById(R.id.medical_center_list);
        // the hospital's header, then the services
        until(() -> services.getAdapter() != null && services.getAdapter().getCount() == 2);
        assertEquals("North Alliance", ((TextView) centre.findViewById(R.id.tv_ylt_name)).getText().toString());

        // Row 1 is the ECG service.
        Press.row(services, 1);
        Intent checks = started(centre, EcgExaminationActivity.class);
        // The service's marking has no leading slash, while the extra expected here has one, so
        // the centre adds it when opening the checks.
        assertEquals("/ecg/check_list", checks.getStringExtra("con_url"));
        assertEquals("ECG", checks.getStringExtra("activity_title"));

        // Registered before the header tap, so the statistics screen's request finds its answer.
        backend.answer("/electrocardio/incomeCount", sealed("{\"sum_money\":{\"count\":120,\"not_payment_count\":30},\"info\":[{\"date\":\"12-01\",\"sum\":\"60\"}]}"));
        Press.on(centre.mHeaderView.getView(ActivityHeaderView.Component.RIGHT));
        MedicalIncomeStatisticsActivity income = Robolectric.buildActivity(MedicalIncomeStatisticsActivity.class,
                started(centre, MedicalIncomeStatisticsActivity.class)).setup().get();
        TextView all = income.findViewById(R.id.tv_all_income);
        // Builds the expected text from the app's own pay_money string with "120", the answer's
        // count. Only the value matters then, not the string's wording.
        String expected = income.getString(R.string.pay_money, "120");
        until(() -> expected.contentEquals(all.getText()));
    }

    @Test
    public void aRefusedCentreShowsTheServersWord() throws Exception {
        // A status of 0 with only a message, the whole envelope encrypted. The screen is expected
        // to show that message in its error view.
        backend.answer(CENTRE, Encryption.encrypt3DES("{\"status\":0,\"msg\":\"No medical centre yet\"}"));
        MedicalCenterActivity centre = Robolectric.buildActivity(MedicalCenterActivity.class, opened).setup().get();
        TextView message = centre.findViewById(R.id.layout_exception_error_msg);
        until(() -> "No medical centre yet".contentEquals(message.getText()));
    }
}
