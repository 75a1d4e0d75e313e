/*
 * Opens the detail screen for a tapped row of the health data list, and applies the same
 * repeated-tap filter as the other listeners in this package. onItemClick boxes its four arguments
 * into a join point. onItemClickFiltered asks ClickFilterHook for the view to judge and checks the
 * timestamp kept in that view's single_click_key tag. onItemClickBody then reads the row from the
 * activity's mCommonAdapter, writes a record_type code and the row id into the activity's shared
 * mBundle, and calls goActivity, so these two keys are overwritten on every accepted row tap.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.NewHealthDataItem;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * item click listener.
 */
class HealthDataItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Holds the onItemClick signature with its four parameter types; built once and reused for
     * every tap.
     */
    private static final JoinPoint.StaticPart joinPointStaticPart;

    static {
        Factory factory = new Factory("NewBaseHealthDataActivity.java", HealthDataItemClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick",
                        "com.elvonia.sq.doctor.activity.healthdata.HealthDataItemClickListener",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"),
                283);
    }

    /**
     * The owning screen; it supplies the adapter, the data type and the bundle that the body
     * fills.
     */
    final NewBaseHealthDataActivity activity;

    HealthDataItemClickListener(NewBaseHealthDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position and id are boxed with Conversions so all four arguments fit the Object array
        // that getArgs later returns.
        JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this,
                new Object[] { parent, view, Conversions.intObject(position), Conversions.longObject(id) });
        onItemClickFiltered(this, parent, view, position, id, ClickFilterHook.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * Runs the item click unless the same view was clicked again too quickly.
     */
    private static void onItemClickFiltered(HealthDataItemClickListener listener, AdapterView<?> parent, View view,
            int position, long id, ClickFilterHook hook, ProceedingJoinPoint joinPoint) {
        // Marks that the body has been entered, so a Throwable raised inside it is logged by the
        // catch block without the body running again.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View clickedView = ClickFilterHook.getViewFromArgs(hook,
                    args);
            // Whichever view getViewFromArgs picks from parent, view, position and id is the one
            // throttled; if it finds none, the tap runs unfiltered.
            if (clickedView == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onItemClickBody(listener, parent, view, position, id, joinPoint);
                return;
            }
            switch (clickedView.getId()) {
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
                    onItemClickBody(listener, parent, view, position, id, joinPoint);
                    return;
                default: {
                    // A missing tag means this view has no accepted tap yet, so the tap passes and
                    // the view is stamped with the current elapsedRealtime.
                    Long lastClickTime = (Long) clickedView.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook",
                                "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onItemClickBody(listener, parent, view, position, id, joinPoint);
                        return;
                    }
                    if (ClickFilterHook.canClick(hook,
                            lastClickTime)) {
                        Log.d("ClickFilterHook",
                                "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        // The stamp moves only on accepted taps; a tap the hook rejects leaves it
                        // unchanged.
                        clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onItemClickBody(listener, parent, view, position, id, joinPoint);
                        return;
                    }
                    // A rejected tap only logs; the row's detail screen is not opened.
                    Log.e("ClickFilterHook",
                            "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + clickedView.getId());
                    break;
                }
            }
        } catch (Throwable e) {
            // Any Throwable caught here is logged and then the item body runs unless it already
            // ran.
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                onItemClickBody(listener, parent, view, position, id, joinPoint);
            }
        }
    }

    private static final void onItemClickBody(HealthDataItemClickListener listener, AdapterView<?> parent, View view,
            int position, long id, JoinPoint point) {
        // The row's id string must be parseable by Integer.parseInt; a NumberFormatException is
        // thrown after proceeded was set, so the catch block only logs it and no screen opens.
        NewBaseHealthDataActivity activity = listener.activity;
        // The row is looked up by the raw click position. The adapter must hold NewHealthDataItem
        // objects.
        NewHealthDataItem dataItem = activity.mCommonAdapter.getItem(position);
        // Each type sets its own record_type code (blood sugar 1, blood pressure 2, heart 3,
        // cruorin 4); for example a blood pressure row with id "57" stores record_type 2 and id
        // 57, then opens NewBloodPresureDetailActivity.
        switch(activity.mHealthDataType) {
            case HEART: {
            	listener.activity.mBundle.putInt("record_type", 3);
            	listener.activity.mBundle.putInt("id", Integer.parseInt(dataItem.getId()));
            	activity.goActivity(activity.mBundle, NewHeartDetailActivity.class);
                break;
            }
            case BLOOD_SUGAR: {
                listener.activity.mBundle.putInt("record_type", 1);
                listener.activity.mBundle.putInt("id", Integer.parseInt(dataItem.getId()));
                activity.goActivity(activity.mBundle, NewBloodSugarDetailActivity.class);
                break;
            }
            case BLOOD_PRESURE: {
                listener.activity.mBundle.putInt("record_type", 2);
                listener.activity.mBundle.putInt("id", Integer.parseInt(dataItem.getId()));
                activity.goActivity(activity.mBundle, NewBloodPresureDetailActivity.class);
                break;
            }
            case CRUORIN: {
                listener.activity.mBundle.putInt("record_type", 4);
                listener.activity.mBundle.putInt("id", Integer.parseInt(dataItem.getId()));
                activity.goActivity(activity.mBundle, NewCruorinDetailActivity.class);
            }
        }
    }
}
