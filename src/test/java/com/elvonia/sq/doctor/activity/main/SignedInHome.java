package com.elvonia.sq.doctor.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elvonia.sq.doctor.activity.WelcomeActivity;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.store.BHCStoreUtils;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.user.SignInServer;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * A doctor signed in before (a stored sign-in, IM account 1001) starts the app from its launcher:
 * WelcomeActivity starts the SDKs (IM among them) and leads to the home.
 */
public final class SignedInHome {
    private SignedInHome() {
    }

    /** The backend stand-in, cleared, with the doctor's status (not frozen). */
    public static BackendServer backend() {
        BackendServer backend = SignInServer.backend();
        // the doctor's status as the account holds it, not frozen (frozenStatus 1): a frozen one's "my" tab clears every screen
        backend.answer("/doctor/get_doctor_status", "{\"code\":\"0\",\"message\":\"\",\"data\":{\"authenticationStatus\":3,\"modifyAuthenticationStatus\":1,\"frozenStatus\":1,\"doctorName\":\"王明\"}}");
        return backend;
    }

    /** Starts the app as its launcher does and gives the Intent with which Welcome opens the home. */
    public static Intent start() {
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
        account.ucUserId = "1001";
        account.globalId = "g1001";
        AccountServiceManager.getInstance().saveAccount(account);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Intent started = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The home that the start opens. */
    public static HomeActivity open(Intent started) {
        return Robolectric.buildActivity(HomeActivity.class, started).setup().get();
    }
}
