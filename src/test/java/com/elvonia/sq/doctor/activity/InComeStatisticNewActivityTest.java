/*
 * Stubs the finance info, and for the withdrawal case also the bank info, then opens the balance
 * screen and waits until the minimum label is formatted with 50. With a balance of 120.00 against
 * a minimum of 50, the withdraw button starts the option screen for a result, carrying the bank
 * card with the balance as its money. A balance of 30.50 leaves the button disabled. A failing
 * finance call shows a retry view, which reloads once the stub answers successfully.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.Fragments;
import com.elvonia.sq.doctor.bean.BankInforVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendServer;

/**
 * The wallet's balance, which the wallet's money entry opens: a balance at the minimum goes to
 * the withdrawal with the doctor's bank card; one below the minimum cannot be withdrawn.
 */
@RunWith(RobolectricTestRunner.class)
public class InComeStatisticNewActivityTest {
    private static final String FINANCE = "/doctorfinance/info/";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = Fragments.signIn();
    }

    /**
     * Returns after a successful finance answer has filled the minimum label; the retry test
     * builds the screen directly because its first answer fails.
     */
    private InComeStatisticNewActivity open() throws InterruptedException {
        InComeStatisticNewActivity screen = Robolectric.buildActivity(InComeStatisticNewActivity.class,
                new Intent(app, InComeStatisticNewActivity.class)).setup().get();
        TextView minimum = screen.findViewById(R.id.withdraw_norm_tv);
        // Compares against the app's own withdraw_norm string formatted with 50, the min_money in
        // the stubs, so the check does not hard-code the label's wording.
        Screens.until(() -> screen.getString(R.string.withdraw_norm, "50").contentEquals(minimum.getText()));
        return screen;
    }

    @Test
    public void aBalanceAtTheMinimumGoesToTheWithdrawalWithTheCard() throws InterruptedException {
        backend.answer(FINANCE, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"balance\":\"120.00\",\"min_money\":\"50\"}}");
        // The bank info is stubbed only here; the option screen's card combines its bank name with
        // the finance balance.
        backend.answer("/doctorbank/info/", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"id\":\"3\",\"doctorname\":\"Doctor Li\","
                + "\"bankname\":\"Lake Bank\",\"bankcard\":\"6789\",\"min_money\":\"50\"}}");
        InComeStatisticNewActivity screen = open();
        View withdraw = screen.findViewById(R.id.btn_withdraw_money);
        Press.on(withdraw);
        ShadowActivity.IntentForResult[] options = new ShadowActivity.IntentForResult[1];
        // The one-slot array keeps the first intent found, because getNextStartedActivityForResult
        // consumes it and a later poll would return null.
        Screens.until(() -> options[0] != null || (options[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        assertEquals(WithDrawOptionActivity.class.getName(), options[0].intent.getComponent().getClassName());
        // 143 is the request code the balance screen is expected to use for the withdrawal
        // options.
        assertEquals(143, options[0].requestCode);
        BankInforVo card = (BankInforVo) options[0].intent.getSerializableExtra("bankInforVo");
        assertEquals("Lake Bank", card.getBankname());
        // The card's money is 120.00, the balance from the finance answer, not a field of the bank
        // answer.
        assertEquals("120.00", card.getMoney());
    }

    @Test
    public void aBalanceBelowTheMinimumCannotBeWithdrawn() throws InterruptedException {
        backend.answer(FINANCE, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"balance\":\"30.50\",\"min_money\":\"50\"}}");
        InComeStatisticNewActivity screen = open();
        // 30.50 is below the minimum of 50, so the button must report not enabled.
        assertFalse(screen.findViewById(R.id.btn_withdraw_money).isEnabled());
    }

    @Test
    public void aFailedBalanceIsLoadedAgainByRetry() throws InterruptedException {
        // Status 500 with an empty body makes the first load fail.
        backend.answer(FINANCE, 500, "");
        InComeStatisticNewActivity screen = Robolectric.buildActivity(InComeStatisticNewActivity.class,
                new Intent(app, InComeStatisticNewActivity.class)).setup().get();
        View retry = screen.findViewById(R.id.layout_exception_error_retry);
        Screens.until(retry::isShown);
        // Restubbed before the press, so the request the retry sends gets the good answer.
        backend.answer(FINANCE, "{\"status\":1,\"msg\":\"ok\",\"data\":{\"balance\":\"120.00\",\"min_money\":\"50\"}}");
        Press.on(retry);
        // The wallet layout being shown is the sign that the reload succeeded.
        Screens.until(() -> screen.findViewById(R.id.ll_my_wallet).isShown());
    }
}
