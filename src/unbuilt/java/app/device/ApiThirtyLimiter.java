/*
 * Sets the retry limit on Android R devices: zero when the DISABLE_RETRY_LIMIT flag is set,
 * otherwise whatever BaseLimiter computes.
 */
package app.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import config.ConfigManager;

import common.Flags;

import javax.annotation.ParametersAreNonnullByDefault;

@TargetApi(Build.VERSION_CODES.R)
@ParametersAreNonnullByDefault
public final class ApiThirtyLimiter extends BaseLimiter {
  @Override
  public final int getRetryLimit(Context context) {
    if ((Boolean) ConfigManager.instance.flags.get(Flags.DISABLE_RETRY_LIMIT)) return 0;
    return super.getRetryLimit(context);
  }
}
