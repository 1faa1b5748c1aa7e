// Stand-in for the maker's query builder: an INSERT statement for a table from a column map.
package com.peasx.desktop.db2.query;

import java.util.ArrayList;
import java.util.Map;

public class DbQuery {

    private final String table;
    private String query;
    private final ArrayList<Object> values = new ArrayList<>();

    public DbQuery(String table) {
        this.table = table;
    }

    public DbQuery build(Map<?, ?> columns) {
        values.clear();
        values.addAll(columns.values());
        String names = String.join(", ", columns.keySet().stream().map(String::valueOf).toList());
        query = "INSERT INTO " + table + " (" + names + ") VALUES (" + "?, ".repeat(columns.size()).replaceAll(", $", "") + ")";
        return this;
    }

    public String getQuery() {
        return query;
    }

    public ArrayList<Object> getColumnValues() {
        return values;
    }
}
