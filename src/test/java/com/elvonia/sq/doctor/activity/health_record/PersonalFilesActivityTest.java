/*
 * Exercises a resident's personal files: a doctor is signed in and an auth cookie is stored before
 * each flow. The test reaches the list through the router with a pid bundle, takes the intent that
 * the router started on the application and builds the activity from it by hand. Each following
 * screen is reached the same way: press a view, wait in started() for the intent the shadow
 * recorded, then build the target activity from that intent. In the record-list reply only the
 * data inside a plain envelope is 3DES-encrypted, while the whole body of the collection-check
 * reply is encrypted.
 */
package com.elvonia.sq.doctor.activity.health_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahcookie.ElvoniaCookieStore;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import okhttp3.Cookie;

import stubs.backend.BackendServer;

/**
 * A signed-in doctor opens a resident's personal files by their route from the resident's page: the list asks for
 * the resident's record; a missing record offers to create one, which (with the doctor allowed to
 * collect it) opens the record's form page.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalFilesActivityTest {

    /**
     * Same polling helper as elsewhere: up to 500 rounds of a 20 ms sleep plus a main-looper idle,
     * ending with an assert on the condition.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Waits until the activity has started something, then takes that intent off the shadow's
     * queue, so the next call returns the intent started after it.
     */
    private static Intent started(android.app.Activity activity) throws InterruptedException {
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aMissingRecordIsCreatedFromItsFormPage() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        SignedInDoctor.signIn();
        ElvoniaCookieStore.getInstance().saveCookie(Collections.singletonList(new Cookie.Builder()
                .name("elvonia_user_auth").value("S1").domain("127.0.0.1").build()));
        // add_url points back at the local server. The param JSON is URL-encoded so the whole
        // string forms a single URL, and the later asserts compare this exact string.
        String addUrl = backend.url() + "/h5/record/add?param=" + java.net.URLEncoder.encode("{\"pid\":\"P9\"}", "UTF-8");
        // is_has_record 0 marks the record as missing. canEdit and health_realth_id are present
        // here but missing from the third test's reply.
        String files = "[{\"title\":\"Resident health record\",\"is_has_record\":0,\"add_url\":\"" + addUrl + "\",\"detail_url\":\"\","
                + "\"canEdit\":\"1\",\"health_realth_id\":\"H1\",\"attachment\":[]}]";
        backend.answer("/healthrecords/recordList/", new JSONObject().put("status", 1).put("data", Encryption.encrypt3DES(files)).toString());
        backend.answer("/facerecognition/isCollectionAndAuthority", Encryption.encrypt3DES(new JSONObject().put("status", 1)
                .put("msg", "ok").put("data", "{\"isCollectionAndAuthority\":1}").toString()));
        Bundle bundle = new Bundle();
        bundle.putString("pid", "P9");
        // navigationWithBundle starts the screen from the application context, so the intent is
        // read from the application's shadow, not from an activity's.
        RouterUtils.getInstance().navigationWithBundle("/app/PersonalFilesActivity", bundle);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PersonalFilesActivity files1 = Robolectric.buildActivity(PersonalFilesActivity.class, open).setup().get();
        TextView title = files1.findViewById(R.id.tv_title);
        until(() -> "Resident health record".equals(title.getText().toString()));
        String asked = backend.received("/healthrecords/recordList/").get(0).getBody().readUtf8();
        // The record list is expected to post a form body whose first field is data.
        assertTrue(asked, asked.startsWith("data="));

        Press.on(files1.findViewById(R.id.rl));
        Intent web = started(files1);
        // The web screen is expected to receive isHave 0 for a missing record. The default of -1
        // would show up if the extra were absent.
        assertEquals(0, web.getIntExtra("isHave", -1));
        PersonalFileWebActivity file = Robolectric.buildActivity(PersonalFileWebActivity.class, web).setup().get();
        assertEquals(View.VISIBLE, file.findViewById(R.id.ll_health_record_empty_sec).getVisibility());
        Press.on(file.findViewById(R.id.tv_health_record_create_now));
        // Create is expected to start only after the collection check's reply with
        // isCollectionAndAuthority 1, so started() waits across that round trip.
        Intent create = started(file);
        assertEquals(CreateHealthRecordActivity.class.getName(), create.getComponent().getClassName());
        // The form page must receive add_url unchanged, query included.
        assertEquals(addUrl, create.getStringExtra("loading_weburl"));
        String checked = backend.received("/facerecognition/isCollectionAndAuthority").get(0).getBody().readUtf8();
        // The collection check is expected to post a form body that starts with a param field.
        assertTrue(checked, checked.startsWith("param="));

        CreateHealthRecordActivity form = Robolectric.buildActivity(CreateHealthRecordActivity.class, create).setup().get();
        // The form's WebView is expected to load the exact add_url, and the shadow reports the
        // last URL it was asked to load.
        until(() -> addUrl.equals(shadowOf((android.webkit.WebView) form.findViewById(R.id.web_add_health_record)).getLastLoadedUrl()));
    }

    @Test
    public void aFormPageWithoutParametersOpens() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        SignedInDoctor.signIn();
        ElvoniaCookieStore.getInstance().saveCookie(Collections.singletonList(new Cookie.Builder()
                .name("elvonia_user_auth").value("S1").domain("127.0.0.1").build()));
        String addUrl = backend.url() + "/h5/record/add";
        // Built by hand with a URL that has no query at all, to check that the form still loads
        // such a URL as given. The from extra is any non-empty string.
        Intent create = new Intent(RuntimeEnvironment.getApplication(), CreateHealthRecordActivity.class)
                .putExtra("activity_title", "Resident health record").putExtra("loading_weburl", addUrl).putExtra("from", "from");
        CreateHealthRecordActivity form = Robolectric.buildActivity(CreateHealthRecordActivity.class, create).setup().get();
        until(() -> addUrl.equals(shadowOf((android.webkit.WebView) form.findViewById(R.id.web_add_health_record)).getLastLoadedUrl()));
    }

    @Test
    public void aRecordWithoutAttachmentsStillShowsItsTitle() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        SignedInDoctor.signIn();
        ElvoniaCookieStore.getInstance().saveCookie(Collections.singletonList(new Cookie.Builder()
                .name("elvonia_user_auth").value("S1").domain("127.0.0.1").build()));
        // is_has_record 1 and empty URLs, with no attachment, canEdit or health_realth_id keys at
        // all. The title must still arrive.
        String files = "[{\"title\":\"Resident health record\",\"is_has_record\":1,\"add_url\":\"\",\"detail_url\":\"\"}]";
        backend.answer("/healthrecords/recordList/", new JSONObject().put("status", 1).put("data", Encryption.encrypt3DES(files)).toString());
        Bundle bundle = new Bundle();
        bundle.putString("pid", "P9");
        RouterUtils.getInstance().navigationWithBundle("/app/PersonalFilesActivity", bundle);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PersonalFilesActivity files1 = Robolectric.buildActivity(PersonalFilesActivity.class, open).setup().get();
        TextView title = files1.findViewById(R.id.tv_title);
        until(() -> "Resident health record".equals(title.getText().toString()));
        Press.shown(title);
    }
}
