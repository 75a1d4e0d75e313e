/*
 * AspectJ around-advice that drops repeated clicks arriving less than 500 ms apart. It wraps every
 * View.OnClickListener implementation, AdapterView item clicks, a menu adapter's item listener,
 * XML-declared onClick handlers and ButterKnife @OnClick methods. The first argument of the
 * intercepted call is taken as the View, and the time of its last accepted click is kept in that
 * view's tag under a resource-id key. Calls without a View, and views whose ids are in a fixed
 * list, run unfiltered. aspectOf, hasAspect and the static bridges give woven code the singleton
 * and its private helpers.
 */
package com.elvonia.sq.doctor.utils;

import android.os.SystemClock;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>快速点击过滤切面
 */
@Aspect
public class ClickFilterHook {

    /** The single instance that woven code obtains through aspectOf(). */
    private static final ClickFilterHook instance = new ClickFilterHook();

    /**
     * Woven join points obtain the aspect here, so all intercepted clicks share this one instance.
     */
    public static ClickFilterHook aspectOf() {
        return instance;
    }

    /**
     * Reports that the aspect is always available.
     */
    public static boolean hasAspect() {
        return true;
    }

    /** Marks a click handler whose rapid repeats are filtered. */
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.METHOD)
    public @interface CheckSpeedClick {
    }

    @Pointcut(ON_CLICK_POINTCUTS)
    public void onClickPointcuts() {

    }

    @Pointcut(ON_ITEM_CLICK_POINTCUTS)
    public void onItemClickPointcuts() {

    }

    @Pointcut(ON_ITEM_CLICK_MENU_POINTCUTS)
    public void onItemClickInMenuPointcuts() {

    }

    @Pointcut(ON_CLICK_IN_XML_POINTCUTS)
    public void onClickInXmlPointcuts() {

    }

    @Pointcut(ON_CLICK_IN_BUTTER_KNIFE_POINTCUTS)
    public void onClickInButterKnifePointcuts() {

    }

    /**
     * View.setTag(int, Object) requires an application resource id as key, which keeps this key
     * from clashing with other tags.
     */
    private static final int SINGLE_CLICK_KEY = R.string.single_click_key;

    /**
     * The "+" makes this match onClick in every class implementing OnClickListener, not only the
     * interface itself.
     */
    private static final String ON_CLICK_POINTCUTS = "execution(* android.view.View.OnClickListener+.onClick(..))";

    private static final String ON_ITEM_CLICK_POINTCUTS = "execution(* android.widget.AdapterView.OnItemClickListener.onItemClick(..))";

    private static final String ON_ITEM_CLICK_MENU_POINTCUTS = "execution(* com.elvonia.sq.doctor.adapter.MenuItemAdapter.OnItemClickListener.onItemClick(..))";

    //xml方式绑定的点击事件
    private static final String ON_CLICK_IN_XML_POINTCUTS = "execution(* androidx.appcompat.app.AppCompatViewInflater.DeclaredOnClickListener.onClick(..))";

    private static final String ON_CLICK_IN_BUTTER_KNIFE_POINTCUTS = "execution(@butterknife.OnClick * *(..))";

    private static final String TAG = "ClickFilterHook";

    /**
     * Minimum gap in ms between accepted clicks; canClick compares with >=, so exactly 500 ms
     * passes.
     */
    private final long operation_time_interval = 500;

    @Around("onClickPointcuts() || onClickInXmlPointcuts() || onClickInButterKnifePointcuts() || onItemClickPointcuts() || onItemClickInMenuPointcuts()")
    public void throttleClick(ProceedingJoinPoint joinPoint) throws Throwable {

        // Records whether the original method already ran, so the catch block never runs it a
        // second time.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = getViewFromArgs(args);

            // For example, a ButterKnife handler with no parameters has no args, so it is never
            // throttled.
            if (view == null) {//非view事件,不做判断
                ElvoNiaLog.d(TAG, "unknown type method, so proceed it");
                proceeded = true;
                joinPoint.proceed();
                return;
            }


            //以下控件跳过快速点击事件的过滤
            switch (view.getId()) {

                // Views with these ids always run at once, and their stored click time is neither
                // read nor updated.
                case R.id.my_iv_land_line_input_delete:
                case R.id.my_tv_land_line_input_one:
                case R.id.my_tv_land_line_input_two:
                case R.id.my_tv_land_line_input_three:
                case R.id.my_tv_land_line_input_four:
                case R.id.my_tv_land_line_input_five:
                case R.id.my_tv_land_line_input_six:
                case R.id.my_tv_land_line_input_seven:
                case R.id.my_tv_land_line_input_eight:
                case R.id.my_tv_land_line_input_nine:
                case R.id.my_tv_land_line_input_zero:

                case R.id.flowTagId:
                case R.id.rl_resident_label_group:

                    //选择注册条款
                case R.id.iv_accept_register_protocol:

                case R.id.iv_keyDelete:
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

                case R.id.layout_ablum_gridview_item:

                    proceeded = true;
                    joinPoint.proceed();

                    return;
            }

            //上一次点击时间记录在view的tag中
            Long lastClickTime = (Long) view.getTag(SINGLE_CLICK_KEY);

            //从未被点击过，不走下面的判断关键代码
            if (lastClickTime == null) {
                // The first click on a view only seeds its timestamp.
                ElvoNiaLog.d(TAG, "第一次点击该view,直接执行");
                // elapsedRealtime is monotonic, so changing the wall clock cannot shorten or
                // stretch the window.
                view.setTag(SINGLE_CLICK_KEY, SystemClock.elapsedRealtime());
                proceeded = true;
                joinPoint.proceed();
                return;
            }

            // Example: last accepted click at 10,000 ms; a click at 10,300 gives 300 < 500 and is
            // dropped without touching the tag; a click at 10,600 gives 600 and is accepted,
            // storing 10,600. The window is thus measured from the last accepted click.
            if (canClick(lastClickTime)) {
                //执行代码
                ElvoNiaLog.d(TAG, "点击间隔足够长,直接执行");
                // The time is stored before proceed, so it counts even if the handler throws.
                view.setTag(SINGLE_CLICK_KEY, SystemClock.elapsedRealtime());
                proceeded = true;
                joinPoint.proceed();
            } else {
                // A dropped click never reaches the handler; the advice just returns.
                ElvoNiaLog.e(TAG, "拦截快速点击事件, view id = " + view.getId());
            }
        } catch (Throwable throwable) {
            // A throw from the handler itself lands here with proceeded true and is logged and
            // swallowed. A throw before that, such as a non-Long value under the tag key, falls
            // back to running the handler, and a throw from that retry propagates.
            ElvoNiaLog.logException(throwable);
            ElvoNiaLog.d(TAG, throwable.getMessage());
            if (!proceeded) {
                joinPoint.proceed();
            }
        }
    }

    /**
     * Only the first argument is examined; for onItemClick that is the parent AdapterView, so item
     * clicks are throttled per list, not per row.
     */
    private View getViewFromArgs(Object[] args) {
        if (args != null && args.length > 0) {
            Object param = args[0];
            if (param instanceof View) {
                return (View) param;
            }
        }
        return null;
    }

    /**
     * 判断当前点击距离上一次点击时间是否足够长
     *
     * @param lastClickTime 上一次点击的系统时间
     * @return true 足够长, false 不够长
     */
    private boolean canClick(long lastClickTime) {
        // Both values come from elapsedRealtime, so the difference is ms since the last accepted
        // click.
        long betweenTime = SystemClock.elapsedRealtime() - lastClickTime;
        ElvoNiaLog.i(TAG, "两次点击的时间差" + betweenTime + "毫秒");
        return betweenTime >= operation_time_interval;
    }

    /** Static accessors through which the woven callers reach the private helpers. */
    public static View getViewFromArgs(ClickFilterHook aspect, Object[] args) {
        return aspect.getViewFromArgs(args);
    }

    public static boolean canClick(ClickFilterHook aspect, long lastClickTime) {
        return aspect.canClick(lastClickTime);
    }
}
