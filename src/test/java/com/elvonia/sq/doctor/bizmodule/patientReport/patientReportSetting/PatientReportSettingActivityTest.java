/*
 * Opens the patient report setting from My Services and checks the automatic approval switch
 * against the backend. open registers three answers: the service list, the current status (1,
 * shown checked, with its label) and the switch answer chosen by each test. It then presses the
 * service row and waits for the switch to show the server's state. The first test checks that
 * turning the switch off sends isOpen 0. The second checks that the switch flips at once but flips
 * back when the server answers false, with a failure toast.
 */
package com.elvonia.sq.doctor.bizmodule.patientReport.patientReportSetting;

import static com.ixverel.bhc.my.MyScreens.ok;
import static com.ixverel.bhc.my.MyScreens.row;
import static com.ixverel.bhc.my.MyScreens.started;
import static com.ixverel.bhc.my.MyScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.widget.SwitchButton;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.service.MyServiceActivity;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** The patient report setting, opened from my services: the server's state shown, a switch sent, a refusal undone. */
@RunWith(RobolectricTestRunner.class)
public class PatientReportSettingActivityTest {

    /** The setting screen opened from its row of my services, once it shows the server's state (on). */
    private PatientReportSettingActivity open(BackendServer backend, String switchAnswer) throws Exception {
        // The one service, type 15, is found by its name "Patient report" and pressed through its
        // row.
        backend.answer("/api/app/doctor-service", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"service\":["
                + "{\"type\":15,\"name\":\"Patient report\",\"open\":\"1\",\"level\":0}]}}");
        // Status 1 is what makes the switch start checked, which open waits for. The msg text must
        // appear on the screen.
        backend.answer("/api/patients/get-auto-examine-status", ok(new JSONObject().put("status", 1).put("msg", "Auto approve").toString()));
        // The switch request gets the answer the test passes in: ok("true") to accept, ok("false")
        // to refuse.
        backend.answer("/api/patients/patients-auto-examine", switchAnswer);
        SignedInDoctor.signIn();
        MyServiceActivity services = Robolectric.buildActivity(MyServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyServiceActivity.class)).setup().visible().get();
        View root = services.getWindow().getDecorView();
        HealthScreens.until(() -> withText(root, "Patient report") != null);
        Press.on(row(withText(root, "Patient report")));
        Intent[] opened = new Intent[1];
        // A lambda cannot assign a local variable, so a one-slot array holds the intent. The ||
        // stops calling started once an intent has been found.
        HealthScreens.until(() -> opened[0] != null || (opened[0] = started(PatientReportSettingActivity.class)) != null);
        PatientReportSettingActivity screen = Robolectric.buildActivity(PatientReportSettingActivity.class, opened[0]).setup().visible().get();
        SwitchButton toggle = screen.findViewById(R.id.main_patient_report_setting_name_sb);
        HealthScreens.until(toggle::isChecked);
        assertTrue(HealthScreens.texts(screen.getWindow().getDecorView()).contains("Auto approve"));
        Press.shown(withText(screen.getWindow().getDecorView(), "患者报到设置"));
        return screen;
    }

    @Test
    public void theStateIsShownAndASwitchIsSent() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        SwitchButton toggle = open(backend, ok("true")).findViewById(R.id.main_patient_report_setting_name_sb);
        // Showing the saved state must not send a switch request by itself.
        assertEquals(0, backend.received("/api/patients/patients-auto-examine").size());

        Press.on(toggle);
        HealthScreens.until(() -> backend.received("/api/patients/patients-auto-examine").size() == 1);
        // Turning the checked switch off sends isOpen 0.
        assertEquals(0, new JSONObject(backend.received("/api/patients/patients-auto-examine").get(0).getBody().readUtf8()).getInt("isOpen"));
        assertFalse(toggle.isChecked());
    }

    @Test
    public void aRefusedSwitchIsUndone() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        SwitchButton toggle = open(backend, ok("false")).findViewById(R.id.main_patient_report_setting_name_sb);

        Press.on(toggle);
        // The switch flips at once on the press, before the server has answered.
        assertFalse(toggle.isChecked());
        HealthScreens.until(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the false answer and the failure toast, the switch is back on, which matches the
        // server's unchanged state.
        assertTrue(toggle.isChecked());
        // Only one request is made, so undoing the switch does not send a second change.
        assertEquals(1, backend.received("/api/patients/patients-auto-examine").size());
    }
}
