package com.ixverel.bhc.health;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;

/** What a user reads on a screen before typing: a field's hint. */
public final class FieldHints {
    private FieldHints() {
    }

    /** Fails unless the field is shown with the hint that tells a user what to type. */
    public static void hinted(View field, String hint) {
        Press.shown(field);
        assertEquals(hint, String.valueOf(((TextView) field).getHint()));
    }
}
