// Stand-in for the maker's library com.peasx.desktop.utils.files Excel_Reader: reads the first sheet of an .xlsx/.xls file with Apache POI from a start row, as rows of cell text ("" for a blank cell).
package com.peasx.desktop.utils.files;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class Excel_Reader {

    private final String fileName;
    private final int startRow;
    private final int columns;
    private final ArrayList<Object[]> xlData = new ArrayList<>();

    public Excel_Reader(String fileName, int startRow, int columns) {
        this.fileName = fileName;
        this.startRow = startRow;
        this.columns = columns;
    }

    public void read() {
        xlData.clear();
        try (Workbook book = WorkbookFactory.create(new File(fileName), null, true)) {
            Sheet sheet = book.getSheetAt(0);
            FormulaEvaluator evaluator = book.getCreationHelper().createFormulaEvaluator();
            DataFormatter formatter = new DataFormatter();
            for (int r = startRow; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                if (row == null) {
                    continue;
                }
                Object[] cells = new Object[columns];
                boolean blank = true;
                for (int c = 0; c < columns; c++) {
                    String text = formatter.formatCellValue(row.getCell(c), evaluator).trim();
                    cells[c] = text;
                    blank = blank && text.isEmpty();
                }
                if (!blank) {
                    xlData.add(cells);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ArrayList<Object[]> getXLData() {
        return xlData;
    }
}
