/*
 * Builds MyServiceActivity visible and checks the list built from /api/app/doctor-service.
 * Services are grouped by level under two section headings; a service's switch posts its type and
 * new status to /doctor/set_service, after which the list is fetched again; and pressing the
 * Prescription row starts MyRecipeActivity with that row's open value as recipe_status. withText
 * and row find views by their text, so the names in the server's reply serve as anchors.
 */
package com.ixverel.bhc.my.service;

import static com.ixverel.bhc.my.MyScreens.row;
import static com.ixverel.bhc.my.MyScreens.withText;
import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ixverel.bhc.base.widget.SwitchButton;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.user.SignInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The service list as the "my" tab opens it: the server's services by level, a toggle sent back, the prescription row opening its page. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceActivityTest {

    @Test
    public void theServicesAreListedToggledAndThePrescriptionOpensWithItsStatus() throws Exception {
        BackendServer backend = SignInServer.backend();
        // Level 0 and level 1 services fall under different headings; Prescription has open "3",
        // which is later passed on unchanged.
        backend.answer("/api/app/doctor-service", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"service\":["
                + "{\"type\":1,\"name\":\"Family doctor\",\"open\":\"0\",\"level\":0},"
                + "{\"type\":9,\"name\":\"Prescription\",\"open\":\"3\",\"level\":1}]}}");
        backend.answer("/doctor/set_service", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{}}");
        SignedInDoctor.signIn();
        Application app = RuntimeEnvironment.getApplication();
        MyServiceActivity activity = Robolectric.buildActivity(MyServiceActivity.class,
                new Intent(app, MyServiceActivity.class)).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        TitleBar.shows(activity, "我的服务");
        // The list fills after the fetch, so the last service's name is awaited.
        settle(() -> withText(root, "Prescription") != null);
        assertNotNull(withText(root, "基础服务"));
        assertNotNull(withText(root, "增值服务"));

        SwitchButton toggle = row(withText(root, "Family doctor")).findViewById(R.id.my_item_sb_toggle_service);
        // Once it is set, the server lists the service as open (the list binds its switch again
        // from this answer).
        backend.answer("/api/app/doctor-service", "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"service\":["
                + "{\"type\":1,\"name\":\"Family doctor\",\"open\":\"1\",\"level\":0},"
                + "{\"type\":9,\"name\":\"Prescription\",\"open\":\"3\",\"level\":1}]}}");
        Press.on(toggle);
        // A second list fetch marks the end of the toggle's round trip, and the set_service body
        // is read only after it.
        settle(() -> backend.received("/api/app/doctor-service").size() == 2);
        String body = backend.received("/doctor/set_service").get(0).getBody().readUtf8();
        // The body must carry type 1 of the toggled service and status 1, the switched-on state;
        // the body itself is the failure message.
        assertTrue(body, body.contains("\"type\":1") && body.contains("\"status\":1"));
        assertEquals(2, backend.received("/api/app/doctor-service").size());

        Press.on(row(withText(root, "Prescription")));
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent recipe = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ixverel.bhc.my.recipe.MyRecipeActivity", recipe.getComponent().getClassName());
        // The open value "3" from the list reply arrives as the page's status extra.
        assertEquals("3", recipe.getStringExtra("recipe_status"));
    }
}
