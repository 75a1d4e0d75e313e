/*
 * A Robolectric test drives SignGroupPhotoActivity against a local backend. Saving with no photo
 * must be refused without a request. A real PNG is then written to a temp file and returned as the
 * gallery pick, and the upload's fileId must reach the save request. Unlike the signing endpoints,
 * both replies and the recorded save body are plain JSON, not 3DES-sealed.
 */
package com.ixverel.bhc.resident.residentSignInfo.signGroupPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.redisent.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * A signing's group photo, opened from the signing page: saving with no photo is refused; a
 * picked photo is uploaded and its file id saved to the signing.
 */
@RunWith(RobolectricTestRunner.class)
public class SignGroupPhotoActivityTest {

    /**
     * Presses every touchable TextView whose text is the given string, then drains the main looper
     * so the press's toast or request has started before asserting.
     */
    private static void click(Activity activity, int text) {
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && activity.getString(text).equals(((TextView) view).getText().toString())) {
                Press.on(view);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPickedPhotoIsUploadedAndSaved() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The fileId F-GROUP is what the save request must later send as signPicture.
        backend.answer("/api/app/upload-card", "{\"code\":0,\"message\":\"ok\",\"data\":{\"fileId\":\"F-GROUP\",\"photoUrl\":\"http://127.0.0.1/g.png\"}}");
        backend.answer("/api/sign/update-sign-picture", "{\"code\":0,\"message\":\"ok\",\"data\":true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignGroupPhotoActivity.class);
        // The doctor id is passed as a string and comes back unchanged as "2002" in the save body.
        intent.putExtra("sign_doctor_id", "2002");
        intent.putExtra("pid", "P1001");
        SignGroupPhotoActivity activity = Robolectric.buildActivity(SignGroupPhotoActivity.class, intent).setup().visible().get();
        TitleBar.shows(activity, "签约合影");

        click(activity, R.string.resident_btn_save);
        assertEquals(activity.getString(R.string.please_choose_upload_picture), ShadowToast.getTextOfLatestToast());
        // The refusal is a toast only; no save request is made.
        assertTrue(backend.received("/api/sign/update-sign-picture").isEmpty());

        click(activity, R.string.resident_btn_upload_again);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("group", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The pick returns an 8×8 PNG on disk rather than a bare path, so the picked file can
            // be read.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The gallery result hands back the picked paths as a string list under "data".
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        // Waiting for the success toast means the upload has answered and its fileId is known
        // before saving.
        HealthScreens.until(() -> activity.getString(R.string.bhc_cm_upload_succeeded).equals(ShadowToast.getTextOfLatestToast()));

        click(activity, R.string.resident_btn_save);
        HealthScreens.until(() -> !backend.received("/api/sign/update-sign-picture").isEmpty());
        JSONObject sent = new JSONObject(backend.received("/api/sign/update-sign-picture").get(0).getBody().readUtf8());
        assertEquals("P1001", sent.getString("pid"));
        assertEquals("2002", sent.getString("doctorId"));
        assertEquals("F-GROUP", sent.getString("signPicture"));
        // A successful save finishes the activity.
        HealthScreens.until(activity::isFinishing);
    }
}
