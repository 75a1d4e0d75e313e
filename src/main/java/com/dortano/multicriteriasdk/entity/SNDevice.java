/*
 * Holds one meter's identity and settings as plain strings plus one flag. The two text forms serve
 * for display and logs, and Serializable lets it ride in an Intent extra, as SnDeviceReceiver uses
 * it.
 */
package com.dortano.multicriteriasdk.entity;

import java.io.Serializable;

/**
 * A meter the app connects to: its name and MAC, the data protocol the SDK speaks with it, its
 * machine code and serial number as the device reports them.
 */
public class SNDevice implements Serializable {
    private String name;
    /**
     * The MAC is the key of DeviceStateStore.connectStates, and SnDeviceReceiver skips storing a
     * state when it is null.
     */
    private String mac;
    private String dataProtocolCode;
    private String machineCode;
    private String bleNamePrefix;
    private String sn;
    private boolean openProcessData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDataProtocolCode() {
        return dataProtocolCode;
    }

    public void setDataProtocolCode(String dataProtocolCode) {
        this.dataProtocolCode = dataProtocolCode;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public String getBleNamePrefix() {
        return bleNamePrefix;
    }

    public void setBleNamePrefix(String bleNamePrefix) {
        this.bleNamePrefix = bleNamePrefix;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public boolean isOpenProcessData() {
        return openProcessData;
    }

    public void setOpenProcessData(boolean openProcessData) {
        this.openProcessData = openProcessData;
    }

    public String toSimpleString() {
        // Gives the name and MAC only: a device named M1 with MAC AA:BB gives M1(AA:BB), and null
        // fields print as null.
        return name + "(" + mac + ")";
    }

    @Override
    public String toString() {
        // bleNamePrefix and openProcessData are left out of this text.
        return "SNDevice{name=" + name + ", mac=" + mac + ", dataProtocolCode=" + dataProtocolCode
                + ", machineCode=" + machineCode + ", sn=" + sn + "}";
    }
}
