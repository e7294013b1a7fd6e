/*
 * Forwards an enable flag to FacebookSdk.g and maps integer codes to source and payment names,
 * with parseSource as the reverse lookup of sourceName.
 */
package app.tasks;

import com.facebook.FacebookSdk;

import app.util.CertStatusMapper;
import sdkinternal.SearchType;

public final class TypeFormatter implements SearchType.Listener {
    @Override
    public void setEnabled(boolean enabled) {
        FacebookSdk.g(enabled);
    }

    /**
     * Scans the codes from CertStatusMapper.values(4) for one whose name equals str. For example,
     * "browser" gives 2, while an unmatched or null string falls back to 4, the code for "error".
     */
    public static int parseSource(String str) {
        for (int i : CertStatusMapper.values(4)) {
            if (sourceName(i).equals(str)) {
                return i;
            }
        }
        return 4;
    }

    /**
     * Appends the five strings in order and returns the builder so callers can keep appending; a
     * null argument becomes the text "null".
     */
    public static StringBuilder concatStrings(String str, String str2, String str3, String str4, String str5) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        sb.append(str5);
        return sb;
    }

    /**
     * Codes outside 1 to 4 reach throw null, which raises NullPointerException.
     */
    public static String sourceName(int i) {
        if (i == 1) {
            return "homescreen";
        }
        if (i == 2) {
            return "browser";
        }
        if (i == 3) {
            return "deeplink";
        }
        if (i == 4) {
            return "error";
        }
        throw null;
    }

    /**
     * 1 is PAID, 2 is FREE, and anything else returns the text "null".
     */
    public static String paymentName(int i) {
        if (i == 1) {
            return "PAID";
        }
        if (i == 2) {
            return "FREE";
        }
        return "null";
    }
}
