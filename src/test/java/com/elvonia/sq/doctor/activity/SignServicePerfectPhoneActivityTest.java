/*
 * Tests the phone completion form by opening it from the resident family screen. openFromTheFamily
 * serves a one-member family list, selects the member, commits, and builds the form from the first
 * application start that targets it. Each test queues one 3DES-sealed answer for the savemobile or
 * sendcaptcha path, fills the phone and code through type and presses a button; sent decrypts the
 * param of the first request to a path. In the save answers here, data type 2 finishes the form
 * with OK and updates the family's row, type 1 starts the appeal for a result, and status 0 keeps
 * the form open with the message.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.resident.residentFamilyManage.ResidentFamilyManageActivity;
import com.ixverel.bhc.resident.residentManager.MobileAppealActivity;

import java.net.URLDecoder;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * A resident's family signs with a phone that must first be completed: the family's commit opens
 * the phone form for the householder, which refuses an empty phone or code, asks a code for the
 * typed phone, sends the phone with the householder's pid and, once the server takes it, hands the
 * phone back to the family; a phone that another resident holds goes to the appeal, a refused phone
 * keeps the form open with the server's word.
 */
@RunWith(RobolectricTestRunner.class)
public class SignServicePerfectPhoneActivityTest {

    /**
     * Kept so the first test can check the family's adapter after the form has closed.
     */
    private ResidentFamilyManageActivity family;

    private SignServicePerfectPhoneActivity openFromTheFamily(BackendServer backend) throws Exception {
        // The family list is plain JSON with code 0, unlike the sealed form paths, and holds one
        // member whose pid P1001 the form later sends.
        backend.answer("/api/population/get-family-list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"have\":1,\"addHave\":1,"
                + "\"isSms\":1,\"isChangeMobile\":1,\"isVerifyPhone\":1,\"list\":["
                + "{\"name\":\"张三\",\"pid\":\"P1001\",\"relationShow\":\"本人\",\"isCheckSign\":1,\"isComplete\":1,\"isSign\":1}]}}");
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, ResidentFamilyManageActivity.class).putExtra("pid", "P1001").putExtra("patientname", "张三");
        family = Robolectric.buildActivity(ResidentFamilyManageActivity.class, open).setup().visible().get();
        // The select and commit presses need the single member in the adapter, so the test waits
        // for it first.
        Screens.until(() -> family.getAdapter().getItemCount() == 1);
        Press.on(family.findViewById(com.ixverel.bhc.redisent.R.id.resident_family_select_tv));
        Press.on(family.findViewById(com.ixverel.bhc.redisent.R.id.resident_family_select_commit_tv));
        Intent[] form = new Intent[1];
        Screens.until(() -> {
            // Drains the application's recorded starts until one targets the form, since other
            // starts may come first; the one-element array lets the lambda keep the match.
            for (Intent each; form[0] == null && (each = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (SignServicePerfectPhoneActivity.class.getName().equals(each.getComponent().getClassName())) {
                    form[0] = each;
                }
            }
            return form[0] != null;
        });
        // Building the form from the family's own intent carries the householder pid that both
        // form requests are checked for.
        return Robolectric.buildActivity(SignServicePerfectPhoneActivity.class, form[0]).setup().visible().get();
    }

    /** The sealed "param" of the request that the form sent to the path. */
    private static JSONObject sent(BackendServer backend, String path) throws Exception {
        String body = backend.received(path).get(0).getBody().readUtf8();
        // Keeps only the value of a leading param= field, so param=ABC&x=1 gives ABC, then
        // URL-decodes it and decrypts it into JSON; only the first request to the path is read.
        return new JSONObject(Encryption.decrypt3DES(URLDecoder.decode(body.replaceAll("^param=([^&]*).*", "$1"), "UTF-8")));
    }

    private static void type(SignServicePerfectPhoneActivity form, String phone, String code) {
        ((EditText) form.findViewById(R.id.et_sign_service_perfect_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_sign_service_perfect_phone_code)).setText(code);
    }

