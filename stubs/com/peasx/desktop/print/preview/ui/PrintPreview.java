// Stand-in for the maker's print library com.peasx.desktop.print.preview.ui PrintPreview: PLAIN STAND-IN, no printer, no .jasper template; a window listing the map's entries sorted by key.
package com.peasx.desktop.print.preview.ui;

import java.awt.BorderLayout;
import java.util.Map;
import java.util.TreeMap;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class PrintPreview extends JInternalFrame {

    public PrintPreview(String title, String fileName, Map<?, ?> values, boolean preview) {
        super(title, true, true, true, true);
        add(new JScrollPane(mapTable(values)), BorderLayout.CENTER);
        pack();
    }

    static JTable mapTable(Map<?, ?> values) {
        DefaultTableModel model = new DefaultTableModel(new Object[]{"NAME", "VALUE"}, 0);
        for (Map.Entry<String, Object> e : sorted(values).entrySet()) {
            model.addRow(new Object[]{e.getKey(), e.getValue()});
        }
        return new JTable(model);
    }

    static TreeMap<String, Object> sorted(Map<?, ?> values) {
        TreeMap<String, Object> sorted = new TreeMap<>();
        values.forEach((k, v) -> sorted.put(String.valueOf(k), v == null ? "" : v));
        return sorted;
    }
}
