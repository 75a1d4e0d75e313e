/*
 * One test opens BellSettingActivity, taps the second ringtone's row and checks three things: its
 * mark shows while the default's is invisible, the param manager holds ringtone 2, and the result
 * is RESULT_OK with bellId 2.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ringtone that the system settings open: a tapped ringtone is marked, kept and handed back. */
@RunWith(RobolectricTestRunner.class)
public class BellSettingActivityTest {

    @Test
    public void aTappedRingtoneIsMarkedKeptAndReturned() {
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        BellSettingActivity bell = Robolectric.buildActivity(BellSettingActivity.class,
                new Intent(app, BellSettingActivity.class)).setup().get();

        Press.on(bell.findViewById(R.id.layout_bell_setting_belltwo));
        assertEquals(View.VISIBLE, bell.findViewById(R.id.bell_setting_iv_belltwo).getVisibility());
        assertEquals(View.INVISIBLE, bell.findViewById(R.id.bell_setting_iv_default).getVisibility());
        // The choice is stored as well as handed back, so both places must read 2.
        assertEquals(2, app.getParamManager().getRingtone());
        assertEquals(Activity.RESULT_OK, shadowOf(bell).getResultCode());
        // The default of -1 tells a missing extra apart from a returned id.
        assertEquals(2, shadowOf(bell).getResultIntent().getIntExtra("bellId", -1));
    }
}
