/*
 * Extends ShareDocument with a sale-summary payload. For SMS it sends a JSON object built from the
 * held map and table. E-mail goes through postEmail and uses neither. The constructor also shows
 * the company's SMS balance, taken from Application.
 */
package px.tipple.pos.sale.ui;

import app.http.share.ShareDocument;

import com.peasx.desktop.conf.Application;

import java.util.Map;

import javax.swing.JTable;

import org.json.JSONArray;
import org.json.JSONObject;

// Sends the sale summary of a period (its dates and the summary table's rows) by SMS or e-mail.
public class ShareSalesSummary extends ShareDocument {

    public ShareSalesSummary(Map<?, ?> values, JTable table) {
        this.values = values;
        this.table = table;
        setTitle("Send Sale Summary");
        getL_Balance().setText("Message Balance: " + Application.getCompany().getSmsBalance());
    }

    @Override
    public void sendSMS() {
        inProgress(true);
        JSONArray rows = new JSONArray();
        // Only columns 0 and 1 of each row are sent, as strings, which gives an array of
        // two-element arrays.
        for (int row = 0; row < table.getRowCount(); row++) {
            rows.put(new JSONArray().put(String.valueOf(table.getValueAt(row, 0)))
                    .put(String.valueOf(table.getValueAt(row, 1))));
        }
        JSONObject json = new JSONObject();
        json.put("doctype", "sale_summary");
        // A missing or null entry is sent as the text "null", because String.valueOf turns a null
        // object into that string.
        json.put("date_from", String.valueOf(values.get("DATE_FROM")));
        json.put("date_to", String.valueOf(values.get("DATE_TO")));
        json.put("summary", rows);
        postMessage(json);
    }

    @Override
    public void sendEmail() {
        inProgress(true);
        // Unlike sendSMS, this path builds no payload from values or table.
        postEmail();
    }

    private final Map<?, ?> values;
    private final JTable table;
}
