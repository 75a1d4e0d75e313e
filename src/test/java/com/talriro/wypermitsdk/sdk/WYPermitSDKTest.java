/*
 * Tests WYPermitSDK initialised as init() does it: a PermitConfig with fixed key, secret and
 * client fields plus JSON read from the permitConfig.json asset, then initWithConfig and a
 * main-looper idle. setUp swaps RxJava's io scheduler for trampoline, so network work runs on the
 * calling thread and the backend has each request by the time the call returns. tearDown restores
 * RxJava and clears NetFacade's response handler, so neither carries into another test. Listeners
 * append to the shared events list, and most assertions compare its toString with the expected
 * order of callbacks.
 */
package com.talriro.wypermitsdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talriro.wypermitsdk.R;
import com.talriro.wypermitsdk.net.DefaultServerClient;
import com.talriro.wypermitsdk.net.NetFacade;
import com.talriro.wypermitsdk.net.ResponseDispatcher;
import com.talriro.wypermitsdk.permit.CommonWebActivity;
import com.talriro.wypermitsdk.permit.WebActivity;
import com.talriro.wypermitsdk.permit.bean.UserFpInfo;
import com.talriro.wypermitsdk.permit.callback.WYFirstPrivacyDialogListener;
import com.talriro.wypermitsdk.permit.callback.WYPrivacyDialogListener;
import com.talriro.wypermitsdk.permit.config.PermitConfig;
import com.talriro.wypermitsdk.server.BlankSeparatorRequest;
import com.talriro.wypermitsdk.server.request.TimestampRequest;
import com.talriro.wypermitsdk.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.RecordedRequest;
import stubs.backend.BackendServer;

