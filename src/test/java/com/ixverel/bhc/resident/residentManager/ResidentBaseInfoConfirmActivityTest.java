/*
 * One test passes through ResidentBaseInfoSearchActivity into ResidentBaseInfoConfirmActivity,
 * with a stub team list holding two teams. find walks the view tree for a view of a given type,
 * optionally with exact text. besideOf reads the label sharing a value's row. Together they check
 * the confirm page's labels without using ids. Adding is first refused because no team is picked.
 * A team is then picked in the NumberPicker dialog, and its id must appear in the add request.
 */
package com.ixverel.bhc.resident.residentManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;
import com.elvonia.sq.doctor.TitleBar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Confirming a new resident, as the search of the resident list's "add" opens it: the titled page
 * shows the name and ID each beside its word; a doctor with two teams must pick one in the team row
 * before the resident is added to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentBaseInfoConfirmActivityTest {

    /**
     * Depth-first pre-order search in which the view is tested before its children and the first
     * match wins. A null text matches any view of the type; a non-null text casts to TextView, so
     * it only suits TextView types.
     */
    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown word to the left of the shown value in its row. */
    private static String besideOf(View value) {
        // Takes the label to be the first child of the value's parent, and presses both as shown.
        Press.shown(value);
        View label = ((ViewGroup) value.getParent()).getChildAt(0);
        Press.shown(label);
        return ((TextView) label).getText().toString();
    }

    @Test
    public void aDoctorWithTwoTeamsPicksTheTeamOfTheNewResident() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/api/population/get-children-code-auth", "{\"code\":0,\"message\":\"ok\",\"data\":[{\"key\":1,\"name\":\"居民身份证\"}]}");
        backend.answer("/api/population/manage-search", "{\"code\":0,\"message\":\"ok\",\"data\":{\"type\":\"1\",\"pid\":\"\"}}");
        // With two teams the doctor must choose; picker index 1 is the second team, teamId 22.
        backend.answer("/api/doctor-team/team-list", "{\"code\":0,\"message\":\"ok\",\"data\":[{\"teamName\":\"一团\",\"teamId\":11},{\"teamName\":\"二团\",\"teamId\":22}]}");
        backend.answer("/api/population/add-population-simple", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pid\":\"P5001\"}}");
        Bundle extras = new Bundle();
        extras.putInt("search_resident_from_type", 3);
        extras.putParcelable("resident_base_info", new ResidentBaseInfoBean());
        ResidentBaseInfoSearchActivity search = HealthScreens.route("/resident/ResidentBaseInfoSearchActivity", extras);
        // The fields are filled only after the document-type request has been received.
        HealthScreens.until(() -> !backend.received("/api/population/get-children-code-auth").isEmpty());
        ((EditText) search.findViewById(R.id.resident_base_info_name_et)).setText("张三");
        ((EditText) search.findViewById(R.id.resident_base_info_card_num_et)).setText("330102195001011234");
        // Confirming the search starts the confirm page, which is then built from the Intent that
        // HealthScreens.started returns.
        Press.on(search.findViewById(R.id.resident_base_info_sure_tv));
        ResidentBaseInfoConfirmActivity confirm = Robolectric.buildActivity(ResidentBaseInfoConfirmActivity.class,
                HealthScreens.started(ResidentBaseInfoConfirmActivity.class)).setup().visible().get();
        TextView team = confirm.findViewById(R.id.default_doctor_team);
        // The team row shows once the team list has loaded.
        HealthScreens.until(team::isShown);
        TitleBar.shows(confirm, "核对居民信息");
        // the name and the ID number, each beside the word that says what it is
        View root = confirm.getWindow().getDecorView();
        // The labels are found by position, so a row that gains a leading child would break these
        // checks.
        assertEquals("姓名", besideOf(find(root, TextView.class, "张三")));
        assertEquals(confirm.getString(R.string.bhc_cm_patient_add_activity_identity_card_type1),
                besideOf(find(root, TextView.class, "330102195001011234")));

        // Without a chosen team, adding is refused with the select-team toast and no add request
        // is sent.
        Press.on(confirm.findViewById(R.id.confirm_add_tv));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(confirm.getString(R.string.bhc_cm_new_please_select_doctor_team), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received("/api/population/add-population-simple").isEmpty());

        // The team row is the parent of the team text; pressing it opens the picker dialog.
        Press.on((View) team.getParent());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class, null)).setValue(1);
        Press.on(find(picker.getWindow().getDecorView(), TextView.class, confirm.getString(com.ixverel.bhc.base.R.string.bhc_cm_finish)));
        assertEquals("二团", team.getText().toString());
        Press.on(confirm.findViewById(R.id.confirm_add_tv));
        HealthScreens.until(() -> !backend.received("/api/population/add-population-simple").isEmpty());
        // The add body is plain JSON and must carry teamId 22 and the name typed into the search
        // form.
        JSONObject sent = new JSONObject(backend.received("/api/population/add-population-simple").get(0).getBody().readUtf8());
        assertEquals(22, sent.getInt("teamId"));
        assertEquals("张三", sent.getString("name"));
    }
}