    @Test
    public void theCompletedPhoneIsSavedForTheHouseholderAndGoesBackToTheFamily() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Data type 2 is the plain success case in which the form finishes with OK.
        backend.answer("/populationsign/savemobile", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"Saved\",\"data\":{\"type\":2}}"));
        SignServicePerfectPhoneActivity form = openFromTheFamily(backend);

        // An empty phone is refused first, and then a phone with an empty code, each with its own
        // toast and before any request is sent.
        Press.on(form.findViewById(R.id.btn_sign_service_perfect_submit));
        assertEquals(form.getString(R.string.warnning_phone_num), ShadowToast.getTextOfLatestToast());
        type(form, "13800000002", "");
        Press.on(form.findViewById(R.id.btn_sign_service_perfect_submit));
        assertEquals(form.getString(R.string.warnning_verify_code), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received("/populationsign/savemobile").isEmpty());

        type(form, "13800000002", "1234");
        Press.on(form.findViewById(R.id.btn_sign_service_perfect_submit));
        // Waiting for the form to finish, and then for the family's first row, checks that the
        // phone returned by the form reaches the family's list.
        Screens.until(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JSONObject saved = sent(backend, "/populationsign/savemobile");
        assertEquals("P1001", saved.getString("pid"));
        assertEquals("13800000002", saved.getString("mobile"));
        assertEquals("1234", saved.getString("verifyCode"));
        Screens.until(() -> "13800000002".equals(family.getAdapter().getDatas().get(0).mobile));
    }

    @Test
    public void aCodeIsAskedForTheTypedPhoneAndCountedDown() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/populationsign/sendcaptcha", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"type\":2}}"));
        SignServicePerfectPhoneActivity form = openFromTheFamily(backend);
        TextView getCode = form.findViewById(R.id.tv_sign_service_perfect_phone_code);
        type(form, "13800000002", "");
        Press.on(getCode);
        // The get-code view is disabled as soon as it is pressed, before any answer has arrived.
        assertFalse(getCode.isEnabled());
        // Formatting the countdown string with an empty argument leaves its fixed opening, so
        // startsWith matches whatever count remains.
        String countdown = form.getString(R.string.delay_send_again, "");
        // Polls up to 200 times, each time sleeping 50 ms of real time and advancing the looper
        // one second, until the countdown text appears.
        for (int i = 0; i < 200 && !getCode.getText().toString().startsWith(countdown); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(getCode.getText().toString().startsWith(countdown));
        JSONObject asked = sent(backend, "/populationsign/sendcaptcha");
        assertEquals("13800000002", asked.getString("mobile"));
        assertEquals("P1001", asked.getString("pid"));
        // The captcha request carries the typed phone, the householder pid and isSign set to 1.
        assertEquals(1, asked.getInt("isSign"));
    }

    @Test
    public void aPhoneThatAnotherResidentHoldsGoesToTheAppeal() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Data type 1 in the save answer is what sends the form on to the appeal.
        backend.answer("/populationsign/savemobile", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"type\":1}}"));
        SignServicePerfectPhoneActivity form = openFromTheFamily(backend);
        type(form, "13800000009", "1234");
        Press.on(form.findViewById(R.id.btn_sign_service_perfect_submit));
        // The family's start of this form comes first: look for the appeal's.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        Screens.until(() -> {
            // Each recorded for-result start is taken in turn until the appeal's is found; the
            // one-element array lets the lambda keep it.
            for (ShadowActivity.IntentForResult each; found[0] == null && (each = shadowOf(form).getNextStartedActivityForResult()) != null; ) {
                if (MobileAppealActivity.class.getName().equals(each.intent.getComponent().getClassName())) {
                    found[0] = each;
                }
            }
            return found[0] != null;
        });
        ShadowActivity.IntentForResult appeal = found[0];
        // Request code 1004 and from_type 2 are checked alongside the householder pid and the
        // typed phone.
        assertEquals(1004, appeal.requestCode);
        assertEquals(2, appeal.intent.getIntExtra("from_type", 0));
        assertEquals("P1001", appeal.intent.getStringExtra("pid"));
        assertEquals("13800000009", appeal.intent.getStringExtra("mobile"));

        // The appeal's third choice (the phone is now the householder's) closes the form.
        shadowOf(form).receiveResult(appeal.intent, Activity.RESULT_OK, new Intent().putExtra("mobile_appeal_select_type", 3));
        // The appeal result alone is enough to close the form, and it closes with RESULT_OK.
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void aRefusedPhoneKeepsTheFormWithTheServersWord() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Status 0 makes the form show the server's msg as a toast and keep itself open.
        backend.answer("/populationsign/savemobile", Encryption.encrypt3DES("{\"status\":0,\"msg\":\"Phone already used\"}"));
        SignServicePerfectPhoneActivity form = openFromTheFamily(backend);
        type(form, "13800000002", "1234");
        Press.on(form.findViewById(R.id.btn_sign_service_perfect_submit));
        Screens.until(() -> "Phone already used".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }
}
