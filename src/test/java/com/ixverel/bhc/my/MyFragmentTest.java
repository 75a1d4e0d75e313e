/*
 * Signs a doctor in against the stub backend, then drives the home screen's "my" tab and the order
 * web page. The first test polls with settle until the tab fragment exists and the status text
 * matches the server's answer, since both arrive asynchronously, then presses the service and
 * order rows and reads the started intents. The second builds OrderWebActivity directly with the
 * extras the tab puts on its intent.
 */
package com.ixverel.bhc.my;

import static com.ixverel.bhc.my.MyScreens.ok;
import static com.ixverel.bhc.my.MyScreens.started;
import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvonia.sq.doctor.activity.main.HomeActivity;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.my.order.OrderWebActivity;
import com.ixverel.bhc.my.service.MyServiceActivity;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.user.SignInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "my" tab of the home screen (HomeActivity has ARouter make it from /my/MyFragment when the tab is tapped), and the order page that it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void theMyTabShowsTheServersAuditStatusAndOpensItsPages() {
        // Registered before the home screen is built, so the tab's status request finds an answer;
        // authenticationStatus 1 is what the test expects to see shown as bhc_cm_authed.
        SignInServer.backend().answer("/doctor/get_doctor_status", ok("{\"authenticationStatus\":1,\"modifyAuthenticationStatus\":0,"
                + "\"frozenStatus\":1,\"inspectStatus\":1,\"doctorName\":\"Dr Li\"}"));
        SignedInDoctor.signIn();
        // setup().visible() runs the activity to resumed and attaches its window, so the isShown
        // checks below can hold.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().visible().get();
        Press.on(home.findViewById(R.id.app_home_tab_my));
        // The fragment is added after the press rather than at once, so the test polls for its
        // tag.
        settle(() -> home.getSupportFragmentManager().findFragmentByTag("navigate_tab_my") != null);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("navigate_tab_my");
        // The message shows the actual fragment when it is null or of another class.
        assertTrue(String.valueOf(tab), tab instanceof MyFragment);
        BHCToolbar bar = tab.requireView().findViewById(R.id.BHC_toolbar);
        TitleBar.shows(bar, "我的");
        // a tab's root has no back control
        assertFalse(bar.getBHCLeftImageView().isShown());
        TextView status = tab.requireView().findViewById(R.id.my_tv_auth_info_status);
        String authed = home.getString(R.string.bhc_cm_authed);
        // The status text changes only after the backend answers; the assert after the wait gives
        // a readable failure.
        settle(() -> authed.contentEquals(status.getText()));
        assertEquals(authed, status.getText().toString());

        Press.on(tab.requireView().findViewById(R.id.my_rl_my_service));
        // started passes over earlier intents, so the presses must stay in this order: service
        // first, then order.
        assertNotNull(started(MyServiceActivity.class));
        Press.on(tab.requireView().findViewById(R.id.my_rl_my_order));
        Intent order = started(OrderWebActivity.class);
        // These two extras are what the order page reads; the second test builds its intent with
        // the same keys.
        assertEquals(ConfigServiceManager.getInstance().getOrderServiceUrl(), order.getStringExtra("loading_weburl"));
        assertEquals(home.getString(R.string.my_fragment_my_order), order.getStringExtra("activity_title"));
    }

    @Test
    public void theOrderPageLoadsItsAddressUnderItsTitleAndBackCloses() {
        // Called only for the stub backend it sets up before signIn; this test registers no
        // answers.
        SignInServer.backend();
        SignedInDoctor.signIn();
        String url = ConfigServiceManager.getInstance().getOrderServiceUrl();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderWebActivity.class)
                .putExtra("loading_weburl", url).putExtra("activity_title", "My orders");
        OrderWebActivity page = Robolectric.buildActivity(OrderWebActivity.class, intent).setup().visible().get();
        WebView web = page.findViewById(R.id.BHC_web_view);
        // The page loads the extra's URL unchanged.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        TitleBar.shows(page, "My orders");
        // a volume key is the system's, and leaves the page open
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
        // finish() sets isFinishing at once, without the activity being destroyed.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }
}
