/*
 * Builds the completed page of a one-person signing with a from value, the pack page URL and a
 * pid. The first test checks that buying opens the order web screen, by class name, with that URL
 * and this page's route as its from value, and that continuing finishes the page with RESULT_OK.
 * The second checks that the toolbar's right button opens home with function code 10 and finishes
 * the page.
 */
package com.ixverel.bhc.resident.residentSignInfo.signAppealCompleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixverel.bhc.redisent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The completed page of a one-person signing, opened by the signing confirmation with the
 * server's service-pack page: buying a pack opens that page in the order screen, and going on
 * hands the signing back as done.
 */
@RunWith(RobolectricTestRunner.class)
public class SignAppealCompletedActivityTest {

    @Test
    public void aOnePersonSigningBuysOnTheServersPackPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignAppealCompletedActivity.class);
        intent.putExtra("from", 2);
        intent.putExtra("loading_weburl", "http://127.0.0.1/pack?pid=P1001");
        intent.putExtra("pid", "P1001");
        // Only this test sets isMultiplayer, to false; the second test leaves it unset.
        intent.putExtra("isMultiplayer", false);
        SignAppealCompletedActivity activity = Robolectric.buildActivity(SignAppealCompletedActivity.class, intent).setup().visible().get();

        Press.on(activity.findViewById(R.id.btn_sign_purchase_service_pack));
        shadowOf(Looper.getMainLooper()).idle();
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The order screen is compared by its class name string, since that class is not
        // referenced in this file.
        assertEquals("com.ixverel.bhc.my.order.OrderWebActivity", order.getComponent().getClassName());
        assertEquals("http://127.0.0.1/pack?pid=P1001", order.getStringExtra("loading_weburl"));
        // The order screen's from extra is this page's route path, a string, not the int from
        // value given to this page.
        assertEquals("/resident/SignAppealCompletedActivity", order.getStringExtra("from"));

        Press.on(activity.findViewById(R.id.btn_sign_service_user_continue));
        assertTrue(activity.isFinishing());
        // The result code is read from the shadow, since it is set on the activity as it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theToolbarsDoneGoesBackHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignAppealCompletedActivity.class);
        intent.putExtra("from", 2);
        intent.putExtra("loading_weburl", "http://127.0.0.1/pack?pid=P1001");
        intent.putExtra("pid", "P1001");
        SignAppealCompletedActivity activity = Robolectric.buildActivity(SignAppealCompletedActivity.class, intent).setup().visible().get();

        Press.on(activity.findViewById(R.id.bhc_cm_toolbar_right_tv));
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.elvonia.sq.doctor.activity.main.HomeActivity", home.getComponent().getClassName());
        // A missing extra would read as the default 0, so the code 10 must really be present.
        assertEquals(10, home.getIntExtra("select_function_code", 0));
        assertTrue(activity.isFinishing());
    }
}
