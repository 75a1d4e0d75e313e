package com.elvonia.sq.doctor.activity;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Item click listener for the extended-service list.
 */
class ServiceProjectActivity$2 implements AdapterView.OnItemClickListener {
    // Runs the click through the ClickFilterHook advice, which drops fast repeated clicks
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JoinPoint point = Factory.makeJP(onItemClickStaticPart, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        onItemClickAdvice(this, parent, view, position, id, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    ServiceProjectActivity$2(ServiceProjectActivity activity) {
        this.activity = activity;
    }

    final ServiceProjectActivity activity;

    private static JoinPoint.StaticPart onItemClickStaticPart = null;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ServiceProjectActivity.java", ServiceProjectActivity$2.class);
        onItemClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.elvonia.sq.doctor.activity.ServiceProjectActivity$2", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 78);
    }

    private static final void onItemClickBody(ServiceProjectActivity$2 listener, AdapterView<?> parent, View view, int position, long id, JoinPoint thisJoinPoint) {
        ServiceProjectActivity serviceProjectActivity = listener.activity;
        // The position is read from addedServiceList. That list must be the one bound to
        // lvServiceAdded, or the index points at the wrong item or past the end.
        ServiceProjectActivity.handleItemClick(serviceProjectActivity, serviceProjectActivity.addedServiceList.get(position));
    }

    /**
     * The click runs at once when no view can be taken from the arguments, or when the view id is
     * one of the listed ids. Other views pass on their first click, or when canClick accepts their
     * stored single_click_key time. All other clicks are discarded. Only accepted clicks reset the
     * stored time, so rapid taps cannot keep extending the block.
     */
    private static final void onItemClickAdvice(ServiceProjectActivity$2 listener, AdapterView<?> parent, View view, int position, long id, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View v = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspect, args);
            if (v == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onItemClickBody(listener, parent, view, position, id, joinPoint);
                return;
            }
            switch (v.getId()) {
                case R.id.layout_ablum_gridview_item:
                case R.id.main_rb_patient:
                case R.id.main_rb_peer:
                case R.id.main_rb_message:
                case R.id.main_rb_energize:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.layout_message:
                case R.id.layout_energize:
                    proceeded = true;
                    onItemClickBody(listener, parent, view, position, id, joinPoint);
                    break;
                default:
                    // The last accepted time is stored as a tag on the view, so each view has its
                    // own interval.
                    Long time = (Long) v.getTag(R.string.single_click_key);
                    if (time == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        v.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        onItemClickBody(listener, parent, view, position, id, joinPoint);
                        return;
                    }
                    boolean canClick = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspect, time);
                    if (canClick) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        v.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        onItemClickBody(listener, parent, view, position, id, joinPoint);
                        return;
                    }
                    Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + v.getId());
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                onItemClickBody(listener, parent, view, position, id, joinPoint);
            }
        }
    }

}
