/*
 * Builds the import screen and hands its work to Utils__Excel_Import. After creating the widgets,
 * the constructor passes the table, the message label with the progress bar, and the open button,
 * file field and save button to that helper, which handles them from then on. Only the Sample
 * button is wired here, to generateSample.
 */
package px.tipple.inv.entr.ui;

import static inventory.ui.Screen_Parts.arrange;
import static inventory.ui.Screen_Parts.flow;
import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.table;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;

import px.tipple.inv.entr.utils.Utils__Excel_Import;

// Items read from an .xlsx file (first sheet, a header row, then one item a row in the table's columns),
// checked, then saved with their price and opening stock (bottles). Sample exports the items as such a file.
public class Excel_Import extends JInternalFrame {

    public Excel_Import() {
        super("Import Items", true, true, true, true);
        initComponents();
        // Created after initComponents because setupUI needs the built widgets. The Sample lambda
        // reads this field only when pressed, so it is set by then.
        hack = new Utils__Excel_Import(this);
        hack.setupUI(table);
        hack.setupUI(L_Message, PBar);
        hack.setAction(Btn_Open, TF_FileName, Btn_Save);
    }

    private void initComponents() {
        TF_FileName = new JTextField(40);
        Btn_Open = new JButton("Open File");
        Btn_Save = new JButton("Save");
        Btn_Sample = button("Sample", () -> hack.generateSample());
        L_Message = new JLabel(" ");
        PBar = new JProgressBar();

        // Thirteen columns: item details, prices, the CONV and STOCK columns, then the three
        // taxes.
        table = table("CODE", "ITEM NAME", "PACKING", "GROUP", "CATEGORY", "MRP", "PURCHASE PRICE", "SALE PRICE",
                "CONV", "STOCK", "ADV", "FEE", "VAT");
        // The file field is read-only. setAction receives it together with Btn_Open.
        TF_FileName.setEditable(false);

        JPanel top = flow(FlowLayout.LEFT, "File", TF_FileName, Btn_Open, Btn_Sample);

        JPanel bottom = new JPanel(new BorderLayout(10, 0));
        bottom.add(L_Message, BorderLayout.CENTER);
        bottom.add(PBar, BorderLayout.WEST);
        bottom.add(Btn_Save, BorderLayout.EAST);

        arrange(this, top, table, bottom, 1100, 600);
    }

    private JTextField TF_FileName;
    private JButton Btn_Open;
    private JButton Btn_Save;
    private JButton Btn_Sample;
    private JTable table;
    private JLabel L_Message;
    private JProgressBar PBar;
    Utils__Excel_Import hack;
}
