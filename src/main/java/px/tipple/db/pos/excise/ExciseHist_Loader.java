/*
 * Reads the excise upload history rows recorded for one month of one year.
 */
package px.tipple.db.pos.excise;

import com.peasx.desktop.db2.query.DbLoader;

import java.util.ArrayList;

import px.tipple.db.models.pos.ExciseUploadHist;

public class ExciseHist_Loader {

    // The upload history rows of a month (1-12) of a year.
    public ArrayList<ExciseUploadHist> loadbyMonth(int month, int year) {
        // MONTH and YEAR are double-quoted so they are read as column names. As delimited
        // identifiers they must match the stored upper case exactly. A month with no rows gives an
        // empty list.
        return new DbLoader()
                .setQuery("SELECT ID, \"MONTH\", \"YEAR\", UPLOAD_TIME FROM EXCISE_UPLOAD_HIST"
                        + " WHERE \"MONTH\" = ? AND \"YEAR\" = ? ORDER BY ID")
                .bindParam(1, month)
                .bindParam(2, year)
                .getList(ExciseUploadHist.class);
    }
}
