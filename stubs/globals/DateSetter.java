// Stand-in for the maker's globals DateSetter: sets JXDatePicker dates (today, 1st of month, 1 April of the FY) and converts day millis/text.
package globals;

import com.peasx.desktop.conf.Application;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.jdesktop.swingx.JXDatePicker;

public class DateSetter {

    public void setDateToday(JXDatePicker picker) {
        picker.setDate(startOfDay(System.currentTimeMillis()).getTime());
    }

    public void setFirstDateOfMonth(JXDatePicker picker) {
        Calendar c = startOfDay(System.currentTimeMillis());
        c.set(Calendar.DAY_OF_MONTH, 1);
        picker.setDate(c.getTime());
    }

    public void setFirstDateOfYear(JXDatePicker picker) {
        Calendar c = startOfDay(System.currentTimeMillis());
        if (c.get(Calendar.MONTH) < Calendar.APRIL) {
            c.add(Calendar.YEAR, -1);
        }
        c.set(Calendar.MONTH, Calendar.APRIL);
        c.set(Calendar.DAY_OF_MONTH, 1);
        picker.setDate(c.getTime());
    }

    public long getFirstMillisOfDay(JXDatePicker picker) {
        return startOfDay(millis(picker)).getTimeInMillis();
    }

    public long getLastMillisOfDay(JXDatePicker picker) {
        Calendar c = startOfDay(millis(picker));
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    public String LongToStrDate(long millis) {
        return new SimpleDateFormat(Application.DATE_FORMAT).format(new Date(millis));
    }

    public long[] getFirstAndLastMillisOfMonth(String month, String pattern) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(pattern).parse(month));
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a month in " + pattern + ": " + month, e);
        }
        c = startOfDay(c.getTimeInMillis());
        c.set(Calendar.DAY_OF_MONTH, 1);
        long first = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        return new long[]{first, c.getTimeInMillis() - 1};
    }

    private static long millis(JXDatePicker picker) {
        return picker.getDate() == null ? System.currentTimeMillis() : picker.getDate().getTime();
    }

    private static Calendar startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
