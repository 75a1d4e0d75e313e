/*
 * Robolectric tests drive ResidentFamilyManageActivity against a stub BackendServer. Each test
 * starts the server and calls reset before registering canned JSON replies. It then builds the
 * activity from an Intent carrying the pid and waits with HealthScreens.until for the asynchronous
 * load before asserting. The first test checks the request, a row's text, the batch-sign contrast
 * and the centring of two words. The second checks that a failed load hides both bottom controls.
 * The third presses a row's add word and builds the search form that the press starts.
 * centredOnItsOval serves both centring checks of the first test.
 */
package com.ixverel.bhc.resident.residentFamilyManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Contrast;
import com.elvonia.sq.doctor.Press;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentManager.ResidentBaseInfoSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * A resident's family, opened from the detail's family menu with the resident's pid and name:
 * the backend's members are listed by name, and the batch-sign button, greyed while nobody is ticked, still reads,
 * its word and the add-member word centred on their ovals; a list that fails to load shows neither
 * select-all nor batch-sign.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentFamilyManageActivityTest {

    @Test
    public void theMembersOfTheFamilyAreListed() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The reply has code 0 and two list entries: the first has isManage 1 and a mobile, the
        // second has neither. The wait below expects exactly these two rows.
        backend.answer("/api/population/get-family-list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"have\":1,\"addHave\":1,\"list\":["
                + "{\"name\":\"张三\",\"pid\":\"P1001\",\"relationShow\":\"本人\",\"isManage\":1,\"mobile\":\"13800000001\"},"
                + "{\"name\":\"李四\",\"pid\":\"P1002\",\"relationShow\":\"配偶\",\"isManage\":0}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentFamilyManageActivity.class);
        intent.putExtra("pid", "P1001");
        intent.putExtra("patientname", "张三");
        ResidentFamilyManageActivity activity = Robolectric.buildActivity(ResidentFamilyManageActivity.class, intent).setup().visible().get();
        // The list fills asynchronously, so nothing is asserted until the adapter counts 2, the
        // number of entries in the stubbed list.
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 2);

        // The first recorded request's body must carry the pid from the Intent, so the family is
        // fetched for that resident.
        assertTrue(backend.received("/api/population/get-family-list").get(0).getBody().readUtf8().contains("\"pid\":\"P1001\""));
        RecyclerView list = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
        // Row index 1 is the second entry of the stubbed list.
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 1)).contains("李四"));
        // The button is measured before any member is ticked, so this is its greyed state; 4.5 is
        // the WCAG AA contrast ratio for normal-size text.
        assertTrue(Contrast.of(activity.findViewById(R.id.resident_family_select_commit_tv)) >= 4.5);
        centredOnItsOval(activity.findViewById(R.id.resident_family_select_commit_tv));
        // Row 0 is the entry whose pid equals the Intent's; its add-member word gets the same
        // centring check as the batch-sign button.
        centredOnItsOval(HealthScreens.row(list, 0).findViewById(R.id.resident_family_item_add_tv));
    }

    @Test
    public void aFailedListShowsNeitherSelectAllNorBatchSign() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // A nonzero code with no data is the failure reply.
        backend.answer("/api/population/get-family-list", "{\"code\":1,\"message\":\"busy\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentFamilyManageActivity.class);
        intent.putExtra("pid", "P1001");
        ResidentFamilyManageActivity activity = Robolectric.buildActivity(ResidentFamilyManageActivity.class, intent).setup().visible().get();
        // The wait ends once the shared failure widget's fail button is shown, which means the
        // error path has run.
        HealthScreens.until(activity.findViewById(R.id.bhc_cm_widget_id_fail_btn)::isShown);

        // isShown is false when the view or any ancestor is not visible, so hiding a whole bottom
        // bar also satisfies both assertions.
        assertFalse("全选 is shown", activity.findViewById(R.id.resident_family_select_tv).isShown());
        assertFalse("批量签约 is shown", activity.findViewById(R.id.resident_family_select_commit_tv).isShown());
    }

    /** The word stands in the middle of its full-width oval, where the oval is full height, not at its curved end. */
    private static void centredOnItsOval(TextView button) {
        // getLayout returns null for a TextView that has not been laid out, so the button must be
        // shown before its Layout is read.
        Press.shown(button);
        Layout words = button.getLayout();
        assertEquals(button.getText() + " stands off its oval's middle", button.getWidth() / 2f,
                button.getTotalPaddingLeft() + (words.getLineLeft(0) + words.getLineRight(0)) / 2, 1f);
    }

    @Test
    public void theResidentsRowAddsAMemberThroughTheLabelledSearchForm() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/api/population/get-family-list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"have\":1,\"addHave\":1,\"isVerifyPhone\":2,\"list\":["
                + "{\"name\":\"张三\",\"pid\":\"P1001\",\"relationShow\":\"本人\",\"isManage\":1,\"mobile\":\"13800000001\"}]}}");
        // The search form started later in this test asks this endpoint for its document types, so
        // the reply must already be registered.
        backend.answer("/api/population/get-children-code-auth", "{\"code\":0,\"message\":\"ok\",\"data\":[{\"key\":1,\"name\":\"居民身份证\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentFamilyManageActivity.class);
        intent.putExtra("pid", "P1001");
        intent.putExtra("patientname", "张三");
        ResidentFamilyManageActivity activity = Robolectric.buildActivity(ResidentFamilyManageActivity.class, intent).setup().visible().get();
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);
        RecyclerView list = activity.getListHolderView().getSmartRecyclerView().getRecyclerView();

        // Clicks the add word in the only row; the activity must answer by starting the search
        // screen.
        Press.on(HealthScreens.row(list, 0).findViewById(R.id.resident_family_item_add_tv));
        // HealthScreens.started yields the Intent of the started search activity. Robolectric does
        // not launch started activities itself, so the form is built from that Intent on the next
        // line.
        Intent search = HealthScreens.started(ResidentBaseInfoSearchActivity.class);
        // The caller type must be 2, while the confirm test routes the same form with 3. 0 is the
        // default returned when the extra is absent.
        assertEquals(2, search.getIntExtra("search_resident_from_type", 0));
        // deputy_pid must carry the pid the family page was opened with.
        assertEquals("P1001", search.getStringExtra("deputy_pid"));
        ResidentBaseInfoSearchActivity form = Robolectric.buildActivity(ResidentBaseInfoSearchActivity.class, search).setup().visible().get();
        Press.shown(form.findViewById(R.id.resident_base_info_name_tv));
        assertEquals(form.getString(R.string.resident_name_label), ((TextView) form.findViewById(R.id.resident_base_info_name_tv)).getText().toString());
        // Counts the visible EditTexts in forward focus order, each of which must carry a
        // non-empty hint.
        int fields = 0;
        for (View view : form.getWindow().getDecorView().getFocusables(View.FOCUS_FORWARD)) {
            // isShown skips inputs hidden for this caller type, so only the fields the user is
            // offered are counted.
            if (view instanceof EditText && view.isShown()) {
                Press.shown(view);
                assertTrue(((EditText) view).getHint().length() > 0);
                fields++;
            }
        }
        // Exactly two visible inputs are expected, the name and card-number fields that the
        // confirm test fills in.
        assertEquals(2, fields);
    }
}
