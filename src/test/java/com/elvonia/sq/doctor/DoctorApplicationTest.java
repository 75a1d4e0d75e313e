/*
 * Checks what DoctorApplication does on RxBus events. signIn() stores a signed-in doctor and a
 * token as the login does. A LoginEvent then passes that token to TokenChecker, and a LogoutEvent
 * signs out and leaves TokenChecker without a token. exitApp() finishes the screens, clears
 * notifications and posts one ExistAppEvent. Each post is followed by an idle of the main looper,
 * so subscribers on it run before the asserts.
 */
package com.elvonia.sq.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.elvonia.sq.doctor.activity.GuideActivity;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.event.ExistAppEvent;
import com.ixverel.bhc.base.event.LoginEvent;
import com.ixverel.bhc.base.event.LogoutEvent;
import com.talvetor.talriro.common.server.token.TokenChecker;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * The Application's own jobs: it answers the account's login and logout events, and leaves the
 * app on exitApp().
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorApplicationTest {

    @Before
    public void setUp() {
        // A reset backend for every test, so no state from another test carries over.
        BackendServer.start().reset();
    }

    /** Stores a signed-in doctor as the login request does. */
    private static void signIn() {
        Account account = new Account();
        account.doctoruid = 1001;
        account.authenticationStatus = 1;
        account.frozenStatus = 1;
        // The last user is saved before initPref, and the account and token after it, in that
        // order.
        ParamsServiceManager.getInstance().saveLastUser(account.doctoruid);
        AccountServiceManager.getInstance().initPref();
        AccountServiceManager.getInstance().saveAccount(account);
        AccountServiceManager.getInstance().setToken("token-1001");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLoginEventGivesTheNetClientTheAccountsToken() throws Exception {
        signIn();
        // The event does nothing visible until idle() runs the subscribers on the main looper.
        RxBus.getInstance().post(new LoginEvent(true));
        idle();

        // getValidToken(1, null) returns the token signIn stored once the login event has been
        // handled.
        assertEquals("token-1001", TokenChecker.getInstance().getValidToken(1, null));
        assertEquals(1001, AccountServiceManager.getInstance().getAccountUid());
    }

    @Test
    public void aLogoutEventSignsTheAccountOut() throws Exception {
        signIn();
        RxBus.getInstance().post(new LoginEvent(true));
        idle();

        RxBus.getInstance().post(new LogoutEvent());
        idle();

        assertFalse(AccountServiceManager.getInstance().isLogin());
        // Any exception passes: after logout getValidToken has no token to give.
        try {
            TokenChecker.getInstance().getValidToken(1, null);
            fail("the net client still holds a token");
        } catch (Exception signedOut) {
            // no token: the next request asks for a login
        }
    }

    @Test
    public void exitAppClosesTheScreensAndNotifications() {
        signIn();
        List<ExistAppEvent> exits = new ArrayList<>();
        // Subscribed before exitApp, so the event it posts is counted.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<ExistAppEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onReceived(ExistAppEvent event) {
                exits.add(event);
            }
        });
        Activity screen = Robolectric.buildActivity(GuideActivity.class).setup().get();
        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 7 is posted so that exitApp's clearing shows as an empty list.
        notifications.notify(7, new Notification());

        DoctorApplication.getApp().exitApp();
        idle();

        assertTrue(screen.isFinishing());
        // With every screen finished, ActivityStack holds none.
        assertNull(ActivityStack.getInstance().getTopActivity());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals(1, exits.size());
        // The single event carries isLogin true, with the doctor still signed in from signIn().
        assertTrue(exits.get(0).isLogin());
    }
}
