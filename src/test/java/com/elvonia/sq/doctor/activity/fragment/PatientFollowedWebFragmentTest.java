/*
 * Opens ParticipationDetailActivity with extras as from the patient's details and reads, through
 * Robolectric's shadow, the URL its web view last loaded. When the intent carries a record id
 * (tid), the URL is the configured server URL followed by /newvisit/visitanswer, with uid, vid,
 * tid and platform parameters. Without a tid the stub's /newvisit/visitanswertime answer is
 * registered, and the loaded URL must carry the tid of its one entry. The last test passes as long
 * as a URL still gets loaded when that entry's create_time is empty.
 */
package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.elvonia.sq.doctor.TitleBar;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.ParticipationDetailActivity;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * One follow-up record of a patient, opened from the patient's details: the screen's fragment
 * loads the record's answers page from the app's server for that patient, visit and record,
 * under the head view that starts the screen with the visit's name.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientFollowedWebFragmentTest {

    @Test
    public void theRecordsAnswerPageIsLoaded() throws Exception {
        // No answers are registered here, and the expected tid 7 comes from the intent rather than
        // from the server.
        BackendServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParticipationDetailActivity.class)
                .putExtra("visitid", "41").putExtra("uid", "31").putExtra("tid", "7")
                .putExtra("visitname", "Blood pressure").putExtra("from_follow", "from_patient_detail");
        ParticipationDetailActivity activity = Robolectric.buildActivity(ParticipationDetailActivity.class, intent).setup().get();
        // The web view is looked up only once it exists, polling instead of assuming the
        // fragment's view is in place by the end of setup().
        Fragments.until(() -> activity.findViewById(R.id.fragment_visit_task_detail_webview) != null);

        WebView page = activity.findViewById(R.id.fragment_visit_task_detail_webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // The prefix comes from ConfigServiceManager, so the check follows whichever server URL is
        // configured and not a fixed host.
        assertTrue(url, url.startsWith(ConfigServiceManager.getInstance().getServerUrl() + "/newvisit/visitanswer?"));
        // The contains checks ignore parameter order; vid=41 comes from the visitid extra, and
        // platform=android is not given in the intent.
        assertTrue(url, url.contains("uid=31") && url.contains("vid=41")
                && url.contains("tid=7") && url.contains("platform=android"));
        // The included head view must show the visit name and sit at the very top of its parent,
        // so getTop() is 0.
        View header = activity.findViewById(R.id.include_participation_detail);
        TitleBar.heads(header, "Blood pressure");
        assertEquals(0, header.getTop());
    }

    @Test
    public void eachAnswerOfTheRecordsListLoadsThatVisitsPage() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // One record is returned, with tid 8, and the intent below has no tid, so a tid=8 in the
        // URL can only come from this answer.
        backend.answer("/newvisit/visitanswertime", "{\"status\":1,\"data\":[{\"tid\":\"8\",\"uid\":\"31\",\"create_time\":\"1765000000\"}]}");
        // the records list, as the record's head view opens it: no record id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParticipationDetailActivity.class)
                .putExtra("visitid", "41").putExtra("uid", "31")
                .putExtra("visitname", "Blood pressure").putExtra("from_follow", "from_patient_detail");
        ParticipationDetailActivity activity = Robolectric.buildActivity(ParticipationDetailActivity.class, intent).setup().get();
        // Waits for a loaded URL as well as the view, because here the URL is expected to come
        // only after the records answer.
        Fragments.until(() -> activity.findViewById(R.id.fragment_visit_task_detail_webview) != null
                && shadowOf((WebView) activity.findViewById(R.id.fragment_visit_task_detail_webview)).getLastLoadedUrl() != null);

        String url = shadowOf((WebView) activity.findViewById(R.id.fragment_visit_task_detail_webview)).getLastLoadedUrl();
        // uid 31 and vid 41 come from the intent and tid 8 from the server, so the URL joins both
        // sources.
        assertTrue(url, url.contains("vid=41") && url.contains("tid=8") && url.contains("uid=31"));
    }

    @Test
    public void anAnswerWithoutItsTimeStillLoadsItsVisitsPage() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Same record, but its create_time is an empty string.
        backend.answer("/newvisit/visitanswertime", "{\"status\":1,\"data\":[{\"tid\":\"8\",\"uid\":\"31\",\"create_time\":\"\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParticipationDetailActivity.class)
                .putExtra("visitid", "41").putExtra("uid", "31")
                .putExtra("visitname", "Blood pressure").putExtra("from_follow", "from_patient_detail");
        ParticipationDetailActivity activity = Robolectric.buildActivity(ParticipationDetailActivity.class, intent).setup().get();
        // This wait is the test's only check: a URL must still be loaded despite the empty time.
        Fragments.until(() -> activity.findViewById(R.id.fragment_visit_task_detail_webview) != null
                && shadowOf((WebView) activity.findViewById(R.id.fragment_visit_task_detail_webview)).getLastLoadedUrl() != null);
    }
}
