/*
 * Wraps a single-column wheel picker from the bigkoo pickerview library with the app's shared
 * look: cancel and finish labels from string resources, app-color buttons, dark title and selected
 * text, size 14 buttons and size 16 title and options. The constructor builds the options, creates
 * the view and binds the list once. show() only displays it, and the listener passed in receives
 * the choice.
 */
package com.ixverel.bhc.base.widget.picker_view;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.List;

public class BHCPickerView<T> {

    private final OptionsPickerView<T> optionsPickerView;
    private Context mContext;

    public BHCPickerView(Context context, String title, List<T> list, OnOptionsSelectListener listener) {
        mContext = context;
        PickerOptions builder = new PickerOptions(1);
        builder.context = mContext;
        builder.textContentCancel = BHCContextCompat.getString(R.string.bhc_cm_cancel);
        builder.textContentConfirm = BHCContextCompat.getString(R.string.bhc_cm_finish);
        builder.textContentTitle = title;
        builder.textColorCancel = BHCContextCompat.getColor(R.color.app_color);
        builder.textColorConfirm = BHCContextCompat.getColor(R.color.app_color);
        builder.textColorTitle = BHCContextCompat.getColor(R.color.color_333333);
        builder.textColorCenter = BHCContextCompat.getColor(R.color.color_333333);
        builder.textSizeSubmitCancel = 14;
        builder.textSizeTitle = 16;
        builder.textSizeContent = 16;
        builder.optionsSelectListener = listener;
        optionsPickerView = new OptionsPickerView<>(builder);
        // Only one list is given, so the picker has a single wheel whose rows come from this list.
        optionsPickerView.setPicker(list);
    }

    public void show() {
        optionsPickerView.show();
    }
}
