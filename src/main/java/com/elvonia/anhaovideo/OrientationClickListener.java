/*
 * Sends taps on the orientation switch button through an AspectJ join point and closure so that
 * ClickFilterHook.throttleClick receives them first. The real work is in handleClick, which
 * OrientationClosure.run calls and which toggles the owning player's orientation. The static
 * join-point descriptor is built once, when the class loads.
 */
package com.elvonia.anhaovideo;

import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OrientationClickListener implements View.OnClickListener {
    final VideoPlayer owner;

    OrientationClickListener(VideoPlayer player) {
        this.owner = player;
    }

    static final void handleClick(OrientationClickListener listener, View v, JoinPoint jp) {
        Log.d(VideoPlayer.TAG, " 横竖屏切换 ：");
        listener.owner.setScreenOrientation();
    }

    @Override
    public void onClick(View v) {
        try {
            // The array order (listener, view, join point) must match the indexes that
            // OrientationClosure.run casts.
            Object[] state = new Object[]{this, v, Factory.makeJP(clickPoint, this, this, v)};

            // 经过点击节流切面再执行
            ClickFilterHook.aspectOf().throttleClick(new OrientationClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart clickPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VideoPlayer.java", OrientationClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.anhaovideo.OrientationClickListener", "android.view.View", "v", "", "void"), 178);

    }
}
