package px.tipple.db.xtra.prefs.utils;

import preference.models.Preference;

// The application's settings (keys 1000 and up), kept with the other preferences.
public class AppPrefs {

    public static String getValue(int key) {
        return Preference.getValue(key);
    }
}
