package com.elvonia.sq.doctor.adapter;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.AddRequestViewHolder;
import com.elvonia.sq.doctor.bean.Peer;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the accept button in type-1 rows. It keeps the item and holder from the bind
 * that created it.
 */
class CommonPeerRecyclerViewAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;
    final Peer item;
    final AddRequestViewHolder holder;
    final CommonPeerRecyclerViewAdapter adapter;

    /**
     * followstatus 0 to 2 sends the accept request, and 3 only toasts. Any other value does
     * nothing.
     */
    private static final void onClickBody(CommonPeerRecyclerViewAdapter$1 listener, View v, JoinPoint joinPoint)
    {
        switch(listener.item.followstatus)
        {
        default:
            break;

        case 0:
        case 1:
        case 2:
            listener.adapter.requestAccept(listener.item, listener.holder);
            break;

        case 3:
            ToastUtils.popUpToast(R.string.accepted);
            break;
        }
    }

    public void onClick(View v)
    {
        // The view is wrapped as the join point's argument so the click filter can read it back
        // from getArgs().
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    static 
    {
        initStaticParts();
    }

    private static void initStaticParts()
    {
        Factory factory = new Factory("CommonPeerRecyclerViewAdapter.java", CommonPeerRecyclerViewAdapter$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.adapter.CommonPeerRecyclerViewAdapter$1", "android.view.View", "v", "", "void"), 155);
    }

    // Drops clicks that follow the previous one on the same view too quickly; the listed views are never filtered.
    private static final void onClickAdvice(CommonPeerRecyclerViewAdapter$1 listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspectInstance, ProceedingJoinPoint joinPoint)
    {
        boolean proceeded = false;
        try
        {
            Object args[] = joinPoint.getArgs();
            View buttonView = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspectInstance, args);
            // When no view can be found among the arguments, the click runs unfiltered.
            if(buttonView == null)
            {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, v, joinPoint);
            } else
            {
                int id = buttonView.getId();
                switch(id)
                {
                default:
                    break;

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
                }
                // The last accepted click time lives in a view tag. setTag(int, Object) needs an
                // app resource id as key, which an R.string id satisfies.
                Long lastClickTime = (Long)buttonView.getTag(R.string.single_click_key);
                if(lastClickTime == null)
                {
                    Log.d("ClickFilterHook", "\u7B2C\u4E00\u6B21\u70B9\u51FB\u8BE5view,\u76F4\u63A5\u6267\u884C");
                    // The time is stored before the body runs, so a click whose body fails still
                    // starts a new interval. elapsedRealtime is unaffected by wall-clock changes.
                    buttonView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                    proceeded = true;
                    onClickBody(listener, v, joinPoint);
                } else
                if(ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspectInstance, lastClickTime.longValue()))
                {
                    Log.d("ClickFilterHook", "\u70B9\u51FB\u95F4\u9694\u8DB3\u591F\u957F,\u76F4\u63A5\u6267\u884C");
                    buttonView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                    proceeded = true;
                    onClickBody(listener, v, joinPoint);
                } else
                {
                    // A dropped click does not update the tag, so the interval is always measured
                    // from the last click that ran.
                    Log.e("ClickFilterHook", (new StringBuilder()).append("\u62E6\u622A\u5FEB\u901F\u70B9\u51FB\u4E8B\u4EF6, view id = ").append(buttonView.getId()).toString());
                }
            }
        }
        catch(Throwable throwable)
        {
           throwable.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(throwable.getMessage()));
            if (!proceeded)
            {
                onClickBody(listener, v, joinPoint);
            }
        }
    }

    CommonPeerRecyclerViewAdapter$1(CommonPeerRecyclerViewAdapter commonpeerrecyclerviewadapter, Peer peer, AddRequestViewHolder addrequestviewholder)
    {
        adapter = commonpeerrecyclerviewadapter;
        item = peer;
        holder = addrequestviewholder;
    }

}
