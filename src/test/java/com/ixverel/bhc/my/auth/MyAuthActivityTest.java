/*
 * Answers the certification and submit endpoints from the stub backend, signs in and opens
 * MyAuthActivity on an already passed form. The toolbar's right text reads modify, which switches
 * the form to editing and becomes submit. The department phone goes through the landline keypad
 * dialog, first with a too-short area code to get the toast, then in full; submitting posts an
 * encrypted user field, which the test decrypts to find the phone, and updates the stored
 * account's modify status.
 */
package com.ixverel.bhc.my.auth;

import static com.ixverel.bhc.my.MyScreens.ok;
import static com.ixverel.bhc.user.SignInServer.inDialog;
import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.user.SignInServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** The authentication form as the "my" tab opens it: a passed form modified, its department phone typed on the landline keypad. */
@RunWith(RobolectricTestRunner.class)
public class MyAuthActivityTest {

    /**
     * Indexed by digit, so KEYS[0] must be the zero key through KEYS[9] the nine key.
     */
    private static final int[] KEYS = {R.id.my_tv_land_line_input_zero, R.id.my_tv_land_line_input_one, R.id.my_tv_land_line_input_two,
            R.id.my_tv_land_line_input_three, R.id.my_tv_land_line_input_four, R.id.my_tv_land_line_input_five,
            R.id.my_tv_land_line_input_six, R.id.my_tv_land_line_input_seven, R.id.my_tv_land_line_input_eight,
            R.id.my_tv_land_line_input_nine};

    private static void type(String digits) {
        for (char digit : digits.toCharArray()) {
            // digit - '0' turns the character into its index, e.g. '7' gives 7; any non-digit
            // would fall outside the array.
            Press.on(inDialog(KEYS[digit - '0']));
        }
    }

    @Test
    public void aPassedFormIsModifiedWithALandLineFromTheKeypadAndSubmitted() throws Exception {
        BackendServer backend = SignInServer.backend();
        // departmentPhone is empty, so the typed number is the field's only content.
        backend.answer("/doctor/get_certification/", ok("{\"status\":1,\"avatar\":\"http://a/avatar.png\",\"doctorName\":\"Dr Li\","
                + "\"identityCard\":\"110101199001011234\",\"doctorLevel\":1,\"hospitalName\":\"City Hospital\",\"departmentName\":\"Cardiology\","
                + "\"workStartTime\":\"1262275200\",\"certificationPhoto\":\"http://a/work.png\",\"doctorElesignImg\":\"http://a/sign.png\","
                + "\"departmentPhone\":\"\"}"));
        // modifyAuthenticationStatus 2 here is the value the last assertion reads back from the
        // stored account.
        backend.answer("/doctor/submit_auth", ok("{\"authenticationStatus\":1,\"modifyAuthenticationStatus\":2,\"inspectStatus\":1,\"frozenStatus\":1}"));
        SignedInDoctor.signIn();
        // The keypad's field is not focusable in touch mode: a tap on it leaves touch mode
        // (requestFocusFromTouch), which the window manager does on a device; here the test does.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        MyAuthActivity activity = Robolectric.buildActivity(MyAuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAuthActivity.class)).setup().visible().get();
        TextView right = ((BHCToolbar) activity.findViewById(R.id.BHC_toolbar)).getBHCRightTextView();
        TitleBar.shows(activity, "认证信息");
        // The right label is filled in only after the certification loads, so wait until it reads
        // modify.
        settle(() -> activity.getString(R.string.my_auth_modify).contentEquals(right.getText()));
        assertEquals("Dr Li", ((TextView) activity.findViewById(R.id.et_my_auth_doctor_name)).getText().toString());
        // First press switches to editing; the label turns into submit.
        Press.on(right);
        assertEquals(activity.getString(com.ixverel.bhc.base.R.string.bhc_cm_submit), right.getText().toString());

        EditText phone = activity.findViewById(R.id.et_department_phone);
        Press.on(phone);
        // The keypad dialog appears after the tap, so wait for its finish button.
        settle(() -> inDialog(R.id.my_tv_finish_dialog_land_line) != null);
        type("07");
        Press.on(inDialog(R.id.my_tv_finish_dialog_land_line));
        // "07" alone is rejected with the area-code toast, and the dialog stays open with the
        // digits kept.
        assertEquals("区号3到4位", ShadowToast.getTextOfLatestToast());
        // Appended to the kept "07" this gives 075512345678, which the field shows as
        // 0755-12345678.
        type("5512345678");
        Press.on(inDialog(R.id.my_tv_finish_dialog_land_line));
        // A valid number closes the dialog, which also happens after the press rather than at
        // once.
        settle(() -> inDialog(R.id.my_tv_finish_dialog_land_line) == null);
        assertNull(inDialog(R.id.my_tv_finish_dialog_land_line));
        assertEquals("0755-12345678", phone.getText().toString());

        // Second press submits; the activity finishes once the submit answer arrives.
        Press.on(right);
        settle(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The request body is JSON whose user field holds 3DES ciphertext; decrypt3DES gives back
        // text that includes the phone.
        String user = new JSONObject(backend.received("/doctor/submit_auth").get(0).getBody().readUtf8()).getString("user");
        assertTrue(Encryption.decrypt3DES(user).contains("0755-12345678"));
        assertEquals(2, AccountServiceManager.getInstance().getAccount().modifyAuthenticationStatus);
    }
}
