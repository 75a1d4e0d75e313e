/*
 * Robolectric tests for the identity appeal screen, each run against a BackendServer whose upload
 * and appeal paths are answered with 3DES-encrypted JSON. The setup builds the activity with the
 * signer's name, card type and card number, then types a reason. The pick helper drives one card
 * side through the gallery result and its upload. The tests then press confirm and read back what
 * the appeal request carried. Each upload answer must be set before its side is picked, because
 * the pick itself starts the upload.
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
import com.ixverel.bhc.base.ahbase.picture.gallery.GalleryActivity;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.backend.BackendServer;

/**
 * The appeal against a signing under the patient's identity, opened from the identity step of a
 * signing: without both sides of the identity card it is refused; with the two pictures uploaded,
 * the appeal (sealed) goes to the server and its confirmation opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SignServiceUserComplainActivityTest {
    /**
     * These are request paths on the stub backend. received(path) is read as the list of requests
     * that reached each one, which is how the tests tell whether the screen called the server at
     * all.
     */
    private static final String UPLOAD = "/upload/appealpic";
    private static final String APPEAL = "/populationsign/addappeal";
    private BackendServer backend;
    private SignServiceUserComplainActivity appeal;

    @Before
    public void open() {
        backend = BackendServer.start();
        // The reset comes first, so the upload totals checked later, 1 and then 2, count only this
        // test's requests.
        backend.reset();
        // The card number extra is the value the appeal later sends as cardNumber. setup() brings
        // the activity through its creation before the reason is typed, so the reason is in place
        // before any confirm press.
        appeal = Robolectric.buildActivity(SignServiceUserComplainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignServiceUserComplainActivity.class)
                        .putExtra("real_name", "Alice").putExtra("card_type", 1).putExtra("card_num", "110101199001011234")).setup().get();
        ((EditText) appeal.findViewById(R.id.et_sign_service_user_complain_reason)).setText("I never signed");
    }

    /** Picks a picture in the gallery that the card's side opened, and waits for its upload. */
    private void pick(int side, String uploaded, int uploads) throws Exception {
        // The answer is set before the press because picking the picture starts the upload. Its
        // data.path is what later appears in the appeal's pic list.
        backend.answer(UPLOAD, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"Uploaded\",\"data\":{\"path\":\"" + uploaded + "\"}}"));
        Press.on(appeal.findViewById(side));
        Screens.idle();
        // Taking the next started-for-result intent checks that this side opened the gallery. It
        // also gives the exact intent that receiveResult must be matched against.
        ShadowActivity.IntentForResult gallery = shadowOf(appeal).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // A three-byte temp file is enough to give a real path, which the gallery result hands
        // back in the data string list.
        File picture = File.createTempFile("card", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(appeal).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(picture.getPath()))));
        // uploads is the running total across picks, 1 after the front side and 2 after the back.
        // The wait therefore needs this side's upload, not the previous one. The toast half of the
        // condition only means something if the earlier toast was cleared first.
        Screens.until(() -> backend.received(UPLOAD).size() == uploads && "Uploaded".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void withoutTheCardsPicturesTheAppealIsRefused() throws Exception {
        // Confirm is pressed with no picture picked. The card-photo toast and an empty APPEAL list
        // show the screen refused before making any request.
        Press.on(appeal.findViewById(R.id.btn_sign_service_user_complain_confirm));
        Screens.idle();
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received(APPEAL).isEmpty());
    }

    @Test
    public void theAppealGoesWithBothPicturesAndItsConfirmationOpens() throws Exception {
        pick(R.id.im_id_card_front, "/appeal/front.jpg", 1);
        // This clears the front side's "Uploaded" toast, so the back side's wait can only pass on
        // the toast from its own upload.
        ShadowToast.reset();
        pick(R.id.im_id_card_other_side, "/appeal/back.jpg", 2);
        // The appeal answer is set after both uploads and before confirm is pressed.
        backend.answer(APPEAL, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\"}"));
        Press.on(appeal.findViewById(R.id.btn_sign_service_user_complain_confirm));
        // The confirmation is started for a result, so the wait looks at started-for-result
        // intents. peek leaves the intent in place for the get below.
        Screens.until(() -> shadowOf(appeal).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult done = shadowOf(appeal).getNextStartedActivityForResult();
        assertEquals(SignServiceUserComplainFinishActivity.class.getName(), done.intent.getComponent().getClassName());
        // The from extra is read with a default of 0, so a missing extra fails against the
        // expected 1.
        assertEquals(1, done.intent.getIntExtra("from", 0));
        String form = backend.received(APPEAL).get(0).getBody().readUtf8();
        // The body is a form. The value after param= and up to the next & is taken, URL-decoded,
        // and then 3DES-decrypted into the JSON the screen sent.
        String param = form.substring(form.indexOf("param=") + "param=".length()).split("&")[0];
        String sealed = URLDecoder.decode(param, "UTF-8");
        JSONObject sent = new JSONObject(Encryption.decrypt3DES(sealed));
        assertEquals("I never signed", sent.getString("content"));
        // The uploaded paths are joined with a comma in pick order, front side first and back side
        // second.
        assertEquals("/appeal/front.jpg,/appeal/back.jpg", sent.getString("pic"));
        assertEquals("110101199001011234", sent.getString("cardNumber"));
    }
}
