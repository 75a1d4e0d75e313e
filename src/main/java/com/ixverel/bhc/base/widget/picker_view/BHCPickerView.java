package com.ixverel.bhc.base.widget.picker_view;

import android.content.Context;

import com.bigkoo.pickerview.c.a;
import com.bigkoo.pickerview.d.e;
import com.bigkoo.pickerview.f.c;
import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.List;

/**
 * Holds a picker configured once in the constructor: the title, cancel/finish strings, colours and
 * sizes are fixed for the life of this instance, and show() only displays it.
 */
public class BHCPickerView<T> {

    private final c<T> optionsPickerView;
    private Context mContext;

    public BHCPickerView(Context context, String title, List<T> list, e listener) {
        mContext = context;
        a builder = new a(1);
        builder.Q = mContext;
        builder.S = BHCContextCompat.getString(R.string.bhc_cm_cancel);
        builder.R_2 = BHCContextCompat.getString(R.string.bhc_cm_finish);
        builder.T = title;
        builder.V = BHCContextCompat.getColor(R.color.app_color);
        builder.U = BHCContextCompat.getColor(R.color.app_color);
        builder.W = BHCContextCompat.getColor(R.color.color_333333);
        builder.ad = BHCContextCompat.getColor(R.color.color_333333);
        builder.Z = 14;
        builder.aa = 16;
        builder.ab = 16;
        builder.a = listener;
        optionsPickerView = new c<>(builder);
        optionsPickerView.a(list);
    }

    public void show() {
        optionsPickerView.d();
    }
}
