package com.ixverel.bhc.health;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.google.gson.Gson;
import com.ixverel.bhc.base.router.RouterUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens a health screen by its route, as the app's callers do, and waits for the backend's answer. */
public final class HealthScreens {
    private HealthScreens() {
    }

    /** Routes to the path with the extras (RouterUtils, no calling Activity) and starts what it opened. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T route(String path, Bundle extras) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        RouterUtils.getInstance().navigationWithBundle(path, extras);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until the condition holds (the net client answers on its own threads). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits for the app to start the screen, past any other it started first, and returns its intent. */
    public static Intent started(Class<?> screen) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        until(() -> {
            Intent next;
            while ((next = shadowOf(app).peekNextStartedActivity()) != null
                    && !screen.getName().equals(next.getComponent().getClassName())) {
                shadowOf(app).getNextStartedActivity();
            }
            return next != null;
        });
        return shadowOf(app).getNextStartedActivity();
    }

    /** The row at the position as the list shows it: the list is shown (Press.shown) and scrolled to the row. */
    public static View row(RecyclerView list, int position) {
        Press.shown(list);
        list.scrollToPosition(position);
        Press.shown(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " is not on the screen", holder != null);
        return holder.itemView;
    }

    /** Whether the first view, shown, ends where the second begins or higher in the window. */
    public static boolean above(View upper, View lower) {
        Press.shown(upper);
        int[] up = new int[2];
        int[] low = new int[2];
        upper.getLocationInWindow(up);
        lower.getLocationInWindow(low);
        return up[1] + upper.getHeight() <= low[1];
    }

    /** Whether the overlay, as drawn, covers all that is drawn of the view under it. */
    public static boolean covers(View overlay, View under) {
        Rect covered = new Rect();
        Rect page = new Rect();
        overlay.getGlobalVisibleRect(covered);
        under.getGlobalVisibleRect(page);
        return covered.contains(page);
    }

    /** The texts of the TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts that a user sees in the views of the id under the view (shown, inside the window), top to bottom. */
    public static List<String> shownTexts(View view, int id) {
        List<String> texts = new ArrayList<>();
        if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return texts;
    }

    /** The page in the web view calls the app's bridge handler with the data, as its script does. */
    public static void callFromPage(WebView page, String handler, String data) {
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.shouldOverrideUrlLoading(page, "wvjbscheme://__QUEUE_MESSAGE__/");
        String queue = "[{\"handlerName\":\"" + handler + "\",\"data\":" + new Gson().toJson(data) + ",\"callbackId\":\"cb_1\"}]";
        client.shouldOverrideUrlLoading(page, "wvjbscheme://return/_fetchQueue/" + URLEncoder.encode(queue, StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
