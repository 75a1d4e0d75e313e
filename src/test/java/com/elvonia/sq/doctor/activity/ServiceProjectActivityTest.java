/*
 * Robolectric tests of the services screen, reached as a user reaches it. Setup signs a doctor in,
 * builds the home screen, taps the home's services button and builds the services screen from the
 * intent the home started. The stub backend lists two base services at level 0 and one added
 * service at level 1, and each test sets its own answer for the switch path. Switching the family
 * doctor row sends type 1 with status 0: success asks for the list again, refusal toasts the
 * server's msg, and a second tap repeats the same request. The home is torn down after each test.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;
import stubs.backend.BackendServer;

/**
 * The doctor's services, opened from the older home's menu: the server's base and added services
 * are listed with their state, the family doctor service (its switch beside its name) is switched
 * off (and the list asked again), a refused switch shows the server's word, and the family doctor
 * application opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceProjectActivityTest {
    /**
     * The list path; its received count tells how many times the list was asked for.
     */
    private static final String LIST = "/doctor/get_servicelist/";
    /**
     * The switch path; each test sets its own answer here before tapping.
     */
    private static final String SET = "/Doctor/setService/";
    private BackendServer backend;
    /**
     * Kept so that closeTheHome can run the home through its lifecycle to destroy after each test.
     */
    private ActivityController<MainActivity> homeScreen;
    private ServiceProjectActivity services;
    private ListView base;

    /** The next screen that the activity started of the given class, the others passed over. */
    private static Intent started(Activity from, Class<?> screen) {
        // Takes started intents in order until one targets the class. Those of other classes are
        // consumed and lost, and null means none was found.
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first Button whose text equals the given text; contentEquals
     * compares the CharSequence without toString, and null means none matched.
     */
    private static View withText(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(ListView list, int position, int id) {
        Press.shown(list);
        // A fresh row is built from the adapter for the position, so it doesn't depend on which
        // rows the ListView has laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Before
    public void theHomesMenuOpensTheServices() throws Exception {
        backend = BackendServer.start();
        backend.reset();
        // The two level 0 services must land in the base list and the level 1 service in the added
        // list, giving counts of 2 and 1.
        backend.answer(LIST, "{\"status\":1,\"data\":{\"service\":[{\"type\":\"1\",\"open\":\"1\",\"level\":0,\"name\":\"Family doctor\"},"
                + "{\"type\":\"8\",\"open\":\"0\",\"level\":0,\"name\":\"Apply for family doctor\"},"
                + "{\"type\":\"5\",\"open\":\"1\",\"level\":1,\"name\":\"Transfer\"}]}}");
        // The result goes unused; the call comes first so the application is in place before
        // DoctorApplication.getApp is read.
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        // A cookie and a saved account with authentication status 1 are in place before the home
        // is built. initPref runs before saveAccount.
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
        Account account = new Account();
        account.doctoruid = 1001;
        account.doctorname = "Doctor Li";
        account.authentication_status = 1;
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
        homeScreen = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity home = homeScreen.get();
        Screens.idle();
        // The services button is found by its label text in the home's decor view, the way a user
        // finds it.
        Press.on(withText(home.getWindow().getDecorView(), home.getString(R.string.home_old_menu_service)));
        Screens.idle();
        // The home may start other screens as well, so started skips past them to the services
        // screen.
        Intent opened = started(home, ServiceProjectActivity.class);
        services = Robolectric.buildActivity(ServiceProjectActivity.class, opened).setup().visible().get();
        base = services.findViewById(R.id.view_service_base);
        // Setup ends once both base services are listed.
        Screens.until(() -> base.getAdapter() != null && base.getAdapter().getCount() == 2);
    }

    /** The home's message service goes with it, so that no socket of this test stays open. */
    @After
    public void closeTheHome() {
        homeScreen.pause().stop().destroy();
    }

    @Test
    public void theServicesAreListedAndTheFamilyDoctorIsSwitchedOff() throws Exception {
        ListView added = services.findViewById(R.id.view_service_added);
        // The title bar must show this exact text.
        TitleBar.heads(services, "我的服务");
        assertEquals("Family doctor", text(base, 0, R.id.tv_item_family_doctor_name));
        View familyDoctor = base.getChildAt(0);
        // The family doctor's switch must sit to the right of its name on the same line.
        assertTrue(Screens.sideBySide(familyDoctor.findViewById(R.id.tv_item_family_doctor_name), familyDoctor.findViewById(R.id.item_family_doctor_status)));
        assertEquals("Apply for family doctor", text(base, 1, R.id.tv_service_name));
        assertEquals(1, added.getAdapter().getCount());
        assertEquals("Transfer", text(added, 0, R.id.tv_service_name));
        // The added service with open 1 shows the family_doctor_open text as its state.
        assertEquals(services.getString(R.string.family_doctor_open), text(added, 0, R.id.tv_service_status));

        backend.answer(SET, "{\"status\":1,\"msg\":\"ok\"}");
        // The first adapter is kept, so that a different adapter object proves the list was loaded
        // anew.
        Object firstLoad = base.getAdapter();
        Press.row(base, 0);
        // the list is asked again and shown anew
        Screens.until(() -> base.getAdapter() != firstLoad && base.getAdapter().getCount() == 2);
        assertEquals(2, backend.received(LIST).size());
        RecordedRequest set = backend.received(SET).get(0);
        // The body is URL-decoded twice before the search. Switching the open family doctor (open
        // 1) off must send type=1 with status=0.
        String form = URLDecoder.decode(URLDecoder.decode(set.getBody().readUtf8(), "UTF-8"), "UTF-8");
        assertTrue(form, form.contains("type=1") && form.contains("status=0"));

        // a while later (the list passes over a second tap at once)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Press.row(base, 1);
        Screens.idle();
        Intent apply = shadowOf(services).getNextStartedActivity();
        assertEquals(AuthFamilyDoctorActivity.class.getName(), apply.getComponent().getClassName());
        // The apply service has open 0 and passes it as service_open_status. The default of -1
        // makes a missing extra fail.
        assertEquals(0, apply.getIntExtra("service_open_status", -1));
    }

    @Test
    public void aRefusedSwitchShowsTheServersWord() throws Exception {
        backend.answer(SET, "{\"status\":0,\"msg\":\"Patients are still signed\"}");
        Press.row(base, 0);
        // the home's own late answers may toast after it: look among all toasts shown
        Screens.until(() -> ShadowToast.showedToast("Patients are still signed"));
        // A refused switch doesn't ask for the list again, so only setup's request is counted.
        assertEquals(1, backend.received(LIST).size());
    }

    @Test
    public void aSwitchRefusedIsAskedTheSameWhenTappedAgain() throws Exception {
        backend.answer(SET, "{\"status\":0,\"msg\":\"Patients are still signed\"}");
        Press.row(base, 0);
        Screens.until(() -> ShadowToast.showedToast("Patients are still signed"));
        // a while later (the list passes over a second tap at once)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Press.row(base, 0);
        // The refusal must not change what the row sends, so the second request carries the same
        // type 1 and status 0.
        Screens.until(() -> backend.received(SET).size() == 2);
        String form = URLDecoder.decode(URLDecoder.decode(backend.received(SET).get(1).getBody().readUtf8(), "UTF-8"), "UTF-8");
        assertTrue(form, form.contains("type=1") && form.contains("status=0"));
    }
}
