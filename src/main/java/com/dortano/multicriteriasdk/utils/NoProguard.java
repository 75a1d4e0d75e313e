package com.dortano.multicriteriasdk.utils;

/**
 * Marks the SDK's classes whose names and members stay as they are (they travel as JSON or parcels).
 */
public interface NoProguard {
}
