package px.tipple.inv.entr.ui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

// The layout the item's update screens share (Price_Update, Update_ROL, Update_Bl_N_Lpl): the item on top, the form,
// the message and the buttons below, the frame packed.
final class Entry_Parts {

    private Entry_Parts() {
    }

    // Each label beside its field, one row each; the fields ipadx wider.
    static JPanel form(String[] labels, JComponent[] fields, int ipadx) {
        JPanel form = new JPanel(new GridBagLayout());
        for (int i = 0; i < fields.length; i++) {
            GridBagConstraints c = new GridBagConstraints();
            c.gridy = i;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(3, 5, 3, 5);
            form.add(new JLabel(labels[i]), c);
            c.gridx = 1;
            c.weightx = 1;
            c.ipadx = ipadx;
            form.add(fields[i], c);
        }
        return form;
    }

    static void arrange(JInternalFrame frame, JLabel item, JPanel form, JLabel message, JComponent buttons) {
        JPanel bottom = new JPanel(new BorderLayout(10, 0));
        bottom.add(message, BorderLayout.CENTER);
        bottom.add(buttons, BorderLayout.EAST);

        JPanel content = new JPanel(new BorderLayout(10, 10));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(item, BorderLayout.NORTH);
        content.add(form, BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        frame.getContentPane().add(content);
        frame.pack();
    }
}
