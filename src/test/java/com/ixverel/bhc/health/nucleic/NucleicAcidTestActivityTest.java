/*
 * Exercises nucleic acid sampling against the stub backend with a signed-in doctor. Scanned codes
 * reach the screens through the cm_scan bus, so scanned() posts what the scanner would post after
 * a press has started it. openSample routes to the resident list with one resident already on
 * file. scanResident scans a resident from that list and returns the check dialog once it is
 * shown. The tests then read the request bodies the backend received and the list's count to see
 * what was sent, added or taken off.
 */
package com.ixverel.bhc.health.nucleic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.scan.ScanResult;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Nucleic acid sampling: the sample's code, scanned, opens the sample's resident list; a resident's
 * code, scanned, is looked up, checked in the dialog and added to the sample (only residents with
 * an identity card, type 1, are added), and one is taken off after a confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class NucleicAcidTestActivityTest {
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        SignedInDoctor.signIn();
    }

    /** What the scanner posts for a code scanned on behalf of the screen with that request code. */
    private static void scanned(int requestCode, String text) {
        // postValue hands the value to the main thread. The looper is idled at once so the
        // observing screen receives it before the caller checks for a started activity.
        LiveDataBus.get().with("cm_scan").postValue(new ScanResult(requestCode, text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's column, headed by its toolbar, which shows the title. */
    private static ViewGroup root(android.app.Activity activity, String title) {
        TitleBar.shows(activity, title);
        BHCToolbar bar = activity.findViewById(R.id.BHC_toolbar);
        // The column is found through the toolbar, which must be its first child. Tests press
        // child 4 of this column, so adding or reordering its children moves the target.
        assertEquals(bar, ((ViewGroup) bar.getParent()).getChildAt(0));
        return (ViewGroup) bar.getParent();
    }

    @Test
    public void theScannedSampleOpensItsResidentList() throws Exception {
        NucleicAcidTestActivity activity = HealthScreens.route("/health/NucleicAcidTestActivity", new Bundle());
        // Child 4 starts the scanner, whose intent names BHCScanActivity and request code 10001.
        // The scanned sample must be posted with that same code.
        Press.on(root(activity, "核酸检测").getChildAt(4));
        shadowOf(Looper.getMainLooper()).idle();
        Intent scanner = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ixverel.bhc.base.scan.BHCScanActivity", scanner.getComponent().getClassName());
        assertEquals(10001, scanner.getIntExtra("scan_request_code", 0));

        // Posting with 10001 routes the code to this screen, and the resident list then opens with
        // the scanned text as the sample id.
        scanned(10001, "S100");
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(DetectionResidentListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("S100", list.getStringExtra("nucleic_sample_id"));
    }

    private DetectionResidentListActivity openSample() throws Exception {
        // One resident is on file, pkId 41 with card type 1. The list therefore starts at one row,
        // and the delete test expects pkId 41 in its request.
        backend.answer("/apply-detail/page", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pageNumber\":1,\"totalPages\":1,"
                + "\"totalCount\":1,\"pageSize\":20,\"results\":[{\"applyInfoPkId\":41,\"residentName\":\"李四\",\"residentCardType\":1}]}}");
        Bundle extras = new Bundle();
        extras.putString("nucleic_sample_id", "S100");
        DetectionResidentListActivity activity = HealthScreens.route("/health/DetectionResidentListActivity", extras);
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);
        return activity;
    }

    private DialogFragment scanResident(DetectionResidentListActivity activity, String licenseType) throws Exception {
        // licenseType goes in as a string. The add test passes 1 (the identity card) and the
        // refusal test passes 7.
        backend.answer("/population/app/query/by-pid", "{\"code\":0,\"message\":\"ok\",\"data\":{\"name\":\"王五\","
                + "\"licenseNumber\":\"370000200001010011\",\"licenseType\":\"" + licenseType + "\",\"mobile\":\"13900000000\"}}");
        Press.on(root(activity, "采样居民").getChildAt(4));
        shadowOf(Looper.getMainLooper()).idle();
        // The resident list scans with request code 10002, distinct from the sample scan's 10001.
        assertEquals(10002, shadowOf(app).getNextStartedActivity().getIntExtra("scan_request_code", 0));
        // The scanned text is a JSON object of type resident_info, and its pid P9 must reach the
        // by-pid lookup.
        scanned(10002, "{\"type\":\"resident_info\",\"data\":{\"pid\":\"P9\"}}");
        HealthScreens.until(() -> dialogOf(activity) != null);
        return dialogOf(activity);
    }

    private static DialogFragment dialogOf(DetectionResidentListActivity activity) {
        // Only a CheckOrInputResidentInfoDialog whose Dialog exists counts as shown. Before that
        // the method returns null, and scanResident checks for exactly that.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CheckOrInputResidentInfoDialog && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void aScannedResidentIsCheckedAndAddedToTheSample() throws Exception {
        DetectionResidentListActivity activity = openSample();
        JsonObject asked = JsonParser.parseString(backend.received("/apply-detail/page").get(0).getBody().readUtf8()).getAsJsonObject();
        // The page request carries the scanned sample id as sampleNumber.
        assertEquals("S100", asked.get("sampleNumber").getAsString());
        TextView count = activity.findViewById(R.id.tvDetectionResidentNumber);
        assertEquals("共 1 人", count.getText().toString());

        // Answered before the scan, so the submit made on the dialog's confirm finds its reply.
        backend.answer("/inspection-apply/submit", "{\"code\":0,\"message\":\"ok\",\"data\":55}");
        DialogFragment dialog = scanResident(activity, "1");
        assertEquals("P9", JsonParser.parseString(backend.received("/population/app/query/by-pid").get(0).getBody().readUtf8())
                .getAsJsonObject().get("pid").getAsString());
        Press.on(dialog.getDialog().findViewById(R.id.tvDialogResidentInfoSure));
        // Once the submit succeeds, the list grows from one row to two and the count text changes
        // from 共 1 人 to 共 2 人.
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 2);

        JsonObject added = JsonParser.parseString(backend.received("/inspection-apply/submit").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("王五", added.get("residentName").getAsString());
        assertEquals("S100", added.get("sampleNumber").getAsString());
        assertEquals("共 2 人", count.getText().toString());
    }

    @Test
    public void aResidentWithoutAnIdentityCardIsNotAdded() throws Exception {
        DetectionResidentListActivity activity = openSample();
        DialogFragment dialog = scanResident(activity, "7");
        Press.on(dialog.getDialog().findViewById(R.id.tvDialogResidentInfoSure));
        shadowOf(Looper.getMainLooper()).idle();

        // Card type 7 is refused on the dialog's confirm: a toast appears, no submit request is
        // made, and the list stays at one row.
        assertEquals("证件类型不匹配，请重新扫描!", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received("/inspection-apply/submit").isEmpty());
        assertEquals(1, activity.getAdapter().getItemCount());
    }

    @Test
    public void aResidentIsTakenOffTheSampleAfterAConfirm() throws Exception {
        DetectionResidentListActivity activity = openSample();
        backend.answer("/inspection-apply/deleteByPkId", "{\"code\":0,\"message\":\"ok\",\"data\":{}}");
        Press.on(HealthScreens.row(activity.getListHolderView().getSmartRecyclerView().getRecyclerView(), 0)
                .findViewById(R.id.tvDetectionResidentRemove));
        shadowOf(Looper.getMainLooper()).idle();
        // Every fragment whose view holds a confirm_btn is pressed, not only the first one found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.confirm_btn) != null) {
                Press.on(f.getView().findViewById(R.id.confirm_btn));
            }
        }
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 0);

        // The delete request names the row's pkId, 41 from the page answer.
        assertEquals(41, JsonParser.parseString(backend.received("/inspection-apply/deleteByPkId").get(0).getBody().readUtf8())
                .getAsJsonObject().get("pkId").getAsInt());
    }
}
