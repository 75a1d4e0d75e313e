/*
 * Each test builds an Account with chosen first-audit, re-audit and freeze codes and runs it
 * through AccountStatusHelper.skipByAccountStatus. It then reads the activity that the application
 * recorded as started next, and checks its class name, its AUTH_STATUS extra and, for a frozen
 * account, the new-task flags.
 */
package com.ixverel.bhc.base.ahstore.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * After login the account's audit and freeze state decides the next screen: a frozen or
 * first-audited account gets the audit status page on a new task, an unreadable state goes back to
 * login.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountStatusHelperTest {

    /**
     * Sets only the three status fields and passes null as the second argument. It idles the main
     * looper so that any navigation posted there runs before the next started activity is read. If
     * nothing was started, the returned Intent is null.
     */
    private Intent routeFor(int authenticationStatus, int modifyAuthenticationStatus, int frozenStatus) {
        Account account = new Account();
        account.authenticationStatus = authenticationStatus;
        account.modifyAuthenticationStatus = modifyAuthenticationStatus;
        account.frozenStatus = frozenStatus;
        AccountStatusHelper.skipByAccountStatus(account, null);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aFrozenAccountGetsTheStatusPageOnANewTaskWhateverItsAudit() {
        Intent next = routeFor(1, 1, 2);

        assertEquals("com.ixverel.bhc.my.auth_status.MyAuthStatusActivity", next.getComponent().getClassName());
        assertEquals(AccountStatusHelper.ACCOUNT_FREEZE, next.getStringExtra("AUTH_STATUS"));
        // Masking with both bits passes only when both are set, whatever other flags the route
        // adds. For example, NEW_TASK alone masks to a value unequal to the pair.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, next.getFlags() & newTask);
    }

    @Test
    public void aFirstAuditInProgressGetsTheStatusPage() {
        Intent next = routeFor(2, 0, 1);

        assertEquals("com.ixverel.bhc.my.auth_status.MyAuthStatusActivity", next.getComponent().getClassName());
        assertEquals(AccountStatusHelper.FIRST_AUTH_AUDIT, next.getStringExtra("AUTH_STATUS"));
    }

    @Test
    public void anUnknownAuditStateGoesBackToLogin() {
        // A re-audit code of 4 with a first-audit code of 0 is the combination this test expects
        // no route to accept.
        Intent next = routeFor(0, 4, 1);

        assertEquals("com.ixverel.bhc.user.uc.IxveRelLoginActivity", next.getComponent().getClassName());
    }
}
