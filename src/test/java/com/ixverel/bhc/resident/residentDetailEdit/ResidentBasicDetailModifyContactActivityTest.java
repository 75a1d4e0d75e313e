/*
 * Drives ResidentBasicDetailModifyContactActivity, opened with the resident's pid and phone state
 * extras, against a stub BackendServer. open() registers the contact update and the code check,
 * chooses the own-phone option and types a number. The tests then press finish through click(),
 * which matches touchables by their string resource text. A finish without a code must show a
 * toast and send nothing. With a code, the first test reads the JSON update body. The second
 * follows the appeal into ResidentBasicDetailMobileComplainActivity and decrypts the code check's
 * form parameter to see the phone, code and pid it carried.
 */
package com.ixverel.bhc.resident.residentDetailEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.FieldHints;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.redisent.R;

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
 * Changing a resident's contact, opened from the basic-detail editor with the resident's state:
 * no choice or an own phone without its code is refused, an own phone with its code is saved,
 * and a phone that another household holds is appealed with a code that the server checks.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentBasicDetailModifyContactActivityTest {
    /**
     * Set by open(), so each test reads the requests of its own stub.
     */
    private BackendServer backend;

    private ResidentBasicDetailModifyContactActivity open() {
        backend = BackendServer.start();
        backend.reset();
        // The update answer comes in plain JSON, while the code check's data field is a string
        // passed through Encryption.encrypt3DES inside an unsealed status/msg envelope.
        backend.answer("/api/population/update-contacts", "{\"code\":0,\"message\":\"ok\",\"data\":{\"mobileFromName\":\"张三\"}}");
        backend.answer("/populationsign/checkverifycode", "{\"status\":1,\"msg\":\"ok\",\"data\":\""
                + Encryption.encrypt3DES("{\"type\":\"2\",\"msg\":\"ok\"}") + "\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentBasicDetailModifyContactActivity.class);
        intent.putExtra("pid", "P1001");
        // These extras stand for the resident's state as the basic-detail editor passes it.
        // mobile_type starts at 0 here, while the saved request is later expected to carry 2.
        intent.putExtra("mobile_type", 0);
        intent.putExtra("is_verify_phone", 1);
        intent.putExtra("is_Sms", 1);
        intent.putExtra("add_user_from_sign", false);
        intent.putExtra("is_land_line_sign", 0);
        ResidentBasicDetailModifyContactActivity activity = Robolectric.buildActivity(ResidentBasicDetailModifyContactActivity.class, intent).setup().visible().get();
        // Choosing the own-phone option comes before typing, so the phone field the test fills is
        // the one that option shows. The idle afterwards lets the text change settle.
        Press.on(activity.findViewById(R.id.resident_detail_contact_details_myself_tv));
        ((EditText) activity.findViewById(R.id.resident_detail_contact_details_self_phone_et)).setText("13800000001");
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The whole decor view is searched, so buttons outside the content view are found too. Every
     * touchable TextView whose text equals the given string is pressed, and the looper is then
     * idled.
     */
    private static void click(android.app.Activity activity, int text) {
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && activity.getString(text).equals(((TextView) view).getText().toString())) {
                Press.on(view);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOwnPhoneIsSavedWithItsCode() throws Exception {
        ResidentBasicDetailModifyContactActivity activity = open();
        click(activity, R.string.bhc_cm_finish);
        // With no code typed, finishing shows the verification_code_hint toast and sends no
        // update.
        assertEquals(activity.getString(R.string.verification_code_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received("/api/population/update-contacts").isEmpty());

        TitleBar.shows(activity, "修改联系方式");
        View phone = activity.findViewById(R.id.resident_detail_contact_details_self_phone_et);
        ViewGroup form = (ViewGroup) phone.getParent();
        // The code field is the view right after the phone field in the same parent, and it is
        // filled through that position.
        FieldHints.hinted(form.getChildAt(form.indexOfChild(phone) + 1), "请输入验证码");
        ((EditText) form.getChildAt(form.indexOfChild(phone) + 1)).setText("6543");
        click(activity, R.string.bhc_cm_finish);
        HealthScreens.until(() -> !backend.received("/api/population/update-contacts").isEmpty());
        JSONObject sent = new JSONObject(backend.received("/api/population/update-contacts").get(0).getBody().readUtf8());
        assertEquals("P1001", sent.getString("pid"));
        // After the own-phone choice, the update carries mobileType 2 along with the typed phone
        // and code.
        assertEquals(2, sent.getInt("mobileType"));
        assertEquals("13800000001", sent.getString("mobile"));
        assertEquals("6543", sent.getString("verifyCode"));
        // The screen finishes once the update succeeds.
        HealthScreens.until(activity::isFinishing);
    }

    @Test
    public void aPhoneHeldElsewhereIsAppealedWithACheckedCode() throws Exception {
        ResidentBasicDetailModifyContactActivity activity = open();
        click(activity, R.string.appeal);
        // The appeal is a plain startActivity call. The complain screen is built from that intent,
        // so the phone and pid reach it only through its extras.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResidentBasicDetailMobileComplainActivity.class.getName(), opened.getComponent().getClassName());
        ResidentBasicDetailMobileComplainActivity complain = Robolectric.buildActivity(ResidentBasicDetailMobileComplainActivity.class, opened).setup().visible().get();

        click(complain, R.string.bhc_cm_finish);
        assertEquals(complain.getString(R.string.bhc_cm_password_manager_input_verify_code), ShadowToast.getTextOfLatestToast());
        // Like the first screen, the complain screen refuses to finish without a code and makes no
        // check request.
        assertTrue(backend.received("/populationsign/checkverifycode").isEmpty());

        TitleBar.shows(complain, complain.getString(R.string.appeal));
        // Every touchable EditText on the complain screen gets the code-hint check and the same
        // code 9876.
        for (View view : complain.getWindow().getDecorView().getTouchables()) {
            if (view instanceof EditText) {
                FieldHints.hinted(view, complain.getString(R.string.bhc_cm_password_manager_input_verify_code));
                ((EditText) view).setText("9876");
            }
        }
        click(complain, R.string.bhc_cm_finish);
        HealthScreens.until(complain::isFinishing);
        String param = backend.received("/populationsign/checkverifycode").get(0).getBody().readUtf8();
        // The body is form-encoded. The dummy URL prefix lets HttpUrl decode its param field,
        // which is decrypted to the JSON that holds the phone, the code and the pid.
        JSONObject checked = new JSONObject(Encryption.decrypt3DES(HttpUrl.get("http://x/?" + param).queryParameter("param")));
        assertEquals("13800000001", checked.getString("mobile"));
        assertEquals("9876", checked.getString("verCode"));
        assertEquals("P1001", checked.getString("pid"));
        // A checked appeal closes both screens, the complain screen and the contact screen that
        // opened it.
        assertTrue(activity.isFinishing());
    }
}
