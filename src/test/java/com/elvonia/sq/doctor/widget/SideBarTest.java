/*
 * Lays a SideBar out at 30 by 270 px, links a hint TextView and feeds it one down, two move and
 * one up touch. A CitySortAdapter over five sorted cities turns each letter the listener reports
 * into an adapter position with getPositionForSection. The recorded jumps therefore check both the
 * bar's mapping from y to letter and the adapter's lookup of a letter's first position.
 */
package com.elvonia.sq.doctor.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.adapter.CitySortAdapter;
import com.elvonia.sq.doctor.bean.City;
import com.elvonia.sq.doctor.utils.SortModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The city picker's letter bar: the touched letter jumps to the first city under it, a letter with
 * no city gives -1, and the letter shows in the hint while the finger is down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SideBarTest {

    /**
     * Wraps a City in a SortModel whose sort letter is the section the adapter looks up.
     */
    private static SortModel city(String name, String letter) {
        City city = new City();
        city.name = name;
        SortModel model = new SortModel();
        model.setName(name);
        model.setSortLetters(letter);
        model.setData(city);
        return model;
    }

    @Test
    public void aTouchedLetterFindsTheFirstCityUnderIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Positions are 0 B, 1 C, 2 C, 3 S and 4 #, so C maps to 1, the first of its two cities,
        // and # maps to 4.
        List<SortModel> cities = new ArrayList<>(List.of(city("Beijing", "B"), city("Changsha", "C"),
                city("Chengdu", "C"), city("Shanghai", "S"), city("1st", "#")));
        final CitySortAdapter adapter = new CitySortAdapter(cities, activity);
        SideBar bar = new SideBar(activity);
        bar.layout(0, 0, 30, 270);
        TextView hint = new TextView(activity);
        bar.setTextView(hint);
        final List<Integer> jumps = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The letter's first character is used as the section.
                jumps.add(adapter.getPositionForSection(s.charAt(0)));
            }
        });
        // 27 letters on 270 px: C is the third (y 20 to 30), D the fourth, # the last.
        long t = SystemClock.uptimeMillis();
        // y 25 falls in C's band, so the down itself reports C and shows it in the hint.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 25, 0));
        assertEquals("C", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        // y 35 falls in D's band; no city has D, so the jump is -1.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5, 35, 0));
        // y 265 is in the last band, #, at position 4.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 5, 265, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 5, 265, 0));
        // The up stays on the same letter and adds no fourth jump.
        assertEquals(List.of(1, -1, 4), jumps);
        assertEquals(View.INVISIBLE, hint.getVisibility());
    }
}
