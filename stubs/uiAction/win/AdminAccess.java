// Stand-in for the maker's uiAction.win AdminAccess (plain stand-in for sign-in): disables a component unless Application.ACCESS is ADMIN.
package uiAction.win;

import com.peasx.desktop.conf.Application;
import javax.swing.JComponent;

public class AdminAccess {

    public void requires(JComponent component) {
        if (!"ADMIN".equals(Application.ACCESS)) {
            component.setEnabled(false);
        }
    }
}
