/*
 * Stand-in for Android-BLE's older entry class BleManager (cn.com.heaton.blelibrary, not served):
 * only the Bluetooth checks its callers make.
 */
package cn.com.heaton.blelibrary.ble;

import android.content.Context;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

public class BleManager<T extends BleDevice> {
    private static final BleManager<BleDevice> INSTANCE = new BleManager<>();

    @SuppressWarnings("unchecked")
    public static <T extends BleDevice> BleManager<T> a() {
        return (BleManager<T>) INSTANCE;
    }

    public boolean isSupportBle(Context context) {
        return Ble.getInstance().a(context);
    }

    public boolean isBleEnabled() {
        return Ble.getInstance().d();
    }
}
