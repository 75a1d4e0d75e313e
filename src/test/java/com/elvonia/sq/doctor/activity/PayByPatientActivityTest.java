package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The code a patient scans to pay for an expert's service, opened from the purchase ("pay by
 * myself"): the server's payment link is shown as a QR code with the service and its price, and the
 * screen stays until the payment is told; a refusal of the server is shown in place of the code.
 */
@RunWith(RobolectricTestRunner.class)
public class PayByPatientActivityTest {
    private static final String START = "/paypayment/startscancode/";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
    }

    /** As the purchase opens it: WeChat's native scan, with a reminder pushed to the patient. */
    private PayByPatientActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayByPatientActivity.class)
                .putExtra("service_name", "Expert visit").putExtra("price", "30").putExtra("payment_code", "P100")
                .putExtra("pay_push", true).putExtra("pay_type", 3).putExtra("pay_form", "NATIVE");
        return Robolectric.buildActivity(PayByPatientActivity.class, intent).setup().get();
    }

    @Test
    public void theServersPaymentLinkIsShownAsACodeWithTheServiceAndPrice() throws Exception {
        backend.answer(START, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"code_url\":\"weixin://wxpay/bizpayurl?pr=abc\",\"title\":\"Scan to pay\"}}");
        PayByPatientActivity pay = open();
        ImageView code = pay.findViewById(R.id.activity_pay_by_patient_QR);
        Screens.until(() -> code.getDrawable() != null);
        assertEquals("Scan to pay", ((TextView) pay.findViewById(R.id.activity_pay_by_patient_tips)).getText().toString());
        assertEquals("Expert visit", ((TextView) pay.findViewById(R.id.activity_pay_by_patient_service_name)).getText().toString());
        assertEquals(pay.getString(R.string.pay_money, "30"), ((TextView) pay.findViewById(R.id.activity_pay_by_patient_service_money)).getText().toString());
        String sent = backend.received(START).get(0).getBody().readUtf8();
        assertTrue(sent, sent.contains("payment_num=P100") && sent.contains("pay_type=3") && sent.contains("trade_type=NATIVE") && sent.contains("is_push=1"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aRefusalOfTheServerIsShownInPlaceOfTheCode() throws Exception {
        backend.answer(START, "{\"status\":0,\"msg\":\"Order closed\",\"data\":\"\"}");
        PayByPatientActivity pay = open();
        View error = pay.findViewById(R.id.errorView);
        Screens.until(() -> error.getVisibility() == View.VISIBLE && Screens.texts(error).contains("Order closed"));
        assertEquals(View.GONE, pay.findViewById(R.id.ll_count).getVisibility());
    }
}
