/*
 * Drives the net client against a local backend server from stubs.backend that answers per path
 * and records each request it gets. setUp resets that server, swaps the Rx io scheduler for the
 * trampoline, registers an option that adds a client header and points NetClient at the server;
 * tearDown removes the Rx hook. The tests cover a scheduled request and its parsed answer, a 500
 * reply raised as WYProtocolException, a token retry dropped once its bound activity is destroyed,
 * and SSLManager sending a second check after a first answer that has no signature field.
 */
package com.talvetor.talriro.common.server.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.talvetor.talriro.common.server.exception.TokenInvalidException;
import com.talvetor.talriro.common.server.exception.WYProtocolException;
import com.talvetor.talriro.common.server.module.ICodeCheck;
import com.talvetor.talriro.common.server.ssl.CertificateRequest;
import com.talvetor.talriro.common.server.ssl.CertificateResponse;
import com.talvetor.talriro.common.server.ssl.SSLManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Headers;
import okhttp3.mockwebserver.RecordedRequest;
import stubs.backend.BackendServer;

/**
 * The net client's requests against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpServerClientImplTest {

    private static final String PATH = "/common/appdevice/getcertinfo.json";
    /**
     * A success answer with code 0, a timestamp and empty certificate lists but no signature
     * field, which the last test relies on.
     */
    private static final String CERT_INFO = "{\"code\":0,\"certInfo\":{\"timestamp\":\"1765756800\","
            + "\"activeCertificates\":[],\"updateCertificates\":[]}}";
    private final BackendServer backend = BackendServer.start();

    @Before
    public void setUp() {
        // Drops answers and recorded requests left from an earlier test, since the tests count
        // received(PATH) exactly.
        backend.reset();
        // The request's network step runs where the test can drive it: on the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Every request carries the header client: doctor, which the first test finds on the
        // recorded request; auth stays empty and option() gives null.
        NetClient.initialize(RuntimeEnvironment.getApplication(), new WYHttpClientOption() {
            @Override
            public Headers headers(Object request, String url) {
                return Headers.of("client", "doctor");
            }

            @Override
            public void setAuth(String auth) {
            }

            @Override
            public String getAuth() {
                return "";
            }

            @Override
            public OkHttpClientBuilderOption option() {
                return null;
            }
        });
        NetClient.domain(backend.url());
    }

    @After
    public void tearDown() {
        // Removes the io scheduler hook so later test classes get the real io scheduler back.
        RxJavaPlugins.reset();
    }

    @Test
    public void aScheduledRequestPostsItsJsonAndGetsTheParsedAnswer() {
        backend.answer(PATH, CERT_INFO);
        // Slot 0 takes the success value and slot 1 the failure; an array lets the anonymous
        // listener write to a final local.
        final Object[] outcome = new Object[2];
        new CertificateRequest("[]").schedule(new SimplifyJSONListener() {
            @Override
            public void onSuccess(Object response) {
                outcome[0] = response;
            }

            @Override
            public void onFailed(Throwable exception) {
                outcome[1] = exception;
            }
        });
        // Runs all queued main-looper work, the network step and the listener call included,
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(outcome[1]);
        CertificateResponse response = (CertificateResponse) outcome[0];
        assertEquals("1765756800", response.responseJson.optJSONObject("certInfo").optString("timestamp"));
        RecordedRequest sent = backend.received(PATH).get(0);
        assertEquals("POST", sent.getMethod());
        assertEquals("doctor", sent.getHeader("client"));
        // The constructor argument is sent as certContent in a JSON body.
        assertEquals("{\"certContent\":\"[]\"}", sent.getBody().readUtf8());
    }

    @Test
    public void aServerErrorFailsTheRequestWithItsStatus() throws Exception {
        backend.answer(PATH, 500, "service down");
        try {
            // Here the failure comes as a thrown WYProtocolException, whose detail text must carry
            // both the status and the response body.
            new CertificateRequest().execute();
            fail("a 500 answer must fail the request");
        } catch (WYProtocolException e) {
            assertTrue(e.getDetailMessage(), e.getDetailMessage().contains("500"));
            assertTrue(e.getDetailMessage(), e.getDetailMessage().contains("service down"));
        }
    }

    @Test
    public void aRetryAfterARejectedTokenIsCancelledWithItsScreen() {
        backend.answer(PATH, CERT_INFO);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        final Object[] outcome = new Object[2];
        CertificateRequest request = new CertificateRequest("[]");
        request.setTokenMark("token-1");
        // The first answer makes checkGlobalCode throw TokenInvalidException, which with
        // tokenRefresh(true) schedules a retry; slot 0 marks that first check, and slot 1 would
        // only be set by a retry's answer.
        request.tokenRefresh(true).bindLifecycle(screen.get()).codeCheck(new ICodeCheck() {
            @Override
            public void checkGlobalCode(JSONObject answer) throws Exception {
                if (outcome[0] == null) {
                    outcome[0] = answer;
                    throw new TokenInvalidException("token expired");
                }
                outcome[1] = answer;
            }

            @Override
            public void checkFrameworkException(Throwable e) {
            }
        });
        request.schedule(null);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.runOneTask(); // sends the request
        main.runOneTask(); // takes the rejected answer and schedules the retry
        // The bound activity is destroyed between the rejected answer and the retry, so the retry
        // must be cancelled: one request reaches the server and slot 1 stays null.
        screen.pause().stop().destroy();
        main.idle();

        assertEquals(1, backend.received(PATH).size());
        assertNull(outcome[1]);
    }

    @Test
    public void aCertificateAnswerWithoutSignatureLetsTheNextCheckRun() throws Exception {
        backend.answer(PATH, CERT_INFO);
        // The loop calls checkCertificates until a second request arrives or ten seconds pass, so
        // a check left stuck after the unsigned answer shows as a count of one; the sleep gives
        // work on other threads time between rounds.
        SSLManager manager = SSLManager.getInstance(RuntimeEnvironment.getApplication(), new String[0], false);
        long deadline = System.currentTimeMillis() + 10_000;
        while (backend.received(PATH).size() < 2 && System.currentTimeMillis() < deadline) {
            manager.checkCertificates();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, backend.received(PATH).size());
    }
}
