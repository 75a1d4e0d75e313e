package com.ixverel.bhc.peer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the colleague screens: opens them by their routes, waits for the backend, reads their texts. */
final class Peers {
    private Peers() {
    }

    /** The backend's answer around the data. */
    static String ok(String data) {
        return "{\"code\":\"0\",\"status\":1,\"msg\":\"ok\",\"data\":" + JSONObject.quote(data) + "}";
    }

    static String peer(String globalId, String name, String spell, String orderNo) {
        return "{\"globalId\":\"" + globalId + "\",\"doctorName\":\"" + name + "\",\"englishDoctorName\":\"" + spell
                + "\",\"shortEnglishDoctorName\":\"" + spell.charAt(0) + "\",\"singleEnglishName\":\"" + spell.charAt(0)
                + "\",\"hospitalName\":\"City hospital\",\"orderNo\":\"" + orderNo + "\"}";
    }

    /** Navigates to the route as the app does and starts the screen from the Intent that it gives. */
    static <T extends Activity> T open(String path, Bundle extras, Class<T> screen) {
        RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(path).with(extras).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (requests and the store answer on other threads). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }


    /** The texts (trimmed) of the visible text views on the screen, in layout order, after a layout pass at the window's size. */
    static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // at the window's own size, as the next frame lays it out
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The texts (trimmed) of the visible text views under the view, in layout order. */
    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first visible view under the view that is of the type and, when text is given, shows it (trimmed). */
    static <V extends View> V find(View view, Class<V> type, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString().trim()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a visible list on the screen that shows the text, or null. */
    static View row(Activity activity, String text) {
        texts(activity);
        return row(activity.getWindow().getDecorView(), text);
    }

    static View row(View view, String text) {
        if (view.getVisibility() != View.VISIBLE || !(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = view instanceof RecyclerView
                    ? (find(child, TextView.class, text) != null ? child : null) : row(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
