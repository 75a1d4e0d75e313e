/*
 * Robolectric tests of the physique search and physique list screens against the stub backend.
 * answer() encrypts a whole status-1 envelope, form() reads fields back from a url-encoded request
 * body, and nextStarted() returns the next started intent after idling. The first test loads the
 * search screen's first tab and opens a patient. The second loads a patient's result list, opens a
 * report, and then opens the questionnaire from the screen's button.
 */
package com.elvonia.sq.doctor.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.physique.PhysiqueWebActivity;
import com.elvonia.sq.doctor.module.physique_list.view.PhysiqueListActivity;
import com.elvonia.sq.doctor.module.physique_search.view.PhysiqueUserActivity;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;
import stubs.backend.BackendServer;

/**
 * The older physique screens: the search screen lists the patients of its tab and opens one
 * patient's physique list, whose results open their reports and whose button opens the
 * questionnaire for that patient. The physique server answers 3DES-encoded.
 */
@RunWith(RobolectricTestRunner.class)
public class PhysiqueScreensTest {
    /**
     * Stub server, reset in setUp so each test works only with the answers it sets.
     */
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        SignedInDoctor.signIn();
    }

    /**
     * Unlike the referral helper, this one splices data in as raw JSON and 3DES-encrypts the whole
     * envelope, status 1 included, before queuing it.
     */
    private void answer(String path, String data) {
        backend.answer(path, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":" + data + "}"));
    }

    /**
     * Finds the list holder by its id under any root, so it serves both a fragment's view and an
     * activity's decor view.
     */
    private static RecyclerView list(View root) {
        return root.<ListHolderView>findViewById(R.id.bhc_cm_widget_id_holder_view).getSmartRecyclerView().getRecyclerView();
    }

    /**
     * Splits a url-encoded body on "&" and decodes the value of the first pair with the given
     * name, or returns null if there is none. Matching on name + "=" keeps "page" from hitting
     * "pageSize": in "page=1&pageSize=10", form(r, "page") gives "1" and form(r, "pageSize") gives
     * "10". The body is cloned so the request can be read again.
     */
    private static String form(RecordedRequest request, String name) {
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            if (pair.startsWith(name + "=")) {
                return java.net.URLDecoder.decode(pair.substring(name.length() + 1));
            }
        }
        return null;
    }

    /**
     * Idles the main looper so posted starts run, then pops exactly one started intent, whatever
     * its class, or null.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theSearchScreenListsPatientsAndOpensOnesPhysiqueList() throws Exception {
        // One row for the tab (total 1) out of totalall 3; the row carries fid F7, which is what
        // it passes on.
        answer("/zyphysique/userlist", "{\"total\":1,\"totalall\":3,\"result\":[{\"fid\":\"F7\",\"name\":\"张三\",\"age\":66,\"gender\":1}]}");
        PhysiqueUserActivity screen = Robolectric.buildActivity(PhysiqueUserActivity.class,
                new Intent(app, PhysiqueUserActivity.class)).setup().visible().get();
        // The first fragment is the first tab; its list is looked up under its own view.
        Fragment unIdentified = screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = list(unIdentified.getView());
        HealthScreens.until(() -> rows.getAdapter().getItemCount() == 1);

        RecordedRequest asked = backend.received("/zyphysique/userlist").get(0);
        // The first request asks for page 1 with 10 rows per page.
        assertEquals("1", form(asked, "page"));
        assertEquals("10", form(asked, "pageSize"));
        Press.shown(rows);
        View row = HealthScreens.row(rows, 0);
        assertTrue(HealthScreens.texts(row).contains("张三"));
        Press.row(rows, 0);
        Intent opened = nextStarted();
        assertEquals(PhysiqueListActivity.class.getName(), opened.getComponent().getClassName());
        // The fid travels encrypted in intent_key_fid; decrypting it gives back F7.
        assertEquals("F7", Encryption.decrypt3DES(opened.getStringExtra("intent_key_fid")));
    }

    @Test
    public void aPatientsPhysiqueListOpensItsReportsAndTheQuestionnaire() throws Exception {
        answer("/zyphysique/resultlist", "[{\"resultId\":\"R1\",\"ctime\":\"2026-12-01\",\"h5Url\":\"" + backend.url()
                + "/report/R1\",\"bodyTypeList\":[\"平和质\"]}]");
        // "CIPHER" is passed as the fid just as it is. The list screen sends it unchanged in its
        // request and puts it in the questionnaire url.
        Intent intent = new Intent(app, PhysiqueListActivity.class).putExtra("intent_key_fid", "CIPHER");
        PhysiqueListActivity screen = Robolectric.buildActivity(PhysiqueListActivity.class, intent).setup().visible().get();
        RecyclerView rows = list(screen.getWindow().getDecorView());
        HealthScreens.until(() -> rows.getAdapter().getItemCount() == 1);

        RecordedRequest asked = backend.received("/zyphysique/resultlist").get(0);
        assertEquals("CIPHER", form(asked, "fid"));
        assertEquals("1", form(asked, "page"));
        // Pressing a result opens its h5Url in the physique web screen.
        Press.row(rows, 0);
        Intent report = nextStarted();
        assertEquals(PhysiqueWebActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(backend.url() + "/report/R1", report.getStringExtra("loading_weburl"));

        Press.on(screen.findViewById(R.id.mPhysiqueBeginBeginIdentifyBtn));
        Intent questionnaire = nextStarted();
        assertEquals(PhysiqueWebActivity.class.getName(), questionnaire.getComponent().getClassName());
        // The questionnaire url ends with the patient's fid, and the web screen is flagged to
        // submit.
        assertTrue(questionnaire.getStringExtra("loading_weburl").endsWith("/zyphysique/answer?fid=CIPHER"));
        assertTrue(questionnaire.getBooleanExtra("intent_key_is_need_submited", false));
        TitleBar.shows(screen, "体质辨识");
    }
}
