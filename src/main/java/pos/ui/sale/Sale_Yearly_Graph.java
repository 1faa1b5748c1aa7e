package pos.ui.sale;

import java.awt.Dimension;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import pos.hack.sale.Sale__Yearly__Graph;

// A bar chart of the sales of the last twelve months: item total and grand total a month.
public class Sale_Yearly_Graph extends JInternalFrame {

    public Sale_Yearly_Graph() {
        super("Sale | Yearly Graph", true, true, true, true);
        initComponents();
        new Sale__Yearly__Graph(chartPanel).Render();
    }

    private void initComponents() {
        chartPanel = new JPanel();
        chartPanel.setPreferredSize(new Dimension(1000, 520));
        setContentPane(chartPanel);
        pack();
    }

    private JPanel chartPanel;
}
