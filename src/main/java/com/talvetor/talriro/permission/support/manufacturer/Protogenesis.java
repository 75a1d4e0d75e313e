package com.talvetor.talriro.permission.support.manufacturer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The system's own page for the app (stock Android), used for brands without a page of their own.
 */
public class Protogenesis implements PermissionsPage {

    private final Context context;

    public Protogenesis(Context context) {
        this.context = context;
    }

    /**
     * The app's details page in the system settings, where its permissions are switched.
     */
    public Intent buildGenericIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    @Override
    public Intent getPageIntent() {
        return buildGenericIntent();
    }
}
