// Stand-in for the maker's library com.peasx.desktop.utils.xtra KeyValue: a combo box item, an id shown by its name.
package com.peasx.desktop.utils.xtra;

public class KeyValue {

    private final long key;
    private final String value;

    public KeyValue(long key, String value) {
        this.key = key;
        this.value = value;
    }

    public long getLong() {
        return key;
    }

    @Override
    public String toString() {
        return value;
    }
}
