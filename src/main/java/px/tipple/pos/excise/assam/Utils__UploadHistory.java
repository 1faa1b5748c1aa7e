/*
 * Shows the excise upload history for one month in a Swing table. The caller should call setupUI
 * first, then setDuration and load, because load and setActions use the table, model and style
 * that setupUI stores. load works off the Swing event thread: it takes the month and year from the
 * start of the duration, adds a history record for that month if none exists, and loads that
 * month's records. When the worker finishes, done fills the table with them.
 */
package px.tipple.pos.excise.assam;

import com.peasx.desktop.utils.xtra.DateTimes;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.tipple.db.models.pos.ExciseUploadHist;
import px.tipple.db.pos.excise.ExciseHist_Loader;
import px.tipple.db.pos.excise.ExciseHist_Save;
import px.tipple.xtra.Worker_Result;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__UploadHistory {

    public Utils__UploadHistory(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table) {

        this.table = table;
        // The cast needs the table to use a DefaultTableModel.
        tModel = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
        tStyle.clearRows();
        tStyle.autoResize();
        

    }

    public void setDuration(long[] duration) {
        this.duration = duration;
    }

    public void load() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                                
                DateTimes dTime = new DateTimes();
                // Only duration[0] is read; the month and year are formatted as text and then
                // parsed to ints.
                String mm = dTime.getStrDate(duration[0], "MM");
                String yy = dTime.getStrDate(duration[0], "yyyy");


                int month = Integer.parseInt(mm);
                int year = Integer.parseInt(yy);
                
                ExciseHist_Save save = new ExciseHist_Save();
                // Checking before inserting gives the month a single history record before the
                // list is loaded.
                boolean found = save.monthExists(month, year);
                if(!found){
                    save.insertMonth(month, year);
                }
                
                histList = new ExciseHist_Loader().loadbyMonth(month,year);
                
                return null;
            }

            @Override
            protected void done() {
                // If the worker failed, the table is left unchanged.
                if (!Worker_Result.succeeded(this, frame)) {
                    return;
                }
                setTableItem();
            }
        };
        task.execute();
    }

    private void setTableItem() {

        tStyle.clearRows();

        // For a record with id 5 and month 3, the row reads "5", then "5-3-" followed by the year,
        // then "3". Its status is "Pending" unless the upload time is above zero.
        for (ExciseUploadHist ex : histList) {
            tModel.addRow(
                    new Object[]{
                        String.valueOf(ex.getId()),
                        ex.getId() + "-" + ex.getMonth() + "-" + ex.getYear(),
                        String.valueOf(ex.getMonth()),
                        ex.getUploadTime() > 0 ? "Uploaded" : "Pending",
                        dTimes.getStrDate(ex.getUploadTime())
                    }
            );
        }

    }

    public void setActions() {

        new WinKeysAction(frame);
        
        TableKeysAction tKey = new TableKeysAction(table);
        
        // Pressing Enter in the table opens the transaction statement window from this frame.
        tKey.onENTER(()->{
            new WindowOpener(frame).OpenDown(new Excise_Transaction_Statement());
        });

    }

    DateTimes dTimes = new DateTimes();
    ArrayList<ExciseUploadHist> histList = new ArrayList<>();
    long[] duration = new long[]{0, 0};

    JTable table;
    DefaultTableModel tModel;
    TableStyle tStyle;
    JInternalFrame frame;

}
