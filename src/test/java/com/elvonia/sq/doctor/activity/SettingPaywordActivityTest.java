/*
 * Drives the payment password screen in Robolectric against a stub backend. Each test starts and
 * clears the backend and, where needed, queues a 3DES-sealed answer for the set path. It then
 * builds the screen with a password_manager_type extra, types into the grid view and presses next.
 * The first test checks, in order, the prompt for a second entry, the mismatch toast with nothing
 * sent, and a matching entry that closes the screen and sends the sealed password. The other two
 * check the length refusal under type 3, and that a stop and restart between the two entries still
 * ends in one set request.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.gridpassword.GridPasswordView;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * Setting the payment password, as the verified phone step hands it on (a first password): the
 * password is typed twice into the boxes, a second one that differs is refused, and the same one is set.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPaywordActivityTest {
    /**
     * The same path is used to queue the stub's answer and to read back the requests it recorded,
     * so both must match what the screen calls.
     */
    private static final String SET = "/doctorfinance/setpassword/";

    @Test
    public void thePasswordIsAskedTwiceAndSetWhenBothAgree() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The reply is sealed with the same 3DES helper the screen reads with; status 1 is the
        // success that lets the final matching entry close the screen.
        backend.answer(SET, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\"}"));
        // Type 1 is the flow whose request is later checked to carry verify_type as the string
        // "1".
        SettingPaywordActivity screen = Robolectric.buildActivity(SettingPaywordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingPaywordActivity.class).putExtra("password_manager_type", 1)).setup().get();
        GridPasswordView password = screen.findViewById(R.id.setting_payword_gridpasswordview);
        TextView next = screen.findViewById(R.id.btn_setpassword_next_tep);

        Screens.type(password, "123456");
        Press.on(next);
        // One six-digit entry does not send anything; the screen only swaps its prompt, and the
        // same grid view takes the second entry.
        assertEquals(screen.getString(R.string.payment_setting_paypassword_again),
                ((TextView) screen.findViewById(R.id.tv_setting_showremind)).getText().toString());
        Screens.type(password, "654321");
        Press.on(next);
        Screens.idle();
        assertEquals(screen.getString(R.string.payment_setting_origin_last_not_equals), ShadowToast.getTextOfLatestToast());
        // The mismatch is caught on the device: the set path has recorded no request at this
        // point.
        assertTrue(backend.received(SET).isEmpty());

        Screens.type(password, "123456");
        Press.on(next);
        // the closing and its toast come in either order: wait for both
        Screens.until(() -> screen.isFinishing()
                && screen.getString(R.string.payment_setting_paypassword_succed).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Only the first recorded request is read; its body is form-encoded, so the info field is
        // cut out before it can be decrypted.
        String form = backend.received(SET).get(0).getBody().readUtf8();
        // For a body such as a=b&info=X&c=d, the text after "info=" is X&c=d and the split keeps
        // X, which is then URL-decoded.
        String info = URLDecoder.decode(form.substring(form.indexOf("info=") + "info=".length()).split("&")[0], "UTF-8");
        JSONObject sent = new JSONObject(Encryption.decrypt3DES(info));
        assertEquals("123456", sent.getString("password"));
        assertEquals("1", sent.getString("verify_type"));
    }

    @Test
    public void aNewPasswordShorterThanSixDigitsIsRefused() throws Exception {
        // No answer is queued, since the three-digit entry is expected to be turned away on the
        // device with a toast.
        BackendServer.start().reset();
        SettingPaywordActivity screen = Robolectric.buildActivity(SettingPaywordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingPaywordActivity.class).putExtra("password_manager_type", 3)).setup().get();
        TextView remind = screen.findViewById(R.id.tv_setting_showremind);
        // The prompt shown on opening is kept so the test can prove the refusal left it unchanged
        // rather than moving on to the second entry.
        String asked = remind.getText().toString();
        Screens.type(screen.findViewById(R.id.setting_payword_gridpasswordview), "123");
        Press.on(screen.findViewById(R.id.btn_setpassword_next_tep));
        Screens.idle();
        assertEquals(screen.getString(R.string.payment_input_password_length), ShadowToast.getTextOfLatestToast());
        assertEquals(asked, remind.getText().toString());
    }

    @Test
    public void leftAfterTheFirstPasswordTheScreenGoesOnWithTheSecond() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer(SET, Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\"}"));
        ActivityController<SettingPaywordActivity> controller = Robolectric.buildActivity(SettingPaywordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingPaywordActivity.class).putExtra("password_manager_type", 1)).setup();
        SettingPaywordActivity screen = controller.get();
        GridPasswordView password = screen.findViewById(R.id.setting_payword_gridpasswordview);
        Screens.type(password, "123456");
        Press.on(screen.findViewById(R.id.btn_setpassword_next_tep));
        // A full pause, stop, restart, start and resume cycle sits between the two entries; the
        // second matching entry must still count as the confirmation of the first.
        controller.pause().stop().restart().start().resume();
        Screens.type(password, "123456");
        Press.on(screen.findViewById(R.id.btn_setpassword_next_tep));
        // Success here is judged only by exactly one set request being recorded, not by a toast or
        // the screen closing.
        Screens.until(() -> backend.received(SET).size() == 1);
    }
}
