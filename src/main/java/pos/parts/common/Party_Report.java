package pos.parts.common;

import static pos.parts.common.Report_Parts.button;
import static pos.parts.common.Report_Parts.row;
import static pos.parts.common.Report_Parts.table;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import px.accounts.v3.db.ledger.LedgerLoader;

import uistyle.dtPiker.DatePicker;

// A report of one party's vouchers of a type in a period: the party is picked in the search on the glass pane, its
// name stands on top, and the controller loads it; LOAD and PRINT act once a party is picked.
public abstract class Party_Report extends JInternalFrame {

    protected Party_Report(String title, String vchType, String partyHint, String... columns) {
        super(title, true, true, true, true);
        dateFrom = new DatePicker();
        dateTo = new DatePicker();
        glass = new VchTypeLedger_Search(vchType, this::load);
        table = table(columns);
        L_Party = new JLabel(partyHint);
    }

    protected abstract void loadParty(long ledgerId);

    protected abstract void showParties();

    protected abstract void printParty();

    // The period when given; the party when given, else the party search.
    protected void open(long ledgerId, long from, long to) {
        if (from > 0 && to > 0) {
            dateFrom.setDateInMillis(from);
            dateTo.setDateInMillis(to);
        }
        if (ledgerId > 0) {
            load(ledgerId);
        } else {
            showParties();
        }
    }

    private void load(long ledgerId) {
        this.ledgerId = ledgerId;
        L_Party.setText(new LedgerLoader().getLedger(ledgerId).getLedgerName());
        loadParty(ledgerId);
    }

    // The period, LOAD, the party button and name, PRINT, then the given parts.
    protected JPanel top(String partyButton, JComponent... more) {
        JPanel top = row("From", dateFrom, "To", dateTo,
                button("LOAD", () -> {
                    if (ledgerId > 0) {
                        load(ledgerId);
                    }
                }),
                button(partyButton, this::showParties), L_Party,
                button("PRINT", () -> {
                    if (ledgerId > 0) {
                        printParty();
                    }
                }));
        for (JComponent part : more) {
            top.add(part);
        }
        return top;
    }

    protected JXDatePicker dateFrom;
    protected JXDatePicker dateTo;
    protected VchTypeLedger_Search glass;
    protected JTable table;
    private JLabel L_Party;
    private long ledgerId;
}
