// Stand-in for the maker's uistyle.dialog.ui InfoLayer: a glass pane over the frame showing a progress message (optionally hidden by a click).
package uistyle.dialog.ui;

import com.peasx.desktop.conf.Application;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class InfoLayer extends JPanel {

    private final JInternalFrame frame;
    private final JLabel message = new JLabel();

    public InfoLayer(JInternalFrame frame, boolean hideOnClick) {
        super(new GridBagLayout());
        this.frame = frame;
        setOpaque(false);
        message.setFont(message.getFont().deriveFont(Font.BOLD, 16f));
        message.setForeground(Color.WHITE);
        add(message);
        if (hideOnClick) {
            addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    hideLayer();
                }
            });
        }
    }

    public InfoLayer build(String text) {
        message.setText(text);
        frame.setGlassPane(this);
        return this;
    }

    public void setMessage(String text) {
        onEdt(() -> {
            message.setText(text);
            if (frame.getGlassPane() != this) {
                frame.setGlassPane(this);
            }
            setVisible(true);
        });
    }

    public void hideLayer() {
        onEdt(() -> setVisible(false));
    }

    private static void onEdt(Runnable run) {
        if (SwingUtilities.isEventDispatchThread()) {
            run.run();
        } else {
            SwingUtilities.invokeLater(run);
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(Application.FRAME_TRANSPARENT);
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
