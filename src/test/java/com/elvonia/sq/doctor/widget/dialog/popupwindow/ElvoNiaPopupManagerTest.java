/*
 * Shows three SingleColumnPickers at the bottom of the activity's window and dismisses one by
 * hand. It then calls removeAllPopupWindow on the manager's shared instance and checks that the
 * two still open are closed. The picker dismissed by hand checks that closing all still works when
 * one popup is already closed.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every popup that shows is known to the manager, which can close all open ones at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElvoNiaPopupManagerTest {

    @Test
    public void closingAllClosesEveryOpenPopup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SingleColumnPicker first = new SingleColumnPicker(activity);
        SingleColumnPicker second = new SingleColumnPicker(activity);
        SingleColumnPicker closed = new SingleColumnPicker(activity);
        for (SingleColumnPicker picker : new SingleColumnPicker[]{first, second, closed}) {
            picker.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        closed.dismiss();
        // Runs any work the dismissal posted to the main looper before the other two are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isShowing() && second.isShowing());

        ElvoNiaPopupManager.getInstance().removeAllPopupWindow();
        assertFalse(first.isShowing());
        assertFalse(second.isShowing());
    }
}
