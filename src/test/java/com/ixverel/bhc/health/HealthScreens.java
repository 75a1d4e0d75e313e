package com.ixverel.bhc.health;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ixverel.bhc.base.router.RouterUtils;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens a health screen by its route, as the app's callers do, and waits for the backend's answer. */
public final class HealthScreens {
    private HealthScreens() {
    }

    /** Routes to the path with the extras (RouterUtils, no calling Activity) and starts what it opened. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T route(String path, Bundle extras) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        RouterUtils.getInstance().navigationWithBundle(path, extras);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until the condition holds (the net client answers on its own threads). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
