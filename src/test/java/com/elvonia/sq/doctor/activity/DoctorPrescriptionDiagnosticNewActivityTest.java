package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahbase.picture.gallery.GalleryActivity;
import com.ixverel.bhc.encryption.Encryption;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import stubs.backend.BackendServer;

/**
 * A prescription for someone not yet a patient, opened from the top of the prescription's patient
 * list: the person's name, telephone and identity card are checked and the card by the server,
 * then the prescription page opens for that person and closes both screens when it is done, and an
 * image picked in the gallery for the page's file input reaches the page; an empty telephone is
 * refused, and back leaves the form from the identity card field.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorPrescriptionDiagnosticNewActivityTest {
    private static final String CHECK = "/recipe/checkidcard";
    private BackendServer backend;
    private DoctorPrescriptionDiagnosticNewActivity form;

    /** FileProvider keeps the folders of the first test that asks it, and each test has its own data folder. */
    @After
    public void forgetFileProviderFolders() {
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        backend.reset();
        backend.answer(CHECK, "{\"status\":1,\"msg\":\"ok\"}");
        // the home has already loaded the signed patients into the database
        DoctorApplication.getApp().getParamManager().setRequestSignPatientData(false);
        DoctorPrescriptionDiagnosticActivity patients = Robolectric.buildActivity(DoctorPrescriptionDiagnosticActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorPrescriptionDiagnosticActivity.class)).setup().get();
        // the patients load first, then the list with its header shows
        Screens.until(() -> patients.findViewById(R.id.rl_head_view).isShown());
        Press.on(patients.findViewById(R.id.rl_head_view));
        Intent[] opened = new Intent[1];
        Screens.until(() -> {
            for (Intent next; (next = shadowOf(patients).getNextStartedActivity()) != null; ) {
                if (DoctorPrescriptionDiagnosticNewActivity.class.getName().equals(next.getComponent().getClassName())) {
                    opened[0] = next;
                }
            }
            return opened[0] != null;
        });
        form = Robolectric.buildActivity(DoctorPrescriptionDiagnosticNewActivity.class, opened[0]).setup().get();
        ((EditText) form.findViewById(R.id.et_prescription_diagnostic_name)).setText("Wang Fang");
    }

    /** Fills in the telephone and identity card, presses on and returns the prescription page that opens. */
    private Intent openThePrescriptionPage() throws InterruptedException {
        ((EditText) form.findViewById(R.id.et_prescription_diagnostic_tel)).setText("13800138000");
        EditText card = form.findViewById(R.id.et_prescription_diagnostic_identity_card);
        card.requestFocus();
        card.setText("110105199001011234");
        Press.on(form.findViewById(R.id.prescription_material_tv));
        Intent[] page = new Intent[1];
        Screens.until(() -> {
            for (Intent next; (next = shadowOf(form).getNextStartedActivity()) != null; ) {
                if (DoctorPrescriptionWebActivity.class.getName().equals(next.getComponent().getClassName())) {
                    page[0] = next;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    @Test
    public void aCheckedPersonsPrescriptionPageOpens() throws Exception {
        Intent page = openThePrescriptionPage();
        assertEquals(form.getString(R.string.sex_man), ((TextView) form.findViewById(R.id.tv_prescription_diagnostic_sex)).getText().toString());

        String sent = URLDecoder.decode(backend.received(CHECK).get(0).getBody().readUtf8(), "UTF-8");
        String param = sent.substring(sent.indexOf("param=") + 6).split("&")[0];
        assertEquals("110105199001011234", new JSONObject(Encryption.decrypt3DES(param)).getString("id_card_num"));
        Uri url = Uri.parse(page.getStringExtra("loading_weburl"));
        assertEquals("/recipe", url.getPath());
        JSONObject person = new JSONObject(url.getQueryParameter("encrypt"));
        assertEquals("Wang Fang", person.getString("name"));
        assertEquals("13800138000", person.getString("contact"));
        assertEquals("110105199001011234", person.getString("idCardNo"));
        assertEquals("1", person.getString("sex"));
        assertFalse(person.getString("age").isEmpty());

        DoctorPrescriptionWebActivity web = Robolectric.buildActivity(DoctorPrescriptionWebActivity.class, page).setup().get();
        ShadowWebView shadowWeb = shadowOf((WebView) web.findViewById(R.id.doctor_prescription_web));
        assertEquals(page.getStringExtra("loading_weburl"), shadowWeb.getLastLoadedUrl());
        // the page tells the app that the prescription is done: both screens close
        ((DoctorPrescriptionWebActivity) shadowWeb.getJavascriptInterface("mobile")).goBackRecipe();
        assertTrue(web.isFinishing());
        assertTrue(form.isFinishing());
    }

    @Test
    public void anImagePickedForThePagesFileInputReachesThePage() throws Exception {
        DoctorPrescriptionWebActivity web = Robolectric.buildActivity(DoctorPrescriptionWebActivity.class, openThePrescriptionPage()).setup().get();

        // the page's file input: the WebView hands its callback to the chrome client, which opens the gallery
        WebChromeClient chrome = shadowOf((WebView) web.findViewById(R.id.doctor_prescription_web)).getWebChromeClient();
        Uri[] chosen = new Uri[1];
        ValueCallback<Uri> pageInput = value -> chosen[0] = value;
        chrome.openFileChooser(pageInput, "image/*", "");
        Screens.idle();
        ShadowActivity.IntentForResult gallery = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());

        // the user picks a photo
        forgetFileProviderFolders();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(web).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));
        assertTrue(String.valueOf(chosen[0]), chosen[0] != null && chosen[0].toString().endsWith("/photo.jpg"));
    }

    @Test
    public void anEmptyTelephoneIsRefused() {
        Press.on(form.findViewById(R.id.prescription_material_tv));
        Screens.idle();
        assertEquals(form.getString(R.string.prescription_user_tel_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received(CHECK).isEmpty());
    }
    @Test
    public void backLeavesTheFormFromTheIdentityCard() {
        EditText card = form.findViewById(R.id.et_prescription_diagnostic_identity_card);
        card.requestFocus();
        card.setText("110105199001011234");
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screens.idle();

        assertTrue(form.isFinishing());
        assertEquals(form.getString(R.string.sex_man), ((TextView) form.findViewById(R.id.tv_prescription_diagnostic_sex)).getText().toString());
    }

    @Test
    public void theAgeFromTheIdentityCardWaitsForThisYearsBirthday() {
        // born thirty years before tomorrow: 29 until tomorrow
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.DATE, 1);
        birth.add(Calendar.YEAR, -30);
        EditText card = form.findViewById(R.id.et_prescription_diagnostic_identity_card);
        card.requestFocus();
        card.setText("110105" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(birth.getTime()) + "1234");
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Screens.idle();

        assertEquals("29", ((TextView) form.findViewById(R.id.tv_prescription_diagnostic_age)).getText().toString());
    }
}
