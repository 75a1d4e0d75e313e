/*
 * Drives RefreshAuthStatusRequest against the local BackendServer after seeding tokens into both
 * AccountServiceManager and BHCNetClient, then inspects what the server received and what the
 * listener got. Before each test the server is reset and scripted with a successful refresh reply:
 * token-2, refresh-2 and a session cookie. Individual tests add a status reply or override the
 * refresh reply. askStatus blocks until a listener slot is filled, so every assertion reads a
 * finished exchange.
 */
package com.ixverel.bhc.base.net.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixverel.bhc.base.ahbase.business.cm_input.CommonInputActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuth;
import com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuthStatusRequest;
import com.ixverel.bhc.base.event.DoRefreshTokenEvent;
import com.ixverel.bhc.base.event.RefreshTokenSuccessEvent;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.interceptor.ElvoniaCookieJar;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The app's requests against the backend stand-in as its start sets the client up (domain, code
 * checker, token checker whose refresh runs through the main module): the access token goes in
 * each request, is refreshed with the refresh token when it has run out or the server rejects it,
 * and a request is retried once with the new token; a refused refresh token sends the user to the
 * offline page. Who hears of a refresh reads the new token.
 */
@RunWith(RobolectricTestRunner.class)
public class BHCNetClientTokenTest {
    /**
     * These are the paths the local server answers and records. The status call is the request
     * under test; the refresh call is one the client makes by itself.
     */
    private static final String STATUS = "/doctor/get_doctor_status";
    private static final String REFRESH = "/doctor/refresh/token";

    private final BackendServer backend = BackendServer.start();
    /**
     * Slot 0 receives the RefreshAuth passed to onSuccess and slot 1 the NetResponseInfo passed to
     * onFailed. askStatus stops waiting as soon as either is non-null.
     */
    private final Object[] outcome = new Object[2];

    /**
     * Runs before each test, so requests recorded by an earlier test are never counted. A test
     * that needs a refused refresh scripts REFRESH again after this.
     */
    @Before
    public void loggedIn() {
        backend.reset();
        backend.answer(REFRESH, "{\"code\":\"0\",\"data\":{\"accessToken\":\"token-2\","
                + "\"refreshToken\":\"refresh-2\",\"expiresIn\":2000000,\"cookie\":\"sid=2; Path=/\"}}");
    }

    /** Logs in as the login screen leaves it: the token in the account store and the net client. */
    private void logIn(long expiresIn) {
        // The same timestamp goes to the account store and to the client, so both agree on when
        // the token was issued. An expiresIn of 0 makes the token count as run out at once;
        // 2,000,000 keeps it valid for the test.
        long now = System.currentTimeMillis();
        AccountServiceManager.getInstance().setToken("token-1");
        AccountServiceManager.getInstance().setRefreshToken("refresh-1");
        AccountServiceManager.getInstance().setTokenTime(now);
        AccountServiceManager.getInstance().setExpiresIn(expiresIn);
        BHCNetClient.setValidToken("token-1", now, expiresIn, "refresh-1");
    }

    private void askStatus() throws InterruptedException {
        // The listener only records the outcome. It is called on the main looper, which is why the
        // wait below keeps idling that looper.
        new RefreshAuthStatusRequest().schedule(new BHCNetResponseListener<RefreshAuth>() {
            @Override
            public void onSuccess(RefreshAuth result) {
                outcome[0] = result;
            }

            @Override
            public void onFailed(NetResponseInfo info) {
                outcome[1] = info;
            }
        });
        // The request runs on the client's IO thread and answers on the main looper.
        long deadline = System.currentTimeMillis() + 30_000;
        // Polls every 10 ms for up to 30 s. On timeout both slots stay null, and the assertions
        // fail instead of the test hanging.
        while (outcome[0] == null && outcome[1] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aTokenThatHasRunOutIsRefreshedBeforeTheRequestGoesOut() throws Exception {
        backend.answer(STATUS, "{\"code\":\"0\",\"data\":{\"authenticationStatus\":1,\"frozenStatus\":1}}");
        // With expiresIn 0 the client has to refresh before sending, so the status request should
        // carry token-2 and not token-1.
        logIn(0);

        askStatus();

        RefreshAuth auth = (RefreshAuth) outcome[0];
        // The failure info serves as the assertion message, so a failed request shows why the
        // RefreshAuth is missing.
        assertNotNull(String.valueOf(outcome[1]), auth);
        assertEquals(1, auth.authenticationStatus);
        List<RecordedRequest> refresh = backend.received(REFRESH);
        assertEquals(1, refresh.size());
        // Exactly one refresh is sent, and it carries the old refresh token in a JSON body.
        assertEquals("{\"refreshToken\":\"refresh-1\"}", refresh.get(0).getBody().readUtf8());
        assertEquals("token-2", backend.received(STATUS).get(0).getHeader("accessToken"));
        // After the refresh, the account store holds the new token pair.
        assertEquals("token-2", AccountServiceManager.getInstance().getToken());
        assertEquals("refresh-2", AccountServiceManager.getInstance().getRefreshToken());
    }

    @Test
    public void whoHearsOfARefreshAskedOnTheMainThreadReadsTheNewToken() throws Exception {
        // The token is still valid here, so a refresh happens only because the posted event asks
        // for one.
        logIn(2_000_000);
        String[] heard = new String[1];
        Disposable[] hearing = new Disposable[1];
        // Subscribes before posting so the success event cannot be missed. The Disposable is kept
        // so the listener can be removed at the end and does not outlive this test.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<RefreshTokenSuccessEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                hearing[0] = d;
            }

            @Override
            public void onReceived(RefreshTokenSuccessEvent event) {
                // Reads the store inside the handler, which checks that the new token is already
                // saved by the time listeners hear of the refresh.
                heard[0] = AccountServiceManager.getInstance().getToken();
            }
        });

