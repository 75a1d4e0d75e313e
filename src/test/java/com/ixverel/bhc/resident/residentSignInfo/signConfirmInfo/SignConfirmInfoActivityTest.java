/*
 * Robolectric tests drive SignConfirmInfoActivity against a local backend and read back what the
 * activity posted. The two signservice replies are 3DES-sealed envelopes, and each request's
 * "param" form field is decrypted to check the fields that were sent. open() answers three
 * endpoints, starts the activity with one pid and sets the shared backend field, so every test
 * calls it first. confirm() presses the OK button, and each test then checks a toast or the sent
 * fields. The success test follows the started intents through SignAppealCompletedActivity and
 * ChooseFamilyListActivity to the order page's URL.
 */
package com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.purchaseServicePack.ChooseFamilyListActivity;
import com.ixverel.bhc.resident.residentSignInfo.signAppealCompleted.SignAppealCompletedActivity;
import com.ixverel.bhc.health.FieldHints;

import java.util.ArrayList;

import okhttp3.HttpUrl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Signing a family, opened from family management with the chosen pids: the server's signers are
 * shown, a doctor of several teams chooses the team from its row, a signing without the resident's
 * signature is refused, a signed and agreed one is sent;
 * the completed page of a several-person signing lists the family from the server, and a member
 * opens the service packs of the order page.
 */
@RunWith(RobolectricTestRunner.class)
public class SignConfirmInfoActivityTest {
    /**
     * Set by open() and read by param() and the assertions afterwards, so it only holds this
     * test's server once open() has run.
     */
    private BackendServer backend;

    /**
     * Builds the sealed envelope the signing endpoints answer with. Gson.toJson quotes the data,
     * so "data" carries a JSON string rather than an object; for example {"a":1} becomes
     * "data":"{\"a\":1}" before the whole text is 3DES-encrypted.
     */
    private static String sealed(String data) {
        return Encryption.encrypt3DES("{\"code\":\"0\",\"status\":1,\"msg\":\"ok\",\"data\":" + new Gson().toJson(data) + "}");
    }

    /** The sealed "param" field of the form that was sent to the path. */
    private static JSONObject param(BackendServer backend, String path) throws Exception {
        // Reads only the first request recorded for the path, so a second post to the same path is
        // never inspected here.
        String form = backend.received(path).get(0).getBody().readUtf8();
        // The body is a URL-encoded form; prefixing a placeholder URL lets HttpUrl parse and
        // percent-decode it, and the "param" value is then decrypted and parsed as JSON.
        return new JSONObject(Encryption.decrypt3DES(HttpUrl.get("http://x/?" + form).queryParameter("param")));
    }

