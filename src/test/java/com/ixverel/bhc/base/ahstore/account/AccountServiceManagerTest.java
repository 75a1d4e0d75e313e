package com.ixverel.bhc.base.ahstore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvonia.sq.doctor.ProcessStateReset;
import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.module.BaseModule;
import com.talvetor.talriro.common.server.token.TokenChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A login is kept in the params and account stores (on the key-value store, per last user), and
 * the next start of the app reads it back and hands the token to the net client.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceManagerTest {

    @Test
    public void theNextStartReadsTheLastUsersAccountAndHandsItsTokenToTheNetClient() throws Exception {
        // What a login leaves (the login request's order).
        Account account = new Account();
        account.doctoruid = 7;
        account.doctorname = "Dr Seven";
        account.frozenStatus = 1;
        ParamsServiceManager.getInstance().saveLastUser(7);
        AccountServiceManager.getInstance().initPref();
        AccountServiceManager.getInstance().saveAccount(account);
        AccountServiceManager.getInstance().setToken("token-7");
        AccountServiceManager.getInstance().setRefreshToken("refresh-7");
        AccountServiceManager.getInstance().setExpiresIn(2_000_000);
        AccountServiceManager.getInstance().setTokenTime(System.currentTimeMillis());

        // A new process: nothing in memory, the stores' files stay; the start mounts the base module.
        new ProcessStateReset().onSetupApplicationState();
        new BaseModule().mount(RuntimeEnvironment.getApplication());

        AccountServiceManager accounts = AccountServiceManager.getInstance();
        assertTrue(accounts.isLogin());
        assertEquals(7, accounts.getAccountUid());
        assertEquals("Dr Seven", accounts.getDoctorName());
        assertEquals("refresh-7", accounts.getRefreshToken());
        assertEquals("token-7", TokenChecker.getInstance().getValidToken(1, ""));
    }
}
