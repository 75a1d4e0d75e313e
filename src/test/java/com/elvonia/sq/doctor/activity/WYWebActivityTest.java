/*
 * Opens the registration web screen with a stubbed URL and checks it through Robolectric's WebView
 * shadow. One test checks that back steps through page history until registration() is called and
 * then finishes the screen. The other feeds a file-chooser request to the page's chrome client,
 * expects the gallery to be started for a result, and cancels it to see an empty answer reach the
 * page.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahbase.picture.gallery.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The registration pages, as a patient's registration opens them: the page is loaded with the
 * page bridge "anhaocontrol"; back walks the page's history until the page says the registration
 * is done, then back closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WYWebActivityTest {

    @Test
    public void aDoneRegistrationClosesOnBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted before the screen is built, keeping permission
        // prompts out of the flow under test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String url = "http://127.0.0.1:18113/reserve?sign=abc";
        WYWebActivity page = Robolectric.buildActivity(WYWebActivity.class, new Intent(app, WYWebActivity.class)
                .putExtra("web_title", "Registration").putExtra("loading_weburl", url)).setup().get();
        WebView web = page.findViewById(R.id.wy_web);
        // Polls the shadow's last loaded URL, which must equal the extra exactly, query included.
        Screens.until(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
        // assertSame: the Activity itself is the bridge object, so its methods, such as
        // registration(), are what the page calls.
        assertSame(page, shadowOf(web).getJavascriptInterface("anhaocontrol"));

        // The shadow WebView has no real history, so canGoBack is forced to true to make back a
        // history step.
        shadowOf(web).setCanGoBack(true);
        page.onBackPressed();
        // Not finishing shows back went into the page's history instead of closing.
        assertFalse(page.isFinishing());

        // Called directly, as the page would through the bridge, to mark the registration done
        // before the next back.
        page.registration();
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPagesFileInputOpensTheGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WYWebActivity page = Robolectric.buildActivity(WYWebActivity.class, new Intent(app, WYWebActivity.class)
                .putExtra("web_title", "Registration").putExtra("loading_weburl", "http://127.0.0.1:18113/reserve")).setup().get();
        WebView web = page.findViewById(R.id.wy_web);
        // The chrome client is polled for rather than read once, so the test does not depend on
        // when setup installs it.
        Screens.until(() -> shadowOf(web).getWebChromeClient() != null);

        // the page's file input, tapped on Android 5 or later
        Uri[][] chosen = new Uri[1][];
        // The callback stores whatever the chooser hands back in chosen[0]; true means the screen
        // took the file request.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null));
        Screens.idle();
        ShadowActivity.IntentForResult gallery = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // cancelled: a picked picture would fix the file provider's root to this test's folder
        shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
        // A cancel hands the page an empty array rather than null, so its length is 0.
        assertEquals(0, chosen[0].length);
    }
}
