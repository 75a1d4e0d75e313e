/*
 * No-argument hook that carries no details of what changed.
 */
package com.elvonia.sq.doctor.callback;

public interface NetworkStateListener {
    void onNetChange();
}