/**
 * The privacy SDK as the app starts it (initWithConfig with the asset permitConfig.json) against
 * the backend stand-in: its dialogs and its pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WYPermitSDKTest {

    /**
     * One BackendServer per test instance; it is reset in setUp before each test registers its own
     * answers.
     */
    private final BackendServer backend = BackendServer.start();
    /**
     * Callbacks from dialogs and handlers are appended here in the order they run.
     */
    private final List<String> events = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend.reset();
        // Trampoline runs io work at once on the current thread, so request counts can be asserted
        // without waiting.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // Cleared because one test installs a handler that would otherwise still receive answers
        // afterwards.
        NetFacade.setResponseHandler(null);
    }

    private void init() throws Exception {
        PermitConfig config = new PermitConfig();
        config.setAppKey("key").setAppSecret("secret").setDebug(true).setClientId("com.elvonia.sq.doctor")
                .setClientVersion("1.0");
        // try-with-resources closes the asset stream even if reading fails.
        try (InputStream in = app.getAssets().open("permitConfig.json")) {
            // The \A delimiter makes next() return the whole stream as one string, that is, the
            // full JSON text.
            config.setJsonConfig(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        WYPermitSDK.getInstance().initWithConfig(app, config);
        // Runs work init posts to the main looper, such as the upload of stored operations, before
        // the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AppCompatActivity screen() {
        // A plain AppCompatActivity only hosts the SDK's dialogs.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private WYPrivacyDialogListener listener() {
        // Each callback appends a short tag; onShowFailed adds its code, as in "failed 3".
        return new WYPrivacyDialogListener() {
            public void onAgree() { events.add("agree"); }
            public void onDisAgree() { events.add("disagree"); }
            public void onLoadingStart() { events.add("loading"); }
            public void onShowFailed(String code, String msg) { events.add("failed " + code); }
            public void onLoadingFinish() { events.add("loaded"); }
        };
    }

    private String shown(int id) {
        // Reads a TextView by id from the most recently created dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void initUploadsTheOperationsLeftAndForgetsThemOnceTaken() throws Exception {
        // One stored operation exists before init, so init has something to upload.
        DateUtils.saveUserOperate(app, new UserFpInfo("", "device", 1L, 1, "key", "1.0", "pkg", "1.1.0", 0));
        backend.answer("/permit", "{\"code\":\"0\"}");
        init();
        // The upload must carry method talriro.perm.sdk.upload and an eventList= field, after
        // which no stored operations remain.
        RecordedRequest upload = backend.received("/permit").get(0);
        assertEquals("talriro.perm.sdk.upload", upload.getHeader("method"));
        assertTrue(upload.getBody().readString(StandardCharsets.UTF_8).contains("eventList="));
        assertTrue(DateUtils.getUserOperates(app).isEmpty());
    }

    /**
     * The first dialog shows the local policy title. After agreeing, a second call reports
     * alreadyShowed instead of showing again. A call with a null listener leaves the latest dialog
     * not showing.
     */
    @Test
    public void theFirstPrivacyDialogShowsTheLocalPolicyOnceAndRecordsTheAgreement() throws Exception {
        init();
        AppCompatActivity activity = screen();
        WYFirstPrivacyDialogListener first = new WYFirstPrivacyDialogListener() {
            public void alreadyShowed() { events.add("already"); }
            public void onAgree() { events.add("agree"); }
            public void onDisAgree() { events.add("disagree"); }
        };
        WYPermitSDK.getInstance().showFirstPrivacyDialog(activity, first);
        assertEquals("隐私政策", shown(R.id.wypermit_dialog_title));
        Press.on(ShadowDialog.getLatestDialog().findViewById(R.id.permit_dialog_sure));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(WYPermitSDK.getInstance().alreadyAgreeFirstPrivacy());
        WYPermitSDK.getInstance().showFirstPrivacyDialog(activity, first);
        assertEquals("[agree, already]", events.toString());
        WYPermitSDK.getInstance().showFirstPrivacyDialog(activity, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewPolicyFromTheServerIsShownAndNoneIsReportedAsAFailure() throws Exception {
        init();
        // Answered after init, so the first /permit request recorded is the index call this show
        // triggers.
        backend.answer("/permit", "{\"code\":\"0\",\"title\":\"新隐私政策\",\"intro\":\"更新\",\"timestamp\":1765756800000,"
                + "\"mode\":2,\"protocols\":[{\"linkName\":\"政策\",\"linkAddr\":\"" + backend.url() + "/p\"}]}");
        WYPermitSDK.getInstance().showPrivacyDialogWithAuto(screen(), false, listener());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("talriro.perm.sdk.index", backend.received("/permit").get(0).getHeader("method"));
        assertEquals("新隐私政策", shown(R.id.wypermit_dialog_title));
        assertTrue(WYPermitSDK.getInstance().isPrivacyDialogShowing());

        // A mode 1 answer must fail with code 3. The events therefore read loading, loaded for
        // each show, then failed 3.
        backend.answer("/permit", "{\"code\":\"0\",\"title\":\"t\",\"mode\":1}");
        WYPermitSDK.getInstance().showPrivacyDialogWithAuto(screen(), false, listener());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loading, loaded, loading, loaded, failed 3]", events.toString());
    }

    @Test
    public void anUnreachableServerFallsBackToTheLocalPolicyOnlyWhenAsked() throws Exception {
        init();
        // A 500 answer without fallback reports failed 2. With the fallback flag true, the local
        // policy title is shown instead.
        backend.answer("/permit", 500, "{}");
        WYPermitSDK.getInstance().showPrivacyDialogWithAuto(screen(), false, listener());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loading, loaded, failed 2]", events.toString());
        WYPermitSDK.getInstance().showPrivacyDialogWithAuto(screen(), true, listener());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("隐私政策", shown(R.id.wypermit_dialog_title));
    }

    @Test
    public void aDefaultServerClientSendsToTheServerItIsGiven() throws Exception {
        init();
        backend.answer("/permit", "{\"code\":\"0\",\"timestamp\":\"5\"}");
        DefaultServerClient client = new DefaultServerClient(new BlankSeparatorRequest());
        // The synchronous request returns the timestamp "5". The async one adds a second request,
        // so the backend sees 2 in total.
        assertEquals("5", client.request(new TimestampRequest()).getString("timestamp"));
        client.requestAsync(new TimestampRequest());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, backend.received("/permit").size());
    }

    @Test
    public void theResponseHandlerSetOnTheNetGetsEachAnswerAndTheLoginTrigger() throws Exception {
        init();
        // The handler set on NetFacade receives each parsed answer, which gives "handled 0" here.
        NetFacade.setResponseHandler(response -> events.add("handled " + response.optString("code")));
        backend.answer("/permit", "{\"code\":\"0\",\"timestamp\":\"5\"}");
        new TimestampRequest().execute(null);
        shadowOf(Looper.getMainLooper()).idle();
        // triggerLogin reaches the same handler with code -13, giving the second event.
        ResponseDispatcher.getInstance().triggerLogin();
        assertEquals("[handled 0, handled -13]", events.toString());
    }

    @Test
    public void thePermitPagesOpenOnThisMachinesStaticPages() throws Exception {
        init();
        // The page URLs are built from the backend's URL, which the init in this test gives to the
        // SDK.
        String base = backend.url() + "/privacy-static-qa/version3/";
        WYPermitSDK.getInstance().jumpToPermitLeadPage(app);
        // Intents are taken in the order the jump calls were made: lead, list, personalise, auth
        // manage.
        Intent lead = shadowOf(app).getNextStartedActivity();
        // Only the lead page opens in WebActivity; the other three open in CommonWebActivity.
        assertEquals(WebActivity.class.getName(), lead.getComponent().getClassName());
        assertEquals(base + "entrance", lead.getStringExtra("url"));
        WYPermitSDK.getInstance().jumpToPermitListPage(app);
        Intent list = shadowOf(app).getNextStartedActivity();
        WYPermitSDK.getInstance().jumpToPersonalisePage(app);
        Intent personalise = shadowOf(app).getNextStartedActivity();
        WYPermitSDK.getInstance().jumpToAuthManagePage(app);
        Intent authManage = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(base + "auth", list.getStringExtra("url"));
        assertEquals(base + "personalise", personalise.getStringExtra("url"));
        assertEquals(base + "authmanage", authManage.getStringExtra("url"));
        // Building both screens from these URLs shows that each WebView loads exactly the URL it
        // was given.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, lead).setup().get();
        assertEquals(base + "entrance", shadowOf((android.webkit.WebView) web.findViewById(R.id.wypermit_webView)).getLastLoadedUrl());
        CommonWebActivity common = Robolectric.buildActivity(CommonWebActivity.class,
                new Intent(app, CommonWebActivity.class).putExtra("url", base + "auth")).setup().get();
        assertEquals(base + "auth", shadowOf((android.webkit.WebView) common.findViewById(R.id.wypermit_common_web_view)).getLastLoadedUrl());
        assertFalse(common.isFinishing());
    }

    @Test
    public void theAppConfigIsGivenToThePermitPagesAndNotToAnAgreementPage() throws Exception {
        init();
        backend.answer("/permit", "{\"code\":\"0\",\"permList\":[]}");
        // Four runs: i 0 and 1 use WebActivity, i 2 and 3 use CommonWebActivity. pages[i % 2]
        // alternates the permit entrance page and the privacy agreement page.
        String[] answers = new String[4];
        String[] pages = {backend.url() + "/privacy-static-qa/version3/entrance", backend.url() + "/agreement/privacy"};
        for (int i = 0; i < answers.length; i++) {
            Class<? extends AppCompatActivity> screen = i < 2 ? WebActivity.class : CommonWebActivity.class;
            AppCompatActivity web = Robolectric.buildActivity(screen,
                    new Intent(app, screen).putExtra("url", pages[i % 2]).putExtra("is_need_bar", true)).setup().get();
            android.webkit.WebView view = web.findViewById(i < 2 ? R.id.wypermit_webView : R.id.wypermit_common_web_view);
            Object side = shadowOf(view).getJavascriptInterface("WYPermitNative");
            // callNative is looked up and opened reflectively on the object registered as
            // WYPermitNative.
            java.lang.reflect.Method callNative = side.getClass().getMethod("callNative", String.class, String.class, String.class);
            callNative.setAccessible(true);
            callNative.invoke(side, "gainAppConfig", "", "cb");
            callNative.invoke(side, "gainPermitListAndState", "", "cb");
            // Both calls answer on the main looper, so the last evaluated script is read after the
            // idle.
            shadowOf(Looper.getMainLooper()).idle();
            answers[i] = shadowOf(view).getLastEvaluatedJavascript();
        }
        // Permit pages (i 0 and 2) get a WYPermitJs.onCallBack answer. The agreement page (i 1 and
        // 3) gets no script evaluated at all.
        assertTrue(answers[0].contains("WYPermitJs.onCallBack(\"cb\""));
        assertEquals(null, answers[1]);
        assertTrue(answers[2].contains("WYPermitJs.onCallBack(\"cb\""));
        assertEquals(null, answers[3]);
    }

    @Test
    public void aDeniedPermissionIsReportedToThePageWhileALaterOneIsGranted() throws Exception {
        // RECORD_AUDIO is already granted and CAMERA is set to show a rationale before the page
        // asks for both.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", backend.url() + "/p")).setup().get();
        android.webkit.WebView view = web.findViewById(R.id.wypermit_webView);
        Object side = shadowOf(view).getJavascriptInterface("WYPermitNative");
        java.lang.reflect.Method callNative = side.getClass().getMethod("callNative", String.class, String.class, String.class);
        callNative.setAccessible(true);
        callNative.invoke(side, "jumpToPermitSetting", "{\"keyList\":\"" + Manifest.permission.CAMERA + ","
                + Manifest.permission.RECORD_AUDIO + "\"}", "cb");
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = shadowOf(web).getLastRequestedPermission().requestedPermissions;
        // Discards any intent started so far, so the check below sees only what follows the
        // permission result.
        shadowOf(web).getNextStartedActivity();
        // Only the first entry is set to denied. The rest stay 0, which equals PERMISSION_GRANTED.
        int[] results = new int[asked.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        web.onRequestPermissionsResult(10, asked, results);
        // The denial opens no settings screen and is reported to the page as the "permission
        // request failed" text.
        assertEquals(null, shadowOf(web).getNextStartedActivity());
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("权限请求失败"));
    }
}
