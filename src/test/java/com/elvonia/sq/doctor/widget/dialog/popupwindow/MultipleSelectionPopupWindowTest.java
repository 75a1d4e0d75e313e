/*
 * Drives MultipleSelectionPopupWindow through three rounds of taps, each ended by its confirm
 * button. Each confirmed list is recorded as a string with the chosen name, or "-", per item. In
 * single choice, tapping a then c confirms "--c"; reopening and tapping c again clears it, giving
 * "---". In multiple choice on a fresh list, tapping a, c, then a confirms "--c".
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.widget.GridView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.CommonNameValue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The choice popup: single choice keeps one item chosen, a second tap clears it; multiple choice toggles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultipleSelectionPopupWindowTest {

    /**
     * New items on each call, none selected, so a round started with setData begins with nothing
     * chosen.
     */
    private static List<CommonNameValue> items() {
        List<CommonNameValue> items = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            CommonNameValue item = new CommonNameValue();
            item.setName(name);
            items.add(item);
        }
        return items;
    }

    /**
     * One character per item in list order: with only c selected the result is "--c".
     */
    private static String chosen(List<CommonNameValue> items) {
        StringBuilder s = new StringBuilder();
        for (CommonNameValue item : items) {
            s.append(item.isSelect() ? item.getName() : "-");
        }
        return s.toString();
    }

    private static void tap(MultipleSelectionPopupWindow popup, int position) {
        GridView grid = popup.getContentView().findViewById(R.id.gv_content);
        Press.shown(grid);
        // The grid only has child views for visible positions, so the position is shifted by the
        // first visible one to find the child.
        Press.on(grid.getChildAt(position - grid.getFirstVisiblePosition()));
    }

    @Test
    public void singleChoiceKeepsOneAndMultipleChoiceToggles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultipleSelectionPopupWindow popup = new MultipleSelectionPopupWindow(activity);
        final List<String> confirmed = new ArrayList<>();
        popup.setOnSelectedListener(new MultipleSelectionPopupWindow.OnSelectedListener() {
            @Override
            public void onSelectedListener(List<CommonNameValue> adapterList) {
                confirmed.add(chosen(adapterList));
            }
        });
        popup.setSingleChoice(true);
        popup.setData(items());
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Lets the grid lay out its cells before they are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(popup, 0);
        // In single choice, tapping c after a moves the one choice to c.
        tap(popup, 2);
        Press.on(popup.getContentView().findViewById(R.id.tv_menu_confirm));
        // confirming closes the window; it is opened again for the next choice
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The data was not reset, so c is still chosen and this second tap clears it.
        tap(popup, 2);
        Press.on(popup.getContentView().findViewById(R.id.tv_menu_confirm));

        popup.setSingleChoice(false);
        // Fresh items so the multiple-choice round starts with nothing chosen.
        popup.setData(items());
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        tap(popup, 0);
        tap(popup, 2);
        // A second tap on a deselects it, leaving only c.
        tap(popup, 0);
        Press.on(popup.getContentView().findViewById(R.id.tv_menu_confirm));
        assertEquals(List.of("--c", "---", "--c"), confirmed);
    }
}
