/*
 * Empty interface: it declares no members for implementers to provide.
 */
package com.talvetor.talriro.common.server.okhttp;

public interface IOptimization {
}
