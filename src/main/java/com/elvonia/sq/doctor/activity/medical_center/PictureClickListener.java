/*
 * Opens the full-screen picture viewer for one image of a GridViewAdapter, but drops taps that
 * come too soon after the last accepted tap on the same view. onClick wraps each call in a join
 * point and hands it, with the ClickFilterHook instance, to filterClick, which decides whether
 * showPicture runs. The time of the last accepted click is stored on the clicked view as a tag, so
 * the throttle applies per view.
 */
package com.elvonia.sq.doctor.activity.medical_center;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.ahbase.picture.viewer.PictureViewerActivity;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 点击查看图片大图
 */
class PictureClickListener implements View.OnClickListener {

    /**
     * Static description of onClick, built once when the class loads; each click's join point is
     * made from it.
     */
    private static final JoinPoint.StaticPart ON_CLICK_PART;

    static {
        Factory factory = new Factory("MedicalRecordItemDetailActivity.java", PictureClickListener.class);
        ON_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.elvonia.sq.doctor.activity.medical_center.PictureClickListener",
                        "android.view.View", "v", "", "void"), 358);
    }

    final int position;
    final MedicalRecordItemDetailActivity.GridViewAdapter adapter;

    @Override
    public void onClick(final View v) {
        // The join point carries the clicked view as its argument, which filterClick reads back
        // through getViewFromArgs.
        JoinPoint joinPoint = Factory.makeJP(ON_CLICK_PART, this, this, v);
        filterClick(ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 过滤快速重复点击
     */
    private void filterClick(ClickFilterHook hook, ProceedingJoinPoint joinPoint) {
        // Records whether showPicture has already run, so an exception thrown while launching the
        // viewer does not launch it a second time from the catch block.
        boolean proceeded = false;
        try {
            View view = ClickFilterHook.getViewFromArgs(hook,
                    joinPoint.getArgs());
            // Without a view there is nothing to throttle, so the picture opens at once.
            if (view == null) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                showPicture();
                return;
            }
            // 这些控件不做快速点击拦截
            switch (view.getId()) {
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
                    showPicture();
                    return;
                // Any other id falls through to the time check below.
                default:
                    break;
            }
            // The tag under single_click_key holds the elapsedRealtime of the last accepted click.
            // No tag means this is the first click on the view, which always proceeds and starts
            // the timer.
            Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
            if (lastClickTime == null) {
                ElvoNiaLog.d("ClickFilterHook",
                        "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                showPicture();
                return;
            }
            // canClick decides from the stored time whether enough time has passed. Only accepted
            // clicks refresh the stamp, so the interval counts from the last accepted click, not
            // the last attempt.
            if (ClickFilterHook.canClick(hook,
                    lastClickTime)) {
                ElvoNiaLog.d("ClickFilterHook",
                        "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                showPicture();
                return;
            }
            // A click that comes too fast is only logged, and the picture is not shown.
            ElvoNiaLog.e("ClickFilterHook",
                    "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
        } catch (Throwable e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            // A failure inside the filter falls back to opening the picture, unless it was already
            // opened.
            if (!proceeded) {
                showPicture();
            }
        }
    }

    private void showPicture() {
        // The adapter's list is copied into a new ArrayList, the type putStringArrayList takes;
        // position selects the image the viewer opens on.
        ArrayList<String> confirmPicture = new ArrayList<String>(
                adapter.list);
        Bundle bundle = new Bundle();
        bundle.putSerializable("picture_viewer_type",
                PictureViewerActivity.ViewerType.Picture_Browse);
        bundle.putStringArrayList("picture_viewer_pics",
                confirmPicture);
        bundle.putInt("picture_viewer_index", position);
        // Launched through the adapter's activity, so the listener needs no context of its own.
        adapter.activity.goActivity(bundle, PictureViewerActivity.class);
    }

    /**
     * Each grid item gets its own listener, holding the shared adapter and that item's index.
     */
    PictureClickListener(MedicalRecordItemDetailActivity.GridViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

}
