/*
 * Follows fingerprint entry from the follow-up form page using Robolectric's fingerprint shadow.
 * The test presses the form's fingerprint button, checks that it starts the fingerprint screen,
 * and builds that screen from the same intent. While the shadow reports no hardware, pressing the
 * entry button shows a toast. After hardware is reported and one fingerprint is enrolled, a second
 * press must start authentication, which is proven because the shadow can then deliver a success.
 */
package com.ixverel.bhc.health.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.follow.FollowDetailWebActivity;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Fingerprint entry from the follow-up form page: without a sensor the doctor is told so; with a
 * sensor and an enrolled finger the screen listens for the finger.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintActivityTest {

    @Test
    public void theFormPageOpensFingerprintEntryWhichListensOnlyWithASensor() {
        Application app = RuntimeEnvironment.getApplication();
        SignedInDoctor.signIn();
        Bundle page = new Bundle();
        page.putString("activity_title", "高血压随访");
        page.putString("loading_weburl", "http://127.0.0.1:18114/appH5/#/hypertension/detail?id=5");
        FollowDetailWebActivity form = Robolectric.buildActivity(FollowDetailWebActivity.class,
                new Intent(app, FollowDetailWebActivity.class).putExtras(page)).setup().get();
        Press.on(form.findViewById(R.id.btnZhiwen));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FingerprintActivity.class.getName(), opened.getComponent().getClassName());

        // Extracted from the application's fingerprint service; the asserts below rely on the
        // screen seeing the states set on this shadow.
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(false);
        FingerprintActivity activity = Robolectric.buildActivity(FingerprintActivity.class, opened).setup().get();
        Press.on(activity.findViewById(R.id.btnInto));
        assertEquals("Fingerprint hardware not detected", ShadowToast.getTextOfLatestToast());

        sensor.setIsHardwareDetected(true);
        // One enrolled fingerprint, so the screen has a finger to listen for.
        sensor.setDefaultFingerprints(1);
        // The same screen instance is pressed again, so the test relies on the sensor state being
        // read at each press rather than once at creation.
        Press.on(activity.findViewById(R.id.btnInto));
        // Throws unless the screen asked the sensor to authenticate.
        sensor.authenticationSucceeds();
    }
}
