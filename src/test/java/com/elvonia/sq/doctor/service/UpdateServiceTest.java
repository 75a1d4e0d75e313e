/*
 * Tests the app-update download against a local stub backend. The first test serves a 20000-byte
 * APK and lets AppDownLoadAction pick the service to start. It runs that service by hand through
 * Robolectric, then polls until an install activity is asked for and reads the APK back through
 * the content resolver. The second test starts UpdateService directly on a URL that answers 404
 * and polls until the service stops itself, then checks the notification and the toast. Both polls
 * alternate a real sleep, which gives the download time to run, with idling the main looper so
 * posted callbacks run.
 */
package com.elvonia.sq.doctor.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elvonia.sq.doctor.activity.action.AppDownLoadAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;

import stubs.backend.BackendServer;

/**
 * A new version's download: without the system download manager the action hands the APK's URL to
 * the update service, which downloads it with its progress notification and then asks to install it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @Test
    public void downloadsTheNewVersionAndAsksToInstallIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The (byte) cast wraps, so i = 37 gives 259, stored as 3; the varied pattern makes a
        // truncated or shifted copy fail the array comparison at the end.
        byte[] apk = new byte[20000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 7);
        }
        BackendServer backend = BackendServer.start();
        // The media type served here is the one the install intent is later expected to carry.
        backend.answer("/download/doctor.apk", "application/vnd.android.package-archive", apk);

        new AppDownLoadAction().startDownload(app, backend.url() + "/download/doctor.apk");
        // Robolectric records a started service's intent without creating the service, so the test
        // reads the intent and builds the service itself.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        // The service is created and then given one start command with flags 0 and start id 1.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Right after the start there is exactly one notification, the download's progress.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        Intent install = null;
        // At most 200 rounds of 50 ms, about ten seconds of real time, and the loop ends as soon
        // as any activity start is recorded.
        for (int i = 0; i < 200 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            install = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no install asked for", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data Uri is opened through the content resolver, so the bytes checked are
        // the ones the installer would read.
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(apk, readAll(in));
        }
    }

    @Test
    public void aFailedDownloadEndsItsNotificationAndSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        backend.answer("/download/missing.apk", 404, "");

        // The intent is built by hand with the URL under the "apkUrl" extra, skipping the download
        // action.
        Intent start = new Intent(app, UpdateService.class)
                .putExtra("apkUrl", backend.url() + "/download/missing.apk");
        // The service instance is kept so its shadow can report whether it called stopSelf.
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("service still running", shadowOf(service).isStoppedBySelf());
        // No notification remains, so the progress notification was removed on failure.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        // The toast text is compared exactly, so any change to the message string breaks this
        // check.
        assertEquals("新版本下载失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Copies the stream in chunks of up to 4096 bytes until read returns -1 at end of stream, and
     * returns everything as one array.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
