/*
 * Holds one BLE step: an action string plus optional decoded data and raw bytes, with toString
 * printing the bytes element by element for logging.
 */
package com.dortano.multicriteriasdk.obscure;

import java.util.Arrays;

public class BleStep {
    public String action;
    public Object data;
    public byte[] rawData;

    public BleStep(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "BleStep{" +
                "action='" + action + '\'' +
                ", rawData=" + Arrays.toString(rawData) +
                ", data=" + data +
                '}';
    }
}
