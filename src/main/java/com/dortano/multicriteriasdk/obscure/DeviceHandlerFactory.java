/*
 * Builder that produces a DetectionHandler for a connection manager and device, handed on to
 * DetectionTask.DetectionTaskBuilder.
 */
package com.dortano.multicriteriasdk.obscure;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class DeviceHandlerFactory extends DetectionTask.DetectionTaskBuilder {

  public DeviceHandlerFactory(BleConnectManager connectManager, @NonNull SNDevice snDevice) {
    super(connectManager, snDevice);
  }

  /**
   * 创建
   */
  public static DeviceHandlerFactory create(@NonNull BleConnectManager connectManager,
      @NonNull SNDevice snDevice) {
    return new DeviceHandlerFactory(connectManager, snDevice);
  }

  /**
   * 创建生产对象
   */
  @Override
  public DetectionTask<DeviceDetectionData> createTask() {
    // Each call builds a new handler from the connectManager and device fields that the parent
    // builder holds.
    return new DetectionHandler(connectManager, device);
  }
}
