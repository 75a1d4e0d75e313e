/*
 * Handles taps in the doctor-level list shown by AuthActivity, first filtering rapid repeat taps
 * and then writing the chosen level back into the activity. onItemClick builds an AspectJ join
 * point for the call and passes it to onItemClickAdvice. The advice asks ClickFilterHook for a
 * View from the arguments and decides whether to run onItemClickBody. A per-view tag under
 * R.string.single_click_key holds the elapsed-realtime stamp of the last accepted tap. The body
 * changes state shared with AuthActivity: the level label and its colour, doctorLevelIndex,
 * unPasscount and isModifiy[2], and it dismisses commonListDialog.
 */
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

class AuthLevelItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Built once in the static initializer, before any instance exists, and reused by every
     * onItemClick call as the static description of the intercepted method.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;

    static {
        initJoinPoints();
    }

    /**
     * Owning activity whose views and fields the body mutates; set once in the constructor.
     */
    final AuthActivity authActivity;

    private static void initJoinPoints(){
        Factory factory = new Factory("AuthActivity.java",AuthLevelItemClickListener.class);
        // Describes onItemClick as a public void method execution with its four parameter types
        // and names, so ClickFilterHook sees the same signature and arguments it would for any
        // intercepted click.
        joinPointStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1","onItemClick","com.elvonia.sq.doctor.activity.AuthLevelItemClickListener","android.widget.AdapterView:android.view.View:int:long","arg0:arg1:position:arg3","","void"),1252);
    }

    /**
     * Boxes position and id into the join point's argument array, so getArgs() in the advice
     * returns all four call arguments in order.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View itemView, final int position, final long id) {
        final JoinPoint thisJoinPoint = Factory.makeJP(joinPointStaticPart, this, this, new Object[]{parent,itemView,Conversions.intObject(position),Conversions.longObject(id)});
        onItemClickAdvice(this, parent, itemView, position, id, thisJoinPoint,ClickFilterHook.aspectOf(),(ProceedingJoinPoint)thisJoinPoint);
     }

     //ClickFilterHook的环绕通知:过滤快速重复点击
     private static final void onItemClickAdvice(AuthLevelItemClickListener listener, final AdapterView<?> parent, View itemView, int position, final long id, JoinPoint thisJoinPoint, ClickFilterHook aspectInstance, ProceedingJoinPoint joinPoint) {
        // Tracks whether the body has already started, so the catch block never runs it a second
        // time. An exception thrown inside the body is also caught below, and because the flag was
        // set first, the body is not retried.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(aspectInstance, args);
            // With no View to key on, no filtering is possible, so the tap always goes through.
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onItemClickBody(listener, parent, itemView, position, id, joinPoint);
                return;
            }
            switch (view.getId()) {
                //这些控件不做快速点击过滤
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
                    onItemClickBody(listener, parent, itemView, position, id, joinPoint);
                    return;
                default:
                    // The tag holds the SystemClock.elapsedRealtime() of the last accepted tap on
                    // this view. It is refreshed only when a tap is accepted, so blocked taps do
                    // not extend the waiting window.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    // No stamp means this view has never accepted a tap, so the current time is
                    // recorded and the body runs.
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onItemClickBody(listener, parent, itemView, position, id, joinPoint);
                        return;
                    }
                    // ClickFilterHook.canClick decides from the stored stamp. On success the stamp
                    // is renewed before the body runs, so the next tap is measured from this one.
                    if (ClickFilterHook.canClick(aspectInstance, lastClickTime)) {
                        Log.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onItemClickBody(listener, parent, itemView, position, id, joinPoint);
                        return;
                    }
                    // Falling out of the switch here skips the body, and the tap is dropped.
                    Log.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            // Only a failure raised before the body started leads to running it here, so a fault
            // in the filter never swallows the tap.
            if (!proceeded) {
                onItemClickBody(listener, parent, itemView, position, id, joinPoint);
            }
        }
    }
    //原方法入口
    private static final void onItemClickBody(AuthLevelItemClickListener listener, final AdapterView<?> parent, View itemView, final int position, final long id, JoinPoint joinPoint) {
       AuthActivity authActivity = listener.authActivity;
       // Maps list position to doctorLevelIndex: 0–3 give 1–4, 4 gives 7, 5–8 give 8–11, and 9
       // gives 6. Position 10, or any other position, gives 5 with the same label. For example, a
       // tap on position 9 sets the nurse label and index 6.
       switch(position) {
               case 0:
                     authActivity.tv_doctor_level.setText(R.string.archiater);
                     authActivity.tv_doctor_level.setTextColor(authActivity.BLACK_COLOR);
                     authActivity.doctorLevelIndex = 1;
                     break;
                case 1:
                     authActivity.tv_doctor_level.setText(R.string.deputy_archiater);
                     authActivity.tv_doctor_level.setTextColor(authActivity.BLACK_COLOR);
                     authActivity.doctorLevelIndex = 2;
                     break;
                case 2:
                     authActivity.tv_doctor_level.setText(R.string.visiting_staff);
                     authActivity.tv_doctor_level.setTextColor(authActivity.BLACK_COLOR);
                     authActivity.doctorLevelIndex = 3;
                     break;
                case 3:
                     authActivity.tv_doctor_level.setText(R.string.qualified_doctor);
                     authActivity.tv_doctor_level.setTextColor(authActivity.BLACK_COLOR);
                     authActivity.doctorLevelIndex = 4;
                     break;
                case 4:
                     authActivity.tv_doctor_level.setText(R.string.assistant_doctor);
                     authActivity.tv_doctor_level.setTextColor(authActivity.BLACK_COLOR);
                     authActivity.doctorLevelIndex = 7;
                     break;
                case 5:
                     authActivity.tv_doctor_level.setText(R.string.head_nurse);
                     authActivity.tv_doctor_level.setTextColor(authActivity.BLACK_COLOR);
                     authActivity.doctorLevelIndex = 8;
                     break;
                case 6:
                     authActivity.tv_doctor_level.setText(R.string.associate_nurse);
                     authActivity.tv_doctor_level.setTextColor(authActivity.BLACK_COLOR);
                     authActivity.doctorLevelIndex = 9;
                     break;
                case 7:
                     authActivity.tv_doctor_level.setText(R.string.charge_nurse);
                     authActivity.tv_doctor_level.setTextColor(authActivity.BLACK_COLOR);
                     authActivity.doctorLevelIndex = 10;
                     break;
                case 8:
                     authActivity.tv_doctor_level.setText(R.string.senior_nurse);
                     authActivity.tv_doctor_level.setTextColor(authActivity.BLACK_COLOR);
                     authActivity.doctorLevelIndex = 11;
                     break;
                case 9:
                     authActivity.tv_doctor_level.setText(R.string.nurse);
                     authActivity.tv_doctor_level.setTextColor(authActivity.BLACK_COLOR);
                     authActivity.doctorLevelIndex = 6;
                     break;
                case 10:
                     authActivity.tv_doctor_level.setText(R.string.other);
                     authActivity.tv_doctor_level.setTextColor(authActivity.BLACK_COLOR);
                     authActivity.doctorLevelIndex = 5;
                     break;
                default:
                     authActivity.tv_doctor_level.setText(R.string.other);
                     authActivity.tv_doctor_level.setTextColor(authActivity.BLACK_COLOR);
                     authActivity.doctorLevelIndex = 5;
                     break;
            }
            // The dialog is closed for every position, before the doctor_level_pass check below
            // runs.
            authActivity.commonListDialog.dismiss();

            // The error state is recomputed only when authInfo exists and doctor_level_pass equals
            // 2. Otherwise the label keeps the black colour set above.
            if(authActivity.authInfo!=null&&authActivity.authInfo.doctor_level_pass== 2){
                authActivity.tv_doctor_level.setTextColor(authActivity.BLACK_COLOR);
                // Undoes this field's earlier contribution to unPasscount before judging it again,
                // so repeated picks count this field at most once. Example: a count of 1 with
                // isModifiy[2] true drops to 0, and picking the stored level again raises it back
                // to 1.
                if(authActivity.isModifiy[2])
                    authActivity.unPasscount--;
                // Picking the same level as authInfo.doctor_level counts as unfixed: the text
                // turns to the error colour, the error icon shows and the flag is set. Any other
                // level clears the icon and the flag.
                if(authActivity.doctorLevelIndex ==authActivity.authInfo.doctor_level){
                    authActivity.unPasscount++;
                    authActivity. isModifiy[2] = true;
                    authActivity.tv_doctor_level.setTextColor(authActivity.ERROR_COLOR);
                    authActivity.setErrorIconEnableAndVisiable(authActivity.iv_professional_error, true);
                }else{
                    authActivity.tv_doctor_level.setTextColor(authActivity.BLACK_COLOR);
                    authActivity.setErrorIconEnableAndVisiable(authActivity.iv_professional_error,false);
                    authActivity.isModifiy[2] = false;
                }
                // The tips stay visible while any field is still counted as unfixed.
                authActivity.tv_error_tips.setVisibility(authActivity.unPasscount !=0?View.VISIBLE:View.GONE);
            }

    }


    /**
     * Stores the activity reference, which the body dereferences on every accepted tap.
     */
    AuthLevelItemClickListener(AuthActivity activity) {
        super();
        authActivity = activity;
    }

}
