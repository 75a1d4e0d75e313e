package com.dortano.multicriteriasdk.utils;

/** How the SDK's authorisation with its vendor ended. */
public enum AuthStatus {
    AUTH_SUCCESS,
    AUTH_REFUSED
}
