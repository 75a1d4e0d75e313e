/*
 * Runs one permission request per launch on a screen of its own. A static starter stores the
 * caller's listener in a static field and starts this activity. Its onCreate either asks the
 * system for the permissions carried in the intent or opens the write-settings page for a result.
 * Either answer ends in answered, which closes the screen and calls the listener. Only one
 * listener is held, so a request started before the last one is answered replaces its listener.
 */
package com.talvetor.talriro.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvetor.talriro.permission.support.PermissionsPageManager;

/**
 * An invisible screen that makes one request for its caller: the system's permission dialog, or
 * the write-settings page. When it is answered the caller's listener is told and the screen
 * closes.
 */
public final class PermissionActivity extends Activity {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1;

    public interface RequestListener {
        void onRequestCallback();
    }

    private static RequestListener sRequestListener;

    public static void requestPermission(Context context, String[] permissions, RequestListener listener) {
        sRequestListener = listener;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        // Needed because the context may not be an activity, and starting an activity from any
        // other context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void requestWriteSettings(Context context, RequestListener listener) {
        sRequestListener = listener;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWriteSettings puts no permissions extra, so null here selects the write-settings
        // path.
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        if (permissions != null) {
            requestPermissions(permissions, REQUEST_CODE);
        } else {
            // Without FLAG_ACTIVITY_NEW_TASK, so the result comes when the user leaves the page.
            startActivityForResult(PermissionsPageManager.buildWriteSettingsIntent(this).setFlags(0), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and grant results are not passed on; the listener's callback takes no
        // arguments.
        answered();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        answered();
    }

    private void answered() {
        // The listener is taken and cleared before it is called, so a listener that starts another
        // request from its callback keeps the listener that request just stored.
        RequestListener listener = sRequestListener;
        sRequestListener = null;
        finish();
        if (listener != null) {
            listener.onRequestCallback();
        }
    }
}
