/*
 * Fills a profit and loss table and its summary labels for a chosen date range. LoadByDate takes
 * the range from the pickers, rebuilds blank rows, then loads stock, then purchase and sale, then
 * income and expense. That order matters because each step reads fields the previous one set: the
 * trading step needs both stock values, and the net step needs the gross result. Columns 1 and 3
 * hold the debit side's labels and amounts, and columns 5 and 7 the credit side's. LoadPLSummary
 * only reads stored results, so it needs a prior LoadByDate.
 */
package px.tipple.acc.pl_acc;

import globals.DateSetter;

import java.text.DecimalFormat;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.table.style.TableStyle;

public class PL_UIUtils implements Table_Columns{
    double openingStock;
    double closingStock;
    double purchaseTotal;
    double saleTotal;
    double expenseTotal;
    double incomeTotal;
    double grossAmount;
    double grossPL;
    double netPL;
    boolean netProfit, grossProfit;
    JTable table;
    JInternalFrame frame;

    public PL_UIUtils(JInternalFrame frame) {
        this.frame = frame;
    }
    /**
     * Must run before LoadByDate, which writes into the table stored here.
     */
    public void setupTable(JTable table){
        this.table = table;
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        // amount columns on both sides
        ts.cellAlign(2, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
    }
    /**
     * Presets the pickers to the span from the first date of the year through today.
     */
    public void setupDatePicker(JXDatePicker dtFrom, JXDatePicker dtTo){
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfYear(dtFrom);
        ds.setDateToday(dtTo);

    }
    public void LoadByDate(JXDatePicker dtFrom, JXDatePicker dtTo){
        DateSetter ds = new DateSetter();
        // Covers whole days, from the first millisecond of the start day to the last millisecond
        // of the end day, so the end day is included.
        dateFrom = ds.getFirstMillisOfDay(dtFrom);
        dateTo = ds.getLastMillisOfDay(dtTo);


        resetTable();
        LoadStock();
        LoadPurchaseNSale();
        LoadIncomeNExpense();

    }
    public void LoadPLSummary(JLabel L_GrossPL, JLabel L_NetPL, JLabel TF_GrossPL, JLabel TF_NetPL){
        // grossPL is shown with its sign, so a gross loss on a positive grossAmount prints
        // negative, while netPL from getNetPL is never negative.
        L_GrossPL.setText(grossProfit? "Gross Profit " : "Gross Loss");
        L_NetPL.setText(netProfit ? "Net Profit " : "Net Loss");
        TF_GrossPL.setText(df.format(grossPL));
        TF_NetPL.setText(df.format(netPL));
    }
    private void resetTable(){
        new TableStyle(table).clearRows();
        DefaultTableModel mdl = (DefaultTableModel) table.getModel();
        // Nine rows of eight empty strings give every setValueAt below a cell to write to; rows 3
        // and 8 stay blank.
        for(int i=0; i<9;i++){
            mdl.addRow(new Object[]{"","","","","","","",""});
        }
    }
    private void LoadStock(){
        PL_Stock plStock = new PL_Stock(dateFrom,dateTo);
        plStock.calculateStock();
        openingStock = plStock.getOpening();
        closingStock = plStock.getClosing();
        table.setValueAt("OPENING STOCK", 0, 1);
        table.setValueAt(df.format(openingStock), 0,3);
        table.setValueAt("CLOSING STOCK", 1, 5);
        table.setValueAt(df.format(closingStock), 1,7);
    }
    private void LoadPurchaseNSale(){
        Purchase_Sale ps = new Purchase_Sale(dateFrom,dateTo);
        purchaseTotal = ps.getPurchaseTotal();
        saleTotal = ps.getSaleTotal();
        // Reads openingStock and closingStock, so LoadStock must have run first.
        grossAmount = ps.getTrading(openingStock,closingStock);
        table.setValueAt("PURCHASE ACCOUNT",1,1);
        table.setValueAt(df.format(purchaseTotal),1,3);
        table.setValueAt("SALE ACCOUNT",0,5);
        table.setValueAt(df.format(saleTotal),0,7);

        // On a profit the gross amount sits on the left and is brought forward on the right; on a
        // loss the sides swap and grossPL is stored negated, e.g. grossAmount 300 gives grossPL
        // -300.
        if (ps.isProfit()){
            grossProfit = true;
            table.setValueAt("GROSS PROFIT",2,1);
            table.setValueAt(df.format(grossAmount),2,3);
            table.setValueAt("GROSS PROFIT BF",4,5);
            table.setValueAt(df.format(grossAmount),4,7);
            grossPL = grossAmount;
        } else {
            grossProfit = false;
            table.setValueAt("GROSS LOSS",2, 5);
            table.setValueAt(df.format(grossAmount),2,7);
            table.setValueAt("GROSS LOSS B/F",4,1);
            table.setValueAt(df.format(grossAmount),4,3);
            grossPL = grossAmount * -1;
        }
    }
    private void LoadIncomeNExpense(){
        Expense_Income ps = new Expense_Income(dateFrom, dateTo);
        double dExpense = ps.getDirectExpense();
        double iExpense = ps.getInDirectExpense();
        double dIncome = ps.getDirectIncome();
        double iIncome = ps.getInDirectIncome();
        table.setValueAt("INDIRECT EXPENSE",6,1);
        table.setValueAt(df.format(iExpense),6,3);
        table.setValueAt("INDIRECT INCOME",6,5);
        table.setValueAt(df.format(iIncome),6,7);
        table.setValueAt("DIRECT EXPENSE",5,1);
        table.setValueAt(df.format(dExpense),5,3);
        table.setValueAt("DIRECT INCOME",5,5);
        table.setValueAt(df.format(dIncome),5,7);

        // The sign of grossPL picks the side the gross amount joins: when negative it is passed as
        // a loss, otherwise as a profit, e.g. grossPL -300 calls getNetPL(0, 300).
        netPL = grossPL < 0 ? ps.getNetPL(0,grossAmount) : ps.getNetPL(grossAmount,0);
        // isProfit is read after getNetPL because getNetPL is what sets it.
        LoadNetAmount(ps.isProfit());
    }
    /**
     * A net profit goes on the left in row 7, columns 1 and 3; a net loss goes on the right,
     * columns 5 and 7.
     */
    private void LoadNetAmount(boolean profit){
        if (profit){
            netProfit = true;
            table.setValueAt("NET PROFIT",7,1);
            table.setValueAt(df.format(netPL),7,3);
        } else {
            netProfit = false;
            table.setValueAt("NET LOSS", 7,5);
            table.setValueAt(df.format(netPL),7,7);
        }
    }
    /**
     * These apply only before LoadByDate runs, covering epoch zero up to construction time;
     * LoadByDate overwrites both.
     */
    long dateFrom=0;
    long dateTo=System.currentTimeMillis();
    DecimalFormat df = new DecimalFormat("0.00");
}
