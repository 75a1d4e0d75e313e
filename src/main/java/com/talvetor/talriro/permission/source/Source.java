package com.talvetor.talriro.permission.source;

import android.content.Context;

/**
 * Where a request comes from: an activity or a fragment, whose context starts the request.
 */
public class Source {

    private final Context context;

    public Source(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
