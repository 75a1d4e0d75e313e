/*
 * Callback with three outcomes of a first privacy dialog, one per method.
 */
package com.talriro.wypermitsdk.permit.callback;

public interface WYFirstPrivacyDialogListener {
    void alreadyShowed();

    void onAgree();

    void onDisAgree();
}
