// Stand-in for the maker's uiAction.win LayerManager: shows or hides a panel on the frame's modal layer
// (as Counter_UIActions.ShowLayer does by hand), then runs the caller's code.
package uiAction.win;

import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

public class LayerManager {

    private final JInternalFrame frame;
    private JPanel layer;

    public LayerManager(JInternalFrame frame) {
        this.frame = frame;
    }

    public LayerManager build(JPanel layer, boolean visible) {
        this.layer = layer;
        if (visible) {
            showLayer(() -> {
            });
        }
        return this;
    }

    public void showLayer(Runnable run) {
        frame.getLayeredPane().add(layer, JLayeredPane.MODAL_LAYER);
        layer.setBounds(0, 0, frame.getWidth(), frame.getHeight());
        layer.setVisible(true);
        frame.getLayeredPane().revalidate();
        frame.repaint();
        run.run();
    }

    public void hideLayer(Runnable run) {
        layer.setVisible(false);
        frame.getLayeredPane().remove(layer);
        frame.repaint();
        run.run();
    }
}
