package com.elvonia.sq.doctor.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.WelcomeActivity;
import com.elvonia.sq.doctor.activity.main.fragment.HomeFragment;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.ahwidget.ElvoniaBannerView;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.store.BHCStoreUtils;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.user.SignInServer;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The home screen that a signed-in, authenticated doctor reaches from the start: its four tabs,
 * the home tab's content from the backend (auth tip bar, unread messages, banner) and a tab switch.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void anAuthenticatedDoctorReachesHomeAndSwitchesTabs() throws Exception {
        BackendServer backend = SignInServer.backend();
        // a doctor whose account is not frozen (frozenStatus 1): a frozen one's "my" tab clears every screen
        backend.answer("/doctor/get_doctor_status", "{\"code\":\"0\",\"message\":\"\",\"data\":{\"authenticationStatus\":3,\"frozenStatus\":1,\"doctorName\":\"王明\"}}");
        backend.answer("/api/im/my-message", "{\"code\":\"0\",\"message\":\"\",\"data\":{\"redNumber\":5}}");
        JSONArray banners = new JSONArray().put(new JSONObject().put("image", backend.url() + "/banner/1.png")
                .put("title", "Banner").put("url", backend.url() + "/banner/page"));
        backend.answer("/banner/list/", new JSONObject().put("code", "0").put("status", 1).put("msg", "ok")
                .put("data", banners.toString()).toString());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ParamsServiceManager.getInstance().saveVersionIsFirstRunning(false);
        BHCStoreUtils.defaultStore().put("version_4_2_9_force_update_has_logout", true);
        ParamsServiceManager.getInstance().saveShowAuthTips(true);
        SignedInDoctor.signIn();
        Account account = AccountServiceManager.getInstance().getAccount();
        account.doctorname = "王明";
        account.authenticationStatus = 3;
        account.modifyAuthenticationStatus = 1;
        AccountServiceManager.getInstance().saveAccount(account);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Intent started = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();
        ElvoniaBannerView<?> banner = home.findViewById(R.id.appHomeFragmentBanner);
        View unread = home.findViewById(R.id.appHomeFragmentSecretaryUnreadNum);
        TextView authTip = home.findViewById(R.id.appHomeFragmentAuthTv);
        SignInServer.settle(() -> unread.getVisibility() == View.VISIBLE && !banner.isEmpty()
                && authTip.getText().length() > 0);

        Fragment homeTab = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.NAVIGATE_TAB_HOME);
        assertTrue(homeTab instanceof HomeFragment);
        assertTrue(((RadioButton) home.findViewById(R.id.app_home_tab_home)).isChecked());
        assertEquals(View.VISIBLE, home.findViewById(R.id.appHomeFragmentAuthGroup).getVisibility());
        assertEquals(home.getString(R.string.auth_nopass_tips, "王明"), authTip.getText().toString());
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertFalse(banner.isEmpty());

        RadioButton myTab = home.findViewById(R.id.app_home_tab_my);
        myTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment my = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.NAVIGATE_TAB_MY);
        assertEquals(RouterUtils.getInstance().getFragment("/my/MyFragment").getClass(), my.getClass());
        assertTrue(my.isVisible());
        assertTrue(homeTab.isHidden());
        assertTrue(myTab.isChecked());
    }
}
