package com.elvonia.sq.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;

/**
 * The README's start command (not a test: surefire runs it only when named): starts the app under
 * Robolectric as its manifest joins it, the Application and then the launcher Activity, follows each
 * Activity it starts, prints each screen's text and saves a PNG of it in target/screens.
 * Answers for the backend stand-in can be given as files: -Dbackend.answers=dir, one file a path
 * (dir/api/x.json answers /api/x, dir/api/index.json answers /api/, another file such as
 * dir/img/a.png answers /img/a.png with its bytes); "${backend}" in a JSON answer is the stand-in's
 * own address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        String answers = System.getProperty("backend.answers");
        if (answers != null) {
            answerFrom(backend, new File(answers), "");
        }
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        for (int step = 1; intent != null && step <= 6; step++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(3);
            View decor = activity.getWindow().getDecorView();
            System.out.println("== Screen " + step + ": " + type.getName());
            printText(decor);
            File png = new File(screens, step + "-" + type.getSimpleName() + ".png");
            savePng(decor, png);
            System.out.println("   PNG: " + png.getPath());
            intent = shadowOf(activity).getNextStartedActivity();
            View start = activity.findViewById(R.id.guide_btn_start);
            if (intent == null && start != null) {
                // The first run of a version stops at the guide: press its start button, as a user would.
                System.out.println("   (presses " + ((TextView) start).getText() + ")");
                Press.on(start);
                settle(3);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    /**
     * Lets the screen run for the given seconds of its clock, in steps of 100 ms, each with as much
     * real time, so that answers of the backend stand-in (on other threads) arrive as on a device.
     */
    private static void settle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void answerFrom(BackendServer backend, File dir, String prefix) throws Exception {
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.isDirectory()) {
                answerFrom(backend, f, prefix + "/" + f.getName());
            } else if (f.getName().endsWith(".json")) {
                String name = f.getName().equals("index.json") ? "" : f.getName().replaceFirst("\\.json$", "");
                String json = new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8");
                backend.answer(prefix + "/" + name, json.replace("${backend}", backend.url()));
            } else {
                String type = java.net.URLConnection.guessContentTypeFromName(f.getName());
                backend.answer(prefix + "/" + f.getName(), type != null ? type : "application/octet-stream",
                        java.nio.file.Files.readAllBytes(f.toPath()));
            }
        }
    }

    private static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }

    private static void savePng(View decor, File png) throws Exception {
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
