// Stand-in for the maker's uistyle.glass.util DurationLoader: the code run with the period a DurationSelector picked.
package uistyle.glass.util;

public interface DurationLoader {

    void load(long from, long to);
}
