package com.talvetor.talriro.permission.runtime.setting;

/**
 * A settings page that the user is sent to; its action runs when the user comes back.
 */
public interface Setting {

    interface Action {
        void onAction();
    }
}
