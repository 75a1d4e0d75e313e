/*
 * Lists SortModel entries wrapping City objects as rows of a letter header over a city name, the
 * header shown only on the first row of its letter. getPositionForSection scans the list for that
 * first row, and getView calls it for every row it binds, so each bind costs a scan of the list.
 * Rows are built in code and reused when convertView is a LinearLayout.
 */
package com.elvonia.sq.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.bean.City;
import com.elvonia.sq.doctor.utils.SortModel;

import java.util.List;

/**
 * 按字母排序的城市列表：a city per row, the first city of each letter under that letter.
 */
public class CitySortAdapter extends BaseAdapter {
    private List<SortModel> list;
    private final Context context;

    public CitySortAdapter(List<SortModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the list reference, not its contents, then redraws.
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The first row whose sort letter is the given one, or -1. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            // Only the first character of the sort letter counts, upper-cased; an empty sort
            // letter throws here.
            if (Character.toUpperCase(list.get(i).getSortLetters().charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            TextView letter = new TextView(context);
            letter.setPadding(padding, padding / 3, padding, padding / 3);
            letter.setBackgroundColor(0xFFEEEEEE);
            TextView name = new TextView(context);
            name.setPadding(padding, padding, padding, padding);
            row.addView(letter);
            row.addView(name);
        }
        SortModel model = list.get(position);
        String sortLetter = model.getSortLetters();
        // Example: with sort letters A, B, B, the row at position 2 finds section B first at
        // position 1, so its header is hidden.
        boolean first = position == getPositionForSection(Character.toUpperCase(sortLetter.charAt(0)));
        TextView letter = (TextView) row.getChildAt(0);
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(sortLetter);
        ((TextView) row.getChildAt(1)).setText(((City) model.getData()).name);
        return row;
    }
}
