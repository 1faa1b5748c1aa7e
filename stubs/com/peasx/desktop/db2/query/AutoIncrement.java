// Stand-in for the maker's id generator: ids from the H2 sequence ID_SEQ.
package com.peasx.desktop.db2.query;

public class AutoIncrement {

    private static final AutoIncrement INSTANCE = new AutoIncrement();

    public static AutoIncrement get() {
        return INSTANCE;
    }

    public long getId() {
        return new DbLoader().setQuery("SELECT NEXT VALUE FOR ID_SEQ").getLongValue(1);
    }
}
