/*
 * Opens the ID card screen the way a follow-up does: through its router path with pid, createType,
 * type and id extras, then builds the activity from the intent the router started. One test
 * presses the scan button and checks the started intents and the latest toast. The other presses
 * the skip text and checks the screen's result.
 */
package com.elvonia.sq.doctor.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.router.RouterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * ID card check of a follow-up, opened by its route: the card is read by the OCR service, whose
 * licence this build does not have, so scanning opens no camera and says the token is still
 * coming; skipping the check returns success to the follow-up.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCardActivityTest {
    private IdCardActivity screen;

    @Before
    public void openFromTheFollowUp() {
        // The backend is started here, but no answers are set or reset for these tests.
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString("pid", "P1001");
        extras.putString("createType", "1");
        extras.putString("type", "2");
        extras.putString("id", "7");
        RouterUtils.getInstance().navigationWithBundle("/app/IdCardActivity", extras);
        // Idling lets the router's start land in the shadow queue before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        screen = Robolectric.buildActivity(IdCardActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void withoutTheOcrLicenceNoCameraOpens() {
        Press.on(screen.findViewById(R.id.idcard_btn));
        shadowOf(Looper.getMainLooper()).idle();

        // Pops every intent the screen started; String.valueOf keeps an intent with no component
        // from throwing during the check.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started.getComponent()).contains(CameraActivity.class.getName()));
        }
        // The toast is expected to begin with "OCR token", in place of a camera opening.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("OCR token"));
    }

    @Test
    public void skippingTheCheckReturnsSuccess() {
        TitleBar.heads(screen, "身份证认证");
        // The skip text is expected to set RESULT_OK and finish the screen right away, without
        // idling the looper.
        Press.on(screen.findViewById(R.id.idcard_tv_no));

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
