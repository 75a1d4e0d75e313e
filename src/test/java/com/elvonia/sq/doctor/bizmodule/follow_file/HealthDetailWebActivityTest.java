/*
 * Follows a health record from the personal file page to its detail page and on to its signing.
 * The file page is built through a controller so that it can be paused and resumed. The create
 * form's result is handed back to it with receiveResult, and a posted HealthWebDataEvent stands in
 * for the signing list's notice. started waits for each activity's next start and consumes it. The
 * detail page is then built from that intent, saved again to start signing, and reloaded after
 * another event.
 */
package com.elvonia.sq.doctor.bizmodule.follow_file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.health_record.CreateHealthRecordActivity;
import com.elvonia.sq.doctor.activity.health_record.PersonalFileWebActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.event.HealthWebDataEvent;
import com.ixverel.bhc.health.signList.HealthInformationVo;
import com.ixverel.bhc.health.signList.SignListActivity;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

/**
 * A record created from a resident's personal file: once its form is saved and signed, the file
 * page gives way to the record's detail page, which loads the saved record, sends a record saved
 * there to its signing and reloads the record once signed.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDetailWebActivityTest {

    private static Intent started(Activity activity) throws InterruptedException {
        // peek only waits for a start without consuming it; get then consumes it, so a later call
        // sees only newer starts.
        HealthScreens.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aSavedAndSignedRecordOpensItsDetailPage() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        SignedInDoctor.signIn();
        // The face-recognition check is answered encrypted with isCollectionAndAuthority 1 inside
        // a data string.
        backend.answer("/facerecognition/isCollectionAndAuthority", Encryption.encrypt3DES(new JSONObject().put("status", 1)
                .put("msg", "ok").put("data", "{\"isCollectionAndAuthority\":1}").toString()));
        // isHave 0 together with an addUrl whose param is the URL-encoded JSON carrying pid "P9".
        Intent fileIntent = new Intent(RuntimeEnvironment.getApplication(), PersonalFileWebActivity.class)
                .putExtra("title", "健康档案").putExtra("addUrl", backend.url() + "/h5/record/add?param=" + URLEncoder.encode("{\"pid\":\"P9\"}", "UTF-8")).putExtra("isHave", 0).putExtra("pid", "P9");
        ActivityController<PersonalFileWebActivity> controller = Robolectric.buildActivity(PersonalFileWebActivity.class, fileIntent).setup();
        PersonalFileWebActivity file = controller.get();
        Press.on(file.findViewById(R.id.tv_health_record_create_now));
        Intent create = started(file);
        assertEquals(CreateHealthRecordActivity.class.getName(), create.getComponent().getClassName());
        CreateHealthRecordActivity form = Robolectric.buildActivity(CreateHealthRecordActivity.class, create).setup().get();
        // The form's save callback is called directly, with the JSON a page would pass: a title,
        // the id "R5" and a relative webUrl.
        form.saveHealthRecordComplete("{\"title\":\"老年人体检\",\"id\":\"R5\",\"webUrl\":\"/h5/record/R5\"}");
        // Hands the form's result code and intent to the file page by hand.
        shadowOf(file).receiveResult(create, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        RxBus.getInstance().post(new HealthWebDataEvent()); // as the signing list does once signed
        // The file page goes through pause and resume before the detail start is expected.
        controller.pause().resume();

        Intent detailIntent = started(file);
        assertEquals(HealthDetailWebActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The title and URL come from the saved JSON, and the file page finishes once the detail
        // page is started.
        assertEquals("老年人体检", detailIntent.getStringExtra("activity_title"));
        String recordUrl = detailIntent.getStringExtra("loading_weburl");
        assertTrue(recordUrl, recordUrl.endsWith("/h5/record/R5"));
        assertTrue(file.isFinishing());

        HealthDetailWebActivity detail = Robolectric.buildActivity(HealthDetailWebActivity.class, detailIntent).setup().get();
        WebView page = detail.findViewById(R.id.BHC_web_view);
        // The detail page loads exactly the URL it was given.
        assertEquals(recordUrl, shadowOf(page).getLastLoadedUrl());
        // Saving again with webUrl "/h5/record/R6" is expected to start the signing list for
        // record "R5", with 1 as its source.
        detail.saveHealthRecordComplete("{\"title\":\"老年人体检\",\"id\":\"R5\",\"webUrl\":\"/h5/record/R6\"}");
        Intent signing = started(detail);
        assertEquals(SignListActivity.class.getName(), signing.getComponent().getClassName());
        assertEquals("R5", ((HealthInformationVo) signing.getSerializableExtra("health_sign_information")).getId());
        assertEquals(1, signing.getIntExtra("signature_list_from", 0));
        RxBus.getInstance().post(new HealthWebDataEvent());
        // String.valueOf turns a null last URL into "null", so the check stays false instead of
        // throwing.
        HealthScreens.until(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/h5/record/R6"));
    }
}
