/*
 * Robolectric tests for ElvoniaCaptureActivity that skip the camera and call onDecodeResult
 * directly. The scanner is reached through its router path, so the route-to-class mapping is
 * tested too: setUp signs a doctor in, navigates with RouterUtils and builds the activity from the
 * intent the router started. decoded() passes a QR Result with the given text, then idles the main
 * looper so dialogs and started screens exist before the checks. find() searches the view tree
 * depth-first for a TextView whose text matches exactly, so buttons are pressed by their label.
 * The album test writes a real PNG that holds no code and returns it as the gallery's result.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahbase.picture.gallery.GalleryActivity;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The scanner that the colleagues tab's scan opens (route /app/ElvoniaCaptureActivity), handed a
 * decoded code as the camera hands it on: a colleague's code opens the colleague, other text is
 * shown and copied, and an album picture without a code says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ElvoniaCaptureActivityTest {
    private ElvoniaCaptureActivity scanner;

    @Before
    public void openTheScanner() {
        Application app = RuntimeEnvironment.getApplication();
        SignedInDoctor.signIn();
        RouterUtils.getInstance().navigation("/app/ElvoniaCaptureActivity");
        // The router starts the screen from the application context, so the intent is taken from
        // the application's shadow; the assertion fails if the path maps to another class.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ElvoniaCaptureActivity.class.getName(), opened.getComponent().getClassName());
        scanner = Robolectric.buildActivity(ElvoniaCaptureActivity.class, opened).setup().visible().get();
    }

    private void decoded(String text) {
        // Only the text and the QR format matter here; raw bytes and result points are null and
        // the bitmap is a 10x10 placeholder.
        scanner.onDecodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), false);
        Screens.idle();
    }

    @Test
    public void aColleaguesCodeOpensTheColleague() {
        // The text is the configured static link followed by /system/download/3/77, and 77 is the
        // uid the started colleague screen must carry.
        decoded(ConfigServiceManager.getInstance().getStaticLink() + "/system/download/3/77");
        Intent doctor = null;
        // Drains every intent the application started and keeps the last one whose doctoruid extra
        // is "77", so other screens started alongside do not break the check.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if ("77".equals(next.getStringExtra("doctoruid"))) {
                doctor = next;
            }
        }
        assertNotNull(doctor);
        assertEquals(com.ixverel.bhc.peer.doctor_detail.DoctorDetailActivity.class.getName(), doctor.getComponent().getClassName());
        // After handing the colleague on, the scanner must be finishing.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void otherTextIsShownAndCopied() {
        decoded("Ward 3, bed 12");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("Ward 3, bed 12"));
        // The copy button is found by its label inside the dialog's decor view, not by an id.
        Press.on(find(dialog.getWindow().getDecorView(), scanner.getString(R.string.copy)));
        ClipboardManager clipboard = (ClipboardManager) scanner.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold exactly the decoded text.
        assertEquals("Ward 3, bed 12", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A toast with text_has_put_to_clipboard is the last one shown.
        assertEquals(scanner.getString(R.string.text_has_put_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAlbumPictureWithoutACodeSaysSo() throws Exception {
        // A temporary file, deleted when the JVM exits, gives the gallery result a real path to
        // read.
        File picture = File.createTempFile("album", ".png");
        picture.deleteOnExit();
        // A blank 40x40 RGB image contains no code to find.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        Press.on(find(scanner.getWindow().getDecorView(), "Album"));
        // Pressing Album must start GalleryActivity for a result.
        ShadowActivity.IntentForResult album = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), album.intent.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        // Feeds the picture's path back under the "data" extra with RESULT_OK, so the scanner
        // decodes that file.
        shadowOf(scanner).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", chosen));
        String unreadable = scanner.getString(R.string.not_recognize_picture);
        // Decoding the picture may finish after the result is delivered, so the test polls until
        // the latest dialog shows not_recognize_picture.
        Screens.until(() -> ShadowDialog.getLatestDialog() != null
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(unreadable));
    }

    /**
     * Returns the first match in depth-first order, or null when none matches; contentEquals
     * compares character content, so styled text with the same characters also matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
