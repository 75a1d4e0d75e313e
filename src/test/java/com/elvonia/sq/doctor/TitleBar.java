package com.elvonia.sq.doctor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;

/** The screen's toolbar (or an older screen's head view) as a user sees it: at the top, above the content, saying where the user is. */
public final class TitleBar {
    private TitleBar() {
    }

    /** Fails unless the toolbar's title is shown with the words and the toolbar starts the screen's content. */
    public static void shows(Activity screen, String title) {
        BHCToolbar bar = screen.findViewById(R.id.BHC_toolbar);
        shows(bar, title);
        int[] at = new int[2];
        int[] content = new int[2];
        bar.getLocationInWindow(at);
        screen.findViewById(android.R.id.content).getLocationInWindow(content);
        assertEquals("the toolbar is not at the top of the content", content[1], at[1]);
    }

    /** Fails unless the toolbar's title is shown with the words, as on a tab's or a fragment's own toolbar. */
    public static void shows(BHCToolbar bar, String title) {
        TextView text = bar.getBHCTitleTextView();
        Press.shown(text);
        assertEquals(title, text.getText().toString());
    }

    /** Fails unless the head view's title (ActivityHeaderView, of the older screens) is shown with the words. */
    public static void heads(Activity screen, String title) {
        heads(screen.getWindow().getDecorView(), title);
    }

    /** Fails unless the title of the head view in or at this view is shown with the words. */
    public static void heads(View head, String title) {
        TextView text = head.findViewById(R.id.layout_activity_headview_title);
        Press.shown(text);
        assertEquals(title, text.getText().toString());
    }
}
