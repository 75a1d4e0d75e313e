/*
 * Opens the doctor's page with a stubbed detail answer for an authenticated doctor, then presses
 * each labelled row in turn and checks which activity it started. row() finds a row by walking the
 * view tree from the decor view for a TextView whose text equals the label, and takes its parent.
 * opens() presses that row, idles the looper and takes the started intent. Since each call reads
 * getNextStartedActivity, the intent is used up before the next row is pressed.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The doctor's own page, as the home's side menu opens it: each of its rows opens its screen for an authenticated doctor. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailRowsTest {

    /**
     * Depth-first in child order: the first TextView whose text equals the label wins and its
     * direct parent is taken as the row, so the label must sit directly inside the pressable row;
     * null when no text matches.
     */
    private static View row(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String opens(UserDetailActivity details, int label) {
        View row = row(details.getWindow().getDecorView(), details.getString(label));
        // Fails with the label text as its message when no row carries that label.
        assertNotNull(details.getString(label), row);
        Press.on(row);
        Screens.idle();
        // If the press started nothing, getNextStartedActivity returns null and this line throws.
        return shadowOf(details).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // authentication_status 1 gives the authenticated doctor the rows are checked for; the
        // other flags are sent as zero and the bank name as empty.
        backend.answer("/doctoruser/doctordetail", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"doctoruid\":1001,\"doctorname\":\"Doctor Li\","
                + "\"authentication_status\":1,\"special_signed\":0,\"set_paypass\":0,\"bankname\":\"\",\"score\":12}}");
        // created and shown only: resuming asks again, and that answer would land in the next test
        UserDetailActivity details = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)).create().visible().get();
        TextView name = details.findViewById(R.id.tv_activity_user_detail_name);
        // Waiting for the name means the answer has filled the page before its rows are searched.
        Screens.until(() -> "Doctor Li".equals(name.getText().toString()));
        TitleBar.heads(details.findViewById(R.id.headerView_activity_user_detail), "个人资料");

        // Each label's string resource is looked up on the screen and must open exactly the named
        // activity.
        assertEquals(AuthActivity.class.getName(), opens(details, R.string.am2_user_detail_auth));
        assertEquals(AuthFamilyDoctorActivity.class.getName(), opens(details, R.string.am2_user_detail_family_doctor_service));
        assertEquals(BankCardActivity.class.getName(), opens(details, R.string.am2_user_detail_my_account));
        assertEquals(PaymentAboutPasswordActivity.class.getName(), opens(details, R.string.am2_user_detail_password_management));
        assertEquals(IntegralTaskActivity.class.getName(), opens(details, R.string.am2_user_detail_integral_task));
        assertEquals(DoctorDetailActivity.class.getName(), opens(details, R.string.am2_user_detail_introduce));
        assertEquals(ServiceOverviewActivity.class.getName(), opens(details, R.string.am2_user_detail_opening_service));
        assertEquals(PatientEducationActivity.class.getName(), opens(details, R.string.am2_user_detail_education_file));
        assertEquals(PatientCommentActivity.class.getName(), opens(details, R.string.am2_user_detail_evaluation));
        assertEquals(IncomeDetailActivity.class.getName(), opens(details, R.string.am2_user_detail_heart_wall));
        assertEquals(ConsultHourActivity.class.getName(), opens(details, R.string.am2_user_detail_consult_time));
    }
}
