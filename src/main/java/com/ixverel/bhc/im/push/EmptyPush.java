/*
 * No-op push component: both init methods do nothing and isNeedRegister reports false.
 */
package com.ixverel.bhc.im.push;

import android.app.Activity;
import android.app.Application;

public class EmptyPush extends AbsPush {
    @Override
    public void initWithApp(Application application) {

    }

    @Override
    public void initWithToken(Activity activity) {

    }

    @Override
    public boolean isNeedRegister() {
        return false;
    }
}
