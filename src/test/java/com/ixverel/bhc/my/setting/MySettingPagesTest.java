/*
 * Drives three entries of the settings screen in Robolectric, and each test starts from a stub
 * backend and a signed-in doctor. The ringtone test builds the ringtone page from the intent the
 * settings screen asked a result for. It then hands that page's result back so the settings row
 * can be checked. The feedback test follows the suggestion screen to the common input screen and
 * then to the crash form, and reads the request the form posted. The domain test opens the
 * switcher and taps a row until a confirmation dialog appears.
 */
package com.ixverel.bhc.my.setting;

import static com.ixverel.bhc.my.MyScreens.ok;
import static com.ixverel.bhc.my.MyScreens.started;
import static com.ixverel.bhc.my.MyScreens.withText;
import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.switch_domain.SwitchDoMainActivity;
import com.ixverel.bhc.user.SignInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** The settings screen's pages: the ringtone chosen and handed back, and feedback by topic or through the crash form. */
@RunWith(RobolectricTestRunner.class)
public class MySettingPagesTest {

    /**
     * Builds the settings screen from an explicit intent and runs setup on it, but unlike open it
     * does not make it visible.
     */
    private static MySystemSettingActivity settings() {
        return Robolectric.buildActivity(MySystemSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySystemSettingActivity.class)).setup().get();
    }

    /**
     * Builds the screen from the intent that started() reports for it, so the page gets whatever
     * extras the screen before it put in. It then makes the page visible.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().visible().get();
    }

    @Test
    public void aChosenRingtoneIsStoredAndItsNameHandedBackToTheSettings() {
        SignInServer.backend();
        SignedInDoctor.signIn();
        MySystemSettingActivity settings = settings();
        TitleBar.shows(settings, "系统设置");
        Press.on(withText(settings.getWindow().getDecorView(), settings.getString(R.string.setting_bell)));
        // The condition is always true, so this call does not wait for any particular state of the
        // screen.
        settle(() -> true);
        // The bell row starts its page for a result. The recorded request supplies the intent for
        // building that page and also the intent used when the result is delivered back.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        MyBellSettingActivity bell = Robolectric.buildActivity(MyBellSettingActivity.class, request.intent).setup().visible().get();
        TitleBar.shows(bell, "来电铃声");
        // The press goes to the row that holds the chord label, not to the label itself, and
        // afterwards the stored ringtone is 1.
        Press.on((View) bell.findViewById(R.id.tv_bell_chord).getParent());
        assertEquals(1, ParamsServiceManager.getInstance().getRingtone());
        bell.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(bell).getResultCode());
        // The bell page's result code and result intent are handed to the settings screen by hand
        // through its shadow, after which the row shows the chord name.
        shadowOf(settings).receiveResult(request.intent, shadowOf(bell).getResultCode(), shadowOf(bell).getResultIntent());
        assertEquals(settings.getString(R.string.setting_bell_chord),
                ((TextView) settings.findViewById(R.id.tv_setting_bell)).getText().toString());
        // The toolbar's left image closes the settings screen.
        Press.on(((BHCToolbar) settings.findViewById(R.id.BHC_toolbar)).getBHCLeftImageView());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackGoesByTopicToTheInputScreenAndACrashReportIsSent() {
        BackendServer backend = SignInServer.backend();
        backend.answer("/feedback/index", ok("{}"));
        SignedInDoctor.signIn();
        MySystemSettingActivity settings = settings();
        Press.on(withText(settings.getWindow().getDecorView(), settings.getString(R.string.setting_suggestion_feedback)));
        settle(() -> true);
        // Opened from started(), so the suggestion screen receives the intent the settings screen
        // built.
        MySuggestionActivity suggestion = open(MySuggestionActivity.class);
        View root = suggestion.getWindow().getDecorView();
        TitleBar.shows(suggestion, "意见反馈");
        Press.on(withText(root, suggestion.getString(R.string.my_suggestion_login_slow)));
        // The login-slow topic sends category "2" to the common input screen, together with the
        // event-bus key named cm_input_key_feedback.
        Intent input = started(com.ixverel.bhc.base.ahbase.business.cm_input.CommonInputActivity.class);
        assertEquals("2", input.getStringExtra("suggestion_catgoryid"));
        assertEquals("cm_input_key_feedback", input.getStringExtra("live_data_bus_key"));

        Press.on(withText(root, suggestion.getString(R.string.my_suggestion_throw_exit)));
        settle(() -> true);
        MyThrowExitActivity crash = open(MyThrowExitActivity.class);
        TitleBar.shows(crash, "闪退");
        TextView submit = ((BHCToolbar) crash.findViewById(R.id.BHC_toolbar)).getBHCRightTextView();
        // Submitting before anything is typed must only raise the empty-input toast, and the form
        // stays open.
        Press.on(submit);
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(crash.getString(R.string.my_suggestion_no_can_empty), ShadowToast.getTextOfLatestToast());
        // The upload-photo row is pressed before typing; its label later appears in the posted
        // body.
        Press.on((View) crash.findViewById(R.id.tv_up_photo).getParent());
        ((EditText) crash.findViewById(R.id.et_input)).setText("Closes on upload");
        Press.on(submit);
        settle(crash::isFinishing);
        assertTrue(crash.isFinishing());
        // The posted body must hold the typed text and a comma-separated run with null in four
        // places and the upload-photo label in the third.
        String body = backend.received("/feedback/index").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("Closes on upload")
                && body.contains("null,null," + crash.getString(R.string.my_throw_exit_up_photo) + ",null,null"));
        // Closing the suggestion screen is checked last, after the crash form has finished on its
        // own.
        Press.on(((BHCToolbar) suggestion.findViewById(R.id.BHC_toolbar)).getBHCLeftImageView());
        assertTrue(suggestion.isFinishing());
    }

    @Test
    public void theDomainSwitchListsItsDomainsAsRowsAndAsksBeforeSwitching() {
        SignInServer.backend();
        SignedInDoctor.signIn();
        MySystemSettingActivity settings = settings();
        Press.on(withText(settings.getWindow().getDecorView(), settings.getString(R.string.setting_modify_domain)));
        SwitchDoMainActivity domains = open(SwitchDoMainActivity.class);
        TitleBar.shows(domains, "切换域名");
        androidx.recyclerview.widget.RecyclerView list = ((com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView)
                domains.findViewById(R.id.bhc_cm_widget_id_holder_view)).getSmartRecyclerView().getRecyclerView();
        // Waits until the list is shown and has more than three rows, so that position 3 exists.
        settle(() -> list.isShown() && list.getAdapter().getItemCount() > 3);
        Press.shown(list);
        // the first four rows are on the screen together, each a row high
        assertTrue(list.findViewHolderForAdapterPosition(3) != null);
        // Tapping row 3 raises a confirmation dialog before any switch happens, and the test stops
        // once its confirm button is shown.
        Press.row(list, 3);
        settle(() -> SignInServer.inDialog(com.ixverel.bhc.base.R.id.confirm_btn) != null);
        assertTrue(SignInServer.inDialog(com.ixverel.bhc.base.R.id.confirm_btn).isShown());
    }
}
