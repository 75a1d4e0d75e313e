/*
 * Opens the add-reading screen for uid 12, submits it without editing anything and checks that the
 * posted dateline lies between two second-granularity clock readings taken just before and just
 * after the screen was built. This shows that the reading's time is set while the screen is being
 * set up and is sent in whole Unix seconds.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.content.Intent;
import android.os.Looper;

import com.elvonia.sq.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * A blood pressure reading added for a patient: a normal reading is posted with the time it was
 * taken, in whole seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBloodPresureActivityTest {

    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aNormalReadingIsPostedWithItsTime() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/bloodpressuresr/adds/", "{\"status\":1,\"msg\":\"ok\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddBloodPresureActivity.class)
                .putExtra("uid", 12).putExtra("signstatus", 1);
        // Both bounds are floored to seconds by integer division, so a dateline floored from the
        // same clock lands inside [before, after]. For example, 1700000000999 ms becomes
        // 1700000000.
        long before = System.currentTimeMillis() / 1000;
        AddBloodPresureActivity activity = Robolectric.buildActivity(AddBloodPresureActivity.class, open).setup().get();
        long after = System.currentTimeMillis() / 1000;

        Press.on(activity.findViewById(R.id.tv_submit_add_presure));
        // The screen finishing is taken as the sign that the post got its status-1 reply.
        until(activity::isFinishing);
        String sent = backend.received("/bloodpressuresr/adds/").get(0).getBody().readUtf8();
        // Keeps only the digits after a dateline= key that sits at the start of the body or after
        // an &. For example, uid=12&dateline=1700000000&x=1 gives 1700000000. Without a dateline
        // key the body stays unchanged and parseLong throws, and an empty value also makes
        // parseLong throw.
        long dateline = Long.parseLong(sent.replaceAll("(^|.*&)dateline=([0-9]*).*", "$2"));
        assertTrue(sent, dateline >= before && dateline <= after);
    }
}
