package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elvonia.sq.doctor.DoctorApplication;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void noAccountGoesToLogin() {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(DoctorApplication.getApp());
        ParamsServiceManager.getInstance().saveVersionIsFirstRunning(false);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals("com.ixverel.bhc.user.uc.IxveRelLoginActivity", next.getComponent().getClassName());
    }
}
