// Stand-in for the maker's uistyle.fileChooser DirectoryChooser: a JFileChooser that picks a folder.
package uistyle.fileChooser;

import java.io.File;
import javax.swing.JFileChooser;

public class DirectoryChooser extends JFileChooser {

    public DirectoryChooser(File start) {
        super(start);
        setFileSelectionMode(DIRECTORIES_ONLY);
    }
}
