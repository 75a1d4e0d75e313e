/*
 * Robolectric tests of the screen that ends a patient's signing, against a stub backend whose
 * answers are encrypted with the same Encryption.encrypt3DES the test calls. The sign info answer
 * carries its data as a JSON string inside the outer JSON, escaped twice. The first test sees the
 * name and end time, finds that an empty reason gives a toast and no cancel request, then types a
 * reason and checks the encrypted form fields and the finish screen. The second has the cancel
 * refused with status 0 and checks that the message is toasted and the screen stays open.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.encryption.Encryption;

import java.net.URLDecoder;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Ending a patient's signing, opened from the patient's details: the signing is shown from the
 * server, an empty reason is refused, and a given reason ends the signing with the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveContractInfoActivityTest {
    /**
     * The cancel path; its received list counts the cancel requests sent.
     */
    private static final String CANCEL = "/sign/cancelcontract/";

    @Test
    public void theSigningIsShownAndEndedWithAReasonButNotWithout() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Here data is a string holding escaped JSON rather than an object, and the name and end
        // time must still be read from inside it.
        backend.answer("/sign/getsigninfo/", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":"
                + "\"{\\\"realname\\\":\\\"Alice\\\",\\\"mobile\\\":\\\"13800000000\\\",\\\"signId\\\":\\\"s9\\\",\\\"endtime\\\":\\\"2027-01-01\\\"}\"}"));
        backend.answer(CANCEL, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"unSignTime\":\"2026-12-15\"}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoveContractInfoActivity.class)
                .putExtra("patientFid", 52).putExtra("isUid", false).putExtra("patientname", "Alice");
        RemoveContractInfoActivity activity = Robolectric.buildActivity(RemoveContractInfoActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_contract_family_name);
        Screens.until(() -> "Alice".equals(name.getText().toString()));
        assertEquals("2027-01-01", ((TextView) activity.findViewById(R.id.tv_contract_end_time)).getText().toString());

        Press.on(activity.findViewById(R.id.btn_contract_next));
        Screens.idle();
        assertEquals(activity.getString(R.string.contract_termination_reason_hint), ShadowToast.getTextOfLatestToast());
        // The empty reason must not reach the server at all.
        assertTrue(backend.received(CANCEL).isEmpty());

        ((EditText) activity.findViewById(R.id.et_contract_termination_reason)).setText("Moved away");
        // The main looper's clock moves two seconds on before the same button is pressed a second
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Press.on(activity.findViewById(R.id.btn_contract_next));
        Screens.until(activity::isFinishing);
        // The body is URL-decoded once. Each field is then expected exactly as encrypt3DES gives
        // it, for example the signId s9 from the sign info answer.
        String sent = URLDecoder.decode(backend.received(CANCEL).get(0).getBody().readUtf8(), "UTF-8");
        // The decoded body is passed as the assertion message, so a failure shows what was sent.
        assertTrue(sent, sent.contains("reason=" + Encryption.encrypt3DES("Moved away")) && sent.contains("signId=" + Encryption.encrypt3DES("s9")));
        assertEquals(RemoveContractFinishActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedEndingShowsTheServersWord() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/sign/getsigninfo/", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":"
                + "\"{\\\"realname\\\":\\\"Alice\\\",\\\"signId\\\":\\\"s9\\\"}\"}"));
        backend.answer(CANCEL, Encryption.encrypt3DES("{\"status\":0,\"msg\":\"Signing cannot end yet\"}"));
        // Only patientFid is given here, with no isUid or patientname extras.
        RemoveContractInfoActivity activity = Robolectric.buildActivity(RemoveContractInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RemoveContractInfoActivity.class).putExtra("patientFid", 52)).setup().get();
        TextView name = activity.findViewById(R.id.tv_contract_family_name);
        Screens.until(() -> "Alice".equals(name.getText().toString()));
        ((EditText) activity.findViewById(R.id.et_contract_termination_reason)).setText("Moved away");
        Press.on(activity.findViewById(R.id.btn_contract_next));
        // String.valueOf turns a missing toast into the text "null", so the check keeps polling
        // instead of failing on null.
        Screens.until(() -> "Signing cannot end yet".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Exactly one cancel request went out, and status 0 leaves the screen unfinished.
        assertEquals(1, backend.received(CANCEL).size());
        assertFalse(activity.isFinishing());
    }
}
