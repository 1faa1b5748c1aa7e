// Stand-in for the maker's styles ComboBoxItem: a combo box entry holding an id and showing its text.
package styles;

public class ComboBoxItem {

    private final long id;
    private final String text;

    public ComboBoxItem(long id, String text) {
        this.id = id;
        this.text = text;
    }

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return text;
    }
}
