/*
 * Robolectric tests drive ResidentTeamSignActivity against a local backend. The tag reply becomes
 * tabs, and firstTab() finds the tab whose arguments hold the code "11". Every /sign/team/list
 * request carries a 3DES-encrypted "param" inside a JSON body; the tests decrypt it to check
 * tagCode, tagType and keywords. The search tests open ResidentTeamSignSearchFragment through the
 * search field's voice icon and answer /sign/team/list again before searching, so the found rows
 * differ from the tab's rows.
 */
package com.ixverel.bhc.resident.residentTeamSign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The team's signed residents, opened from the head of the resident list: the backend's labels
 * become tabs, the first tab lists its residents (asked for by the label's code and type), and a
 * resident opens the resident's detail. Its search, drawn over the whole page, asks for the typed
 * name alone and lists what is found.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentTeamSignActivityTest {

    @Test
    public void theFirstLabelsResidentsAreListedAndOpenTheirDetail() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Of the two labels, only the first one's code "11" and type "2" must appear in the list
        // query.
        backend.answer("/sign/population/tag", "{\"code\":0,\"message\":\"ok\",\"data\":[{\"name\":\"高血压\",\"code\":\"11\",\"type\":\"2\"},"
                + "{\"name\":\"糖尿病\",\"code\":\"12\",\"type\":\"2\"}]}");
        backend.answer("/sign/team/list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"results\":[{\"pid\":\"P1001\",\"name\":\"张三\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentTeamSignActivity.class);
        ResidentTeamSignActivity activity = Robolectric.buildActivity(ResidentTeamSignActivity.class, intent).setup().visible().get();
        TitleBar.shows(activity, "团队签约");
        // The tab fragment and its adapter appear only after the tag reply, so both are
        // null-checked before counting rows.
        HealthScreens.until(() -> firstTab(activity) != null && firstTab(activity).getAdapter() != null
                && firstTab(activity).getAdapter().getItemCount() == 1);

        // The body is JSON whose "param" value is itself encrypted JSON, so it is decoded in two
        // steps.
        String param = new JSONObject(backend.received("/sign/team/list").get(0).getBody().readUtf8()).getString("param");
        JSONObject asked = new JSONObject(Encryption.decrypt3DES(param));
        assertEquals("11", asked.getString("tagCode"));
        assertEquals("2", asked.getString("tagType"));
        RecyclerView list = firstTab(activity).getListHolderView().getSmartRecyclerView().getRecyclerView();
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 0)).contains("张三"));

        Press.row(list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResidentDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail page gets the row's pid, P1001, from the list reply.
        assertEquals("P1001", opened.getStringExtra("pid"));
    }

    /** The search covers the whole page with its field above its list; a search with no one says so, and 取消 closes it. */
    @Test
    public void theSearchListsTheResidentsFoundByNameOverThePageAndCancelClosesIt() throws Exception {
        // a doctor who taps the screen, as on a phone
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/sign/population/tag", "{\"code\":0,\"message\":\"ok\",\"data\":[{\"name\":\"高血压\",\"code\":\"11\",\"type\":\"2\"}]}");
        // The tab gets 团签甲 and 团签乙, so it can be told apart from the search rows and checked again
        // after cancelling.
        backend.answer("/sign/team/list", residents("团签甲", "团签乙"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentTeamSignActivity.class);
        ResidentTeamSignActivity activity = Robolectric.buildActivity(ResidentTeamSignActivity.class, intent).setup().visible().get();
        HealthScreens.until(() -> firstTab(activity) != null && firstTab(activity).getAdapter() != null
                && firstTab(activity).getAdapter().getItemCount() == 2);

        // Answering again before the search means the search's request gets 李四 and 李五 instead of
        // the tab's rows.
        backend.answer("/sign/team/list", residents("李四", "李五"));
        Press.on(((BHCSearchEditView) activity.findViewById(R.id.resident_et_search)).getImageViewVoice());
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up by the tag the activity gives it; the cancel check expects
        // that tag to be gone.
        ResidentTeamSignSearchFragment search = (ResidentTeamSignSearchFragment) activity.getSupportFragmentManager().findFragmentByTag("teamSignResidentSearchFragment");
        // The fragment has its own field with the same id as the activity's, found inside the
        // fragment's view.
        BHCSearchEditView field = search.getView().findViewById(R.id.resident_et_search);
        field.getEditText().setText("李");
        // The search runs on the keyboard's search action, not on typing alone.
        field.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HealthScreens.until(() -> search.getAdapter().getItemCount() == 2);

        java.util.List<okhttp3.mockwebserver.RecordedRequest> asked = backend.received("/sign/team/list");
        // The last recorded request is the search's, since the tab's load came first.
        JSONObject last = new JSONObject(Encryption.decrypt3DES(new JSONObject(asked.get(asked.size() - 1).getBody().readUtf8()).getString("param")));
        assertEquals("李", last.getString("keywords"));
        // An empty tagCode shows the search asks by the typed name alone, not within the tab's
        // label.
        assertEquals("", last.getString("tagCode"));
        RecyclerView list = search.getListHolderView().getSmartRecyclerView().getRecyclerView();
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 0)).contains("李四"));
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 1)).contains("李五"));
        assertTrue("the search's field is not above its list", HealthScreens.above(field, list));
        // drawn opaque over the whole page: its toolbar, its tabs and its rows
        assertEquals(255, ((ColorDrawable) search.getView().getBackground()).getAlpha());
        assertTrue("the search does not cover the page",
                HealthScreens.covers(search.getView(), ((ViewGroup) activity.findViewById(R.id.rl_search_container)).getChildAt(0)));

        // An empty results array drives the search into its empty state.
        backend.answer("/sign/team/list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"results\":[]}}");
        field.getEditText().setText("无此人");
        field.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = search.getView().findViewById(com.ixverel.bhc.base.R.id.layout_exception_empty);
        HealthScreens.until(empty::isShown);
        assertTrue(HealthScreens.texts(empty).contains("暂无数据"));
        Press.on(field.findViewById(com.ixverel.bhc.base.R.id.search_cancle));
        // Advancing the main looper by 300 ms gives the fragment's removal time to finish before
        // checking that it is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("teamSignResidentSearchFragment"));
        // Cancelling leaves the tab's own rows as they were.
        assertTrue(HealthScreens.texts(HealthScreens.row(firstTab(activity).getListHolderView().getSmartRecyclerView().getRecyclerView(), 0)).contains("团签甲"));
    }

    /** Pulling the found residents down asks again for the searched name, not for everyone. */
    @Test
    public void aRefreshOfTheSearchKeepsTheName() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/sign/population/tag", "{\"code\":0,\"message\":\"ok\",\"data\":[{\"name\":\"高血压\",\"code\":\"11\",\"type\":\"2\"}]}");
        backend.answer("/sign/team/list", residents("李四", "李五"));
        ResidentTeamSignActivity activity = Robolectric.buildActivity(ResidentTeamSignActivity.class).setup().visible().get();
        HealthScreens.until(() -> firstTab(activity) != null && firstTab(activity).getAdapter() != null
                && firstTab(activity).getAdapter().getItemCount() == 2);
        Press.on(((BHCSearchEditView) activity.findViewById(R.id.resident_et_search)).getImageViewVoice());
        shadowOf(Looper.getMainLooper()).idle();
        ResidentTeamSignSearchFragment search = (ResidentTeamSignSearchFragment) activity.getSupportFragmentManager().findFragmentByTag("teamSignResidentSearchFragment");
        BHCSearchEditView field = search.getView().findViewById(R.id.resident_et_search);
        field.getEditText().setText("李");
        field.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HealthScreens.until(() -> search.getAdapter().getItemCount() == 2);
        // The request count before the pull, so the wait below detects the refresh's new request.
        int asked = backend.received("/sign/team/list").size();
        // autoRefresh() triggers the pull-down refresh as if the list had been pulled by hand.
        search.getListHolderView().getSmartRecyclerView().getWySmartRefreshLayout().autoRefresh();
        HealthScreens.until(() -> backend.received("/sign/team/list").size() > asked);
        java.util.List<okhttp3.mockwebserver.RecordedRequest> all = backend.received("/sign/team/list");
        JSONObject last = new JSONObject(Encryption.decrypt3DES(new JSONObject(all.get(all.size() - 1).getBody().readUtf8()).getString("param")));
        // The refresh's request keeps the searched keywords "李".
        assertEquals("李", last.getString("keywords"));
    }

    /**
     * Builds a plain list reply with two residents, pids P1 and P2, in the order given.
     */
    private static String residents(String first, String second) {
        return "{\"code\":0,\"message\":\"ok\",\"data\":{\"results\":[{\"pid\":\"P1\",\"name\":\"" + first + "\"},{\"pid\":\"P2\",\"name\":\"" + second + "\"}]}}";
    }

    /**
     * Returns the tab whose "key_resident_code" argument is "11", or null while the tabs are not
     * yet added; the tests' waits rely on that null.
     */
    private static ResidentTeamSignFragment firstTab(ResidentTeamSignActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ResidentTeamSignFragment && "11".equals(fragment.getArguments().getString("key_resident_code"))) {
                return (ResidentTeamSignFragment) fragment;
            }
        }
        return null;
    }
}
