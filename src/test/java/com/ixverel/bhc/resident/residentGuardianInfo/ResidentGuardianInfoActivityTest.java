/*
 * Tests ResidentGuardianInfoActivity, opened through HealthScreens.route with a Bundle of extras.
 * The shared open helper stubs the family search and the name check, routes to the page, and waits
 * for a consent DialogFragment. It then presses that dialog's confirm button and idles the main
 * looper. Both tests start from open, and later assertions read the backend field it sets. The
 * first test filters the family by typed digits and picks a row. The second checks the title, hint
 * and layout, then the refusal of a short number and the server check of a full one.
 */
package com.ixverel.bhc.resident.residentGuardianInfo;

import static org.junit.Assert.assertEquals;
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
 * Choosing a child's guardian, routed from the resident form with the child's pid: once the user
 * agrees to give ID numbers, the family from the server is filtered by the typed number and a
 * member is handed back; a number of a wrong length is refused, a whole one is checked by the
 * server and handed back with its name.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentGuardianInfoActivityTest {
    /**
     * Reassigned on each call to open, so each test reads the requests its own activity sent.
     */
    private BackendServer backend;

    private ResidentGuardianInfoActivity open() throws Exception {
        backend = BackendServer.start();
        backend.reset();
        // The two family members' ID numbers begin with different digits, so a typed prefix can
        // leave just one.
        backend.answer("/api/population/search-family", "{\"code\":0,\"message\":\"ok\",\"data\":[{\"name\":\"张父\",\"idcard\":\"330102198001011234\"},"
                + "{\"name\":\"张母\",\"idcard\":\"110101198201021234\"}]}");
        // This endpoint's reply code is the string "0", unlike the numeric 0 of the /api
        // endpoints.
        backend.answer("/population/name", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"name\":\"李监护\"}}");
        Bundle extras = new Bundle();
        extras.putString("pid", "P3003");
        extras.putString("id_card", "");
        ResidentGuardianInfoActivity activity = HealthScreens.route("/resident/ResidentGuardianInfoActivity", extras);
        // The consent dialog appears asynchronously; the wait ends once some DialogFragment has a
        // view.
        HealthScreens.until(() -> consent(activity) != null);
        // Presses every touchable TextView whose text equals the confirm string.
        for (View view : consent(activity).getView().getTouchables()) {
            if (view instanceof TextView && activity.getString(R.string.bhc_cm_confirm).equals(((TextView) view).getText().toString())) {
                Press.on(view);
            }
        }
        // Idles the main looper so work queued by the confirm press runs before the activity is
        // handed to the test.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the first fragment in this manager that is a DialogFragment with a view, or null
     * while none is showing.
     */
    private static DialogFragment consent(ResidentGuardianInfoActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void aFamilyMemberFoundByTheTypedNumberIsHandedBack() throws Exception {
        ResidentGuardianInfoActivity activity = open();
        // The search-family body is plain JSON, unlike the param-wrapped, encrypted body of
        // /population/name.
        JSONObject asked = new JSONObject(backend.received("/api/population/search-family").get(0).getBody().readUtf8());
        assertEquals("P3003", asked.getString("pid"));
        ((EditText) activity.findViewById(R.id.resident_id_card_et)).setText("3301");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getAdapter().getItemCount());
        RecyclerView list = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 0)).contains("张父"));
        // Picking the row must finish with RESULT_OK and return that member's full number and
        // name.
        Press.row(list, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("330102198001011234", shadowOf(activity).getResultIntent().getStringExtra("id_card"));
        assertEquals("张父", shadowOf(activity).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void aTypedNumberIsCheckedByTheServer() throws Exception {
        ResidentGuardianInfoActivity activity = open();
        EditText number = activity.findViewById(R.id.resident_id_card_et);
        TitleBar.shows(activity, "监护人信息");
        FieldHints.hinted(number, "请填写监护人身份证号");
        int[] field = new int[2], ok = new int[2];
        number.getLocationOnScreen(field);
        activity.findViewById(R.id.resident_guardian_info_bt).getLocationOnScreen(ok);
        // field[1] is the field's top y on screen. Top plus height must not pass the button's top,
        // so the button lies wholly below the field.
        assertTrue(field[1] + number.getHeight() <= ok[1]);
        // Four digits are a wrong length: confirming shows a toast and sends no name check.
        number.setText("3301");
        Press.on(activity.findViewById(R.id.resident_guardian_info_bt));
        assertEquals("请输入有效的身份证号", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received("/population/name").isEmpty());

        // A full-length number passes the local check; the page then asks the server and finishes
        // once it replies.
        number.setText("320102199001011234");
        Press.on(activity.findViewById(R.id.resident_guardian_info_bt));
        HealthScreens.until(activity::isFinishing);
        // The name request wraps its JSON in a param string encrypted with 3DES; decrypt3DES
        // unwraps it so idCard can be read.
        JSONObject checked = new JSONObject(Encryption.decrypt3DES(new JSONObject(backend.received("/population/name").get(0).getBody().readUtf8()).getString("param")));
        assertEquals("320102199001011234", checked.getString("idCard"));
        // The returned name comes from the server's reply, since nothing but the number was typed.
        assertEquals("李监护", shadowOf(activity).getResultIntent().getStringExtra("name"));
    }
}
