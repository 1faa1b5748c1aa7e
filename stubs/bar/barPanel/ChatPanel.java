// Stand-in for the maker's chart library bar.barPanel ChatPanel: a JFreeChart 1.5.4 bar chart drawn into the given JPanel.
package bar.barPanel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

// names[0] is the category axis label, names[i + 1] the name of series values.get(i); each series holds
// one number (as text) per category.
public class ChatPanel {

    private final JPanel parent;
    private final String[] names;
    private final List<String> categories;
    private final ArrayList<List<String>> values;

    public ChatPanel(JPanel parent, String[] names, List<String> categories, ArrayList<List<String>> values) {
        this.parent = parent;
        this.names = names;
        this.categories = categories;
        this.values = values;
    }

    public void Render(boolean horizontal) {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        for (int s = 0; s < values.size(); s++) {
            List<String> series = values.get(s);
            for (int c = 0; c < categories.size(); c++) {
                String v = series.get(c).trim();
                dataset.addValue(v.isEmpty() ? 0 : Double.parseDouble(v), names[s + 1], categories.get(c));
            }
        }
        JFreeChart chart = ChartFactory.createBarChart(null, names[0], null, dataset,
                horizontal ? PlotOrientation.HORIZONTAL : PlotOrientation.VERTICAL, true, true, false);
        parent.removeAll();
        parent.setLayout(new BorderLayout());
        parent.add(new ChartPanel(chart), BorderLayout.CENTER);
        parent.revalidate();
        parent.repaint();
    }
}
