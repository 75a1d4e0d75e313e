package com.xiaomi.mipush.sdk;

/** Stand-in for MiPush's command result ("register", "set-account", "set-alias", ...). */
public class MiPushCommandMessage {

    private final String command;
    private final long resultCode;

    public MiPushCommandMessage(String command, long resultCode) {
        this.command = command;
        this.resultCode = resultCode;
    }

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", resultCode=" + resultCode + "}";
    }
}
