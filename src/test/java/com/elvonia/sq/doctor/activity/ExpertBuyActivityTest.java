/*
 * Tests the expert order screen against the local BackendServer, whose answers for the order,
 * agent and payment-code paths are set before each test. The screen is opened with a service id
 * and pay_push, as the booking opens it, and loads the order. The tests then read its fields,
 * press through paying by another or leaving, and check the activity started, the dialog shown and
 * the requests the server got. The third test swaps the order answer for a refusal before opening.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ErrorView;

import java.net.URLDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * The expert's order as the booking opens it once bought: the order is shown from the server and
 * another pays it through an agent number; leaving the unpaid order is confirmed and tells the
 * server; an order the server refuses shows why.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertBuyActivityTest {
    private static final String ORDER = "/service/topaidorder/";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        // One order with payment number P9, price 99 against base price 120 and two price-detail
        // lines; these are the fields the first test finds on screen.
        backend.answer(ORDER, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"payment_num\":\"P9\",\"service_name\":\"Expert consult\",\"order_status\":\"1\","
                + "\"order_info\":{\"order_id\":\"O3\"},\"user_info\":{\"balance\":\"10\",\"pay_password\":\"1\"},"
                + "\"user_profile\":{\"realname\":\"Bob\",\"age\":40,\"gender\":\"M\"},"
                + "\"price_info\":{\"price\":\"99\",\"baseprice\":\"120\",\"price_introduce\":[\"consult\",\"report\"]}}}");
        // The agent number A5 is what the pay screen receives as payment_code.
        backend.answer("/payagent/add/", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"agent_num\":\"A5\"}}");
        // Answers the request sent when the unpaid order is left.
        backend.answer("/paypayment/paymentordercode/", "{\"status\":1,\"msg\":\"ok\"}");
    }

    /** Opened as the booking opens it when the order is made. */
    private ExpertBuyActivity open() {
        // service_id O3 matches the order_id in the order answer.
        return Robolectric.buildActivity(ExpertBuyActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExpertBuyActivity.class)
                .putExtra("service_id", "O3").putExtra("pay_push", true)).setup().get();
    }

    /**
     * Casts the view, so the id must name a TextView under the given view.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theOrderIsShownAndAnotherPaysItByAnAgentNumber() throws Exception {
        ExpertBuyActivity buy = open();
        View screen = buy.getWindow().getDecorView();
        // Waiting on the service name makes sure the order answer was applied before the other
        // fields are read.
        Screens.until(() -> "Expert consult".equals(text(screen, R.id.expert_buy_server_name)));
        // The count row shows once the order loads; a refused order leaves it INVISIBLE, as the
        // third test checks.
        assertEquals(View.VISIBLE, buy.findViewById(R.id.rl_count).getVisibility());
        assertTrue(text(screen, R.id.expert_buy_server_patient).contains("Bob"));
        assertTrue(text(screen, R.id.expert_buy_server_patient).contains("40"));
        assertTrue(text(screen, R.id.expert_buy_server_price).contains("99"));
        // Pressing the details opens the price breakdown.
        Press.on(buy.findViewById(R.id.expert_buy_datum));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.ll_price).getVisibility());
        // Each price_introduce entry is followed by a newline, so ["consult","report"] gives
        // "consult\nreport\n".
        assertEquals("consult\nreport\n", text(screen, R.id.tv_price_detail));

        Press.on(buy.findViewById(R.id.tv_expert_buy_pay_by_others));
        // A one-slot array, so the lambda can store the intent it finds.
        Intent[] pay = new Intent[1];
        Screens.until(() -> {
            // Drains every started intent and keeps the pay screen's, so any other activity
            // started first is skipped.
            for (Intent next; (next = shadowOf(buy).getNextStartedActivity()) != null; ) {
                if (PayActivity.class.getName().equals(next.getComponent().getClassName())) {
                    pay[0] = next;
                }
            }
            return pay[0] != null;
        });
        // A5 comes from the agent answer, 99 from price_info.price and O3 from the opening intent.
        assertEquals("A5", pay[0].getStringExtra("payment_code"));
        assertEquals("99", pay[0].getStringExtra("pro_price"));
        assertEquals("O3", pay[0].getStringExtra("service_id"));
        // The agent request is made for the order's payment number P9.
        assertTrue(backend.received("/payagent/add/").get(0).getBody().readUtf8().contains("payment_num=P9"));
    }

    @Test
    public void leavingTheUnpaidOrderIsConfirmedAndToldToTheServer() throws Exception {
        ExpertBuyActivity buy = open();
        Screens.until(() -> "Expert consult".equals(text(buy.getWindow().getDecorView(), R.id.expert_buy_server_name)));
        // Leaving an unpaid order asks first, in a dialog.
        buy.onBackPressed();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(buy.getString(R.string.is_finish_activity), text(dialog, R.id.message_dialog_msg_content));
        // Confirming finishes the screen and sends the payment-code request.
        Press.on(dialog.findViewById(R.id.message_dialog_btn_ok));
        assertTrue(buy.isFinishing());
        // The request can arrive after the screen is finishing, so it is waited for.
        Screens.until(() -> !backend.received("/paypayment/paymentordercode/").isEmpty());
        String sent = URLDecoder.decode(backend.received("/paypayment/paymentordercode/").get(0).getBody().readUtf8(), "UTF-8");
        // The body carries the payment number and is_push=1, with the opening intent's pay_push
        // extra set to true.
        assertTrue(sent, sent.contains("payment_num=P9") && sent.contains("is_push=1"));
    }

    @Test
    public void anOrderTheServerRefusesShowsWhy() throws Exception {
        // Replaces setUp's order answer before the screen asks for the order.
        backend.answer(ORDER, "{\"status\":0,\"msg\":\"Order closed\"}");
        ExpertBuyActivity buy = open();
        ErrorView error = buy.findViewById(R.id.activity_expert_buy_errorView);
        // The refusal's msg is shown in the error view.
        Screens.until(() -> Screens.texts(error).contains("Order closed"));
        // The refused order leaves the count row INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, buy.findViewById(R.id.rl_count).getVisibility());
    }
}
