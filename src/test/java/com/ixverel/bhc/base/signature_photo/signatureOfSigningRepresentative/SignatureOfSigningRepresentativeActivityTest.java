/*
 * A single test walks the whole page. It scripts the get-sign and save-sign replies, seeds a valid
 * token, and opens the page with from_type, result id and pid extras. After waiting for the first
 * get-sign request, it taps add signature and answers the started SignPhotoActivity with a file id
 * and picture URL. It then taps save and waits until the page finishes before checking the save
 * body and the report it opened.
 */
package com.ixverel.bhc.base.signature_photo.signatureOfSigningRepresentative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.net.feature.BHCNetClient;
import com.ixverel.bhc.base.signature_photo.view.SignPhotoActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The signature page of a physique result: it asks for a signature saved before, takes a new one
 * from the signature screen, saves it to the result and opens the result's report.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureOfSigningRepresentativeActivityTest {
    /**
     * Both paths answer code 0: GET with an empty url and SAVE with null data.
     */
    private static final String GET = "/api/zyPhysique/get-sign";
    private static final String SAVE = "/api/zyPhysique/save-sign";

    private final BackendServer backend = BackendServer.start();

    /** Waits for the net client's IO thread, running the main looper meanwhile. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 30 s and returns normally, leaving the next assertion to fail.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aNewSignatureIsSavedToThePhysiqueResultAndItsReportOpens() throws Exception {
        backend.reset();
        backend.answer(GET, "{\"code\":\"0\",\"data\":{\"url\":\"\"}}");
        backend.answer(SAVE, "{\"code\":\"0\",\"data\":null}");
        AccountServiceManager.getInstance().setToken("token-1");
        // The token is seeded into both the account store and the client, with an issue time of
        // now.
        BHCNetClient.setValidToken("token-1", System.currentTimeMillis(), 2_000_000, "refresh-1");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SignatureOfSigningRepresentativeActivity.class)
                .putExtra("from_type", "1").putExtra("id", "r-9").putExtra("pid", "p 1");
        SignatureOfSigningRepresentativeActivity activity =
                Robolectric.buildActivity(SignatureOfSigningRepresentativeActivity.class, intent).setup().get();
        waitUntil(() -> !backend.received(GET).isEmpty());
        // The page sends the result id as resultId in the JSON body of the get-sign request.
        assertEquals("{\"resultId\":\"r-9\"}", backend.received(GET).get(0).getBody().readUtf8());

        // Tapping add signature is expected to open the signature screen with from_type as the int
        // 1, even though the page received the string "1".
        Press.on(activity.findViewById(R.id.add_signature_rl));
        shadowOf(Looper.getMainLooper()).idle();
        Intent toSign = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignPhotoActivity.class.getName(), toSign.getComponent().getClassName());
        assertEquals(1, toSign.getIntExtra("from_type", 0));
        // The reply carries the uploaded file id as sign_pic_path and its URL as sign_pic_url.
        // Once it is received, the signature image is shown.
        shadowOf(activity).receiveResult(toSign, Activity.RESULT_OK, new Intent()
                .putExtra("sign_pic_path", "k-1").putExtra("sign_pic_url", "http://127.0.0.1/sign.jpg"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signature_image).getVisibility());

        Press.on(activity.findViewById(R.id.btn_save));
        // Waiting until the page finishes covers both the save request and the report start that
        // are asserted below.
        waitUntil(activity::isFinishing);

        // The save body pairs the file id k-1 from the signature screen with the result id r-9.
        assertEquals("{\"signPicId\":\"k-1\",\"resultId\":\"r-9\"}", backend.received(SAVE).get(0).getBody().readUtf8());
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals("com.elvonia.sq.doctor.activity.physique.PhysiqueWebActivity", report.getComponent().getClassName());
        String url = report.getStringExtra("loading_weburl");
        // Only the URL's tail is checked: the report path, resultId r-9, and pid "p 1" encoded as
        // p+1.
        assertTrue(url, url.endsWith("/appH5/#/newphysique/report?&resultId=r-9&pid=p+1"));
    }
}
