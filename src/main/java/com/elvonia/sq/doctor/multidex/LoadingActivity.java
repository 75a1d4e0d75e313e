/*
 * Shows a full-screen loading screen with no title bar that ignores the back key and closes itself
 * when a broadcast arrives whose action is the application id followed by ".loading finished". The
 * receiver is registered in onCreate and unregistered in onDestroy, so it lives exactly as long as
 * the activity.
 */
package com.elvonia.sq.doctor.multidex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;

public class LoadingActivity extends Activity {
    private LoadingBroadCaseReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is added, so it runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_loading);
        mReceiver = new LoadingBroadCaseReceiver();
        mReceiver.register();
    }

    /**
     * Back press is swallowed so that only the finish broadcast closes this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mReceiver.unregister();
    }

    private class LoadingBroadCaseReceiver extends BroadcastReceiver {

        public void register() {
            registerReceiver(this, new IntentFilter(ConfigServiceManager.getInstance().getApplicationId() + ".loading finished"));
        }

        public void unregister() {
            unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
