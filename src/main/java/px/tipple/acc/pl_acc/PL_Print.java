/*
 * Prints the profit and loss table. setupUI must be called after construction to supply the table
 * and the date pickers. print then builds a parameter map and opens a print preview window. The
 * map holds both dates as text and maps each of the first eight column headers to COLUMN_n.
 */
package px.tipple.acc.pl_acc;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import globals.DateSetter;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.win.WindowOpener;

public class PL_Print {
    JInternalFrame frame;
    JTable table;
    JXDatePicker dt_from, dt_to;
    public PL_Print(JInternalFrame frame){
        this.frame = frame;
    }
    public PL_Print setupUI(JTable table, JXDatePicker dt_from, JXDatePicker dt_to){
        this.table = table;
        this.dt_from = dt_from;
        this.dt_to = dt_to;
        return this;
    }
    public void print(){
        Map<String,String> hm = new HashMap<>();
        hm.put("DATE_FROM", ""+ds.LongToStrDate(dt_from.getDateInMillis()));
        hm.put("DATE_TO", ""+ds.LongToStrDate(dt_to.getDateInMillis()));
        // Column headers are the keys, e.g. the header of column 3 maps to COLUMN_3; if two
        // headers match, the later column overwrites the earlier entry.
        for(int col=0; col< 8; col++){
            hm.put(table.getColumnName(col), "COLUMN_"+col);
        }
        String fileName = "info/print/001_pl_account.jasper";
        Print_JTable PT = new Print_JTable("SALE REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }
    DateSetter ds = new DateSetter();
}
