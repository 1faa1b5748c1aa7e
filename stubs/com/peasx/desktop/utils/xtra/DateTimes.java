// Stand-in for the maker's library com.peasx.desktop.utils.xtra DateTimes: formats millis and gives the financial year start.
package com.peasx.desktop.utils.xtra;

import com.peasx.desktop.conf.Application;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimes {

    public String getStrDate(long millis) {
        return getStrDate(millis, Application.DATE_FORMAT);
    }

    public String getStrDate(long millis, String format) {
        return new SimpleDateFormat(format).format(millis);
    }

    // 1 April 00:00 of the financial year (April to March) that holds today.
    public long getFirstMillisOfFY() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        if (cal.get(Calendar.MONTH) < Calendar.APRIL) {
            year--;
        }
        cal.clear();
        cal.set(year, Calendar.APRIL, 1);
        return cal.getTimeInMillis();
    }
}
