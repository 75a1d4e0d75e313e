/*
 * Lays out a FlowLayout holding five tags of 36 by 20 px with 2 px margins at an exact width of
 * 100 px. Each tag then takes 40 by 24 px, so lines hold two tags. Uncapped, the tags fall into
 * lines of 2, 2 and 1. Capped at one line, only the first two are placed and getMaxLines reports
 * the cut.
 */
package com.elvonia.sq.doctor.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The tag rows of the doctor and patient screens: tags wrap to new lines, and past setMaxLines they
 * are cut, which getMaxLines reports so the screen shows its "see all" row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlowLayoutTest {

    /**
     * Width is exact and height unspecified, so the layout picks its own height, which layout then
     * applies so the children get positions.
     */
    private static FlowLayout fiveTags(int maxLines) {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 5; i++) {
            View tag = new View(flow.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(36, 20);
            lp.setMargins(2, 2, 2, 2);
            flow.addView(tag, lp);
        }
        flow.setMaxLines(maxLines);
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
        return flow;
    }

    @Test
    public void tagsWrapAndLinesPastTheMaximumAreCut() {
        FlowLayout all = fiveTags(100);
        // Two 40 px tags fit in 100 px.
        assertEquals(List.of(2, 2, 1), all.getLineNumber());
        assertFalse(all.getMaxLines());
        // Three lines of 24 px each: 3 × 24 = 72.
        assertEquals(72, all.getMeasuredHeight());
        // One 24 px line plus the tag's own 2 px top margin gives 26.
        assertEquals("the third tag starts the second line", 26, all.getChildAt(2).getTop());

        FlowLayout one = fiveTags(1);
        assertEquals(List.of(2), one.getLineNumber());
        assertTrue(one.getMaxLines());
        // With one line the height is a single 24 px line.
        assertEquals(24, one.getMeasuredHeight());
        assertEquals("a cut tag takes no room", 0, one.getChildAt(4).getWidth());
    }
}
