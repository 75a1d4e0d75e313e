/*
 * Tests the termination screen. The @Before method starts and resets the backend and primes the
 * info and terminate answers. It opens the screen with a pid, waits for the resident's name to
 * show and checks that the info request carried the pid in 3DES-encrypted form. terminate() finds
 * the termination button by its label and presses it. The tests cover three cases: an empty reason
 * is refused; a given reason is sent encrypted with management removal on; and a server refusal is
 * shown with no loading dialog left behind.
 */
package com.ixverel.bhc.resident.residentSignInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ixverel.bhc.base.widget.dialog.BHCCommonLoadingDialog;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.FieldHints;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentSignInfo.terminationDetail.ResidentTerminationDetailActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Ending a signing, opened from the signing's page with the resident's pid: a reason is required;
 * with one the termination (and, by default, the end of the management) is sent to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentTerminationDetailActivityTest {
    private BackendServer backend;
    /**
     * Built in open() and shared with terminate(), which searches its holder view.
     */
    private ResidentTerminationDetailActivity activity;

    @Before
    public void open() throws Exception {
        backend = BackendServer.start();
        backend.reset();
        backend.answer("/sign/terminate/info", "{\"code\":0,\"message\":\"ok\",\"data\":{\"name\":\"张三\"}}");
        backend.answer("/sign/terminate", "{\"code\":0,\"message\":\"ok\",\"data\":{\"unSignTime\":\"2026-12-15\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentTerminationDetailActivity.class);
        intent.putExtra("pid", "P1001");
        activity = Robolectric.buildActivity(ResidentTerminationDetailActivity.class, intent).setup().visible().get();
        HealthScreens.until(() -> HealthScreens.texts(activity.findViewById(R.id.bhc_cm_widget_id_holder_view)).contains("张三"));
        // The info body is JSON whose pid field holds encrypted text; decrypting it must give back
        // the plain pid.
        assertEquals("P1001", Encryption.decrypt3DES(new JSONObject(backend.received("/sign/terminate/info").get(0).getBody().readUtf8()).getString("pid")));
    }

    private void terminate() {
        // The button is found among the touchable views by its label, and every touchable Button
        // with that label is pressed.
        for (View view : activity.findViewById(R.id.bhc_cm_widget_id_holder_view).getTouchables()) {
            // The label comes from the string resource, so the match follows whatever text the
            // layout shows.
            if (view instanceof Button && activity.getString(R.string.resident_btn_termination).equals(((Button) view).getText().toString())) {
                Press.on(view);
            }
        }
        // Idling runs the click's posted work before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmptyReasonIsRefused() throws Exception {
        TitleBar.shows(activity, "解约");
        FieldHints.hinted(activity.findViewById(R.id.et_termination_reason), "请填写解约原因");
        terminate();
        assertEquals(activity.getString(R.string.termination_reason_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received("/sign/terminate").isEmpty());
        // The toolbar's left icon finishes the screen.
        Press.on(activity.findViewById(R.id.bhc_cm_toolbar_left_iv));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theReasonIsSentWithTheEndOfTheManagement() throws Exception {
        ((EditText) activity.findViewById(R.id.et_termination_reason)).setText("搬家");
        terminate();
        HealthScreens.until(() -> !backend.received("/sign/terminate").isEmpty());
        // Unlike the info request, which encrypts only the pid, this body wraps the whole payload,
        // encrypted, in its param field.
        JSONObject sent = new JSONObject(Encryption.decrypt3DES(new JSONObject(backend.received("/sign/terminate").get(0).getBody().readUtf8()).getString("param")));
        assertEquals("P1001", sent.getString("pid"));
        assertEquals("搬家", sent.getString("cancelSignReason"));
        // isRemoveManage is 1 although the test sets no option, so removal of the management is
        // the default.
        assertEquals(1, sent.getInt("isRemoveManage"));
    }

    @Test
    public void aRefusedTerminationSaysWhyAndFreesTheScreen() throws Exception {
        // Priming the same path again after the @Before method replaces the success answer for
        // this test, as the expected failure toast requires.
        backend.answer("/sign/terminate", "{\"code\":500,\"message\":\"解约失败\"}");
        ((EditText) activity.findViewById(R.id.et_termination_reason)).setText("搬家");
        terminate();
        HealthScreens.until(() -> "解约失败".equals(ShadowToast.getTextOfLatestToast()));
        // A second idle lets any dismissal posted after the toast run before the fragments are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // With no fragments at all the loop asserts nothing and passes.
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            assertFalse(shown instanceof BHCCommonLoadingDialog);
        }
    }
}
