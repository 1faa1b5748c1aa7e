// Stand-in for the maker's uiAction.table OnTableKey: the code a table key runs.
package uiAction.table;

public interface OnTableKey {

    void run();
}
