/*
 * One method per permission kind, nine in all. Each takes no arguments except the storage one,
 * which also receives a BaseFragmentActivity. Implementers must define all nine unless they extend
 * SimplePermissionsEventListener.
 */
package com.elvonia.sq.doctor.callback;

import com.elvonia.sq.doctor.activity.BaseFragmentActivity;

public interface PermissionsEventListener {
    void onCameraPermissionAllow();
    void onContactsPermissionAllow();
    void onLocationPermissionAllow();
    void onMicroPhonePermissionAllow();
    void onCallPhonePermissionAllow();
    void onPhoneStatePermissionAllow();
    void onSendSmsPermissionAllow();
    void onReadSmsPermissionAllow();
    void onStoragePermissionAllow(BaseFragmentActivity activity);
}
