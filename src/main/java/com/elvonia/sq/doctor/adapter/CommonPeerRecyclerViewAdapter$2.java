package com.elvonia.sq.doctor.adapter;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.AddRequestViewHolder;
import com.elvonia.sq.doctor.bean.Peer;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the add icon in type-2 rows. It carries the item and holder from the bind
 * that created it.
 */
class CommonPeerRecyclerViewAdapter$2
    implements android.view.View.OnClickListener
{
    private static JoinPoint.StaticPart onClickStaticPart;
    final CommonPeerRecyclerViewAdapter adapter;
    final Peer item;
    final AddRequestViewHolder holder;

    private static final void onClickBody(CommonPeerRecyclerViewAdapter$2 listener, View v, JoinPoint joinPoint)
    {
        // Any account status other than 1 stops here with a toast, whatever the follow status, and
        // no request is sent.
        if(listener.adapter.account_status != 1)
        {
            listener.adapter.BaseFragmentActivity.postToast(R.string.add_request_in_certification_tips);
            return;
        }
        
        // 1 means a request is already pending, so none is repeated. 0 and 2 send an add. 3 only
        // toasts, and touch cannot reach it because initData disables the icon at 3.
        switch(listener.item.followstatus)
        {
            default:
                return;

            case 1:
                listener.adapter.BaseFragmentActivity.postToast(R.string.request_sended);
                return;

            case 0:
            case 2:
                // Same endpoint as accept. Passing 1 selects the add handling in the success
                // callback, which also decides the new followstatus.
                listener.adapter.requestAddOrCancle("/doctoruser/followdoctor/", 1, listener.item, listener.holder);
                return;

            case 3:
                listener.adapter.BaseFragmentActivity.postToast(R.string.success_add_each_other);
                break;
        }
    }

    public void onClick(View v)
    {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        // The filter reads the clicked view from the join point's arguments, so the view must be
        // passed in here.
        onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    static 
    {
        Factory factory = new Factory("CommonPeerRecyclerViewAdapter.java", CommonPeerRecyclerViewAdapter$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.adapter.CommonPeerRecyclerViewAdapter$2", "android.view.View", "v", "", "void"), 196);
    }

    // Drops clicks that follow the previous one on the same view too quickly; the listed views are never filtered.
    private static final void onClickAdvice(CommonPeerRecyclerViewAdapter$2 listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspectInstance, ProceedingJoinPoint joinPoint)
    {
        boolean proceeded = false;
        try
        {
            Object args[] = joinPoint.getArgs();
            View buttonView = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspectInstance, args);
            // With no view among the arguments, the add request is sent without any rate limiting.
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
                // Keyed by the same resource id as the accept listener. A view carrying both
                // listeners' taps would share one timestamp.
                Long lastClickTime = (Long)buttonView.getTag(R.string.single_click_key);
                if(lastClickTime == null)
                {
                    Log.d("ClickFilterHook", "\u7B2C\u4E00\u6B21\u70B9\u51FB\u8BE5view,\u76F4\u63A5\u6267\u884C");
                    buttonView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                    proceeded = true;
                    onClickBody(listener, v, joinPoint);
                } else
                if(ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspectInstance, lastClickTime.longValue()))
                {
                    Log.d("ClickFilterHook", "\u70B9\u51FB\u95F4\u9694\u8DB3\u591F\u957F,\u76F4\u63A5\u6267\u884C");
                    // The timestamp is refreshed before the body runs, so a rejected or failing
                    // request still starts a new interval.
                    buttonView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                    proceeded = true;
                    onClickBody(listener, v, joinPoint);
                } else
                {
                    // Rejected taps leave the stored time unchanged, so the gap is measured from
                    // the last tap that was let through.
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

    CommonPeerRecyclerViewAdapter$2(CommonPeerRecyclerViewAdapter commonpeerrecyclerviewadapter, Peer peer, AddRequestViewHolder addrequestviewholder)
    {
        adapter = commonpeerrecyclerviewadapter;
        item = peer;
        holder = addrequestviewholder;
    }
}
