/*
 * Lets the user pick one name/value entry from a list on a single wheel and returns both the index
 * and the entry itself. setData keeps the list, shows each entry's name on the wheel at text size
 * 17, and preselects the entry whose value equals the given id. A null or empty list hides the
 * wheel instead. Confirm looks up the entry at the wheel's current index in the stored list and
 * passes it to the listener from setSingleIdentityListener, then dismisses; cancel only dismisses.
 * Because names are copied in list order, wheel index i always maps to list element i.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.ArrayWheelAdapter;
import com.elvonia.sq.doctor.bean.SignServiceUserDetailVo;
import com.elvonia.sq.doctor.widget.wheelview.WheelView;

import java.util.ArrayList;

public class SinglePickerWindow extends AbstractPopupWindow implements
        View.OnClickListener {

    private WheelView wheelView;
    private Context context;
    private int currentColumn = 0;
    private OnSingleListener onSingleColumnListener;
    private ArrayList<SignServiceUserDetailVo.NameValue> mData;

    public SinglePickerWindow(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_identity_picker, null);
        TextView cancel = (TextView) view.findViewById(R.id.layout_common_menu_cancel);
        TextView submit = (TextView) view.findViewById(R.id.layout_common_menu_ok);
        wheelView = (WheelView) view.findViewById(R.id.loop);
        setContentView(view);
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_common_menu_cancel:
                dismiss();
                break;

            case R.id.layout_common_menu_ok:
                // The mData check means nothing is reported until setData has received a non-empty
                // list.
                if (onSingleColumnListener != null && mData != null) {
                    int position = wheelView.getCurrentItem();
                    // The wheel index is used directly as the list index, which holds because the
                    // names array was built in list order.
                    onSingleColumnListener.onSingleColumn(position, mData.get(position));
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * The id is matched against each entry's value, not against its position in the list.
     */
    public void setData(ArrayList<SignServiceUserDetailVo.NameValue> mData, int id) {
        if (mData != null && mData.size() > 0) {
            this.mData = mData;
            // Stays -1 when no entry matches; if several entries share the id, the loop keeps the
            // last match.
            int currentItem = -1;
            String[] mDatas = new String[mData.size()];
            for (int i = 0; i < mData.size(); i++) {
                mDatas[i] = mData.get(i).getName();
                if (mData.get(i).getValue() == id) {
                    currentItem = i;
                }
            }
            // For values [3, 5, 5] and id 5 the loop ends with currentItem 2; for id 7 it stays
            // -1, so the wheel starts at index 0.
            wheelView.setVisibility(View.VISIBLE);
            ArrayWheelAdapter<String> mAdapter = new ArrayWheelAdapter<String>(context, mDatas);
            mAdapter.setTextSize(17);
            wheelView.setViewAdapter(mAdapter);
            // Show the item whose value matches the given id, otherwise the first one
            if (currentItem > 0) {
                wheelView.setCurrentItem(currentItem);
            } else {
                wheelView.setCurrentItem(0);
            }
            wheelView.addChangingListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    currentColumn = newValue;
                }
            });
        } else {
            // Hiding the wheel leaves any list stored by an earlier call in place.
            wheelView.setVisibility(View.GONE);
        }
    }

    public void setSingleIdentityListener(OnSingleListener onSingleColumnListener) {
        this.onSingleColumnListener = onSingleColumnListener;
    }

    public interface OnSingleListener {
        /**
         * choose is the list element at column, the same index the wheel reported.
         */
        public void onSingleColumn(int column, SignServiceUserDetailVo.NameValue choose);
    }

}
