/*
 * Opens the payment receipt with an order id against a stubbed receipt answer and checks how the
 * answer's fields land in the screen's views. It does this once with a pay time and once without
 * one. The screen asks for its data after setup, so each test waits for the product name before
 * reading the other views.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The paid order's receipt, as the payment screen opens it with the order's id: what was bought,
 * for how much, how and when is shown, and confirming closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {

    @Test
    public void thePaidOrderIsShown() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // pay_time is given as seconds since the epoch, and pay_type "1" is the value that the
        // balance wording is expected for further down.
        backend.answer("/service/paysuccess/", "{\"status\":1,\"data\":{\"pay_info\":{\"pay_time\":\"1765800000\","
                + "\"fact_pay_money\":\"80\",\"module_name\":\"Home visit\",\"pay_type\":\"1\",\"payment_num\":\"T2026\"}}}");
        // The id travels as the service_id extra but reaches the server as order_id, as the body
        // check below shows.
        PaySuccessActivity screen = Robolectric.buildActivity(PaySuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class).putExtra("service_id", "O-77")).setup().get();
        TextView good = screen.findViewById(R.id.tv_pay_good_value);
        Screens.until(() -> "Home visit".equals(good.getText().toString()));

        assertTrue(backend.received("/service/paysuccess/").get(0).getBody().readUtf8().contains("order_id=O-77"));
        // Only checks that 80 appears, leaving the money's shown format open.
        assertTrue(((TextView) screen.findViewById(R.id.tv_pay_money_value)).getText().toString().contains("80"));
        assertEquals(screen.getString(R.string.payed_type_balance), ((TextView) screen.findViewById(R.id.tv_pay_way_value)).getText().toString());
        assertEquals("T2026", ((TextView) screen.findViewById(R.id.tv_pay_trade_no_value)).getText().toString());
        TextView title = (TextView) ((ActivityHeaderView) screen.findViewById(R.id.headview)).getView(ActivityHeaderView.Component.TITLE);
        Press.shown(title);
        assertEquals("支付成功", title.getText().toString());
        // Confirming finishes the screen at once, so the check needs no wait.
        Press.on(screen.findViewById(R.id.btn_pay_ensure));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aReceiptWithoutPayTimeIsStillShown() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The same answer as in the first test, with pay_time left out.
        backend.answer("/service/paysuccess/", "{\"status\":1,\"data\":{\"pay_info\":{"
                + "\"fact_pay_money\":\"80\",\"module_name\":\"Home visit\",\"pay_type\":\"1\",\"payment_num\":\"T2026\"}}}");
        PaySuccessActivity screen = Robolectric.buildActivity(PaySuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class).putExtra("service_id", "O-78")).setup().get();
        TextView good = screen.findViewById(R.id.tv_pay_good_value);
        Screens.until(() -> "Home visit".equals(good.getText().toString()));

        // A missing pay time leaves the time view empty rather than failing the screen, and the
        // rest of the answer is still shown.
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_pay_time)).getText().toString());
        assertEquals("T2026", ((TextView) screen.findViewById(R.id.tv_pay_trade_no_value)).getText().toString());
    }
}
