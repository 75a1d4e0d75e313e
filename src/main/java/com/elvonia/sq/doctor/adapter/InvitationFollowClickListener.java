/*
 * Passes a click on as Fuction_Invitation_Follow to the owning ChatAdapter's fuctionCallBack, with
 * the visit name and link url stored in this listener, subject to a repeat-click filter. The
 * static block prepares the join point's static part, and every onClick builds a fresh join point
 * around the view and runs onClickAdvice with the ClickFilterHook aspect. The advice reads and
 * writes a timestamp tag on the view and calls invokeCallback at most once per click. On an
 * unexpected error it lets the click through instead of losing it.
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

class InvitationFollowClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart;

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        // A new join point is made for each click and carries this listener and the view; only its
        // static part is reused.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Woven around advice of {@link ClickFilterHook}: the listed views always proceed,
     * any other view is throttled by the time of its last click.
     */
    private static final void onClickAdvice(InvitationFollowClickListener listener, View v, JoinPoint joinPoint,
                                                   ClickFilterHook hook, ProceedingJoinPoint tjp) {
        boolean proceeded = false;
        try {
            View targetView = ClickFilterHook.getViewFromArgs(hook, tjp.getArgs());
            // Without a view there is no tag to read, so the filter cannot apply and the click
            // goes straight through.
            if (targetView == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                invokeCallback(listener, v, tjp);
                return;
            }
            switch (targetView.getId()) {
                case R.id.main_rb_message:
                case R.id.main_rb_peer:
                case R.id.main_rb_patient:
                case R.id.main_rb_energize:
                case R.id.layout_message:
                case R.id.layout_peer:
                case R.id.layout_patient:
                case R.id.layout_energize:
                case R.id.layout_ablum_gridview_item:
                    proceeded = true;
                    invokeCallback(listener, v, tjp);
                    break;

                default:
                    final Long tag = (Long) targetView.getTag(R.string.single_click_key);
                    if (tag == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        targetView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        invokeCallback(listener, v, tjp);
                    } else if (ClickFilterHook.canClick(hook, tag)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        // Stamped before the callback, so the time is kept even if the callback
                        // throws.
                        targetView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        invokeCallback(listener, v, tjp);
                    } else {
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + targetView.getId());

                    }
                    break;

            }


        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                invokeCallback(listener, v, tjp);
            }
        }


    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChatAdapter.java", InvitationFollowClickListener.class);
        // Describes execution of the public onClick(View) method returning void; the modifier
        // string 1 matches the value of java.lang.reflect.Modifier.PUBLIC.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.adapter.InvitationFollowClickListener", "android.view.View", "v", "", "void"), 376);
    }

    private static final void invokeCallback(InvitationFollowClickListener listener, View v,JoinPoint joinPoint ) {
        if (listener.adapter.fuctionCallBack != null) {
            // Both strings go to the callback as stored, null included, since the constructor
            // checks neither.
            listener.adapter.fuctionCallBack.onCallback(ChatAdapterFuctionType.Fuction_Invitation_Follow, listener.visitName, listener.emptyLinkUrl);
        }
    }

    InvitationFollowClickListener(ChatAdapter adapter, String visitName, String emptyLinkUrl) {
        this.adapter = adapter;
        this.visitName = visitName;
        this.emptyLinkUrl = emptyLinkUrl;
    }

    final ChatAdapter adapter;
    final String visitName;
    final String emptyLinkUrl;
}
