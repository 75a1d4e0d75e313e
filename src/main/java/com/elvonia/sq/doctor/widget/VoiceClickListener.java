/*
 * Runs clicks on the voice button of a SearchEditView through the same rapid-click filter as its
 * cancel button, then hands accepted clicks to the hosting activity. The filter reads and writes
 * an elapsedRealtime stamp in the clicked view's tag under R.string.single_click_key and asks
 * ClickFilterHook whether enough time has passed. handleClick passes the search view and the
 * clicked view to BaseFragmentActivity.requestMicroPhonePermissions.
 */
package com.elvonia.sq.doctor.widget;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

class VoiceClickListener implements View.OnClickListener {
    /**
     * Read only for its activity field, which setActivity assigns.
     */
    final SearchEditView searchEditView;

    VoiceClickListener(SearchEditView searchEditView) {
        this.searchEditView = searchEditView;
    }

    // Drops clicks that follow the previous one too quickly; the main tab views always pass
    @Override
    public void onClick(View v) {
        ClickFilterHook clickFilterHook = ClickFilterHook.aspectOf();
        // Set just before each handleClick call, so an exception thrown afterwards does not start
        // a second permission request from the catch block.
        boolean proceeded = false;
        try
        {
            View view = ClickFilterHook.getViewFromArgs(clickFilterHook,
                    new Object[]{v});
            // Without a resolvable view, the click goes straight through unfiltered.
            if (view == null)
            {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                handleClick(v);
                return;
            }
            switch (view.getId())
            {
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
                {
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    // No stamp means this is the first filtered click on the view, so the view is
                    // stamped and the click is let through.
                    if (lastClickTime == null)
                    {
                        Log.d("ClickFilterHook",
                                "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        handleClick(v);
                        return;
                    }
                    // An accepted click replaces the stamp, so a burst of taps passes only once
                    // per interval, counted from the last accepted tap.
                    if (ClickFilterHook.canClick(clickFilterHook,
                            lastClickTime))
                    {
                        Log.d("ClickFilterHook",
                                "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        handleClick(v);
                        return;
                    }
                    Log.e("ClickFilterHook",
                            "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                    // A rejected click only logs and leaves the stamp as it was.
                    break;
                }
            }
        } catch (Throwable e)
        {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded)
            {
                handleClick(v);
            }
        }
    }

    private void handleClick(View v) {
        // Does nothing when setActivity was never called or the activity is not a
        // BaseFragmentActivity; instanceof is already false for null.
        if (searchEditView.activity != null && searchEditView.activity instanceof BaseFragmentActivity)
        {
            BaseFragmentActivity temP = (BaseFragmentActivity) searchEditView.activity;
            temP.requestMicroPhonePermissions(searchEditView, v);
        }
    }
}
