/*
 * Passes a storage-not-low requirement straight to a JobInfo builder.
 */
package app.logging;

import android.app.job.JobInfo;

public final class JobInfoCompat {
  public static void setRequiresStorageNotLow(JobInfo.Builder builder, boolean required) {
    builder.setRequiresStorageNotLow(required);
  }
}