        // as the IM's notice of an expired token asks for it
        RxBus.getInstance().post(new DoRefreshTokenEvent("refresh-1"));
        long deadline = System.currentTimeMillis() + 30_000;
        // This loop only sleeps and never idles the main looper, so heard is filled only if the
        // success event reaches the listener without that looper running.
        while (heard[0] == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        RxBus.getInstance().dispose(hearing[0]);

        assertEquals("token-2", heard[0]);
    }

    @Test
    public void theRefreshedSessionCookieGoesOnlyToItsOwnServer() throws Exception {
        backend.answer(STATUS, "{\"code\":\"0\",\"data\":{\"authenticationStatus\":1,\"frozenStatus\":1}}");
        logIn(0);

        askStatus();

        // The refresh reply's cookie "sid=2; Path=/" is sent back as sid=2 to the server that set
        // it. The cookie jar returns nothing for another host.
        assertEquals("sid=2", backend.received(STATUS).get(0).getHeader("Cookie"));
        assertTrue(ElvoniaCookieJar.getInstance().loadForRequest(HttpUrl.get("http://other.example/")).isEmpty());
    }

    @Test
    public void aRejectedTokenIsRefreshedAndTheRequestTriedOnceMore() throws Exception {
        // The status call always answers with an auth error, so the retry with token-2 fails too
        // and the request ends in onFailed carrying the server's message. Exactly two status
        // requests show the retry happens once, not in a loop.
        backend.answer(STATUS, "{\"code\":\"AUTH_7\",\"message\":\"token expired\"}");
        logIn(2_000_000);

        askStatus();

        List<RecordedRequest> asked = backend.received(STATUS);
        assertEquals(2, asked.size());
        assertEquals("token-1", asked.get(0).getHeader("accessToken"));
        assertEquals("token-2", asked.get(1).getHeader("accessToken"));
        assertEquals(1, backend.received(REFRESH).size());
        NetResponseInfo failure = (NetResponseInfo) outcome[1];
        assertNotNull(failure);
        assertTrue(failure.getMessage(), failure.getMessage().contains("token expired"));
    }

    @Test
    public void aRefreshTokenTheServerRefusesSendsTheUserToTheOfflinePage() throws Exception {
        // The refresh is refused while the status reply would succeed, so the request never
        // obtains a usable new token.
        backend.answer(REFRESH, "{\"code\":\"AUTH_11\",\"message\":\"refresh token invalid\"}");
        backend.answer(STATUS, "{\"code\":\"0\",\"data\":{\"authenticationStatus\":1}}");
        Application app = RuntimeEnvironment.getApplication();
        // A screen of the app is open (the offline page is opened over the top one).
        Robolectric.buildActivity(CommonInputActivity.class, new Intent(app, CommonInputActivity.class)
                .putExtra("activity_title", "备注")).setup();
        logIn(0);

        askStatus();
        // An extra idle lets the navigation that follows the failed refresh run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        // A refused refresh leaves token-1 in the store.
        assertEquals("token-1", AccountServiceManager.getInstance().getToken());
        Intent offline = shadowOf(app).getNextStartedActivity();
        assertEquals("com.elvonia.sq.doctor.activity.OffLineDialogActivity", offline.getComponent().getClassName());
        // getIntExtra falls back to 0, so an absent extra cannot pass as 1.
        assertEquals(1, offline.getIntExtra("dialogContentType", 0));
    }
}
