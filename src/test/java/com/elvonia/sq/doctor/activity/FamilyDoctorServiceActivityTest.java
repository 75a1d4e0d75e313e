/*
 * Checks where the family doctor service screen's entries lead. open() saves the account into the
 * app's keeper and also puts the recipe status into AccountServiceManager, so both hold the same
 * status before the activity is built. follow() taps an entry, runs pending main-looper work and
 * returns the class name of the activity that tap started. The team test stubs the service list
 * twice on the same screen, first closed and then open.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The family doctor service that the home's doctor-service button opens: the prescription entry
 * goes where the doctor's prescription review stands, and the team entry opens the service
 * overview only when the server says the service is open.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyDoctorServiceActivityTest {
    private static final String SERVICES = "/doctor/get_servicelist/";
    private BackendServer backend;
    private DoctorApplication app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        // Touches the Robolectric application first so that DoctorApplication.getApp() has an
        // instance to return.
        RuntimeEnvironment.getApplication();
        app = DoctorApplication.getApp();
    }

    private FamilyDoctorServiceActivity open(String recipeStatus) {
        Account account = new Account();
        account.doctoruid = 1001;
        account.authentication_status = 1;
        // The tests map recipe statuses to screens: "1" leads to the diagnostic screen, "0" to the
        // apply-status screen and "3" to the apply screen.
        account.recipe_check_status = recipeStatus;
        // The keeper's preferences are prepared before the account is saved into them.
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
        AccountServiceManager.getInstance().setRecipeCheckStatus(recipeStatus);
        return Robolectric.buildActivity(FamilyDoctorServiceActivity.class,
                new Intent(app, FamilyDoctorServiceActivity.class)).setup().get();
    }

    private static String follow(FamilyDoctorServiceActivity service, int id) {
        Press.on(service.findViewById(id));
        // Runs the work the tap posted. getNextStartedActivity then consumes that start, so each
        // follow() reads only its own tap.
        Screens.idle();
        return shadowOf(service).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void thePrescriptionEntryFollowsTheReview() {
        // Each call opens a new activity with a different status, so the three cases don't share
        // state.
        assertEquals(DoctorPrescriptionDiagnosticActivity.class.getName(), follow(open("1"), R.id.ll_diagnose_medicine));
        assertEquals(DoctorPrescriptionApplyStatusActivity.class.getName(), follow(open("0"), R.id.ll_diagnose_medicine));
        assertEquals(DoctorPrescriptionApplyActivity.class.getName(), follow(open("3"), R.id.ll_diagnose_medicine));
    }

    @Test
    public void theHealthRecordEntryOpensTheRecordsToPushTheAppReaches() {
        assertEquals(com.elvonia.sq.doctor.activity.health_record.HealthRecordPushActivity.class.getName(),
                follow(open("1"), R.id.ll_health_record));
    }

    @Test
    public void theTeamEntryOpensTheOverviewOnlyForAnOpenService() throws InterruptedException {
        // %s fills the service's open flag. The team status "1" is expected back on the overview's
        // intent as team_status.
        String list = "{\"status\":1,\"msg\":\"ok\",\"data\":{\"service\":[{\"type\":\"1\",\"open\":\"%s\",\"name\":\"Family doctor\"}],"
                + "\"team\":{\"status\":\"1\",\"expert\":\"0\"}}}";
        backend.answer(SERVICES, String.format(list, "0"));
        FamilyDoctorServiceActivity service = open("1");
        Press.on(service.findViewById(R.id.ll_doctor_team));
        // With open "0", the tap shows the no-service toast instead of starting anything.
        Screens.until(() -> service.getString(R.string.doctor_team_invite_doc_unservice).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        backend.answer(SERVICES, String.format(list, "1"));
        // Moves the main looper's clock on two seconds, running any delayed work left by the first
        // tap, before the same entry is tapped again under the open answer.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Press.on(service.findViewById(R.id.ll_doctor_team));
        // peek does not consume the start, so the getNextStartedActivity call below still returns
        // it.
        Screens.until(() -> shadowOf(service).peekNextStartedActivity() != null);
        Intent overview = shadowOf(service).getNextStartedActivity();
        assertEquals(ServiceOverviewActivity.class.getName(), overview.getComponent().getClassName());
        assertEquals("1", overview.getStringExtra("team_status"));
    }
}
