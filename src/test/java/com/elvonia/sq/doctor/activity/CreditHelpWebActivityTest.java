package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * A credit task's page, which a row of the credit tasks opens: the task's page is loaded with the
 * page bridge "obj", whose calls tell the doctor the register code, open the peers in its place, or
 * close the screens over the home.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditHelpWebActivityTest {

    /** Waits for the screen to start one of the given class, past any other it started before. */
    private static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        Screens.until(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void aTasksPageLoadsAndItsBridgeAnswers() throws InterruptedException {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // the server's week: five days under the keys "0" to "4"
        backend.answer("/signinscore/signinlist", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"0\":{\"day\":\"1\",\"score\":\"5\"},"
                + "\"1\":{\"day\":\"2\",\"score\":\"5\"},\"2\":{\"day\":\"3\",\"score\":\"5\"},\"3\":{\"day\":\"4\",\"score\":\"5\"},"
                + "\"4\":{\"day\":\"5\",\"score\":\"5\"},\"current\":0,\"days\":0,\"doctorScore\":0,\"SigninLink\":\"\"}}");
        backend.answer("/score/mytask", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"rulename\":\"Invite a peer\",\"score\":\"5\",\"rulecode\":\"R7\",\"complete\":0,\"type\":2}]}");
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        IntegralTaskActivity tasks = Robolectric.buildActivity(IntegralTaskActivity.class,
                new Intent(app, IntegralTaskActivity.class)).setup().get();
        ListView taskList = tasks.findViewById(R.id.integral_task_help_task_listview);
        Screens.until(() -> taskList.getAdapter() != null && taskList.getAdapter().getCount() == 1);
        Press.row(taskList, 0);
        Intent opened = started(tasks, CreditHelpWebActivity.class);
        String url = opened.getStringExtra("loading_weburl");
        assertTrue(url, url.endsWith("/score/mytaskinfo/?rulecode=R7&complete=0&type=2"));

        CreditHelpWebActivity page = Robolectric.buildActivity(CreditHelpWebActivity.class, opened).setup().get();
        WebView web = page.findViewById(R.id.credit_help_web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertSame(page, shadowOf(web).getJavascriptInterface("obj"));

        page.regise_code();
        assertEquals(page.getString(R.string.credit_help_detail_regise_code), ShadowToast.getTextOfLatestToast());
        page.groomtrade();
        started(page, MyPeerActivity.class);
        assertTrue(page.isFinishing());
        // an answered task goes back to the home: the screens over it close
        page.answer_code();
        assertTrue(tasks.isFinishing());
    }
}
