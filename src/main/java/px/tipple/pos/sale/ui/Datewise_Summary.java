/*
 * Shows sales figures for a date range as a two-column table of labels and formatted values inside
 * a Swing internal frame, with PRINT and SEND actions. The constructor stores the range, builds
 * the layout, and then calls loadDef, which styles the table, shows the two dates and starts
 * LoadData. LoadData waits 800 ms, builds a Sale_Summary on a worker thread, and appends rows to
 * the shared tModel on the event thread. PRINT and SEND each build a parameter map from the date
 * labels and column headers, then pass it with the live table to a window opened through
 * WindowOpener. The duration array holds the start at index 0 and the end at index 1, and both
 * loadDef and LoadData read it.
 */
package px.tipple.pos.sale.ui;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.print.preview.ui.Print_JTable;
import com.peasx.desktop.utils.xtra.Decimals;

import globals.DateSetter;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.pos.sale.Sale_Summary;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

/**
 * Internal frame that holds one summary view; each instance queries and fills its table once, from
 * its constructor.
 */
public class Datewise_Summary extends javax.swing.JInternalFrame {

    /**
     * duration must have at least two entries: index 0 is the start and index 1 is the end. The
     * caller's array is stored as is, not copied. initComponents must run before loadDef, because
     * loadDef reads table, l_DateFrom and l_DateTo, which are created there.
     */
    public Datewise_Summary(long[] duration) {
        this.duration = duration;
        initComponents();
        loadDef();
    }
    /**
     * Does the setup that needs the built components, and ends by starting the asynchronous load.
     */
    private void loadDef(){
        DateSetter ds = new DateSetter();        
        setBackground(Application.FRAME_TRANSPARENT);
        
        // The cast to DefaultTableModel holds because initComponents installs a DefaultTableModel
        // on table. clearRows runs before any summary row is appended.
        tStyle = new TableStyle(table);
        tModel = (DefaultTableModel) table.getModel();
        tStyle.changeHeader();
        tStyle.clearRows();
        
        // Right-aligns column 1 (VALUE) so that the formatted amounts line up.
        tStyle.cellAlign(1, TableStyle.CELL_ALIGN_RIGHT);
        
        // These labels are the only place the dates are kept as text; getMap and print read them
        // back as DATE_FROM and DATE_TO, so printed output matches what is shown.
        l_DateFrom.setText(ds.LongToStrDate(duration[0]));
        l_DateTo.setText(ds.LongToStrDate(duration[1]));
        
        // Called last, because the rows it adds go into tModel, which must already be assigned.
        LoadData();
    }
    /**
     * Builds the Sale_Summary on a one-off scheduler thread after an 800 ms delay, keeping the
     * query off the event thread, then uses invokeLater so that all model changes happen on the
     * event thread. Rows are only appended, never cleared here, so each call adds another full set
     * of 21 rows.
     */
    private void LoadData(){
        Runnable runnable = () -> {
            Sale_Summary sm = new Sale_Summary(duration[0], duration[1]);
            SwingUtilities.invokeLater(() -> {
            
            // There are four sections: sale, pricing, item and receipt. Each starts with a heading
            // row whose value is an empty string, and a row of two empty strings separates one
            // section from the next.
            tModel.addRow(new Object[]{"SALE SUMMARY", ""});
            tModel.addRow(new Object[]{"COUNTER SALE", Decimals.get2(sm.getSaleCounterTotal())});
            tModel.addRow(new Object[]{"BULK SALE", Decimals.get2(sm.getSaleBulkTotal())});
            tModel.addRow(new Object[]{"GRAND TOTAL", Decimals.get2(sm.getSaleGrandTotal())});
            tModel.addRow(new Object[]{"", ""});
            tModel.addRow(new Object[]{"PRICING SUMMARY", ""});
            tModel.addRow(new Object[]{"MRP TOTAL", Decimals.get2(sm.getMRPTotal())});
            // Discount and adjustment get a literal "- " prefix, so the VALUE cell holds a string
            // such as "- 12.50" rather than a negative number.
            tModel.addRow(new Object[]{"DISCOUNT", "- " + Decimals.get2(sm.getDiscountTotal())});
            tModel.addRow(new Object[]{"ADJUSTMENT", "- " + Decimals.get2( sm.getAdjustmentTotal()) });
            tModel.addRow(new Object[]{"OTHER CHARGES", Decimals.get2(sm.getOtherChargeTotal())});
            tModel.addRow(new Object[]{"DELIVERY CHARGES", Decimals.get2(sm.getDeliveryTotal())});
            // The pricing section closes with the same getSaleGrandTotal value that the sale
            // section shows.
            tModel.addRow(new Object[]{"GRAND TOTAL", Decimals.get2(sm.getSaleGrandTotal())});
            tModel.addRow(new Object[]{"", ""});
            tModel.addRow(new Object[]{"ITEM SUMMARY", ""});
            // Item counts are joined with " BTLS" without passing through Decimals, so they appear
            // exactly as the getter returns them.
            tModel.addRow(new Object[]{"COUNTER",  sm.getCounterItem() + " BTLS"});
            tModel.addRow(new Object[]{"BULK", sm.getBulkItem() + " BTLS"});
            tModel.addRow(new Object[]{"TOTAL ITEM", sm.getTotalItem() + " BTLS"});
            tModel.addRow(new Object[]{"", ""});
            tModel.addRow(new Object[]{"RECEIPT SUMMARY", ""});
            tModel.addRow(new Object[]{"CASH RECEIPT", Decimals.get2(sm.getReceiptCash())});
            tModel.addRow(new Object[]{"BANK RECEIPT", Decimals.get2(sm.getReceiptBank())});
       

            // Sent once after all rows are in place, so that the table's listeners are notified of
            // the whole model.
            tModel.fireTableDataChanged();
            });
        };
        // A new single-thread scheduler is created for each call. Under the
        // ScheduledThreadPoolExecutor default policy, calling shutdown right after schedule still
        // lets the pending delayed task run, after which the thread ends.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(runnable, 800,TimeUnit.MILLISECONDS);
        executor.shutdown();
        
    
    } 
    /**
     * Runs on the thread started by BtnPrint1ActionPerformed. It adds the compiled report path and
     * a "HEADLINE" string to the parameter map, hands both to Print_JTable with the live table,
     * and opens the result through WindowOpener.
     */
    private void print() {
        Map map = getMap();
        map.put("DATE_FROM", l_DateFrom.getText());
        map.put("DATE_TO", l_DateTo.getText());
        // The key is the header text ("PARTICULARS" or "VALUE") and the value is a fixed column
        // placeholder name. Renaming a header in initComponents therefore changes the key the
        // report receives.
        map.put(table.getColumnName(0), "COLUMN_0");
        map.put(table.getColumnName(1), "COLUMN_1");
        // The compiled JasperReports layout that Print_JTable is given for this summary.
        String fileName = "info/print/pos_sale_summary.jasper";
         Print_JTable tblPrint = new Print_JTable("HEADLINE", fileName, map, table);
        WindowOpener wo = new WindowOpener(this);
        wo.OpenDown(tblPrint);
    }

