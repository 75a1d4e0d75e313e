/*
 * Drives the family doctor services screen under Robolectric against a stubbed backend that
 * answers the service navigation request with two entries. setUp starts the stub, signs a doctor
 * in and registers that answer before any test builds a screen. openAs then stores the wanted
 * authentication status on the saved account, builds the activity, waits for both rows and checks
 * the title. The two tests differ only in that status, 1 or 3, and in what pressing the second row
 * does: it either starts the follow-up pending screen or shows a toast and starts nothing.
 */
package com.ixverel.bhc.health.familyMedicineServce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.follow.FollowPendingActivity;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Family doctor services, from the home menu: the services the backend offers are listed; the
 * follow-ups open for a certified doctor only.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyMedicineServiceActivityTest {
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        SignedInDoctor.signIn();
        // Registered in setUp, before openAs builds the activity, so the list the screen asks for
        // as it starts already has its answer.
        backend.answer("/api/im/doctor-service-nav", "{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"title\":\"健康档案推送\",\"content\":\"\",\"type\":15},{\"title\":\"随访\",\"content\":\"\",\"type\":19}]}");
    }

    private RecyclerView openAs(int authenticationStatus) throws Exception {
        Account account = AccountServiceManager.getInstance().getAccount();
        // Saved on the account before the activity is built, so the screen sees this status when a
        // row is pressed.
        account.authenticationStatus = authenticationStatus;
        AccountServiceManager.getInstance().saveAccount(account);
        FamilyMedicineServiceActivity activity = Robolectric.buildActivity(FamilyMedicineServiceActivity.class,
                new Intent(app, FamilyMedicineServiceActivity.class)).setup().visible().get();
        // The stub returns exactly two entries, so a count of 2 means the reply has been bound to
        // the adapter.
        HealthScreens.until(() -> activity.getAdapter().getItemCount() == 2);
        TitleBar.shows(activity, "家庭医生服务");
        return activity.getListHolderView().getSmartRecyclerView().getRecyclerView();
    }

    @Test
    public void theServicesAreListedAndACertifiedDoctorOpensTheFollowUps() throws Exception {
        RecyclerView services = openAs(1);
        // Index 1 is the second answered entry, the one with type 19.
        assertTrue(HealthScreens.texts(HealthScreens.row(services, 1)).contains("随访"));
        Press.row(services, 1);
        // Idles the main looper so work posted by the click, including any startActivity, runs
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(FollowPendingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUncertifiedDoctorIsToldAndStays() throws Exception {
        RecyclerView services = openAs(3);
        Press.row(services, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("您还未认证，无法添加", ShadowToast.getTextOfLatestToast());
        // No activity was started, so status 3 keeps the doctor on this screen while the toast
        // explains why.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
