/*
 * Drives PatientListActivity under Robolectric against BackendServer, after seeding the app's
 * cookie preference, a saved doctor account and patient rows in the local database. Each test
 * repeats the same setup so that it stands alone. It then opens the activity with a label_from
 * extra, polls with Screens.until until the ListView has an adapter, and counts the rows. The
 * first test also taps a row through Press and reads the detail intent that Robolectric records
 * instead of starting it.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.dao.imp.PatientFollowDbOperator;
import com.elvonia.sq.doctor.dao.imp.PatientSignDbOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubs.backend.BackendServer;

/**
 * The doctor's VIP patients, opened from the patient tab's VIP row: of the stored signed
 * patients only the VIP ones are listed, and one opens its detail. The new followers are listed
 * from those stored while the message socket is down.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientListActivityTest {

    /**
     * Builds a patient row whose fid is derived as uid + 100 and whose username is the lower-cased
     * name. For example, patient(31, "Alice", 1) gives fid 131, username "alice" and isVip 1.
     */
    private static PatientInfo patient(int uid, String name, int vip) {
        PatientInfo info = new PatientInfo();
        info.uid = uid;
        info.fid = uid + 100;
        info.username = name.toLowerCase();
        info.realname = name;
        info.isVip = vip;
        return info;
    }

    @Test
    public void theVipPatientsAreListedAndOneOpensItsDetail() throws Exception {
        BackendServer.start().reset();
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        // commit() writes synchronously, so the cookie is stored before the activity is built.
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
        Account account = new Account();
        account.doctoruid = 1001;
        // initPref() runs before saveAccount in both tests, and doctoruid 1001 is the only account
        // field set.
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
        // Two signed patients are stored, and only Alice has isVip 1. An adapter count of 1 on
        // this screen therefore shows that Bob was left out.
        new PatientSignDbOperator(app).insertPatientSign(Arrays.asList(patient(31, "Alice", 1), patient(32, "Bob", 0)));

        Intent intent = new Intent(app, PatientListActivity.class).putExtra("patient_is_select", false).putExtra("label_from", 5);
        // setup() runs create, start and resume, and visible() attaches the window so the list can
        // lay out rows for the tap below.
        PatientListActivity vips = Robolectric.buildActivity(PatientListActivity.class, intent).setup().visible().get();
        ListView list = vips.findViewById(R.id.fragment_patient_lv);
        // The list is polled until an adapter is set, because reading the count before that would
        // dereference null.
        Screens.until(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());

        Press.row(list, 0);
        // peekNextStartedActivity checks without removing the intent, so getNextStartedActivity on
        // the next line can still take it.
        Screens.until(() -> shadowOf(vips).peekNextStartedActivity() != null);
        Intent detail = shadowOf(vips).getNextStartedActivity();
        assertEquals(PatientDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets Alice's uid 31 rather than her fid 131, together with isUid set to true.
        assertEquals(31, detail.getIntExtra("patientuid", 0));
        assertEquals(true, detail.getBooleanExtra("isUid", false));
    }

    @Test
    public void theStoredFollowersAreListedWhileTheMessageSocketIsDown() throws Exception {
        BackendServer.start().reset();
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
        Account account = new Account();
        account.doctoruid = 1001;
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
        // Only one follower is stored, so an adapter count of 1 means the list was filled from the
        // database.
        new PatientFollowDbOperator(app).insertPatientFollow(Arrays.asList(patient(33, "Carol", 0)));

        // new followers were pushed, so the list asks the message socket first, which is not connected
        app.getParamManager().setRequestPatientFollowData(true);
        Intent intent = new Intent(app, PatientListActivity.class).putExtra("patient_is_select", false).putExtra("label_from", 3);
        PatientListActivity followers = Robolectric.buildActivity(PatientListActivity.class, intent).setup().visible().get();
        ListView list = followers.findViewById(R.id.fragment_patient_lv);
        Screens.until(() -> list.getAdapter() != null);
        Press.shown(list);
        assertEquals(1, list.getAdapter().getCount());
    }
}
