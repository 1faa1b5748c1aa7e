// Stand-in for the maker's uistyle.fileChooser FilePicker: a JFileChooser over the frame that hands the chosen file to OnFilePick.
package uistyle.fileChooser;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FilePicker {

    private final JInternalFrame frame;
    private final JFileChooser chooser = new JFileChooser();

    public FilePicker(JInternalFrame frame) {
        this.frame = frame;
    }

    public FilePicker buildXLFileChooser() {
        chooser.setFileFilter(new FileNameExtensionFilter("Excel files", "xls", "xlsx"));
        return this;
    }

    public void pickFile(OnFilePick onPick) {
        if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
            onPick.run(chooser.getSelectedFile());
        }
    }
}
