// Stand-in for the maker's globals ComboBox_KeyPress: Enter in a combo box runs the caller's code, then focuses a text field or button.
package globals;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import uiAction.focus.CBox;

public class ComboBox_KeyPress {

    public interface RunOnEnter {

        void Run();
    }

    private final JComboBox<?> box;
    private JComponent next;

    public ComboBox_KeyPress(JComboBox<?> box) {
        this.box = box;
    }

    public ComboBox_KeyPress setTextField(JTextField tf) {
        this.next = tf;
        return this;
    }

    public ComboBox_KeyPress setButton(JButton button) {
        this.next = button;
        return this;
    }

    public void Move_ToTextField() {
        new CBox(box).moveTo(next);
    }

    public void Move_ToTextField(RunOnEnter onEnter) {
        new CBox(box).moveTo(next, onEnter::Run);
    }

    public void Move_ToButton() {
        new CBox(box).moveTo(next);
    }
}
