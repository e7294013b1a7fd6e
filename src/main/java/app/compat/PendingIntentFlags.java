/*
 * Computes once, at class load, the mutable PendingIntent flag for this device: the constant on
 * API 31 or later, or on API 30 with a one-letter preview codename from S to Z; otherwise 0.
 */
package app.compat;

import android.os.Build;

public final class PendingIntentFlags {
    public static final int MUTABLE_FLAG;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        // PendingIntent.FLAG_MUTABLE; only available from Android S (API 31) and its previews
        int flag = 33554432;
        if (sdkInt < 31) {
            if (sdkInt >= 30) {
                String codename = Build.VERSION.CODENAME;
                if (codename.length() != 1 || codename.charAt(0) < 'S' || codename.charAt(0) > 'Z') {
                    flag = 0;
                }
            } else {
                flag = 0;
            }
        }
        MUTABLE_FLAG = flag;
    }
}
