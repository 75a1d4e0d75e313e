/*
 * Tests WYPermission's request for camera and microphone under Robolectric. request() starts it
 * from a FragmentActivity and stores the reported lists in outcome. answer() opens the
 * PermissionActivity the request launched, checks that it received the same permissions, grants
 * the chosen ones on the application and then delivers the dialog result.
 */
package com.talvetor.talriro.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.talvetor.talriro.permission.listener.Action;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * A runtime permission request through the system's dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WYPermissionTest {

    private final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Slot 0 holds the granted list and slot 1 the denied list; each stays null when its callback
     * never fires.
     */
    private final List<?>[] outcome = new List<?>[2];

    private void request(FragmentActivity activity) {
        WYPermission.with(activity).permission(permissions).onResult(new Action<List<String>>() {
            @Override
            public void onGranted(List<String> data) {
                outcome[0] = data;
            }

            @Override
            public void onDenied(List<String> data) {
                outcome[1] = data;
            }
        }).start();
    }

    /** The user answers the dialog of the permission screen that the request opened. */
    private void answer(FragmentActivity activity, String... granted) {
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The started intent is built into a running PermissionActivity so its result handler can
        // run.
        ActivityController<PermissionActivity> screen = Robolectric.buildActivity(PermissionActivity.class, opened).setup();
        assertEquals(Arrays.asList(permissions), Arrays.asList(opened.getStringArrayExtra("permissions")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        // The result array is empty, so the outcomes these tests expect come from the permissions
        // granted on the line above.
        screen.get().onRequestPermissionsResult(1, permissions, new int[0]);
    }

    @Test
    public void grantedInTheDialogReportsAllAsGranted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        request(activity);
        answer(activity, permissions);

        assertEquals(Arrays.asList(permissions), outcome[0]);
        assertNull(outcome[1]);
    }

    @Test
    public void onlyTheDeniedOnesAreReportedAsDenied() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        request(activity);
        // With only CAMERA granted, RECORD_AUDIO alone must be reported as denied, and onGranted
        // must not be called at all.
        answer(activity, Manifest.permission.CAMERA);

        assertNull(outcome[0]);
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), outcome[1]);
    }
}
