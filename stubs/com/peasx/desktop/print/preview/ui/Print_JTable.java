// Stand-in for the maker's print library com.peasx.desktop.print.preview.ui Print_JTable: PLAIN STAND-IN, no printer, no .jasper template; a window showing the header values (the map) and a copy of the table's rows.
package com.peasx.desktop.print.preview.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Map;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class Print_JTable extends JInternalFrame {

    public Print_JTable(String fileName, Map<?, ?> values, JTable table) {
        this(fileName, fileName, values, table);
    }

    public Print_JTable(String title, String fileName, Map<?, ?> values, JTable table) {
        super(title, true, true, true, true);
        JTable header = PrintPreview.mapTable(values);
        header.setPreferredScrollableViewportSize(new Dimension(600, 120));
        add(new JScrollPane(header), BorderLayout.NORTH);
        add(new JScrollPane(new JTable(copy(table.getModel()))), BorderLayout.CENTER);
        pack();
    }

    private static DefaultTableModel copy(TableModel model) {
        DefaultTableModel rows = new DefaultTableModel(0, model.getColumnCount());
        Object[] names = new Object[model.getColumnCount()];
        for (int c = 0; c < names.length; c++) {
            names[c] = model.getColumnName(c);
        }
        rows.setColumnIdentifiers(names);
        for (int r = 0; r < model.getRowCount(); r++) {
            Object[] row = new Object[names.length];
            for (int c = 0; c < names.length; c++) {
                row[c] = model.getValueAt(r, c);
            }
            rows.addRow(row);
        }
        return rows;
    }
}
