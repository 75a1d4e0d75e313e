/*
 * Implements every PermissionsEventListener method with an empty body. A subclass therefore
 * overrides only the permissions it needs, and any callbacks it leaves alone do nothing.
 */
package com.elvonia.sq.doctor.callback;

import com.elvonia.sq.doctor.activity.BaseFragmentActivity;

public class SimplePermissionsEventListener implements PermissionsEventListener {
    @Override
    public void onCameraPermissionAllow() {

    }

    @Override
    public void onContactsPermissionAllow() {

    }

    @Override
    public void onLocationPermissionAllow() {

    }

    @Override
    public void onMicroPhonePermissionAllow() {

    }

    @Override
    public void onCallPhonePermissionAllow() {

    }

    @Override
    public void onPhoneStatePermissionAllow() {

    }

    @Override
    public void onSendSmsPermissionAllow() {

    }

    @Override
    public void onReadSmsPermissionAllow() {

    }

    /**
     * Ignores the activity it is given; a subclass has to override this method to act on it.
     */
    @Override
    public void onStoragePermissionAllow(BaseFragmentActivity activity) {

    }
}
