/*
 * Runs DoctorPaymentsListActivity and DoctorPaymentsDetailActivity against a local BackendServer
 * that answers the payments list and order detail paths. setUp stores a cookie preference and a
 * logged-in, authenticated account before any screen is built. Two tests wait for a one-row list
 * and check the row the adapter binds. They then press it, build the detail screen from the
 * started intent and wait for the hospital text. One of these uses a paid order and the other an
 * order whose pay_time is empty. The last test answers the list with status 500 and waits for the
 * error view's error mode.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ErrorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * The doctor's service payments, which the older home's paying-record entry opens: the server's
 * payments are listed, and one opens its order's detail, whose values are labelled; an unpaid
 * order, without a pay time, is listed and opens too; a failed load shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorPaymentsListActivityTest {
    /**
     * Each path is used both for answering and for reading back what was received.
     */
    private static final String LIST = "/doctoruser/servicerecord/";
    private static final String DETAIL = "/service/serviceorderdetails/";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        RuntimeEnvironment.getApplication();
        app = DoctorApplication.getApp();
        // commit writes synchronously, so the cookie is stored before open() builds the screen.
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
        Account account = new Account();
        account.doctoruid = 1001;
        account.authentication_status = 1;
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
    }

    private DoctorPaymentsListActivity open() {
        // setup() takes the screen through create, start and resume until it is visible before it
        // is returned.
        return Robolectric.buildActivity(DoctorPaymentsListActivity.class,
                new Intent(app, DoctorPaymentsListActivity.class)).setup().get();
    }

    @Test
    public void listsThePaymentsAndOneOpensItsOrder() throws Exception {
        // One payment, whose trade_num 73 is the id the detail request is expected to carry as
        // order_id.
        backend.answer(LIST, "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"payment_num\":\"P1\",\"trade_num\":73,"
                + "\"service_name\":\"Home visit\",\"type\":1,\"pay_server_type\":1,\"pay_money\":\"80\",\"pay_time\":\"1765800000000\"}]}");
        backend.answer(DETAIL, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"type\":\"1\",\"pay_info\":{\"servicename\":\"Home visit\","
                + "\"price\":\"80\",\"payment_type\":\"Wallet\",\"pay_time\":\"1765800000000\",\"commission\":\"0\"},"
                + "\"medical_info\":{\"city\":\"Hangzhou\",\"hospital\":\"City Hospital\",\"department\":\"Cardiology\",\"doctor\":\"Dr Wu\"},"
                + "\"user_info\":{\"realname\":\"Zhang San\",\"age\":60,\"gender\":\"1\",\"idcard\":\"\",\"diseasename\":\"Hypertension\",\"discasedesc\":\"\"}}}");
        DoctorPaymentsListActivity payments = open();
        ListView list = payments.findViewById(R.id.listview);
        // The null check comes first because the adapter may not be set yet when polling starts.
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        Press.shown(list);
        // getView with a null convertView asks the adapter for a freshly bound row. What is
        // checked is therefore the binding of item 0, not a recycled view.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Home visit", ((TextView) row.findViewById(R.id.payments_item_title)).getText().toString());
        // The row's type text is expected to read service_pay_patient for this payment, whose type
        // and pay_server_type are both 1.
        assertEquals(payments.getString(R.string.service_pay_patient), ((TextView) row.findViewById(R.id.payments_item_type)).getText().toString());

        Press.row(list, 0);
        Intent[] order = new Intent[1];
        // Once an intent is found, the short-circuit keeps it and polling stops. The first started
        // intent is taken whatever its class, which the next line checks.
        Screens.until(() -> order[0] != null || (order[0] = shadowOf(payments).getNextStartedActivity()) != null);
        assertEquals(DoctorPaymentsDetailActivity.class.getName(), order[0].getComponent().getClassName());
        DoctorPaymentsDetailActivity detail = Robolectric.buildActivity(DoctorPaymentsDetailActivity.class, order[0]).setup().get();
        TextView hospital = detail.findViewById(R.id.tv_medical_info_hospital);
        // The detail also loads from the server, so its hospital value is awaited before any field
        // is read.
        Screens.until(() -> "City Hospital".contentEquals(hospital.getText()));
        assertEquals("Home visit", ((TextView) detail.findViewById(R.id.tv_pay_info_servicename)).getText().toString());
        // each value beside its label
        assertEquals("服务项目", Screens.label(detail.findViewById(R.id.tv_pay_info_servicename)));
        assertEquals("就诊医院", Screens.label(hospital));
        assertEquals("疾病名称", Screens.label(detail.findViewById(R.id.tv_user_info_diseasename)));
        // The form body is decoded before searching. order_id=73 matches the trade_num 73 of the
        // listed payment.
        String asked = URLDecoder.decode(backend.received(DETAIL).get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(asked, asked.contains("order_id=73"));
    }

    @Test
    public void anUnpaidOrderIsListedAndOpensWithoutAPayTime() throws Exception {
        // Same shape as the paid case, but pay_time is an empty string.
        backend.answer(LIST, "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"payment_num\":\"P2\",\"trade_num\":74,"
                + "\"service_name\":\"Follow-up\",\"type\":1,\"pay_server_type\":1,\"pay_money\":\"30\",\"pay_time\":\"\"}]}");
        backend.answer(DETAIL, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"type\":\"1\",\"pay_info\":{\"servicename\":\"Follow-up\","
                + "\"price\":\"30\",\"payment_type\":\"Wallet\",\"pay_time\":\"\",\"commission\":\"0\"},"
                + "\"medical_info\":{\"city\":\"Hangzhou\",\"hospital\":\"City Hospital\",\"department\":\"Cardiology\",\"doctor\":\"Dr Wu\"},"
                + "\"user_info\":{\"realname\":\"Li Si\",\"age\":50,\"gender\":\"1\",\"idcard\":\"\",\"diseasename\":\"Diabetes\",\"discasedesc\":\"\"}}}");
        DoctorPaymentsListActivity payments = open();
        ListView list = payments.findViewById(R.id.listview);
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        Press.shown(list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Follow-up", ((TextView) row.findViewById(R.id.payments_item_title)).getText().toString());
        // An empty pay_time leaves the row's time empty instead of showing a formatted date.
        assertEquals("", ((TextView) row.findViewById(R.id.payments_item_time)).getText().toString());

        Press.row(list, 0);
        Intent[] order = new Intent[1];
        Screens.until(() -> order[0] != null || (order[0] = shadowOf(payments).getNextStartedActivity()) != null);
        DoctorPaymentsDetailActivity detail = Robolectric.buildActivity(DoctorPaymentsDetailActivity.class, order[0]).setup().get();
        TextView hospital = detail.findViewById(R.id.tv_medical_info_hospital);
        Screens.until(() -> "City Hospital".contentEquals(hospital.getText()));
        // The detail's pay time is also left empty for the empty value.
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_pay_info_pay_time)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorView() throws InterruptedException {
        // The list path answers with status 500 and an empty JSON object, so the load fails.
        backend.answer(LIST, 500, "{}");
        DoctorPaymentsListActivity payments = open();
        ErrorView errorView = payments.findViewById(R.id.error_view);
        // The wait ends when the error view has switched to MODE_ERROR.
        Screens.until(() -> errorView.getMode() == ErrorView.ErrorMode.MODE_ERROR);
    }
}
