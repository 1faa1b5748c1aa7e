// Stand-in for the maker's library com.peasx.desktop.utils.xtra Duration: the app's working period (default the current financial year, 1 April to 31 March), today and this month as {first millis, last millis}.
package com.peasx.desktop.utils.xtra;

import java.util.Calendar;

public class Duration {

    private static long from = new DateTimes().getFirstMillisOfFY();
    private static long to = lastMillis(from, Calendar.YEAR);

    public static long[] getAppDuration() {
        return new long[]{from, to};
    }

    public static void setAppDuration(long from, long to) {
        Duration.from = from;
        Duration.to = to;
    }

    public static long[] today() {
        Calendar cal = startOfToday();
        long first = cal.getTimeInMillis();
        return new long[]{first, lastMillis(first, Calendar.DAY_OF_MONTH)};
    }

    public long[] getToday() {
        return today();
    }

    public static long[] thisMonth() {
        Calendar cal = startOfToday();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        long first = cal.getTimeInMillis();
        return new long[]{first, lastMillis(first, Calendar.MONTH)};
    }

    private static Calendar startOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    // The last millisecond of the day, month or year that starts at first.
    static long lastMillis(long first, int field) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(first);
        cal.add(field, 1);
        return cal.getTimeInMillis() - 1;
    }
}
