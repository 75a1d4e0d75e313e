package com.ixverel.bhc.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A chat bubble: a container whose layout gives it its background and content.
 */
public class ChatView extends RelativeLayout {

    public ChatView(Context context) {
        super(context);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
