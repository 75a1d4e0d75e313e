/*
 * Walks the no-face path end to end. It routes to the face verify screen, presses its face button,
 * confirms the dialog that follows, and builds the liveness screen from the intent started for
 * result. After advancing the looper clock, it presses the timeout dialog's button. It then hands
 * the liveness result back to the verify screen and reads the toast.
 */
package com.elvonia.sq.doctor.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.router.RouterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The liveness check, opened from a follow-up's face check once an action is picked: when no face
 * is caught in the detection time it says so, and its button returns with no photo, which the face
 * check refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineFaceLivenessActivityTest {

    /**
     * Depth-first search for the first TextView whose whole text equals text, or null when none
     * does.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void noFaceInTheDetectionTimeReturnsWithoutAPhoto() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the stored photo path so that a photo left by an earlier test cannot reach the
        // verify screen.
        IntentUtils.getInstance().setBitmap(null);
        Bundle extras = new Bundle();
        extras.putString("pid", "P1001");
        extras.putString("createType", "1");
        // Only pid and createType are passed here; the route still opens the verify screen.
        RouterUtils.getInstance().navigationWithBundle("/app/FaceOnlineVerifyActivity", extras);
        shadowOf(Looper.getMainLooper()).idle();
        FaceOnlineVerifyActivity verify = Robolectric.buildActivity(FaceOnlineVerifyActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        Press.on(verify.findViewById(R.id.face_btn));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's button is found by its bhc_cm_finish text inside the latest dialog's decor
        // view.
        Press.on(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), verify.getString(R.string.bhc_cm_finish)));
        // The next for-result start must be the liveness screen.
        Intent opened = shadowOf(verify).getNextStartedActivityForResult().intent;
        assertEquals(OfflineFaceLivenessActivity.class.getName(), opened.getComponent().getClassName());

        OfflineFaceLivenessActivity liveness = Robolectric.buildActivity(OfflineFaceLivenessActivity.class, opened).setup().get();
        // Advances the main looper's clock 16 seconds so the detection time runs out and the
        // timeout dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        AlertDialog told = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(told.isShowing());
        assertTrue(withText(told.getWindow().getDecorView(), "活体检测采集超时") != null);
        Press.on(told.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(liveness.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(liveness).getResultCode());
        // An empty bestimage_path marks a return with no photo.
        assertEquals("", shadowOf(liveness).getResultIntent().getStringExtra("bestimage_path"));

        // Passing the liveness result back makes the verify screen show its missing-photo toast.
        verify.onActivityResult(FaceOnlineVerifyActivity.OFFLINE_FACE_LIVENESS_REQUEST, Activity.RESULT_OK, shadowOf(liveness).getResultIntent());
        assertEquals("离线活体图片没找到", ShadowToast.getTextOfLatestToast());
    }
}
