/*
 * open starts BHCScanActivity with a scan_request_code and subscribes to the cm_scan channel of
 * LiveDataBus. It then checks the permission request and answers it with the given camera grant,
 * with storage always granted. Tests then inspect which activity the screen starts for a result
 * and what is posted on the channel, feeding back a scanner result where needed.
 */
package com.ixverel.bhc.base.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.ixverel.bhc.base.bus.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The scan screen asks for the camera and storage, opens the scanner when both are given and
 * posts the code it read for the caller that asked; without the camera no scanner opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BHCScanActivityTest {
    /**
     * Collects everything observed on cm_scan. It is cleared right after subscribing, so a value
     * the LiveData replays to a new observer does not count.
     */
    private final List<Object> posted = new ArrayList<>();

    /**
     * cameraGrant becomes the first entry of the grant array, so the test treats the first
     * requested permission as the camera. Storage is always granted here.
     */
    private BHCScanActivity open(int requestCode, int cameraGrant) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BHCScanActivity.class)
                .putExtra("scan_request_code", requestCode);
        BHCScanActivity page = Robolectric.buildActivity(BHCScanActivity.class, intent).setup().get();
        LiveDataBus.get().with("cm_scan").observeForever(posted::add);
        posted.clear();
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        // The screen asks for its permissions as soon as it is set up, under its DEFAULT_VIEW
        // request code.
        assertEquals(BHCScanActivity.DEFAULT_VIEW, asked.requestCode);
        // The system's permission dialog was started for a result: it answers below.
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
        }
        // Answers through the activity's own callback, since no permission dialog runs under
        // Robolectric.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{cameraGrant, PackageManager.PERMISSION_GRANTED});
        return page;
    }

    @Test
    public void theCodeTheScannerReadIsPostedForTheCallerThatAsked() {
        BHCScanActivity page = open(5, PackageManager.PERMISSION_GRANTED);

        ShadowActivity.IntentForResult scanner = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ScanKitActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // Because the scanner is started with REQUEST_CODE_SCAN, receiveResult below delivers the
        // reply to the screen's result handling.
        assertEquals(BHCScanActivity.REQUEST_CODE_SCAN, scanner.requestCode);
        // Hands back a result whose ScanUtil.RESULT extra holds an HmsScan with the code text, as
        // the scanner would.
        shadowOf(page).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra(ScanUtil.RESULT, new HmsScan("https://h5.example/sign?id=9")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, posted.size());
        ScanResult result = (ScanResult) posted.get(0);
        // The posted ScanResult carries the caller's request code 5 as its scan type, and the
        // scanned text unchanged.
        assertEquals(5, result.getScanType());
        assertEquals("https://h5.example/sign?id=9", result.getCodeText());
    }

    @Test
    public void withoutTheCameraNoScannerOpensAndNothingIsPosted() {
        BHCScanActivity page = open(5, PackageManager.PERMISSION_DENIED);
        shadowOf(Looper.getMainLooper()).idle();

        // With the camera refused, nothing is started for a result and the channel stays empty.
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        assertTrue(posted.isEmpty());
    }

    @Test
    public void refusingTheCameraClosesTheScreen() {
        BHCScanActivity page = open(5, PackageManager.PERMISSION_DENIED);

        // isFinishing turns true once finish has been called on the screen.
        assertTrue(page.isFinishing());
    }
}
