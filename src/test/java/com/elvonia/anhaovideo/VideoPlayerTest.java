/*
 * Plays a local file through DemoActivity under Robolectric's ShadowMediaPlayer. setUp writes the
 * file, registers its media info and starts the activity. open() saves a record for the path and
 * calls playVideo, stepping the main looper until the view plays. The tests then check the title,
 * total time and controls, the switch to landscape and back, and the position saved on pause.
 */
package com.elvonia.anhaovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.view.MotionEvent;
import android.os.SystemClock;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.elvonia.anhaovideo.model.MovieInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The video player screen playing a local file, and its controls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPlayerTest {

    private ActivityController<DemoActivity> controller;
    private DemoActivity activity;
    private String path;

    @Before
    public void setUp() throws Exception {
        // The file only needs to exist at a real path; its 64 zero bytes are never read as video,
        // since the media info for the path is registered below.
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "lesson.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        path = video.getAbsolutePath();
        // MediaInfo(60000, 0) gives a duration of 60000 ms, shown as 00:01:00, and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // setup() takes the activity through create, start and resume with a visible window, as
        // Press needs.
        controller = Robolectric.buildActivity(DemoActivity.class).setup();
        activity = controller.get();
    }

    /** Opens the file as the player's subclasses do: a saved record for the path, then playVideo. */
    private void open() {
        // The title asserted later, Lesson one, comes from this saved record.
        activity.mPreference.saveMovieInfo(new MovieInfo(0, "Lesson one", path));
        activity.mCurrentPlayVideoPath = path;
        activity.playVideo();
        // Once playing, the player reposts its progress update at once, for ever: step the
        // looper instead of idling it, and stop that update before idling again.
        for (int i = 0; i < 50 && !activity.mVideoView.isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        activity.handler.removeMessages(1002);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the resource id the button's drawable was created from, for comparison with R.drawable
     * ids.
     */
    private int imageOf(ImageButton button) {
        ShadowDrawable drawable = Shadow.extract(button.getDrawable());
        return drawable.getCreatedFromResId();
    }

    @Test
    public void playsALocalFileAndSwitchesToFullScreenAndBack() {
        open();

        assertTrue(activity.mVideoView.isPlaying());
        assertEquals("Lesson one", ((VideoPlayer) activity).mTvTitle.getText().toString());
        assertEquals("00:01:00", activity.mTvTotalTime.getText().toString());
        assertEquals(R.drawable.icon_pause, imageOf(activity.mBtnPlayOrPause));
        assertEquals(View.GONE, activity.mLlayoutLoading.getVisibility());

        // The controls show after a tap on the picture, as for a user.
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 10, 0));
        // Lets messages the tap posted with a delay of up to 400 ms run before the switch is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Press.on fails the test unless the switch is shown, sized, inside the window and showing
        // an image.
        Press.on(activity.mBtnSwitch);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.mBtnSwitch.getVisibility());
        // The test itself sets the landscape qualifiers and delivers the matching configuration,
        // as the system would after the screen turns.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertEquals(View.GONE, activity.mLlayoutContent.getVisibility());
        assertEquals(View.VISIBLE, activity.mLlayoutControl.getVisibility());

        // One back press in landscape both requests portrait and finishes the activity.
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheScreenKeepsThePositionForTheNextOpen() {
        open();
        // Twenty seconds of looper time move ShadowMediaPlayer's position on by as much, so it
        // reaches at least 20000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        int position = activity.mVideoView.getCurrentPosition();
        assertTrue(String.valueOf(position), position >= 20000);

        // The position read before pausing must equal the one stored for the path once the
        // activity pauses.
        controller.pause();

        assertEquals(position, activity.mPreference.getCurrPos(path));
    }
}
