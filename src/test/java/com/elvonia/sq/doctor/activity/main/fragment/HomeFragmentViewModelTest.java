/*
 * Tests HomeFragmentViewModel on its own, without a fragment or screen. Each test answers the
 * status path with one status and observes the view model through an always-resumed owner. It then
 * calls getAuthData and runs the main looper until the observer holds an AuthTipBarInfo. The
 * checks cover the bar's visibility, whether it is clickable and its text. For the rejected case
 * they also check the status written into the account.
 */
package com.elvonia.sq.doctor.activity.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.elvonia.sq.doctor.activity.main.fragment.bean.AuthTipBarInfo;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.feature.BHCNetClient;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The home tab's auth tip bar: the doctor's status from the server is stored in the account and
 * turned into the bar's text (rejected: clickable tip; under review of a change: the change's tip;
 * passed: no bar).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentViewModelTest {
    private static final String STATUS = "/doctor/get_doctor_status";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        // Reset so that earlier tests' answers do not leak into this one.
        backend.reset();
        // logged in as the login screen leaves it: the token in the account store and the net client
        long now = System.currentTimeMillis();
        AccountServiceManager.getInstance().setToken("token-1");
        AccountServiceManager.getInstance().setRefreshToken("refresh-1");
        AccountServiceManager.getInstance().setTokenTime(now);
        AccountServiceManager.getInstance().setExpiresIn(2000000);
        // The net client gets the same token, time, expiry and refresh token as the account store,
        // so both hold one sign-in.
        BHCNetClient.setValidToken("token-1", now, 2000000, "refresh-1");
        // Tips are switched on, so a hidden bar in the passed case follows from the status alone.
        ParamsServiceManager.getInstance().saveShowAuthTips(true);
    }

    private AuthTipBarInfo authTipFor(String statusData) {
        // Wraps the given data in a code-0 envelope for the status path.
        backend.answer(STATUS, "{\"code\":\"0\",\"message\":\"\",\"data\":" + statusData + "}");
        // A one-element array lets the anonymous observer hand its result back to this method.
        final AuthTipBarInfo[] got = new AuthTipBarInfo[1];
        Owner owner = new Owner();
        HomeFragmentViewModel viewModel = new HomeFragmentViewModel(RuntimeEnvironment.getApplication());
        viewModel.observe1(owner, new BaseObserver<AuthTipBarInfo>() {
            @Override
            public void onSuccess(AuthTipBarInfo info) {
                got[0] = info;
            }

            @Override
            public void onFail(NetResponseInfo info) {
                // A failed request fails the test at once, instead of ending in a timeout with a
                // null result.
                throw new AssertionError("status request failed: " + info.getMessage());
            }
        });
        viewModel.getAuthData();
        // the reply comes from OkHttp's threads: run the main looper until it is posted, 10 s at most
        long end = System.currentTimeMillis() + 10000;
        // The loop alternates 10 ms of looper time with 10 ms of real sleep, for up to 10 s; on
        // timeout it returns null, and the caller's assertions then fail.
        while (got[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return got[0];
    }

    @Test
    public void rejectedAuthShowsClickableTip() {
        AuthTipBarInfo info = authTipFor("{\"authenticationStatus\":3,\"doctorName\":\"王明\"}");
        assertTrue(info.isAuthTipsBarVisibility());
        assertTrue(info.isClickTipSkip());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.elvonia.sq.doctor.R.string.auth_nopass_tips, "王明"), info.getAuthTipsBarText());
        // Status 3 is also written into the stored account.
        assertEquals(3, AccountServiceManager.getInstance().getAccount().authenticationStatus);
    }

    @Test
    public void changedInfoUnderReviewShowsTheChangeTip() {
        // Status 1 with modify status 2 gives the change-under-review tip, which is not clickable.
        AuthTipBarInfo info = authTipFor("{\"authenticationStatus\":1,\"modifyAuthenticationStatus\":2,\"doctorName\":\"王明\"}");
        assertTrue(info.isAuthTipsBarVisibility());
        assertFalse(info.isClickTipSkip());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.elvonia.sq.doctor.R.string.auth_mondify_auditing_tips, "王明"), info.getAuthTipsBarText());
    }

    @Test
    public void passedAuthHidesTheBar() {
        // Status 1 with modify status 0 gives no bar.
        AuthTipBarInfo info = authTipFor("{\"authenticationStatus\":1,\"modifyAuthenticationStatus\":0,\"doctorName\":\"王明\"}");
        assertFalse(info.isAuthTipsBarVisibility());
    }

    /**
     * Moving the registry to RESUMED in the constructor makes an observer registered with this
     * owner active immediately, so results are delivered as soon as they are posted.
     */
    private static final class Owner implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
