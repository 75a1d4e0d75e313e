/*
 * One long test walks the deputy change across two screens. It primes the deputy list, the family
 * lookup and the change answers, then opens the list with a pid and waits for its single row. It
 * checks what that row shows and that committing with nobody chosen is refused. The toolbar's
 * right button opens the add screen, which is built from the intent it was given and searched by
 * ID number. After confirm, the list has a second row, and committing sends that deputy's pid and
 * relation. shownTexts() collects visible texts recursively so rows and whole windows can be
 * compared, and click() presses a view by its label.
 */
package com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.redisent.R;
import com.elvonia.sq.doctor.TitleBar;
import com.ixverel.bhc.health.FieldHints;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Changing a resident's deputy, opened from the signing page with the resident's pid: the
 * server's candidates are listed, committing with none chosen is refused, a deputy added by ID
 * number (asked of the server) joins the list chosen, and committing sends the change.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeDeputyListActivityTest {

    @Test
    public void aDeputyAddedByIdNumberIsSentAsTheNewDeputy() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // One row, the resident himself with isDeputy 0, plus a populationRelation list of the
        // relations to choose from.
        backend.answer("/api/population/get-deputy-list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"list\":[{\"pid\":\"P1001\",\"name\":\"张三\","
                + "\"isDeputy\":0,\"relationType\":1,\"relationShow\":\"本人\"}],\"populationRelation\":[{\"name\":\"配偶\",\"value\":2}]}}");
        backend.answer("/api/population/get-family-info", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pid\":\"P2002\",\"name\":\"李四\","
                + "\"relationType\":2,\"relationShow\":\"配偶\",\"have\":1,\"addHave\":1}}");
        backend.answer("/api/sign/change-deputy", "{\"code\":0,\"message\":\"ok\",\"data\":{\"deputyName\":\"李四\",\"deputyMobile\":\"13800000002\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeDeputyListActivity.class);
        intent.putExtra("pid", "P1001");
        intent.putExtra("key_change_deputy_from_type", 1);
        ChangeDeputyListActivity activity = Robolectric.buildActivity(ChangeDeputyListActivity.class, intent).setup().visible().get();
        // Waits on the adapter's count rather than on the request, so rows are bound before they
        // are read.
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);
        assertTrue(backend.received("/api/population/get-deputy-list").get(0).getBody().readUtf8().contains("P1001"));
        RecyclerView list = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        // a row shows who it is (the resident himself here), not the server's 0/1 flags
        assertEquals(Arrays.asList("", "本人"), shownTexts(HealthScreens.row(list, 0)));

        View commit = activity.findViewById(R.id.change_deputy_list_commit_tv);
        Press.on(commit);
        assertEquals(activity.getString(R.string.select_deputy_hint), ShadowToast.getTextOfLatestToast());
        // The refusal happens before any request, so change-deputy has received nothing.
        assertTrue(backend.received("/api/sign/change-deputy").isEmpty());

        Press.on(activity.findViewById(R.id.bhc_cm_toolbar_right_tv));
        shadowOf(Looper.getMainLooper()).idle();
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddDeputyActivity.class.getName(), add.getComponent().getClassName());
        // The add screen is built from the captured intent, so the pid it was given becomes the
        // relationPid checked below.
        AddDeputyActivity adding = Robolectric.buildActivity(AddDeputyActivity.class, add).setup().visible().get();
        TitleBar.shows(adding, adding.getString(R.string.change_deputy_title));
        FieldHints.hinted(adding.findViewById(R.id.resident_add_deputy_other_desc_et), adding.getString(R.string.bhc_cm_relationship_of_phone_hint1));
        // no bare 0/0 flags of the server; the relation says what to choose
        assertFalse(shownTexts(adding.getWindow().getDecorView()).contains("0"));
        FieldHints.hinted(adding.findViewById(R.id.resident_add_deputy_name_tv), adding.getString(R.string.bhc_cm_relationship_of_phone_hint));
        EditText search = adding.findViewById(R.id.et_search);
        search.setText("330100199001011234");
        // Sending IME_ACTION_SEARCH stands for the keyboard's search key, which triggers the
        // family-info lookup.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The selection view shows the found name only after the lookup answer is handled.
        HealthScreens.until(() -> "李四".equals(((TextView) adding.findViewById(R.id.resident_change_deputy_select_tv)).getText().toString()));
        JSONObject asked = new JSONObject(backend.received("/api/population/get-family-info").get(0).getBody().readUtf8());
        assertEquals("330100199001011234", asked.getString("identityCard"));
        assertEquals("P1001", asked.getString("relationPid"));
        // Checked after the answer arrives, so a flag of 1 from that answer must not be shown as a
        // bare "1".
        assertFalse(shownTexts(adding.getWindow().getDecorView()).contains("1"));
        click(adding, adding.getString(R.string.bhc_cm_confirm));
        // Confirming finishes the add screen and hands the chosen deputy back to the list.
        assertTrue(adding.isFinishing());

        // Idling lets the list screen process what the add screen handed back before the rows are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getAdapter().getItemCount());
        // The new row shows the name, the family-relation label and the relation name taken from
        // the lookup answer.
        assertEquals(Arrays.asList("", "李四", "家庭关系", "配偶"), shownTexts(HealthScreens.row(list, 1)));
        Press.on(commit);
        HealthScreens.until(() -> !backend.received("/api/sign/change-deputy").isEmpty());
        JSONObject sent = new JSONObject(backend.received("/api/sign/change-deputy").get(0).getBody().readUtf8());
        assertEquals("P1001", sent.getString("pid"));
        assertEquals("P2002", sent.getString("deputyPid"));
        // relationType is sent as the string "2", the value from the family-info answer.
        assertEquals("2", sent.getString("relationType"));
        // A successful change finishes the list screen.
        HealthScreens.until(activity::isFinishing);
    }

    /** The texts a user sees in the view: those of its shown TextViews, in layout order. */
    private static List<String> shownTexts(View view) {
        // Recurses depth-first in child-index order: a shown TextView, including an EditText or a
        // Button, adds its text; a ViewGroup adds its children's texts; any other view adds
        // nothing. A hidden TextView contributes nothing.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void click(AddDeputyActivity activity, String text) {
        // Presses every touchable TextView whose text matches exactly, not only the first, and
        // then idles so the presses take effect.
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                Press.on(view);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
