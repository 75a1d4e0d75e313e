/*
 * Drives the health-record push screen under Robolectric against a local BackendServer whose
 * replies each test registers before the screen asks. Each test follows the same steps: it starts
 * and resets the server, registers canned replies by path, builds the activity and then polls with
 * until() until the views or the server's request log reach the expected state. Both tabs ask the
 * same list path, so one registered reply feeds both list fragments, and each test waits for both
 * tabs before it goes on. The tests check request bodies for values that are 3DES-encrypted with
 * Encryption and then URL-encoded, which is the form they expect parameters to arrive in.
 */
package com.elvonia.sq.doctor.activity.health_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * The health records to push, opened from the family doctor's service: each tab asks for the
 * signed residents whose record is (not) complete and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordPushActivityTest {
    /**
     * Both tabs post to this one path. The only difference the tests expect is the encrypted type
     * value, which is checked further down.
     */
    private static final String LIST = "/healthrecords/isperfect";

    /**
     * Runs up to 500 rounds with a 20 ms sleep each, about 10 s in all, and idles the main looper
     * every round so that callbacks posted by network replies get to run. The final assert checks
     * the condition once more, so a condition that only becomes true on the last idle still
     * passes. One that never holds fails the test here.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly and which
     * isShown(), meaning it and every ancestor are visible and attached. It returns on the first
     * match, so duplicates make no difference. A hidden TextView, or a leaf that is not a
     * TextView, counts as no match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theResidentsWithIncompleteRecordsAreListed() throws Exception {
        // reset() runs before any answer() call, so it cannot clear this test's own replies, and
        // received() below only sees requests made after it.
        BackendServer backend = BackendServer.start();
        backend.reset();
        // One resident, with noPerfect_num 1 and isPerfect_num 0. In the reply built below, status
        // and msg stay plain and only the data field carries this JSON 3DES-encrypted.
        String data = "{\"noPerfect_num\":1,\"isPerfect_num\":0,\"sign_user\":[{\"realname\":\"Bob\",\"fid\":\"9\",\"uid\":\"12\","
                + "\"gender\":\"1\",\"age\":60,\"pid\":\"P9\",\"doctorName\":\"Dr Li\",\"invited\":\"0\"}]}";
        backend.answer(LIST, new JSONObject().put("status", 1).put("msg", "ok").put("data", Encryption.encrypt3DES(data)).toString());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HealthRecordPushActivity.class);
        HealthRecordPushActivity activity = Robolectric.buildActivity(HealthRecordPushActivity.class, open).setup().visible().get();
        // both tabs ask at once: wait for both answers (one that came after the test would reach the next test)
        until(() -> activity.getSupportFragmentManager().getFragments().stream().filter(tab -> tab instanceof PatientHealthRecordListFragment)
                .filter(tab -> tab.getView() != null && shows(tab.getView(), "Bob")).count() == 2);
        // Only the first request is read. Both tabs ask at once, so which tab's request arrives
        // first is not fixed, and the assert accepts either encrypted type value, "2" or "1".
        String asked = backend.received(LIST).get(0).getBody().readUtf8();
        assertTrue(asked, asked.contains(java.net.URLEncoder.encode(Encryption.encrypt3DES("2"), "UTF-8"))
                || asked.contains(java.net.URLEncoder.encode(Encryption.encrypt3DES("1"), "UTF-8")));
    }

    @Test
    public void aRefusedListShowsTheServersWord() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // A status other than 1 with a plain msg and no data. Each tab is expected to show that
        // msg text inside its own view, so the wait below again requires both tabs.
        backend.answer(LIST, new JSONObject().put("status", 2).put("msg", "服务繁忙").toString());
        HealthRecordPushActivity activity = Robolectric.buildActivity(HealthRecordPushActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthRecordPushActivity.class)).setup().visible().get();
        until(() -> activity.getSupportFragmentManager().getFragments().stream().filter(tab -> tab instanceof PatientHealthRecordListFragment)
                .filter(tab -> tab.getView() != null && shows(tab.getView(), "服务繁忙")).count() == 2);
    }

    @Test
    public void anIncompleteRecordsRowOpensItsFillingIn() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // This is the same resident as in the first test, plus h5_url_new, the link that the
        // incomplete row's invite page is built around.
        String data = "{\"noPerfect_num\":1,\"isPerfect_num\":0,\"sign_user\":[{\"realname\":\"Bob\",\"fid\":\"9\",\"uid\":\"12\","
                + "\"gender\":\"1\",\"age\":60,\"pid\":\"P9\",\"doctorName\":\"Dr Li\",\"invited\":\"0\",\"h5_url_new\":\"healthrecords/r/9\"}]}";
        backend.answer(LIST, new JSONObject().put("status", 1).put("msg", "ok").put("data", Encryption.encrypt3DES(data)).toString());
        HealthRecordPushActivity activity = Robolectric.buildActivity(HealthRecordPushActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthRecordPushActivity.class)).setup().visible().get();
        until(() -> activity.getSupportFragmentManager().getFragments().stream().filter(tab -> tab instanceof PatientHealthRecordListFragment)
                .filter(tab -> tab.getView() != null && shows(tab.getView(), "Bob")).count() == 2);
        // findFirst() takes the first list fragment in the fragment manager's order, and the test
        // treats that fragment as the incomplete tab.
        PatientHealthRecordListFragment incomplete = (PatientHealthRecordListFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof PatientHealthRecordListFragment).findFirst().get();

        Press.row((androidx.recyclerview.widget.RecyclerView) incomplete.getView().findViewById(com.elvonia.sq.doctor.R.id.lv_health_record_push), 1);
        // The row is expected to use startActivityForResult, so the test polls the shadow's
        // for-result queue and not peekNextStartedActivity().
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent invite = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PatientInviteWebActivity.class.getName(), invite.getComponent().getClassName());
        // Robolectric records the started intent but does not launch it, so the invite page is
        // built by hand from that intent.
        PatientInviteWebActivity page = Robolectric.buildActivity(PatientInviteWebActivity.class, invite).setup().visible().get();
        Press.on(page.findViewById(com.elvonia.sq.doctor.R.id.tv_patient_follow_fillout));
        // No reply is registered for the identification check here, so the test only waits for the
        // request to reach the server and does not check what happens after it.
        until(() -> !backend.received("/facerecognition/isCollectionAndAuthority").isEmpty());
    }

    @Test
    public void aRefusedIdentificationCheckIsTold() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Unlike the list path, where only data is encrypted, the whole body of this reply is
        // encrypted. Status 0 together with the msg is expected to come back to the doctor as a
        // toast.
        backend.answer("/facerecognition/isCollectionAndAuthority", Encryption.encrypt3DES("{\"status\":0,\"msg\":\"居民未签约\"}"));
        // as an incomplete record's row opens it
        Intent invite = new Intent(RuntimeEnvironment.getApplication(), PatientInviteWebActivity.class)
                .putExtra("from", 2).putExtra("pid", "P9").putExtra("linkUrl", "/healthrecords/r/9");
        PatientInviteWebActivity page = Robolectric.buildActivity(PatientInviteWebActivity.class, invite).setup().visible().get();
        Press.on(page.findViewById(com.elvonia.sq.doctor.R.id.tv_patient_follow_fillout));
        until(() -> "居民未签约".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void choosingShowsSelectAllAndSendWhichInvitesTheChosen() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        String data = "{\"noPerfect_num\":1,\"isPerfect_num\":0,\"sign_user\":[{\"realname\":\"Bob\",\"fid\":\"9\",\"uid\":\"12\","
                + "\"gender\":\"1\",\"age\":60,\"pid\":\"P9\",\"doctorName\":\"Dr Li\",\"invited\":\"0\"}]}";
        backend.answer(LIST, new JSONObject().put("status", 1).put("msg", "ok").put("data", Encryption.encrypt3DES(data)).toString());
        // The invite reply is registered before the screen opens and, like the identification
        // check, its whole body is encrypted.
        backend.answer("/healthrecords/inviteUserFillOutRecord", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{}}"));
        HealthRecordPushActivity activity = Robolectric.buildActivity(HealthRecordPushActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthRecordPushActivity.class)).setup().visible().get();
        until(() -> activity.getSupportFragmentManager().getFragments().stream().filter(tab -> tab instanceof PatientHealthRecordListFragment)
                .filter(tab -> tab.getView() != null && shows(tab.getView(), "Bob")).count() == 2);
        View incomplete = activity.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof PatientHealthRecordListFragment).findFirst().get().getView();
        View all = incomplete.findViewById(com.elvonia.sq.doctor.R.id.tv_health_choose_all);
        View send = incomplete.findViewById(com.elvonia.sq.doctor.R.id.tv_health_send);
        // Select-all and send both start out hidden, and the assert fails if either one is shown
        // before choosing mode is turned on.
        assertFalse(all.isShown() || send.isShown());

        // The order matters here. The header's right button has to come first, because select-all
        // and send stay hidden until it is pressed, and send only has something chosen after
        // select-all.
        Press.on(activity.findViewById(com.elvonia.sq.doctor.R.id.layout_activity_headview_right));
        Press.on(all);
        Press.on(send);
        until(() -> !backend.received("/healthrecords/inviteUserFillOutRecord").isEmpty());
        String asked = backend.received("/healthrecords/inviteUserFillOutRecord").get(0).getBody().readUtf8();
        // The body must contain the chosen resident's fid "9", encrypted and URL-encoded. Only the
        // fid is checked, not the uid 12.
        assertTrue(asked, asked.contains(java.net.URLEncoder.encode(Encryption.encrypt3DES("9"), "UTF-8")));
    }
}
