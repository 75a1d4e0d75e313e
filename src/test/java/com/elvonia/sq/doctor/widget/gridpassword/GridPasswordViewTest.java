/*
 * Types into the grid's hidden input and reads back its cells to check four behaviours: the
 * six-character limit, a single finish callback, masking with a visibility switch, and clearing.
 */
package com.elvonia.sq.doctor.widget.gridpassword;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The pay password grid: six characters at most, masked cells, finished at the sixth, cleared for a retry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GridPasswordViewTest {

    @Test
    public void takesSixCharactersMaskedAndClears() {
        GridPasswordView grid = new GridPasswordView(RuntimeEnvironment.getApplication());
        final List<String> finished = new ArrayList<>();
        grid.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                finished.add(psw);
            }
        });
        // Child 0 is the input that takes keystrokes. The cells follow it, with child 1 holding
        // the first character and child 6 the sixth.
        EditText input = (EditText) grid.getChildAt(0);
        input.setText("12345");
        // Five characters do not finish the grid, so the listener has received nothing yet.
        assertEquals(List.of(), finished);
        // Appending 678 would give eight characters; the grid keeps 123456, drops 7 and 8, and
        // reports the finish once.
        input.append("678");
        assertEquals("123456", grid.getPassWord());
        assertEquals(List.of("123456"), finished);
        assertEquals("\u25CF", ((TextView) grid.getChildAt(1)).getText().toString());
        grid.setPasswordVisibility(true);
        // With visibility on, cell 1 shows its real digit instead of the mask.
        assertEquals("1", ((TextView) grid.getChildAt(1)).getText().toString());

        grid.clearPassword();
        assertEquals("", grid.getPassWord());
        assertEquals("", ((TextView) grid.getChildAt(6)).getText().toString());
    }
}
