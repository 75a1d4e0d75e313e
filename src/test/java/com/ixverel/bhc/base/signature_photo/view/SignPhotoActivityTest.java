/*
 * A single test opens SignPhotoActivity with from_type 3 and custom button and hint texts, and
 * checks that next starts disabled. It draws one stroke on the signature pad with synthetic touch
 * events, taps next, and waits until the screen finishes. It then checks that the result intent
 * holds the URL and file id from the upload reply, and that the multipart upload carried the
 * picture and the bizCode and type fields.
 */
package com.ixverel.bhc.base.signature_photo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.net.feature.BHCNetClient;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendServer;

/**
 * The signature screen as the auth and performance screens open it: next is off until something is
 * signed; then the signature is uploaded as a picture and its URL and file id are handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class SignPhotoActivityTest {
    /**
     * The upload reply's photoUrl and kanoId are the values the screen is expected to hand back.
     */
    private static final String UPLOAD = "/php/upload/file";

    private final BackendServer backend = BackendServer.start();

    /**
     * Sends a single MotionEvent at view-local coordinates, with both down time and event time set
     * to now and no meta state. Dispatching straight to the view means only the pad sees it.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aSignatureIsUploadedAndItsUrlHandedBack() throws Exception {
        backend.reset();
        backend.answer(UPLOAD, "{\"code\":\"0\",\"data\":{\"photoUrl\":\"http://127.0.0.1/sign.jpg\",\"kanoId\":\"k-1\"}}");
        AccountServiceManager.getInstance().setToken("token-1");
        // The token is seeded into both the account store and the client, with an issue time of
        // now.
        BHCNetClient.setValidToken("token-1", System.currentTimeMillis(), 2_000_000, "refresh-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignPhotoActivity.class)
                .putExtra("from_type", 3)
                .putExtra("signature_next_btn", "Next")
                .putExtra("signature_hint", "Sign here");
        SignPhotoActivity activity = Robolectric.buildActivity(SignPhotoActivity.class, intent).setup().get();
        View pad = activity.findViewById(R.id.signature_pad);
        TextView next = activity.findViewById(R.id.btn_signature_next);
        // The button text comes from the signature_next_btn extra.
        assertEquals("Next", next.getText().toString());
        assertFalse(next.isEnabled());

        Press.shown(pad);
        // A down, a move and an up make one stroke from (10,10) to (90,80). After the up, next
        // must be enabled.
        touch(pad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(pad, MotionEvent.ACTION_MOVE, 60, 40);
        touch(pad, MotionEvent.ACTION_UP, 90, 80);
        assertTrue(next.isEnabled());
        Press.on(next);
        // The upload runs on the net client's IO thread and answers on the main looper.
        long deadline = System.currentTimeMillis() + 30_000;
        // Stops once the screen finishes or after 30 s. On timeout, the result checks below fail.
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("http://127.0.0.1/sign.jpg", shadow.getResultIntent().getStringExtra("sign_pic_url"));
        // The kanoId from the reply comes back under sign_pic_path.
        assertEquals("k-1", shadow.getResultIntent().getStringExtra("sign_pic_path"));
        RecordedRequest sent = backend.received(UPLOAD).get(0);
        String form = sent.getBody().readUtf8();
        // The form's picture part is named file, with filename sign_path.jpg. bizCode and type are
        // checked by name only, not by value.
        assertTrue(form, form.contains("name=\"file\"; filename=\"sign_path.jpg\""));
        assertTrue(form, form.contains("name=\"bizCode\"") && form.contains("name=\"type\""));
    }
}
