/*
 * Opens an ActionSheet with two entries and a cancel button, then presses rows found under the
 * dialog's content frame. Pressing the second entry must report position 1 and close the sheet.
 * Reopening and pressing cancel must close it with no further callback.
 */
package com.elvonia.sq.doctor.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.elvonia.sq.doctor.Press;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The chat's resend menu: choosing an entry closes the menu and passes the entry's position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionSheetTest {

    @Test
    public void choosingAnItemClosesTheMenuAndGivesItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> chosen = new ArrayList<>();
        ActionSheet sheet = new ActionSheet(activity);
        sheet.setCancelButtonTitle("cancel");
        sheet.addItems("view", "delete");
        sheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                chosen.add(itemPosition);
            }
        });
        sheet.showMenu();
        ViewGroup panel = (ViewGroup) sheet.findViewById(android.R.id.content);
        // The content frame's first child holds the rows in order: the entries, then cancel.
        ViewGroup rows = (ViewGroup) panel.getChildAt(0);
        // The two entries, then cancel.
        assertEquals(3, rows.getChildCount());
        // Child 1 is the second entry, "delete"; positions count from 0, so the listener gets 1.
        Press.on(rows.getChildAt(1));
        assertEquals(List.of(1), chosen);
        assertFalse(sheet.isShowing());

        sheet.showMenu();
        // After reopening, the rows are looked up again and child 2, the cancel button, is
        // pressed.
        Press.on(((ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2));
        assertEquals("cancel passes nothing", List.of(1), chosen);
        assertFalse(sheet.isShowing());
    }
}
