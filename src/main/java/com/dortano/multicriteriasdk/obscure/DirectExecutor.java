package com.dortano.multicriteriasdk.obscure;

import java.util.concurrent.Executor;

/**
 * A simple {@link Executor} implementation that executes the {@link Runnable} on the invoking thread
 *
 */
public final class DirectExecutor implements Executor {

  public static DirectExecutor instance = new DirectExecutor();

  public static DirectExecutor getInstance() {
    return instance;
  }

  @Override
  public void execute(Runnable command) {
    command.run();
  }
}
