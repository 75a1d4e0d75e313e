/*
 * Lets the user pick one CommonIdName entry from a wheel inside a popup with Cancel and OK
 * buttons. setData wraps the list in an ArrayIdNameWheelAdapter, installs it on the wheel and
 * moves the wheel to the first entry. OK then looks up the wheel's current index in that list,
 * passes the entry to the listener and dismisses, while Cancel only dismisses. setData has to be
 * called with a non-empty list before OK can report anything.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.ArrayIdNameWheelAdapter;
import com.elvonia.sq.doctor.bean.CommonIdName;
import com.elvonia.sq.doctor.widget.wheelview.WheelView;

import java.util.ArrayList;

public class SingleIdNameColumnPicker extends AbstractPopupWindow implements View.OnClickListener {

    private TextView submit;
    private TextView cancel;
    private WheelView wheelview;

    /**
     * Written by the change listener added in setData; onClick reads the wheel's position directly
     * instead of this field.
     */
    private int currentColumn = 0;

    private OnSingleSelectedListener singleSelectedListener;
    private ArrayIdNameWheelAdapter adapter;
    private ArrayList<CommonIdName> mData;

    /**
     * Kept so setData can build the adapter after construction.
     */
    private Context context;

    public OnSingleSelectedListener getSingleSelectedListener() {
        return singleSelectedListener;
    }

    public void setSingleSelectedListener(OnSingleSelectedListener singleSelectedListener) {
        this.singleSelectedListener = singleSelectedListener;
    }


    public SingleIdNameColumnPicker(Context context) {
        super(context);

        this.context = context;

        View content = LayoutInflater.from(context).inflate(R.layout.popupwindow_identity_picker,null);
        cancel = (TextView) content.findViewById(R.id.layout_common_menu_cancel);
        submit = (TextView) content.findViewById(R.id.layout_common_menu_ok);
        wheelview = (WheelView) content.findViewById(R.id.loop);

        setContentView(content );

        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);

    }

    public void setData (ArrayList<CommonIdName> data) {
        // Null or empty data hides the wheel and returns, leaving any earlier mData and adapter in
        // place.
        if (data==null || data.size()<=0) {
            wheelview.setVisibility(View.GONE);
            return;
        }
        this.mData = data;
        wheelview.setVisibility(View.VISIBLE);

        adapter = new ArrayIdNameWheelAdapter(context,data);
        wheelview.setViewAdapter(adapter);
        // Each setData call registers another listener; every one of them only writes the new
        // index into currentColumn.
        wheelview.addChangingListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                currentColumn = newValue;
            }
        });
        // Starting at index 0 means pressing OK without scrolling reports data.get(0).
        wheelview.setCurrentItem(0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_common_menu_cancel:
                dismiss();
                break;
            case R.id.layout_common_menu_ok:
                // The wheel position indexes mData. Without non-empty data from setData or a
                // listener, OK only dismisses.
                int pos = wheelview.getCurrentItem();
                if (singleSelectedListener != null && mData != null) {
                    singleSelectedListener.onSingleSelectedListener(mData.get(pos));
                }
                dismiss();
                break;
        }
    }

    /**
     * Called once per OK tap with the entry at the wheel's current position.
     */
    public interface OnSingleSelectedListener {
        void onSingleSelectedListener(CommonIdName item);
    }


}
