/*
 * Tests the follow-up form page, whose web page reaches the app through named calls sent here by
 * HealthScreens.callFromPage. setUp grants image read permissions, signs a doctor in, builds a
 * page for a create address, and idles the looper before taking its web view. The first two tests
 * each send one named call. One expects a save event to reach an RxBus subscriber and the page to
 * finish; the other expects the signature list to start with a record built from the call's JSON.
 * The third builds a separate page with identification extras, runs its page-finished callback,
 * and follows the face check request through to the face verification screen.
 */
package com.ixverel.bhc.health.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.event.FollowSaveEvent;
import com.ixverel.bhc.health.signList.HealthInformationVo;
import com.ixverel.bhc.health.signList.SignListActivity;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import io.reactivex.disposables.Disposable;

import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * The follow-up form page: when its form is saved the page closes and the follow-up lists are told;
 * when it asks for signatures the resident's record goes to the signature list; a follow-up that lacks
 * the resident's identification sends the doctor to the face check.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowDetailWebActivityTest {
    private Application app;
    private FollowDetailWebActivity form;
    private WebView page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        SignedInDoctor.signIn();
        Bundle extras = new Bundle();
        extras.putString("activity_title", "高血压随访");
        extras.putString("loading_weburl", "http://127.0.0.1:18114/appH5/#/hypertension/create?pid=P1");
        form = Robolectric.buildActivity(FollowDetailWebActivity.class, new Intent(app, FollowDetailWebActivity.class).putExtras(extras))
                .setup().get();
        // Lets work posted during setup finish before the web view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        page = form.findViewById(R.id.BHC_web_view);
    }

    @Test
    public void aSavedFormClosesThePageAndTellsTheFollowUpLists() {
        AtomicBoolean told = new AtomicBoolean();
        // An array holder, so the anonymous listener can hand its Disposable back to the test.
        Disposable[] listening = new Disposable[1];
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<FollowSaveEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                listening[0] = d;
            }

            @Override
            public void onReceived(FollowSaveEvent event) {
                told.set(true);
            }
        });
        HealthScreens.callFromPage(page, "follow_save_complete", "");
        // Disposed before the asserts so the subscription does not outlive this test and receive
        // events sent by later ones.
        RxBus.getInstance().dispose(listening[0]);

        // Checked after disposing, so the event must have been delivered during the callFromPage
        // call itself.
        assertTrue(told.get());
        assertTrue(form.isFinishing());
    }

    @Test
    public void theFormAsksForSignaturesOfTheResidentsRecord() {
        HealthScreens.callFromPage(page, "follow_skip_to_sign_list", "{\"title\":\"随访签字\",\"id\":\"F7\",\"pid\":\"P1\","
                + "\"getInterfaceUrl\":\"/api/follow/signature-list\",\"saveInterfaceUrl\":\"/api/follow/upload-signature\"}");

        Intent signatures = shadowOf(app).getNextStartedActivity();
        assertEquals(SignListActivity.class.getName(), signatures.getComponent().getClassName());
        // The signature screen is told its source with the value 2 when it is opened from this
        // page.
        assertEquals(2, signatures.getIntExtra("signature_list_from", 0));
        // The record built from the call's JSON travels as a serializable extra; its id and save
        // address are taken straight from that JSON.
        HealthInformationVo record = (HealthInformationVo) signatures.getSerializableExtra("health_sign_information");
        assertEquals("F7", record.getId());
        assertEquals("/api/follow/upload-signature", record.getSaveInterfaceUrl());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aFollowUpLackingIdentificationSendsTheDoctorToTheFaceCheck() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The face check answer is 3DES-encrypted JSON; isCollectionAndAuthority 2 is the value
        // after which the page offers the face check in a dialog.
        backend.answer("/facerecognition/isCollectionAndAuthority",
                Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"isCollectionAndAuthority\":2}}"));
        Bundle extras = new Bundle();
        extras.putString("activity_title", "高血压随访");
        extras.putString("loading_weburl", "http://127.0.0.1:18114/appH5/#/hypertension/detail?id=5");
        extras.putBoolean("is_complement_identification", true);
        extras.putString("pid", "P1");
        extras.putString("follow_up_visits_id", "5");
        FollowDetailWebActivity visit = Robolectric.buildActivity(FollowDetailWebActivity.class,
                new Intent(app, FollowDetailWebActivity.class).putExtras(extras)).setup().get();
        WebView visitPage = visit.findViewById(R.id.BHC_web_view);
        // Robolectric does not actually load the page, so onPageFinished is called by hand with
        // the page's own address to run what the page does once it has loaded.
        shadowOf(visitPage).getWebViewClient().onPageFinished(visitPage, extras.getString("loading_weburl"));
        View complete = visit.findViewById(R.id.btnCompletionCertification);
        // The completion button is visible after the page-finished callback runs with
        // is_complement_identification set.
        assertEquals(View.VISIBLE, complete.getVisibility());

        Press.on(complete);
        // The dialog appears after the check's reply has been handled, so its presence also means
        // the request was recorded.
        HealthScreens.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The request body is a form whose param field holds URL-encoded, 3DES-encrypted JSON; the
        // regex keeps only that field's value.
        String param = backend.received("/facerecognition/isCollectionAndAuthority").get(0).getBody().readUtf8().replaceAll(".*param=([^&]*).*", "$1");
        JsonObject asked = JsonParser.parseString(Encryption.decrypt3DES(URLDecoder.decode(param, "UTF-8"))).getAsJsonObject();
        // The id sent is the follow_up_visits_id extra, 5.
        assertEquals("5", asked.get("id").getAsString());
        Press.on(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent face = shadowOf(app).getNextStartedActivity();
        // Named as a string because that screen's class is not imported here.
        assertEquals("com.elvonia.sq.doctor.face.FaceOnlineVerifyActivity", face.getComponent().getClassName());
        assertEquals("P1", face.getStringExtra("pid"));
        assertEquals("5", face.getStringExtra("id"));
        // The page finishes once it has handed the doctor over to the face check.
        assertTrue(visit.isFinishing());
    }
}
