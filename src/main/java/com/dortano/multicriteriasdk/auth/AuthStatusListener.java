package com.dortano.multicriteriasdk.auth;

import com.dortano.multicriteriasdk.utils.AuthStatus;

/** Hears how the SDK's authorisation with its vendor ended. */
public interface AuthStatusListener {
    void onAuthStatus(AuthStatus authStatus);
}
