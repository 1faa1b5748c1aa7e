// Stand-in for the maker's uistyle.glass.ui DateSelector: a small frame with a date picker whose OK hands the day's millis to the caller.
package uistyle.glass.ui;

import java.awt.FlowLayout;
import java.util.function.LongConsumer;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import uistyle.dtPiker.DatePicker;
import uistyle.dtPiker.DatePkrs;

public class DateSelector extends JInternalFrame {

    public DateSelector(LongConsumer onDate) {
        super("Select date", false, true);
        DatePicker picker = new DatePicker();
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            onDate.accept(DatePkrs.getFirstMillis(picker));
            dispose();
        });
        getContentPane().setLayout(new FlowLayout());
        getContentPane().add(picker);
        getContentPane().add(ok);
        pack();
    }
}
