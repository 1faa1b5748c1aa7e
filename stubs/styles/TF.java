// Stand-in for the maker's styles TF: makes the program's text fields (amounts and discounts right-aligned, starting at 0).
package styles;

import java.awt.Font;
import javax.swing.JTextField;

public class TF {

    public JTextField TF2() {
        JTextField tf = new JTextField();
        tf.setFont(new Font("Tahoma", Font.PLAIN, 14));
        return tf;
    }

    public JTextField AMOUNT() {
        JTextField tf = TF2();
        tf.setHorizontalAlignment(JTextField.RIGHT);
        tf.setText("0");
        return tf;
    }

    public JTextField DISCOUNT() {
        return AMOUNT();
    }
}
