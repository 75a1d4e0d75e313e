/*
 * Writes in one call the state a password login leaves: the sign-in SDK's user data, the app's
 * account record, and the token held by the account manager and both network clients. All of them
 * use the same access token "AT1" and refresh token "RT1". Tests call signIn after setting up the
 * backend and before building any screen.
 */
package com.ixverel.bhc.my.setting;

import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.net.feature.BHCNetClient;
import com.ixverel.bhc.base.new_net.BHCWDNetClient;

import talriro.com.login.facade.UserDataStore;
import talriro.com.login.server.entity.UserData;

/** The state that a password login leaves: the sign-in SDK's token and the app's doctor record. */
public final class SignedInDoctor {
    private SignedInDoctor() {
    }

    public static void signIn() {
        UserDataStore.getInstance().save(new UserData("13800000000", "AT1", 7200, "RT1", "OID1", "bearer"));
        Account account = new Account();
        account.doctoruid = 1001;
        account.mobile = "13800000000";
        account.frozenStatus = 1;
        AccountServiceManager.getInstance().initPref();
        AccountServiceManager.getInstance().saveAccount(account);
        AccountServiceManager.getInstance().setToken("AT1");
        BHCNetClient.setValidToken("AT1", System.currentTimeMillis(), 2000000, "RT1");
        BHCWDNetClient.INSTANCE.setValidToken("AT1", System.currentTimeMillis(), 2000000, "RT1");
    }
}
