/*
 * Stand-in for Android-BLE's BleDevice (cn.com.heaton.blelibrary, not served), under the names its
 * callers use.
 */
package cn.com.heaton.blelibrary.ble.model;

public class BleDevice {
    public static final int DISCONNECT = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;

    private final String bleAddress;
    private final String bleName;
    private volatile int connectionState = DISCONNECT;

    public BleDevice(String address, String name) {
        this.bleAddress = address;
        this.bleName = name;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public String getBleName() {
        return bleName;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }

    public boolean isConnected() {
        return connectionState == CONNECTED;
    }

    public boolean isConnecting() {
        return connectionState == CONNECTING;
    }

    public boolean isDisconnected() {
        return connectionState == DISCONNECT;
    }

    @Override
    public String toString() {
        return "BleDevice{" + bleName + ", " + bleAddress + "}";
    }
}
