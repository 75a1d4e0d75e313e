package com.ixverel.bhc.my.setting;

import static com.ixverel.bhc.my.MyScreens.ok;
import static com.ixverel.bhc.my.MyScreens.started;
import static com.ixverel.bhc.my.MyScreens.withText;
import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixverel.bhc.base.ahstore.params.ParamsServiceManager;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.my.R;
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

    private static MySystemSettingActivity settings() {
        return Robolectric.buildActivity(MySystemSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySystemSettingActivity.class)).setup().get();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().visible().get();
    }

    @Test
    public void aChosenRingtoneIsStoredAndItsNameHandedBackToTheSettings() {
        SignInServer.backend();
        SignedInDoctor.signIn();
        MySystemSettingActivity settings = settings();
        settings.onBellSetClick();
        settle(() -> true);
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        MyBellSettingActivity bell = Robolectric.buildActivity(MyBellSettingActivity.class, request.intent).setup().visible().get();
        ((View) bell.findViewById(R.id.tv_bell_chord).getParent()).performClick();
        assertEquals(1, ParamsServiceManager.getInstance().getRingtone());
        bell.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(bell).getResultCode());
        shadowOf(settings).receiveResult(request.intent, shadowOf(bell).getResultCode(), shadowOf(bell).getResultIntent());
        assertEquals(settings.getString(R.string.setting_bell_chord),
                ((TextView) settings.findViewById(R.id.tv_setting_bell)).getText().toString());
    }

    @Test
    public void feedbackGoesByTopicToTheInputScreenAndACrashReportIsSent() {
        BackendServer backend = SignInServer.backend();
        backend.answer("/feedback/index", ok("{}"));
        SignedInDoctor.signIn();
        settings().onSuggestionFeedbackClick();
        settle(() -> true);
        MySuggestionActivity suggestion = open(MySuggestionActivity.class);
        View root = suggestion.getWindow().getDecorView();
        withText(root, suggestion.getString(R.string.my_suggestion_login_slow)).performClick();
        Intent input = started(com.ixverel.bhc.base.ahbase.business.cm_input.CommonInputActivity.class);
        assertEquals("2", input.getStringExtra("suggestion_catgoryid"));
        assertEquals("cm_input_key_feedback", input.getStringExtra("live_data_bus_key"));

        withText(root, suggestion.getString(R.string.my_suggestion_throw_exit)).performClick();
        settle(() -> true);
        MyThrowExitActivity crash = open(MyThrowExitActivity.class);
        TextView submit = ((BHCToolbar) crash.findViewById(R.id.BHC_toolbar)).getBHCRightTextView();
        submit.performClick();
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(crash.getString(R.string.my_suggestion_no_can_empty), ShadowToast.getTextOfLatestToast());
        ((View) crash.findViewById(R.id.tv_up_photo).getParent()).performClick();
        ((EditText) crash.findViewById(R.id.et_input)).setText("Closes on upload");
        submit.performClick();
        settle(crash::isFinishing);
        assertTrue(crash.isFinishing());
        String body = backend.received("/feedback/index").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("Closes on upload")
                && body.contains("null,null," + crash.getString(R.string.my_throw_exit_up_photo) + ",null,null"));
    }
}
