package com.ixverel.bhc.my;

import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Finds the views of the "my" screens by the text they show. */
public final class MyScreens {
    private MyScreens() {
    }

    /** The backend's success answer with data (a JSON text), in the shape both of the app's parsers read. */
    public static String ok(String data) {
        return "{\"code\":\"0\",\"status\":1,\"msg\":\"ok\",\"message\":\"ok\",\"data\":" + JSONObject.quote(data) + "}";
    }

    /** The shown TextView under root whose text is text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next started Intent for the screen (earlier ones are passed over), or null. */
    public static Intent started(Class<?> screen) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity()) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Types the digits on the pay password keyboard under root. */
    public static void typePassword(View root, String digits) {
        for (char digit : digits.toCharArray()) {
            Press.on(withText(root, String.valueOf(digit)));
        }
    }

    /** The list row (the RecyclerView's child) that holds view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        Press.shown((View) view.getParent());
        return view;
    }
}
