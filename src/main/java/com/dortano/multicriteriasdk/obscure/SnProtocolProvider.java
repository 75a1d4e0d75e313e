/*
 * Builder that plugs SnProtocol into the detection task framework. createTask builds a new
 * SnProtocol from the manager and device kept by the base builder, so each call gives a separate
 * handler with its own history count.
 */
package com.dortano.multicriteriasdk.obscure;

import androidx.annotation.NonNull;

import com.dortano.multicriteriasdk.bean.DeviceDetectionData;
import com.dortano.multicriteriasdk.entity.SNDevice;

public class SnProtocolProvider extends DetectionTask.DetectionTaskBuilder{


        public SnProtocolProvider(@NonNull BleConnectManager manager, @NonNull SNDevice device) {
            super(manager, device);
        }

       public static SnProtocolProvider create(@NonNull BleConnectManager manager, @NonNull SNDevice device){
            return new SnProtocolProvider(manager,device);
        }

        @Override
        public DetectionTask<DeviceDetectionData> createTask() {
            return new SnProtocol(connectManager,device);
        }

    }
