/*
 * Builds a purchase summary with one table row per group over a date range. loadByDate asks
 * VchItem_Summary.byGroup for the rows, using VCH_TYPE and IO_TYPE, which have no defaults here,
 * so setIOType must be called first. populateTable splits each row's item total into tax and
 * product value and accumulates the totals that setSummary shows. sList keeps the model's row
 * order, so the Enter action can find the selected row's StockIO and open a Purchase_By_Group
 * drill-down for it. print and exportToXL pass the table and label totals on to a report or
 * spreadsheet window.
 */
package pos.report.stockio.util;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.files.Table_XLSExport;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.report.stockio.ui.Purchase_By_Group;

import px.tipple.db.inv.stock.StockFactory;
import px.tipple.db.models.StockIO;
import px.tipple.db.pos.vchitem.VchItem_Summary;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Purchase__Item__Group {

    public Purchase__Item__Group(JInternalFrame frame) {
	this.frame = frame;
    }

    /**
     * Must run before loadByDate, or both values reach byGroup as null.
     */
    public void setIOType(String ioType, String vchType) {
	IO_TYPE = ioType;
	VCH_TYPE = vchType;
    }

    /**
     * The cast requires a DefaultTableModel. The id column is hidden but kept in the model, so
     * export can leave it out by index.
     */
    public void setupTable(JTable table) {
	this.table = table;
	this.model = (DefaultTableModel) table.getModel();
	ts = new TableStyle(table);
	ts.changeHeader();
	ts.clearRows();
	ts.HideColumn(TCOL_ID);
	ts.cellAlign(TCOL_PAKING, TableStyle.CELL_ALIGN_CENTER);
	ts.cellAlign(TCOL_UNIT_CONFIG, TableStyle.CELL_ALIGN_CENTER);
	ts.cellAlign(TCOL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
	ts.cellAlign(TCOL_OUT_BILLED, TableStyle.CELL_ALIGN_RIGHT);
	ts.cellAlign(TCOL_OUT_DISCOUNT, TableStyle.CELL_ALIGN_RIGHT);
	ts.cellAlign(TCOL_OUT_AMOUNT, TableStyle.CELL_ALIGN_RIGHT);

    }

    /**
     * Must follow setupTable, because the row filter is built on the table stored there.
     */
    public void setUI(JXDatePicker dt_from, JXDatePicker dt_to, JTextField TF_Search,
	    JLabel L_TotalQnty, JLabel L_ItemTotal, JLabel L_TotalTax, JLabel L_GrandTotal, JLabel L_TotalItem) {
	this.dt_from = dt_from;
	this.dt_to = dt_to;
	this.TF_Search = TF_Search;
	this.L_TotalQnty = L_TotalQnty;
	this.L_ItemTotal = L_ItemTotal;
	this.L_TotalTax = L_TotalTax;
	this.L_GrandTotal = L_GrandTotal;
	this.L_TotalItem = L_TotalItem;
	new TableRowFilter(table).filterOnKeyPress(TF_Search);
    }

    /**
     * Resets all four totals before populateTable adds onto them. The range spans from the start
     * of the from-day to the end of the to-day.
     */
    public void loadByDate() {
	long from = ds.getFirstMillisOfDay(dt_from);
	long to = ds.getLastMillisOfDay(dt_to);
	billed = new BigDecimal("0");
	totalTax = new BigDecimal("0");
	amount = new BigDecimal("0");
	qnty = 0;
	sList = new VchItem_Summary().byGroup(VCH_TYPE, IO_TYPE, from, to);
	populateTable();
	setSummary();
    }

    private void setSummary() {
	L_TotalItem.setText(table.getRowCount() + "");
	L_ItemTotal.setText(df.format(billed));
	L_TotalTax.setText(df.format(totalTax));
	L_GrandTotal.setText(df.format(amount));
	L_TotalQnty.setText(sf.StrQntyBtl(qnty));

    }

    private void populateTable() {

	new TableStyle(table).ClearRows();
	for (StockIO io : sList) {
	    qnty += io.getIoQntySubUnit();
	    amount = amount.add(new BigDecimal(io.getTotalAmount()));
	    // Tax is advance levy plus fee plus VAT, and the product value is the item total minus
	    // that tax. For example, a total of 600 with levy 40, fee 10 and VAT 50 gives tax 100 and
	    // product value 500.
	    double total_tax = io.getAdvLavy() + io.getFee() + io.getVat();
	    totalTax = totalTax.add(new BigDecimal(total_tax));
	    double productValue = io.getItemTotal() - total_tax;
	    billed = billed.add(new BigDecimal(productValue));
	    // Values are added in TCOL order, with the group id in column 0 and the group name in
	    // column 1.
	    model.addRow(new Object[] {
		    String.valueOf(io.getGroupId()),
		    io.getGroupName(),
		    String.valueOf(io.getPacking()),
		    String.valueOf(io.getItemUnitValue()),
		    sf.StrQntyBtl(io.getIoQntySubUnit()),
		    df.format(productValue),
		    df.format(total_tax),
		    df.format(io.getTotalAmount())
	    });
	}
    }

    public void shortCut() {
	WinKeysAction actions = new WinKeysAction(frame);
	actions.setFocusOnTable(table);
	actions.setFocusDuration(dt_from);
	actions.setFocusOnSearch(TF_Search);
	new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(
		new AbstractAction() {
		    @Override
		    public void actionPerformed(ActionEvent e) {
			loadByDate();
		    }
		});
	new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		// The view row is converted to a model index because filtering can hide rows. Model rows
		// were added in sList order, so the index selects the same StockIO.
		int row = table.convertRowIndexToModel(table.getSelectedRow());
		long id = sList.get(row).getGroupId();
		String name = sList.get(row).getGroupName() + "( " + sList.get(row).getGroupName() + " )";
		int size = sList.get(row).getPacking();
		int config = sList.get(row).getItemUnitValue();
		// The range is re-read from the pickers now, not taken from the last load.
		long from = ds.getFirstMillisOfDay(dt_from);
		long to = ds.getLastMillisOfDay(dt_to);
		new WindowOpener(frame)
			.OpenDown(new Purchase_By_Group(id, name, size, config, from, to));
	    }
	});
    }

    public void print() {
	Map<String, String> hm = new HashMap<>();
	// The dates come from the pickers as they stand now, while the totals are the label text from
	// the last load.
	hm.put("DATE_FROM", "" + DatePkrs.getStrDate(dt_from));
	hm.put("DATE_TO", "" + DatePkrs.getStrDate(dt_to));
	hm.put("TOTAL_QNTY", "" + L_TotalQnty.getText());
	hm.put("ITEM_TOTAL", "" + L_ItemTotal.getText());
	hm.put("TOTAL_TAX", "" + L_TotalTax.getText());
	hm.put("TOTAL_AMOUNT", "" + L_GrandTotal.getText());
	hm.put("TOTAL_ITEM", "" + L_TotalItem.getText());
	// map each column name to its report field
	for (int col = 0; col < table.getColumnCount(); col++) {
	    // Maps each column header to a field name by index; for example, column 5 maps to
	    // COLUMN_5.
	    hm.put(table.getColumnName(col), "COLUMN_" + col);
	}

	String fileName = "info/print/pos_purchase_group_summery.jasper";
	Print_JTable PT = new Print_JTable("SALE PARTYWISE REPORT", fileName, hm, table);
	new WindowOpener(frame).OpenDown(PT);
    }

    public void exportToXL() {
	String[] header = { "GROUP", "PACKING", "BTL/CASE", "QNTY", "ITEM TOTAL", "TAX", "TOTAL" };
	// Model columns 1 to 7 pair with the seven headers, leaving out the hidden id column.
	int[] columns = new int[] { 1, 2, 3, 4, 5, 6, 7 };
	Table_XLSExport export = new Table_XLSExport(table, header, columns);
	new WindowOpener(frame).OpenDown(export);
    }

    /**
     * sList and the totals are shared between loadByDate, populateTable, setSummary and the Enter
     * action.
     */
    DateSetter ds = new DateSetter();
    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    String IO_TYPE;
    String VCH_TYPE;
    ArrayList<StockIO> sList = new ArrayList<>();
    List<Long> itemIdList = new ArrayList<>();
    BigDecimal billed, totalTax, amount;
    int qnty;
    JInternalFrame frame;
    JTable table;
    TableStyle ts;
    JXDatePicker dt_from, dt_to;
    JTextField TF_Search;
    JLabel L_TotalQnty, L_ItemTotal, L_TotalTax, L_GrandTotal, L_TotalItem;
    DefaultTableModel model;

    /**
     * Model column indexes in the order populateTable fills them. Index 6 receives the tax value.
     */
    static final int TCOL_ID = 0;
    static final int TCOL_CATEGORY = 1;
    static final int TCOL_PAKING = 2;
    static final int TCOL_UNIT_CONFIG = 3;
    static final int TCOL_OUT_QNTY = 4;
    static final int TCOL_OUT_BILLED = 5;
    static final int TCOL_OUT_DISCOUNT = 6;
    static final int TCOL_OUT_AMOUNT = 7;

}
