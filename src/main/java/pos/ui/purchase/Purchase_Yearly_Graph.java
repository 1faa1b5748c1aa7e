package pos.ui.purchase;

import java.awt.Dimension;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import pos.hack.purchase.Purchase__Yearly__Graph;

// A bar chart of the purchases of the last twelve months: invoices and grand total a month.
public class Purchase_Yearly_Graph extends JInternalFrame {

    public Purchase_Yearly_Graph() {
        super("Purchase | Yearly Graph", true, true, true, true);
        initComponents();
        // Render draws into chartPanel, so it must come after initComponents creates it.
        new Purchase__Yearly__Graph(chartPanel).Render();
    }

    private void initComponents() {
        chartPanel = new JPanel();
        // pack sizes the frame to this preferred size, 1000 by 520 pixels, because the panel is
        // the whole content pane.
        chartPanel.setPreferredSize(new Dimension(1000, 520));
        setContentPane(chartPanel);
        pack();
    }

    private JPanel chartPanel;
}
