/*
 * Checks that CommonListViewAdapter makes a holder once per inflated row and reuses it when the
 * row is recycled. An anonymous subclass builds the holder in initView, recording each call, and
 * fills it in initData as "position:item". getView is called first with no convertView, then with
 * the returned row for another position, and once more after updateListView has swapped the items.
 */
package com.elvonia.sq.doctor.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The list screens' adapter: a holder per inflated row, kept when the row is reused for another item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonListViewAdapterTest {

    @Test
    public void aReusedRowKeepsItsHolderAndShowsTheNewItem() {
        // Each initView call adds one entry, so a size of 1 at the end proves the reused row was
        // never inflated again.
        final List<String> made = new ArrayList<>();
        CommonListViewAdapter<String, TextView> adapter = new CommonListViewAdapter<String, TextView>(
                RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, List.of("a", "b")) {
            @Override
            public TextView initView(View view) {
                made.add("holder");
                return (TextView) view.findViewById(android.R.id.text1);
            }

            @Override
            public void initData(int position, TextView holder, String item) {
                holder.setText(position + ":" + item);
            }
        };
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, parent);
        assertEquals("0:a", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        // Passing the row back as convertView returns the same view, and the kept holder shows
        // position 1, giving "1:b".
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals("1:b", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(1, made.size());

        // Replacing the two items with one drops getCount from 2 to 1, and reusing the row at
        // position 0 then shows "0:c".
        adapter.updateListView(List.of("c"));
        assertEquals(1, adapter.getCount());
        adapter.getView(0, row, parent);
        assertEquals("0:c", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
    }
}
