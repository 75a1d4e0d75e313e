/*
 * Lazily creates one shared cached thread pool; double-checked locking on the volatile field makes
 * concurrent first callers get the same pool.
 */
package com.dortano.multicriteriasdk.obscure;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holder for a lazily created, shared cached thread pool.
 */
public class ExecutorHolder {
  public static volatile ExecutorService cachedPool;

  public static ExecutorService getCachedPool() {
    if(cachedPool == null) {
      synchronized (ExecutorHolder.class) {
        if(cachedPool == null) { cachedPool = Executors.newCachedThreadPool(); }
      }
    }
    return cachedPool;
  }
}
