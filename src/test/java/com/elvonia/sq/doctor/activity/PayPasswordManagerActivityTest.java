/*
 * Drives the wallet to the pay password manager against a stubbed backend. The wallet screen loads
 * its wallet and income answers, and its card button starts the bank card screen. That screen is
 * rebuilt from the started intent and starts the manager from its header's right button. Each step
 * reads the intent the step before it started, so the steps must run in this order.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.Fragments;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.ixverel.bhc.encryption.Encryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * The pay password manager, which the bank card's password entry opens once the wallet has
 * learnt from the server that the doctor has set a pay password.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordManagerActivityTest {

    @Test
    public void theCardOfAWalletWithAPasswordOpensTheManager() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The wallet's answer is encrypted with the app's Encryption helper, while the income
        // answer in the next step is plain JSON. A bank_pwd of 1 is the set pay password this test
        // depends on.
        backend.answer("/doctor/wallet/", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"balance\":\"120.50\","
                + "\"money\":\"300.00\",\"wait\":\"2\",\"bankname\":\"Lake Bank\",\"bankcard\":\"6789\",\"bank_pwd\":1}}"));
        backend.answer("/doctoruser/doctorincome", "{\"status\":1,\"msg\":\"ok\",\"data\":[]}");
        DoctorApplication app = Fragments.signIn();

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class,
                new Intent(app, MyWalletActivity.class)).setup().visible().get();
        TextView balance = wallet.findViewById(R.id.tv_my_wallet_money);
        // Waits for the balance of 120.50 from that answer, so the card button is pressed only
        // after the wallet's answer has been applied.
        Screens.until(() -> "120.50".contentEquals(balance.getText()));
        Press.on(wallet.findViewById(R.id.btn_my_wallet_card));
        Screens.idle();
        // getNextStartedActivity returns the intent the wallet started, or null if none, in which
        // case reading its component would throw.
        Intent card = shadowOf(wallet).getNextStartedActivity();
        assertEquals(BankCardActivity.class.getName(), card.getComponent().getClassName());

        // The card screen is built from the wallet's own intent, so it gets the extras the wallet
        // put on it.
        BankCardActivity cardScreen = Robolectric.buildActivity(BankCardActivity.class, card).setup().visible().get();
        Press.on(cardScreen.headerView.getView(ActivityHeaderView.Component.RIGHT));
        Screens.idle();
        assertEquals(PayPasswordManagerActivity.class.getName(),
                shadowOf(cardScreen).getNextStartedActivity().getComponent().getClassName());
    }
}
