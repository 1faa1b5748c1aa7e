/*
 * Checks Table_XLSExport by exporting four of a table's five columns to a file and reading them
 * back with Excel_Reader. Every cell, header or number, must come back as text.
 */
package com.peasx.desktop.utils.files;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.Test;

class Table_XLSExportTest {

    @Test
    void exportedColumnsReadBackAsCellText() {
        DefaultTableModel model = new DefaultTableModel(new Object[]{"ID", "CODE", "NAME", "PACKING", "MRP"}, 0);
        model.addRow(new Object[]{1001L, "A1", "RUM", 12, 450.5});
        model.addRow(new Object[]{1002L, "B2", "GIN", 6, null});

        // The indexes 1 to 4 skip column 0, so the ID values never reach the file.
        File file = new Table_XLSExport(new JTable(model), new String[]{"CODE", "NAME", "PACKING", "MRP"},
                new int[]{1, 2, 3, 4}).export();
        try {
            Excel_Reader reader = new Excel_Reader(file.getPath(), 0, 4);
            reader.read();
            ArrayList<Object[]> rows = reader.getXLData();

            // Three rows are expected: the header row plus the two data rows.
            assertEquals(3, rows.size());
            assertArrayEquals(new Object[]{"CODE", "NAME", "PACKING", "MRP"}, rows.get(0));
            assertArrayEquals(new Object[]{"A1", "RUM", "12", "450.5"}, rows.get(1));
            // The null MRP in the second row comes back as an empty string.
            assertArrayEquals(new Object[]{"B2", "GIN", "6", ""}, rows.get(2));
        } finally {
            // Deleting the file in finally removes it even when an assertion fails.
            file.delete();
        }
    }
}
