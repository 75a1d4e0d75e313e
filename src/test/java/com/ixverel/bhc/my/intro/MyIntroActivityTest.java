/*
 * Opens MyIntroActivity by navigating to its route and building the activity from the intent the
 * router started. The first test checks the profile from /doctor/get_profile, that the request
 * carries the doctor's uid, and that editing the intro goes through CommonInputActivity and comes
 * back on a LiveDataBus key that the edit intent carries; the returned text replaces both the
 * shown intro and the stored account's intro. The second test checks the toolbar title and that
 * its right text starts the business card.
 */
package com.ixverel.bhc.my.intro;

import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.user.SignInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The doctor's profile from its route: the server's profile shown, and an edit of the intro through the common input screen. */
@RunWith(RobolectricTestRunner.class)
public class MyIntroActivityTest {

    @Test
    public void theProfileIsShownAndAnEditedIntroReplacesIt() throws Exception {
        BackendServer backend = SignInServer.backend();
        backend.answer("/doctor/get_profile", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"doctorUid\":\"1001\",\"doctorName\":\"Dr Li\","
                + "\"hospitalName\":\"City Hospital\",\"intro\":\"Twenty years of practice\",\"specialty\":\"\",\"achieve\":\"\"}}");
        SignedInDoctor.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // navigation only starts an intent; Robolectric records it, and building from that
        // recorded intent keeps the router's extras.
        RouterUtils.getInstance().navigation("/my/MyIntroActivity");
        Intent opened = shadowOf(app).getNextStartedActivity();
        MyIntroActivity activity = Robolectric.buildActivity(MyIntroActivity.class, opened).setup().get();
        // The intro view is found as the sixth child of the hospital text's parent, so a change in
        // that layout's child order breaks this lookup.
        TextView intro = (TextView) ((ViewGroup) activity.findViewById(R.id.my_tv_hospital).getParent()).getChildAt(5);
        settle(() -> "Twenty years of practice".contentEquals(intro.getText()));
        assertEquals("Twenty years of practice", intro.getText().toString());
        assertEquals("City Hospital", ((TextView) activity.findViewById(R.id.my_tv_hospital)).getText().toString());
        // The request body, decoded as UTF-8, must contain the uid 1001.
        assertTrue(new String(backend.received("/doctor/get_profile").get(0).getBody().readByteArray(), "UTF-8").contains("1001"));

        // Pressing the intro starts the common input screen, pre-filled through
        // common_input_append with the current intro.
        Press.on(activity.findViewById(R.id.my_tv_intro));
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ixverel.bhc.base.ahbase.business.cm_input.CommonInputActivity", edit.getComponent().getClassName());
        assertEquals("Twenty years of practice", edit.getStringExtra("common_input_append"));
        // The edit comes back over LiveDataBus under the key taken from the edit intent, so
        // setting that value delivers the new text without running the input screen.
        LiveDataBus.get().with(edit.getStringExtra("live_data_bus_key"), String.class).setValue("Thirty years");
        settle(() -> "Thirty years".contentEquals(intro.getText()));
        assertEquals("Thirty years", intro.getText().toString());
        // The edit is also written into the stored account, not only into the view.
        assertEquals("Thirty years", AccountServiceManager.getInstance().getAccount().intro);
    }

    @Test
    public void theToolbarOpensTheBusinessCard() {
        // The backend is set up with no answers registered, since this test checks only the
        // toolbar.
        SignInServer.backend();
        SignedInDoctor.signIn();
        Application app = RuntimeEnvironment.getApplication();
        RouterUtils.getInstance().navigation("/my/MyIntroActivity");
        MyIntroActivity activity = Robolectric.buildActivity(MyIntroActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TitleBar.shows(activity, "个人简介");
        // The right text of the BHCToolbar is pressed, and the intent it starts must name the
        // business card activity.
        Press.on(((BHCToolbar) activity.findViewById(R.id.BHC_toolbar)).getBHCRightTextView());
        assertEquals("com.ixverel.bhc.my.card.MyBusinessCardActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
