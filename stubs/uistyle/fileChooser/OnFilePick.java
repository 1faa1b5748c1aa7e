// Stand-in for the maker's uistyle.fileChooser OnFilePick: the code run with the file a FilePicker picked.
package uistyle.fileChooser;

import java.io.File;

public interface OnFilePick {

    void run(File file);
}
