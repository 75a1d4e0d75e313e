package com.talriro.jupiter.bean;

/**
 * How the SDK runs; only its ordinal is handed to the service.
 */
public enum RunMode {
    CollocationAll
}
