/*
 * Drives the wallet screen under Robolectric against a local backend that answers the wallet path
 * with a 3DES-sealed body and the income path in plain JSON. setUp sets both answers and stores a
 * session cookie before any screen opens. open then saves an account with the authentication
 * status the test picks, builds the activity and waits until the balance field shows the sealed
 * balance, so later checks read figures that are already bound. The tests check the figures,
 * labels and card line, that the card entry opens the bank card screen in browse mode only for an
 * authenticated doctor, and that a refused wallet answer still reveals the content.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.ixverel.bhc.encryption.Encryption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The wallet, which the older home's income entry opens: the server's sealed figures (labelled) and the
 * doctor's bank card are shown, and the card opens to be looked at; a doctor not yet
 * authenticated is told so instead.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        // Reset comes before any answer is set, so the answers below are the ones this test's
        // screen receives.
        backend = BackendServer.start();
        backend.reset();
        // Sealed with encrypt3DES, so the screen must unseal the body before it can show balance
        // 120.50, income 300.00 and 2 pending.
        backend.answer("/doctor/wallet/", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"balance\":\"120.50\","
                + "\"money\":\"300.00\",\"wait\":\"2\",\"bankname\":\"Lake Bank\",\"bankcard\":\"6789\",\"bank_pwd\":1}}"));
        backend.answer("/doctoruser/doctorincome", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"time\":\"12-01\",\"count\":\"10\"}]}");
        // Touches the Robolectric application first, so getApp on the next line runs once the test
        // application exists.
        RuntimeEnvironment.getApplication();
        app = DoctorApplication.getApp();
        // commit rather than apply writes the cookie synchronously, so it is stored before the
        // activity sends its first request.
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
    }

    /**
     * Status 1 is used for the authenticated case and 2 for the not-yet-authenticated one.
     * initPref runs before saveAccount so the account is stored before the activity starts and
     * reads it.
     */
    private MyWalletActivity open(int authStatus) throws InterruptedException {
        Account account = new Account();
        account.doctoruid = 1001;
        account.doctorname = "Doctor Li";
        account.authentication_status = authStatus;
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class,
                new Intent(app, MyWalletActivity.class)).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_my_wallet_money);
        // Waits on the sealed balance instead of a fixed sleep. contentEquals is used because
        // getText returns a CharSequence, not a String.
        Screens.until(() -> "120.50".contentEquals(balance.getText()));
        return wallet;
    }

    @Test
    public void showsTheFiguresAndOpensTheCard() throws InterruptedException {
        MyWalletActivity wallet = open(1);
        assertEquals("300.00", ((TextView) wallet.findViewById(R.id.tv_my_wallet_income)).getText().toString());
        assertEquals("2", ((TextView) wallet.findViewById(R.id.tv_my_wallet_count_confirmed)).getText().toString());
        assertEquals("待入账（元）", Screens.label(wallet.findViewById(R.id.tv_my_wallet_count_confirmed)));
        assertEquals("本月收入（元）", Screens.label(wallet.findViewById(R.id.tv_my_wallet_income)));
        // The card line is the bank name, a space, then the card number formatted through the
        // bankcard string resource.
        assertEquals("Lake Bank " + wallet.getString(R.string.elvonia_bankcard_code, "6789"),
                ((TextView) wallet.findViewById(R.id.tv_activity_my_wallet_card)).getText().toString());

        // The click handler is called directly with a null view, the same way the second test
        // calls it.
        wallet.onMyWalletCard(null);
        Intent[] card = new Intent[1];
        // The one-slot array lets the lambda keep the intent between polls. The short-circuit
        // stops further reads once one is found, because getNextStartedActivity hands each started
        // intent out only once.
        Screens.until(() -> card[0] != null || (card[0] = shadowOf(wallet).getNextStartedActivity()) != null);
        assertEquals(BankCardActivity.class.getName(), card[0].getComponent().getClassName());
        assertEquals(BankCardActivity.BankType.BROWSE, card[0].getSerializableExtra("card_type"));
    }

    @Test
    public void aDoctorNotYetAuthenticatedIsToldInsteadOfTheCard() throws InterruptedException {
        MyWalletActivity wallet = open(2);
        wallet.onMyWalletCard(null);
        // Status 2 gives the auth-tips toast in place of the card screen, and it is read right
        // after the call.
        assertEquals(wallet.getString(R.string.account_auth_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedWalletAnswerEndsTheLoading() throws InterruptedException {
        // Replaces setUp's wallet answer with a sealed refusal. The balance never becomes 120.50,
        // so open cannot be used and the account is saved here instead.
        backend.answer("/doctor/wallet/", Encryption.encrypt3DES("{\"status\":0,\"msg\":\"Busy\"}"));
        Account account = new Account();
        account.doctoruid = 1001;
        account.authentication_status = 1;
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class,
                new Intent(app, MyWalletActivity.class)).setup().get();
        View content = wallet.findViewById(R.id.ll_my_wallet_content);
        // The content view turning visible marks the end of loading. The error view must then be
        // in its normal mode rather than an error mode.
        Screens.until(() -> content.getVisibility() == View.VISIBLE);
        assertEquals(ErrorView.ErrorMode.MODE_NORMAL, ((ErrorView) wallet.findViewById(R.id.error_view_my_wallet)).getMode());
    }
}
