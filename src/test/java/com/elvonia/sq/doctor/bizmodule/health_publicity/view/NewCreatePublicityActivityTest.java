/*
 * Walks the new health notice form from the list's toolbar button through to a sent request. Each
 * screen is built from the intent the previous screen started, picked out by started(). Results
 * the test cannot get from Robolectric are handed over by hand. The shared helpers are reused by
 * other test classes: ok builds a success body, until waits then asserts, and find and clickText
 * search view trees. The three tests cover a full publish, the refusals for a missing type and a
 * blank title, and filling the form from a template.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Contrast;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.user.SignInServer;
import com.ixverel.bhc.health.FieldHints;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** A new health notice, opened from the list's "new" button: type, crowd, title and text are sent. */
@RunWith(RobolectricTestRunner.class)
public class NewCreatePublicityActivityTest {

    /**
     * Builds the success body the screens expect: code "0" with the data serialised to a string.
     * For example, ok(new JSONArray()) gives data "[]".
     */
    static String ok(Object data) throws Exception {
        return new JSONObject().put("code", "0").put("message", "ok").put("data", data.toString()).toString();
    }

    /**
     * Lets SignInServer.settle run pending work until the condition holds, then asserts it. A
     * condition that never becomes true fails the test instead of passing silently.
     */
    static void until(BooleanSupplier done) {
        SignInServer.settle(done);
        assertTrue(done.getAsBoolean());
    }

    /**
     * Discards queued start intents for other screens until the head of the queue is one for the
     * wanted screen. It only peeks at that one, so it is still queued when getNextStartedActivity
     * pops and returns it. If the list started screen A and then the form, A is dropped and the
     * form's intent is returned. If the wanted screen is never started, until fails.
     */
    static Intent started(Class<?> screen) {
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

    /**
     * Several screens here put their action in the toolbar's right text: new, confirm, template
     * and save.
     */
    static void rightText(Activity activity) {
        Press.on(((BHCToolbar) activity.findViewById(R.id.BHC_toolbar)).getBHCRightTextView());
    }

    /** The doctor's area (a village fixes it), the list, and the new notice screen opened from it. */
    private NewCreatePublicityActivity open(BackendServer backend) throws Exception {
        // The list gets an empty answer, so it only needs to load before its right text opens the
        // form. The area answer names a village, and the later requests are checked for its id
        // "v9".
        backend.answer("/health/education/list", ok(new JSONArray()));
        backend.answer("/health/education/doctor/area", ok(new JSONObject().put("level", 5)
                .put("villageId", "v9").put("villageName", "Elm")));
        SignedInDoctor.signIn();
        HealthPublicityActivity list = Robolectric.buildActivity(HealthPublicityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthPublicityActivity.class)).setup().get();
        rightText(list);
        NewCreatePublicityActivity form = Robolectric.buildActivity(NewCreatePublicityActivity.class,
                started(NewCreatePublicityActivity.class)).setup().visible().get();
        // The form is returned only after the area answer has been applied, so later steps see the
        // village already chosen.
        until(() -> "Elm".contentEquals(((TextView) form.findViewById(R.id.tv_publicity_select_message_area)).getText()));
        return form;
    }

    /** The layout's n-th bound view (binding_n: its n-th child). */
    private static View bound(View root, int n) {
        // The index n is one-based: bound(root, 4) returns child index 3.
        return ((ViewGroup) root).getChildAt(n - 1);
    }

    /** The form's row that holds the label. */
    private static View row(Activity form, int label) {
        // The label's parent is the tappable row, so pressing it opens that row's picker or
        // screen.
        return (View) form.findViewById(label).getParent();
    }

    /** The form's publish button. */
    private static void publish(Activity form) {
        // The button is found by its string resource anywhere in the window, not by id.
        clickText(form.getWindow().getDecorView(), form.getString(R.string.health_publicity_release));
    }

    @Test
    public void theChosenTypeCrowdTitleAndTextAreSent() throws Exception {
        BackendServer backend = SignInServer.backend();
        // Type codes 1 and 2 are offered. Choosing the second wheel entry must send messageType
        // "2".
        backend.answer("/health/education/message/type", ok(new JSONArray()
                .put(new JSONObject().put("code", 1).put("name", "News"))
                .put(new JSONObject().put("code", 2).put("name", "Notice"))));
        // Four tags come back, including code 0 "All", which is why the crowd list is awaited at
        // four rows. Positions 1 and 2 map to codes 3 and 4.
        backend.answer("/api/health-education/tag-list", ok(new JSONArray()
                .put(new JSONObject().put("code", 0).put("name", "All"))
                .put(new JSONObject().put("code", 3).put("name", "Elderly"))
                .put(new JSONObject().put("code", 4).put("name", "Children"))
                .put(new JSONObject().put("code", 5).put("name", "Women"))));
        backend.answer("/health/education/add", new JSONObject().put("code", "0").put("message", "ok").toString());
        NewCreatePublicityActivity form = open(backend);

        // the type: the picker lists what the server gives
        Press.on(row(form, R.id.tv_publicity_group_send_type));
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class);
        // The wheel shows the server's names in the server's order.
        assertEquals(List.of("News", "Notice"), List.of(wheel.getDisplayedValues()));
        wheel.setValue(1);
        // The finish button inside the dialog applies the wheel value to the form's type label.
        clickText(picker.getWindow().getDecorView(), form.getString(R.string.finish));
        assertEquals("Notice", ((TextView) form.findViewById(R.id.tv_publicity_select_message_type)).getText().toString());

