/*
 * Tests the signing confirmation screen by reaching it the way a user does. The setup signs a
 * doctor in, saves the account with this test's uid and name, and stores a cookie. It then starts
 * the stub backend with a WebSocket handler and a sealed confirmation answer, presses next on the
 * family signing screen and builds the confirmation from the for-result intent that press started.
 * The tests share three helpers: tap waits out the click filter before pressing, sign feeds back a
 * signature result for one row, and sent decrypts the param of the first request to a path. Each
 * test queues its add answer before the finish press, and the teardown destroys whichever
 * confirmation controller is current.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The family signing's confirmation, opened by the family's next step: the server's doctor and
 * family are shown, the signing is refused until the doctor and the family's delegate have signed
 * and the agreement is ticked, then it is sent with both signatures, the new patient gets the
 * doctor's greeting on the chat socket and the finish screen closes the signing; a refused signing
 * shows the server's word.
 */
@RunWith(RobolectricTestRunner.class)
public class SignServiceConfirmActivityTest {
    /** This test's doctor, whose socket alone this test reads. */
    private static final int DOCTOR = 3016;
    /**
     * The final signing path; its answer is queued just before the finish press, and its request
     * list is checked to stay empty while the screen refuses.
     */
    private static final String ADD = "/signservice/add";
    /**
     * Registered on the backend's /websocket path in the setup; the first test waits until it
     * reports a sign-in and then reads the greeting from it.
     */
    private final DoctorSocket doctorSocket = new DoctorSocket(DOCTOR);
    private BackendServer backend;
    /**
     * The for-result start made by the family screen; it is kept so that the tests can rebuild the
     * confirmation from the same intent and hand its result back to the family.
     */
    private ShadowActivity.IntentForResult toConfirm;
    private PatientAddFamilySignActivity family;
    /**
     * The team-doctor test replaces this controller, which is why the teardown goes through the
     * field and not through a local.
     */
    private ActivityController<SignServiceConfirmActivity> screen;

