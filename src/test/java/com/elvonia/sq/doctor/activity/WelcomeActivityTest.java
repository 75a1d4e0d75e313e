package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.main.HomeActivity;
import com.elvonia.sq.doctor.banner.store.BannerStore;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.store.BHCStoreUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The start: the launcher's WelcomeActivity waits, then shows the guide on a version's first run,
 * else the boot banner when the backend gives one, else routes by the stored account.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private static final String LOGIN = "com.ixverel.bhc.user.uc.IxveRelLoginActivity";

    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        assertNotNull(DoctorApplication.getApp());
    }

    /** Starts the launcher Activity and lets its wait run out; returns what it started. */
    private Intent launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        return shadowOf(welcome).getNextStartedActivity();
    }

    /** A later run of this version, after the forced sign-out of the 4.2.9 update was done. */
    private static void laterRun() {
        ParamsServiceManager.getInstance().saveVersionIsFirstRunning(false);
        BHCStoreUtils.defaultStore().put("version_4_2_9_force_update_has_logout", true);
    }

    /** Stores a signed-in doctor as the login request does. */
    private static void signIn(int authenticationStatus, int modifyAuthenticationStatus) {
        Account account = new Account();
        account.doctoruid = 1001;
        account.doctorname = "Doctor";
        account.authenticationStatus = authenticationStatus;
        account.modifyAuthenticationStatus = modifyAuthenticationStatus;
        account.frozenStatus = 1;
        ParamsServiceManager.getInstance().saveLastUser(account.doctoruid);
        AccountServiceManager.getInstance().initPref();
        AccountServiceManager.getInstance().saveAccount(account);
        AccountServiceManager.getInstance().setToken("token-1001");
    }

    @Test
    public void noAccountGoesToLogin() {
        laterRun();
        assertEquals(LOGIN, launch().getComponent().getClassName());
    }

    @Test
    public void firstRunShowsTheGuideWhoseStartGoesOn() {
        ParamsServiceManager.getInstance().saveVersionIsFirstRunning(true);
        Intent guide = launch();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        Press.on(activity.findViewById(R.id.guide_btn_start));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ParamsServiceManager.getInstance().isVersionFirstRunning());
    }

    @Test
    public void aBootBannerIsShownAndItsSkipGoesOn() throws Exception {
        laterRun();
        BufferedImage image = new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        backend.answer("/banner/boot.png", "image/png", png.toByteArray());
        // The app's protocol: status 1 is success; its data holds the banner answer, whose own
        // data is the list as text.
        JSONArray banners = new JSONArray().put(new JSONObject().put("image", backend.url() + "/banner/boot.png")
                .put("title", "Boot").put("url", backend.url() + "/banner/page"));
        backend.answer("/banner/bootscreen/", new JSONObject().put("status", 1).put("msg", "ok").put("data",
                new JSONObject().put("code", "0").put("message", "ok").put("data", banners.toString())).toString());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // The picture is fetched on Glide's and Rx's threads, which hand back to the main thread:
        // let it run, without the clock passing the welcome page's wait, until the page has heard
        // of the stored picture (its flag, read when the wait ends).
        Field loaded = WelcomeActivity.class.getDeclaredField("bannerLoadSuccess");
        loaded.setAccessible(true);
        for (int i = 0; i < 500 && !loaded.getBoolean(welcome); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(TextUtils.isEmpty(BannerStore.getInstance().getBannerImagePath()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Intent banner = shadowOf(welcome).getNextStartedActivity();
        assertEquals(BannerSplashActivity.class.getName(), banner.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(BannerSplashActivity.class, banner).setup().get();
        Press.on(splash.findViewById(R.id.splash_banner_btn_skip));
        assertEquals(LOGIN, shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAuthenticatedAccountReachesHome() {
        laterRun();
        signIn(3, 1);
        Intent home = launch();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("need_show_banner", false));
    }

    @Test
    public void anAccountNeverAuthenticatedReachesItsAuthStatus() {
        laterRun();
        signIn(0, 0);
        Intent status = launch();
        assertEquals("com.ixverel.bhc.my.auth_status.MyAuthStatusActivity", status.getComponent().getClassName());
        assertEquals("has_never_auth", status.getStringExtra("AUTH_STATUS"));
    }
}
