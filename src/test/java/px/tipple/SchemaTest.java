/*
 * Applies /schema.sql twice to one in-memory H2 database, renaming the INV_CATEGORY row with ID 2
 * in between, and checks that the second run leaves the new name.
 */
package px.tipple;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.h2.tools.RunScript;
import org.junit.jupiter.api.Test;

class SchemaTest {

    // schema.sql is applied at every start (Db.get): a fixed row renamed since keeps its new name.
    @Test
    void aRenamedFixedRowKeepsItsNameAtTheNextStart() throws Exception {
        // The in-memory database lives while this connection is open, so both runs act on the same
        // tables.
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:schema_restart", "sa", "")) {
            start(c);
            c.createStatement().executeUpdate("UPDATE INV_CATEGORY SET CATEGORY_NAME = 'HOUSE' WHERE ID = 2");
            start(c);
            ResultSet rs = c.createStatement().executeQuery("SELECT CATEGORY_NAME FROM INV_CATEGORY WHERE ID = 2");
            rs.next();
            assertEquals("HOUSE", rs.getString(1));
        }
    }

    /**
     * Stands for one application start: runs the /schema.sql resource, read as UTF-8, on the
     * connection.
     */
    private static void start(Connection c) throws Exception {
        RunScript.execute(c, new InputStreamReader(SchemaTest.class.getResourceAsStream("/schema.sql"), StandardCharsets.UTF_8));
    }
}
