/*
 * Puts a swipe-menu list into an activity and inspects the wrappers it builds. Each list child
 * holds a row whose first child is the adapter's view and whose second child, where a menu creator
 * is set, holds the menu. The first test puts a header above three rows and checks which numbering
 * each listener receives, since the header shifts every row down one list position. The second
 * swaps the kinds of two rows and checks that a row built for one kind is not handed to the other.
 */
package com.elvonia.sq.doctor.widget.swipelist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The message list's delete button: it removes the row it belongs to, a header above the rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeMenuListViewTest {

    @Test
    public void theDeleteButtonRemovesItsRowAndATapStillOpensTheRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final SwipeMenuListView list = new SwipeMenuListView(activity);
        activity.setContentView(list);
        final List<String> data = new ArrayList<>(List.of("a", "b", "c"));
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, data);
        list.addHeaderView(new TextView(activity));
        list.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem delete = new SwipeMenuItem(menu.getContext());
                delete.setBackground(new ColorDrawable(Color.RED));
                delete.setWidth(90);
                delete.setTitle("delete");
                menu.addMenuItem(delete);
            }
        });
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Here position is the index into data, not the list position; otherwise removing
                // it would take the wrong row. The test passes only if b, at data index 1, is the
                // one removed.
                data.remove(position);
                adapter.notifyDataSetChanged();
                return false;
            }
        });
        final List<Integer> opened = new ArrayList<>();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                opened.add(position);
            }
        });
        // The adapter goes in after the header and the listeners. Idling then lays out the header
        // and three rows, so children can be found by index.
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();

        // List child 2 is data row 1 ("b"): the row, its content, then its menu of one button.
        ViewGroup row = (ViewGroup) ((ViewGroup) list.getChildAt(2)).getChildAt(0);
        // The row's child 1 is the menu, and the menu's child 0 is its single delete button.
        Press.on(((ViewGroup) row.getChildAt(1)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("a", "c"), data);
        // One header plus the two rows that are left.
        assertEquals(3, list.getCount());

        View rowC = list.getChildAt(2);
        long t = SystemClock.uptimeMillis();
        // A down and an up at one point with no move between them is a tap, not a swipe, so it
        // should reach the item click listener rather than open the menu.
        rowC.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        rowC.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("the tap opens list position 2, data row 1", List.of(2), opened);
    }

    @Test
    public void aRowOfEachKindIsReusedOnlyForItsKind() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final SwipeMenuListView list = new SwipeMenuListView(activity);
        activity.setContentView(list);
        final List<String> data = new ArrayList<>(List.of("", "b"));
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public Object getItem(int position) {
                return data.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                // Empty items are kind 1 and shown as an ImageView; the rest are kind 0 and shown
                // as a TextView.
                return data.get(position).isEmpty() ? 1 : 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Both casts assume convertView is of this position's kind. An ImageView handed to
                // a text position would throw ClassCastException, and that is what the test guards
                // against.
                if (getItemViewType(position) == 1) {
                    return convertView != null ? (ImageView) convertView : new ImageView(activity);
                }
                TextView text = convertView != null ? (TextView) convertView : new TextView(activity);
                text.setText(data.get(position));
                return text;
            }
        };
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();

        // Reversing moves the text item to position 0, where an image row stood, so that row has
        // to be rebuilt or taken only from text rows.
        Collections.reverse(data);
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // List child 0 wraps the row, and the row's child 0 is the view the adapter returned.
        ViewGroup first = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals("b", ((TextView) first.getChildAt(0)).getText().toString());
    }
}
