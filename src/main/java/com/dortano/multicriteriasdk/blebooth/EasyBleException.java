package com.dortano.multicriteriasdk.blebooth;

/**
 * Thrown when the SDK cannot build a task for a device or cannot write to it.
 */
public class EasyBleException extends RuntimeException {
    public EasyBleException(String message) {
        super(message);
    }
}
