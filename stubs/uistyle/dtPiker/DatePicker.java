// Stand-in for the maker's uistyle.dtPiker DatePicker: a JXDatePicker showing "dd-MM-yyyy", set to today.
package uistyle.dtPiker;

import com.peasx.desktop.conf.Application;
import globals.DateSetter;
import org.jdesktop.swingx.JXDatePicker;

public class DatePicker extends JXDatePicker {

    public DatePicker() {
        setFormats(Application.DATE_FORMAT);
        new DateSetter().setDateToday(this);
    }
}
