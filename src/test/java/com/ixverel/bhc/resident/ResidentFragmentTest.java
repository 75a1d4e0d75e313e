/*
 * Drives the residents tab and the screens it opens through Robolectric against a stub backend,
 * checking what each screen lists and which screen and extras a tap starts. Most tests build the
 * tab with openTab, which answers the patient-service check and the first resident page before the
 * fragment is created, then waits until the list shows. The search and back-key tests instead open
 * the signed-in home and tap its residents tab, so the search fragment is looked up by tag in the
 * home's fragment manager. started() checks the next started activity, builds it from that same
 * intent and waits for its first list.
 */
package com.ixverel.bhc.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvonia.sq.doctor.activity.main.HomeActivity;
import com.elvonia.sq.doctor.activity.main.SignedInHome;
import com.ixverel.bhc.base.ahbase.BaseActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.bean.Resident;
import com.ixverel.bhc.resident.event.UpdateResidentEvent;
import com.ixverel.bhc.resident.myPatient.patientList.PatientListFragment;
import com.ixverel.bhc.resident.rebuild.NewResidentActivity;
import com.ixverel.bhc.resident.rebuild.ResidentSearchFragment;
import com.ixverel.bhc.resident.residentAddress.ResidentAddressListActivity;
import com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The residents tab, taken by its route as the home screen takes it: with nothing stored it asks
 * the backend for the doctor's residents, lists them under the list's head, and a resident opens
 * the resident's detail; its search, opened from the home's tab, asks for a keyword and lists what
 * it finds where the home's tab bar was (its 取消 and the back key give the bar back), and when the
 * doctor's patient service is open its other tab lists the doctor's patients. The head of the list
 * opens the new residents (a titled page with its back control) and the residents of the doctor's
 * area, each listed from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentFragmentTest {

    /**
     * Set by openTab or by a test itself; the patient-service test and started() read answers and
     * requests through it after openTab returns.
     */
    private BackendServer backend;
    /**
     * The host that openTab builds; the patient-service test finds the patient list by tag in this
     * host's fragment manager.
     */
    private BaseActivity home;
    /**
     * The fragment under test, either made from its route by openTab or found by the home's tab
     * tag.
     */
    private ResidentFragment residents;

    /** The home screen's residents tab: made from its route and shown, its first list fetched. */
    private void openTab() throws Exception {
        // "0" is passed as isOpenService, so the patient-service tab is not opened for these
        // tests.
        openTab("0");
    }

    /**
     * Every answer must be registered before the fragment is added, because adding it starts the
     * service check and the first list request.
     */
    private void openTab(String patientsOpen) throws Exception {
        backend = BackendServer.start();
        backend.reset();
        // patientsOpen goes straight into isOpenService; "复诊患者" is the title that the
        // patient-service test later waits for on the other tab.
        backend.answer("/api/patients/patients-auth", "{\"code\":0,\"message\":\"ok\",\"data\":{\"isOpenService\":\"" + patientsOpen + "\",\"title\":\"复诊患者\"}}");
        // One resident, pid P1001, on a page marked as the last, so no second page is requested.
        backend.answer("/api/population/population-list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"isLastPage\":1,\"nextCursorCode\":\"c1\","
                + "\"list\":[{\"pid\":\"P1001\",\"name\":\"张三\",\"isSign\":\"1\",\"idcard\":\"330102195001011234\"}]}}");
        home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Taken by its route rather than constructed, as the home screen takes it.
        residents = (ResidentFragment) ARouter.getInstance().build("/resident/ResidentFragment").navigation();
        // commitNow makes the fragment's view exist before the wait below, which reads the
        // adapter.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, residents).commitNow();
        // Two items means the list's head plus the single resident: the head is row 0, which is
        // why the resident is read at row 1 and the head's links at row 0.
        HealthScreens.until(() -> residents.getAdapter().getItemCount() == 2);
        // Runs pending main-looper work so the rows are laid out before their texts are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list sits inside the holder view that the residents fragment, the search and the patient
     * list each contain, so this one helper serves all three.
     */
    private static RecyclerView list(androidx.fragment.app.Fragment fragment) {
        return ((ListHolderView) fragment.getView().findViewById(R.id.bhc_cm_widget_id_holder_view)).getSmartRecyclerView().getRecyclerView();
    }

    @Test
    public void theResidentsAreFetchedListedAndOpenTheirDetail() throws Exception {
        openTab();
        RecyclerView list = list(residents);
        BHCToolbar bar = residents.getView().findViewById(R.id.BHC_toolbar);
        // "居民" is the title the tab's own toolbar must show.
        TitleBar.shows(bar, "居民");
        // a tab's root has no back control
        assertFalse(bar.getBHCLeftImageView().isShown());
        // Row 1 is the first resident, after the head.
        assertTrue(HealthScreens.texts(HealthScreens.row(list, 1)).contains("张三"));
        Press.row(list, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The detail must be started with the pid from the server's list, here P1001.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResidentDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("P1001", opened.getStringExtra("pid"));
    }

    /** The resident, as the server listed it (no local id), renamed on its detail: the stored row is renamed, not stored twice. */
    @Test
    public void aRenamedResidentIsRenamedInTheStoreNotStoredTwice() throws Exception {
        openTab();
        // Built with only pid, name and isSign, like the row the server listed, so it carries no
        // local id.
        Resident renamed = new Resident();
        renamed.pid = "P1001";
        renamed.name = "张三丰";
        renamed.isSign = "1";
        try {
            // The update goes out over RxBus, as the detail sends it; idling the looper lets the
            // tab handle it before the store is read.
            RxBus.getInstance().post(new UpdateResidentEvent(renamed));
            shadowOf(Looper.getMainLooper()).idle();
            java.util.List<Resident> stored = ResidentObjectBoxUtils.getInstance().queryAllResident();
            // One stored row means the rename matched the existing P1001 row by its pid instead of
            // adding a second one.
            assertEquals(1, stored.size());
            assertEquals("张三丰", stored.get(0).name);
        } finally {
            // the store outlives the test: the next tab is listed from the server again
            ResidentObjectBoxUtils.getInstance().clearAllResident();
        }
    }

    @Test
    public void theSearchAsksForTheKeywordAndListsWhatIsFoundOverTheHiddenTabs() throws Exception {
        // the home's residents tab, as the doctor taps it
        backend = SignedInHome.backend();
        // isOpenService "0" keeps the patient tab closed, so the home shows only the residents'
        // search.
        backend.answer("/api/patients/patients-auth", "{\"code\":0,\"message\":\"ok\",\"data\":{\"isOpenService\":\"0\"}}");
        HomeActivity home = SignedInHome.open(SignedInHome.start());
        Press.on(home.findViewById(com.elvonia.sq.doctor.R.id.app_home_tab_resident));
        shadowOf(Looper.getMainLooper()).idle();
        // The tab is found by the home's tag rather than held by openTab, since the home created
        // it.
        residents = (ResidentFragment) home.getSupportFragmentManager().findFragmentByTag(HomeActivity.NAVIGATE_TAB_RESIDENT);
        // The search opens from the voice image of the tab's search field.
        Press.on(((BHCSearchEditView) residents.getView().findViewById(R.id.resident_et_search)).getImageViewVoice());
        shadowOf(Looper.getMainLooper()).idle();
        // The search is added to the home's fragment manager under the tag
        // "residentSearchFragment".
        ResidentSearchFragment search = (ResidentSearchFragment) home.getSupportFragmentManager().findFragmentByTag("residentSearchFragment");
        // An alpha of 255 means the search's background is opaque, so the list beneath cannot show
        // through.
        assertEquals(255, ((ColorDrawable) search.getView().getBackground()).getAlpha());
        // Clearing before the search's answer means the population-list request read at index 0
        // below belongs to the search, not to the tab's first list.
        backend.reset();
        backend.answer("/api/population/population-list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"isLastPage\":1,"
                + "\"list\":[{\"pid\":\"P1002\",\"name\":\"李四\",\"isSign\":\"0\"}]}}");
        EditText keyword = ((BHCSearchEditView) search.getView().findViewById(R.id.resident_et_search)).getEditText();
        keyword.setText("李");
        // The IME search action, not a button, sends the keyword.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HealthScreens.until(() -> search.getAdapter().getItemCount() == 1);

        // The keyword "李" must travel in the request body as the content field.
        assertTrue(backend.received("/api/population/population-list").get(0).getBody().readUtf8().contains("\"content\":\"李\""));
        shadowOf(Looper.getMainLooper()).idle();
        Press.shown(HealthScreens.row(list(search), 0));
        assertTrue(HealthScreens.texts(HealthScreens.row(list(search), 0)).contains("李四"));
        // The field must sit above the results list in the layout.
        assertTrue("the search's field is not above its list", HealthScreens.above(search.getView().findViewById(R.id.resident_et_search), list(search)));
        // the tab bar, not the page, is folded away while the search is up
        assertEquals(0, home.findViewById(com.elvonia.sq.doctor.R.id.app_home_tab_group).getHeight());
    }

    /** A search that finds no one is left by its 取消, a second by the back key; each time the tab bar is back and its tabs work. */
    @Test
    public void cancelAndBackLeaveTheSearchAndTheTabsCanBePressed() throws Exception {
        // a doctor who taps the screen, as on a phone
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        backend = SignedInHome.backend();
        backend.answer("/api/patients/patients-auth", "{\"code\":0,\"message\":\"ok\",\"data\":{\"isOpenService\":\"0\"}}");
        backend.answer("/api/population/population-list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"isLastPage\":1,\"list\":[]}}");
        HomeActivity home = SignedInHome.open(SignedInHome.start());
        Press.on(home.findViewById(com.elvonia.sq.doctor.R.id.app_home_tab_resident));
        shadowOf(Looper.getMainLooper()).idle();
        residents = (ResidentFragment) home.getSupportFragmentManager().findFragmentByTag(HomeActivity.NAVIGATE_TAB_RESIDENT);
        // The body runs twice: first leaving by the 取消 control, then by the back key, so both
        // exits are checked from the same state.
        for (boolean byCancel : new boolean[]{true, false}) {
            Press.on(((BHCSearchEditView) residents.getView().findViewById(R.id.resident_et_search)).getImageViewVoice());
            // the search's field takes the focus a moment after it opens
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            ResidentSearchFragment search = (ResidentSearchFragment) home.getSupportFragmentManager().findFragmentByTag("residentSearchFragment");
            BHCSearchEditView field = search.getView().findViewById(R.id.resident_et_search);
            // The backend answers an empty list for any keyword, so the empty view must appear.
            field.getEditText().setText("无此人");
            field.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            View empty = search.getView().findViewById(com.ixverel.bhc.base.R.id.layout_exception_empty);
            HealthScreens.until(empty::isShown);
            // "暂无数据" is the empty view's text.
            assertTrue(HealthScreens.texts(empty).contains("暂无数据"));
            if (byCancel) {
                Press.on(field.findViewById(com.ixverel.bhc.base.R.id.search_cancle));
            } else {
                home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
            // The same 300 ms as on opening, long enough for the search to close.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // A null lookup shows the search fragment was removed, not just hidden.
            assertNull(home.getSupportFragmentManager().findFragmentByTag("residentSearchFragment"));
            // The tab bar must be shown again after each exit, since the search had folded it to
            // zero height.
            Press.shown(home.findViewById(com.elvonia.sq.doctor.R.id.app_home_tab_group));
        }
        // Each remaining tab is pressed once; its radio button being checked shows the bar still
        // takes taps after the search has gone.
        for (int tab : new int[]{com.elvonia.sq.doctor.R.id.app_home_tab_home, com.elvonia.sq.doctor.R.id.app_home_tab_peer, com.elvonia.sq.doctor.R.id.app_home_tab_my}) {
            Press.on(home.findViewById(tab));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((RadioButton) home.findViewById(tab)).isChecked());
        }
    }

    @Test
    public void theOtherTabListsTheDoctorsPatientsWhenTheServiceIsOpen() throws Exception {
        // "1" opens the patient service, so the tab's other label shows the title from the service
        // check.
        openTab("1");
        // Answered after openTab but before the other tab is pressed, since only that press asks
        // for the patient list.
        backend.answer("/api/patients/patients-list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"pageNumber\":1,\"pageSize\":20,\"totalPages\":1,"
                + "\"totalCount\":1,\"data\":[{\"pid\":\"P2001\",\"name\":\"王五\",\"diagnosisResult\":\"高血压\"}]}}");
        TextView other = residents.getView().findViewById(R.id.resident_tab_resident_other);
        // The label takes the title "复诊患者" from the service check's answer, so the press waits
        // until that answer has arrived.
        HealthScreens.until(() -> "复诊患者".equals(other.getText().toString()));
        Press.on(other);
        shadowOf(Looper.getMainLooper()).idle();
        // The patient list is added under the tag "patientListFragment".
        PatientListFragment patients = (PatientListFragment) home.getSupportFragmentManager().findFragmentByTag("patientListFragment");
        // The adapter is checked for null first, since it may not exist yet when the wait begins.
        HealthScreens.until(() -> patients.getAdapter() != null && patients.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // drawn over the residents' list, which it hides
        assertEquals(255, ((ColorDrawable) patients.getView().getBackground()).getAlpha());
        assertTrue(HealthScreens.texts(HealthScreens.row(list(patients), 0)).contains("王五"));
        // patient_list_et_search is the patient list's own field, not the tab's.
        assertTrue("the search's field is not above the list", HealthScreens.above(patients.getView().findViewById(R.id.patient_list_et_search), list(patients)));
    }

    /** Opens the screen that the head of the list started, and waits for its first list. */
    private static <T extends com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity<?, ?>> T started(Class<T> screen) throws Exception {
        // Runs the tap's pending work, so the started activity is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Built from the very intent the head started, so the activity gets the extras the head
        // put on it.
        T activity = Robolectric.buildActivity(screen, next).setup().visible().get();
        // Each caller answers a single resident, so one item means the first list has arrived.
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 1);
        return activity;
    }

    @Test
    public void theNewResidentsOfTheHeadAreListedAndOpenTheirDetail() throws Exception {
        openTab();
        // The new residents come from manage-list, not population-list.
        backend.answer("/api/population/manage-list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"isLastPage\":1,"
                + "\"list\":[{\"pid\":\"P3001\",\"name\":\"赵六\",\"isSign\":\"0\"}]}}");
        // The head is row 0 of the residents' list; its new-residents link opens the new
        // residents.
        Press.on(HealthScreens.row(list(residents), 0).findViewById(R.id.resident_headview_tv_new));
        NewResidentActivity fresh = started(NewResidentActivity.class);
        RecyclerView rows = fresh.getListHolderView().getSmartRecyclerView().getRecyclerView();
        assertTrue(HealthScreens.texts(HealthScreens.row(rows, 0)).contains("赵六"));
        BHCToolbar bar = fresh.findViewById(R.id.BHC_toolbar);
        // "新居民" is the title the new-residents page must show.
        TitleBar.shows(fresh, "新居民");
        Press.row(rows, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResidentDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping a new resident must start the detail with that resident's pid, P3001.
        assertEquals("P3001", opened.getStringExtra("pid"));
        // The page's back control must finish it.
        Press.on(bar.getBHCLeftImageView());
        assertTrue(fresh.isFinishing());
    }

    @Test
    public void theAddressHeadListsTheResidentsOfTheDoctorsArea() throws Exception {
        openTab();
        // Clears the tab's first answers, so the area list request read below is the area page's
        // own.
        backend.reset();
        // The doctor's area id 330106 comes from this answer.
        backend.answer("/api/doctor/doctorAreaId", "{\"code\":0,\"message\":\"ok\",\"data\":{\"doctorAreaId\":330106}}");
        backend.answer("/api/population/population-list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"isLastPage\":1,"
                + "\"list\":[{\"pid\":\"P4001\",\"name\":\"钱七\",\"isSign\":\"1\"}]}}");
        Press.on(HealthScreens.row(list(residents), 0).findViewById(R.id.resident_headview_tv_address));
        // The area page starts only after the area id has been fetched, so the test waits for the
        // start before started() reads it.
        HealthScreens.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ResidentAddressListActivity area = started(ResidentAddressListActivity.class);
        // The area page must ask for the residents of area 330106, the id the server gave.
        assertTrue(backend.received("/api/population/population-list").get(0).getBody().readUtf8().contains("\"areaId\":330106"));
        RecyclerView rows = area.getListHolderView().getSmartRecyclerView().getRecyclerView();
        // "按地址" is the title the area page must show.
        TitleBar.shows(area, "按地址");
        assertTrue(HealthScreens.texts(HealthScreens.row(rows, 0)).contains("钱七"));
    }
}
