/*
 * Reads application and package information through the package manager of a stored context. It
 * also tells whether the app calling in through a Binder is an instant app. For the app's own uid,
 * that check goes through AppUtils.isInstantApp2 and its cache; other callers are looked up by
 * uid.
 */
package app.logging;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * An api to read properties from {@link PackageManager}.
 */
public final class PackageQuery {

  /**
   * The application context.
   */
  public final Context appContext;

  public PackageQuery(Context context) {
    this.appContext = context;
  }

  /**
   * Takes the flags before the package name, the reverse of PackageManager's parameter order; a
   * missing package throws NameNotFoundException.
   */
  public final ApplicationInfo fetchApplicationInfo(int flags, String appPackage)
          throws PackageManager.NameNotFoundException {
    return appContext.getPackageManager().getApplicationInfo(appPackage, flags);
  }

  public final PackageInfo fetchPackageInfo(int flags, String appPackage)
          throws PackageManager.NameNotFoundException {
    return appContext.getPackageManager().getPackageInfo(appPackage, flags);
  }

  /**
   * Indicates whether the caller is an instant app (running from within an
   * instant container).
   */
  public final boolean isInstantCaller() {
    if (Binder.getCallingUid() == Process.myUid()) {
      return AppUtils.isInstantApp2(appContext);
    }

    // Callers from other uids can only be checked from Android O. Before that the answer is false,
    // as it is when the uid maps to no package name.
    if (PlatformVersion.isAtLeastO()) {
      String packageName = appContext.getPackageManager().getNameForUid(Binder.getCallingUid());
      return packageName != null && appContext.getPackageManager().isInstantApp(packageName);
    }
    return false;
  }
}
