package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.UserCountInfo;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Paying an order, opened from a payment record: with too little balance, paying by Alipay asks the
 * server for the order and hands it to Alipay, whose stand-in answers unpaid, so the order is not
 * shown as paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private static final String START = "/payagent/start/";

    @Test
    public void anAlipayPaymentThatIsNotPaidLeavesTheOrderUnpaid() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer(START, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"sign\":\"s\",\"sign_type\":\"RSA\",\"sign_string\":\"partner=\\\"p\\\"\"}}");
        UserCountInfo account = new UserCountInfo();
        account.setBalance("5");
        account.setPayPassword("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("payment_code", "A100").putExtra("pro_name", "Video visit").putExtra("pro_price", "30")
                .putExtra("user_count_infor", account).putExtra("service_id", "o7");
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        Screens.idle();

        Press.on(activity.findViewById(R.id.pay_ll_alipay));
        Press.on(activity.findViewById(R.id.payment_btn_pay_ensure));
        Screens.until(() -> activity.getString(R.string.payment_pay_cancel).equals(ShadowToast.getTextOfLatestToast()));
        String sent = URLDecoder.decode(backend.received(START).get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("agent_num=A100") && sent.contains("pay_type=2"));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
