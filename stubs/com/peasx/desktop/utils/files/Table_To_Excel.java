// Stand-in for the maker's library com.peasx.desktop.utils.files Table_To_Excel: writes chosen columns of a JTable's model to an .xlsx file with Apache POI (where callers say, else under tipple.out).
package com.peasx.desktop.utils.files;

import com.peasx.desktop.conf.Application;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import javax.swing.JTable;
import javax.swing.table.TableModel;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class Table_To_Excel {

    private String[] columnNames;
    private int[] columns;
    private String fileName;
    private JTable table;

    public Table_To_Excel setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
        return this;
    }

    public Table_To_Excel setColumns(int[] columns) {
        this.columns = columns;
        return this;
    }

    public Table_To_Excel setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public Table_To_Excel setTable(JTable table) {
        this.table = table;
        return this;
    }

    public File export() {
        String name = fileName == null
                ? Paths.get(Application.setting("tipple.out"), "export_" + System.currentTimeMillis()).toString()
                : fileName;
        File file = new File(name.toLowerCase().endsWith(".xlsx") ? name : name + ".xlsx");
        write(table, columnNames, columns, file);
        return file;
    }

    // A header row of names, then one row per model row with the values of the given model columns
    // (a column the table does not have stays blank).
    static void write(JTable table, String[] names, int[] columns, File file) {
        TableModel model = table.getModel();
        try (XSSFWorkbook book = new XSSFWorkbook()) {
            Sheet sheet = book.createSheet("Sheet1");
            Row head = sheet.createRow(0);
            for (int c = 0; c < columns.length; c++) {
                head.createCell(c).setCellValue(c < names.length ? names[c] : "");
            }
            for (int r = 0; r < model.getRowCount(); r++) {
                Row row = sheet.createRow(r + 1);
                for (int c = 0; c < columns.length; c++) {
                    Object value = columns[c] < model.getColumnCount() ? model.getValueAt(r, columns[c]) : null;
                    Cell cell = row.createCell(c);
                    if (value instanceof Number) {
                        cell.setCellValue(((Number) value).doubleValue());
                    } else if (value != null) {
                        cell.setCellValue(value.toString());
                    }
                }
            }
            File dir = file.getAbsoluteFile().getParentFile();
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                book.write(out);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
