/*
 * Opens the points mall from UserDetailActivity against a local BackendServer. The @Before answers
 * the doctor-detail request and waits for the doctor's name. Each test then answers the autoLogin
 * path and presses the points row. A status of 1 whose data is a page URL must start
 * CreditActivity with that URL loaded in its web view. A status of 0 must show the server's msg as
 * a toast.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;

import java.net.URLDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The doctor's points mall, which the points row of the doctor's details opens: the server's
 * auto-login gives the mall's page, which the mall screen loads; a refused auto-login shows the
 * server's word.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditActivityTest {
    /**
     * One path serves both for answering the autoLogin call and for reading back what it received.
     */
    private static final String LOGIN = "/Duiba/autoLogin/";
    private BackendServer backend;
    private UserDetailActivity details;

    @Before
    public void openTheDetails() throws Exception {
        backend = BackendServer.start();
        backend.reset();
        backend.answer("/doctoruser/doctordetail", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"doctoruid\":1001,"
                + "\"doctorname\":\"Doctor Li\",\"score\":12}}");
        // created and shown only: resuming asks again, and that answer would land in the next test
        details = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)).create().visible().get();
        TextView name = details.findViewById(R.id.tv_activity_user_detail_name);
        Screens.until(() -> "Doctor Li".equals(name.getText().toString()));
    }

    @Test
    public void theMallsPageIsLoaded() throws Exception {
        // The page sits under the server's own base URL, so the mall screen's load can be compared
        // to an exact string.
        String page = backend.url() + "/mall/index?uid=1001";
        backend.answer(LOGIN, "{\"status\":1,\"msg\":\"ok\",\"data\":\"" + page + "\"}");
        Press.on(details.findViewById(R.id.tv_activity_user_detail_doctor_integral));
        // A one-slot array lets the lambda keep the intent it finds.
        Intent[] mall = new Intent[1];
        Screens.until(() -> {
            // Every intent started so far is drained, and only the CreditActivity one is kept.
            for (Intent next; (next = shadowOf(details).getNextStartedActivity()) != null; ) {
                if (CreditActivity.class.getName().equals(next.getComponent().getClassName())) {
                    mall[0] = next;
                }
            }
            return mall[0] != null;
        });
        // The form body is URL-decoded before searching, so uid=1001 is found however the other
        // fields were encoded.
        assertTrue(URLDecoder.decode(backend.received(LOGIN).get(0).getBody().readUtf8(), "UTF-8").contains("uid=1001"));

        CreditActivity credits = Robolectric.buildActivity(CreditActivity.class, mall[0]).setup().get();
        // The mall's WebView is taken to be the first child of the content frame.
        WebView web = (WebView) ((android.view.ViewGroup) credits.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aRefusedLoginShowsTheServersWord() throws Exception {
        backend.answer(LOGIN, "{\"status\":0,\"msg\":\"The mall is closed\"}");
        Press.on(details.findViewById(R.id.tv_activity_user_detail_doctor_integral));
        // String.valueOf turns a missing toast into "null" instead of throwing, so the wait keeps
        // polling until the server's msg is shown.
        Screens.until(() -> "The mall is closed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
