/*
 * Defines what a per-device BLE task provides: the service, characteristic and descriptor UUIDs to
 * bind, starting and stopping notifications, turning notification bytes into a result of type T,
 * and connecting, disconnecting and sending commands. The nested DetectionTaskBuilder is the
 * factory base. A subclass captures a connection manager and a device, and its createTask builds
 * the concrete task from them.
 */
package com.dortano.multicriteriasdk.obscure;

import com.dortano.multicriteriasdk.entity.SNDevice;

import java.util.UUID;

/**
 * 用来封装处理某一个设备数据的业务类
 */
public interface DetectionTask<T> {
    /**
     * 服务UUID信息
     */
    UUID[] getServiceUuids();

    /**
     * 绑定特征值UUIDS
     */
    UUID[] getCharacteristicUuids();

    /**
     * 绑定特征描述UUIDS
     */
    UUID[] getDescriptorUuids();

    /**
     * 开启监听特征值通知服务
     */
    void startListening();

    /**
     * 停止监听特征值通知服务
     */
    void stopListening();

    /**
     * 当Service发现特征值的通知，获取相关的字节数值，回调给旗下业务类，由业务类解析，产生使用类可以直接使用的数据模型
     * Service向业务类放送数据事件通知
     * @param characterUuid 特征值UUID
     * @param value         字节数据
     * @return 封装好的针对响应的设备数据模型
     */
    T parseBytes(UUID characterUuid, byte[] value);

    /**
     * 向设备发送命令到服务的蓝牙特征
     * @param params 命令
     */
    void sendCommand(Object params);

    /**
     * device附在当前任务上
     */
    void attachDevice(SNDevice device);

    /**
     * 连接设备并开始任务
     */
    void connectThenStart(SNDevice device);

    /**
     * 断开设备
     */
    void disconnect();

    /**
     * 断开设备并允许重新连接
     */
    void stopConnection();

    /**
     * Because it is nested in an interface, the class is implicitly static and public, so
     * subclasses can be built without any task instance.
     */
    abstract class DetectionTaskBuilder {
        public String dataProtocolCode;
        public BleConnectManager connectManager;
        public SNDevice device;
        /**
         * Reads the protocol code from the device straight away, so the device must be non-null.
         */
        public DetectionTaskBuilder(BleConnectManager connectManager,SNDevice device){
            this.connectManager = connectManager;
            this.dataProtocolCode = device.getDataProtocolCode();
            this.device = device;
        }
        public abstract DetectionTask<?> createTask();

        @Override
        public String toString() {
            // Prints "Factory{}" followed by the runtime class name, e.g.
            // Factory{}com.dortano.multicriteriasdk.obscure.OneTestBpgProtocol.
            return "Factory{}" + getClass().getName();
        }
    }
}
