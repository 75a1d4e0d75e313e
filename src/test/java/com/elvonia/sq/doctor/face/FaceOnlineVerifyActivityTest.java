package com.elvonia.sq.doctor.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.activity.OffLineDialogActivity;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.encryption.Encryption;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;
import stubs.backend.BackendServer;

/**
 * Face check of a follow-up: the follow-up routes to the face screen with the resident and the
 * record; the photo that the liveness screen (the face SDK's camera) took goes to the backend with
 * the encrypted record, and the backend's verdict closes the screen. A status of "logged in
 * elsewhere" opens the offline dialog over it, as the start's global status processor does for
 * every request.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceOnlineVerifyActivityTest {
    private static final String CONTRAST = "/facerecognition/imageContrast";
    private BackendServer backend;
    private Application app;
    private FaceOnlineVerifyActivity screen;

    @Before
    public void openFromTheFollowUp() {
        backend = BackendServer.start();
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString("pid", "P1001");
        extras.putString("createType", "2");
        extras.putString("type", "2");
        extras.putString("id", "7");
        RouterUtils.getInstance().navigationWithBundle("/app/FaceOnlineVerifyActivity", extras);
        shadowOf(Looper.getMainLooper()).idle();
        screen = Robolectric.buildActivity(FaceOnlineVerifyActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
    }

    /** The liveness screen leaves its best photo's path and returns, as when a face passed. */
    private void photoTaken() throws Exception {
        File photo = File.createTempFile("face", ".jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        IntentUtils.getInstance().setBitmap(photo.getAbsolutePath());
        screen.onActivityResult(FaceOnlineVerifyActivity.OFFLINE_FACE_LIVENESS_REQUEST, Activity.RESULT_OK, null);
    }

    private void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void thePhotoIsComparedAndAMatchClosesTheScreen() throws Exception {
        TitleBar.heads(screen, "人脸认证");
        backend.answer(CONTRAST, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"认证成功\"}"));
        photoTaken();
        until(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        RecordedRequest sent = backend.received(CONTRAST).get(0);
        String body = sent.getBody().readUtf8();
        int part = body.indexOf("\r\n\r\n", body.indexOf("name=\"param\"")) + 4;
        String cipher = body.substring(part, body.indexOf("\r\n", part));
        JSONObject record = new JSONObject(Encryption.decrypt3DES(cipher));
        assertEquals("P1001", record.getString("pid"));
        assertEquals("7", record.getString("id"));
        assertTrue(body.contains("filename="));
    }

    @Test
    public void loggedInElsewhereOpensTheOfflineDialog() throws Exception {
        backend.answer(CONTRAST, Encryption.encrypt3DES("{\"status\":-10,\"msg\":\"账号已在其他设备登录\"}"));
        photoTaken();
        // Other starts of the app (without a component) may come first: look for the dialog's.
        Intent[] opened = new Intent[1];
        until(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null
                        && OffLineDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
                    opened[0] = next;
                }
            }
            return opened[0] != null;
        });

        assertEquals(3, opened[0].getIntExtra("dialogContentType", 0));
    }
}
