/*
 * Adds inward and outward bottle and BL/LPL labels and a PRINT button to Excise_Screen, then lays
 * the frame out 1000 wide with PRINT before EXPORT.
 */
package px.tipple.pos.excise.ui;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

// An inward and outward excise report, with PRINT and EXPORT and the inward and outward totals.
abstract class Excise_IO_Report extends Excise_Screen {

    Excise_IO_Report(String title, String... columns) {
        super(title, columns);
        // This runs after Excise_Screen has created Btn_Export and the other shared components
        // that layOut places.
        initComponents();
    }

    private void initComponents() {
        L_IQnty = new JLabel("0 BTLS");
        L_Ibl = new JLabel("0.00 BL / 0.00 LPL");
        L_OQnty = new JLabel("0 BTLS");
        L_Obl = new JLabel("0.00 BL / 0.00 LPL");
        Btn_Print = new JButton("PRINT");
        // The totals are placed in this order: the inward label and figures, then the outward
        // ones.
        layOut(1000, new JComponent[]{Btn_Print, Btn_Export}, new JLabel("Inward:"), L_IQnty, L_Ibl,
            new JLabel("Outward:"), L_OQnty, L_Obl);
    }

    JLabel L_IQnty;
    JLabel L_Ibl;
    JLabel L_OQnty;
    JLabel L_Obl;
    JButton Btn_Print;
}
