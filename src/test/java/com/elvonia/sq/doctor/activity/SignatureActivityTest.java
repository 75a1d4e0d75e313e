/*
 * Robolectric tests for the signature pad reached from the doctor certification.
 * openFromTheCertification builds the certification for a fresh registration, presses its
 * signature row, and builds the signature screen from the intent that row started. It keeps both
 * the certification and that intent so the result can be returned to it. sign draws one stroke of
 * synthetic touch events. The upload path is answered with plain JSON: a success carrying a path
 * and URL in one test, status -1 in the other.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.signatureView.SignaturePad;

import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The certification's electronic signature: the pad opens with next refused until something is
 * drawn, the drawing is uploaded as the doctor's signature (type 1) and its address goes back to
 * the certification, which shows it; a failed upload keeps the screen open and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureActivityTest {

    /**
     * These fields are shared between the helper and the test, so the signature's result can be
     * handed back to this certification with the same request intent.
     */
    private AuthActivity auth;
    private Intent request;

    /** The certification of a doctor who has just registered, and its signature row's screen. */
    private SignatureActivity openFromTheCertification() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class)
                .putExtra("auth_type", AuthActivity.AUTHTYPE.REGISTER);
        auth = Robolectric.buildActivity(AuthActivity.class, open).setup().get();
        Press.on(auth.findViewById(R.id.ll_auth_electronic_signature_container));
        Screens.idle();
        request = shadowOf(auth).getNextStartedActivityForResult().intent;
        assertEquals(SignatureActivity.class.getName(), request.getComponent().getClassName());
        // visible() lays the screen out, so the pad has a size before touches reach it.
        return Robolectric.buildActivity(SignatureActivity.class, request).setup().visible().get();
    }

    private static void sign(SignaturePad pad) {
        // Every event shares down time t, and event times step by x milliseconds. The moves run x
        // from 30 to 120 in steps of 10, ten points in all. y swings between 30 and 20 as x % 20
        // alternates between 10 and 0.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int x = 30; x <= 120; x += 10) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 20 + x % 20, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 125, 20, 0));
        Screens.idle();
    }

    @Test
    public void theDrawnSignatureIsUploadedAndShownOnTheCertification() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/upload/electronicsignature/", "{\"status\":1,\"msg\":\"ok\",\"data\":"
                + "{\"picpath\":\"sign/1001.png\",\"picurl\":\"http://127.0.0.1/sign/1001.png\"}}");
        SignatureActivity screen = openFromTheCertification();
        Button next = screen.findViewById(R.id.bt_signatrue_next);
        // Before anything is drawn, next shows the finish text and is disabled.
        assertEquals(screen.getString(R.string.finish), next.getText().toString());
        assertFalse(next.isEnabled());

        SignaturePad pad = screen.findViewById(R.id.signature_pad);
        sign(pad);
        assertTrue(next.isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.sign_hint).getVisibility());
        // Clearing disables next again, so a second sign is needed before next can be pressed.
        Press.on(screen.findViewById(R.id.bt_signatrue_clear));
        assertFalse(next.isEnabled());
        sign(pad);
        Press.on(next);
        Screens.until(screen::isFinishing);

        String sent = backend.received("/upload/electronicsignature/").get(0).getBody().readUtf8();
        assertTrue(sent.contains("name=\"file\"; filename="));
        // The multipart type part must hold 1. The optional Content-Length line lets the match
        // pass whether or not the part carries that header.
        assertTrue(Pattern.compile("name=\"type\"\r\n(Content-Length: 1\r\n)?\r\n1\r\n").matcher(sent).find());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // Only picpath is checked in the result. Handing the result to the certification shows the
        // picture row and hides the text row.
        assertEquals("sign/1001.png", result.getStringExtra("picpath"));
        shadowOf(auth).receiveResult(request, Activity.RESULT_OK, result);
        Screens.idle();
        assertEquals(View.VISIBLE, auth.findViewById(R.id.rl_auth_electronic_signature_pic).getVisibility());
        assertEquals(View.GONE, auth.findViewById(R.id.tv_auth_electronic_signature).getVisibility());
    }

    @Test
    public void aFailedUploadKeepsTheScreenAndSaysSo() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/upload/electronicsignature/", "{\"status\":-1,\"msg\":\"failed\"}");
        SignatureActivity screen = openFromTheCertification();
        sign(screen.findViewById(R.id.signature_pad));
        Press.on(screen.findViewById(R.id.bt_signatrue_next));
        // With status -1, the test expects the general unknown-error toast rather than the
        // server's msg, and the screen stays open.
        Screens.until(() -> "未知错误,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
