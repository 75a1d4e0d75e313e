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
 * Item click listener for the base-service list.
 */
class ServiceProjectActivity$1 implements AdapterView.OnItemClickListener {
    // Runs the click through the ClickFilterHook advice, which drops fast repeated clicks
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JoinPoint point = Factory.makeJP(onItemClickStaticPart, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        onItemClickAdvice(this, parent, view, position, id, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    ServiceProjectActivity$1(ServiceProjectActivity activity) {
        this.activity = activity;
    }

    final ServiceProjectActivity activity;

    private static JoinPoint.StaticPart onItemClickStaticPart = null;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ServiceProjectActivity.java", ServiceProjectActivity$1.class);
        onItemClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.elvonia.sq.doctor.activity.ServiceProjectActivity$1", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 71);
    }

    private static final void onItemClickBody(ServiceProjectActivity$1 listener, AdapterView<?> parent, View view, int position, long id, JoinPoint thisJoinPoint) {
        ServiceProjectActivity serviceProjectActivity = listener.activity;
        // The position indexes baseServiceList. It must stay the list backing lvServiceBase's
        // adapter, or the wrong item or an IndexOutOfBoundsException results.
        ServiceProjectActivity.handleItemClick(serviceProjectActivity, serviceProjectActivity.baseServiceList.get(position));
    }

    /**
     * A null view, or one of the listed ids, always runs the click. Any other view runs it on its
     * first click, or when canClick accepts the time stored in its single_click_key tag. Otherwise
     * the click is dropped. Each accepted click stores the new elapsedRealtime, so the interval is
     * measured from the last accepted click.
     */
    private static final void onItemClickAdvice(ServiceProjectActivity$1 listener, AdapterView<?> parent, View view, int position, long id, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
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
                    // The time is kept on the view itself. Each view is filtered separately.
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