    /**
     * teams becomes teamNumber in the signconfirm reply; the tests pass 0 for the plain path and 2
     * to make the team row a choice that must be made before confirming.
     */
    private SignConfirmInfoActivity open(int teams) throws Exception {
        SignedInDoctor.signIn();
        backend = BackendServer.start();
        backend.reset();
        // This reply's doctorId 2002 and doctorEleSignPath sign/d.png are the values the success
        // test expects back in the /signservice/add request.
        backend.answer("/signservice/signconfirm", sealed("{\"teamNumber\":" + teams + ",\"population\":[{\"name\":\"张三\",\"relationType\":\"本人\"}],"
                + "\"doctorInfo\":{\"doctorId\":2002,\"doctorName\":\"王医生\",\"doctorEleSignPath\":\"sign/d.png\"},\"doctorTeamId\":\"5\","
                + "\"url\":\"http://127.0.0.1/agreement?d=\",\"signPhoto\":\"2\"}"));
        backend.answer("/signservice/add", sealed("{\"servicePackageUrl\":\"http://127.0.0.1/pack\",\"signInfo\":[{\"name\":\"张三\",\"pid\":\"P1001\"}]}"));
        // Unlike the two signservice answers, the family list is answered as plain JSON with a
        // numeric code, not sealed.
        backend.answer("/api/population/get-family-sign-list", "{\"code\":0,\"message\":\"ok\",\"data\":[{\"name\":\"张三\",\"relationShow\":\"本人\","
                + "\"pid\":\"P1001\",\"servicePackageUrl\":\"http://127.0.0.1/pack?pid=P1001\"}]}");
        ArrayList<String> pids = new ArrayList<>();
        pids.add("P1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignConfirmInfoActivity.class);
        // "sign_pid_s" carries the pid list that must reappear in the signconfirm request's "pid"
        // array.
        intent.putExtra("sign_pid_s", pids);
        intent.putExtra("deputy_pid", "P1001");
        // isMultiplayer true marks a several-person signing, the case whose completed page goes on
        // to the family list.
        intent.putExtra("isMultiplayer", true);
        // visible() attaches the window so getTouchables() in confirm() and isShown() in the
        // assertions see the laid-out views.
        SignConfirmInfoActivity activity = Robolectric.buildActivity(SignConfirmInfoActivity.class, intent).setup().visible().get();
        // The row "张三(本人)" joins name and relationType from the signconfirm reply, so seeing it
        // means the reply has been applied.
        HealthScreens.until(() -> HealthScreens.texts(activity.getWindow().getDecorView()).contains("张三(本人)"));
        return activity;
    }

    /**
     * Presses every touchable TextView whose text equals the OK string, then drains the main
     * looper so the click's toast or request has started before the caller asserts.
     */
    private static void confirm(SignConfirmInfoActivity activity) {
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && activity.getString(R.string.resident_btn_ok).equals(((TextView) view).getText().toString())) {
                Press.on(view);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSigningWithoutTheResidentsSignatureIsRefused() throws Exception {
        // With teams 0 the team row needs no choice, so the refusal can only come from the
        // signature that was never given.
        SignConfirmInfoActivity activity = open(0);
        confirm(activity);
        assertEquals(activity.getString(R.string.sign_confirm_user_sign_hint), ShadowToast.getTextOfLatestToast());
        // No add request means the refusal happens before anything is sent.
        assertTrue(backend.received("/signservice/add").isEmpty());
    }

    @Test
    public void aSignedFamilyGoesOnToItsServicePacks() throws Exception {
        SignConfirmInfoActivity activity = open(0);
        // The pid from the intent's list went out in the signconfirm request.
        assertEquals("P1001", param(backend, "/signservice/signconfirm").getJSONArray("pid").getString(0));
        Press.on(activity.findViewById(R.id.user_electronic_signature_im));
        shadowOf(Looper.getMainLooper()).idle();
        // The signature pad is started for a result; handing back "sign_pic_path" stands for a
        // signature that was drawn and saved.
        Intent signature = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signature, Activity.RESULT_OK, new Intent().putExtra("sign_pic_path", "sign/u.png"));
        // The agreement tick is the other condition, next to the signature, for the confirm to be
        // sent.
        Press.on(activity.findViewById(R.id.sign_agreement_choose_im));
        confirm(activity);
        // The add request goes out off the main thread, so wait for it before reading it.
        HealthScreens.until(() -> !backend.received("/signservice/add").isEmpty());
        JSONObject sent = param(backend, "/signservice/add");
        assertEquals("P1001", sent.getJSONArray("pid").getString(0));
        // The user's image comes from the pad's result; the doctor's image and id come from the
        // signconfirm reply.
        assertEquals("sign/u.png", sent.getString("userElesignImg"));
        assertEquals("sign/d.png", sent.getString("doctorElesignImg"));
        assertEquals(2002, sent.getInt("doctorId"));

        // The completed page is started for a result only after the add reply arrives, hence the
        // second wait.
        HealthScreens.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent completedIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignAppealCompletedActivity.class.getName(), completedIntent.getComponent().getClassName());
        // Robolectric does not launch started activities, so the completed page is built from the
        // captured intent.
        SignAppealCompletedActivity completed = Robolectric.buildActivity(SignAppealCompletedActivity.class, completedIntent).setup().visible().get();
        assertEquals(completed.getString(R.string.bhc_cm_sign_service_sign_finish), ((TextView) completed.findViewById(R.id.tv_icon_finish_des)).getText().toString());
        Press.on(completed.findViewById(R.id.btn_sign_purchase_service_pack));
        shadowOf(Looper.getMainLooper()).idle();
        // The purchase button starts its activity through the application, so the application's
        // shadow holds this intent.
        Intent familyIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChooseFamilyListActivity.class.getName(), familyIntent.getComponent().getClassName());

