package com.dortano.multicriteriasdk.utils;

/**
 * Marks a class as fit for JSON: JsonTypeValidator accepts its fields without looking further.
 */
public interface JsonInterface {
}
