package com.ixverel.bhc.my.card;

import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.user.SignInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The business card from its route (the profile's toolbar): the doctor's card with its QR code. */
@RunWith(RobolectricTestRunner.class)
public class MyBusinessCardActivityTest {

    @Test
    public void theCardShowsTheDoctorAndAQrCode() throws Exception {
        SignInServer.backend().answer("/doctor/get_my_detail", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"doctorName\":\"Dr Li\","
                + "\"hospitalName\":\"City Hospital\",\"doctorUid\":\"1001\"}}");
        SignedInDoctor.signIn();
        MyBusinessCardActivity activity = HealthScreens.route("/my/MyBusinessCardActivity", null);
        ImageView qr = activity.findViewById(R.id.my_iv_qr_code);
        settle(() -> qr.getDrawable() != null);
        assertNotNull(qr.getDrawable());
        assertEquals("Dr Li", ((TextView) activity.findViewById(R.id.my_tv_doctor_name)).getText().toString());
        assertEquals("City Hospital", ((TextView) activity.findViewById(R.id.my_tv_hospital)).getText().toString());
    }
}
