/*
 * Drives the blood-pressure screen against a simulated cuff from stubs.ble. setUp makes BLE
 * available and permitted, names a remote device, places a Meter on it, builds the screen with
 * signature_list_from set to 1 and presses retry. The tests then send frames from the cuff and
 * check what the screen wrote back to it, what it shows and the result it returns. The main looper
 * is idled after every send or press so that the screen's posted work has run before the checks.
 */
package com.ixverel.bhc.health.hypertensionBle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixverel.bhc.health.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.ble.Meter;

/**
 * Reading a blood-pressure cuff over BLE into the follow-up record: the screen the follow-up web
 * page opens scans, connects to the cuff ("BP" and 17 characters), starts a measurement and shows
 * the result the cuff notifies; saving hands the readings back with result code 1001.
 */
@RunWith(RobolectricTestRunner.class)
public class HypertensionBleActivityTest {
    /**
     * The frame the cuff must receive first after setUp, and again after the screen restarts the
     * cuff.
     */
    private static final String START = "CC80020301020001";
    private Meter cuff;
    private HypertensionBleActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("A4:C1:38:00:00:01");
        // The name is 17 characters in all: BP, a dash, the address digits, a dash and 1.
        shadowOf(device).setName("BP-A4C138000001-1");
        // Clearing before placing drops any Meter that an earlier test left registered; tearDown
        // clears again.
        Meter.clear();
        cuff = Meter.place(device);
        activity = Robolectric.buildActivity(HypertensionBleActivity.class,
                new Intent(app, HypertensionBleActivity.class).putExtra("signature_list_from", 1)).setup().get();
        // The retry press and the idle after it are what make START the first frame the cuff
        // receives in each test.
        Press.on(activity.findViewById(R.id.retry));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        Meter.clear();
    }

    /** A result frame of the cuff: 20 fields, systolic at 14, diastolic at 16, pulse at 18. */
    private static String result(int sys, int dia, int pulse) {
        // Each field is two uppercase hex digits, so values must lie from 0 to 255. result(120,
        // 80, 72) puts 78 at field 14, 50 at field 16 and 48 at field 18, with 00 elsewhere, for
        // 40 characters in all.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            int v = i == 14 ? sys : i == 16 ? dia : i == 18 ? pulse : 0;
            sb.append(String.format("%02X", v));
        }
        return sb.toString();
    }

    @Test
    public void readsTheCuffIntoTheRecord() {
        assertEquals(START, cuff.received().get(0));
        cuff.send(result(120, 80, 72));
        shadowOf(Looper.getMainLooper()).idle();

        // each reading is shown beside its label
        int[] values = {R.id.sysValue, R.id.diaValue, R.id.pulseValue};
        String[][] shown = {{"高压", "120"}, {"低压", "80"}, {"心率", "72"}};
        for (int i = 0; i < values.length; i++) {
            TextView value = activity.findViewById(values[i]);
            // The label is taken as the first child of the value's parent, so the layout must keep
            // each label first in the same group as its value.
            TextView label = (TextView) ((ViewGroup) value.getParent()).getChildAt(0);
            Press.shown(label);
            Press.shown(value);
            assertEquals(shown[i][0], label.getText().toString());
            assertEquals(shown[i][1], value.getText().toString());
        }
        // Pressing save ends the screen; the readings come back as strings under SsyString,
        // SzyString and XtString.
        Press.on(activity.findViewById(R.id.beginOrEnd));

        assertEquals(1001, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals("120", data.getStringExtra("SsyString"));
        assertEquals("80", data.getStringExtra("SzyString"));
        assertEquals("72", data.getStringExtra("XtString"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWaitsForAReading() {
        TextView save = activity.findViewById(R.id.beginOrEnd);
        // Before any reading the save button is GONE; only after a result frame is it shown with
        // its save text.
        assertEquals(View.GONE, save.getVisibility());
        cuff.send(result(130, 85, 70));
        shadowOf(Looper.getMainLooper()).idle();
        Press.shown(save);
        assertEquals("保存", save.getText().toString());
    }

    @Test
    public void aShortFrameAsksToMeasureAgainAndRestartsTheCuff() {
        // Three byte fields instead of the twenty a result frame has.
        cuff.send("CC8002");
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Press.on(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's positive button restarts the cuff, so a second START follows the first.
        assertEquals(2, cuff.received().size());
        assertEquals(START, cuff.received().get(1));
    }
}
