/*
 * Lazily created single instance that keeps one ClassicConnectTask per device MAC and runs them on
 * a shared ConnectionHelper. startTasks creates a handler per device through
 * DeviceProtocolFactory, schedules each task with a start delay staggered by its list position,
 * and stores it by MAC, stopping any task it replaces. stopTasks stops tasks but leaves them in
 * the map, and isAllStopped checks every stored task.
 */
package com.dortano.multicriteriasdk.obscure;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.entity.SNDevice;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeviceTaskManager {

    public HashMap<String, ClassicConnectTask> tasks = new HashMap<>();
    public ConnectionHelper executor = null;

    public Context context;

    public static DeviceTaskManager getInstance() {
        if (InstanceHolder.getInstance() == null) {
            InstanceHolder.setInstance(new DeviceTaskManager());
        }

        return InstanceHolder.getInstance();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void initExecutor() {
        if (this.executor != null) {
            return;
        }

        // Built on first use with 7 core and up to 10 maximum threads; later calls return early
        // and reuse it.
        this.executor = ((ConnectionHelper.Builder) null).corePoolSize(7).maxPoolSize(10).build();
    }

    public boolean isAllStopped() {

        for (ClassicConnectTask task : tasks.values()) {
            // A connected task is also not active, so the result is true when every task is
            // stopped, has a close request, or is connected.
            if (task.isActive()) return false;
        }

        // An empty map gives true.
        return true;
    }

    public void startTasks(List<SNDevice> deviceList) {
        // A null or empty list returns before the executor is created.
        if (deviceList == null || deviceList.size() == 0) {
            return;
        }

        this.initExecutor();

        for (int i = 0; i < deviceList.size(); i++) {
            // An exception for one device is caught and ignored, so the remaining devices are
            // still scheduled.
            try{
                SNDevice device = deviceList.get(i);
                BaseDeviceHandler callback = DeviceProtocolFactory.create(context,device);
                // Delays are 1 + 2i seconds: the first device starts after 1 s, the second after 3
                // s, the third after 5 s.
                ClassicConnectTask task = new ClassicConnectTask(device, callback, context);

                // 按设备序号错开启动时间
                executor.setName("task:" + device.getName())
                        .setDelay(1 + i * 2, TimeUnit.SECONDS)
                        .execute(task);

                // A second start for the same MAC stops the previous task only after the new one
                // is already scheduled.
                ClassicConnectTask previous = tasks.put(device.getMac(), task);
                if (previous != null) {
                    previous.stop();
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * MACs with no stored task are skipped, and stopped tasks stay in the map.
     */
    public void stopTasks(@NonNull List<SNDevice> deviceList) {
        for (SNDevice device : deviceList) {
            ClassicConnectTask task = tasks.get(device.getMac());
            if (task != null) {
                task.stop();
            }
        }
    }

    public static class InstanceHolder {

        public static DeviceTaskManager instance;

        public static DeviceTaskManager getInstance() {
            return instance;
        }

        public static DeviceTaskManager setInstance(DeviceTaskManager instance) {
            InstanceHolder.instance = instance;
            return instance;
        }
    }
}
