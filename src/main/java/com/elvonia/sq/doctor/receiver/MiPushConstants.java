/*
 * Exposes the Xiaomi push app id and app key as fixed strings, read through instance getters;
 * every instance returns the same values.
 */
package com.elvonia.sq.doctor.receiver;

public class MiPushConstants {
    private  final String MI_APP_ID = "YOUR_MI_APP_ID";
    private  final String MI_APP_KEY = "YOUR_MI_APP_KEY";

    public MiPushConstants() {
    }

    public String getMI_APP_ID() {
        return MI_APP_ID;
    }

    public String getMI_APP_KEY() {
        return MI_APP_KEY;
    }
}
