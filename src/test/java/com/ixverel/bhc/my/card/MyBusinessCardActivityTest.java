/*
 * Opens MyBusinessCardActivity through HealthScreens.route with /doctor/get_my_detail answered,
 * then checks the doctor's name and hospital, the QR image, the on-screen layout measured with
 * global visible rects, and that the toolbar's right text opens a popup. The QR drawable is
 * awaited first, and every check after it reads the filled screen.
 */
package com.ixverel.bhc.my.card;

import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.user.SignInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The business card from its route (the profile's toolbar): the doctor's card with its QR code. */
@RunWith(RobolectricTestRunner.class)
public class MyBusinessCardActivityTest {

    @Test
    public void theCardShowsTheDoctorAndAQrCode() throws Exception {
        SignInServer.backend().answer("/doctor/get_my_detail", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"doctorName\":\"Dr Li\","
                + "\"hospitalName\":\"City Hospital\",\"doctorUid\":\"1001\"}}");
        SignedInDoctor.signIn();
        // A null bundle: the card is opened with no extras.
        MyBusinessCardActivity activity = HealthScreens.route("/my/MyBusinessCardActivity", null);
        ImageView qr = activity.findViewById(R.id.my_iv_qr_code);
        settle(() -> qr.getDrawable() != null);
        assertNotNull(qr.getDrawable());
        assertEquals("Dr Li", ((TextView) activity.findViewById(R.id.my_tv_doctor_name)).getText().toString());
        assertEquals("City Hospital", ((TextView) activity.findViewById(R.id.my_tv_hospital)).getText().toString());
        // the titled toolbar on top, the doctor below it and the QR code whole in the window below the doctor
        TitleBar.shows(activity, "我的名片");
        Rect bar = new Rect(), name = new Rect(), code = new Rect();
        activity.findViewById(R.id.BHC_toolbar).getGlobalVisibleRect(bar);
        activity.findViewById(R.id.my_tv_doctor_name).getGlobalVisibleRect(name);
        // getGlobalVisibleRect returns false when no part of the view is visible, and a visible
        // height equal to the view's height means no part of the code is clipped.
        assertTrue(qr.getGlobalVisibleRect(code) && code.height() == qr.getHeight());
        // Vertical order: the toolbar's bottom is at or above the name's top, and the name's
        // bottom is at or above the code's top.
        assertTrue(bar.bottom <= name.top && name.bottom <= code.top);
        Rect avatar = new Rect();
        activity.findViewById(R.id.my_iv_avatar).getGlobalVisibleRect(avatar);
        // The avatar's rect lies wholly inside the code's rect, so the avatar is drawn over the QR
        // code.
        assertTrue(code.contains(avatar));

        // 分享 shares a picture of the card
        Press.on(activity.findViewById(R.id.bhc_cm_toolbar_right_tv));
        // The popup is read from the application's shadow, and its existence is awaited before
        // asserting that it shows.
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
