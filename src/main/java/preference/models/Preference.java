package preference.models;

import com.peasx.desktop.db2.query.DbLoader;
import com.peasx.desktop.db2.query.DbUpdater;

// Settings kept in the PREFERENCE table, one value per numeric key ("" when not set).
public class Preference {

    public static String getValue(int key) {
        return new DbLoader().setQuery("SELECT PREF_VALUE FROM PREFERENCE WHERE ID = ?")
                .bindParam(1, key)
                .getStringValue(1);
    }

    public static void setValue(int key, String value) {
        new DbUpdater().setQuery("MERGE INTO PREFERENCE (ID, PREF_VALUE) KEY(ID) VALUES (?, ?)")
                .bindParam(1, key)
                .bindParam(2, value)
                .execute();
    }
}
