// Stand-in for the maker's uistyle.glass.ui DurationSelector: a glass pane with from/to date pickers whose OK hands the period to a DurationLoader.
package uistyle.glass.ui;

import com.peasx.desktop.conf.Application;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import uistyle.dtPiker.DatePicker;
import uistyle.dtPiker.DatePkrs;
import uistyle.glass.util.DurationLoader;

public class DurationSelector extends JPanel {

    public DurationSelector(DurationLoader loader) {
        super(new GridBagLayout());
        setOpaque(false);
        setBackground(Application.FRAME_TRANSPARENT);
        DatePicker from = new DatePicker();
        DatePicker to = new DatePicker();
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            setVisible(false);
            loader.load(DatePkrs.getFirstMillis(from), DatePkrs.getLastMillis(to));
        });
        JPanel box = new JPanel();
        box.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        box.add(new JLabel("From"));
        box.add(from);
        box.add(new JLabel("To"));
        box.add(to);
        box.add(ok);
        add(box);
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
