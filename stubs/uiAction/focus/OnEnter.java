// Stand-in for the maker's uiAction.focus OnEnter: the code run when Enter is pressed before focus moves on.
package uiAction.focus;

public interface OnEnter {

    void run();
}
