/*
 * Drives the home tab's menu end to end against a stub backend. It answers the home menu and
 * growth menu paths, builds HomeActivity, and waits for the menu rows. It then checks their order
 * and follows two taps through the intents each screen starts. Both answers are registered before
 * any activity is built. The helpers share no state: texts gathers every TextView's text
 * depth-first, and item finds a named label and climbs to its row.
 */
package com.elvonia.sq.doctor.activity.main.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.EnergizeActivity;
import com.elvonia.sq.doctor.activity.main.HomeActivity;
import com.elvonia.sq.doctor.activity.train.TrainServer;
import com.elvonia.sq.doctor.activity.train.TrainingActivity;
import com.ixverel.bhc.user.SignInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The home tab's function menu: the server's menu is shown, its "energize" entry opens the
 * energize screen, whose training centre entry opens the training screen on its first tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuStateDelegateTest {

    @Test
    public void theEnergizeEntryLeadsToTheTrainingCentre() throws Exception {
        BackendServer backend = TrainServer.start();
        // The entries are listed out of order, "Empower" with menuOrder 2 before "Sign" with 1.
        // The later assertion expects Sign first, so the screen must sort by menuOrder rather than
        // keep the array's order.
        JSONArray menu = new JSONArray()
                .put(new JSONObject().put("menuOrder", 2).put("isNativeMenu", true).put("menuName", "Empower").put("nativeMenuId", "3"))
                .put(new JSONObject().put("menuOrder", 1).put("isNativeMenu", true).put("menuName", "Sign").put("nativeMenuId", "1"));
        // The menu goes into "data" as a serialised string, not as a nested array, so the menu
        // answer carries its list as text inside the envelope.
        backend.answer("/api/app/home/menu", new JSONObject().put("code", "0").put("status", 1).put("msg", "ok")
                .put("data", menu.toString()).toString());
        // The first growth entry has id 1, the value the training intent's Component extra is
        // checked against at the end.
        TrainServer.answer(backend, "/growup/menu/", 1, new JSONArray()
                .put(new JSONObject().put("id", 1).put("title", "Training centre").put("type", 1))
                .put(new JSONObject().put("id", 4).put("title", "Later").put("type", 1)));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        View menuView = home.findViewById(R.id.appHomeFragmentMenu);
        // Waits until item can find an "Empower" row, that is, until the answered menu has been
        // bound into the view.
        SignInServer.settle(() -> item(menuView, "Empower") != null);
        // The server's items are shown in their menu order.
        List<String> texts = new ArrayList<>();
        // texts walks the whole menu view, so the assertion also demands that the menu holds no
        // other TextView besides the two item labels.
        texts(menuView, texts);
        assertEquals(Arrays.asList("Sign", "Empower"), texts);
        Press.on(item(menuView, "Empower"));
        // Draining the main looper lets work posted by the click run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the queue, so it can be read only once.
        Intent energize = shadowOf(home).getNextStartedActivity();
        assertEquals(EnergizeActivity.class.getName(), energize.getComponent().getClassName());

        // Building from the intent HomeActivity started passes on whatever extras the menu put on
        // it.
        EnergizeActivity screen = Robolectric.buildActivity(EnergizeActivity.class, energize).setup().get();
        ListView list = screen.findViewById(R.id.fragment_energize_list);
        // Waits for two rows, one per growth entry answered above.
        SignInServer.settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        Press.row(list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent training = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrainingActivity.class.getName(), training.getComponent().getClassName());
        // The default of 0 differs from the expected 1, so a missing extra fails the check.
        assertEquals(1, training.getIntExtra("Component", 0));
    }

    /**
     * Pre-order and depth-first, appending each TextView's text in child order; any TextView
     * subclass counts, and views of other kinds add nothing.
     */
    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The menu's row whose text is the given name, or null. */
    private static View item(View view, String name) {
        if (view instanceof TextView && name.equals(((TextView) view).getText().toString())) {
            View row = view;
            // Climbs until the parent is a RecyclerView, so the returned view is the row the
            // adapter bound, and a press lands on the whole row rather than only its label.
            while (row.getParent() != null && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        // Children are searched in order, and the first match found depth-first wins, so with
        // duplicate names the earliest row is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = item(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
