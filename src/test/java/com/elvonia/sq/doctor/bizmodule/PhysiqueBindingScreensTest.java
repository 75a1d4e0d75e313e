/*
 * Drives the physique screens through HealthScreens.route against the backend stub. answer
 * encrypts each whole JSON reply with 3DES. sent parses a recorded form body as the query of a
 * dummy URL, so HttpUrl can pull fields out of it, and form reads one field from the first such
 * request. setUp signs a doctor in and drains any started intents, so started only returns what
 * the current test launched. Each test waits on adapter counts or a toast through
 * HealthScreens.until before it presses or checks anything.
 */
package com.elvonia.sq.doctor.bizmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.activity.physique.PhysiqueWebActivity;
import com.elvonia.sq.doctor.bizmodule.physique_list.view.PhysiqueBindingListActivity;
import com.elvonia.sq.doctor.bizmodule.physique_search.view.PhysiqueUserActivity;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import java.net.URLEncoder;

import okhttp3.HttpUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The physique screens that the family-doctor services and the resident's page route to: the
 * patients of a tab open their physique list by pid, whose results open their reports and whose
 * button opens the questionnaire. The physique server answers 3DES-encoded.
 */
@RunWith(RobolectricTestRunner.class)
public class PhysiqueBindingScreensTest {
    /**
     * A fresh stub reference is taken in setUp and used by the helpers to register answers and
     * read back requests.
     */
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        SignedInDoctor.signIn();
        // The loop has an empty body: each call removes one queued intent, and it stops at the
        // first null.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drain what earlier tests started
        }
    }

    private void answer(String path, String json) {
        // The whole JSON body is encrypted, envelope included, not just its data field.
        backend.answer(path, Encryption.encrypt3DES(json));
    }

    private String form(String path, String name) {
        return sent(path, 0).queryParameter(name);
    }

    private HttpUrl sent(String path, int index) {
        return HttpUrl.get("http://x/?" + backend.received(path).get(index).getBody().clone().readUtf8());
    }

    private static RecyclerView list(View root) {
        // The rows live inside the ListHolderView's nested recycler, not directly under the root
        // view.
        return root.<ListHolderView>findViewById(R.id.bhc_cm_widget_id_holder_view).getSmartRecyclerView().getRecyclerView();
    }

    private Intent started() {
        // Idling first lets a press's posted start run, so the intent is already queued when it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aTabsPatientOpensHisPhysiqueList() throws Exception {
        // Both tabs receive this same answer: one row with pid "P7".
        answer("/zyphysique/userlist", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"total\":1,\"totalall\":3,\"result\":[{\"pid\":\"P7\",\"name\":\"张三\"}]}}");
        PhysiqueUserActivity patients = HealthScreens.route("/app/PhysiqueUserActivity", null);
        // The first fragment is taken as the unidentified tab, the one whose list is checked.
        Fragment unIdentified = patients.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = list(unIdentified.getView());
        HealthScreens.until(() -> rows.getAdapter().getItemCount() == 1);

        // both tabs ask at once, in either order: the unidentified tab's ask is type 1
        HttpUrl asked = "1".equals(form("/zyphysique/userlist", "type")) ? sent("/zyphysique/userlist", 0) : sent("/zyphysique/userlist", 1);
        // Page "1" shows the tab asked for its first page.
        assertEquals("1", asked.queryParameter("type"));
        assertEquals("1", asked.queryParameter("page"));
        Press.shown(rows);
        View row = HealthScreens.row(rows, 0);
        assertTrue(HealthScreens.texts(row).contains("张三"));
        Press.on(row);
        Intent opened = started();
        assertEquals(PhysiqueBindingListActivity.class.getName(), opened.getComponent().getClassName());
        // The pid extra travels encrypted; decrypting it gives back the server's "P7".
        assertEquals("P7", Encryption.decrypt3DES(opened.getStringExtra("pid")));
    }

    private PhysiqueBindingListActivity physiqueList(String answer) throws Exception {
        answer("/zyphysique/resultlist", answer);
        Bundle extras = new Bundle();
        // The pid is given as "CIPHER+". The test expects it to reach the result request unchanged
        // and to appear URL-encoded in the questionnaire link, where '+' becomes "%2B".
        extras.putString("pid", "CIPHER+");
        return HealthScreens.route("/app/PhysiqueBindingListActivity", extras);
    }

    @Test
    public void theResultsOpenTheirReportsAndTheButtonTheQuestionnaire() throws Exception {
        PhysiqueBindingListActivity results = physiqueList("{\"status\":1,\"msg\":\"ok\",\"data\":{\"canEdit\":\"1\",\"list\":[{\"resultId\":\"R1\","
                + "\"ctime\":\"2026-12-01\",\"h5Url\":\"" + backend.url() + "/report/R1\",\"bodyTypeList\":[\"平和质\"]}]}}");
        RecyclerView rows = list(results.getWindow().getDecorView());
        View begin = results.findViewById(R.id.mPhysiqueBeginBeginIdentifyBtn);
        // The begin button is waited on as VISIBLE together with the single row.
        HealthScreens.until(() -> rows.getAdapter().getItemCount() == 1 && begin.getVisibility() == View.VISIBLE);

        // The result request carries the pid exactly as it was routed in.
        assertEquals("CIPHER+", form("/zyphysique/resultlist", "pid"));
        Press.on(HealthScreens.row(rows, 0));
        Intent report = started();
        assertEquals(PhysiqueWebActivity.class.getName(), report.getComponent().getClassName());
        // The report screen loads the row's h5Url unchanged.
        assertEquals(backend.url() + "/report/R1", report.getStringExtra("loading_weburl"));

        Press.on(begin);
        Intent questionnaire = started();
        assertEquals(PhysiqueWebActivity.class.getName(), questionnaire.getComponent().getClassName());
        // For example, "CIPHER+" encodes to "CIPHER%2B" at the end of the questionnaire path.
        assertTrue(questionnaire.getStringExtra("loading_weburl").endsWith("/appH5/#/newphysique/index?&pid=" + URLEncoder.encode("CIPHER+", "utf-8")));
        assertTrue(questionnaire.getBooleanExtra("intent_key_is_need_submited", false));
        TitleBar.shows(results, "体质辨识");
    }

    @Test
    public void theServersRefusalIsShown() throws Exception {
        // A status of 0 carries no data; the test expects its msg to surface as a toast.
        physiqueList("{\"status\":0,\"msg\":\"无权查看\"}");
        HealthScreens.until(() -> "无权查看".equals(ShadowToast.getTextOfLatestToast()));
    }
}
