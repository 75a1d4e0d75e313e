package com.dortano.multicriteriasdk;

import android.app.Application;

import com.dortano.multicriteriasdk.auth.AuthStatusListener;
import com.dortano.multicriteriasdk.utils.AuthStatus;

import stubs.dortano.VendorAuthServer;

/**
 * The SDK's entry: a(application, listener) authorises the app with the vendor's licence server,
 * whose answer goes to the listener.
 */
public class a {

    public static void a(Application application, AuthStatusListener listener) {
        boolean granted = VendorAuthServer.authorise(application.getPackageName());
        listener.onAuthStatus(granted ? AuthStatus.AUTH_SUCCESS : AuthStatus.AUTH_REFUSED);
    }
}
