package com.elvonia.sq.doctor.activity.sign_protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * The signing protocol, routed to from the signing form with the protocol's page and the content
 * agreed so far: the page's agreed content goes back to the form; leaving by the back of the
 * toolbar titled 签约协议 at the top gives back what the form had.
 */
@RunWith(RobolectricTestRunner.class)
public class SignProtocolActivityTest {

    private static SignProtocolActivity open() throws Exception {
        BackendServer backend = BackendServer.start();
        SignedInDoctor.signIn();
        Bundle extras = new Bundle();
        extras.putString("agreement_content", "旧协议");
        extras.putString("loading_weburl", backend.url() + "/agreement?d=X&teamId=5");
        extras.putBoolean("reset_title", true);
        return HealthScreens.route("/app/SignProtocolActivity", extras);
    }

    @Test
    public void theAgreedContentGoesBackToTheForm() throws Exception {
        SignProtocolActivity protocol = open();
        HealthScreens.callFromPage(protocol.findViewById(R.id.bridgeWebView), "sign_protocol_content", "新协议");
        assertTrue(protocol.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(protocol).getResultCode());
        assertEquals("新协议", shadowOf(protocol).getResultIntent().getStringExtra("sign_protocol_content"));
    }

    @Test
    public void leavingKeepsTheFormsContent() throws Exception {
        SignProtocolActivity protocol = open();
        BHCToolbar bar = protocol.findViewById(R.id.BHC_toolbar);
        TitleBar.shows(protocol, "签约协议");
        Press.on(bar.getBHCLeftImageView());
        assertTrue(protocol.isFinishing());
        assertEquals("旧协议", shadowOf(protocol).getResultIntent().getStringExtra("sign_protocol_content"));
    }
}
