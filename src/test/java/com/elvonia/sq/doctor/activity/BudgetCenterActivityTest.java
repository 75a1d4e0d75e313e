/*
 * Tests of BudgetCenterActivity on a tall screen against a stub records path. setUp stores a
 * session cookie and saves an account before any screen opens; open() builds the activity and
 * makes it visible. query() recovers the sealed JSON sent with a request. The first test checks
 * the totals, the first trade row and that the first load asks for record_type 0. Pressing the
 * income tab must then send a second request for record_type 1 from page 1. A server error and a
 * trade missing its fields each put the error view into MODE_ERROR.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;
import stubs.backend.BackendServer;

/**
 * The wallet's budget centre, which the wallet's count entry opens: the sealed totals and trades
 * are shown, and the income tab asks for the income alone; a failed load shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BudgetCenterActivityTest {
    private static final String RECORDS = "/doctorfinancerecord/index/";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        RuntimeEnvironment.getApplication();
        app = DoctorApplication.getApp();
        // commit() writes at once, so the cookie is there before the first records request.
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
        Account account = new Account();
        account.doctoruid = 1001;
        account.doctorname = "Doctor Li";
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
    }

    private BudgetCenterActivity open() {
        // visible() attaches the window so the list lays out rows that the tests can read.
        return Robolectric.buildActivity(BudgetCenterActivity.class, new Intent(app, BudgetCenterActivity.class)).setup().visible().get();
    }

    /** The sealed query that a request sent. */
    private static JSONObject query(RecordedRequest request) throws Exception {
        String form = request.getBody().readUtf8();
        // "info=" is 5 characters long, so the value starts right after it.
        String info = form.substring(form.indexOf("info=") + 5);
        // The value is cut at the next '&', so info must not be the form's last field, or indexOf
        // gives -1 and substring throws.
        info = info.substring(0, info.indexOf('&'));
        // The value is URL-decoded before it is decrypted, since the sealed text travels
        // form-encoded.
        return new JSONObject(Encryption.decrypt3DES(URLDecoder.decode(info, "UTF-8")));
    }

    @Test
    public void showsTheTotalsAndTradesAndTheIncomeTabAsksForIncome() throws Exception {
        backend.answer(RECORDS, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"finance\":{\"income\":\"500.00\",\"expend\":\"80.00\"},"
                + "\"volist\":[{\"id\":\"9\",\"doctor_id\":\"1001\",\"record_type\":\"1\",\"payment_id\":\"1\",\"module_id\":\"2\",\"module_name\":\"Consult\","
                + "\"payer_type\":\"1\",\"payer_id\":\"31\",\"description\":\"\",\"money\":\"20.00\",\"balance\":\"520.00\",\"pay_status\":\"1\","
                + "\"pay_time\":\"1765800000\",\"create_time\":\"1765800000\",\"status\":\"1\",\"avatar_status\":\"1\",\"realname\":\"Zhang San\","
                + "\"avatar\":\"\",\"username\":\"zs\"}]}}"));
        BudgetCenterActivity budget = open();
        TextView income = budget.findViewById(R.id.budget_center_income_num);
        // Totals arrive after setup, so the income text is polled before the expense text is read.
        Screens.until(() -> "500.00".contentEquals(income.getText()));
        assertEquals("80.00", ((TextView) budget.findViewById(R.id.budget_center_out_num)).getText().toString());
        XRecyclerView list = budget.findViewById(R.id.budget_center_pulltorefresh);
        // Adapter position 1 holds the single trade; the wait also needs its name view to exist
        // before the row is read.
        Screens.until(() -> list.findViewHolderForAdapterPosition(1) != null
                && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_payed_doc_name) != null);
        Press.shown(list);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Zhang San", ((TextView) row.findViewById(R.id.tv_item_payed_doc_name)).getText().toString());
        // The first load asks for record_type 0, the unfiltered list, while the income tab asks
        // for 1.
        assertEquals(0, query(backend.received(RECORDS).get(0)).getInt("record_type"));

        Press.on(budget.findViewById(R.id.left_income));
        // The tab's request is asynchronous, so the test waits until a second request is recorded.
        Screens.until(() -> backend.received(RECORDS).size() == 2);
        JSONObject asked = query(backend.received(RECORDS).get(1));
        assertEquals(1, asked.getInt("record_type"));
        // A tab change starts again from page 1.
        assertTrue(asked.toString(), asked.getInt("page") == 1);
    }

    @Test
    public void aFailedLoadShowsTheErrorView() throws InterruptedException {
        // An HTTP 500 answer must end in the error view, not an empty list.
        backend.answer(RECORDS, 500, "{}");
        BudgetCenterActivity budget = open();
        ErrorView errorView = budget.findViewById(R.id.budget_center_errorview);
        Screens.until(() -> errorView.getMode() == ErrorView.ErrorMode.MODE_ERROR);
    }

    @Test
    public void aTradeMissingItsFieldsShowsTheErrorView() throws InterruptedException {
        // This trade has only id, record_type and money; the test expects the error view rather
        // than a partly filled row.
        backend.answer(RECORDS, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"finance\":{\"income\":\"500.00\",\"expend\":\"80.00\"},"
                + "\"volist\":[{\"id\":\"9\",\"record_type\":\"1\",\"money\":\"20.00\"}]}}"));
        BudgetCenterActivity budget = open();
        ErrorView errorView = budget.findViewById(R.id.budget_center_errorview);
        Screens.until(() -> errorView.getMode() == ErrorView.ErrorMode.MODE_ERROR);
    }
}
