/*
 * Opens a hospital's detail with the extras the hospital list passes, waits for its two services
 * from the local BackendServer, and presses each row in turn. The first service has an open form,
 * so it must open the form's web page. The second has none, so it must open the booking with the
 * service, hospital and patient ids. next() collects the intent each press starts.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.activity.fragment.Fragments;
import com.elvonia.sq.doctor.bean.HospitalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * A hospital for seeing an expert, which the department's hospital list opens: its services are
 * listed; a service with a form opens the form's page, another opens the booking for the patient.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertHospitalDetailActivityTest {
    private static final String SERVICES = "/doctorcmshospital/gethospitalservice/";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = Fragments.signIn();
    }

    @Test
    public void aServiceOpensItsFormOrTheBooking() throws Exception {
        // Service 4 has form_url_isopen 1 and a form_url; service 5 has form_url_isopen 0 and no
        // form.
        backend.answer(SERVICES, "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"id\":\"4\",\"name\":\"Second opinion\",\"servicename\":\"Second opinion\","
                + "\"form_url\":\"http://127.0.0.1/form\",\"form_url_isopen\":1},{\"id\":\"5\",\"name\":\"Surgery\",\"servicename\":\"Surgery\","
                + "\"form_url_isopen\":0}]}");
        HospitalInfo hospital = new HospitalInfo();
        hospital.hospitalid = "15";
        hospital.hospitalname = "City Hospital";
        // the extras ExpertHospitalActivity's row passes
        Intent intent = new Intent(app, ExpertHospitalDetailActivity.class).putExtra("hospital_detail", hospital)
                .putExtra("department_id", "8").putExtra("patientuid", "31").putExtra("patientname", "Zhang San");
        ExpertHospitalDetailActivity screen = Robolectric.buildActivity(ExpertHospitalDetailActivity.class, intent).setup().get();
        TitleBar.heads(screen, "医院详情");
        // The name comes from the hospital extra, so it is there before any answer.
        assertEquals("City Hospital", ((TextView) screen.findViewById(R.id.tv_expert_hospital_detail_name)).getText().toString());
        ListView services = screen.findViewById(R.id.expert_hospital_listview);
        // Two rows appear once the service answer is applied.
        Screens.until(() -> services.getAdapter() != null && services.getAdapter().getCount() == 2);
        // The request asks by the hospitalid from the extra.
        assertTrue(URLDecoder.decode(backend.received(SERVICES).get(0).getBody().readUtf8(), "UTF-8").contains("hospitalid=15"));

        Press.row(services, 0);
        // Each press starts one activity, and next() waits for it.
        Intent form = next(screen);
        assertEquals(ExpertServiceWebActivity.class.getName(), form.getComponent().getClassName());
        // The web screen gets the service's form_url.
        assertEquals("http://127.0.0.1/form", form.getStringExtra("loading_weburl"));

        Press.row(services, 1);
        Intent booking = next(screen);
        assertEquals(ExpertBookingInforActivity.class.getName(), booking.getComponent().getClassName());
        // 5 is the pressed service's id, 15 the hospital extra's id and 31 the patient extra's
        // uid.
        assertEquals("5", booking.getStringExtra("service_id"));
        assertEquals("15", booking.getStringExtra("hospital_id"));
        assertEquals("31", booking.getStringExtra("patientuid"));
    }

    /**
     * Returns the first activity the screen starts after the call; the array lets the lambda keep
     * it.
     */
    private static Intent next(ExpertHospitalDetailActivity screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        Screens.until(() -> started[0] != null || (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return started[0];
    }
}
