/*
 * Robolectric tests of AuthActivity opened in browse mode for a saved account with authentication
 * status 3, against a stub backend that answers the certification detail path. Each test resets
 * the stub, registers its answer, saves the account and builds the activity. It then polls with
 * Screens.until, because the details load after setup returns. The first test checks that the
 * field whose _pass is 2 is editable and coloured differently from an accepted field, and that the
 * header offers submit. The second checks that pressing the working time error icon toasts the
 * server's tip.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The doctor's identification that the home menu opens to browse: a rejected certification shows
 * the stored details for editing, marks the rejected field and offers to submit again.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    @Test
    public void aRejectedCertificationMarksTheRejectedFieldForASecondSubmission() throws InterruptedException {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The answer has status 3, doctorname_pass 2 with a tip and hospital_name_pass 1, so only
        // the name is expected to be marked.
        backend.answer("/doctoruser/certificationdetail/", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"status\":3,"
                + "\"doctorname\":\"Doctor Li\",\"doctorname_pass\":2,\"doctorname_tips\":\"Use your real name\","
                + "\"hospital_name\":\"City Hospital\",\"hospital_name_pass\":1}}");
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        Account account = new Account();
        account.doctoruid = 1001;
        account.authentication_status = 3;
        // initPref is called before saveAccount, and the account must be saved before the activity
        // is built, since the screen is opened for that account.
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);

        // The extra keys are spelled as the activity reads them; status 3 and BROWSE match the
        // saved account.
        Intent intent = new Intent(app, AuthActivity.class).putExtra("accout_auth_status", 3)
                .putExtra("auth_type", AuthActivity.AUTHTYPE.BROWSE);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        EditText name = auth.findViewById(R.id.et_activity_auth_realname);
        // Waiting for the stub's name in the field means the detail answer has been applied before
        // anything else is checked.
        Screens.until(() -> "Doctor Li".contentEquals(name.getText()));
        // The header view is checked by the TitleBar helper against the title 认证信息.
        TitleBar.heads(auth.findViewById(R.id.headerview_activity_auth), "认证信息");

        assertTrue(name.isEnabled());
        TextView submit = (TextView) auth.headerView.getView(ActivityHeaderView.Component.RIGHT);
        assertEquals(auth.getString(R.string.submit), submit.getText().toString());
        EditText hospital = auth.findViewById(R.id.et_activity_auth_hospital_name);
        assertEquals("City Hospital", hospital.getText().toString());
        // Only a difference in colour is asserted, so the test holds whatever colour marks a
        // rejected field.
        assertNotEquals(hospital.getCurrentTextColor(), name.getCurrentTextColor());
    }

    @Test
    public void theRejectedWorkingTimesIconTellsWhy() throws InterruptedException {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Here only work_start_time_pass is 2, so the working time error icon is the one expected
        // to appear.
        backend.answer("/doctoruser/certificationdetail/", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"status\":3,"
                + "\"doctorname\":\"Doctor Li\",\"doctorname_pass\":1,\"work_start_time\":1262304000,"
                + "\"work_start_time_pass\":2,\"work_start_time_tips\":\"Give the year you began\"}}");
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        Account account = new Account();
        account.doctoruid = 1001;
        account.authentication_status = 3;
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, new Intent(app, AuthActivity.class)
                .putExtra("accout_auth_status", 3).putExtra("auth_type", AuthActivity.AUTHTYPE.BROWSE)).setup().get();
        View icon = auth.findViewById(R.id.iv_working_time_error);
        // The icon turns visible once the answer arrives, and only then is it pressed; the toast
        // is polled because it follows the press.
        Screens.until(() -> icon.getVisibility() == View.VISIBLE);
        Press.on(icon);
        Screens.until(() -> "Give the year you began".equals(ShadowToast.getTextOfLatestToast()));
    }
}
