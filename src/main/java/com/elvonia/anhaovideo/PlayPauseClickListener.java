/*
 * Sends taps on the play/pause button through an AspectJ join point and closure so that
 * ClickFilterHook.throttleClick receives them first. The real work is in handleClick, which
 * PlayPauseClosure.run calls; it logs the tap and calls the owning player's playOrPause. The
 * static join-point descriptor is built once, when the class loads.
 */
package com.elvonia.anhaovideo;

import android.view.View;

import com.elvonia.anhaovideo.util.LogFile;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PlayPauseClickListener implements View.OnClickListener {
    final VideoPlayer owner;

    PlayPauseClickListener(VideoPlayer player) {
        this.owner = player;
    }

    static final void handleClick(PlayPauseClickListener listener, View v, JoinPoint jp) {
        LogFile.logWrite(VideoPlayer.TAG + " playorpause onClick");
        listener.owner.playOrPause();
    }

    @Override
    public void onClick(View v) {
        try {
            // The array order (listener, view, join point) must match the indexes that
            // PlayPauseClosure.run casts.
            Object[] state = new Object[]{this, v, Factory.makeJP(clickPoint, this, this, v)};

            // 经过点击节流切面再执行
            ClickFilterHook.aspectOf().throttleClick(new PlayPauseClosure(state).linkClosureAndJoinPoint(69648));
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
        Factory factory = new Factory("VideoPlayer.java", PlayPauseClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.anhaovideo.PlayPauseClickListener", "android.view.View", "v", "", "void"), 157);
    }
}
