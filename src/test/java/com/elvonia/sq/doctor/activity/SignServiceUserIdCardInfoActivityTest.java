/*
 * One Robolectric test walks the signing flow from the identity screen, through the family signing
 * and its confirmation, and back again. The BackendServer's index path answers 3DES JSON with type
 * 3 and a pid. Each screen is built from the intent the previous screen started. Results are fed
 * back by hand with receiveResult, first from the confirmation to the family signing, then from
 * the family signing to the identity screen.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.encryption.Encryption;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Signing a resident: the name is required; a resident the server has no signing for goes on to
 * the family signing, which hands on to the confirmation, and a confirmed signing empties the form.
 */
@RunWith(RobolectricTestRunner.class)
public class SignServiceUserIdCardInfoActivityTest {
    private static final String CHECK = "/populationsign/index";

    @Test
    public void aNewResidentGoesOnToTheFamilySigningAndBackToAnEmptyForm() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer(CHECK, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{\"type\":3,\"msg\":\"\",\"pid\":\"p5\"}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignServiceUserIdCardInfoActivity.class)
                .putExtra("sign_type", 1);
        SignServiceUserIdCardInfoActivity activity = Robolectric.buildActivity(SignServiceUserIdCardInfoActivity.class, intent).setup().get();

        // The first press has an empty name. It gives the name hint toast and sends no check
        // request.
        Press.on(activity.findViewById(R.id.btn_sign_service_user_next));
        Screens.idle();
        assertEquals(activity.getString(R.string.hint_sign_service_name), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received(CHECK).isEmpty());

        EditText name = activity.findViewById(R.id.et_sign_service_user_name_value);
        name.setText("Bob");
        ((EditText) activity.findViewById(R.id.et_sign_service_user_card_id_card)).setText("110101199001010011");
        Press.on(activity.findViewById(R.id.btn_sign_service_user_next));
        ShadowActivity shadow = shadowOf(activity);
        Screens.until(() -> shadow.peekNextStartedActivityForResult() != null);
        // The body is URL-decoded and searched for the encrypted form of exactly this JSON. Field
        // order, and the card type as the string "1", both have to match.
        String sent = URLDecoder.decode(backend.received(CHECK).get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains(Encryption.encrypt3DES("{\"realName\":\"Bob\",\"cardType\":\"1\",\"cardNum\":\"110101199001010011\"}")));
        ShadowActivity.IntentForResult toFamily = shadow.getNextStartedActivityForResult();
        assertEquals(PatientAddFamilySignActivity.class.getName(), toFamily.intent.getComponent().getClassName());
        // The family signing is started for a result with request code 190, carrying the typed
        // name as real_name.
        assertEquals(190, toFamily.requestCode);
        assertEquals("Bob", toFamily.intent.getStringExtra("real_name"));
        // The same start is also recorded in the plain started list. Taking it out leaves that
        // list free for what follows.
        shadow.getNextStartedActivity();

        PatientAddFamilySignActivity family = Robolectric.buildActivity(PatientAddFamilySignActivity.class, toFamily.intent).setup().get();
        Press.on(family.findViewById(R.id.btn_patient_add_family_sign_next));
        Screens.until(() -> shadowOf(family).peekNextStartedActivity() != null);
        Intent toConfirm = shadowOf(family).peekNextStartedActivity();
        assertEquals(SignServiceConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());
        // A RESULT_OK from the confirmation makes the family signing finish with a RESULT_OK of
        // its own. That result is then handed to the identity screen.
        shadowOf(family).receiveResult(toConfirm, Activity.RESULT_OK, null);
        assertTrue(family.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(family).getResultCode());

        // Passing that result back empties the name field the test typed into.
        shadow.receiveResult(toFamily.intent, Activity.RESULT_OK, null);
        assertEquals("", name.getText().toString());
    }
}
