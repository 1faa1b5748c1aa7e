// Stand-in for the maker's reader: a SELECT over JDBC, its rows as values, arrays or beans
// (a column fills the setter of the same name, case and underscores aside).
package com.peasx.desktop.db2.query;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class DbLoader {

    private String query;
    private final ArrayList<Object> params = new ArrayList<>();

    public DbLoader setQuery(String query) {
        this.query = query;
        return this;
    }

    public DbLoader bindParam(int index, Object value) {
        while (params.size() < index) {
            params.add(null);
        }
        params.set(index - 1, value);
        return this;
    }

    public ArrayList<Object[]> getRows() {
        ArrayList<Object[]> rows = new ArrayList<>();
        try (PreparedStatement ps = Db.get().prepareStatement(query)) {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            try (ResultSet rs = ps.executeQuery()) {
                int cols = rs.getMetaData().getColumnCount();
                while (rs.next()) {
                    Object[] row = new Object[cols];
                    for (int c = 0; c < cols; c++) {
                        row[c] = rs.getObject(c + 1);
                    }
                    rows.add(row);
                }
            }
            return rows;
        } catch (SQLException e) {
            throw Db.fail(query, e);
        }
    }

    private Object first(int col) {
        ArrayList<Object[]> rows = getRows();
        return rows.isEmpty() ? null : rows.get(0)[col - 1];
    }

    public long getLongValue(int col) {
        Object v = first(col);
        return v == null ? 0 : ((Number) v).longValue();
    }

    public double getDoubleValue(int col) {
        Object v = first(col);
        return v == null ? 0 : ((Number) v).doubleValue();
    }

    public String getStringValue(int col) {
        Object v = first(col);
        return v == null ? "" : v.toString();
    }

    public <T> T getBean(Class<T> type) {
        ArrayList<T> list = getList(type);
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> ArrayList<T> getList(Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        HashMap<String, Method> setters = new HashMap<>();
        for (Method m : type.getMethods()) {
            if (m.getName().startsWith("set") && m.getParameterCount() == 1) {
                setters.putIfAbsent(key(m.getName().substring(3)), m);
            }
        }
        try (PreparedStatement ps = Db.get().prepareStatement(query)) {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    T bean = type.getDeclaredConstructor().newInstance();
                    for (int c = 1; c <= md.getColumnCount(); c++) {
                        Method setter = setters.get(key(md.getColumnLabel(c)));
                        Object v = rs.getObject(c);
                        if (setter != null && v != null) {
                            setter.invoke(bean, convert(v, setter.getParameterTypes()[0]));
                        }
                    }
                    list.add(bean);
                }
            }
            return list;
        } catch (SQLException e) {
            throw Db.fail(query, e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String key(String name) {
        return name.replace("_", "").toLowerCase();
    }

    private static Object convert(Object v, Class<?> to) {
        if (to == String.class) {
            return v.toString();
        }
        Number n = v instanceof Number ? (Number) v : new BigDecimal(v.toString());
        if (to == long.class || to == Long.class) {
            return n.longValue();
        } else if (to == int.class || to == Integer.class) {
            return n.intValue();
        } else if (to == double.class || to == Double.class) {
            return n.doubleValue();
        } else if (to == float.class || to == Float.class) {
            return n.floatValue();
        } else if (to == short.class || to == Short.class) {
            return n.shortValue();
        } else if (to == BigDecimal.class) {
            return new BigDecimal(n.toString());
        }
        return v;
    }
}
