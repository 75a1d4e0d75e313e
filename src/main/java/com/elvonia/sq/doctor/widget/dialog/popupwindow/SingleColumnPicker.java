/*
 * Shows a popup holding one wheel of strings, with cancel and confirm buttons. The constructor
 * inflates the menu layout and wires both buttons to onClick. setData then fills the wheel from an
 * array, or hides the wheel when the array is null or empty. Confirm reads the wheel's current
 * index and passes it to the registered listener, if one is set, before dismissing. Cancel
 * dismisses without a callback.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.ArrayWheelAdapter;
import com.elvonia.sq.doctor.widget.wheelview.WheelView;

public class SingleColumnPicker extends AbstractPopupWindow implements View.OnClickListener {
    private TextView mCancel;
    private TextView mSubmit;
    private ArrayWheelAdapter<String> mAdapter;
    private Context mContext;
    private WheelView mWheelView;
    private OnSingleSelectedListener mSingleSelectedListener;

    public static final String TAG = "SingleColumnPicker";

    public OnSingleSelectedListener getSingleSelectedListener() {
        return mSingleSelectedListener;
    }

    public void setSingleSelectedListener(OnSingleSelectedListener selectedListener) {
        this.mSingleSelectedListener = selectedListener;
    }

    public SingleColumnPicker(Context context) {
        super(context);
        mContext = context;
        // Inflated with no parent because the view becomes the popup's content at the end of the
        // constructor.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_common_menu, null);
        mCancel = (TextView) v.findViewById(R.id.layout_common_menu_cancel);
        mSubmit = (TextView) v.findViewById(R.id.layout_common_menu_ok);
        mCancel.setOnClickListener(this);
        mSubmit.setOnClickListener(this);

        mWheelView = (WheelView) v.findViewById(R.id.layout_common_menu_wheelView1);
        // The wheel starts out shown; setData hides it again when it is given no items.
        mWheelView.setVisibility(View.VISIBLE);

        setContentView(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_common_menu_cancel:
                dismiss();
                break;
            case R.id.layout_common_menu_ok:
                if (mSingleSelectedListener != null) {
                    // The current item is an index into the array last passed to setData, so 0
                    // means the first string.
                    int position = mWheelView.getCurrentItem();
                    mSingleSelectedListener.onSingleSelectedListener(position);
                }
                dismiss();
                break;


            default:
                break;
        }

    }

    public interface OnSingleSelectedListener {
        /**
         * The argument is the wheel's current item index, counted from 0.
         */
        public void onSingleSelectedListener(int column);
    }

    /**
     * 初始化时数据，设置显示第一列
     *
     * @param mDatas
     */
    public void setData(String[] mDatas) {
        // A null or empty array hides the wheel and leaves any earlier adapter in place.
        if (mDatas != null && mDatas.length > 0) {
            mWheelView.setVisibility(View.VISIBLE);
            mAdapter = new ArrayWheelAdapter<String>(mContext, mDatas);
            mWheelView.setViewAdapter(mAdapter);
            mWheelView.addChangingListener(new WheelView.OnWheelChangedListener() {

                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {

                }
            });
            // Every call resets the selection to the first item, so confirming without scrolling
            // reports index 0.
            mWheelView.setCurrentItem(0);
        } else {
            mWheelView.setVisibility(View.GONE);
        }
    }
}
