/*
 * Robolectric tests of the doctor's card opened with the patient invite type. A stub backend
 * answers the detail path; the screen is expected to fill in name, hospital and certification
 * number, draw a code image, and enable the header's right button. When the server refuses, the
 * error view must reach MODE_ERROR and that button must stay disabled. setUp signs in through
 * Fragments and clears the stub before each test.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.Fragments;
import com.elvonia.sq.doctor.widget.ErrorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * The doctor's card for patients, which the older home's visit-card entry opens: the server's
 * details are shown, the card's code is drawn and sharing allowed; a refused load shows the error
 * view and allows no sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUserCodeActivityTest {
    private static final String DETAIL = "/doctoruser/mydetail/";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = Fragments.signIn();
    }

    private CommonUserCodeActivity open() {
        // The only extra passed is invite_type, set to INVITE_PATIENT.
        Intent intent = new Intent(app, CommonUserCodeActivity.class).putExtra("invite_type", BaseShareActivity.INVITE_TYPE.INVITE_PATIENT);
        return Robolectric.buildActivity(CommonUserCodeActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheDoctorsCardWithItsCode() throws Exception {
        backend.answer(DETAIL, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"doctoruid\":1001,\"doctorname\":\"Doctor Li\","
                + "\"hospital_name\":\"City Hospital\",\"certification_number\":\"C-2024-77\",\"special_signed\":0}}");
        CommonUserCodeActivity card = open();
        ImageView code = card.findViewById(R.id.user_card_iv_QR);
        // Waits until the name is shown and the code view holds a drawable, so the asserts below
        // run only after the details are applied and the code is drawn.
        Screens.until(() -> "Doctor Li".contentEquals(((TextView) card.findViewById(R.id.user_card_name)).getText()) && code.getDrawable() != null);
        assertEquals("City Hospital", ((TextView) card.findViewById(R.id.user_card_hospital)).getText().toString());
        assertEquals("C-2024-77", ((TextView) card.findViewById(R.id.user_card_certification_num)).getText().toString());
        assertTrue(card.findViewById(R.id.layout_activity_headview_right).isEnabled());
        // The body is URL-decoded before the search. The request must carry doctoruid=1001 even
        // though the test never sets that value on the request side.
        String asked = URLDecoder.decode(backend.received(DETAIL).get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(asked, asked.contains("doctoruid=1001"));
    }

    @Test
    public void aRefusedLoadShowsTheErrorView() throws InterruptedException {
        backend.answer(DETAIL, "{\"status\":0,\"msg\":\"No such doctor\"}");
        CommonUserCodeActivity card = open();
        ErrorView errorView = card.findViewById(R.id.errorView);
        Screens.until(() -> errorView.getMode() == ErrorView.ErrorMode.MODE_ERROR);
        // After a refused load the header's right button, which allows sharing, must still be
        // disabled.
        assertFalse(card.findViewById(R.id.layout_activity_headview_right).isEnabled());
    }
}
