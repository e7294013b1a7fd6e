/*
 * Accepts a result handler and runs work on a given Executor with a DismissListener.
 */
package exec.task;

import nav.MapFieldSchemaBase;

import java.util.concurrent.Executor;

public interface TaskExecutor {
  void setResultHandler(MapFieldSchemaBase resultHandler);

  void execute(Executor executor, DismissListener dismissListener);
}