        // the crowd: the doctor's village goes to the server, two of the people are chosen
        Press.on(row(form, R.id.tv_publicity_group_send_crowd));
        Intent crowdIntent = started(GroupSendCrowdActivity.class);
        GroupSendCrowdActivity crowd = Robolectric.buildActivity(GroupSendCrowdActivity.class, crowdIntent).setup().visible().get();
        RecyclerView rows = find(crowd.getWindow().getDecorView(), RecyclerView.class);
        // Row 2 must also have a view holder, since it is pressed below along with row 1.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4 && rows.findViewHolderForAdapterPosition(2) != null);
        // The tag-list body keeps areaLevel 3DES-encrypted. Decrypting it must show the quoted
        // village id from the area answer.
        assertTrue(Encryption.decrypt3DES(new JSONObject(backend.received("/api/health-education/tag-list").get(0).getBody().readUtf8())
                .getString("areaLevel")).contains("\"v9\""));
        TitleBar.shows(crowd, "宣教人群");
        View elderly = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_group_send_crowd);
        // Each crowd row must be at least 40 dp tall, converted to pixels with the display
        // density.
        assertTrue(elderly.getHeight() >= 40 * crowd.getResources().getDisplayMetrics().density);
        Press.on(elderly);
        // Picking Elderly then Children, and leaving All, gives the label "Elderly,Children" and
        // later tagsId "3,4".
        Press.on(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_group_send_crowd));
        rightText(crowd);
        // No result is passed back by the test here, yet the form's crowd label must update on its
        // own after the crowd screen confirms.
        until(() -> "Elderly,Children".contentEquals(((TextView) form.findViewById(R.id.tv_publicity_select_message_crowd)).getText()));

        // the title, typed on its own screen
        Press.on(row(form, R.id.tv_publicity_group_title));
        Intent titleIntent = started(InputTitleActivity.class);
        InputTitleActivity title = Robolectric.buildActivity(InputTitleActivity.class, titleIntent).setup().get();
        TitleBar.shows(title, "宣教标题");
        FieldHints.hinted(title.findViewById(R.id.edtHealthPublicityTitle), "请输入宣教标题");
        ((EditText) title.findViewById(R.id.edtHealthPublicityTitle)).setText("  Flu shots  ");
        rightText(title);
        assertTrue(title.isFinishing());
        // Robolectric does not route results between separately built activities, so the title
        // screen's result intent is delivered to the form by hand.
        shadowOf(form).receiveResult(titleIntent, Activity.RESULT_OK, shadowOf(title).getResultIntent());

        ((EditText) form.findViewById(R.id.edt_health_publicity_text)).setText("Come on Monday");
        publish(form);
        until(() -> backend.received("/health/education/add").size() == 1);
        // The add request wraps its fields in an encrypted "param" string. Decrypting it gives the
        // JSON checked below.
        JSONObject sent = new JSONObject(Encryption.decrypt3DES(new JSONObject(backend.received("/health/education/add").get(0)
                .getBody().readUtf8()).getString("param")));
        assertEquals("2", sent.getString("messageType"));
        assertEquals("3,4", sent.getString("tagsId"));
        assertEquals("Flu shots", sent.getString("title"));
        assertEquals("Come on Monday", sent.getString("content"));
        assertTrue(sent.getString("area").contains("\"v9\""));

        // created: the success screen opens and the form closes
        Intent success = started(NewCreatePublicitySuccessedActivity.class);
        assertTrue(form.isFinishing());
        NewCreatePublicitySuccessedActivity done = Robolectric.buildActivity(NewCreatePublicitySuccessedActivity.class, success).setup().get();
        // the title above the word that the notice went out, then 完成, which closes the page
        TitleBar.shows(done, "新建宣教");
        View notice = done.findViewById(R.id.rl_release_success);
        Press.shown(notice);
        // The toolbar's bottom edge must not pass the notice's top, so the notice sits below the
        // title bar and is not covered by it.
        assertTrue(done.findViewById(R.id.BHC_toolbar).getBottom() <= notice.getTop());
        assertTrue(HealthScreens.texts(notice).contains("宣教发布成功"));
        // The close label comes from the form's resources, which the success screen shares.
        clickText(done.getWindow().getDecorView(), form.getString(R.string.health_publicity_release_close));
        assertTrue(done.isFinishing());
    }

    @Test
    public void anEmptyTitleAndAMissingTypeAreRefused() throws Exception {
        BackendServer backend = SignInServer.backend();
        NewCreatePublicityActivity form = open(backend);
        ((EditText) form.findViewById(R.id.edt_health_publicity_text)).setText("Come on Monday");
        publish(form);
        // Publishing with no type gives the type-missing toast and sends nothing.
        until(() -> form.getString(R.string.health_publicity_select_message_type).equals(ShadowToast.getTextOfLatestToast()));

        Press.on(row(form, R.id.tv_publicity_group_title));
        InputTitleActivity title = Robolectric.buildActivity(InputTitleActivity.class, started(InputTitleActivity.class)).setup().get();
        ((EditText) title.findViewById(R.id.edtHealthPublicityTitle)).setText("   ");
        rightText(title);
        until(() -> form.getString(R.string.health_publicity_input_title_null).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!title.isFinishing());
        // Neither refusal may reach the add endpoint.
        assertEquals(0, backend.received("/health/education/add").size());
    }

    @Test
    public void aChosenTemplateFillsTheForm() throws Exception {
        BackendServer backend = SignInServer.backend();
        // One template with titleId 42 is listed, and its detail supplies the title, synopsis and
        // content the form must take up.
        backend.answer("/health/education/new/list", ok(new JSONArray().put(new JSONObject().put("titleId", 42)
                .put("title", "Flu season").put("url", backend.url() + "/t/42").put("synopsis", "Wash hands")
                .put("coverPhoto", "").put("browseNumber", "3").put("messageType", "1").put("messageName", "News"))));
        backend.answer("/health/education/new/detail", ok(new JSONObject().put("title", "Flu season").put("synopsis", "Wash hands")
                .put("content", "Get the shot").put("coverPhoto", new JSONObject().put("path", "/img/42.png").put("url", ""))));
        NewCreatePublicityActivity form = open(backend);

        // On the form, the toolbar's right text opens the template list.
        rightText(form);
        HealthPublicityTemplateListActivity templates = Robolectric.buildActivity(HealthPublicityTemplateListActivity.class,
                started(HealthPublicityTemplateListActivity.class)).setup().visible().get();
        until(() -> templates.getAdapter().getItemCount() == 1);
        TitleBar.shows(templates, "宣教模板");
        // The first list request asks for page 1.
        assertEquals(1, new JSONObject(Encryption.decrypt3DES(new JSONObject(backend.received("/health/education/new/list").get(0)
                .getBody().readUtf8()).getString("param"))).getInt("page"));
        double type = Contrast.of(templates.findViewById(R.id.tv_item_message_type));
        assertTrue("News reads at " + type + ":1", type >= 4.5);
        Press.on(HealthScreens.row(templates.getListHolderView().getSmartRecyclerView().getRecyclerView(), 0));
        Intent shown = started(HealthPublicityTemplateActivity.class);
        // The template id travels as a long extra, so 42 is read back as 42L.
        assertEquals(42L, shown.getLongExtra("health_publicity_template_title_id", 0));
        HealthPublicityTemplateActivity template = Robolectric.buildActivity(HealthPublicityTemplateActivity.class, shown).setup().get();

        // This presses the fourth child of the toolbar's parent. The form is then expected to hold
        // the template's detail.
        Press.on(bound((View) template.findViewById(R.id.BHC_toolbar).getParent(), 4));
        until(() -> "Get the shot".contentEquals(((EditText) form.findViewById(R.id.edt_health_publicity_text)).getText()));
        // The detail is asked for with the listed id, 42.
        assertEquals(42, new JSONObject(Encryption.decrypt3DES(new JSONObject(backend.received("/health/education/new/detail").get(0)
                .getBody().readUtf8()).getString("param"))).getInt("titleId"));
        assertEquals("Flu season", ((TextView) form.findViewById(R.id.tv_publicity_select_message_title)).getText().toString());
        assertEquals("Wash hands", ((EditText) form.findViewById(R.id.edt_health_publicity_synopsis)).getText().toString());
        // Both the template screen and the template list close once the template is applied, which
        // returns the user to the form.
        assertTrue(template.isFinishing());
        assertTrue(templates.isFinishing());
    }

    /**
     * Searches depth first, with the root checked before its children, and returns the first view
     * of the type. It returns null when there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Presses every TextView whose text matches, not just the first, and keeps searching after a
     * hit.
     */
    static void clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            Press.on(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