    @Before
    public void theFamilyOpensTheConfirmation() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SignedInDoctor.signIn();
        Account account = AccountServiceManager.getInstance().getAccount();
        // The uid and name are written into the saved account before any screen opens, so the
        // sign-in and the sent doctorId use this test's doctor.
        account.doctoruid = DOCTOR;
        account.doctorname = "Doctor Li";
        AccountServiceManager.getInstance().saveAccount(account);
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
        backend = BackendServer.start();
        backend.reset();
        backend.answerWebSocket("/websocket", doctorSocket);
        // The data field is itself a JSON string inside the sealed envelope; isTeam is 0 here,
        // against 1 in the team test, where the doctor row opens a picker.
        backend.answer("/signservice/signconfirm", Encryption.encrypt3DES(new JSONObject().put("status", 1).put("msg", "ok")
                .put("data", "{\"doctorInfo\":{\"doctorId\":" + DOCTOR + ",\"doctorName\":\"Doctor Li\",\"hospitalName\":\"City Hospital\","
                        + "\"doctorEleSignPath\":\"\"},\"population\":[{\"name\":\"Bob\",\"relationType\":\"self\"}],"
                        + "\"signTime\":\"2026-12-15\",\"isTeam\":0,\"url\":\"http://127.0.0.1/agreement?d=\"}").toString()));
        // The real name, pid and delegate pid given here are what the confirmation request is
        // later checked to carry as pid[0] and deputyPid.
        family = Robolectric.buildActivity(PatientAddFamilySignActivity.class, new Intent(app, PatientAddFamilySignActivity.class)
                .putExtra("real_name", "Bob").putExtra("pid", "p5").putExtra("deputy_pid", "d1")).setup().get();
        Press.on(family.findViewById(R.id.btn_patient_add_family_sign_next));
        // The start for a result may be recorded only after the press returns, so the test waits
        // for it before taking it.
        Screens.until(() -> shadowOf(family).peekNextStartedActivityForResult() != null);
        toConfirm = shadowOf(family).getNextStartedActivityForResult();
        assertEquals(SignServiceConfirmActivity.class.getName(), toConfirm.intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(SignServiceConfirmActivity.class, toConfirm.intent).setup().visible();
        TextView doctor = screen.get().findViewById(R.id.tv_sign_service_confirm_doctor_name);
        // The doctor's name appearing shows that the confirmation answer has been read, which
        // every test needs before it taps.
        Screens.until(() -> "Doctor Li".contentEquals(doctor.getText()));
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    /** A tap after the click filter's wait, so repeated taps on one button all count. */
    private void tap(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Press.on(screen.get().findViewById(id));
        Screens.idle();
    }

    /** The signature screen that the row opens, giving back an uploaded signature. */
    private void sign(int row, String hint, String path) {
        tap(row);
        // The row's tap must have started the signature screen for a result, with from_type 1 and
        // the hint that matches the side being signed.
        ShadowActivity.IntentForResult pad = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(SignatureActivity.class.getName(), pad.intent.getComponent().getClassName());
        assertEquals(1, pad.intent.getIntExtra("from_type", 0));
        assertEquals(hint, pad.intent.getStringExtra("signature_hint"));
        // The result carries both a local path and a URL; the add request is later checked to send
        // the path value as the signature image.
        shadowOf(screen.get()).receiveResult(pad.intent, Activity.RESULT_OK,
                new Intent().putExtra("picpath", path).putExtra("picurl", "http://127.0.0.1/" + path));
    }

    private JSONObject sent(String path) throws Exception {
        String body = backend.received(path).get(0).getBody().readUtf8();
        // Keeps only the value of a leading param= field, so param=ABC&x=1 gives ABC, then
        // URL-decodes it and 3DES-decrypts it into JSON; only the first request to the path is
        // read.
        return new JSONObject(Encryption.decrypt3DES(URLDecoder.decode(body.replaceAll("^param=([^&]*).*", "$1"), "UTF-8")));
    }

    @Test
    public void theSignedFamilyIsSentWithBothSignaturesAndTheNewPatientGreeted() throws Exception {
        SignServiceConfirmActivity confirm = screen.get();
        // The single population entry is shown as its name followed by its relation in
        // parentheses.
        assertEquals("Bob(self)", ((TextView) confirm.findViewById(R.id.tv_sign_service_confirm_user)).getText().toString());
        JSONObject asked = sent("/signservice/signconfirm");
        assertEquals("p5", asked.getJSONArray("pid").getString(0));
        assertEquals("d1", asked.getString("deputyPid"));

        // Finish is pressed after each missing step, and each refusal's toast names the step still
        // missing, in the order doctor signature, delegate signature, agreement tick.
        tap(R.id.btn_sign_service_confirm_finish);
        assertEquals("请完成医生签名", ShadowToast.getTextOfLatestToast());
        sign(R.id.tv_doctor_electronic_signature, confirm.getString(R.string.signatrue_doctor), "sign/doctor.png");
        tap(R.id.btn_sign_service_confirm_finish);
        assertEquals("请完成签约代表签名", ShadowToast.getTextOfLatestToast());
        sign(R.id.tv_user_electronic_signature, confirm.getString(R.string.signatrue_patient), "sign/bob.png");
        tap(R.id.btn_sign_service_confirm_finish);
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        // None of the three refusals reached the server.
        assertTrue(backend.received(ADD).isEmpty());

        // the socket is open before the greeting goes out on it
        Screens.until(doctorSocket::signedIn);
        // The signInfo of the add answer gives the new patient uid 41, which is where the greeting
        // is expected to go.
        backend.answer(ADD, Encryption.encrypt3DES(new JSONObject().put("status", 1).put("msg", "ok")
                .put("data", "{\"startTime\":\"2026-12-15\",\"signInfo\":[{\"name\":\"Bob\",\"uid\":41,\"userType\":0}]}").toString()));
        // Tapping the agreement row ticks it, which is the last condition before finish sends the
        // signing.
        tap(R.id.ll_sign_service_url_choose);
        tap(R.id.btn_sign_service_confirm_finish);
        // The finish screen's start for a result is taken as the sign that the add answer has been
        // handled.
        Screens.until(() -> shadowOf(confirm).peekNextStartedActivityForResult() != null);
        JSONObject signed = sent(ADD);
        assertEquals("p5", signed.getJSONArray("pid").getString(0));
        assertEquals("d1", signed.getString("deputyPid"));
        assertEquals(DOCTOR, signed.getInt("doctorId"));
        assertEquals("sign/doctor.png", signed.getString("doctorElesignImg"));
        assertEquals("sign/bob.png", signed.getString("userElesignImg"));
        // The greeting is read from the doctor's socket; its to_uid is the signInfo uid as a
        // string, and its message opens with the patient's name and a comma.
        Map<String, String> greeting = doctorSocket.next();
        assertEquals("41", greeting.get("to_uid"));
        assertTrue(greeting.get("message"), greeting.get("message").startsWith("Bob,"));

        ShadowActivity.IntentForResult done = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(SignServiceUserComplainFinishActivity.class.getName(), done.intent.getComponent().getClassName());
        // Returning OK from the finish screen closes the confirmation, and passing its result code
        // to the family's pending request closes the family screen as well.
        shadowOf(confirm).receiveResult(done.intent, Activity.RESULT_OK, null);
        assertTrue(confirm.isFinishing());
        shadowOf(family).receiveResult(toConfirm.intent, shadowOf(confirm).getResultCode(), null);
        assertTrue(family.isFinishing());
    }

    @Test
    public void aRefusedSigningShowsTheServersWord() throws Exception {
        // A status of 0 with a msg makes the screen show that msg as a toast and stay open.
        backend.answer(ADD, Encryption.encrypt3DES("{\"status\":0,\"msg\":\"Already signed\"}"));
        sign(R.id.tv_doctor_electronic_signature, screen.get().getString(R.string.signatrue_doctor), "sign/doctor.png");
        sign(R.id.tv_user_electronic_signature, screen.get().getString(R.string.signatrue_patient), "sign/bob.png");
        tap(R.id.ll_sign_service_url_choose);
        tap(R.id.btn_sign_service_confirm_finish);
        Screens.until(() -> "Already signed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.get().isFinishing());
    }

    @Test
    public void aConfirmationThatCannotBeReadOffersToTryAgain() throws Exception {
        // The data string is a lone bracket that cannot be parsed as JSON, so the screen is
        // expected to show its error layout.
        backend.answer("/signservice/signconfirm", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":\"[\"}"));
        // This second confirmation is separate from the one the setup built, so it is destroyed
        // here; the teardown only handles the field.
        ActivityController<SignServiceConfirmActivity> again = Robolectric.buildActivity(SignServiceConfirmActivity.class, toConfirm.intent).setup().visible();
        View retry = again.get().findViewById(R.id.layout_exception_error_retry);
        Screens.until(retry::isShown);
        again.pause().stop().destroy();
    }

    @Test
    public void anotherTeamDoctorsSigningIsSentWithoutThisDoctorsSignature() throws Exception {
        // With isTeam set to 1, tapping the doctor name opens a doctor picker instead of keeping
        // the signed-in doctor.
        backend.answer("/signservice/signconfirm", Encryption.encrypt3DES(new JSONObject().put("status", 1).put("msg", "ok")
                .put("data", "{\"doctorInfo\":{\"doctorId\":" + DOCTOR + ",\"doctorName\":\"Doctor Li\",\"hospitalName\":\"City Hospital\","
                        + "\"doctorEleSignPath\":\"\"},\"population\":[{\"name\":\"Bob\",\"relationType\":\"self\"}],"
                        + "\"signTime\":\"2026-12-15\",\"isTeam\":1,\"url\":\"http://127.0.0.1/agreement?d=\"}").toString()));
        // The setup's screen had already read the isTeam 0 answer, so it is destroyed and rebuilt
        // to read this one.
        screen.pause().stop().destroy();
        screen = Robolectric.buildActivity(SignServiceConfirmActivity.class, toConfirm.intent).setup().visible();
        TextView doctor = screen.get().findViewById(R.id.tv_sign_service_confirm_doctor_name);
        Screens.until(() -> "Doctor Li".contentEquals(doctor.getText()));
        tap(R.id.tv_sign_service_confirm_doctor_name);
        ShadowActivity.IntentForResult team = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(PatientSelectDoctorActivity.class.getName(), team.intent.getComponent().getClassName());
        // The picker hands back a different doctor, DOCTOR + 1, that is 3017, with its name and
        // hospital.
        shadowOf(screen.get()).receiveResult(team.intent, Activity.RESULT_OK, new Intent().putExtra("selectDoctorId", DOCTOR + 1)
                .putExtra("selectDoctorName", "Doctor Wang").putExtra("selectDoctorHospital", "City Hospital"));
        // Once another doctor is chosen, the doctor's signature row is hidden, so only the
        // delegate signs before finish.
        assertFalse(screen.get().findViewById(R.id.rl_sign_service_confirm_doctor_ele).isShown());

        backend.answer(ADD, Encryption.encrypt3DES(new JSONObject().put("status", 1).put("msg", "ok")
                .put("data", "{\"startTime\":\"2026-12-15\",\"signInfo\":[{\"name\":\"Bob\",\"uid\":41,\"userType\":0}]}").toString()));
        sign(R.id.tv_user_electronic_signature, screen.get().getString(R.string.signatrue_patient), "sign/bob.png");
        tap(R.id.ll_sign_service_url_choose);
        tap(R.id.btn_sign_service_confirm_finish);
        Screens.until(() -> !backend.received(ADD).isEmpty());
        JSONObject signed = sent(ADD);
        // The chosen doctor's id is sent, and the doctor signature field goes out as an empty
        // string, while the delegate's image path is still sent.
        assertEquals(DOCTOR + 1, signed.getInt("doctorId"));
        assertEquals("", signed.getString("doctorElesignImg"));
        assertEquals("sign/bob.png", signed.getString("userElesignImg"));
    }
}
