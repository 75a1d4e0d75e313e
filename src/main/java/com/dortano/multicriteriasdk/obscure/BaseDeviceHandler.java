/*
 * Shared base for device handlers: it holds the Android context and device, defaults to the SPP
 * service UUID with notifications off, counts connection retries and wraps a value and unit into a
 * ResutInfo. Subclasses supply byte and message handling.
 */
package com.dortano.multicriteriasdk.obscure;

import android.content.Context;
import android.text.TextUtils;

import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.ResutInfo;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.dortano.multicriteriasdk.msg.SnDeviceReceiver;

import java.util.UUID;

public abstract class BaseDeviceHandler {

  // 串口服务 (SPP) UUID
  public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
  public Context context;
  public SNDevice device;
  /**
   * -1 means no attempt counted yet; countRetry reports connect state 0 once the count passes 3,
   * which is the fifth call after a reset and every call after that.
   */
  public int retryCount = -1;

  public BaseDeviceHandler(Context context, SNDevice device) {
    this.context = context;
    this.device = device;
  }

  public abstract void handleBytes(byte[] bytes);

  public abstract void handleMessage(DeviceMessage msg);

  public UUID getServiceUuid() {
    return SPP_UUID;
  }

  public Boolean isNotifyEnabled() {
    return false;
  }

  public void onPacketReceived(byte[] msg, byte[] mac) {
  }

  public void countRetry() {
    retryCount++;
    if (retryCount > 3) {
      SnDeviceReceiver.sendConnectState(context, device, new BoothDeviceConnectState(0));
    }
  }

  public void resetRetryCount() {
    retryCount = -1;
  }

  public ResutInfo buildResult(String v, String u) {
    // Returns null only when the value is null or empty and the unit is null; a value with no unit
    // gets a result with no unit set.
    if (TextUtils.isEmpty(v) && u == null) {
      return null;
    }
    ResutInfo r = new ResutInfo();
    r.setValue(v);
    if (u != null) {
      r.setUnit(u);
    }
    return r;
  }
}
