/*
 * Opens the growth menu with three stubbed entries, checks that only two are listed and that the
 * list fills down to the window's bottom, and then checks that a type 2 entry opens its URL in
 * WebActivity and a type 1 entry opens TrainingActivity.
 */
package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.EnergizeActivity;
import com.elvonia.sq.doctor.activity.train.TrainingActivity;
import com.elvonia.sq.doctor.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The growth menu, opened from the home's menu: the server's entries are listed up to the
 * appointment entry, a fixed entry opens its screen and a web entry its page.
 */
@RunWith(RobolectricTestRunner.class)
public class EnergizeFragmentTest {

    @Test
    public void theEntriesAreListedAndOpenTheirScreens() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Entry 1 is type 1, entries 9 and 10 are type 2 with URLs; 预约挂号 is the appointment entry.
        backend.answer("/growup/menu/", "{\"status\":1,\"msg\":\"ok\",\"data\":["
                + "{\"id\":1,\"title\":\"培训中心\",\"desc\":\"\",\"icon\":\"\",\"type\":1},"
                + "{\"id\":9,\"title\":\"学术会议\",\"desc\":\"\",\"icon\":\"\",\"type\":2,\"url\":\"http://127.0.0.1/m9\"},"
                + "{\"id\":10,\"title\":\"预约挂号\",\"desc\":\"\",\"icon\":\"\",\"type\":2,\"url\":\"http://127.0.0.1/m10\"}]}");
        EnergizeActivity activity = Robolectric.buildActivity(EnergizeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EnergizeActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.fragment_energize_list);
        Fragments.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Three entries come but two are listed: listing stops at the 预约挂号 entry, which is left
        // out.
        assertEquals(2, list.getAdapter().getCount());
        Press.shown(list);
        // the list reaches down to the window's foot
        Rect shown = new Rect();
        list.getGlobalVisibleRect(shown);
        assertEquals(activity.getWindow().getDecorView().getHeight(), shown.bottom);
        // Builds a fresh view for position 1, the first web entry.
        View web = list.getAdapter().getView(1, null, list);
        assertEquals("学术会议", ((TextView) web.findViewById(R.id.tv_service_name)).getText().toString());

        // A type 2 entry opens WebActivity with its own url as loading_weburl.
        Press.row(list, 1);
        // peek waits without taking the intent, so the get below still finds it.
        Fragments.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/m9", page.getStringExtra("loading_weburl"));

        // A type 1 entry opens its fixed screen instead of a page.
        Press.row(list, 0);
        Fragments.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent training = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainingActivity.class.getName(), training.getComponent().getClassName());
        // Component must be 1; 0 is what an absent extra would give.
        assertEquals(1, training.getIntExtra("Component", 0));
    }
}
