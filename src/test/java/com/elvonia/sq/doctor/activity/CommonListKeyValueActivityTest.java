/*
 * Robolectric tests of the signing record list, which is opened with an activity type, a title and
 * the row's "additional" data. The stub backend answers the signing path with a 3DES-sealed body,
 * so the screen must unseal the answer, and the request must carry the additional data sealed.
 * setUp signs in through Fragments and keeps the returned application as the context for the
 * intent. sealed() unseals one field of a recorded request so the test can check what was asked
 * for.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.Fragments;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.encryption.Encryption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;
import stubs.backend.BackendServer;

/**
 * A signing's record, which a signing row of the patient's service record opens: the sealed
 * record's pairs are asked for the row's own data and listed; a refused record shows the error
 * view.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonListKeyValueActivityTest {
    private static final String SIGNING = "/Timeline/userSignInfo/";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        // Application returned by the sign-in helper; open() builds its intent from it.
        app = Fragments.signIn();
    }

    /** Opened as PatientServiceRecordActivity opens a signing message's record. */
    private CommonListKeyValueActivity open() {
        // activityType 1 and "additional" sign:71 are what the first test expects back, sealed, in
        // the request's additional field.
        Intent intent = new Intent(app, CommonListKeyValueActivity.class).putExtra("activityType", 1)
                .putExtra("title", "Signing record").putExtra("additional", "sign:71");
        return Robolectric.buildActivity(CommonListKeyValueActivity.class, intent).setup().visible().get();
    }

    /** The sealed value of a form field that a request sent. */
    private static String sealed(RecordedRequest request, String name) throws Exception {
        String form = request.getBody().readUtf8();
        // Takes the text after the first "name=" up to the next '&', or to the end of the body.
        // For "a=1&additional=XYZ&b=2" and name "additional" this gives "XYZ", which is then
        // URL-decoded and 3DES-decrypted through Encryption.
        String value = form.substring(form.indexOf(name + "=") + name.length() + 1);
        if (value.indexOf('&') >= 0) {
            value = value.substring(0, value.indexOf('&'));
        }
        return Encryption.decrypt3DES(URLDecoder.decode(value, "UTF-8"));
    }

    @Test
    public void listsTheSigningsPairs() throws Exception {
        // The whole answer body is sealed with 3DES, not only its data, so nothing shows unless
        // the screen decrypts it before parsing.
        backend.answer(SIGNING, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":[{\"key\":\"Signed on\",\"value\":\"2026-12-01\"},"
                + "{\"key\":\"Team\",\"value\":\"Lake team\"}]}"));
        CommonListKeyValueActivity record = open();
        View root = record.getWindow().getDecorView();
        // findViewById returns the first matching row, so the asserts below check the first pair,
        // "Signed on", not "Team".
        Screens.until(() -> root.findViewById(R.id.item_common_value) != null);
        assertEquals("Signed on", ((TextView) root.findViewById(R.id.item_common_name)).getText().toString());
        assertEquals("2026-12-01", ((TextView) root.findViewById(R.id.item_common_value)).getText().toString());
        assertEquals("sign:71", sealed(backend.received(SIGNING).get(0), "additional"));
    }

    @Test
    public void aRefusedRecordShowsTheErrorView() throws InterruptedException {
        backend.answer(SIGNING, Encryption.encrypt3DES("{\"status\":0,\"msg\":\"No record\"}"));
        CommonListKeyValueActivity record = open();
        // No assertion follows; the test depends on this wait seeing the error view reach
        // MODE_ERROR.
        Screens.until(() -> record.mErrorview.getMode() == ErrorView.ErrorMode.MODE_ERROR);
    }
}
