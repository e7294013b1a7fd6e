package app.logging;

import android.content.Context;

/**
 * A singleton that holds the application's {@link PackageQuery} instance.
 */
public final class PackageQueryHolder {
  /**
   * The first call decides the context for the whole process; contexts passed in later calls are
   * ignored.
   */
  public static PackageQueryHolder sharedInstance = new PackageQueryHolder();

  /**
   * The instance of {@link PackageQuery}.  Initially {@code null}; guarded by
   * {@code synchronized(this)}.
   */
  public PackageQuery packageQuery = null;

  public static PackageQuery getPackageQuery(Context context) {
    PackageQueryHolder holder = sharedInstance;
    synchronized (holder) {
      if (holder.packageQuery == null) {
        // Prefers the application context so the shared instance keeps no short-lived component
        // alive.
        Context appContext =
                context.getApplicationContext() != null ? context.getApplicationContext() : context;
        holder.packageQuery = new PackageQuery(appContext);
      }
      return holder.packageQuery;
    }
  }
}
