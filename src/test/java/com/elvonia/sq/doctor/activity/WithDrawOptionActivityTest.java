/*
 * Opens the withdrawal with a stubbed card and balance, then stubs the cash request as accepted or
 * refused. An accepted one starts the receipt for a result; the receipt's result is fed back by
 * hand, and the withdrawal must finish with RESULT_OK. A refused one must toast the server's msg
 * and start nothing.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.BankInforVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * A withdrawal, opened from the income with the doctor's card and balance: the balance is asked
 * out to the card, its receipt opens and closing the receipt closes the withdrawal too; a refused
 * withdrawal shows the server's word.
 */
@RunWith(RobolectricTestRunner.class)
public class WithDrawOptionActivityTest {
    /**
     * Path of the cash request, used both for the stub answers and for reading what was sent.
     */
    private static final String CASH = "/doctorfinancerecord/cash/";
    /**
     * Both fields are set fresh by open() before each test.
     */
    private BackendServer backend;
    private WithDrawOptionActivity withdrawal;

    @Before
    public void open() {
        backend = BackendServer.start();
        backend.reset();
        // id 7 is expected back as card_id and money 100.00 as the amount asked for; min_money 10
        // is set but not asserted.
        BankInforVo card = new BankInforVo();
        card.setId("7");
        card.setBankname("City Bank");
        card.setBankcard("6222 **** 1234");
        card.setMoney("100.00");
        card.setMin_money("10");
        withdrawal = Robolectric.buildActivity(WithDrawOptionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WithDrawOptionActivity.class).putExtra("bankInforVo", card)).setup().get();
        // Checks the extras reached the screen before any test acts on it.
        assertEquals("100.00", ((TextView) withdrawal.findViewById(R.id.tv_withdraw_money)).getText().toString());
        assertEquals("City Bank", ((TextView) withdrawal.findViewById(R.id.tv_bank_name)).getText().toString());
    }

    @Test
    public void theBalanceGoesToTheCardAndTheReceiptClosesBoth() throws Exception {
        backend.answer(CASH, "{\"status\":1,\"data\":{\"create_time\":\"1765792800\",\"money\":\"100.00\"}}");
        Press.on(withdrawal.findViewById(R.id.btn_withdraw_next));
        // peek leaves the started receipt in the queue, so the get below still finds it.
        Screens.until(() -> shadowOf(withdrawal).peekNextStartedActivityForResult() != null);
        // Decoding twice reads the body the same whether it was URL-encoded once or twice; for
        // example %252E becomes %2E, then a dot.
        String asked = URLDecoder.decode(URLDecoder.decode(backend.received(CASH).get(0).getBody().readUtf8(), "UTF-8"), "UTF-8");
        assertTrue(asked, asked.contains("money=100.00") && asked.contains("card_id=7"));

        ShadowActivity.IntentForResult receipt = shadowOf(withdrawal).getNextStartedActivityForResult();
        assertEquals(WithDrawSuccessActivity.class.getName(), receipt.intent.getComponent().getClassName());
        // 143 is the request code of the receipt; receiveResult below finds this request by its
        // intent.
        assertEquals(143, receipt.requestCode);
        WithDrawSuccessActivity success = Robolectric.buildActivity(WithDrawSuccessActivity.class, receipt.intent).setup().get();
        // The receipt carries create_time from the cash answer, 1765792800, so the server's reply
        // was passed on.
        assertEquals("1765792800", ((BankInforVo) receipt.intent.getSerializableExtra("bankInforVo")).getCreate_time());
        Press.on(success.findViewById(R.id.btn_withdraw_apply));
        assertTrue(success.isFinishing());
        // Feeds the receipt's own result code and intent back to the withdrawal, as the system
        // would when the receipt closes.
        shadowOf(withdrawal).receiveResult(receipt.intent, shadowOf(success).getResultCode(), shadowOf(success).getResultIntent());
        assertTrue(withdrawal.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(withdrawal).getResultCode());
    }

    @Test
    public void aRefusedWithdrawalShowsTheServersWord() throws Exception {
        // Status 0 is a refusal; its msg is the text the toast must show.
        backend.answer(CASH, "{\"status\":0,\"msg\":\"Below the minimum\"}");
        Press.on(withdrawal.findViewById(R.id.btn_withdraw_next));
        // String.valueOf keeps the wait from throwing while no toast exists yet.
        Screens.until(() -> "Below the minimum".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No receipt is started for a refused withdrawal.
        assertEquals(null, shadowOf(withdrawal).getNextStartedActivityForResult());
    }
}