        ChooseFamilyListActivity family = Robolectric.buildActivity(ChooseFamilyListActivity.class, familyIntent).setup().visible().get();
        TitleBar.shows(family, "购买服务包");
        HealthScreens.until(() -> family.getAdapter().getItemCount() == 1);
        // The family list request is plain text and must carry the signed pid.
        assertTrue(backend.received("/api/population/get-family-sign-list").get(0).getBody().readUtf8().contains("P1001"));
        RecyclerView list = family.getListHolderView().getSmartRecyclerView().getRecyclerView();
        // This row reads "张三 (本人)" with a space, unlike "张三(本人)" on the confirm page.
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 0)).contains("张三 (本人)"));
        Press.row(list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.ixverel.bhc.my.order.OrderWebActivity", order.getComponent().getClassName());
        // The order URL is the family list entry's servicePackageUrl, not the servicePackageUrl of
        // the add reply.
        assertEquals("http://127.0.0.1/pack?pid=P1001", order.getStringExtra("loading_weburl"));
    }

    @Test
    public void aDoctorOfSeveralTeamsChoosesTheTeamFromItsRow() throws Exception {
        SignConfirmInfoActivity activity = open(2);
        TitleBar.shows(activity, activity.getString(R.string.sign_service_confirm_title));
        TextView team = activity.findViewById(R.id.sign_confirm_team_name_tv);
        // Confirming with two teams and none chosen is refused with the team hint, both as a toast
        // and as the row's hint.
        confirm(activity);
        assertEquals(activity.getString(R.string.sign_confirm_team_hint), ShadowToast.getTextOfLatestToast());
        FieldHints.hinted(team, activity.getString(R.string.sign_confirm_team_hint));
        Press.on(team);
        shadowOf(Looper.getMainLooper()).idle();
        Intent choice = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.elvonia.sq.doctor.activity.sign_confirm_select_doctor.SignConfirmSelectDoctorActivity", choice.getComponent().getClassName());
        // The extras selectTeamId, selectTeamName, selectDoctorId and selectDoctorName are what
        // the team choice returns.
        shadowOf(activity).receiveResult(choice, Activity.RESULT_OK, new Intent().putExtra("selectTeamId", 6).putExtra("selectTeamName", "家医一队")
                .putExtra("selectDoctorId", 2002).putExtra("selectDoctorName", "王医生"));
        assertEquals("家医一队", team.getText().toString());
    }

    @Test
    public void anotherTeamDoctorsSigningIsSentWithoutTheFirstDoctorsSignature() throws Exception {
        SignConfirmInfoActivity activity = open(2);
        Press.on(activity.findViewById(R.id.sign_confirm_team_name_tv));
        shadowOf(Looper.getMainLooper()).idle();
        Intent choice = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(choice, Activity.RESULT_OK, new Intent().putExtra("selectTeamId", 6).putExtra("selectTeamName", "家医一队")
                .putExtra("selectDoctorId", 2003).putExtra("selectDoctorName", "李医生"));
        shadowOf(Looper.getMainLooper()).idle();
        // After the choice, the doctor signature image is no longer shown.
        assertFalse(activity.findViewById(R.id.doctor_electronic_signature_im).isShown());
        Press.on(activity.findViewById(R.id.user_electronic_signature_im));
        shadowOf(Looper.getMainLooper()).idle();
        Intent signature = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signature, Activity.RESULT_OK, new Intent().putExtra("sign_pic_path", "sign/u.png"));
        Press.on(activity.findViewById(R.id.sign_agreement_choose_im));
        confirm(activity);
        HealthScreens.until(() -> !backend.received("/signservice/add").isEmpty());
        JSONObject sent = param(backend, "/signservice/add");
        assertEquals(2003, sent.getInt("doctorId"));
        // The add request carries the chosen doctor and an empty doctor signature instead of
        // sign/d.png.
        assertEquals("", sent.getString("doctorElesignImg"));
    }
}
