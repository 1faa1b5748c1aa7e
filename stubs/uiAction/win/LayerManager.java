// Stand-in for the maker's uiAction.win LayerManager: shows or hides a panel as the frame's glass pane, then runs the caller's code.
package uiAction.win;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

public class LayerManager {

    private final JInternalFrame frame;
    private JPanel layer;

    public LayerManager(JInternalFrame frame) {
        this.frame = frame;
    }

    public LayerManager build(JPanel layer, boolean visible) {
        this.layer = layer;
        frame.setGlassPane(layer);
        layer.setVisible(visible);
        return this;
    }

    public void showLayer(Runnable run) {
        if (frame.getGlassPane() != layer) {
            frame.setGlassPane(layer);
        }
        layer.setVisible(true);
        run.run();
    }

    public void hideLayer(Runnable run) {
        layer.setVisible(false);
        run.run();
    }
}
