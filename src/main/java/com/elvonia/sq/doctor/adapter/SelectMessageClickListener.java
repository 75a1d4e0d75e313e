/*
 * Toggles a message in the owning ChatAdapter's selection list on click, behind a throttle that
 * drops clicks coming too soon after the last accepted one on the same view. onClick makes a join
 * point, onClickAdvice filters it using the view's tag and ClickFilterHook, and onClickBody adds
 * or removes the message. Because the throttle guards a toggle, a dropped double tap leaves one
 * change instead of two that cancel out.
 */
package com.elvonia.sq.doctor.adapter;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectMessageClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart;
    /**
     * This message is matched against the selectList entries by its id field.
     */
    final IMessageRebuild message;
    final ChatAdapter adapter;

    SelectMessageClickListener(ChatAdapter adapter, IMessageRebuild message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
        onClickAdvice(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    private static final void onClickAdvice(SelectMessageClickListener listener, View v, JoinPoint thisJoinPoint,
            ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        // Guards against running the toggle twice when the catch block below runs, since a second
        // run would undo the first.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(aspect,
                    args);
            // No view means there is no tag to throttle on, so the toggle runs unfiltered.
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, v, joinPoint);
                return;
            }
            int viewId = view.getId();

            // These views are never throttled
            switch (viewId) {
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
                    onClickBody(listener, v, joinPoint);
                    return;

                default:
                    // The stored value is the elapsedRealtime of the last accepted click on this
                    // view. Rejected clicks leave it untouched.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                    } else if (ClickFilterHook.canClick(aspect,
                            lastClickTime)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);

                    } else {
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                    }
            }
        } catch (Throwable e) {
            // Any Throwable is logged and swallowed. If the body had not started yet, it runs once
            // here without filtering.
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                onClickBody(listener, v, joinPoint);
            }
        }

    }

    private static final void onClickBody(SelectMessageClickListener listener, View v, JoinPoint point) {

        // Example: selectList holds a message with id 5. Clicking message 5 removes that entry,
        // and clicking it again appends the message back. Only the first entry with a matching id
        // is removed.
        boolean isContain = false;
        for (IMessageRebuild item : listener.adapter.selectList) {
            if (item.id == listener.message.id) {
                isContain = true;
                // The removal inside the for-each is followed straight by break, so the iterator
                // is not advanced again after the list changes.
                listener.adapter.selectList.remove(item);
                break;
            }
        }
        if (!isContain) {
            listener.adapter.selectList.add(listener.message);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatAdapter.java", SelectMessageClickListener.class);
        // This must be set before any onClick, since makeJP reads joinPointStaticPart. The static block
        // below does it at class load.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.adapter.SelectMessageClickListener", "android.view.View", "v", "", "void"), 151);
    }

    static {

        initJoinPoints();
    }
}
