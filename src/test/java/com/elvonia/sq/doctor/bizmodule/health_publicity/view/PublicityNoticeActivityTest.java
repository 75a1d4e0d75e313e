/*
 * Opens the area notices from the My Messages list and checks two paths. In one, a listed notice
 * opens in the web screen with its title, link and share link. In the other, an error answer for
 * the notice list shows the server's message as a toast. The helpers ok, started and until come
 * from NewCreatePublicityActivityTest. open sets up the message nav and the notice list answer,
 * signs in, presses the only message row and builds the notice screen from the intent that press
 * started.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.view;

import static com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicityActivityTest.ok;
import static com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicityActivityTest.started;
import static com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicityActivityTest.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.WebActivity;
import com.elvonia.sq.doctor.myMessage.MyMessageActivity;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.user.SignInServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** The area notices, opened from my messages: listed, one read in the web page; a server error shown. */
@RunWith(RobolectricTestRunner.class)
public class PublicityNoticeActivityTest {

    /**
     * The notice answer is passed in raw so that a test can supply an error body as well as an
     * ok() one.
     */
    private PublicityNoticeActivity open(BackendServer backend, String notices) throws Exception {
        // The nav answer lists one entry, type 9. Pressing that single row is what starts the
        // notice screen.
        backend.answer("/api/im/my-message-nav", "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"type\":9,\"title\":\"卫教消息\",\"content\":\"无\",\"redNumber\":0,\"timestamp\":\"1765000000000\"}]}");
        backend.answer("/health/education/notice/list", notices);
        SignedInDoctor.signIn();
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMessageActivity.class)).setup().visible().get();
        until(() -> messages.getAdapter().getItemCount() == 1);
        Press.on(HealthScreens.row(messages.getListHolderView().getSmartRecyclerView().getRecyclerView(), 0));
        return Robolectric.buildActivity(PublicityNoticeActivity.class, started(PublicityNoticeActivity.class)).setup().visible().get();
    }

    @Test
    public void aNoticeOpensInTheWebPage() throws Exception {
        BackendServer backend = SignInServer.backend();
        // The title has spaces at both ends, so the web screen must get the trimmed "Clinic
        // closed".
        PublicityNoticeActivity notices = open(backend, ok(new JSONArray().put(new JSONObject().put("titleId", "3")
                .put("title", " Clinic closed ").put("synopsis", "On Friday").put("coverPhoto", "").put("url", "http://127.0.0.1/n/3")
                .put("shareUrl", "http://127.0.0.1/s/3").put("browseNumber", "4").put("messageType", "5").put("messageName", "Notice"))));
        until(() -> notices.getAdapter().getItemCount() == 1);
        JSONObject asked = new JSONObject(Encryption.decrypt3DES(new JSONObject(backend.received("/health/education/notice/list").get(0)
                .getBody().readUtf8()).getString("param")));
        // The first request asks for page 1 with 20 notices per page. Both values sit inside the
        // decrypted "param".
        assertEquals(1, asked.getInt("page"));
        assertEquals(20, asked.getInt("pageSize"));

        // The press goes to the rl_healthPublicity view inside the row, not to the row itself.
        Press.on(HealthScreens.row(notices.getListHolderView().getSmartRecyclerView().getRecyclerView(), 0)
                .findViewById(R.id.rl_healthPublicity));
        Intent page = started(WebActivity.class);
        assertEquals("Clinic closed", page.getStringExtra("activity_title"));
        assertEquals("http://127.0.0.1/n/3", page.getStringExtra("loading_weburl"));
        assertEquals("http://127.0.0.1/s/3", page.getStringExtra("share_url"));
    }

    @Test
    public void aServerErrorIsShown() throws Exception {
        BackendServer backend = SignInServer.backend();
        // A code of "1" marks a failure, and the screen is expected to toast the server's message
        // unchanged.
        open(backend, "{\"code\":\"1\",\"message\":\"Notices are offline\",\"data\":\"\"}");
        until(() -> "Notices are offline".equals(ShadowToast.getTextOfLatestToast()));
    }
}
