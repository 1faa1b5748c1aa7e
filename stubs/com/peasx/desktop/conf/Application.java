// Stand-in for the maker's application settings (com.peasx.desktop.conf.Application): reads tipple.properties,
// a -D system property of the same name wins; the signed-in role is the setting tipple.access.
package com.peasx.desktop.conf;

import com.peasx.desktop.company.db.Company;
import java.awt.Color;
import java.io.InputStream;
import java.util.Properties;

public class Application {

    public static final String DATE_FORMAT = "dd-MM-yyyy";
    public static final Color FRAME_TRANSPARENT = new Color(0, 0, 0, 80);
    private static final Properties SETTINGS = new Properties();
    public static String ACCESS = load();

    private static String load() {
        try (InputStream in = Application.class.getResourceAsStream("/tipple.properties")) {
            if (in != null) {
                SETTINGS.load(in);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return setting("tipple.access");
    }

    public static String setting(String key) {
        return System.getProperty(key, SETTINGS.getProperty(key, ""));
    }

    public static Company getCompany() {
        Company company = new Company();
        company.setId(Long.parseLong(setting("tipple.company.id")));
        company.setName(setting("tipple.company.name"));
        company.setSmsBalance(Integer.parseInt(setting("tipple.company.sms_balance")));
        return company;
    }
}
