// Stand-in for the maker's uistyle.dtPiker DatePkrs: a JXDatePicker's date as start/end-of-day millis, int yyyyMMdd and dd-MM-yyyy text.
package uistyle.dtPiker;

import com.peasx.desktop.conf.Application;
import globals.DateSetter;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.jdesktop.swingx.JXDatePicker;

public class DatePkrs {

    public static long getFirstMillis(JXDatePicker picker) {
        return new DateSetter().getFirstMillisOfDay(picker);
    }

    public static long getLastMillis(JXDatePicker picker) {
        return new DateSetter().getLastMillisOfDay(picker);
    }

    public static long[] getPeriod(JXDatePicker from, JXDatePicker to) {
        return new long[]{getFirstMillis(from), getLastMillis(to)};
    }

    public static int getIntDate(JXDatePicker picker) {
        return Integer.parseInt(format(picker, "yyyyMMdd"));
    }

    public static String getStrDate(JXDatePicker picker) {
        return format(picker, Application.DATE_FORMAT);
    }

    private static String format(JXDatePicker picker, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(getFirstMillis(picker)));
    }
}
