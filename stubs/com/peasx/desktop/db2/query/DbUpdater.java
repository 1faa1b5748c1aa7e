// Stand-in for the maker's writer: INSERT and UPDATE statements over JDBC.
package com.peasx.desktop.db2.query;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DbUpdater {

    private String query;
    private final ArrayList<Object> params = new ArrayList<>();

    public DbUpdater setQuery(String query) {
        this.query = query;
        return this;
    }

    public DbUpdater bindParam(List<?> values) {
        params.addAll(values);
        return this;
    }

    public DbUpdater bindParam(int index, Object value) {
        while (params.size() < index) {
            params.add(null);
        }
        params.set(index - 1, value);
        return this;
    }

    public int execute() {
        try (PreparedStatement ps = Db.get().prepareStatement(query)) {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw Db.fail(query, e);
        }
    }

    public int insert(String table, Map<?, ?> columns) {
        DbQuery insert = new DbQuery(table).build(columns);
        return setQuery(insert.getQuery()).bindParam(insert.getColumnValues()).execute();
    }

    public int update(String table, Map<?, ?> set, Map<?, ?> where) {
        StringBuilder sql = new StringBuilder("UPDATE " + table + " SET ");
        sql.append(String.join(", ", set.keySet().stream().map(k -> k + " = ?").toList()));
        sql.append(" WHERE ").append(String.join(" AND ", where.keySet().stream().map(k -> k + " = ?").toList()));
        params.clear();
        params.addAll(set.values());
        params.addAll(where.values());
        return setQuery(sql.toString()).execute();
    }
}
