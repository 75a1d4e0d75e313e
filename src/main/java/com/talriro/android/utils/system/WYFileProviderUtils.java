/*
 * Builds a file provider authority from the application's package name once, at class
 * initialization, so WYCoreUtils.getApplication() must already return the application by then.
 */
package com.talriro.android.utils.system;

import com.talriro.android.utils.WYCoreUtils;

public class WYFileProviderUtils {

    private static final String fileProviderAuthority = WYCoreUtils.getApplication().getPackageName() + ".weiyi.fileprovider";
}
