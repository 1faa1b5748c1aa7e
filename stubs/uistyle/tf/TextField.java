// Stand-in for the maker's uistyle.tf TextField: the program's plain text field (Tahoma 16).
package uistyle.tf;

import java.awt.Font;
import javax.swing.JTextField;

public class TextField extends JTextField {

    public TextField() {
        setFont(new Font("Tahoma", Font.PLAIN, 16));
    }

    public JTextField text() {
        return this;
    }
}
