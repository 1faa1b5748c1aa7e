// Stand-in for the maker's library com.peasx.desktop.utils.xtra FYMonths: the twelve months (April to March) of the financial year that holds the start of the app duration.
package com.peasx.desktop.utils.xtra;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class FYMonths {

    public static ArrayList<FYDates> getMonths() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Duration.getAppDuration()[0]);
        int year = cal.get(Calendar.YEAR);
        if (cal.get(Calendar.MONTH) < Calendar.APRIL) {
            year--;
        }
        cal.clear();
        cal.set(year, Calendar.APRIL, 1);

        SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy");
        ArrayList<FYDates> months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            long first = cal.getTimeInMillis();
            months.add(new FYDates(sdf.format(first), first, Duration.lastMillis(first, Calendar.MONTH)));
            cal.add(Calendar.MONTH, 1);
        }
        return months;
    }

    public static class FYDates {

        private final String monthName;
        private final long datFrom;
        private final long datTo;

        public FYDates(String monthName, long datFrom, long datTo) {
            this.monthName = monthName;
            this.datFrom = datFrom;
            this.datTo = datTo;
        }

        public String getMonthName() {
            return monthName;
        }

        public long getDatFrom() {
            return datFrom;
        }

        public long getDatTo() {
            return datTo;
        }
    }
}
