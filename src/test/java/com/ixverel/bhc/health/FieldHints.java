package com.ixverel.bhc.health;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;

/** What a user reads on a screen before typing: the toolbar's title and a field's hint. */
public final class FieldHints {
    private FieldHints() {
    }

    /** Fails unless the screen's toolbar shows the title, as a user sees it. */
    public static void titled(Activity screen, String title) {
        TextView shown = ((BHCToolbar) screen.findViewById(com.ixverel.bhc.base.R.id.BHC_toolbar)).getBHCTitleTextView();
        Press.shown(shown);
        assertEquals(title, shown.getText().toString());
    }

    /** Fails unless the field is shown with the hint that tells a user what to type. */
    public static void hinted(View field, String hint) {
        Press.shown(field);
        assertEquals(hint, String.valueOf(((TextView) field).getHint()));
    }
}
