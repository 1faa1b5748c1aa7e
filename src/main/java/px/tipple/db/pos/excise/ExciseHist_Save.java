/*
 * Checks for and adds rows of the excise upload history. Keeping one row per month depends on
 * calling monthExists before insertMonth, because the insert does no check of its own.
 */
package px.tipple.db.pos.excise;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.db2.query.DbUpdater;

// The excise upload history: one EXCISE_UPLOAD_HIST row per month, not uploaded (UPLOAD_TIME 0) when added.
public class ExciseHist_Save {

    /**
     * Counts the month's rows, so a month counts as present whether or not it was uploaded.
     */
    public boolean monthExists(int month, int year) {
        return new DbLoader()
                .setQuery("SELECT COUNT(*) FROM EXCISE_UPLOAD_HIST WHERE \"MONTH\" = ? AND \"YEAR\" = ?")
                .bindParam(1, month)
                .bindParam(2, year)
                .getLongValue(1) > 0;
    }

    /**
     * Calling this twice for the same month adds two rows, each with its own AutoIncrement ID.
     */
    public void insertMonth(int month, int year) {
        new DbUpdater()
                .setQuery("INSERT INTO EXCISE_UPLOAD_HIST (ID, \"MONTH\", \"YEAR\", UPLOAD_TIME) VALUES (?, ?, ?, 0)")
                .bindParam(1, AutoIncrement.get().getId())
                .bindParam(2, month)
                .bindParam(3, year)
                .execute();
    }
}
