package app.time;

import java.util.TimeZone;

public final class DateFormatUtil {

    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    // Appends v, left-padded with zeros to at least d digits.
    public static void appendPadded(final StringBuilder sb, final int v, final int d) {
        final String s = Integer.toString(v);
        // No zeros are added when v already has d or more digits; a negative v counts its minus
        // sign, so -5 with d=3 gives "0-5".
        for (int l = d - s.length(); l > 0; --l) sb.append('0');
        sb.append(s);
    }

}