    /**
     * Returns a new raw HashMap on each call. The date values are the label texts at the time of
     * the call, so they reflect whatever loadDef has set.
     */
    private Map getMap() {
        Map map = new HashMap();
        map.put("DATE_FROM", l_DateFrom.getText());
        map.put("DATE_TO", l_DateTo.getText());
        // Uses the same header-to-placeholder mapping as print, so the report and share windows
        // get identical keys.
        map.put(table.getColumnName(0), "COLUMN_0");
        map.put(table.getColumnName(1), "COLUMN_1");
        return map;
    }
    
    /**
     * The layout is generated by the form designer. jPanel1 wraps jPanel2, which stacks the close
     * label (row 0), the title (row 1), a separator (row 2) and jPanel3 (row 3). jPanel3 in turn
     * holds the date bar jPanel4 (row 0), the table panel jPanel5 (row 1) and the button bar
     * jPanel11 (row 4).
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jSeparator1 = new JSeparator();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        jLabel50 = new JLabel();
        l_DateFrom = new JLabel();
        jLabel51 = new JLabel();
        l_DateTo = new JLabel();
        jPanel5 = new JPanel();
        jScrollPane1 = new JScrollPane();
        table = new JTable();
        jPanel11 = new JPanel();
        jLabel7 = new JLabel();
        BtnPrint = new JButton();
        BtnPrint1 = new JButton();

        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(0, 102, 102));
        // The outer and inner panels get the same 500×481 minimum and preferred size, which fixes
        // the width the summary is laid out in.
        jPanel1.setMinimumSize(new Dimension(500, 481));
        jPanel1.setPreferredSize(new Dimension(500, 481));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setMinimumSize(new Dimension(500, 481));
        jPanel2.setPreferredSize(new Dimension(500, 481));
        jPanel2.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        jLabel2.setFont(new Font("Tahoma", 0, 24));
        jLabel2.setForeground(new Color(0, 102, 102));
        jLabel2.setText("SALE SUMMARY");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 5, 10);
        jPanel2.add(jLabel2, gridBagConstraints);

        jLabel1.setFont(new Font("Tahoma", 0, 14));
        jLabel1.setText("[x]");
        jLabel1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // The "[x]" label acts as the frame's close button, because a click routes to
        // jLabel1MouseClicked.
        jLabel1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jLabel1, gridBagConstraints);

        jPanel3.setLayout(new GridBagLayout());

        jPanel4.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.setLayout(new GridBagLayout());

        jLabel50.setBackground(new Color(204, 204, 204));
        jLabel50.setFont(new Font("Tahoma", 1, 16));
        jLabel50.setForeground(new Color(0, 102, 102));
        jLabel50.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel50.setText("From");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel4.add(jLabel50, gridBagConstraints);

        l_DateFrom.setBackground(new Color(204, 204, 204));
        l_DateFrom.setFont(new Font("Tahoma", 1, 16));
        l_DateFrom.setForeground(new Color(0, 102, 102));
        l_DateFrom.setHorizontalAlignment(SwingConstants.LEFT);
        // "0" is only shown until loadDef replaces it with the formatted start date. The same
        // applies to l_DateTo.
        l_DateFrom.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel4.add(l_DateFrom, gridBagConstraints);

        jLabel51.setBackground(new Color(204, 204, 204));
        jLabel51.setFont(new Font("Tahoma", 1, 16));
        jLabel51.setForeground(new Color(0, 102, 102));
        jLabel51.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel51.setText("To");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel4.add(jLabel51, gridBagConstraints);

        l_DateTo.setBackground(new Color(204, 204, 204));
        l_DateTo.setFont(new Font("Tahoma", 1, 16));
        l_DateTo.setForeground(new Color(0, 102, 102));
        l_DateTo.setHorizontalAlignment(SwingConstants.LEFT);
        l_DateTo.setText("0");
        l_DateTo.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        jPanel4.add(l_DateTo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        jPanel3.add(jPanel4, gridBagConstraints);

        jPanel5.setLayout(new GridBagLayout());

        table.setFont(new Font("Tahoma", 0, 16));
        // The model starts with four rows of nulls under the headers PARTICULARS and VALUE. Those
        // header strings become map keys in getMap and print.
        table.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "PARTICULARS", "VALUE"
            }
        ));
        table.setRowHeight(30);
        jScrollPane1.setViewportView(table);
        // Setting min, preferred and max to 150 pins VALUE at 150 px, so only PARTICULARS grows
        // when the frame widens.
        if (table.getColumnModel().getColumnCount() > 0) {
            table.getColumnModel().getColumn(1).setMinWidth(150);
            table.getColumnModel().getColumn(1).setPreferredWidth(150);
            table.getColumnModel().getColumn(1).setMaxWidth(150);
        }

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel5.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 10, 10);
        jPanel3.add(jPanel5, gridBagConstraints);

        jPanel11.setBackground(new Color(204, 204, 204));
        jPanel11.setLayout(new GridBagLayout());

        jLabel7.setFont(new Font("Tahoma", 1, 16));
        jLabel7.setForeground(new Color(204, 51, 0));
        jLabel7.setText("Send Summary ");
        jLabel7.setVerticalTextPosition(SwingConstants.BOTTOM);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel11.add(jLabel7, gridBagConstraints);

        BtnPrint.setBackground(new Color(255, 255, 255));
        BtnPrint.setFont(new Font("Tahoma", 0, 14));
        BtnPrint.setForeground(new Color(0, 51, 51));
        BtnPrint.setText("SEND");
        BtnPrint.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));
        BtnPrint.setContentAreaFilled(false);
        BtnPrint.setOpaque(true);
        // Although this button is named BtnPrint, it is labelled SEND and opens the share window.
        // The button that prints is BtnPrint1.
        BtnPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnPrintActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // SEND sits at gridx 2 and PRINT at gridx 1. The "Send Summary" label at gridx 0 has
        // weightx 1.0, so it takes the spare width and pushes both buttons to the right.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(5, 5, 3, 5);
        jPanel11.add(BtnPrint, gridBagConstraints);

        BtnPrint1.setBackground(new Color(255, 255, 255));
        BtnPrint1.setFont(new Font("Tahoma", 0, 14));
        BtnPrint1.setForeground(new Color(0, 51, 51));
        BtnPrint1.setText("PRINT");
        BtnPrint1.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));
        BtnPrint1.setContentAreaFilled(false);
        BtnPrint1.setOpaque(true);
        BtnPrint1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnPrint1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(5, 5, 3, 5);
        jPanel11.add(BtnPrint1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel3.add(jPanel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        jPanel1.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jPanel1, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * doDefaultCloseAction applies whatever default close operation the frame has, instead of
     * disposing of it directly.
     */
    private void jLabel1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseClicked
        doDefaultCloseAction();
    }//GEN-LAST:event_jLabel1MouseClicked

    /**
     * Passes ShareSalesSummary a fresh map from getMap and the live table, so it sees the rows
     * exactly as they are at the moment of the click.
     */
    private void BtnPrintActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnPrintActionPerformed
        WindowOpener m = new WindowOpener(this);
        m.OpenDown(new ShareSalesSummary(getMap(), table));
    }//GEN-LAST:event_BtnPrintActionPerformed

    /**
     * Starts print on a new thread, so the click handler returns at once while the report is
     * prepared.
     */
    private void BtnPrint1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BtnPrint1ActionPerformed
        (new Thread(() -> {
              print();
         })).start();
       
    }//GEN-LAST:event_BtnPrint1ActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton BtnPrint;
    private JButton BtnPrint1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel50;
    private JLabel jLabel51;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel11;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JLabel l_DateFrom;
    private JLabel l_DateTo;
    private JTable table;
    // End of variables declaration//GEN-END:variables
    TableStyle tStyle;
    DefaultTableModel tModel;
/**
 * Replaced in the constructor by the caller's array. The {0, 0} default is never used by a fully
 * constructed frame.
 */
long[] duration = new long[]{0, 0};
}
