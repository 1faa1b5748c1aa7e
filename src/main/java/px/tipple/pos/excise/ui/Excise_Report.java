package px.tipple.pos.excise.ui;

import javax.swing.JComponent;
import javax.swing.JLabel;

import globals.DateSetter;

// An inward or outward excise report of the month so far, with EXPORT and the quantity, BL and LPL totals.
abstract class Excise_Report extends Excise_Screen {

    Excise_Report(String title, String... columns) {
        super(title, columns);
        initComponents();
    }

    private void initComponents() {
        new DateSetter().setFirstDateOfMonth(pickF);
        L_Qnty = new JLabel("0");
        L_BL = new JLabel("0.000");
        L_LPL = new JLabel("0.000");
        layOut(900, new JComponent[]{Btn_Export}, new JLabel("Qnty:"), L_Qnty, new JLabel("BL:"), L_BL,
            new JLabel("LPL:"), L_LPL);
    }

    JLabel L_Qnty;
    JLabel L_BL;
    JLabel L_LPL;
}
