/*
 * Exercises the area picker of the notice form, using helpers from NewCreatePublicityActivityTest.
 * open stubs the education list, the doctor's level-3 area with county "k1", and that county's two
 * townships. It then signs in and goes from the list to the form to the area screen, checking that
 * the children request named "k1". The form field keeps the form, so the first test can read the
 * chosen area back from it after the area screen finishes. The last test builds the area screen on
 * its own to check an empty child list.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.view;

import static com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicityActivityTest.find;
import static com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicityActivityTest.ok;
import static com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicityActivityTest.rightText;
import static com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicityActivityTest.started;
import static com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicityActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.user.SignInServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.backend.BackendServer;

/** A county doctor's notice: the area row opens the area tree, whose chosen areas go back to the form. */
@RunWith(RobolectricTestRunner.class)
public class GroupSendAreaActivityTest {

    /**
     * Set by open and read once the area screen has confirmed its choice.
     */
    private NewCreatePublicityActivity form;

    /** The form opened from the list by a county doctor, and the area screen opened from its area row, showing two townships. */
    private GroupSendAreaActivity open(BackendServer backend) throws Exception {
        backend.answer("/health/education/list", ok(new JSONArray()));
        // Level 3 with county "k1" makes "k1" the area whose children are asked for.
        backend.answer("/health/education/doctor/area", ok(new JSONObject().put("level", 3)
                .put("provinceId", "p1").put("provinceName", "North").put("cityId", "c1").put("cityName", "Ash")
                .put("countyId", "k1").put("countyName", "Oak")));
        // Two level-4 children, "Elm" then "Fir", fill the two rows.
        backend.answer("/health/education/area/id", ok(new JSONArray()
                .put(new JSONObject().put("id", "t1").put("name", "Elm").put("level", "4"))
                .put(new JSONObject().put("id", "t2").put("name", "Fir").put("level", "4"))));
        SignedInDoctor.signIn();
        HealthPublicityActivity list = Robolectric.buildActivity(HealthPublicityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthPublicityActivity.class)).setup().get();
        // Pressing the list's right text is followed by the form's start.
        rightText(list);
        form = Robolectric.buildActivity(NewCreatePublicityActivity.class,
                started(NewCreatePublicityActivity.class)).setup().visible().get();
        Press.on(form.findViewById(R.id.ll_send_area));
        GroupSendAreaActivity area = Robolectric.buildActivity(GroupSendAreaActivity.class,
                started(GroupSendAreaActivity.class)).setup().visible().get();
        RecyclerView rows = find(area.getWindow().getDecorView(), RecyclerView.class);
        // Also waits for position 1's holder to be bound, so both rows can be pressed.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        // The request body is JSON whose "param" is 3DES-encrypted JSON; decrypted, its areaId is
        // "k1".
        assertEquals("k1", new JSONObject(Encryption.decrypt3DES(new JSONObject(backend.received("/health/education/area/id").get(0)
                .getBody().readUtf8()).getString("param"))).getString("areaId"));
        return area;
    }

    @Test
    public void theAreasKeptOnTheSelectedListGoToTheForm() throws Exception {
        GroupSendAreaActivity area = open(SignInServer.backend());
        RecyclerView rows = find(area.getWindow().getDecorView(), RecyclerView.class);
        Press.shown(rows);
        assertEquals("Elm", find(rows.findViewHolderForAdapterPosition(0).itemView, TextView.class).getText().toString());
        // Pressing the crowd row of each township selects both, so the count then contains "2".
        Press.on(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_group_send_crowd));
        Press.on(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_group_send_crowd));

        // the count opens the chosen areas, where one is dropped
        TextView count = area.findViewById(R.id.tvSelectAreaCount);
        assertTrue(count.getText().toString().contains("2"));
        Press.on(count);
        Intent chosen = started(SelectAreaActivity.class);
        SelectAreaActivity select = Robolectric.buildActivity(SelectAreaActivity.class, chosen).setup().visible().get();
        RecyclerView picked = find(select.getWindow().getDecorView(), RecyclerView.class);
        until(() -> picked.getAdapter() != null && picked.getAdapter().getItemCount() == 2 && picked.findViewHolderForAdapterPosition(0) != null);
        Press.shown(picked);
        assertEquals("Elm", find(picked.findViewHolderForAdapterPosition(0).itemView, TextView.class).getText().toString());
        // The delete icon drops "Elm" from the chosen areas, leaving one.
        Press.on(picked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivSelectAreaDelete));
        until(() -> picked.getAdapter().getItemCount() == 1);
        // Confirming finishes the chosen-areas screen and returns the kept list under
        // "select_area".
        rightText(select);
        assertTrue(select.isFinishing());
        Intent result = shadowOf(select).getResultIntent();
        List<NextAreaBean> kept = (List<NextAreaBean>) result.getSerializableExtra("select_area");
        assertEquals(1, kept.size());
        // The result is handed back by hand with RESULT_OK, after which the count should read "1".
        shadowOf(area).receiveResult(chosen, Activity.RESULT_OK, result);
        until(() -> count.getText().toString().contains("1"));

        // confirmed: the kept area is the form's
        rightText(area);
        assertTrue(area.isFinishing());
        // contentEquals compares the kept name with the form's CharSequence text without
        // converting it.
        until(() -> kept.get(0).getName().contentEquals(((TextView) form.findViewById(R.id.tv_publicity_select_message_area)).getText()));
    }

    @Test
    public void noAreaChosenIsRefused() throws Exception {
        GroupSendAreaActivity area = open(SignInServer.backend());
        // Confirming with nothing chosen shows the select-area toast, and the screen stays open.
        rightText(area);
        until(() -> area.getString(R.string.health_publicity_select_area).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(area.isFinishing());
    }

    @Test
    public void anAreaWithNoChildrenStopsLoading() throws Exception {
        BackendServer backend = SignInServer.backend();
        // The doctor's area has no city fields, and the county's children list is empty.
        backend.answer("/health/education/doctor/area", ok(new JSONObject().put("level", 3)
                .put("provinceId", "p1").put("provinceName", "North").put("countyId", "k1").put("countyName", "Oak")));
        backend.answer("/health/education/area/id", ok(new JSONArray()));
        SignedInDoctor.signIn();
        GroupSendAreaActivity area = Robolectric.buildActivity(GroupSendAreaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupSendAreaActivity.class)).setup().visible().get();
        // An empty child list is expected to show the no-next-level toast.
        until(() -> area.getString(R.string.health_publicity_group_next_null).equals(ShadowToast.getTextOfLatestToast()));
        ViewGroup holder = area.findViewById(R.id.bhc_cm_widget_id_holder_view);
        View loading = null;
        // Scans the holder's direct children for a ProgressBar, keeping the last match.
        for (int i = 0; i < holder.getChildCount(); i++) {
            if (holder.getChildAt(i) instanceof ProgressBar) {
                loading = holder.getChildAt(i);
            }
        }
        // The loading indicator is GONE once the empty answer has been handled.
        assertEquals(View.GONE, loading.getVisibility());
    }
}
