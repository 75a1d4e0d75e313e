package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

/**
 * Item listener for the classify grid. It writes the popup's fields through outer.
 */
class TrainCreenPopupWindow$3 implements AdapterView.OnItemClickListener{
	
	final TrainCreenPopupWindow outer;

	TrainCreenPopupWindow$3(TrainCreenPopupWindow window) {
		this.outer = window;
	}

	// Drops repeated clicks on the same view that come too quickly; some views are always let through.
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ClickFilterHook hook = ClickFilterHook.aspectOf();
		boolean proceeded = false;
		try {
			View target = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(hook,
					new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)});
			if (target == null) {
				ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
				proceeded = true;
				doItemClick(position);
				return;
			}
			switch (target.getId()) {
				case R.id.flowTagId:
				case R.id.iv_accept_register_protocol:
				case R.id.iv_keyDelete:
				case R.id.layout_ablum_gridview_item:
				case R.id.my_iv_land_line_input_delete:
				case R.id.rl_resident_label_group:
				case R.id.my_tv_land_line_input_eight:
				case R.id.my_tv_land_line_input_five:
				case R.id.my_tv_land_line_input_four:
				case R.id.my_tv_land_line_input_nine:
				case R.id.my_tv_land_line_input_one:
				case R.id.my_tv_land_line_input_seven:
				case R.id.my_tv_land_line_input_six:
				case R.id.my_tv_land_line_input_three:
				case R.id.my_tv_land_line_input_two:
				case R.id.my_tv_land_line_input_zero:
				case R.id.tv_key0:
				case R.id.tv_key1:
				case R.id.tv_key2:
				case R.id.tv_key3:
				case R.id.tv_key4:
				case R.id.tv_key5:
				case R.id.tv_key6:
				case R.id.tv_key7:
				case R.id.tv_key8:
				case R.id.tv_key9:
					proceeded = true;
					doItemClick(position);
					return;
				default:
					break;
			}
			// Each view is timed through its own tag, and the time is refreshed only when a click
			// is accepted.
			Long lastClickTime = (Long) target.getTag(R.string.single_click_key);
			if (lastClickTime == null) {
				ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
				target.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
				proceeded = true;
				doItemClick(position);
				return;
			}
			if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(hook,
					lastClickTime)) {
				ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
				target.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
				proceeded = true;
				doItemClick(position);
				return;
			}
			ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + target.getId());
		} catch (Throwable e) {
			ElvoNiaLog.logException(e);
			ElvoNiaLog.d("ClickFilterHook", e.getMessage());
			if (!proceeded) {
				doItemClick(position);
			}
		}
	}

	/**
	 * Position maps straight into cateList, so position 0 picks its first entry, the same default
	 * emptyParam sets. setData must have run first, because cateAdapter is only created there.
	 */
	private void doItemClick(int position) {
		outer.cateId = outer.cateList.get(position).getId();
		outer.clickIndex = position;
		outer.cateAdapter.notifyDataSetChanged();
	}
}
