/*
 * Stores a banner's title, page address and picture in BannerStore, opens BannerSplashActivity and
 * taps the picture. It then starts WebActivity from the intent that the tap started, and checks
 * the page it loads and the title in its header.
 */
package com.elvonia.sq.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvonia.sq.doctor.activity.BannerSplashActivity;
import com.elvonia.sq.doctor.activity.WebActivity;
import com.elvonia.sq.doctor.banner.BannerInfo;
import com.elvonia.sq.doctor.banner.store.BannerStore;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The boot banner as the welcome page opens it: a tap on its picture opens the banner's page under its title. */
@RunWith(RobolectricTestRunner.class)
public class BannerSplashActivityTest {

    @Test
    public void aTapOnTheBannerOpensItsPage() throws Exception {
        // The banner's page address points at this backend, which is reset so no earlier test's
        // state remains.
        BackendServer backend = BackendServer.start();
        backend.reset();
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getFilesDir(), "banner.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 2x2 blue PNG gives the splash image a picture, so Press.on finds that it shows
            // something.
            Bitmap.createBitmap(new int[] {Color.BLUE, Color.BLUE, Color.BLUE, Color.BLUE}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BannerInfo info = new BannerInfo();
        info.setTitle("Boot");
        info.setUrl(backend.url() + "/banner/page");
        BannerStore.getInstance().saveBannerInfo(info);
        BannerStore.getInstance().saveBannerImagePath(picture.getAbsolutePath());

        BannerSplashActivity splash = Robolectric.buildActivity(BannerSplashActivity.class,
                new Intent(app, BannerSplashActivity.class)).setup().get();
        // Press.on taps only a shown, sized view with an image and fails the test otherwise; the
        // idle runs what the tap posted.
        Press.on(splash.findViewById(R.id.splash_banner_img));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns the intent the tap started without launching it, so the
        // test builds WebActivity from it.
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals(backend.url() + "/banner/page",
                shadowOf((WebView) web.findViewById(R.id.activity_web_webview)).getLastLoadedUrl());
        ActivityHeaderView header = web.findViewById(R.id.headerview_activity_web);
        assertEquals("Boot", ((TextView) header.getView(ActivityHeaderView.Component.TITLE)).getText().toString());
    }
}
