/*
 * Before each test a plain activity is opened, and RouterUtils routes from it. One test navigates
 * to a registered path with a bundle and request code and reads the started-for-result intent. The
 * other navigates to an unregistered path and checks that the callback reports it lost and that
 * nothing starts. Each navigation is followed by idling the main looper, so work posted there
 * completes before the shadow is read.
 */
package com.ixverel.bhc.base.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.ixverel.bhc.base.ahbase.business.cm_input.CommonInputActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Routing by path through the route tables that the build registers in ARouter (the start's
 * ARouter.init, then the callers' RouterUtils).
 */
@RunWith(RobolectricTestRunner.class)
public class RouterUtilsTest {
    /**
     * A fresh activity per test, so intents started in one test are never read by another.
     */
    private Activity from;

    @Before
    public void openAScreen() {
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aPathOpensItsRoutedActivityWithTheBundleForAResult() {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", "意见反馈");
        // Request code 7 and the bundle's extras should arrive unchanged on the started intent.
        RouterUtils.getInstance().navigationWithBundle(from, 7, "/base/CommonInputActivity", bundle);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(CommonInputActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
        assertEquals("意见反馈", started.intent.getStringExtra("activity_title"));
    }

    @Test
    public void aPathNothingIsRoutedToIsLostAndOpensNothing() {
        final List<String> lost = new ArrayList<>();
        // Only onLost records anything. The other callbacks stay empty because the assertion
        // concerns the lost path alone.
        RouterUtils.getInstance().navigation("/base/NoSuchActivity", from, new RouterCallBack() {
            @Override
            public void onFound(Postcard postcard) {
            }

            @Override
            public void onLost(Postcard postcard) {
                lost.add(postcard.getPath());
            }

            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onInterrupt(Postcard postcard) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("/base/NoSuchActivity", lost.get(0));
        // getNextStartedActivity returns null when nothing was started, which confirms that no
        // fallback screen opened.
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
