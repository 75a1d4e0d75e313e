/*
 * Opens the count screen against two scripted stats paths, each answered with fully 3DES-encrypted
 * JSON. doctorstats fills the counts, and doctortimestats fills the charts and the total line. The
 * screen loads both on creation, so the tests wait with Screens.until for the text to appear. They
 * then check labels, colours and the page arrows, or the chart total.
 */
package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.encryption.Encryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** My count, as the message tab's count opens it: it shows the counts once they come, and its arrows turn the pages. */
@RunWith(RobolectricTestRunner.class)
public class MyCount2ActivityTest {

    @Test
    public void theCountsShowAndTheArrowsTurnThePages() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // The first count entry, Signed with 12, fills the current-count text, and the second
        // entry's label fills the important-count label.
        backend.answer("/jwygram/doctorstats/", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{"
                + "\"count\":[{\"label\":\"Signed\",\"number\":12},{\"label\":\"Key groups\",\"number\":5}],"
                + "\"age\":[{\"label\":\"0-6\",\"number\":2}],\"focus\":[{\"label\":\"Elderly\",\"number\":4}]}}"));
        // The time stats give count as a string, "7", alongside the lists of numbers for the
        // chart.
        backend.answer("/jwygram/doctortimestats/", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":"
                + "[{\"label\":\"Men\",\"count\":\"7\",\"lists\":[1,2,3]}]}"));
        MyCount2Activity count = Robolectric.buildActivity(MyCount2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCount2Activity.class)).setup().get();
        TextView signed = count.findViewById(R.id.tv_current_count);
        // contentEquals is used because getText returns a CharSequence.
        Screens.until(() -> "12".contentEquals(signed.getText()));
        assertEquals("Key groups", ((TextView) count.findViewById(R.id.tv_important_count_lable)).getText().toString());

        ViewPager pages = count.findViewById(R.id.signViewPager);
        Screens.until(pages::isShown);
        Press.shown(pages);
        // the white counts, tabs and charts stand on the page's dark blue, the charts below the tabs
        int page = ((ColorDrawable) ((View) count.findViewById(R.id.headerView_activity_my_count).getParent()).getBackground()).getColor();
        assertTrue(Color.luminance(page) < 0.5f);
        assertEquals(Color.WHITE, signed.getCurrentTextColor());
        Press.shown(count.findViewById(R.id.chartViewPager));
        // The pager starts at item 51, and each arrow moves it by one: right goes to 52, then left
        // comes back to 51.
        assertEquals(51, pages.getCurrentItem());
        Press.on(count.findViewById(R.id.iv_right));
        assertEquals(52, pages.getCurrentItem());
        Press.on(count.findViewById(R.id.iv_left));
        Screens.idle();
        assertEquals(51, pages.getCurrentItem());
    }

    @Test
    public void aSingleChartNamesItsTotal() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.answer("/jwygram/doctorstats/", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":{"
                + "\"count\":[{\"label\":\"Signed\",\"number\":12},{\"label\":\"Key groups\",\"number\":5}],"
                + "\"age\":[{\"label\":\"0-6\",\"number\":2}],\"focus\":[{\"label\":\"Elderly\",\"number\":4}]}}"));
        backend.answer("/jwygram/doctortimestats/", Encryption.encrypt3DES("{\"status\":1,\"msg\":\"ok\",\"data\":"
                + "[{\"label\":\"Men\",\"count\":\"7\",\"lists\":[1,2,3]}]}"));
        MyCount2Activity count = Robolectric.buildActivity(MyCount2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCount2Activity.class)).setup().get();
        TextView total = count.findViewById(R.id.tv_totalSignCount);
        Screens.until(() -> total.getText().length() > 0);
        // The total line joins the first time entry's label, a fixed text and its count: "Men"
        // with 7 gives "Men签约总数：7".
        assertEquals("Men签约总数：7", total.getText().toString());
    }
}
