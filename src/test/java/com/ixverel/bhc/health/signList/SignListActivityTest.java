/*
 * Runs one full pass of the signature list against the stub backend. The list endpoint is answered
 * with two signers and the save endpoint with success. An RxBus subscription records whether an
 * ExaminationSignatureEvent arrives. The screen is built with a HealthInformationVo that names
 * both endpoints and id E1. The second row is pressed, the signature screen's result is fed back
 * and save is pressed. The test then reads the upload body and checks that the event was seen.
 */
package com.ixverel.bhc.health.signList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.signature_photo.view.SignPhotoActivity;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.event.ExaminationSignatureEvent;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendServer;

/**
 * The signatures of a saved examination: everyone who must sign is listed, a row's signature is
 * captured on the signature screen, and saving sends all rows and tells the examination.
 */
@RunWith(RobolectricTestRunner.class)
public class SignListActivityTest {

    @Test
    public void theSignersAreListedSignedAndSaved() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        SignedInDoctor.signIn();
        backend.answer("/api/health-exam/signature-list", "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"name\":\"居民签字\",\"type\":1,\"userType\":\"1\"},{\"name\":\"医生签字\",\"type\":2,\"userType\":\"2\"}]}");
        backend.answer("/api/health-exam/upload-signature", "{\"code\":0,\"message\":\"保存成功\",\"data\":{}}");
        // An AtomicBoolean and a one-slot array let the anonymous listener store values the test
        // reads afterwards, since captured locals must be effectively final.
        AtomicBoolean told = new AtomicBoolean();
        Disposable[] listening = new Disposable[1];
        // Subscribed before the screen is built, so an event sent at any point of the run is
        // caught.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<ExaminationSignatureEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                listening[0] = d;
            }

            @Override
            public void onReceived(ExaminationSignatureEvent event) {
                told.set(true);
            }
        });
        // As a saved examination opens it.
        HealthInformationVo examination = new HealthInformationVo();
        examination.setTitle("签字");
        examination.setId("E1");
        // The screen requests from the get URL and saves to the save URL taken from this object,
        // so these paths must match the ones answered above.
        examination.setGetInterfaceUrl("/api/health-exam/signature-list");
        examination.setSaveInterfaceUrl("/api/health-exam/upload-signature");
        SignListActivity activity = Robolectric.buildActivity(SignListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignListActivity.class)
                        .putExtra("health_sign_information", examination).putExtra("signature_list_from", 4)).setup().visible().get();
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 2);

        // The list request carries the examination's id.
        assertEquals("E1", JsonParser.parseString(backend.received("/api/health-exam/signature-list").get(0).getBody().readUtf8())
                .getAsJsonObject().get("id").getAsString());
        RecyclerView rows = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        // Row 1 is the doctor signer of type 2, so the signature screen opens with that name as
        // its hint and 2 as from_type.
        Press.row(rows, 1);
        HealthScreens.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignPhotoActivity.class.getName(), capture.intent.getComponent().getClassName());
        assertEquals("医生签字", capture.intent.getStringExtra("signature_hint"));
        assertEquals(2, capture.intent.getIntExtra("from_type", 0));
        // receiveResult delivers RESULT_OK to the screen for the captured intent. The
        // sign_pic_path, not the URL, becomes that row's signatureId.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putExtra("sign_pic_url", "http://127.0.0.1/s/9.png").putExtra("sign_pic_path", "s/9.png"));

        View save = activity.findViewById(R.id.bhcSignListSaveBtn);
        assertEquals(View.VISIBLE, save.getVisibility());
        Press.on(save);
        HealthScreens.until(activity::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.received("/api/health-exam/upload-signature").get(0).getBody().readUtf8())
                .getAsJsonObject();
        assertEquals("E1", sent.get("id").getAsString());
        JsonArray signatures = sent.getAsJsonArray("signatureData");
        // Both rows are sent; only row 1 is checked for the path.
        assertEquals(2, signatures.size());
        assertEquals("s/9.png", signatures.get(1).getAsJsonObject().get("signatureId").getAsString());
        // Main-looper work is run before disposing, so an event queued there still reaches the
        // listener before the check.
        shadowOf(Looper.getMainLooper()).idle();
        RxBus.getInstance().dispose(listening[0]);
        assertTrue(told.get());
    }
}
