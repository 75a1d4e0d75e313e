/*
 * Opens the PDF viewer with a link ending in .doc and checks that the refusal is shown in a dialog
 * and that the stub server never gets a request for that file.
 */
package com.elvonia.sq.doctor.activity.train;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.elvonia.sq.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The lesson viewer downloads only PDF links: any other link is refused with a notice. */
@RunWith(RobolectricTestRunner.class)
public class PDFViewerActivityTest {

    @Test
    public void aLinkThatIsNoPdfIsRefused() throws Exception {
        BackendServer backend = TrainServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity.class)
                .putExtra("pdf_url", backend.url() + "/files/guide.doc").putExtra("pdf_show_name", "Guideline");
        PDFViewerActivity viewer = Robolectric.buildActivity(PDFViewerActivity.class, intent).setup().get();
        // Idling the main looper lets the viewer show its dialog before the fragments are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();

        String refused = viewer.getString(R.string.pdf_download_url_error);
        boolean shown = false;
        // The refusal may sit in any dialog fragment, so each one is checked for a showing dialog
        // whose views hold the exact refusal string.
        for (Fragment fragment : viewer.getSupportFragmentManager().getFragments()) {
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            shown |= dialog != null && dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), refused);
        }
        assertTrue(shown);
        // An empty request list for the file shows that the link was refused before any download.
        assertTrue(backend.received("/files/guide.doc").isEmpty());
    }

    /**
     * Searches depth first for a TextView whose whole text equals the given string; a partial
     * match does not count.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
