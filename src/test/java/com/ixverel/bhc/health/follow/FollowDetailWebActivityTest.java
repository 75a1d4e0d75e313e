package com.ixverel.bhc.health.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.event.FollowSaveEvent;
import com.ixverel.bhc.health.signList.HealthInformationVo;
import com.ixverel.bhc.health.signList.SignListActivity;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The follow-up form page: when its form is saved the page closes and the follow-up lists are told;
 * when it asks for signatures the resident's record goes to the signature list.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowDetailWebActivityTest {
    private Application app;
    private FollowDetailWebActivity form;
    private WebView page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SignedInDoctor.signIn();
        Bundle extras = new Bundle();
        extras.putString("activity_title", "高血压随访");
        extras.putString("loading_weburl", "http://127.0.0.1:18114/appH5/#/hypertension/create?pid=P1");
        form = Robolectric.buildActivity(FollowDetailWebActivity.class, new Intent(app, FollowDetailWebActivity.class).putExtras(extras))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page = form.findViewById(R.id.BHC_web_view);
    }

    @Test
    public void aSavedFormClosesThePageAndTellsTheFollowUpLists() {
        AtomicBoolean told = new AtomicBoolean();
        Disposable[] listening = new Disposable[1];
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<FollowSaveEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                listening[0] = d;
            }

            @Override
            public void onReceived(FollowSaveEvent event) {
                told.set(true);
            }
        });
        HealthScreens.callFromPage(page, "follow_save_complete", "");
        RxBus.getInstance().dispose(listening[0]);

        assertTrue(told.get());
        assertTrue(form.isFinishing());
    }

    @Test
    public void theFormAsksForSignaturesOfTheResidentsRecord() {
        HealthScreens.callFromPage(page, "follow_skip_to_sign_list", "{\"title\":\"随访签字\",\"id\":\"F7\",\"pid\":\"P1\","
                + "\"getInterfaceUrl\":\"/api/follow/signature-list\",\"saveInterfaceUrl\":\"/api/follow/upload-signature\"}");

        Intent signatures = shadowOf(app).getNextStartedActivity();
        assertEquals(SignListActivity.class.getName(), signatures.getComponent().getClassName());
        assertEquals(2, signatures.getIntExtra("signature_list_from", 0));
        HealthInformationVo record = (HealthInformationVo) signatures.getSerializableExtra("health_sign_information");
        assertEquals("F7", record.getId());
        assertEquals("/api/follow/upload-signature", record.getSaveInterfaceUrl());
        assertTrue(form.isFinishing());
    }
}
