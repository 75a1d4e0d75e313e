/*
 * Opens a two-option sex picker when the sex field is tapped, guarded by the same repeat-click
 * filter used for age and for submission. Accepted clicks stamp the view with the current elapsed
 * time. handleClick hides the keyboard, clears focus from the ID card field and shows a lazily
 * built picker; SexPickerListener writes the picker's choice into the activity.
 */
package com.elvonia.sq.doctor.activity;

import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.SingleColumnPickerWindow;

class SexClickListener implements View.OnClickListener {
    final DoctorPrescriptionDiagnosticNewActivity activity;

    SexClickListener(DoctorPrescriptionDiagnosticNewActivity activity) {
        this.activity = activity;
    }

    // Filters out repeated fast clicks on the same view; a few main views always pass through
    @Override
    public void onClick(View v) {
        ClickFilterHook hook = ClickFilterHook.aspectOf();
        // Lets the catch block run handleClick only if it has not run yet.
        boolean proceeded = false;
        try {
            Object[] args = new Object[]{v};
            View view = ClickFilterHook.getViewFromArgs(hook, args);
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                handleClick(v);
                return;
            }
            switch (view.getId()) {
                case R.id.layout_ablum_gridview_item:
                case R.id.layout_energize:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.main_rb_energize:
                case R.id.main_rb_message:
                case R.id.main_rb_patient:
                case R.id.main_rb_peer:
                    proceeded = true;
                    handleClick(v);
                    return;
                default:
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        handleClick(v);
                        return;
                    }
                    // A stored time exists, so ClickFilterHook.canClick decides from it whether
                    // the click may proceed; if not, the click is logged and dropped.
                    if (ClickFilterHook.canClick(hook, lastClickTime)) {
                        Log.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        handleClick(v);
                        return;
                    }
                    Log.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                handleClick(v);
            }
        }
    }

    private void handleClick(View v) {
        if (SysUtils.isSoftKeyboardShow()) {
            SysUtils.showSoftKeyboard(activity.getWindow().getDecorView(), false);
        }
        // Clearing focus can fire the ID card field's focus listener, which may set sex from the
        // number before the picker opens.
        activity.identityCardEt.clearFocus();
        if (activity.sexPopupWindow == null) {
            activity.sexPopupWindow = new SingleColumnPickerWindow(activity);
            // The order matters because SexPickerListener adds one to the reported value. The
            // first entry must be man (code "1") and the second woman (code "2"), the same codes
            // getSexAndBirth stores.
            activity.sexPopupWindow.setData(new String[]{activity.getString(R.string.sex_man), activity.getString(R.string.sex_woman)});
            activity.sexPopupWindow
                    .setIdentityListener(new SexPickerListener(this));
        }
        // The picker is shown at the bottom of the activity's base content view on every accepted
        // tap, reusing the window built on the first tap.
        activity.sexPopupWindow.showAtLocation(activity.getBaseContentView(),
                Gravity.BOTTOM, 0, 0);
    }

}
