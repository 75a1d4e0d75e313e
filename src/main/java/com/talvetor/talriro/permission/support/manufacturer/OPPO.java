package com.talvetor.talriro.permission.support.manufacturer;

import android.content.Context;
import android.content.Intent;

/**
 * OPPO's page: no OPPO permission screen is named anywhere in the app, so its system page for
 * the app is used.
 */
public class OPPO implements PermissionsPage {

    private final Context context;

    public OPPO(Context context) {
        this.context = context;
    }

    @Override
    public Intent getPageIntent() throws Exception {
        return new Protogenesis(context).buildGenericIntent();
    }
}
