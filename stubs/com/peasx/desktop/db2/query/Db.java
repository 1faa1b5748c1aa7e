// Stand-in for the maker's connection holder: one JDBC connection to the H2 database named by tipple.db.
package com.peasx.desktop.db2.query;

import com.peasx.desktop.conf.Application;
import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import org.h2.tools.RunScript;

public class Db {

    private static Connection connection;

    public static synchronized Connection get() {
        try {
            if (connection == null || connection.isClosed()) {
                connection = DriverManager.getConnection(Application.setting("tipple.db"), "sa", "");
                try (Reader schema = new InputStreamReader(Db.class.getResourceAsStream("/schema.sql"), "UTF-8")) {
                    RunScript.execute(connection, schema);
                }
            }
            return connection;
        } catch (Exception e) {
            throw new IllegalStateException("Database " + Application.setting("tipple.db") + ": " + e.getMessage(), e);
        }
    }

    static RuntimeException fail(String sql, SQLException e) {
        return new IllegalStateException(e.getMessage() + " in " + sql, e);
    }
}
