/*
 * Answers the wallet endpoint with a full reply envelope, signs in and builds the wallet home
 * page, then waits until the bank card row has text. It checks that the card shows the bank name
 * with the card number in full-width parentheses, and that the wallet was requested once. Tapping
 * the card row must start the bank card page.
 */
package com.ixverel.bhc.my.wallet.my_wallet.home_page;

import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import com.ixverel.bhc.my.wallet.bank_card.BankCardActivity;

import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.user.SignInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The wallet's home page as the "my" tab opens it: the server's wallet with its bank card, whose entry opens the card page. */
@RunWith(RobolectricTestRunner.class)
public class NewMyWalletActivityTest {

    @Test
    public void theWalletShowsTheServersBankCard() {
        BackendServer backend = SignInServer.backend();
        // Unlike the wallet tests that use ok(), this reply is written out in full with its code,
        // message and data.
        backend.answer("/api/doctor-wallet", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"balance\":\"12.50\",\"bankName\":\"ICBC\","
                + "\"bankCard\":\"6789\",\"isSetPwd\":\"1\",\"money\":\"3.00\",\"wait\":\"0\","
                + "\"monthCurveList\":[{\"time\":\"11\",\"count\":\"1.5\"},{\"time\":\"12\",\"count\":\"3\"}]}}");
        SignedInDoctor.signIn();
        Application app = RuntimeEnvironment.getApplication();
        NewMyWalletActivity activity = Robolectric.buildActivity(NewMyWalletActivity.class,
                new Intent(app, NewMyWalletActivity.class)).setup().get();
        TitleBar.shows(activity, "我的钱包");
        TextView card = activity.findViewById(R.id.tv_bank_card);
        // The card row has no text until the wallet reply has been shown.
        settle(() -> card.getText().length() > 0);
        assertEquals("ICBC（6789）", card.getText().toString());
        // Exactly one request, so building the page loads the wallet only once.
        assertEquals(1, backend.received("/api/doctor-wallet").size());
        // The press goes to the card text's parent, the whole row.
        Press.on((View) card.getParent());
        assertEquals(BankCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
