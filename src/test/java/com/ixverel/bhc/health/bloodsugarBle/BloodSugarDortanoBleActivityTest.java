/*
 * Drives the glucose meter screen the way the follow-up form page launches it. Each test reports
 * Bluetooth LE as present and grants the scan and connect permissions before it runs. Each test
 * also sets the default adapter on or off before opening the screen, so that state is in place
 * when retry is pressed.
 */
package com.ixverel.bhc.health.bloodsugarBle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.follow.FollowDetailWebActivity;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The glucose meter screen that the follow-up form page opens: it scans for the meter while
 * Bluetooth is on, asks for Bluetooth when it is off, and offers no save (result code 1002) before
 * a reading has come.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodSugarDortanoBleActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Declares BLE support and grants both runtime permissions, so the two tests differ only
        // in whether the adapter is enabled.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** The meter screen as the form page's glucose button starts it. */
    private BloodSugarDortanoBleActivity openFromTheFormPage() {
        SignedInDoctor.signIn();
        Bundle page = new Bundle();
        page.putString("activity_title", "糖尿病随访");
        page.putString("loading_weburl", "http://127.0.0.1:18114/appH5/#/glycuresis/detail?id=6");
        FollowDetailWebActivity form = Robolectric.buildActivity(FollowDetailWebActivity.class,
                new Intent(app, FollowDetailWebActivity.class).putExtras(page)).setup().get();
        Press.on(form.findViewById(R.id.btnXuetang));
        // The form page must start the meter screen for a result with request code 1002. The
        // intent it used is then reused, so the screen is built exactly as the form launched it.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(1002, started.requestCode);
        assertEquals(BloodSugarDortanoBleActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(BloodSugarDortanoBleActivity.class, started.intent).setup().get();
    }

    @Test
    public void theMeterIsSoughtAndSaveWaitsForAReading() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BloodSugarDortanoBleActivity activity = openFromTheFormPage();
        Press.on(activity.findViewById(R.id.retry));
        // Idling the main looper runs the work that retry posted, so the status text shows the
        // scan that was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("连接状态：扫描中...", ((TextView) activity.findViewById(R.id.deviceStatusText)).getText().toString());

        // no reading yet: nothing to save, and the screen stays open
        assertFalse(activity.findViewById(R.id.beginOrEnd).isShown());
        // The screen stays open because nothing has ended it without a reading.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withBluetoothOffTheDoctorIsAskedToTurnItOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BloodSugarDortanoBleActivity activity = openFromTheFormPage();
        Press.on(activity.findViewById(R.id.retry));

        // With the adapter off, the screen asks by toast for Bluetooth to be turned on and
        // finishes instead of scanning.
        assertEquals("请打开设备蓝牙", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
