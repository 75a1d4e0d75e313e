/*
 * Passes the application and an AuthStatusListener to a.a, and the listener writes whatever
 * AuthStatus it receives to the log.
 */
package com.ixverel.bhc.health.initHealth;

import android.app.Application;
import android.util.Log;

import com.dortano.multicriteriasdk.a;
import com.dortano.multicriteriasdk.auth.AuthStatusListener;
import com.dortano.multicriteriasdk.utils.AuthStatus;

public class IntHealth {
    public void initSanNuoBle(Application application) {
        //初始化三诺蓝牙SDK并鉴权
        a.a(application, new AuthStatusListener() {
            @Override
            public void onAuthStatus(AuthStatus authStatus) {
                // Logs at error level under the tag initAndAuthentication.
                Log.e("initAndAuthentication", authStatus.toString());
            }
        });
    }
}
