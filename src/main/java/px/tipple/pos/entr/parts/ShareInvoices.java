/*
 * Shares the current voucher by email or SMS through the ShareDocument base. The constructor
 * caches the voucher master and fills the phone number and message balance. Each send path runs on
 * a SwingWorker. Its background step saves the PDF and sets the remote file, and the SMS path also
 * loads the ledger, master, items and company as JSON into fields. done() then runs on the event
 * thread, checks for failure through get(), and posts only on success.
 */
package px.tipple.pos.entr.parts;

import app.http.share.ShareDocument;

import com.peasx.desktop.company.db.Company_Loader;
import com.peasx.desktop.conf.Application;

import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.json.JSONArray;
import org.json.JSONObject;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.tipple.db.models.pos.InvVoucherMaster;
import px.tipple.db.pos.vchitem.VchItemLoader;
import px.tipple.db.pos.vchmaster.VchMasterLoader;
import px.tipple.pos.entr.util.POS_Components;
import px.tipple.pos.entr.util.POS_Print;

public class ShareInvoices extends ShareDocument {

    /**
     * The constructor sets master through setPhoneNo, and getDocType depends on it.
     */
    POS_Components pos;
    InvVoucherMaster master;

    /**
     * These JSON fields are written by the sendSMS background step and read in its done() once
     * get() has succeeded.
     */
    JSONObject jLedger;
    JSONObject jMaster;
    JSONArray jItems;
    JSONObject jCompany;

    public ShareInvoices(POS_Components pos) {
        this.pos = pos;
        setPhoneNo();
    }

    private void setPhoneNo() {
        master = pos.getMaster();
        getTf_PhoneNo().setText(master.getPhoneNo());
        getL_Balance().setText("Message Balance: " + Application.getCompany().getSmsBalance());
    }

    public void sendEmail() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                inProgress(true);
                savePdf();

                return null;
            }

            @Override
            protected void done() {
                // If the background step threw, the failure is shown and no email is posted.
                if (!taskSucceeded(this)) {
                    return;
                }
                postEmail();
            }

        };

        task.execute();
    }

    public void sendSMS() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                inProgress(true);
                savePdf();

                // These ids are read from pos.getMaster() at run time, not from the cached master.
                jLedger = new LedgerLoader().getJLedger(pos.getMaster().getLedgerId());
                jMaster = new VchMasterLoader().getJById(pos.getMaster().getId());
                jItems = new VchItemLoader().getJByMasterId(pos.getMaster().getId());
                jCompany = new Company_Loader().getJCompany();

                return null;
            }

            @Override
            protected void done() {
                if (!taskSucceeded(this)) {
                    return;
                }
                // The payload has five keys: doctype, master, items, ledger and company.
                JSONObject json = new JSONObject();
                json.put("doctype", getDocType());
                json.put("master", jMaster);
                json.put("items", jItems);
                json.put("ledger", jLedger);
                json.put("company", jCompany);
                postMessage(json);
            }

        };

        task.execute();

    }

    private void savePdf() {

        // The print helper receives this instance and the POS components. setRemoteFile runs only
        // after savePDF returns.
        POS_Print print = new POS_Print(this, pos);
        print.savePDF();
        setRemoteFile();
    }

    /**
     * get() does not block here, because done() runs after the task completes. An
     * ExecutionException wraps the background exception, so its cause's message is shown. An
     * InterruptedException has no cause, so its own message is shown. The progress state is reset
     * only on this failure path.
     */
    private boolean taskSucceeded(SwingWorker<Void, Void> worker) {
        try {
            worker.get();
            return true;
        } catch (InterruptedException | ExecutionException e) {
            inProgress(false);
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            JOptionPane.showMessageDialog(null, "Could not prepare the document: " + cause.getMessage());
            return false;
        }
    }

    /**
     * Worked example: a vchType of "SALE" gives "invoice", and any other value gives "document".
     */
    private String getDocType() {
        String doctype = "document";

        switch (master.getVchType()) {
            case "SALE":
                doctype = "invoice";
                break;
            default:
                break;
        }
        return doctype;
    }

}
