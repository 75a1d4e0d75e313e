/*
 * Opens PatientDetailActivity for fid 7 with isUid false, against a stub backend whose family
 * detail answer is passed through Encryption.encrypt3DES before being served. The first test waits
 * for the real name to show, presses the data centre entry and checks that the started
 * PatientDataCentre intent carries the id card and the name. The second test leaves
 * physique_result out of the answer and expects the page's ErrorView to switch to its error mode.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.yunyi.PatientDataCentre;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.ixverel.bhc.encryption.Encryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** A family member's details from the server, and the data centre opened for the member's id card. */
@RunWith(RobolectricTestRunner.class)
public class PatientDetailActivityTest {

    @Test
    public void theDetailsAreShownAndTheDataCentreGetsTheIdCard() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The whole answer is encrypted; its idcard value is what the started intent must carry as
        // card_num.
        backend.answer("/familyer/familydetail/", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{"
                + "\"fid\":\"7\",\"is_vip\":\"0\",\"avatar\":\"\",\"realname\":\"Alice\",\"username\":\"alice\","
                + "\"age\":\"30\",\"gender\":\"2\",\"endtime\":\"\",\"sign\":1,\"follow\":0,\"familynum\":\"1\","
                + "\"idcard\":\"110101199001010000\",\"usertags\":[],\"physique_result\":\"\"}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientDetailActivity.class)
                .putExtra("patientFid", 7).putExtra("isUid", false);
        PatientDetailActivity activity = Robolectric.buildActivity(PatientDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.patitent_name);
        // Waiting for the name ensures the detail, and with it the id card, has loaded before the
        // press.
        Screens.until(() -> "Alice".equals(name.getText().toString()));

        Press.on(activity.findViewById(R.id.patient_data_centre_ll));
        // peek leaves the intent in place, so getNextStartedActivity below can still take it.
        Screens.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatientDataCentre.class.getName(), started.getComponent().getClassName());
        assertEquals("110101199001010000", started.getStringExtra("card_num"));
        assertEquals("Alice", started.getStringExtra("patientname"));
    }

    @Test
    public void aDetailMissingAFieldIsToldOnThePage() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // no physique_result
        backend.answer("/familyer/familydetail/", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{"
                + "\"fid\":\"7\",\"is_vip\":\"0\",\"avatar\":\"\",\"realname\":\"Alice\",\"username\":\"alice\","
                + "\"age\":\"30\",\"gender\":\"2\",\"endtime\":\"\",\"sign\":1,\"follow\":0,\"familynum\":\"1\","
                + "\"idcard\":\"110101199001010000\",\"usertags\":[]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientDetailActivity.class)
                .putExtra("patientFid", 7).putExtra("isUid", false);
        PatientDetailActivity activity = Robolectric.buildActivity(PatientDetailActivity.class, intent).setup().get();
        ErrorView page = activity.findViewById(R.id.patient_ev);
        // the error and its retry instead of the loading view
        Screens.until(() -> page.getMode() == ErrorView.ErrorMode.MODE_ERROR);
    }
}
