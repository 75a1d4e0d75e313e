/*
 * Checks the older home for a doctor who is already signed in. A stored cookie and a saved account
 * keep it from redirecting to sign-in. open saves an account with a chosen authentication status,
 * builds the home and lets it settle. clickAndFollow presses a view and returns the class of the
 * activity it started, or null. menuEntry finds a side-menu entry by its text. The tests cover tab
 * switching and layout, the closed and opened side menu, the header buttons, and the refusal shown
 * to a doctor still under review.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.MessageFragment;
import com.elvonia.sq.doctor.activity.fragment.PatientFragment;
import com.elvonia.sq.doctor.widget.LeftSlidingMenu;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.ixverel.bhc.encryption.Encryption;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The older home: a signed-in doctor lands on the message tab, the tab buttons switch tabs, the
 * message tab's header buttons open the screens that MainActivity.sendMessage hands them to, and
 * the side menu's entries open the doctor's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private DoctorApplication app;

    @Before
    public void setUp() {
        // The shared stub server is reset at the start of each test, so no earlier test's answers
        // apply here.
        BackendServer.start().reset();
        // The call is made for its effect of creating the application, after which
        // DoctorApplication.getApp returns it.
        RuntimeEnvironment.getApplication();
        app = DoctorApplication.getApp();
        // With the cookie present the home stays, unlike the sign-in tests. commit writes it
        // synchronously, so it is stored before any home is built.
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
    }

    private MainActivity open(int authStatus) {
        Account account = new Account();
        account.doctoruid = 1001;
        account.doctorname = "Doctor Li";
        // Status 1 is the case the tests treat as authenticated; status 2 is the case where the
        // doctor-service button is refused with the certification tip.
        account.authentication_status = authStatus;
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Screens.idle lets the home's posted work and fragment transactions run, so the tabs can
        // be inspected right after open returns.
        Screens.idle();
        return home;
    }

    @Test
    public void opensOnTheMessageTabAndSwitchesTabs() {
        MainActivity home = open(1);
        assertTrue(home.fragmentManager.findFragmentByTag("messageFragment") instanceof MessageFragment);
        Press.on(home.findViewById(R.id.main_rb_patient));
        Screens.idle();
        assertTrue(home.fragmentManager.findFragmentByTag("patientFragment") instanceof PatientFragment);
        // the four tabs in one row, each label whole on one line
        int top = -1;
        // top starts at -1, so the first tab only records its top edge and every later tab must
        // share it. Together with the line-count and ellipsis checks, this keeps all four labels
        // whole on a single row.
        for (int id : new int[]{R.id.main_rb_message, R.id.main_rb_patient, R.id.main_rb_peer, R.id.main_rb_energize}) {
            RadioButton tab = home.findViewById(id);
            Press.shown(tab);
            assertEquals(1, tab.getLineCount());
            assertEquals(0, tab.getLayout().getEllipsisCount(0));
            assertTrue(top == -1 || top == tab.getTop());
            top = tab.getTop();
        }
    }

    private static String clickAndFollow(MainActivity home, int id) {
        return clickAndFollow(home.findViewById(id));
    }

    private static String clickAndFollow(View view) {
        Press.on(view);
        Screens.idle();
        // The view's context is cast to an Activity to read what it started.
        // getNextStartedActivity consumes the intent, so later calls see only newer starts.
        Intent next = shadowOf((android.app.Activity) view.getContext()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The entry of the side menu that shows the word. */
    private static View menuEntry(MainActivity home, int word) {
        ArrayList<View> found = new ArrayList<>();
        // The search runs only inside the side menu, so the same word elsewhere on the page is not
        // matched. found.get(0) throws if no entry shows the word.
        home.findViewById(R.id.slidingmenu_activity_main_menu).findViewsWithText(found, home.getString(word), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void theSideMenuRestsClosedAndItsEntriesOpenTheDoctorsScreens() {
        MainActivity home = open(1);
        // closed: the page, opaque over the menu, fills the window with its four tabs
        View page = home.findViewById(R.id.slidingcontent_activity_main);
        Press.shown(home.findViewById(R.id.main_rb_energize));
        Rect shown = new Rect();
        page.getGlobalVisibleRect(shown);
        assertEquals(new Rect(0, 0, home.getWindow().getDecorView().getWidth(), home.getWindow().getDecorView().getHeight()), shown);
        // An alpha of 255 means the page is fully opaque, so the menu beneath it cannot show while
        // it is closed.
        assertEquals(255, ((ColorDrawable) page.getBackground()).getAlpha());

        LeftSlidingMenu menu = home.findViewById(R.id.slidingmenu_activity_main_menu);
        Press.on(home.findViewById(R.id.headview_title_avatar));
        // This steps the scroller in 16 ms frames, at most 100 of them (about 1.6 s), until its
        // scroll offset reaches 0. The menu's entries can then be reached.
        for (int frame = 0; frame < 100 && menu.getScrollX() != 0; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            menu.computeScroll();
        }
        Press.shown(home.findViewById(R.id.civ_main_menu_doc_avatar));
        assertEquals(UserDetailActivity.class.getName(), clickAndFollow(menuEntry(home, R.string.home_old_menu_profile)));
        assertEquals(SystemSettingActivity.class.getName(), clickAndFollow(menuEntry(home, R.string.home_old_menu_setting)));
        Press.on(menuEntry(home, R.string.home_old_menu_call_service));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void headerButtonsOpenTheirScreens() throws InterruptedException {
        MainActivity home = open(1);
        assertEquals(MyCount2Activity.class.getName(), clickAndFollow(home, R.id.ll_header_my_count));
        assertEquals(FamilyDoctorServiceActivity.class.getName(), clickAndFollow(home, R.id.ll_header_doctor_service));
        // Signing a patient asks the server for the doctor's permission first.
        BackendServer.start().answer("/sign/permission/", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\"}"));
        Press.on(home.findViewById(R.id.ll_header_sgin_paient));
        // The permission request runs asynchronously, so the test waits for the start instead of
        // idling once.
        Screens.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(SignServiceUserIdCardInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnauthenticatedDoctorIsToldToWaitAndTheAvatarOpensTheMenu() {
        MainActivity home = open(2);
        // Nothing starts for a doctor with status 2. The toast is checked with showedToast because
        // later toasts from the home's own requests may come after it.
        assertNull(clickAndFollow(home, R.id.ll_header_doctor_service));
        // the home's own late answers may toast after it: look among all toasts shown
        assertTrue(ShadowToast.showedToast(home.getString(R.string.add_request_in_certification_tips)));
        Press.on(home.findViewById(R.id.headview_title_avatar));
        Screens.idle();
        assertTrue(((LeftSlidingMenu) home.findViewById(R.id.slidingmenu_activity_main_menu)).isOpen());
    }
}
