/*
 * Forwards five stored strings to the owning ChatAdapter's callback on click, behind a throttle
 * that drops clicks arriving too soon after the last accepted one. onClick wraps each click in an
 * AspectJ join point, onClickAdvice decides whether it passes, and onClickBody does the work. The
 * last accepted time lives in the clicked view's tag, so throttling is per view, not per listener.
 */
package com.elvonia.sq.doctor.adapter;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.ChatAdapterFuctionType;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AlertInfoClickListener implements View.OnClickListener {
    /**
     * Shared by all instances and filled by the static initializer at class load, before any
     * onClick can read it.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final ChatAdapter adapter;
    final String title;
    final String content;
    final String image;
    final String url;
    final String shareUrl;

    AlertInfoClickListener(ChatAdapter adapter, String title, String content, String image, String url, String shareUrl) {
        this.adapter = adapter;
        this.title = title;
        this.content = content;
        this.image = image;
        this.url = url;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
        onClickAdvice(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Runs the body at most once. It runs directly when no view is found in the arguments or the
     * view's id is exempt. Otherwise it runs only on a first click or when canClick accepts the
     * stored time.
     */
    private static final void onClickAdvice(AlertInfoClickListener listener, View v, JoinPoint thisJoinPoint,
            ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        // Lets the catch block tell whether the body already started, so a failure never runs it
        // twice.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(aspect,
                    args);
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
                    // Example: a first click at elapsedRealtime 10000 finds no tag, stores 10000
                    // and runs, and the next click hands 10000 to canClick. A rejected click
                    // leaves the tag as it is, so the window counts from the last accepted click.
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
            // Every Throwable, including one from the body, is logged and swallowed here. A
            // failure before the body started still lets the click through.
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                onClickBody(listener, v, joinPoint);
            }
        }

    }

    private static final void onClickBody(AlertInfoClickListener listener, View v, JoinPoint point) {

        // With no callback set, the click does nothing. Null strings are passed on unchanged.
        if (listener.adapter.fuctionCallBack != null) {
            listener.adapter.fuctionCallBack.onCallback(ChatAdapterFuctionType.Fuction_Alert_Info_Success, listener.title, listener.content, listener.image, listener.url, listener.shareUrl);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatAdapter.java", AlertInfoClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.adapter.AlertInfoClickListener", "android.view.View", "v", "", "void"), 538);
    }

    static {

        // Loading the class runs this first, which keeps joinPointStaticPart non-null for every
        // onClick, since makeJP reads it.
        initJoinPoints();
    }
}
