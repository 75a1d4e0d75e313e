/*
 * One test walks MobileAppealActivity from load to result. It routes with from_type, pid and
 * mobile, then waits for the holder's name from /population/occupy. It presses confirm three times
 * through clickConfirm. The first press comes before any choice and the second before any code;
 * each is refused by a toast without calling /population/check. The third sends the code and
 * finishes the page. clickConfirm idles the looper after pressing, so each toast exists before it
 * is read.
 */
package com.ixverel.bhc.resident.residentManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.FieldHints;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.redisent.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Appealing a mobile number that another resident holds, routed from the phone page with the
 * resident's pid and number: the holder comes from the server, a confirm with no choice or
 * without the code is refused, the code's field shows once its choice is made, and the typed code
 * is checked against the holder.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileAppealActivityTest {

    @Test
    public void theCodeTypedIsCheckedForTheHolder() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // takeUpPid is the holder's pid and must come back in the check request; relationList
        // offers one relation.
        backend.answer("/population/occupy", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"name\":\"李四\",\"mobile\":\"13800000001\","
                + "\"pid\":\"P1001\",\"takeUpPid\":\"P2002\",\"relationType\":-1,\"relationList\":[{\"value\":2,\"name\":\"配偶\"}]}}");
        backend.answer("/population/check", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"type\":\"0\",\"msg\":\"ok\"}}");
        Bundle extras = new Bundle();
        extras.putInt("from_type", 2);
        extras.putString("pid", "P1001");
        extras.putString("mobile", "13800000001");
        MobileAppealActivity activity = HealthScreens.route("/resident/MobileAppealActivity", extras);
        TextView occupied = activity.findViewById(R.id.tv_mobile_has_occupy);
        // The occupy reply arrives asynchronously; the holder's name in this text shows it has
        // been applied.
        HealthScreens.until(() -> occupied.getText().toString().contains("李四"));
        String asked = new JSONObject(backend.received("/population/occupy").get(0).getBody().readUtf8()).getString("param");
        // The mobile from the extras is sent inside the encrypted param.
        assertEquals("13800000001", new JSONObject(Encryption.decrypt3DES(asked)).getString("mobile"));

        // Confirming before any choice gives the please-select toast, and the code field stays
        // hidden.
        clickConfirm(activity);
        assertEquals(activity.getString(R.string.please_select), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.et_verification_code).isShown());
        // Pressing the parent row of the holder text makes the choice; the code field is then
        // checked for its hint.
        Press.on(((View) occupied.getParent()));
        TitleBar.shows(activity, "手机号申诉");
        FieldHints.hinted(activity.findViewById(R.id.et_verification_code), "请输入验证码");
        // With a choice made but the code empty, the code hint comes up as a toast and still no
        // check is sent.
        clickConfirm(activity);
        assertEquals(activity.getString(R.string.verification_code_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received("/population/check").isEmpty());

        ((EditText) activity.findViewById(R.id.et_verification_code)).setText("123456");
        // With a code typed, confirm sends the check, and the page finishes after the reply.
        clickConfirm(activity);
        HealthScreens.until(activity::isFinishing);
        JSONObject checked = new JSONObject(Encryption.decrypt3DES(new JSONObject(backend.received("/population/check").get(0).getBody().readUtf8()).getString("param")));
        assertEquals("123456", checked.getString("verCode"));
        // takeUpPid comes from the occupy reply, which ties the code to the holder.
        assertEquals("P2002", checked.getString("takeUpPid"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result must carry select type 3 for this choice; 0 would mean the extra is missing.
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("mobile_appeal_select_type", 0));
    }

    private static void clickConfirm(MobileAppealActivity activity) {
        // getTouchables on the decor view covers the whole window; every TextView labelled with
        // the OK string is pressed.
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && activity.getString(R.string.resident_btn_ok).equals(((TextView) view).getText().toString())) {
                Press.on(view);
            }
        }
        // Idles the main looper so toasts and state changes from the press are in place before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
