/*
 * Drives PayActivity with a UserCountInfo account carried in the intent, in two cases set by its
 * balance against a price of 30. With a balance of 5, the test picks Alipay and confirms, waits
 * for the payment_pay_cancel toast, and reads the form sent to the start path. With a balance of
 * 50, confirming opens the password dialog. The test checks the dialog's title, opens the
 * forgotten-password screen, enters a password, and decrypts the info parameter that BackendServer
 * received. The server answers that payment with a refusal. In both cases no further activity is
 * started at the end.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.UserCountInfo;
import com.elvonia.sq.doctor.widget.gridpassword.GridPasswordView;
import com.ixverel.bhc.encryption.Encryption;

import java.net.URLDecoder;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Paying an order, opened from a payment record: with too little balance, paying by Alipay asks the
 * server for the order and hands it to Alipay, whose stand-in answers unpaid, so the order is not
 * shown as paid; with enough balance, the pay password's dialog confirms the payment with the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    /**
     * The path Alipay orders are requested from; the test answers it and later reads what was
     * posted there.
     */
    private static final String START = "/payagent/start/";

    @Test
    public void anAlipayPaymentThatIsNotPaidLeavesTheOrderUnpaid() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // This answer is plain JSON, and the quotes in sign_string are escaped twice, once for
        // Java and once for JSON.
        backend.answer(START, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"sign\":\"s\",\"sign_type\":\"RSA\",\"sign_string\":\"partner=\\\"p\\\"\"}}");
        UserCountInfo account = new UserCountInfo();
        // A balance of 5 falls short of the price of 30.
        account.setBalance("5");
        account.setPayPassword("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("payment_code", "A100").putExtra("pro_name", "Video visit").putExtra("pro_price", "30")
                .putExtra("user_count_infor", account).putExtra("service_id", "o7");
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        Screens.idle();

        // Alipay is selected before the confirm button, so the request goes to the start path
        // rather than to the wallet.
        Press.on(activity.findViewById(R.id.pay_ll_alipay));
        Press.on(activity.findViewById(R.id.payment_btn_pay_ensure));
        Screens.until(() -> activity.getString(R.string.payment_pay_cancel).equals(ShadowToast.getTextOfLatestToast()));
        // The posted form is URL-decoded first so the plain pairs can be matched. Payment_code
        // A100 is sent as agent_num, and the Alipay choice as pay_type 2.
        String sent = URLDecoder.decode(backend.received(START).get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("agent_num=A100") && sent.contains("pay_type=2"));
        // The unpaid outcome leaves the activity open and starts nothing.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aBalancePaymentIsConfirmedWithThePayPassword() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The wallet path answers status 0, and its msg is expected back unchanged as the toast
        // text.
        backend.answer("/paypayment/wallet/", Encryption.encrypt3DES("{\"status\":0,\"msg\":\"支付密码错误\"}"));
        UserCountInfo account = new UserCountInfo();
        // A balance of 50 covers the price of 30, so confirming opens the password dialog without
        // a choice of payment.
        account.setBalance("50");
        account.setPayPassword("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("payment_code", "A100").putExtra("pro_name", "Video visit").putExtra("pro_price", "30")
                .putExtra("user_count_infor", account).putExtra("service_id", "o7");
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        Screens.idle();

        Press.on(activity.findViewById(R.id.payment_btn_pay_ensure));
        // The latest dialog is the one opened by the confirm tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.payment_setting_paypassword),
                ((TextView) dialog.findViewById(R.id.password_dialog_title)).getText().toString());
        Press.shown(dialog.findViewById(R.id.password_dialog_title));
        Press.shown(dialog.findViewById(R.id.dialog_password_img_close));
        Press.on(dialog.findViewById(R.id.password_dialog_tv_forget_password));
        Screens.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes this intent, so the final assertNull only sees
        // activities started after the password is sent.
        assertEquals(PaymentAboutPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((GridPasswordView) dialog.findViewById(R.id.grid_password)).setPassword("123456");
        // The six digits are set on the grid directly, and OK then sends them.
        Press.on(dialog.findViewById(R.id.password_dialog_btn_ok));
        Screens.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The form body is appended as the query of an http URL so that HttpUrl can decode the
        // info parameter. That parameter is then 3DES-decrypted into JSON carrying payment_num and
        // password.
        String info = Encryption.decrypt3DES(HttpUrl.get("http://x/?" + backend.received("/paypayment/wallet/").get(0).getBody().readUtf8()).queryParameter("info"));
        assertTrue(info, info.contains("\"payment_num\":\"A100\"") && info.contains("\"password\":\"123456\""));
        // After the refused password, no other activity has been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
