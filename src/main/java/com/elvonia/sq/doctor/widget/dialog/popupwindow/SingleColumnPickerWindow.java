/*
 * Presents one wheel of strings in the identity picker layout, with cancel and confirm actions.
 * setData builds an adapter at text size 17 and selects the first entry, or hides the wheel for a
 * null or empty array. Confirm hands the wheel's current index to the listener set through
 * setIdentityListener and then closes the popup, while cancel only closes it.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.ArrayWheelAdapter;
import com.elvonia.sq.doctor.widget.wheelview.WheelView;

public class SingleColumnPickerWindow extends AbstractPopupWindow implements
		View.OnClickListener {

	private TextView mPopCancel, mPopConfirm;
	private ArrayWheelAdapter<String> mAdapter;
	private Context mContext;
	private WheelView mWheelView;
	private OnSingleColumnListener mOnSingleColumnListener;

	public SingleColumnPickerWindow(Context context) {
		super(context);
		mContext = context;
		View view = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_identity_picker, null);
		mPopCancel = (TextView) view.findViewById(R.id.layout_common_menu_cancel);
		mPopConfirm = (TextView) view.findViewById(R.id.layout_common_menu_ok);
		// Unlike the other pickers, the wheel is not made visible here, so it keeps the layout's
		// own visibility until setData runs.
		mWheelView = (WheelView) view.findViewById(R.id.loop);
		setContentView(view);
		mPopCancel.setOnClickListener(this);
		mPopConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_common_menu_cancel:
			dismiss();
			break;

		case R.id.layout_common_menu_ok:
			// Without a listener, confirm acts like cancel: the popup closes and the index is
			// dropped.
			if (mOnSingleColumnListener != null) {
				int position = mWheelView.getCurrentItem();
				mOnSingleColumnListener.onSingleColumn(position);
			}
			dismiss();
			break;

		default:
			break;
		}
	}

	public void setData(String[] mDatas) {
		if (mDatas != null && mDatas.length > 0) {
			mWheelView.setVisibility(View.VISIBLE);
			// A new adapter replaces any earlier one, so the wheel shows only the latest array.
			mAdapter = new ArrayWheelAdapter<String>(mContext, mDatas);
			mAdapter.setTextSize(17);
			mWheelView.setViewAdapter(mAdapter);
			mWheelView.addChangingListener(new WheelView.OnWheelChangedListener() {

				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					
				}
			});
			// The selection restarts at index 0 on every call, whatever was chosen before.
			mWheelView.setCurrentItem(0);
		} else {
			mWheelView.setVisibility(View.GONE);
		}
	}

	/**
	 * Register the listener before the user confirms; otherwise the choice is not reported.
	 */
	public void setIdentityListener(OnSingleColumnListener onSingleColumnListener) {
		mOnSingleColumnListener = onSingleColumnListener;
	}

	public interface OnSingleColumnListener {
		public void onSingleColumn(int column);
	}

}
