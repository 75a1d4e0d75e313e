/*
 * Keeps one shared manager, created on first request and stored in a nested holder, that tracks
 * per-device connection tasks in a map keyed by MAC address. Callers can ask whether every task
 * has finished and can stop the tasks of chosen devices. The context and the connection helper are
 * plain public fields that are set from outside.
 */
package com.dortano.multicriteriasdk.obscure;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.entity.SNDevice;

import java.util.HashMap;
import java.util.List;

/**
 * 蓝牙连接管理器
 */
public class DeviceConnectionManager {
    /**
     * Static slot for the shared manager; setInstance hands back its argument so a caller can
     * assign and use it in one expression.
     */
    public static class InstanceHolder {
        public static DeviceConnectionManager instance;

        public static DeviceConnectionManager getInstance() {
            return instance;
        }

        public static DeviceConnectionManager setInstance(DeviceConnectionManager inst) {
            instance = inst;
            return inst;
        }
    }

    /**
     * A manager is created only when the holder is empty, and the method then returns whatever the
     * holder now contains.
     */
    public static DeviceConnectionManager getInstance() {
        DeviceConnectionManager inst = InstanceHolder.getInstance();
        if (inst == null) {
            inst = new DeviceConnectionManager();
            InstanceHolder.setInstance(inst);
        }
        return InstanceHolder.getInstance();
    }

    public Context context;
    public void setContext(Context context) {
        this.context = context;
    }
    public ConnectionHelper connection = null;
    /**
     * Keys are the value of SNDevice.getMac, as the lookup in disconnectDevices shows.
     */
    public HashMap<String, BaseConnectTask> deviceSessions = new HashMap<>();

    public boolean isAllIdle() {
        // Returns false as soon as any task is not yet done. An empty map returns true.
        for (BaseConnectTask task : deviceSessions.values()) {
            if (!task.isDone()) return false;
        }
        return true;
    }

    public void disconnectDevices(@NonNull List<SNDevice> devices) {
        // Devices with no session are skipped. stop is called on each task found.
        for (SNDevice device : devices) {
            BaseConnectTask task = deviceSessions.get(device.getMac());
            if (task != null) {
                task.stop();
            }
        }
    }
}
