package px.tipple.xtra;

import java.awt.Component;
import java.util.concurrent.ExecutionException;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

// A screen's background load, asked in done(): true when it finished, else its error is shown over the screen.
public final class Worker_Result {

    private Worker_Result() {
    }

    public static boolean succeeded(SwingWorker<?, ?> worker, Component parent) {
        try {
            worker.get();
            return true;
        } catch (InterruptedException | ExecutionException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            JOptionPane.showMessageDialog(parent, String.valueOf(cause.getMessage()), "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }
}
