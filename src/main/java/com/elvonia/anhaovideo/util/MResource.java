package com.elvonia.anhaovideo.util;

import android.content.Context;

/**
 * 按名字查找资源id
 */
public class MResource {

    /**
     * The id of the resource of the given type ("drawable", "id", ...) and name in the app's
     * package, or 0 when there is none.
     */
    public static int getIdByName(Context context, String className, String name) {
        return context.getResources().getIdentifier(name, className, context.getPackageName());
    }
}
