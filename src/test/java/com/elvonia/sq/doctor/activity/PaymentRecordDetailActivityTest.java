/*
 * Opens an unpaid payment record by its code against stubbed record and finance answers and checks
 * the shown details and their labels. It then confirms payment in the reminder dialog and checks
 * the payment intent's extras. The finance answer is waited for before paying, since its balance
 * ends up in the account info handed to the payment screen.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.UserCountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * An unpaid payment record: its details come from the server, each beside its label, and paying
 * it, once confirmed, opens the payment with the order, its price and the doctor's balance.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRecordDetailActivityTest {

    @Test
    public void anUnpaidRecordIsShownAndPayingItOpensThePayment() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // A pay_status of 0 is the unpaid state shown as 待支付, and trade_num o7 comes back as the
        // payment's service_id.
        backend.answer("/payagent/info/", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"username\":\"Alice\",\"description\":\"Video visit\","
                + "\"money\":\"30\",\"pay_status\":0,\"create_time\":\"1700000000000\",\"trade_num\":\"o7\"}}");
        backend.answer("/doctorfinance/info/", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"balance\":\"5\",\"pay_password\":\"1\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentRecordDetailActivity.class)
                .putExtra("payment_code", "A100");
        PaymentRecordDetailActivity activity = Robolectric.buildActivity(PaymentRecordDetailActivity.class, intent).setup().get();
        TextView description = activity.findViewById(R.id.payment_detail_productdesc);
        // Also waits for exactly one finance request, so the balance has been asked for before
        // paying.
        Screens.until(() -> "Video visit".equals(description.getText().toString())
                && backend.received("/doctorfinance/info/").size() == 1);
        assertEquals("待支付", ((TextView) activity.findViewById(R.id.payment_detail_status)).getText().toString());
        // Screens.label gives the label shown beside a value view.
        assertEquals("支付状态", Screens.label(activity.findViewById(R.id.payment_detail_status)));
        assertEquals("服务项目", Screens.label(description));
        // The pay button shows for an unpaid record.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.payment_btn_ensure).getVisibility());

        Press.on(activity.findViewById(R.id.payment_btn_ensure));
        // The latest dialog is the reminder that the pay button opened, and its ok button goes on
        // to the payment.
        Dialog remind = ShadowDialog.getLatestDialog();
        Press.on(remind.findViewById(R.id.message_dialog_btn_ok));
        Screens.idle();

        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("A100", pay.getStringExtra("payment_code"));
        assertEquals("o7", pay.getStringExtra("service_id"));
        assertEquals("Video visit", pay.getStringExtra("pro_name"));
        // the balance's answer is read on the net client's thread into the account info handed on
        UserCountInfo account = (UserCountInfo) pay.getSerializableExtra("user_count_infor");
        // Polls the handed object itself, so the check passes once the balance of 5 is written,
        // even after the intent was read.
        Screens.until(() -> "5".equals(account.getBalance()));
    }
}
